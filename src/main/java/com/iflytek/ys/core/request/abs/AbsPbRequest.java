/*
 * Decodes responses into a generated message type by calling its static parseFrom(byte[]) through
 * reflection. Subclasses supply toByteArray to serialise the wrapped request.
 */
package com.iflytek.ys.core.request.abs;

import java.lang.reflect.Method;

/**
 * 用于protobuffer建议的请求类的抽象实现</br>
 * 返回数据通过反射调用结果类的parseFrom(byte[])解析
 * 
 * @param <Param>
 *            protobuffer生成的请求数据实体类型
 * @param <WrappedParam>
 *            protobuffer生成的请求数据实体类型
 * @param <Result>
 *            protobuffer生成的返回数据实体类型
 */
public abstract class AbsPbRequest<Param, WrappedParam, Result> extends AbsWrapHeaderRequest<Param, WrappedParam, Result>
{
	private Class<Result> mResultClz;

	/**
	 * 创建AbsPbRequest实例
	 * 
	 * @param resultClz
	 *            protobuffer生成的返回数据实体类型
	 */
	public AbsPbRequest(Class<Result> resultClz)
	{
		mResultClz = resultClz;
	}

	/**
	 * 解析返回数据成protobuffer对应的对象实体
	 */
	protected Result getFinalResult(byte[] reversedData) throws Exception
	{
		Result result = null;
		// Null or empty data, or a null result class, returns null, which onResult turns into
		// error "801706".
		if (reversedData != null && reversedData.length != 0 && mResultClz != null)
		{
			// getDeclaredMethod finds only a parseFrom declared on the class itself, and a missing
			// one throws NoSuchMethodException, reported as "801710". invoke receives the Class
			// object as its receiver, which works only for a static method.
			Method parserM = mResultClz.getDeclaredMethod("parseFrom", byte[].class);
			result = (Result) parserM.invoke(mResultClz, reversedData);
		}
		return result;
	}

	/**
	 * 将protobuffer转为字节数组
	 */
	protected byte[] getReadyBytes(WrappedParam customParam) throws Exception
	{
		return toByteArray(customParam);
	}

	/**
	 * 将protobuffer转为字节数组，具体会根据不同命令类型转换成不同的protobuffer
	 * 
	 * @param customParam
	 * @return
	 */
	protected abstract byte[] toByteArray(WrappedParam customParam);

}
