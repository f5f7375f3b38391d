/*
 * Declares an empty package-private class with no members.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

class Placeholder {
}
