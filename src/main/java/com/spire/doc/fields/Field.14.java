/*
 * Measures how large a field's displayed result will be during layout, and on the way updates the
 * field's result text, formatting and layout state. The work is chosen by the position of the
 * field's type in FieldType. measureText dispatches through three nested switches. Depending on
 * the type, a branch registers the field in the document layout's dirty-field list, rebuilds or
 * replaces result ranges, or invalidates the layout boxes of the result's text ranges so they are
 * laid out again. The evaluating, replaceResult, parentField2 and cachedValue fields steer the
 * evaluation branch, and the public extent field collects the summed size of a hyperlink result
 * that mixes formats.
 */
package com.spire.doc.fields;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Hyperlink;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.SDTInlineContent;
import com.spire.doc.documents.TextWrappingStyle;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.PieceList;
import com.spire.doc.packages.LayoutAware;
import com.spire.doc.packages.HyperlinkLayout;
import com.spire.doc.packages.ImageLayout;
import com.spire.doc.packages.LayoutBox;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.BreakRule;
import com.spire.doc.packages.TextRangeLayout;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.FontStyleInfo;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.BreakKind;
import com.spire.doc.packages.ScriptType;
import com.spire.ms.System.Collections.IList;
import java.util.Iterator;

/**
 * 域
 */
public class Field extends TextRange implements IField, LayoutAware {
    private boolean locked;
    private boolean needsRefresh;
    /**
     * True only while the field-code evaluation branch of measureText runs; that branch sets it
     * back to false before leaving.
     */
    private boolean evaluating = false;
    /**
     * When true, the evaluation branch replaces each result text range with a new range built from
     * getResultText() instead of keeping it.
     */
    private boolean replaceResult = false;
    /**
     * When set, the evaluation branch measures this field through this parent field instead of
     * rebuilding its own result.
     */
    private Field parentField2 = null;
    /**
     * Receives the current field code when the result is measured through parentField2.
     */
    private String cachedValue = "";
    /**
     * Separate from the value measureText returns; only the multi-format hyperlink path adds to
     * it, and nothing shown resets it between calls, so its width keeps growing on repeated calls.
     */
    public PageDimensions extent = PageDimensions.empty();

