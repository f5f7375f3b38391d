package com.spire.pdf.barcode;

import com.spire.doc.packages.CodeEntry;
import com.spire.doc.packages.Code93Resources;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.DictionaryEntry;

import java.util.Iterator;

/** 
 Represents Code 93 barcode.
*/
public class PdfCode93Barcode extends PdfUnidimensionalBarcode
{
	/** 
	 Creates instance of Code 93 barcode.
	*/
	public PdfCode93Barcode()
	{
		initialize();
	}
	
	/** 
	 Initializes object state.
	*/
	public void initialize()
	{
		super.setStartSymbol('*');
		super.setStopSymbol((char)255);
		super.setValidationExpression(Code93Resources.getString(""));
		super.getCodeTable().put('0', new CodeEntry('0', 0, new byte[] {}));
		super.getCodeTable().put('1', new CodeEntry('1', 1, new byte[] {}));
		super.getCodeTable().put('2', new CodeEntry('2', 2, new byte[] {}));
		super.getCodeTable().put('3', new CodeEntry('3', 3, new byte[] {}));
		super.getCodeTable().put('4', new CodeEntry('4', 4, new byte[] {}));
		super.getCodeTable().put('5', new CodeEntry('5', 5, new byte[] {}));
		super.getCodeTable().put('6', new CodeEntry('6', 6, new byte[] {}));
		super.getCodeTable().put('7', new CodeEntry('7', 7, new byte[] { 1, 1, 1, 1, 1, 4 }));
		super.getCodeTable().put('8', new CodeEntry('8', 8, new byte[] {}));
		super.getCodeTable().put('9', new CodeEntry('9', 9, new byte[] {}));
		super.getCodeTable().put('A', new CodeEntry('A', 10, new byte[] {}));
		super.getCodeTable().put('B', new CodeEntry('B', 11, new byte[] {}));
		super.getCodeTable().put('C', new CodeEntry('C', 12, new byte[] {}));
		super.getCodeTable().put('D', new CodeEntry('D', 13, new byte[] { 2, 2, 1, 1, 1, 2 }));
		super.getCodeTable().put('E', new CodeEntry('E', 14, new byte[] {}));
		super.getCodeTable().put('F', new CodeEntry('F', 15, new byte[] { 2, 3, 1, 1, 1, 1 }));
		super.getCodeTable().put('G', new CodeEntry('G', 16, new byte[] {}));
		super.getCodeTable().put('H', new CodeEntry('H', 17, new byte[] { 1, 1, 2, 2, 1, 2 }));
		super.getCodeTable().put('I', new CodeEntry('I', 18, new byte[] { 1, 1, 2, 3, 1, 1 }));
		super.getCodeTable().put('J', new CodeEntry('J', 19, new byte[] { 1, 2, 2, 1, 1, 2 }));
		super.getCodeTable().put('K', new CodeEntry('K', 20, new byte[] {}));
		super.getCodeTable().put('L', new CodeEntry('L', 21, new byte[] { 1, 1, 1, 1, 2, 3 }));
		super.getCodeTable().put('M', new CodeEntry('M', 22, new byte[] { 1, 1, 1, 2, 2, 2 }));
		super.getCodeTable().put('N', new CodeEntry('N', 23, new byte[] {}));
		super.getCodeTable().put('O', new CodeEntry('O', 24, new byte[] { 1, 2, 1, 1, 2, 2 }));
		super.getCodeTable().put('P', new CodeEntry('P', 25, new byte[] {}));
		super.getCodeTable().put('Q', new CodeEntry('Q', 26, new byte[] {}));
		super.getCodeTable().put('R', new CodeEntry('R', 27, new byte[] {}));
		super.getCodeTable().put('S', new CodeEntry('S', 28, new byte[] { 2, 1, 1, 1, 2, 2 }));
		super.getCodeTable().put('T', new CodeEntry('T', 29, new byte[] {}));
		super.getCodeTable().put('U', new CodeEntry('U', 30, new byte[] {}));
		super.getCodeTable().put('V', new CodeEntry('V', 31, new byte[] { 2, 2, 2, 1, 1, 1 }));
		super.getCodeTable().put('W', new CodeEntry('W', 32, new byte[] { 1, 1, 2, 1, 2, 2 }));
		super.getCodeTable().put('X', new CodeEntry('X', 33, new byte[] { 1, 1, 2, 2, 2, 1 }));
		super.getCodeTable().put('Y', new CodeEntry('Y', 34, new byte[] {}));
		super.getCodeTable().put('Z', new CodeEntry('Z', 35, new byte[] { 1, 2, 3, 1, 1, 1 }));
		super.getCodeTable().put('-', new CodeEntry('-', 36, new byte[] {}));
		super.getCodeTable().put('.', new CodeEntry('.', 37, new byte[] { 3, 1, 1, 1, 1, 2 }));
		super.getCodeTable().put(' ', new CodeEntry(' ', 38, new byte[] {}));
		super.getCodeTable().put('$', new CodeEntry('$', 39, new byte[] {}));
		super.getCodeTable().put('/', new CodeEntry('/', 40, new byte[] {}));
		super.getCodeTable().put('+', new CodeEntry('+', 41, new byte[] {}));
		super.getCodeTable().put('%', new CodeEntry('%', 42, new byte[] {}));
		super.getCodeTable().put('*', new CodeEntry('*', 0, new byte[] {}));
		super.getCodeTable().put((char)255, new CodeEntry((char)255, 0, new byte[] {}));
		super.getCodeTable().put((char)251, new CodeEntry((char)251, 43, new byte[] {}));
		super.getCodeTable().put((char)252, new CodeEntry((char)252, 44, new byte[] {}));
		super.getCodeTable().put((char)253, new CodeEntry((char)253, 45, new byte[] {}));
		super.getCodeTable().put((char)254, new CodeEntry((char)254, 46, new byte[] { 1, 2, 2, 2, 1, 1 }));
	}
	
