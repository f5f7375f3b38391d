/*
 * Kinds of share channel; UNKNOWN is the value a ShareChannel starts with.
 */
package com.iflytek.ys.common.share.entities;

public enum ShareChannelType {
UNKNOWN,
WX_TIME_LINE,
WX_FRIEND,
WB,
QQ_FRIEND,
QQ_QZONE,
MESSAGE,
SYSTEM;
}
