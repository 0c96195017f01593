package com.ixlefen.bilu;

public final class R {
  public static final class anim {
    public static int fade_in = 2130771996;

    public static int fade_out = 2130771997;

    public static int slide_in_left = 2130772018;

    public static int slide_in_right = 2130772019;

    public static int slide_out_left = 2130772020;

    public static int slide_out_right = 2130772021;

    private anim() {}
  }

  public static final class attr {
    public static int fullscreenBackgroundColor = 2130903548;

    public static int fullscreenTextColor = 2130903549;

    private attr() {}
  }

  public static final class color {
    public static int black = 2131034145;

    public static int black_10 = 2131034146;

    public static int black_20 = 2131034147;

    public static int black_30 = 2131034148;

    public static int black_40 = 2131034149;

    public static int black_50 = 2131034150;

    public static int black_60 = 2131034151;

    public static int black_70 = 2131034152;

    public static int black_8 = 2131034153;

    public static int black_80 = 2131034154;

    public static int black_90 = 2131034155;

    public static int black_overlay = 2131034156;

    public static int color_1A284F = 2131034171;

    public static int color_1A284F_40 = 2131034172;

    public static int color_1A284F_60 = 2131034173;

    public static int color_1A284F_90 = 2131034174;

    public static int color_1C212D = 2131034175;

    public static int color_3A3A3A = 2131034176;

    public static int color_4277FF = 2131034177;

    public static int color_45A9D3 = 2131034178;

    public static int color_45A9D3_40 = 2131034179;

    public static int color_514E5F = 2131034180;

    public static int color_563BF5 = 2131034181;

    public static int color_7159FF = 2131034182;

    public static int color_7159FF_30 = 2131034183;

    public static int color_7159FF_70 = 2131034184;

    public static int color_845FFD = 2131034185;

    public static int color_845FFD_10 = 2131034186;

    public static int color_845FFD_50 = 2131034187;

    public static int color_845FFD_60 = 2131034188;

    public static int color_865028 = 2131034189;

    public static int color_AAAAAA = 2131034190;

    public static int color_F0F0Fc = 2131034191;

    public static int color_F5F5F5 = 2131034192;

    public static int color_F6F6F6 = 2131034193;

    public static int color_F75946 = 2131034194;

    public static int color_F7F7F7 = 2131034195;

    public static int color_F7F7Fd = 2131034196;

    public static int color_FAFAFA = 2131034197;

    public static int color_FC4040 = 2131034198;

    public static int color_FD294C = 2131034199;

    public static int color_FD5939 = 2131034200;

    public static int color_FF4249 = 2131034201;

    public static int color_FF5959 = 2131034202;

    public static int color_FF5F3E = 2131034203;

    public static int color_FFD741 = 2131034204;

    public static int color_FFF2F2 = 2131034205;

    public static int color_btn_disable = 2131034206;

    public static int color_btn_enable = 2131034207;

    public static int color_divider = 2131034208;

    public static int ic_launcher_background_tint = 2131034268;

    public static int ic_launcher_foreground_tint = 2131034269;

    public static int light_blue_600 = 2131034270;

    public static int light_blue_900 = 2131034271;

    public static int light_blue_A200 = 2131034272;

    public static int light_blue_A400 = 2131034273;

    public static int purple_200 = 2131034935;

    public static int purple_500 = 2131034936;

    public static int purple_700 = 2131034937;

    public static int selector_bottom_tint = 2131034944;

    public static int selector_cash_out_amount_text = 2131034945;

    public static int teal_200 = 2131034952;

    public static int teal_700 = 2131034953;

    public static int white = 2131034958;

    public static int white_10 = 2131034959;

    public static int white_30 = 2131034960;

    public static int white_6 = 2131034961;

    public static int white_60 = 2131034962;

    public static int white_80 = 2131034963;

    public static int white_90 = 2131034964;

    private color() {}
  }

  public static final class dimen {
    public static int dimen_12 = 2131099790;

    public static int dimen_24 = 2131099791;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_add_account_hint_1 = 2131165360;

    public static int bg_add_account_hint_2 = 2131165361;

    public static int bg_banner_left = 2131165362;

    public static int bg_banner_not_login = 2131165363;

    public static int bg_banner_right = 2131165364;

    public static int bg_cash_points = 2131165365;

    public static int bg_daily_rewards = 2131165366;

    public static int bg_first_link_tiktok = 2131165367;

    public static int bg_follow_success = 2131165368;

    public static int bg_follow_top = 2131165369;

    public static int bg_gold_bean = 2131165370;

    public static int bg_grow_10k = 2131165371;

    public static int bg_guide_1 = 2131165372;

    public static int bg_guide_2 = 2131165373;

    public static int bg_guide_3 = 2131165374;

    public static int bg_guide_4 = 2131165375;

    public static int bg_guide_review_1 = 2131165376;

    public static int bg_guide_review_2 = 2131165377;

    public static int bg_hint_btn = 2131165378;

    public static int bg_home_top = 2131165379;

