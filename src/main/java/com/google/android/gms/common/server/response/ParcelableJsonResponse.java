/*
 * Adds parcel serialization, byte-array export and field-by-field equality and hashing on top of
 * FastJsonResponse, driven by its getFieldMappings, isFieldSet and getFieldValue. toByteArray
 * writes this object through writeToParcel into a pooled Parcel. equals and hashCode both walk the
 * same field mappings.
 */
package com.google.android.gms.common.server.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Parcel;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ShowFirstParty;

import java.util.Iterator;

import androidx.annotation.Keep;
import androidx.annotation.VisibleForTesting;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Extension of {@link FastJsonResponse} that implements {@link SafeParcelable}.
 */
@ShowFirstParty
@Keep
public abstract class ParcelableJsonResponse extends FastJsonResponse implements SafeParcelable {

	@Keep
	public ParcelableJsonResponse() {
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@NonNull
	@Keep
	public byte[] toByteArray(){
		Parcel obtain = Parcel.obtain();
		writeToParcel(obtain, 0);
		// The bytes are copied out before recycle returns the Parcel to its pool.
		byte[] marshall = obtain.marshall();
		obtain.recycle();
		return marshall;
	}

	@Nullable
	@VisibleForTesting
	@Override
	public Object getValueObject(@NonNull String str) {
		return null;
	}

	@VisibleForTesting
	@Override
	public boolean isPrimitiveFieldSet(@NonNull String str) {
		return false;
	}

	@Override
	@Keep
	public boolean equals(@Nullable Object other) {
		if (other == null) {
			return false;
		}
		if (this == other) {
			return true;
		}
		// The other object must be an instance of this object's runtime class: the same class or a
		// subclass.
		if (!getClass().isInstance(other)) {
			return false;
		}
		FastJsonResponse response = (FastJsonResponse) other;
		for (FastJsonResponse.Field field : getFieldMappings().values()) {
			if (isFieldSet(field)) {
				// A field set here must also be set in the other object with an equal value.
				if (!response.isFieldSet(field) || !Objects.equal(getFieldValue(field), response.getFieldValue(field))) {
					return false;
				}
			} else if (response.isFieldSet(field)) {
				return false;
			}
		}
		return true;
	}

	@Override
	@Keep
	public int hashCode() {
		int hashCode = 0;
		Iterator it = getFieldMappings().values().iterator();
		while (true) {
			int i = hashCode;
			if (!it.hasNext()) {
				return i;
			}
			FastJsonResponse.Field field = (FastJsonResponse.Field) it.next();
			if (isFieldSet(field)) {
				// Unset fields are skipped. With set-field hashes 2 then 5, the result is
				// (0*31+2)*31+5 = 67. A set field whose value is null makes checkNotNull throw.
				i = (i * 31) + Preconditions.checkNotNull(getFieldValue(field)).hashCode();
			}
			hashCode = i;
		}
	}
}
