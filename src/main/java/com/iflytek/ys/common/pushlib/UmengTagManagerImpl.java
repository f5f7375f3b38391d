/*
 * Adapts the Umeng push SDK's tag operations to ITagManager. Each method logs its request,
 * forwards it to the TagManager taken from the shared PushAgent, and later relays the SDK's
 * asynchronous callback to the caller's listener.
 */
package com.iflytek.ys.common.pushlib;

import com.iflytek.ys.core.util.log.Logging;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

import java.util.Arrays;
import java.util.List;

/**
 * 友盟的标签管理接口实现
 * 
 * 
 */
public class UmengTagManagerImpl implements ITagManager {
	private static final String TAG = "UmengTagManagerImpl";
	/**
	 * Supplied by the constructor and never replaced; every tag call goes through its TagManager.
	 */
	private PushAgent mPushAgent;

	public UmengTagManagerImpl(PushAgent pushAgent) {
		mPushAgent = pushAgent;
	}

	@Override
	public void addTags(final ITagAccessListener listener, String... tags) {
		Logging.d(TAG, "addTags() tags = " + Arrays.toString(tags));
		mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
			@Override
			public void onMessage(boolean success, com.umeng.message.common.inter.ITagManager.Result result) {
				// A null listener is allowed: the request is still sent, and only the result is
				// dropped.
				if (null == listener) {
					return;
				}

				if (success) {
					listener.onSuccess();
				} else {
					// On failure the SDK may hand back no Result object, so code and error both
					// become null instead of throwing.
					String code = result == null ? null : result.status;
					String error = result == null ? null : result.errors;
					listener.onError(code, error);
				}
			}

		}, tags);
	}

	@Override
	public void deleteTags(final ITagAccessListener listener, String... tags) {
		Logging.d(TAG, "deleteTags() tags = " + Arrays.toString(tags));
		mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
			@Override
			public void onMessage(boolean success, com.umeng.message.common.inter.ITagManager.Result result) {
				if (null == listener) {
					return;
				}

				if (success) {
					listener.onSuccess();
				} else {
					String code = result == null ? null : result.status;
					String error = result == null ? null : result.errors;
					listener.onError(code, error);
				}
			}
		}, tags);
	}

	@Override
	public void listTags(final ITagListListener listener) {
		Logging.d(TAG, "listTags()");
		mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
			@Override
			public void onMessage(boolean success, List<String> tags) {
				Logging.d(TAG, "onMessage() tags = " + tags);
				// The success flag and list are passed on as received, so on failure the listener
				// may get an empty or null list.
				if (null != listener) {
					listener.onTagList(success, tags);
				}
			}
		});
	}

}
