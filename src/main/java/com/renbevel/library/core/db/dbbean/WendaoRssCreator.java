/*
 * Rebuilds a WendaoRss from a Parcel for its CREATOR, turning the creation time from epoch
 * milliseconds back into a Date.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

final class WendaoRssCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		// Same order as WendaoRss.writeToParcel: id, title, url, createdTime, sortOrder.
		return new WendaoRss(in.readLong(), in.readString(), in.readString(),
				new Date(in.readLong()), in.readLong());
	}

	@Override
	public Object[] newArray(int size) {
		return new WendaoRss[size];
	}
}
