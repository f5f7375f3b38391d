/*
 * Supports updating a field's result. It searches document content for Ask fields or fields of a
 * given type, copies bodies and field results, and inserts the chosen content of IF fields back
 * into a body. It also parses field codes into names and arguments, evaluates numeric expressions
 * and formats date parts. The searches recurse through one another: bodies visit paragraphs,
 * tables and block content controls, tables visit each cell as a body, and item collections visit
 * text boxes and inline content controls. collectIfFieldRanges builds the FieldBlock list that
 * insertFieldResults consumes and then clears, while fieldStack2, inNestedResult and
 * abortRequested hold nesting state shared across copying and text gathering.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.Bookmark;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.documents.StructureDocumentTagInline;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.StringHelper;
import com.spire.doc.packages.DateNames;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.MatchCollection;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.FieldContainer;
import com.spire.doc.packages.Environment;
import com.spire.doc.packages.FieldRange;
import com.spire.doc.packages.FieldBlock;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;
import com.spire.ms.System.DateTime;
import java.util.Iterator;

public class Field extends TextRange implements IField, FieldContainer {
    /**
     * resetResultText sets this back to empty unless the owning document preserves results.
     */
    private String code = "";
    /**
     * copyBodyWithFields clears this stack once a copied paragraph reports the paragraph where a
     * field ends.
     */
    private Stack<Field> fieldStack2 = new Stack<Field>();
    private String codeText;
    /**
     * While true, getObjectText adds no "\r" after paragraphs and returns empty text for tables;
     * copyBodyWithFields sets it back to false.
     */
    private boolean inNestedResult;
    /**
     * getObjectText checks this after each paragraph child and, once it is set, returns the text
     * gathered so far without the trailing "\r".
     */
    private boolean abortRequested;
    /**
     * evaluateExpression sets this to empty whenever the bookmark text or the expression contains
     * a line break.
     */
    private String fallbackText2 = "";

    /**
     * Returns false for a null or empty list. Every item is visited even after a match, so each
     * Ask field in the list is marked as updating, and nested paragraphs, tables and content
     * controls are each searched by their own helper.
     */
    private boolean processAskFields(List fields) {
        boolean result = false;
        if (fields != null && fields.size() > 0) {
            boolean isFound = false;
            for (int index = 0; index < fields.size(); index++) {
                DocumentObject field = (DocumentObject) fields.get_Item(index);
                // The instanceof test runs before tryCast, so getType is only called on an object
                // already known to be a Field.
                if (field instanceof Field && TypeCaster.tryCast(field, Field.class).getType() == FieldType.Field_Ask) {
                    TypeCaster.tryCast(field, Field.class).setUpdating(true);
                    isFound = true;
                } else if (field instanceof Paragraph) {
                    // The check always runs; an earlier match is kept
                    isFound = hasFieldCodes(TypeCaster.tryCast(field, Paragraph.class)) || isFound;
                } else if (field instanceof Table) {
                    isFound = tableContainsAskField(TypeCaster.tryCast(field, Table.class)) || isFound;
                } else if (field instanceof StructureDocumentTag) {
                    isFound = hasStructuredContent(TypeCaster.tryCast(field, StructureDocumentTag.class)) || isFound;
                }
            }
            // Reaching this line means the list was non-empty, so the flag built in the loop is
            // the answer.
            return isFound;
        } else {
            return result;
        }
    }

    /**
     * The destination's regions are cleared before copying, so any content already in the
     * destination is lost. Paragraphs go through copyFieldResult and every other region is cloned
     * as a table with its cells.
     */
    private void copyBodyWithFields(Body source, Body destination) {
        destination.getRegions().getCollection().clear();
        for (int i = 0; i < source.getRegions().getCount(); i++) {
            if (source.getRegions().get(i) instanceof Paragraph) {
                DocumentObject[] fieldResult = new DocumentObject[1];
                // fieldResult is a one-element out parameter. When copyFieldResult sets it, it
                // names the source paragraph where a field's content stopped.
                List<DocumentObject> list = copyFieldResult(source.getRegions().get(i), null, fieldResult);
                DocumentObject fieldParent = fieldResult[0];

                for (DocumentObject obj : list) {
                    destination.getRegions().add(obj);
                }
                if (fieldParent != null) {
                    // Moving i to the paragraph that ended the field lets the loop's i++ resume
                    // just after it, so paragraphs already copied as part of that field are not
                    // copied twice.
                    i = source.getRegions().indexOf(fieldParent);
                    fieldStack2.clear();
                    inNestedResult = false;
                }
            } else {
                destination.getRegions().add(cloneTableWithCells(source.getRegions().get(i)));
            }
        }
    }

    /**
     * Rounds toward negative infinity: 2.7 gives 2.0 and -2.3 gives -3.0.
     */
    private double floorValue(double value) {
        return Math.floor(value);
    }

    private void applyFormatting2() {
        updateEach(getResult());
    }

    /**
     * For each block, deep clones of its items are inserted. Inline items go into the current
     * paragraph at insertIndex, and whole paragraphs go into the body at yIndex. When isPreserve
     * is set, copies are suppressed and the paragraphs they land in are added to the layout's
     * dirty items.
     */
    private void insertFieldResults(List<FieldBlock> fieldRanges, Body body, TextPosition startPos, final boolean isPreserve) {
        // Inline insertion starts just after the start position's item. Paragraph insertion starts
        // at the start paragraph's own body index, which pushes that paragraph down.
        int insertIndex = startPos.getParagraphIndex() + 1, yIndex = startPos.getBodyIndex();
        new StringHelper("");
        Paragraph paragraph = TypeCaster.tryCast(body.getChildObjects().get(startPos.getBodyIndex()), Paragraph.class);
        Stack<Field> fs = new Stack<Field>();
        Field field = null;
        // spos begins as the caller's startPos object, so the index changes below also change
        // startPos until spos is reassigned.
        TextPosition spos = startPos;
        for (int t = 0; t < fieldRanges.size(); t++) {
            FieldBlock blockToInsert = fieldRanges.get_Item(t);
            // A block that holds whole paragraphs needs its target paragraph split and later
            // inline items placed by position rather than appended in order.
            boolean flag = containsParagraph(blockToInsert.items);
            TextPosition sepPosition = positionOf(blockToInsert.field.getSeparator());
            // The split happens only when the field's separator sits in the same body item as the
            // current position. Afterwards spos follows the field's end.
            if (flag && sepPosition.getBodyIndex() == spos.getBodyIndex()) {
                splitParagraphAt(paragraph, body, spos);
                spos = positionOf(blockToInsert.field.getEnd());
            }
            int newParaIndex = 0;
            boolean flag2 = false;
            for (int j = 0; j < blockToInsert.items.size(); j++) {
                DocumentObject item1 = blockToInsert.items.get_Item(j).deepClone();
                if (item1 instanceof ParagraphBase) {
                    // The first inline item of a paragraph-bearing block goes into the paragraph
                    // that holds the separator, right after it. flag2 stops the target from moving
                    // again until a paragraph item clears it.
                    if (flag && newParaIndex == 0 && !flag2) {
                        paragraph = TypeCaster.tryCast(body.getChildObjects().get(sepPosition.getBodyIndex()),
                                Paragraph.class);
                        if (paragraph.format != null)
                            paragraph.format.setSyncEnabled(false);

                        insertIndex = sepPosition.getParagraphIndex() + 1;
                        flag2 = true;
                    }
                    // Once a paragraph item has been inserted (newParaIndex is 1), the next inline
                    // items go into the paragraph at spos.
                    if (flag && newParaIndex != 0 && !flag2) {
                        paragraph = TypeCaster.tryCast(body.getChildObjects().get(spos.getBodyIndex()),
                                Paragraph.class);
                        insertIndex = spos.getParagraphIndex() + 1;
                        flag2 = true;
                    }
                    ((ParagraphBase) item1).setSuppressed(isPreserve);
                    // One-element arrays act as out parameters, so trackFieldMarks can replace the
                    // field currently open while it pushes and pops marks on fs.
                    Field[] frefs = new Field[]{field};
                    trackFieldMarks((ParagraphBase) item1, frefs, fs, blockToInsert);
                    field = frefs[0];
                    // The block's own field is compared with the original item, not its clone.
                    // That field is inserted by insertIfResult, which advances insertIndex, and
                    // the original is then marked dirty with everything under it.
                    if (blockToInsert.items.get_Item(j) == blockToInsert.field) {
                        int[] insi = new int[]{insertIndex};
                        insertIfResult(blockToInsert, paragraph, insi, true, body);
                        insertIndex = insi[0];
                        markDirtyRecursively(blockToInsert.items.get_Item(j));
                    } else if (!(item1 instanceof BookmarkStart || item1 instanceof BookmarkEnd)) {
                        paragraph.getItems().insert(insertIndex, item1);
                        item1.setOwner(paragraph);
                        insertIndex++;
                    }
                    if (isPreserve && !document.getLayout().getDirtyItems().contains(paragraph))
                        document.getLayout().getDirtyItems().add(paragraph);

                } else if (item1 instanceof Paragraph) {
                    ((Paragraph) item1).setSuppressed(isPreserve);
                    // Inserting a paragraph before the current one shifts every later body index
                    // by one, so spos is moved along with yIndex.
                    body.getChildObjects().insert(yIndex++, item1);
                    item1.setOwner(body);
                    spos.setBodyIndex(spos.getBodyIndex() + 1);
                    if (isPreserve && !document.getLayout().getDirtyItems().contains(item1))
                        document.getLayout().getDirtyItems().add(item1);

                    newParaIndex = 1;
                    flag2 = false;
                }
            }
        }
        // The caller's list is emptied, so the same blocks cannot be inserted twice.
        fieldRanges.clear();
        fs.clear();
    }

    private void resetResultText() {
        if (!getDocument().preserveResults)
            code = "";

    }

    /**
     * Delegates to collectObjects with its last flag set to false; collectIfFieldRanges calls the
     * same helper with true.
     */
    private List<DocumentObject> getFieldContent(TextPosition startPos, TextPosition endPos, Body body, boolean flag1) {
        return collectObjects(startPos, endPos, body, flag1, false);
    }

    /**
     * A depth-first search that stops at the first match. A null or empty collection returns
     * false.
     */
    private boolean collectionContainsFieldType(ParagraphItemCollection collection, FieldType targetType) {
        if (collection == null || collection.getCount() == 0)
            return false;

        for (ParagraphBase child : (Iterable<ParagraphBase>) collection) {
            if (child instanceof Field && ((Field) child).getType() == targetType)
                return true;

            // Text boxes are searched through their body. The continue means a text box is never
            // also tested as an inline content control.
            if (child instanceof TextBox) {
                if (bodyContainsFieldType(((TextBox) child).getBody(), targetType))
                    return true;

                continue;
            }
            if (child instanceof StructureDocumentTagInline &&
                    collectionContainsFieldType(((StructureDocumentTagInline) child).getSDTContent().getRegions(), targetType))
                return true;

        }
        return false;
    }

    /**
     * The first regex match, when there is one, is taken as the name. Otherwise the code has
     * marker strings removed, may have a leading prefix cut off, and is then split into parts,
     * from which the name is chosen.
     */
    private String parseFieldName(String code) {
        String fieldName;
        MatchCollection match = StringHelper.matches(code, TextConstants.get(""));
        if (match.getCount() > 0) {
            fieldName = match.get(0).getValue();
        } else {
            String clean = StringUtil.trim(code
                    .replace(LiteralConstants.get(""), "")
                    .replace(TextConstants.get(""), "")
                    .replace(LiteralConstants.get(""), ""));
            if (clean.toUpperCase().contains(TextConstants.get("")))
                clean = StringUtil.substring(clean, LiteralConstants.get("").length())
                        .replace("", "");

            if (!clean.contains(TextConstants.get("")))
                fieldName = StringUtil.trim(clean);
            else {
                String[] parts = StringUtil.split(clean, new char[]{}, (short) 1);
                // With two or more parts, the name is chosen relative to each part containing the
                // marker, and a later match overwrites an earlier one. A marker in part 0 picks
                // part 1 when there are two parts and part 2 when there are more, and a marker in
                // a later part picks the part before it. No marker leaves the name empty.
                if (parts.length == 1)
                    fieldName = parts[0];
                else if (parts.length >= 2) {
                    fieldName = "";
                    for (int i = 0; i < parts.length; i++) {
                        if (parts[i].contains(LiteralConstants.get(""))) {
                            if (i == 0 && parts.length == 2)
                                fieldName = parts[1];
                            else if (i == 0 && parts.length > 2)
                                fieldName = parts[2];
                            else if (i > 0)
                                fieldName = parts[i - 1];
                        }
                    }
                } else {
                    fieldName = "";
                }
            }
        }
        return StringUtil.trim(fieldName.replace("", ""));
    }

    /**
     * Checks whether a body contains a field of the specified type.
     * This method recursively examines a body (which may contain paragraphs,
     * tables, or other container objects) to determine if a field of the specified type exists.
     */
    private boolean bodyContainsFieldType(Body body, FieldType targetType) {
        if (body == null)
            return false;

        for (DocumentObject child : (Iterable<DocumentObject>) body.getChildObjects()) {
            if (child instanceof Paragraph) {
                if (hasFieldOfType((Paragraph) child, targetType))
                    return true;

            } else if (child instanceof Table) {
                if (tableContainsFieldType((Table) child, targetType))
                    return true;

            } else if (child instanceof StructureDocumentTag && bodyContainsFieldType(((StructureDocumentTag) child).getSDTContent(), targetType))
                return true;

        }
        return false;
    }

    /**
     * fieldCode and remainingText are one-element arrays, updated in place for the caller. Text
     * before an argument is moved from fieldCode onto the end of remainingText, trimmed of spaces.
     */
    private void splitFieldArgument(List<String> quoteMarks, List<String> quotePositions, List<Integer> availablePositions,
                                    boolean matchNotFound, String[] fieldCode, String[] remainingText) {
        // The loop runs only while quotePositions is empty. It uses the first quote mark whose
        // first occurrence is exactly at availablePositions[0]. For example, with fieldCode "A
        // Q..." and Q at index 2, "A" is appended to remainingText and fieldCode becomes "Q...".
        for (int i = 0; i < quoteMarks.size() && quotePositions.size() == 0; i++) {
            if (fieldCode[0].contains(quoteMarks.get_Item(i)) && availablePositions.get_Item(0).intValue() ==
                    fieldCode[0].indexOf(quoteMarks.get_Item(i))) {
                int pos = fieldCode[0].indexOf(quoteMarks.get_Item(i));
                remainingText[0] = StringUtil.concat(remainingText[0], StringUtil.trimChar(fieldCode[0].substring(0,  pos + 0), ' '));

                fieldCode[0] = StringUtil.trimChar(fieldCode[0].substring(fieldCode[0].indexOf(quoteMarks.get_Item(i))), ' ');
                break;
            }
        }
        // When no match was found, or quote positions exist, the word before the first space is
        // moved instead, and fieldCode keeps the rest from that space on, trimmed.
        if (matchNotFound || quotePositions.size() > 0) {
            remainingText[0] = StringUtil.concat(remainingText[0],
                    StringUtil.trimChar(fieldCode[0].substring(0, fieldCode[0].indexOf(" ") + 0), ' '));

            fieldCode[0] = StringUtil.trimChar(fieldCode[0].substring(fieldCode[0].indexOf(" ")), ' ');
        }
    }

    /**
     * Tries three routes in turn. Code starting with an operator is evaluated as a formula, code
     * with a special token is parsed as a number, and any other code is first looked up as a
     * bookmark name. Every route returns its double formatted by NumberUtils.toString.
     */
    private String evaluateExpression(String code) {
        double result;
        if (startsWithOperator(code.toLowerCase())) {
            result = evaluateFormula(code);
        } else if (containsSpecialToken(code)) {
            result = parseNumber(code);
        } else {
            Bookmark bookmark = getDocument().getBookmarks().findByName(code);
            if (bookmark != null) {
                String expression = "";
                // Bookmark text is read only when the bookmark starts and ends in the same
                // paragraph. The start and end nesting levels serve as character bounds in that
                // paragraph's text. A bookmark spanning paragraphs leaves the expression empty,
                // and parsedValue starts at 0.0.
                if (bookmark.getBookmarkStart().getOwnerParagraph() == bookmark.getBookmarkEnd().getOwnerParagraph()) {
                    String text = bookmark.getBookmarkStart().getOwnerParagraph().getText();
                    text = text.substring(bookmark.getBookmarkStart().getNestingLevel(),
                            bookmark.getBookmarkStart().getNestingLevel() + (bookmark.getBookmarkEnd().getNestingLevel() -
                                    bookmark.getBookmarkStart().getNestingLevel()));
                    if (text.contains(Environment.get().getNewLine()))
                        fallbackText2 = "";

                    expression += parseFloatValue(text);
                }
                double[] parsedValue = {0.0};
                NumberUtils.parse(expression, parsedValue);
                result = parsedValue[0];
            } else {
                MatchCollection splitResult = new StringHelper(LiteralConstants.get("")).findAll(code.toLowerCase());
                if (code.contains(Environment.get().getNewLine()))
                    fallbackText2 = "";

                // Inside a table cell, matching code returns -Double.MAX_VALUE as a marker.
                // resolveNumericResult later replaces that marker with the first value from
                // getTableValues.
                if (getParentParagraph().isInCell() && splitResult.getCount() > 0) {
                    result = -Double.MAX_VALUE;
                } else {
                    double[] numbers = {0.0};
                    // Text that does not parse as a number raises IllegalArgumentException, with
                    // the upper-cased code appended to the message.
                    boolean parseFailed = !NumberUtils.parse(code, numbers);
                    result = numbers[0];
                    if (parseFailed)
                        throw new IllegalArgumentException(TextConstants.get("") + code.toUpperCase());
                }
            }
        }
        return NumberUtils.toString(result);
    }

    /**
     * A paragraph yields its children's text followed by "\r", unless a nested result is being
     * read. A table yields its text between characters 20 and 21, with curly double quotes turned
     * into apostrophes. Any other object yields empty text.
     */
    private String getObjectText(DocumentObject obj) {
        String result = "";
        if (obj instanceof Paragraph) {
            for (int i = 0; i < ((Paragraph) obj).getItems().getCount(); i++) {
                ParagraphBase child = ((Paragraph) obj).getItems().get(i);
                result = StringUtil.concat(result, getObjectText2(child));
                if (abortRequested)
                    return result;

            }

            if (!inNestedResult)
                return StringUtil.concat(result, "\r");

        } else if (obj instanceof Table && !inNestedResult) {
            String text = getTableText(obj);
            result = "" + (char) 20 + text.replace('\u201c', '\'')
                    .replace('\u201d', '\'')
                    .replace("", "") + (char) 21;
        }
        return result;
    }

    /**
     * A null table returns false. Each cell is searched as a body, and the first match stops the
     * search.
     */
    private boolean tableContainsFieldType(Table table, FieldType targetType) {
        if (table == null)
            return false;
        Iterator rows = table.getRows().iterator();
        while (rows.hasNext()) {
            Iterator cells = ((TableRow) rows.next()).getCells().iterator();
            while (cells.hasNext()) {
                if (bodyContainsFieldType((TableCell) cells.next(), targetType))
                    return true;

            }
        }
        return false;
    }

    /**
     * When code starts with prefix, under comparison mode 3 of StringUtil, everything after the
     * prefix is kept. For example, "ABC def" with prefix "ABC" and trimming gives "def". Otherwise
     * code is returned unchanged.
     */
    private String removePrefix(String code, String prefix, boolean removeWhitespace) {
        if (StringUtil.startsWith(code, prefix, (short) 3)) {
            code = code.substring(prefix.length(), prefix.length() + (code.length() - prefix.length()));
            if (removeWhitespace)
                code = StringUtil.trim(code);
        }
        return code;
    }

    /**
     * Returns the part of resultText taken by the branch's first codes, then the remainder. The
     * codes are gathered from the start offset onward, only while the range owner's positions stay
     * in the same body item and paragraph as the branch start. The first position elsewhere ends
     * the loop.
     */
    private String[] splitResultText(FieldBlock node, String resultText) {
        String[] result = new String[2];
        int localOffset = node.start.getStart().getOffset();
        int globalOffset = node.start.getStart().getBodyIndex();
        int paragraphOffset = node.start.getStart().getParagraphIndex();
        for (int i = 0; i < node.field.getRangeOwner().items.size(); i++) {
            TextPosition textPosition = node.field.getRangeOwner().items.get_Item(i);
            if (textPosition.getBodyIndex() == globalOffset &&
                    (textPosition.getParagraphIndex() == paragraphOffset)) {
                result[0] = StringUtil.concat(result[0],
                        node.field.getRangeOwner().codes.get_Item(i).items.substring(localOffset));
            } else
                break;
        }
        // The remainder is found by length alone, so the gathered codes must be a prefix of
        // resultText.
        result[1] = resultText.substring(result[0].length());
        return result;
    }

    /**
     * Searches the text two characters past openQuoteIndex, trimmed, for a pair of markers, and
     * stores the span from the first marker through the second in codeText. For example, markers
     * at 2 and 5 give substring(2, 6), four characters. Text that is too short, or a missing
     * marker, leaves codeText unchanged.
     */
    private void extractQuotedValue(String s, int openQuoteIndex) {
        if (s.length() > openQuoteIndex + 2) {
            String substring = s.substring(openQuoteIndex + 2, openQuoteIndex + 2 + (s.length() -
                    (openQuoteIndex + 2)));
            substring = StringUtil.trim(substring);
            int openQuoteIndex2 = substring.indexOf("");
            if (openQuoteIndex2 == -1)
                return;
            int closeQuoteIndex = substring.indexOf("", openQuoteIndex2 + 1);
            if (closeQuoteIndex == -1)
                return;
            closeQuoteIndex++;
            codeText = substring.substring(openQuoteIndex2, closeQuoteIndex - openQuoteIndex2 + openQuoteIndex2);
        }
    }

    /**
     * partIndex picks how the day is written, and the chosen text is appended to result. Case 1
     * gives the day number, case 4 gives a weekday name from the locale's list, and any index
     * outside 1 to 4 gives the weekday name from DateNames.
     */
    private String formatDatePart(String result, DateTime dateTime, final int partIndex) {
        String datePart;
        switch (partIndex) {
            case 1:
                datePart = Integer.toString(dateTime.getDay());
                break;
            case 2:
                datePart = DateUtils.pad(Integer.toString(dateTime.getDay())) < 10 ?
                        "" + Integer.toString(dateTime.getDay()) : Integer.toString(dateTime.getDay());
                break;
            case 3:
                datePart = StringUtil.slice(DateNames.getDayName(dateTime.getDayOfWeek()), 3,
                        DateNames.getDayName(dateTime.getDay()).length());
                break;
            case 4:
                int numericDay = DateUtils.getDayIndex(dateTime.getDayOfWeek());
                String[] dayNames = getLocaleFormats(getCharacterFormat().getLocaleIdASCII());
                // Falls back to the DateNames weekday name when the locale has no list or the day
                // index is past its end.
                datePart = (dayNames != null && numericDay < dayNames.length ? dayNames[numericDay]
                        : DateNames.getDayName(dateTime.getDayOfWeek()));
                break;
            default:
                datePart = DateNames.getDayName(dateTime.getDayOfWeek());
                break;
        }
        return StringUtil.concat(result, datePart);
    }

    /**
     * Only the -Double.MAX_VALUE marker from evaluateExpression is replaced. Any other result text
     * passes through unchanged.
     */
    private String resolveNumericResult(String expression, String resultText) {
        if (StringUtil.equals(resultText, NumberUtils.toString(-Double.MAX_VALUE))) {
            List<Double> results = getTableValues(expression);
            return String.valueOf(results.get_Item(0));
        }
        return resultText;
    }

    /**
     * Follows a chain of IF fields. Each one must be the item right after startBodyIndex and must
     * end in a different paragraph. It evaluates each condition and records the chosen branch, and
     * refEnd ends up holding the last end position seen. A null condition, a non-IF item or an end
     * in the same paragraph stops the chain.
     */
    private List<FieldBlock> collectIfFieldRanges(int startBodyIndex, Paragraph node, TextPosition[] refEnd) {
        List<FieldBlock> irlist = new List<FieldBlock>();
        int index = startBodyIndex;
        if (node.getItems().getCount() > index + 1 && node.getChildObjects().get(index + 1) instanceof IfField) {
            IfField ifField = (IfField) node.getChildObjects().get(index + 1);
            if (node.getChildObjects().contains(ifField.getEnd()))
                return irlist;

            FieldBlock fb = new FieldBlock();
            fb.field = ifField;
            // The formula result must be computed before getCondition is read, since the branch
            // choice depends on it.
            ifField.setFormulaResult(ifField.computeFormulaResult());
            if (ifField.getCondition() != null) {
                FieldRange range = null;
                if (ifField.getCondition()) {
                    range = ifField.getRangeOwner().getRange(ifField.getTrueRange());
                    fb.flag = true;
                    FieldRange elseRange = getRangeOwner().getRange(ifField.getFalseRange());
                    // When the true branch starts at the same body item and paragraph as the false
                    // branch, its start offset is set to one before the false branch's offset.
                    if (range.getStart().getBodyIndex() == elseRange.getStart().getBodyIndex() &&
                            range.getStart().getParagraphIndex() == elseRange.getStart().getParagraphIndex()) {
                        TextPosition t = range.getStart();
                        t.setOffset(elseRange.getStart().getOffset() - 1);
                        range.setPosition(t);
                    }
                } else {
                    range = ifField.getRangeOwner().getRange(ifField.getFalseRange());
                    fb.flag = false;
                }
                fb.start = range;
                // A block branch becomes a FieldBlock holding the collected objects, end and field
                // position, and the search continues from the paragraph holding the field's end. A
                // non-block branch has its field range removed instead, and the search continues
                // the same way.
                if (range.isBlock()) {
                    final BodyRegion bodyRegion = ifField.getOwnerParagraph();
                    final Body ownerBody = bodyRegion.ownerTextBody();
                    if (ifField.getEnd() != null && ifField.getEnd().getOwnerParagraph() != bodyRegion) {
                        ifField.getEnd().getOwnerParagraph();
                    }
                    TextPosition endPosition = positionOf(ifField.getEnd());
                    positionOf(ifField.getSeparator());
                    fb.items = collectObjects(range.getStart(), range.getNestingLevel(), ownerBody, true, true);
                    fb.end = endPosition;
                    fb.position = positionOf(ifField);
                    irlist.add(fb);
                    refEnd[0] = endPosition;
                    irlist.addRange(collectIfFieldRanges(endPosition.getParagraphIndex(),
                            TypeCaster.tryCast(ownerBody.getChildObjects().get(endPosition.getBodyIndex()), Paragraph.class),
                            refEnd));
                    return irlist;
                } else {
                    TextPosition endPosition = positionOf(ifField.getEnd());
                    refEnd[0] = endPosition;
                    Body ownerBody = ifField.getOwnerParagraph().ownerTextBody();
                    removeFieldRange(ifField, endPosition);
                    irlist.addRange(collectIfFieldRanges(endPosition.getParagraphIndex(),
                            TypeCaster.tryCast(ownerBody.getChildObjects().get(endPosition.getBodyIndex()), Paragraph.class),
                            refEnd));
                }
            }
        }
        return irlist;
    }

}
