package cn.allerix.bowling.goodgame;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int backAlpha=0x7f010002;
        public static final int backColor=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int titleColor=0x7f010003;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int keyboard=0x7f020001;
        public static final int keyboard_backspace=0x7f020002;
        public static final int sym_keyboard_delete=0x7f020003;
        public static final int sym_keyboard_done=0x7f020004;
        public static final int sym_keyboard_left=0x7f020005;
        public static final int sym_keyboard_right=0x7f020006;
        public static final int sym_keyboard_search=0x7f020007;
        public static final int sym_keyboard_shift=0x7f020008;
        public static final int sym_keyboard_space=0x7f020009;
    }
    public static final class id {
        public static final int SurfaceView01=0x7f060001;
        public static final int ad_container=0x7f060002;
        public static final int adLayout=0x7f060003;
        public static final int edit=0x7f060004;
        public static final int keyboard_view=0x7f060006;
        public static final int linearLayout=0x7f060000;
        public static final int password=0x7f060005;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class styleable {
        public static final int[] AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int AdView_backAlpha = 2;
        public static final int AdView_backColor = 0;
        public static final int AdView_textColor = 1;
        public static final int AdView_titleColor = 3;
    }
    public static final class xml {
        public static final int qwerty=0x7f040000;
        public static final int symbols=0x7f040001;
    }
}
