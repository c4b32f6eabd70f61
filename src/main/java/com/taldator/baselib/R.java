package com.taldator.baselib;

public final class R {

    public static final class anim {
        public static final int activity_hidden=0x7f05000a;
        public static final int activity_show=0x7f05000b;
        public static final int down_in=0x7f050018;
        public static final int fade_out=0x7f05001b;
        public static final int layout_item_anim=0x7f05001f;
        public static final int menu_bottombar_in=0x7f050021;
        public static final int menu_bottombar_out=0x7f050022;
        public static final int pop_hidden=0x7f050028;
        public static final int pop_show=0x7f050029;
        public static final int push_left_in=0x7f05002d;
        public static final int push_left_out=0x7f05002e;
        public static final int push_right_in=0x7f05002f;
        public static final int push_right_out=0x7f050032;
        public static final int show_in=0x7f050037;
        public static final int up_out=0x7f050042;
    }

    public static final class attr {
        public static final int border_inside_color=0x7f01026b;
        public static final int border_outside_color=0x7f01026c;
        public static final int border_thickness=0x7f01026a;
    }
    public static final class color {
        public static final int background_gray_color=0x7f0e001c;
        public static final int bottom_text_color=0x7f0e005a;
        public static final int click_red_color=0x7f0e0072;
        public static final int common_green_color=0x7f0e00c5;
        public static final int common_red_color=0x7f0e00c6;
        public static final int coverlayer_bg_color=0x7f0e00c7;
        public static final int dark_black_text_color=0x7f0e00c9;
        public static final int dash_rect_color=0x7f0e00ca;
        public static final int dialog_button_click_color=0x7f0e00d7;
        public static final int dim_gray_color=0x7f0e00dd;
        public static final int divide_gray_color=0x7f0e00de;
        public static final int divide_line_color=0x7f0e00df;
        public static final int font_color=0x7f0e00ef;
        /**
         * 忘记密码输入框字体颜色
         *
         */
        public static final int forget_pass_color=0x7f0e00f2;
        public static final int gray_color=0x7f0e00f9;
        public static final int insurance_font_color=0x7f0e0107;
        public static final int item_click_color=0x7f0e010d;
        public static final int light_dark_black_text_color=0x7f0e0111;
        public static final int light_gray_color=0x7f0e0112;
        public static final int light_purple_color=0x7f0e0114;
        public static final int light_yellow_color=0x7f0e0115;
        public static final int line_gray_color=0x7f0e0116;
        public static final int main_bg_color=0x7f0e0117;
        public static final int price_text_color=0x7f0e012d;
        public static final int process_gray_color=0x7f0e0137;
        public static final int purple_color_flight=0x7f0e0139;
        public static final int sap_gray_color=0x7f0e0147;
        public static final int stroke_gray_color=0x7f0e0150;
        public static final int taobao_text_click_color=0x7f0e0156;
        public static final int title_bg_color=0x7f0e015d;
        public static final int trans_line_blue_color=0x7f0e0162;
        public static final int translucent_black_color=0x7f0e0163;
        public static final int visa_people_lable_border_color=0x7f0e016a;
        public static final int visa_people_lable_color=0x7f0e016b;
    }
    /**  The <code>dimen</code> class holds all the dimension values used by
     * resources. This includes dp (Density-independent Pixel) units, sp (Scale-independent Pixels) units, and px (pixels) units.

     */
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0018;
        public static final int activity_vertical_margin=0x7f0a005b;
        /**
         * 公共二级界面左边距
         *
         */
        public static final int back_marginleft_width=0x7f0a0062;
        /**
         * <dt>Dimension type</dt> 大号字体
         *
         */
        public static final int big_text_size=0x7f0a0064;
        /**
         * 公共编辑框高度
         *
         */
        public static final int common_edittext_height=0x7f0a0071;
        /**
         * 公共编辑框宽度
         *
         */
        public static final int common_edittext_width=0x7f0a0072;
        /**
         * 公共标签高度
         *
         */
        public static final int common_label_height=0x7f0a0077;
        /**
         * 公共Listview分割线的高度
         *
         */
        public static final int common_list_item_divider_height=0x7f0a0078;
        /**
         * 公共五格间距
         *
         */
        public static final int common_padding=0x7f0a007a;
        /**
         * 公共小标签高度
         *
         */
        public static final int common_small_label_height=0x7f0a007b;
        /**
         * 公共不固定的间隔高度30dp
         *
         */
        public static final int common_space_30dp=0x7f0a007c;
        /**
         * 公共Visa三格宽度
         *
         */
        public static final int common_visaroom3_width=0x7f0a007e;
        /**
         * 系统字体处理
         *
         */
        public static final int font_padding_size=0x7f0a013e;
        public static final int line_spacing=0x7f0a0158;
        public static final int main_order_country_name_text_size=0x7f0a0159;
        public static final int main_top_height=0x7f0a015a;
        /**
         * <dt>Dimension type</dt> 中号字体
         *
         */
        public static final int medium_text_size=0x7f0a0161;
        public static final int menu_header_line=0x7f0a0162;
        public static final int menu_header_padding_top=0x7f0a0163;
        public static final int menu_icon_side=0x7f0a0164;
        public static final int menu_item_padding=0x7f0a0165;
        /**
         * 提示数目按钮右边距
         *
         */
        public static final int msg_circle_margin_right_size=0x7f0a0166;
        /**
         * 提示数目按钮上边距
         *
         */
        public static final int msg_circle_margin_top_size=0x7f0a0167;
        public static final int normal_line_height=0x7f0a0168;
        /**
         * <dt>Dimension type</dt> 普通字体
         *
         */
        public static final int normal_text_size=0x7f0a0169;
        /**
         * 忘记密码输入框高度
         *
         */
        public static final int one_item_height=0x7f0a0175;
        public static final int plus_padding_size=0x7f0a017c;
        public static final int plus_sustract_bottom_padding=0x7f0a017d;
        public static final int progress_size=0x7f0a0181;
        /**
         * 页脚或页眉的高度
         *
         */
        public static final int recently_passport_order_list_footer_or_header_heigt=0x7f0a0182;
        public static final int s_small_text_size=0x7f0a0183;
        /**
         * 圆角弧度按钮处理
         *
         */
        public static final int shape_botton_radius_size=0x7f0a018b;
        public static final int shape_common_radius_size=0x7f0a018c;
        public static final int shape_dialog_radius_size=0x7f0a018d;
        public static final int small_text_size=0x7f0a018f;
        public static final int standard_margin=0x7f0a0197;
        public static final int text_size_10dp=0x7f0a019d;
        public static final int text_size_11dp=0x7f0a019f;
        public static final int text_size_12dp=0x7f0a01a1;
        public static final int text_size_13dp=0x7f0a01a3;
        public static final int text_size_14dp=0x7f0a01a5;
        public static final int text_size_15dp=0x7f0a01a7;
        public static final int text_size_15sp=0x7f0a01a8;
        public static final int text_size_16dp=0x7f0a01aa;
        public static final int text_size_17dp=0x7f0a01ad;
        public static final int text_size_18dp=0x7f0a01af;
        public static final int text_size_19sp=0x7f0a01b1;
        public static final int text_size_20dp=0x7f0a01b3;
        public static final int three_item_height=0x7f0a01c1;
        public static final int transaction_header_font_line=0x7f0a01ca;
        /**
         * 登录按钮上下间隔高度需要与高度对比
         *
         */
        public static final int two_item_gap=0x7f0a01cb;
        /**
         * one_item_height的一半
         *
         */
        public static final int two_item_height=0x7f0a01cc;
        public static final int width_one_dp=0x7f0a01d6;
        public static final int x_big_text_size=0x7f0a01d7;
        public static final int x_s_small_text_size=0x7f0a01d8;
        public static final int x_s_small_text_size_11sp=0x7f0a01d9;
        public static final int xx_big_text_size=0x7f0a01da;
        public static final int xxx_big_text_size=0x7f0a01db;
    }
    public static final class integer {
        public static final int long_anim_time=0x7f0d000c;
        public static final int medium_anim_time=0x7f0d000d;
        public static final int short_anim_time=0x7f0d0010;
    }
    public static final class raw {
        public static final int bd8d28b9a586edca=0x7f080000;
        public static final int gd_bundle_g2_g1=0x7f080003;
    }
    public static final class string {
        /**
         * 取消提示
         *
         */
        public static final int cancel_str=0x7f09059a;
        /**
         * 确认提示
         *
         */
        public static final int confirm_str=0x7f090636;
        /**
         * 无服务器数据提示
         *
         */
        public static final int server_no_data_str=0x7f091448;
        /**
         * 警告提示
         *
         */
        public static final int warning_str=0x7f091876;
        public static final int widget_enable_msg=0x7f091887;
    }
    public static final class styleable {

        public static final int[] roundedimageview={
                0x7f01026a, 0x7f01026b, 0x7f01026c
        };
        /**
         * 绘制圆环的圈之间的颜色
         *
         * @attr ref com.taldator.baselib.R.styleable#roundedimageview_border_inside_color
         */
        public static final int roundedimageview_border_inside_color = 1;
        /**
         * 绘制圆环的圈的颜色
         *
         * @attr ref com.taldator.baselib.R.styleable#roundedimageview_border_outside_color
         */
        public static final int roundedimageview_border_outside_color = 2;
        /**
         * 绘制圆环的圈的宽度
         *
         * @attr ref com.taldator.baselib.R.styleable#roundedimageview_border_thickness
         */
        public static final int roundedimageview_border_thickness = 0;
    }
}
