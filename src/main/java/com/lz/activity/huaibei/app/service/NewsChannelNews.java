/*
 * Holds a channel article as it is cached in the wendaoNewsChannelList table and passed between
 * screens. Some setters store server fields under other names: setArtId fills the inherited id,
 * setAuther fills author, setChanneName fills channelName and setSummary fills the inherited
 * summary. The fields from subtitle to shareCount have no setter here and no column, yet
 * writeToParcel writes them, while several columns are never parcelled.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 栏目新闻（Article），保存在表 wendaoNewsChannelList
 */
public class NewsChannelNews extends NewsAcLifesParent implements Parcelable {

	public static final Parcelable.Creator<?> CREATOR = new NewsChannelNewsCreator();

	/**
	 * The Abstract column holds summary and auther holds author, as NewsChannelDao reads them.
	 */
	public static String CREATE_TABLE = "CREATE TABLE wendaoNewsChannelList "
		+ "( key_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT, isTop INTEGER, isAds INTEGER,"
		+ "adsPictureAddress TEXT, linkTo TEXT, url TEXT, channelId TEXT, status INTEGER,"
		+ "createTime TEXT, updateTime TEXT, hasImg INTEGER, sequenceNo INTEGER, title TEXT,"
		+ "thumbnail TEXT, Abstract TEXT, price TEXT, prePrice TEXT, publishTime TEXT, address TEXT,"
		+ "company TEXT, imageSet TEXT, labelList TEXT, commentCount INTEGER, salesCount INTEGER,"
		+ "score TEXT, auther TEXT, category TEXT)";

	public int isTop;// 置顶 1
	public int isAds;// 广告 1
	public String adsPictureAddress;
	public String linkTo;// 0 不跳转
	public int status;
	public String createTime;
	public String updateTime;
	public int hasImg;
	public int sequenceNo;
	public String price;
	public String prePrice;
	public String address;
	public String company;
	public String imageSet;
	public String labelList;
	public int commentCount;
	public int salesCount;
	public String score;
	public String author;
	public String category;

	/**
	 * None of these is a column of CREATE_TABLE and none has a setter here, but writeToParcel
	 * writes each one, so a parcelled article carries them along.
	 */
	public String subtitle;
	public String keywords;
	public String videoUrl;
	public String audioUrl;
	public String editor;
	public String location;
	public String shareUrl;
	public String commentUrl;
	public String extraInfo;
	public String remark;
	public int viewCount;
	public int likeCount;
	public int shareCount;

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getIsAds() {
		return isAds;
	}

	public void setIsAds(int isAds) {
		this.isAds = isAds;
	}

	/**
	 * The server's article id is stored in the inherited id field; the class has no setId of its
	 * own.
	 */
	public void setArtId(String id) {
		this.id = id;
	}

	public void setAdsPictureAddress(String adsPictureAddress) {
		this.adsPictureAddress = adsPictureAddress;
	}

	public void setLinkTo(String linkTo) {
		this.linkTo = linkTo;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setHasImg(int hasImg) {
		this.hasImg = hasImg;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * Fills the inherited summary, not the separate abstractText field.
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrePrice(String prePrice) {
		this.prePrice = prePrice;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setImageSet(String imageSet) {
		this.imageSet = imageSet;
	}

	public void setLabelList(String labelList) {
		this.labelList = labelList;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setSalesCount(int salesCount) {
		this.salesCount = salesCount;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * The spelling auther matches the table column; the value is stored in author.
	 */
	public void setAuther(String author) {
		this.author = author;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Fills the inherited channelName, which has no column in CREATE_TABLE and so travels only
	 * through the Parcel.
	 */
	public void setChanneName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * Written in the order NewsChannelNewsCreator reads: twenty strings, seven ints, source, type.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Counted in order, this writes twenty-two strings from id to channelId, then six ints
		// from commentCount to status, then source as a string and the inherited int type. A
		// reader must follow this exact sequence or every later field shifts. The columns isTop,
		// isAds, price, prePrice, address, company, imageSet, salesCount and score are not
		// written.
		parcel.writeString(id);
		parcel.writeString(title);
		parcel.writeString(subtitle);
		parcel.writeString(keywords);
		parcel.writeString(publishTime);
		parcel.writeString(content);
		parcel.writeString(url);
		parcel.writeString(videoUrl);
		parcel.writeString(summary);
		parcel.writeString(author);
		parcel.writeString(imageUrl);
		parcel.writeString(audioUrl);
		parcel.writeString(thumbnail);
		parcel.writeString(channelName);
		parcel.writeString(labelList);
		parcel.writeString(editor);
		parcel.writeString(location);
		parcel.writeString(shareUrl);
		parcel.writeString(commentUrl);
		parcel.writeString(extraInfo);
		parcel.writeString(remark);
		parcel.writeString(channelId);
		// The counts follow channelId; salesCount is not among them.
		parcel.writeInt(commentCount);
		parcel.writeInt(viewCount);
		parcel.writeInt(likeCount);
		parcel.writeInt(shareCount);
		parcel.writeInt(sequenceNo);
		parcel.writeInt(status);
		parcel.writeString(source);
		parcel.writeInt(type);
	}
}
