/*
 * Holds one module's implementation class and its lazily created instance; setting a new class
 * drops the cached instance.
 */
package com.iflytek.readassistant.route;

class ModuleHolder<C> {

	// 对应实现类
	private Class<C> type; 
	
	// 对应实例。当需要延迟加载时使用
	private C instance;

	// 设置类型，并清空之前的实例
	void setType(Class<C> clz) {
		this.type = clz;
		this.instance = null;
	}

	synchronized Class<C> getType() {
		return this.type;
	}

	// 获取该类型对应的实例
	synchronized C getInstance() {
		return this.instance;
	}

	synchronized void setInstance(C obj) {
		this.instance = obj;
	}
}
