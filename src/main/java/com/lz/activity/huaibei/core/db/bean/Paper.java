/*
 * Parcelable record of one newspaper: its identity, logo and sample image paths, update date,
 * publish identifiers, ordering, payment flag, and prices for a single issue and for monthly,
 * quarterly, half-year and yearly packages, plus region, page-count and type values. Objects are
 * built from the full field constructor or from a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order. The price and summary getters replace a null field with a
 * default and store it, so parcels written after a getter has run carry that default.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 报刊
 */
public class Paper implements Parcelable{
	
	/**
	 * 报刊ID
	 */
	private int id;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 报刊Logo路径
	 */
	private String logoPath;
	/**
	 * 样报路径
	 */
	private String imgPath;
	/**
	 * 报刊更新日期
	 */
	private Date updateTime;
	/**
	 * 发布标识号
	 */
	private String versionId;
	/**
	 * 当前版本号
	 */
	private String versionName;
	/**
	 * 报刊排序识别号
	 */
	private int orderId;
	/**
	 * 是否付费订阅
	 */
	private int pay;
	/**
	 * 单期报刊价格
	 */
	private String volumePrice;
	/**
	 * 月包金额
	 */
	private String monthPrice;
	/**
	 * 季包金额
	 */
	private String quarterPrice;
	/**
	 * 半年包金额
	 */
	private String semiyearlyPrice;
	/**
	 * 年包金额
	 */
	private String yearPrice;
	/**
	 * 是否存在分区
	 */
	private int isExistRegion;
	/**
	 * 版数
	 */
	private int plateNum;
	/**
	 * 报刊类型
	 */
	private int type;
	/**
	 * 报刊简介
	 */
	private String summary;

	/**
	 * 报刊分类
	 */
	private List categorys;

	/**
	 * 报刊分区
	 */
	private List areas;
	
	/**
	 * 报刊主题
	 */
	private List topics;
	
	/**
	 * Public flag, true by default. It is not written to the parcel, and the Parcel constructor
	 * leaves it at true.
	 */
	public boolean enabled = true;
	
	public Paper(){
		
	}

	public Paper(int id,String name,String logoPath,String imgPath,Date updateTime,
			String versionId,String versionName,int orderId,int pay,String volumePrice,
			String monthPrice,String quarterPrice,String semiyearlyPrice,String yearPrice,
			int isExistRegion,int plateNum,int type,String summary){
		this.id = id;
		this.name = name;
		this.logoPath = logoPath;
		this.imgPath = imgPath;
		this.updateTime = updateTime;
		this.versionId = versionId;
		this.versionName = versionName;
		this.orderId = orderId;
		this.pay = pay;
		this.volumePrice = volumePrice;
		this.monthPrice = monthPrice;
		this.quarterPrice = quarterPrice;
		this.semiyearlyPrice = semiyearlyPrice;
		this.yearPrice = yearPrice;
		this.isExistRegion = isExistRegion;
		this.plateNum = plateNum;
		this.type = type;
		this.summary = summary;
	}
	
	/**
	 * Reads fields in the exact order writeToParcel writes them, so any added, removed or
	 * reordered field must change in both places. The date comes back from its yyyy-MM-dd string,
	 * so any time of day is lost. A null string gives a null date, and an unparsable one is
	 * printed and leaves updateTime null.
	 */
	public Paper(Parcel in){
		
		id = in.readInt();
		name = in.readString();
		logoPath = in.readString();
		imgPath = in.readString();
		String dateStr = in.readString();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			updateTime = dateStr == null ? null : sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		versionId = in.readString();
		versionName = in.readString();
		orderId = in.readInt();
		pay = in.readInt();
		volumePrice = in.readString();
		monthPrice = in.readString();
		quarterPrice = in.readString();
		semiyearlyPrice = in.readString();
		yearPrice = in.readString();
		isExistRegion = in.readInt();
		plateNum = in.readInt();
		type = in.readInt();
		summary = in.readString();
	}
	
	public String getSummary() {
		// A null summary is replaced by an empty string and kept in the field.
		if(summary==null){
			summary="";
		}
		return summary;
	}

	public void setPay(int pay) {
		this.pay = pay;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getLogoPath() {
		return logoPath;
	}
	
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setPlateNum(int plateNum) {
		this.plateNum = plateNum;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPay() {
		return pay;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getVolumePrice() {
		// A null price becomes "0" and is saved back into the field; the other four price getters
		// work the same way.
		if(volumePrice==null){
			volumePrice = "0";
		}
		
		return volumePrice;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	
	public String getMonthPrice() {
		if(monthPrice==null){
			monthPrice = "0";
		}
		return monthPrice;
	}

	public String getQuarterPrice() {
		if(quarterPrice==null){
			quarterPrice = "0";
		}
		return quarterPrice;
	}

	public String getSemiyearlyPrice() {
		if(semiyearlyPrice==null){
			semiyearlyPrice = "0";
		}
		return semiyearlyPrice;
	}

	public String getYearPrice() {
		if(yearPrice==null){
			yearPrice = "0";
		}
		return yearPrice;
	}

	public int getIsExistRegion() {
		return isExistRegion;
	}

	public int getPlateNum() {
		return plateNum;
	}

	public int getType() {
		return type;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImgPath() {
		return imgPath;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public List getAreas() {
		return areas;
	}

	public String getVersionId() {
		return versionId;
	}

	public static final Creator CREATOR = new PaperCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so a price whose getter never ran shows as null, and the three
		// lists are included.
		return "Paper [id=" + id + ", name=" + name + ", logoPath=" + logoPath
				+ ", imgPath=" + imgPath + ", updateTime=" + updateTime
				+ ", versionId=" + versionId + ", versionName=" + versionName
				+ ", orderId=" + orderId + ", pay=" + pay + ", volumePrice="
				+ volumePrice + ", monthPrice=" + monthPrice
				+ ", quarterPrice=" + quarterPrice + ", semiyearlyPrice="
				+ semiyearlyPrice + ", yearPrice=" + yearPrice
				+ ", isExistRegion=" + isExistRegion + ", plateNum=" + plateNum
				+ ", type=" + type + ", summary=" + summary + ", categorys="
				+ categorys + ", areas=" + areas + ", topics=" + topics + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// categorys, areas, topics and enabled are not written, so the Parcel constructor leaves
		// the three lists null.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(logoPath);
		dest.writeString(imgPath);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Only the day survives: a date with any time is written as its yyyy-MM-dd text, and null
		// is written as null so the reader can restore null.
		dest.writeString(updateTime == null ? null : sdf.format(updateTime));
		dest.writeString(versionId);
		dest.writeString(versionName);
		dest.writeInt(orderId);
		dest.writeInt(pay);
		// Raw fields are written, not the getters, so a null price stays null in the parcel unless
		// its getter has already run.
		dest.writeString(volumePrice);
		dest.writeString(monthPrice);
		dest.writeString(quarterPrice);
		dest.writeString(semiyearlyPrice);
		dest.writeString(yearPrice);
		dest.writeInt(isExistRegion);
		dest.writeInt(plateNum);
		dest.writeInt(type);
		dest.writeString(summary);
	}
}
