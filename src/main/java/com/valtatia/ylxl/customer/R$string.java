/*
 * Maps 515 string resource names to the int IDs Android uses to look those strings up, as public
 * static final int constants in one final class with no methods and no other state, so no order of
 * calls applies. Every value shares the 0x7f06 prefix of Android's package-type-entry layout and
 * carries its entry index in the low 16 bits. Together the fields fill every index from 0 through
 * 514 exactly once. The first nineteen fields hold indexes 0 to 18 in a shuffled order; from
 * about_content on, each field's index is one more than the field listed before it.
 */
package com.valtatia.ylxl.customer;

/**
 * Each field is a constant variable in Java terms, so its value is inlined into any class that
 * reads it. Renaming a field makes such readers fail to build. Changing a number leaves
 * already-built readers holding the old value until they are rebuilt too.
 */
public final class R$string {
    /**
     * Fields are listed in character-code order of their names, so this uppercase name and the
     * next come before every lowercase one. Their indexes, 0x0d and 0x0e, sit between the two
     * blocks of abc_ entries rather than at the front.
     */
    public static final int Download_the_pictures = 0x7f06000d;
    public static final int Download_the_pictures_new = 0x7f06000e;
    /**
     * Thirteen of the seventeen abc_ fields take indexes 0x00 through 0x0c, and that sequence does
     * not follow name order. This one is 0x00, while the abc_action_bar_home_description_format
     * field just below is 0x0f. Swapping two values makes each name fetch the other's string.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    /**
     * The four abc_ fields outside the low block are this one, the subtitle format below,
     * abc_search_hint and abc_toolbar_collapse_description. In list order they hold 0x0f, 0x10,
     * 0x11 and 0x12, so a value in this leading group cannot be inferred from its neighbors.
     */
    public static final int abc_action_bar_home_description_format = 0x7f06000f;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060010;
    public static final int abc_action_bar_up_description = 0x7f060001;
    public static final int abc_action_menu_overflow_description = 0x7f060002;
    public static final int abc_action_mode_done = 0x7f060003;
    public static final int abc_activity_chooser_view_see_all = 0x7f060004;
    public static final int abc_activitychooserview_choose_application = 0x7f060005;
    /**
     * abc_search_hint takes 0x11 although it is listed before the five abc_searchview_ fields,
     * which hold 0x06 through 0x0a.
     */
    public static final int abc_search_hint = 0x7f060011;
    public static final int abc_searchview_description_clear = 0x7f060006;
    public static final int abc_searchview_description_query = 0x7f060007;
    public static final int abc_searchview_description_search = 0x7f060008;
    public static final int abc_searchview_description_submit = 0x7f060009;
    public static final int abc_searchview_description_voice = 0x7f06000a;
    public static final int abc_shareactionprovider_share_with = 0x7f06000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f06000c;
    /**
     * At 0x12, or 18, this is the last of the leading nineteen fields. Together they use indexes 0
     * through 18 with no gaps and no repeats.
     */
    public static final int abc_toolbar_collapse_description = 0x7f060012;
    /**
     * From here to the end the index rises by exactly one per field in list order. This field is
     * 0x13, or 19, the next is 0x14, and the run ends at 0x202, or 514, on zi_xun_wen_da.
     */
    public static final int about_content = 0x7f060013;
    public static final int about_head = 0x7f060014;
    public static final int about_version = 0x7f060015;
    public static final int add_fellow = 0x7f060016;
    public static final int add_record = 0x7f060017;
    public static final int adept = 0x7f060018;
    /**
     * age_ (0x19) and age_not_null (0x1a) are separate IDs. A trailing underscore makes a distinct
     * name, so age_ must be referenced by its exact spelling.
     */
    public static final int age_ = 0x7f060019;
    public static final int age_not_null = 0x7f06001a;
    public static final int all_evaluate = 0x7f06001b;
    public static final int app_name = 0x7f06001c;
    public static final int ask = 0x7f06001d;
    /**
     * ask_category is 0x1e and ask_category_ is 0x1f. Because the names differ only by the final
     * underscore, a slip between them still compiles but selects the neighboring string.
     */
    public static final int ask_category = 0x7f06001e;
    public static final int ask_category_ = 0x7f06001f;
    public static final int ask_now = 0x7f060020;
    public static final int ask_question = 0x7f060021;
    public static final int attach_file = 0x7f060022;
    public static final int attach_location = 0x7f060023;
    public static final int attach_picture = 0x7f060024;
    public static final int attach_smile = 0x7f060025;
    public static final int attach_take_pic = 0x7f060026;
    public static final int attach_voice_call = 0x7f060027;
    public static final int back = 0x7f060028;
    public static final int back_report_consult = 0x7f060029;
    public static final int base_info = 0x7f06002a;
    public static final int birthday = 0x7f06002b;
    public static final int blacklist_plase_call = 0x7f06002c;
    /**
     * bukeyongdaijinquan at 0x2d sorts by its characters like any other field, between
     * blacklist_plase_call (0x2c) and but_try (0x2e).
     */
    public static final int bukeyongdaijinquan = 0x7f06002d;
    public static final int but_try = 0x7f06002e;
    public static final int button_add = 0x7f06002f;
    public static final int button_cancel = 0x7f060030;
    public static final int button_logout = 0x7f060031;
    public static final int button_pushtotalk = 0x7f060032;
    public static final int button_save = 0x7f060033;
    public static final int button_search = 0x7f060034;
    public static final int button_send = 0x7f060035;
    public static final int buy = 0x7f060036;
    public static final int call_admin = 0x7f060037;
    public static final int cancel = 0x7f060038;
    public static final int cancel_fellow = 0x7f060039;
    public static final int cancel_success = 0x7f06003a;
    public static final int cannot_evaluate = 0x7f06003b;
    public static final int cannot_try = 0x7f06003c;
    public static final int category = 0x7f06003d;
    /**
     * ce_ping_jie_du (0x3e) comes before every centerfragment_ name because '_' (0x5F) sorts below
     * 'n' at the third character.
     */
    public static final int ce_ping_jie_du = 0x7f06003e;
    /**
     * The centerfragment_ fields form one run of twenty-five consecutive IDs, from 0x3f here to
     * 0x57 for centerfragment_userid. Within the run, the two DND names sort before
     * centerfragment_about because uppercase 'D' precedes lowercase 'a' in character code.
     */
    public static final int centerfragment_DND = 0x7f06003f;
    public static final int centerfragment_DND_text = 0x7f060040;
    public static final int centerfragment_about = 0x7f060041;
    public static final int centerfragment_btn_login = 0x7f060042;
    public static final int centerfragment_call = 0x7f060043;
    public static final int centerfragment_cancel = 0x7f060044;
    public static final int centerfragment_clean = 0x7f060045;
    public static final int centerfragment_exit = 0x7f060046;
    public static final int centerfragment_exit_cancel = 0x7f060047;
    public static final int centerfragment_exit_content = 0x7f060048;
    public static final int centerfragment_exit_ok = 0x7f060049;
    public static final int centerfragment_head = 0x7f06004a;
    public static final int centerfragment_modify = 0x7f06004b;
    public static final int centerfragment_myfollow = 0x7f06004c;
    public static final int centerfragment_myorder = 0x7f06004d;
    public static final int centerfragment_phone = 0x7f06004e;
    public static final int centerfragment_phonenum = 0x7f06004f;
    public static final int centerfragment_priavteMange = 0x7f060050;
    public static final int centerfragment_record = 0x7f060051;
    public static final int centerfragment_setting = 0x7f060052;
    public static final int centerfragment_signout = 0x7f060053;
    public static final int centerfragment_suggest = 0x7f060054;
    public static final int centerfragment_unlogin = 0x7f060055;
    public static final int centerfragment_update = 0x7f060056;
    public static final int centerfragment_userid = 0x7f060057;
    public static final int certified_info = 0x7f060058;
    public static final int certified_info2 = 0x7f060059;
    public static final int cha_kan_xiang_qing = 0x7f06005a;
    public static final int changeAConsult = 0x7f06005b;
    /**
     * Worked layout example for char_money, 0x7f06005c: the top byte is 0x7f and the next is 0x06,
     * the same as every field. That leaves 0x005c, or 92, as its index, one more than
     * changeAConsult at 0x5b, which sorts first because 'n' precedes 'r'.
     */
    public static final int char_money = 0x7f06005c;
    public static final int clear_options = 0x7f06005d;
    public static final int clear_records = 0x7f06005e;
    public static final int close_by_consule = 0x7f06005f;
    public static final int close_qustion = 0x7f060060;
    public static final int close_qustion_no_evaluate = 0x7f060061;
    public static final int coming_soon = 0x7f060062;
    public static final int commit = 0x7f060063;
    public static final int commit_change_remind = 0x7f060064;
    public static final int commit_evaluate_remind = 0x7f060065;
    public static final int commit_fail = 0x7f060066;
    public static final int commit_report_consult = 0x7f060067;
    public static final int commit_success = 0x7f060068;
    public static final int committing = 0x7f060069;
    public static final int confirm_forward_to = 0x7f06006a;
    public static final int confirm_resend = 0x7f06006b;
    public static final int connect_conflict = 0x7f06006c;
    public static final int connect_failuer_toast = 0x7f06006d;
    public static final int consult = 0x7f06006e;
    public static final int consult_helpful = 0x7f06006f;
    public static final int consult_servier = 0x7f060070;
    public static final int continue_use = 0x7f060071;
    public static final int copy = 0x7f060072;
    public static final int copy_message = 0x7f060073;
    public static final int coupon = 0x7f060074;
    /**
     * The eleven cube_ptr_ fields run from 0x75 to 0x7f. cube_ptr_seconds_ago ends in 0x7f only
     * because it is index 127. Its low byte has no link to the identical 0x7f package byte at the
     * top.
     */
    public static final int cube_ptr_hours_ago = 0x7f060075;
    public static final int cube_ptr_just = 0x7f060076;
    public static final int cube_ptr_last_update = 0x7f060077;
    public static final int cube_ptr_minutes_ago = 0x7f060078;
    public static final int cube_ptr_pull_down = 0x7f060079;
    public static final int cube_ptr_pull_down_to_refresh = 0x7f06007a;
    public static final int cube_ptr_refresh_complete = 0x7f06007b;
    public static final int cube_ptr_refresh_nomore = 0x7f06007c;
    public static final int cube_ptr_refreshing = 0x7f06007d;
    public static final int cube_ptr_release_to_refresh = 0x7f06007e;
    public static final int cube_ptr_seconds_ago = 0x7f06007f;
    /**
     * date_not_null is 0x80, or 128, one past cube_ptr_seconds_ago. Nothing resets or pads at that
     * boundary, since the index is a full 16-bit field and 514 stays far below its limit of 65535.
     */
    public static final int date_not_null = 0x7f060080;
    public static final int day = 0x7f060081;
    public static final int default_question_data = 0x7f060082;
    public static final int delete = 0x7f060083;
    public static final int delete_message = 0x7f060084;
    public static final int delete_video = 0x7f060085;
    public static final int delete_voice = 0x7f060086;
    public static final int dian_hua_yu_yue_ti_shi = 0x7f060087;
    public static final int dian_hua_zi_xun = 0x7f060088;
    public static final int disconnection = 0x7f060089;
    public static final int doctor = 0x7f06008a;
    public static final int dscription_length_short = 0x7f06008b;
    public static final int dscription_length_too = 0x7f06008c;
    public static final int dscription_not_null = 0x7f06008d;
    public static final int empty_answer = 0x7f06008e;
    public static final int empty_birth = 0x7f06008f;
    public static final int empty_consult = 0x7f060090;
    public static final int empty_coupon = 0x7f060091;
    public static final int empty_coupon_usable = 0x7f060092;
    public static final int empty_evaluate = 0x7f060093;
    public static final int empty_order = 0x7f060094;
    public static final int empty_result = 0x7f060095;
    public static final int empty_sex = 0x7f060096;
    public static final int enable_gesture_password = 0x7f060097;
    /**
     * The twenty-one error_ fields span 0x98 to 0xac. Because '_' (0x5F) sorts below every
     * lowercase letter, error_no_code through error_no_suggest (0x9b to 0xa1) precede error_nonet
     * (0xa2), which in turn precedes error_not_login (0xa3).
     */
    public static final int error_list_empt = 0x7f060098;
    /**
     * error_login is 0x99, loading_login is 0x115 and success_login is 0x1a3. Names sharing a
     * suffix get unrelated numbers, so each status message must use the constant with its own
     * prefix.
     */
    public static final int error_login = 0x7f060099;
    public static final int error_modify = 0x7f06009a;
    public static final int error_no_code = 0x7f06009b;
    public static final int error_no_newpsd = 0x7f06009c;
    public static final int error_no_oldpsd = 0x7f06009d;
    public static final int error_no_phone = 0x7f06009e;
    public static final int error_no_psd = 0x7f06009f;
    public static final int error_no_searchword = 0x7f0600a0;
    public static final int error_no_suggest = 0x7f0600a1;
    public static final int error_nonet = 0x7f0600a2;
    public static final int error_not_login = 0x7f0600a3;
    public static final int error_not_phone = 0x7f0600a4;
    public static final int error_not_psd = 0x7f0600a5;
    public static final int error_obtain_code = 0x7f0600a6;
    public static final int error_old_new_equals = 0x7f0600a7;
    public static final int error_postanswer = 0x7f0600a8;
    public static final int error_signup = 0x7f0600a9;
    public static final int error_signup_boxchecked = 0x7f0600aa;
    public static final int error_suggest = 0x7f0600ab;
    public static final int error_test = 0x7f0600ac;
    /**
     * evaluate_ (0xae) directly follows evaluate (0xad) because a name that is a prefix of another
     * sorts first. evaluate_byServer (0xaf) precedes evaluate_byStar (0xb0) because 'e' precedes
     * 't' after the shared "byS".
     */
    public static final int evaluate = 0x7f0600ad;
    public static final int evaluate_ = 0x7f0600ae;
    public static final int evaluate_byServer = 0x7f0600af;
    public static final int evaluate_byStar = 0x7f0600b0;
    public static final int evaluate_empty = 0x7f0600b1;
    public static final int evaluate_overall = 0x7f0600b2;
    public static final int evaluate_too_length = 0x7f0600b3;
    public static final int exit_group = 0x7f0600b4;
    public static final int exit_title = 0x7f0600b5;
    public static final int fail_updata = 0x7f0600b6;
    public static final int female = 0x7f0600b7;
    public static final int file = 0x7f0600b8;
    /**
     * The finddoc_condition_ fields cover twenty-six IDs, 0xb9 to 0xd2, grouped by the next word
     * of the name. In the consult_star group, star_1 to star_5 (0xbf to 0xc3) come before star_all
     * (0xc4) because digits sort below letters.
     */
    public static final int finddoc_condition_consult_category = 0x7f0600b9;
    public static final int finddoc_condition_consult_category_all = 0x7f0600ba;
    public static final int finddoc_condition_consult_category_consult = 0x7f0600bb;
    public static final int finddoc_condition_consult_category_doctor = 0x7f0600bc;
    public static final int finddoc_condition_consult_category_specialist = 0x7f0600bd;
    public static final int finddoc_condition_consult_star = 0x7f0600be;
    public static final int finddoc_condition_consult_star_1 = 0x7f0600bf;
    public static final int finddoc_condition_consult_star_2 = 0x7f0600c0;
    public static final int finddoc_condition_consult_star_3 = 0x7f0600c1;
    public static final int finddoc_condition_consult_star_4 = 0x7f0600c2;
    public static final int finddoc_condition_consult_star_5 = 0x7f0600c3;
    public static final int finddoc_condition_consult_star_all = 0x7f0600c4;
    /**
     * finddoc_condition_line_state_offLine (0xc7) precedes _onLine (0xc8) on its first letter. The
     * capital L inside each name plays no part in their order.
     */
    public static final int finddoc_condition_line_state = 0x7f0600c5;
    public static final int finddoc_condition_line_state_all = 0x7f0600c6;
    public static final int finddoc_condition_line_state_offLine = 0x7f0600c7;
    public static final int finddoc_condition_line_state_onLine = 0x7f0600c8;
    public static final int finddoc_condition_ok = 0x7f0600c9;
    public static final int finddoc_condition_product = 0x7f0600ca;
    public static final int finddoc_condition_product_all = 0x7f0600cb;
    public static final int finddoc_condition_product_offline = 0x7f0600cc;
    public static final int finddoc_condition_product_online = 0x7f0600cd;
    public static final int finddoc_condition_product_phone = 0x7f0600ce;
    public static final int finddoc_condition_sex = 0x7f0600cf;
    public static final int finddoc_condition_sexall = 0x7f0600d0;
    public static final int finddoc_condition_sexman = 0x7f0600d1;
    public static final int finddoc_condition_sexwoman = 0x7f0600d2;
    public static final int finddoc_item_price = 0x7f0600d3;
    public static final int finddoc_search_hint = 0x7f0600d4;
    public static final int finddoc_search_more = 0x7f0600d5;
    public static final int finddoc_search_price = 0x7f0600d6;
    public static final int finddoc_search_sort = 0x7f0600d7;
    public static final int finddoc_search_type = 0x7f0600d8;
    public static final int for_reference_only = 0x7f0600d9;
    /**
     * Ten forget_ suffixes reappear under signup_: btn_code, codehint, codetag, commit,
     * getcode_time, head, phonehint, phonetag, psdhint and psdtag. Each pair still holds two IDs,
     * for example forget_commit 0xdd against signup_commit 0x192, so using one prefix's constant
     * in place of the other changes which string is read.
     */
    public static final int forget_btn_code = 0x7f0600da;
    public static final int forget_codehint = 0x7f0600db;
    public static final int forget_codetag = 0x7f0600dc;
    public static final int forget_commit = 0x7f0600dd;
    public static final int forget_gesture_code = 0x7f0600de;
    public static final int forget_getcode_time = 0x7f0600df;
    public static final int forget_head = 0x7f0600e0;
    public static final int forget_phonehint = 0x7f0600e1;
    public static final int forget_phonetag = 0x7f0600e2;
    public static final int forget_psdhint = 0x7f0600e3;
    public static final int forget_psdtag = 0x7f0600e4;
    public static final int forget_voice_limittime = 0x7f0600e5;
    public static final int forward = 0x7f0600e6;
    public static final int free_ask = 0x7f0600e7;
    public static final int freeaskfragment_head = 0x7f0600e8;
    public static final int freeaskfragment_hldoc = 0x7f0600e9;
    public static final int freeaskfragment_qzdoc = 0x7f0600ea;
    public static final int freeaskfragment_tag = 0x7f0600eb;
    public static final int freeaskfragment_test = 0x7f0600ec;
    public static final int freeaskfragment_yydoc = 0x7f0600ed;
    public static final int freeaskfragment_zcdoc = 0x7f0600ee;
    public static final int fu_wu_li_shi = 0x7f0600ef;
    public static final int funs = 0x7f0600f0;
    public static final int gaiyishengshangweikaiqicixiangfuwu = 0x7f0600f1;
    public static final int gaizixunshishagnweikaiqicixiangfuwu = 0x7f0600f2;
    public static final int gender = 0x7f0600f3;
    public static final int gesture_password = 0x7f0600f4;
    public static final int get_picture_by_album = 0x7f0600f5;
    public static final int go_to_ask = 0x7f0600f6;
    public static final int guo_jia_ren_zheng = 0x7f0600f7;
    public static final int guo_jia_zhi_cheng = 0x7f0600f8;
    public static final int had_not_evaluate = 0x7f0600f9;
    public static final int had_payfored_quickly_to_ask = 0x7f0600fa;
    public static final int has_evaluate = 0x7f0600fb;
    public static final int have_fellowed = 0x7f0600fc;
    public static final int have_not_payfor = 0x7f0600fd;
    public static final int have_payfor = 0x7f0600fe;
    public static final int have_unread = 0x7f0600ff;
    /**
     * history_watch at 0x100, or 256, is the first field whose index needs more than eight bits.
     * have_unread just above holds 0xff. The 0x7f06 prefix stays the same because the index
     * occupies the whole low 16 bits.
     */
    public static final int history_watch = 0x7f060100;
    /**
     * The six hxchat_ fields take the consecutive indexes 0x101 through 0x106, starting with this
     * one.
     */
    public static final int hxchat_head = 0x7f060101;
    public static final int hxchat_picture_camera = 0x7f060102;
    public static final int hxchat_txtmsg_empty = 0x7f060103;
    public static final int hxchat_voice_nosdcar = 0x7f060104;
    public static final int hxchat_voice_permission = 0x7f060105;
    public static final int hxchat_voice_time = 0x7f060106;
    public static final int input_coupon_password = 0x7f060107;
    public static final int input_evaluate = 0x7f060108;
    public static final int input_illness = 0x7f060109;
    public static final int input_right_age = 0x7f06010a;
    public static final int interest_test = 0x7f06010b;
    public static final int ji_ben_xin_xi = 0x7f06010c;
    public static final int jia_ting_yi_sheng = 0x7f06010d;
    public static final int just_a_title = 0x7f06010e;
    public static final int keyongdaijinquan = 0x7f06010f;
    public static final int knowledge_more_to_click_ = 0x7f060110;
    /**
     * level_doctor1, level_doctor2 and level_doctor3 hold 0x111, 0x112 and 0x113. Their trailing
     * digits follow numeric order only because each is a single digit; a two-digit suffix such as
     * 10 would sort before 2.
     */
    public static final int level_doctor1 = 0x7f060111;
    public static final int level_doctor2 = 0x7f060112;
    public static final int level_doctor3 = 0x7f060113;
    public static final int loading = 0x7f060114;
    public static final int loading_login = 0x7f060115;
    public static final int loading_modify = 0x7f060116;
    public static final int loading_signup = 0x7f060117;
    public static final int loading_suggest = 0x7f060118;
    public static final int loading_test = 0x7f060119;
    public static final int loading_update = 0x7f06011a;
    public static final int login_btn = 0x7f06011b;
    public static final int login_forget = 0x7f06011c;
    public static final int login_head = 0x7f06011d;
    public static final int login_head_righttext = 0x7f06011e;
    public static final int login_phone_hin = 0x7f06011f;
    public static final int login_psd_hint = 0x7f060120;
    public static final int logout = 0x7f060121;
    public static final int logout_hint = 0x7f060122;
    public static final int main_exit = 0x7f060123;
    public static final int main_tab_center = 0x7f060124;
    public static final int main_tab_finddoc = 0x7f060125;
    public static final int main_tab_finddoc_by_category = 0x7f060126;
    public static final int main_tab_myask = 0x7f060127;
    public static final int male = 0x7f060128;
    public static final int marriage = 0x7f060129;
    public static final int married = 0x7f06012a;
    public static final int mentality_manager = 0x7f06012b;
    public static final int mentality_specialist = 0x7f06012c;
    public static final int modify_btn_showpsd = 0x7f06012d;
    public static final int modify_head = 0x7f06012e;
    public static final int modify_head_right = 0x7f06012f;
    public static final int modify_new_hint = 0x7f060130;
    public static final int modify_new_tag = 0x7f060131;
    public static final int modify_old_hint = 0x7f060132;
    public static final int modify_old_tag = 0x7f060133;
    public static final int modify_record = 0x7f060134;
    public static final int move_up_to_cancel = 0x7f060135;
    public static final int my_ask = 0x7f060136;
    public static final int my_fellow = 0x7f060137;
    public static final int my_record = 0x7f060138;
    public static final int my_report = 0x7f060139;
    public static final int my_symptom_ = 0x7f06013a;
    public static final int myask_free_btn = 0x7f06013b;
    public static final int myask_free_notres = 0x7f06013c;
    public static final int myask_no_localimg = 0x7f06013d;
    public static final int myask_notime = 0x7f06013e;
    public static final int myask_pay_btn = 0x7f06013f;
    public static final int myask_time_count = 0x7f060140;
    public static final int mycoupon = 0x7f060141;
    public static final int network_isnot_available = 0x7f060142;
    public static final int network_unavailable = 0x7f060143;
    public static final int newest_watch = 0x7f060144;
    public static final int next_question = 0x7f060145;
    public static final int no_use = 0x7f060146;
    public static final int no_work_no_pay = 0x7f060147;
    public static final int normal = 0x7f060148;
    public static final int not_at_china = 0x7f060149;
    public static final int not_buy = 0x7f06014a;
    public static final int not_good = 0x7f06014b;
    public static final int not_lint = 0x7f06014c;
    public static final int not_using_service = 0x7f06014d;
    public static final int notify_title = 0x7f06014e;
    public static final int obtain_list = 0x7f06014f;
    public static final int ok = 0x7f060150;
    public static final int other_answer = 0x7f060151;
    public static final int parse_err = 0x7f060152;
    public static final int payfor = 0x7f060153;
    public static final int payfor_now = 0x7f060154;
    public static final int payfor_service = 0x7f060155;
    public static final int payfor_success = 0x7f060156;
    public static final int payfor_time_format = 0x7f060157;
    public static final int personal_details = 0x7f060158;
    public static final int phone_not_null = 0x7f060159;
    public static final int picture = 0x7f06015a;
    public static final int please_evaluate = 0x7f06015b;
    public static final int prev_question = 0x7f06015c;
    public static final int prompt = 0x7f06015d;
    /**
     * Of the six pull_to_refresh_ fields, the three footer_ labels take the lowest IDs, 0x15e to
     * 0x160, because "footer_" sorts before "pull_", "refreshing_" and "release_". Those three
     * take 0x161 to 0x163 and share no numbers with the cube_ptr_ fields.
     */
    public static final int pull_to_refresh_footer_pull_label = 0x7f06015e;
    public static final int pull_to_refresh_footer_refreshing_label = 0x7f06015f;
    public static final int pull_to_refresh_footer_release_label = 0x7f060160;
    public static final int pull_to_refresh_pull_label = 0x7f060161;
    public static final int pull_to_refresh_refreshing_label = 0x7f060162;
    public static final int pull_to_refresh_release_label = 0x7f060163;
    public static final int qing_xuan_ze_shi_jian_yi_nei = 0x7f060164;
    public static final int question_datail = 0x7f060165;
    public static final int quick_response = 0x7f060166;
    public static final int realprice = 0x7f060167;
    public static final int receiver_new = 0x7f060168;
    public static final int recoding_fail = 0x7f060169;
    public static final int recommend_degree = 0x7f06016a;
    public static final int record_not_null = 0x7f06016b;
    public static final int release_to_cancel = 0x7f06016c;
    /**
     * remaining_time_format_day, _hour and _last_one are 0x16d, 0x16e and 0x16f, in letter order
     * of their final word rather than by the length of time each names.
     */
    public static final int remaining_time_format_day = 0x7f06016d;
    public static final int remaining_time_format_hour = 0x7f06016e;
    public static final int remaining_time_format_last_one = 0x7f06016f;
    public static final int report_explan = 0x7f060170;
    public static final int resend = 0x7f060171;
    public static final int reservation_date = 0x7f060172;
    public static final int reservation_hint_dh = 0x7f060173;
    public static final int reservation_hint_xx = 0x7f060174;
    public static final int reset_gesture_code = 0x7f060175;
    public static final int reset_success = 0x7f060176;
    public static final int residue_times = 0x7f060177;
    public static final int resume_center = 0x7f060178;
    public static final int ru_shi_tian_xi = 0x7f060179;
    public static final int salesVolume = 0x7f06017a;
    public static final int save = 0x7f06017b;
    public static final int scale_brief = 0x7f06017c;
    public static final int search_consult_by_symptom_name = 0x7f06017d;
    public static final int select_birthdate = 0x7f06017e;
    public static final int select_gander = 0x7f06017f;
    public static final int select_payfor_way_ = 0x7f060180;
    public static final int select_symptom = 0x7f060181;
    public static final int send_fail = 0x7f060182;
    public static final int server_busy = 0x7f060183;
    public static final int service_attitude = 0x7f060184;
    public static final int service_datails = 0x7f060185;
    public static final int service_due = 0x7f060186;
    public static final int services = 0x7f060187;
    /**
     * Fields with gesture in the name land far apart, at 0x97, 0xde, 0xf4, 0x175 and 0x188 through
     * 0x18c, because order follows each whole name from its first character. set_ sorts before
     * setup_ since '_' (0x5F) is below 'u' (0x75).
     */
    public static final int set_gesture_pattern = 0x7f060188;
    public static final int set_gesture_pattern_reason = 0x7f060189;
    public static final int setup_gesture_code = 0x7f06018a;
    public static final int setup_gesture_pattern = 0x7f06018b;
    public static final int setup_gesture_pattern_again = 0x7f06018c;
    public static final int si_ren_yi_sheng = 0x7f06018d;
    public static final int sign_money = 0x7f06018e;
    public static final int signup_btn_code = 0x7f06018f;
    public static final int signup_codehint = 0x7f060190;
    public static final int signup_codetag = 0x7f060191;
    public static final int signup_commit = 0x7f060192;
    public static final int signup_getcode_time = 0x7f060193;
    public static final int signup_head = 0x7f060194;
    public static final int signup_phonehint = 0x7f060195;
    public static final int signup_phonetag = 0x7f060196;
    public static final int signup_psdhint = 0x7f060197;
    public static final int signup_psdtag = 0x7f060198;
    public static final int signup_tag = 0x7f060199;
    public static final int skill_level = 0x7f06019a;
    public static final int soon_ask_question = 0x7f06019b;
    public static final int specialist = 0x7f06019c;
    public static final int specialist_consult = 0x7f06019d;
    public static final int specialist_question = 0x7f06019e;
    public static final int specialty_test = 0x7f06019f;
    public static final int spinsterhood = 0x7f0601a0;
    /**
     * status_bar_notification_info_overflow holds 0x1a1, or 417. Even though its name differs in
     * style from its neighbors, it follows the same one-per-field rise as they do.
     */
    public static final int status_bar_notification_info_overflow = 0x7f0601a1;
    public static final int success_clean = 0x7f0601a2;
    public static final int success_login = 0x7f0601a3;
    public static final int success_modify = 0x7f0601a4;
    public static final int success_signup = 0x7f0601a5;
    public static final int success_suggest = 0x7f0601a6;
    public static final int success_update = 0x7f0601a7;
    public static final int suggest_commit = 0x7f0601a8;
    public static final int suggest_head = 0x7f0601a9;
    public static final int suggest_hint = 0x7f0601aa;
    public static final int suggest_off = 0x7f0601ab;
    public static final int suggest_tag = 0x7f0601ac;
    public static final int suggest_textnum = 0x7f0601ad;
    public static final int sunshine_attestation = 0x7f0601ae;
    public static final int symptom_select = 0x7f0601af;
    /**
     * The twenty test_ fields take 0x1b0 through 0x1c3. test_record (0x1bd) precedes
     * test_record_secrecy (0x1be) under the prefix rule, and text_ack_msg (0x1c4) follows this run
     * because "tex" sorts after "tes".
     */
    public static final int test_answer_posting = 0x7f0601b0;
    public static final int test_back_content = 0x7f0601b1;
    public static final int test_center = 0x7f0601b2;
    public static final int test_dialog_cancel = 0x7f0601b3;
    public static final int test_dialog_commit = 0x7f0601b4;
    public static final int test_dialog_content = 0x7f0601b5;
    public static final int test_list_head = 0x7f0601b6;
    public static final int test_list_more = 0x7f0601b7;
    public static final int test_list_xljk = 0x7f0601b8;
    public static final int test_list_yl = 0x7f0601b9;
    public static final int test_list_yy = 0x7f0601ba;
    public static final int test_progerss_num = 0x7f0601bb;
    public static final int test_recomment_tag = 0x7f0601bc;
    public static final int test_record = 0x7f0601bd;
    public static final int test_record_secrecy = 0x7f0601be;
    public static final int test_result_cl = 0x7f0601bf;
    public static final int test_result_jg = 0x7f0601c0;
    public static final int test_result_publish = 0x7f0601c1;
    public static final int test_result_yd = 0x7f0601c2;
    public static final int test_splash_start = 0x7f0601c3;
    public static final int text_ack_msg = 0x7f0601c4;
    public static final int text_delivered_msg = 0x7f0601c5;
    public static final int the_question_is_close_not_to_send = 0x7f0601c6;
    public static final int ti_jiao_yu_yue_dan = 0x7f0601c7;
    public static final int tip_free_to_ask_question = 0x7f0601c8;
    public static final int tip_payfor_to_ask_question = 0x7f0601c9;
    public static final int tips = 0x7f0601ca;
    public static final int toast_connection = 0x7f0601cb;
    public static final int toast_disconnection = 0x7f0601cc;
    public static final int top_mentality_specialist_team = 0x7f0601cd;
    public static final int triable = 0x7f0601ce;
    public static final int tu_wen_zi_xun = 0x7f0601cf;
    public static final int unusing = 0x7f0601d0;
    public static final int update_commit = 0x7f0601d1;
    public static final int update_complete = 0x7f0601d2;
    public static final int update_content = 0x7f0601d3;
    public static final int update_down_error = 0x7f0601d4;
    public static final int update_downloading = 0x7f0601d5;
    public static final int update_head = 0x7f0601d6;
    public static final int use_other_account_login = 0x7f0601d7;
    public static final int user_card = 0x7f0601d8;
    public static final int user_evaluate = 0x7f0601d9;
    public static final int user_evaluate_ = 0x7f0601da;
    public static final int using = 0x7f0601db;
    public static final int using_coupon = 0x7f0601dc;
    public static final int very_good = 0x7f0601dd;
    public static final int very_helpful = 0x7f0601de;
    public static final int video = 0x7f0601df;
    public static final int voice = 0x7f0601e0;
    public static final int wait_consult = 0x7f0601e1;
    public static final int waitting_consult = 0x7f0601e2;
    public static final int wei_shi_yong = 0x7f0601e3;
    public static final int weixin = 0x7f0601e4;
    public static final int weixin_brief = 0x7f0601e5;
    public static final int wen_ti_jie_da_zhong = 0x7f0601e6;
    public static final int wen_ti_jie_shu = 0x7f0601e7;
    public static final int wen_ti_miao_shu = 0x7f0601e8;
    public static final int wen_xin_ti_shi = 0x7f0601e9;
    public static final int wen_xin_ti_shi_wei_shi_yong = 0x7f0601ea;
    public static final int xian_xia_yu_yue = 0x7f0601eb;
    public static final int xian_xia_yu_yue_ti_shi = 0x7f0601ec;
    public static final int xieyi_head = 0x7f0601ed;
    public static final int xin_li_fu_wu = 0x7f0601ee;
    public static final int xin_li_qiu_zhu = 0x7f0601ef;
    public static final int xin_li_ti_jian = 0x7f0601f0;
    public static final int xin_li_zheng_zhuang = 0x7f0601f1;
    public static final int xinlizhuanjia = 0x7f0601f2;
    public static final int yi_sheng_xiang_qing = 0x7f0601f3;
    /**
     * your_phone_number is 0x1f4, which is index 500 and a quick checkpoint for the one-per-field
     * rise that began at about_content with 19.
     */
    public static final int your_phone_number = 0x7f0601f4;
    public static final int yue_ding_shi_jian_di_dian = 0x7f0601f5;
    public static final int yue_ding_tong_huo_shi_jian = 0x7f0601f6;
    public static final int zhao_yi_sheng = 0x7f0601f7;
    public static final int zheng_zai_yan_zheng = 0x7f0601f8;
    public static final int zhi_de_yi_kan = 0x7f0601f9;
    public static final int zhi_shu_bao_gao_ = 0x7f0601fa;
    public static final int zhifubao = 0x7f0601fb;
    public static final int zhifubao_brief = 0x7f0601fc;
    public static final int zhuan_jia_xiang_qing = 0x7f0601fd;
    public static final int zhuan_jia_yu_yue = 0x7f0601fe;
    public static final int zi_xun = 0x7f0601ff;
    public static final int zi_xun_jie_du = 0x7f060200;
    public static final int zi_xun_shi_xiang_qing = 0x7f060201;
    /**
     * As the last field, zi_xun_wen_da holds 0x7f060202, which is index 514, so the 515 fields use
     * 0 through 514 with no gaps. Any field added to this class must take an index not already
     * held here, or two names will resolve to the same string.
     */
    public static final int zi_xun_wen_da = 0x7f060202;
}
