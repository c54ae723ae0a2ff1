package com.lorbebex.library.password;

public final class R {
    private R() {}

    public static final class attr {
        public static final int flag = 2130969050;

        private attr() {}
    }
    public static final class dimen {
        public static final int default_pwd_view_height = 2131165287;
        public static final int default_pwd_view_radius = 2131165288;
        public static final int default_pwd_view_text_size = 2131165289;

        private dimen() {}
    }
    public static final class id {
        public static final int asterisk = 2131296362;
        public static final int circle = 2131296447;
        public static final int text = 2131297196;

        private id() {}
    }
    public static final class string {
        public static final int app_name = 2131820640;

        private string() {}
    }
    public static final class styleable {
        public static final int PwdDisplayView_flag = 0;
        public static final int[] PwdDisplayView = { 2130969050 };

        private styleable() {}
    }
}
