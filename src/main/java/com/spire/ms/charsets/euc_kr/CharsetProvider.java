/*
 * Exposes one EucKrCharset through the charset provider interface. initialize builds an
 * unmodifiable one-element collection for charsets. It also builds a map from the lower-cased
 * canonical name and each lower-cased alias to that charset, which charsetForName searches.
 */
package com.spire.ms.charsets.euc_kr;

import com.spire.doc.packages.EucKrCharset;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CharsetProvider extends java.nio.charset.spi.CharsetProvider {
	public static Collection charsetCollection;
	public static Map charsetsByName;

	public Charset charsetForName(String charsetName) {
		if (charsetsByName == null) {
			initialize();
		}
		// Lower-casing matches the lower-cased keys stored by initialize, so any casing of the
		// name or an alias is found. A null name throws NullPointerException.
		Charset charset = (Charset) charsetsByName.get(charsetName
				.toLowerCase());
		if (charset != null) {
			try {
				// Returns a fresh instance made by reflection from the registered charset's class,
				// not the shared one. If that fails, the exception is dropped and null is
				// returned.
				return (Charset) (charset.getClass().newInstance());
			} catch (Exception e) {
			}
		}
		return null;
	}

	public Iterator charsets() {
		if (charsetCollection == null) {
			initialize();
		}
		return charsetCollection.iterator();
	}

	public void initialize() {
		Charset[] charsets = new Charset[1];
		int n = 0;
		Charset charset;
		charset = new EucKrCharset();
		charsets[n++] = charset;
		charsetCollection = Collections.unmodifiableCollection(Arrays
				.asList(charsets));
		Map map = new HashMap();
		for (int i = 0; i < 1; i++) {
			charset = charsets[i];
			map.put(charset.name().toLowerCase(), charset);
			String[] aliases = charset.aliases().toArray(new String[0]);
			for (String alias : aliases) {
				map.put(alias.toLowerCase(), charset);
			}
		}
		charsetsByName = map;
	}

	// Decodes a string masked by XOR with two alternating keys, working from the end.
	public static String decodeString(Object value) {
		String s = (String) value;
		int i, len = s.length();
		char[] chars = new char[len];
		i = len - 1;
		while (i >= 0) {
			char c = s.charAt(i);
			// The last character always uses 0x40 and the keys alternate going left, so in an
			// even-length string the first character is XORed with 0x3a.
			chars[i--] = ((char) (c ^ 0x40));
			if (i < 0) {
				break;
			}
			c = s.charAt(i);
			chars[i--] = ((char) (c ^ 0x3a));
		}
		return new String(chars);
	}
}
