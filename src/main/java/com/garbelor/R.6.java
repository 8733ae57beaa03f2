package com.garbelor;

// Resource identifiers: the nested classes string, style and styleable hold the constant ids and the
// style-attribute index arrays.
public final class R {

    public static final class string {
        public static final int ticket_err_sign = 0x7f0801e6;

        public static final int ticket_err_ticket = 0x7f0801e9;

        public static final int ticket_err_ticket_expired = 0x7f0801ec;

        public static final int ticket_err_ticket_inactive = 0x7f0801eb;

        public static final int ticket_err_ticket_not_exists = 0x7f0801ee;

        public static final int ticket_err_ticket_show_verify = 0x7f0801f0;

        public static final int ticket_err_ticket_state = 0x7f0801ef;

        public static final int ticket_err_ticket_used = 0x7f0801ea;

        public static final int ticket_pay_dialog_account = 0x7f080197;

        public static final int ticket_pay_dialog_count = 0x7f080199;

        public static final int ticket_pay_dialog_count_one = 0x7f08019b;

        public static final int ticket_pay_dialog_date = 0x7f08019a;

        public static final int ticket_pay_dialog_date_48 = 0x7f08019c;

        public static final int ticket_pay_dialog_name = 0x7f080198;

        public static final int ticket_success_consume = 0x7f0801e4;

        public static final int tips_account_login = 0x7f080206;

        public static final int tips_add_tag_need_login = 0x7f080132;

        public static final int tips_auth_code_cannot_empty = 0x7f0801fd;

        public static final int tips_auth_code_fail_send = 0x7f080200;

        public static final int tips_auth_code_has_been_send = 0x7f0801ff;

        public static final int tips_auth_code_not_fit_rule = 0x7f0801fe;

        public static final int tips_change_digit_nick_name = 0x7f0801f9;

        public static final int tips_exit = 0x7f08002b;

        public static final int tips_forget_password = 0x7f080204;

        public static final int tips_logout = 0x7f08002c;

        public static final int tips_no_cache = 0x7f0800b9;

        public static final int tips_no_network = 0x7f080028;

        public static final int tips_not_responding = 0x7f080029;

        public static final int tips_phone_number_not_fit_rule = 0x7f0801fc;

        public static final int tips_please_input_phone_number = 0x7f0801fa;

        public static final int tips_regist_email_address = 0x7f080202;

        public static final int tips_regist_phone_number = 0x7f080201;

        public static final int tips_send_auth_code = 0x7f080203;

        public static final int tips_sns_qq_account = 0x7f080207;

        public static final int tips_sns_sina_weibo = 0x7f080205;

        public static final int tips_use_3g = 0x7f08002a;

        public static final int tips_write_auth_code_by_phone_number = 0x7f0801fb;

        public static final int tishi_dialog_title = 0x7f080230;

        public static final int too_many_tag = 0x7f080134;

        public static final int tudou_dialog_sub_title = 0x7f08022c;

        public static final int tudou_dialog_title = 0x7f08022b;

        public static final int tv_control = 0x7f08015f;

        public static final int txt_error_emptyview = 0x7f080147;

        public static final int txt_error_emptyview_click = 0x7f080148;

        public static final int txt_searchdirect_top_right_play = 0x7f0801e3;

        public static final int txt_searchdirect_updating = 0x7f0801e2;

        public static final int txt_searchresult_filter_ob_synthesize = 0x7f08014c;

        public static final int txt_searchresult_top_qc_tag = 0x7f080144;

        public static final int txt_searchresult_top_qc_tag1 = 0x7f080145;

        public static final int txt_vip_product_info_tag = 0x7f080186;

        public static final int unknown = 0x7f08001d;

        public static final int update_btn_text = 0x7f080235;

        public static final int update_time = 0x7f08023a;

        public static final int upload = 0x7f080010;

        public static final int upload_agreement = 0x7f080056;

        public static final int upload_alert_network = 0x7f080093;

        public static final int upload_get_category_failure = 0x7f08005e;

        public static final int upload_main_alert_length_title = 0x7f08005a;

