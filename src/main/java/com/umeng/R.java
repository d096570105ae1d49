package com.umeng;

public final class R {

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131165537;
        public static final int umeng_socialize_btn_bg = 2131165538;
        public static final int umeng_socialize_copy = 2131165539;
        public static final int umeng_socialize_copyurl = 2131165540;
        public static final int umeng_socialize_delete = 2131165541;
        public static final int umeng_socialize_edit_bg = 2131165542;
        public static final int umeng_socialize_menu_default = 2131165544;
        public static final int umeng_socialize_more = 2131165545;
        public static final int umeng_socialize_share_music = 2131165548;
        public static final int umeng_socialize_share_video = 2131165549;
        public static final int umeng_socialize_share_web = 2131165550;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131231280;
        public static final int root = 2131231304;
        public static final int socialize_image_view = 2131231369;
        public static final int socialize_text_view = 2131231370;
        public static final int umeng_back = 2131231527;
        public static final int umeng_del = 2131231528;
        public static final int umeng_image_edge = 2131231529;
        public static final int umeng_share_btn = 2131231530;
        public static final int umeng_share_icon = 2131231531;
        public static final int umeng_socialize_follow = 2131231532;
        public static final int umeng_socialize_follow_check = 2131231533;
        public static final int umeng_socialize_share_bottom_area = 2131231534;
        public static final int umeng_socialize_share_edittext = 2131231535;
        public static final int umeng_socialize_share_titlebar = 2131231536;
        public static final int umeng_socialize_share_word_num = 2131231537;
        public static final int umeng_socialize_titlebar = 2131231538;
        public static final int umeng_title = 2131231539;
        public static final int umeng_web_title = 2131231540;
        public static final int webView = 2131231563;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131427515;
        public static final int umeng_socialize_oauth_dialog = 2131427535;
        public static final int umeng_socialize_share = 2131427536;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755043;
        public static final int umeng_socialize_sharetodouban = 2131755264;
        public static final int umeng_socialize_sharetolinkin = 2131755265;
        public static final int umeng_socialize_sharetorenren = 2131755266;
        public static final int umeng_socialize_sharetosina = 2131755267;
        public static final int umeng_socialize_sharetotencent = 2131755268;
        public static final int umeng_socialize_sharetotwitter = 2131755269;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131821034;
        public static final int umeng_socialize_popup_dialog = 2131821277;

        private style() {
        }
    }

    private R() {
    }
}
