/*
 * Rebuilds and evaluates a document field that lives as a text range inside a paragraph.
 * updateFieldCode appends the text of each result region to the stored code, steering a walker to
 * matching text positions and collecting include-text child fields in nestedFields, which
 * removeNestedFieldMarks later uses to drop their separator and end marks. The expression helpers
 * split arithmetic at top-level operators and compare IF-style operands, sending non-numeric parts
 * through evaluateExpression and resolveNumericResult. Other helpers mark layout styles dirty
 * across a subtree, test table cells for a single number, append formatted seconds and cut a text
 * range down to a highlighted span.
 */
package com.spire.doc.fields;

import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.documents.StructureDocumentTagInline;
import com.spire.doc.interfaces.ICompositeObject;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.IFieldContext;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.MatchCollection;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.TextSplitter;
import com.spire.doc.packages.TrimRange;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;
import com.spire.ms.System.DateTime;
import java.util.Iterator;

public class Field extends TextRange implements IField, IFieldContext {

    /**
     * Cleared before and after the region loop in updateFieldCode and checked after each region;
     * when set, the walker is stopped and no further regions are read.
     */
    private boolean abortRequested;
    /**
     * Include-text fields found while rebuilding the code; removeNestedFieldMarks does nothing
     * while this is null.
     */
    private List<Field> nestedFields;
    /**
     * Cleared whenever an include-text child field is collected and again when updateFieldCode
     * finishes.
     */
    private boolean needsRefresh;
    private boolean inNestedResult;
    /**
     * Emptied at both the start and the end of updateFieldCode, so it never carries entries from
     * one rebuild into the next.
     */
    private Stack<Field> fieldStack2 = new Stack<Field>();
    /**
     * When true, code text still accumulates in updateFieldCode but no walker segment is started
     * or inserted.
     */
    private boolean frozen = false;

    /**
     * Splits an expression into operands and operators at parenthesis depth 0, returning numbers
     * as Double strings. Tracing "2+(3*4)": '2' builds a token, '+' flushes "2.0" and adds "+",
     * the outer parentheses are dropped while "3*4" is kept, and the final ')' flushes "3*4"
     * through evaluateExpression. Throws IllegalArgumentException when a token still does not
     * parse after evaluation.
     */
    private List<String> tokenizeExpression(String expresion, List<String> operators) {

        List<String> tokens = new List<String>();

        int level = 0;
        String token = "";
        String operator = "";
        for (int i = 0; i < expresion.length(); i++) {
            operator = "";
            if (operators.contains("" + expresion.charAt(i))) {
                operator = "" + expresion.charAt(i);
                // An operator may take two characters: when the next character matches the
                // literal, the operator is lengthened and the index skips past that next
                // character.
                if (i != expresion.length() - 1) {
                    int next = i + 1;
                    if ("".equals("" + expresion.charAt(next)) ||
                            "".equals("" + expresion.charAt(next))) {
                        operator = StringUtil.concat(operator, "" + expresion.charAt(i));
                        i = next;
                    }
                }
            }


            // The last character must be added here, because the flush below runs in this same
            // iteration and the append branch further down would not be reached.
            if (i == expresion.length() - 1 &&
                    expresion.charAt(i) != ')' &&
                    !operators.contains("" + operator)) {
                token = StringUtil.appendChar(token, expresion.charAt(i));
            }

            if (expresion.charAt(i) == '(')
                level++;

            else if (expresion.charAt(i) == ')')
                level--;


            // A token is flushed at an operator outside any parentheses, or at the end of the
            // input whatever the depth.
            if (operators.contains(operator) && level == 0 || i == expresion.length() - 1) {
                token = StringUtil.trim(token);

                if (!StringUtil.isEmpty(token)) {
                    double fres = 0;
                    double[] fres1 = new double[]{fres};
                    boolean parsed = NumberUtils.tryParse(token, fres1);
                    fres = fres1[0];
                    if (parsed) {
                        // When the list holds only the placeholder literal, or ends with it right
                        // after an operator, the number is joined onto that entry instead of
                        // becoming a new token.
                        if (tokens.size() == 1 && "".equals((tokens.get_Item(0))) ||
                                tokens.size() > 1 && "".equals(tokens.get_Item(tokens.size() - 1)) && operators.contains(tokens.get_Item(tokens.size() - 2)))
                            tokens.set_Item(tokens.size() - 1, tokens.get_Item(tokens.size() - 1) + fres);

                        else tokens.add(fres + "");
                    } else {
                        // Anything that is not a plain number, such as a parenthesised group, is
                        // evaluated and then resolved to numeric text before parsing again.
                        String result = evaluateExpression(token);
                        String Expression = token;
                        token = resolveNumericResult(Expression, result);
                        fres1 = new double[]{fres};
                        if (NumberUtils.tryParse(token, fres1)) {
                            fres = fres1[0];

                            if (tokens.size() == 1 && "".equals((tokens.get_Item(0))) ||
                                    tokens.size() > 1 && "".equals(tokens.get_Item(tokens.size() - 1)) && operators.contains(tokens.get_Item(tokens.size() - 2)))
                                tokens.set_Item(tokens.size() - 1, tokens.get_Item(tokens.size() - 1) + fres);
                            else
                                tokens.add(fres + "");
                        } else
                            throw new IllegalArgumentException(TextConstants.getLiteral("") + token);
                    }
                    // The token is reset only once it has been consumed; a token that trims to
                    // empty is carried on unchanged.
                    token = "";
                }
                // An operator found on the last character is not added, so the token list never
                // ends with an operator.
                if (i != expresion.length() - 1 && operators.contains(operator))
                    tokens.add(StringUtil.trim(operator));
            } else if (expresion.charAt(i) == '(' && level > 1 ||
                    expresion.charAt(i) == ')' && level > 0 ||
                    !(expresion.charAt(i) == '(' ||
                            expresion.charAt(i) == ')')) {
                token = StringUtil.appendChar(token, expresion.charAt(i));
            }
        }

        return tokens;
    }

