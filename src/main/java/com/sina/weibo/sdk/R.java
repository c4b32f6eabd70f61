package com.sina.weibo.sdk;

public final class R {
    public static final class drawable {
        public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2130838331;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2130838332;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2130838333;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2130838334;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2130838335;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2130838336;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2130838337;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2130838338;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2130838339;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2130838340;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2130838341;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2130838342;
        public static final int ic_com_sina_weibo_sdk_login_with_text = 2130838343;
        public static final int ic_com_sina_weibo_sdk_logo = 2130838344;
        public static final int com_sina_weibo_sdk_button_blue = 2130838060;
        public static final int com_sina_weibo_sdk_button_grey = 2130838061;
        public static final int com_sina_weibo_sdk_login_button_with_account_text = 2130838062;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2130838063;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2130838064;
    }

    public static final class color {
        public static final int background_gray_color = 2131623964;
        public static final int bottom_text_color = 2131624026;
        public static final int click_red_color = 2131624050;
        public static final int com_sina_weibo_sdk_blue = 2131624131;
        public static final int com_sina_weibo_sdk_loginview_text_color = 2131624132;
        public static final int common_green_color = 2131624133;
        public static final int common_red_color = 2131624134;
        public static final int coverlayer_bg_color = 2131624135;
        public static final int dark_black_text_color = 2131624137;
        public static final int dash_rect_color = 2131624138;
        public static final int dialog_button_click_color = 2131624151;
        public static final int dim_gray_color = 2131624157;
        public static final int divide_gray_color = 2131624158;
        public static final int divide_line_color = 2131624159;
        public static final int font_color = 2131624175;
        public static final int forget_pass_color = 2131624178;
        public static final int gray_color = 2131624185;
        public static final int insurance_font_color = 2131624199;
        public static final int item_click_color = 2131624205;
        public static final int light_dark_black_text_color = 2131624209;
        public static final int light_gray_color = 2131624210;
        public static final int light_purple_color = 2131624212;
        public static final int light_yellow_color = 2131624213;
        public static final int line_gray_color = 2131624214;
        public static final int main_bg_color = 2131624215;
        public static final int price_text_color = 2131624237;
        public static final int process_gray_color = 2131624247;
        public static final int purple_color_flight = 2131624249;
        public static final int sap_gray_color = 2131624263;
        public static final int stroke_gray_color = 2131624272;
        public static final int taobao_text_click_color = 2131624278;
        public static final int title_bg_color = 2131624285;
        public static final int trans_line_blue_color = 2131624290;
        public static final int translucent_black_color = 2131624291;
        public static final int visa_people_lable_border_color = 2131624298;
        public static final int visa_people_lable_color = 2131624299;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361816;
        public static final int activity_vertical_margin = 2131361883;
        public static final int back_marginleft_width = 2131361890;
        public static final int big_text_size = 2131361892;
        public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 2131361898;
        public static final int com_sina_weibo_sdk_loginview_padding = 2131361899;
        public static final int com_sina_weibo_sdk_loginview_padding_bottom = 2131361900;
        public static final int com_sina_weibo_sdk_loginview_padding_left = 2131361901;
        public static final int com_sina_weibo_sdk_loginview_padding_right = 2131361902;
        public static final int com_sina_weibo_sdk_loginview_padding_top = 2131361903;
        public static final int com_sina_weibo_sdk_loginview_text_size = 2131361904;
        public static final int common_edittext_height = 2131361905;
        public static final int common_edittext_width = 2131361906;
        public static final int common_label_height = 2131361911;
        public static final int common_list_item_divider_height = 2131361912;
        public static final int common_padding = 2131361914;
        public static final int common_small_label_height = 2131361915;
        public static final int common_space_30dp = 2131361916;
        public static final int common_visaroom3_width = 2131361918;
        public static final int font_padding_size = 2131362110;
        public static final int line_spacing = 2131362136;
        public static final int main_order_country_name_text_size = 2131362137;
        public static final int main_top_height = 2131362138;
        public static final int medium_text_size = 2131362145;
        public static final int menu_header_line = 2131362146;
        public static final int menu_header_padding_top = 2131362147;
        public static final int menu_icon_side = 2131362148;
        public static final int menu_item_padding = 2131362149;
        public static final int msg_circle_margin_right_size = 2131362150;
        public static final int msg_circle_margin_top_size = 2131362151;
        public static final int normal_line_height = 2131362152;
        public static final int normal_text_size = 2131362153;
        public static final int one_item_height = 2131362165;
        public static final int plus_padding_size = 2131362172;
        public static final int plus_sustract_bottom_padding = 2131362173;
        public static final int progress_size = 2131362177;
        public static final int recently_passport_order_list_footer_or_header_heigt = 2131362178;
        public static final int s_small_text_size = 2131362179;
        public static final int shape_botton_radius_size = 2131362187;
        public static final int shape_common_radius_size = 2131362188;
        public static final int shape_dialog_radius_size = 2131362189;
        public static final int small_text_size = 2131362191;
        public static final int standard_margin = 2131362199;
        public static final int text_size_10dp = 2131362205;
        public static final int text_size_11dp = 2131362207;
        public static final int text_size_12dp = 2131362209;
        public static final int text_size_13dp = 2131362211;
        public static final int text_size_14dp = 2131362213;
        public static final int text_size_15dp = 2131362215;
        public static final int text_size_15sp = 2131362216;
        public static final int text_size_16dp = 2131362218;
        public static final int text_size_17dp = 2131362221;
        public static final int text_size_18dp = 2131362223;
        public static final int text_size_19sp = 2131362225;
        public static final int text_size_20dp = 2131362227;
        public static final int three_item_height = 2131362241;
        public static final int transaction_header_font_line = 2131362250;
        public static final int two_item_gap = 2131362251;
        public static final int two_item_height = 2131362252;
        public static final int width_one_dp = 2131362262;
        public static final int x_big_text_size = 2131362263;
        public static final int x_s_small_text_size = 2131362264;
        public static final int x_s_small_text_size_11sp = 2131362265;
        public static final int xx_big_text_size = 2131362266;
        public static final int xxx_big_text_size = 2131362267;
    }

