package com.zenrotor.huounion.huochannel;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2130837693;
        public static final int colorPrimary = 2130837694;
        public static final int colorPrimaryDark = 2130837695;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2130968598;
        public static final int ic_launcher_background = 2130968599;
        public static final int ic_launcher_foreground = 2130968611;
        public static final int lw_logo = 2130968612;
        public static final int lyyq_bg_shape_gradual_black = 2130968613;
        public static final int lyyq_btn_shape_orange_line = 2130968614;
        public static final int lyyq_btn_shape_orange_radian = 2130968615;
        public static final int lyyq_btn_shape_orange_radian_deep = 2130968616;
        public static final int lyyq_floatmsg_left = 2130968617;
        public static final int lyyq_floatmsg_right = 2130968618;
        public static final int lyyq_floatwindow_shake = 2130968619;
        public static final int lyyq_floatwindow_shake_1 = 2130968620;
        public static final int lyyq_floatwindow_shake_2 = 2130968621;
        public static final int lyyq_hidefloat_orange_icon = 2130968622;
        public static final int lyyq_hidefloat_white_icon = 2130968623;
        public static final int lyyq_selector_float_hint_cancel = 2130968624;
        public static final int lyyq_selector_float_hint_confirm = 2130968625;
        public static final int qk_game_load01 = 2130968626;
        public static final int qk_game_load02 = 2130968627;
        public static final int qk_game_load03 = 2130968628;
        public static final int qk_game_load04 = 2130968629;
        public static final int qk_game_load05 = 2130968630;
        public static final int qk_game_load06 = 2130968631;
        public static final int qk_game_load07 = 2130968632;
        public static final int qk_game_load08 = 2130968633;
        public static final int qk_game_loadbg = 2130968634;
        public static final int qk_game_loading = 2130968635;

        private drawable() {
        }
    }

    public static final class id {
        public static final int applog_tag_ignore = 2131099831;
        public static final int applog_tag_view_exposure_observe_flag = 2131099832;
        public static final int applog_tag_view_id = 2131099833;
        public static final int applog_tag_view_name = 2131099834;
        public static final int btn_finish = 2131099838;
        public static final int btn_login = 2131099839;
        public static final int btn_logout = 2131099840;
        public static final int btn_pay = 2131099841;
        public static final int btn_start_polling = 2131099842;
        public static final int btn_stop_polling = 2131099843;
        public static final int btn_uploadUserInfo = 2131099844;
        public static final int lyyq_float_hide_confirm_view = 2131099845;
        public static final int lyyq_float_hint_anim = 2131099846;
        public static final int lyyq_float_hint_cancel = 2131099847;
        public static final int lyyq_float_hint_confirm = 2131099848;
        public static final int lyyq_float_hint_tv = 2131099849;
        public static final int lyyq_float_image = 2131099850;
        public static final int lyyq_float_msg_left = 2131099851;
        public static final int lyyq_float_msg_right = 2131099852;
        public static final int lyyq_float_msgview_left = 2131099853;
        public static final int lyyq_float_msgview_right = 2131099854;
        public static final int lyyq_hideView_close = 2131099855;
        public static final int lyyq_hideView_rl = 2131099856;
        public static final int lyyq_hideView_text = 2131099857;
        public static final int qk_img_loading = 2131099858;
        public static final int text_tip = 2131099859;
        public static final int tool_bar = 2131099860;
        public static final int tv_userInfo = 2131099861;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131165211;
        public static final int applog_activity_simulate = 2131165212;
        public static final int lyyq_float_hide_confirm = 2131165269;
        public static final int lyyq_float_hidetipsview = 2131165270;
        public static final int lyyq_float_view = 2131165271;
        public static final int qk_game_view_loading = 2131165272;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131296290;
        public static final int ic_launcher_round = 2131296291;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131427372;
        public static final int identifier_hiad_str_2 = 2131427378;
        public static final int identifier_hiad_str_3 = 2131427379;

        private string() {
        }
    }

    public static final class style {
        public static final int TranslucentTheme = 2131427402;
        public static final int lw_dialog_style = 2131427403;
        public static final int qk_game_style_loading = 2131427404;

        private style() {
        }
    }
}