    /**
     * Collects the trailing non-paragraph items, in their original order, by walking backwards and
     * inserting at the front. For [P, A, B] it returns [A, B]; it returns an empty list when the
     * last item is a Paragraph or the source is empty.
     */
    private List<DocumentObject> takeItemsAfterLastParagraph(List<DocumentObject> sourceData) {
        List<DocumentObject> items = new List<DocumentObject>();
        for (int n = sourceData.size() - 1; n >= 0; n--) {
            if (sourceData.get_Item(n) instanceof Paragraph) break;

            items.insertItem(0, sourceData.get_Item(n));
        }

        return items;
    }

    /**
     * Produces the full field code by appending the text of every result region to getCode().
     * Whenever appended text changes the code and the field is not frozen, a walker segment starts
     * at that item's position. Column X is the paragraph's index in its owner and Y is the item's
     * index in the paragraph.
     */
    private String updateFieldCode() {
        String code = getCode();

        int sectionY = getParentParagraph().getItems().indexOf(this);
        DocumentObject paragraphOwner = getParentParagraph().getOwner();
        int sectionX;
        // A paragraph with no owner has no column, so -1 stands in.
        if (paragraphOwner == null)
            sectionX = -1;
        else
            sectionX = paragraphOwner.getChildObjects().indexOf(getParentParagraph());

        // Shared walk state is reset first, so the flags from an earlier or aborted rebuild cannot
        // affect this pass.
        abortRequested = false;
        inNestedResult = false;
        fieldStack2.clear();

        getWalker().startSegment(code, new TextPosition(sectionX, sectionY));
        String origCode = code;
        for (int i = 0; i < getResult().getRegions().size(); i++) {
            DocumentObject compositeElement = TypeCaster.as(getResult().getRegions().get_Item(i), DocumentObject.class);
            boolean isParagraph = compositeElement instanceof Paragraph;
            // A paragraph detached from the tree adds no text; it only moves the walker to the
            // field end.
            if (isParagraph && compositeElement.getOwner() == null) {
                // A detached paragraph only moves the walker to the field end.
                ICompositeObject section = TypeCaster.as(getOwner(), ICompositeObject.class);
                if (section != null) {
                    // The end column is the owner's index in its own owner, or -1 at the top of
                    // the tree.
                    int endX = getOwner().getOwner() != null
                            ? TypeCaster.as(getOwner().getOwner(), ICompositeObject.class).getChildObjects().indexOf(getOwner())
                            : -1;
                    int endY = section.getChildObjects().indexOf(getResult().getCurrentParagraph());
                    // When the current paragraph is a full Paragraph, the end position becomes the
                    // end mark's index within it; for any other kind of object the column falls
                    // back to -1.
                    if (!(getResult().getCurrentParagraph() instanceof ParagraphBase)) {
                        if (getResult().getCurrentParagraph() instanceof Paragraph) {
                            Paragraph para = TypeCaster.as(getResult().getCurrentParagraph(), Paragraph.class);
                            endY = para.getItems().indexOf(getEnd());
                            endX = para.getOwner().getChildObjects().indexOf(para);
                        } else {
                            endX = -1;
                        }
                    }

                    getWalker().advanceTo(new TextPosition(endX, endY));
                }
            } else {
                if (compositeElement instanceof ParagraphBase) {
                    String fieldText = getObjectText2(compositeElement);

                    code = StringUtil.concat(code, fieldText);

                    // Find the differences between the new field code and the original one, and insert this difference.
                    if (!StringUtil.equals(origCode, code) && !frozen) {
                        sectionY = getOwnerItems().indexOf(compositeElement);
                        getWalker().startSegment(fieldText, new TextPosition(sectionX, sectionY));
                        origCode = code;
                    }


                    if (compositeElement instanceof Field) {
                        Field fieldCandidate = TypeCaster.as(compositeElement, Field.class);
                        // Include-text children are recorded so their marks can be stripped later
                        // by removeNestedFieldMarks.
                        if (fieldCandidate.getType() == FieldType.Field_Include_Text) {
                            // get nested field
                            needsRefresh = false;
                            getNestedFields().add(TypeCaster.as(compositeElement, Field.class));
                        }
                    }

                } else if (isParagraph) {
                    Paragraph srcPara = TypeCaster.as(compositeElement, Paragraph.class);
                    sectionX = srcPara.getOwner().getChildObjects().indexOf(srcPara);
                    // Only in the paragraph holding the field result does the item scan stop at
                    // the end mark; other paragraphs are read in full.
                    boolean isEndFound = srcPara == getResult().getCurrentParagraph();
                    // Y restarts at 0, so a paragraph whose items add no text still moves the
                    // walker to the paragraph's start.
                    sectionY = 0;

                    for (int j = 0; j < srcPara.getItems().getCount(); j++) {
                        DocumentObject paraItem = TypeCaster.as(srcPara.getItems().get(j), DocumentObject.class);
                        String fieldText = getObjectText2(paraItem);
                        code = StringUtil.concat(code, fieldText);
                        if (!StringUtil.equals(origCode, code) && !frozen) {
                            sectionY = srcPara.getItems().indexOf(paraItem);
                            getWalker().startSegment(fieldText, new TextPosition(sectionX, sectionY));
                            origCode = code;
                        }

                        if (paraItem instanceof Field) {
                            Field ChildField = TypeCaster.as(paraItem, Field.class);
                            if (ChildField.getType() == FieldType.Field_Include_Text) {
                                // get nested field
                                needsRefresh = false;
                                getNestedFields().add(TypeCaster.as(paraItem, Field.class));
                            }
                        }
                        // Identify an end field mark.
                        if (isEndFound && paraItem == getEnd()) break;

                    }
                } else {

                    String fieldText = getObjectText(compositeElement);
                    code = StringUtil.concat(code, fieldText);

                    if (!StringUtil.equals(origCode, code) && !frozen) {
                        // A table opens a segment at its own index in its owner with Y 0; any
                        // other item is inserted into the current segment at its index in the
                        // owner paragraph.
                        if (compositeElement instanceof Table) {
                            sectionX = compositeElement.getOwner().getChildObjects().indexOf(compositeElement);
                            getWalker().startSegment(fieldText, new TextPosition(sectionX, 0));
                        } else {
                            sectionY = getOwnerParagraph().getItems().indexOf(compositeElement);
                            getWalker().insertSegment(fieldText, sectionY);
                        }

                        origCode = code;
                    }


                }
                // The walker advances after every region that is not a detached paragraph, using
                // the latest column and item indexes.
                getWalker().advanceTo(new TextPosition(sectionX, sectionY));
                if (abortRequested) {
                    getWalker().stopWalk(true);
                    break;
                }
            }
        }

        // Flags and the stack are cleared again so the next rebuild starts clean, even after a
        // break.
        abortRequested = false;
        inNestedResult = false;
        needsRefresh = false;
        fieldStack2.clear();

        return code;
    }

