/*
 * Maps a numeric error code to a user-facing message. Listed codes get fixed texts, codes in 10100
 * to 799999 get SERVER_ERROR_MSG, and all others fall back to NETWORK_ERROR_MSG.
 */
package com.iflytek.readassistant.biz.broadcast.ui;

final public class ErrorMessageMapper {

    private static final String SERVER_ERROR_MSG = "网络连接超时，请稍后重试";
    private static final String NETWORK_ERROR_MSG = "没听清，请稍后重试";

    public static String toErrorMessage(int errorCode) {
        String errorMsg = NETWORK_ERROR_MSG;
        // Explicit cases win over the range check, so 10118 yields NETWORK_ERROR_MSG although it
        // lies inside 10100 to 11999.
        switch (errorCode){
            case 800004:
            case 800005:
                errorMsg = SERVER_ERROR_MSG;
                break;
            case 800008:
                errorMsg = "网络未打开，请检查网络设置";
                break;
            case 800006:
            case 800007:
            case 800009:
            case 801007:
            case 801008:
                errorMsg = "网络繁忙，请稍后再试吧";
                break;
            case 800022:
                errorMsg = NETWORK_ERROR_MSG;
                break;
            case 10118:
                errorMsg = NETWORK_ERROR_MSG;
                break;
            case 800001:
            case 801011:
            case 801012:
                errorMsg = "录音器被其他程序占用";
                break;
            default:
                // Both ranges give the same text, so together they cover 10100 to 799999. Codes
                // such as 0, -1 or 900000 keep NETWORK_ERROR_MSG.
                if (errorCode >= 10100 && errorCode < 12000) {
                    errorMsg = SERVER_ERROR_MSG;
                }else if (errorCode >= 12000 && errorCode < 800000) {
                    errorMsg = SERVER_ERROR_MSG;
                }
        }
        return errorMsg;
    }
}
