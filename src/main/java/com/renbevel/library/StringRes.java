/*
 * Names int identifiers for user-visible text in mutable public static fields of a final class, so
 * each read fetches the current value and any code can reassign a field. Several names differ only
 * in letter case, a trailing underscore or word order, and each such variant holds its own
 * distinct value, so the exact spelling decides which text is meant. Declaration order often does
 * not follow numeric order, so swaps and jumps between neighbours are normal here.
 */
package com.renbevel.library;

public final class StringRes {
	/**
	 * The three pull_to_refresh labels start the run at 2131296256 to 2131296258, the next value
	 * used after them is 2131296262 for app_name, declared much further down, and the sequence
	 * resumes at 2131296268.
	 */
	public static int pull_to_refresh_pull_label = 2131296256;
	public static int pull_to_refresh_release_label = 2131296257;
	public static int pull_to_refresh_refreshing_label = 2131296258;
	public static int qq_login_success = 2131296268;
	public static int qq_login_error = 2131296269;
	public static int qq_login_Iknowerror = 2131296270;
	public static int qq_login_errormsg = 2131296271;
	public static int please_waiting = 2131296272;

	
	public static int ditch = 2131296273;
	public static int ditch_test = 2131296274;
	public static int filename = 2131296275;
	public static int service_process = 2131296276;
	public static int wxapp_id = 2131296277;

	
	public static int city = 2131296278;
	public static int productCodeFlash = 2131296279;
	/**下拉刷新**/
	public static int drop_down_list_header_default_text = 2131296280;
	/**
	 * The header entries rise by one from drop_down_list_header_default_text at 2131296280 to
	 * drop_down_list_header_loading_text at 2131296283, and the footer block continues directly at
	 * 2131296284.
	 */
	public static int drop_down_list_header_pull_text = 2131296281;
	public static int drop_down_list_header_release_text = 2131296282;
	public static int drop_down_list_header_loading_text = 2131296283;

	
	public static int drop_down_list_footer_default_text = 2131296284;
	public static int drop_down_list_footer_loading_text = 2131296285;
	public static int drop_down_list_footer_no_more_text = 2131296286;
	
	
	
	public static int protocol_title = 2131296287;
	public static int accept = 2131296288;
	public static int exit = 2131296289;
	/**
	 * These footer labels are separate from the pull_to_refresh labels at the top of the class,
	 * and here release comes first at 2131296290 with pull at 2131296291, the reverse of the top
	 * group, where pull is 2131296256 and release 2131296257.
	 */
	public static int pull_to_refresh_footer_release_label = 2131296290;
	public static int pull_to_refresh_footer_pull_label = 2131296291;
	public static int pull_to_refresh_footer_refreshing_label = 2131296292;
	public static int souce = 2131296293;
	public static int pinglun = 2131296294;
	public static int zhuangfa = 2131296295;
	public static int hb_settingCenter = 2131296296;
	public static int hb_zixun = 2131296297;
	public static int pull_to_refresh_tap_label = 2131296298;
	public static int noticeTitle = 2131296299;
	public static int acceptNotice = 2131296300;
	public static int paperTab = 2131296301;
	public static int forum = 2131296302;
	public static int sinaweibo = 2131296303;
	public static int topicTab = 2131296304;
	public static int rssTab = 2131296305;
	public static int searchTab = 2131296306;
	public static int moreTab = 2131296307;
	public static int mywendaoTab = 2131296308;
	public static int serviceTab = 2131296309;
	public static int feedbackTab = 2131296310;
	public static int helpTab = 2131296311;
	public static int micropaperTab = 2131296312;
	public static int paperFlash = 2131296313;
	public static int area = 2131296314;
	public static int refresh = 2131296315;
	public static int palmhall = 2131296316;

	/**
	 * 关于我们
	 */
	public static int aboutus = 2131296317;
	/** 提示 */
	public static int tip = 2131296318;
	/**
	 * 链接服务器错误
	 */
	public static int linkDBError = 2131296319;
	public static int sure = 2131296320;
	/** 取消 */
	public static int cancel = 2131296321;
	public static int launcherError = 2131296322;
	public static int mediaMountError = 2131296323;
	public static int mediaIdleError = 2131296324;
	/**
	 * 创建文件夹错误
	 */
	public static int createFolderError = 2131296325;
	/**
	 * 是否退出当前软件
	 */
	public static int exitApp = 2131296326;

