/*
 * String result codes for document operations, where "0" means success, negative strings mark
 * local or response failures, and a separate six-digit code marks network errors.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

public interface DocumentErrorCode {

    String SUCCESS = "0";

    String ERROR_UNKNOWN = "-1";
    String ERROR_FILE_SAVE = "-2";
    String ERROR_PARAM = "-3";
    String ERROR_RESPONSE = "-4";
    String ERROR_RESPONSE_BASE = "-5";
    String ERROR_RESPONSE_BASE_RETCODE = "-6";
    String ERROR_NOT_LOGIN = "-7";
    String ERROR_LIST_EMPTY = "-8";
    String ERROR_INITING = "-9";

    /**
     * Network failures use this positive code instead of the negative series.
     */
    String ERROR_NETWORK = "800001";
}
