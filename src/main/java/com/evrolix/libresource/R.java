package com.evrolix.libresource;

/**
 * @describe : Res
 * @fileName : R
 */

public final class R {

    private R() {
    }

    public static final class dimen {
        public static final int dp_1 = 0x7f070095;
        public static final int dp_2_rs = 0x7f0701a0;
        public static final int dp_4_rs = 0x7f070215;
        public static final int dp_6_divider = 0x7f07023c;
        public static final int dp_8_mp = 0x7f070260;
        public static final int dp_8_rs = 0x7f070261;
        public static final int dp_10 = 0x7f070096;
        public static final int dp_12_mp = 0x7f0700c5;
        public static final int dp_14_rs = 0x7f0700e3;
        public static final int dp_16_mp = 0x7f0700fd;
        public static final int dp_18 = 0x7f07010a;
        public static final int dp_19 = 0x7f070116;
        public static final int dp_20 = 0x7f070125;
        public static final int dp_22 = 0x7f07013d;
        public static final int dp_24 = 0x7f070157;
        public static final int dp_26 = 0x7f07016f;
        public static final int dp_28 = 0x7f070187;
        public static final int dp_28_mp = 0x7f070193;
        public static final int dp_30 = 0x7f0701a2;
        public static final int dp_32 = 0x7f0701b9;
        public static final int dp_34 = 0x7f0701d1;
        public static final int dp_36 = 0x7f0701e9;
        public static final int dp_38 = 0x7f0701f2;
        public static final int dp_40 = 0x7f0701f8;
        public static final int dp_42 = 0x7f070200;
        public static final int dp_44 = 0x7f070205;
        public static final int dp_46_item = 0x7f07020b;
        public static final int dp_48 = 0x7f070210;
        public static final int dp_50 = 0x7f070217;
        public static final int dp_52 = 0x7f07021c;
        public static final int dp_54 = 0x7f070220;
        public static final int dp_56 = 0x7f070224;
        public static final int dp_58 = 0x7f070228;
        public static final int dp_60 = 0x7f07022c;
        public static final int dp_62 = 0x7f07022f;
        public static final int dp_64 = 0x7f070232;
        public static final int dp_66 = 0x7f070235;
        public static final int dp_68 = 0x7f070239;
        public static final int dp_70 = 0x7f07023e;
        public static final int dp_72 = 0x7f070241;
        public static final int dp_74 = 0x7f070245;
        public static final int dp_76 = 0x7f070247;
        public static final int dp_78 = 0x7f07024a;
        public static final int dp_80 = 0x7f07024e;
        public static final int dp_82 = 0x7f070251;
        public static final int dp_84 = 0x7f070254;
        public static final int dp_86 = 0x7f070259;
        public static final int dp_88 = 0x7f07025c;
        public static final int dp_90 = 0x7f070263;
        public static final int dp_100 = 0x7f070097;
        public static final int dp_120 = 0x7f0700b6;
        public static final int dp_140 = 0x7f0700d6;
        public static final int dp_200 = 0x7f070126;
        public static final int dp_05_divider = 0x7f070092;
        public static final int sp_8 = 0x7f0704b8;
        public static final int sp_10 = 0x7f070494;
        public static final int sp_12 = 0x7f070496;
        public static final int sp_14 = 0x7f070498;
        public static final int sp_16_main = 0x7f07049d;
        public static final int sp_18_subtitle = 0x7f0704a0;
        public static final int sp_20_title = 0x7f0704a3;
        public static final int sp_22 = 0x7f0704a5;
        public static final int sp_24 = 0x7f0704a7;
        public static final int sp_26 = 0x7f0704a9;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_gray_press = 0x7f08006a;
        public static final int bg_gray_primary = 0x7f08006b;
        public static final int bg_primary_press = 0x7f08006e;
        public static final int bg_shape_white_18 = 0x7f08006f;
        public static final int bg_shape_white_19 = 0x7f080070;
        public static final int bg_tran_press = 0x7f080071;
        public static final int bg_white_press = 0x7f080072;
        public static final int ic_add_blue = 0x7f0800ae;
        public static final int ic_add_circle = 0x7f0800af;
        public static final int ic_add_white = 0x7f0800b0;
        public static final int ic_arrow_right = 0x7f0800b3;
        public static final int ic_back_dark = 0x7f0800b5;
        public static final int ic_back_white = 0x7f0800b6;
        public static final int ic_blue_search = 0x7f0800b7;
        public static final int ic_close_black = 0x7f0800bb;
        public static final int ic_close_white = 0x7f0800bc;
        public static final int ic_delete = 0x7f0800bf;
        public static final int ic_delete_circle = 0x7f0800c0;
        public static final int ic_drag = 0x7f0800c1;
        public static final int ic_drag_gray = 0x7f0800c2;
        public static final int ic_edit = 0x7f0800c3;
        public static final int ic_filter_blue = 0x7f0800c5;
        public static final int ic_filter_gray = 0x7f0800c6;
        public static final int ic_filter_more = 0x7f0800c7;
        public static final int ic_filter_white = 0x7f0800c8;
        public static final int ic_gray_search = 0x7f0800ca;
        public static final int ic_help = 0x7f0800cb;
        public static final int ic_icu_delete = 0x7f0800cc;
        public static final int ic_img_load_fail = 0x7f0800cd;
        public static final int ic_more_black = 0x7f0800d4;
        public static final int ic_option_select = 0x7f0800dc;
        public static final int ic_option_select_no = 0x7f0800dd;
        public static final int ic_share_black = 0x7f0800e0;
        public static final int ic_triangle_down = 0x7f0800e2;
        public static final int ic_triangle_up = 0x7f0800e3;
        public static final int ic_white_search = 0x7f0800e7;
        public static final int rbg_black_press_s = 0x7f0801a5;
        public static final int rbg_dash_gray_press_z = 0x7f0801a6;
        public static final int rbg_gray_press_l = 0x7f0801a7;
        public static final int rbg_gray_press_m = 0x7f0801a8;
        public static final int rbg_gray_press_s = 0x7f0801a9;
        public static final int rbg_gray_press_z = 0x7f0801aa;
        public static final int rbg_loading_bg = 0x7f0801ab;
        public static final int rbg_primary_press_l = 0x7f0801ac;
        public static final int rbg_primary_press_m = 0x7f0801ad;
        public static final int rbg_primary_press_max = 0x7f0801ae;
        public static final int rbg_primary_press_s = 0x7f0801af;
        public static final int rbg_primary_press_z = 0x7f0801b0;
        public static final int rbg_red_press_m = 0x7f0801b1;
        public static final int rbg_red_press_s = 0x7f0801b2;
        public static final int rbg_white_press_l = 0x7f0801b3;
        public static final int rbg_white_press_m = 0x7f0801b4;
        public static final int rbg_white_press_s = 0x7f0801b5;
        public static final int rbg_white_press_search = 0x7f0801b6;
        public static final int rbg_white_press_top_m = 0x7f0801b7;
        public static final int rbg_white_press_z = 0x7f0801b8;
        public static final int rbt_dash_white_primary_press_s = 0x7f0801b9;
        public static final int rbt_gray_gray_press_z = 0x7f0801ba;
        public static final int rbt_gray_red_press_s = 0x7f0801bb;
        public static final int rbt_tran_black_press_s = 0x7f0801bc;
        public static final int rbt_tran_gray_press_l = 0x7f0801bd;
        public static final int rbt_tran_gray_press_m = 0x7f0801be;
        public static final int rbt_tran_gray_press_max = 0x7f0801bf;
        public static final int rbt_tran_gray_press_s = 0x7f0801c0;
        public static final int rbt_tran_gray_press_z = 0x7f0801c1;
        public static final int rbt_tran_origin_press_l = 0x7f0801c2;
        public static final int rbt_tran_origin_press_m = 0x7f0801c3;
        public static final int rbt_tran_origin_press_s = 0x7f0801c4;
        public static final int rbt_tran_origin_press_z = 0x7f0801c5;
        public static final int rbt_tran_primary_press_l = 0x7f0801c6;
        public static final int rbt_tran_primary_press_m = 0x7f0801c7;
        public static final int rbt_tran_primary_press_s = 0x7f0801c8;
        public static final int rbt_tran_primary_press_z = 0x7f0801c9;
        public static final int rbt_tran_warm_press_s = 0x7f0801ca;
        public static final int rbt_white_gray_press_l = 0x7f0801cb;
        public static final int rbt_white_gray_press_m = 0x7f0801cc;
        public static final int rbt_white_gray_press_max = 0x7f0801cd;
        public static final int rbt_white_gray_press_s = 0x7f0801ce;
        public static final int rbt_white_gray_press_z = 0x7f0801cf;
        public static final int rbt_white_origin_press_l = 0x7f0801d0;
        public static final int rbt_white_origin_press_m = 0x7f0801d1;
        public static final int rbt_white_origin_press_s = 0x7f0801d2;
        public static final int rbt_white_origin_press_z = 0x7f0801d3;
        public static final int rbt_white_primary_press_l = 0x7f0801d4;
        public static final int rbt_white_primary_press_m = 0x7f0801d5;
        public static final int rbt_white_primary_press_s = 0x7f0801d6;
        public static final int rbt_white_primary_press_z = 0x7f0801d7;
        public static final int rbt_white_red_press_s = 0x7f0801d8;
        public static final int shape_divider_gray_m = 0x7f08022e;
        public static final int shape_divider_gray_s = 0x7f08022f;
        public static final int shape_divider_tran_m = 0x7f080230;
        public static final int shape_gradient_red = 0x7f080231;
        public static final int shape_gradient_yellow = 0x7f080232;
        public static final int shape_tips_primary = 0x7f080233;
        public static final int shape_tips_warm = 0x7f080234;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 0x7f060021;
        public static final int blackTransparent = 0x7f060022;
        public static final int blackTransparentDark = 0x7f060023;
        public static final int blackTxt = 0x7f060024;
        public static final int black_55 = 0x7f060027;
        public static final int colorAccent = 0x7f060047;
        public static final int colorPrimary = 0x7f060048;
        public static final int colorPrimaryDark = 0x7f060049;
        public static final int gray = 0x7f060079;
        public static final int grayDark = 0x7f06007a;
        public static final int grayDivider = 0x7f06007b;
        public static final int grayDividerLager = 0x7f06007c;
        public static final int grayTxt = 0x7f06007d;
        public static final int gray_99 = 0x7f060086;
        public static final int gray_cc = 0x7f06008b;
        public static final int gray_f7 = 0x7f060097;
        public static final int gray_f8 = 0x7f060098;
        public static final int gray_fb = 0x7f060099;
        public static final int green = 0x7f06009b;
        public static final int green_09cf20 = 0x7f06009c;
        public static final int green_56D = 0x7f06009d;
        public static final int green_line = 0x7f06009f;
        public static final int no_click = 0x7f060135;
        public static final int orange = 0x7f060139;
        public static final int orangeDark = 0x7f06013a;
        public static final int orangeTxt = 0x7f06013b;
        public static final int redDark = 0x7f06014f;
        public static final int redTxt = 0x7f060150;
        public static final int red_440 = 0x7f060153;
        public static final int red_90p = 0x7f060157;
        public static final int warm = 0x7f06016e;
        public static final int warmDark = 0x7f06016f;
        public static final int white = 0x7f060170;
        public static final int whiteDark = 0x7f060171;
        public static final int whiteTransparent = 0x7f060172;
        public static final int whiteTransparentDark = 0x7f060173;
        public static final int whiteTxt = 0x7f060174;
        public static final int white_fb = 0x7f060179;

