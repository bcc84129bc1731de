package com.brameno.library;

public final class R {
    public static final class attr {
        public static final int itb_bg = 2130968826;
        public static final int itb_bg_disabled = 2130968827;
        public static final int itb_bg_pressed = 2130968828;
        public static final int itb_icon = 2130968829;
        public static final int itb_icon_position = 2130968830;
        public static final int itb_icon_size = 2130968831;
        public static final int itb_icon_text_marggin = 2130968832;
        public static final int itb_padding = 2130968833;
        public static final int itb_radius = 2130968834;
        public static final int itb_text = 2130968835;
        public static final int itb_text_color = 2130968836;
        public static final int itb_text_size = 2130968837;
    }

    public static final class color {
        public static final int default_bg = 2131099713;
        public static final int default_bg_disabled = 2131099714;
        public static final int default_bg_pressed = 2131099715;
        public static final int default_text_color = 2131099716;
    }

    public static final class dimen {
        public static final int default_height = 2131165384;
        public static final int default_icon_height = 2131165385;
        public static final int default_icon_width = 2131165386;
        public static final int default_padding = 2131165387;
        public static final int default_radius = 2131165388;
        public static final int default_text_margin = 2131165389;
        public static final int default_text_size = 2131165390;
    }

    public static final class drawable {
        public static final int ic_vertical_align_bottom_white_48dp = 2131230894;
    }

    public static final class id {
        public static final int area = 2131296310;
        public static final int bottom = 2131296326;
        public static final int button_text = 2131296338;
        public static final int icon = 2131296564;
        public static final int left = 2131296685;
        public static final int right = 2131296852;
        public static final int top = 2131297063;
    }

    public static final class layout {
        public static final int layout_image_text_button_bottom = 2131427519;
        public static final int layout_image_text_button_left = 2131427520;
        public static final int layout_image_text_button_right = 2131427521;
        public static final int layout_image_text_button_top = 2131427522;
    }

    public static final class string {
        public static final int app_name = 2131623971;
    }

    public static final class styleable {
        public static final int[] ImageTextButton = new int[]{2130968826, 2130968827, 2130968828, 2130968829,
                2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837};
        public static final int ImageTextButton_itb_bg = 0;
        public static final int ImageTextButton_itb_bg_disabled = 1;
        public static final int ImageTextButton_itb_bg_pressed = 2;
        public static final int ImageTextButton_itb_icon = 3;
        public static final int ImageTextButton_itb_icon_position = 4;
        public static final int ImageTextButton_itb_icon_size = 5;
        public static final int ImageTextButton_itb_icon_text_marggin = 6;
        public static final int ImageTextButton_itb_padding = 7;
        public static final int ImageTextButton_itb_radius = 8;
        public static final int ImageTextButton_itb_text = 9;
        public static final int ImageTextButton_itb_text_color = 10;
        public static final int ImageTextButton_itb_text_size = 11;
    }
}
