package com.taldator.main.alibclibrary;

public final class R {
    public static final class attr {
        public static final int scDividerWidth = 2130772077;
        public static final int scNextUnderLineColor = 2130772080;
        public static final int scTextColor = 2130772074;
        public static final int scTextCount = 2130772075;
        public static final int scTextFont = 2130772078;
        public static final int scTextSize = 2130772076;
        public static final int scUnderLineColor = 2130772079;
        public static final int scUnderLineStrokeWidth = 2130772081;
    }
    public static final class color {
        public static final int alibc_transparent = 2131623950;
        public static final int aliuser_color_dark_gray = 2131623951;
        public static final int aliuser_color_light_gray = 2131623952;
        public static final int aliuser_default_text_color = 2131623953;
        public static final int aliuser_edittext_bg_color_activated = 2131623954;
        public static final int aliuser_edittext_bg_color_normal = 2131623955;
        public static final int aliuser_func_text_color = 2131623956;
        public static final int aliuser_global_background = 2131623957;
        public static final int aliuser_send_sms_disable_textcolor = 2131623958;
        public static final int aliuser_send_sms_text_color_new = 2131624394;
        public static final int aliuser_text_color_hint = 2131623959;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361816;
        public static final int activity_vertical_margin = 2131361883;
        public static final int ali_auth_space_10 = 2131361884;
        public static final int ali_auth_space_160 = 2131361885;
        public static final int ali_auth_space_20 = 2131361886;
        public static final int ali_auth_space_300 = 2131361887;
        public static final int ali_auth_space_48 = 2131361888;
        public static final int ali_auth_titlebar_height = 2131361889;
    }
    public static final class drawable {
        public static final int aliuser_bg_send_sms_btn_new = 2130837595;
        public static final int aliuser_btn_lucency = 2130837596;
        public static final int aliuser_send_sms_bg_btn_round = 2130837597;
        public static final int com_alibaba_bc_auth_cancle_btn = 2130838056;
        public static final int com_alibaba_bc_auth_ll_bg = 2130838057;
        public static final int com_alibaba_bc_auth_success_btn = 2130838058;
        public static final int com_alibc_trade_auth_close = 2130838059;
        public static final int com_taobao_nb_sdk_web_view_title_bar_back = 2130838065;
        public static final int com_taobao_nb_sdk_web_view_title_bar_close = 2130838066;
        public static final int com_taobao_tae_sdk_web_view_title_bar_back = 2130838067;
        public static final int com_taobao_tae_sdk_web_view_title_bar_close = 2130838068;
        public static final int yw_1222 = 2130839819;
    }
    public static final class id {
        public static final int ali_auth_mobile_tv = 2131758356;
        public static final int ali_auth_nqrview = 2131758340;
        public static final int ali_auth_nqrview_error_main = 2131758343;
        public static final int ali_auth_nqrview_error_refresh = 2131758345;
        public static final int ali_auth_nqrview_error_sub = 2131758344;
        public static final int ali_auth_nqrview_lay_error_pic = 2131758342;
        public static final int ali_auth_nqrview_lay_errortips = 2131758341;
        public static final int ali_auth_nqrview_lay_qr = 2131758351;
        public static final int ali_auth_nqrview_lay_scaned_pic = 2131758347;
        public static final int ali_auth_nqrview_lay_scanedtips = 2131758346;
        public static final int ali_auth_nqrview_lay_successedtips = 2131758350;
        public static final int ali_auth_nqrview_qr_image = 2131758352;
        public static final int ali_auth_nqrview_scaned_main = 2131758348;
        public static final int ali_auth_nqrview_scaned_sub = 2131758349;
        public static final int ali_auth_qrview = 2131758354;
        public static final int ali_auth_send_smscode_btn = 2131758358;
        public static final int ali_auth_sms_code_view = 2131758357;
        public static final int ali_auth_verify_rl = 2131758353;
        public static final int ali_auth_webview = 2131758355;
        public static final int com_alibc_auth_progressbar = 2131758442;
        public static final int com_taobao_nb_sdk_web_view_title_bar = 2131758444;
        public static final int com_taobao_nb_sdk_web_view_title_bar_back_button = 2131758445;
        public static final int com_taobao_nb_sdk_web_view_title_bar_close_button = 2131758447;
        public static final int com_taobao_nb_sdk_web_view_title_bar_title = 2131758446;
        public static final int com_taobao_nb_sdk_webview_click = 2131755013;
        public static final int com_taobao_tae_sdk_web_view_title_bar = 2131758443;
        public static final int open_auth_btn_cancel = 2131758441;
        public static final int open_auth_btn_close = 2131758437;
        public static final int open_auth_btn_grant = 2131758440;
        public static final int open_auth_desc = 2131758439;
        public static final int open_auth_rl = 2131758436;
        public static final int open_auth_title = 2131758438;
        public static final int webviewload_monitor_cancel_point = 2131755052;
    }
    public static final class layout {
        public static final int ali_auth_nqrview = 2130969017;
        public static final int ali_auth_qrview = 2130969018;
        public static final int ali_auth_sms_verification = 2130969019;
        public static final int com_alibaba_bc_layout = 2130969034;
        public static final int com_alibc_auth_actiivty = 2130969035;
        public static final int com_taobao_nb_sdk_web_view_activity = 2130969036;
        public static final int com_taobao_nb_sdk_web_view_title_bar = 2130969037;
    }
    public static final class raw {
        public static final int keep = 2131230725;
    }
    public static final class string {
        public static final int ali_auth_sms_code_success_hint = 2131296587;
        public static final int ali_auth_sms_veri_title = 2131296588;
        public static final int ali_auth_verification_reGetCode = 2131296589;
        public static final int alisdk_message_10008_action = 2131296591;
        public static final int alisdk_message_10008_message = 2131296592;
        public static final int alisdk_message_10008_name = 2131296593;
        public static final int alisdk_message_10008_type = 2131296594;
        public static final int alisdk_message_10009_action = 2131296595;
        public static final int alisdk_message_10009_message = 2131296596;
        public static final int alisdk_message_10009_name = 2131296597;
        public static final int alisdk_message_10009_type = 2131296598;
        public static final int alisdk_message_14_message = 2131296599;
        public static final int alisdk_message_17_action = 2131296600;
        public static final int alisdk_message_17_message = 2131296601;
        public static final int alisdk_message_17_name = 2131296602;
        public static final int alisdk_message_17_type = 2131296603;
        public static final int alisdk_message_801_action = 2131296604;
        public static final int alisdk_message_801_message = 2131296605;
        public static final int alisdk_message_801_name = 2131296606;
        public static final int alisdk_message_801_type = 2131296607;
        public static final int alisdk_message_802_action = 2131296608;
        public static final int alisdk_message_802_message = 2131296609;
        public static final int alisdk_message_802_name = 2131296610;
        public static final int alisdk_message_802_type = 2131296611;
        public static final int alisdk_message_803_action = 2131296612;
        public static final int alisdk_message_803_message = 2131296613;
        public static final int alisdk_message_803_name = 2131296614;
        public static final int alisdk_message_803_type = 2131296615;
        public static final int alisdk_message_804_action = 2131296616;
        public static final int alisdk_message_804_message = 2131296617;
        public static final int alisdk_message_804_name = 2131296618;
        public static final int alisdk_message_804_type = 2131296619;
        public static final int alisdk_message_805_action = 2131296620;
        public static final int alisdk_message_805_message = 2131296621;
        public static final int alisdk_message_805_name = 2131296622;
        public static final int alisdk_message_805_type = 2131296623;
        public static final int alisdk_message_806_action = 2131296624;
        public static final int alisdk_message_806_message = 2131296625;
        public static final int alisdk_message_806_name = 2131296626;
        public static final int alisdk_message_806_type = 2131296627;
        public static final int alisdk_message_807_action = 2131296628;
        public static final int alisdk_message_807_message = 2131296629;
        public static final int alisdk_message_807_name = 2131296630;
        public static final int alisdk_message_807_type = 2131296631;
        public static final int alisdk_message_808_action = 2131296632;
        public static final int alisdk_message_808_message = 2131296633;
        public static final int alisdk_message_808_name = 2131296634;
        public static final int alisdk_message_808_type = 2131296635;
        public static final int alisdk_message_809_message = 2131296636;
        public static final int aliuser_cancel = 2131296637;
        public static final int aliuser_common_ok = 2131296638;
        public static final int aliuser_network_error = 2131296639;
        public static final int aliuser_param_invalid = 2131296640;
        public static final int aliuser_ssl_error_info = 2131296641;
        public static final int aliuser_ssl_error_title = 2131296642;
        public static final int aliusersdk_api_unauthorized = 2131296643;
        public static final int aliusersdk_network_error = 2131296644;
        public static final int aliusersdk_session_error = 2131296645;
        public static final int app_name = 2131296650;
        public static final int auth_sdk_message_10003_action = 2131296684;
        public static final int auth_sdk_message_10003_message = 2131296685;
        public static final int auth_sdk_message_10003_name = 2131296686;
        public static final int auth_sdk_message_10003_type = 2131296687;
        public static final int auth_sdk_message_10004_action = 2131296688;
        public static final int auth_sdk_message_10004_message = 2131296689;
        public static final int auth_sdk_message_10004_name = 2131296690;
        public static final int auth_sdk_message_10004_type = 2131296691;
        public static final int auth_sdk_message_10005_action = 2131296692;
        public static final int auth_sdk_message_10005_message = 2131296693;
        public static final int auth_sdk_message_10005_name = 2131296694;
        public static final int auth_sdk_message_10005_type = 2131296695;
        public static final int auth_sdk_message_10010_action = 2131296696;
        public static final int auth_sdk_message_10010_message = 2131296697;
        public static final int auth_sdk_message_10010_name = 2131296698;
        public static final int auth_sdk_message_10010_type = 2131296699;
        public static final int auth_sdk_message_10015_action = 2131296700;
        public static final int auth_sdk_message_10015_message = 2131296701;
        public static final int auth_sdk_message_10015_name = 2131296702;
        public static final int auth_sdk_message_10015_type = 2131296703;
        public static final int auth_sdk_message_10101_action = 2131296704;
        public static final int auth_sdk_message_10101_message = 2131296705;
        public static final int auth_sdk_message_10101_name = 2131296706;
        public static final int auth_sdk_message_10101_type = 2131296707;
        public static final int auth_sdk_message_15_action = 2131296708;
        public static final int auth_sdk_message_15_message = 2131296709;
        public static final int auth_sdk_message_15_name = 2131296710;
        public static final int auth_sdk_message_15_type = 2131296711;
        public static final int auth_sdk_message_qr_expired = 2131296712;
        public static final int auth_sdk_message_qr_expired_sub = 2131296713;
        public static final int auth_sdk_message_qr_login_success = 2131296714;
        public static final int auth_sdk_message_qr_refresh = 2131296715;
        public static final int auth_sdk_message_qr_scaned = 2131296716;
        public static final int auth_sdk_message_qr_scaned_sub = 2131296717;
        public static final int com_alibc_auth_actiivty_auth_ok = 2131297821;
        public static final int com_alibc_auth_actiivty_cancel = 2131297822;
        public static final int com_alibc_auth_actiivty_get = 2131297823;
        public static final int com_taobao_nb_sdk_loading_progress_message = 2131297824;
        public static final int com_taobao_tae_sdk_alert_message = 2131297825;
        public static final int com_taobao_tae_sdk_authorize_title = 2131297826;
        public static final int com_taobao_tae_sdk_bind_title = 2131297827;
        public static final int com_taobao_tae_sdk_confirm = 2131297828;
        public static final int com_taobao_tae_sdk_confirm_cancel = 2131297829;
        public static final int com_taobao_tae_sdk_loading_progress_message = 2131297830;
        public static final int com_taobao_tae_sdk_logout_fail_message = 2131297831;
        public static final int com_taobao_tae_sdk_network_not_available_message = 2131297832;
        public static final int com_taobao_tae_sdk_ssl_error_info = 2131297833;
        public static final int com_taobao_tae_sdk_ssl_error_title = 2131297834;
        public static final int com_taobao_tae_sdk_system_exception = 2131297835;
        public static final int init_success = 2131298771;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131427340;
        public static final int AppTheme = 2131427512;
        public static final int ali_auth_qr_activity_style = 2131427778;
        public static final int alibc_auth_dialog = 2131427779;
    }
    public static final class styleable {
        public static final int[] AliUserSmsCodeView = {
            2130772074, 2130772075, 2130772076, 2130772077, 
            2130772078, 2130772079, 2130772080, 2130772081
        };
        public static final int AliUserSmsCodeView_scTextColor = 0;
        public static final int AliUserSmsCodeView_scTextCount = 1;
        public static final int AliUserSmsCodeView_scTextSize = 2;
        public static final int AliUserSmsCodeView_scDividerWidth = 3;
        public static final int AliUserSmsCodeView_scTextFont = 4;
        public static final int AliUserSmsCodeView_scUnderLineColor = 5;
        public static final int AliUserSmsCodeView_scNextUnderLineColor = 6;
        public static final int AliUserSmsCodeView_scUnderLineStrokeWidth = 7;
    }
}