    public static int bg_img_follower_banner = 2131165380;

    public static int bg_img_marketplace_banner = 2131165381;

    public static int bg_invite_friends_btn = 2131165382;

    public static int bg_invite_friends_card1 = 2131165383;

    public static int bg_invite_friends_card2 = 2131165384;

    public static int bg_invite_friends_card_2 = 2131165385;

    public static int bg_invite_friends_card_design = 2131165386;

    public static int bg_login = 2131165387;

    public static int bg_point_card1 = 2131165388;

    public static int bg_point_card2 = 2131165389;

    public static int bg_ranking_first = 2131165390;

    public static int bg_ranking_second = 2131165391;

    public static int bg_ranking_third = 2131165392;

    public static int bg_reap = 2131165393;

    public static int bg_register_success = 2131165394;

    public static int bg_reward_bind_tiktok = 2131165395;

    public static int bg_rewords = 2131165396;

    public static int bg_targeted_follow = 2131165397;

    public static int bg_time_saver = 2131165398;

    public static int bg_upgrade_dialog = 2131165399;

    public static int ic_launcher_background = 2131165446;

    public static int ic_launcher_foreground = 2131165447;

    public static int icon_account_selected = 2131165456;

    public static int icon_add = 2131165457;

    public static int icon_add_account = 2131165458;

    public static int icon_add_account_step1 = 2131165459;

    public static int icon_add_account_step2 = 2131165460;

    public static int icon_add_account_step3 = 2131165461;

    public static int icon_add_account_step4 = 2131165462;

    public static int icon_add_paypal_account = 2131165463;

    public static int icon_add_showcase = 2131165464;

    public static int icon_app_coin = 2131165465;

    public static int icon_app_title = 2131165466;

    public static int icon_arrow_right = 2131165467;

    public static int icon_arrow_right_blue = 2131165468;

    public static int icon_avatar_placeholder = 2131165469;

    public static int icon_back = 2131165470;

    public static int icon_back_white = 2131165471;

    public static int icon_being_tested = 2131165473;

    public static int icon_cargo_plaza_default = 2131165474;

    public static int icon_cargo_plaza_selected = 2131165475;

    public static int icon_check_in = 2131165476;

    public static int icon_checkbox_checked = 2131165477;

    public static int icon_checkbox_unchecked = 2131165478;

    public static int icon_clear_input = 2131165479;

    public static int icon_close = 2131165480;

    public static int icon_close_dialog = 2131165481;

    public static int icon_collapse = 2131165482;

    public static int icon_contact = 2131165483;

    public static int icon_copy = 2131165484;

    public static int icon_copy_name = 2131165485;

    public static int icon_copy_white = 2131165486;

    public static int icon_customer_service = 2131165487;

    public static int icon_daily_check_in = 2131165488;

    public static int icon_default_avatar = 2131165489;

    public static int icon_delete_account = 2131165490;

    public static int icon_do_add_showcase = 2131165491;

    public static int icon_do_get_material = 2131165492;

    public static int icon_douyin_login = 2131165493;

    public static int icon_download = 2131165494;

    public static int icon_earning_default = 2131165495;

    public static int icon_earning_selected = 2131165496;

    public static int icon_expand = 2131165497;

    public static int icon_eye_invisible = 2131165498;

    public static int icon_eye_visible = 2131165499;

    public static int icon_failed = 2131165500;

    public static int icon_flag_england = 2131165501;

    public static int icon_float_mission = 2131165502;

    public static int icon_follow_selected = 2131165503;

    public static int icon_follow_unselected = 2131165504;

    public static int icon_follower_come = 2131165505;

    public static int icon_get_material = 2131165506;

    public static int icon_get_more_followers = 2131165507;

    public static int icon_gold_bean = 2131165508;

    public static int icon_gold_bean_12 = 2131165509;

    public static int icon_grow_faster = 2131165510;

    public static int icon_hand_click = 2131165511;

    public static int icon_has_check_in = 2131165512;

    public static int icon_help = 2131165513;

    public static int icon_help_black = 2131165514;

    public static int icon_hint_scroll = 2131165515;

    public static int icon_home_default = 2131165516;

    public static int icon_home_selected = 2131165517;

    public static int icon_home_top_logo = 2131165518;

    public static int icon_invite_entrance = 2131165519;

    public static int icon_invite_friends_coin = 2131165520;

    public static int icon_invite_friends_coin2 = 2131165521;

    public static int icon_invite_friends_step1 = 2131165522;

    public static int icon_invite_friends_step2 = 2131165523;

    public static int icon_invite_friends_step3 = 2131165524;

    public static int icon_invite_item = 2131165525;

    public static int icon_label_email = 2131165526;

    public static int icon_label_gorw_up = 2131165527;

    public static int icon_label_hot = 2131165528;

    public static int icon_label_name = 2131165529;

    public static int icon_label_password = 2131165530;

    public static int icon_label_ranking_first = 2131165531;

    public static int icon_label_ranking_second = 2131165532;

