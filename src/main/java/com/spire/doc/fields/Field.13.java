/*
 * Models a document field as a text range that can recompute, store and render its own result.
 * update() picks a refresh step by the ordinal of the field type. Many of these steps end in
 * setResultText, which calls replaceResult to swap the runs between the field's separator and its
 * end mark for one new text range. After a refresh the field is added to the document's
 * pending-update list unless it is already queued or is a PAGE field. formatDateString expands
 * date/time picture runs, parseSwitches collects format switches into formattingString and
 * textFormat, and visit hands the field to the layout context by type.
 */
package com.spire.doc.fields;

import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Hyperlink;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.SDTInlineContent;
import com.spire.doc.documents.TextFormat;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.FieldHost;
import com.spire.doc.packages.FieldResult;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LineSeparator;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.RenderStyle;
import com.spire.doc.packages.SectionFieldContext;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.CharClassifier;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.DateTime;

public class Field extends TextRange implements IField, FieldHost {
    public boolean dirty = false;
    public String formattingString = "";
    /**
     * Tri-state cache for containsPageField: null means not computed yet, otherwise it holds the
     * stored answer.
     */
    private Boolean cachedPageFieldCheck;
    /**
     * True only when attachToParagraph ran while the field was still detached, so it was not
     * registered with the document's field collection.
     */
    private boolean attached;
    /**
     * Cleared by update() and by replaceResult once a new result run has been inserted.
     */
    private boolean needsRefresh;
    private Field parentField;
    /**
     * Text case chosen by a '*' switch in parseSwitches; stays None when no case keyword matches.
     */
    public TextFormat textFormat = TextFormat.None;
    private boolean calculated = false;
    /**
     * Supplies the character format used to render an expression field in visit; while null, visit
     * renders nothing for such fields.
     */
    private Field parentField2 = null;