    /**
     * Returns true when root is the searched object itself, or when root is a Paragraph and any of
     * its items matches. Returns false when either argument is null. Each item is cast to
     * ParagraphBase before the recursive check.
     */
    private boolean containsField(DocumentObject root, IfField findMe) {
        boolean contains = false;
        if (root == null || findMe == null) return contains;

        if (root instanceof ParagraphBase && root == findMe) {
            return true;
        }

        if (root instanceof Paragraph) {
            Iterator iterator = TypeCaster.as(root, Paragraph.class).getItems().iterator();
            while (iterator.hasNext()) {
                contains = containsField((ParagraphBase) iterator.next(), findMe);
                if (contains) {
                    break;
                }
            }
        }
        return contains;
    }

    /**
     * Splits the leading part off the field code and appends it to fileName[0]. leadingCode is the
     * same array as fieldCode, so the trimmed remainder is written back to the caller's array.
     */
    private void parseLeadingSwitch(int startIndex, String[] fieldCode, String[] fileName) {
        String[] leadingCode = fieldCode;

        leadingCode[0] = leadingCode[0].substring(leadingCode[0].indexOf("") + 1);

        // If character code 20 appears before the next delimiter, the codes extracted from the
        // whole field code are appended first.
        int separatorIndex = leadingCode[0].indexOf(20);
        if (separatorIndex >= 0 && separatorIndex < leadingCode[0].indexOf("")) {
            fileName[0] = StringUtil.concat(fileName[0], extractFieldCodes(fieldCode));
        }

        fileName[0] = StringUtil.concat(fileName[0], StringUtil.trimChar(leadingCode[0].substring(0, leadingCode[0].indexOf("") + 0), ' '));

        // The remaining code keeps only what follows the delimiter, with spaces trimmed from both
        // ends.
        leadingCode[0] = StringUtil.trimChar(leadingCode[0].substring(leadingCode[0].indexOf("") + 1), ' ');
    }

