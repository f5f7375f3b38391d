package com.iflytek.ys.common.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * Copy and paste of plain text through the system clipboard.
 */
public interface Clipboard {

    /** Puts the text on the clipboard; empty text is ignored. */
    void setText(CharSequence text);

    /** The text of the first clip item (other content coerced to text), or null. */
    CharSequence getText();

    /** The current primary clip, or null. */
    ClipData getClip();

    void addListener(ClipboardManager.OnPrimaryClipChangedListener l);

    void removeListener(ClipboardManager.OnPrimaryClipChangedListener l);
}
