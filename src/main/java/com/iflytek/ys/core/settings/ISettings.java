package com.iflytek.ys.core.settings;

/**
 * A persistent store of named settings. A getter without a default gives false, 0 or null for a
 * key that is not set.
 */
public interface ISettings {

	boolean isSetted(String key);

	void removeSetting(String key);

	boolean getBoolean(String key);

	boolean getBoolean(String key, boolean defaultValue);

	int getInt(String key);

	int getInt(String key, int defaultValue);

	long getLong(String key);

	long getLong(String key, long defaultValue);

	float getFloat(String key);

	float getFloat(String key, float defaultValue);

	String getString(String key);

	String getString(String key, String defaultValue);

	void setSetting(String key, boolean value);

	void setSetting(String key, int value);

	void setSetting(String key, long value);

	void setSetting(String key, float value);

	void setSetting(String key, String value);

	/**
	 * Stores a Serializable object under the key; readObject gives back an equal copy.
	 */
	void saveObject(String key, Object obj);

	Object readObject(String key);

	void clearObject(String key);
}
