/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.iflytek.ys.common.tts.drip;

class DripTtsPlaceholder {
}