    public static int icon_label_ranking_third = 2131165533;

    public static int icon_label_telegram = 2131165534;

    public static int icon_label_tiktok = 2131165535;

    public static int icon_live_default = 2131165536;

    public static int icon_live_selected = 2131165537;

    public static int icon_marketplace_selected = 2131165538;

    public static int icon_me_selected = 2131165539;

    public static int icon_me_unselected = 2131165540;

    public static int icon_mutual_aid_selected = 2131165541;

    public static int icon_my_like_label = 2131165542;

    public static int icon_next_arrow = 2131165543;

    public static int icon_password_check = 2131165544;

    public static int icon_pause = 2131165545;

    public static int icon_play = 2131165546;

    public static int icon_play_video = 2131165547;

    public static int icon_point = 2131165548;

    public static int icon_points_record_failed = 2131165549;

    public static int icon_points_record_recharge = 2131165550;

    public static int icon_points_record_reward = 2131165551;

    public static int icon_post_video = 2131165552;

    public static int icon_privacy_policy = 2131165553;

    public static int icon_product_default = 2131165554;

    public static int icon_product_selected = 2131165555;

    public static int icon_profile_points = 2131165556;

    public static int icon_reap = 2131165557;

    public static int icon_refresh = 2131165558;

    public static int icon_right_arrow = 2131165559;

    public static int icon_right_arrow_home = 2131165560;

    public static int icon_running_man = 2131165561;

    public static int icon_setting = 2131165562;

    public static int icon_settings = 2131165563;

    public static int icon_share = 2131165564;

    public static int icon_shop = 2131165565;

    public static int icon_sign_out = 2131165566;

    public static int icon_small_avatar = 2131165567;

    public static int icon_splash_logo = 2131165568;

    public static int icon_star = 2131165569;

    public static int icon_step_1 = 2131165570;

    public static int icon_step_2 = 2131165571;

    public static int icon_step_3 = 2131165572;

    public static int icon_step_4 = 2131165573;

    public static int icon_step_5 = 2131165574;

    public static int icon_step_6 = 2131165575;

    public static int icon_step_complete = 2131165576;

    public static int icon_submit_mission = 2131165577;

    public static int icon_submit_success = 2131165578;

    public static int icon_switch = 2131165579;

    public static int icon_tag_douyin = 2131165580;

    public static int icon_take_mission = 2131165581;

    public static int icon_targeted_follow = 2131165582;

    public static int icon_terms_of_service = 2131165583;

    public static int icon_text_arrow = 2131165584;

    public static int icon_tiktok = 2131165585;

    public static int icon_tiktok_tag = 2131165586;

    public static int icon_tiktok_user = 2131165587;

    public static int icon_time_saver = 2131165588;

    public static int icon_toast_success = 2131165589;

    public static int icon_unverified = 2131165590;

    public static int icon_video = 2131165591;

    public static int icon_video_marker_default = 2131165592;

    public static int icon_video_marker_selected = 2131165593;

    public static int icon_volume_off = 2131165594;

    public static int icon_volume_up = 2131165595;

    public static int icon_warning = 2131165596;

    public static int image_add_showcase_step1 = 2131165597;

    public static int image_bind_tiktok_step1 = 2131165598;

    public static int image_bind_tiktok_step2 = 2131165599;

    public static int image_bind_tiktok_step3 = 2131165600;

    public static int image_common_placeholder = 2131165601;

    public static int image_download = 2131165602;

    public static int image_following_success = 2131165603;

    public static int image_gain_points = 2131165604;

    public static int image_gift_card_tips_step1 = 2131165605;

    public static int image_gift_card_tips_step2 = 2131165606;

    public static int image_gift_card_tips_step3 = 2131165607;

    public static int image_guide_arrow = 2131165608;

    public static int image_influencer_charts = 2131165609;

    public static int image_live_stream = 2131165610;

    public static int image_product_rankings = 2131165611;

    public static int image_rate = 2131165612;

    public static int image_task_rules = 2131165613;

    public static int image_upload = 2131165614;

    public static int image_video_rankings = 2131165615;

    public static int img_add_photo_example = 2131165616;

    public static int img_banner = 2131165617;

    public static int img_bg_mission_hint = 2131165618;

    public static int img_can_cashout = 2131165619;

    public static int img_daily_rewards = 2131165620;

    public static int img_daily_rewards_part = 2131165621;

    public static int img_empty = 2131165622;

    public static int img_follow_invite_entrance = 2131165623;

    public static int img_follow_mission_banner = 2131165624;

    public static int img_invite_hint = 2131165625;

    public static int img_market_invite_entrance = 2131165626;

    public static int img_no_net = 2131165627;

    public static int img_paypal_logo = 2131165628;

    public static int img_register_success = 2131165629;

    public static int img_test = 2131165630;

    public static int layer_mission_progress = 2131165631;

    public static int logo = 2131165632;

    public static int logo_whatsapp = 2131165633;

    public static int qrcode_telegram = 2131165706;