	public static int shortCut = 2131296327;
	/**
	 * This back is a text identifier, 2131296328, unrelated to IdRes.back at 2131230984 despite
	 * the shared name.
	 */
	public static int back = 2131296328;
	public static int loading = 2131296329;
	public static int pleaseSelect = 2131296330;
	/**
	 * leastPage and firstPage, 2131296331 and 2131296332, are separate from last_page and
	 * first_page near the end at 2131296477 and 2131296478.
	 */
	public static int leastPage = 2131296331;
	public static int firstPage = 2131296332;

	/** 全部 */
	public static int all = 2131296333;
	public static int read = 2131296334;
	public static int download = 2131296335;
	public static int downloadCenter = 2131296336;
	public static int mypoints = 2131296337;
	public static int rss = 2131296338;
	/**
	 * send and share are listed in the opposite order to their values: send is 2131296340 and
	 * share is 2131296339.
	 */
	public static int send = 2131296340;
	public static int share = 2131296339;
	/**
	 * 收藏
	 */
	public static int favourite = 2131296341;
	/**
	 * favourite_ differs from favourite only by the trailing underscore and holds the next value,
	 * 2131296342.
	 */
	public static int favourite_ = 2131296342;
	public static int search = 2131296343;
	public static int topic = 2131296344;
	public static int delete = 2131296345;
	public static int addfavouriteload = 2131296346;
	public static int addfavouriteok = 2131296347;
	public static int addfavouritefile = 2131296348;
	public static int deleteFavouriteConfirm = 2131296349;
	public static int more_wonderful = 2131296352;

	public static int see_shop = 2131296350;
	public static int see_clazz = 2131296351;
	public static int ok = 2131296353;
	public static int not = 2131296354;
	public static int downloadConfirm = 2131296355;
	public static int downloadTip = 2131296356;
	public static int noneFile = 2131296357;
	/**
	 * downloading here is 2131296359 while downLoading further down is 2131296369; the names
	 * differ only in the case of one letter, which Java treats as two separate fields, and
	 * deleting just below takes 2131296358.
	 */
	public static int downloading = 2131296359;
	public static int deleting = 2131296358;
	public static int fileNotExist = 2131296360;
	public static int checkUpdate = 2131296361;
	public static int newApp = 2131296362;
	public static int updateTip = 2131296363;
	public static int leastApp = 2131296365;
	public static int noAppUpdate = 2131296366;
	
	public static int updateNow = 2131296367;

	public static int downloadSuccess = 2131296371;
	
	public static int downloadFail = 2131296370;
	
	public static int detectAppUpdate = 2131296364;//检测新版本
	public static int startDownload = 2131296368;
	public static int process = 2131296372;
	public static int install = 2131296373;
	public static int downLoading = 2131296369;
	public static int donotUpdateNow = 2131296374;
	public static int choseEmail = 2131296375;

	/**
	 * customerLoginText and personalCenter are listed in reverse numeric order, 2131296378 then
	 * 2131296377, and more, declared after them, takes 2131296376.
	 */
	public static int customerLoginText = 2131296378;
	public static int personalCenter = 2131296377;


	/** 更多界面 */
	public static int more = 2131296376;
	public static int userLoginText = 2131296379;
	public static int username = 2131296380;
	public static int password = 2131296381;
	/**
	 * passwordconfirm here, 2131296382, and passwordConfirm further down, 2131296439, differ only
	 * by one capital letter and are separate fields with separate values.
	 */
	public static int passwordconfirm = 2131296382;
	public static int signin = 2131296383;
	/**
	 * points and grade are swapped against their values, 2131296385 and 2131296384, and the same
	 * holds for preview and selectCustomer and for feedbackTitle and feedbackContent.
	 */
	public static int points = 2131296385;
	public static int grade = 2131296384;
	public static int preview = 2131296387;
	public static int selectCustomer = 2131296386;
	public static int otherAccount = 2131296388;
	public static int canceloff = 2131296389;
	public static int feedbackTitle = 2131296391;
	public static int feedbackContent = 2131296390;