        public static final int upload_main_alert_none_agreement = 0x7f08005b;

        public static final int upload_main_alert_none_title = 0x7f080058;

        public static final int upload_main_alert_none_video = 0x7f080057;

        public static final int upload_main_alert_number_title = 0x7f080059;

        public static final int upload_main_default_category = 0x7f08004e;

        public static final int upload_main_exceeds_maximum = 0x7f08004f;

        public static final int upload_main_queue_exists = 0x7f08004b;

        public static final int upload_main_video_desc = 0x7f08004d;

        public static final int upload_main_video_title = 0x7f08004c;

        public static final int upload_no_network = 0x7f0800c1;

        public static final int upload_setting_not_allow = 0x7f080051;

        public static final int upload_success_verify = 0x7f08005c;

        public static final int upload_task_scrap = 0x7f080050;

        public static final int uploaded = 0x7f080094;

        public static final int uploading = 0x7f080049;

        public static final int uploading_cancel = 0x7f08004a;

        public static final int uploading_file_not_exist = 0x7f08005d;

        public static final int uploading_tips1 = 0x7f080095;

        public static final int user_code_fail = 0x7f08008c;

        public static final int user_login_error_no_user = 0x7f080076;

        public static final int user_login_error_wrong_email = 0x7f080077;

        public static final int user_login_fail = 0x7f080073;

        public static final int user_login_tip_buy_vip = 0x7f08007b;

        public static final int user_login_tip_comment = 0x7f080078;

        public static final int user_login_tip_favorite = 0x7f0800bd;

        public static final int user_login_tip_pay = 0x7f08007a;

        public static final int user_login_tip_share = 0x7f080079;

        public static final int user_login_tip_subscribe = 0x7f0800b6;

        public static final int user_login_tip_upload = 0x7f0800be;

        public static final int usercenter_more_menu_seeall = 0x7f0801a8;

        public static final int usercenter_more_menu_top = 0x7f0801a7;

        public static final int v_version_name = 0x7f08017c;

        public static final int videoinfo_share_use_weixin_install_title = 0x7f080158;

        public static final int videoinfo_share_use_weixin_upinstall_title = 0x7f080159;

        public static final int viewpager_indicator = 0x7f08026f;

        public static final int vipCradErrordoing = 0x7f080245;

        public static final int vip_dialog_buy_fail = 0x7f080191;

        public static final int vip_dialog_buy_query_fail = 0x7f080192;

        public static final int vip_dialog_buy_success = 0x7f080190;

        public static final int vip_dialog_txt_cancel = 0x7f08018e;

        public static final int vip_dialog_txt_close = 0x7f08018d;

        public static final int vip_dialog_txt_go = 0x7f08018c;

        public static final int vip_dialog_txt_gopay = 0x7f080189;

        public static final int vip_dialog_txt_no = 0x7f08018f;

        public static final int vip_dialog_txt_rebuy = 0x7f08018b;

        public static final int vip_dialog_txt_use = 0x7f08018a;

        public static final int vipbuy_dialog_buy_failtip = 0x7f080194;

        public static final int vipbuy_dialog_buy_queryfailtip = 0x7f080195;

        public static final int vipbuy_dialog_title_txt = 0x7f080193;

        public static final int wait = 0x7f08000d;

        public static final int webview_gotoweb = 0x7f08015a;

        public static final int webview_mail_app_not_found = 0x7f0800c2;

        public static final int webview_refresh = 0x7f08015b;

        public static final int webview_tip = 0x7f08015c;

        public static final int webview_tv = 0x7f080208;

        public static final int webview_wrong_address = 0x7f0800ee;

        public static final int weibo_invite_message = 0x7f080262;

        public static final int weixin_invite_message = 0x7f080263;

        public static final int welcome_go_download = 0x7f0800a2;

        public static final int wxapp_not_install_tip = 0x7f08019d;

        public static final int wxapp_not_new_tip = 0x7f08019e;

        public static final int youku_title_filter = 0x7f08013e;
    }

