package com.iflytek.ys.core.request.abs;

import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 带请求数据包装和请求结果解析的BaseRequest的子类的抽象类
 * <li>实现了请求参数转换、包装、打包等操作</li> 
 * <li>实现了请求结果的解析操作</li>
 */
public abstract class BaseRequestEx<Param, WrappedParam, Result> extends BaseRequest<Param, Result>
{
	/**
	 * Holds the param packed by the latest generateRequest call and is overwritten on each call.
	 */
	protected WrappedParam mRequestParam;

	/**
     * 子类重新此方法, 生成请求数据(如: HTTP 单参数加密传输) </br>
     * 本类实现了BaseRequest生成请求数据的template流程
     * 
     * <li>包装请求参数{@link BaseRequestEx#preHandleParam(Object)}
     * <li>封装基础参数{@link BaseRequestEx#packBaseParam(Object)}
     * <li>转换字节流{@link BaseRequestEx#getReadyBytes(Object)}
     */
	@Override
	protected byte[] generateRequest(Param customParam, HttpRequest request) throws Exception {
		// Template order: preHandleParam wraps, packBaseParam adds common fields, and
		// getReadyBytes serializes. Each step can be overridden on its own.
		WrappedParam preParam = preHandleParam(customParam);

		if (Logging.isDebugLogging()) {
			Logging.d(getTag(), "request customParam = " + preParam);
		}
		mRequestParam = packBaseParam(preParam);

		if (Logging.isDebugLogging()) {
			Logging.d(getTag(), "final customParam = " + mRequestParam);
		}
		return getReadyBytes(mRequestParam);
	}

	/**
	 * Decryption through doFinalReverse must run before parsing. An exception from either step
	 * propagates to onResult.
	 */
	@Override
	protected Result postHandle(byte[] data, HttpRequest request) throws Exception {
		byte[] reversedData = doFinalReverse(data);
		//解析实体类
		return getFinalResult(reversedData);
	}

	/**
	 * 得到最终逆转换后的数据 <br/>
	 * 如：解密
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	protected byte[] doFinalReverse(byte[] data) throws Exception {
		return data;
	}

	/**
	 * 解析请求数据成对象实体
	 * 
	 * @param reversedData
	 * @return
	 * @throws Exception
	 */
	protected abstract Result getFinalResult(byte[] reversedData) throws Exception;

	/**
	 * 将参数转换成一维字节数组，具体转化方法由子类实现
	 * 
	 * @param customParam
	 * @return
	 * @throws Exception
	 */
	protected abstract byte[] getReadyBytes(WrappedParam customParam) throws Exception;

	/**
	 * 获取基本的参数<br/>
	 * 有些参数都需要添加，子类实现此接口添加所需要的公共参数
	 * 
	 * @param param
	 *            请求参数
	 * @return 返回带公共参数的请求参数实体
	 * @throws Exception
	 */
	protected WrappedParam packBaseParam(WrappedParam param)throws Exception {
		return param;
	}

	/***
	 * 对追加参数的处理<br/>
	 * 由于每个请求所带得参数可能会有所不同，所以处理一下各自的参数。<br/>
	 * 其中有些参数必须要处理下
	 * 
	 * @param param
	 *            请求参数
	 * @return
	 * @throws Exception
	 */
	protected WrappedParam preHandleParam(Param param) throws Exception {
		// By default Param and WrappedParam are assumed to be the same type. The cast is
		// unchecked, so a mismatch shows up only where the wrapped value is used.
		return (WrappedParam) param;
	}
}
