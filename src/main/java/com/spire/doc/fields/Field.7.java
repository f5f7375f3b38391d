/*
 * Helpers for a Word field that update its result in place inside the owning paragraph. They find
 * the separator mark after the field and write text there, resolve SET fields and
 * document-variable lookups, and append month text. They also track nested fields with a stack,
 * clone tables and multi-region field results, and gather text from tables. Several methods use
 * one-element arrays as in/out slots. Shared state includes pendingObjects, which collects cloned
 * result regions, and characterFormat2, a one-shot format that the next created result range
 * consumes.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.Bookmark;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Table;
import com.spire.doc.TableRow;
import com.spire.doc.VariableCollection;
import com.spire.doc.collections.BodyRegionCollection;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.TextFormat;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.FieldOwner;
import com.spire.doc.packages.FieldSpan;
import com.spire.doc.packages.IntegerUtils;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.MonthNames;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.StringAppender;
import com.spire.doc.packages.StringConverter;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;
import com.spire.ms.System.DateTime;
import java.util.Iterator;

/**
 * A field is itself a text range in its paragraph; its separator and end marks are separate
 * FieldMark items that processResultItem assigns to it as they are met.
 */
public class Field extends TextRange implements IField, FieldOwner {
    /**
     * When set, getTableText stops after the current region and returns the text gathered so far.
     */
    private boolean abortRequested;
    /**
     * While true, getTableText skips the text it otherwise appends after each cell and each row.
     */
    private boolean inNestedResult;
    /**
     * updateWithFlag2 overrides this for the length of one update() call and then puts the
     * previous value back.
     */
    public boolean forceUpdate = false;
    /**
     * Filled by cloneFieldResult2 with clones of a field's result regions, except the clone it
     * returns.
     */
    private List<DocumentObject> pendingObjects = new List<DocumentObject>();

    /**
     * Used once by createResultRange and then reset to null; after that, ranges fall back to the
     * field's own format.
     */
    private CharacterFormat characterFormat2 = null;

    // Writes the text into the text range that follows the field separator, creating that range if needed
    private void setTextAfterSeparator(String text) {
        // The search starts at the field's own index, so the first separator at or after the field
        // is the one used.
        Paragraph ownerParagraph = getOwnerParagraph();
        int i = getIndexInOwner();
        DocumentObject object;
        while (true) {
            // If no separator follows, object stays null and i resets to 0, so nothing is written.
            if (i >= ownerParagraph.getItems().getCount()) {
                object = null;
                i = 0;
                break;
            }
            if (!(ownerParagraph.getItems().get(i) instanceof FieldMark) || TypeCaster.cast(ownerParagraph.getItems()
                    .get(i), FieldMark.class).getType() != FieldMarkType.Field_Separator) {
                i++;
                continue;
            }
            if (ownerParagraph.getItems().get(i).getNextSibling() == null) {
                // The separator ends its paragraph: take the format of the first text range in the following paragraphs
                int paragraphIndex = getOwnerParagraph().getIndexInOwner();
                // Starts as a copy of this field's format, so that format is kept if no text range
                // is found before an end mark.
                CharacterFormat format = new CharacterFormat(document);
                format.copyFrom(getCharacterFormat());
                Body body = getOwnerParagraph().ownerTextBody();
                int found = 0;
                while (paragraphIndex < body.getRegions().getCount()) {
                    BodyRegionCollection collection = body.getRegions();
                    // The index is advanced before the lookup, so scanning begins with the
                    // paragraph after the owner.
                    paragraphIndex++;
                    Paragraph paragraph = TypeCaster.cast(collection.get(paragraphIndex), Paragraph.class);
                    int itemIndex;
                    // Items are scanned until the first field end mark; the first text range met
                    // supplies the format.
                    for (itemIndex = 0; paragraph.getItems().getCount() > itemIndex
                            && (!(paragraph.getItems().get(itemIndex) instanceof FieldMark)
                            || TypeCaster.cast(paragraph.getItems().get(itemIndex), FieldMark.class).getType()
                            != FieldMarkType.Field_End); itemIndex++) {
                        if (paragraph.getItems().get(itemIndex) instanceof TextRange) {
                            format.copyFrom(paragraph.getItems().get(itemIndex).getCharacterFormat());
                            found = 1;
                            break;
                        }
                    }
                    // The scan stops at the first paragraph that either yielded a format or
                    // reached a field end mark.
                    if (found != 0 || paragraph.getItems().get(itemIndex) instanceof FieldMark
                            && TypeCaster.cast(paragraph.getItems().get(itemIndex), FieldMark.class).getType()
                            == FieldMarkType.Field_End) {
                        break;
                    }
                }
                DocumentObjectCollection items = ownerParagraph.getItems();
                int insertIndex = i + 1;
                // The empty range goes right after the separator, so it becomes the separator's
                // next sibling.
                items.insert(insertIndex, new TextRange(document));
                ownerParagraph.getItems().get(insertIndex).getCharacterFormat().copyFrom(format);
                object = ownerParagraph.getItems().get(insertIndex);
                break;
            }
            // An existing text range directly after the separator is reused instead of inserting a
            // new one.
            if (ownerParagraph.getItems().get(i).getNextSibling() instanceof TextRange) {
                object = ownerParagraph.getItems().get(i + 1);
            } else {
                DocumentObjectCollection items = ownerParagraph.getItems();
                int insertIndex = i + 1;
                items.insert(insertIndex, new TextRange(document));
                ownerParagraph.getItems().get(insertIndex).getCharacterFormat().copyFrom(getCharacterFormat());
                object = ownerParagraph.getItems().get(insertIndex);
            }
            break;
        }
        // removeResultItemsFrom is called with the index just after the separator only when the
        // chosen range is not directly followed by the end mark; a single range already next to
        // the end mark is left alone.
        if (object != null && object instanceof TextRange && (object.getNextSibling() == null
                || !(object.getNextSibling() instanceof FieldMark)
                || TypeCaster.cast(object.getNextSibling(), FieldMark.class).getType() != FieldMarkType.Field_End)) {
            removeResultItemsFrom(i + 1);
        }
        if (object instanceof TextRange) {
            TypeCaster.cast(object, TextRange.class).setText(text);
        }
    }

