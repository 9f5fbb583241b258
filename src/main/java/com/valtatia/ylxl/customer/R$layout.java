/*
 * Declares int constants, one per named layout entry, with no behaviour, shared state or call
 * order. Unlike the color table, values here rise by exactly one per line in alphabetical name
 * order, from 0x7f040000 to 0x7f0400c2, so the 195 entries hold 195 distinct values. Each is a
 * compile-time constant that Java copies into the classes that read it, so those classes keep
 * whatever number they saw when they were built.
 */
package com.valtatia.ylxl.customer;

/**
 * Every value here has second byte 0x04, which differs from 0x0c in the color table, 0x0a in the
 * integer table and 0x03 in the mipmap table, so no value here equals one in those tables.
 */
public final class R$layout {
  /**
   * Entry 0 of the sequence. Each entry's value is 0x7f040000 plus its zero-based position, so
   * line position and value can be checked against each other.
   */
  public static final int abc_action_bar_title_item=0x7f040000;
  public static final int abc_action_bar_up_container=0x7f040001;
  public static final int abc_action_bar_view_list_nav_layout=0x7f040002;
  public static final int abc_action_menu_item_layout=0x7f040003;
  public static final int abc_action_menu_layout=0x7f040004;
  public static final int abc_action_mode_bar=0x7f040005;
  public static final int abc_action_mode_close_item_material=0x7f040006;
  public static final int abc_activity_chooser_view=0x7f040007;
  public static final int abc_activity_chooser_view_list_item=0x7f040008;
  public static final int abc_alert_dialog_material=0x7f040009;
  public static final int abc_dialog_title_material=0x7f04000a;
  public static final int abc_expanded_menu_layout=0x7f04000b;
  public static final int abc_list_menu_item_checkbox=0x7f04000c;
  public static final int abc_list_menu_item_icon=0x7f04000d;
  public static final int abc_list_menu_item_layout=0x7f04000e;
  public static final int abc_list_menu_item_radio=0x7f04000f;
  public static final int abc_popup_menu_item_layout=0x7f040010;
  public static final int abc_screen_content_include=0x7f040011;
  public static final int abc_screen_simple=0x7f040012;
  public static final int abc_screen_simple_overlay_action_mode=0x7f040013;
  public static final int abc_screen_toolbar=0x7f040014;
  public static final int abc_search_dropdown_item_icons_2line=0x7f040015;
  public static final int abc_search_view=0x7f040016;
  public static final int abc_select_dialog_material=0x7f040017;
  public static final int abc_simple_dropdown_hint=0x7f040018;
  /**
   * Worked check: 25 entries come before this one, and 25 is 0x19, which gives 0x7f040019. In
   * decimal that is 2130968576 + 25 = 2130968601.
   */
  public static final int activity_about=0x7f040019;
  public static final int activity_ask_question=0x7f04001a;
  public static final int activity_center_record=0x7f04001b;
  public static final int activity_datail_of_doctor=0x7f04001c;
  public static final int activity_evaluate=0x7f04001d;
  public static final int activity_evaluate_list_of_doctor=0x7f04001e;
  public static final int activity_find_consult=0x7f04001f;
  public static final int activity_finddoc=0x7f040020;
  public static final int activity_forget=0x7f040021;
  public static final int activity_gesture_edit=0x7f040022;
  public static final int activity_gesture_verify=0x7f040023;
  public static final int activity_guide=0x7f040024;
  public static final int activity_hxchat=0x7f040025;
  public static final int activity_knowledge=0x7f040026;
  public static final int activity_login=0x7f040027;
  public static final int activity_main=0x7f040028;
  public static final int activity_modify=0x7f040029;
  public static final int activity_modity_record=0x7f04002a;
  public static final int activity_my_fellow_list=0x7f04002b;
  public static final int activity_my_order_list=0x7f04002c;
  public static final int activity_my_record=0x7f04002d;
  public static final int activity_my_record_test_center=0x7f04002e;
  public static final int activity_payfor_product=0x7f04002f;
  public static final int activity_payfor_success=0x7f040030;
  public static final int activity_private_manage=0x7f040031;
  public static final int activity_product_info=0x7f040032;
  /**
   * activity_qwcp_select_answer at 0x7f040033 and activity_reservation at 0x7f040034 hold adjacent
   * values because no listed name sorts between them.
   */
  public static final int activity_qwcp_select_answer=0x7f040033;
  public static final int activity_reservation=0x7f040034;
  public static final int activity_resume_of_doctor=0x7f040035;
  public static final int activity_resume_of_specialist=0x7f040036;
  public static final int activity_scale_list=0x7f040037;
  public static final int activity_scale_result=0x7f040038;
  public static final int activity_scale_start=0x7f040039;
  public static final int activity_scale_test=0x7f04003a;
  public static final int activity_select_coupon=0x7f04003b;
  public static final int activity_select_symptom=0x7f04003c;
  public static final int activity_service_record=0x7f04003d;
  public static final int activity_setting=0x7f04003e;
  public static final int activity_setting_gesture=0x7f04003f;
  public static final int activity_show_big_image=0x7f040040;
  public static final int activity_show_coupon=0x7f040041;
  public static final int activity_sightworthy=0x7f040042;
  public static final int activity_sightworthy_history=0x7f040043;
  public static final int activity_signup=0x7f040044;
  public static final int activity_specialist=0x7f040045;
  public static final int activity_splash=0x7f040046;
  public static final int activity_suggest=0x7f040047;
  public static final int activity_test=0x7f040048;
  public static final int activity_test_center_main=0x7f040049;
  public static final int activity_test_qwcp_list=0x7f04004a;
  public static final int activity_test_qwcp_show_answer=0x7f04004b;
  public static final int activity_test_result=0x7f04004c;
  public static final int activity_test_splash=0x7f04004d;
  public static final int activity_typedoc=0x7f04004e;
  public static final int activity_web=0x7f04004f;
  public static final int activity_xieyi=0x7f040050;
  /**
   * Sits at 0x7f040051, position 81. Because values follow name order, adding a name that sorts
   * earlier and renumbering to keep the pattern would move this entry to 0x7f040052, the value
   * cube_ptr_classic_default_header holds now, and every later entry would shift the same way.
   */
  public static final int alert_dialog=0x7f040051;
  public static final int cube_ptr_classic_default_header=0x7f040052;
  public static final int cube_ptr_simple_loading=0x7f040053;
  public static final int dialog_ask_question_listview=0x7f040054;
  public static final int dialog_progress=0x7f040055;
  public static final int dialog_question_type_selector=0x7f040056;
  public static final int dialog_wheel_date=0x7f040057;
  public static final int dialog_wheel_item=0x7f040058;
  public static final int expression_gridview=0x7f040059;
  /**
   * The fragment_ entries take twelve consecutive values, 0x7f04005a through 0x7f040065, between
   * expression_gridview and image_grid_fragment.
   */
  public static final int fragment_center=0x7f04005a;
  public static final int fragment_coupon_listview=0x7f04005b;
  public static final int fragment_find_consult_by_category=0x7f04005c;
  public static final int fragment_finddoc=0x7f04005d;
  public static final int fragment_freeask_v3_0=0x7f04005e;
  public static final int fragment_my_ask_item=0x7f04005f;
  public static final int fragment_my_order_list=0x7f040060;
  public static final int fragment_myask=0x7f040061;
  public static final int fragment_service_record_list=0x7f040062;
  public static final int fragment_sightworthy_history=0x7f040063;
  public static final int fragment_sightworthy_newest=0x7f040064;
  public static final int fragment_test_pager=0x7f040065;
  public static final int image_grid_fragment=0x7f040066;
  public static final int item_conditionlist=0x7f040067;
  public static final int item_docinfolist=0x7f040068;
  public static final int item_find_consult=0x7f040069;
  /**
   * Names are ordered by character, not by number: item_my_ask_question12 sorts before
   * item_my_ask_question3 because '1' comes before '3'. So this entry holds 0x7f04006a and the
   * next holds 0x7f04006b.
   */
  public static final int item_my_ask_question12=0x7f04006a;
  public static final int item_my_ask_question3=0x7f04006b;
  /**
   * A name that extends another sorts right after it, so this _head entry follows
   * item_my_ask_question3 at the next value, 0x7f04006c.
   */
  public static final int item_my_ask_question3_head=0x7f04006c;
  public static final int item_myask_free=0x7f04006d;
  public static final int item_myask_pay=0x7f04006e;
  public static final int item_recommendlist=0x7f04006f;
  public static final int item_scale_list=0x7f040070;
  public static final int item_select_symptom=0x7f040071;
  public static final int item_testanswer=0x7f040072;
  public static final int item_testscale=0x7f040073;
  public static final int item_typedoclist=0x7f040074;
  public static final int item_view_filter_symptom_and_sort=0x7f040075;
  public static final int myscale_brief_head=0x7f040076;
  public static final int myscale_scale_row=0x7f040077;
  public static final int notification_media_action=0x7f040078;
  public static final int notification_media_cancel_action=0x7f040079;
  public static final int notification_template_big_media=0x7f04007a;
  public static final int notification_template_big_media_narrow=0x7f04007b;
  public static final int notification_template_lines=0x7f04007c;
  public static final int notification_template_media=0x7f04007d;
  public static final int notification_template_part_chronometer=0x7f04007e;
  public static final int notification_template_part_time=0x7f04007f;
  /**
   * The four record_row_ entries take 0x7f040080 to 0x7f040083, and record_row_uer_info sorts
   * after record_row_title because 'u' comes after 't'.
   */
  public static final int record_row_switch=0x7f040080;
  public static final int record_row_test_record=0x7f040081;
  public static final int record_row_title=0x7f040082;
  public static final int record_row_uer_info=0x7f040083;
  public static final int refresh_footer=0x7f040084;
  public static final int refresh_header=0x7f040085;
  /**
   * The row_ entries fill 0x7f040086 to 0x7f04008d. row_receiver_hint_textview sits after the
   * received forms because "receiver" sorts after "received_" ('r' follows 'd'), and the sent
   * forms come last.
   */
  public static final int row_expression=0x7f040086;
  public static final int row_received_message=0x7f040087;
  public static final int row_received_picture=0x7f040088;
  public static final int row_received_voice=0x7f040089;
  public static final int row_receiver_hint_textview=0x7f04008a;
  public static final int row_sent_message=0x7f04008b;
  public static final int row_sent_picture=0x7f04008c;
  public static final int row_sent_voice=0x7f04008d;
  public static final int select_dialog_item_material=0x7f04008e;
  public static final int select_dialog_multichoice_material=0x7f04008f;
  public static final int select_dialog_singlechoice_material=0x7f040090;
  public static final int support_simple_spinner_dropdown_item=0x7f040091;
  public static final int view_ask_question_dialog_textview=0x7f040092;
  public static final int view_chat_consult_detail=0x7f040093;
  public static final int view_chat_menu=0x7f040094;
  public static final int view_datail_of_doctor_adapter_item=0x7f040095;
  public static final int view_datail_of_doctor_bottom_textview=0x7f040096;
  /**
   * view_empty_textview at 0x7f040097 comes before view_emtpy_image at 0x7f040098 because 'p'
   * sorts before 't'.
   */
  public static final int view_empty_textview=0x7f040097;
  public static final int view_emtpy_image=0x7f040098;
  public static final int view_filter_other=0x7f040099;
  public static final int view_filter_sort=0x7f04009a;
  public static final int view_filter_symptom=0x7f04009b;
  public static final int view_float_disconnection=0x7f04009c;
  public static final int view_fragment_find_counsult_by_category_item=0x7f04009d;
  public static final int view_fragment_sightworthy_history_list_item=0x7f04009e;
  public static final int view_fragment_test_head_banner=0x7f04009f;
  public static final int view_guide_last_item=0x7f0400a0;
  public static final int view_my_fellow_list_adapter_item=0x7f0400a1;
  public static final int view_my_order_list_adapter_item=0x7f0400a2;
  public static final int view_myask_no_using_head=0x7f0400a3;
  public static final int view_myask_no_using_item=0x7f0400a4;
  public static final int view_payfor_coupon=0x7f0400a5;
  public static final int view_payfor_coupon2=0x7f0400a6;
  public static final int view_payfor_product_way=0x7f0400a7;
  public static final int view_qwcp_show_answer_item_head=0x7f0400a8;
  public static final int view_qwcp_show_answer_item_other=0x7f0400a9;
  public static final int view_resume_consult_product_item=0x7f0400aa;
  public static final int view_resume_of_doctor_adept=0x7f0400ab;
  public static final int view_resume_of_doctor_evaluate=0x7f0400ac;
  public static final int view_resume_of_doctor_evaluate_item=0x7f0400ad;
  public static final int view_resume_of_doctor_evaluate_item_tag_textview=0x7f0400ae;
  public static final int view_service_record_srys_dhzx_item=0x7f0400af;
  public static final int view_service_record_xxyy_item=0x7f0400b0;
  public static final int view_show_select_coupon_item=0x7f0400b1;
  public static final int view_specialist_head=0x7f0400b2;
  public static final int view_specialist_item=0x7f0400b3;
  public static final int view_test_center_item_line=0x7f0400b4;
  public static final int view_test_qwcp_list_item=0x7f0400b5;
  public static final int view_test_qwcp_select_option_item=0x7f0400b6;
  /**
   * From here the widget_ entries take twelve values, 0x7f0400b7 to 0x7f0400c2, and end the table.
   */
  public static final int widget_allhead=0x7f0400b7;
  public static final int widget_center_item=0x7f0400b8;
  public static final int widget_custom_dialog=0x7f0400b9;
  public static final int widget_docsearchcondition=0x7f0400ba;
  public static final int widget_hxchat_bottom=0x7f0400bb;
  public static final int widget_leftdrawtextview=0x7f0400bc;
  public static final int widget_loadingdialog=0x7f0400bd;
  public static final int widget_neterror=0x7f0400be;
  public static final int widget_pulltore_footer=0x7f0400bf;
  public static final int widget_radio_btn_test=0x7f0400c0;
  public static final int widget_sunshine_level=0x7f0400c1;
  /**
   * Last line and largest value: position 194 is 0xc2, so the next value not used in this table is
   * 0x7f0400c3. Reusing any listed value would make two names compare equal as ints.
   */
  public static final int widget_testunit=0x7f0400c2;
}