    /**
     * 格式化日期字符串 (DateTime to String)
     * 该方法用于将 日期和时间的占位符 替换成 具体的值。
     *
     * @param dateString 占位符日期模板
     * @param dateTime   用于提供日期value的date对象
     * @return 占位符替换为日期值后的 日期字符串
     */
    public String formatDateString(String dateString, DateTime dateTime) {
        // Output is built one character or placeholder run at a time. Each branch below moves i
        // past everything it consumes, so the loop always makes progress.
        String updatedDateString = "";
        int i = 0;
        while (i < dateString.length()) {
            char c = dateString.charAt(i);
            // 处理日期的占位符
            if ((c == 'D' || c == 'd') && (dateString.length() == 1
                    ||
                    i + 1 < dateString.length() &&
                            (dateString.charAt(i + 1) == 'D'
                                    || dateString.charAt(i + 1) == 'd'
                                    || CharClassifier.isDateSeparator(dateString.charAt(i + 1))
                                    || CharClassifier.isUnitChar(dateString.charAt(i + 1))
                                    || dateString.charAt(i + 1) == '\u65e5')
            )) {
                // 处理连续的占位符
                int count = 0;
                // The run length picks the day format, e.g. "dd" gives count 2 to formatDatePart.
                while (i < dateString.length() && (dateString.charAt(i) == 'd'
                        || dateString.charAt(i) == 'D')) {
                    i++;
                    count++;
                }
                updatedDateString = formatDatePart(updatedDateString, dateTime, count);
            }
            // 处理月份占位符
            else if (c == 'M') {
                int count = 0;
                while (i < dateString.length() && dateString.charAt(i) == 'M') {
                    i++;
                    count++;
                }
                // Only uppercase 'M' means month. Lowercase 'm' is handled below as minutes, so
                // "MM" and "mm" give different parts.
                updatedDateString = formatDatePart2(updatedDateString, dateTime, count);
            }
            // 处理年份占位符
            else if (c == 'Y' || c == 'y') {
                int count = 0;
                while (i < dateString.length() && (dateString.charAt(i) == 'y'
                        || dateString.charAt(i) == 'Y')) {
                    i++;
                    count++;
                }
                // Tracing "yyyy-MM-dd": "yyyy" reaches formatYear with count 4, '-' is copied,
                // "MM" reaches formatDatePart2 with count 2, '-' is copied, and "dd" reaches
                // formatDatePart with count 2.
                updatedDateString = formatYear(updatedDateString, dateTime, count);
            }
            // 处理时间占位符
            else if (c == 'h' || c == 'H') {
                int count = 0;
                while (i < dateString.length() && (dateString.charAt(i) == 'h'
                        || dateString.charAt(i) == 'H')) {
                    i++;
                    count++;
                }
                updatedDateString = formatHour(updatedDateString, dateTime, count);
            }
            // 处理分钟占位符
            else if (c == 'm') {
                int count = 0;
                while (i < dateString.length() && dateString.charAt(i) == 'm') {
                    i++;
                    count++;
                }
                updatedDateString = formatMinute(updatedDateString, dateTime, count);
            }
            // 处理秒的占位符
            else if (c == 's') {
                int count = 0;
                while (i < dateString.length() && dateString.charAt(i) == 's') {
                    count++;
                    i++;
                }
                updatedDateString = applySecondsFormat(updatedDateString, dateTime, count);
            }
            // 跳过引号和反斜杠
            else if (c == '\'' || c == '\\') {
                // Only the quote or backslash itself is dropped. The character after it is still
                // read as a possible placeholder, not as a literal.
                i++;
            }
            else if (c == 'E') {
                int count = 0;
                while (i < dateString.length() && dateString.toCharArray()[i] == 'E') {
                    count++;
                    i++;
                }
                updatedDateString = formatEra(updatedDateString, dateTime, count);
            } else if (c == 'O') {
                int count = 0;
                while (i < dateString.length() && dateString.toCharArray()[i] == 'O') {
                    count++;
                    i++;
                }
                // 'O' runs format the month number and 'A' runs format the day number, each passed
                // as a decimal string to formatChineseNumber with the run length.
                updatedDateString = formatChineseNumber(updatedDateString, dateTime.getMonth()+"", count);
            } else if (c == 'A') {
                int count = 0;
                while (i < dateString.length() && dateString.toCharArray()[i] == 'A') {
                    count++;
                    i++;
                }
                updatedDateString = formatChineseNumber(updatedDateString, dateTime.getDay()+"", count);
            } else if (c == 'W') {
                int count = 0;
                while (i < dateString.length() && dateString.toCharArray()[i] == 'W') {
                    count++;
                    i++;
                }
                updatedDateString = appendDayOfWeek(updatedDateString, dateTime, count);
            } else {
                // Any other character is copied to the output unchanged.
                updatedDateString = StringUtil.appendChar(updatedDateString, dateString.charAt(i));
                i++;
            }
        }
        return updatedDateString;
    }

    /**
     * 替换字段的结果文本。
     *
     * @param originalText 用于更新字段值的文本。
     * @param newText      插入到字段结果中的文本。
     */
    public void replaceResult(String originalText, String newText) {
        // A null original text leaves the field untouched. newText has no null check here.
        if (originalText == null) return;

        // Both texts get the same line-break normalization: the source separator becomes the
        // target separator and '\n' becomes '\r'.
        String normalizedOriginal = originalText.replace(LineSeparator.SOURCE_SEPARATOR, LineSeparator.TARGET_SEPARATOR)
                .replace('\n', '\r');
        String processedNew = newText.replace(LineSeparator.SOURCE_SEPARATOR, LineSeparator.TARGET_SEPARATOR)
                .replace('\n', '\r');

        // The stored result value is updated from the original text even when the field is not
        // placed in a paragraph.
        applyResultText(normalizedOriginal);

        // 更新字段尾部的内容
        if (this.getOwnerParagraph() != null && this.getEnd() != null) {
            // The separator is updated before the old result is removed. The new run is then
            // inserted at the end mark's index, which puts it just before the end mark in the end
            // mark's paragraph.
            updateSeparator();
            removeFieldResult();
            this.getEnd().getOwnerParagraph().getItems().insert(
                    this.getEnd().getIndex(), createTextRange(processedNew)
            );
            needsRefresh = false;
        }
    }

    /**
     * 设置字段的父字段。
     *
     * @param field 父字段。
     */
    public void setParentField(Field field) {
        parentField = field;
    }

