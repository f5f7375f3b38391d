package com.spire.pdf.barcode;

import com.spire.doc.packages.Code39ExtendedResources;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.CodeEntry;
import com.spire.doc.packages.BarcodeResources;
import com.spire.doc.packages.BarcodeException;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.DictionaryEntry;
import com.spire.ms.System.Collections.Hashtable;

import java.util.Iterator;

/** 
 Represents Code 39 Extended barcode.
*/
public class PdfCode39ExtendedBarcode extends PdfCode39Barcode
{
	/** 
	 Stores the codes for Extended Code 39.
	*/
	private Hashtable extendedCodes;
	
	/** 
	 Finds the character whose code entry has the given check value.
	 
	 @param value Check value.
	 @return The matching character, or '\u0000' if there is none.
	*/
	private char findCharByValue(int value)
	{
		Iterator enumerator = super.getCodeTable().iterator();
		while (enumerator.hasNext())
		{
			DictionaryEntry de = (DictionaryEntry)enumerator.next();
			CodeEntry entry = (CodeEntry)de.getValue();
			if (entry.getCheckValue() == value)
				return entry.getCharacter();
		}
		return '\u0000';
	}
	
	/** 
	 Builds the extended text from the barcode text.
	*/
	private void buildExtendedText()
	{
		String text = super.getText();
		String extText = "";
		for (int i = 0; i < text.length(); i++)
		{
			char chr = text.charAt(i);
			char[] codes = (char[])extendedCodes.get(chr);
			for (char code : codes)
			{
				extText = StringUtil.concat(extText, Character.toString(code));
			}
		}
		super.setExtendedText(extText);
	}
	
	/** 
	 Initializes object state.
	*/
	@Override
	public void initialize()
	{
		super.initialize();
		super.setValidationExpression(Code39ExtendedResources.getString(""));
		{
			extendedCodes = new Hashtable();
			extendedCodes.put('\u0000', new char[] {  });
			extendedCodes.put('\u0001', new char[] {  });
			extendedCodes.put('\u0002', new char[] {  });
			extendedCodes.put('\u0003', new char[] {  });
			extendedCodes.put('\u0004', new char[] {  });
			extendedCodes.put('\u0005', new char[] {  });
			extendedCodes.put('\u0006', new char[] {  });
			extendedCodes.put('\u0007', new char[] {  });
			extendedCodes.put('\b', new char[] {  });
			extendedCodes.put('\t', new char[] {  });
			extendedCodes.put('\n', new char[] {  });
			extendedCodes.put('\u000b', new char[] {  });
			extendedCodes.put('\u000c', new char[] {  });
			extendedCodes.put('\r', new char[] {  });
			extendedCodes.put('\u000e', new char[] {  });
			extendedCodes.put('\u000f', new char[] {  });
			extendedCodes.put('\u0010', new char[] {  });
			extendedCodes.put('\u0011', new char[] {  });
			extendedCodes.put('\u0012', new char[] {  });
			extendedCodes.put('\u0013', new char[] {  });
			extendedCodes.put('\u0014', new char[] {  });
			extendedCodes.put('\u0015', new char[] {  });
			extendedCodes.put('\u0016', new char[] {  });
			extendedCodes.put('\u0017', new char[] {  });
			extendedCodes.put('\u0018', new char[] {  });
			extendedCodes.put('\u0019', new char[] {  });
			extendedCodes.put('\u001a', new char[] {  });
			extendedCodes.put('\u001b', new char[] {  });
			extendedCodes.put('\u001c', new char[] {  });
			extendedCodes.put('\u001d', new char[] {  });
			extendedCodes.put('\u001e', new char[] {  });
			extendedCodes.put('\u001f', new char[] {  });
			extendedCodes.put(' ', new char[] {  });
			extendedCodes.put('!', new char[] {  });
			extendedCodes.put('\"', new char[] {  });
			extendedCodes.put('#', new char[] {  });
			extendedCodes.put('$', new char[] {  });
			extendedCodes.put('%', new char[] {  });
			extendedCodes.put('&', new char[] {  });
			extendedCodes.put('\'', new char[] {  });
			extendedCodes.put('(', new char[] {  });
			extendedCodes.put(')', new char[] {  });
			extendedCodes.put('*', new char[] {  });
			extendedCodes.put('+', new char[] {  });
			extendedCodes.put(',', new char[] {  });
			extendedCodes.put('-', new char[] {  });
			extendedCodes.put('.', new char[] {  });
			extendedCodes.put('/', new char[] {  });
			extendedCodes.put('0', new char[] { '0' });
			extendedCodes.put('1', new char[] { '1' });
			extendedCodes.put('2', new char[] { '2' });
			extendedCodes.put('3', new char[] { '3' });
			extendedCodes.put('4', new char[] { '4' });
			extendedCodes.put('5', new char[] { '5' });
			extendedCodes.put('6', new char[] { '6' });
			extendedCodes.put('7', new char[] { '7' });
			extendedCodes.put('8', new char[] { '8' });
			extendedCodes.put('9', new char[] { '9' });
			extendedCodes.put(':', new char[] {  });
			extendedCodes.put(';', new char[] {  });
			extendedCodes.put('<', new char[] {  });
			extendedCodes.put('=', new char[] {  });
			extendedCodes.put('>', new char[] {  });
			extendedCodes.put('?', new char[] {  });
			extendedCodes.put('@', new char[] {  });
			extendedCodes.put('A', new char[] {  });
			extendedCodes.put('B', new char[] {  });
			extendedCodes.put('C', new char[] {  });
			extendedCodes.put('D', new char[] {  });
			extendedCodes.put('E', new char[] {  });
			extendedCodes.put('F', new char[] {  });
			extendedCodes.put('G', new char[] {  });
			extendedCodes.put('H', new char[] {  });
			extendedCodes.put('I', new char[] {  });
			extendedCodes.put('J', new char[] {  });
			extendedCodes.put('K', new char[] {  });
			extendedCodes.put('L', new char[] {  });
			extendedCodes.put('M', new char[] {  });
			extendedCodes.put('N', new char[] {  });
			extendedCodes.put('O', new char[] {  });
			extendedCodes.put('P', new char[] {  });
			extendedCodes.put('Q', new char[] {  });
			extendedCodes.put('R', new char[] {  });
			extendedCodes.put('S', new char[] {  });
			extendedCodes.put('T', new char[] {  });
			extendedCodes.put('U', new char[] {  });
			extendedCodes.put('V', new char[] {  });
			extendedCodes.put('W', new char[] {  });
			extendedCodes.put('X', new char[] {  });
			extendedCodes.put('Y', new char[] {  });
			extendedCodes.put('Z', new char[] {  });
			extendedCodes.put('[', new char[] {  });
			extendedCodes.put('\\', new char[] {  });
			extendedCodes.put(']', new char[] {  });
			extendedCodes.put('^', new char[] {  });
			extendedCodes.put('_', new char[] {  });
			extendedCodes.put('`', new char[] {  });
			extendedCodes.put('a', new char[] {  });
			extendedCodes.put('b', new char[] {  });
			extendedCodes.put('c', new char[] {  });
			extendedCodes.put('d', new char[] {  });
			extendedCodes.put('e', new char[] {  });
			extendedCodes.put('f', new char[] {  });
			extendedCodes.put('g', new char[] {  });
			extendedCodes.put('h', new char[] {  });
			extendedCodes.put('i', new char[] {  });
			extendedCodes.put('j', new char[] {  });
			extendedCodes.put('k', new char[] {  });
			extendedCodes.put('l', new char[] {  });
			extendedCodes.put('m', new char[] {  });
			extendedCodes.put('n', new char[] {  });
			extendedCodes.put('o', new char[] {  });
			extendedCodes.put('p', new char[] {  });
			extendedCodes.put('q', new char[] {  });
			extendedCodes.put('r', new char[] {  });
			extendedCodes.put('s', new char[] {  });
			extendedCodes.put('t', new char[] {  });
			extendedCodes.put('u', new char[] {  });
			extendedCodes.put('v', new char[] {  });
			extendedCodes.put('w', new char[] {  });
			extendedCodes.put('x', new char[] {  });
			extendedCodes.put('y', new char[] {  });
			extendedCodes.put('z', new char[] {  });
			extendedCodes.put('{', new char[] {  });
			extendedCodes.put('|', new char[] {  });
			extendedCodes.put('}', new char[] {  });
			extendedCodes.put('~', new char[] {  });
			extendedCodes.put('\u007f', new char[] {  });
		}
	}
	
