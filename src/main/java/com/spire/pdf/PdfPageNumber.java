package com.spire.pdf;

import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfDictionaryBase;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfObjectResolver;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.interfacess.IPdfWrapper;

public class PdfPageNumber implements IPdfWrapper
{
	/**
	* The string key used to store the page label style in the dictionary.
	*/
	private static final String Style = "";
	/**
	* The string key used to store the starting page number in the dictionary.
	*/
	private static final String Start = "";
	/**
	* The string key used to store the prefix string in the dictionary.
	*/
	private static final String Prefix = "";
	/**
	* The string key used to identify the page label type in the dictionary.
	*/
	private static final String Type = "Type";

	private static final BulletFontMatcher styleMatcher = new BulletFontMatcher("",
			"", "", "", "");

	private PdfDictionary dict = new PdfDictionary();

	/**
	 * page index 0->n
	*/
	private int pageIndex;


	public PdfPageNumber()
	{
		dict.put(Type, new PdfName(StringDecoder.decode("")));
	}

	/**
	 * Get PageIndex  
	 * 
	 * @return digital indentifier
	 */
	public int getPageIndex() {
		return pageIndex;
	}
	/**
	 * Set PageIndex
	 * 
	 * @param pageIndex
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	/**
	 * Get page label of a page index
	 * @param index
	 * @return
	 */
	public static String getPageLabel(int index ,PdfDictionary dictionary) throws com.spire.ms.System.Exception{
		List<PdfPageNumber> list = new List<PdfPageNumber>();
		//reading page labels
		if (dictionary.containsKey("PageLabels")){
			PdfDictionary labels = TypeCaster.as(PdfObjectResolver.resolve(dictionary.get("PageLabels")), PdfDictionary.class);
			PdfArray nums = TypeCaster.as(labels.get("Nums"), PdfArray.class);
			
			PdfPageNumber pni = new PdfPageNumber();
		
			for (int j = 0; j < nums.size(); j++){
				if (j % 2 == 0){
					pni.setPageIndex(TypeCaster.as(nums.get(j), PdfNumber.class).intValue());
				}
				else{
					PdfDictionary dic = TypeCaster.as(PdfObjectResolver.resolve(nums.get(j)), PdfDictionary.class);
					if (dic.containsKey(Prefix))
						pni.setPrefix(TypeCaster.as(dic.get(Prefix), PdfString.class).getValue());
					
					if (dic.containsKey(Style)){
						String sty = TypeCaster.as(dic.get(Style), PdfName.class).getValue();
						
						switch (styleMatcher.match(sty))
						{
							case 0:
								pni.setNumberStyle(PdfNumberStyle.Numeric);
								break;
							case 1:
								pni.setNumberStyle(PdfNumberStyle.Upper_Latin);
								break;
							case 2:
								pni.setNumberStyle(PdfNumberStyle.Lower_Latin);
								break;
							case 3:
								pni.setNumberStyle(PdfNumberStyle.Upper_Roman);
								break;
							case 4:
								pni.setNumberStyle(PdfNumberStyle.Lower_Roman);
								break;
						}
						
					
					}
					
					if (dic.containsKey(Start))
						pni.setStartNumber(TypeCaster.as(dic.get(Start), PdfNumber.class).intValue());
					
					list.add(pni);
					pni = new PdfPageNumber();
				}
			}
		}
		
		String strPageLabel ="";
		
		//adding label prefix for the page
		for (int i = 0; i < list.size(); i++)
		{

			if (index == list.get_Item(i).getPageIndex())
			{
				//Nums array works like this: pNumber = PageNums [ pIndex ] {getPageIndex()} + n {return} 
				strPageLabel = (list.get_Item(i).getPrefix() != null ? list.get_Item(i).getPrefix() : "") + formatNumber(index - list.get_Item(i).getPageIndex(), list.get_Item(i).getStartNumber(), list.get_Item(i));
				return strPageLabel;
			}
			if (index < list.get_Item(i).getPageIndex()){

				//Nums array works like this: pNumber = PageNums [ pIndex ] {getPageIndex()} + n {return}
				strPageLabel = (list.get_Item(i - 1).getPrefix() != null ? list.get_Item(i - 1).getPrefix() : "") + formatNumber(index - list.get_Item(i - 1).getPageIndex(), list.get_Item(i - 1).getStartNumber(), list.get_Item(i - 1));
				return strPageLabel;
			}
			if (index > list.get_Item(i).getPageIndex()){
				//Nums array works like this: pNumber = PageNums [ pIndex ] {getPageIndex()} + n {return}
				strPageLabel = (list.get_Item(i).getPrefix() != null ? list.get_Item(i).getPrefix() : "") + formatNumber(index - list.get_Item(i).getPageIndex(), list.get_Item(i).getStartNumber(), list.get_Item(i));
			
			}
		}
		return strPageLabel;
	}

	private static String formatNumber(int offset, int startNumber, PdfPageNumber pn)
	{
		String ret = "";

		switch (pn.getNumberStyle())
		{
			case Numeric:
				ret = "" + (offset + startNumber );
				break;

			case Upper_Latin:
				ret = toLatinLetters(offset + startNumber, true);
				break;
			case Lower_Latin:
				ret = toLatinLetters(offset + startNumber, false);
				break;

			case Upper_Roman:
				ret = toRoman(offset + startNumber, true);
				break;
			case Lower_Roman:
				ret = toRoman(offset + startNumber, false);
				break;
		}
		return ret;
	}

