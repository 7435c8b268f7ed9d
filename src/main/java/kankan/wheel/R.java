package kankan.wheel;

public final class R {
    public static final class color {
        public static final int txt_choice_selector=2131230836;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131034192;
        public static final int activity_vertical_margin=2131034193;
    }
    public static final class drawable {
        public static final int background;
        public static final int backgrounds=2130837519;
        public static final int wheel_bg;
        public static final int wheel_val=2130838004;

        static {
            background=2130837517;
            wheel_bg=2130838003;
        }
    }
    public static final class id {
        public static final int action_settings=2131100440;
        public static final int back_layout=2131100117;
        public static final int btn_ok=2131100122;
        public static final int id_area=2131100121;
        public static final int id_city=2131100120;
        public static final int id_province=2131100119;
        public static final int tv_selectedcity=2131100118;
    }
    public static final class layout {
        public static final int activity_main=2130903067;
        public static final int citys=2130903133;
    }
    public static final class menu {
        public static final int main=2131427331;
    }
    public static final class string {
        public static final int action_settings=2131165223;
        public static final int hello_world=2131165224;
        public static final int title_activity_main=2131165222;
    }
}