    /**
     * 更新字段内容
     */
    public void update() {
        // A locked field returns before needsRefresh is cleared and is never queued in the
        // pending-update list.
        if (isLocked()) return;
        needsRefresh = false;
        // 按字段类型的序号分派更新
        switch (getType().ordinal()) {
            case 41:
                updateResultOfType41();
                break;

            case 62:
                updateResultOfType62();
                break;

            case 25:
            case 33:
                // For these two ordinals the field is queued before updateResult runs, and the
                // contains check keeps it from being queued twice.
                if (!getDocument().getFieldRegistry().getPendingUpdates().contains(this)) {
                    getDocument().getFieldRegistry().getPendingUpdates().add(this);
                }
                updateResult();
                break;

            case 14:
            case 17:
            case 81:
                refreshDisplay();
                break;

            case 21:
                updateResultOfType21();
                break;

            case 13:
                updateResultOfType13();
                break;

            case 38:
                updateResultOfType38();
                break;

            case 20:
                updateResultOfType20();
                break;

            case 71:
                updateResultOfType71();
                break;

            case 26:
                updateResultOfType26();
                break;

            case 67:
                updateResultOfType67();
                break;

            case 1:
                updateResultOfType1();
                break;

            case 3:
                updateResultOfType3();
                break;

            case 42:
                updateResultOfType42();
                break;

            case 73:
                updateResultOfType73();
                break;

            case 58:
                // The document's page count is used only when pageNumberStart is 0 and the count
                // is positive. Otherwise pageNumberStart is used. With start 0 and 12 pages the
                // result is "12", with start 0 and no counted pages it is "0", and with start 3 it
                // is "3".
                setResultText(Integer.toString(
                        getDocument().pageNumberStart == 0 && getDocument().getBuiltinDocumentProperties().getPageCount() > 0
                                ? getDocument().getBuiltinDocumentProperties().getPageCount() : getDocument().pageNumberStart
                ));
                break;

            case 61:
                // The result is set only under a section-aware page context. Under any other
                // context the existing result is kept.
                if (getDocument().getPageContext() instanceof SectionFieldContext) {
                    if (getDocument().getPageContext().getSectionInfo() != null) {
                        setResultText(
                                applyPageNumberStyle(Integer.toString(
                                        getDocument().getPageContext().getSectionInfo().getSectionNumber() + 1
                                ))
                        );
                    } else {
                        setResultText(
                                applyPageNumberStyle(
                                        Integer.toString(getDocument().getPageContext().getPageIndex())
                                )
                        );
                    }
                }
                break;

            case 74:
                updateResultOfType74();
                break;

            case 93:
            case 96:
                updateResultOfType93Or96();
                break;

            default:
                break;
        }

        // After any branch the field is queued once, except PAGE fields, which this step never
        // adds.
        if (!getDocument().getFieldRegistry().getPendingUpdates().contains(this)) {
            if (getType() != FieldType.Field_Page) {
                getDocument().getFieldRegistry().getPendingUpdates().add(this);
            }
        }
    }

    /**
     * 检查字段是否为dirty字段。
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * 检查字段的起止是否位于同一段落中。
     */
    public boolean isInSingleParagraph() {
        // A field without an end mark counts as lying in a single paragraph.
        if (getEnd() == null) return true;
        return getOwnerParagraph() == getEnd().getOwnerParagraph();
    }

