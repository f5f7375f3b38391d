/*
 * Maintains a field's result and evaluates the pieces of formula and format switches. On the
 * result side, it clears content between the separator mark and the end mark, rebuilds a result as
 * text inside a bookmark, marks result objects dirty, and looks for nested fields. On the formula
 * side, it reads numbers from table cells, sums them, and turns comparisons into "1.0"/"0.0"
 * strings. removeFieldResult drives removeItemsUntilSeparator, and the two share the
 * abortRequested flag: once a paragraph walk reaches the separator, the outer walk stops. Several
 * helpers return extra results through one-element arrays.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.Bookmark;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.DocumentObject;
import com.spire.doc.LocaleIDs;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.PageNumberStyle;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.StringAppender;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.NumberParser;
import com.spire.doc.packages.FieldResult;
import com.spire.doc.packages.IFieldHolder;
import com.spire.doc.packages.LocaleFormatter;
import com.spire.doc.packages.CellRange;
import com.spire.doc.packages.SectionRanges;
import com.spire.doc.packages.NumericParser;
import com.spire.doc.packages.SectionPosition;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.NumberFormatParser;
import com.spire.doc.packages.StringUtil;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.DateTime;
import java.util.Iterator;

/**
 * Acts both as a text range in a paragraph and as a field holder. Its result is kept as a list of
 * regions, which may be inline items, whole paragraphs or tables.
 */
public class Field extends TextRange implements IField, IFieldHolder {
    /**
     * Set to true by removeItemsUntilSeparator when it reaches the separator mark. While it is
     * true, removeFieldResult deletes nothing more and leaves its loop.
     */
    private boolean abortRequested;
    /**
     * Cleared at the end of removeFieldResult.
     */
    private boolean needsRefresh;
    /**
     * The hasNestedField() method resets this to false and reports what it finds only through its
     * return value.
     */
    private boolean hasNestedField;

