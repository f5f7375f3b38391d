/*
 * Package-private class with no members; it holds no state and no behaviour.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

class SynthesizeHelper {
}
