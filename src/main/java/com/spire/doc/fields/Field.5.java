/*
 * Evaluates and refreshes document fields. It gathers the objects that make up a field's result
 * and reads text out of field code while tracking nested fields. It also gives caption sequence
 * numbers that are shared across the document, and reads numbers from argument lists or table
 * cells for formulas. getObjectText2 acts as a walker whose nesting state lives in currentField,
 * fieldStack2, flagStack, inNestedResult, frozen and abortRequested, so callers save and reset
 * that state around it. Sequence numbers and the fields queued for update are kept in the
 * document's field context, so every field in a document shares them.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.CaptionNumberingFormat;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.FieldHolder;
import com.spire.doc.packages.FieldResult;
import com.spire.doc.packages.FloatingItem;
import com.spire.doc.packages.HyperlinkLayout;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.MathUtils;
import com.spire.doc.packages.Match;
import com.spire.doc.packages.NumberStyle;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.ParseUtils;
import com.spire.doc.packages.Regex;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.Culture;
import com.spire.doc.packages.DateUtils;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;

/**
 * Represents a field in a document.
 */
public class Field extends TextRange implements IField, FieldHolder {

    /**
     * Set by getObjectText2 when it reaches this field's own separator; after that every walker
     * call returns empty text until it is cleared again.
     */
    private boolean abortRequested;
    /**
     * Set to true once collectResultObjects has gathered the result from a FieldMark end, and
     * cleared by updateResult2.
     */
    private boolean needsRefresh;
    private boolean hasNestedField;
    /**
     * Holds the result regions; collectResultObjects appends to it and clears it when the end is
     * not a FieldMark or when gathering throws.
     */
    private FieldResult resultRange;
    /**
     * True while the walker is inside a nested field other than QUOTE or INCLUDETEXT, so text
     * ranges, symbols and drawings are not counted; earlier values are saved on flagStack.
     */
    private boolean inNestedResult;
    /**
     * When true, getObjectText2 updates nested fields even if they are already queued for update,
     * and updateResult2 returns early.
     */
    public boolean forceUpdate = false;
    public boolean keepResult2 = false;
    /**
     * Innermost nested field whose end the walker is waiting for; its predecessor is kept on
     * fieldStack2.
     */
    private Field currentField = null;
    /**
     * Pushed together with flagStack, so each pop restores both the enclosing field and its
     * nesting flag.
     */
    private Stack<Field> fieldStack2 = new Stack<Field>();
    private Stack<Boolean> flagStack = new Stack<Boolean>();
    /**
     * Set after a QUOTE or INCLUDETEXT field is read; text ranges are skipped until the current
     * field's separator or end is reached.
     */
    private boolean frozen = false;
    /**
     * While set, page-count nested fields are replaced by a literal and a PAGE field sets
     * keepResult.
     */
    private boolean updating = false;
    private boolean keepResult = false;
    /**
     * Number pattern built by parseNumbers, padded on the left with as many zeros as the widest
     * decimal part among the arguments.
     */
    private String fallbackText2 = "";
    private Field parentField2 = null;

