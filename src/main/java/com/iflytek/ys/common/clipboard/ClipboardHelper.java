/*
 * Gives process-wide clipboard access through one shared ClipboardHelper that forwards every call
 * to a ClipboardImpl. copy, paste, getClipBoardData and the two listener methods only call
 * setText, getText, getClip, addListener and removeListener. Both interfaces therefore share one
 * behavior.
 */
package com.iflytek.ys.common.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板工具类
 * 提供复制、粘贴功能；
 * @see Clipboard
 */
public final class ClipboardHelper  implements Clipboard, IClipboard {

	private static ClipboardHelper instance;
	private Clipboard delegate;

	private ClipboardHelper(Context context) {
		delegate = new ClipboardImpl(context);
	}

	/**
	 * The first call creates the instance and keeps its Context. Later calls ignore their context
	 * argument and return that same instance.
	 */
	public static ClipboardHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ClipboardHelper(context);
		}
		return instance;
	}

	@Override
	public void setText(CharSequence text) {
		delegate.setText(text);
	}

	@Override
	public CharSequence getText() {
		return delegate.getText();
	}

	@Override
	public ClipData getClip() {
		return delegate.getClip();
	}

	@Override
	public void addListener(ClipboardManager.OnPrimaryClipChangedListener l) {
		delegate.addListener(l);
	}

	@Override
	public void removeListener(ClipboardManager.OnPrimaryClipChangedListener l) {
		delegate.removeListener(l);
	}

	@Override
	public void copy(CharSequence text) {
		setText(text);
	}

	@Override
	public CharSequence paste() {
		return getText();
	}

	@Override
	public ClipData getClipBoardData() {
		return getClip();
	}

	@Override
	public void addClipboardListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
		addListener(listener);
	}

	@Override
	public void removeClipboardListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
		removeListener(listener);
	}
}
