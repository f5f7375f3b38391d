/*
 * Holds one process-wide cached local channel and an optional listener, created lazily with
 * double-checked locking. The cached channel is read and written only through synchronized
 * accessors on the instance. As an Observer, its update callback only logs, and release does
 * nothing.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.content.Context;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Observable;
import java.util.Observer;

/**
 * 缓存当地频道数据的单例。
 * 
 */
public final class LocalChannelHelper implements Observer {
	private static final String TAG = "LocalChannelHelper";
	/**
	 * 构建时传入的Context
	 */
	private Context context;
	/**
	 * instance 构建静态实例 ，方法得到单例instance
	 */
	private static LocalChannelHelper instance;
	/**
	 * 缓存的当地栏目
	 */
	private Channel channel;
	/**
	 * channel 变化的回调监听器
	 */
	public interface ChannelListener {
		/**
		 * 如果栏目发生变化则回调出去
		 * 
		 * @param channel
		 *            新的栏目
		 */
		void onChannelChanged(Channel channel);

		/**
		 * 出错时回调
		 * 
		 * @param errorMsg
		 *            错误信息
		 */
		void onError(String errorMsg);
	};

	/**
	 * 外部注册回调的监听器
	 */
	private ChannelListener listener;

	/**
	 * 得到当地频道数据辅助类
	 */
	public static LocalChannelHelper getInstance(Context context) {
		// Only the first call's context is kept. Later calls return the same instance and ignore
		// their argument.
		if (instance == null) {
			synchronized (LocalChannelHelper.class) {
				// 双重检测，第一个线程过去了，第二个就不在实例化
				if (instance == null) {
					instance = new LocalChannelHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 私有构造方法，防止外部实例化
	 */
	private LocalChannelHelper(Context context) {
		this.context = context;
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setListener(ChannelListener listener) {
		// Replaces any earlier listener, since only one is held.
		this.listener = listener;
	}

	/**
	 * 响应更新的回调
	 */
	@Override
	public void update(Observable observable, Object data) {
		SdkLog.debug(TAG, "update locate");
	}

	public void release() {

	}

	/**
	 * 返回缓存当地频道数据
	 */
	public Channel getLocalChannel() {
		// Returns null until a channel has been set.
		return getChannel();
	}

	/**
	 * 设置当地栏目
	 */
	private synchronized void setChannel(Channel channel) {
		// Synchronized on the instance, like getChannel, so a reader sees the latest write.
		this.channel = channel;
	}

	/**
	 * 获取当地栏目
	 */
	private synchronized Channel getChannel() {
		return this.channel;
	}
}
