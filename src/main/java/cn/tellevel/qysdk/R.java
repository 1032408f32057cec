package cn.tellevel.qysdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int lw_logo = 0x7f060081;
        public static final int lyyq_bg_shape_gradual_black = 0x7f060082;
        public static final int lyyq_btn_shape_orange_line = 0x7f060083;
        public static final int lyyq_btn_shape_orange_radian = 0x7f060084;
        public static final int lyyq_btn_shape_orange_radian_deep = 0x7f060085;
        public static final int lyyq_floatmsg_left = 0x7f060086;
        public static final int lyyq_floatmsg_right = 0x7f060087;
        public static final int lyyq_floatwindow_shake = 0x7f060088;
        public static final int lyyq_floatwindow_shake_1 = 0x7f060089;
        public static final int lyyq_floatwindow_shake_2 = 0x7f06008a;
        public static final int lyyq_hidefloat_orange_icon = 0x7f06008b;
        public static final int lyyq_hidefloat_white_icon = 0x7f06008c;
        public static final int lyyq_selector_float_hint_cancel = 0x7f06008d;
        public static final int lyyq_selector_float_hint_confirm = 0x7f06008e;

        private drawable() {
        }
    }

    public static final class id {
        public static final int lyyq_float_hide_confirm_view = 0x7f070089;
        public static final int lyyq_float_hint_anim = 0x7f07008a;
        public static final int lyyq_float_hint_cancel = 0x7f07008b;
        public static final int lyyq_float_hint_confirm = 0x7f07008c;
        public static final int lyyq_float_hint_tv = 0x7f07008d;
        public static final int lyyq_float_image = 0x7f07008e;
        public static final int lyyq_float_msg_left = 0x7f07008f;
        public static final int lyyq_float_msg_right = 0x7f070090;
        public static final int lyyq_float_msgview_left = 0x7f070091;
        public static final int lyyq_float_msgview_right = 0x7f070092;
        public static final int lyyq_hideView_close = 0x7f070093;
        public static final int lyyq_hideView_rl = 0x7f070094;
        public static final int lyyq_hideView_text = 0x7f070095;

        private id() {
        }
    }

    public static final class layout {
        public static final int lyyq_float_hide_confirm = 0x7f09004d;
        public static final int lyyq_float_hidetipsview = 0x7f09004e;
        public static final int lyyq_float_view = 0x7f09004f;

        private layout() {
        }
    }

    public static final class style {
        public static final int lw_dialog_style = 0x7f0c0165;

        private style() {
        }
    }
}
