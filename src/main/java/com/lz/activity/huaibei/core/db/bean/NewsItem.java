/*
 * Search-result record for papers, news flashes and web pages. Every field is a String with plain
 * accessors, and nothing here enforces which fields go with which type, so unused ones simply stay
 * null.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 检索结果（报纸、快讯、网页）
 */
public class NewsItem {

	/**
	 * Free text; this class does not restrict its values.
	 */
	private String type;
	private String title;
	/**
	 * Named abstractText because abstract is a Java keyword, yet the accessors are still called
	 * getAbstract and setAbstract.
	 */
	private String abstractText;
	private String articleId;
	private String date;
	/**
	 * plateId, productId, volumeId and articleId are separate ids, with no check that they belong
	 * together.
	 */
	private String plateId;
	private String productId;
	private String productName;
	private String topic;
	private String volumeId;
	/**
	 * url and image are kept as given, and this class does not join them to any base address.
	 */
	private String url;
	private String newsFlashId;
	private String content;
	private String image;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAbstract() {
		return abstractText;
	}

	public void setAbstract(String abstractText) {
		this.abstractText = abstractText;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPlateId() {
		return plateId;
	}

	public void setPlateId(String plateId) {
		this.plateId = plateId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(String volumeId) {
		this.volumeId = volumeId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNewsFlashId() {
		return newsFlashId;
	}

	public void setNewsFlashId(String newsFlashId) {
		this.newsFlashId = newsFlashId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the stored String unchanged, null when it was never set.
	 */
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