	private static String toLatinLetters(int n, boolean upper)
	{
		String[] letters1 = { "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", StringDecoder.decode(""), TextDecoder.decode("") };
		String[] letters2 = { "", "", "", "", StringDecoder.decode(""), "", "", "", "", "", "",
				"", "", "", "", TextDecoder.decode(""), "", "", "", StringDecoder.decode(""), "", "", "", "", "",
				TextDecoder.decode("") };
		int i = n / 26;
		int t = n % 26;
		if (t == 0){
			i--;
		}
		String ret = "";
		if (t != 0){
			if (upper){
				ret = letters1[t - 1];
			}
			else{
				ret = letters2[t - 1];
			}
		}
		else{
			if (upper){
				ret = letters1[25];
			}
			else{
				ret = letters2[25];
			}
		}
		String iret = "";
		for (int j = 0; j < i; j++){
			iret = StringUtil.concat(iret, ret);

		}
		return iret + ret;
	}
	
	private static String getStyleName(PdfNumberStyle style)
	{
		switch (style)
		{
			case None:
				return null;
			case Numeric:
				return "";
			case Upper_Latin:
				return "";
			case Lower_Latin:
				return "";
			case Upper_Roman:
				return "";
			case Lower_Roman:
				return "";
			default:
				throw new IllegalArgumentException(TextDecoder.decode(""));
		}
	}
	
	private static String toRoman(int n, boolean upper){
		
		int[] arr = {};

		String[] ret2 = { "", TextDecoder.decode(""), "", StringDecoder.decode(""), "", TextDecoder.decode(""), "", StringDecoder.decode(""), "", "", "", "", "" };
		String[] ret1 = { "", "", "", TextDecoder.decode(""), "", StringDecoder.decode(""),
				"", TextDecoder.decode(""), "", StringDecoder.decode(""), "", TextDecoder.decode(""), "" };

		String ret = "";
		for (int i = 0; i < 13; i++)
		{
			int l = n / arr[i];
			for (int j = 0; j < l; j++){
				if (upper){
					ret = StringUtil.concat(ret, ret2[i]);
					
				}
				else{
					ret = StringUtil.concat(ret, ret1[i]);
				}
			}
			n = n % arr[i];
		}
		return ret;

	}
	
	private static PdfNumberStyle parseNumberStyle(String s)
	{
		PdfNumberStyle ret = PdfNumberStyle.None;
		if (s == null || StringUtil.isEqual(s, ""))
		{
			return ret;
		}
		
		switch (styleMatcher.match(s))
		{
			case 0:
				ret = PdfNumberStyle.Numeric;
				break;
			case 1:
				ret = PdfNumberStyle.Upper_Latin;
				break;
			case 2:
				ret = PdfNumberStyle.Lower_Latin;
				break;
			case 3:
				ret = PdfNumberStyle.Upper_Roman;
				break;
			case 4:
				ret = PdfNumberStyle.Lower_Roman;
				break;
			default:
				throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		return ret;		
	
	}
	
	/**
	 * Gets the number style.
	 * @return Number style.
	 */
	public PdfNumberStyle getNumberStyle()
	{
		PdfNumberStyle ret = PdfNumberStyle.None;
		PdfName name = TypeCaster.as(dict.get(Style), PdfName.class);
		if (name != null)
		{
			ret = parseNumberStyle(name.getValue());
		}
		return ret;
	}
	
	/**
	 * Gets the optional prefix text.
	 * @return The prefix, or null if none is set.
	 */
	public String getPrefix()
	{
	
		PdfString str = TypeCaster.as(dict.get(Prefix), PdfString.class);
		if (str != null)
		{
			return str.getValue();
		}
		return null;
	
	}
	
	/**
	 * Gets the start number.
	 * @return The start number, 1 if none is set.
	 */
	public int getStartNumber()
	{

		PdfNumber num = TypeCaster.as(dict.get(Start), PdfNumber.class);
		if (num != null)
		{
			return num.intValue();
		}
		else
		{
			return 1;
		}
	
	}
	
	/**
	 * Sets the number style.
	 * @param value Number style.
	 */
	public void setNumberStyle(PdfNumberStyle value)
	{
		String name = getStyleName(value);
		if (name == null || StringUtil.isEqual(name, ""))
		{
			dict.remove(Style);
			return;
		}
		dict.putName(Style, name);
	}
	
	/**
	 * Sets the optional prefix text.
	 * @param value The prefix; null or empty removes it.
	 */
	public void setPrefix(String value)
	{

		if (value == null || StringUtil.isEqual(value, ""))
		{
			dict.remove(Prefix);
			return;
		}
		dict.putString(Prefix, value);
	
	}
	
	/**
	 * Sets the start number.
	 * @param value The start number; a negative value removes it.
	 */
	public void setStartNumber(int value)
	{
	
		if (value < 0)
		{
			dict.remove(Start);
			return;
		}
		dict.putInt(Start, value);
	
	}

	@Override
	@ConstructorMarker
	@Deprecated
	public PdfDictionaryBase getDictionary() {
		return this.dict;
	}

}
