package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Forcast in the order Forcast.writeToParcel writes: code, date, low, high, day, text.
 */
final class ForcastCreator implements Parcelable.Creator<Forcast> {

	@Override
	public Forcast createFromParcel(Parcel source) {
		Forcast forcast = new Forcast();
		// Each read takes the next string in turn, so a field added here needs a matching write at
		// the same place in Forcast.writeToParcel.
		forcast.setCode(source.readString());
		forcast.setDate(source.readString());
		forcast.setLowTemp(source.readString());
		forcast.setHighTemp(source.readString());
		forcast.setDay(source.readString());
		forcast.setText(source.readString());
		return forcast;
	}

	@Override
	public Forcast[] newArray(int size) {
		return new Forcast[size];
	}
}
