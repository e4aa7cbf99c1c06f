/*
 * Gathers int identifiers for views under the names other code uses to look them up, stored in
 * mutable public static fields of a final class. The values are not constants, so they cannot
 * label switch cases and code that branches on them needs if-else comparisons. A field may share
 * its name with one in another holder yet carry a different value, as back here does with
 * StringRes.back, so a reference must keep the class name with the field.
 */
package com.renbevel.library;

public final class IdRes {

	/**
	 * Declaration order does not follow the values: layout is 2131231119, while the next field,
	 * bottom, is 2131231010, so each entry has to be read by its own value.
	 */
	public static int layout = 2131231119;
	public static int bottom = 2131231010;
	public static int top = 2131231011;
	public static int item_title = 2131231138;
	public static int layout2 = 2131231126;

	
	public static int item_img = 2131231173;

	
	public static int triangle = 2131231008;

	
	public static int layout_buttom = 2131231122;
	public static int tianqi_weather2 = 2131231125;
	/**
	 * The numbered tianqi_weather and tianqi_temp fields do not rise in step with their values,
	 * for example tianqi_temp2 is 2131231124, tianqi_temp3 2131231128 and tianqi_temp1 2131231132,
	 * so no index arithmetic can derive one from another.
	 */
	public static int tianqi_temp2 = 2131231124;
	public static int tianqi_houtian_img = 2131231127;


	
	
	public static int underline = 2131231009;

	
	public static int tianqi_weather3 = 2131231129;
	public static int tianqi_weather1 = 2131231131;
	public static int tianqi_jintian_img = 2131231130;

	
	public static int tianqi_temp3 = 2131231128;
	public static int tianqi_temp1 = 2131231132;
	public static int tianqi_dateandweek = 2131231133;
	public static int tianqi_wind1 = 2131231134;
	public static int tianqi_cityname = 2131231121;

	
	public static int tianqi_mingtian_img = 2131231123;
	public static int paper_name = 2131231255;
	public static int processbar = 2131231106;
	public static int loadingimage = 2131231086;
    public static int personalCenterContainer = 2131231342;
    public static int paper_image = 2131231369;
    public static int welcomeFrame = 2131231377;
    public static int plateName = 2131231352;
    public static int isMagic = 2131231353;
    
    public static int ads_text = 2131231385;
    public static int ads_pic = 2131231384;
    public static int back = 2131230984;
    public static int flashTopLayout = 2131231120;

    public static int favoriteTop = 2131231192;
    public static int favouriteId = 2131231193;
    public static int tagimg = 2131231194;
    public static int favourites_item_title = 2131231195;
    public static int favourites_listcontent_item = 2131231191;
    public static int favourites_item_date = 2131231196;
    public static int delimg = 2131231197;
    public static int item_content = 2131231200;
    public static int favourites_item_paper_name = 2131231199;
    public static int favourites_item_paper_summary = 2131231198;
    public static int item_pages = 2131231201;
    public static int item_magic = 2131231202;
    public static int item_version_id = 2131231203;
    public static int item_headline = 2131231204;
    public static int item_name = 2131231210;
    
    public static int none = 2131231007;

    public static int drop_down_list_footer_progress_bar = 2131231178;
    public static int drop_down_list_footer_button = 2131231179;
    public static int drop_down_list_header_progress_bar = 2131231180;
    public static int drop_down_list_header_default_text_layout = 2131231181;
    public static int drop_down_list_header_image = 2131231182;
    public static int drop_down_list_header_default_text = 2131231183;
    public static int drop_down_list_header_second_text = 2131231184;
}
