/*
 * Parcelable creator for Forcast: createFromParcel fills a new Forcast from six strings, and
 * newArray allocates a Forcast array.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ForcastCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		// Same order as Forcast.writeToParcel: code, day, lowTemp, highTemp, date, summary.
		Forcast forcast = new Forcast();
		forcast.setCode(in.readString());
		forcast.setDay(in.readString());
		forcast.setLowTemp(in.readString());
		forcast.setHighTemp(in.readString());
		forcast.setDate(in.readString());
		forcast.setSummary(in.readString());
		return forcast;
	}

	@Override
	public Object[] newArray(int size) {
		// The element type is Forcast, so the result can be cast to Forcast[].
		return new Forcast[size];
	}
}