    public static final class style {
        public static final int AnimBottom = 0x7f0900b2;

        public static final int AppBaseTheme = 0x7f090000;

        public static final int AppTheme = 0x7f090001;

        public static final int AppTheme_NoTitleBar = 0x7f0900b7;

        public static final int CustomDialog = 0x7f0900af;

        public static final int Dialog_global = 0x7f0900b1;

        public static final int Font1_blue_2bb5fc = 0x7f09001e;

        public static final int Font1_gray_333333 = 0x7f09001f;

        public static final int Font1_white = 0x7f09001d;

        public static final int Font2_black = 0x7f090026;

        public static final int Font2_blue_29abe2 = 0x7f090025;

        public static final int Font2_blue_2bb5fc = 0x7f090021;

        public static final int Font2_gray_333333 = 0x7f090024;

        public static final int Font2_gray_666666 = 0x7f090023;

        public static final int Font2_gray_999999 = 0x7f090020;

        public static final int Font2_white = 0x7f090022;

        public static final int Font3_black = 0x7f090028;

        public static final int Font3_blue_29abe2 = 0x7f09002e;

        public static final int Font3_gray_333333 = 0x7f09002a;

        public static final int Font3_gray_666666 = 0x7f090029;

        public static final int Font3_gray_8c8c8c = 0x7f09002b;

        public static final int Font3_gray_999999 = 0x7f09002d;

        public static final int Font3_gray_e2e2e2 = 0x7f09002c;

        public static final int Font3_red_ff5a5a = 0x7f090004;

        public static final int Font3_white = 0x7f090027;

        public static final int Font4_black = 0x7f090034;

        public static final int Font4_blue_2bb5fc = 0x7f090033;

        public static final int Font4_gray_333333 = 0x7f09002f;

        public static final int Font4_gray_666666 = 0x7f090031;

        public static final int Font4_gray_909fa8 = 0x7f090035;

        public static final int Font4_gray_999999 = 0x7f090032;

        public static final int Font4_white = 0x7f090030;

        public static final int Font5_black = 0x7f090039;

        public static final int Font5_blue_2bb5fc = 0x7f090038;

        public static final int Font5_white = 0x7f090036;

        public static final int Font5_white_80 = 0x7f090037;

        public static final int Font6_gray_666666 = 0x7f09003a;

        public static final int Font6_white = 0x7f090005;

        public static final int Font6_white_80 = 0x7f09003b;

        public static final int Font7_gray_333333 = 0x7f09003d;

        public static final int Font7_white = 0x7f09003c;

        public static final int Font8_blue_2bb5fc = 0x7f09003e;

        public static final int FontA = 0x7f090014;

        public static final int FontB = 0x7f090015;

        public static final int FontC = 0x7f09000a;

        public static final int FontD = 0x7f090013;

        public static final int FontE = 0x7f090016;

        public static final int FontF = 0x7f090017;

        public static final int FontG = 0x7f090018;

        public static final int FontH = 0x7f090019;

        public static final int FontI = 0x7f09001a;

        public static final int FontJ = 0x7f09001b;

        public static final int FontL = 0x7f09001c;

        public static final int GlobalProgressDialog = 0x7f0900ae;

        public static final int LoadingDialog = 0x7f090006;

        public static final int NotificationText = 0x7f090007;

        public static final int NotificationTitle = 0x7f090008;

        public static final int OverflowButton = 0x7f09000d;

        public static final int ShareDialog = 0x7f090012;

        public static final int SoKuDialog = 0x7f090011;

        public static final int StyleBarTitle = 0x7f09003f;

        public static final int Theam_MyCustomDialogTheme = 0x7f090043;

        public static final int Theme = 0x7f090041;

        public static final int Theme_MyDialog = 0x7f090040;

        public static final int Theme_Translucent = 0x7f090042;

        public static final int Widget = 0x7f09008b;

        public static final int YoukuDialog = 0x7f090046;

        public static final int anim_menu_bottombar = 0x7f0900b0;

        public static final int channel_custom_title_txt = 0x7f09000c;