    /**
     * 标记字段结果中指定索引范围内的对象。
     *
     * @param f     字段。
     * @param start 起始索引。
     * @param end   结束索引。
     */
    public void updateFieldRange(Field f, int start, int end) {
        if (f == null) return;

        // The positions of the field start, end mark and separator are compared below. A result
        // that spills into another paragraph marks that paragraph's layout dirty.
        TextPosition fieldPos = positionOf(f);
        TextPosition endPos = positionOf(f.getEnd());
        TextPosition startPos = positionOf(f.getSeparator());

        // Only IfField instances for which isPrecededByFieldEnd holds are handled. The separator
        // paragraph is checked first, and the end paragraph is checked only when the separator
        // case does not apply.
        if (startPos.isPositioned() && startPos.getOffset() != fieldPos.getOffset()
                && f instanceof IfField && isPrecededByFieldEnd(TypeCaster.cast(f, IfField.class))) {
            TypeCaster.cast(f.getSeparator().getOwnerParagraph(), LayoutHolder.class).getStyles2().setLayoutDirty(true);
        } else if (endPos.isPositioned() && endPos.getOffset() != fieldPos.getOffset()
                && f instanceof IfField && isPrecededByFieldEnd(TypeCaster.cast(f, IfField.class))) {
            TypeCaster.cast(f.getEnd().getOwnerParagraph(), LayoutHolder.class).getStyles2().setLayoutDirty(true);
        }

        FieldResult fieldResult = f.getResult();

        // The range is rejected when start is negative or greater than the result count, when end
        // is negative, or when start is past end. start may equal the count.
        if (start < 0 || start > fieldResult.getCount() || end < 0 || start > end) {
            return;
        }

        if (end > fieldResult.getCount()) {
            // An end past the count is clamped to the last item. With 5 items, start 1 and end 9,
            // items 1 through 4 are marked.
            end = fieldResult.getCount() - 1;
        }

        for (; start <= end; start++) {
            DocumentObject documentObject = TypeCaster.cast(fieldResult.getItems().get_Item(start), DocumentObject.class);
            // In the final item, when it is the result's last paragraph, only children up to and
            // including the field's end mark are marked, so text after the field in that paragraph
            // keeps its state.
            if (start == end && documentObject instanceof Paragraph
                    && documentObject == fieldResult.getLastParagraph()) {
                int index = TypeCaster.cast(documentObject, Paragraph.class)
                        .getChildObjects().indexOf(f.getEnd());

                for (int j = 0; j <= index; j++) {
                    markDirtyRecursively(TypeCaster.cast(documentObject, Paragraph.class).getChildObjects().get(j));
                }
            } else {
                markDirtyRecursively(documentObject);
            }
        }
    }

    /**
     * 获取字段的父字段。
     *
     * @return 父字段。
     */
    public Field getParentField() {
        return parentField;
    }

    /**
     * 解析字段的格式化文本。
     *
     * @param inputValues 输入文本数组。
     */
    public void parseSwitches(String[] inputValues) {
        String appendStr = "";
        String processString;
        // Element 0 is skipped, so only the entries after it are read as switches.
        for (int i = 1; i < inputValues.length; i++) {
            processString = inputValues[i];

            if (processString.length() > 0) {
                String strTrim = StringUtil.trimTrailing(stripQuotes(processString), ' ');

                // Entries not starting with '*' are appended with a constant prefix. '*' entries
                // are stripped of quotes and trailing spaces, then matched against case keywords.
                if (processString.charAt(0) != '*') {
                    appendStr = StringUtil.concat(appendStr, LiteralConstants.literal("") + processString);
                } else if (TextConstants.literal("").equals(strTrim)) {
                    textFormat = TextFormat.Uppercase;
                } else if (LiteralConstants.literal("").equals(strTrim)) {
                    textFormat = TextFormat.Lowercase;
                } else if (TextConstants.literal("").equals(strTrim)) {
                    textFormat = TextFormat.Titlecase;
                } else if (LiteralConstants.literal("").equals(strTrim)) {
                    textFormat = TextFormat.First_Capital;
                } else {
                    // A '*' entry that matches no case keyword is kept in the format string like
                    // any other switch.
                    appendStr = StringUtil.concat(appendStr, TextConstants.literal("") + processString);
                }
            }
        }

        // New switches are appended only if some were found and they differ from the current
        // string after normalization. Parsing the same switches again on a field whose
        // formattingString started empty therefore leaves it unchanged.
        if (!StringUtil.isEmpty(appendStr) && !StringUtil.normalize(formattingString).equals(StringUtil.normalize(appendStr))) {
            formattingString = StringUtil.concat(formattingString, appendStr);
        }
    }

    /**
     * 设置字段的结果文本。
     *
     * @param text 展示的结果文本。
     */
    public void setResultText(String text) {
        // Display text and stored result value are the same string.
        replaceResult(text, text);
    }

    /**
     * 获取字段是否已经计算过。
     *
     * @return 字段是否被计算过。
     */
    public boolean isCalculated() {
        return calculated;
    }

    /**
     * 将字段附加到特定段落以及特定索引。
     *
     * @param paragraph 字段的附加段落。
     * @param index     字段的附加索引。
     */
    @Override
    public void attachToParagraph(Paragraph paragraph, int index) {
        super.attachToParagraph(paragraph, index);

        // Registration with the document's field collection happens only once the field is
        // actually connected after the base attach.
        if (!isDetached()) {
            getDocument().getFields().registerField(this);
            attached = false;
        } else {
            attached = true;
        }
    }

