/*
 * Represents a document field as a text run whose text holds the displayed result. It parses field
 * code into a type-specific target and formatting string, evaluates the code into result text, and
 * formats that result: page numbers, dates and times, merge-field numbers and dates, and letter
 * case. The result range is rebuilt from the items that follow the field in its paragraph, up to
 * the next field or field mark. getResult and updateDateTime clear and recollect it depending on
 * needsRefresh and on whether the document is updating fields or laying out. Layout info is built
 * on first request by getStyles2 through buildStyles and then reused.
 */
package com.spire.doc.fields;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.documents.PageNumberStyle;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.TextFormat;
import com.spire.doc.fields.omath.OfficeMath;
import com.spire.doc.interfaces.IField;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.packages.BarcodeData;
import com.spire.doc.packages.BarcodeLayoutInfo;
import com.spire.doc.packages.CharUtil;
import com.spire.doc.packages.CultureData;
import com.spire.doc.packages.CultureProvider;
import com.spire.doc.packages.FieldCodeContext;
import com.spire.doc.packages.FieldResultRange;
import com.spire.doc.packages.Internal;
import com.spire.doc.packages.LayoutInfo;
import com.spire.doc.packages.LayoutOrientation;
import com.spire.doc.packages.LayoutProvider;
import com.spire.doc.packages.NumberConvert;
import com.spire.doc.packages.NumberFormatter;
import com.spire.doc.packages.NumberStyle;
import com.spire.doc.packages.ObjectCast;
import com.spire.doc.packages.RegexMatch;
import com.spire.doc.packages.RegexPattern;
import com.spire.doc.packages.StringLiterals;
import com.spire.doc.packages.StringResources;
import com.spire.doc.packages.TabLayoutInfo;
import com.spire.doc.packages.TextLayoutInfo;
import com.spire.doc.packages.TextUtil;
import com.spire.ms.System.DateTime;
import java.util.Iterator;

/**
 * Extends TextRange, so getText and setText carry the field's shown result. The LayoutProvider
 * side is served by getStyles2.
 */
public class Field extends TextRange implements IField, LayoutProvider {
    /**
     * Selects the branch taken in parseFieldCode. readAttributes overwrites it from the stored
     * enum.
     */
    public FieldType fieldType = FieldType.Field_None;
    public boolean dirty = false;
    /**
     * Compiled once from resource strings and shared by every instance. parseFieldCode reads their
     * match groups by index: group 2 of fieldCodeParser for page references, groups 1 and 2 for
     * hyperlinks and included pictures, and groups from index 2 on for fill-in fields.
     */
    private static RegexPattern fieldCodeParser = new RegexPattern(StringResources.get(""));
    private static RegexPattern fillInPattern = new RegexPattern(StringLiterals.get(""));
    private static RegexPattern hyperlinkPattern = new RegexPattern(StringResources.get(""));
    private static RegexPattern tocPattern = new RegexPattern(StringLiterals.get(""));
    private static RegexPattern includePicturePattern= new RegexPattern(StringResources.get(""));
    /**
     * formattingString receives the include-picture second group, a TOC group or a picture path.
     * parsedValue receives the hyperlink, picture, page-reference, formula, link or fill-in target
     * parsed from the code.
     */
    public String formattingString = "", parsedValue = "";
    public TextFormat textFormat = TextFormat.None;
    private String placeholder = "";
    /**
     * Fallback format passed to applyNumericFormat when updateResultText finds no format switch in
     * the code.
     */
    private String private_localText2 = "";
    private Field parentField2 = null;