    public static final class string {
        public static final int cancel_str = 2131297690;
        public static final int com_sina_weibo_sdk_login = 2131296282;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131296283;
        public static final int com_sina_weibo_sdk_logout = 2131296284;
        public static final int confirm_str = 2131297846;
        public static final int server_no_data_str = 2131301448;
        public static final int warning_str = 2131302518;
        public static final int widget_enable_msg = 2131302535;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427340;
        public static final int AppTheme = 2131427512;
        public static final int com_sina_weibo_sdk_loginview_default_style = 2131427786;
        public static final int com_sina_weibo_sdk_loginview_silver_style = 2131427787;
    }

    public static final class raw {
        public static final int bd8d28b9a586edca = 2131230720;
        public static final int gd_bundle_g2_g1 = 2131230723;
    }

    public static final class integer {
        public static final int long_anim_time = 2131558412;
        public static final int medium_anim_time = 2131558413;
        public static final int short_anim_time = 2131558416;
    }

    public static final class attr {
        public static final int border_inside_color = 2130772587;
        public static final int border_outside_color = 2130772588;
        public static final int border_thickness = 2130772586;
    }

    public static final class anim {
        public static final int activity_hidden = 2131034122;
        public static final int activity_show = 2131034123;
        public static final int down_in = 2131034136;
        public static final int fade_out = 2131034139;
        public static final int layout_item_anim = 2131034143;
        public static final int menu_bottombar_in = 2131034145;
        public static final int menu_bottombar_out = 2131034146;
        public static final int pop_hidden = 2131034152;
        public static final int pop_show = 2131034153;
        public static final int push_left_in = 2131034157;
        public static final int push_left_out = 2131034158;
        public static final int push_right_in = 2131034159;
        public static final int push_right_out = 2131034162;
        public static final int show_in = 2131034167;
        public static final int up_out = 2131034178;
    }

    public static final class styleable {
        public static final int[] roundedimageview = new int[] { R.attr.border_thickness, R.attr.border_inside_color, R.attr.border_outside_color };
        public static final int roundedimageview_border_thickness = 0;
        public static final int roundedimageview_border_inside_color = 1;
        public static final int roundedimageview_border_outside_color = 2;
    }
}
