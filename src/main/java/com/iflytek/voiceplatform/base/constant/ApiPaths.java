/*
 * Relative endpoint paths for file upload, training progress, user voice listing and deletion,
 * user rights and train task details.
 */
package com.iflytek.voiceplatform.base.constant;

public class ApiPaths {

    /**
     * The two upload paths differ only in the audio format suffix, wav or spx.
     */
    public static final String trainUploadWav = "/train/uploadfile/wav";

    public static final String trainUploadSpx = "/train/uploadfile/spx";

    public static final String trainProcess = "/train/process";

    public static final String userVoiceList = "/uservoice/list";

    public static final String userRights = "/user/rights";

    public static final String trainTaskDetails = "/train/taskdetails";

    public static final String userVoiceDelete = "/uservoice/delete";
}
