package com.iflytek.ys.common.browser.component;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 表示webview插件动作执行结果的类
 */
public class ExecResult {
	private String code;
	private String message;

	/**
	 * 构造含默认默认内容的结果类
	 */
	public ExecResult() {
		this.code = JSONObject.quote("OK");
		this.message = JSONObject.quote("OK");
	}

	/**
	 * 构造指定内容的结果类
	 * 
	 * @param code
	 *            默认有"OK"和"Error"两种
	 * @param message
	 *            任意字符串
	 */
	public ExecResult(String code, String message) {
		this.code = JSONObject.quote(code);
		this.message = JSONObject.quote(message);
	}

	/**
	 * 构造指定内容的结果类
	 * 
	 * @param code
	 *            默认有"OK"和"Error"两种
	 * @param value
	 *            整数类型
	 */
	public ExecResult(String code, int value) {
		this.code = JSONObject.quote(code);
		this.message = "" + value;
	}

	/**
	 * 
	 * 构造指定内容的结果类
	 * 
	 * @param code
	 *            默认有"OK"和"Error"两种
	 * @param value
	 *            浮点类型
	 */
	public ExecResult(String code, float value) {
		this.code = JSONObject.quote(code);
		this.message = "" + value;
	}

	/**
	 * 
	 * 构造指定内容的结果类
	 * 
	 * @param code
	 *            默认有"OK"和"Error"两种
	 * @param value
	 *            布尔类型
	 */
	public ExecResult(String code, boolean value) {
		this.code = JSONObject.quote(code);
		this.message = "" + value;
	}

	/**
	 * 
	 * 构造指定内容的结果类
	 * 
	 * @param code
	 *            默认有"OK"和"Error"两种
	 * @param array
	 *            json array类型
	 */
	public ExecResult(String code, JSONArray array) {
		this.code = JSONObject.quote(code);
		this.message = array.toString();
	}

	/**
	 * 
	 * 构造指定内容的结果类
	 * 
	 * @param code
	 *            默认有"OK"和"Error"两种
	 * @param array
	 *            json object 类型
	 */
	public ExecResult(String code, JSONObject array) {
		this.code = JSONObject.quote(code);
		this.message = array.toString();
	}

	/**
	 * 获取该结果类的json格式，格式为{code:XXX,message:XXX}
	 * 
	 * @return json字符串
	 * @see #ExecResult()
	 * @see #ExecResult(String, String)
	 * @see #ExecResult(String, int)
	 * @see #ExecResult(String, float)
	 * @see #ExecResult(String, boolean)
	 * @see #ExecResult(String, JSONArray)
	 * @see #ExecResult(String, JSONObject)
	 */
	public String toJson() {
		return "{code:" + code + ",message:" + message + "}";
	}
}