    /**
     * Treats startContainer as a Paragraph and returns a list whose last entry is a clone of it,
     * holding clones of the items from where targetText begins. Text ranges are cut down to the
     * part of targetText not yet matched. A nested non-hyperlink field that has a separator and an
     * end is copied through copyResultObjects, and the loop then jumps past its last result
     * region, which is passed back in nestedResultNode[0] used as an out parameter.
     */
    private List collectResultObjectsForField(DocumentObject startContainer, String targetTextForField, DocumentObject[] nestedResultNode) {
        String targetText = targetTextForField;
        List results = new List();

        // The clone keeps the paragraph's own settings but starts with no items; items are added
        // one at a time below.
        Paragraph paraClone = TypeCaster.cast(startContainer.deepClone(), Paragraph.class);
        paraClone.clearItems();

        // A target ending in a carriage return is shortened before it is searched for in the
        // paragraph.
        if (targetTextForField != null && targetTextForField.endsWith("\r")) {
            targetText = StringUtil.substring(targetTextForField, targetTextForField.length() - 1);
        }

        int idx = indexOfTextInParagraph(startContainer, targetText);
        String remainingText = targetText;

        for (int j = idx; j < TypeCaster.cast(startContainer, Paragraph.class).getItems().getCount(); j++) {
            ParagraphBase childNode = TypeCaster.cast(startContainer, Paragraph.class).getItems().get(j);
            DocumentObject cloneChild = childNode.deepClone();
            boolean sawSeparator = false;
            // abortRequested is cleared so an earlier separator hit does not silence the read of
            // this item, then put back so the caller's walker state is unchanged.
            boolean prevAbort2 = abortRequested;
            abortRequested = false;
            String extractedText = getObjectText2(TypeCaster.cast(startContainer, Paragraph.class).getItems().get(j));
            abortRequested = prevAbort2;

            if (childNode instanceof Field
                    && TypeCaster.cast(childNode, Field.class).getSeparator() != null
                    && TypeCaster.cast(childNode, Field.class).getEnd() != null
                    && TypeCaster.cast(childNode, Field.class).getType() != FieldType.Field_Hyperlink) {
                // A one-element array lets copyResultObjects replace the result list itself.
                List[] resRef = new List[]{results};
                sawSeparator = copyResultObjects(childNode, cloneChild, paraClone, resRef);
                results = resRef[0];
                // Records the nested field's last result region so the loop can resume after it.
                nestedResultNode[0] = TypeCaster.cast(TypeCaster.cast(childNode, Field.class).getResult().getRegions()
                        .get_Item(TypeCaster.cast(childNode, Field.class).getResult().getRegions().size() - 1), DocumentObject.class);
            } else {
                if (targetText != null && (cloneChild instanceof TextRange)) {
                    // On the first item, text that holds the target after some leading text is
                    // reduced to the target; for example "Sum: 42" with target "42" becomes "42".
                    if (j == idx && extractedText.contains(targetText) && !extractedText.startsWith(targetText)) {
                        extractedText = targetText;
                    }
                    // An item holding more than what remains is clipped to the remainder.
                    if (extractedText.contains(remainingText) && !remainingText.contains(extractedText)) {
                        extractedText = remainingText;
                    }
                    TypeCaster.cast(cloneChild, TextRange.class).setText(extractedText);
                }
            }

            if (!StringUtil.isNullOrEmpty(remainingText)) {
                // Drops the matched part; for example remaining "42 units" with extracted "42"
                // leaves " units".
                remainingText = remainingText.substring(extractedText.length());
            }

            // The loop stops before adding the clone when copyResultObjects reports that it
            // reached a separator.
            if (sawSeparator) {
                break;
            }

            paraClone.getItems().add(cloneChild);

            if (remainingText != null && StringUtil.contains(remainingText, "")) {
                break;
            }

            if (nestedResultNode[0] != null) {
                // Moves j to the nested result node, so the loop's increment goes on with the item
                // after it; the walker state is reset for the next item.
                j = TypeCaster.cast(startContainer, Paragraph.class).getItems().indexOf(nestedResultNode[0]);
                fieldStack2.clear();
                inNestedResult = false;
                nestedResultNode[0] = null;
            }
        }

        results.add(paraClone);
        return results;
    }