        public static final int channel_rank_category_rank_text = 0x7f09006e;

        public static final int channelsubtitle = 0x7f090074;

        public static final int com_sina_weibo_sdk_loginview_default_style = 0x7f090002;

        public static final int com_sina_weibo_sdk_loginview_silver_style = 0x7f090003;

        public static final int comment_code_default = 0x7f090094;

        public static final int detail_bottom_control = 0x7f090078;

        public static final int detail_cache_item_no = 0x7f090080;

        public static final int detail_cache_item_normal_text = 0x7f09008d;

        public static final int detail_cache_item_selected_text = 0x7f09008c;

        public static final int detail_comment_btn = 0x7f09008e;

        public static final int detail_comment_btn_push = 0x7f090084;

        public static final int detail_comment_input_hint = 0x7f090082;

        public static final int detail_comment_item_user = 0x7f090085;

        public static final int detail_comment_num = 0x7f09008f;

        public static final int detail_comment_submit = 0x7f090083;

        public static final int detail_desc_item_no = 0x7f09007c;

        public static final int detail_desc_item_no_mine = 0x7f09007d;

        public static final int detail_intro_rate1 = 0x7f090086;

        public static final int detail_intro_rate2 = 0x7f090088;

        public static final int detail_intro_title = 0x7f090087;

        public static final int detail_item_content = 0x7f09007e;

        public static final int detail_play_load = 0x7f090076;

        public static final int detail_play_load_name = 0x7f090077;

        public static final int detail_play_title = 0x7f090079;

        public static final int detail_pop_control = 0x7f09007f;

        public static final int detail_pop_item = 0x7f09007a;

        public static final int detail_replay = 0x7f090089;

        public static final int detail_title_item_no = 0x7f090081;

        public static final int detail_titles = 0x7f09007b;

        public static final int dialogBtn = 0x7f090044;

        public static final int dialogBtnFont = 0x7f09009f;

        public static final int dialogTitleFont = 0x7f09009e;

        public static final int dialog_btn_text = 0x7f090091;

        public static final int dialog_fullscreen = 0x7f090045;

        public static final int dialog_msg = 0x7f090090;

        public static final int editTextActivityContent = 0x7f0900a3;

        public static final int editTextActivityTitle = 0x7f0900a2;

        public static final int edit_btn_text = 0x7f09008a;

        public static final int epiTextStyle = 0x7f09009c;

        public static final int epiTextStyleBase = 0x7f09009b;

        public static final int epiTextWithTitleStyle = 0x7f09009d;

        public static final int episode_pager_text = 0x7f09009a;

        public static final int filterFirstTitleFont = 0x7f09004a;

        public static final int filterItemFont = 0x7f09004b;

        public static final int filterItemSelectedFont = 0x7f09004c;

        public static final int filterSubTitleFont = 0x7f090049;

        public static final int filterTitleFont = 0x7f090048;

        public static final int gridStripeBottomFont = 0x7f09004e;

        public static final int gridStripeBottomFontNew = 0x7f09004f;

        public static final int gridStripeBottomFontRankFont = 0x7f090050;

        public static final int gridStripeBottomRatingFont = 0x7f090051;

        public static final int gridTitleFont = 0x7f09004d;

        public static final int half_transparent = 0x7f0900b5;

        public static final int historyPlayFont = 0x7f090058;

        public static final int history_item_txt_first = 0x7f0900ac;

        public static final int history_item_txt_second = 0x7f0900ad;

        public static final int historycached = 0x7f090055;

        public static final int historypoint = 0x7f090057;

        public static final int homeTitleFont = 0x7f090054;

        public static final int homegridTitleFont = 0x7f090052;

        public static final int homegroupTitleFont = 0x7f090053;

        public static final int homepage_item_title_first = 0x7f0900ab;

        public static final int homepage_title_txt = 0x7f0900a9;

        public static final int homepagegridremask = 0x7f09005b;

        public static final int homepagegridtext = 0x7f090059;

        public static final int homepagegridtitle = 0x7f09005a;

        public static final int homepagetext = 0x7f090056;

