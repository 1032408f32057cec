package com.zenrotor.dl;

public final class R {
    public static final class styleable {
        public static int[] HorizontalProgressBarWithNumber = {2131034204, 2131034205, 2131034206, 2131034207, 2131034208, 2131034209, 2131034268, 2131034269};

        public static int HorizontalProgressBarWithNumber_progress_reached_bar_height = 0;
        public static int HorizontalProgressBarWithNumber_progress_reached_color = 1;
        public static int HorizontalProgressBarWithNumber_progress_text_color = 2;
        public static int HorizontalProgressBarWithNumber_progress_text_offset = 3;
        public static int HorizontalProgressBarWithNumber_progress_text_size = 4;
        public static int HorizontalProgressBarWithNumber_progress_text_visibility = 5;
        public static int HorizontalProgressBarWithNumber_progress_unreached_bar_height = 6;
        public static int HorizontalProgressBarWithNumber_progress_unreached_color = 7;
    }

    public static final class style {
        public static int huo_sdk_customDialog = 2132148225;
    }
    public static final class layout {
        public static int huo_sdk_activity_update = 2131689473;
        public static int huo_sdk_dialog_loading = 2131689474;
    }
    public static final class id {
        public static int huo_sdk_btn_cancel = 2131492865;
        public static int huo_sdk_btn_confirm = 2131492866;
        public static int huo_sdk_iv_circle = 2131492867;
        public static int huo_sdk_mid_line = 2131492868;
        public static int huo_sdk_pb_down = 2131492869;
        public static int huo_sdk_tv_downContent = 2131492870;
        public static int huo_sdk_tv_msg = 2131492871;
        public static int huo_sdk_tv_updateContent = 2131492872;
        public static int huo_sdk_tv_updateDesc = 2131492873;
        public static int huo_sdk_tv_updateTitle = 2131492874;
        public static int huo_sdk_up_line = 2131492875;
        public static int huo_sdk_update_root = 2131492876;
        public static int invisible = 2131492877;
        public static int ll_btn_root = 2131492878;
        public static int visible = 2131492879;
    }

    public static final class drawable {
        public static int huo_sdk_ttw_loading = 2131427329;
        public static int huo_sdk_ttw_quilogin_bg = 2131427330;
        public static int huo_sdk_update_bg = 2131427331;
        public static int zenrotor_uc_update = 2131427332;
    }

    public static final class attr {
        public static int progress_reached_bar_height = 2131034204;
        public static int progress_reached_color = 2131034205;
        public static int progress_text_color = 2131034206;
        public static int progress_text_offset = 2131034207;
        public static int progress_text_size = 2131034208;
        public static int progress_text_visibility = 2131034209;
        public static int progress_unreached_bar_height = 2131034268;
        public static int progress_unreached_color = 2131034269;
    }

}
