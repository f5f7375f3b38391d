package com.iflytek.pushlib;

/**
 * 标签 处理后结果回调接口
 */
public interface ITagAccessListener {

	/**
	 * 成功时回调
	 */
	void onSuccess();

	/**
	 * 失败时回调
	 * 
	 * @param status
	 *            失败错误码
	 * @param errors
	 *            失败错误码原因
	 */
	void onError(String status, String errors);
}