    /**
     * Marks cached layout styles dirty across a subtree. Paragraphs are marked and then recursed
     * into. A table row marks its owning table instead of itself. A table is marked without
     * visiting its cells. Structure tags are not marked themselves, but their content children are
     * recursed into.
     */
    private void markDirtyRecursively(DocumentObject srcObj) {

        if (srcObj instanceof Paragraph) {
            TypeCaster.as(srcObj, LayoutHolder.class).getStyles2().setDirty(true);
            int index = 0;
            // The child count is re-read on every pass rather than stored once.
            while (index < srcObj.getChildObjects().getCount()) {
                DocumentObject srcDocObj = srcObj.getChildObjects().get(index);
                index++;
                markDirtyRecursively(srcDocObj);
            }


        } else if (srcObj instanceof TableRow) {
            TypeCaster.as(srcObj.getOwner(), LayoutHolder.class).getStyles2().setDirty(true);
        } else if (srcObj instanceof Table) {
            TypeCaster.as(srcObj, LayoutHolder.class).getStyles2().setDirty(true);
        } else if (srcObj instanceof StructureDocumentTagInline) {
            StructureDocumentTagInline inlineTag = TypeCaster.as(srcObj, StructureDocumentTagInline.class);
            Iterator iterator = inlineTag.getSDTContent().getChildObjects().iterator();
            while (iterator.hasNext()) {
                markDirtyRecursively((DocumentObject) iterator.next());
            }

        } else if (srcObj instanceof StructureDocumentTag) {
            StructureDocumentTag sdtTag = TypeCaster.as(srcObj, StructureDocumentTag.class);
            Iterator iterator = sdtTag.getSDTContent().getChildObjects().iterator();
            while (iterator.hasNext()) {
                markDirtyRecursively((DocumentObject) iterator.next());
            }
        } else {
            boolean isTextRange = srcObj instanceof TextRange;
            // A text range is enabled only for the duration of the dirty mark; it is always
            // disabled afterwards, whatever its state was before.
            if (isTextRange) {
                TypeCaster.as(srcObj, TextRange.class).setEnabled2(true);
            }

            TypeCaster.as(srcObj, LayoutHolder.class).getStyles2().setDirty(true);

            if (isTextRange) {
                TypeCaster.as(srcObj, TextRange.class).setEnabled2(false);
            }

        }

    }

