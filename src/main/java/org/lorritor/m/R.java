package org.lorritor.m;

public final class R {

    public static final class anim {
        public static final int my_anim3 = 2130968576;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int cwaemailcontent = 2131034114;
        public static final int hello = 2131034112;
        public static final int title = 2131034115;
        public static final int title1 = 2131034116;
        public static final int title3 = 2131034117;
        public static final int title4 = 2131034118;
        public static final int title5 = 2131034120;
        public static final int title6 = 2131034119;
    }

    public static final class attr {
        public static final int backgroundColor = 2130771969;
        public static final int isGoneWithoutAd = 2130771973;
        public static final int keywords = 2130771971;
        public static final int refreshInterval = 2130771972;
        public static final int testing = 2130771968;
        public static final int textColor = 2130771970;
    }

    public static final class drawable {
        public static final int buttom = 2130837504;
        public static final int icon = 2130837505;
    }

    public static final class id {
        public static final int adview = 2131099649;
        public static final int relative = 2131099648;
    }

    public static final class styleable {
        public static final int[] com_google_ads_AdView = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973};
        public static final int com_google_ads_AdView_backgroundColor = 1;
        public static final int com_google_ads_AdView_isGoneWithoutAd = 5;
        public static final int com_google_ads_AdView_keywords = 3;
        public static final int com_google_ads_AdView_refreshInterval = 4;
        public static final int com_google_ads_AdView_testing = 0;
        public static final int com_google_ads_AdView_textColor = 2;
    }

    public static final class layout {
        public static final int main = 2130903040;
    }
}
