/*
 * Empty package-private class with no members, so it holds no state.
 */
package com.iflytek.readassistant.biz.fastnews.data;

class PollingStateHolder {
}
