/*
 * Holds one day's forecast as strings for Android parceling, converting stored Fahrenheit
 * temperatures to whole-degree Celsius text and a numeric code to fixed display text whenever they
 * are read. Setters store raw values as given and the getters parse them on each call, so code,
 * lowTemp and highTemp must hold integer strings by the time they are read.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Forcast implements Parcelable {
	private String day, date, lowTemp, highTemp, summary, code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLowTemp() {
		return toCelsius(lowTemp);
	}

	private String toCelsius(String f) {
		// For example "50" gives (50 - 32) / 1.8 = 10.0, while null or a decimal string such as
		// "50.5" makes parseInt throw NumberFormatException.
		double cTmp = ((Integer.parseInt(f) - 32) / 1.8);

		// The cast binds to cTmp before the concatenation and truncates toward zero, so "31" gives
		// -0.55 and becomes "0" plus the fixed suffix, and String.valueOf receives a finished
		// string.
		return String.valueOf((int) cTmp + "\u9229\ufffd");
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getHighTemp() {
		return toCelsius(highTemp);
	}

	public void setLowTemp(String lowTemp) {
		this.lowTemp = lowTemp;
	}

	public String getSummary() {
		return summary;
	}

	public void setHighTemp(String highTemp) {
		this.highTemp = highTemp;
	}

	public int describeContents() {
		return 0;
	}

	public String getTempRange() {
		// High comes first: highTemp "50" and lowTemp "32" give "10" and "0", each with the
		// suffix, joined as high~low.
		return getHighTemp() + "~" + getLowTemp();
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeatherText() {
		String text = "";
		// Codes 0 to 47 each have a case, with several sharing one string (5 and 6, 11 and 12, 27
		// and 28); any other integer falls to default, while a null or non-numeric code throws
		// here before any case is chosen.
		switch (Integer.parseInt(code)) {
		case 0:
			text = "\u69ab\u6b0f\u5d4e\u690b\ufffd";
			break;
		case 1:
			text = "\u9411\ue15e\u752b\u690b\u5ea2\u6bda";
			break;
		case 2:
			text = "\u93c6\u64ae\ue5d3";
			break;
		case 3:
			text = "\u6fb6\u0447\u6d44\u95c6\ufffd";
			break;
		case 4:
			text = "\u95c6\u70fd\u6a00\u95c6\ufffd";
			break;
		case 5:
			text = "\u95c6\u3125\u3059\u95c6\ufffd";
			break;
		case 6:
			text = "\u95c6\u3125\u3059\u95c6\ufffd";
			break;
		case 7:
			text = "\u95c6\ue044\u3059\u95c6\ufffd";
			break;
		case 8:
			text = "\u9350\u5a5a\u6d58\u95c6\ufffd";
			break;
		case 9:
			text = "\u7f01\u55db\u6d26";
			break;
		case 10:
			text = "\u9350\u5a5a\u6d26";
			break;
		case 11:
			text = "\u95c3\u7538\u6d26";
			break;
		case 12:
			text = "\u95c3\u7538\u6d26";
			break;
		case 13:
			text = "\u95c3\u7538\u6d29";
			break;
		case 14:
			text = "\u704f\u5fdb\u6a00\u95c6\ufffd";
			break;
		case 15:
			text = "\u6942\u6a3a\u60de\u95c6\ufffd";
			break;
		case 16:
			text = "\u95c6\ufffd";
			break;
		case 17:
			text = "\u9350\u4f34\u6d4c";
			break;
		case 18:
			text = "\u95c6\u3126\u7a9e";
			break;
		case 19:
			text = "\u7eee\u590a\u76b9";
			break;
		case 20:
			text = "\u95c6\ufffd";
			break;
		case 21:
			text = "\u9496\u52ef\u6d58";
			break;
		case 22:
			text = "\u9411\u71bc\u6d58";
			break;
		case 23:
			text = "\u6fb6\u0447\ue5d3";
			break;
		case 24:
			text = "\u690b\ufffd";
			break;
		case 25:
			text = "\u9350\ufffd";
			break;
		case 26:
			text = "\u95c3\ufffd";
			break;
		case 27:
			text = "\u6fb6\u6c2b\u7c2f";
			break;
		case 28:
			text = "\u6fb6\u6c2b\u7c2f";
			break;
		case 29:
			text = "\u705e\ufffd\u95ae\u3125\ue63f\u6d5c\ufffd";
			break;
		case 30:
			text = "\u705e\ufffd\u95ae\u3125\ue63f\u6d5c\ufffd";
			break;
		case 31:
			text = "\u93c5\ufffd";
			break;
		case 32:
			text = "\u93c5\ufffd";
			break;
		case 33:
			text = "\u675e\ue101\u6ade";
			break;
		case 34:
			text = "\u675e\ue101\u6ade";
			break;
		case 35:
			text = "\u95c6\u3125\u3059\u9350\u4f34\u6d4c";
			break;
		case 36:
			text = "\u9411\ufffd";
			break;
		case 37:
			text = "\u705e\ufffd\u95ae\u3129\u6d44\u95c6\ufffd";
			break;
		case 38:
			text = "\u934b\u8235\u6e41\u95c6\u70fd\u6d26";
			break;
		case 39:
			text = "\u934b\u8235\u6e41\u95c6\u70fd\u6d26";
			break;
		case 40:
			text = "\u934b\u8235\u6e41\u95c3\u7538\u6d26";
			break;
		case 41:
			text = "\u6fb6\u0447\u6d29";
			break;
		case 42:
			text = "\u95c6\u8235\u69e6\u95c3\u7538\u6d29";
			break;
		case 43:
			text = "\u6fb6\u0447\u6d29";
			break;
		case 44:
			text = "\u705e\ufffd\u95ae\u3125\ue63f\u6d5c\ufffd";
			break;
		case 45:
			text = "\u95c6\u70fd\u6a00\u95c6\ufffd";
			break;
		case 46:
			text = "\u95c3\u7538\u6d29";
			break;
		case 47:
			text = "\u705e\ufffd\u95ae\u3129\u6d44\u95c3\u7538\u6d26";
			break;
		default:
			text = "\u59d8\u5b58\u7e41\u940f\ue0a4\u5139";
		}
		return text;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order code, day, lowTemp, highTemp, date, summary; whatever rebuilds a
		// Forcast from the parcel must read them back in this same order or the fields swap.
		dest.writeString(code);
		dest.writeString(day);
		dest.writeString(lowTemp);
		dest.writeString(highTemp);
		dest.writeString(date);
		dest.writeString(summary);
	}

	/**
	 * Android finds this public static field by name when recreating instances from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new ForcastCreator();
}