    /**
     * True only when exactly one paragraph in the cell parses as a number, whatever the other
     * paragraphs hold. Paragraphs "12" and "abc" give true, "1" and "2" give false, and a cell
     * with no numeric paragraph gives false. Children that are not paragraphs are skipped.
     */
    private boolean isSingleNumberCell(TableCell cell) {

        double value = 0;
        boolean hasNumber = false;
        boolean numberSeen = false;

        for (int i = 0; i < cell.getChildObjects().getCount(); i++) {

            Paragraph p = TypeCaster.as(cell.getChildObjects().get(i), Paragraph.class);
            if (p == null) {
                continue;
            }
            double[] fres = new double[]{value};
            boolean parsed = NumberUtils.tryParse(p.getText(), fres);
            value = fres[0];
            if (parsed) {
                // A second numeric paragraph disqualifies the cell.
                if (numberSeen) {
                    return false;
                }
                hasNumber = true;
                numberSeen = true;
            }

        }

        return hasNumber;
    }

    /**
     * Evaluates a comparison condition by splitting it on the first matching operator, trimming
     * quotes and spaces from both operands and comparing them. A missing operand becomes empty
     * text. When both sides parse as numbers, evaluateComparison decides the result; otherwise
     * text equality picks a literal, with defaultResult for the branches that do not match.
     */
    private String evaluateIfCondition(String expr) {

        List<String> operators = new List<String>();
        // The order of this array matters, since the numeric branch uses the first operator in
        // this order that occurs anywhere in the expression.
        String[] operatorArray = new String[]{LiteralConstants.getLiteral(""), TextConstants.getLiteral(""), "", "", "", ""};
        for (int i = 0; i < 6; i++)
            operators.addItem(operatorArray[i]);

        String[] arrayString = new String[operators.toArray().length];
        for (int j = 0; j < operators.toArray().length; j++)
            arrayString[j] = (String) operators.toArray()[j];
        String[] operand = StringUtil.splitBy(expr, arrayString, 1);

        if (operand.length > 1) {
            operand[0] = StringUtil.trimChar(operand[0], '\"', ' ');
            operand[1] = StringUtil.trimChar(operand[1], '\"', ' ');
        } else if (operand.length == 0) {
            operand = new String[]{"", ""};
        } else {
            operand = new String[]{operand[0], ""};
        }

        String defaultResult = "";
        if (operand.length > 1) {
            double[] fres1 = new double[]{0.0};
            boolean firstNotNumber = !NumberUtils.tryParse(operand[0], fres1);
            double value1 = fres1[0];

            // An operand that is not a number is evaluated as an expression first.
            if (firstNotNumber) {
                // Evaluation errors are swallowed: the operand keeps whatever value it held when
                // the exception was thrown, and is then compared as text.
                try {
                    String expression = StringUtil.trim(operand[0]);
                    operand[0] = evaluateExpression(StringUtil.trim(operand[0]));
                    operand[0] = resolveNumericResult(expression, operand[0]);
                } catch (Exception ex) {

                }
            }

            double[] fres2 = new double[]{0.0};
            boolean secondNotNumber = !NumberUtils.tryParse(operand[1], fres2);
            double value2 = fres2[0];
            if (secondNotNumber) {
                try {
                    String expression = StringUtil.trim(operand[1]);
                    operand[1] = evaluateExpression(StringUtil.trim(operand[1]));
                    operand[1] = resolveNumericResult(expression, operand[1]);
                } catch (Exception ex) {

                }
            }

            // The holders are reset to the first parse results before both operands are parsed
            // again after evaluation.
            fres1[0] = value1;
            fres2[0] = value2;
            boolean bothNumbers = NumberUtils.tryParse(operand[0], fres1) && NumberUtils.tryParse(operand[1], fres2);
            value1 = fres1[0];
            value2 = fres2[0];
            if (bothNumbers) {
                for (String oper : operators) {
                    if (!expr.contains(oper)) continue;
                    return evaluateComparison(value1, value2, oper);
                }
                // Both operands are numeric but none of the listed operators occurs in the
                // expression, so an empty string is returned.
                return "";
            }

            if (expr.contains("")) {
                return ((StringUtil.isEmpty(StringUtil.trim(operand[0])) && StringUtil.isEmpty(StringUtil.trim(operand[1]))) || !StringUtil.equals(StringUtil.trim(operand[0]), StringUtil.trim(operand[1])))
                        && !StringUtil.equals(operand[0], operand[1]) ? "" : defaultResult;
            }

            if (expr.contains("")) {
                return ((StringUtil.isEmpty(StringUtil.trim(operand[0])) && StringUtil.isEmpty(StringUtil.trim(operand[1]))) || StringUtil.equals(StringUtil.trim(operand[0]), StringUtil.trim(operand[1])))
                        && StringUtil.equals(operand[0], operand[1]) ? "" : defaultResult;
            }

            // Two non-empty operands that differ as text yield defaultResult.
            if (!StringUtil.isEmpty(operand[0]) &&
                    !StringUtil.isEmpty(operand[1]) &&
                    !StringUtil.equals(operand[0], operand[1]))
                return defaultResult;
        }

        return "";
    }

