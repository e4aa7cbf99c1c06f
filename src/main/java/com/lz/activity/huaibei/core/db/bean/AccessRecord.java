/*
 * Plain holder for one user-action statistics record. Every field is a String, read and written
 * through simple accessors with no checks, so null and empty values pass straight through, and
 * nothing here parses times or counts.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 用户行为统计记录，对应表 action 的一行
 */
public class AccessRecord {

	private String actionId;
	/**
	 * productId and product are separate fields, and so are the later pairs plateId/plate,
	 * articleId/article, regionId/region, volumeId/volume, pushId/push and newsFlashId/newsFlash.
	 * Setting one never fills or checks the other.
	 */
	private String productId;
	private String product;
	private String plateId;
	private String plate;
	private String articleId;
	private String article;
	private String regionId;
	private String region;
	private String shareId;
	/**
	 * Kept as text with no format enforced, so the getter returns whatever form the caller stored.
	 */
	private String time;
	private String volumeId;
	private String volume;
	private String rmIndex;
	private String pushId;
	private String push;
	/**
	 * retentionTime and operationTimes are Strings, not numbers, so any arithmetic on them must
	 * parse them first and handle null.
	 */
	private String retentionTime;
	private String operationTimes;
	private String specialTopicName;
	private String newsFlashId;
	private String notificationState;
	private String advertisementId;
	private String newsFlash;
	/**
	 * position is free text to this class; nothing here checks that it is numeric.
	 */
	private String position;

	/**
	 * Context the callers hand over with an action; the action table has no column for it.
	 */
	private String userId;
	/**
	 * Like userId, the fields from here through versionName can be set, but the class declares no
	 * getter for them.
	 */
	private String userName;
	private String address;
	private String cityId;
	private String url;
	private String imageUrl;
	private String equipmentType;
	/**
	 * channelName, channel and channelId are three independent fields; setting one leaves the
	 * others unchanged.
	 */
	private String channelName;
	private String content;
	private String touchpointName;
	private String entryId;
	private String nodeId;
	private String mainPage;
	private String hotRegionType;
	private String categoryId;
	private String stackPosition;
	private String hotRegionUrl;
	private String channel;
	private String order;
	private String channelId;
	private String sourceId;
	private String columnId;
	private String appId;
	private String deviceId;
	private String versionCode;
	private String versionName;

	/**
	 * The accessors below are plain reads and assignments, with no trimming, no validation and
	 * nothing kept except the given String reference.
	 */
	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getPlateId() {
		return plateId;
	}

	public void setPlateId(String plateId) {
		this.plateId = plateId;
	}

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getArticle() {
		return article;
	}

	public void setArticle(String article) {
		this.article = article;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(String volumeId) {
		this.volumeId = volumeId;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getRmIndex() {
		return rmIndex;
	}

	public void setRmIndex(String rmIndex) {
		this.rmIndex = rmIndex;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public String getPush() {
		return push;
	}

	public void setPush(String push) {
		this.push = push;
	}

	public String getRetentionTime() {
		return retentionTime;
	}

	public void setRetentionTime(String retentionTime) {
		this.retentionTime = retentionTime;
	}

	public String getOperationTimes() {
		return operationTimes;
	}

	public void setOperationTimes(String operationTimes) {
		this.operationTimes = operationTimes;
	}

	public String getSpecialTopicName() {
		return specialTopicName;
	}

	public void setSpecialTopicName(String specialTopicName) {
		this.specialTopicName = specialTopicName;
	}

	public String getNewsFlashId() {
		return newsFlashId;
	}

	public void setNewsFlashId(String newsFlashId) {
		this.newsFlashId = newsFlashId;
	}

	public String getNotificationState() {
		return notificationState;
	}

	public void setNotificationState(String notificationState) {
		this.notificationState = notificationState;
	}

	public String getAdvertisementId() {
		return advertisementId;
	}

	public void setAdvertisementId(String advertisementId) {
		this.advertisementId = advertisementId;
	}

	public String getNewsFlash() {
		return newsFlash;
	}

	public void setNewsFlash(String newsFlash) {
		this.newsFlash = newsFlash;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * The setters from here on store the value as given, null included.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setEquipmentType(String equipmentType) {
		this.equipmentType = equipmentType;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTouchpointName(String touchpointName) {
		this.touchpointName = touchpointName;
	}

	public void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setMainPage(String mainPage) {
		this.mainPage = mainPage;
	}

	public void setHotRegionType(String hotRegionType) {
		this.hotRegionType = hotRegionType;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setStackPosition(String stackPosition) {
		this.stackPosition = stackPosition;
	}

	public void setHotRegionUrl(String hotRegionUrl) {
		this.hotRegionUrl = hotRegionUrl;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