    /**
     * 按域类型（序号）更新域结果并测量其显示尺寸
     */
    @ConstructorMarker
    @Override
    public PageDimensions measureText(LayoutContext context) {
        // Local result, which shadows the extent field; branches that never assign it return an
        // empty size.
        PageDimensions extent = PageDimensions.empty();
        // Dispatch uses the enum ordinal, so reordering the FieldType constants changes which
        // branch each field type takes.
        int typeIndex = getType().ordinal();
        evaluation:
        switch (typeIndex) {
            case 37: {
                Hyperlink hyperlink = new Hyperlink(this);
                boolean isInline = true;
                BreakRule.ensureLoaded();

                // Because && binds tighter than ||, a plain-text result alone is enough to take
                // this path; the result is then a zero-width size that keeps only the measured
                // height of the display text.
                if (hyperlink.getBookmarkName() != null &&
                        hyperlink.getBookmarkName().startsWith(TextConstants.getBookmarkPrefix("")) || this.isPlainTextResult()) {
                    CharacterFormat characterFormat = this.getResultFormat();
                    PageDimensions ext = context.measureString(hyperlink.getTextToDisplay(), characterFormat);
                    extent = new PageDimensions(0.0F, ext.getHeight());
                    break;
                }
                // A picture result takes priority over text; the field's own text is cleared and
                // the returned size stays empty.
                ShapeObject shape = hyperlink.getPictureToDisplay();
                String displayText = "";
                if (shape != null) {
                    hyperlink.getPictureToDisplay().updateLayoutState(context.refreshFlag);
                    this.setText("");
                    // Marks the picture as inline only when the layout attached to this field is a
                    // HyperlinkLayout and the picture's wrapping style is Inline.
                    if (this.paragraphFormat != null && this.paragraphFormat instanceof HyperlinkLayout) {
                        if (hyperlink.getPictureToDisplay().getTextWrappingStyle() == TextWrappingStyle.Inline) {
                            (TypeCaster.cast(this.paragraphFormat, HyperlinkLayout.class)).setPictureInline(true);
                        }
                    }
                    break;
                }
                String ext;
                // A field that spans paragraphs shows only the first line of its display text
                // here.
                if (this.isInSingleParagraph()) {
                    ext = hyperlink.getTextToDisplay();
                } else {
                    ext = hyperlink.getFirstLineText();
                }

                // Applies when the field is followed by a separator mark and then a text range,
                // that is, when it has a stored result made of runs.
                if (hyperlink.getField().getNextSibling() instanceof FieldMark &&
                        (TypeCaster.cast(hyperlink.getField().getNextSibling(), FieldMark.class)).getType() == FieldMarkType.Field_Separator &&
                        hyperlink.getField().getNextSibling().getNextSibling() != null &&
                        hyperlink.getField().getNextSibling().getNextSibling() instanceof TextRange) {
                    CharacterFormat ends;
                    DocumentObject resultTextRange;
                    if (hyperlink.getField().getNextSibling() instanceof FieldMark) {
                        // The first result run's character format becomes the reference that every
                        // later run is compared against.
                        ends = (TypeCaster.cast(hyperlink.getField().getNextSibling().getNextSibling(), TextRange.class)).getCharacterFormat();
                        (TypeCaster.cast(hyperlink.getField().getNextSibling().getNextSibling(), TextRange.class)).getBreakRule();
                        resultTextRange = TypeCaster.cast(hyperlink.getField().getNextSibling(), DocumentObject.class);
                    } else {
                        resultTextRange = null;
                        ends = null;
                    }
                    if (resultTextRange != null && !(resultTextRange.getNextSibling() instanceof FieldMark)) {
                        isInline = true;
                        // Walks result siblings up to the field end mark; the loop stops early if
                        // a sibling is null.
                        while (resultTextRange != null && (!(resultTextRange.getNextSibling() instanceof FieldMark)
                                || (TypeCaster.cast(resultTextRange.getNextSibling(), FieldMark.class)).getType() != FieldMarkType.Field_End)) {
                            resultTextRange = TypeCaster.cast(resultTextRange.getNextSibling(), DocumentObject.class);
                            if (resultTextRange instanceof TextRange && resultTextRange.getDocumentObjectType() == DocumentObjectType.Text_Range) {
                                TextRange text = TypeCaster.cast(resultTextRange, TextRange.class);
                                // While this field still has the SPACE break rule, it adopts the
                                // break rule and run of the first result range whose rule differs.
                                if (this.getBreakRule().getValue() == BreakKind.SPACE.getValue() && this.getBreakRule()
                                        .getValue() != text.getBreakRule().getValue()) {
                                    this.setBreakRule(text.getBreakRule());
                                    this.setRun(text.getRun());
                                }
                                // Any one of three conditions drops the single-run measurement: a
                                // run whose format differs from the first run, a run split into
                                // more than one piece, or a script-code mismatch in which one side
                                // is the default script.
                                if (isInline && !ends.equalsFormat(text.getCharacterFormat())) {
                                    isInline = false;
                                } else if (text.getPieces() != null && text.getPieces().size() > 1) {
                                    isInline = false;
                                } else if (this.getScriptCode() != text.getScriptCode() && (this.getScriptCode() == ScriptType.DEFAULT.getValue() || text
                                        .getScriptCode() == ScriptType.DEFAULT.getValue())) {
                                    isInline = false;
                                }
                                // Each result run gets a fresh invalidated LayoutBox so it is
                                // measured again.
                                text.paragraphFormat = new LayoutBox();
                                text.paragraphFormat.setInvalidated(true);
                            }
                        }
                    }
                    // Copies the first run's format onto this field, and only then normalizes that
                    // source format.
                    this.getCharacterFormat().applyFrom(ends);
                    ends.normalize();
                    displayText = ext;
                } else if (!(hyperlink.getField().getNextSibling() instanceof TextRange) ||
                        !this.isInSingleParagraph()) {
                    // When the first line equals the trimmed full display text, every result item
                    // is marked dirty recursively.
                    if (!this.isInSingleParagraph() && !StringUtil.isEmpty(ext) && StringUtil.equals(ext, StringUtil.trim(hyperlink.getTextToDisplay()))) {
                        this.getResultFormat();
                        Iterator entryQuerier = this.getResult().iterator();
                        while (entryQuerier.hasNext()) {
                            markDirtyRecursively((DocumentObject) entryQuerier.next());
                        }
                    } else if (!this.isInSingleParagraph() && !StringUtil.isEmpty(ext) && !StringUtil.equals(ext, StringUtil.trim(hyperlink.getTextToDisplay()))) {
                        this.getResultFormat();
                        // When the first line differs from the full text, the walk runs from the
                        // field to its end mark and resets the layout box of each plain text
                        // range.
                        for (DocumentObject resultItem = (ParagraphBase) TypeCaster.cast(hyperlink.getField()
                                .getNextSibling(), ParagraphBase.class);
                             resultItem != null && (!(resultItem instanceof FieldMark) || (TypeCaster.cast(resultItem, FieldMark.class))
                                     .getType() != FieldMarkType.Field_End); resultItem = (ParagraphBase) TypeCaster.cast(resultItem
                                .getNextSibling(), ParagraphBase.class)) {
                            if (resultItem instanceof TextRange && resultItem.getDocumentObjectType() == DocumentObjectType.Text_Range) {
                                TextRange resultRange = TypeCaster.cast(resultItem, TextRange.class);
                                resultRange.paragraphFormat = new LayoutBox();
                                resultRange.paragraphFormat.setInvalidated(true);
                            }
                        }
                    } else {
                        this.getResultFormat();
                    }
                    displayText = ext;
                }
                // For a uniform result, the field carries the display text itself and is measured
                // as one range.
                if (isInline) {
                    this.setText(!StringUtil.isEmpty(displayText) ? displayText : StringUtil.EMPTY);
                    extent = context.measureRange(this, displayText);
                    break;
                }
                // Mixed result: this measures each run in its own format, adding the widths
                // together and keeping the tallest height; for example, runs of 20×12 and 30×14
                // add 50×14 to the extent field.
                IDocumentObject ss = this.getNextSibling();
                while (ss != null && (!(ss instanceof FieldMark) || TypeCaster.cast(ss, FieldMark.class)
                        .getType() != FieldMarkType.Field_End)) {
                    if (ss instanceof TextRange && ss.getDocumentObjectType() == DocumentObjectType.Text_Range) {
                        TextRange text = TypeCaster.cast(ss, TextRange.class);
                        // Clearing the run's layout box before measuring forces a fresh
                        // measurement of that run.
                        text.paragraphFormat = null;
                        this.extent.setWidth(this.extent.getWidth() + context.measureRange(text, text.getText()).getWidth());
                        this.extent.setHeight(
                                this.extent.getHeight() < context.measureRange(text, text.getText()).getHeight() ? context.measureRange(text, text.getText()).getHeight()
                                        : this.extent.getHeight());
                    }
                    ss = ss.getNextSibling();
                }
                (TypeCaster.cast((TypeCaster.cast(this, LayoutHolder.class)).getStyles2(), HyperlinkLayout.class)).setResultVisible(false);
                this.setText(StringUtil.isEmpty(displayText) ? StringUtil.EMPTY : displayText);
                extent = new PageDimensions();
                break;
            }
            case 62: {
                // Takes the second space-separated token of the trimmed field code as the sequence
                // name; names whose lowercase form starts with the decoded prefix get no update
                // and an empty size.
                String name = StringUtil.split(StringUtil.trim(this.getFieldCode()), ' ')[1];
                if (!name.toLowerCase().startsWith(LiteralConstants.decode(""))) {
                    String text;
                    // A value already recorded for this name in the document's field state wins
                    // over the collected text.
                    if (this.getDocument().getFieldState().sequenceValues.containsKey(name)) {
                        text = Integer.toString(this.getDocument().getFieldState().sequenceValues.get_Item(name).intValue());
                        // Existing visible text is kept; a new value is written only when the
                        // current text is blank after trimming.
                        if (StringUtil.isEmpty(StringUtil.trim(this.getText()))) {
                            this.setText(text);
                        }
                    } else {
                        text = collectFieldText(this);
                        if (!this.isLocked()) {
                            // Without a formatting string, collected text of four or more
                            // characters is cut to its first three, and text shorter than three is
                            // left-padded with zeros: "12345" becomes "123", "7" becomes "007",
                            // and "abc" stays as it is.
                            if (text.length() >= 4 && StringUtil.isEmpty(getFormattingString())) {
                                text = text.substring(0, 3);
                            } else if (text.length() < 3) {
                                text = StringUtil.padLeft(text, 3, '0');
                            }
                        }
                        if (StringUtil.isEmpty(StringUtil.trim(this.getText()))) {
                            this.setText(text);
                        }
                    }
                    CharacterFormat characterFormat = this.getResultFormat();
                    // Four-way choice: small-caps text or normal text, each measured through a
                    // resolved cached font when the font cache is enabled, or with the format's
                    // plain font otherwise.
                    extent = characterFormat.isSmallCaps()
                            ? context.isFontCacheEnabled().booleanValue()
                            ? context.measureSmallCapsResolved(text, context.resolveFont((FontStyleInfo) characterFormat.getFontInfo()), false,
                            true) : context.measureSmallCaps(text, characterFormat.getFont(), null, true)
                            : context.isFontCacheEnabled().booleanValue()
                            ? context.measureResolved(text, context.resolveFont((FontStyleInfo) characterFormat.getFontInfo()))
                            : context.measurePlain(text, characterFormat.getFont(), null);
                    // The result runs are invalidated so the measured text is laid out again.
                    Iterator it = this.getResult().iterator();
                    while (it.hasNext()) {
                        DocumentObject resultItem = (ParagraphBase) it.next();
                        if (resultItem instanceof TextRange
                                && resultItem.getDocumentObjectType() == DocumentObjectType.Text_Range) {
                            TypeCaster.cast(resultItem, LayoutHolder.class).getStyles2().setInvalidated(true);
                        }
                    }
                }
                break;
            }
            case 33:
            case 25: {
                // A locked field returns at once with an empty size and skips clearEvaluationState
                // at the end.
                if (this.isLocked()) {
                    return new PageDimensions();
                }
                evaluating = true;
                String code = this.getFieldCode();
                Field parentField = this.parentField2;
                // With a parent set, the field code is cached and the size comes from the parent's
                // result, after which the text ranges in this field's result list are invalidated.
                if (parentField != null) {
                    cachedValue = code;
                    extent = measureFieldResult(parentField, context);
                    IList list = this.getResult().getInnerList();
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        if (list.get_Item(index) instanceof TextRange) {
                            ((LayoutHolder) list.get_Item(index)).getStyles2().setInvalidated(true);
                        }
                    }
                } else if (!StringUtil.equals(this.getPreviousFieldCode(), code)) {
                    this.clearResult();
                    // Starts from the last result item so that the separator is reached before the
                    // code part.
                    int index = this.getResult().getCount() - 1;
                    // 倒序遍历：遇到分隔符之前为结果部分，之后为域代码部分
                    boolean inFieldCode = false;
                    for (; index >= 0; index--) {
                        Object item = this.getResult().getInnerList().get_Item(index);
                        if (item instanceof FieldMark && !inFieldCode
                                && TypeCaster.cast(item, FieldMark.class).getType() == FieldMarkType.Field_Separator) {
                            inFieldCode = true;
                        }
                        if (inFieldCode && item instanceof TextRange) {
                            markDirtyRecursively(TypeCaster.cast(item, TextRange.class));
                        } else if (replaceResult && !inFieldCode && item instanceof TextRange) {
                            // The position is read before removal so that the replacement range is
                            // inserted into the same slot of the owner's child list.
                            int position = TypeCaster.cast(item, TextRange.class).getIndexInOwner();
                            DocumentObjectCollection childObjects = TypeCaster.cast(item, TextRange.class)
                                    .getOwner().getChildObjects();
                            childObjects.remove(TypeCaster.cast(item, TextRange.class));
                            childObjects.insert(position, createResultRange(this.getResultText()));
                        }
                    }
                    // The contains check keeps each field in the dirty-field list at most once;
                    // page fields are never added.
                    if (!this.getDocument().getLayout().getDirtyFields().contains(this)
                            && this.getType() != FieldType.Field_Page) {
                        this.getDocument().getLayout().getDirtyFields().add(this);
                    }
                }
                evaluating = false;
                break;
            }
            case 21: {
                // Only an unlocked field is refreshed from the document property and queued as
                // dirty.
                if (!this.isLocked()) {
                    updateFromDocumentProperty();
                    if (!this.getDocument().getLayout().getDirtyFields().contains(this)
                            && this.getType() != FieldType.Field_Page) {
                        this.getDocument().getLayout().getDirtyFields().add(this);
                    }
                }
                // A field that already has a separator and a following sibling keeps its stored
                // result; its layout box is only invalidated and the size stays empty.
                if (this.getNextSibling() != null && this.getSeparator() != null) {
                    TypeCaster.cast(this, LayoutHolder.class).getStyles2().setInvalidated(true);
                    break;
                }
                // Otherwise the displayed value is the document variable named by this field's
                // value, measured in the result format.
                String value = this.getDocument().getVariables().get(this.getValue());
                extent = context.isFontCacheEnabled().booleanValue()
                        ? context.measureResolved(value, context.resolveFont((FontStyleInfo) this.getResultFormat().getFontInfo()))
                        : context.measurePlain(value, this.getResultFormat().getFont(), null);
                break;
            }
            case 38:
                // Refreshes the field and then queues it as dirty; these two branches return an
                // empty size.
                this.refreshField(true);
                if (!this.getDocument().getLayout().getDirtyFields().contains(this) && this
                        .getType() != FieldType.Field_Page) {
                    this.getDocument().getLayout().getDirtyFields().add(this);
                }
                break;
            case 20:
                this.updateDocProperty();
                if (!this.getDocument().getLayout().getDirtyFields().contains(this) && this
                        .getType() != FieldType.Field_Page) {
                    this.getDocument().getLayout().getDirtyFields().add(this);
                }
                break;
            case 26:
                // The sequence-number update adds no dirty-list entry and returns an empty size.
                this.updateSequenceNumber();
                break;
            default: {
                // Labelled so that a branch can break out of this switch alone and reach the
                // shared result measurement after it; only the ordinal 58 and 72 cases get there.
                resultSwitch:
                switch (typeIndex) {
                    case 3:
                        // The updating flag is set before formatting is applied.
                        this.setUpdating(true);
                        applyFormatting2();
                        break evaluation;
                    case 42:
                        this.updateResult2();
                        break evaluation;
                    case 73:
                        updateBookmarkResult();
                        break evaluation;
                    case 58:
                        break;
                    case 61: {
                        String ss;
                        // A locked field shows its collected text; otherwise the current layout
                        // page number plus one is formatted with the formatting-string argument
                        // and the section's page-number style, so a page number of 0 is shown as
                        // "1".
                        if (this.isLocked()) {
                            ss = collectFieldText(this);
                        } else {
                            ss = formatPageNumberSimple(Integer.toString(context.getCurrentPage().getPageNumber() + 1),
                                    extractArgument(getFormattingString()),
                                    context.getCurrentPage().getSection().getPageSetup().getPageNumberStyle());
                        }
                        (TypeCaster.cast(this, TextRangeLayout.class)).setPlainText(ss);
                        // Inside an inline content control, this takes the character format of the
                        // item two positions after this field, if one exists; for example, a field
                        // at index 4 uses index 6 when the control holds at least 7 items.
                        if (this.getOwner() instanceof SDTInlineContent) {
                            SDTInlineContent sdt = TypeCaster.cast(this.getOwner(), SDTInlineContent.class);
                            int index = sdt.getItems().indexOf(this);
                            int count = sdt.getItems().getCount();
                            int rangeIndex = index + 2;
                            if (count > rangeIndex) {
                                TextRange text2 = TypeCaster.cast(sdt.getItems().get(rangeIndex), TextRange.class);
                                if (text2 != null) {
                                    this.setCharacterFormat(text2.getCharacterFormat());
                                }
                            }
                        } else if (this.getNextSibling2() != null &&
                                (TypeCaster.cast(this.getNextSibling2(), ParagraphBase.class)).getNextSibling2() instanceof TextRange) {
                            this.getCharacterFormat().mergeFrom((TypeCaster.cast(this.getNextSibling2().getNextSibling2(),
                                    TextRange.class)).getCharacterFormat());
                        }
                        // Measures before formatting is applied.
                        extent = context.measureRange(this, ss);
                        applyFormatting2();
                        break evaluation;
                    }
                    case 74:
                        this.applySetBookmark();
                        applyFormatting2();
                        break evaluation;
                    case 93:
                        this.refreshDisplayedResult();
                        break evaluation;
                    default:
                        switch (typeIndex) {
                            case 51: {
                                String fieldValue;
                                // With preserve-format on, a dirty field and non-empty text, the
                                // before and after texts are wrapped around the stored text
                                // without formatting it.
                                if (TypeCaster.cast(this, MergeField.class).getPreserveFormat() && this.isDirty() && !StringUtil
                                        .isEmpty(TypeCaster.cast(this, MergeField.class).getText())) {
                                    fieldValue = TypeCaster.cast(this, MergeField.class).getTextBefore() + TypeCaster.cast(this, MergeField.class).getText() + TypeCaster.cast(this, MergeField.class).getTextAfter();
                                } else {
                                    // Otherwise the value is used, or the stored text when the
                                    // value is empty; the value is wrapped and then formatted, so
                                    // "Dear " + "Ann" + "," is passed to formatValue as "Dear
                                    // Ann,".
                                    String fv = StringUtil.isEmpty(this.getValue()) ? TypeCaster.cast(this, MergeField.class).getText() : this.getValue();
                                    String surrounded = TypeCaster.cast(this, MergeField.class).getTextBefore() + fv + TypeCaster.cast(this, MergeField.class).getTextAfter();
                                    fieldValue = TypeCaster.cast(this, MergeField.class).formatValue(surrounded);
                                }
                                CharacterFormat characterFormat = this.getResultFormat();
                                HyperlinkLayout styles = TypeCaster.cast((TypeCaster.cast(this, LayoutHolder.class)).getStyles2(), HyperlinkLayout.class);
                                if (!StringUtil.isEmpty(fieldValue)) {
                                    PieceList pieces = ParagraphBase.getSharedState().findPieces(fieldValue);
                                    // A separate layout range is built only when the value splits
                                    // into several pieces, or when an existing range shows
                                    // different text.
                                    if (styles != null && pieces != null && (pieces.size() > 1 || styles
                                            .getTextRange() != null && !fieldValue.equals(styles.getTextRange().getText()))) {
                                        TextRange range;
                                        // Reuses the range already held by the layout, or creates
                                        // a new one in the same document.
                                        if (styles.getTextRange() != null) {
                                            range = styles.getTextRange();
                                        } else {
                                            range = new TextRange(this.getDocument());
                                        }
                                        range.setCharacterFormat(characterFormat);
                                        range.setText(fieldValue);
                                        range.setPieces(pieces);
                                        range.rebuildSubRanges();
                                        // Each sub-range points back to this field as its parent
                                        // and is marked dirty so that it is measured again.
                                        if (range.getSubRanges() != null && range.getSubRanges().size() > 0) {
                                            Iterator it = range.getSubRanges().iterator();
                                            while (it.hasNext()) {
                                                TextRange textRange = (TextRange) it.next();
                                                textRange.setParentRange(this);
                                                TypeCaster.cast(textRange, LayoutHolder.class).getStyles2().setDirty(true);
                                            }
                                        }
                                        (TypeCaster.cast(range, LayoutHolder.class)).getStyles2().setDirty(true);
                                        // Only a reused range is laid out again here; a new range
                                        // is attached to the layout as it is.
                                        if (styles.getTextRange() != null) {
                                            (TypeCaster.cast(
                                                    (TypeCaster.cast(range, LayoutHolder.class)).getStyles2(), LayoutBox.class)).relayout();
                                        }
                                        styles.setTextRange(range);
                                    }
                                    if (styles.getTextRange() != null) {
                                        extent = TypeCaster
                                                .cast(styles.getTextRange(), TextRangeLayout.class).measureText(context);
                                    }
                                }
                                // When a layout range exists, its measured size stands; otherwise
                                // the whole value is measured as one string in the result format.
                                if (styles != null && styles.getTextRange() != null) {
                                    break;
                                }
                                extent = context.measureString(fieldValue, characterFormat);
                                break;
                            }
                            case 72:
                                break resultSwitch;
                            case 63:
                                applyFormatting2();
                                break;
                            case 86:
                                applyFormatting2();
                                break;
                            case 10: {
                                // The size is the size of the image frame held by this field's
                                // ImageLayout.
                                ImageLayout imageLayout = TypeCaster.cast(TypeCaster.cast(this, LayoutHolder.class)
                                        .getStyles2(), ImageLayout.class);
                                extent = new PageDimensions(imageLayout.getImageFrame().getSize().getWidth(),
                                        imageLayout.getImageFrame().getSize().getHeight());
                                break;
                            }
                            case 76:
                                // The update from the paragraph style runs only when layout is
                                // enabled; the size stays empty.
                                if (context.isLayoutEnabled()) {
                                    updateFromParagraphStyle(context);
                                }
                                break;
                            default:
                                break;
                        }
                        // Every case of the innermost switch ends here without the shared result
                        // measurement.
                        break evaluation;
                }
                // Shared path: the size comes from the field's own result, and its text ranges are
                // invalidated.
                extent = measureFieldResult(this, context);
                Iterator it = this.getResult().iterator();
                while (it.hasNext()) {
                    DocumentObject resultItem = (ParagraphBase) it.next();
                    if (resultItem instanceof TextRange
                            && resultItem.getDocumentObjectType() == DocumentObjectType.Text_Range) {
                        TypeCaster.cast(resultItem, LayoutHolder.class).getStyles2().setInvalidated(true);
                    }
                }
                break;
            }
        }
        // Runs after every branch except the early return for a locked field in the evaluation
        // branch.
        clearEvaluationState();
        return extent;
    }

    /**
     * Writes the locked flag directly, with no refresh and no layout invalidation.
     */
    public void setLocked2(boolean value) {
        this.locked = value;
    }

}
