/*
 * Package-private clipboard abstraction implemented by ClipboardSDK11_. It covers copying and
 * pasting text, reading the raw ClipData, and registering listeners for primary-clip changes.
 */
package com.iflytek.ys.common.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;

interface IClipboard {

    public void copy(CharSequence text);

    public CharSequence paste();

    public ClipData getClipBoardData();

    public void addClipboardListener(final ClipboardManager.OnPrimaryClipChangedListener listener);

    public void removeClipboardListener(ClipboardManager.OnPrimaryClipChangedListener listener);
}