	/** 
	 Calculates check digit.
	 
	 @return Check digit or null if check digit is disabled.
	*/
	@Override
	public char[] computeCheckDigit()
	{
		char[] checkDigit = new char[1];
		if (!super.getEnableCheckDigit())
			checkDigit = null;
		else
		{
			buildExtendedText();
			String text;
			if (super.getExtendedText().equals(""))
				text = super.getText();
			else
				text = super.getExtendedText();
			int sum = 0;
			int i = 0;
			while (i < text.length())
			{
				char chr = text.charAt(i);
				CodeEntry code = TypeCaster.cast(super.getCodeTable().get(chr), CodeEntry.class);
				sum += code.getCheckValue();
				i++;
			}
			
			int checkSumInt = sum % (super.getCodeTable().size() - 1);
			checkDigit[0] = findCharByValue(checkSumInt);
		}
		return checkDigit;
	}
	
	/** 
	 Encodes input text
	 
	 @return Encoded text with check digit.
	*/
	@Override
	public String encode()
	{
		if (!validate(super.getText()))
		{
			throw new BarcodeException(BarcodeResources.getString(""));
		}
		String text;
		if (super.getExtendedText().equals(""))
			text = StringUtil.surround(super.getText(), '*');
		else
			text = StringUtil.surround(super.getExtendedText(), '*');
		char[] checkDigit;
		if (!getShowCheckDigit() && !getEnableCheckDigit())
			return text;
		else
			checkDigit = computeCheckDigit();
		if (checkDigit == null || checkDigit.length == 0 || checkDigit[checkDigit.length - 1] == '\u0000')
			return text;
		return StringUtil.concat(text, new String(checkDigit));
	}
	
	/** 
	 Creates instance of Code 39 Extended Barcode.
	*/
	public PdfCode39ExtendedBarcode()
	{
		initialize();
	}
	
	/** 
	 Creates instance of Code 39 Extended Barcode with specific text.
	 
	 @param text Barcode text.
	*/
	public PdfCode39ExtendedBarcode(String text)
	{
		this();
		StringBuilder extText = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			char chr = text.charAt(i);
			char[] extCode = (char[])extendedCodes.get(chr);
			if (extCode != null)
			{
				for (int j = 0; j < extCode.length; j++)
				{
					extText.append(extCode[j]);
				}
			}
		}
		super.setExtendedText(extText.toString());
		super.setText(text);
	}
}