    // Returns 1 when the token parses as a number, otherwise 0
    private double evaluateNumeric2(String token) {
        double[] parsed = {0.0};
        // tryParseDouble writes into parsed[0], but only its success flag decides the result, so
        // "12.5" gives 1.0 and "abc" gives 0.0.
        boolean isNumber = NumberUtils.tryParseDouble(token, parsed);
        double value = parsed[0];
        if (isNumber) {
            return 1.0;
        }
        return 0.0;
    }

    /**
     * Tries the operators in list order and takes the first one the expression starts with, so a
     * longer operator must come before its prefix in op. With op ["<=", "<"], expression "<= 5"
     * and text "", text becomes "<=" and expression becomes "5". Both arrays are in/out slots.
     */
    private boolean consumeOperatorPrefix(List<String> op, String[] expression, String[] text) {
        for (int i = 0; i < op.size(); i++) {
            if (expression[0].startsWith(op.get_Item(i))) {
                text[0] = StringUtil.concat(text[0], op.get_Item(i));
                expression[0] = StringUtil.trim(expression[0].substring(expression[0].indexOf(op.get_Item(i))
                        + op.get_Item(i).length()));
                return true;
            }
        }
        return false;
    }

    // Tracks nested fields while walking result items, assigning separators and ends to the current field
    private void processResultItem(ParagraphBase item, Field[] current, Stack<Field> stack, FieldSpan span) {
        // current[0] persists across calls, so each separator or end mark is given to whichever
        // field it holds at that moment.
        if (item instanceof Field) {
            current[0] = TypeCaster.cast(item, Field.class);
            stack.push(TypeCaster.cast(item, Field.class));
        }
        if (current[0] instanceof Field && item instanceof FieldMark
                && TypeCaster.cast(item, FieldMark.class).getType() == FieldMarkType.Field_Separator) {
            current[0].setSeparator(TypeCaster.cast(item, FieldMark.class));
        }
        if (current[0] instanceof Field && item instanceof FieldMark
                && TypeCaster.cast(item, FieldMark.class).getType() == FieldMarkType.Field_End) {
            current[0].setEnd(TypeCaster.cast(item, FieldMark.class));
            // On an end mark, current[0] becomes the popped field if the stack is non-empty, and
            // the item is not treated as text.
            if (stack.size() > 0) {
                current[0] = stack.pop();
                return;
            }
        } else if (item instanceof TextRange) {
            collectTextRange(item, span);
        }
    }

