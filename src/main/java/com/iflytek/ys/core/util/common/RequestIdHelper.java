package com.iflytek.ys.core.util.common;

/**
 * Request ids for list requests that are keyed by a numeric id given as text (a channel id).
 */
public final class RequestIdHelper {

    private RequestIdHelper() {
    }

    /** The id as a long, or defValue when it is null or not a number. */
    public static long generateId(String id, long defValue) {
        return NumberUtils.parseLong(id, defValue);
    }
}
