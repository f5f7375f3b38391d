package com.spire.pdf.actions;

import com.spire.doc.packages.StringAppender;
import com.spire.doc.packages.ScriptText;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.ScriptTemplateText;

/**
 * Provides direct access to scripts used to control how information is formatted
 */
public class PdfJavaScript
{
    /**
     * Returns a script object to enforce the specified date format
     * @param dateFormat A date format in JavaScript date specifier format
     * @return A script object to enforce the specified date format
     */
    public static String getDateFormatString(String dateFormat)
    {
        return StringUtil.format(ScriptTemplateText.decode(""), dateFormat);
    }

    /**
     * Returns a script object to enforce the specified date format during keystroke entry
     * @param dateFormat A date format in JavaScript date specifier format
     * @return A script object to enforce the specified date format during keystroke entry
     */
    public static String getDateKeystrokeString(String dateFormat) {
        return StringUtil.format(ScriptText.decode(""), dateFormat);
    }

    /**
     * Returns a script object to enforce a number format
     * @param decimalPlaces The number of decimal places
     * @param separatorStyle The separator style
     * @param negativeStyle The negative number display style
     * @param currencyStyle The currency style
     * @param currencySymbol The currency symbol
     * @param prependCurrencySymbol Prepend the currency symbol if true
     * @return A script object to enforce a number format
     */
    public static String getNumberFormatString(int decimalPlaces, int separatorStyle, int negativeStyle, int currencyStyle, String currencySymbol, boolean prependCurrencySymbol) {
        return StringUtil.format(ScriptText.decode(""),
                Integer.toString(decimalPlaces),
                Integer.toString(separatorStyle),
                Integer.toString(negativeStyle),
                Integer.toString(currencyStyle),
                currencySymbol,
                Boolean.toString(prependCurrencySymbol).toLowerCase());
    }

    /**
     * Returns a script object to enforce a number format during keystroke entry
     * @param decimalPlaces The number of decimal places
     * @param separatorStyle The separator style
     * @param negativeStyle The negative number display style
     * @param currencyStyle The currency style
     * @param currencySymbol The currency symbol
     * @param prependCurrencySymbol Prepend the currency symbol if true
     * @return A script object to enforce a number format during keystroke entry
     */
    public static String getNumberKeystrokeString(int decimalPlaces, int separatorStyle, int negativeStyle, int currencyStyle, String currencySymbol, boolean prependCurrencySymbol) {
        return StringUtil.format( ScriptTemplateText.decode(""),
                Integer.toString(decimalPlaces),
                Integer.toString(separatorStyle),
                Integer.toString(negativeStyle),
                Integer.toString(currencyStyle),
                currencySymbol,
                Boolean.toString(prependCurrencySymbol).toLowerCase());
    }

    /**
     * Returns a script object to enforce a percent format
     * @param decimalPlaces The number of decimal places
     * @param separatorStyle The separator style
     * @return A script object to enforce a percent format
     */
    public static String getPercentFormatString(int decimalPlaces, int separatorStyle)
    {
        return StringUtil.format(ScriptTemplateText.decode(""),
                Integer.toString(decimalPlaces),
                Integer.toString(separatorStyle));
    }

    /**
     * Returns a script object to enforce a percent format during keystroke entry
     * @param decimalPlaces The number of decimal places
     * @param separatorStyle The separator style
     * @return A script object to enforce a percent format during keystroke entry
     */
    public static String getPercentKeystrokeString(int decimalPlaces, int separatorStyle) {
        return StringUtil.format(ScriptText.decode(""),
                Integer.toString(decimalPlaces),
                Integer.toString(separatorStyle));
    }

    /**
     * Returns a script object to validate a range of values
     * @param hasMinimum Enforce a minimum value if true
     * @param minimum The minimum value
     * @param hasMaximum Enforce a maximum value if true
     * @param maximum The maximum value
     * @return A script object to validate a range of values
     */
    public static String getRangeValidateString(boolean hasMinimum, float minimum, boolean hasMaximum, float maximum) {
        return StringUtil.format(ScriptText.decode(""),
                Boolean.toString(hasMinimum).toLowerCase(), "" + minimum,
                Boolean.toString(hasMaximum).toLowerCase(), "" + maximum);
    }

    /**
     * Returns a script object to perform a simple calculation on one or more fields.
     * @param function The arithmetic function to perform
     * @param fieldNames The fields to include in the calculation
     * @return A script object to perform a simple calculation on the fields
     */
    public static String getSimpleCalculateString(String function,String...fieldNames) {
        if (fieldNames == null || fieldNames.length == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        StringAppender.append(builder, ScriptTemplateText.decode(""));
        for (int i = 0; i < fieldNames.length; i++) {
            StringAppender.append(builder, StringUtil.format(ScriptText.decode(""), fieldNames[i]));
            if (i < fieldNames.length - 1)
                StringAppender.append(builder, ScriptTemplateText.decode(""));
        }
        StringAppender.append(builder, "");

        return StringUtil.format(ScriptText.decode(""), function.toUpperCase(), builder.toString());
    }

    /**
     * Returns a script object to enforce a special format
     * @param formatType The format type
     * @return A script object to enforce a special format
     */
    public static String getSpecialFormatString(int formatType) {
        return StringUtil.format(ScriptTemplateText.decode(""), Integer.toString(formatType));
    }

    /**
     * Returns a script object to enforce a special format during keystroke entry
     * @param formatType The format type
     * @return A script object to enforce a special format during keystroke entry
     */
    public static String getSpecialKeystrokeString(int formatType) {
        return StringUtil.format(ScriptText.decode(""), Integer.toString(formatType));
    }

    /**
     * Returns a script object to enforce a time format
     * @param timeFormat The format type
     * @return A script object to enforce a time format
     */
    public static String getTimeFormatString(int timeFormat) {
        return StringUtil.format(ScriptTemplateText.decode(""), Integer.toString(timeFormat));
    }

    /**
     * Returns a script object to enforce a time format during keystroke entry
     * @param timeFormat The format type
     * @return A script object to enforce a time format during keystroke entry
     */
    public static String getTimeKeystrokeString(int timeFormat) {
        return StringUtil.format(ScriptText.decode(""), Integer.toString(timeFormat));
    }

    /**
     * Unscrambles an encoded string
     * @param self The object to unscramble
     * @return An unscrambled string
     */
    public static String unscrambleString(Object self) {
        String encrypted = (String)self;
        int length = encrypted.length();
        char[] outBuffer = new char[length];

        for (int i = length - 1; i >= 0; i--){
            outBuffer[i] = (char)(encrypted.charAt(i) ^ 17);
            i--;
            if (i < 0){
                break;}
            else{
                outBuffer[i] = (char)(encrypted.charAt(i) ^ 80);}
        }
        return new String(outBuffer);
    }
}