    public static int selector_bg_btn_complete = 2131165707;

    public static int selector_bg_common_circle_btn = 2131165708;

    public static int selector_bg_get_code_text = 2131165709;

    public static int selector_bg_phone_login = 2131165710;

    public static int selector_cash_out_amount_bg = 2131165711;

    public static int selector_checkbox = 2131165712;

    public static int selector_color_btn_text = 2131165713;

    public static int selector_color_text_get_code_again = 2131165714;

    public static int selector_table_cargo_plaza = 2131165715;

    public static int selector_table_earning = 2131165716;

    public static int selector_table_me = 2131165717;

    public static int selector_table_mutual_aid = 2131165718;

    public static int selector_text_bind_get_code = 2131165719;

    public static int shape_bg_area_text = 2131165720;

    public static int shape_bg_bind_douyin_hint = 2131165721;

    public static int shape_bg_bottom_dialog = 2131165722;

    public static int shape_bg_btn_complete_disable = 2131165723;

    public static int shape_bg_btn_complete_enable = 2131165724;

    public static int shape_bg_card = 2131165725;

    public static int shape_bg_common_btn_circle_disable = 2131165726;

    public static int shape_bg_common_btn_circle_enable = 2131165727;

    public static int shape_bg_create_count = 2131165728;

    public static int shape_bg_douyin_login_btn = 2131165729;

    public static int shape_bg_email_text = 2131165730;

    public static int shape_bg_get_code_text_disable = 2131165731;

    public static int shape_bg_get_code_text_enable = 2131165732;

    public static int shape_bg_gray_edit = 2131165733;

    public static int shape_bg_image_add_photo = 2131165734;

    public static int shape_bg_paypal_account = 2131165735;

    public static int shape_bg_phone_login_card = 2131165736;

    public static int shape_bg_phone_login_disable = 2131165737;

    public static int shape_bg_phone_login_enable = 2131165738;

    public static int shape_bg_phone_text = 2131165739;

    public static int shape_bg_stroke_edit = 2131165740;

    public static int shape_bg_tag = 2131165741;

    public static int shape_btn_complete_follow = 2131165742;

    public static int shape_btn_go_follow = 2131165743;

    public static int shape_btn_logout = 2131165744;

    public static int shape_btn_refresh = 2131165745;

    public static int shape_btn_review_follow = 2131165746;

    public static int shape_btn_save_image = 2131165747;

    public static int shape_btn_withdraw = 2131165748;

    public static int shape_cash_out_amount_default = 2131165749;

    public static int shape_cash_out_amount_label = 2131165750;

    public static int shape_cash_out_amount_selected = 2131165751;

    public static int shape_dialog_common = 2131165752;

    public static int shape_float_btn_mission = 2131165753;

    public static int shape_input_paypal_account = 2131165754;

    public static int shape_input_submit_mission = 2131165755;

    public static int shape_label_mutual_aid = 2131165756;

    public static int shape_radius_845ffd_10 = 2131165757;

    public static int shape_radius_e5e5e5 = 2131165758;

    public static int shape_setting_label = 2131165759;

    public static int shape_setting_label_bottom = 2131165760;

    public static int shape_setting_label_top = 2131165761;

    public static int shape_text_check_in = 2131165762;

    public static int shape_text_follower_change_num = 2131165763;

    public static int shape_text_followers = 2131165764;

    public static int shape_text_image_position = 2131165765;

    public static int shape_text_message_dot = 2131165766;

    public static int shape_text_progress = 2131165767;

    public static int shape_toast = 2131165768;

    public static int save_pic_qrcode = 2131165769;

    private drawable() {}

    public static int icon_in_progress = 2131165770;

    public static int icon_to_be_processed = 2131165771;

    public static int icon_already_complete = 2131165772;

    public static int ic_lock = 2131165773;
  }

  public static final class font {
    public static int fugaz_one = 2131230720;

    public static int gilroy_bold = 2131230721;

    public static int gilroy_extra_bold_italic = 2131230722;

    public static int sf_pro_bold = 2131230723;

    public static int sf_pro_medium = 2131230724;

    public static int sf_pro_regular = 2131230725;

    public static int suez_one = 2131230726;

    private font() {}
  }

  public static final class id {
    public static int iv_back = 2131296468;

    public static int message = 2131296507;

    public static int tv_title = 2131296708;

    public static int web_view = 2131296721;

    private id() {}
  }

  public static final class layout {
    public static int activity_common_web_view = 2131492892;

    public static int layout_toast = 2131492911;

    public static int layout_toast_success = 2131492912;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    public static int ic_launcher_round = 2131623937;

    private mipmap() {}
  }

  public static final class raw {
    public static int keep = 2131755009;

    private raw() {}
  }

  public static final class string {
    public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131820571;

    public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131820572;

    public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131820573;

    public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131820574;

    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820575;

    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131820576;

    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131820577;

    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820578;

    public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131820579;

    public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131820580;

    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820581;

    public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131820582;

    public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131820583;

    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820584;

    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131820585;

