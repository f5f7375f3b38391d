/*
 * Holds one value through a weak reference so this holder does not keep it alive. setData replaces
 * the reference, and getData returns null once the value has been garbage-collected.
 */
package com.iflytek.ys.core.util.common;

import java.lang.ref.WeakReference;

/**
 * 以弱引用方式持有数据
 * 
 * @param <T> 数据类型
 */
public class WeakReferenceHelper<T> {

	private WeakReference<T> mRef;

	public WeakReferenceHelper(T data) {
		super();
		setData(data);
	}

	public T getData() {
		return (mRef == null) ? null : mRef.get();
	}

	public void setData(T data) {
		mRef = new WeakReference<T>(data);
	}

	@Override
	public String toString() {
		return "WeakReferenceHelper{" + "mData= " + ((mRef == null) ? "NULL" : mRef.get()) + '}';
	}

}
