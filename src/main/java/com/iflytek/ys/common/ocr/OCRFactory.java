/*
 * Hands out one shared OCRAbility, created lazily on first request with double-checked locking and
 * backed by the Baidu implementation.
 */
package com.iflytek.ys.common.ocr;

import com.iflytek.ys.common.ocr.interfaces.OCRAbility;

public class OCRFactory
{
	private static OCRAbility sAbility;
	
	public static OCRAbility getOCRAbility()
	{
		if (sAbility == null)
		{
			synchronized(OCRFactory.class)
			{
				if (sAbility == null)
				{
					sAbility = new BaiduOCRAbilityImpl();
				}
			}
		}
		return sAbility;
	}
}