    public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131820586;

    public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131820587;

    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131820588;

    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820589;

    public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131820590;

    public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131820591;

    public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131820592;

    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820593;

    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131820594;

    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131820595;

    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820596;

    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131820597;

    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131820598;

    public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131820599;

    public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131820600;

    public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131820601;

    public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131820602;

    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131820603;

    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131820604;

    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131820605;

    public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131820606;

    public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131820607;

    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131820608;

    public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131820609;

    public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131820610;

    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131820611;

    public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131820612;

    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820613;

    public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131820614;

    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131820615;

    public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131820616;

    public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131820617;

    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131820618;

    public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131820619;

    public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131820620;

    public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131820621;

    public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131820622;

    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131820623;

    public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131820624;

    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131820625;

    public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131820626;

    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131820627;

    public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131820628;

    public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131820629;

    public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131820630;

    public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131820631;

    public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131820632;

    public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131820633;

    public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820634;

    public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131820635;

    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131820636;

    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820637;

    public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131820638;

    public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131820639;

    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820640;

    public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131820641;

    public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131820642;

    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820643;

    public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131820644;

    public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131820645;

    public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131820646;

    public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131820647;

    public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820648;

    public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131820649;

    public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131820650;

    public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131820651;

    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820652;

    public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131820653;

    public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131820654;

    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820655;

    public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131820656;

    public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131820657;

    public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131820658;

    public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131820659;

    public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131820660;

    public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131820661;

    public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131820662;

    public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131820663;

    public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131820664;

    public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131820665;

    public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131820666;

    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131820667;

    public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131820668;

    public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131820669;

    public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131820670;

    public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131820671;

    public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820672;

    public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131820673;

    public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131820674;

    public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131820675;

    public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131820676;

    public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131820677;

    public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131820678;

    public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131820679;

    public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131820680;

    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131820681;

    public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131820682;

    public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131820683;

    public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131820684;

    public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131820685;

    public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131820686;

    public static int app_name = 2131820688;

    public static int bl001 = 2131820690;

    public static int bl002 = 2131820691;

    public static int bl003 = 2131820692;

    public static int bl004 = 2131820693;

    public static int bl005 = 2131820694;

    public static int bl006 = 2131820695;

    public static int bl007 = 2131820696;

    public static int bl008 = 2131820697;

    public static int bl009 = 2131820698;

    public static int bl010 = 2131820699;

    public static int bl011 = 2131820700;

    public static int bl012 = 2131820701;

    public static int bl013 = 2131820702;

    public static int bl014 = 2131820703;

    public static int bl015 = 2131820704;

    public static int bl016 = 2131820705;

    public static int bl017 = 2131820706;

    public static int bl018 = 2131820707;

    public static int bl019 = 2131820708;

    public static int bl020 = 2131820709;

    public static int bl021 = 2131820710;

    public static int bl022 = 2131820711;

    public static int bl023 = 2131820712;

    public static int bl024 = 2131820713;

    public static int bl025 = 2131820714;

    public static int bl026 = 2131820715;

    public static int bl027 = 2131820716;

    public static int bl028 = 2131820717;

    public static int bl029 = 2131820718;

    public static int bl030 = 2131820719;

    public static int bl031 = 2131820720;

    public static int bl032 = 2131820721;

    public static int bl033 = 2131820722;

    public static int bl034 = 2131820723;

    public static int bl035 = 2131820724;

    public static int bl036 = 2131820725;

    public static int bl037 = 2131820726;

    public static int bl038 = 2131820727;

    public static int bl039 = 2131820728;

    public static int bl040 = 2131820729;

    public static int bl041 = 2131820730;

    public static int bl042 = 2131820731;

    public static int bl043 = 2131820732;

    public static int bl044 = 2131820733;

    public static int bl045 = 2131820734;

    public static int bl046 = 2131820735;

    public static int bl047 = 2131820736;

    public static int bl048 = 2131820737;

    public static int bl049 = 2131820738;

    public static int bl050 = 2131820739;

    public static int bl051 = 2131820740;

    public static int bl052 = 2131820741;

    public static int bl053 = 2131820742;

    public static int bl054 = 2131820743;

    public static int bl055 = 2131820744;

    public static int bl056 = 2131820745;

    public static int bl057 = 2131820746;

    public static int bl058 = 2131820747;

    public static int bl059 = 2131820748;

    public static int bl060 = 2131820749;

    public static int bl061 = 2131820750;

    public static int bl062 = 2131820751;

    public static int bl063 = 2131820752;

    public static int bl064 = 2131820753;

    public static int bl065 = 2131820754;

    public static int bl066 = 2131820755;

    public static int bl067 = 2131820756;

    public static int bl068 = 2131820757;

    public static int bl069 = 2131820758;

    public static int bl070 = 2131820759;

    public static int bl071 = 2131820760;

    public static int bl072 = 2131820761;

    public static int bl073 = 2131820762;

    public static int bl074 = 2131820763;

    public static int bl075 = 2131820764;