	public static int placeSelect = 2131296392;
	public static int rssSure = 2131296393;
	public static int loadMore = 2131296394;
	public static int sendError = 2131296395;
	/**用户名不能为空*/
	public static int usernameError = 2131296399;
	/**密码不能为空*/
	public static int passwordError = 2131296398;
	/** 登陆成功 */
	public static int loginSuccess = 2131296401;
	/**
	 * passwordError, usernameError, loginError and loginSuccess take 2131296398 to 2131296401 in
	 * that numeric order, which differs from their listing.
	 */
	public static int loginError = 2131296400;
	/**
	 * app_name holds 2131296262, far below its neighbours, inside the range left unused after the
	 * pull_to_refresh labels at the top of the class.
	 */
	public static int app_name =  2131296262 ;
	/**应用错误*/
	public static int appCrash = 2131296397;
	public static int close = 2131296396;
	public static int loadConvenientServiceError = 2131296402;
	public static int loadNoInternet = 2131296403;
	/**
	 * 网络可能出错了
	 */
	public static int isCheckInternet = 2131296404;
	public static int loadServiceDatasError = 2131296405;
	public static int noDatasError = 2131296406;
	public static int noDataNow = 2131296407;
	/**
	 * activityNotStart, 2131296412, closes the run of load and data error entries that begins at
	 * 2131296402 with loadConvenientServiceError, even though it is declared before the last four
	 * of them.
	 */
	public static int activityNotStart = 2131296412;
	public static int noDatasErrorORNetError = 2131296409;
	public static int noDatasErrorR = 2131296408;
	public static int noTreasureError = 2131296410;
	public static int hasNoMoreDatasError = 2131296411;

	public static int telephone = 2131296429;
	public static int aboutTitle = 2131296416;
	public static int aboutfirstitem = 2131296417;
	public static int aboutseconditem = 2131296418;
	public static int aboutthirditem = 2131296419;
	public static int aboutfouritem = 2131296420;
	public static int aboutfiveitem = 2131296421;
	public static int aboutsixitem = 2131296422;
	public static int aboutfirstcontent = 2131296423;
	public static int aboutsecondcontent = 2131296424;
	public static int aboutthirdcontent = 2131296425;
	public static int aboutfourcontent = 2131296426;
	public static int aboutfivecontent = 2131296427;
	public static int aboutsixcontent = 2131296428;

	/** 意见反馈界面 */
	public static int feedback_telephone_hint = 2131296413;
	public static int feedback_suggstion = 2131296414;
	public static int feedback_link_way = 2131296415;
	/**
	 * email, fax, address, copybelongto and appsupport together fill 2131296430 to 2131296434, in
	 * an order that does not match their listing.
	 */
	public static int email = 2131296431;
	public static int fax = 2131296430;
	public static int address = 2131296434;
	public static int copybelongto = 2131296433;
	public static int appsupport = 2131296432;
	public static int purpose1 = 2131296435;
	public static int purpose2 = 2131296436;
	public static int confirm_install_hint = 2131296437;
	public static int exiting = 2131296440;
	public static int register = 2131296438;
	public static int passwordConfirm = 2131296439;
	public static int attention  = 2131296441;
	public static int delete_all  = 2131296442;
	public static int share_dialog_title = 2131296443;
	/** 暂未登录 ，请先登录 */
	public static int please_login = 2131296444;
	public static int already_login = 2131296445;
	public static int send_sucess = 2131296446;
	public static int send_failed = 2131296447;
	public static int del_pic = 2131296448;
	public static int pic = 2131296449;
	public static int vidio = 2131296450;
	public static int verify_yes = 2131296451;
	public static int verify_no = 2131296452;
	public static int share_loading  = 2131296453;
	public static int login = 2131296454;
	/**注册*/
	public static int enroll = 2131296455;
	public static int goLottery = 2131296456;
	public static int prizeRecords = 2131296457;
	public static int errcode_success = 2131296458;
	public static int errcode_cancel  = 2131296459;
	public static int errcode_deny  = 2131296460;
	public static int errcode_unknown  = 2131296461;
	/**
	 * exit_app, 2131296462, is distinct from exit at 2131296289 and exitApp at 2131296326, and
	 * each spelling names its own value.
	 */
	public static int exit_app = 2131296462;
	public static int press_agin_exit_app = 2131296463;
	public static int version_name = 2131296464;
	public static int no_favourite = 2131296465;
	public static int my_favourite = 2131296466;
	public static int clear_cache = 2131296467;
	public static int choose_clear_cache = 2131296468;
	public static int already_clear_cache = 2131296469;
	public static int add = 2131296471;
	public static int cancle_add = 2131296470;
	public static int weixin_share = 2131296472;
	public static int weixin_friend_share = 2131296473;
	public static int weixin_tip  = 2131296474;
	public static int install_weixin_app = 2131296475;
	public static int no_browser = 2131296476;
	/**
	 * last_page and first_page take 2131296477 and 2131296478, and error closes the class at
	 * 2131296479.
	 */
	public static int last_page  = 2131296477;
	public static int first_page  = 2131296478;

	/**加载错误*/
	public static int error = 2131296479;
}
