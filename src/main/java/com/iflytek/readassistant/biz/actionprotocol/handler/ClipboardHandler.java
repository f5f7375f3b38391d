/*
 * Reacts to clipboard content when copy-link or copy-text reading is enabled and the screen is on.
 * The clipboard text is classified by a regex as a link or as plain text, and the matching switch
 * is checked; plain text must also reach the configured minimum length. Accepted text has its
 * trimmed hash recorded in DetectedCopyContentManager. Only when the app is in the background is a
 * ClipboardReadTask posted to the main thread, delayed 200 ms when a particular input-method
 * package is installed and 0 ms otherwise.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.content.ClipData;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadPrefs;
import com.iflytek.readassistant.biz.home.main.homehelper.copy.DetectedCopyContentManager;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.log.TimeTracker;

import java.util.Map;

/**
 * 剪贴板复制相关协议处理器
 */
public class ClipboardHandler extends ProtocolHandler {

	// LOG TAG
	private static final String TAG = "ClipboardHandler";
	/**
	 * 剪切板内容的key
	 */
	public static final String CLIPBOARD_INFO_KEY = "clipboard_info";
	/**
	 * 是否展示内容key值
	 */
	public static final String IS_SHOW_CONTENT_KEY = "is_show_content";
	/**
	 * 复制朗读Action标识
	 */
	public static final String ACTION_CLIPBOARD_NAME = "action_clipboard";

	private static ClipboardHandler instance;

	@Override
	protected boolean handle(Map<String, String> paramMap) {
		// Either switch lets the method continue; each branch below then rechecks the switch for
		// its own kind of content.
		boolean isReadClipData = CopyReadPrefs.isCopyLinkEnabled()
				|| CopyReadPrefs.isCopyTextEnabled();

		if (!isReadClipData) {
			SdkLog.debug(getAction(), "handleImpl isReadClipData is false");
			return false;
		}

		if (!EnvironmentInfo.isScreenOn(getContext())) {
			SdkLog.debug(getAction(), "handleImpl screen off");
			return false;
		}
		
		
		// Exceptions while reading the clipboard are logged and the method still returns true.
		try {
			ClipData clip = ClipboardHelper.getInstance(ReadAssistantApp.getAppContext()).getClip();
			// A null clip returns false, whereas empty text inside a clip falls through to return
			// true.
			if (clip == null) {
				SdkLog.debug(getAction(), "handleImpl pasteContent is empty");
				return false;
			}
			
			CharSequence pasteContent = ClipboardHelper.getInstance(ReadAssistantApp.getAppContext()).getText();
			if (!TextUtils.isEmpty(pasteContent)) {
				SdkLog.debug(TAG, "pasteContent = " + pasteContent);

				// 匹配为URL
				String regex = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)"
						+ "+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?";
				// The pattern is an optional http, ftp or https scheme, a host with at least one
				// dot-separated segment, and an optional path.
				boolean isMatchLink = StringUtils2.isMatch(regex, pasteContent.toString());

				// Counts the characters of the untrimmed clipboard text.
				int length = pasteContent.length();

				if (isMatchLink) {// 匹配链接
					// 是否开启链接读取功能
					if (!CopyReadPrefs.isCopyLinkEnabled()) {
						SdkLog.debug(TAG, "paste content is url but read link switch is NOT");
						return false;
					}
					handleTextContent(pasteContent.toString());
				} else {
					// 是否开启文本读取功能，文本长度是否足够
					if (!CopyReadPrefs.isCopyTextEnabled()
							|| length < CopyReadPrefs.getTextLimit()) {
						SdkLog.debug(TAG, "paste content is text but read text switch is NOT "
								+ "or length too SHORT");
						return false;
					}
					handleTextContent(pasteContent.toString());
				}

			} else {
				SdkLog.debug(TAG, "pasteContent is empty");
			}
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "handleImpl()", e);
		}
		return true;
	}

	private void handleTextContent(final String content) {
		SdkLog.debug(TAG, "handleTextContent()| content= " + content);
		if (TextUtils.isEmpty(content)) {
			return;
		}
		try {
			//处理复制文本
			int hashCode = content.trim().hashCode();
			// Recorded before the foreground check, so copies made while the app is in front are
			// still registered.
			DetectedCopyContentManager.getInstance().setCopyState(hashCode);

			if (ActivityStack.getInstance().isAppForeground()) {
				SdkLog.debug(TAG, "handleImpl() app is foreground, don't response copy read");
				return;
			}			

			SdkLog.debug(TAG, "startReadDialog");
			TimeTracker.begin("getpkgs");
			boolean isImeInstalled = false;
			// Any lookup failure, such as the package being absent, leaves isImeInstalled false
			// and the delay at 0.
			try {
				isImeInstalled = getContext().getPackageManager().getPackageInfo(
						"com.iflytek.inputmethod", PackageManager.GET_GIDS) != null;
			} catch (Exception e) {
				SdkLog.error(TAG, "judge input is installed occur exception ");// 此处发生异常
			}
			TimeTracker.end();
			
			// 已安装输入法时延迟弹出对话框
			int delay = isImeInstalled ? 200 : 0;
			// The task keeps this handler for its context and the untrimmed content for the
			// dialog.
			TaskRunner.getMainHandler().postDelayed(new ClipboardReadTask(this, content), delay);

		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "startReadDialog failed", e);
		}
	}


	@Override
	protected String getAction() {
		return "ClipboardHandler";
	}

}
