package com.lorrelix.mobile.weiyuminimusic.pride;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040001;
        public static final int button_color=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int bg2=0x7f020002;
        public static final int btn_cailing=0x7f020003;
        public static final int btn_cailing_off=0x7f020004;
        public static final int btn_music=0x7f020005;
        public static final int btn_music_off=0x7f020006;
        public static final int btn_play=0x7f020007;
        public static final int btn_play_on=0x7f020008;
        public static final int btn_share_on=0x7f020009;
        public static final int btn_shared_off=0x7f02000a;
        public static final int btn_zanting=0x7f02000b;
        public static final int btn_zanting_on=0x7f02000c;
        public static final int btncailisten=0x7f02000d;
        public static final int btnlisten=0x7f02000e;
        public static final int btnshare=0x7f02000f;
        public static final int ic_launcher=0x7f020010;
        public static final int list_bg=0x7f020011;
        public static final int pause=0x7f020012;
        public static final int play=0x7f020013;
        public static final int tanchuang_bg=0x7f020014;
        public static final int toast_border=0x7f020015;
        public static final int umeng_common_gradient_green=0x7f020016;
        public static final int umeng_common_gradient_orange=0x7f020017;
        public static final int umeng_common_gradient_red=0x7f020018;
        public static final int umeng_update_button_cancel_normal=0x7f020019;
        public static final int umeng_update_button_cancel_selector=0x7f02001a;
        public static final int umeng_update_button_cancel_tap=0x7f02001b;
        public static final int umeng_update_button_cancle_normal=0x7f02001c;
        public static final int umeng_update_button_cancle_tap=0x7f02001d;
        public static final int umeng_update_button_ok_normal=0x7f02001e;
        public static final int umeng_update_button_ok_selector=0x7f02001f;
        public static final int umeng_update_button_ok_tap=0x7f020020;
        public static final int umeng_update_cancle_selector=0x7f020021;
        public static final int umeng_update_dialog_bg=0x7f020022;
        public static final int umeng_update_ok_selector=0x7f020023;
        public static final int umeng_update_title_bg=0x7f020024;
        public static final int umeng_update_wifi_disable=0x7f020025;
    }
    public static final class id {
        public static final int action_settings=0x7f090033;
        public static final int ad=0x7f090018;
        public static final int author=0x7f090019;
        public static final int bell=0x7f09001e;
        public static final int bell_layout=0x7f09001d;
        public static final int button_cailing_edittext=0x7f09000f;
        public static final int button_cailing_setting=0x7f09000e;
        public static final int button_cailing_setting_title=0x7f09000d;
        public static final int button_lingsheng_setting=0x7f09000c;
        public static final int button_lingsheng_setting_title=0x7f09000b;
        public static final int cailing=0x7f090020;
        public static final int cailing_layout=0x7f09001f;
        public static final int cancel=0x7f090002;
        public static final int change_phone_num=0x7f090010;
        public static final int edit=0x7f090003;
        public static final int exit=0x7f090011;
        public static final int friend=0x7f090016;
        public static final int friends=0x7f090015;
        public static final int left_sliding_tab=0x7f09000a;
        public static final int music_list=0x7f090017;
        public static final int music_name=0x7f09001a;
        public static final int phone_no=0x7f090006;
        public static final int phone_title=0x7f090005;
        public static final int phone_yanzheng=0x7f090007;
        public static final int relative=0x7f090013;
        public static final int send=0x7f090004;
        public static final int share=0x7f090022;
        public static final int share_layout=0x7f090021;
        public static final int sliding_body=0x7f090012;
        public static final int sliding_menu_view=0x7f090009;
        public static final int submit=0x7f090008;
        public static final int sure=0x7f090001;
        public static final int textview=0x7f090014;
        public static final int title=0x7f090000;
        public static final int toast_title=0x7f090023;
        public static final int try_listener=0x7f09001c;
        public static final int try_listener_layout=0x7f09001b;
        public static final int umeng_common_app=0x7f090024;
        public static final int umeng_common_appIcon=0x7f090025;
        public static final int umeng_common_description=0x7f09002c;
        public static final int umeng_common_notification=0x7f09002a;
        public static final int umeng_common_notification_controller=0x7f090027;
        public static final int umeng_common_progress_bar=0x7f09002d;
        public static final int umeng_common_progress_text=0x7f090026;
        public static final int umeng_common_rich_notification_cancel=0x7f090029;
        public static final int umeng_common_rich_notification_continue=0x7f090028;
        public static final int umeng_common_title=0x7f09002b;
        public static final int umeng_update_content=0x7f09002f;
        public static final int umeng_update_id_cancel=0x7f090031;
        public static final int umeng_update_id_ok=0x7f090030;
        public static final int umeng_update_wifi_indicator=0x7f09002e;
        public static final int webView=0x7f090032;
    }
    public static final class layout {
        public static final int ad_setting=0x7f030000;
        public static final int dialog_caixin_setting=0x7f030001;
        public static final int dialog_caixin_yanzheng=0x7f030002;
        public static final int main=0x7f030003;
        public static final int share_weixin_dialog=0x7f030004;
        public static final int spread_activity=0x7f030005;
        public static final int spread_activity_item=0x7f030006;
        public static final int toast=0x7f030007;
        public static final int umeng_common_download_notification=0x7f030008;
        public static final int umeng_update_dialog=0x7f030009;
        public static final int webview=0x7f03000a;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f060044;
        public static final int UMBreak_Network=0x7f06003c;
        public static final int UMDialog_InstallAPK=0x7f060047;
        public static final int UMGprsCondition=0x7f060042;
        public static final int UMNewVersion=0x7f06003e;
        public static final int UMNotNow=0x7f060045;
        public static final int UMTargetSize=0x7f060041;
        public static final int UMToast_IsUpdating=0x7f060046;
        public static final int UMUpdateContent=0x7f06003f;
        public static final int UMUpdateNow=0x7f060043;
        public static final int UMUpdateSize=0x7f060040;
        public static final int UMUpdateTitle=0x7f06003d;
        public static final int action_settings=0x7f060001;
        public static final int app_exit=0x7f060029;
        public static final int app_name=0x7f060000;
        public static final int begindownload=0x7f060021;
        public static final int cailing_cannotbuybythis_fail=0x7f060018;
        public static final int cailing_centernobuy_fail=0x7f06001a;
        public static final int cailing_downloadalready_fail=0x7f060011;
        public static final int cailing_excced_fail=0x7f06000e;
        public static final int cailing_exceedmonth_fail=0x7f060014;
        public static final int cailing_fail=0x7f06001f;
        public static final int cailing_gaojiliguligu_fail=0x7f06001d;
        public static final int cailing_huifu_submit=0x7f060024;
        public static final int cailing_huifu_title=0x7f060023;
        public static final int cailing_invalid_fail=0x7f06000b;
        public static final int cailing_invalidtoo_fail=0x7f06000f;
        public static final int cailing_liguligu_fail=0x7f06001c;
        public static final int cailing_lingshengbianhao_fail=0x7f060010;
        public static final int cailing_lingshengessits_fail=0x7f06000d;
        public static final int cailing_lingshengnoexit_fail=0x7f06000c;
        public static final int cailing_man_fail=0x7f060012;
        public static final int cailing_msg_fail=0x7f060008;
        public static final int cailing_msg_success=0x7f060007;
        public static final int cailing_nobuybythis_fail=0x7f060019;
        public static final int cailing_nodownload_fail=0x7f060015;
        public static final int cailing_noneedliguligu_fail=0x7f06001e;
        public static final int cailing_notdownload_fail=0x7f060013;
        public static final int cailing_nowaydownload_fail=0x7f060016;
        public static final int cailing_qianfei_fail=0x7f060017;
        public static final int cailing_setting_success=0x7f060009;
        public static final int cailing_thiswaynoneed_fail=0x7f06001b;
        public static final int cailing_tip=0x7f060006;
        public static final int cailing_title=0x7f060005;
        public static final int cailing_user_fail=0x7f06000a;
        public static final int cailing_yanzhengma=0x7f060030;
        public static final int cancel=0x7f060003;
        public static final int change_phone_num=0x7f06002d;
        public static final int hello_world=0x7f060002;
        public static final int networkdown=0x7f060020;
        public static final int notification_title=0x7f06002e;
        public static final int now_cailing_setting=0x7f06002b;
        public static final int now_lingsheng_setting=0x7f06002a;
        public static final int share_friend=0x7f060027;
        public static final int share_friends=0x7f060028;
        public static final int submit=0x7f060004;
        public static final int sure=0x7f060022;
        public static final int system_not_offer=0x7f06002c;
        public static final int toast_listerned=0x7f06002f;
        public static final int umemg_no_update=0x7f060031;
        public static final int umemg_no_wifi=0x7f060032;
        public static final int umemg_timeout=0x7f060033;
        public static final int umeng_common_action_cancel=0x7f060038;
        public static final int umeng_common_action_continue=0x7f060037;
        public static final int umeng_common_action_info_exist=0x7f060034;
        public static final int umeng_common_action_pause=0x7f060036;
        public static final int umeng_common_download_failed=0x7f06003b;
        public static final int umeng_common_download_notification_prefix=0x7f060039;
        public static final int umeng_common_info_interrupt=0x7f060035;
        public static final int umeng_common_network_break_alert=0x7f06003a;
        public static final int weixin_content=0x7f060026;
        public static final int weixin_title=0x7f060025;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int cehua=0x7f070002;
    }
}
