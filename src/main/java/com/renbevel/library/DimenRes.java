/*
 * Maps dimension names to int identifiers kept in mutable public static fields and read as
 * DimenRes.ten and the like. As with the other holders here, these are not constants, so every
 * access reads the current value and a reassignment anywhere is seen by later reads.
 */
package com.renbevel.library;

public final class DimenRes {
    /**
     * Each field holds an identifier, not a size, and the values climb by one in declaration order
     * from 2131165189 here to 2131165220 for default_line_indicator_stroke_width, so an entry
     * inserted mid-list would break that run.
     */
    public static int zero = 2131165189;
    public static int one = 2131165190;
    public static int five = 2131165191;
    public static int eight = 2131165192;
    public static int ten = 2131165193;
    public static int twelve = 2131165194;
    public static int fourth = 2131165195;
    public static int fiftenth = 2131165196;
    public static int sixtenth = 2131165197;
    public static int eightenth = 2131165198;
    public static int twenty = 2131165199;
    public static int twenty_four = 2131165200;
    public static int twenty_five = 2131165201;
    public static int thirty = 2131165202;
    public static int thirty_five = 2131165203;
    public static int thirty_six = 2131165204;
    public static int forty = 2131165205;
    public static int forty_five = 2131165206;
    public static int forty_eight = 2131165207;
    public static int fifty = 2131165208;
    public static int fifty_five = 2131165209;
    public static int sixty = 2131165210;
    public static int two_hundred_seventy = 2131165211;
    public static int hundred = 2131165212;
    public static int three_hundred_twenty = 2131165213;
    public static int one_hundred_thirty = 2131165214;
    public static int one_hundred_fifty = 2131165215;
    public static int default_circle_indicator_radius = 2131165216;
    public static int default_circle_indicator_stroke_width = 2131165217;
    public static int default_line_indicator_line_width = 2131165218;
    public static int default_line_indicator_gap_width = 2131165219;
    public static int default_line_indicator_stroke_width = 2131165220;
}
