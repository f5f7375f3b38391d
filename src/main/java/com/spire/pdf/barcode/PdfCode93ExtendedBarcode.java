package com.spire.pdf.barcode;

import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.CodeEntry;
import com.spire.doc.packages.ValueHelper;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.DictionaryEntry;
import com.spire.ms.System.Collections.Hashtable;

import java.util.Iterator;

public class PdfCode93ExtendedBarcode extends PdfCode93Barcode
{
    private Hashtable extendedCharMap;

    public PdfCode93ExtendedBarcode()
    {
        super();
        initialize();
    }

    private char findCharByValue(int value)
    {
        Iterator iterator = super.getCharacterTable().entrySet().iterator();
        while (iterator.hasNext())
        {
            CodeEntry CD = (CodeEntry)((DictionaryEntry)iterator.next()).getValue();
            if (CD.getIndex() == value)
            {
                return CD.getCharacter();
            }
        }
        return '\0';
    }
    private void buildExtendedText()
    {
        String str = super.getText();
        String buffer = "";
        char chars[];
        for (int i = 0; i < str.length(); i++)
        {
            chars = (char[])extendedCharMap.get(str.charAt(i));
            for (char character : chars)
            {
                buffer = StringUtil.concat(buffer, Character.toString(character));
            }
        }
        super.setExtendedText(buffer);
    }
    @Override
    public void initialize()
    {
        super.initialize();
        super.setStartCharacters(ValueHelper.wrap(""));
        extendedCharMap = new Hashtable();
        extendedCharMap.put('\u0000', new char[]{});
        extendedCharMap.put('\u0001', new char[]{});
        extendedCharMap.put('\u0002', new char[]{});
        extendedCharMap.put('\u0003', new char[]{});
        extendedCharMap.put('\u0004', new char[]{});
        extendedCharMap.put('\u0005', new char[]{});
        extendedCharMap.put('\u0006', new char[]{});
        extendedCharMap.put('\u0007', new char[]{});
        extendedCharMap.put('\b', new char[]{});
        extendedCharMap.put('\t', new char[]{});
        extendedCharMap.put('\n', new char[]{});
        extendedCharMap.put('\u000b', new char[]{});
        extendedCharMap.put('\f', new char[]{});
        extendedCharMap.put('\r', new char[]{});
        extendedCharMap.put('\u000e', new char[]{});
        extendedCharMap.put('\u000f', new char[]{});
        extendedCharMap.put('\u0010', new char[]{});
        extendedCharMap.put('\u0011', new char[]{});
        extendedCharMap.put('\u0012', new char[]{});
        extendedCharMap.put('\u0013', new char[]{});
        extendedCharMap.put('\u0014', new char[]{});
        extendedCharMap.put('\u0015', new char[]{});
        extendedCharMap.put('\u0016', new char[]{});
        extendedCharMap.put('\u0017', new char[]{});
        extendedCharMap.put('\u0018', new char[]{});
        extendedCharMap.put('\u0019', new char[]{});
        extendedCharMap.put('\u001a', new char[]{});
        extendedCharMap.put('\u001b', new char[]{});
        extendedCharMap.put('\u001c', new char[]{});
        extendedCharMap.put('\u001d', new char[]{});
        extendedCharMap.put('\u001e', new char[]{});
        extendedCharMap.put('\u001f', new char[]{});

        extendedCharMap.put(' ', new char[]{});
        extendedCharMap.put('!', new char[]{});
        extendedCharMap.put('"', new char[]{});
        extendedCharMap.put('#', new char[]{});
        extendedCharMap.put('$', new char[]{});
        extendedCharMap.put('%', new char[]{});
        extendedCharMap.put('&', new char[]{});
        extendedCharMap.put('\'', new char[]{});
        extendedCharMap.put('(', new char[]{});
        extendedCharMap.put(')', new char[]{});
        extendedCharMap.put('*', new char[]{});
        extendedCharMap.put('+', new char[]{});
        extendedCharMap.put(',', new char[]{});
        extendedCharMap.put('-', new char[]{});
        extendedCharMap.put('.', new char[]{});
        extendedCharMap.put('/', new char[]{});
        extendedCharMap.put('0', new char[]{'0'});
        extendedCharMap.put('1', new char[]{'1'});
        extendedCharMap.put('2', new char[]{'2'});
        extendedCharMap.put('3', new char[]{'3'});
        extendedCharMap.put('4', new char[]{'4'});
        extendedCharMap.put('5', new char[]{'5'});
        extendedCharMap.put('6', new char[]{'6'});
        extendedCharMap.put('7', new char[]{'7'});
        extendedCharMap.put('8', new char[]{'8'});
        extendedCharMap.put('9', new char[]{'9'});
        extendedCharMap.put(':', new char[]{});
        extendedCharMap.put(';', new char[]{});
        extendedCharMap.put('<', new char[]{});
        extendedCharMap.put('=', new char[]{});
        extendedCharMap.put('>', new char[]{});
        extendedCharMap.put('?', new char[]{});
        extendedCharMap.put('@', new char[]{});
        extendedCharMap.put('A', new char[]{});
        extendedCharMap.put('B', new char[]{});
        extendedCharMap.put('C', new char[]{});
        extendedCharMap.put('D', new char[]{});
        extendedCharMap.put('E', new char[]{});
        extendedCharMap.put('F', new char[]{});
        extendedCharMap.put('G', new char[]{});
        extendedCharMap.put('H', new char[]{});
        extendedCharMap.put('I', new char[]{});
        extendedCharMap.put('J', new char[]{});
        extendedCharMap.put('K', new char[]{});
        extendedCharMap.put('L', new char[]{});
        extendedCharMap.put('M', new char[]{});
        extendedCharMap.put('N', new char[]{});
        extendedCharMap.put('O', new char[]{});
        extendedCharMap.put('P', new char[]{});
        extendedCharMap.put('Q', new char[]{});
        extendedCharMap.put('R', new char[]{});
        extendedCharMap.put('S', new char[]{});
        extendedCharMap.put('T', new char[]{});
        extendedCharMap.put('U', new char[]{});
        extendedCharMap.put('V', new char[]{});
        extendedCharMap.put('W', new char[]{});
        extendedCharMap.put('X', new char[]{});
        extendedCharMap.put('Y', new char[]{});
        extendedCharMap.put('Z', new char[]{});
        extendedCharMap.put('[', new char[]{});
        extendedCharMap.put('\\', new char[]{});
        extendedCharMap.put(']', new char[]{});
        extendedCharMap.put('^', new char[]{});
        extendedCharMap.put('_', new char[]{});
        extendedCharMap.put('`', new char[]{});
        extendedCharMap.put('a', new char[]{});
        extendedCharMap.put('b', new char[]{});
        extendedCharMap.put('c', new char[]{});
        extendedCharMap.put('d', new char[]{});
        extendedCharMap.put('e', new char[]{});
        extendedCharMap.put('f', new char[]{});
        extendedCharMap.put('g', new char[]{});
        extendedCharMap.put('h', new char[]{});
        extendedCharMap.put('i', new char[]{});
        extendedCharMap.put('j', new char[]{});
        extendedCharMap.put('k', new char[]{});
        extendedCharMap.put('l', new char[]{});
        extendedCharMap.put('m', new char[]{});
        extendedCharMap.put('n', new char[]{});
        extendedCharMap.put('o', new char[]{});
        extendedCharMap.put('p', new char[]{});
        extendedCharMap.put('q', new char[]{});
        extendedCharMap.put('r', new char[]{});
        extendedCharMap.put('s', new char[]{});
        extendedCharMap.put('t', new char[]{});
        extendedCharMap.put('u', new char[]{});
        extendedCharMap.put('v', new char[]{});
        extendedCharMap.put('w', new char[]{});
        extendedCharMap.put('x', new char[]{});
        extendedCharMap.put('y', new char[]{});
        extendedCharMap.put('z', new char[]{});
        extendedCharMap.put('{', new char[]{});
        extendedCharMap.put('|', new char[]{});
        extendedCharMap.put('}', new char[]{});
        extendedCharMap.put('~', new char[]{});
        extendedCharMap.put('\u007f', new char[]{});
    }
    @Override
    public char[] getCheckDigits()
    {
        if (!super.getEnableCheckDigit())
        {
            return null;
        }
        buildExtendedText();
        String str;
        if (!super.getExtendedText().equals(""))
        {
            str = super.getExtendedText();
        }
        else
        {
            str = super.getText();
        }
        int value;
        CodeEntry CD;
        for (int i = 0; i < str.length(); i++)
        {
            CD = TypeCaster.cast(super.getCharacterTable().get(str.charAt(i)),CodeEntry.class);
            value = CD.getIndex();
        }
        return computeCheckCharacters();
    }
    @Override
    public char[] computeCheckCharacters()
    {
        String buffer = getExtendedText();
        int mul = 1;
        CodeEntry CD = null;
        char[] numbers = new char[2];

        // first check character: weights cycle 1..20 from the right, modulo 47
        int checkValue = 0;
        for (int i = 0, c = buffer.length(); i < c; i++)
        {
            int exp = c - i;
            int mod = exp % 20;
            mul = mod != 0 ? mod : 20;
            CD = TypeCaster.cast(getCharacterTable().get(buffer.charAt(i)),CodeEntry.class);
            checkValue += CD.getIndex() * mul;
        }
        checkValue %= 47;
        char checkChar = ' ';
        Iterator iterator = getCharacterTable().iterator();
        while (iterator.hasNext())
        {
            CD = (CodeEntry)((DictionaryEntry)iterator.next()).getValue();
            if (CD.getIndex() == checkValue)
            {
                checkChar = CD.getCharacter();
                break;
            }
        }
        String firstCheck = getExtendedText();
        firstCheck = new StringBuilder().insert(0, firstCheck).append(checkChar).toString();
        numbers[0] = checkChar;

        // second check character: weights cycle 1..15 over the text plus the first check character
        checkValue = 0;
        mul = 1;
        for (int i = 0, c = firstCheck.length(); i < c; i++)
        {
            int exps = c - i;
            int mods = exps % 15;
            mul = mods != 0 ? mods : 15;
            CD = TypeCaster.cast(getCharacterTable().get(firstCheck.charAt(i)),CodeEntry.class);
            checkValue += CD.getIndex() * mul;
        }
        checkValue %= 47;
        checkChar = ' ';
        firstCheck = new StringBuilder().insert(0, firstCheck).append(checkValue).toString();
        Iterator secondIterator = getCharacterTable().iterator();
        while (secondIterator.hasNext())
        {
            CD = (CodeEntry)((DictionaryEntry)secondIterator.next()).getValue();
            if (CD.getIndex() == checkValue)
            {
                checkChar = CD.getCharacter();
                break;
            }
        }
        firstCheck = new StringBuilder().insert(0, firstCheck).append(checkChar).toString();
        numbers[1] = checkChar;

        return numbers;
    }

    public PdfCode93ExtendedBarcode(String data)
    {
        this();
        StringBuilder builder = new StringBuilder();
        char[] chars;
        for (int i = 0; i < data.length(); i++)
        {
            chars = (char[])extendedCharMap.get(data.charAt(i));

            if (chars != null)
            {
                for (int k = 0; k < chars.length; k++)
                    builder.append(chars[k]);
            }
        }
        super.setExtendedText(builder.toString());
        super.setText(data);
    }
}
