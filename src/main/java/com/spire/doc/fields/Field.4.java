/*
 * Holds helper steps for evaluating and refreshing a field: copying another document's body
 * content into this document at a text position, computing formula functions over numbers parsed
 * from an argument string, and finding ASK fields or field marks in paragraphs, text boxes,
 * content controls and tables. Other helpers collect the objects between two text positions, set a
 * bookmark result or a section-number result, read numbers from a table column and split field
 * arguments into tokens. The result, end and separator marks that several methods read come from
 * the field state exposed by getEnd, getSeparator and getResult.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.Bookmark;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Section;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTagInline;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.FieldHolder;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.RangeBounds;
import com.spire.doc.packages.RegexMatch;
import com.spire.doc.packages.RegexPattern;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.ErrorLogger;
import com.spire.doc.packages.DigitParser;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;

public class Field extends TextRange implements IField, FieldHolder {

    /**
     * Copies every body child of every section of srcDoc, each deep-cloned, into body just after
     * tp. The first object of the first section, when it is not a table, is merged item by item
     * into the paragraph at tp's body index. Every other object goes in as a block after that
     * paragraph. bodyIndex and index move forward after each insertion, so the copied content
     * keeps its source order.
     */
    private void insertSectionContent(TextPosition tp, Document srcDoc, Body body) {
        // Both counters start one past tp, so copied content follows the position rather than
        // replacing what is there.
        int bodyIndex = tp.getBodyIndex() + 1;
        int index = tp.getChildIndex() + 1;
        for (int s = 0; s < srcDoc.getSections().getCount(); s++) {
            Section sec = srcDoc.getSections().get(s);
            for (int obj = 0; obj < sec.getBody().getChildObjects().getCount(); obj++) {
                DocumentObject element = sec.getBody().getChildObjects().get(obj).deepClone();
                if (s == 0 && obj == 0) {
                    if (!(element instanceof Table)) {
                        // merge the first paragraph's items into the target paragraph
                        Paragraph paragraph = TypeCaster.cast(body.getChildObjects().get(tp.getBodyIndex()), Paragraph.class);
                        // Tracks open fields while items are copied: a new field pushes the
                        // enclosing one, and a field-end mark pops it back. Cloned marks are then
                        // attached to the innermost open cloned field.
                        Stack<Field> pairedCodes = new Stack<Field>();
                        Field field = null;
                        for (DocumentObject child : (Iterable<DocumentObject>) element.getChildObjects()) {
                            DocumentObject childClone = child.deepClone();
                            // Only a field whose end mark is set opens a nesting level; other
                            // fields are copied as plain items.
                            if (child instanceof Field && TypeCaster.cast(child, Field.class).getEnd() != null) {
                                pairedCodes.push(field);
                                field = TypeCaster.cast(childClone, Field.class);
                            } else if (childClone instanceof FieldMark) {
                                if (TypeCaster.cast(childClone, FieldMark.class).getType() == FieldMarkType.Field_End) {
                                    if (field instanceof Field) {
                                        field.setEnd(TypeCaster.cast(childClone, FieldMark.class));
                                    }
                                    if (pairedCodes.size() > 0) {
                                        field = pairedCodes.pop();
                                    }
                                } else {
                                    // Any mark type other than Field_End is attached to the
                                    // current field with setEnd2.
                                    if (field instanceof Field) {
                                        field.setEnd2(TypeCaster.cast(childClone, FieldMark.class));
                                    }
                                }
                            }
                            int count = paragraph.getChildObjects().getCount();
                            paragraph.getChildObjects().insert(index, childClone);
                            // index moves forward only when the insert grew the paragraph, so a
                            // rejected insert does not leave a gap in later positions.
                            if (paragraph.getChildObjects().getCount() > count) {
                                index++;
                            }
                        }
                    } else {
                        body.getChildObjects().insert(bodyIndex, element);
                        bodyIndex++;
                    }
                } else {
                    body.getChildObjects().insert(bodyIndex, element);
                    bodyIndex++;
                }
            }
        }
    }

    /**
     * Evaluates a function call such as SUM(1,2). The text strictly between the first '(' and the
     * last ')' goes to parseNumbers, and the function name picks a code through FUNCTION_CODES. A
     * formula with nothing between the parentheses, or with no parentheses, is accepted only when
     * the name is "true" or "false". Otherwise an IllegalArgumentException is thrown.
     */
    private double evaluateFormula(String formula) {
        String cmd = formula.toLowerCase();
        if (formula.contains(Character.toString('('))) {
            cmd = StringUtil.trim(StringUtil.substring(formula, formula.indexOf('(')).toLowerCase());
        }
        List<Double> values = new List<Double>();
        // For "true" both indexOf and lastIndexOf return -1, and 0 < -1 is false, so no values are
        // parsed and only the name check runs.
        if (formula.indexOf('(') + 1 < formula.lastIndexOf(')')) {
            values = parseNumbers(
                    formula.substring(formula.indexOf('(') + 1, formula.indexOf('(') + 1 + (formula.lastIndexOf(')') - formula.indexOf('(') - 1)));
        } else {
            if (!"true".equals(cmd) && !"false".equals(cmd)) {
                throw new IllegalArgumentException(LiteralConstants.text(""));
            }
        }
        // Cases that read fixed positions need that many values in the list: one for codes 51, 52,
        // 54, 56 and 59, two for 50, 53, 57 and 58, and three for 64.
        switch (FUNCTION_CODES.getCode(cmd)) {

            case 47:
                return multiplyAll(values);

            case 48:
                return sumValues(values);

            case 49:
                return average(values);

            case 50:
                return power(values.get_Item(0), values.get_Item(1));

            case 51:
                return getAbsoluteValue(values.get_Item(0));

            case 52:
                return floorValue(values.get_Item(0));

            case 53:
                // The second value is truncated to an int and gives the number of digits.
                return round(values.get_Item(0), values.get_Item(1).intValue());

            case 54:
                return truncate(values.get_Item(0));

            case 55:
                return lastIndex(values);

            case 56:
                // The first value is formatted back into text and evaluated again as a numeric
                // expression.
                return evaluateNumeric(NumberUtils.format(values.get_Item(0)));

            case 57:
                return sumRange(values.get_Item(0).intValue(), values.get_Item(1).intValue());

            case 58:
                return averageRange(values.get_Item(0).intValue(), values.get_Item(1).intValue());

            case 59:
                return rowCount(values.get_Item(0).intValue());

            case 60:
                return getMaximum(values);

            case 61:
                return getMinimum(values);

            // Codes 62 and 63 return fixed constants and never read values.
            case 62:
                return 1.0;

            case 63:
                return 0.0;

            case 64:
                // Picks the second value when the first equals exactly 1.0 and the third value
                // otherwise: (1,5,7) gives 5, and (0,5,7) gives 7.
                return values.get_Item(0).doubleValue() == 1.0 ? values.get_Item(1) : values.get_Item(2);

            default:
                throw new UnsupportedOperationException(TextConstants.text("") + cmd + LiteralConstants.text(""));
        }
    }

    /**
     * Returns true when an item is an ASK field, or when a text box body or inline content control
     * holds field marks. Every ASK field found is marked as updating, and the loop keeps going
     * after the first hit so that all of them get marked. A null collection returns false.
     */
    private boolean containsAskField(ParagraphItemCollection items) {
        boolean hasField = false;
        if (items == null) {
            return false;
        }
        for (int i = 0; i < items.getCount(); i++) {
            ParagraphBase item = items.get(i);
            if (item instanceof Field && TypeCaster.cast(item, Field.class).getType() == FieldType.Field_Ask) {
                TypeCaster.cast(item, Field.class).setUpdating(true);
                hasField = true;
            } else if (item instanceof TextBox) {
                boolean bodyHasField = bodyHasFieldMarks(TypeCaster.cast(item, TextBox.class).getBody());
                hasField = hasField || bodyHasField;
            } else if (item instanceof StructureDocumentTagInline) {
                // Inline content controls are searched recursively through their content regions.
                boolean sdtHasField = containsAskField(TypeCaster.cast(item, StructureDocumentTagInline.class).getSDTContent().getRegions());
                hasField = hasField || sdtHasField;
            }
        }
        return hasField;
    }

    /**
     * Returns the display text of a paragraph item. The Field check must come before the TextRange
     * check, because Field extends TextRange. Merge fields give their own text. Other fields give
     * their result text, after an update when they are not yet in the document's field list and
     * are not this field. Any other item gives "".
     */
    private String getFieldText2(ParagraphBase obj) {
        if (obj instanceof Field) {
            if (TypeCaster.cast(obj, Field.class).getType() == FieldType.Field_Merge_Field) {
                return TypeCaster.cast(obj, TextRange.class).getText();
            } else {
                // Skipping this field avoids updating the field that is currently being evaluated
                // from inside its own evaluation.
                if (!(getDocument().getFieldsHolder().getFieldList().contains(TypeCaster.cast(obj, Field.class))) && obj != this) {
                    TypeCaster.cast(obj, Field.class).update();
                }
                return TypeCaster.cast(obj, Field.class).getFieldResultText();
            }
        } else if (obj instanceof TextRange) {
            return TypeCaster.cast(obj, TextRange.class).getText();
        }
        return "";
    }

    /**
     * Lists the owners of obj from its direct owner up to the topmost one, without obj itself. It
     * returns null for a null input and an empty list when obj has no owner.
     */
    private List<DocumentObject> getAncestors(ParagraphBase obj) {
        if (obj == null) {
            return null;
        }
        List<DocumentObject> ancestors = new List<DocumentObject>();
        DocumentObject cur = obj;
        boolean haveRight = cur != null && cur.getOwner() != null;
        while (haveRight) {
            ancestors.add(cur.getOwner());
            cur = cur.getOwner();
            haveRight = cur != null && cur.getOwner() != null;
        }
        return ancestors;
    }

    /**
     * Returns true when any cell of the table has field marks. All cells are still checked after
     * the first hit, and hasField stays true once it is set. A null table returns false.
     */
    private boolean tableContainsAskField(Table table) {
        if (table == null) {
            return false;
        }
        boolean hasField = false;
        for (int i = 0; i < table.getRows().getCount(); i++) {
            TableRow row = table.getRows().get(i);
            for (int j = 0; j < row.getCells().getCount(); j++) {
                TableCell cell = row.getCells().get(j);
                boolean cellHasField = bodyHasFieldMarks(cell);
                if (!hasField) {
                    hasField = cellHasField;
                }
            }
        }
        return hasField;
    }

    private static String stripQuotes(String value) {
        return StringUtil.trimChar(StringUtil.substring(value, 0, 1), '\"');
    }

    /**
     * Parses a numeric token. A token shorter than three characters is read with
     * Double.parseDouble, and a parse failure is logged and gives 0.0. A longer token is split
     * into a list using the operator strings. Each operator is then applied in list order through
     * parseArgumentList, so the list order sets the precedence, and the first remaining item is
     * parsed as the result.
     */
    private double parseNumber(String token) {
        List<String> operators = new List<String>();
        operators.addRange(new String[]{"", "", LiteralConstants.text(""), "", TextConstants.text(""), "", "", "", "", "", "", ""});
        if (token.length() < 3) {
            try {
                return Double.parseDouble(token);
            } catch (Exception e) {
                ErrorLogger.logError(LiteralConstants.text(""));
                return 0.0;
            }
        } else {
            List<String> list1 = tokenizeExpression(token, operators);
            for (String op : operators) {
                // The one-element array acts as an out parameter, so parseArgumentList can replace
                // the list that the next operator works on.
                List<String>[] lists = new List[]{list1};
                parseArgumentList(lists, op);
                list1 = lists[0];
            }
            return Double.parseDouble(list1.get_Item(0));
        }
    }

    /**
     * Builds prefix plus a rendering of digits. cnDigits holds ten characters indexed by digit
     * value. When mode is not 1, the digits are appended unchanged. In mode 1, a single digit maps
     * to its table character. Longer input uses only its first two digits: the first part loses a
     * leading '一' and the second part loses a '〇'.
     */
    private String formatChineseNumber(String prefix, String digits, int mode) {
        char[] cnDigits = "\u3007\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d".toCharArray();
        String output = StringUtil.concat(prefix, mode != 1 ? StringUtil.concat("", digits) : digits.length() == 1 ? StringUtil.concatChars("", cnDigits[DigitParser.digitValue(digits)]) : StringUtil.concat(StringUtil.trimLeadingChar(StringUtil.concat("", cnDigits[DigitParser.digitValue("" + digits.toCharArray()[0])] + TextConstants.text("")), '一'), StringUtil.trimChar("" + cnDigits[DigitParser.digitValue("" + digits.toCharArray()[1])], '〇')));
        return output;
    }

    /**
     * Hides the end mark's formatting first. A locked field with updatesField set gets its whole
     * result range, 0 through count-1, passed to updateFieldRange; every other case uses
     * refreshResult.
     */
    private void refreshField(boolean updatesField) {
        TypeCaster.cast(getEnd(), LayoutHolder.class).getStyles2().setHidden(true);
        if (isLocked() && updatesField) {
            updateFieldRange(this, 0, getResult().getCount() - 1);
        } else {
            refreshResult(updatesField);
        }
    }

    /**
     * Returns true at the first Paragraph in the list; an empty list gives false.
     */
    private boolean containsParagraph(List<DocumentObject> objects) {
        for (DocumentObject obj : objects) {
            if (obj instanceof Paragraph) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the objects between two positions in body. With both positions in the same block,
     * it takes that block's children from the start index to the end index. Otherwise it takes the
     * start block's tail (or the whole block when the start is at child 0 and startAtHead is
     * false), each middle block whole, and the end block's children 0 through the end index. For
     * example, (2,3) to (4,1) gives children 3 onward of block 2, all of block 3, and children 0–1
     * of block 4.
     */
    private List<DocumentObject> getRangeObjects(TextPosition start, TextPosition end, Body body, boolean includeEnds, boolean inline, boolean startAtHead) {
        if (start != null && end != null && start.isValid() && end.isValid() && body != null) {
            List<DocumentObject> sameBodyObjects = new List<DocumentObject>();
            if (start.getBodyIndex() == end.getBodyIndex()) {
                int bodyIndex = start.getBodyIndex();
                for (int i = start.getChildIndex(), c = end.getChildIndex(); i <= c; i++) {
                    sameBodyObjects.add(body.getChildObjects().get(bodyIndex).getChildObjects().get(i));
                }
            } else {
                for (int i = start.getBodyIndex(), c = end.getBodyIndex(); i <= c; i++) {
                    if (i == start.getBodyIndex()) {
                        if (start.getChildIndex() == 0 && !startAtHead && (body.getChildObjects().get(i) instanceof Table || i < c)) {
                            sameBodyObjects.add(body.getChildObjects().get(i));
                        } else {
                            int j = start.getChildIndex();
                            for (int c2 = body.getChildObjects().get(i).getChildObjects().getCount(); j < c2; j++) {
                                sameBodyObjects.add(body.getChildObjects().get(i).getChildObjects().get(j));
                            }
                        }
                    } else if (i == end.getBodyIndex()) {
                        for (int j = 0, c2 = end.getChildIndex(); j <= c2; j++) {
                            sameBodyObjects.add(body.getChildObjects().get(i).getChildObjects().get(j));
                        }
                    } else {
                        sameBodyObjects.add(body.getChildObjects().get(i));
                    }
                }
            }
            // Without the ends, the first and last entries are dropped; a single entry leaves an
            // empty list.
            if (!includeEnds) {
                if (sameBodyObjects.size() > 0) {
                    sameBodyObjects.removeAt(0);
                    if (sameBodyObjects.size() > 0) {
                        sameBodyObjects.removeAt(sameBodyObjects.size() - 1);
                    }
                }
            }
            return sameBodyObjects;
        }
        // A null or invalid position or a null body gives an empty list rather than null.
        return new List<DocumentObject>();
    }

    /**
     * Matches two patterns against the reference. The row match is turned into a zero-based row
     * ("5" gives 4), and the column match goes through toColumnIndex. Either part gives -1 when
     * its match is empty.
     */
    private RangeBounds parseCellRange(String bookmarkRef) {
        new RegexPattern(TextConstants.text(""));
        RegexPattern columnPattern = new RegexPattern(LiteralConstants.text(""));
        RegexPattern rowPattern = new RegexPattern(TextConstants.text(""));
        new RangeBounds();
        RegexMatch endColumnMatch = columnPattern.match(bookmarkRef);
        RegexMatch startRowMatch = rowPattern.match(bookmarkRef);
        int startRow = StringUtil.isNullOrEmpty(startRowMatch.group()) ? -1 : Integer.parseInt(startRowMatch.group()) - 1;
        int endColumn = !StringUtil.isNullOrEmpty(endColumnMatch.group()) ? toColumnIndex(endColumnMatch.group()) : -1;
        return new RangeBounds(startRow, endColumn);
    }

    /**
     * Climbs owners from the parent node until a Section is found and shows its getNumber() plus
     * one, so section number 0 shows as "1". The result is also "1" when no Section is found.
     */
    private void updateSectionNumber() {
        DocumentObject obj = TypeCaster.cast(getParentNode(), DocumentObject.class);
        boolean basicCondition = obj instanceof Section;
        while (!basicCondition && obj.getOwner() != null) {
            obj = TypeCaster.cast(obj.getOwner(), DocumentObject.class);
            basicCondition = obj instanceof Section;
        }
        int sectionNumber = obj != null && basicCondition ? TypeCaster.cast(obj, Section.class).getNumber() + 1 : 1;
        setResultText(Integer.toString(sectionNumber));
    }

    /**
     * Reads cells at the grid column below the header row, so merged cells are found by grid
     * position. A cell for which isNumericCell returns false adds its value. The first cell for
     * which it returns true ends the scan, and the values gathered so far are returned.
     */
    private List<Double> getColumnValues(int headerRowIndex, int columnIndex, Table table) {
        List<Double> values = new List<Double>();
        table.getRows().get(headerRowIndex);
        for (int j = headerRowIndex + 1; j < table.getRows().getCount(); j++) {
            TableCell cell = table.getRows().get(j).getCellAtGridColumn(columnIndex);
            boolean tableCell = isNumericCell(cell, j == (headerRowIndex + 1));
            if (!tableCell) {
                values.add(getCellValue(cell, tableCell));
            } else if (tableCell) {
                return values;
            }
        }
        return values;
    }

    /**
     * Splits argument text into tokens, consuming rest until it is empty. Once the first token
     * exists, the current buffer and the remaining text, with its double quotes trimmed, are
     * appended and rest is cleared, so the loop ends. On any exception the list is padded to at
     * least three entries, so callers reading positions 0 to 2 get strings.
     */
    private List<String> splitArguments(String value) {
        List<String> tokens = new List<String>();
        List<String> argumentTerminators = new List<String>();
        String[] terminators = {LiteralConstants.text(""), TextConstants.text(""), "", "", "", ""};
        for (String item : terminators) {
            argumentTerminators.addItem(item);
        }
        String rest = value;
        // Terminator positions are computed once from the full value and shared by every
        // splitFieldArgument call.
        List<Integer> insertionPoints = findIndexes(argumentTerminators, value);
        String buffer = "";
        boolean allowUnterminatedLiteral = false;
        try {
            while (!StringUtil.equals(rest, "")) {
                // Position of character code 20 in the remaining text, handed to
                // parseLeadingSwitch on each pass.
                int terminatorIndex = rest.indexOf((char) 20);
                if (rest.startsWith("")) {
                    String[] restRef = {rest};
                    String[] bufferRef = {buffer};
                    parseLeadingSwitch(terminatorIndex, restRef, bufferRef);
                    rest = restRef[0];
                    buffer = bufferRef[0];
                } else {
                    String[] restRef = {rest};
                    String[] bufferRef = {buffer};
                    splitFieldArgument(argumentTerminators, tokens, insertionPoints, allowUnterminatedLiteral, restRef, bufferRef);
                    rest = restRef[0];
                    buffer = bufferRef[0];
                }
                // When an unterminated literal is allowed and there are no tokens yet, the buffer
                // becomes token 0 and the flag is reset.
                if (allowUnterminatedLiteral && tokens.size() == 0) {
                    tokens.insertItem(0, buffer);
                    buffer = "";
                    allowUnterminatedLiteral = false;
                } else if (tokens.size() > 0) {
                    tokens.add(buffer);
                    if (!rest.startsWith("") && StringUtil.trimLeading(rest).startsWith("")) {
                        rest = StringUtil.trimLeading(rest);
                    }
                    tokens.add(StringUtil.trimChar(rest, '\"'));
                    rest = "";
                    buffer = "";
                }
                if (tokens.size() == 0) {
                    String[] restRef = {rest};
                    String[] bufferRef = {buffer};
                    allowUnterminatedLiteral = consumeOperatorPrefix(argumentTerminators, restRef, bufferRef);
                    rest = restRef[0];
                    buffer = bufferRef[0];
                }
            }
        } catch (Exception e) {
            while (tokens.size() < 3) {
                tokens.add("");
            }
        }
        return tokens;
    }

    /**
     * Sorts the list passed in, so the caller sees it reordered, then returns the smallest value;
     * an empty list has no item to return.
     */
    private double getMinimum(List<Double> values) {
        values.sort();
        return values.get_Item(0);
    }

    /**
     * Sets the result to the text of the bookmark named by the field code, formatted when the
     * formatting string is not blank. A bookmark with empty text leaves the result unchanged. When
     * no bookmark matches, every result mark is removed except this field's own separator and end
     * marks.
     */
    private void updateBookmarkResult() {
        String input = StringUtil.trim(getFieldCode());
        String[] fieldcontents = StringUtil.split(input, new char[]{}, (short) 1);
        // The first part is the name only when the split gives more than one part; otherwise the
        // whole trimmed code is used.
        String name = fieldcontents.length > 1 ? fieldcontents[0] : input;
        Bookmark bookmark = getDocument().getBookmarks().findByName(name);
        if (bookmark != null) {
            String str = getBookmarkText(bookmark);
            if (!StringUtil.isNullOrEmpty(str)) {
                replaceResult(str, !StringUtil.isNullOrEmpty(StringUtil.trim(getFormattingString())) ? formatResult(str) : str);
                return;
            }
        } else {
            // Walks backward so that removing a mark does not shift the indices that are still to
            // be visited.
            for (int m = getResult().getCount() - 1; m >= 0; m--) {
                DocumentObject markObj = TypeCaster.cast(getResult().getMarks().getItemAt(m), DocumentObject.class);
                if (markObj instanceof FieldMark) {
                    FieldMark fm = TypeCaster.cast(markObj, FieldMark.class);
                    // && binds tighter than ||, so a mark is kept when it is this field's end or
                    // this field's separator.
                    if (fm.getType() == FieldMarkType.Field_End && getEnd() == fm || fm.getType() == FieldMarkType.Field_Separator && getSeparator() == fm) {
                        continue;
                    }
                }
                // Each mark is removed both from the result's mark list and from its owner's
                // children, so the two stay in step.
                getResult().getMarks().removeMark(markObj);
                markObj.getOwner().getChildObjects().remove(markObj);
            }
        }
    }

    /**
     * Sorts the caller's list in place and returns the last item, which is the largest value.
     */
    private double getMaximum(List<Double> values) {
        values.sort();
        return values.get_Item(values.size() - 1);
    }

    private double getAbsoluteValue(double value) {
        return Math.abs(value);
    }

    /**
     * Looks back past bookmark starts and ends to the nearest other sibling. Returns true only
     * when that sibling is a field-end mark whose style set is empty. A null field, or reaching
     * the start with only bookmarks before it, gives false.
     */
    private boolean isPrecededByFieldEnd(IfField field) {
        if (field == null) {
            return false;
        }
        IDocumentObject prev = field.getPreviousSibling();
        while (prev != null) {
            if (prev instanceof BookmarkEnd || prev instanceof BookmarkStart) {
                prev = prev.getPreviousSibling();
                continue;
            }
            return prev instanceof FieldMark && TypeCaster.cast(prev, FieldMark.class).getType() == FieldMarkType.Field_End && TypeCaster.cast(prev, LayoutHolder.class).getStyles2().isEmpty();
        }
        return false;
    }
}
