/*
 * Keeps int identifiers for drawable images in mutable public static fields that other code looks
 * up by name, such as DrawableRes.arrow. Because the fields are not final, each access reads the
 * value at run time rather than a copy fixed into the caller, and the value can be changed while
 * the program runs.
 */
package com.renbevel.library;

public final class DrawableRes {
	/**
	 * Values are neither contiguous nor in declaration order: translucent_background holds
	 * 2130837823 but is listed before the vpi__ entries at 2130837804 to 2130837810, so an entry's
	 * position says nothing about its value.
	 */
	public static int app_icon = 2130837558;
    public static int arrow = 2130837560;
    public static int back_btn = 2130837563;
    public static int back_off = 2130837564;
    public static int back_on = 2130837565;
    public static int base_tabpager_indicator_selected = 2130837571;
    public static int drop_down_list_arrow = 2130837606;
    
    public static int et_indeicator = 2130837612;

    
    public static int hb_tianqiyubao_top = 2130837645;
    public static int hb_weather_background = 2130837646;

    
    
    public static int ic_magic = 2130837661;

    
    public static int ic_pressed = 2130837666;

    
    public static int loadfailed_image = 2130837692;
    public static int loading_image = 2130837694;
    
    public static int loadwait_image = 2130837695;
    public static int lz_flash_ads_textbg = 2130837697;
    public static int lz_image_loadinglogo = 2130837698;

    
    public static int lz_seekbarbg_bottom_bar = 2130837700;

    
    public static int selector_tabtext = 2130837755;

    
    public static int share_picture = 2130837760;

    
    public static int tab_indicator = 2130837785;
    public static int tag = 2130837786;
    
    public static int translucent_background = 2130837823;


    
    public static int vpi__tab_indicator = 2130837804;

    
    public static int vpi__tab_selected_focused_holo = 2130837805;
    public static int vpi__tab_selected_holo = 2130837806;
    public static int vpi__tab_selected_pressed_holo = 2130837807;
    public static int vpi__tab_unselected_focused_holo = 2130837808;
    public static int vpi__tab_unselected_holo = 2130837809;
    public static int vpi__tab_unselected_pressed_holo = 2130837810;
}
