/*
 * One page (plate) of a newspaper issue, filled by ConfigParser and passed between screens as a
 * Parcelable. The subject is flattened to an id and a name in the parcel and rebuilt as a new
 * Category on read. writeToParcel and CREATOR must keep the same field order.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 报纸版面（contact/plates/plate）
 */
public class Plate implements Parcelable {

	/**
	 * Numeric plate id; getDir turns it into the folder name, so id 12 gives "12".
	 */
	private int id;
	/**
	 * 版面名称，也是版面 html 文件名
	 */
	private String name;
	/**
	 * 版面包地址（zip 或 html）
	 */
	private String url;
	private String thumbnail;
	/**
	 * Int taken from the isExistRegion element; ConfigParser stores 0 when that text does not
	 * parse.
	 */
	private int existRegion;
	/**
	 * 版面所属栏目
	 */
	private Category subject = new Category();
	/**
	 * Filled from the productName element of a plate.
	 */
	private String paperName;
	/**
	 * 版面在本期中的序号
	 */
	private int order;
	/**
	 * Starts empty, and ConfigParser appends to it as each article element closes; it stays
	 * non-null unless setSummaries passes null.
	 */
	private List<PlateSummary> summaries = new ArrayList<PlateSummary>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The folder a plate's files are kept in is named after its id.
	 */
	public String getDir() {
		return String.valueOf(id);
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getExistRegion() {
		return existRegion;
	}

	public void setExistRegion(int existRegion) {
		this.existRegion = existRegion;
	}

	public Category getSubject() {
		return subject;
	}

	public void setSubject(Category subject) {
		this.subject = subject;
	}

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public List<PlateSummary> getSummaries() {
		return summaries;
	}

	public void setSummaries(List<PlateSummary> summaries) {
		this.summaries = summaries;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes id, name, url, thumbnail, existRegion, subject id, subject name, paperName and
		// order. summaries is not written, so a Plate rebuilt through CREATOR starts with an empty
		// list.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(thumbnail);
		dest.writeInt(existRegion);
		// subject must be non-null here, because its id and name are read directly; the field
		// starts as an empty Category.
		dest.writeInt(subject.getId());
		dest.writeString(subject.getName());
		dest.writeString(paperName);
		dest.writeInt(order);
	}

	public static final Parcelable.Creator<Plate> CREATOR = new Parcelable.Creator<Plate>() {

		@Override
		public Plate createFromParcel(Parcel source) {
			Plate plate = new Plate();
			plate.id = source.readInt();
			plate.name = source.readString();
			plate.url = source.readString();
			plate.thumbnail = source.readString();
			plate.existRegion = source.readInt();
			// Reads the two subject values in the order they were written and builds a fresh
			// Category from them.
			plate.subject = new Category(source.readInt(), source.readString());
			plate.paperName = source.readString();
			plate.order = source.readInt();
			return plate;
		}

		@Override
		public Plate[] newArray(int size) {
			return new Plate[size];
		}
	};
}