    public static int bl076 = 2131820765;

    public static int bl077 = 2131820766;

    public static int bl078 = 2131820767;

    public static int bl079 = 2131820768;

    public static int bl080 = 2131820769;

    public static int bl081 = 2131820770;

    public static int bl082 = 2131820771;

    public static int bl083 = 2131820772;

    public static int bl084 = 2131820773;

    public static int bl085 = 2131820774;

    public static int bl086 = 2131820775;

    public static int bl087 = 2131820776;

    public static int bl088 = 2131820777;

    public static int bl089 = 2131820778;

    public static int bl090 = 2131820779;

    public static int bl091 = 2131820780;

    public static int bl092 = 2131820781;

    public static int bl093 = 2131820782;

    public static int bl094 = 2131820783;

    public static int bl095 = 2131820784;

    public static int bl096 = 2131820785;

    public static int bl097 = 2131820786;

    public static int bl098 = 2131820787;

    public static int bl099 = 2131820788;

    public static int bl100 = 2131820789;

    public static int bl101 = 2131820790;

    public static int bl102 = 2131820791;

    public static int bl103 = 2131820792;

    public static int bl104 = 2131820793;

    public static int bl105 = 2131820794;

    public static int bl106 = 2131820795;

    public static int bl107 = 2131820796;

    public static int bl108 = 2131820797;

    public static int bl109 = 2131820798;

    public static int bl110 = 2131820799;

    public static int bl111 = 2131820800;

    public static int bl112 = 2131820801;

    public static int bl113 = 2131820802;

    public static int bl114 = 2131820803;

    public static int bl115 = 2131820804;

    public static int bl116 = 2131820805;

    public static int bl117 = 2131820806;

    public static int bl118 = 2131820807;

    public static int bl119 = 2131820808;

    public static int bl120 = 2131820809;

    public static int bl121 = 2131820810;

    public static int bl122 = 2131820811;

    public static int bl123 = 2131820812;

    public static int bl124 = 2131820813;

    public static int bl125 = 2131820814;

    public static int bl126 = 2131820815;

    public static int bl127 = 2131820816;

    public static int bl128 = 2131820817;

    public static int bl129 = 2131820818;

    public static int bl130 = 2131820819;

    public static int bl131 = 2131820820;

    public static int bl132 = 2131820821;

    public static int bl133 = 2131820822;

    public static int bl134 = 2131820823;

    public static int bl135 = 2131820824;

    public static int bl136 = 2131820825;

    public static int bl137 = 2131820826;

    public static int bl138 = 2131820827;

    public static int bl139 = 2131820828;

    public static int bl140 = 2131820829;

    public static int bl141 = 2131820830;

    public static int bl142 = 2131820831;

    public static int bl143 = 2131820832;

    public static int bl144 = 2131820833;

    public static int bl145 = 2131820834;

    public static int bl146 = 2131820835;

    public static int bl147 = 2131820836;

    public static int bl148 = 2131820837;

    public static int bl149 = 2131820838;

    public static int bl150 = 2131820839;

    public static int bl151 = 2131820840;

    public static int bl152 = 2131820841;

    public static int bl153 = 2131820842;

    public static int bl154 = 2131820843;

    public static int bl155 = 2131820844;

    public static int bl156 = 2131820845;

    public static int bl157 = 2131820846;

    public static int bl158 = 2131820847;

    public static int bl159 = 2131820848;

    public static int bl160 = 2131820849;

    public static int bl161 = 2131820850;

    public static int bl162 = 2131820851;

    public static int bl163 = 2131820852;

    public static int bl164 = 2131820853;

    public static int bl165 = 2131820854;

    public static int bl166 = 2131820855;

    public static int bl167 = 2131820856;

    public static int bl168 = 2131820857;

    public static int bl169 = 2131820858;

    public static int bl170 = 2131820859;

    public static int bl171 = 2131820860;

    public static int bl172 = 2131820861;

    public static int bl173 = 2131820862;

    public static int bl174 = 2131820863;

    public static int bl175 = 2131820864;

    public static int bl176 = 2131820865;

    public static int bl177 = 2131820866;

    public static int bl178 = 2131820867;

    public static int bl179 = 2131820868;

    public static int bl180 = 2131820869;

    public static int bl181 = 2131820870;

    public static int bl182 = 2131820871;

    public static int bl183 = 2131820872;

    public static int bl184 = 2131820873;

    public static int bl185 = 2131820874;

    public static int bl186 = 2131820875;

    public static int bl187 = 2131820876;

    public static int bl188 = 2131820877;

    public static int bl189 = 2131820878;

    public static int bl190 = 2131820879;

    public static int bl191 = 2131820880;

    public static int bl192 = 2131820881;

    public static int bl193 = 2131820882;

    public static int bl194 = 2131820883;

    public static int bl195 = 2131820884;

    public static int bl196 = 2131820885;

    public static int bl197 = 2131820886;

    public static int bl198 = 2131820887;

    public static int bl199 = 2131820888;

