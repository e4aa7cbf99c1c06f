/*
 * Collects the string fields of one news entry, filled through setters. The class has no getters,
 * no constructor logic and no checks, so each value is stored exactly as passed, null included.
 */
package com.renbevel.library.core.db.dbbean;

public class NewsFieldBean {
	/**
	 * All fields are Strings, including flags such as isTop and isAds, so any encoding of yes or
	 * no is left to whoever sets them.
	 */
	private String id;
	private String channelName;
	/**
	 * channelId is a String here, as in NewsChannel, while NewsReadRecord keeps its channel id as
	 * an int.
	 */
	private String channelId;
	private String isTop;
	private String topPictureName;
	private String topPictureAddress;
	private String thumbnailName;
	private String thumbnailAddress;
	private String contentAbstract;
	private String publishTime;
	private String isAds;

	/**
	 * title through comments form a second set of item fields beside the channel-oriented ones
	 * above; publishTime and pubDate are separate fields that nothing here keeps in step.
	 */
	private String title;
	
	private String link;
	
	private String image;
	
	private String source;
	
	private String pubDate;
	
	private String author;
	
	private String summary;
	
	private String content;
	
	private String category;
	
	private String tag;
	
	private String comments;
	
	/**
	 * ext1 to ext3 are untyped spare slots that this class gives no meaning.
	 */
	private String ext1;
	private String ext2;
	private String ext3;
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
	
	public void setTopPictureName(String topPictureName) {
		this.topPictureName = topPictureName;
	}
	
	public void setTopPictureAddress(String topPictureAddress) {
		this.topPictureAddress = topPictureAddress;
	}
	
	public void setThumbnailName(String thumbnailName) {
		this.thumbnailName = thumbnailName;
	}
	
	public void setThumbnailAddress(String thumbnailAddress) {
		this.thumbnailAddress = thumbnailAddress;
	}
	
	public void setContentAbstract(String contentAbstract) {
		this.contentAbstract = contentAbstract;
	}
	
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	
	public void setIsAds(String isAds) {
		this.isAds = isAds;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void setComments(String comments) {
		this.comments = comments;
	}
	
	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}
	
}
