/*
 * Wraps one SharedPreferences file opened in private mode. Each write opens its own editor and
 * applies it, so later reads see the value in memory while the disk write runs in the background.
 * Typed getters turn the ClassCastException that SharedPreferences throws for a key holding
 * another type into the default. Objects are kept as Base64 strings of Java serialization.
 */
package com.iflytek.ys.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.iflytek.ys.core.util.log.Logging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A named store of settings kept in the app's shared preferences; every write is saved at once.
 * The put and set methods of a type are the same. A getter without a default gives false, 0 or
 * null for a key that is not set, or that holds a value of another type.
 */
public class KeyValueStore implements ISettings {

	private static final String TAG = "KeyValueStore";

	private final SharedPreferences preferences;

	public KeyValueStore(Context context, String name) {
		// Taking the application context keeps the store from holding on to a shorter-lived
		// context that was passed in.
		preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean contains(String key) {
		// A null key gives false without reaching the preferences.
		return key != null && preferences.contains(key);
	}

	@Override
	public boolean isSetted(String key) {
		return contains(key);
	}

	public void remove(String key) {
		// apply() updates memory at once and writes to disk later; a failed disk write is not
		// reported to the caller.
		preferences.edit().remove(key).apply();
	}

	@Override
	public void removeSetting(String key) {
		remove(key);
	}

	@Override
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		try {
			return preferences.getBoolean(key, defaultValue);
		} catch (ClassCastException e) {
			// Reached when the key holds another type, e.g. a string read with getInt; the caller
			// gets the default instead of an exception.
			return defaultValue;
		}
	}

	@Override
	public int getInt(String key) {
		return getInt(key, 0);
	}

	@Override
	public int getInt(String key, int defaultValue) {
		try {
			return preferences.getInt(key, defaultValue);
		} catch (ClassCastException e) {
			return defaultValue;
		}
	}

	@Override
	public long getLong(String key) {
		return getLong(key, 0L);
	}

	@Override
	public long getLong(String key, long defaultValue) {
		try {
			return preferences.getLong(key, defaultValue);
		} catch (ClassCastException e) {
			return defaultValue;
		}
	}

	@Override
	public float getFloat(String key) {
		return getFloat(key, 0f);
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		try {
			return preferences.getFloat(key, defaultValue);
		} catch (ClassCastException e) {
			return defaultValue;
		}
	}

	@Override
	public String getString(String key) {
		return getString(key, null);
	}

	@Override
	public String getString(String key, String defaultValue) {
		try {
			return preferences.getString(key, defaultValue);
		} catch (ClassCastException e) {
			return defaultValue;
		}
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public void putFloat(String key, float value) {
		preferences.edit().putFloat(key, value).apply();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public void setBoolean(String key, boolean value) {
		putBoolean(key, value);
	}

	public void setInt(String key, int value) {
		putInt(key, value);
	}

	public void setLong(String key, long value) {
		putLong(key, value);
	}

	public void setFloat(String key, float value) {
		putFloat(key, value);
	}

	public void setString(String key, String value) {
		putString(key, value);
	}

	@Override
	public void setSetting(String key, boolean value) {
		putBoolean(key, value);
	}

	@Override
	public void setSetting(String key, int value) {
		putInt(key, value);
	}

	@Override
	public void setSetting(String key, long value) {
		putLong(key, value);
	}

	@Override
	public void setSetting(String key, float value) {
		putFloat(key, value);
	}

	@Override
	public void setSetting(String key, String value) {
		putString(key, value);
	}

	@Override
	public void saveObject(String key, Object obj) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// obj and everything it references must be Serializable; otherwise writeObject throws,
			// the error is logged and nothing is stored, so any earlier value under the key stays.
			out.writeObject(obj);
			// Closing flushes the bytes the object stream still buffers into the array; reading
			// the array before this could miss the end of the data.
			out.close();
			// NO_WRAP keeps the Base64 on one line, and readObject decodes with the same flag.
			putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		} catch (Exception e) {
			Logging.d(TAG, "saveObject()| error happened", e);
		}
	}

	@Override
	public Object readObject(String key) {
		String data = getString(key);
		// An unset key, or one holding a value that is not a string (getString then gives null),
		// reads as no object.
		if (data == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
			Object obj = in.readObject();
			in.close();
			return obj;
		} catch (Exception e) {
			// Bad Base64, bad data or a class that cannot be loaded all end here and give null,
			// the same as an unset key.
			Logging.d(TAG, "readObject()| error happened", e);
			return null;
		}
	}

	@Override
	public void clearObject(String key) {
		// An object is only a string entry, so removing the key clears it.
		remove(key);
	}

	/** Same as {@link #getString(String, String)}. */
	public String getStringWithDefault(String key, String defaultValue) {
		return getString(key, defaultValue);
	}

	/** Same as {@link #getString(String)}. */
	public String getValue(String key) {
		return getString(key);
	}

	public void put(String key, String value) {
		putString(key, value);
	}

	public void put(String key, int value) {
		putInt(key, value);
	}

	public void put(String key, long value) {
		putLong(key, value);
	}

	public void put(String key, boolean value) {
		putBoolean(key, value);
	}
}
