package com.iflytek.crashcollect;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class id {
        public static final int tv_crashcollector_title=2131297530;
        public static final int lv_crashcollector_crashlist=2131296980;
        public static final int tv_crash_exname=2131297524;
        public static final int tv_crash_msg=2131297525;
        public static final int tv_crash_time=2131297526;
        public static final int tv_crash_type=2131297527;
        public static final int tv_crashcollector_crashdetail=2131297528;
        public static final int tv_crashcollector_more=2131297529;
    }
    public static final class layout {
        public static final int activity_crashcollector_crashdetail=2131492892;
        public static final int activity_crashcollector_crashlist=2131492893;
        public static final int adapter_crashcollector_crashitem=2131492899;
    }
}