	/** 
	 Calculates check digit.
	 
	 @return Check digit or null if check digit is disabled.
	*/
	@Override
	public char[] computeCheckDigit()
	{
		char[] checkDigit = new char[2];
		if (!super.getEnableCheckDigit())
			checkDigit = null;
		else
		{
			String text;
			if (super.getExtendedText().equals(""))
				text = super.getText();
			else
				text = super.getExtendedText();
			checkDigit = computeCheckCharacters();
		}
		return checkDigit;
	}
	
	/** 
	 Calculates the two check characters and appends the code table entry
	 of the second check value to the barcode text.
	 
	 @return The two check characters.
	*/
	public char[] computeCheckCharacters()
	{
		char[] checkCharacters = new char[2];
		char chr = '\u0000';
		int weight = 0, sum = 0;
		int key = 0;
		String text = super.getText();
		int initialTextSize = text.length();
		int i = 0;
		while (i < text.length())
		{
			weight = (initialTextSize - i) % 20;
			if (weight == 0)
				weight = 20;

			int codeValue = TypeCaster.cast(getCodeTable().get(getText().charAt(i)), CodeEntry.class).getCheckValue();
			i++;
			sum += (codeValue * weight);
		}
		key = sum % 47;
		checkCharacters[0] = DateUtils.toChar(key);
		// falls back to a space when no entry has this check value
		chr = ' ';
		Iterator enumerator = getCodeTable().iterator();
		while (enumerator.hasNext())
		{
			DictionaryEntry de = (DictionaryEntry)enumerator.next();
			CodeEntry entry = (CodeEntry)de.getValue();
			if (entry.getCheckValue() == key)
			{
				chr = entry.getCharacter();
				break;
			}
		}
		sum = 0;
		weight = 0;
		key = 0;
		text = super.getText();
		text = text + chr;
		checkCharacters[0] = chr;
		i = 0;
		while (i < text.length())
		{
			weight = (text.length() - i) % 15;
			if (weight == 0)
				weight = 15;

			int codeValue = TypeCaster.cast(getCodeTable().get(text.charAt(i)), CodeEntry.class).getCheckValue();
			i++;
			sum += (codeValue * weight);
		}
		key = sum % 47;
		String checkSumString = text + key;
		chr = ' ';
		enumerator = getCodeTable().iterator();
		while (enumerator.hasNext())
		{
			DictionaryEntry de = (DictionaryEntry)enumerator.next();
			CodeEntry entry = (CodeEntry)de.getValue();
			if (entry.getCheckValue() == key)
			{
				chr = entry.getCharacter();
				break;
			}
		}
		checkSumString = text + chr;
		checkCharacters[1] = chr;
		checkSumString = String.valueOf(getCodeTable().get(key));
		String newCode = super.getText() + checkSumString;
		super.setText(newCode);
		return checkCharacters;
	}
	
	/** 
	 Creates instance of PdfCode93Barcode and sets it to specific text.
	 
	 @param value Text to encode.
	*/
	public PdfCode93Barcode(String value)
	{
		this();
		super.setText(value);
	}
}
