/*
 * Reacts to a clipboard-sensing call by offering the copied content for reading in a dialog.
 * handleImpl requires a copy-read switch from CopyReadConfigHelper to be on, the screen to be on
 * and the clipboard to hold data. It then classifies the pasted text as a link or plain text and
 * passes accepted content to handleTextContent. That method records the content's hash with
 * DetectedCopyContentManager and, only when the app is not in the foreground, posts the launch of
 * CopyReadDialogActivity on the UI handler. The static CopyReadConfigHelper.isShowDialog flag can
 * veto a single launch.
 */
package com.iflytek.readassistant.biz.actionprotocol.presenter.impl;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.presenter.AbsHandler;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadConfigHelper;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.home.main.homehelper.copy.DetectedCopyContentManager;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.log.TimeTracker;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.Map;

/**
 * 处理感知剪切板
 *
 */
public class ClipboardHandler extends AbsHandler {

	private static ClipboardHandler mInstance;

	private static final String TAG = "ClipboardHandler";

	// 一些常量
	public static final String CLIPBORAD_ACTION = "action_clipboard";
	public static final String EXTRA_CLIPBOARD_INFO = "clipboard_info";
	public static final String EXTRA_IS_SHOW_CONTENT = "is_show_content";

	/**
	 * Returns false when a switch, the screen state or the classification rejects the content.
	 * Returns true when content is accepted, when the pasted text is empty, and when an exception
	 * is caught.
	 */
	@Override
	protected boolean handleImpl(Map<String, String> paramMap) {
		// 判断是否打开复制阅读（链接或文本）
		boolean isreadclipdata = CopyReadConfigHelper.isReadCopyLink() || CopyReadConfigHelper.isReadCopyText();
		// Each switch is checked again below for its own kind of content, so this exits early only
		// when neither link nor text reading is on.
		if (!isreadclipdata) {
			Logging.d(getTAG(), "handleImpl isReadClipData is false");
			return false;
		}

		// 屏幕灭时，不拉起剪切板
		if(!IflyEnviroment.isScreenOn(getContext())) {
			Logging.d(getTAG(), "handleImpl screen off");
			return false;
		}

		try {
			if (ClipboardHelper.getInstance(ReadAssistantApp.getAppContext()).getClipBoardData() == null) {
				Logging.d(getTAG(), "handleImpl pasteContent is empty");
				return false;
			}

			CharSequence pasteContent = ClipboardHelper.getInstance(ReadAssistantApp.getAppContext())
					.paste();
			if (!TextUtils.isEmpty(pasteContent)) {
				Logging.d(TAG, "pasteContent = " + pasteContent);

				// The pattern needs at least one dot followed by word characters, so text without
				// one, such as "hello world", is never taken as a link, while "example.com" is.
				boolean patternRet = StringUtils.matcherRegex("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?",
						pasteContent.toString());
				// Text that is not a link must reach getCopyTextLimit() characters, counted before
				// trimming; with a limit of 10, an 8-character copy returns false.
				int pasteLength = pasteContent.length();

				// 满足条件之一，即处理
				if (patternRet) {
					// 是网址,且 阅读网址的开关开启
					if (CopyReadConfigHelper.isReadCopyLink()) {
						handleTextContent(pasteContent.toString());
					} else {
						Logging.d(TAG, "paste content is url but read link switch is NOT");
						return false;
					}
				} else if (CopyReadConfigHelper.isReadCopyText()
						&& pasteLength >= CopyReadConfigHelper.getCopyTextLimit()) {
					// 非网址，且阅读文本开启
					handleTextContent(pasteContent.toString());
				} else {
					Logging.d(TAG, "paste content is text but read text switch is NOT or length too SHORT");
					return false;
				}
			} else {
				Logging.d(TAG, "pasteContent is empty");
			}
		} catch (Exception e) {
			Logging.d(TAG, "handleImpl()", e);
		}
		return true;
	}

	private void handleTextContent(final String content) {
		Logging.d(TAG, "handleTextContent()| content= " + content);
		if (TextUtils.isEmpty(content)) {
			return;
		}
		try {
			// The hash of the trimmed text is stored before the foreground check, so content
			// copied while the app is open is still recorded even though no dialog follows.
			final int nContentCode = content.trim().hashCode();
			DetectedCopyContentManager.getInstance().setCopyContent(nContentCode);
			if (ActivityStack.getInstance().isAppForeground()) {
				// 当前app在前台，不响应复制阅读
				Logging.d(TAG, "handleImpl() app is foreground, don't response copy read");
				return;
			}

			Logging.d(TAG, "startReadDialog");
			// 带输入法时，延迟弹出
			int nDelay = 0;
			boolean hasInput = false;
			TimeTracker.begin("getpkgs");
			try {
				// If the named package is not installed, getPackageInfo throws, the catch logs it
				// and hasInput stays false, so the delay stays 0.
				PackageInfo pkg = getContext().getPackageManager().getPackageInfo("com.iflytek.inputmethod", 256);
				if (null != pkg) {
					hasInput = true;
				}
			} catch (Exception e) {
				Logging.e(TAG, "judge input is installed occur exception ");
			}
			TimeTracker.end();

			if (hasInput) {
				// With that package present, the dialog opens 200 ms later instead of on the next
				// pass of the UI message loop.
				nDelay = 200;
			}
			TaskRunner.getUIHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 标志为false时本次不弹出，并重置标志
					if (!CopyReadConfigHelper.isShowDialog) {
						Logging.d(TAG, "startReadDialog but flag is false");
						// A false flag skips only this launch and is reset to true, so the next
						// accepted copy opens the dialog again.
						CopyReadConfigHelper.isShowDialog = true;
						return;
					}
					CopyReadConfigHelper.isShowDialog = true;
					Logging.d(TAG, "startCopyReadDialog()");
					Intent intent = new Intent(ReadAssistantApp.getAppContext(), CopyReadDialogActivity.class);
					// NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes
					// activities above an existing instance of the dialog in its task.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(CLIPBORAD_ACTION);
					// The untrimmed content is passed, while the stored hash was taken from the
					// trimmed text.
					intent.putExtra(EXTRA_CLIPBOARD_INFO, content);
					getContext().startActivity(intent);
				}
			}, nDelay);
		} catch (Exception e) {
			Logging.d(TAG, "startReadDialog failed", e);
		}
	}

	@Override
	protected String getTAG() {
		return TAG;
	}
}
