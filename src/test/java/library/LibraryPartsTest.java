/*
 * Robolectric tests for library code kept in the app's own packages. They cover the Mobile Ads
 * option types and their parcel form, ParcelWriter's field encoding, ParcelableJsonResponse's byte
 * form and equality, the permission checker, the instant-app detector, and a FileModelLoader that
 * takes Glide Options. Parcels are written and then rewound before reading. The hand-built parcels
 * show the layout a reader expects: each field starts with a header int that holds its id and its
 * size. The instant-app test reads and sets private static cache fields by name through
 * reflection.
 */
package library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.bumptech.glide.load.Options;
import com.google.android.gms.ads.internal.client.k4;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.ParcelableJsonResponse;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import ads.AdManagerAdViewOptions;
import ads.DelayedBannerAdListener;
import ads.NativeAdOptions;
import ads.PublisherAdViewOptions;
import app.permission.InstantAppDetector;
import app.permission.PermissionChecker;
import app.permission.PermissionCheckerProvider;
import fileloader.FileModelLoader;
import com.google.android.gms.ads.VideoOptions;
import parcel.ParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The library parts the sources carry in their own packages. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Moves the read position back to 0, so createFromParcel or readInt starts at the first
     * written byte instead of the end. It returns the same parcel so calls can be chained.
     */
    private static Parcel rewound(Parcel parcel) {
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void adViewOptionsSurviveTheirParcelAndSkipUnknownFields() {
        // Two distinct Binders let the test tell which listener came back in which slot.
        IBinder appEvents = new Binder();
        IBinder delayed = new Binder();
        Parcel parcel = Parcel.obtain();
        new PublisherAdViewOptions(true, appEvents, delayed).writeToParcel(parcel, 0);
        PublisherAdViewOptions publisher = PublisherAdViewOptions.CREATOR.createFromParcel(rewound(parcel));
        assertTrue(publisher.getManualImpressionsEnabled());
        assertSame(appEvents, publisher.getAppEventListener().asBinder());
        assertSame(delayed, publisher.getDelayedBannerAdListener().asBinder());

        // DelayedBannerAdListener has one abstract method that takes one argument and returns a
        // boolean, so a lambda implements it.
        DelayedBannerAdListener listener = runnable -> true;
        parcel = Parcel.obtain();
        new AdManagerAdViewOptions.Builder().setManualImpressionsEnabled(true).setDelayedBannerAdListener(listener).build().writeToParcel(parcel, 0);
        AdManagerAdViewOptions manager = AdManagerAdViewOptions.CREATOR.createFromParcel(rewound(parcel));
        assertTrue(manager.getManualImpressionsEnabled());
        // The rebuilt options must hand back the very listener object that was set before writing.
        assertSame(listener, ((k4) manager.getDelayedBannerAdListener().asBinder()).getListener());

        parcel = Parcel.obtain();
        // A hand-built block holding field 9, which PublisherAdViewOptions does not read, followed
        // by field 1 set to true.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 9, "from a newer version", false);
        ParcelWriter.writeBoolean(parcel, 1, true);
        ParcelWriter.finishHeader(parcel, header);
        // The reader must skip field 9 by its size and still read field 1 as the manual
        // impressions flag, leaving both listeners null.
        PublisherAdViewOptions skipped = PublisherAdViewOptions.CREATOR.createFromParcel(rewound(parcel));
        assertTrue(skipped.getManualImpressionsEnabled());
        assertNull(skipped.getAppEventListener());
        assertNull(skipped.getDelayedBannerAdListener());
    }

    @Test
    public void nativeAdOptionsBuilderCarriesItsOptions() {
        VideoOptions video = new VideoOptions();
        NativeAdOptions options = new NativeAdOptions.Builder().setReturnUrlsForImageAssets(true).setImageOrientation(2)
                .setMediaAspectRatio(NativeAdOptions.MEDIA_ASPECT_RATIO_SQUARE).setVideoOptions(video).setCustomMuteThisAd(true)
                .setAdChoicesPlacement(NativeAdOptions.AD_CHOICES_BOTTOM_LEFT).setStartMuted(true).build();
        assertTrue(options.shouldReturnUrlsForImageAssets());
        assertEquals(2, options.getImageOrientation());
        assertEquals(NativeAdOptions.MEDIA_ASPECT_RATIO_SQUARE, options.getMediaAspectRatio());
        assertSame(video, options.getVideoOptions());
        assertTrue(options.shouldRequestCustomMuteThisAd());
        assertEquals(NativeAdOptions.AD_CHOICES_BOTTOM_LEFT, options.getAdChoicesPlacement());
        assertTrue(options.isStartMuted());
        // A builder with nothing set gives an image orientation of -1 and no video options.
        NativeAdOptions defaults = new NativeAdOptions.Builder().build();
        assertEquals(-1, defaults.getImageOrientation());
        assertNull(defaults.getVideoOptions());
    }

    @Test
    public void parcelWriterWritesHeadersNullsAndLengthPatchedBlocks() {
        Parcel parcel = Parcel.obtain();
        // The header int holds the field id in its low 16 bits and the size in its high 16 bits.
        // Field 7 with a 4-byte boolean is therefore 0x00040007, followed by the value 1.
        ParcelWriter.writeBoolean(parcel, 7, true);
        // A null string with the flag true writes a header of size 0 for field 5 and nothing more.
        // With false, field 6 writes nothing at all, as the next read shows.
        ParcelWriter.writeString(parcel, 5, null, true);
        ParcelWriter.writeString(parcel, 6, null, false);
        // A non-null string puts 0xffff in the high bits, then a separate length int, then the
        // string. The reader takes field 2's size from that int.
        ParcelWriter.writeString(parcel, 2, "abc", false);
        rewound(parcel);
        assertEquals(0x00040007, parcel.readInt());
        assertEquals(1, parcel.readInt());
        assertEquals(0x00000005, parcel.readInt());
        assertEquals(0xffff0002, parcel.readInt());
        int length = parcel.readInt();
        int body = parcel.dataPosition();
        assertEquals("abc", parcel.readString());
        // The length covers the whole string body, so body plus length is where the read ends, and
        // that is also the end of the data.
        assertEquals(body + length, parcel.dataPosition());
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    /** A response with one string field, set or not. */
    static class NameResponse extends ParcelableJsonResponse {
        /**
         * Field id 2 matches the id that writeToParcel uses.
         */
        private static final Map<String, FastJsonResponse.Field<?, ?>> FIELDS =
                Collections.singletonMap("name", FastJsonResponse.Field.forString("name", 2));
        private final String name;

        NameResponse(String name) {
            this.name = name;
        }

        @Override
        public Map<String, FastJsonResponse.Field<?, ?>> getFieldMappings() {
            return FIELDS;
        }

        @Override
        public Object getValueObject(String field) {
            // Returns name whatever field is asked for, since there is only one.
            return name;
        }

        @Override
        public boolean isPrimitiveFieldSet(String field) {
            // A null name counts as unset. This makes a null response unequal to a set one and
            // gives it a hash of 0.
            return name != null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // beginHeader returns a value that finishHeader takes back once the fields are
            // written, enclosing them in one block.
            int header = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeString(dest, 2, name, false);
            ParcelWriter.finishHeader(dest, header);
        }
    }

    @Test
    public void parcelableJsonResponseMarshalsAndComparesBySetFields() {
        Parcel parcel = Parcel.obtain();
        new NameResponse("demo").writeToParcel(parcel, 0);
        // toByteArray must give exactly the bytes that writeToParcel marshals.
        assertArrayEquals(parcel.marshall(), new NameResponse("demo").toByteArray());

        assertEquals(new NameResponse("demo"), new NameResponse("demo"));
        assertEquals(new NameResponse("demo").hashCode(), new NameResponse("demo").hashCode());
        // With one set field, the hash is that value's hashCode, so this response hashes like the
        // string demo.
        assertEquals("demo".hashCode(), new NameResponse("demo").hashCode());
        assertNotEquals(new NameResponse("demo"), new NameResponse("trial"));
        // Equality is checked both ways: set against unset differs whichever side holds the null.
        assertNotEquals(new NameResponse("demo"), new NameResponse(null));
        assertNotEquals(new NameResponse(null), new NameResponse("demo"));
        assertEquals(0, new NameResponse(null).hashCode());
    }

    @Test
    public void permissionCheckerReportsPermissionsAndPackageOwnership() {
        Application app = RuntimeEnvironment.getApplication();
        // INTERNET is granted and CAMERA denied on the application, so the checker's answers can
        // be compared with known states.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        PermissionChecker checker = PermissionCheckerProvider.get(app);
        // A wrapper around the same application must get the same checker instance back.
        assertSame(checker, PermissionCheckerProvider.get(new ContextWrapper(app)));
        assertEquals(PackageManager.PERMISSION_GRANTED, checker.checkCallingPermission(Manifest.permission.INTERNET));
        assertEquals(PackageManager.PERMISSION_DENIED, checker.checkCallingPermission(Manifest.permission.CAMERA));
        // Only the app's own package name belongs to its uid.
        assertTrue(checker.isPackageOfUid(android.os.Process.myUid(), app.getPackageName()));
        assertFalse(checker.isPackageOfUid(android.os.Process.myUid(), "com.example.other"));
    }

    @Test
    public void instantAppDetectorCachesPerApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain application is not an instant app. The call stores the wrapper's application
        // context, not the wrapper itself, as lastAppContext.
        assertFalse(InstantAppDetector.isInstantApp2(new ContextWrapper(app)));
        assertSame(app, ReflectionHelpers.getStaticField(InstantAppDetector.class, "lastAppContext"));
        // Forcing the cached answer to true shows that a later call for the same application
        // context answers from the cache.
        ReflectionHelpers.setStaticField(InstantAppDetector.class, "cachedInstantApp", Boolean.TRUE);
        assertTrue(InstantAppDetector.isInstantApp2(app));
        // A context whose application context is itself counts as a different application, so the
        // cache is bypassed and the real answer, false, comes back.
        Context otherApp = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertFalse(InstantAppDetector.isInstantApp2(otherApp));
    }

    @Test
    public void fileModelLoaderDecodesAFileToItself() {
        File file = new File("stubs/panel/panel-data.json");
        FileModelLoader loader = new FileModelLoader();
        assertTrue(loader.handles(file, new Options()));
        // decode returns a resource whose get gives the same File object at the requested 100 by
        // 100 size.
        assertSame(file, loader.decode(file, 100, 100, new Options()).get());
    }
}