    /**
     * Returns false for a null tag. Otherwise it checks the tag's content body with
     * bodyHasFieldMarks.
     */
    private boolean hasStructuredContent(StructureDocumentTag tag) {
        if (tag == null) {
            return false;
        }
        com.spire.doc.documents.StructureDocumentTag sdt;
        sdt = TypeCaster.cast(tag, com.spire.doc.documents.StructureDocumentTag.class);
        com.spire.doc.Body body;
        body = sdt.getSDTContent();
        boolean hasField;
        hasField = bodyHasFieldMarks(body);
        return hasField;
    }
    /**
     * Checks only the top-level objects of the result and returns true at the first one whose type
     * is Field. Fields inside result paragraphs are not reached by this scan.
     */
    private boolean hasNestedField() {
        boolean found = false;
        hasNestedField = false;
        Iterator iter = getResult().iterator();
        while (iter.hasNext()) {
            DocumentObject item = (DocumentObject)iter.next();
            if (item.getDocumentObjectType() == DocumentObjectType.Field) {
                found = true;
                break;
            }
        }
        return found;
    }
    /**
     * Null or empty input comes back unchanged, and so does text with no double quote, since it
     * splits into a single token.
     */
    private String wrapInQuotes(String value)
    {
        String item;

        if (StringUtil.isEmpty(value)) {
            return value;
        }
        char[] split = new char[1];
        split[0] = '"';
        String[] tokens = StringUtil.splitByChars(value, split);
        // A quote is written after a token only when other text follows it. The first token keeps
        // its quote only if it is non-blank. A middle token keeps its quote only when the next
        // token is non-blank. The last token gets no quote and is dropped when blank. Example: a
        // "b" c splits into "a ", "b" and " c", and the result is a "b" c again.
        if (tokens.length > 1) {
            StringBuilder text = new StringBuilder();
            int length = tokens.length;
            for (int i = 0; i < length; i++) {
                item = tokens[i];
                if (i == 0) {
                    if (!StringUtil.isEmpty(StringUtil.trim(item))) {
                        String str = item;
                        StringAppender.append(text, str);
                        text.append('"');
                    }
                } else {
                    int i2 = i + 1;
                    if (i2 < length) {
                        if (!StringUtil.isEmpty(StringUtil.trim(tokens[i2]))) {
                            String str2 = item;
                            StringAppender.append(text, str2);
                            text.append('"');
                        } else {
                            String str3 = item;
                            StringAppender.append(text, str3);
                        }
                    } else if (i2 == length && !StringUtil.isEmpty(StringUtil.trim(item))) {
                        String str4 = item;
                        StringAppender.append(text, str4);
                    }
                }
            }
            value = text.toString();
        }
        return value;
    }
    // Yields "1.0" when the comparison holds and "0.0" otherwise.
    private String evaluateComparison(double value1, double value2, String operator) {
        // operatorTable maps the operator text to a code, and codes 37 to 42 select ==, <, <=, >,
        // >= and != in that order. Any other code leaves the result at 0.0. The doubles are
        // compared exactly, so 2 and 3 under code 38 give "1.0".
        double result = 0.0D;
        switch(operatorTable.getCode(operator)) {
            case 37:
                if (value1 == value2) {
                    result = 1.0D;
                }
                break;
            case 38:
                if (value1 < value2) {
                    result = 1.0D;
                }
                break;
            case 39:
                if (value1 <= value2) {
                    result = 1.0D;
                }
                break;
            case 40:
                if (value1 > value2) {
                    result = 1.0D;
                }
                break;
            case 41:
                if (value1 >= value2) {
                    result = 1.0D;
                }
                break;
            case 42:
                if (value1 != value2) {
                    result = 1.0D;
                }
                break;
        }
        return String.valueOf(result);
    }
    private List<Double> collectCellValues(String rangeExpression, Table table) {
        // Only an expression with exactly one colon, in two parts, yields values; anything else
        // returns an empty list.
        List<Double> values = new List<>();
        String[] rangeParts = StringUtil.split(rangeExpression, ':');
        if (rangeParts.length == 2) {
            CellRange startRangeCellOrLine;
            startRangeCellOrLine = parseCellRange(rangeParts[0]);
            CellRange endRangeCellOrLine;
            endRangeCellOrLine = parseCellRange(rangeParts[1]);
            // A start row of -1 selects a whole column: the start part's column is read from every
            // row, and the end part is not used. The loop variable counts rows despite its name.
            if (startRangeCellOrLine.getRow() == -1) {
                for (int col = 0; col < table.getRows().getCount(); col++) {
                    TableCell cell;
                    cell = table.getRows().get(col).getCells().get(startRangeCellOrLine.getColumn());
                    double value;
                    value = getCellValue(cell, false);
                    values.add(value);
                }
            }
            else if (startRangeCellOrLine.getColumn() == -1) {
                // A start column of -1 selects every cell of the start part's row; the end part is
                // again ignored.
                for (int col = 0; col < table.getRows().get(startRangeCellOrLine.getRow()).getCells().getCount(); col++) {
                    TableCell cell;
                    cell = table.getRows().get(startRangeCellOrLine.getRow()).getCells().get(col);
                    double value;
                    value = getCellValue(cell, false);
                    values.add(value);
                }
            }
            else {
                // Otherwise the rectangle from start to end, both inclusive, is read row by row.
                // For example, start (0,1) and end (1,2) read cells (0,1), (0,2), (1,1) and (1,2),
                // in that order.
                for (int row = startRangeCellOrLine.getRow(); row <= endRangeCellOrLine.getRow(); ++row) {
                    for (int col = startRangeCellOrLine.getColumn(); col <= endRangeCellOrLine.getColumn(); ++col) {
                        TableCell cell;
                        cell = table.getRows().get(row).getCells().get(col);
                        double value;
                        value = getCellValue(cell, false);
                        values.add(value);
                    }
                }
            }
        }
        return values;
    }
    // Returns the flag only for a single-child cell whose text is not a number; otherwise false.
    private boolean isNumericCell(TableCell cell, boolean flag) {
        // When the first child does not cast to a paragraph, the null check makes parsed false and
        // the flag is returned. A true result therefore needs flag set and a lone child paragraph
        // whose plain text NumberParser rejects.
        boolean result = flag;
        if (cell.getChildObjects().getCount() == 1) {
            Paragraph para;
            para = TypeCaster.cast(cell.getChildObjects().get(0),
                                   com.spire.doc.documents.Paragraph.class);
            double[] outVal = new double[1];
            outVal[0] = 0.0;
            boolean parsed = para != null && para != null && NumberParser.tryParse(para.getPlainText(), outVal);
            double d;
            d = outVal[0];
            if (!parsed) {
                return result;
            }
        }
        result = false;
        return result;
    }
    private String stripFormatFlags(String format, boolean[] preserveSpaceFlag) {
        // preserveSpaceFlag is a one-element out slot. It is reset first, so callers read false
        // when neither marker occurs in the format.
        preserveSpaceFlag[0] = false;
        // Each marker that occurs cuts the format to a substring positioned by the markers and
        // sets the flag. The second check runs on the already cut string.
        if (format.contains(TextConstants.get(""))) {
            format = StringUtil.substring(format, format.indexOf(LiteralConstants.get("")),
                                          format.length() - format.indexOf(TextConstants.get("")));
            preserveSpaceFlag[0] = true;
        }
        if (format.contains(LiteralConstants.get(""))) {
            format = StringUtil.substring(format, format.indexOf(TextConstants.get("")),
                                          format.length() - format.indexOf(LiteralConstants.get("")));
            preserveSpaceFlag[0] = true;
        }
        return format;
    }
    private String[] getLocaleFormats(int localeId) {
        // Returns null when the range has no character format.
        String[] formatter;
        formatter = null;
        if (getCharacterFormat() != null) {
            String str = LocaleFormatter.formatLocaleName(LocaleIDs.fromId(localeId));
            // For this ASCII locale id, the locale name is cut around its last hyphen before it is
            // parsed.
            if (getCharacterFormat().getLocaleIdASCII() == 1034) {
                int index = str.lastIndexOf('-');
                if (index > -1) {
                    str = StringUtil.substring(str, index, 1);
                    str = StringUtil.replace(str, index, "");
                }
            }
            // A name equal to one constant is swapped for another before NumberFormatParser reads
            // it. Its formatter list is returned as an array.
            formatter = NumberFormatParser
                    .parse(LiteralConstants.get("").equals(str) ? TextConstants.get("") : str)
                    .getFormatter().toArray();
        }
        return formatter;
    }
    private void updateEach(FieldResult fieldResult) {
        // A null result is ignored. Otherwise each top-level result object is passed to
        // markDirtyRecursively.
        if (fieldResult == null) {
            return;
        }

        Iterator itr = fieldResult.iterator();
        while (itr.hasNext()) {
            DocumentObject obj = (DocumentObject)itr.next();
            markDirtyRecursively(obj);
        }
    }
    private List<Double> collectValuesAbove(int row, int col, Table table) {
        // Walks up column col from the row just above row to row 0 and collects each cell's value.
        List<Double> values = new List<>();
        int lastRowIndex = row - 1;
        for (int index = lastRowIndex; index >= 0; --index) {
            TableCell cell;
            cell = table.getRows().get(index).getCell(col);
            boolean isNumeric;
            // The flag is true only for the row directly above. So isNumericCell can return true
            // only there, and only when that cell is a lone paragraph of non-numeric text. Rows
            // further up always yield false and are always collected.
            isNumeric = isNumericCell(cell, index == lastRowIndex);

            if (!isNumeric) {
                double cellValue;
                cellValue = getCellValue(cell, isNumeric);
                values.add(cellValue);
            } else if (isNumeric) {
                // Stops before collecting anything. For example, with row 3 and a cell in row 2
                // holding only the text Total, the list stays empty; with a number there, rows 2,
                // 1 and 0 are all collected.
                break;
            }
        }
        return values;
    }
    private double sumValues(List<Double> values) {
        // Adds the unboxed values in list order. An empty list gives 0.0.
        double total;
        total = 0.0;
        for (int i = 0; i < values.size(); i++) {
            Double currentValue;
            currentValue = values.get_Item(i);
            total = total + currentValue.doubleValue();
        }
        return total;
    }
    private void removeFieldResult() {
        Body textbody;
        // Walks the result regions from last to first. Removing an entry therefore never shifts
        // the entries still to be visited.
        for (int i = getResult().getCount() - 1; i >= 0; i--) {
            DocumentObject ns = (DocumentObject)TypeCaster.cast(getResult().getRegions().get_Item(i),
                                                                com.spire.doc.DocumentObject.class);
            // The end mark always stays in place.
            if (ns == getEnd()) {
                continue;
            } else if (ns == getSeparator()) {
                // Reaching the separator ends the removal; everything before it, including the
                // field code, is kept.
                break;
            }
            // Inline result items are taken out of both the result list and the owning paragraph.
            if (ns instanceof ParagraphBase) {
                getResult().getRegions().removeItem(ns);
                getOwnerParagraph().getItems().remove(ns);
            } else if (ns instanceof com.spire.doc.documents.Paragraph) {
                // The owning body is read before the paragraph is touched, so the paragraph can be
                // removed from that body below.
                textbody = TypeCaster.cast(ns, com.spire.doc.documents.Paragraph.class)
                                     .ownerTextBody();
                if (!abortRequested) {
                    removeItemsUntilSeparator(TypeCaster
                                                      .cast(ns, com.spire.doc.documents.Paragraph.class));
                }
                // The paragraph that holds the separator sets the flag during its own clean-up,
                // and it is left in place with its earlier items.
                if (abortRequested) {
                    break;
                }
                // Only a paragraph emptied by the clean-up is removed from the result and from its
                // body.
                if (TypeCaster.cast(ns, com.spire.doc.documents.Paragraph.class)
                              .getItems()
                              .getCount() == 0) {
                    getResult().getRegions().removeItem(ns);
                    textbody.getRegions().remove(ns);
                }
            }
            else if (ns instanceof com.spire.doc.Table) {
                // A table is removed as a whole unless the separator has already been reached.
                textbody = TypeCaster.cast(ns, com.spire.doc.Table.class).ownerTextBody();
                if (!abortRequested) {
                    getResult().getRegions().removeItem(ns);
                    textbody.getRegions().remove(ns);
                }
            }
        }
        needsRefresh = false;
    }
    private void updateRange(com.spire.doc.documents.Paragraph para, int start, int end) {
        // Marks the paragraph items from start up to, but not including, end. For example, start 1
        // and end 4 mark items 1, 2 and 3.
        if (start < 0 && start > para.getItems().getCount() && end < 0 && start > end) {
            return;
        }
        if (end > para.getItems().getCount()) {
            end = getResult().getCount() - 1;
        }
        // start is advanced after each item, so an end of start or less marks nothing.
        while (start < end) {
            DocumentObject obj = (DocumentObject)TypeCaster.cast(para.getItems()
                                                                     .get(start),
                                                                 com.spire.doc.DocumentObject.class);
            markDirtyRecursively(obj);
            start++;
        }
    }
    private String formatResult(String raw, String format) {
        // Surrounding double quotes are dropped from the switch text before it is compared.
        format = StringUtil.trimChar(format, '"');
        int[] numOut = new int[1];
        numOut[0] = 0;
        DateTime[] dateOut = new DateTime[1];
        dateOut[0] = null;
        boolean isDate;
        // Both parses write into one-element out slots. The number parse fills an int slot.
        isDate = com.spire.ms.System.DateTime.tryParse(raw, dateOut);
        boolean isNumber;
        isNumber = NumericParser.tryParse(raw, numOut);
        DateTime dateVal;
        dateVal = dateOut[0];
        int numVal;
        numVal = numOut[0];
        // A value that parses as a date takes the date path even if it would also parse as a
        // number.
        if (isDate) {
            raw = formatDateString(format, dateVal);
        } else if (isNumber && isNumber) {
            raw = applyNumericFormat(raw, format);
        }
        // Case conversion runs last, on the text produced by the date or number step, or on the
        // raw text when neither parse succeeded.
        if (format.toLowerCase()
                  .equals(TextConstants.get(""))) {
            raw = raw.toUpperCase();
        } else if (format.toLowerCase()
                         .equals("")) {
            raw = raw.toLowerCase();
        }
        return raw;
    }
    private void removeItemsUntilSeparator(com.spire.doc.documents.Paragraph para) {
        // Walks the paragraph's items backwards and removes those between the separator and the
        // end mark. For example, items A, sep, B, C, end, D leave A, sep, end, D. D is skipped by
        // jumping to the end mark, C and B are removed, and the separator stops the walk.
        for (int i = para.getItems().getCount() - 1; i >= 0; i--) {
            ParagraphBase obj = para.getItems().get(i);
            // Items after the end mark belong to later content. The index jumps to the end mark,
            // and the continue then moves on to the item before it.
            if (getEnd().getOwnerParagraph() == para && i > para.getItems().indexOf(getEnd())) {
                i = para.getItems().indexOf(getEnd());
                continue;
            } else if (obj == getEnd()) {
                continue;
            } else if (obj == getSeparator()) {
                // Marks the separator as found, and removeFieldResult reads this flag to stop.
                abortRequested = true;
                break;
            }
            // If the flag is already set from an earlier paragraph, nothing in this one is
            // removed.
            if (!abortRequested) {
                para.getItems().remove(obj);
            }
        }
    }

