/*
 * Keeps one registry shared by the whole process. Each entry is keyed by an interface's fully
 * qualified name and holds an implementation class plus a lazily created instance. register or
 * registerByName records the class. getModule then builds one instance through the class's
 * no-argument constructor and caches it. Later calls get that same object until the interface is
 * registered again. Every public method is static and synchronized, so registering and
 * instantiating never interleave.
 */
package com.iflytek.readassistant.route;

import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleFactory {

	/**
	 * Log tag used by the registerByName debug messages.
	 */
	private static final String TAG = ModuleFactory.class.getSimpleName();

	/**
	 * Keyed by Class.getName(), so two Class objects with the same name share one entry.
	 */
	private static Map<String, ModuleHolder> modules = new ConcurrentHashMap<>();

	public static synchronized <I, C extends I> boolean register(Class<I> tpInterface,
														  Class<C> tpImpl) {
		if (tpInterface == null || tpImpl == null) {
			return false;
		}
		String name = tpInterface.getName();
		ModuleHolder holder = modules.get(name);
		if (holder == null) {
			holder = new ModuleHolder<C>();
			holder.setType(tpImpl);
			modules.put(name, holder);
		} else {
			holder.setType(tpImpl);
		}
		return true;
	}

	public static synchronized <I, C extends I> boolean registerByName(Class<I> tpInterface,
																		 String strImpl) {
		if (tpInterface == null || StringUtils2.isEmpty(strImpl)) {
			return false;
		}
		Class clz;
		try {
			// Class.forName(String) also initializes the loaded class.
			clz = Class.forName(strImpl);
		} catch (ClassNotFoundException e) {
			// A missing class is logged at debug level and reported as false, not thrown.
			SdkLog.debugWithThrowable(TAG, "registerModule()| error happened", e);
			clz = null;
		}
		if (clz == null) {
			SdkLog.debug(TAG, "registerModule()| clz is null");
			return false;
		}
		if (clz instanceof Class<?>) {
			return register(tpInterface, clz);
		} else {
			SdkLog.debug(TAG, "registerModule()| type not match, return");
			return false;
		}
	}

	/**
	 * Throws RuntimeException on a null argument or an unregistered interface.
	 */
	public static synchronized <I, C extends I> I getModule(Class<I> tpInterface) {
		if (tpInterface == null) {
			throw new RuntimeException("param is null");
		}
		String name = tpInterface.getName();
		ModuleHolder holder = modules.get(name);
		if (holder == null) {
			throw new RuntimeException("module not registered");
		}
		Object instance = holder.getInstance();
		// 直接返回实例
		if (instance != null) {
			return (I) instance;
		}
		// 实例化
		Class type = holder.getType();
		if (type == null) {
			throw new RuntimeException("module not registered");
		}
		try {
			// Needs a no-argument constructor, and setAccessible lets a private one be used. Any
			// reflection failure is rethrown wrapped in a RuntimeException.
			Constructor cns = type.getDeclaredConstructor();
			cns.setAccessible(true);
			instance = cns.newInstance();
			// Caching here makes every later call return this same instance.
			holder.setInstance(instance);
			return (I) instance;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
