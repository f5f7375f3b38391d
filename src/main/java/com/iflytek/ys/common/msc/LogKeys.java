/*
 * Shared constant keys, implicitly public static final: string log field names grouped by prefix
 * (vad_, app_, ui_, rec_), the sid, loginid and sessinfo keys, and small int state, mode and flag
 * values. Each string is the literal key text, so changing one changes the key seen by every user
 * of the constant.
 */
package com.iflytek.ys.common.msc;

public interface LogKeys {
    String VAD_FOS_KEY = "vad_fos";
    String VAD_EOS_KEY = "vad_eos";
    String VAD_AUWT_KEY = "vad_auwt";
    String VAD_AUWL_KEY = "vad_auwl";
    String APP_NETSLOW_KEY = "app_netslow";

    String UI_FRS_KEY = "ui_frs";
    String UI_LRS_KEY = "ui_lrs";

    String VAD_VPOS_KEY = "vad_vpos";
    String VAD_SPOS_KEY = "vad_spos";
    String VAD_EPOS_KEY = "vad_epos";

    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;

    int MODE_0 = 0;
    int MODE_1 = 1;

    String SID_KEY = "sid";

    String LOGIN_ID_KEY = "loginid";

    /**
     * FLAG_1 is declared before FLAG_0; only the values matter to code that compares them.
     */
    int FLAG_1 = 1;
    int FLAG_0 = 0;

    String SESSION_INFO_KEY = "sessinfo";
    String CALLER_APPID_KEY = "app_caller_appid";
    String APP_CVER_KEY = "app_cver";
    String APP_SSB_KEY = "app_ssb";
    String APP_START_KEY = "app_start";
    String APP_STOP_KEY = "app_stop";
    String APP_FAU_KEY = "app_fau";
    String APP_LAU_KEY = "app_lau";
    String APP_FRS_KEY = "app_frs";
    String APP_LRS_KEY = "app_lrs";
    String REC_OPEN_KEY = "rec_open";
    String REC_READY_KEY = "rec_ready";
    String REC_START_KEY = "rec_start";
    String REC_CLOSE_KEY = "rec_close";
    String REC_USTOP_KEY = "rec_ustop";
    String VAD_FAU_KEY = "vad_fau";
    String VAD_LAU_KEY = "vad_lau";
}
