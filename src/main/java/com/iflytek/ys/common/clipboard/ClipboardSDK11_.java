/*
 * Implements IClipboard on top of the system ClipboardManager obtained from the given Context.
 * copy stores text as a plain-text ClipData. paste reads back the first item of the primary clip,
 * converting non-plain-text content to text. Change listeners are passed straight to the manager.
 * Every method tolerates a missing service by doing nothing or returning null, and copy and paste
 * log exceptions instead of throwing them.
 */
package com.iflytek.ys.common.clipboard;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logging;

@SuppressLint("NewApi")
class ClipboardSDK11_ implements IClipboard {

    private static final String TAG = "ClipboardSDK11_";

    private Context mContext;
    private ClipboardManager mClipService;

    @SuppressWarnings("deprecation")
    ClipboardSDK11_(Context context) {
        mContext = context;
        // getSystemService may return null, which is why every method checks mClipService before
        // use.
        mClipService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void copy(CharSequence text) {

        // Null or empty text leaves the clipboard unchanged rather than overwriting it with an
        // empty clip.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        try {
            if (mClipService != null) {
                // The null label gives the clip no user-visible description.
                ClipData clip = ClipData.newPlainText(null, text);
                mClipService.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            Logging.e(TAG, "copy()", e);
        }
    }

    @Override
    public CharSequence paste() {
        CharSequence text = null;

        try {
            if (mClipService != null) {

                ClipData clipData = mClipService.getPrimaryClip();
                if (null != clipData) {
                    Logging.d(TAG, "clipData = " + clipData.toString());
                    // Only the first item is read. Plain text is taken as is, while other content
                    // such as a URI or an intent goes through coerceToText, which needs the
                    // Context.
                    if (clipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        text = clipData.getItemAt(0).getText();
                    } else {
                        text = clipData.getItemAt(0).coerceToText(mContext);
                    }
                }
            }
        } catch (Exception e) {
            Logging.e(TAG, "paste()", e);
        }

        // Returns null when there is no service, the clipboard is empty, or reading failed.
        return text;
    }

    @Override
    public ClipData getClipBoardData() {
        // Unlike paste, nothing is caught here, so exceptions from getPrimaryClip reach the
        // caller.
        if (mClipService != null) {
            return mClipService.getPrimaryClip();
        }

        return null;
    }

    @Override
    public void addClipboardListener(final ClipboardManager.OnPrimaryClipChangedListener listener) {
        // A null listener or a missing service makes registration a silent no-op.
        if (listener == null || mClipService == null) {
            return;
        }
        mClipService.addPrimaryClipChangedListener(listener);
    }

    @Override
    public void removeClipboardListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
        if (listener == null || mClipService == null) {
            return;
        }
        mClipService.removePrimaryClipChangedListener(listener);
    }
}
