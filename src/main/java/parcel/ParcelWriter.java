package parcel;

import androidx.annotation.NonNull;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * Static writers for a tagged parcel layout. Every field starts with an int header whose low 16
 * bits hold the field id. Fixed-size values put their byte size in the high 16 bits. Variable-size
 * values set the high 16 bits to 0xffff and are followed by a separate int holding the body
 * length, which is filled in after the body is written.
 */
public class ParcelWriter{

    /**
     * 禁止创建实例对象
     */
    private ParcelWriter() {
    }

    /**
     * Body: the entry count, then one int key and one float per entry, in index order, which is
     * ascending key order for SparseArray.
     */
    public static void writeSparseFloatArray(@NonNull Parcel dest, int id, @NonNull SparseArray<Float> val, boolean allowNull) {
        // Shared null rule. With allowNull, a header with size 0 marks the field as null.
        // Otherwise nothing at all is written for this id.
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        // The placeholder must precede every body byte, since writeLength measures from the
        // position it returns.
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeInt(val.keyAt(i));
            dest.writeFloat(val.valueAt(i));
        }
        // The length is patched only after the last entry, so it covers the count and every pair.
        writeLength(dest, pos);
    }

    /**
     * The binder reference goes inside a length-prefixed block like any variable-size field.
     */
    public static void writeBinder(@NonNull Parcel dest, int id, @NonNull IBinder val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeStrongBinder(val);
        writeLength(dest, pos);
    }

    /**
     * Uses Parcel's own binder array format; this method adds only the id and the total length.
     */
    public static void writeBinderArray(@NonNull Parcel dest, int id, @NonNull IBinder[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeBinderArray(val);
        writeLength(dest, pos);
    }

    /**
     * Uses Parcel's own binder list format inside the length-prefixed block.
     */
    public static void writeBinderList(@NonNull Parcel dest, int id, @NonNull List<IBinder> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeBinderList(val);
        writeLength(dest, pos);
    }

    /**
     * Body: the count, then per entry an int key and a strong binder, in index order.
     */
    public static void writeSparseBinderArray(@NonNull Parcel dest, int id, @NonNull SparseArray<IBinder> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeInt(val.keyAt(i));
            dest.writeStrongBinder(val.valueAt(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Fixed 4-byte value: the size sits in the header and no separate length int is written.
     */
    public static void writeInt(@NonNull Parcel dest, int id, int val) {
        writeHeader(dest, id, 4);
        dest.writeInt(val);
    }

    public static void writeIntArray(@NonNull Parcel dest, int id, @NonNull int[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeIntArray(val);
        writeLength(dest, pos);
    }

    /**
     * Body: the count, then one int per element. A null element throws NullPointerException on
     * unboxing after the count has already been written.
     */
    public static void writeIntegerList(@NonNull Parcel dest, int id, @NonNull List<Integer> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeInt(val.get(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Same inline 4-byte form as writeInt, so the written bytes are identical for equal values.
     */
    public static void writeInteger(@NonNull Parcel dest, int id, @NonNull Integer val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        writeHeader(dest, id, 4);
        dest.writeInt(val);
    }

    /**
     * Parcel.writeList records each element's type itself; the block adds only the id and the
     * total length.
     */
    public static void writeList(@NonNull Parcel dest, int id, @NonNull List val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeList(val);
        writeLength(dest, pos);
    }

    /**
     * Header size 8, so id 2 gives the header 0x00080002, followed by the long.
     */
    public static void writeLong(@NonNull Parcel dest, int id, long val) {
        writeHeader(dest, id, 8);
        dest.writeLong(val);
    }

    /**
     * Uses Parcel's own long array format inside the length-prefixed block.
     */
    public static void writeLongArray(@NonNull Parcel dest, int id, @NonNull long[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeLongArray(val);
        writeLength(dest, pos);
    }

    /**
     * Body: the count, then 8 bytes per element. A null element throws on unboxing after the count
     * is written.
     */
    public static void writeLongList(@NonNull Parcel dest, int id, @NonNull List<Long> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeLong(val.get(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Same inline 8-byte form as writeLong.
     */
    public static void writeLongObject(@NonNull Parcel dest, int id, @NonNull Long val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        writeHeader(dest, id, 8);
        dest.writeLong(val);
    }

    /**
     * Copies all of val, from offset 0 to dataSize, whatever val's current position is.
     */
    public static void writeParcel(@NonNull Parcel dest, int id, @NonNull Parcel val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.appendFrom(val, 0, val.dataSize());
        writeLength(dest, pos);
    }

    /**
     * Each element carries its own byte count before its data. A null element writes count 0 and
     * no data, the same bytes as an empty parcel.
     */
    public static void writeParcelArray(@NonNull Parcel dest, int id, @NonNull Parcel[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.length;
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            Parcel p = val[i];
            if (p != null) {
                dest.writeInt(p.dataSize());
                dest.appendFrom(p, 0, p.dataSize());
            } else {
                dest.writeInt(0);
            }
        }
        writeLength(dest, pos);
    }

    /**
     * Same per-element framing as writeParcelArray: a byte count and the data, or 0 for null.
     */
    public static void writeParcelList(@NonNull Parcel dest, int id, @NonNull List<Parcel> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            Parcel p = val.get(i);
            if (p != null) {
                dest.writeInt(p.dataSize());
                dest.appendFrom(p, 0, p.dataSize());
            } else {
                dest.writeInt(0);
            }
        }
        writeLength(dest, pos);
    }

    /**
     * Per entry: the key, then the parcel's byte count and data, or 0 for a null value.
     */
    public static void writeSparseParcelArray(@NonNull Parcel dest, int id, @NonNull SparseArray<Parcel> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeInt(val.keyAt(i));
            Parcel p = val.valueAt(i);
            if (p != null) {
                dest.writeInt(p.dataSize());
                dest.appendFrom(p, 0, p.dataSize());
            } else {
                dest.writeInt(0);
            }
        }
        writeLength(dest, pos);
    }

    /**
     * val writes itself with the caller's flags. The length covers whatever writeToParcel emits.
     */
    public static void writeParcelable(@NonNull Parcel dest, int id, @NonNull Parcelable val, int parcelableFlags, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        val.writeToParcel(dest, parcelableFlags);
        writeLength(dest, pos);
    }

    /**
     * The platform helper writes the intent inside the length-prefixed block.
     */
    public static void writePendingIntent(@NonNull Parcel dest, int id, @NonNull PendingIntent val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        PendingIntent.writePendingIntentOrNullToParcel(val, dest);
        writeLength(dest, pos);
    }

    /**
     * A short is widened to a 4-byte int with its sign kept, so -1 is written as 0xFFFFFFFF.
     */
    public static void writeShort(@NonNull Parcel dest, int id, short val) {
        writeHeader(dest, id, 4);
        dest.writeInt(val);
    }

    /**
     * Uses Parcel's own sparse boolean format inside the length-prefixed block.
     */
    public static void writeSparseBooleanArray(@NonNull Parcel dest, int id, @NonNull SparseBooleanArray val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeSparseBooleanArray(val);
        writeLength(dest, pos);
    }

    /**
     * Body: the count, then an int key and an int value per entry, in ascending key order.
     */
    public static void writeSparseIntArray(@NonNull Parcel dest, int id, @NonNull SparseIntArray val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }

        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeInt(val.keyAt(i));
            dest.writeInt(val.valueAt(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Body: the count, then an int key and an 8-byte value per entry, in ascending key order.
     */
    public static void writeSparseLongArray(@NonNull Parcel dest, int id, @NonNull SparseLongArray val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }

        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeInt(val.keyAt(i));
            dest.writeLong(val.valueAt(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Uses Parcel's own string encoding; the length int counts the encoded bytes.
     */
    public static void writeString(@NonNull Parcel dest, int id, @NonNull String val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeString(val);
        writeLength(dest, pos);
    }

    /**
     * Uses Parcel's own string array format inside the length-prefixed block.
     */
    public static void writeStringArray(@NonNull Parcel dest, int id, @NonNull String[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeStringArray(val);
        writeLength(dest, pos);
    }

    /**
     * 头部信息
     */
    public static int beginHeader(@NonNull Parcel dest) {
        // Opens a length block for a whole object under a fixed id. The returned position must be
        // passed to finishHeader after every field of the object has been written.
        return writeLengthPlaceholder(dest, 20293);
    }

    /**
     * Uses Parcel's own string list format inside the length-prefixed block.
     */
    public static void writeStringList(@NonNull Parcel dest, int id, @NonNull List<String> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeStringList(val);
        writeLength(dest, pos);
    }

    /**
     * Writes the object's total length. start must be the value beginHeader returned, and every
     * field writer must have finished, or the length will not cover all fields.
     */
    public static void finishHeader(@NonNull Parcel dest, int start) {
        writeLength(dest, start);
    }

    /**
     * Body: the count, then an int key and a string per entry, in index order.
     */
    public static void writeSparseStringArray(@NonNull Parcel dest, int id, @NonNull SparseArray<String> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeInt(val.keyAt(i));
            dest.writeString(val.valueAt(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Stored as the unscaled value's two's-complement bytes, then the scale. For example, 12.34
     * has unscaled value 1234, giving bytes {0x04, 0xD2}, and scale 2.
     */
    public static void writeBigDecimal(@NonNull Parcel dest, int id, @NonNull BigDecimal val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeByteArray(val.unscaledValue().toByteArray());
        dest.writeInt(val.scale());
        writeLength(dest, pos);
    }

    /**
     * Body: the count, then each element framed by writeParcelableWithLength with the caller's
     * flags, or a single 0 for null.
     */
    public static <T extends Parcelable> void writeParcelableArray(@NonNull Parcel dest, int id, @NonNull T[] val, int parcelableFlags, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.length;
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            T p = val[i];
            if (p != null) {
                writeParcelableWithLength(dest, p, parcelableFlags);
            } else {
                dest.writeInt(0);
            }
        }
        writeLength(dest, pos);
    }

    /**
     * Elements must be non-null; a null element throws NullPointerException after the count is
     * written. Each element uses the same bytes-then-scale form as writeBigDecimal.
     */
    public static void writeBigDecimalArray(@NonNull Parcel dest, int id, @NonNull BigDecimal[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.length;
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeByteArray(val[i].unscaledValue().toByteArray());
            dest.writeInt(val[i].scale());
        }
        writeLength(dest, pos);
    }

    /**
     * Elements are written with flags 0, unlike writeParcelableArray, which passes the caller's
     * flags.
     */
    public static <T extends Parcelable> void writeParcelableList(@NonNull Parcel dest, int id, @NonNull List<T> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            T p = val.get(i);
            if (p != null) {
                writeParcelableWithLength(dest, p, 0);
            } else {
                dest.writeInt(0);
            }
        }
        writeLength(dest, pos);
    }

    /**
     * Stored as minimal big-endian two's-complement bytes. For example, 256 gives {0x01, 0x00} and
     * -1 gives {0xFF}.
     */
    public static void writeBigInteger(@NonNull Parcel dest, int id, @NonNull BigInteger val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeByteArray(val.toByteArray());
        writeLength(dest, pos);
    }

    /**
     * Per entry: the key, then the framed element with flags 0, or 0 for a null value.
     */
    public static <T extends Parcelable> void writeSparseParcelableArray(@NonNull Parcel dest, int id, @NonNull SparseArray<T> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeInt(val.keyAt(i));
            T p = val.valueAt(i);
            if (p != null) {
                writeParcelableWithLength(dest, p, 0);
            } else {
                dest.writeInt(0);
            }
        }
        writeLength(dest, pos);
    }

    /**
     * Body: the count, then each element's byte array. Elements must be non-null.
     */
    public static void writeBigIntegerArray(@NonNull Parcel dest, int id, @NonNull BigInteger[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.length;
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeByteArray(val[i].toByteArray());
        }
        writeLength(dest, pos);
    }

    /**
     * Write the item header followed by a placeholder for a length prefix.
     * The returned value should be passed into the
     * corresponding {@link #writeLength} as the startPos.
     *
     * @param parcel the parcel
     * @param id     parcelable key
     * @return position to be passed into writeLength.
     */
    private static int writeLengthPlaceholder(Parcel parcel, int id) {
        // Setting all of the upper 16 bits marks that the real length is in the next int. For
        // example, id 3 becomes 0xFFFF0003. Any bits of id above the low 16 are swallowed by the
        // mask, so only the low 16 bits identify the field.
        parcel.writeInt(id | 0xffff0000);
        // This int is overwritten by writeLength with the body size once the body is complete.
        parcel.writeInt(0);
        // The returned position is the first body byte. writeLength relies on the length int lying
        // exactly 4 bytes before it.
        return parcel.dataPosition();
    }

    /**
     * Writes a {@code boolean} to the {@link Parcel}.
     *
     * @param dest  the {@link Parcel} to write to
     * @param id    an {@code int} used to identify this item
     * @param value the {@code boolean} value to write
     */
    public static void writeBoolean(@NonNull Parcel dest, int id, boolean value) {
        // A boolean takes a full int: 1 for true, 0 for false.
        writeHeader(dest, id, 4);
        dest.writeInt(value ? 1 : 0);
    }

    /**
     * Write the size of the parcelable data in {@link Parcel} written since
     * the {@code startPos}.
     *
     * @param parcel   the parcel
     * @param startPos position returned by {@link #writeLengthPlaceholder}
     */
    private static void writeLength(Parcel parcel, int startPos) {
        // Back-patches the length int. For example, with startPos 24 and the body ending at 40, it
        // writes 16 at offset 20 and then moves back to 40.
        int pos = parcel.dataPosition();
        parcel.setDataPosition(startPos - 4);
        parcel.writeInt(pos - startPos);
        // Restoring the end position is required; without it the next write would overwrite the
        // body just measured.
        parcel.setDataPosition(pos);
    }

    /**
     * Writes a boolean array into the given {@link Parcel}. If an empty array is
     * passed in this method writes <code>0</code> to the {@link Parcel}
     * (excluding the array header).
     * <p>
     * If <code>null</code> is passed and the <code>allowNull</code> parameter is
     * <code>true</code> the array header is written with no indication of the
     * array's length. After unmarshaling the array, the array will be <code>
     * null</code>. No more further information is written. If
     * <code>allowNull</code> is <code>false</code> nothing is written to the
     * stream.
     *
     * @param dest      the {@link Parcel} to write into
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is <code>null</code>
     */
    public static void writeBooleanArray(@NonNull Parcel dest, int id,
                                         @NonNull boolean[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        // Uses Parcel's own boolean array format inside the length-prefixed block.
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeBooleanArray(val);
        writeLength(dest, pos);
    }

    /**
     * Writes the header of an item to the given {@link Parcel}. The header
     * contains information about which value should be written and about the
     * size of a written item inside the current {@link Parcel}.
     * <p>
     * The header is a single integer: the id of the item in the lower 16 bits
     * and the size of the following parcel data in the upper 16 bits.
     *
     * @param dest the {@link Parcel} to write to
     * @param id   the id of the item that should be written
     * @param size the size of this items parcel data
     * @throws NullPointerException if {@code dest} is {@code null}
     */
    private static void writeHeader(Parcel dest, int id, int size) {
        // Both id and size must fit in 16 bits or they overlap in the single int. For example, id
        // 7 with size 4 gives 0x00040007. A size of 0xffff would match the marker used by
        // writeLengthPlaceholder. Callers pass only 0, 4 or 8.
        dest.writeInt(id | (size << 16));
    }

    /**
     * Writes a {@code List} of {@code Boolean}s to the {@link Parcel}.
     *
     * @param dest      the {@link Parcel} to write to
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is {@code null}
     */
    public static void writeBooleanList(@NonNull Parcel dest, int id,
                                        @NonNull List<Boolean> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        // A null element throws NullPointerException on unboxing after the count is written.
        for (int i = 0; i < N; ++i) {
            dest.writeInt(val.get(i) ? 1 : 0);
        }
        writeLength(dest, pos);
    }

    /**
     * Frames one element as a length int followed by its body, so a reader can skip an element
     * without knowing its layout.
     */
    private static <T extends Parcelable> void writeParcelableWithLength(Parcel parcel, T p, int flags) {
        int pos = parcel.dataPosition();
        // This value is overwritten with the body length after writeToParcel returns.
        parcel.writeInt(1);
        final int startPos = parcel.dataPosition();
        p.writeToParcel(parcel, flags);
        int endPos = parcel.dataPosition();
        // Example: pos 100, startPos 104, endPos 130 gives 26 written at 100. The position is then
        // restored to 130 so appending continues after the element.
        parcel.setDataPosition(pos);
        parcel.writeInt(endPos - startPos);
        parcel.setDataPosition(endPos);
    }

    /**
     * Writes a {@code Boolean} to the {@link Parcel}.
     *
     * @param dest      the {@link Parcel} to write to
     * @param id        an {@code int} used to identify this item
     * @param val       the {@code Boolean} value
     * @param allowNull indicates if the array header should be written in case the
     *                  array is {@code null}
     */
    public static void writeBooleanObject(@NonNull Parcel dest, int id,
                                          @NonNull Boolean val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        // Same inline 4-byte 1/0 form as writeBoolean.
        writeHeader(dest, id, 4);
        dest.writeInt(val ? 1 : 0);
    }

    /**
     * Writes a {@link Bundle} to the {@link Parcel}. If {@code null} is
     * passed and the {@code allowNull} parameter is {@code true} then only a
     * header with size 0 is written to the {@link Parcel}. If {@code null} is passed and the
     * bundle is not allowed to be {@code null}
     * nothing is written to the stream.
     *
     * @param dest      the {@link Parcel} to write to
     * @param id        an {@code int} used to identify this array
     * @param val       the bundle that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is {@code null}
     */
    public static void writeBundle(@NonNull Parcel dest, int id, @NonNull Bundle val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        // Uses Parcel's own bundle format inside the length-prefixed block.
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeBundle(val);
        writeLength(dest, pos);
    }

    /**
     * Writes a {@code byte} to the {@link Parcel}.
     *
     * @param dest  the {@link Parcel} to write to
     * @param id    an {@code int} used to identify this item
     * @param value the {@code byte} value to write
     */
    public static void writeByte(@NonNull Parcel dest, int id, byte value) {
        writeHeader(dest, id, 4);
        // A byte is widened with its sign, so (byte) 0x80 is written as 0xFFFFFF80.
        dest.writeInt(value);
    }

    /**
     * Writes a byte array into the given {@link Parcel}. If an empty array is
     * passed in this method writes <code>0</code> to the {@link Parcel}
     * (excluding the array header).
     * <p>
     * If <code>null</code> is passed and the <code>allowNull</code> parameter is
     * <code>true</code> the array header is written with no indication of the
     * array's length. After unmarshaling the array, the array will be <code>
     * null</code>. No more further information is written. If
     * <code>allowNull</code> is <code>false</code> nothing is written to the
     * stream.
     *
     * @param dest      the {@link Parcel} to write into
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is <code>null</code>
     */
    public static void writeByteArray(@NonNull Parcel dest, int id,
                                      @NonNull byte[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeByteArray(val);
        writeLength(dest, pos);
    }

    /**
     * Writes an array of byte arrays into the given {@link Parcel}. If an
     * empty array is passed in this method writes <code>0</code> to the
     * {@link Parcel} (excluding the array header).
     * <p>
     * If <code>null</code> is passed and the <code>allowNull</code> parameter is
     * <code>true</code> the array header is written with no indication of the
     * array's length. After unmarshalling the array, the array will be null. No
     * more further information is written. If <code>allowNull</code> is
     * <code>false</code> nothing is written to the stream.
     *
     * @param dest      the {@link Parcel} to write into
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is <code>null</code>
     */
    public static void writeByteArrayArray(@NonNull Parcel dest, int id,
                                           @NonNull byte[][] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.length;
        // Body: the count, then each inner array in Parcel's own byte array format.
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            dest.writeByteArray(val[i]);
        }
        writeLength(dest, pos);
    }

    /**
     * Writes a SparseArray of byte arrays into the given {@link Parcel}. If an
     * empty array is passed in this method writes <code>0</code> to the
     * {@link Parcel} (excluding the array header).
     * <p>
     * If <code>null</code> is passed and the <code>allowNull</code> parameter is
     * <code>true</code> the array header is written with no indication of the
     * array's length. After unmarshalling the array, the array will be null. No
     * more further information is written. If <code>allowNull</code> is
     * <code>false</code> nothing is written to the stream.
     *
     * @param dest      the {@link Parcel} to write into
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is <code>null</code>
     */
    public static void writeSparseByteArrayArray(@NonNull Parcel dest, int id,
                                                 @NonNull SparseArray<byte[]> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; i++) {
            // Per entry: the key, then the value's byte array, in index order.
            dest.writeInt(val.keyAt(i));
            dest.writeByteArray(val.valueAt(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Writes a {@code char} to the {@link Parcel}.
     *
     * @param dest  the {@link Parcel} to write to
     * @param id    an {@code int} used to identify this item
     * @param value the {@code char} value to write
     */
    public static void writeChar(@NonNull Parcel dest, int id, char value) {
        writeHeader(dest, id, 4);
        dest.writeInt(value);
    }

    /**
     * Writes a char array into the given {@link Parcel}. If an empty array is
     * passed in this method writes <code>0</code> to the {@link Parcel}
     * (excluding the array header).
     * <p>
     * If <code>null</code> is passed and the <code>allowNull</code> parameter is
     * <code>true</code> the array header is written with no indication of the
     * array's length. After unmarshaling the array, the array will be <code>
     * null</code>. No more further information is written. If
     * <code>allowNull</code> is <code>false</code> nothing is written to the
     * stream.
     *
     * @param dest      the {@link Parcel} to write into
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is <code>null</code>
     */
    public static void writeCharArray(@NonNull Parcel dest, int id,
                                      @NonNull char[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeCharArray(val);
        writeLength(dest, pos);
    }

    /**
     * Writes a {@code double} to the {@link Parcel}.
     *
     * @param dest  the {@link Parcel} to write to
     * @param id    an {@code int} used to identify this item
     * @param value the {@code double} value to write
     */
    public static void writeDouble(@NonNull Parcel dest, int id, double value) {
        // Header size 8, followed by the double's 8 bytes.
        writeHeader(dest, id, 8);
        dest.writeDouble(value);
    }

    /**
     * Writes a double array into the given {@link Parcel}. If an empty array is
     * passed in this method writes <code>0</code> to the {@link Parcel}
     * (excluding the array header).
     * <p>
     * If <code>null</code> is passed and the <code>allowNull</code> parameter is
     * <code>true</code> the array header is written with no indication of the
     * array's length. After unmarshalling the array, the array will be <code>
     * null</code>. No more further information is written. If
     * <code>allowNull</code> is <code>false</code> nothing is written to the
     * stream.
     *
     * @param dest      the {@link Parcel} to write into
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is <code>null</code>
     */
    public static void writeDoubleArray(@NonNull Parcel dest, int id,
                                        @NonNull double[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeDoubleArray(val);
        writeLength(dest, pos);
    }

    /**
     * Writes a {@code List} of {@code Double}s to the {@link Parcel}.
     *
     * @param dest      the {@link Parcel} to write to
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is {@code null}
     */
    public static void writeDoubleList(@NonNull Parcel dest, int id,
                                       @NonNull List<Double> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        // A null element throws on unboxing after the count is written.
        for (int i = 0; i < N; ++i) {
            dest.writeDouble(val.get(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Writes a {@code Double} to the {@link Parcel}.
     *
     * @param dest      the {@link Parcel} to write to
     * @param id        an {@code int} used to identify this item
     * @param val       the {@code Double} value
     * @param allowNull indicates if the array header should be written in case the
     *                  array is {@code null}
     */
    public static void writeDoubleObject(@NonNull Parcel dest, int id,
                                         @NonNull Double val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        // Same inline 8-byte form as writeDouble.
        writeHeader(dest, id, 8);
        dest.writeDouble(val);
    }

    /**
     * Writes a SparseArray of {@code Double} to the {@link Parcel}.
     *
     * @param dest      the {@link Parcel} to write to
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is {@code null}
     */
    public static void writeSparseDoubleArray(@NonNull Parcel dest, int id,
                                              @NonNull SparseArray<Double> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        for (int i = 0; i < N; ++i) {
            // Per entry: an int key, then an 8-byte double, in ascending key order.
            dest.writeInt(val.keyAt(i));
            dest.writeDouble(val.valueAt(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Writes a {@code float} to the {@link Parcel}.
     *
     * @param dest  the {@link Parcel} to write to
     * @param id    an {@code int} used to identify this item
     * @param value the {@code float} value to write
     */
    public static void writeFloat(@NonNull Parcel dest, int id, float value) {
        // Header size 4, followed by the float's 4 bytes.
        writeHeader(dest, id, 4);
        dest.writeFloat(value);
    }

    /**
     * Writes a float array into the given {@link Parcel}. If an empty array is
     * passed in this method writes <code>0</code> to the {@link Parcel}
     * (excluding the array header).
     * <p>
     * If <code>null</code> is passed and the <code>allowNull</code> parameter is
     * <code>true</code> the array header is written with no indication of the
     * array's length. After unmarshalling the array, the array will be <code>
     * null</code>. No more further information is written. If
     * <code>allowNull</code> is <code>false</code> nothing is written to the
     * stream.
     *
     * @param dest      the {@link Parcel} to write into
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is <code>null</code>
     */
    public static void writeFloatArray(@NonNull Parcel dest, int id,
                                       @NonNull float[] val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        dest.writeFloatArray(val);
        writeLength(dest, pos);
    }

    /**
     * Writes a {@code List} of {@code Float}s to the {@link Parcel}.
     *
     * @param dest      the {@link Parcel} to write to
     * @param id        an {@code int} used to identify this array
     * @param val       the array that should be written
     * @param allowNull indicates if the array header should be written in case the
     *                  array is {@code null}
     */
    public static void writeFloatList(@NonNull Parcel dest, int id,
                                      @NonNull List<Float> val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int pos = writeLengthPlaceholder(dest, id);
        int N = val.size();
        dest.writeInt(N);
        // A null element throws on unboxing after the count is written.
        for (int i = 0; i < N; ++i) {
            dest.writeFloat(val.get(i));
        }
        writeLength(dest, pos);
    }

    /**
     * Writes a {@code Float} to the {@link Parcel}.
     *
     * @param dest      the {@link Parcel} to write to
     * @param id        an {@code int} used to identify this item
     * @param val       the {@code Float} value
     * @param allowNull indicates if the array header should be written in case the
     *                  array is {@code null}
     */
    public static void writeFloatObject(@NonNull Parcel dest, int id,
                                        @NonNull Float val, boolean allowNull) {
        if (val == null) {
            if (allowNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        // Same inline 4-byte form as writeFloat.
        writeHeader(dest, id, 4);
        dest.writeFloat(val);
    }

}