        public static final int homepagetitle = 0x7f09000e;

        public static final int login_btn = 0x7f090095;

        public static final int login_code_default = 0x7f090093;

        public static final int login_edit = 0x7f09000b;

        public static final int login_edit_wrong = 0x7f090092;

        public static final int myRatingBarBig = 0x7f0900b4;

        public static final int myRatingBarSmall = 0x7f0900b3;

        public static final int mycenter_Font = 0x7f09005f;

        public static final int mycenter_cat_grid_item_text = 0x7f09006d;

        public static final int mycenter_grid_item_count_font = 0x7f09006a;

        public static final int mycenter_grid_item_title_font = 0x7f090069;

        public static final int mycenter_header_complete_text_Font = 0x7f09005d;

        public static final int mycenter_setting_cleartext_Font = 0x7f090060;

        public static final int mycenter_setting_listtext_Font = 0x7f09005c;

        public static final int mycenter_setting_listtext_sub_Font = 0x7f09005e;

        public static final int mycenter_top_user_desc = 0x7f09006c;

        public static final int mycenter_top_user_name = 0x7f09006b;

        public static final int mycenter_upload_btn_Font = 0x7f090064;

        public static final int mycenter_upload_detail_Font = 0x7f090063;

        public static final int mycenter_upload_item_Font = 0x7f090065;

        public static final int mycenter_upload_item_chinese_Font = 0x7f090066;

        public static final int mycenter_upload_item_number_Font = 0x7f090067;

        public static final int mycenter_upload_item_size_Font = 0x7f090068;

        public static final int mycenter_upload_video_tip_Font = 0x7f090061;

        public static final int mycenter_upload_video_uploadbtn_Font = 0x7f090062;

        public static final int player_setting_text = 0x7f090098;

        public static final int player_setting_text_title = 0x7f090097;

        public static final int player_total_time_text = 0x7f090099;

        public static final int regist_title_txt = 0x7f090009;

        public static final int register_btn = 0x7f090096;

        public static final int soku_dialog_txt_cancel = 0x7f09000f;

        public static final int soku_dialog_txt_goplay = 0x7f090010;

        public static final int stripeMiddleFont = 0x7f0900a1;

        public static final int subTitleFont = 0x7f090047;

        public static final int timepopwindow_anim_style = 0x7f0900b6;

        public static final int toastFont = 0x7f0900a0;

        public static final int toolbar_btn_txt = 0x7f0900aa;

        public static final int tudou_encrypt_dialog = 0x7f0900a8;

        public static final int wordpagechanneltitle = 0x7f090073;

        public static final int wordpagegridtitle = 0x7f090071;

        public static final int wordpageimagetitle = 0x7f090072;

        public static final int wordpagerecommendtitle = 0x7f090075;

        public static final int wordpagesubtitle = 0x7f09006f;

        public static final int wordpagesubtitle2 = 0x7f090070;

        public static final int ypYoukuDialog = 0x7f0900a4;

        public static final int yp_normal_content = 0x7f0900a5;

        public static final int yp_youku_dialog_txt_cancel = 0x7f0900a6;

        public static final int yp_youku_dialog_txt_ok = 0x7f0900a7;
    }

    public static final class styleable {
        public static final int ChannelViewPagerIndicator_channelTabPageIndicatorStyle = 0;

        public static final int CircleImageView_border_color = 1;

        public static final int CircleImageView_border_width = 0;

        public static final int CircularLayout_childSize = 2;

        public static final int CircularLayout_fromDegrees = 0;

        public static final int CircularLayout_toDegrees = 1;

        public static final int GridLayout_Layout_android_layout_height = 1;

        public static final int GridLayout_Layout_android_layout_margin = 2;

        public static final int GridLayout_Layout_android_layout_marginBottom = 6;

        public static final int GridLayout_Layout_android_layout_marginLeft = 3;

        public static final int GridLayout_Layout_android_layout_marginRight = 5;

        public static final int GridLayout_Layout_android_layout_marginTop = 4;

        public static final int GridLayout_Layout_android_layout_width = 0;