    /**
     * Returns the merge field's text unchanged unless that field reports dirty and its text is
     * non-blank. A non-empty number format takes precedence, and the date format is consulted only
     * when the number format is empty.
     */
    public String formatMergeFieldText(MergeField f) {
        String t = f.getText();
        if (f.isDirty() && f.getText() != null&&TextUtil.trim(f.getText()).length() > 0) {
            if (!TextUtil.areEqual(f.getNumberFormat(), "")) {
                new RegexPattern(StringLiterals.get(""));
                if (!RegexPattern.isMatch(f.getNumberFormat(), NumberConvert.toText(0))) {
                    String p = f.getText().replace("", "");
                    p = p.replace(" ", "");
                    StringBuilder pb = new StringBuilder();
                    // Keeps only digits and '.', so group separators and signs are dropped:
                    // "1,234.5 kg" becomes "1234.5", and "-12" becomes "12".
                    for (int m = 0; m < p.length(); m++) {
                        char c = p.charAt(m);
                        if (CharUtil.isDigit(c) || c == '.') {
                            pb.append(c);
                        }
                    }
                    // Parsing uses the current culture, while the date branch below formats with
                    // CultureProvider's culture.
                    double pre = NumberFormatter.parse(pb.toString(), CultureData.getCurrent());

                    // When the format contains the resource token, the value is scaled down before
                    // formatting, for example 50 becomes 0.5.
                    if (f.getNumberFormat().contains(""))
                        pre /= 100;
                    t = NumberFormatter.format(pre, f.getNumberFormat(), CultureData.getCurrent());
                }

            } else if (!TextUtil.areEqual(f.getDateFormat(), "")) {
                // The raw text must be parseable by DateTime.parse; it is then re-rendered with
                // the merge field's own date format.
                DateTime dt = DateTime.parse(t);
                t = dt.toString(f.getDateFormat(), CultureProvider.getCulture());
            }
        }
        return t;
    }

    public void setFieldIndex(int value) {
        fieldIndex = value;
    }

    private String codeText;

    public String getCodeText() {
        return codeText;
    }

    @Override
    public void clearChildren() {
        // The attached flag makes removal from the document's field collection happen once, even
        // if clearChildren is called again.
        if (attached) {
            getDocument().getFields().removeField(this);
            attached = false;
        }
    }

    public void setPlaceholder(String value) {
        placeholder = value;
    }

    /**
     * local is set by setRefreshFlag, by readAttributes and by hyperlink parsing when a result
     * part is present. attached guards clearChildren.
     */
    private boolean local, locked, attached;

    /**
     * Stores the flag and clears the current result text, so the next update recomputes it.
     */
    public void setRefreshFlag(boolean value) {
        local = value;
        resetResultText();
    }

    public void setResultWidth(int value) {
        position = value;
    }

    public boolean isUpdating() {
        return locked;
    }


    private int fieldIndex;
    private boolean needsRefresh;
    /**
     * Written by setResultWidth; -1 is the default until a width is set.
     */
    private int position = -1;

    @Override
    @Internal
    public LayoutInfo getStyles2() {
        if (styles == null) {
            buildStyles();
        }
        return styles;
    }

    /**
     * Disposes the previous code context before creating a fresh one for this field.
     * updateFieldCode therefore reads the field's current content rather than stale state.
     */
    public String evaluateFormula() {
        if (contentWrapper != null) {
            contentWrapper.dispose();
        }
        contentWrapper = new FieldCodeContext(this);
        return updateFieldCode();
    }

    /**
     * A non-blank formatting string is treated as an expression. A leading '=' is trimmed, the
     * placeholder token is replaced by s, and the value is evaluated by parseNumber and truncated
     * to int. An expression yielding 4.7 for s "3" makes s "4".
     */
    public String formatPageNumber(String s, String field_code, PageNumberStyle type,
                                   String formatting_string) {
        if (formatting_string != null && !formatting_string.trim().equals("")) {
            s = Integer.toString((int) parseNumber(TextUtil.trimStart(formatting_string.trim(), '=').replace(StringResources.get(""), s)));
        }
        String field_switch = TextUtil.trim(extractArgument(field_code));
        NumberStyle number_format;
        // Only items[0], the first piece of the switch argument, picks the number style.
        String[] items = TextUtil.splitWithLimit(field_switch, new String[]{StringLiterals.get("")}, 1);
        if (items.length > 0)
            number_format = parseNumberFormat(TextUtil.trim(items[0]));
        else
            number_format = NumberStyle.Default;
        // With no explicit style, the style is derived from the section's PageNumberStyle before s
        // is converted to int and formatted.
        if (number_format == NumberStyle.Default) {
            number_format = toNumberFormat(type);
        }
        return formatListNumber(NumberConvert.toInt(s), number_format);
    }