    /**
     * Splits s into arguments and parses each one as a double, or else through evaluateExpression.
     * When evaluation returns the formatted -Double.MAX_VALUE, the values are taken from the table
     * using the whole string instead, and no further arguments are read. As a side effect,
     * fallbackText2 is rebuilt from the decimal widths that were seen.
     */
    private List<Double> parseNumbers(String s) {
        List<Double> values = new List<Double>();
        int decimalOnly = 0;
        int maxDecimalWidth = 0;

        List<String> argList = splitArguments2(s);
        for (String arg : argList) {
            if (StringUtil.isNullOrEmpty(arg) || LiteralConstants.literal("").equals(arg)) {
                continue;
            }

            String token = StringUtil.trim(arg);
            if (token.contains("")) {
                decimalOnly = 1;
            }
            if (token.indexOf("") > 0) {
                int decPart = token.length() - token.indexOf("") - 1;
                maxDecimalWidth = Math.max(maxDecimalWidth, decPart);
            }

            // One-element array used as the out parameter for tryParseDouble.
            double[] parsed = new double[1];
            boolean ok = NumberUtils.tryParseDouble(token, parsed);
            double value = parsed[0];

            if (ok) {
                values.addItem(value);
                continue;
            }

            String evaluated = evaluateExpression(token);
            boolean evaluatedOk = NumberUtils.tryParseDouble(evaluated, parsed);
            double evaluatedValue = parsed[0];

            if (!evaluated.equals(NumberUtils.formatDouble(-Double.MAX_VALUE)) && evaluatedOk) {
                values.addItem(evaluatedValue);
                continue;
            }

            // A result that is neither numeric nor the -Double.MAX_VALUE marker is reported as a
            // printed stack trace, and that argument is skipped.
            if (!evaluated.equals(NumberUtils.formatDouble(-Double.MAX_VALUE))) {
                try {
                    throw new Exception(TextConstants.literal("") + evaluated);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                continue;
            }

            // The table lookup uses the whole string s, not the current token, and the break ends
            // the argument loop.
            List<Double> fromTable = getTableValues(s);
            values.addRange(fromTable);
            break;
        }

        if (decimalOnly != 0) {
            fallbackText2 = "";
        }
        if (maxDecimalWidth > 0) {
            fallbackText2 += "";
            fallbackText2 = StringUtil.padLeft(fallbackText2, fallbackText2.length() + maxDecimalWidth, '0');
        }

        return values;
    }

    /**
     * Returns the owner's index in its own parent together with obj's index within the owner. A
     * null obj or one without an owner gives a default TextPosition. The paragraph index is local
     * to the owner's parent, so positions compare only within the same body.
     */
    private TextPosition positionOf(DocumentObject obj) {
        if (obj == null) {
            return new TextPosition();
        }
        int offset = obj.getIndex();
        DocumentObject owner = obj.getOwner();
        if (owner == null) {
            return new TextPosition();
        }
        int para = owner.getIndex();
        return new TextPosition(para, offset);
    }


    /**
     * Gives this field its caption number unless it is locked or its layout is paused. The name
     * and format come from the evaluated code, or else from a SequenceField's caption settings.
     * Numbers live in the document's numbering map, keyed by name and then by field. A field that
     * is already listed keeps its number; a new one gets the count plus one. For example, the
     * third field seen for "figure" gets 3 and keeps 3 on later updates.
     */
    private void updateSequenceNumber() {
        if (isLocked()) {
            return;
        }

        if (TypeCaster.cast(TypeCaster.cast(this, LayoutHolder.class).getStyles2(), HyperlinkLayout.class).isPaused()) {
            return;
        }

        String valueText = extractArgument(evaluateFormula());
        String name;
        String[] parts = StringUtil.split(valueText, new char[]{}, (short) 1);
        CaptionNumberingFormat numberingFormat = CaptionNumberingFormat.Number;
        if (parts.length > 1) {
            // The name is lowercased, so names that differ only in case share one counter.
            name = parts[1].toLowerCase();
            // The first literal that matches decides the format; if none matches, Number is kept.
            if (valueText.contains(LiteralConstants.literal(""))) {
                numberingFormat = CaptionNumberingFormat.Number;
            } else if (valueText.contains(TextConstants.literal(""))) {
                numberingFormat = CaptionNumberingFormat.Alphabetic;
            } else if (valueText.contains(LiteralConstants.literal(""))) {
                numberingFormat = CaptionNumberingFormat.Roman;
            }
        } else {
            name = "";
        }

        // Fall back to the caption settings of a sequence field
        if (StringUtil.isNullOrEmpty(name)) {
            if (!(this instanceof SequenceField)) {
                return;
            }
            SequenceField sequenceField = TypeCaster.cast(this, SequenceField.class);
            name = sequenceField.getCaptionName().toLowerCase();
            numberingFormat = sequenceField.getNumberFormat();
        }

        if (StringUtil.isNullOrEmpty(name)) {
            return;
        }

        int num;

        if (getDocument().getFieldContext().getNumberingMap().containsKey(name)) {
            if (((Dictionary) getDocument().getFieldContext().getNumberingMap().get_Item(name)).containsKey(this)) {
                num = (Integer) ((Dictionary) getDocument().getFieldContext().getNumberingMap().get_Item(name)).get_Item(this);
            } else {
                num = ((Dictionary) getDocument().getFieldContext().getNumberingMap().get_Item(name)).size() + 1;
                ((Dictionary) getDocument().getFieldContext().getNumberingMap().get_Item(name))
                        .addItem(this, Integer.valueOf(num));
            }
        } else {
            // The first field for a new name creates that name's map and is numbered 1.
            Dictionary<DocumentObject, Integer> countMap = new Dictionary<DocumentObject, Integer>();
            countMap.addItem(this, Integer.valueOf(1));
            getDocument().getFieldContext().getNumberingMap().addItem(name, countMap);
            num = 1;
        }

        String outText;
        // Alphabetic and Roman use the matching list styles; any other format is written as
        // decimal.
        switch (numberingFormat) {
            case Alphabetic:
                outText = formatListNumber(num, NumberStyle.Alphabetic);
                break;
            case Roman:
                outText = formatListNumber(num, NumberStyle.Roman);
                break;
            default:
                outText = formatListNumber(num, NumberStyle.Decimal);
                break;
        }

        setResultText(outText);
        // Flags the layout as dirty after the result text has changed.
        TypeCaster.cast(TypeCaster.cast(this, LayoutHolder.class).getStyles2(), HyperlinkLayout.class).setLayoutDirty(true);

    }

    /**
     * Delegates to MathUtils.round, with dec as the number of decimal places.
     */
    private double round(double number, int dec) {
        return MathUtils.round(number, dec);
    }

    /**
     * Same as getRangeObjects with its last flag set to false.
     */
    private List<DocumentObject> collectObjects(TextPosition beginPos, TextPosition endPos, Body body, boolean includeHidden, boolean includeContent) {
        return getRangeObjects(beginPos, endPos, body, includeHidden, includeContent, false);
    }

    /**
     * Divides the sum by the count; an empty list divides by zero, which in double arithmetic
     * gives NaN or an infinity rather than throwing.
     */
    private double average(List<Double> values) {
        double sum = sumValues(values);
        return sum / values.size();
    }

    /**
     * The field's paragraph must sit inside a table cell, because the owner chain is cast to a
     * cell, a row and a table. When text does not match the range pattern, values are read by
     * column. Otherwise they come from evaluateFunctionValues, using this cell's row and cell
     * indexes.
     */
    private List<Double> getTableValues(String text) {
        Regex rangeRegExp = new Regex(LiteralConstants.literal(""), 66);
        List<Double> values = new List<Double>();
        TableCell cell = TypeCaster.cast(getOwnerParagraph().getOwner(), TableCell.class);
        TableRow row = TypeCaster.cast(cell.getOwner(), TableRow.class);
        Table table = row.getOwnerTable();
        int rowIndex = table.getRows().indexOf(row);
        int cellIndex = row.indexOf(cell);

        if (!rangeRegExp.match(text).isSuccess()) {
            List<Double> colValues = collectColumnValues(text, table);
            values.addRange(colValues);
            return values;
        }

        if (values.size() == 0) {
            List<Double> funcValues = evaluateFunctionValues(text, rowIndex, cellIndex, table);
            values.addRange(funcValues);
        }

        return values;
    }

    /**
     * When the end is a FieldMark, every object after this field up to and including the end is
     * appended to resultRange. Inside one paragraph this uses child indexes. Across paragraphs it
     * takes the rest of the first paragraph and then each later paragraph whole, including the
     * end's paragraph. needsRefresh and hasNestedField are then set. Any other end clears the
     * regions, as does an exception.
     */
    private void collectResultObjects() {
        if (getOwner() == null) {
            return;
        }

        try {
            if (getEnd() instanceof FieldMark) {
                if (getOwnerParagraph() == getEnd().getOwnerParagraph()) {
                    int endFieldMarkIndex = getEnd().getIndex();
                    int ownerBeginIndex = getIndex();
                    // Falls back to the direct owner when the field is not in a paragraph.
                    DocumentObject ownerObject = getOwnerParagraph() != null ? getOwnerParagraph() : getOwner();

                    for (int i = ownerBeginIndex + 1; i <= endFieldMarkIndex; i++) {
                        DocumentObject resultElement = TypeCaster.cast(ownerObject.getChildObjects().get(i), DocumentObject.class);
                        this.resultRange.getRegions().addItem(resultElement);
                    }
                } else {
                    // Both positions are body-relative, so the loops below index into the body's
                    // children.
                    TextPosition beginPos = positionOf(this);
                    TextPosition endPos = positionOf(getEnd());
                    Body body = getOwnerParagraph().ownerTextBody();
                    if (body != null) {
                        if (beginPos.getParagraph() == endPos.getParagraph()) {
                            int paraIndex = beginPos.getParagraph();
                            for (int i = beginPos.getOffset() + 1; i <= endPos.getOffset(); i++) {
                                DocumentObject resultElement = body.getChildObjects().get(paraIndex).getChildObjects().get(i);
                                this.resultRange.getRegions().addItem(resultElement);
                            }
                        } else {
                            int startParagraph = beginPos.getParagraph();
                            int endParagraph = endPos.getParagraph();
                            for (int p = startParagraph; p <= endParagraph; p++) {
                                if (p == beginPos.getParagraph()) {
                                    int count = body.getChildObjects().get(p).getChildObjects().getCount();
                                    for (int i = beginPos.getOffset() + 1; i < count; i++) {
                                        DocumentObject resultElement = body.getChildObjects().get(p).getChildObjects().get(i);
                                        this.resultRange.getRegions().addItem(resultElement);
                                    }
                                } else {
                                    // Paragraphs after the first are added as whole objects rather
                                    // than item by item.
                                    DocumentObject resultElement = body.getChildObjects().get(p);
                                    this.resultRange.getRegions().addItem(resultElement);
                                }
                            }
                        }
                    }
                }

                needsRefresh = true;
                hasNestedField = true;
                return;
            }
            if (this.resultRange != null) {
                this.resultRange.getRegions().clear();
                return;
            }
        } catch (Exception e) {
            this.resultRange.getRegions().clear();
        }
    }

    /**
     * Text that contains the marker literal is parsed as an integer and converted through
     * DateUtils.toFloat. Otherwise only digits and the first decimal separator of the current
     * culture are kept. For example, "12.50 kg" with a '.' separator gives "12.50", which is 12.5,
     * and signs are dropped, so "-3" reads as 3.
     */
    private float parseFloatValue(String text) {
        if (text.toLowerCase().contains(TextConstants.literal(""))) {
            float value = DateUtils.toFloat(ParseUtils.parseInt(text, 167));
            return value;
        }
        StringBuilder sb = new StringBuilder();
        boolean hasDecimalSep = false;

        // Keep the digits and the first decimal separator only
        for (int i = 0; i < text.length(); i++) {
            char chLoop = text.charAt(i);
            if (Character.isDigit(chLoop)) {
                sb.append(chLoop);
            } else if (!hasDecimalSep && StringUtil.contains(Character.toString(chLoop), Culture.current().getDecimalSeparator())) {
                sb.append(chLoop);
                hasDecimalSep = true;
            }
        }

        return DateUtils.parseFloat(sb.toString());
    }

    /**
     * Adds every Field found between fld's separator and its end to the document's
     * fields-to-update list, skipping ones already listed. A null field or one without a document
     * does nothing. Within one paragraph, the range runs from the separator through the end offset
     * inclusive. Across paragraphs it runs from the separator to the end of the first paragraph,
     * through middle paragraphs whole, and through the last paragraph up to but not including the
     * end.
     */
    private void registerNestedFields(Field fld) {
        if (fld == null || fld.getDocument() == null) {
            return;
        }

        TextPosition sepPos2 = positionOf(fld.getSeparator());
        TextPosition endPos2 = positionOf(fld.getEnd());
        // Positions from positionOf index into this body's child objects.
        Body parentBody2 = fld.getOwnerParagraph().ownerTextBody();

        if (sepPos2.getParagraph() == endPos2.getParagraph()) {
            int initPara = sepPos2.getParagraph();
            for (int i = sepPos2.getOffset(); i <= endPos2.getOffset(); i++) {
                DocumentObject node = parentBody2.getChildObjects().get(initPara).getChildObjects().get(i);
                if (node instanceof Field && !fld.getDocument().getFieldContext().getFieldsToUpdate().contains(TypeCaster.cast(node, Field.class))) {
                    fld.getDocument().getFieldContext().getFieldsToUpdate().add(TypeCaster.cast(node, Field.class));
                }
            }
            return;
        }

        int paraStart = sepPos2.getParagraph();
        int paraFinish = endPos2.getParagraph();

        for (int p = paraStart; p <= paraFinish; p++) {
            if (p == sepPos2.getParagraph()) {
                int count = parentBody2.getChildObjects().get(p).getChildObjects().getCount();
                for (int i = sepPos2.getOffset(); i < count; i++) {
                    DocumentObject node = parentBody2.getChildObjects().get(p).getChildObjects().get(i);
                    if (node instanceof Field && !fld.getDocument().getFieldContext().getFieldsToUpdate().contains(TypeCaster.cast(node, Field.class))) {
                        fld.getDocument().getFieldContext().getFieldsToUpdate().add(TypeCaster.cast(node, Field.class));
                    }
                }
            } else if (p == endPos2.getParagraph()) {
                for (int i = 0; i < endPos2.getOffset(); i++) {
                    DocumentObject node = parentBody2.getChildObjects().get(p).getChildObjects().get(i);
                    if (node instanceof Field && !fld.getDocument().getFieldContext().getFieldsToUpdate().contains(TypeCaster.cast(node, Field.class))) {
                        fld.getDocument().getFieldContext().getFieldsToUpdate().add(TypeCaster.cast(node, Field.class));
                    }
                }
            } else {
                int count = parentBody2.getChildObjects().get(p).getChildObjects().getCount();
                for (int i = 0; i < count; i++) {
                    DocumentObject node = parentBody2.getChildObjects().get(p).getChildObjects().get(i);
                    if (node instanceof Field && !fld.getDocument().getFieldContext().getFieldsToUpdate().contains(TypeCaster.cast(node, Field.class))) {
                        fld.getDocument().getFieldContext().getFieldsToUpdate().add(TypeCaster.cast(node, Field.class));
                    }
                }
            }
        }
    }

    /**
     * Skips fields that are locked, forced, marked to keep their result, or already queued.
     * Otherwise the text matched at the tail of the field code is applied as the field text, and
     * needsRefresh is cleared.
     */
    private void updateResult2() {
        if (isLocked()) {
            return;
        }
        if (forceUpdate || keepResult2 || getDocument().getFieldContext().getFieldsToUpdate().contains(this)) {
            return;
        }

        Regex tailReg = new Regex(TextConstants.literal(""));
        Match mTail = tailReg.match(getFieldCode());
        // The tail is empty when there is no match or when the replace leaves nothing.
        String tailText = mTail.getLength() > 0 && !StringUtil.isNullOrEmpty(mTail.getValue().replace("", "")) ? mTail.getValue().replace("", "") : "";
        applyFieldText(this, tailText);
        needsRefresh = false;
    }

    /**
     * One step of the walker: returns the text one item adds to the field code and updates the
     * nesting state. The branches are checked in order: fields, then this field's own separator,
     * then the current nested field's end and separator, then text ranges, symbols and drawings. A
     * separator or end adds no text.
     */
    private String getObjectText2(DocumentObject itm) {
        if (abortRequested) {
            return "";
        }

        String outputText = "";

        if (itm instanceof Field && !inNestedResult) {
            Field f = TypeCaster.cast(itm, Field.class);

            // MERGEFIELD results are taken as they are, without updating.
            if (f.getType() == FieldType.Field_Merge_Field) {
                outputText = f.getText();
            } else if (f.getType() != FieldType.Field_Hyperlink) {
                // Only fields that have an end are pushed, since only reaching an end pops the
                // stacks.
                if (f.getEnd() != null) {
                    fieldStack2.push(currentField);
                    flagStack.push(inNestedResult);
                    currentField = f;

                    // QUOTE and INCLUDETEXT keep inner text countable, but frozen is set further
                    // below.
                    if (f.getType() == FieldType.Field_Quote || f.getType() == FieldType.Field_Include_Text) {
                        inNestedResult = false;
                    } else {
                        inNestedResult = true;
                    }
                }

                // The nested field is updated first unless it is already queued; forceUpdate
                // overrides that check.
                if (!getDocument().getFieldContext().getFieldsToUpdate().contains(f) || forceUpdate) {
                    f.updateWithFlag(forceUpdate);
                }

                outputText = f.getFieldText();

                // During updating, page-count fields are remembered in parentField2 and their text
                // is replaced with a literal.
                if (updating && (f.getType() == FieldType.Field_Num_Pages || f.getType() == FieldType.Field_Section_Pages)) {
                    parentField2 = f;
                    outputText = LiteralConstants.literal("");
                }
                if (updating && f.getType().getValue() == FieldType.Field_Page.getValue()) {
                    keepResult = true;
                }

                if (f.getType() == FieldType.Field_Ask && StringUtil.isNullOrEmpty(outputText)) {
                    outputText = Character.toString('\u0013');
                }
            }

            if (f.getType() == FieldType.Field_Include_Text || f.getType() == FieldType.Field_Quote) {
                frozen = true;
            }
        } else if (getSeparator() == itm) {
            // Reaching this field's own separator ends its code; every later call returns empty
            // until abortRequested is cleared.
            abortRequested = true;
            return "";
        } else if (currentField != null && currentField.getEnd() == itm) {
            // At a nested field's end, the enclosing field and its nesting flag are restored from
            // the stacks.
            if (fieldStack2.size() > 0) {
                currentField = fieldStack2.pop();
            }
            if (flagStack.size() > 0) {
                inNestedResult = flagStack.pop();
            }
            frozen = false;
            return "";
        } else if (currentField != null && currentField.getSeparator() == itm) {
            frozen = false;
            return "";
        } else if (itm instanceof TextRange && !inNestedResult && !frozen) {
            TextRange txtRange = (TextRange) itm;
            DocumentObject parentObj = getWrapper();
            outputText = txtRange.getText();

            if (currentField != null && currentField.getType() == FieldType.Field_Quote && outputText.contains("")) {
                outputText = outputText.replace("", "");
            } else if (getType() == FieldType.Field_If) {

                // For an IF field, a matching text range that is its wrapper's last child,
                // followed by a table, marks the layout owner dirty.
                if (outputText.endsWith("") && txtRange == parentObj.getLastChild() && parentObj.getNextSibling() instanceof Table) {
                    HyperlinkLayout layout = TypeCaster.cast(TypeCaster.cast(this, LayoutHolder.class).getStyles2(), HyperlinkLayout.class);
                    layout.setOwnerDirty(true);
                }
            }
        } else if (itm instanceof Symbol && !inNestedResult) {
            // Only the low byte of the symbol's code is used; for example 0xF0B7 becomes 0xB7.
            return "" + (char) (TypeCaster.cast(itm, Symbol.class).getCharacterCode() & 0xff);
        } else if ((itm instanceof DocPicture || itm instanceof ShapeObject || itm instanceof FloatingItem && TypeCaster.cast(itm, FloatingItem.class).getContent() != null) && !inNestedResult) {
            // Pictures, shapes and floating items with content each add a single backspace
            // character.
            outputText = Character.toString('\b');
        }

        return outputText;
    }

    /**
     * Starts at the sibling after the cell at grid column c in row r, then steps through previous
     * siblings. Each cell for which isNumericCell returns false is read through getCellValue; the
     * first cell returning true ends the walk and returns the values gathered so far. The second
     * argument tells isNumericCell whether the cell is the first one visited.
     */
    private List<Double> collectRowValues(int r, int c, Table table) {
        List<Double> rowData = new List<Double>();

        DocumentObject currCell = table.getRows().get(r).getCellAtGridColumn(c);

        for (TableCell nextCell = TypeCaster.cast(currCell.getNextSibling(), TableCell.class); nextCell != null;
                nextCell = TypeCaster.cast(nextCell.getPreviousSibling(), TableCell.class)) {
            boolean stopSignal = isNumericCell(nextCell, nextCell == currCell.getNextSibling());
            if (!stopSignal) {
                rowData.add(Double.valueOf(getCellValue(nextCell, stopSignal)));
            } else if (stopSignal) {
                return rowData;
            }
        }

        return rowData;
    }


}
