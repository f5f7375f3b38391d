/*
 * Pairs a module's implementation class with one stored instance; reads and instance writes
 * synchronize on this object.
 */
package com.iflytek.readassistant.route;

class ModuleContext<C> {
	
	private Class<C> moduleImplClz;
	
	private C moduleImpl;
	
	void setModuleImplClz(Class<C> moduleImplClz){
		this.moduleImplClz = moduleImplClz;
		// Clears the instance so one built for the previous class is not returned.
		moduleImpl = null;
	}
	
	synchronized Class<C> getModuleImplClz(){
		return moduleImplClz;
	}
	
	synchronized C getModuleImpl(){
		return moduleImpl;
	}
	
	synchronized void setModuleImpl(C impl){
		moduleImpl = impl;
	}
	
}
