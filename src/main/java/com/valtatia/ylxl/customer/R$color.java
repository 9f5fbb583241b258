/*
 * Declares a fixed table of int constants, one per named color entry, and does nothing else. Each
 * value is a compile-time constant, so Java copies the number into any class that reads it, and a
 * class built earlier keeps the old number until it is rebuilt. The values fill 0x7f0c0000 through
 * 0x7f0c008d with no gap and no repeat, but the names are listed alphabetically, so name order and
 * value order differ here. Nothing reads or writes shared state, and no call order applies.
 */
package com.valtatia.ylxl.customer;

/**
 * Holds only static constants, but Java still supplies a default public constructor, and an
 * instance would carry no state.
 */
public final class R$color {
  /**
   * First of a run of seventeen entries numbered 0x7f0c007d to 0x7f0c008d that sits above the main
   * run. Members of this run are scattered through the alphabetical listing, so an entry's value
   * cannot be read off its position.
   */
  public static final int abc_background_cache_hint_selector_material_dark=0x7f0c007d;
  public static final int abc_background_cache_hint_selector_material_light=0x7f0c007e;
  /**
   * Opens the main run at 0x7f0c0000 although it is third by name. The main run climbs by one per
   * line in listing order, skips entries of the higher run, and ends with the last line at
   * 0x7f0c007c.
   */
  public static final int abc_input_method_navigation_guard=0x7f0c0000;
  public static final int abc_primary_text_disable_only_material_dark=0x7f0c007f;
  public static final int abc_primary_text_disable_only_material_light=0x7f0c0080;
  public static final int abc_primary_text_material_dark=0x7f0c0081;
  public static final int abc_primary_text_material_light=0x7f0c0082;
  public static final int abc_search_url_text=0x7f0c0083;
  public static final int abc_search_url_text_normal=0x7f0c0001;
  public static final int abc_search_url_text_pressed=0x7f0c0002;
  public static final int abc_search_url_text_selected=0x7f0c0003;
  public static final int abc_secondary_text_material_dark=0x7f0c0084;
  public static final int abc_secondary_text_material_light=0x7f0c0085;
  /**
   * The main run gives abc_input_method_navigation_guard 0x0000 and abc_search_url_text_normal,
   * _pressed and _selected 0x0001 to 0x0003, so this entry lands on 0x0004. The
   * abc_search_url_text entry itself belongs to the higher run at 0x0083.
   */
  public static final int accent_material_dark=0x7f0c0004;
  public static final int accent_material_light=0x7f0c0005;
  public static final int all_background=0x7f0c0006;
  public static final int background_floating_material_dark=0x7f0c0007;
  public static final int background_floating_material_light=0x7f0c0008;
  public static final int background_material_dark=0x7f0c0009;
  public static final int background_material_light=0x7f0c000a;
  /**
   * In decimal 0x7f0c000b is 2131492875, since 0x7f0c0000 is 2131492864, plus 11. The high byte
   * 0x7f keeps the sign bit clear, so every value in the table is a positive int.
   */
  public static final int black=0x7f0c000b;
  public static final int black_deep=0x7f0c000c;
  public static final int bottom_bar_normal_bg=0x7f0c000d;
  public static final int bottom_text_color_normal=0x7f0c000e;
  public static final int bright_foreground_disabled_material_dark=0x7f0c000f;
  public static final int bright_foreground_disabled_material_light=0x7f0c0010;
  public static final int bright_foreground_inverse_material_dark=0x7f0c0011;
  public static final int bright_foreground_inverse_material_light=0x7f0c0012;
  public static final int bright_foreground_material_dark=0x7f0c0013;
  public static final int bright_foreground_material_light=0x7f0c0014;
  public static final int btn_blue_normal=0x7f0c0015;
  public static final int btn_blue_pressed=0x7f0c0016;
  public static final int btn_gray_normal=0x7f0c0017;
  public static final int btn_gray_pressed=0x7f0c0018;
  public static final int btn_gray_pressed_status=0x7f0c0019;
  public static final int btn_green_noraml=0x7f0c001a;
  public static final int btn_green_pressed=0x7f0c001b;
  public static final int btn_login_normal=0x7f0c001c;
  public static final int btn_login_pressed=0x7f0c001d;
  public static final int btn_logout_normal=0x7f0c001e;
  public static final int btn_logout_pressed=0x7f0c001f;
  public static final int btn_pressed_green_solid=0x7f0c0020;
  public static final int btn_register_normal=0x7f0c0021;
  public static final int btn_register_pressed=0x7f0c0022;
  public static final int btn_white_normal=0x7f0c0023;
  public static final int btn_white_pressed=0x7f0c0024;
  public static final int button_material_dark=0x7f0c0025;
  public static final int button_material_light=0x7f0c0026;
  public static final int centerfragment_head_textcolor=0x7f0c0027;
  /**
   * Belongs to the higher run at 0x7f0c0086, while both alphabetical neighbours belong to the main
   * run at 0x7f0c0027 and 0x7f0c0028, which shows how the two runs interleave.
   */
  public static final int centerfragment_login_color=0x7f0c0086;
  public static final int centeritem_n=0x7f0c0028;
  public static final int centeritem_s=0x7f0c0029;
  public static final int common_bg=0x7f0c002a;
  public static final int common_bottom_bar_normal_bg=0x7f0c002b;
  public static final int common_bottom_bar_selected_bg=0x7f0c002c;
  public static final int common_botton_bar_blue=0x7f0c002d;
  public static final int common_top_bar_blue=0x7f0c002e;
  public static final int coral=0x7f0c002f;
  public static final int darkgrey_dialog=0x7f0c0030;
  public static final int dim_foreground_disabled_material_dark=0x7f0c0031;
  public static final int dim_foreground_disabled_material_light=0x7f0c0032;
  public static final int dim_foreground_material_dark=0x7f0c0033;
  public static final int dim_foreground_material_light=0x7f0c0034;
  public static final int divider_line=0x7f0c0035;
  public static final int divider_list=0x7f0c0036;
  public static final int error_item_color=0x7f0c0037;
  public static final int evaluate_option_n=0x7f0c0038;
  public static final int evaluate_option_y=0x7f0c0039;
  public static final int finddoc_condition_left_line=0x7f0c003a;
  /**
   * Also from the higher run, at 0x7f0c0087. The main run steps across it from
   * finddoc_condition_left_line at 0x7f0c003a to finddoc_condition_text_n at 0x7f0c003b.
   */
  public static final int finddoc_condition_text_color=0x7f0c0087;
  public static final int finddoc_condition_text_n=0x7f0c003b;
  public static final int finddoc_condition_text_s=0x7f0c003c;
  public static final int forget_item_hintcolor=0x7f0c003d;
  public static final int forget_item_tagcolor=0x7f0c003e;
  public static final int forget_item_textcolor=0x7f0c003f;
  public static final int forget_line=0x7f0c0040;
  public static final int gray_normal=0x7f0c0041;
  public static final int gray_pressed=0x7f0c0042;
  public static final int grey=0x7f0c0043;
  public static final int grid_state_focused=0x7f0c0044;
  public static final int grid_state_pressed=0x7f0c0045;
  public static final int highlighted_text_material_dark=0x7f0c0046;
  public static final int highlighted_text_material_light=0x7f0c0047;
  public static final int hint_foreground_material_dark=0x7f0c0048;
  public static final int hint_foreground_material_light=0x7f0c0049;
  public static final int itemMyaskQuestion_typeBack_srys=0x7f0c004a;
  public static final int itemMyaskQuestion_typeBack_tuzx=0x7f0c004b;
  public static final int link_text_material_dark=0x7f0c004c;
  public static final int link_text_material_light=0x7f0c004d;
  public static final int list_item_n=0x7f0c004e;
  public static final int list_item_s=0x7f0c004f;
  public static final int login_forget_textcolor=0x7f0c0050;
  public static final int login_item_hintcolor=0x7f0c0051;
  public static final int login_item_textcolor=0x7f0c0052;
  public static final int material_blue_grey_800=0x7f0c0053;
  public static final int material_blue_grey_900=0x7f0c0054;
  public static final int material_blue_grey_950=0x7f0c0055;
  public static final int material_deep_teal_200=0x7f0c0056;
  public static final int material_deep_teal_500=0x7f0c0057;
  public static final int middel_title_text=0x7f0c0058;
  public static final int modify_item_background=0x7f0c0059;
  public static final int modify_item_hintcolor=0x7f0c005a;
  public static final int modify_item_textcolor=0x7f0c005b;
  public static final int more_grey=0x7f0c005c;
  public static final int myask_btn_color=0x7f0c0088;
  public static final int primary_dark_material_dark=0x7f0c005d;
  public static final int primary_dark_material_light=0x7f0c005e;
  public static final int primary_material_dark=0x7f0c005f;
  public static final int primary_material_light=0x7f0c0060;
  public static final int primary_text_default_material_dark=0x7f0c0061;
  public static final int primary_text_default_material_light=0x7f0c0062;
  public static final int primary_text_disabled_material_dark=0x7f0c0063;
  public static final int primary_text_disabled_material_light=0x7f0c0064;
  public static final int ripple_material_dark=0x7f0c0065;
  public static final int ripple_material_light=0x7f0c0066;
  public static final int secondary_text_default_material_dark=0x7f0c0067;
  public static final int secondary_text_default_material_light=0x7f0c0068;
  public static final int secondary_text_disabled_material_dark=0x7f0c0069;
  public static final int secondary_text_disabled_material_light=0x7f0c006a;
  /**
   * This entry and the next take 0x7f0c0089 and 0x7f0c008a from the higher run. The main run
   * passes straight from secondary_text_disabled_material_light at 0x7f0c006a to
   * signup_item_hintcolor at 0x7f0c006b.
   */
  public static final int selector_color_find_doc_filter_other_btn_text=0x7f0c0089;
  public static final int selector_filter_symptom_and_sort_text_color=0x7f0c008a;
  public static final int signup_item_hintcolor=0x7f0c006b;
  public static final int signup_item_tagcolor=0x7f0c006c;
  public static final int signup_item_textcolor=0x7f0c006d;
  public static final int signup_line=0x7f0c006e;
  public static final int switch_thumb_disabled_material_dark=0x7f0c006f;
  public static final int switch_thumb_disabled_material_light=0x7f0c0070;
  public static final int switch_thumb_material_dark=0x7f0c008b;
  public static final int switch_thumb_material_light=0x7f0c008c;
  public static final int switch_thumb_normal_material_dark=0x7f0c0071;
  public static final int switch_thumb_normal_material_light=0x7f0c0072;
  /**
   * Holds 0x7f0c008d, the largest value in the table, though it is not the last name, because the
   * highest value comes from the higher run and the last line from the main run.
   */
  public static final int tabmain_text_color=0x7f0c008d;
  public static final int testresult_item_bg=0x7f0c0073;
  public static final int testresult_item_line=0x7f0c0074;
  public static final int testresult_textcolor=0x7f0c0075;
  public static final int top_bar_normal_bg=0x7f0c0076;
  public static final int translucence=0x7f0c0077;
  public static final int transparency=0x7f0c0078;
  public static final int voip_interface_text_color=0x7f0c0079;
  public static final int white=0x7f0c007a;
  public static final int widget_allhead_content_righttextcolor=0x7f0c007b;
  /**
   * Last line and top of the main run at 0x7f0c007c. Value 0x7f0c008e is the first the table does
   * not already use, while reusing any listed value would make two names equal ints that no
   * comparison could tell apart.
   */
  public static final int widget_allhead_content_textcolor=0x7f0c007c;
}
