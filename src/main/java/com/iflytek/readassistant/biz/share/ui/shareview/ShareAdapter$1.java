/*
 * An empty package-private class that declares no members.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

class ShareAdapter$1 {}