    public static int bl200 = 2131820889;

    public static int bl201 = 2131820890;

    public static int bl202 = 2131820891;

    public static int bl203 = 2131820892;

    public static int bl204 = 2131820893;

    public static int bl205 = 2131820894;

    public static int bl206 = 2131820895;

    public static int bl207 = 2131820896;

    public static int bl208 = 2131820897;

    public static int bl209 = 2131820898;

    public static int bl210 = 2131820899;

    public static int bl211 = 2131820900;

    public static int bl212 = 2131820901;

    public static int bl213 = 2131820902;

    public static int bl214 = 2131820903;

    public static int bl215 = 2131820904;

    public static int bl216 = 2131820905;

    public static int bl217 = 2131820906;

    public static int bl218 = 2131820907;

    public static int bl219 = 2131820908;

    public static int bl220 = 2131820909;

    public static int bl221 = 2131820910;

    public static int bl222 = 2131820911;

    public static int bl223 = 2131820912;

    public static int bl224 = 2131820913;

    public static int bl225 = 2131820914;

    public static int bl226 = 2131820915;

    public static int bl227 = 2131820916;

    public static int bl228 = 2131820917;

    public static int bl229 = 2131820918;

    public static int bl230 = 2131820919;

    public static int bl231 = 2131820920;

    public static int bl232 = 2131820921;

    public static int bl233 = 2131820922;

    public static int bl234 = 2131820923;

    public static int bl235 = 2131820924;

    public static int bl236 = 2131820925;

    public static int bl237 = 2131820926;

    public static int bl238 = 2131820927;

    public static int bl239 = 2131820928;

    public static int bl240 = 2131820929;

    public static int bl241 = 2131820930;

    public static int bl242 = 2131820931;

    public static int bl243 = 2131820932;

    public static int bl244 = 2131820933;

    public static int bl245 = 2131820934;

    public static int bl246 = 2131820935;

    public static int bl247 = 2131820936;

    public static int bl248 = 2131820937;

    public static int bl249 = 2131820938;

    public static int bl250 = 2131820939;

    public static int bl251 = 2131820940;

    public static int bl252 = 2131820941;

    public static int bl253 = 2131820942;

    public static int bl254 = 2131820943;

    public static int bl255 = 2131820944;

    public static int bl256 = 2131820945;

    public static int bl257 = 2131820946;

    public static int bl260 = 2131820947;

    public static int bl261 = 2131820948;

    public static int bl262 = 2131820949;

    public static int bl263 = 2131820950;

    public static int bl264 = 2131820951;

    public static int bl265 = 2131820952;

    public static int bl266 = 2131820953;

    public static int bl267 = 2131820954;

    public static int bl268 = 2131820955;

    public static int bl269 = 2131820956;

    public static int bl270 = 2131820957;

    public static int bl271 = 2131820958;

    public static int bl272 = 2131820959;

    public static int bl273 = 2131820960;

    public static int bl274 = 2131820961;

    public static int bl275 = 2131820962;

    public static int bl276 = 2131820963;

    public static int bl277 = 2131820964;

    public static int bl278 = 2131820965;

    public static int bl279 = 2131820966;

    public static int bl280 = 2131820967;

    public static int bl281 = 2131820968;

    public static int bl282 = 2131820969;

    public static int bl283 = 2131820970;

    public static int bl284 = 2131820971;

    public static int bl285 = 2131820972;

    public static int bl286 = 2131820973;

    public static int bl287 = 2131820974;

    public static int bl288 = 2131820975;

    public static int bl289 = 2131820976;

    public static int bl290 = 2131820977;

    public static int bl291 = 2131820978;

    public static int bl292 = 2131820979;

    public static int bl293 = 2131820980;

    public static int bl294 = 2131820981;

    public static int bl295 = 2131820982;

    public static int bl296 = 2131820983;

    public static int bl297 = 2131820984;

    public static int bl298 = 2131820985;

    public static int bl299 = 2131820986;

    public static int bl300 = 2131820987;

    public static int bl301 = 2131820988;

    public static int bl302 = 2131820989;

    public static int bl303 = 2131820990;

    public static int bl304 = 2131820991;

    public static int bl305 = 2131820992;

    public static int bl306 = 2131820993;

    public static int bl307 = 2131820994;

    public static int bl308 = 2131820995;

    public static int bl309 = 2131820996;

    public static int bl310 = 2131820997;

    public static int bl311 = 2131820998;

    public static int bl312 = 2131820999;

    public static int bl313 = 2131821000;

    public static int bl314 = 2131821001;

    public static int bl315 = 2131821002;

    public static int bl316 = 2131821003;

    public static int bl317 = 2131821004;

    public static int bl318 = 2131821005;

    public static int bl319 = 2131821006;

    public static int bl320 = 2131821007;

    public static int bl321 = 2131821008;

    public static int bl322 = 2131821009;

    public static int bl323 = 2131821010;

    public static int bl324 = 2131821011;

    public static int bl325 = 2131821012;

