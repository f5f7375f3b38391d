package com.iflytek.thirdparty;

/**
 * Wrapper class for read access to resources defined in res directory.
 */
public final class R {
    public static final class drawable {
        public static final int ifly_ad_background_circle=0x7f080068;
        public static final int ifly_ad_background_click=0x7f080069;
        public static final int ifly_ad_btn_pause=0x7f08006a;
        public static final int ifly_ad_btn_start=0x7f08006b;
        public static final int ifly_ad_icon_download=0x7f08006c;
        public static final int ifly_ad_jz_bottom_progress=0x7f08006d;
        public static final int ifly_ad_jz_bottom_seek_progress=0x7f08006e;
        public static final int ifly_ad_jz_bottom_seek_thumb=0x7f08006f;
        public static final int ifly_ad_jz_click_pause_selector=0x7f080070;
        public static final int ifly_ad_jz_click_play_selector=0x7f080071;
        public static final int ifly_ad_jz_click_replay_selector=0x7f080072;
        public static final int ifly_ad_jz_close_volume=0x7f080073;
        public static final int ifly_ad_jz_enlarge=0x7f080074;
        public static final int ifly_ad_jz_loading=0x7f080075;
        public static final int ifly_ad_jz_loading_bg=0x7f080076;
        public static final int ifly_ad_jz_open_volume=0x7f080077;
        public static final int ifly_ad_jz_pause_normal=0x7f080078;
        public static final int ifly_ad_jz_pause_pressed=0x7f080079;
        public static final int ifly_ad_jz_play_normal=0x7f08007a;
        public static final int ifly_ad_jz_play_pressed=0x7f08007b;
        public static final int ifly_ad_jz_replay_normal=0x7f08007c;
        public static final int ifly_ad_jz_replay_pressed=0x7f08007d;
        public static final int ifly_ad_jz_seek_thumb_normal=0x7f08007e;
        public static final int ifly_ad_jz_seek_thumb_pressed=0x7f08007f;
        public static final int ifly_ad_jz_shrink=0x7f080080;
        public static final int ifly_ad_jz_square_bg=0x7f080081;
    }
    public static final class id {
        public static final int ifly_ad_bottom_seek_bar=0x7f0901c1;
        public static final int ifly_ad_cur_time=0x7f0901c2;
        public static final int ifly_ad_fullscreen_btn=0x7f0901c3;
        public static final int ifly_ad_layout_bottom=0x7f0901c4;
        public static final int ifly_ad_layout_retry=0x7f0901c5;
        public static final int ifly_ad_loading_progress=0x7f0901c6;
        public static final int ifly_ad_play_state_btn=0x7f0901c7;
        public static final int ifly_ad_retry_btn=0x7f0901c8;
        public static final int ifly_ad_surface_container=0x7f0901c9;
        public static final int ifly_ad_thumb=0x7f0901ca;
        public static final int ifly_ad_total_time=0x7f0901cb;
        public static final int ifly_ad_volume_btn=0x7f0901cc;
        public static final int ifly_click=0x7f0901cd;
        public static final int ifly_splash_skip=0x7f0901ce;
        public static final int ifly_splash_web=0x7f0901cf;
        public static final int notify_down_ctrl=0x7f090308;
        public static final int notify_icon=0x7f090309;
        public static final int notify_progress=0x7f09030a;
        public static final int notify_progress_status=0x7f09030b;
        public static final int notify_progress_title=0x7f09030c;
        public static final int notify_title=0x7f09030d;
        public static final int lv_crashcollector_crashlist=0x7f0902d4;
        public static final int tv_crash_exname=0x7f0904f4;
        public static final int tv_crash_msg=0x7f0904f5;
        public static final int tv_crash_time=0x7f0904f6;
        public static final int tv_crash_type=0x7f0904f7;
        public static final int tv_crashcollector_crashdetail=0x7f0904f8;
        public static final int tv_crashcollector_more=0x7f0904f9;
        public static final int tv_crashcollector_title=0x7f0904fa;
    }
    public static final class layout {
        public static final int activity_crashcollector_crashdetail=0x7f0c001c;
        public static final int activity_crashcollector_crashlist=0x7f0c001d;
        public static final int adapter_crashcollector_crashitem=0x7f0c0023;
        public static final int ifly_ad_download_notify=0x7f0c0033;
        public static final int ifly_ad_jz_layout_standard=0x7f0c0034;
        public static final int ifly_ad_splash_template=0x7f0c0035;
    }
    public static final class string {

        public static final int app_name=0x7f0f003e;

        public static final int ifly_click=0x7f0f0074;

        public static final int ifly_click_skip=0x7f0f0075;
    }
    public static final class xml {
        public static final int ifly_file_path=0x7f120002;
    }
}
