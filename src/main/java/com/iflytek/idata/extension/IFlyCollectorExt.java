/*
 * Keeps one process-wide instance holding app and user IDs, plus a cache directory under the app's
 * internal files directory. Plugin version and data are read by reflection, calling getVersion and
 * getData only when both plugin fields are set. Any failure falls back to "-1" or null. The cache
 * directory is created on demand, and its contents can be wiped while the directory itself is
 * kept.
 */
package com.iflytek.idata.extension;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class IFlyCollectorExt {
	
	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile IFlyCollectorExt instance;

	private Class<?> pluginClass;
	private Object pluginObject;
	private Context context;
	
	private volatile boolean enabled;
	private volatile String appId;
	private volatile String uid;
	private IFlyCollectorExt(Context context) {
		this.context = context;
		resetState(false);
	}
	
	private void resetState(boolean enabled) {
	}
	
	/**
	 * Only the context from the first call is stored, and contexts passed in later calls are
	 * ignored.
	 */
	public static IFlyCollectorExt getInstance(Context context) {
		if(instance == null) {
			synchronized(IFlyCollectorExt.class) {
				if(instance == null) {
					instance = new IFlyCollectorExt(context);
				}
			}
		}
		return instance;
	}

	String getPluginVersion() {
		try {
			if(pluginClass != null && pluginObject != null) {
				final Object rst = pluginClass.getMethod("getVersion").invoke(pluginObject);
				if(rst instanceof String) {
					return (String)rst;
				}
			}
			
		} catch (Throwable e) {}
		// Returned when no plugin is set, when reflection throws, or when getVersion returns
		// something that is not a String.
		return "-1";
	}
	
	String getCacheDir() {
		// The path keeps its trailing slash, and the directory is created again on any call that
		// finds it missing.
		String cacheDir = context.getFilesDir().getAbsolutePath()+ File.separator + "iflytek/idata/cache/";
		File file = new File(cacheDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return cacheDir;
	}
	
	public void setAppId(String appId) {
		// Null or empty values are ignored, so an ID set earlier stays in place; setUid follows
		// the same rule.
		if(!TextUtils.isEmpty(appId)) {
			this.appId = appId;
		}
	}
	
	public void setUid(String uid) {
		if(!TextUtils.isEmpty(uid)) {
			this.uid = uid;
		}
	}
	
	public String getAppId() {
		return appId;
	}
	
	public String getUid() {
		return uid;
	}
	
	byte[] getPluginData() {
		try {
			if(pluginClass != null && pluginObject != null) {
				Object rst;
				rst = pluginClass.getMethod("getData").invoke(pluginObject);
				if(rst instanceof byte[]) {
					return (byte[])rst;
				}
			}
			
		} catch (Throwable e) {
		}
		
		return null;
	}
	
	private native Class<?> getClass(Context context, String cacheDir, String appChannelID);
	
	private String getCachedFileName() {
		final String cacheDir = getCacheDir();
		File file = new File(cacheDir);
		// The name is returned only when the cache holds exactly one regular file. Any other
		// contents are deleted and null is returned.
		if(file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			if(files.length == 1 && files[0].exists() && files[0].isFile()) {
				return files[0].getName();
			}
			clearCache();
		}
		
		return null;
	}
	
	void clearCache() {
		final File file = new File(getCacheDir());
		
		clearDir(file);
	}
	
	/**
	 * Deletes everything inside the directory but keeps the directory itself, and skips null
	 * entries.
	 */
	private void clearDir(File file) {
		if(file.exists() && file.isDirectory()) {
			File[] fs = null;
			fs = file.listFiles();
			if(fs != null && fs.length > 0) {
				for(int i = 0;i < fs.length;++i) {
					if(fs[i] != null) {
						deleteRecursive(fs[i]);
					}
				}
			}
		}
	}
	
	private static void deleteRecursive(File file) {
		// Children are removed first because File.delete cannot remove a directory that is not
		// empty.
		if(file.isDirectory()) {
			for (File f : file.listFiles()) {
				deleteRecursive(f);
			}
			file.delete();
		} else {
			file.delete();
		}
	}
}
