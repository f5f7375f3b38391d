/*
 * Base for HTTP requests that turn a parameter object into a request body and a response into a
 * result object. send creates a task, registers this object as its listener, encodes through the
 * subclass, lets buildUrl adjust the URL and starts the task. The task then calls onResult or
 * onError, which pass decoded results or error ids to the single stored Callback. The task and
 * callback are per-instance state. The callback must be set before send for any outcome to be
 * reported, and a later send replaces the task that cancel acts on.
 */
package com.iflytek.readassistant.biz.common.request.codec;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.http.factory.DownloadTaskFactory;
import com.iflytek.ys.core.http.listener.HttpTaskListener;
import com.iflytek.ys.core.http.task.HttpTask;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 带有编解码模块的网络请求基类，其中有数据打log功能。
 * <p>
 *
 * @param <Param> 传递的参数对象类型
 * @param <Result> 结果对象类型
 */
public abstract class BaseRequest<Param, Result> implements HttpTaskListener {
	protected static final String ENCODING = "utf-8";
	/**
	 * Returned by send instead of a task id when encoding, URL building or starting throws.
	 */
	private static final long NO_ID = -1;
	private HttpTask task;
	private Callback<Result> callback;
	
	/**
	 * Application context fetched once per instance, for subclasses to use.
	 */
	protected final Context context = ReadAssistantApp.getAppContext();
	
	/**
	 * 编码方法
	 * @param param 参数对象
	 * @param task 对应任务
	 * @return 编码后的数据
	 */
	protected abstract byte[] encodeBody(Param param, HttpTask task) throws Exception;
	
	/**
	 * 解码方法
	 * @param body 返回的数据
	 * @param task 对应任务
	 * @return 解码后的对象
	 */
	protected abstract Result decodeBody(byte[] body, HttpTask task)
			throws Exception;
	
	/**
	 * 返回对应tag
	 */
	protected abstract String getTag();
	
	/**
	 * 设置回调
	 */
	public void setCallback(Callback<Result> callback) {
		this.callback = callback;
	}
	
	protected long send(int method, String url, Param param){
		return send(method, url, param, false);
	}
	
	/**
	 * 此方法执行任务转发。url表示服务器路径，param表示请求参数，
	 * needDownloadById为true时直接使用原始url执行
	 */
	protected long send(int method, String url, Param param, boolean needDownloadById) {
		
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "url = '" + url + "' custom param = "
					+ param);
		}
		
		// 创建任务实例
		task = DownloadTaskFactory.create(method, null);
		// Registering this object routes the task's result and error callbacks to onResult and
		// onError below.
		task.setListener(this);
		
		try {
			// 编码
			byte[] encodedParam = encodeBody(param, task);
			
			// 拼接最终url
			String finalUrl = buildUrl(url, task);
			if (SdkLog.isEnabled()) {
				SdkLog.debug(getTag(), "final url = " + finalUrl);
			}
			
			// With needDownloadById the raw url is executed and the encoded body is not sent, so
			// finalUrl is only logged.
			if(needDownloadById){
				task.executeUrl(url);
			}else{
				task.execute(finalUrl, encodedParam);
			}
			
			// 执行
			return task.start();
		} catch (Exception e) {
			if (SdkLog.isEnabled()) {
				SdkLog.debug(getTag(), "", e);
			}
			if (callback != null) {
				// A failure thrown here reaches the caller through the same onFailure used for
				// network errors, under a fixed error id.
				callback.onFailure("801701");
			}
			
			return NO_ID;
		}
	}
	
	@Override
	public void onStart(HttpTask task) {
	}
	
	@Override
	public void onError(String errorId, String errorDesc, HttpTask task) {
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "onError() errorCode = " + errorId
					+ ", errorDetail = " + errorDesc);
		}
		if (callback != null) {
			callback.onFailure(errorId);
		}
	}

	@Override
	public void onFinish(HttpTask task) {
	}
	
	@Override
	public void onResult(byte[] resultBytes, HttpTask task) {
		// Without a callback the response is dropped without being decoded.
		if (callback == null) {
			return;
		}
		
		// A null or zero-length body fails before decodeBody is called, with the same id that a
		// null decode result gets.
		if (resultBytes == null || resultBytes.length == 0) {
			callback.onFailure("801706");
			return;
		}
		
		try {
			// 调用解码器解码
			Result result = decodeBody(resultBytes, task);
			
			if (result == null) {
				callback.onFailure("801706");
			} else {
				callback.onSuccess(result);
			}
		} catch (Exception e) {
			if (SdkLog.isEnabled()) {
				SdkLog.debug(getTag(), "", e);
			}
			// An exception from decoding is reported with an error id different from the empty or
			// null case.
			callback.onFailure("801710");
		}
	}
	
	/**
	 * Cancels the task from the last send and calls onCancel on the callback even when no task was
	 * ever created.
	 */
	public void cancel() {
		// 取消任务
		if (task != null) {
			task.cancel();
		}
		
		if (callback != null) {
			callback.onCancel();
		}
	}
	
	/**
	 * 该方法可供用户覆盖来实现对url的定制
	 */
	protected String buildUrl(String url, HttpTask task) throws Exception {
		// Called on every send, after encodeBody; by default the url is returned unchanged.
		return url;
	}

	/**
	 * 请求回调接口
	 * <回调具体函数见类内>
	 */
	public interface Callback<Result> {

		/**
		 * 请求成功
		 */
		void onSuccess(Result result);

		/**
		 * 请求失败
		 */
		void onFailure(String errorId);

		/**
		 * 请求被取消后回调
		 */
		void onCancel();
	}
	
	/**
	 * 空实现的{@link Callback}，调用者可以通过继承该类来只处理自己关注的结果。
	 * 
	 */
	public static class EmptyCallback<Result> implements Callback<Result> {

		@Override
		public void onSuccess(Result result) {
		}

		@Override
		public void onFailure(String errorId) {

		}

		@Override
		public void onCancel() {
		}
	}

}