    /**
     * A null paragraph counts as having no field items.
     */
    private boolean paragraphContainsFieldItems(Paragraph paragraph) {
        if (paragraph == null) {
            return false;
        }
        return containsFieldItems(paragraph.getItems());
    }

    /**
     * The variable name is the field value with every double quote removed; the value found is
     * formatted and written as the result.
     */
    private void updateFromVariable() {
        String quote = Character.toString('"');
        VariableCollection variables = document.getVariables();
        String value = getValue();
        String result = "";
        String variableValue = variables.get(value.replace(quote, ""));
        // A missing variable gives an empty result when the document updates fields, but null, so
        // nothing is written, when it does not.
        if (variableValue != null || !document.isUpdateFields()) {
            result = variableValue;
        }
        if (result != null) {
            // Switches are processed only when a formatting string exists; otherwise the raw value
            // is written unchanged.
            if (!StringUtil.isEmpty(getFormattingString())) {
                String format = StringUtil.trim(getFormattingString()).toString();
                // The two alternative markers are checked in turn, and only the first one present
                // cuts the format at its position.
                if (format.contains(LiteralConstants.decode(""))) {
                    format = StringUtil.trim(StringUtil.removeFrom(format,
                            format.indexOf(TextConstants.decode(""))));
                } else if (format.contains(LiteralConstants.decode(""))) {
                    format = StringUtil.trim(StringUtil.removeFrom(format,
                            format.indexOf(TextConstants.decode(""))));
                }
                if (!StringUtil.isEmpty(format)) {
                    if (format.contains(LiteralConstants.decode(""))) {
                        format = StringUtil.trim(stripSwitch(format, format.indexOf(TextConstants.decode(""))));
                    } else if (format.contains(LiteralConstants.decode(""))) {
                        format = StringUtil.trim(stripSwitch(format, format.indexOf(TextConstants.decode(""))));
                    }
                }
                if (!StringUtil.isEmpty(format)) {
                    result = applyFormatting(result, format);
                }
                // applyTextFormat runs only inside this branch, so a text format without a
                // formatting string is not applied here.
                if (getTextFormat() != TextFormat.None) {
                    applyTextFormat();
                }
            }
            setResultText(result);
        }
    }