    /**
     * 检测字段结果是否包含PAGE字段，结果会被缓存。
     */
    public boolean containsPageField() {
        // The first call scans and stores its answer. Later calls return the stored value without
        // rescanning.
        if (cachedPageFieldCheck == null) {

            // Only direct result items are checked. A PAGE field nested inside another item is not
            // found here.
            for (DocumentObject o : (Iterable<DocumentObject>) getResult().getItems()) {
                if (o instanceof Field && TypeCaster.cast(o, Field.class).getType() == FieldType.Field_Page) {
                    return cachedPageFieldCheck = true;
                }
            }

            cachedPageFieldCheck = false;
        }

        return cachedPageFieldCheck;
    }

    private boolean updatable;

    public void setUpdatable(boolean updatable) {
        this.updatable = updatable;
    }

    @Override
    @ConstructorMarker
    public void visit(LayoutContext context, LayoutChain iterator) {
        // The style returned when the field starts is passed to every renderFieldRun call below.
        RenderStyle state = context.beginField(this, iterator);
        switch (getType()) {
            case Field_Hyperlink:
                context.renderHyperlink(new Hyperlink(this), iterator);
                break;
            case Field_Page_Ref:
                context.renderPageRef(this, iterator);
                break;
            case Field_Doc_Variable: {
                Field field = TypeCaster.cast(this, Field.class);
                Paragraph ownParagraph = field.getOwnerParagraph();
                // Inside an inline content control the field's owner is the control, so paragraph
                // formatting comes from the control's paragraph.
                if (field.getOwner() instanceof SDTInlineContent) {
                    ownParagraph = TypeCaster.cast(field.getOwner(), SDTInlineContent.class).getOwnerParagraph();
                }
                // The field value is used as the key into the document variables, and the
                // looked-up value is handed to the layout iterator before the run is rendered.
                iterator.setVariableValue(getDocument().getVariables().get(field.getValue()));
                context.renderFieldRun(iterator.getCurrentRun(), field.getCharacterFormat(), ownParagraph.getFormat(), iterator.getFormatSource(), iterator.getStyleSource().getFormatSnapshot(), state);
                break;
            }
            case Field_Expression: {
                if (parentField2 != null) {
                    Paragraph ownParagraph = getParagraphForField();
                    context.renderFieldRun(iterator.getCurrentRun(), parentField2.getCharacterFormat(), ownParagraph.getFormat(), iterator.getStyleSource(), iterator.getStyleSource().getFormatSnapshot(), state);
                }
                break;
            }
            case Field_Num_Pages:
            case Field_Section_Pages: {
                Field field = TypeCaster.cast(this, Field.class);
                // The context's current field is set before rendering so the layout context knows
                // which page-count field it is drawing.
                context.currentField = this;
                Paragraph ownParagraph = field.getOwnerParagraph();
                if (field.getOwner() instanceof SDTInlineContent) {
                    ownParagraph = TypeCaster.cast(field.getOwner(), SDTInlineContent.class).getOwnerParagraph();
                }
                context.renderFieldRun(iterator.getCurrentRun(), field.getCharacterFormat(), ownParagraph.getFormat(), iterator.getFormatSource(), iterator.getStyleSource().getFormatSnapshot(), state);
                break;
            }
            case Field_Page: {
                Field field = TypeCaster.cast(this, Field.class);
                Paragraph ownParagraph = field.getOwnerParagraph();
                if (field.getOwner() instanceof SDTInlineContent) {
                    ownParagraph = TypeCaster.cast(field.getOwner(), SDTInlineContent.class).getOwnerParagraph();
                }
                context.currentField = this;
                context.renderFieldRun(iterator.getCurrentRun(), field.getCharacterFormat(), ownParagraph.getFormat(), iterator.getStyleSource(), iterator.getStyleSource().getFormatSnapshot(), state);
                break;
            }
            case Field_Merge_Field:
                // Merge fields are cast to MergeField, so any field reporting this type must be a
                // MergeField instance.
                context.renderMergeField(TypeCaster.cast(this, MergeField.class), iterator);
                break;
            default:
                break;
        }
    }

}
