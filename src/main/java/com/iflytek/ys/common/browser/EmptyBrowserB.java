/*
 * Declares an empty package-private class with no members.
 */
package com.iflytek.ys.common.browser;

class EmptyBrowserB {
}