    public static int bl326 = 2131821013;

    public static int bl327 = 2131821014;

    public static int bl328 = 2131821015;

    public static int bl329 = 2131821016;

    public static int bl330 = 2131821017;

    public static int bl331 = 2131821018;

    public static int bl332 = 2131821019;

    public static int bl333 = 2131821020;

    public static int bl334 = 2131821021;

    public static int bl335 = 2131821022;

    public static int bl336 = 2131821023;

    public static int bl337 = 2131821024;

    public static int bl338 = 2131821025;

    public static int bl339 = 2131821026;

    public static int bl340 = 2131821027;

    public static int bl341 = 2131821028;

    public static int bl342 = 2131821029;

    public static int bl343 = 2131821030;

    public static int bl344 = 2131821031;

    public static int bl345 = 2131821032;

    public static int bl346 = 2131821033;

    public static int bl347 = 2131821034;

    public static int bl348 = 2131821035;

    public static int bl349 = 2131821036;

    public static int bl350 = 2131821037;

    public static int bl351 = 2131821038;

    public static int bl352 = 2131821039;

    public static int bl353 = 2131821040;

    public static int bl354 = 2131821041;

    public static int bl355 = 2131821042;

    public static int bl356 = 2131821043;

    public static int bl357 = 2131821044;

    public static int bl358 = 2131821045;

    public static int bl359 = 2131821046;

    public static int bl360 = 2131821047;

    public static int bl361 = 2131821048;

    public static int bl362 = 2131821049;

    public static int bl363 = 2131821050;

    public static int bl364 = 2131821051;

    public static int bl365 = 2131821052;

    public static int ceo_email = 2131821066;

    public static int gcm_defaultSenderId = 2131821101;

    public static int google_api_key = 2131821102;

    public static int google_app_id = 2131821103;

    public static int google_crash_reporting_api_key = 2131821104;

    public static int google_storage_bucket = 2131821105;

    public static int project_id = 2131821278;

    public static int seconds = 2131821285;

    public static int telegram = 2131821292;

    public static int tiktok = 2131821294;

    public static int version = 2131821297;

    public static int logout = 2131821298;

    public static int sign_out = 2131821299;

    public static int paypal_account = 2131821300;

    public static int please_input_you_paypal_account = 2131821301;

    public static int submit_cashout = 2131821302;

    public static int submit_success = 2131821303;

    private string() {}

    public static int common_button_finished = 2131821304;

    public static int log_in = 2131821305;

    public static int check_in = 2131821306;

    public static int my_tasks = 2131821307;

    public static int task_take = 2131821308;

    public static int task_view = 2131821309;

    public static int task_rule_title = 2131821310;

    public static int task_rule_text = 2131821311;

    public static int switch_account = 2131821312;

    public static int app_cancel = 2131821313;

    public static int app_confirm = 2131821314;

    public static int settings = 2131821315;

    public static int live_import_tip = 2131821316;

    public static int copy_success = 2131821317;

    public static int submit = 2131821318;

    public static int copy = 2131821319;

    public static int open_reward = 2131821320;

    public static int keep_task = 2131821321;

    public static int update_now = 2131821322;

    public static int add_account_entry = 2131821323;

    public static int cashout_cost = 2131821324;

    public static int cashout_fee = 2131821325;

    public static int cashout_receive = 2131821326;
  }

  public static final class style {
    public static int ShapeMediumCut = 2131886493;

    public static int Theme_Bilu = 2131886636;

    public static int Theme_Bilu_Splash = 2131886637;

    public static int ThemeOverlay_Bilu_FullscreenContainer = 2131886730;

    public static int Widget_Theme_Bilu_Splash_ButtonBar_Fullscreen = 2131887213;

    public static int avatar_rounded_style = 2131887214;

    public static int avatar_style = 2131887215;

    public static int banner_rounded_style = 2131887216;

    public static int common_dialog = 2131887217;

    public static int custom_progress_style = 2131887218;

    public static int custom_titleTextAppearance = 2131887219;

    public static int earning_table_text_style = 2131887220;

    public static int float_btn_rounded_style = 2131887221;

    public static int list_avatar_rounded_style = 2131887222;

    public static int list_rounded_style = 2131887223;

    public static int reward_bg = 2131887224;

    public static int style_circle_state_button = 2131887225;

    public static int style_state_button = 2131887226;

    public static int text_bottom_nav_style = 2131887227;

    public static int text_tag_style = 2131887228;

    public static int text_title_style = 2131887229;

    private style() {}
  }

  public static final class styleable {
    public static int FullscreenAttrs_fullscreenBackgroundColor = 0;

    public static int FullscreenAttrs_fullscreenTextColor = 1;

    public static int[] FullscreenAttrs = new int[] {  2130903548,2130903549 };

    private styleable() {}
  }

  public static final class xml {
    public static int _generated_res_locale_config = 2132017152;

    public static int backup_rules = 2132017153;

    public static int data_extraction_rules = 2132017154;

    private xml() {}
  }
}
