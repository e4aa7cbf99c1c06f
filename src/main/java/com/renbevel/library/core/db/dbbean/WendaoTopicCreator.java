/*
 * Rebuilds a WendaoTopic from a Parcel for its CREATOR.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

final class WendaoTopicCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		// WendaoTopic.writeToParcel writes id, name, description.
		long id = in.readLong();
		// The id is read into a local first because it comes first in the parcel but last in the
		// constructor.
		return new WendaoTopic(in.readString(), in.readString(), id);
	}

	@Override
	public Object[] newArray(int size) {
		return new WendaoTopic[size];
	}
}
