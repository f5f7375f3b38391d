/*
 * Shared constants for the speech layer: integer codes for synthesis mode, stop kind and abort
 * kind, plus string keys grouped by prefix (vad, rec, ui, app, session). Each string constant's
 * value equals its own name.
 */
package com.iflytek.ys.common.speech.msc;

public interface IMscParam {
    
    /**
     * MscTtsEngine.getModeParams turns this value into ssm=0; any other mode becomes ssm=1.
     */
    int TTS_MODE_SYN = 0;
    int TTS_MODE_ASYN = 1;
    
    int USTOP_AUTO = 0;
    int USTOP_MANUAL = 1;
    
    int ABORT_TYPE_NONE = 0;
    int ABORT_TYPE_USER = 1;
    int ABORT_TYPE_APP = 2;
    
    String vad_fau = "vad_fau";
    String vad_auwl = "vad_auwl";
    
    String vad_lau = "vad_lau";
    String vad_spos = "vad_spos";
    String vad_epos = "vad_epos";
    String vad_vpos = "vad_vpos";
    String vad_fos = "vad_fos";
    String vad_auwt = "vad_auwt";
    String vad_eos = "vad_eos";
    
    String rec_start = "rec_start";
    String rec_ustop = "rec_ustop";
    String rec_ready = "rec_ready";
    String rec_close = "rec_close";
    String rec_open = "rec_open";
    
    String sid = "sid";
    String loginid = "loginid";
    String sessinfo = "sessinfo";
    
    String ui_frs = "ui_frs";
    String ui_lrs = "ui_lrs";
    
    String app_start = "app_start";
    String app_stop = "app_stop";
    String app_ssb = "app_ssb";
    String app_cver = "app_cver";
    String app_frs = "app_frs";
    String app_lrs = "app_lrs";
    String app_lau = "app_lau";
    String app_fau = "app_fau";
    String app_caller_appid = "app_caller_appid";
    String app_netslow = "app_netslow";
}