    // Appends the month of the date to the text in the style selected by the given kind
    private String appendMonth(String text, DateTime time, int kind) {
        // kind selects the style: 1 gives the plain number, 2 handles months below 10 separately,
        // 3 gives the first three letters of the English name, 4 uses the locale's month list when
        // available, and any other value gives the full name from MonthNames.
        String monthText;
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        monthText = StringConverter.toText(MonthNames.fromNumber(time.getMonth()));
                    } else {
                        int month = IntegerUtils.toInt(Integer.toString(time.getMonth()));
                        String[] monthNames = getMonthNames(getCharacterFormat().getLocaleIdASCII());
                        if (monthNames != null) {
                            // Months are 1-based, so month 3 reads monthNames[2]; an index past
                            // the list falls back to MonthNames.
                            int index = month - 1;
                            if (index < monthNames.length) {
                                monthText = monthNames[index];
                            } else {
                                monthText = StringConverter.toText(MonthNames.fromNumber(month));
                            }
                        } else {
                            monthText = StringConverter.toText(MonthNames.fromNumber(month));
                        }
                    }
                } else {
                    monthText = StringConverter.toText(MonthNames.fromNumber(time.getMonth())).substring(0, 3);
                }
            } else {
                monthText = IntegerUtils.parseInt(Integer.toString(time.getMonth())) < 10
                        ? new StringBuilder().insert(0, "").append(Integer.toString(time.getMonth())).toString()
                        : Integer.toString(time.getMonth());
            }
        } else {
            monthText = Integer.toString(time.getMonth());
        }
        return StringUtil.concat(text, monthText);
    }

    // Removes every ASK field together with the items up to its end mark
    private void removeAskFields(List list) {
        if (list == null) {
            return;
        }
        if (list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DocumentObject object = (DocumentObject) list.get_Item(i);
            if (object instanceof Field && TypeCaster.cast(object, Field.class).getType() == FieldType.Field_Ask) {
                int indexOf = list.indexOf(TypeCaster.cast(object, Field.class).getEnd());
                // An ASK field whose end is absent (index -1) or does not come after it is kept.
                if (indexOf > 0 && indexOf > i) {
                    for (; indexOf >= i; indexOf--) {
                        list.removeAt(indexOf);
                    }
                    // Stepping back lets the loop revisit index i. For example, [A, ask, x, end,
                    // B] at i=1 removes indices 3, 2 and 1, leaving [A, B]; i drops to 0, so B at
                    // index 1 is checked next.
                    i--;
                }
            }
        }
    }

    /**
     * positions is an out slot set to (-1,-1); work proceeds only if at least one span is found
     * and an end position was filled in.
     */
    private void processIfFieldMark(FieldMark mark, Body body, FieldSpan span) {
        TextPosition markPosition = getMarkPosition(mark);
        TextPosition[] positions = {new TextPosition(-1, -1)};
        List<FieldSpan> list = findFieldSpans(markPosition.getIndex(), mark.getOwnerParagraph(), positions);
        TextPosition endPosition = positions[0];
        if (list.size() > 0 && endPosition.getOffset() != -1) {
            span.items = filterResultItems(span.items);
            span.markPosition = markPosition;
            // A span on another offset restarts at the mark's offset with index 0, while one on
            // the same offset moves its index forward by one.
            if (span.itemPosition.getOffset() != markPosition.getOffset()) {
                span.itemPosition = new TextPosition(markPosition.getOffset(), 0);
            } else {
                TextPosition itemPosition = span.itemPosition;
                itemPosition.setIndex(itemPosition.getIndex() + 1);
            }
            // The span goes to the front of the list unless its first item is its own field.
            if (span.items.get_Item(0) != span.field) {
                list.insertItem(0, span);
            }
            // Spans are prepared and merged before IF results are inserted at the end position.
            prepareSpans(body, list);
            mergeSpans(list);
            insertIfResults(list, body, endPosition, true);
        }
    }

    /**
     * The clone is indexed by the source's row and cell counts, so each source cell is paired with
     * the clone cell at the same row and column.
     */
    private DocumentObject cloneTable(DocumentObject object) {
        DocumentObject clone = object.deepClone();
        Table clonedTable = TypeCaster.cast(clone, Table.class);
        Table sourceTable = TypeCaster.cast(object, Table.class);
        for (int i = 0; i < sourceTable.getRows().getCount(); i++) {
            for (int j = 0; j < sourceTable.getRows().get(i).getCells().getCount(); j++) {
                copyCellContent(sourceTable.getRows().get(i).getCells().get(j),
                        clonedTable.getRows().get(i).getCells().get(j));
            }
        }
        return clone;
    }

    // Handles a SET field: stores the value in the named bookmark, or in a document variable
    private void updateSetField() {
        String code = StringUtil.trim(getFieldCode());
        if (code.contains(LiteralConstants.decode(""))) {
            code = code.replace(TextConstants.decode(""), StringUtil.DEFAULT_SEPARATOR);
        } else if (code.contains(LiteralConstants.decode(""))) {
            code = code.replace(TextConstants.decode(""), StringUtil.DEFAULT_SEPARATOR);
        }
        int i = 1;
        String[] words = StringUtil.split(code, new char[]{}, (short) 1);
        StringBuilder builder = new StringBuilder();
        String name;
        // With a leading SET keyword in any case, the second word is the name; otherwise the first
        // word is. Words [SET, total, 10, 20] give the name total and the text "10 20".
        if (words.length > 1 && "set".equals(words[0].toLowerCase())) {
            name = words[1];
            int j = 2;
            int length = words.length;
            // The remaining words are joined with single spaces and no trailing space.
            while (j < length) {
                StringAppender.append(builder, words[j]);
                if (++j < length) {
                    StringAppender.append(builder, " ");
                }
            }
        } else {
            name = words[0];
            int length = words.length;
            while (i < length) {
                StringAppender.append(builder, words[i]);
                if (++i < length) {
                    StringAppender.append(builder, " ");
                }
            }
        }
        String text = builder.toString();
        // An empty value leaves both bookmarks and variables untouched.
        if (!StringUtil.isEmpty(text)) {
            Bookmark bookmark = getDocument().getBookmarks().findByName(name);
            // A bookmark with that name takes priority; a document variable is set only when no
            // such bookmark exists.
            if (bookmark != null) {
                setBookmarkText(text, bookmark);
                return;
            }
            setDocumentVariable(text, name);
        }
    }

    private TextRange createResultRange(String text) {
        TextRange range = new TextRange(getDocument());
        // The new range takes this field's owner reference before its format and text are set.
        range.setOwnerReference(getOwnerReference());
        // characterFormat2 applies once and is cleared, so the next range reverts to the field's
        // own format.
        if (characterFormat2 != null) {
            range.getCharacterFormat().copyFrom(characterFormat2);
            range.getCharacterFormat().mergeFrom(characterFormat2);
            characterFormat2 = null;
        } else {
            range.getCharacterFormat().copyFrom(getCharacterFormat());
            range.getCharacterFormat().mergeFrom(getCharacterFormat());
        }
        range.setText(text);
        return range;
    }

    private String getFieldResultText(Field field) {
        // Each result region is cast to ParagraphBase; only text ranges add text, in region order,
        // and an empty result gives "".
        Iterator iterator = field.getResult().getRegions().iterator();
        String text = "";
        while (iterator.hasNext()) {
            ParagraphBase item = (ParagraphBase) iterator.next();
            if (item instanceof TextRange) {
                text = StringUtil.concat(text, TypeCaster.cast(item, TextRange.class).getText());
            }
        }
        return text;
    }

    private void clearLocked2() {
        setUpdating(false);
    }

    /**
     * The restore is not in a finally block, so an exception from update() leaves forceUpdate set
     * to force.
     */
    private void updateWithFlag2(boolean force) {
        boolean oriForceFlag = this.forceUpdate;
        this.forceUpdate = force;
        update();
        this.forceUpdate = oriForceFlag;
    }

    private TextRange createIfResultRange(FieldSpan range) {
        TextRange rangeItem = new TextRange(document);
        rangeItem.applyCharacterFormat(range.field.getCharacterFormat());
        String text;
        // The text comes from the IF field's true or false result, depending on conditionTrue.
        if (range.conditionTrue) {
            text = TypeCaster.cast(range.field, IfField.class).trueResult().text;
        } else {
            text = TypeCaster.cast(range.field, IfField.class).falseResult().getBody().text;
        }
        // When level and nesting level share an offset, the whole result text is quoted.
        if (range.range.getLevel().getOffset() == range.range.getNestingLevel().getOffset()) {
            rangeItem.setText(wrapInQuotes(text));
            return rangeItem;
        }
        // This test is the complement of the one above, so when the offsets differ only the first
        // part from splitResultText is quoted.
        if (range.range.getNestingLevel().getOffset() - range.range.getLevel().getOffset() != 0) {
            rangeItem.setText(wrapInQuotes(splitResultText(range, text)[0]));
        }
        return rangeItem;
    }

    private boolean containsSpecialToken(String text) {
        List<String> specialSymbols = new List<String>();
        specialSymbols.addRange(new String[] {
            "", "", "", "", "", "", "", "", LiteralConstants.decode(""), "", TextConstants.decode(""), ""
        });
        // Symbols are checked in list order, and the first one found anywhere in text returns
        // true.
        for (String symbol : specialSymbols) {
            if (text.contains(symbol)) {
                return true;
            }
        }
        return false;
    }

    // Clones a field result item; for a field with separator and end, collects the cloned result regions
    private DocumentObject cloneFieldResult2(DocumentObject obj, String value, DocumentObject[] isObject) {
        // The object is always deep-cloned first, and that clone is what plain items return.
        DocumentObject newObj = obj.deepClone();
        // Only a field that is not a hyperlink and has both a separator and an end has its result
        // regions copied region by region.
        if (obj instanceof Field && ((Field)obj).getSeparator() != null
                && ((Field)obj).getEnd() != null && ((Field)obj).getType() != FieldType.Field_Hyperlink) {
            int i = 0;

            // The walk starts after the separator when the separator is itself a result region, or
            // at the separator's paragraph when that paragraph is one.
            if (((Field)obj).getResult().getRegions().contains(((Field)obj).getSeparator())) {
                i = ((Field)obj).getResult().getRegions().indexOf(((Field)obj).getSeparator());
                ++i;
            } else if (((Field)obj).getResult().getRegions().contains(((Field)obj).getSeparator().getOwnerParagraph())) {
                i = ((Field)obj).getResult().getRegions().indexOf(((Field)obj).getSeparator().getOwnerParagraph());
            }
            // The walk stops before the last region, which is passed back uncloned through
            // isObject[0].
            for (; i < ((Field)obj).getResult().getRegions().size() - 1; ++i) {
                if (((Field)obj).getResult().getRegions().get_Item(i) == ((Field)obj).getSeparator().getOwnerParagraph()) {
                    // A separator paragraph that ends with the separator holds no result items and
                    // is skipped.
                    if (TypeCaster.cast(((Field)obj).getResult().getRegions().get_Item(i), Paragraph.class)
                            .getLastParagraphItem() == ((Field)obj).getSeparator()) {
                        continue;
                    }
                    // For the separator's paragraph, a clone with its items cleared is refilled
                    // with clones of only the items after the separator.
                    Paragraph paragraph = TypeCaster.cast(TypeCaster.cast(((Field)obj).getResult().getRegions()
                            .get_Item(i), DocumentObject.class).deepClone(), Paragraph.class);
                    newObj = paragraph;
                    paragraph.clearItems();
                    for (DocumentObject pb = TypeCaster.cast(((Field)obj).getSeparator().getNextSibling(),
                            DocumentObject.class); pb != null; pb = TypeCaster.cast(pb.getNextSibling(),
                            DocumentObject.class)) {
                        paragraph.getItems().add(pb.deepClone());
                    }
                } else {
                    newObj = TypeCaster.cast(((Field)obj).getResult().getRegions().get_Item(i),
                            DocumentObject.class).deepClone();
                }
                // The clone of the second-to-last region is returned instead of queued, so
                // pendingObjects receives the clones made before it.
                if (i == ((Field)obj).getResult().getRegions().size() - 2) {
                    break;
                }
                this.pendingObjects.add(newObj);
            }
            isObject[0] = TypeCaster.cast(((Field)obj).getResult().getRegions()
                    .get_Item(((Field)obj).getResult().getRegions().size() - 1), DocumentObject.class);
            return newObj;
        }
        // For other items, a non-empty value replaces the text of a cloned text range; isObject is
        // not set on this path.
        if (!StringUtil.isEmpty(value) && newObj instanceof TextRange) {
            TypeCaster.cast(newObj, TextRange.class).setText(value);
        }
        return newObj;
    }

    private String getTableText(DocumentObject obj) {
        String text = "";
        // Rows, cells and cell regions are visited in order, and getObjectText of each region is
        // concatenated.
        for (int i = 0; i < TypeCaster.cast(obj, Table.class).getRows().getCount(); i++) {
            TableRow tr = TypeCaster.cast(obj, Table.class).getRows().get(i);
            for (int j = 0; j < tr.getCells().getCount(); j++) {
                Body cell = tr.getCells().get(j);
                for (int k = 0; k < cell.getRegions().getCount(); k++) {
                    text = StringUtil.concat(text, getObjectText(cell.getRegions().get(k)));
                    // Checked after every region, so the walk ends right after the region during
                    // which the flag became set.
                    if (abortRequested) {
                        return text;
                    }
                }
                if (!inNestedResult) {
                    text = StringUtil.concat(text, "");
                }
            }
            if (!inNestedResult) {
                text = StringUtil.concat(text, "");
            }
        }
        return text;
    }

    /**
     * Product of all values: [2.0, 3.5] gives 7.0, an empty list gives 1, and a null element fails
     * when unboxed.
     */
    private double multiplyAll2(List<Double> values) {
        double result = 1;
        for (int i = 0, len = values.size(); i < len; i++) {
            Double value = values.get_Item(i);
            result *= value;
        }
        return result;
    }

}
