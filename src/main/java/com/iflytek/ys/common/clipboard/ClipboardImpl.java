/*
 * Wraps the system ClipboardManager for text. setText puts text on the primary clip, getText reads
 * the first item back, and the listener methods register or remove change callbacks. If the
 * clipboard service is missing, each method does nothing or returns null.
 */
package com.iflytek.ys.common.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;

class ClipboardImpl implements Clipboard {
	private static final String TAG = "ClipboardSDK11_";

	private Context context;
	private ClipboardManager clipboard;

	ClipboardImpl(Context context) {
		this.context = context;

		this.clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Override
	public void setText(CharSequence text) {
		// Null or empty text is ignored, so the current clip stays in place.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// Failures are logged and swallowed, not thrown.
		try {
			if (clipboard != null) {
				ClipData clipData = ClipData.newPlainText(null, text);
				clipboard.setPrimaryClip(clipData);
			}
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "copy()", e);
		}
	}

	@Override
	public CharSequence getText() {
		CharSequence retStr = null;
		try {
			if (clipboard != null) {
				ClipData cd = clipboard.getPrimaryClip();

				if (cd != null) {
					SdkLog.debug(TAG, "clipData = " + cd.toString());
					// A plain-text clip gives the first item's text as is. Other types, such as a
					// URI or intent item, are turned into text with coerceToText and the stored
					// Context.
					if (cd.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
						retStr = cd.getItemAt(0).getText();
					} else {
						retStr = cd.getItemAt(0).coerceToText(context);
					}
				}
			}
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "paste()", e);
		}
		return retStr;
	}

	@Override
	public ClipData getClip() {
		return clipboard != null ? clipboard.getPrimaryClip() : null;
	}

	@Override
	public void addListener(ClipboardManager.OnPrimaryClipChangedListener l) {
		if (null == l || null == clipboard) {
			return;
		}
		clipboard.addPrimaryClipChangedListener(l);
	}

	@Override
	public void removeListener(ClipboardManager.OnPrimaryClipChangedListener l) {
		if (null == l || null == clipboard) {
			return;
		}
		clipboard.removePrimaryClipChangedListener(l);
	}
}
