/*
 * Declares no fields or methods.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

class SpeakerListPlaceholder {
}
