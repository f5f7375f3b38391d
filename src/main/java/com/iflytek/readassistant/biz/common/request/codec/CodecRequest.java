package com.iflytek.readassistant.biz.common.request.codec;

import com.iflytek.ys.core.http.task.HttpTask;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 编解码实现类
 * @param <Param> 传递的参数对象类型
 * @param <Result> 结果对象类型
 */
public abstract class CodecRequest<Param, Result> extends BaseRequest<Param, Result> {
	
	@Override
	protected byte[] encodeBody(Param param, HttpTask task) throws Exception {
		// 预处理
		param = preprocessParam(param);
		
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "request param = " + param);
		}
		
		// 完成最终发送前的参数的处理
		param = prepareParam(param);
		
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "final param = " + param);
		}
		
		byte[] body = encode(param);
		// 获取编码后的body以后进行相关处理
		body = wrapBody(body);
		return body;
	}

	@Override
	protected Result decodeBody(byte[] body, HttpTask task) throws Exception {
		// 获取body
		body = unwrapBody(body);
		
		// 解码
		return decode(body);
	}
	
	/**
	 * 在body编码前对参数进行预处理
	 * 
	 * @param src 源参数对象
	 * @return 预处理后的参数对象
	 */
	protected Param preprocessParam(Param src) throws Exception {
		return src;
	}
	
	/**
	 * 
	 * 在body编码前处理参数
	 * 
	 * @param param 原参数对象
	 * @return 处理后的对象
	 */
	protected Param prepareParam(Param param) throws Exception {
		return param;
	}
	
	/**
	 * body编码
	 * 
	 * @param param 参数对象
	 * @return 编码后的数据
	 */
	protected abstract byte[] encode(Param param) throws Exception;
	
	/**
	 * 解码前对数据进行处理
	 * 
	 * @param body 返回的数据流
	 * @return 处理后的数据
	 */
	protected byte[] unwrapBody(byte[] body) throws Exception {
		return body;
	}
	
	/**
	 * 请求发送前封装请求参数body的处理，可用于压缩，加密等功能的实现。
	 * 
	 * @param body 原数据流
	 * @return 封装后的数据流
	 */
	protected byte[] wrapBody(byte[] body) throws Exception {
		return body;
	}
	
	/**
	 * 解码body方法
	 * <需要子列实现>
	 * @param body 返回数据
	 * @return 解析数据对象
	 */
	protected abstract Result decode(byte[] body)
			throws Exception;
}
