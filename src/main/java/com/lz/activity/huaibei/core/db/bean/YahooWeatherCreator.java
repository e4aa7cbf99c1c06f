/*
 * Restores a YahooWeather from a parcel and makes empty arrays of it; the forecasts come back as a
 * fresh list that replaces whatever list the new object held.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds a YahooWeather in the order YahooWeather.writeToParcel writes: title, then forecasts.
 */
final class YahooWeatherCreator implements Parcelable.Creator<YahooWeather> {

	@Override
	public YahooWeather createFromParcel(Parcel source) {
		YahooWeather weather = new YahooWeather();
		weather.setTitle(source.readString());
		List forecasts = new ArrayList();
		// The Forcast class loader lets readList find and rebuild each list item; this read must
		// come after the title, matching the write order.
		source.readList(forecasts, Forcast.class.getClassLoader());
		weather.setForecasts(forecasts);
		return weather;
	}

	@Override
	public YahooWeather[] newArray(int size) {
		return new YahooWeather[size];
	}
}
