/*
 * Represents a mail-merge field inside a paragraph: it turns a raw field code into a field name,
 * an optional prefix, before/after text and number, date or case format switches, keeps them in
 * instance fields, and applies them when a merge value is formatted. setFieldCode stores the code
 * and then calls parseFieldCode, which first lets splitSwitches find the format switches and hand
 * each one to applyFormatSwitch. It then splits the remainder on backslashes for the \b and \f
 * texts and resolves name and prefix through parseFieldCode2. formatValue later applies the stored
 * case, number and date settings, and writeAttributes and readAttributes persist the same fields
 * under matching attribute names.
 */
package com.spire.doc.fields;

import com.spire.doc.Document;
import com.spire.doc.FieldType;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.TextFormat;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IMergeField;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.CharHelper;
import com.spire.doc.packages.CultureHelper;
import com.spire.doc.packages.DoubleHelper;
import com.spire.doc.packages.RegexMatch;
import com.spire.doc.packages.RegexPattern;
import com.spire.doc.packages.ScriptType;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.StringHelper;
import com.spire.doc.packages.StringLookup;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.TypeHelper;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.DateTime;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MergeField extends Field implements IMergeField {
    /**
     * Regex used by parseFieldName2; a match needs more than two groups, and groups 1 and 2 give
     * either the name alone or the prefix and the name.
     */
    private static RegexPattern fieldCodeParser2 = new RegexPattern(StringDecoder.decode(""));
    /**
     * Written by the parsers, by setFieldName and by readAttributes.
     */
    public String fieldName;
    private String textBefore;
    private String textAfter;
    /**
     * Items owned by this field; created in the constructor and recreated by getTextItems if it is
     * ever null.
     */
    private ParagraphItemCollection textItems;
    /**
     * An empty string means no number switch; formatValue tests this value before dateFormat, so a
     * number format takes priority over a date format.
     */
    private String numberFormat;
    private String dateFormat;
    private String prefix;
    /**
     * Four case-switch keywords; applyFormatSwitch maps index 0 to 3 onto Uppercase, Lowercase,
     * Titlecase and First_Capital, and any other keyword goes into formattingString.
     */
    private static final StringLookup caseSwitches = new StringLookup(TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""));
    private boolean preserveFormat;
    private String formatSwitch;

    /**
     * Initializes a new instance of the MergeField.
     *
     * @param doc Document.
     */
    public MergeField(IDocument doc){
        super(doc);
        // The string fields start as empty strings rather than null, because the getters,
        // writeAttributes and formatValue compare them with "" or call methods on them.
        this.fieldName = "";
        this.textBefore = "";
        this.textAfter = "";
        this.prefix = "";
        this.numberFormat = "";
        this.dateFormat = "";
        this.formatSwitch = null;
        this.itemType = ParagraphItemType.Merge_Field;
        // The items collection needs the concrete Document, so the interface is cast; setOwner
        // makes this field the parent of the items added to it.
        this.textItems = new ParagraphItemCollection(TypeHelper.castTo(doc, Document.class));
        this.textItems.setOwner(this);
        this.fieldType = FieldType.Field_Merge_Field;
    }

    /**
     * Normalizes the name part before resolving it: the code is trimmed, split on spaces and only
     * the first token is upper-cased, then the tokens are joined again, each followed by a space,
     * so "name x" becomes "NAME x " and later steps trim that trailing space as needed.
     */
    private void parseFieldCode2(String fieldCode){
        String[] strings;
        strings = StringHelper.split(StringHelper.trim(fieldCode),' ');
        strings[0] = strings[0].toUpperCase();
        fieldCode="";
        for(String str : strings){
            fieldCode = StringHelper.concat(fieldCode, str + " ");
        }
        // The prefixed path is used only when the code starts with one marker and also contains
        // one of two others; any other code goes to the regex-based parser.
        if(fieldCode.startsWith(StringDecoder.decode("")) && (fieldCode.contains("") || fieldCode.contains(""))){
            parsePrefixedName(fieldCode);
        }else{
            parseFieldName2(fieldCode);
        }
    }

    private void parsePrefixedName(String fieldCode){
        // Removes a marker token and trims; if the result starts and ends with the wrapping
        // character, those two characters are cut off next.
        String temp = StringHelper.trim(fieldCode.replace(TextDecoder.decode(""),""));
        boolean quoted = false;

        if(temp.indexOf("") == 0 && temp.lastIndexOf("") == temp.length() - 1){
            temp = StringHelper.remove(temp,0,1);
            temp = StringHelper.remove(temp,temp.length() - 1,1);
        }

        if(temp.contains("")){
            prefix = temp.substring(0,0 + temp.indexOf(""));
            // Only four decoded prefixes and "Image" are accepted; any other text before the
            // separator clears the prefix, and the whole remaining text becomes the field name.
            if(!StringDecoder.decode("").equals(prefix) &&!TextDecoder.decode("").equals(prefix)
                    &&!StringDecoder.decode("").equals(prefix)&&!TextDecoder.decode("").equals(prefix) && !"Image".equals(prefix)){
                prefix = "";
            }else{
                if(fieldCode.contains("")) {
                    quoted = true;
                }else{
                    // An accepted prefix without the quote marker is handed to the general parser,
                    // and the return stops the assignments below from overwriting its result.
                    parseFieldName2(fieldCode);
                    return;
                }
            }
        }

        if(quoted){
            fieldName = temp.substring(temp.indexOf(""),temp.indexOf("") + 0 + temp.length());
        }else{
            fieldName = temp;
        }
    }

    /**
     * Drops the first character, which is the switch letter, trims, then trims '"' from both ends,
     * so "b \"Dear \"" gives "Dear " with its inner trailing space kept.
     */
    private static String stripQuotes(String str) {
        return StringHelper.trimChars(StringHelper.trim(StringHelper.remove(str,0,1)), '"');
    }

    /**
     * Works out whether the last occurrence of key is a real switch: it counts the run of
     * backslash characters found at and before that position, and an odd count records the
     * position and cuts the switch out of format. The one-element list array serves as an out
     * parameter, and the caller copies the list back.
     */
    private String collectEscapes(String format, List<Integer>[] escapeIndices,  String key) {
        int idx = format.lastIndexOf(key) ;
        char[] charArray = { };
        int escapeCount = 0;
        while(format.charAt(idx) == '\\' && idx >= 0) {
            escapeCount++;
            idx--;
        }

        if("".equals(key)) {
            for(int i=0; i<8; i++) {
                if(format.charAt(format.lastIndexOf("") + 1) == charArray[i])
                    return format;
            }
        }

        if(escapeCount%2 != 0) {
            // The position is appended, so extractSegment's use of the last list entry refers to
            // this switch.
            escapeIndices[0].add(format.lastIndexOf(key));
            format = extractSegment(format,escapeIndices[0]);
        }

        return format;
    }

    /**
     * An empty or whitespace-only value returns "", and a value that DateTime.tryParse cannot read
     * is returned unchanged.
     */
    private String formatDateValue(String value) {
        String trimmedStr = StringHelper.trim(value);
        if(StringHelper.isNullOrEmpty(trimmedStr)) { return ""; }

        //check if input-time-string is known format.
        DateTime[] holder = new DateTime[1];
        holder[0] = null;
        boolean optimalFormat = DateTime.tryParse(value, holder);
        DateTime dateTime = holder[0];

        if(optimalFormat){
            if(!getDateFormat().equals("") && !getDateFormat().equals("")) {
                try {
                    // The locale comes from the culture of the character format's ASCII locale id;
                    // SimpleDateFormat rejects a pattern it cannot read with
                    // IllegalArgumentException, and formatDateString is then used instead.
                    SimpleDateFormat format = new SimpleDateFormat(getDateFormat(),new Locale(getCulture(getCharacterFormat().getLocaleIdASCII()).toString()));
                    return format.format(DateTime.toJava(dateTime));
                }
                catch (IllegalArgumentException e) {
                    return formatDateString(getDateFormat(), dateTime);
                }
            }
            else{
                // For the two format strings excluded above, the date is written with the format
                // given twice and leading '0' characters are trimmed.
                value = StringHelper.trimStart(dateTime.toString(getDateFormat() + getDateFormat(), getCulture(getCharacterFormat().getLocaleIdASCII())),'0');
            }
        }
        return value;
    }

    /**
     * The first character of a switch selects its kind: d, D or @ set dateFormat, n, N or # set
     * numberFormat, and * selects a case format. Any other character and an empty switch are
     * ignored. For example, "@ \"dd/MM/yyyy\"" stores dd/MM/yyyy as the date format. A later
     * switch of the same kind overwrites an earlier one.
     */
    private void applyFormatSwitch(String formatSwitch) {
        if(formatSwitch.length() > 0)
        {
            String formatStr = stripQuotes(formatSwitch);
            switch(formatSwitch.charAt(0)) {
                case 'd':
                case 'D':
                case '@':
                    dateFormat = formatStr;
                    break;
                case 'n':
                case 'N':
                case '#':
                    numberFormat = formatStr;
                    break;
                case '*':
                    int index = caseSwitches.indexOf(formatStr);
                    switch (index) {
                        case 0:
                            textFormat = TextFormat.Uppercase;
                            break;
                        case 1:
                            textFormat = TextFormat.Lowercase;
                            break;
                        case 2:
                            textFormat = TextFormat.Titlecase;
                            break;
                        case 3:
                            textFormat = TextFormat.First_Capital;
                            break;
                        default:
                            // An unknown case keyword is appended to formattingString after a
                            // decoded separator, so that several unknown keywords build up in the
                            // order they appear.
                            formattingString = StringHelper.concat(formattingString, TextDecoder.decode("") + formatSwitch);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Sets prefix and fieldName together. With a regex match, an empty group 2 means no prefix and
     * group 1 is the name. Without a match, a known prefix is split off at its first separator,
     * skipping one character, and otherwise the whole code as given becomes the name with the
     * prefix cleared.
     */
    private void parseFieldName2(String fieldCode){
        RegexMatch match = fieldCodeParser2.match(StringHelper.trim(fieldCode));
        if(match.isSuccess() && match.getGroups().getCount() > 2){
            if(match.getGroups().get(2).getLength() == 0){
                prefix = "";
                fieldName = match.getGroups().get(1).getValue();
            }else {
                prefix = match.getGroups().get(1).getValue();
                fieldName = match.getGroups().get(2).getValue();
            }
        } else{
            if(hasPrefix(fieldCode)){
                int index = fieldCode.indexOf("");
                prefix = fieldCode.substring(0,0 + index);
                fieldName = fieldCode.substring(index + 1);
            }else{
                prefix = "";
                fieldName = fieldCode;
            }
        }
    }

    /**
     * Cuts out the switch at the most recently recorded position. If no later delimiter follows
     * it, format is truncated there. Otherwise nextDelim characters are removed from that position
     * on; a switch at 5 with the delimiter 3 characters into the remainder removes positions 5 to
     * 7.
     */
    private String extractSegment(String format, List<Integer> indices) {
        String subFormat = format.substring(indices.get_Item(indices.size()-1) + 1);
        int nextDelim = subFormat.indexOf("");
        if(nextDelim == -1)
            return format.substring(0, indices.get_Item(indices.size()-1) + 0);

        return StringHelper.remove(format, indices.get_Item(indices.size()-1), nextDelim);
    }

    /**
     * Returns the code with its format switches removed, and applies each switch it finds as a
     * side effect. One switch kind is removed repeatedly while it is present, then at most one of
     * three kinds and at most one of four kinds.
     */
    private String splitSwitches(String fieldCode){
        List<Integer> switchDelims = new List<Integer>();
        // Cleared first so that unknown case keywords from an earlier parse do not carry over.
        formattingString = "";

        String format = fieldCode;
        while(format.contains(StringDecoder.decode(""))) {
            List<Integer>[] temp = new List[1];
            temp[0] = switchDelims;
            format = collectEscapes(format,temp, TextDecoder.decode(""));
            switchDelims = temp[0];
        }

        if(format.contains(StringDecoder.decode(""))) {
            List<Integer>[] temp = new List[1];
            temp[0] = switchDelims;
            format = collectEscapes(format,temp, TextDecoder.decode(""));
            switchDelims = temp[0];
        }else if(format.contains(StringDecoder.decode(""))) {
            List<Integer>[] temp = new List[1];
            temp[0] = switchDelims;
            format = collectEscapes(format,temp, TextDecoder.decode(""));
            switchDelims = temp[0];
        }else if(format.contains(StringDecoder.decode(""))) {
            List<Integer>[] temp = new List[1];
            temp[0] = switchDelims;
            format = collectEscapes(format,temp, TextDecoder.decode(""));
            switchDelims = temp[0];
        }

        if(format.contains(StringDecoder.decode(""))) {
            List<Integer>[] temp = new List[1];
            temp[0] = switchDelims;
            format = collectEscapes(format,temp, TextDecoder.decode(""));
            switchDelims = temp[0];
        }else if(format.contains(StringDecoder.decode(""))) {
            List<Integer>[] temp = new List[1];
            temp[0] = switchDelims;
            format = collectEscapes(format,temp, TextDecoder.decode(""));
            switchDelims = temp[0];
        }else if(format.contains(StringDecoder.decode(""))) {
            List<Integer>[] temp = new List[1];
            temp[0] = switchDelims;
            format = collectEscapes(format,temp, TextDecoder.decode(""));
            switchDelims = temp[0];
        }else if(format.contains("")) {
            List<Integer>[] temp = new List[1];
            temp[0] = switchDelims;
            format = collectEscapes(format,temp, "");
            switchDelims = temp[0];
        }

        // Sorting puts the positions in text order, so each switch is read up to the start of the
        // next one and the last one runs to the end of fieldCode; a last position of 22 in a
        // 30-character code gives a length of 8.
        switchDelims.sort();
        int length = 0;
        for(int i = 0; i < switchDelims.size(); i++){
            if(i == switchDelims.size() - 1){
                length = fieldCode.length() - switchDelims.get_Item(i);
            }else{
                length = switchDelims.get_Item(i + 1) - switchDelims.get_Item(i);
            }
            String segment = fieldCode.substring(switchDelims.get_Item(i), switchDelims.get_Item(i) + length);
            // Drops the first character of the slice, and the next step cuts the slice at its
            // first marker, before applyFormatSwitch reads the leading switch character.
            segment = segment.substring(1,segment.length() - 1 + 1);
            if(segment.contains("")){
                segment = segment.substring(0,0 + segment.indexOf(""));
            }
            applyFormatSwitch(segment);
        }

        return format;
    }

    /**
     * True when the name starts with any of five decoded prefixes; parseFieldName2 uses it when
     * the regex does not match.
     */
    private boolean hasPrefix(String fieldName) {
        return fieldName.startsWith(TextDecoder.decode("")) || fieldName.startsWith(StringDecoder.decode("")) || fieldName.startsWith(TextDecoder.decode(""))
                || fieldName.startsWith(StringDecoder.decode("")) || fieldName.startsWith(TextDecoder.decode(""));
    }

    /**
     * If the number format matches a decoded pattern, the value is returned unchanged. Otherwise
     * the current culture's currency symbol, group separator and spaces are removed and only
     * digits, '.' and '-' are kept, so "$1,234.50" under a culture using '$' and ',' becomes
     * "1234.50" before parsing with the invariant culture.
     */
    private String formatNumberValue(String value) {
        RegexPattern numFormatParser = new RegexPattern(StringDecoder.decode(""));
        Pattern pattern = Pattern.compile(TextDecoder.decode(""));

        Matcher matcher = pattern.matcher(getNumberFormat());
        if (!matcher.matches()) {
            String numericSeparator = CultureHelper.getCurrentCulture().getNumberFormat().getNumberGroupSeparator();

            String cleaned = value.replace(CultureHelper.getCurrentCulture().getNumberFormat().getCurrencySymbol(), "").replace(numericSeparator, "");

            cleaned = cleaned.replace(" ", "");
            // When the value holds nothing but removed symbols and spaces, "" is returned and
            // nothing is parsed.
            if(StringHelper.isNullOrEmpty(cleaned)) { return ""; }

            final StringBuilder sb = new StringBuilder();
            for(int index = 0; index < cleaned.length(); index++)
            {
                char c = cleaned.charAt(index);
                if(CharHelper.isDigit(c) || c == '.' || c == '-')
                {
                    sb.append(c);
                }
            }
            String digits = sb.toString();

            double[] holder = new double[1];
            holder[0] = 0d;
            boolean valueNumeric = DoubleHelper.tryParse(digits, 383, CultureHelper.getInvariantCulture(), holder);
            double number = holder[0];

            // A value that cannot be parsed is returned as it came in, not in its cleaned form.
            if(valueNumeric)
            {
                number = DoubleHelper.parse(digits, CultureHelper.getInvariantCulture());
                if(getNumberFormat().contains("") || getNumberFormat().contains(StringDecoder.decode("")) || getNumberFormat().contains(""))
                {
                    // A format containing any of three markers divides the number by 100 before
                    // formatting, so 50 is formatted as 0.5.
                    number /= 100;
                }
                String[] formatParts = StringHelper.splitWithOptions(getNumberFormat(), new char[]{ }, (short)1);
                if(formatParts.length > 0)
                {
                    String format = formatParts[0];
                    // A zero with three sections returns the third section as literal text, and a
                    // negative number uses the second section only when there are exactly two;
                    // with three sections a negative number uses the first section.
                    if(number == 0 && formatParts.length == 3)
                    {
                        return formatParts[2];
                    }
                    if(number < 0 && formatParts.length == 2) // Negative value
                    {
                        format = formatParts[1];
                        if(format.startsWith(""))
                        {
                            return DoubleHelper.format(Math.abs(number), format, getCulture(getCharacterFormat().getLocaleIdASCII()));
                        }
                        // A negative section wrapped in start and end markers loses those markers,
                        // formats the absolute value and then has the wrapping added back around
                        // the result.
                        if(format.startsWith("") && format.endsWith(""))
                        {
                            format = format.replace("", "").replace("", "");
                            format = DoubleHelper.format(Math.abs(number), format, getCulture(getCharacterFormat().getLocaleIdASCII()));
                            return "" + format + "";
                        }
                        return DoubleHelper.format(number, format, getCulture(getCharacterFormat().getLocaleIdASCII()));
                    }
                    value = DoubleHelper.format(number, format, getCulture(getCharacterFormat().getLocaleIdASCII()));
                }
            }
        }
        return value;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    @Override
    public DocumentObjectType getDocumentObjectType(){
        return DocumentObjectType.Merge_Field;
    }

    @Override
    public String getFieldName(){
        return fieldName;
    }

    public String getNumberFormat(){
        return numberFormat;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public String getTextAfter(){
        return textAfter;
    }

    @Override
    public String getTextBefore(){
        return textBefore;
    }

    public ParagraphItemCollection getTextItems(){
        // Recreates the collection against the current document if it was cleared, so callers
        // always get a collection owned by this field.
        if(null == textItems) {
            textItems = new ParagraphItemCollection(getDocument());
            textItems.setOwner(this);
        }
        return textItems;
    }

    /**
     * A name containing the separator is parsed into prefix and name, and any other name is stored
     * verbatim; name must not be null, because contains is called on it.
     */
    @Override
    public void setFieldName(String name) {
        if(name.contains("")){
            parseFieldName2(name);
        }else{
            fieldName = name;
        }
        // The display text is replaced only outside loading and importing and only while it still
        // equals the value tested, so stored documents and texts that were already set stay as
        // they are.
        if(! getDocument().loading && !getDocument().importing && StringHelper.areEqual(getText(), "")) {
            setText("" + name + "");
        }
    }

    @Override
    public void setText(String value) {
        super.setText(value);
    }

    @Override
    public void setTextAfter(String value) {
        textAfter = value;
    }

    @Override
    public void setTextBefore(String value){
        textBefore = value;
    }

    /**
     * The base attributes are written first and empty values are skipped; readAttributes then
     * leaves the defaults in place for missing attributes, so the attribute names here must match
     * those read there.
     */
    @Override
    public void writeAttributes(IXDLSAttributeWriter xdlsWriter) {
        super.writeAttributes(xdlsWriter);

        if(!StringHelper.areEqual(getFieldName(), "")) {
            xdlsWriter.writeValue("FieldName",getFieldName());
        }

        if(!StringHelper.areEqual(textBefore, "")) {
            xdlsWriter.writeValue("BeforeText",getTextBefore());
        }

        if(!StringHelper.areEqual(textAfter, "")) {
            xdlsWriter.writeValue("AfterText", getTextAfter());
        }

        if(!StringHelper.areEqual(numberFormat, "")) {
            xdlsWriter.writeValue("NumberFormat", getNumberFormat());
        }

        if(!StringHelper.areEqual(dateFormat, "")) {
            xdlsWriter.writeValue("DateFormat",getDateFormat());
        }

        if(!StringHelper.areEqual(prefix, "")){
            xdlsWriter.writeValue("Prefix",prefix);
        }
    }

    public void setPrefix(String value){
        prefix = value;
    }

    /**
     * True when the prefix equals one of two decoded values; isAltSpecialPrefix makes the same
     * test.
     */
    public boolean isSpecialPrefix(){
        return TextDecoder.decode("").equals(getPrefix()) || StringDecoder.decode("").equals(getPrefix());
    }

    public void setPreserveFormat(boolean value){
        preserveFormat = value;
    }

    /**
     * Merges this field's base character format into each text item's own format, so that items
     * pick up properties they do not set themselves.
     */
    public void applyCharacterFormat2(){
        for(int i = 0; i< getTextItems().getCount(); i++){
            CharacterFormat characterFormat = getTextItems().get(i).getCharacterFormat();
            characterFormat.mergeBase(getCharacterFormat().getBaseFormat());
        }
    }

    public void setFormatSwitch(String value){
        formatSwitch = value;
    }

    public String getFormatSwitch(){
        return formatSwitch;
    }

    public String getFormattedText(){
        return formatValue(getText());
    }

    public boolean isAltSpecialPrefix(){
        return TextDecoder.decode("").equals(getPrefix()) || StringDecoder.decode("").equals(getPrefix());
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        // Layout is marked bidirectional when the character format is bidi, or when the owning
        // paragraph is bidi and the script code is right-to-left; the base layout runs first.
        if(getCharacterFormat().getBidi() || (getOwnerParagraph() != null && getOwnerParagraph().getFormat().isBidi() &&
            getScriptCode() == ScriptType.Rtl.getValue())) {
            layoutInfo.setBidi(true);
        }
    }

    /**
     * Segment 0 is the name part. Name continuation stops at the first m, v, b or f segment, and
     * other segments before it are joined onto the name. For example, "Name\Part \b Hi" adds "Part
     * " to the name and sets textBefore to "Hi". A later \b or \f overwrites an earlier one.
     */
    @Override
    public void parseFieldCode(String fieldCode) {
        fieldCode = splitSwitches(fieldCode);
        String[] segments = StringHelper.splitByChar(fieldCode,'\\');
        boolean isName = true;
        for(int i = 1; i < segments.length; i++){
            String segment = segments[i];
            if(segment.length() > 0) {
                String content = stripQuotes(segment);
                switch(segment.charAt(0)) {
                    case 'M':
                    case 'm':
                    case 'V':
                    case 'v':
                        isName = false;
                        break;
                    case 'B':
                    case 'b':
                        textBefore = content;
                        isName = false;
                        break;
                    case 'F':
                    case 'f':
                        textAfter = content;
                        isName = false;
                        break;
                    default: {
                        if (isName) {
                            segments[0] = StringHelper.concat(segments[0], StringDecoder.decode("") + segments[i]);
                        }
                    }
                    break;
                }
            }
        }

        // Runs last, after the switch text has been removed, so that only the name part is
        // resolved.
        parseFieldCode2(segments[0]);
    }

    @Override
    public void readAttributes(IXDLSAttributeReader xdlsReader) {
        super.readAttributes(xdlsReader);

        // FieldName is read every time; the other attributes are read only when present, and
        // otherwise the current values are kept.
        fieldName = xdlsReader.readString("FieldName");

        if(xdlsReader.hasAttribute("BeforeText")){
            textBefore = xdlsReader.readString("BeforeText");
        }

        if(xdlsReader.hasAttribute("AfterText")){
            textAfter = xdlsReader.readString("AfterText");
        }

        if(xdlsReader.hasAttribute("NumberFormat")){
            numberFormat = xdlsReader.readString("NumberFormat");
        }

        if(xdlsReader.hasAttribute("DateFormat")){
            dateFormat = xdlsReader.readString("DateFormat");
        }

        if(xdlsReader.hasAttribute("Prefix")){
            prefix = xdlsReader.readString("Prefix");
        }
    }

    public boolean getPreserveFormat() {
        return preserveFormat;
    }

    /**
     * The before text and the after text, each wrapped in decoded affixes, come ahead of the base
     * display text, in that order.
     */
    @Override
    public String getDisplayText2() {
        String displayText = "";
        if(! "".equals(getTextBefore())) {
            displayText = TextDecoder.decode("") + getTextBefore() + "";
        }
        if(! "".equals(getTextAfter())) {
            displayText = StringHelper.concat(displayText, StringDecoder.decode("") + getTextAfter() + "");
        }
        return StringHelper.concat(displayText,super.getDisplayText2());
    }

    @Override
    public void setFieldCode(String value) {
        // The raw code is stored before parsing. Parsing assigns only what it finds, so before and
        // after texts and number or date formats from an earlier code stay in place when the new
        // code leaves them out.
        setCode(value);
        parseFieldCode(value);
    }

    /**
     * Case formatting is applied first, then the number format if one is set, otherwise the date
     * format; the two are never applied together.
     */
    public String formatValue(String value) {
        value = TypeHelper.castTo(this, Field.class).applyTextFormat(value);

        if(!StringHelper.isNullOrEmpty(getNumberFormat()))
        {
            value = formatNumberValue(value);
        }
        else if(!StringHelper.isNullOrEmpty(getDateFormat()))
        {
            value = formatDateValue(value);
        }
        return value;
    }
}
