/*
 * Combines several charset providers into one. initialize registers five sub-providers in a fixed
 * order and copies the charsets each one reports into a shared list. charsetForName and charsets
 * both build this state lazily on first use, and because the fields are static, every instance
 * shares it.
 */
package com.spire.ms.charsets;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CharsetProvider extends java.nio.charset.spi.CharsetProvider
{
	private static Collection charsetList;

	private static Collection<java.nio.charset.spi.CharsetProvider> providers;

	private void addProvider(java.nio.charset.spi.CharsetProvider provider)
	{
		providers.add(provider);
		Iterator charsets = provider.charsets();
		while (charsets.hasNext())
		{
			Object obj = charsets.next();
			charsetList.add(obj);
		}
	}

	public Charset charsetForName(String charsetName)
	{
		if (charsetList == null)
		{
			initialize();
		}

		// Providers are asked in registration order, so if two know the same name, the one added
		// earlier in initialize wins. Null means no provider matched.
		for (java.nio.charset.spi.CharsetProvider provider : providers)
		{
			Charset charset = provider.charsetForName(charsetName);
			if (charset != null)
			{
				return charset;
			}
		}
		return null;
	}

	public Iterator charsets()
	{
		if (charsetList == null)
		{
			initialize();
		}

		return charsetList.iterator();
	}

	public void initialize()
	{
		charsetList = new ArrayList();
		providers = new ArrayList();
		addProvider(new com.spire.ms.charsets.utf_7.CharsetProvider());
		addProvider(new com.spire.ms.charsets.euc_kr.CharsetProvider());
		addProvider(new com.spire.ms.charsets.ms_936.CharsetProvider());
		addProvider(new com.spire.ms.charsets.iso_8859_8.CharsetProvider());
		addProvider(new com.spire.ms.charsets.iso_8859_1.CharsetProvider());
	}
}