    /**
     * Locked fields keep their existing result.
     */
    public void updateDateTime(String field_code) {
        if (isLocked()) {
            return;
        }
        // When the document is updating fields and this field is not pending refresh, the result
        // items are cleared and recollected before the new text is written.
        if (!needsRefresh && getDocument().isUpdatingFields) {
            getResult().getItems().clear();
            collectResultObjects();
        }
        // Locale comes from the ASCII locale id of the field's character format.
        CultureData localeInfo = getLocaleInfo(getCharacterFormat().getLocaleIdASCII());
        DateTime dt = DateTime.getNow();
        // Create Date fields show the document's creation date converted to local time; all other
        // types use the current time.
        if (getType() == FieldType.Field_Create_Date) {
            dt = getDocument().getBuiltinDocumentProperties().getCreateDate().toLocalTime();
        }
        if (TextUtil.isNullOrEmpty(field_code)) {
            field_code = TextUtil.trim(getFormattingString()).toString();
        }
        String format_string;
        // The two tokens are tried in order, and the code is cut at the first one found to leave
        // the format part.
        if (field_code.contains(StringResources.get(""))) {
            format_string = TextUtil.trim(TextUtil.remove(field_code, field_code.indexOf(StringLiterals.get(""))));
        } else if (field_code.contains(StringResources.get(""))) {
            format_string = TextUtil.trim(TextUtil.remove(field_code, field_code.indexOf(StringLiterals.get(""))));
        } else {
            format_string = field_code;
        }
        String result = "";
        if (!TextUtil.areEqual(TextUtil.trim(field_code), "") && format_string.contains(StringResources.get(""))) {
            String format_code = extractQuotedText(format_string, format_string.indexOf(StringLiterals.get("")));

            boolean is_num_picture = false;
            String picture = "";

            // One-element array acting as an out parameter: stripFormatFlags returns the cleaned
            // picture and sets out[0] when a numeric picture flag was present.
            final boolean[] out = new boolean[1];

            picture = stripFormatFlags(format_code, out);
            is_num_picture = out[0];
            result = formatDateString(picture, dt);
            if (is_num_picture) {
                // A numeric picture gets a second pass through formatDateResult after the date
                // formatting.
                result = formatDateResult(result, dt);
            }

        } else if (getType() == FieldType.Field_Time) {
            result = dt.toString(localeInfo.getDateTimeFormat().getTimePattern());
        } else if(getType() == FieldType.Field_Create_Date){
            result = dt.toString("",localeInfo.getDateTimeFormat());
        }else {
            result = dt.toString(localeInfo.getDateTimeFormat().getDatePattern());
        }
        setResultText(result);
    }

    /**
     * Returns "" for null or empty input. Otherwise the four tokens are tested in order, and only
     * the first one present cuts the string at its index before trimming.
     */
    public String extractArgument(String s) {
        if (TextUtil.isNullOrEmpty(s)) {
            return "";
        }
        int i;
        if (s.contains(StringResources.get(""))) {
            i = s.indexOf(StringLiterals.get(""));
            s = TextUtil.remove(s, i);
        } else if (s.contains(StringResources.get(""))) {
            i = s.indexOf(StringLiterals.get(""));
            s = TextUtil.remove(s, i);
        } else if (s.contains(StringResources.get(""))) {
            i = s.indexOf(StringLiterals.get(""));
            s = TextUtil.remove(s, i);
        } else if (s.contains(StringResources.get(""))) {
            i = s.indexOf(StringLiterals.get(""));
            s = TextUtil.remove(s, i);
        }
        return TextUtil.trim(s);
    }

