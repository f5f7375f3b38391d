/*
 * Recomputes a field's shown result from its code and the document, drawing on bookmarks, document
 * properties, sequence counters, paragraph styles, dates and table-cell functions, and marks
 * document content whose layout must be redone. Most update methods compute a string and pass it
 * to setResultText. findResultPosition and collectResultObjects walk the field's result regions
 * and share the abortRequested, fieldStack2 and inNestedResult state. Both methods clear that
 * state before and after the walk, so calls on one instance must not overlap. collectResultObjects
 * fills pendingObjects with the objects that make up a given piece of result text. The two range
 * methods take pairs of body positions and mark every child object between them as dirty.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.Bookmark;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphStyle;
import com.spire.doc.documents.Style;
import com.spire.doc.documents.TextFormat;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.TempFiles;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.FieldCodeParser;
import com.spire.doc.packages.NumberParser;
import com.spire.doc.packages.FieldHost;
import com.spire.doc.packages.ParsedField;
import com.spire.doc.packages.PositionRange;
import com.spire.doc.packages.ParagraphScope;
import com.spire.doc.packages.DateFormatInfo;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;
import com.spire.ms.System.DateTime;

public class Field extends TextRange implements IField, FieldHost {

    /**
     * A single parser instance is shared by every Field and used by parseFieldValue.
     */
    private static FieldCodeParser fieldCodeParser = new FieldCodeParser(LiteralConstants.literal(""));

    /**
     * Set by parseFieldValue and stays an empty string until that method runs.
     */
    public String parsedValue = "";

    /**
     * Walk state for findResultPosition and collectResultObjects; both methods reset these fields
     * at the start and at the end of a walk.
     */
    private boolean abortRequested;
    private Stack<Field> fieldStack2 = new Stack<Field>();
    private boolean inNestedResult;

    /**
     * Result objects matched by the last collectResultObjects call; the list is cleared at the
     * start of each call.
     */
    private List<DocumentObject> pendingObjects = new List<DocumentObject>();

    /**
     * A top index picks a body child and a child index picks an object inside it. For a range
     * within one block, both ends are inclusive. For a range across blocks, the start block is
     * marked from its start index to its end, blocks in between are marked whole, and the end
     * block is marked only before its end index. Example: (2,1)-(2,3) marks children 1, 2 and 3 of
     * block 2. (2,1)-(4,2) marks children 1 onward of block 2, all of block 3, and children 0 and
     * 1 of block 4.
     */
    private void applyToRanges(Body body, List<PositionRange> ranges2) {
        for (PositionRange range : ranges2) {
            TextPosition startPos = range.first;
            TextPosition endPos = range.last;
            if (startPos.getTopIndex() == endPos.getTopIndex()) {
                int row = startPos.getTopIndex();
                int col = startPos.getChildIndex();
                int endCol = endPos.getChildIndex();
                while (col <= endCol) {
                    markDirtyRecursively(body.getChildObjects().get(row).getChildObjects().get(col++));
                }
            } else {
                int startRowIndex = startPos.getTopIndex();
                int endRowIndex = endPos.getTopIndex();
                for (int i = startRowIndex; i <= endRowIndex; i++) {
                    DocumentObject block = body.getChildObjects().get(i);
                    if (i == startRowIndex) {
                        int col = startPos.getChildIndex();
                        int count = block.getChildObjects().getCount();
                        while (col < count) {
                            markDirtyRecursively(block.getChildObjects().get(col++));
                        }
                    } else if (i == endRowIndex) {
                        int endCol = endPos.getChildIndex();
                        int col = 0;
                        // The end index is exclusive here, unlike the single-block case above.
                        while (col < endCol) {
                            markDirtyRecursively(block.getChildObjects().get(col++));
                        }
                    } else {
                        // A block strictly between the start and end is passed as one object
                        // rather than child by child.
                        markDirtyRecursively(block);
                    }
                }
            }
        }
    }

    /**
     * Recomputes the field text and writes it back in one step.
     */
    private void refreshFieldText() {
        applyFieldText(getFieldText());
    }

    /**
     * The name is upper-cased before lookup, so the match ignores case. The index picks the
     * collector that gathers numbers from the cells on one side of the starting cell. Any
     * unmatched name returns an empty list, not null.
     */
    private List<Double> evaluateFunctionValues(String functionName, int startRow, int startCol, Table table) {
        List<Double> values = new List<Double>();
        switch (functionTable.getIndex(functionName.toUpperCase())) {
            case 43:
                return collectValuesLeft(startRow, startCol, table);
            case 44:
                return collectValuesRight(startRow, startCol, table);
            case 45:
                return collectValuesAbove(startRow, startCol, table);
            case 46:
                return collectValuesBelow(startRow, startCol, table);
            default:
                return values;
        }
    }

    /**
     * Calls removePrefix with the flag set to true; updateResultFromCode uses the same helper with
     * the flag set to false.
     */
    private String replaceInResult(String text, String searchTerm) {
        return removePrefix(text, searchTerm, true);
    }

    /**
     * A locked field keeps its current result. Otherwise the formula is evaluated, its argument
     * extracted, trimmed and stripped of a prefix, and then tested as a condition.
     */
    private void updateResultFromCode() {
        if (isLocked()) {
            return;
        }
        String formula = removePrefix(StringUtil.trim(extractArgument(evaluateFormula())), LiteralConstants.literal(""),
                false);
        String result;
        // Any exception during the condition test is replaced by a fixed fallback text, so a
        // result is still written.
        try {
            result = evaluateIfCondition(formula);
        } catch (Exception e) {
            result = TextConstants.literal("");
        }
        setResultText(result);
    }

    /**
     * Returns the index of the last element as a double; an empty list gives -1.
     */
    private double lastIndex(List<Double> values) {
        return values.size() - 1;
    }

    /**
     * A number is read only from a cell with exactly one child object, and only when
     * skipFormatting is false. In every other case the result is 0.
     */
    private double getCellValue(TableCell cell, boolean skipFormatting) {
        double result = 0;
        int objectCount = cell.getChildObjects().getCount();
        if (objectCount == 1) {
            if (!skipFormatting) {
                // A one-element array receives the parsed number; it starts at 0, which is
                // returned if parseNumber leaves it unchanged.
                double[] parsedValue = {0};
                NumberParser.parseNumber((String) cell.getTextLines().get_Item(0), parsedValue);
                result = parsedValue[0];
            }
        }
        return result;
    }

    /**
     * The field value is used as the style name. Only a paragraph style with at least one linked
     * paragraph changes the result.
     */
    private void updateFromParagraphStyle(LayoutContext context) {
        List scopeStack = context.getStack();
        String styleName = getValue();

        Style style = getDocument().getStyles().findByName(styleName);

        if (style != null && style instanceof ParagraphStyle) {
            List<Paragraph> paragraphs2 = ((ParagraphStyle) style).getLinkedParagraphs();
            if (paragraphs2.size() == 0) {
                return;
            }

            // Look for the paragraph already recorded under this style name in an enclosing scope
            Paragraph linkedParagraph = null;
            boolean paragraphFound = false;
            // Starts one below the top of the scope stack, so the innermost scope is skipped and
            // only enclosing scopes are searched.
            int index = scopeStack.size() - 2;
            while (index >= 0) {
                ParagraphScope currentScope = (ParagraphScope) scopeStack.get_Item(index);
                if (currentScope.getNamedParagraphs().containsKey(styleName)) {
                    linkedParagraph = (Paragraph) currentScope.getNamedParagraphs().get_Item(styleName);
                    paragraphFound = true;
                    break;
                }
                index--;
            }

            Paragraph selectedParagraph;
            String resultText;
            // Example: linked paragraphs [A, B, C] where an enclosing scope recorded B. If the
            // cursor paragraph differs from the cursor end index, the result is C's text and the
            // cursor moves to C with skip-ahead set. If B were the last linked paragraph, B's own
            // text is used.
            if (paragraphFound) {
                int paraIdx = paragraphs2.indexOf(linkedParagraph);
                if (paraIdx != paragraphs2.size() - 1 && context.getCursorParagraph() != context.getCursor().getEndIndex()) {
                    selectedParagraph = paragraphs2.get_Item(paraIdx + 1);
                    resultText = selectedParagraph.getText();
                    context.getCursor().moveTo(selectedParagraph);
                    context.getCursor().setSkipAhead(true);
                } else {
                    selectedParagraph = linkedParagraph;
                    resultText = selectedParagraph.getText();
                }
            } else {
                // When no enclosing scope recorded this style, the first linked paragraph supplies
                // the text.
                selectedParagraph = paragraphs2.get_Item(0);
                resultText = selectedParagraph.getText();
            }

            setResultText(resultText);
        }
    }

    // Returns the index of the result region that holds the given offset; when no such region
    // is found, the offset itself is returned.
    private int findResultPosition(int offset, String[] remainingText) {
        // The field code starts the accumulated text, so offsets count from the start of code plus
        // result.
        String existingText = getCode();
        int rangeIndex = 0;
        abortRequested = false;
        fieldStack2.clear();
        inNestedResult = false;

        while (rangeIndex < getResult().getRegions().size()) {
            DocumentObject current = TypeCaster.cast(getResult().getRegions().get_Item(rangeIndex), DocumentObject.class);

            // Paragraph items and block-level regions have their text read by different helpers.
            String currentText = (current instanceof ParagraphBase)
                    ? getObjectText2(current) : getObjectText(current);

            existingText = StringUtil.concat(existingText, currentText);

            // Once this flag is set, the walk stops and the offset is returned as it was passed
            // in.
            if (abortRequested) {
                break;
            }

            // Example: code "AB" and regions with text "CD" then "EF". An offset of 4 ends exactly
            // after region 0, so region index 1 is returned. An offset of 3 falls inside region 0,
            // so remainingText gets "D" and 0 is returned.
            if (offset == existingText.length()) {
                offset = rangeIndex + 1;
                break;
            }

            if (offset >= existingText.length()) {
                rangeIndex++;
                continue;
            }

            // Inside a nested field's result, the position is moved to that field's separator
            // paragraph. If the separator is the last item of its paragraph, the position moves to
            // the next region and no remaining text is reported.
            if (inNestedResult) {
                Field poppedField = fieldStack2.pop();
                if (poppedField.getSeparator().getItemIndex() == poppedField.getSeparator().getOwnerParagraph().getItems().getCount() - 1) {
                    offset = getResult().getRegions().indexOf(poppedField.getSeparator().getOwnerParagraph()) + 1;
                } else {
                    remainingText[0] = existingText.substring(offset);
                    offset = getResult().getRegions().indexOf(poppedField.getSeparator().getOwnerParagraph());
                }
            } else {
                remainingText[0] = existingText.substring(offset);
                offset = rangeIndex;
            }
            break;
        }

        abortRequested = false;
        fieldStack2.clear();
        inNestedResult = false;
        return offset;
    }

    private String formatDate(DateTime dateTime, String formatString) {
        // Day and time patterns come from the locale of the ASCII character format.
        DateFormatInfo dateFormatInfo = getDateFormatInfo(getCharacterFormat().getLocaleIdASCII());

        String formatStr;
        // When the format string holds one of the two markers, the format is taken from that
        // marker onward and trimmed; otherwise the whole string is used.
        if (formatString.contains(LiteralConstants.literal(""))) {
            formatStr = StringUtil.trim(StringUtil.substring(formatString, formatString.indexOf(TextConstants.literal(""))));
        } else if (formatString.contains(LiteralConstants.literal(""))) {
            formatStr = StringUtil.trim(StringUtil.substring(formatString, formatString.indexOf(TextConstants.literal(""))));
        } else {
            formatStr = formatString;
        }

        String result;
        // A blank format string, or a format with no quoted part, falls back to the locale time
        // pattern for time fields and the date pattern for all other field types.
        if (StringUtil.isSame(StringUtil.trim(formatString), "") || !formatStr.contains(LiteralConstants.literal(""))) {
            if (getType() == FieldType.Field_Time) {
                result = dateTime.toString(dateFormatInfo.getPatterns().getTimePattern());
            } else {
                result = dateTime.toString(dateFormatInfo.getPatterns().getDatePattern());
            }
        } else {
            String quotedPart = extractQuotedText(formatStr, formatStr.indexOf(TextConstants.literal("")));
            // stripFormatFlags reports through this one-element array whether the formatted date
            // needs a second pass through formatDateResult.
            boolean conditionFlag[] = {false};
            String normalizedPart = stripFormatFlags(quotedPart, conditionFlag);
            boolean formatResultFlag = conditionFlag[0];
            String formatted = formatDateString(normalizedPart, dateTime);
            if (formatResultFlag) {
                formatted = formatDateResult(formatted, dateTime);
            }
            result = formatted;
        }
        return result;
    }

    /**
     * The second parsed argument wins when it is non-empty; otherwise the first argument's text is
     * stored.
     */
    private void parseFieldValue(String arg) {
        ParsedField parsedField = fieldCodeParser.parse(StringUtil.trim(arg));
        if (parsedField.getArgs().getArg(2).getLength() == 0) {
            parsedValue = parsedField.getArgs().getArg(1).getText();
        } else {
            parsedValue = parsedField.getArgs().getArg(2).getText();
        }
    }

    /**
     * Does nothing for a null field or an invalid end position. Positions use the same block and
     * child indexing as applyToRanges.
     */
    private void removeFieldRange(Field field, TextPosition fieldPos) {
        if (field == null) {
            return;
        }
        if (fieldPos.isValid()) {
            TextPosition startPosition = positionOf(field);
            Body body = field.getOwnerParagraph().ownerTextBody();

            if (startPosition.getTopIndex() == fieldPos.getTopIndex()) {
                int rowIndex = startPosition.getTopIndex();
                int col = startPosition.getChildIndex();
                int col2 = fieldPos.getChildIndex();
                while (col <= col2) {
                    markDirtyRecursively(body.getChildObjects().get(rowIndex).getChildObjects().get(col++));
                }

                // When the field spans the whole block, from child 0 to the last child, the
                // block's own layout is marked dirty and the method returns.
                if (((startPosition.getChildIndex() == 0) && (fieldPos.getChildIndex() == body.getChildObjects().get(rowIndex).getChildObjects().getCount() - 1))) {
                    TypeCaster.cast(body.getChildObjects().get(rowIndex), LayoutHolder.class).getStyles2().setLayoutDirty(true);
                    return;
                }
            } else {
                int startRow = startPosition.getTopIndex();
                int endRow = fieldPos.getTopIndex();
                for (int i = startRow; i <= endRow; i++) {

                    if (i == startPosition.getTopIndex()) {
                        int col = startPosition.getChildIndex();
                        int count = body.getChildObjects().get(i).getChildObjects().getCount();

                        while (col < count) {
                            markDirtyRecursively(body.getChildObjects().get(i).getChildObjects().get(col++));
                        }
                        // The start block is flagged as a whole only when the span begins at its
                        // first child.
                        if (startPosition.getChildIndex() == 0) {
                            TypeCaster.cast(body.getChildObjects().get(i), LayoutHolder.class).getStyles2().setLayoutDirty(true);
                        }
                    } else if (i == fieldPos.getTopIndex()) {
                        int endCol = fieldPos.getChildIndex();
                        int col = 0;

                        // Children before the end index are marked; the end child itself is not.
                        while (col < endCol) {
                            markDirtyRecursively(body.getChildObjects().get(i).getChildObjects().get(col++));
                        }

                        // The end block is flagged as a whole when the span ends on its last
                        // child.
                        if (fieldPos.getChildIndex() == body.getChildObjects().get(i).getChildObjects().getCount() - 1) {
                            TypeCaster.cast(body.getChildObjects().get(i), LayoutHolder.class).getStyles2().setLayoutDirty(true);
                        }

                        // For an IF field preceded by a field end, the end block is also hidden.
                        if ((field instanceof IfField) && (isPrecededByFieldEnd(TypeCaster.cast(field, IfField.class)))) {
                            TypeCaster.cast(body.getChildObjects().get(i), LayoutHolder.class).getStyles2().setHidden(true);
                        }

                    } else {
                        int count = body.getChildObjects().get(i).getChildObjects().getCount();
                        for (int j = 0; j < count; j++) {
                            markDirtyRecursively(body.getChildObjects().get(i).getChildObjects().get(j));
                        }
                        // AutoFit is turned off while the paragraph is marked dirty and turned
                        // back on afterwards, so it ends as true whatever its earlier value.
                        if (body.getChildObjects().get(i) instanceof Paragraph) {
                            TypeCaster.cast(body.getChildObjects().get(i), Paragraph.class).setAutoFit(false);
                            TypeCaster.cast(body.getChildObjects().get(i), LayoutHolder.class).getStyles2().setLayoutDirty(true);
                            TypeCaster.cast(body.getChildObjects().get(i), Paragraph.class).setAutoFit(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears pendingObjects and returns at once for empty result text. Otherwise the text is
     * located in the evaluated formula, and the walk starts at the region that findResultPosition
     * returns.
     */
    private void collectResultObjects(String resultText) {
        pendingObjects.clear();
        if (StringUtil.isSame(resultText, "")) {
            return;
        }

        int resultOffset = evaluateFormula().indexOf(resultText);
        String[] tailRef = {""};
        int regionIndex = findResultPosition(resultOffset, tailRef);
        String tailText = tailRef[0];

        // The text tail found after the offset is capped at the result text, so it never claims
        // more than the result holds.
        if (resultText.length() < tailText.length()) {
            tailText = resultText;
        }

        abortRequested = false;
        inNestedResult = false;
        fieldStack2.clear();
        String remaining = resultText;
        String accumulated = "";

        // The last result region is never visited.
        for (int i = regionIndex; i < getResult().getRegions().size() - 1; i++) {
            DocumentObject region = TypeCaster.cast(getResult().getRegions().get_Item(i), DocumentObject.class);
            String regionText = (region instanceof ParagraphBase)
                    ? getObjectText2(region) : getObjectText(region);

            DocumentObject insertionTarget = null;
            DocumentObject containingField = null;

            // In the starting region, only the tail is matched, with carriage returns removed
            // before the object is resolved.
            if (i == regionIndex && !StringUtil.isSame(tailText, "")) {
                accumulated = StringUtil.concat(accumulated, tailText);
                if (tailText.contains("\r")) {
                    tailText = tailText.replace("\r", "");
                }
                DocumentObject[] fieldRefParam = {null};
                insertionTarget = resolveObject(region, tailText, fieldRefParam);
                containingField = fieldRefParam[0];
            } else if (resultText.length() < (accumulated + regionText).length()) {
                accumulated = StringUtil.concat(accumulated, remaining);
                DocumentObject[] fieldRefParam = {null};
                insertionTarget = resolveObject(region, remaining, fieldRefParam);
                containingField = fieldRefParam[0];
            } else {
                accumulated = StringUtil.concat(accumulated, regionText);
                DocumentObject[] fieldRefParam2 = {null};
                insertionTarget = resolveObject(region, null, fieldRefParam2);
                containingField = fieldRefParam2[0];
            }

            if (insertionTarget != null) {
                pendingObjects.add(insertionTarget);
            }

            // Remaining is whatever part of the result text has not yet been covered by
            // accumulated text.
            remaining = resultText.substring(accumulated.length());
            if (containingField != null) {
                // Continue after the nested field that was just processed
                i = getResult().getRegions().indexOf(containingField);
                fieldStack2.clear();
                inNestedResult = false;
            }

            // Stops as soon as the accumulated text equals the whole result.
            if (StringUtil.isSame(accumulated, resultText)) {
                break;
            }
        }

        abortRequested = false;
        inNestedResult = false;
        fieldStack2.clear();
    }

    private void updateFromDocumentProperty() {
        // A locked field keeps its current result.
        if (isLocked()) return;

        String rawPropertyName = getPropertyName();
        String[] propertyNameParts = StringUtil.split(rawPropertyName, new char[]{}, (short) 1);

        String resultText;
        boolean useExtendedLookup = false;
        // The extended lookup is chosen only when the property name splits into more than one part
        // and some part, lower-cased, matches the keyword.
        if (propertyNameParts.length > 1) {
            for (String part : propertyNameParts) {
                if (TextConstants.literal("").equals(part.toLowerCase())) {
                    useExtendedLookup = true;
                    break;
                }
            }
        }

        // Documents with no properties give an empty result, which is still formatted and set.
        if (StringUtil.isEmpty(getDocument().getDocumentProperties())) {
            resultText = "";
        } else {
            resultText = useExtendedLookup
                    ? TempFiles.getPropertyValue(getDocument().getDocumentProperties())
                    : TempFiles.getPropertyValueAlt(getDocument().getDocumentProperties());
        }

        setResultText(formatResult(resultText));
    }

    private String appendDayOfWeek(String baseString, DateTime dateTime, int format) {
        String result;
        // Any format other than 1 appends the day-of-week value as a decimal number. Format 1
        // appends one character picked from a lookup string using that value as the index.
        if (format != 1) {
            result = StringUtil.concat(baseString, StringUtil.concat("", "" + dateTime.getDayOfWeek()));
        } else {
            result = StringUtil.concat(baseString,
                    StringUtil.appendChar("", "".toCharArray()[dateTime.getDayOfWeek()]));
        }
        return result;
    }

    private void updateFromBookmark() {
        String formula = evaluateFormula();

        // Each flag records whether one switch marker occurs anywhere in the formula text.
        boolean listSwitch = formula.contains(LiteralConstants.literal(""));
        boolean listSwitchAlt = formula.contains(TextConstants.literal(""));
        boolean listSwitchOther = formula.contains(LiteralConstants.literal(""));
        boolean positionSwitch = formula.contains(TextConstants.literal(""));

        String[] splitResult = StringUtil.split(formula, new char[]{' '}, (short) 1);
        // When the first space-separated token matches the keyword, the second token is the
        // bookmark name; otherwise the first token is.
        String bookmarkName = splitResult.length > 1 && LiteralConstants.literal("").equals(splitResult[0].toLowerCase()) ? splitResult[1] : splitResult[0];

        Bookmark bookmark = getDocument().getBookmarks().findByName(bookmarkName);
        // Only a bookmark that has both a start and an end is used; otherwise the result stays
        // unchanged.
        if (bookmark != null && bookmark.getBookmarkStart() != null && bookmark.getBookmarkEnd() != null) {
            String result = StringUtil.EMPTY;

            // Without a list switch, the text between the bookmark start and end is used only when
            // both lie in one paragraph. A bookmark that spans paragraphs leaves the text empty,
            // and so does the position switch used alone.
            if (!listSwitch && !listSwitchAlt && !listSwitchOther) {
                if (positionSwitch && !listSwitch && !listSwitchAlt && !listSwitchOther) {
                    result = "";
                } else if (bookmark.getBookmarkStart().getOwnerParagraph() == bookmark.getBookmarkEnd().getOwnerParagraph()) {
                    int startIndex = bookmark.getBookmarkStart().getItemIndex();
                    int endIndex = bookmark.getBookmarkEnd().getItemIndex();
                    result = bookmark.getBookmarkStart().getOwnerParagraph().getTextBetween(startIndex, endIndex);
                }
            } else if (bookmark.getBookmarkStart().getOwnerParagraph() instanceof Paragraph) {
                result = bookmark.getBookmarkStart().getOwnerParagraph().getListText();
            }

            if (positionSwitch) {

                int fieldIndex1 = -1;
                int fieldIndex2 = -1;

                // When the field and the bookmark start have different owners, the two ancestor
                // entries just before the first shared ancestor are compared. If the shared
                // ancestor is the first entry of either list, both indexes stay -1 and no suffix
                // is added.
                if (getOwner() != bookmark.getBookmarkStart().getOwner()) {
                    // Compare positions of the children of the nearest common ancestor
                    List<DocumentObject> nodes = getAncestors(this);
                    List<DocumentObject> nodes2 = getAncestors(bookmark.getBookmarkStart());

                    int ancestorIndex1 = -1;
                    int ancestorIndex2 = -1;
                    int commonAncestor = nodes.size();

                    for (int i = 0; i < commonAncestor; i++) {
                        DocumentObject common = nodes.get_Item(i);
                        if (nodes2.contains(common)) {
                            ancestorIndex1 = i - 1;
                            ancestorIndex2 = nodes2.indexOf(common) - 1;
                            break;
                        }
                    }
                    if (ancestorIndex1 > -1 && ancestorIndex2 > -1) {
                        fieldIndex1 = nodes.get_Item(ancestorIndex1).getItemIndex();
                        fieldIndex2 = nodes2.get_Item(ancestorIndex2).getItemIndex();
                    }
                } else {
                    fieldIndex1 = this.getItemIndex();
                    fieldIndex2 = bookmark.getBookmarkStart().getItemIndex();
                }

                if (fieldIndex1 > -1 && fieldIndex2 > -1) {
                    // A field index at or past the bookmark start picks one suffix and a smaller
                    // index picks the other. Each choice also depends on whether text was already
                    // found.
                    if (fieldIndex1 >= fieldIndex2) {
                        if (!StringUtil.isEmpty(result)) {
                            result = StringUtil.concat(result, TextConstants.literal(""));
                        } else {
                            result = StringUtil.concat(result, LiteralConstants.literal(""));
                        }
                    } else {
                        if (!StringUtil.isEmpty(result)) {
                            result = StringUtil.concat(result, TextConstants.literal(""));
                        } else {
                            result = StringUtil.concat(result, LiteralConstants.literal(""));
                        }
                    }
                }
            }

            // An empty result leaves the field unchanged. Otherwise text formatting is applied
            // unless the format is None.
            if (!StringUtil.isEmpty(result)) {
                setResultText(getTextFormat() != TextFormat.None ? formatResult(result) : result);
            }
        }
    }

    private void updateFromSequence() {
        // The sequence name is the second token of the trimmed formula.
        String formula = StringUtil.trim(evaluateFormula());
        String[] parts = StringUtil.split(formula, new char[]{}, (short) 1);
        String name = parts[1];

        // The result becomes the stored counter for that name, written as a decimal number. If
        // there are no sequences, or the name is unknown, the result is left as it was.
        if (getDocument().getSequences() != null && getDocument().getSequences().description.containsKey(name)) {
            int total = getDocument().getSequences().description.get_Item(name).intValue();
            setResultText(Integer.toString(total));
        }
    }

    /**
     * Works only when the item right after the field is a separator mark and the item after that
     * is a text range. In that case the text goes into that range, and any following text ranges
     * are removed so the result is a single run.
     */
    private void setResultInParagraph(String resultText) {
        Paragraph paragraph = getOwnerParagraph();
        int itemIndex = getItemIndex() + 1;
        ParagraphBase object = paragraph.getItems().get(itemIndex);
        if (object instanceof FieldMark && TypeCaster.cast(object, FieldMark.class).getType() == FieldMarkType.Field_Separator) {
            int nextIndex = itemIndex + 1;
            object = paragraph.getItems().get(nextIndex);
            if (object instanceof TextRange) {
                TypeCaster.cast(object, TextRange.class).setText(resultText);
                // Drop the text ranges that follow the first one
                while (paragraph.getItems().get(nextIndex + 1) instanceof TextRange) {
                    paragraph.getItems().remove(paragraph.getItems().get(nextIndex + 1));
                }
            }
        }
    }
}