    /**
     * Appends the seconds of the date to result. Index 2 puts a literal before seconds below 10,
     * so second 7 gives that literal followed by "7". Index 1, like any other index, appends the
     * bare number.
     */
    private String applySecondsFormat(String result, DateTime date, int index) {
        String value = "";
        switch (index) {
            case 1:
                value = value + Integer.toString(date.getSecond());
                break;
            case 2:
                // The seconds value is turned into text and parsed back into an int just for the
                // comparison with 10.
                if (DateUtils.parseInt(Integer.toString(date.getSecond())) < 10)
                    value += new StringBuilder().insert(0, "").append(Integer.toString(date.getSecond())).toString();

                else
                    value += Integer.toString(date.getSecond());
                break;
            default:
                value += Integer.toString(date.getSecond());
                break;
        }

        return StringUtil.concat(result, value);
    }

    /**
     * Cuts a text range down to the span given by the source field's level start and end indexes,
     * or to one side of a splitter match. Objects other than text ranges are ignored. Text with no
     * splitter match is left unchanged.
     */
    private void trimTextToRange(DocumentObject imagePlaceholder, TrimRange highlightRange) {
        if (!(imagePlaceholder instanceof TextRange)) return;
        TextSplitter splitter = new TextSplitter("");
        String text = TypeCaster.as(imagePlaceholder, TextRange.class).getText();
        // Curly double quotes become straight ones, so the splitter and the quote trimming treat
        // both forms the same way.
        text = text.replace('\u201c', '\"');
        text = text.replace('\u201d', '\"');
        // Counts the length after space trimming; the single-match branch compares match positions
        // against it.
        int cntOriginal = StringUtil.trimSpaces(text).length();
        MatchCollection matchCol = splitter.split(text);
        if (matchCol.getCount() > 1) {
            if (!highlightRange.trimEnd) {
                if (highlightRange.sourceField.getLevel().getEndIndex() >= 0) {
                    // The span runs from the level start to just past the last match. With start 2
                    // and a last match at 9, endIndex is 10 - 2 = 8, giving substring(2, 10).
                    int endIndex = matchCol.get(matchCol.getCount() - 1).getIndex() + 1;
                    endIndex = endIndex - highlightRange.sourceField.getLevel().getStartIndex();
                    TypeCaster.as(imagePlaceholder, TextRange.class).setText(StringUtil.trimChar(text.substring(highlightRange.sourceField.getLevel().getStartIndex(), highlightRange.sourceField.getLevel().getStartIndex() + endIndex), '\"'));
                    return;
                } else {
                    TypeCaster.as(imagePlaceholder, TextRange.class).setText(StringUtil.trimChar(text.substring(highlightRange.sourceField.getLevel().getStartIndex()), '\"'));
                    return;
                }
            } else {
                // For an adjusted range with both level indexes set, the text between them is kept
                // and spaces are trimmed; with only a start index, everything from that index on
                // is kept.
                if (TypeCaster.as(imagePlaceholder, TextRange.class).isAdjusted() && highlightRange.sourceField.getLevel().getStartIndex() >= 0 && highlightRange.sourceField.getLevel().getEndIndex() >= 0) {
                    int removebegin = highlightRange.sourceField.getLevel().getEndIndex() - highlightRange.sourceField.getLevel().getStartIndex();
                    if (TypeCaster.as(imagePlaceholder, TextRange.class).isAdjusted()) {
                        TypeCaster.as(imagePlaceholder, TextRange.class).setText(StringUtil.trimSpaces(text.substring(highlightRange.sourceField.getLevel().getStartIndex(), highlightRange.sourceField.getLevel().getStartIndex() + removebegin)).replace("", ""));
                        return;
                    }

                } else if (TypeCaster.as(imagePlaceholder, TextRange.class).isAdjusted() && highlightRange.sourceField.getLevel().getStartIndex() >= 0) {
                    TypeCaster.as(imagePlaceholder, TextRange.class).setText(StringUtil.trimSpaces(text.substring(highlightRange.sourceField.getLevel().getStartIndex())).replace("", ""));
                    return;
                } else {
                    // Without adjustment or level indexes, only the text before the first match is
                    // kept.
                    TypeCaster.as(imagePlaceholder, TextRange.class).setText(text.substring(0, matchCol.get(0).getIndex() + 0));
                    return;
                }
            }
        } else if (matchCol.getCount() == 1) {
            // With one match on an adjusted range, the text from the level start is kept when that
            // start is within the trimmed length; otherwise the whole text is kept, quotes
            // trimmed.
            if (TypeCaster.as(imagePlaceholder, TextRange.class).isAdjusted() && highlightRange.trimEnd) {
                if (highlightRange.sourceField.getLevel().getStartIndex() <= cntOriginal) {
                    TypeCaster.as(imagePlaceholder, TextRange.class).setText(StringUtil.trimChar(text.substring(highlightRange.sourceField.getLevel().getStartIndex()), '\"'));
                    return;
                } else {
                    TypeCaster.as(imagePlaceholder, TextRange.class).setText(StringUtil.trimChar(text.substring(0), '\"'));
                    return;
                }
            } else {
                int startIndex = matchCol.get(0).getIndex();
                int indexArgument = cntOriginal - 1;
                // A match on the last trimmed position cuts the text before it, so cntOriginal 5
                // with a match at 4 keeps substring(0, 4). A match elsewhere keeps what follows
                // it, so a match at 1 keeps substring(2).
                if (startIndex == indexArgument) {
                    TypeCaster.as(imagePlaceholder, TextRange.class).setText(text.substring(0, indexArgument + 0));
                } else {
                    TypeCaster.as(imagePlaceholder, TextRange.class).setText(text.substring(matchCol.get(0).getIndex() + 1));
                }
            }
        }
    }

    /**
     * Removes, in place, the separator and end marks that belong to collected nested fields.
     * Returns at once when the list is null or empty, or when no nested fields were collected.
     */
    private void removeNestedFieldMarks(List<DocumentObject> shapes) {
        if (shapes == null) {
            return;
        } else {
            if (shapes.size() <= 0) {
                return;
            } else if (nestedFields == null) {
                return;
            }
        }

        for (int i = 0; i < shapes.size(); i++) {
            DocumentObject currentObj = shapes.get_Item(i);
            // Only FieldMark objects are removed; one that is itself an include-text Field is
            // kept.
            if ((!(currentObj instanceof Field) || TypeCaster.as(currentObj, Field.class).getType() != FieldType.Field_Include_Text)
                    && currentObj instanceof FieldMark) {
                for (Field field : nestedFields) {
                    if (currentObj == field.getSeparator() || currentObj == field.getEnd()) {
                        // The index is stepped back so the item that moves into the removed slot
                        // is examined next.
                        i--;
                        shapes.remove(currentObj);
                    }
                }
            }
        }
    }
}
