package cn.qqtheme.framework;

public final class R {
    private R() {

    }

    public static final class drawable {
        public static final int color_picker_cursor_bottom = 2131230909;
        public static final int color_picker_cursor_top = 2131230910;
        public static final int file_picker_file = 2131231077;
        public static final int file_picker_folder = 2131231078;
        public static final int file_picker_home = 2131231079;
        public static final int file_picker_updir = 2131231080;
        private drawable() {

        }
    }

    public static final class style {
        public static final int Animation_Popup = 2131951627;
        private style() {

        }
    }
}
