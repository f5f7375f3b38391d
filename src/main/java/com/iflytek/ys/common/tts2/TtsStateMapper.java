/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.iflytek.ys.common.tts2;

class TtsStateMapper {
}
