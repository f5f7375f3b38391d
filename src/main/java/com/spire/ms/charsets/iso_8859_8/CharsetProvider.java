/*
 * Exposes one Iso88598Charset as a charset provider. initialize stores it in an unmodifiable
 * collection and maps its lower-cased name and aliases to it. charsetForName then resolves any
 * casing of those names to a newly created instance.
 */
package com.spire.ms.charsets.iso_8859_8;

import com.spire.doc.packages.Iso88598Charset;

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
		// Lookup is case-insensitive because both the stored keys and the query are lower-cased. A
		// null name throws NullPointerException.
		Charset charset = (Charset) charsetsByName.get(charsetName
				.toLowerCase());
		if (charset != null) {
			try {
				// Reflection creates a separate instance for each caller. Failures are swallowed,
				// so the caller just sees null.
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
		Iso88598Charset charset2 = new Iso88598Charset();
		charsets[n++] = charset2;
		charsetCollection = Collections.unmodifiableCollection(Arrays
				.asList(charsets));
		Map map = new HashMap();
		for (int i = 0; i < 1; i++) {
			final Charset iso88598Charset = charsets[i];
			map.put(iso88598Charset.name().toLowerCase(), iso88598Charset);
			String[] aliases = iso88598Charset.aliases().toArray(new String[0]);
			for (String alias : aliases) {
				map.put(alias.toLowerCase(), iso88598Charset);
			}
		}
		charsetsByName = map;
	}
}