    public String applyTextFormat() {
        String[] words;
        // Any TextFormat value other than the four cases leaves the text unchanged.
        switch (getTextFormat()) {
            case Uppercase:
                setText(getText().toUpperCase());
                break;
            case Lowercase:
                setText(getText().toLowerCase());
                break;
            case First_Capital:
                String original = getText();
                // charAt(0) needs non-empty text; empty text throws
                // StringIndexOutOfBoundsException. Only the first character changes case.
                String initialCap = Character.toString(original.charAt(0)).toUpperCase();
                setText(new StringBuilder().insert(0, initialCap).append(TextUtil.removeRange(original, 0, 1)).toString());
                break;
            case Titlecase:
                // Capitalizes the first character of each non-empty word and leaves the rest as
                // is, so "hello wORLD" becomes "Hello WORLD".
                words = TextUtil.splitOn(getText(), ' ');
                for (int i = 0; i < words.length; i++) {
                    String word = words[i];
                    if (!TextUtil.areEqual(word, "")) {
                        String initialCapital = Character.toString(word.charAt(0)).toUpperCase();
                        String restOfWord = TextUtil.removeRange(word, 0, 1);
                        words[i] = new StringBuilder().insert(0, initialCapital).append(restOfWord).toString();
                    }
                }
                // The text is rebuilt piece by piece through setText, with one space between words
                // and none after the last.
                setText("");
                int len = words.length;
                for (int i = 0; i < len; i++) {
                    setText(new StringBuilder().insert(0, getText()).append(words[i]).toString());
                    if (i < len - 1)
                        setText(new StringBuilder().insert(0, getText()).append(" ").toString());
                }
                break;
        }
        return getText();
    }

    public void applyFormatting() {
        String value = getText();
        String newValue = normalizeText(value);
        // setText is called only when normalization changed the text.
        if (!newValue.equals(getText())) {
            setText(newValue);
        }
    }

    public void setPicturePath(String value) {
        // Shares formattingString with the TOC and include-picture data, then clears the result so
        // it is recomputed.
        formattingString = value;
        resetResultText();
    }

    public void updateResult() {
        // An empty argument makes updateResultText evaluate the field code itself.
        updateResultText("");
    }


    @Override
    public void buildStyles() {

        boolean isMergeField = (this instanceof MergeField);
        // A merge field whose text holds a newline, carriage return or tab first has its code text
        // updated, before the layout kind is chosen.
        if (isMergeField && (ObjectCast.asType(this, MergeField.class).getText().contains("\n")||ObjectCast.asType(this, MergeField.class).getText().contains("\r")||ObjectCast.asType(this, MergeField.class).getText().contains("\t"))) {
            updateFieldCodeText();

        }

        // Barcode fields get barcode layout. A merge field whose text is exactly one tab gets tab
        // layout, and everything else gets horizontal text layout.
        if (((this.getType()) == FieldType.Field_Barcode)) {
            styles = new BarcodeLayoutInfo(new BarcodeData(this));
        } else if (isMergeField && "\t".equals(this.getText())) {
            styles = new TabLayoutInfo(this);
        } else {
            styles = new TextLayoutInfo(LayoutOrientation.Horizontal);
        }

        //Check the text size
        float lineHeight = this.getCharacterFormat().getFontSizeLimit();
        // A limit of zero or less disables the check. Otherwise the flag is set when the font
        // size, or the bidi size for right-to-left text, reaches the limit.
        if (lineHeight > 0) {
            styles.setExceedsFontLimit(styles.isRightToLeft() ? this.getCharacterFormat().getFontSizeBidi()
                    >= lineHeight
                    : this.getCharacterFormat().getFontSize()
                    >= lineHeight);
        }
        // The page-field kind is set only when the built layout info is a TextLayoutInfo: 1 for
        // Page, 2 for Num Pages and 0 otherwise.
        TextLayoutInfo rs = ObjectCast.asType(styles, TextLayoutInfo.class);
        if (rs != null) {
            if (getType() == FieldType.Field_Page) {
                rs.setPageFieldKind(1);
            } else if (getType() == FieldType.Field_Num_Pages) {
                rs.setPageFieldKind(2);
            } else {
                rs.setPageFieldKind(0);
            }
        }
    }

    public String formatPageNumberSimple(String s, String field_code, PageNumberStyle type) {
        return formatPageNumber(s, field_code, type, null);
    }

    /**
     * Returns an empty range when the field has no end or is not among the paragraph's items.
     */
    public FieldResultRange collectResultItems(Paragraph p) {
        FieldResultRange result = new FieldResultRange(getDocument(), this);

        if (getEnd() == null) return result;
        int start_idx = p.getItems().indexOf(this);
        if (start_idx > -1) {
            for (int i = start_idx + 1; i < p.getItems().getCount(); i++) {
                DocumentObject obj = ObjectCast.asType((p.getItems().get(i)), DocumentObject.class);
                // Field is tested before TextRange, because a Field is itself a TextRange; a
                // following field ends the walk instead of being collected.
                if (obj instanceof Field)
                    break;
                // Reaching a field mark ends collection, so only the runs between the field and
                // its mark are gathered.
                if (obj instanceof FieldMark) {
                    return result;
                }
                if (obj instanceof TextRange || obj instanceof OfficeMath) {
                    result.getItems().addItem(obj);
                }
            }
        }
        return result;
    }

