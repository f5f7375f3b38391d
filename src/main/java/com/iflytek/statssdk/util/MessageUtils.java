package com.iflytek.statssdk.util;

import com.google.protobuf.nano.MessageNano;

/**
 * Readable form of a message for the packet log.
 */
public class MessageUtils {

    public static String toJson(MessageNano message) {
        return message == null ? "null" : message.toString();
    }
}
