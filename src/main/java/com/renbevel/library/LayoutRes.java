/*
 * Holds int identifiers for layouts in mutable public static fields, like the sibling holders, so
 * each read fetches the current value and a reassignment anywhere in the program changes what
 * later readers get.
 */
package com.renbevel.library;

public final class LayoutRes {
    public static int activity_loading = 2130903067;
    public static int city_tianqi_detail = 2130903074;
    public static int custom_notification = 2130903082;

    /**下拉刷新**/
    public static int drop_down_list_footer = 2130903090;
    public static int drop_down_list_header = 2130903091;

    public static int favourites_listview_item = 2130903097;
    public static int flash_main_item = 2130903098;

    public static int gridview_item = 2130903102;
    
    public static int main = 2130903116;

    public static int plate_name_list_item = 2130903143;
    
    public static int productcontent = 2130903147;

    public static int setting_center = 2130903154;

    public static int shouye_guanggao = 2130903156;

    public static int welcome_container = 2130903181;

}