    public void setTarget(String value) {
        parsedValue = value;

    }

    public boolean isEmptyResult() {
        // Evaluates the code, strips its switch, substitutes the resource token and resolves any
        // IF condition. Only an exactly empty outcome counts as empty.
        String r_code = evaluateFormula();
        String pre_format_string = extractArgument(r_code);
        r_code = replaceInResult(pre_format_string, StringResources.get(""));
        r_code = evaluateIfCondition(r_code);
        if ("".equals(r_code)) {
            return true;
        }
        return false;
    }

    public void parseFieldCode(String code) {
        switch (fieldType) {
            case Field_Hyperlink:
                String field_code = TextUtil.trim(code);
                //Remove the header from field code.
                if (field_code.contains(StringResources.get(""))) {
                    field_code = TextUtil.trim(TextUtil.remove(field_code, field_code.indexOf(StringLiterals.get(""))));
                } else if (field_code.contains(StringResources.get(""))) {
                    field_code = TextUtil.trim(TextUtil.remove(field_code, field_code.indexOf(StringLiterals.get(""))));
                }
                RegexMatch matcher = hyperlinkPattern.match(field_code);
                // Empty group 2 means the target is the code with the token removed. The
                // resource-literal value in group 2 triggers two removals. Any other group 2 value
                // is the target.
                if (TextUtil.areEqual(matcher.getGroups().get(2).getValue(), "")) {
                    parsedValue = field_code.replace(StringResources.get(""), "");
                } else if (StringLiterals.get("").equals(
                        matcher.getGroups().get(2).getValue())) {
                    parsedValue = field_code.replace(StringResources.get(""), "");
                    parsedValue = parsedValue.replace(StringLiterals.get(""), "");
                } else {
                    parsedValue =
                            new StringBuilder().insert(0, "").append(
                                    matcher.getGroups().get(2).getValue()).append(
                                    "").toString();
                }
                int result_index = field_code.indexOf(StringResources.get(""));
                // With no group 1 text and no result token, parsing ends. Otherwise local is set,
                // and a quoted value is extracted when the target appears before the token.
                if ((matcher.getGroups().get(1).getLength() <= 0)
                        && (result_index == -1))
                    break;
                else {
                    local = true;
                    if (field_code.indexOf(parsedValue) < result_index) {
                        extractQuotedValue(field_code, result_index);
                    }
                }
                break;
            case Field_Include_Picture:
                field_code = TextUtil.trim(code);
                matcher = includePicturePattern.match(field_code);
                parsedValue = new StringBuilder().insert(0, "").append(matcher.getGroups().get(1).getValue()).append("").toString();
                formattingString = matcher.getGroups().get(2).getValue();
                break;
            case Field_TOC:
                field_code = TextUtil.trim(code);
                matcher = tocPattern.match(field_code);
                // Every qualifying group overwrites formattingString, so the last one wins.
                for (int i2 = 0; i2 < matcher.getGroups().getCount(); i2++) {
                    if (!matcher.getGroups().get(i2).getValue().contains("")) {
                        formattingString = matcher.getGroups().get(i2).getValue();
                    }
                }
                break;
            case Field_Page_Ref:
                field_code = TextUtil.trim(code);
                parsedValue = fieldCodeParser.match(
                        field_code).getGroups().get(2).getValue();
                break;
            case Field_Formula:
                parsedValue = TextUtil.trim(code).replace("", "");
                break;
            case Field_Link:
                parsedValue = TextUtil.trim(code).replace(StringLiterals.get(""), "");
                break;
            case Field_Fill_In:
                field_code = TextUtil.trim(code);
                matcher = fillInPattern.match(field_code);
                int count3 = matcher.getGroups().getCount();
                // Groups from index 2 on are appended to the existing parsedValue, which is not
                // reset first.
                for (int i3 = 2; i3
                        < count3; i3++) {
                    if (matcher.getGroups().get(i3).getLength() > 0) {
                        parsedValue = TextUtil.concat(parsedValue,
                                matcher.getGroups().get(i3).getValue());
                    }
                }
                break;
            default:
                // Types without special parsing keep the code as plain text.
                setPlainText(code);
                break;
        }
    }


