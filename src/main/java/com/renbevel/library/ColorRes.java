/*
 * Holds named int identifiers for colors as public static fields that other code reads through the
 * class name, such as ColorRes.white. The fields are not final, so they are not compile-time
 * constants: callers read the current value at run time, any code can reassign one, and none can
 * serve as a switch case label. The class is final and declares no constructor, so it gets an
 * implicit public one, though an instance would carry no state.
 */
package com.renbevel.library;

public final class ColorRes {
/**
 * Values from here through default_line_indicator_unselected_color rise by one per field,
 * 2131361792 to 2131361826, while the two vpi__ theme entries at the end jump to 2131361891 and
 * 2131361892.
 */
public static int sub_textselectorcolor = 2131361792;
public static int white = 2131361793;
public static int black = 2131361794;
public static int unfocused = 2131361795;
public static int pressed = 2131361796;
public static int selected = 2131361797;
public static int focused = 2131361798;
public static int lightgreen = 2131361799;
public static int transparent = 2131361800;
public static int text_num_gray = 2131361801;
public static int dialog_title_blue = 2131361802;
public static int text_gray = 2131361803;
public static int background_color = 2131361804;
public static int line_color = 2131361805;
public static int detail_color = 2131361806;
public static int red = 2131361807;
public static int redoff = 2131361808;
public static int titleColor = 2131361809;
public static int hb_topbg = 2131361810;
public static int vpi__background_holo_dark = 2131361811;
public static int vpi__background_holo_light = 2131361812;
public static int vpi__bright_foreground_holo_dark = 2131361813;
public static int vpi__bright_foreground_holo_light = 2131361814;
public static int vpi__bright_foreground_disabled_holo_dark = 2131361815;
public static int vpi__bright_foreground_disabled_holo_light = 2131361816;
public static int vpi__bright_foreground_inverse_holo_dark = 2131361817;
public static int vpi__bright_foreground_inverse_holo_light = 2131361818;
public static int drop_down_list_header_font_color = 2131361819;
public static int drop_down_list_header_second_font_color = 2131361820;
public static int drop_down_list_footer_font_color = 2131361821;
public static int default_circle_indicator_fill_color = 2131361822;
public static int default_circle_indicator_page_color = 2131361823;
public static int default_circle_indicator_stroke_color = 2131361824;
public static int default_line_indicator_selected_color = 2131361825;
public static int default_line_indicator_unselected_color = 2131361826;
public static int vpi__dark_theme = 2131361891;
public static int vpi__light_theme = 2131361892;
}
