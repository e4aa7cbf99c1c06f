/*
 * Parcelable holder for a titled list of forecasts.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YahooWeather implements Parcelable {

	private List forecasts;
	private String title;

	public List getForecasts() {
		return forecasts;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setForecasts(List forecasts) {
		this.forecasts = forecasts;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Title goes first, then the list. Each element must be a value Parcel.writeList accepts,
		// such as a Parcelable like Forcast.
		dest.writeString(title);
		dest.writeList(forecasts);

	}

	public static final Creator CREATOR = new YahooWeatherCreator();
}
