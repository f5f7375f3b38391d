/*
 * Keeps the notification ids used for downloads and turns download error-code strings into string
 * resource ids. The codes are put into a static map once, when the class loads.
 * getStringResForError looks a code up in that map and falls back to an unknown-error resource.
 */
package com.iflytek.readassistant.dependency.download;

import com.iflytek.readassistant.dependency.R;

import java.util.HashMap;

public class NotificationConstant {
    public static final long FINISH_OR_ERROR_ID = 1010;
    /**
     * Ids count up from the base, so START_INSTALL_ID is 1011, ACTIVE_ID is 1012 and UPDATE_ID is
     * 1013.
     */
    public static final long START_INSTALL_ID = FINISH_OR_ERROR_ID + 1;
    public static final long ACTIVE_ID = FINISH_OR_ERROR_ID + 2;
    public static final long UPDATE_ID = FINISH_OR_ERROR_ID + 3;
    private static HashMap<String, Integer> mErrorTipMap = new HashMap<String, Integer>();
    static {
        mErrorTipMap.put("000000", R.string.http_error_ok);
        mErrorTipMap.put("801812", R.string.http_error_file_not_found);
        mErrorTipMap.put("801813", R.string.http_error_file_is_empty);
        mErrorTipMap.put("801814", R.string.http_error_file_read_exception);
        mErrorTipMap.put("801815", R.string.http_error_file_write_exception);
        mErrorTipMap.put("801816", R.string.http_error_file_create_failed);
        mErrorTipMap.put("801801", R.string.http_error_sd_not_ready);
        mErrorTipMap.put("801701", R.string.http_error_bad_request);
    }

    public static int getStringResForError(String errorCode) {
        Integer ret = mErrorTipMap.get(errorCode);
        // Any code not in the map, null included, gets the unknown-error text; for example
        // "801999" maps to it.
        return ret == null ? R.string.http_error_unknown : ret;

    }
}