        private color() {
        }
    }

    public static final class string {
        public static final int add = 0x7f12001b;
        public static final int cancel = 0x7f120025;
        public static final int collect = 0x7f120047;
        public static final int custom = 0x7f12004a;
        public static final int delete = 0x7f12004b;
        public static final int dialog_loading = 0x7f12004c;
        public static final int dialog_title = 0x7f120051;
        public static final int dialog_update_bg = 0x7f120052;
        public static final int dialog_waiting = 0x7f120053;
        public static final int download = 0x7f120054;
        public static final int edit = 0x7f120055;
        public static final int endTime = 0x7f120056;
        public static final int exit = 0x7f120059;
        public static final int filter = 0x7f120064;
        public static final int finish = 0x7f120065;
        public static final int forward = 0x7f120066;
        public static final int found = 0x7f120067;
        public static final int help = 0x7f120069;
        public static final int login = 0x7f1200a4;
        public static final int logout = 0x7f1200a5;
        public static final int logout_ = 0x7f1200a6;
        public static final int look = 0x7f1200a7;
        public static final int more = 0x7f1200ba;
        public static final int one_day = 0x7f1200e2;
        public static final int refresh = 0x7f1200f9;
        public static final int reset = 0x7f1200fb;
        public static final int restore = 0x7f1200fc;
        public static final int save = 0x7f1200fd;
        public static final int search = 0x7f1200ff;
        public static final int search_hint = 0x7f120100;
        public static final int select_please = 0x7f120102;
        public static final int set = 0x7f120103;
        public static final int seven_day = 0x7f120105;
        public static final int share = 0x7f120106;
        public static final int startTime = 0x7f120118;
        public static final int submit = 0x7f12011a;
        public static final int sure = 0x7f12011b;
        public static final int sure_ = 0x7f12011c;
        public static final int switch_ = 0x7f12011d;
        public static final int three_day = 0x7f120120;
        public static final int toast_again_exit = 0x7f120126;
        public static final int toast_data_fail = 0x7f120127;
        public static final int toast_done_error = 0x7f120128;
        public static final int toast_done_fail = 0x7f120129;
        public static final int toast_done_success = 0x7f12012a;
        public static final int toast_error_fail = 0x7f12012b;
        public static final int toast_net_fail = 0x7f12012c;
        public static final int toast_request_empty = 0x7f12012d;
        public static final int toast_request_error = 0x7f12012e;
        public static final int toast_request_fail = 0x7f12012f;
        public static final int toast_request_net = 0x7f120130;
        public static final int toast_select_fail = 0x7f120132;
        public static final int until = 0x7f120133;
        public static final int update = 0x7f120134;

        private string() {
        }
    }

    public static final class style {
        public static final int dividerHorizontalLager = 0x7f13036d;
        public static final int dividerHorizontalSmall = 0x7f13036e;
        public static final int dividerHorizontalXLager = 0x7f13036f;
        public static final int dividerVerticalLager = 0x7f130370;
        public static final int dividerVerticalSmall = 0x7f130371;
        public static final int dividerVerticalXLager = 0x7f130372;
        public static final int spaceMarginLager = 0x7f13037c;
        public static final int spaceMarginSmall = 0x7f13037d;
        public static final int spaceMarginXLager = 0x7f13037e;
        public static final int spacePaddingLager = 0x7f13037f;
        public static final int spacePaddingSmall = 0x7f130380;
        public static final int spacePaddingXLager = 0x7f130381;
        private style() {
        }
    }
}