    public Field getParentField2() {
        return parentField2;
    }

    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        // Base attributes are read first. Type and dirty are always read, while the other
        // attributes are read only when present, so their defaults survive otherwise.
        super.readAttributes(reader);

        fieldType = FieldType.fromEnum(reader.readEnum("", FieldType.class));


        this.dirty = reader.readBoolean("");

        if (reader.hasAttribute("")) {
            this.textFormat = TextFormat.fromEnum(reader.readEnum("", TextFormat.class));
        }

        if (reader.hasAttribute("")) {
            this.local = reader.readBoolean("");
        }

        if (reader.hasAttribute("")) {
            this.formattingString = reader.readString("");
        }

        if (reader.hasAttribute("")) {
            this.parsedValue = reader.readString("");
        }

    }

    public String buildCodeText(Paragraph paragraph) {

        // Appends the text of each run collected after the field to its code, in paragraph order.
        FieldResultRange result_ranges = collectResultItems(paragraph);

        String field_code = getCode();

        Iterator iterator = result_ranges.getItems().iterator();
        while (iterator.hasNext()) {

            TextRange tg = ObjectCast.asType((DocumentObject) iterator.next(), TextRange.class);

            field_code = TextUtil.concat(field_code, tg.getText());

        }
        return field_code;
    }

    public void updateResultText(String result_code) {
        int argIndex;
        if (TextUtil.isNullOrEmpty(result_code))
            result_code = extractArgument(evaluateFormula());
        String field_code = result_code;
        String format_string = null;
        String evaluated_code = "";
        // The format switch is taken from the token onward and narrowed to the text between its
        // first and last markers. The code itself is cut at the token.
        if (field_code.contains(StringResources.get(""))) {
            argIndex = field_code.indexOf(StringLiterals.get(""));
            format_string = field_code.substring(argIndex);
            int backslashIndex = format_string.indexOf("");
            if (backslashIndex > -1)
                format_string = format_string.substring(backslashIndex + 1);
            backslashIndex = format_string.lastIndexOf("");
            if (backslashIndex > -1) {
                format_string = TextUtil.remove(format_string, backslashIndex);
                format_string = TextUtil.trim(format_string);
            }
            field_code = TextUtil.trim(TextUtil.remove(field_code, field_code.indexOf(StringResources.get(""))));
        } else {
            format_string = "";
        }
        // A single leading character matching the resource token is dropped before evaluation.
        if (field_code.startsWith("")) {
            field_code = field_code.substring(1);
            field_code=TextUtil.trim(field_code);
        }
        try {
            evaluated_code = evaluateExpression(field_code);
            result_code = resolveNumericResult(field_code,evaluated_code);
        } catch (Exception e) {
            if (!field_code.contains(Character.toString('\b')))
                result_code = e.getMessage();
            else result_code = evaluated_code;
        }
        // The code's own format switch wins, and private_localText2 applies only when the code has
        // none.
        setResultText(applyNumericFormat(result_code,TextUtil.isNullOrEmpty(format_string)?private_localText2:format_string));
    }

    private FieldResultRange resultRange;
    private FieldCodeContext contentWrapper;

    public FieldResultRange getResult() {
        // Created on first access. Later calls clear and recollect the items only when the field
        // is not pending refresh and the document is neither updating fields nor laying out.
        if (resultRange == null) {
            resultRange = new FieldResultRange(getDocument(), this);
        } else if (!needsRefresh && !getDocument().isUpdatingFields && !getDocument().isLayouting) {
            resultRange.getItems().clear();
        }
        if (!needsRefresh && !getDocument().isUpdatingFields && !getDocument().isLayouting) {
            collectResultObjects();
        }
        return resultRange;
    }

    private FieldMark end2;

    public void setEnd2(FieldMark value) {
        end2 = value;

    }

}
