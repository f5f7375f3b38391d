/*
 * An empty package-private class with no fields or methods.
 */
package com.iflytek.ys.common.share.api;

class ShareApiHolder {
}
