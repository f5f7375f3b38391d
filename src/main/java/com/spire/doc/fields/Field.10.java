/*
 * Private helpers of a field class that extends a text range: they edit the document tree around a
 * field's marks and build the text a field shows. Range helpers gather the objects between two
 * text positions and then remove, split or move them between result spans. Separator helpers make
 * sure the field has a separator mark and record the formatting of the run after it. Result
 * helpers pass a value through number, date or picture handling before it is written back. The
 * reads of paragraph text clear abortRequested for the duration of getObjectText and then restore
 * its previous value.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.PageNumberStyle;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.FieldResult;
import com.spire.doc.packages.FieldHost;
import com.spire.doc.packages.ImageData;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.CharClassifier;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.NumberFormat;
import com.spire.doc.packages.ResultSpan;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.MathUtils;
import com.spire.doc.packages.LayoutContext;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;
import com.spire.ms.System.DateTime;

public class Field extends TextRange implements IField, FieldHost {
    /**
     * Stays null until getNestedFields first runs, which creates it.
     */
    private List<Field> nestedFields;
    /**
     * Set to false around getObjectText calls in indexOfTextInParagraph and prependParagraphText,
     * then put back to its earlier value.
     */
    private boolean abortRequested;
    /**
     * updateSeparator clears this after it inserts a new separator mark.
     */
    private boolean needsRefresh;
    /**
     * Null until updateSeparator finds a node after an existing separator; it then holds either a
     * copy of that node's format or a merge of the field's own format.
     */
    private CharacterFormat characterFormat2 = null;

    /**
     * Collects the objects between start and end with getRangeObjects and detaches each one. An
     * object is skipped when it no longer has an owner or is no longer among its owner's children,
     * as happens when an earlier step has already removed it. A paragraph child is removed through
     * its paragraph's item list. Any other object is removed from its owner's child list, and a
     * paragraph has all its items removed first.
     */
    private void removeItemsBetween(TextPosition start, TextPosition end, Body body) {
        List<DocumentObject> list = getRangeObjects(start, end, body, false, false, true);
        for (DocumentObject docObject : list) {
            if (docObject.getOwner() != null && docObject.getOwner().getChildObjects().indexOf(docObject) > -1) {
                if (docObject.getOwner() instanceof Paragraph) {
                    TypeCaster.cast(docObject.getOwner(), Paragraph.class).getItems().remove(docObject);
                } else {
                    if (docObject instanceof Paragraph) {
                        TypeCaster.cast(docObject, Paragraph.class).removeItemsFrom(0, true);
                    }
                    docObject.getOwner().getChildObjects().remove(docObject);
                }
            }
        }
        // The list is local, so clearing it only drops the references once the removal is done.
        list.clear();
    }

    /**
     * Finds the item index in the paragraph at which fieldText begins. It does this by adding up
     * the text of the items until the running length reaches the match offset. Example: items
     * "ab", "cd", "ef" and fieldText "cd" give offset 2, and "ab" already has length 2, so the
     * result is 1. With fieldText "d" the offset is 3, which falls inside "cd", so the result is
     * also 1. A null fieldText, no match, or a match at offset 0 all return 0.
     */
    private int indexOfTextInParagraph(DocumentObject ownerPara, String fieldText) {
        if (fieldText != null) {

            boolean flag = abortRequested;
            String text;
            abortRequested = false;
            text = getObjectText(ownerPara);
            abortRequested = flag;
            // The trailing carriage return of the paragraph text is dropped before the search, so
            // a match is never made against it.
            if (text.endsWith("\r")) {
                text = StringUtil.cutAt(text, text.length() - 1);
            }
            int res = text.indexOf(fieldText);

            if (res > 0) {
                String objectText2 = "";
                for (int i = 0; i < TypeCaster.cast(ownerPara, Paragraph.class).getItems().getCount(); i++) {
                    objectText2 = StringUtil.concat(objectText2, getObjectText2(TypeCaster.cast(ownerPara, Paragraph.class).getItems().get(i)));
                    if (res == objectText2.length()) {
                        return i + 1;
                    } else if (res < objectText2.length()) {
                        objectText2.substring(res);
                        return i;
                    }
                }
            }
        }
        return 0;
    }


    /**
     * Splits argument text into a list of tokens, which starts with one empty entry. A token grows
     * one character at a time while the code counts its digits and tracks how deeply parentheses
     * are nested. A token ends at a comma at depth zero or at the last character. That character
     * has already been appended, so the final token keeps it.
     */
    private List<String> splitArguments2(String fieldText) {
        final List<String> results = new List<String>();
        results.addItem("");
        String str1 = "";
        int depth = 0;
        int count = 0;
        int startIndex3 = 0;
        while (startIndex3 < fieldText.length()) {
            // a comma is not kept in a token that starts with a letter
            if (fieldText.charAt(startIndex3) != ',' || str1.length() <= 0
                    || !((str1.charAt(0) >= 'A' && str1.charAt(0) <= 'Z') || (str1.charAt(0) >= 'a' && str1.charAt(0) <= 'z'))) {
                str1 = str1 + fieldText.charAt(startIndex3);
            }
            // The digit count is compared with the token's length and normalized form when a token
            // is finished.
            if (fieldText.charAt(startIndex3) >= '0' && fieldText.charAt(startIndex3) <= '9') {
                ++count;
            }
            // Commas inside parentheses do not end a token, because a token ends only at depth
            // zero.
            if (fieldText.charAt(startIndex3) == '(') {
                ++depth;
            } else if (fieldText.charAt(startIndex3) == ')') {
                --depth;
            } else if ((fieldText.charAt(startIndex3) == ',' && depth == 0) || startIndex3 == fieldText.length() - 1) {
                // A finished token either becomes a new entry or is appended to the last entry,
                // depending on the last entry and the token's shape. An empty last entry always
                // takes the append branch, so it is filled in place.
                if (!"".equals(results.get_Item(results.size() - 1)) && (count != 3 || str1.contains("") || StringUtil.trim(str1).length() != 3) && str1.indexOf('.') != 3) {
                    if ("".equals(results.get_Item(results.size() - 1))) {
                        results.set_Item(results.size() - 1, str1);
                    } else {
                        results.addItem(str1);
                    }
                } else {
                    results.set_Item(results.size() - 1, StringUtil.concat(results.get_Item(results.size() - 1), str1));
                }
                final String str2 = StringUtil.normalize(StringUtil.removeChar(str1.replace("", ""), '-'));

                if (str2.length() != count || str1.contains("")) {
                    results.add("");
                }
                // Both the token buffer and its digit count reset for each token.
                str1 = "";
                count = 0;
            }
            ++startIndex3;
        }
        return results;
    }

    /**
     * Normalizes the part of the text that runs up to startIndex plus two. When that part begins
     * and ends with the marker, it is cut from just after the first marker and again at the last
     * marker.
     */
    private String extractQuotedText(String text, int startIndex) {
        String text2 = StringUtil.normalize(StringUtil.substring(text, 0, startIndex + 2));
        if (text2.startsWith("") && text2.endsWith("")) {
            int firstIndex = text2.indexOf("");
            if (firstIndex > -1) {
                firstIndex++;
                text2 = StringUtil.substring(text2, 0, firstIndex);
            }
            int lastIndex = text2.lastIndexOf("");
            if (lastIndex > -1) {
                text2 = StringUtil.cutAt(text2, lastIndex);
            }
        }
        return text2;
    }

    /**
     * Turns curly double quotes into straight ones, one character each, so the string keeps its
     * length. For example, “0.00” becomes "0.00".
     */
    private String normalizeQuotes(String fieldCode) {
        return fieldCode.replace('\u201c', '"').replace('\u201d', '"');
    }


    private List<Field> getNestedFields() {
        if (nestedFields == null) {
            nestedFields = new List<Field>();
        }
        return nestedFields;
    }

    /**
     * A null style is treated as Arabic. Any style not listed in the switch keeps the ARABIC
     * default.
     */
    private NumberFormat toNumberFormat(PageNumberStyle s) {
        NumberFormat f = NumberFormat.ARABIC;
        if (s == null) {
            s = PageNumberStyle.Arabic;
        }
        switch (s) {
            case Arabic:
                f = NumberFormat.ARABIC;
                break;
            case Letter_Lower:
                f = NumberFormat.LETTER_LOWER;
                break;
            case Letter_Upper:
                f = NumberFormat.LETTER_UPPER;
                break;
            case Roman_Lower:
                f = NumberFormat.ROMAN_LOWER;
                break;
            case Roman_Upper:
                f = NumberFormat.ROMAN_UPPER;
                break;
            case Number_In_Dash:
                f = NumberFormat.NUMBER_IN_DASH;
                break;
        }
        return f;
    }

    /**
     * With no separator, it creates one that is suppressed when the field is hidden. If the field
     * starts and ends in the same paragraph, the separator is inserted directly before the end
     * mark.
     */
    private void updateSeparator() {
        if (getSeparator() == null) {
            FieldMark separator = new FieldMark(getDocument(), FieldMarkType.Field_Separator);
            separator.setSuppressed(isHidden());
            if (getOwnerParagraph() == getEnd().getOwnerParagraph()) {
                getOwnerParagraph().getItems().insert(getEnd().indexInOwner(), separator);
            } else {
                // The start and end lie in different paragraphs. The end's paragraph is cloned to
                // keep its paragraph formatting, emptied, and inserted just before that paragraph.
                // Each pass then moves the current first item into the clone until the end mark is
                // first, with n as the upper bound. Finally the separator is appended to the
                // clone.
                Paragraph para = TypeCaster.cast(getEnd().getOwnerParagraph().deepClone(), Paragraph.class);
                para.clearItems();
                int index = getEnd().getOwnerParagraph().indexInOwner();
                getEnd().getOwnerParagraph().ownerTextBody().getRegions().insert(index, para);
                int n = getEnd().getOwnerParagraph().getItems().getCount();
                for (int i = 0; i < n; i++) {
                    if (getEnd() == getEnd().getOwnerParagraph().getItems().get(0)) {
                        break;
                    }
                    para.getItems().add(getEnd().getOwnerParagraph().getItems().get(0));
                }
                para.getItems().add(separator);
            }
            // From here on the field's end reference points at the new separator.
            setEnd2(separator);
            needsRefresh = false;
        } else {
            // The separator already exists, so only the format of the node right after it is
            // recorded. Depending on the field code and type, that format is either copied from
            // the node or merged from this field's own format.
            if (getSeparator().getNextSibling() != null) {
                characterFormat2 = new CharacterFormat(getDocument());
                if (getFieldCode().toLowerCase().contains(LiteralConstants.lookup("")) ||
                        getType() == FieldType.Field_Unknown) {
                    characterFormat2.copyFrom(TypeCaster.cast(getSeparator().getNextSibling(), ParagraphBase.class).getCharacterFormat());
                } else {
                    characterFormat2.mergeFrom(getCharacterFormat());
                }
            }
        }
    }

    /**
     * Moves trailing content from each span into the span after it, for every adjacent pair, so
     * the last span only receives content. Going back from the end of a span, each run that is
     * neither a paragraph nor an IfField is cloned, trimmed to the span and suppressed. It is then
     * prepended to the next span, inside that span's first paragraph if it has one. Example: nodes
     * [r1, r2, P, r3] send r3 onward and are cut to [r1, r2, P] at P. P is then replaced by a
     * clone holding r1 and r2 at its front, leaving [P'].
     */
    private void moveContentBetweenResults(List<ResultSpan> spans) {
        List<DocumentObject> toDelete = new List<DocumentObject>();
        for (int i = 0; i < spans.size() - 1; i++) {
            List<DocumentObject> currentNodes = spans.get_Item(i).nodes;
            List<DocumentObject> nextNodes = spans.get_Item(i + 1).nodes;
            int j1 = currentNodes.size() - 1;
            while (j1 >= 0) {
                if (currentNodes.get_Item(j1) instanceof Paragraph || currentNodes.get_Item(j1) instanceof IfField) {
                    // The walk stops at the last paragraph or IfField, and nodes after it are
                    // dropped because their clones now live in the next span.
                    currentNodes.removeRange(j1 + 1, currentNodes.size() - j1 - 1);
                    break;
                } else {
                    DocumentObject child = currentNodes.get_Item(j1).deepClone();
                    trimTextToRange(child, spans.get_Item(i));
                    TypeCaster.cast(child, ParagraphBase.class).setSuppressed(true);
                    if (nextNodes.size() > 0 && nextNodes.get_Item(0) instanceof Paragraph) {
                        TypeCaster.cast(nextNodes.get_Item(0), Paragraph.class).getItems().insert(0, child);
                    } else {
                        nextNodes.insertItem(0, child);
                    }
                    // The walk reached the first node without finding a paragraph or IfField, so
                    // every node has been moved and the span is emptied.
                    if (j1 == 0) {
                        currentNodes.removeRange(0, currentNodes.size());
                    }
                }
                j1--;
            }
            if (containsParagraph(currentNodes)) {
                for (int j = 0; j < currentNodes.size(); j++) {
                    if (currentNodes.get_Item(j) instanceof Paragraph) {
                        Paragraph para = TypeCaster.cast(currentNodes.get_Item(j).deepClone(), Paragraph.class);
                        // Inserting at index 0 while k counts down keeps the cloned runs in their
                        // original order.
                        for (int k = j - 1; k >= 0; k--) {
                            para.getItems().insert(0, (DocumentObject) currentNodes.get_Item(k).deepClone());
                        }
                        currentNodes.set_Item(j, para);
                        currentNodes.removeRange(0, j);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Looks up the lower-cased specifier in fieldKeywordIndex. Positions 25 to 36 map to number
     * formats, and anything else gives Default.
     */
    private NumberFormat parseNumberFormat(String formatSpecifier) {
        int index = fieldKeywordIndex.indexOf(formatSpecifier.toLowerCase());
        switch (index) {
            case 25:
                return NumberFormat.ARABIC;
            case 26:
                return NumberFormat.NUMBER_IN_DASH;
            case 27:
                // Case is lost in the lookup, so the first character of the original specifier
                // decides between the lower and upper variants.
                if (formatSpecifier.charAt(0) == 'r')
                    return NumberFormat.ROMAN_LOWER;
                else
                    return NumberFormat.ROMAN_UPPER;
            case 28:
                if (formatSpecifier.charAt(0) == 'a')
                    return NumberFormat.LETTER_LOWER;
                else
                    return NumberFormat.LETTER_UPPER;
            case 29:
                return NumberFormat.CARDINAL_TEXT;
            case 30:
                return NumberFormat.DOLLAR_TEXT;
            case 31:
                return NumberFormat.HEX;
            case 32:
                return NumberFormat.ORDINAL_TEXT;
            case 33:
                return NumberFormat.ORDINAL;
            case 34:
                return NumberFormat.SYMBOL;
            case 35:
                return NumberFormat.CUSTOM_NUM;
            case 36:
                return NumberFormat.ARABIC_FULL_WIDTH;
        }
        return NumberFormat.Default;
    }

    /**
     * Starts from prepareValue and changes it only when the formatting string is not blank. The
     * first marker sends the quoted part of the format to applyNumericFormat. The second marker
     * applies formatDate, but only when the raw value, not the prepared one, parses as a DateTime.
     * Otherwise the prepared value is returned unchanged.
     */
    private String formatResult(String value) {
        String result = prepareValue(value);
        DateTime dateTime = null;
        if (!StringUtil.isEmpty(StringUtil.normalize(getFormattingString()))) {
            String formatStr = getFormattingString();
            if (formatStr.contains(TextConstants.lookup(""))) {
                // The index is taken before the quotes are normalized. normalizeQuotes keeps the
                // length, so the index still holds afterwards.
                int quoteStart = formatStr.indexOf(LiteralConstants.lookup(""));
                formatStr = normalizeQuotes(formatStr);
                String text = extractQuotedText(formatStr, quoteStart);
                result = applyNumericFormat(result, text);
            } else if (formatStr.contains(TextConstants.lookup(""))) {
                boolean isDate = false;
                DateTime[] tempVar = {null};
                isDate = (DateTime.tryParse(value, tempVar));
                dateTime = tempVar[0];
                if (isDate) {
                    formatStr = normalizeQuotes(formatStr);
                    result = formatDate(dateTime, formatStr);
                }
            }
        }
        return result;
    }


    /**
     * Resolves an image from the evaluated formula and does nothing if none is found. The
     * insertion point is the separator's index when the field has a separator. Otherwise it comes
     * from scanning the result marks with a stack: separators are pushed, and each end mark pops
     * its separator. When the popped separator belongs to this field's own end, it becomes both
     * the position and the new end.
     */
    private void replaceWithPicture() {
        ImageData imageData = resolvePicture(parseFieldName(evaluateFormula()));
        if (imageData != null) {
            DocPicture picture = new DocPicture(getDocument());
            picture.setSource(imageData);
            Stack stack = new Stack();
            FieldResult result = getResult();
            int position = -1;
            if (getSeparator() != null) {
                position = getOwner().getChildObjects().indexOf(getSeparator());
            } else {
                for (int i = 0; i < result.getCount(); i++) {
                    if (result.getItems().get_Item(i) instanceof FieldMark) {
                        FieldMark cast = TypeCaster.cast(result.getItems().get_Item(i), FieldMark.class);
                        if (cast.getType() == FieldMarkType.Field_End && cast == getEnd()) {
                            FieldMark mark = TypeCaster.cast(stack.pop(), FieldMark.class);
                            position = getFieldChildren().indexOf(mark);
                            setEnd2(mark);
                        } else if (cast.getType() == FieldMarkType.Field_End) {
                            stack.pop();
                        }
                        if (cast.getType() == FieldMarkType.Field_Separator) {
                            stack.push(cast);
                        }
                    }
                }
            }
            // Children between the position and the end mark are removed from the highest index
            // down, so the lower indices stay valid. The picture then takes the freed slot right
            // after the position.
            for (int i = getOwner().getChildObjects().indexOf(getEnd()) - 1; i > position; i--) {
                getOwner().getChildObjects().removeAt(i);
            }
            getOwner().getChildObjects().insert(position + 1, picture);
        }
    }


    // Converts a column name such as "AB" into a zero-based column index.
    private int toColumnIndex(String columnID) {
        // Reads the name as a base-26 number with A as 1. For "AB" that is 1×26 + 2×1 = 28, minus
        // one gives 27, and "A" gives 0. Characters outside A to Z give values out of that scheme.
        double num = 0.0D;
        columnID = columnID.toUpperCase();
        for (int current = 0; current < columnID.length(); ++current) {
            num += MathUtils.round((columnID.charAt(current) - 65 + 1) * Math.pow(26.0D, (columnID.length() - current - 1)));
        }
        return (int) num - 1;
    }

    /**
     * curText is a one-element array that acts as an in-out string. The paragraph's text is put in
     * front of it, and trailing carriage returns are removed if asked.
     */
    private void prependParagraphText(Paragraph p, boolean trimTailingCR, String[] curText) {
        boolean abi = abortRequested;
        abortRequested = false;
        String runText = getObjectText(p);
        abortRequested = abi;
        curText[0] = runText + curText[0];
        if (trimTailingCR) {
            curText[0] = StringUtil.removeTrailing(curText[0], '\r');
        }
    }


    /**
     * Takes the text of the true branch, or of the first run of the false branch, according to
     * span.condition, then normalizes it and wraps it in double quotes. insertIfPos is a
     * one-element array, and it moves forward after each insertion into insertIfPara.
     */
    private void insertIfResult(ResultSpan span, Paragraph insertIfPara, int[] insertIfPos, boolean suppressed, Body body) {
        String text = null;
        TextRange range = new TextRange(document);
        range.setSuppressed(suppressed);
        if (span.condition) {
            text = TypeCaster.cast(span.ifObject, IfField.class).getTrueBranch().text;
        } else {
            text = TypeCaster.cast(span.ifObject, IfField.class).getFalseBranch().getFirstRun().text;
        }
        // The anchor's level equals its nesting level, so the whole text goes in as one range at
        // the current position.
        if (span.anchor.getLevel().getIndex() == span.anchor.getNestingLevel().getIndex()) {
            range.setText(text);
            range.setText(StringUtil.wrapQuote(StringUtil.normalize(range.getText()), '"'));
            insertIfPara.getItems().insert(insertIfPos[0], range);
            range.attachTo(insertIfPara);
            insertIfPos[0]++;
        } else if (span.anchor.getNestingLevel().getIndex() - span.anchor.getLevel().getIndex() == 1) {
            String[] results = splitResultText(span, text);
            range.setText(results[0]);
            range.setText(StringUtil.wrapQuote(StringUtil.normalize(range.getText()), '"'));
            insertIfPara.getItems().insert(insertIfPos[0], range);
            insertIfPos[0]++;
            Paragraph newPara = TypeCaster.cast(
                    body.getChildObjects().get(positionOf(span.ifObject.getEnd()).getIndex()), Paragraph.class);
            int idx = newPara.getChildObjects().indexOf(span.ifObject.getEnd());
            range = new TextRange(document);
            range.setSuppressed(suppressed);
            range.setText(results[1]);
            range.setText(StringUtil.wrapQuote(StringUtil.normalize(range.getText()), '"'));
            newPara.getItems().insert(idx, range);
        }
    }

    /**
     * Gets the field text. For an unlocked field with no formatting string, text of four or more
     * characters is cut to its first three. Text shorter than three is left-padded with '0'
     * whether or not there is a format. For example, "7" becomes "007" and "12345" becomes "123".
     */
    private PageDimensions buildFieldResult(Field field, LayoutContext ctx) {
        PageDimensions dim = new PageDimensions();
        String text = collectFieldText(field);
        if (!field.isLocked()) {
            String formatString = field.getFormattingString();
            if (text.length() >= 4 && (formatString == null || formatString.trim().equals(""))) {
                text = text.substring(0, 3);
            } else if (text.length() < 3) {
                text = StringUtil.padLeft(text, 3, '0');
            }
        }
        field.setText(text);
        CharacterFormat formatFormat = this.getResultCharacterFormat();
        // Moves forward through the siblings to the first text range, stopping early when the next
        // sibling is an end mark. If a text range is found, its format is merged into the result
        // format before ctx.createResult builds the returned dimensions.
        IDocumentObject nextChild = this.getNextSibling();
        while (nextChild != null
                && !(nextChild.getNextSibling() instanceof FieldMark && TypeCaster.cast(nextChild.getNextSibling(), FieldMark.class).getType() == FieldMarkType.Field_End))
            if (nextChild.getDocumentObjectType() == DocumentObjectType.Text_Range)
                break;
            else
                nextChild = nextChild.getNextSibling();
        if (nextChild instanceof TextRange)
            formatFormat.mergeFrom(TypeCaster.cast(nextChild, TextRange.class).getCharacterFormat());
        dim = ctx.createResult(this, text);
        return dim;
    }

    /**
     * Appends one of two fixed suffixes, chosen by a check on the DateTime's string form.
     */
    private String formatDateResult(String text, DateTime dateTime) {
        if (dateTime.toString().contains("")) {
            text = StringUtil.concat(text, "");
        } else {
            text = StringUtil.concat(text, "");
        }
        return text;
    }

    /**
     * Changes the result only when it parses as a double. A value flagged by the leading marker is
     * negated before formatting and gets a prefix added at the end. A trailing '%' is removed from
     * the format before NumberUtils.formatNumber runs.
     */
    private String applyNumericFormat(String result, String formatString) {
        if (formatString.contains(LiteralConstants.lookup(""))) {
            formatString = StringUtil.normalize(formatString.replace(TextConstants.lookup(""), ""));
        }
        boolean isPercentage = StringUtil.normalize(result).startsWith("");
        double numericValue = 0.0;
        boolean isNumeric = false;

        double[] tempVar = {numericValue};
        isNumeric = NumberUtils.tryParseDouble(result, tempVar);
        numericValue = tempVar[0];

        if (isNumeric) {
            String dollarSign = "";
            result = NumberUtils.formatNumber(isPercentage ? -numericValue : numericValue, StringUtil.removeTrailing(formatString, '%').replace("", dollarSign));
            int indexOfDecimal = formatString.length();
            if (formatString.contains("")) {
                indexOfDecimal = formatString.indexOf("");
            }
            // The scan for leading filler starts at the first zero placeholder, one place later
            // when the result starts with '(', and ends at the decimal marker or at the end of the
            // result. It stops at the first nonzero digit.
            int indexOfZero = formatString.indexOf("");
            if (result.startsWith(Character.toString('('))) {
                indexOfZero++;
            }
            if (indexOfZero < 0) {
                indexOfZero = 0;
            }
            int len = Math.min(indexOfDecimal, result.length());
            for (int i = indexOfZero; i < len; i++) {
                if (CharClassifier.isNumericChar(result.charAt(i)) && result.charAt(i) != '0') {
                    break;
                }
                // Where the format has no '0', a zero in the result is swapped for a space. Any
                // other character is removed from both strings, and len and i step back so the
                // next character is not skipped.
                if (formatString.charAt(i) != '0') {
                    if (result.charAt(i) == '0') {
                        result = StringUtil.insertAt(StringUtil.substring(result, i, 1), i, " ");
                    } else {
                        result = StringUtil.substring(result, i, 1);
                        formatString = StringUtil.substring(formatString, i, 1);
                        len--;
                        i--;
                    }
                }
            }
            if (formatString.contains("")) {
                result = StringUtil.concat(result, "");
            }
        }
        if (isPercentage) {
            result = "" + result;
        }
        return result;
    }

    /**
     * Moves every item from the position's offset to the end of p into a new paragraph inserted
     * right after p. When nothing follows the offset, no paragraph is created.
     */
    private void splitParagraphAt(Paragraph p, Body body, TextPosition position) {
        int start = position.getOffset();
        List<DocumentObject> items = new List<DocumentObject>();
        for (int i = start; i < p.getItems().getCount(); i++) {
            items.add(p.getItems().get(i));
        }
        int delta = 0;
        if (items.size() > 0) {
            // The document's pending stack size is recorded before and after the move. Any entries
            // pushed during the move are then popped, so the stack ends at its earlier size.
            // Without a document the difference is 0.
            int pushCount = getDocument() != null ? getDocument().getPendingStack().size() : 0;
            int index = p.indexInOwner();
            Paragraph newPara = new Paragraph(getDocument());
            body.getChildObjects().insert(index + 1, newPara);
            for (DocumentObject item : items) {
                newPara.getChildObjects().add(item);
            }
            int pushCountNew = getDocument() != null ? getDocument().getPendingStack().size() : 0;
            delta = pushCountNew - pushCount;
            for (int j = 0; j < delta; j++) {
                getDocument().getPendingStack().pop();
            }
        }
        items.clear();
    }

}
