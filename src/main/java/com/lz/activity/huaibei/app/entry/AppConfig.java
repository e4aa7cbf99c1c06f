package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.core.ApiPaths;

/**
 * The state of the current session: the member, the paper, issue and plate being read, and the
 * article, channel and hot region last opened. Every field is static and mutable.
 */
public class AppConfig {

	// member
	public static Object currentUser;
	/**
	 * Strings start as empty, not null, so they can be compared or concatenated before anything
	 * assigns them.
	 */
	public static String userId = "";
	public static String userName = "";
	public static String password = "";

	// client
	public static final String SITE_ID = "1";
	public static int equipmentType = 4;
	public static String clientVersion = "";
	public static String cityId = "";
	/**
	 * These three are computed once, when this class first loads; a base URL that changes later
	 * does not reach them.
	 */
	public static String serverUrl = com.lz.activity.huaibei.net.http.AppConfig.getBaseUrl();
	public static String STATIC_BASE_URL = com.lz.activity.huaibei.net.http.AppConfig.getBaseUrl();
	public static String previewUrl = com.lz.activity.huaibei.net.http.AppConfig.getBaseUrl() + ApiPaths.PREVIEW_PATH;

	// paper, issue and plate being read
	public static int paperId;
	public static String paperName = "";
	public static String productName = "";
	public static String channel = "";
	public static int volumeId;
	public static int vid;
	public static String volumeName = "";
	public static Object volumeCode;
	public static String volumeDir = "";
	public static String volumelInfo = "";
	public static String selectedDate = "";
	public static String currentDate = "";
	public static int issueId;
	public static String issueName = "";
	public static int plateId;
	public static String plateName = "";
	public static String currentPath = "";
	public static String pagePath = "";
	public static int columnId;
	public static int sourceId;

	// article and channel last opened
	public static String articleId = "";
	public static String articleTitle = "";
	public static String channelId = "";
	public static String channelName = "";
	public static String title = "";
	public static String url = "";
	public static String imageUrl = "";
	public static String address = "";

	// hot region last opened
	public static String regionTitle = "";
	public static String hotRegionUrl = "";
	public static String hotRegionType = "";
	public static String nodeId = "";
	public static int entryId;
	public static int categoryId;
	public static int stackPosition;

	// help overlay on the e-paper page
	public static int helpShowCount;
	public static boolean isHelpPending;
}
