/*
 * Holds one day's forecast as raw strings and turns them into display text. Temperatures are
 * stored in Fahrenheit and converted to whole Celsius on each read. A numeric condition code is
 * mapped to a Chinese description. Values arrive through setters and leave through the getters or
 * packed into a Parcel.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Forcast implements Parcelable {
	/**
	 * 温度(华转成摄氏度)
	 */
	private String code, date, lowTemp, highTemp, day, text;

	/**
	 * Parses f as an integer and truncates (f - 32) / 1.8 toward zero, then appends ℃. For
	 * example, "50" gives 10, and "0" gives -17.77, cut to -17. A null or non-numeric string
	 * throws NumberFormatException.
	 */
	private String toCelsius(String f) {
		int fahrenheit = Integer.parseInt(f);
		int celsius = (int) ((fahrenheit - 32) / 1.8);
		return String.valueOf(celsius) + "℃";
	}

	public Forcast() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLowTemp() {
		// Converted on every call; the field keeps the raw Fahrenheit text.
		return toCelsius(lowTemp);
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHighTemp() {
		return toCelsius(highTemp);
	}

	public void setLowTemp(String lowTemp) {
		this.lowTemp = lowTemp;
	}

	public String getText() {
		return text;
	}

	public void setHighTemp(String highTemp) {
		this.highTemp = highTemp;
	}

	/**
	 * 获取温度
	 * 
	 * @return
	 */
	public String getTempRange() {
		// High comes first, then low, each already converted: high "77" and low "59" give
		// "25℃~15℃".
		return getHighTemp() + "~" + getLowTemp();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator CREATOR = new ForcastCreator();

	public void setDay(String day) {
		this.day = day;
	}

	public String getWeatherDescription() {

		// code must hold an integer string. Each value from 0 to 47 has its own description, and
		// any other number falls to the default text.
		int code = Integer.parseInt(this.code);

		String weather = "";

		switch (code) {
		case 0:
			weather = "龙卷风";
			break;
		case 1:
			weather = "热带风暴";
			break;
		case 2:
			weather = "暴风";
			break;
		case 3:
			weather = "大雷雨";
			break;
		case 4:
			weather = "雷阵雨";
			break;
		case 5:
			weather = "雨夹雪";
			break;
		case 6:
			weather = "雨夹雹";
			break;
		case 7:
			weather = "雪夹雹";
			break;
		case 8:
			weather = "冻雾雨";
			break;
		case 9:
			weather = "细雨";
			break;
		case 10:
			weather = "冻雨";
			break;
		case 11:
			weather = "阵雨";
			break;
		case 12:
			weather = "阵雨";
			break;
		case 13:
			weather = "阵雪";
			break;
		case 14:
			weather = "小阵雪";
			break;
		case 15:
			weather = "高吹雪";
			break;
		case 16:
			weather = "雪";
			break;
		case 17:
			weather = "冰雹";
			break;
		case 18:
			weather = "雨淞";
			break;
		case 19:
			weather = "粉尘";
			break;
		case 20:
			weather = "雾";
			break;
		case 21:
			weather = "薄雾";
			break;
		case 22:
			weather = "烟雾";
			break;
		case 23:
			weather = "大风";
			break;
		case 24:
			weather = "风";
			break;
		case 25:
			weather = "冷";
			break;
		case 26:
			weather = "阴";
			break;
		case 27:
			weather = "多云";
			break;
		case 28:
			weather = "多云";
			break;
		case 29:
			weather = "局部多云";
			break;
		case 30:
			weather = "局部多云";
			break;
		case 31:
			weather = "晴";
			break;
		case 32:
			weather = "晴";
			break;
		case 33:
			weather = "转晴";
			break;
		case 34:
			weather = "转晴";
			break;
		case 35:
			weather = "雨夹冰雹";
			break;
		case 36:
			weather = "热";
			break;
		case 37:
			weather = "局部雷雨";
			break;
		case 38:
			weather = "偶有雷雨";
			break;
		case 39:
			weather = "偶有雷雨";
			break;
		case 40:
			weather = "偶有阵雨";
			break;
		case 41:
			weather = "大雪";
			break;
		case 42:
			weather = "零星阵雪";
			break;
		case 43:
			weather = "大雪";
			break;
		case 44:
			weather = "局部多云";
			break;
		case 45:
			weather = "雷阵雨";
			break;
		case 46:
			weather = "阵雪";
			break;
		case 47:
			weather = "局部雷阵雨";
			break;

		default:
			weather = "水深火热";
		}
		return weather;

	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// Writes all six strings in field order; a reader must take them back in exactly this
		// order.
		dest.writeString(code);
		dest.writeString(this.date);
		dest.writeString(this.lowTemp);
		dest.writeString(this.highTemp);
		dest.writeString(this.day);
		dest.writeString(this.text);
	}

}
