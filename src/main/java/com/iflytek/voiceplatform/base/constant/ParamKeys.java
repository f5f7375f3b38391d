/*
 * Names shared by request building and response parsing: JSON and form field keys, written partly
 * in camelCase and partly in snake_case, plus the X- request header names. Each constant holds the
 * literal name that is sent or read.
 */
package com.iflytek.voiceplatform.base.constant;

public interface ParamKeys {

    /**
     * errorCode/errorDesc and retCode/retDesc (ret_code, ret_desc) are separate pairs of names for
     * a result code and its description.
     */
    String errorCode = "errorCode";

    String errorDesc = "errorDesc";

    String fileUrl = "fileUrl";

    String time = "time";

    String success = "success";

    String result = "result";

    String code = "code";

    String imageData = "imageData";

    String appId = "appId";

    String appKey = "appKey";

    String userId = "userId";

    /**
     * token and tokenKey hold the same name, "token".
     */
    String token = "token";

    String pkgName = "pkgName";

    String pkgSign = "pkgSign";

    String type = "type";

    String process = "process";

    String base = "base";

    String offset = "offset";

    String count = "count";

    String needTotal = "need_total";

    String userVoices = "user_voices";

    String voiceId = "voice_id";

    String hasMore = "has_more";

    String total = "total";

    /**
     * taskIdsParam ("taskIds") and taskIds ("task_ids") are different names; use the spelling the
     * other side expects.
     */
    String taskIdsParam = "taskIds";

    String taskIds = "task_ids";

    String userRights = "user_rights";

    String trainTotalTimes = "train_total_times";

    String trainLeftTimes = "train_left_times";

    String trainMode = "trainMode";

    String retCode = "ret_code";

    String retDesc = "ret_desc";

    String thirdUserId = "third_user_id";

    /**
     * Header names from here on, through signHeader, are HTTP headers rather than body fields.
     */
    String appInfoHeader = "X-App-Info";

    String tokenHeader = "X-Token";

    String curTimeHeader = "X-Cur-Time";

    String pkgInfoHeader = "X-Pkg-Info";

    String signHeader = "X-Sign";

    String idKey = "id";

    String filePath = "filePath";

    String tokenKey = "token";

    String compressCode = "compressCode";
}