        public static final int GridLayout_Layout_layout_column = 9;

        public static final int GridLayout_Layout_layout_columnSpan = 10;

        public static final int GridLayout_Layout_layout_gravity = 11;

        public static final int GridLayout_Layout_layout_row = 7;

        public static final int GridLayout_Layout_layout_rowSpan = 8;

        public static final int GridLayout_alignmentMode = 4;

        public static final int GridLayout_columnCount = 2;

        public static final int GridLayout_columnOrderPreserved = 6;

        public static final int GridLayout_orientation = 0;

        public static final int GridLayout_rowCount = 1;

        public static final int GridLayout_rowOrderPreserved = 5;

        public static final int GridLayout_useDefaultMargins = 3;

        public static final int MoreTextStyle_maxLine = 2;

        public static final int MoreTextStyle_text = 3;

        public static final int MoreTextStyle_textColor = 1;

        public static final int MoreTextStyle_textSize = 0;

        public static final int NewLoading_loadingSize = 0;

        public static final int PlayerNewLoading_playerloadingSize = 0;

        public static final int PullScrollView_header = 0;

        public static final int PullScrollView_headerHeight = 1;

        public static final int PullScrollView_headerVisibleHeight = 2;

        public static final int PullToRefresh_ptrAdapterViewBackground = 0;

        public static final int PullToRefresh_ptrDrawable = 6;

        public static final int PullToRefresh_ptrHeaderBackground = 1;

        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

        public static final int PullToRefresh_ptrHeaderTextAppearance = 8;

        public static final int PullToRefresh_ptrHeaderTextColor = 2;

        public static final int PullToRefresh_ptrMode = 4;

        public static final int PullToRefresh_ptrOverScroll = 7;

        public static final int PullToRefresh_ptrShowIndicator = 5;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 9;

        public static final int Ratio_ratioHeight = 1;

        public static final int Ratio_ratioWidth = 0;

        public static final int SlidingMenu_behindOffset = 3;

        public static final int SlidingMenu_behindScrollScale = 5;

        public static final int SlidingMenu_behindWidth = 4;

        public static final int SlidingMenu_fadeDegree = 11;

        public static final int SlidingMenu_fadeEnabled = 10;

        public static final int SlidingMenu_mode = 0;

        public static final int SlidingMenu_selectorDrawable = 13;

        public static final int SlidingMenu_selectorEnabled = 12;

        public static final int SlidingMenu_shadowDrawable = 8;

        public static final int SlidingMenu_shadowWidth = 9;

        public static final int SlidingMenu_touchModeAbove = 6;

        public static final int SlidingMenu_touchModeBehind = 7;

        public static final int SlidingMenu_viewAbove = 1;

        public static final int SlidingMenu_viewBehind = 2;

        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0;

        public static final int hisPercent_percent = 0;

        public static final int isfullscreen_fullscreen = 0;

        public static final int[] ChannelViewPagerIndicator = {
            0x7f01001f
        };

        public static final int[] CircleImageView = {
            0x7f010036, 0x7f010037
        };

        public static final int[] CircularLayout = {
            0x7f01000e, 0x7f01000f, 0x7f010010
        };

        public static final int[] GridLayout = {
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028
        };

        public static final int[] GridLayout_Layout = {
            0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d
        };

        public static final int[] MoreTextStyle = {
            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035
        };

        public static final int[] NewLoading = {
            0x7f01001e
        };

        public static final int[] PlayerNewLoading = {
            0x7f01002e
        };

        public static final int[] PullScrollView = {
            0x7f01002f, 0x7f010030, 0x7f010031
        };

        public static final int[] PullToRefresh = {
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a
        };

        public static final int[] Ratio = {
            0x7f010020, 0x7f010021
        };

        public static final int[] SlidingMenu = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
        };

        public static final int[] ViewPagerIndicator = {
            0x7f01001b
        };

        public static final int[] hisPercent = {
            0x7f01001c
        };

        public static final int[] isfullscreen = {
            0x7f01001d
        };
    }
}