    private boolean containsFieldContent(Body body)
    {
        boolean flag;

        // A null body holds no field.
        if (body == null) {
            return false;
        } else {
            int i = 0;
            flag = false;

            // Only paragraphs, tables and structure tags are checked; other children are passed
            // over. The first child that reports a field ends the scan with true, so later
            // children are not visited.
            while (i < body.getChildObjects()
                           .getCount()) {
                DocumentObject obj = body.getChildObjects()
                                         .get(i);
                if (obj instanceof com.spire.doc.documents.Paragraph) {
                    boolean flag1 = paragraphContainsField(TypeCaster
                                                                   .cast(obj, com.spire.doc.documents.Paragraph.class));
                    if (!flag) {
                        flag = flag1;
                    }

                    if (flag) {
                        return flag;
                    }
                } else if (obj instanceof Table) {
                    boolean flag2 = tableContainsField(TypeCaster.cast(obj,
                                                                       com.spire.doc.Table.class));
                    if (!flag) {
                        flag = flag2;
                    }

                    if (flag) {
                        return flag;
                    }
                } else if (obj instanceof com.spire.doc.documents.StructureDocumentTag) {
                    boolean flag3 = tagContainsField(TypeCaster
                                                             .cast(obj, com.spire.doc.documents.StructureDocumentTag.class));
                    if (!flag) {
                        flag = flag3;
                    }

                    if (flag) {
                        return flag;
                    }
                }

                int i1 = i + 1;
                i = i1;
            }

            return flag;
        }
    }
    // Replaces the field result with the given text wrapped in a bookmark of the given name.
    private void wrapInBookmark(Field field, String bmName, String refName) {
        // Returns without change when the field, its document or its end mark is missing, or when
        // the end mark has no paragraph. All edits happen inside the end mark's paragraph.
        if (field == null) return;
        if (field.getDocument() == null) return;
        if (field.getEnd() == null) return;

        if (field.getEnd()
                 .getOwnerParagraph() != null)

        {
            Paragraph para = field.getEnd()
                                  .getOwnerParagraph();
            // Without a separator, the start index equals the end index, so the removal loop below
            // deletes nothing.
            int sepIndex = -1;
            int endIndex = field.getEnd()
                                .getItemIndex();
            if (field.getSeparator() != null) {
                sepIndex = field.getSeparator()
                                .getItemIndex();
            } else {
                sepIndex = endIndex;
            }
            // Deletes the items strictly between the separator and the end mark, from the back, so
            // each earlier index stays valid.
            int i = endIndex - 1;
            while (i > sepIndex) {
                para.getChildObjects()
                    .removeAt(i);
                i--;
            }
            // The end mark's index is read again because the removals moved it.
            endIndex = field.getEnd()
                            .getItemIndex();
            // A missing separator is created with the field's character format, placed just before
            // the end mark and registered on the field. The end index is then read again.
            if (field.getSeparator() == null) {
                FieldMark sep = new FieldMark(field.getDocument(), FieldMarkType.Field_Separator);
                sep.applyCharacterFormat(field.getCharacterFormat());
                para.getChildObjects()
                    .insert(endIndex, sep);
                field.setSeparatorMark(sep);
                endIndex = field.getEnd()
                                .getItemIndex();
            }
            Bookmark m;
            m = field.getDocument()
                     .getBookmarks()
                     .findByName(bmName);
            // Any bookmark already using this name is dropped first, so the name appears only once
            // in the document.
            if (m != null) field.getDocument()
                                .getBookmarks()
                                .remove(m);
            // Inserts bookmark start, text, bookmark end, in that order, just before the end mark.
            // For example, code, sep, X, Y, end becomes code, sep, start, text, bmEnd, end:
            // endIndex 4 drops to 2 after X and Y go, and the three items take indices 2, 3 and 4.
            BookmarkStart bmStart = new BookmarkStart(field.getDocument(), bmName);
            para.getChildObjects()
                .insert(endIndex, bmStart);
            TextRange tr = new TextRange(field.getDocument());
            tr.setText(refName);
            endIndex++;
            tr.applyCharacterFormat(field.getCharacterFormat());
            para.getChildObjects()
                .insert(endIndex, tr);
            BookmarkEnd bmEnd = new BookmarkEnd(field.getDocument(), bmName);
            para.getChildObjects()
                .insert(endIndex + 1, bmEnd);
        }
    }
    private String extractFieldCodes(String[] fieldCode)
    {
        // fieldCode is a one-element in/out slot. Each segment taken here is cut from its front,
        // and the concatenated segments are returned.
        String fieldCodes = "";
        int startIdx = fieldCode[0].indexOf((char)20);
        while (startIdx >= 0 && startIdx < fieldCode[0].indexOf("")) {
            // A segment runs from the start of the remaining text through the first char 21,
            // inclusive.
            String code = fieldCode[0].substring(0, fieldCode[0].indexOf((char)21) + 1 - 0);
            fieldCodes = StringUtil.concat(fieldCodes, code);
            fieldCode[0] = fieldCode[0].substring(fieldCode[0].indexOf((char)21) + 1);
            // Each nested field code adds one more segment to take over.
            int nestedCount = StringUtil.split(code, (char)20).length - 2;
            // For example, a segment holding two char 20 characters between other text splits into
            // three parts. That gives a count of one, so one further segment up to the next char
            // 21 is taken.
            while (nestedCount > 0) {
                code = fieldCode[0].substring(0, fieldCode[0].indexOf((char)21) + 1 - 0);
                fieldCodes = StringUtil.concat(fieldCodes, code);
                fieldCode[0] = fieldCode[0].substring(fieldCode[0].indexOf((char)21) + 1);
                nestedCount--;
            }
            // The loop goes on while a char 20 remains in the shortened text.
            startIdx = fieldCode[0].indexOf((char)20);
        }
        return fieldCodes;
    }
    private String applyPageNumberStyle(String format)
    {
        PageNumberStyle pageNumberStyle = null;
        // With no owning section or page setup, the style stays null and the format is returned
        // unchanged.
        if (getOwnerSection() != null && getOwnerSection().getPageSetup() != null) {
            pageNumberStyle = getOwnerSection().getPageSetup()
                                               .getPageNumberStyle();
        }
        if (pageNumberStyle != null) {
            // The argument comes from the field's formatting string and is applied together with
            // the section's page number style.
            format = formatPageNumberSimple(format, extractArgument(getFormattingString()), pageNumberStyle);
        }
        return format;
    }
    private boolean startsWithOperator(String value) {
        List<String> operators;
        operators = new List<String>();
        // The list is rebuilt on every call. The value is tested against each entry in order, and
        // the first prefix match returns true.
        operators.addRange(new String[] { TextConstants.get(""),
                LiteralConstants.get(""),
                TextConstants.get(""),
                LiteralConstants.get(""),
                TextConstants.get(""),
                LiteralConstants.get(""),
                "",
                TextConstants.get(""),
                LiteralConstants.get(""),
                TextConstants.get(""),
                LiteralConstants.get(""),
                "and",
                "not",
                "max",
                "min",
                "",
                "",
                TextConstants.get("") });
        Iterator itr;
        for (itr = operators.iterator(); itr.hasNext(); ) {
            String op = (String)itr.next();
            if (value.startsWith(op)) {
                return true;
            }
        }
        return false;
    }
    // True when the position and the one after it fall in the same section.
    private boolean isSameSection(SectionRanges sectionRanges, SectionPosition pos) {
        // The second position is the one right after pos.
        int posIdx = pos.position;
        int enumIdx = pos.position + 2 - 1;
        int secId = 0;
        int i = 0;
        // The loop does not stop at a match, so when ranges overlap the last matching range
        // decides. A position in no range keeps id 0, so two uncovered positions count as the same
        // section.
        for (i = 0; i < sectionRanges.ranges.size(); i++) {
            if (sectionRanges.ranges.get(i).start <= posIdx && posIdx <= sectionRanges.ranges
                                                                               .get(i).end) {
                secId = sectionRanges.sectionIds.get(i).getSectionId();
            }
        }
        int secId2 = 0;
        // Example: with ranges 0 to 4 holding id 1 and 5 to 9 holding id 2, position 4 maps to 1
        // and position 5 to 2, so the result is false.
        for (i = 0; i < sectionRanges.ranges.size(); i++) {
            if (sectionRanges.ranges.get(i).start <= enumIdx && enumIdx <= sectionRanges.ranges
                                                                                    .get(i).end) {
                secId2 = sectionRanges.sectionIds.get(i).getSectionId();
            }
        }
        return secId == secId2;
    }
    private boolean copyResultObjects(ParagraphBase paragraphBase, DocumentObject documentObject, Paragraph paragraph, List[] paragraphs) {
        int item;
        // Copying starts just after the separator when the separator is itself a result region. It
        // starts at the separator's paragraph when that paragraph is a region, and at 0 otherwise.
        if (TypeCaster.cast(paragraphBase, Field.class)
                      .getResult()
                      .getRegions()
                      .contains(TypeCaster.cast(paragraphBase, Field.class)
                                          .getSeparator())) {
            item = TypeCaster.cast(paragraphBase, Field.class).getResult()
                             .getRegions()
                             .indexOf(TypeCaster.cast(paragraphBase, Field.class)
                                                .getSeparator()) + 1;
        } else if (TypeCaster.cast(paragraphBase, Field.class)
                             .getResult()
                             .getRegions()
                             .contains(TypeCaster.cast(paragraphBase, Field.class)
                                                 .getSeparator()
                                                 .getOwnerParagraph())) {
            item = TypeCaster.cast(paragraphBase,
                                   Field.class).getResult()
                             .getRegions()
                             .indexOf(TypeCaster.cast(paragraphBase, Field.class)
                                                .getSeparator()
                                                .getOwnerParagraph());
        } else {
            item = 0;
        }
        boolean owner = false;
        // The last region is never visited. Region size minus 2 ends the method before its clone
        // is added, so with five regions and the separator at index 1 only region 2 is copied.
        for (; item < TypeCaster.cast(paragraphBase, Field.class)
                                .getResult().getRegions()
                                .size() - 1; item++) {
            DocumentObject documentObject1;
            // The separator's paragraph is skipped when the separator is its last item, since
            // nothing in it follows the separator.
            if (TypeCaster.cast(paragraphBase, Field.class)
                          .getResult()
                          .getRegions()
                          .get_Item(item) == TypeCaster.cast(paragraphBase, Field.class)
                                                       .getSeparator()
                                                       .getOwnerParagraph()) {
                if (TypeCaster
                            .cast(TypeCaster.cast(paragraphBase, Field.class)
                                            .getResult()
                                            .getRegions()
                                            .get_Item(item), Paragraph.class)
                            .getLastParagraphItem() == TypeCaster.cast(paragraphBase, Field.class)
                                                                 .getSeparator()) {
                    continue;
                }
                Paragraph paragraph1 = (Paragraph)TypeCaster.cast(TypeCaster.cast(TypeCaster.cast(paragraphBase, Field.class)
                                                                                            .getResult()
                                                                                            .getRegions()
                                                                                            .get_Item(item),
                                                                                  DocumentObject.class)
                                                                            .deepClone(),
                                                                  Paragraph.class);
                documentObject1 = paragraph1;
                // The caller's paragraph is emptied. Clones of every sibling after the separator
                // are appended to the cloned paragraph.
                paragraph.clearItems();
                for (DocumentObject obj = TypeCaster.cast(TypeCaster.cast(paragraphBase, Field.class)
                                                                    .getSeparator()
                                                                    .getNextSibling(),
                                                          DocumentObject.class);
                     obj != null;
                     obj = TypeCaster.cast(obj.getNextSibling(), DocumentObject.class)) {
                    paragraph1.getItems()
                              .add(obj.deepClone());
                }
            } else {
                documentObject1 = TypeCaster.cast(TypeCaster.cast(paragraphBase, Field.class)
                                                            .getResult()
                                                            .getRegions()
                                                            .get_Item(item),
                                                  DocumentObject.class)
                                            .deepClone();
            }
            // The return value reports whether any cloned region was a body.
            boolean isBody = documentObject1 instanceof Body;
            if (isBody) {
                owner = true;
            }
            if (item == TypeCaster.cast(paragraphBase, Field.class)
                                  .getResult()
                                  .getRegions()
                                  .size() - 2) {
                return owner;
            }
            // A cloned body is queued in the out list after the caller's paragraph. Any other
            // clone is appended to that paragraph's items.
            if (isBody) {
                paragraphs[0].add(paragraph);
                paragraphs[0].add(documentObject1);
            } else {
                paragraph.getItems()
                         .add(documentObject1);
            }
        }
        return owner;
    }
}
