/*
 * Models a field inside a paragraph: it holds the parsed code, type, text-format switch and cached
 * strings, and it reads or deletes the content between the field, its separator mark and its end
 * mark. Result text is built by walking the result children from the separator to the end mark,
 * one paragraph at a time. Code strings enter through setFieldCode or applyCode, which split them
 * into a type, a value and switches. setDirty and setCodeText reset the cached result text.
 * removeContent deletes the spanned items, either inside one paragraph or across body children,
 * then drops the field from the document's field collection.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.Break;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.LocaleIDs;
import com.spire.doc.Table;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.TextFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ContentWrapper;
import com.spire.doc.packages.FieldHost;
import com.spire.doc.packages.FieldResult;
import com.spire.doc.packages.FieldTypeParser;
import com.spire.doc.packages.LineSeparator;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.LocaleNames;
import com.spire.doc.packages.LocaleValue;
import com.spire.doc.packages.ResourceData;
import com.spire.doc.packages.ResourceLoaders;
import com.spire.doc.packages.RevisionOptions;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TempFileDeleter;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.UrlChecker;
import com.spire.ms.System.Collections.Generic.List;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URL;

public class Field extends TextRange implements IField, FieldHost {
    private boolean attached;
    /**
     * When false and the result has no children, getResultText collects the result objects first;
     * copy and the bookmark paths of setUpdating set it to false.
     */
    private boolean needsRefresh;
    private int fieldIndex;
    private boolean nestedCheckEnabled;
    private String codeText;
    /**
     * copy replaces this with a new FieldResult bound to the clone, so the clone does not share
     * the original's result range.
     */
    private FieldResult resultRange;
    /**
     * Cached answer of isNestedField; it is recomputed only while nestedCheckEnabled is set and
     * the result is non-empty.
     */
    private boolean nestedResult;
    private ContentWrapper contentWrapper;
    private boolean marked;
    public FieldType fieldType = FieldType.Field_None;
    public boolean dirty = false;
    public String formattingString = "";
    public TextFormat textFormat = TextFormat.None;
    private String code = "";
    /**
     * Set once an ask response has been accepted; after that, setUpdating returns at once.
     */
    public boolean keepResult2 = false;
    private String displayCode = "";
    private boolean locked2 = false;
    private String placeholder = "";
    private boolean updating = false;
    private boolean keepResult = false;
    private Field parentField2 = null;
    private String cachedValue = "";

    /**
     * Created on first request and returned on every later call.
     */
    public ContentWrapper getContentWrapper() {
        if (contentWrapper == null) {
            contentWrapper = new ContentWrapper(this);
        }
        return contentWrapper;
    }

    /**
     * Returns an empty string unless the separator and end marks both exist and both sit in
     * paragraphs.
     */
    public String getResultText() {
        FieldMark separator = this.getSeparator();
        String ret = "";
        if (separator != null && this.getSeparator().getOwnerParagraph() != null && this.getEnd() != null && this.getEnd().getOwnerParagraph() != null) {
            // Fills the result children lazily when they are empty and no refresh is pending.
            if (this.getResult().getChildren().size() == 0 && !this.needsRefresh) {
                this.collectResultObjects();
            }

            int i;
            // If the separator is in the field's own paragraph, scanning starts just after the
            // separator in the result list; otherwise it starts at the separator's paragraph.
            boolean flag = this.getSeparator().getOwnerParagraph() == this.getOwnerParagraph();

            if (flag) {
                i = this.getResult().getChildren().indexOf(this.getSeparator());
                i++;
            } else {
                i = this.getResult().getChildren().indexOf(this.getSeparator().getOwnerParagraph());
            }
            for (; i < this.getResult().getChildren().size(); i++) {
                DocumentObject obj = TypeCaster.cast(this.getResult().getChildren().get_Item(i), DocumentObject.class);
                if (obj instanceof Paragraph) {
                    // Each paragraph is read in full, narrowed to the items after the separator
                    // and before the end mark when those marks lie in it; a separator at index 2
                    // and an end at 6 give items 3 to 5.
                    int startPos = 0;
                    int endPos = TypeCaster.cast(obj, Paragraph.class).getItems().getCount() - 1;

                    if (this.getSeparator().getOwnerParagraph() == obj) {
                        startPos = this.getSeparator().getOwnerIndex() + 1;
                    }
                    if (this.getEnd().getOwnerParagraph() == obj) {
                        endPos = this.getEnd().getOwnerIndex() - 1;
                    }
                    ret = StringUtil.concat(ret, TypeCaster.cast(obj, Paragraph.class).getTextBetween(startPos, endPos));

                    // Every paragraph except the one holding the end mark is followed by a
                    // newline.
                    if (this.getEnd().getOwnerParagraph() != obj) {
                        ret = StringUtil.concat(ret, LineSeparator.NEWLINE);
                    }
                    // When the end mark is not the paragraph's last item, the text after it is
                    // appended with a newline, and the document records the end mark's paragraph.
                    if (endPos < TypeCaster.cast(obj, Paragraph.class).getItems().getCount() - 1) {
                        Paragraph paragraph = TypeCaster.cast(obj, Paragraph.class);
                        endPos++;
                        ret = StringUtil.concat(ret, paragraph.getTextBetween(endPos, TypeCaster.cast(obj, Paragraph.class).getItems().getCount() - 1) + LineSeparator.NEWLINE);
                        this.getDocument().endParagraph = this.getEnd().getOwnerParagraph();
                    }
                } else if (obj instanceof Table) {
                    ret = StringUtil.concat(ret, TypeCaster.cast(obj, Table.class).getText());
                } else if (obj instanceof MergeField) {
                    ret = StringUtil.concat(ret, TypeCaster.cast(obj, TextRange.class).getText());
                } else if (obj instanceof TextRange) {
                    ret = StringUtil.concat(ret, TypeCaster.cast(obj, TextRange.class).getText());
                } else if (obj instanceof Break) {
                    ret = StringUtil.concat(ret, LineSeparator.NEWLINE);
                }
            }
        }
        return ret;
    }

    /**
     * Returns null when the field has no character format.
     */
    public LocaleValue getLocaleValue(int LocaleID) {
        if (this.getCharacterFormat() != null) {
            String LocalName = LocaleNames.getLocaleName(LocaleIDs.fromId(LocaleID));
            // For this ASCII locale id, the last hyphen in the locale name is removed (inserting
            // the empty string adds nothing), so "ab-cd" becomes "abcd".
            if (this.getCharacterFormat().getLocaleIdASCII() == 1034) {
                int index = LocalName.lastIndexOf('-');
                if (index > -1) {
                    LocalName = StringUtil.insert(StringUtil.remove(LocalName, index, 1), index, "");
                }
            }
            // A name equal to the first looked-up constant is replaced by the second looked-up
            // text before it is wrapped.
            return LocaleValue.of(LiteralConstants.lookup("").equals(LocalName)
                    ? TextConstants.lookup("") : LocalName);
        }
        return null;
    }

    /**
     * Scans only the top-level result children: paragraphs and tables are checked by helpers, and
     * direct fields by comparing their type.
     */
    public boolean hasMergeField() {
        FieldType type = FieldType.Field_Merge_Field;
        // An empty result returns false without scanning.
        if (this.getResult() != null && this.getResult().getCount() == 0) {
            return false;
        }

        for (DocumentObject docObj : (Iterable<DocumentObject>) this.getResult()) {
            if (docObj instanceof Paragraph) {
                if (hasFieldOfType(TypeCaster.cast(docObj, Paragraph.class), type)) {
                    return true;
                }
            } else if (docObj instanceof Table) {
                if (tableContainsFieldType(TypeCaster.cast(docObj, Table.class), type)) {
                    return true;
                }
            } else if (docObj instanceof Field && TypeCaster.cast(docObj, Field.class).getType() == type) {
                return true;
            }
        }
        return false;
    }

    public boolean isNestedField() {
        // Outside that condition, the last cached value is returned, which starts out false.
        if (this.getResult().getCount() > 0 && nestedCheckEnabled) {
            nestedResult = hasNestedField();
        }
        return nestedResult;
    }

    /**
     * 刷新映射一个字段
     **/
    public void refreshResultItems() {
        // Uses the field's paragraph if it is set and otherwise searches for the owning paragraph,
        // then updates each item collected from it.
        updateEach(collectResultItems(getParagraph() != null ? getParagraph() : findOwnerParagraph()));
    }

    public String getCachedValue() {
        return cachedValue;
    }

    public int getFieldIndex() {
        return fieldIndex;
    }

    public List<DocumentObject> getContent(TextPosition startPosition, TextPosition endPosition, Body authorizedBodyRegions) {
        // Passes true as the final flag of getFieldContent.
        return getFieldContent(startPosition, endPosition, authorizedBodyRegions, true);
    }

    public String buildFormatSwitch() {
        TextFormat format = this.textFormat;
        int i;
        // A null format counts as value 0, which matches none of the cases below.
        if (format == null) {
            i = 0;
        } else {
            i = format.getValue();
        }
        String s = "";
        // Values 1 to 4 each strip a looked-up text from formattingString, which changes the
        // field's state, and choose a prefix; any other value leaves the prefix empty and
        // formattingString as it is.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        formattingString = formattingString.replace(LiteralConstants.lookup(""), "");
                        s = StringUtil.concat("", TextConstants.lookup(""));
                    }
                } else {
                    formattingString = formattingString.replace(LiteralConstants.lookup(""), "");
                    s = StringUtil.concat("", TextConstants.lookup(""));
                }
            } else {
                formattingString = formattingString.replace(LiteralConstants.lookup(""), "");
                s = StringUtil.concat("", TextConstants.lookup(""));
            }
        } else {
            formattingString = formattingString.replace(LiteralConstants.lookup(""), "");
            s = StringUtil.concat("", TextConstants.lookup(""));
        }
        // When a format switch is present, another looked-up text is added after the prefix;
        // formattingString follows it.
        String s1 = hasFormatSwitch() ? StringUtil.concat(s, LiteralConstants.lookup("")) : s;
        return new StringBuilder().insert(0, s1).append(formattingString).toString();
    }

    public void setFieldCode(String fieldCode) {
        // fieldType is set from the raw code first, then the same code goes to parseFieldCode.
        fieldType = FieldTypeParser.parse(fieldCode);
        parseFieldCode(fieldCode);
    }

    // Appends the text of the runs that follow this field, up to the next field or field mark.
    public String getFullCode() {
        String code = getCode();
        Paragraph ownerParagraph = getOwnerParagraph();
        // Merge fields and fields not in a paragraph return getCode() unchanged.
        if (ownerParagraph != null && getType() != FieldType.Field_Merge_Field) {
            int index = ownerParagraph.getItems().indexOf(this);
            if (index > -1) {
                while (true) {
                    index++;
                    if (index >= ownerParagraph.getItems().getCount()) {
                        return code;
                    }
                    DocumentObject obj = TypeCaster.cast(ownerParagraph.getItems().get(index), DocumentObject.class);
                    // Scanning stops at the next Field or FieldMark and skips items that are not
                    // text runs; runs "A" and "B" followed by a mark give code + "AB".
                    if (obj instanceof Field) {
                        break;
                    }
                    if (obj instanceof FieldMark) {
                        return code;
                    }
                    if (obj instanceof TextRange) {
                        code = StringUtil.concat(code, TypeCaster.cast(obj, TextRange.class).getText());
                    }
                }
                return code;
            }
        }
        return code;
    }

    public ResourceData loadResource(String urlOrPath) {
        // A URL at position 0 goes to the shared loader, and any exception while loading gives
        // null.
        if (UrlChecker.isUrlAt(urlOrPath, 0)) {
            try {
                return ResourceLoaders.getInstance().load(new URL(urlOrPath));
            } catch (Exception ex) {
                return null;
            }
        }
        // An existing local path is read through a stream; if opening it fails, a stack trace is
        // printed and null is returned.
        if (TempFileDeleter.exists(urlOrPath)) {
            try {
                return ResourceData.load(new FileInputStream(urlOrPath));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    /**
     * Also resets the cached result text, so the next read rebuilds it.
     */
    public void setDirty(boolean value) {
        dirty = value;
        resetResultText();
    }

    @Override
    public void disposeStyles() {
        super.disposeStyles();
        parentField2 = null;
        keepResult = false;
        updating = false;
    }

    public void setUpdating(boolean value) {
        // Does nothing without a document or after an ask response has been kept.
        if (this.getDocument() == null) {
            return;
        }
        if (this.keepResult2) {
            return;
        }
        AskFieldEventArgs args = new AskFieldEventArgs(this);
        String bookmarkName = args.getBookmarkName();

        // With false, the field is wrapped in a bookmark holding the default response only if no
        // bookmark of that name exists yet; otherwise nothing changes.
        if (value == false) {
            if (this.getDocument().getBookmarks().findByName(bookmarkName) == null) {
                wrapInBookmark(this, bookmarkName, args.getDefaultResponse());
                needsRefresh = false;
                return;
            }
        } else {
            // With true, the ask event is raised; a response that is not cancelled and not empty
            // is wrapped in the bookmark and marks the result as kept.
            this.getDocument().raiseAskField(args);
            if (!args.getCancel() && !StringUtil.isNullOrEmpty(args.resolveResponseText())) {
                wrapInBookmark(this, bookmarkName, args.resolveResponseText());
                keepResult2 = true;
                needsRefresh = false;
            }
        }
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isVisibleInRevision(RevisionOptions options) {
        // Visible unless it is a delete revision, or when the options include insertions.
        return !isDeleteRevision() || options.includesInsertions();
    }

    @Override
    public Object copy() {
        Field field = (Field) super.copy();
        field.resultRange = new FieldResult(this.getDocument(), field);
        // The clone starts attached with no refresh pending.
        field.needsRefresh = false;
        field.attached = true;
        return field;
    }

    public void setCodeText(String value) {
        // Assigning code text also clears the cached result text.
        codeText = value;
        resetResultText();
    }

    public void resetDateTime() {
        // Passes an empty string to updateDateTime.
        updateDateTime("");
    }

    public String getPlaceholder() {
        return placeholder;
    }

    @Override
    public void removeContent() {
        // Content removal is skipped when there is no document, the document is suspended, or the
        // end mark is missing or outside a paragraph; base removal and deregistration still run.
        if (this.getDocument() != null && this.getDocument().suspended == false && this.getEnd() != null && this.getEnd().getOwnerParagraph() != null) {
            boolean sameParagraph = this.getOwnerParagraph() == this.getEnd().getOwnerParagraph();

            // Within one paragraph, items are removed from the end mark back to just after the
            // field, moving backwards so lower indices stay valid; a field at 1 and an end at 4
            // remove 4, 3 and 2.
            if (sameParagraph) {
                int endIndex = this.getEnd().getOwnerIndex();
                int startIndex = this.getOwnerIndex();
                for (; endIndex > startIndex; endIndex--) {
                    DocumentObject obj = TypeCaster.cast(this.getOwnerParagraph().getItems().get(endIndex), DocumentObject.class);
                    this.getOwnerParagraph().getItems().remove(obj);
                }
            } else {
                // Each position gives the child index in the body and the object index within that
                // child.
                TextPosition tp = this.positionOf(this);
                TextPosition distP = this.positionOf(this.getEnd());

                Body body = this.getOwnerParagraph().ownerTextBody();

                // When both positions share a body child, objects are removed from the end index
                // back to just after the field's index, through the paragraph's items or the
                // child's item list.
                if (tp.getChildIndex() == distP.getChildIndex()) {
                    int childIndex = tp.getChildIndex();
                    for (int i = distP.getObjectIndex(); i > tp.getObjectIndex(); i--) {
                        DocumentObject obj = TypeCaster.cast(body.getChildObjects().get(childIndex).getChildObjects().get(i), DocumentObject.class);
                        if (body.getChildObjects().get(childIndex) instanceof Paragraph) {
                            TypeCaster.cast(body.getChildObjects().get(childIndex), Paragraph.class).getItems().remove(obj);
                        } else {
                            body.getChildObjects().get(childIndex).getChildObjects().getItems().remove(obj);
                        }
                    }
                } else {
                    // Walks the children from the end's child back to the field's: the field's
                    // child loses the items after the field, the end's child loses items 0 to the
                    // end index, and children in between are removed whole.
                    for (int index = distP.getChildIndex(); index >= tp.getChildIndex(); index--) {
                        if (index == tp.getChildIndex()) {
                            for (int i = body.getChildObjects().get(index).getChildObjects().getCount() - 1; i > tp.getObjectIndex(); i--) {
                                DocumentObject obj = body.getChildObjects().get(index).getChildObjects().get(i);
                                if (body.getChildObjects().get(index) instanceof Paragraph) {
                                    TypeCaster.cast(body.getChildObjects().get(index), Paragraph.class).getItems().remove(obj);
                                } else {
                                    body.getChildObjects().get(index).getChildObjects().getItems().remove(obj);
                                }
                            }
                        } else if (index == distP.getChildIndex()) {
                            for (int i = distP.getObjectIndex(); i >= 0; i--) {
                                DocumentObject obj = body.getChildObjects().get(index).getChildObjects().get(i);
                                if (body.getChildObjects().get(index) instanceof Paragraph) {
                                    TypeCaster.cast(body.getChildObjects().get(index), Paragraph.class).getItems().remove(obj);
                                } else {
                                    body.getChildObjects().get(index).getChildObjects().getItems().remove(obj);
                                }
                            }
                        } else {
                            DocumentObject obj = body.getChildObjects().get(index);

                            body.getChildObjects().getItems().remove(obj);
                        }
                    }
                }
            }
        }
        super.removeContent();

        // Only a field still attached after base removal is taken out of the document's field
        // list.
        if (!isDetached()) {
            this.getDocument().getFields().remove(this);
        }
    }

    public void setDisplayCode(String value) {
        displayCode = value;
    }

    public void applyCode(String code) {
        // The first backslash-separated segment is the field value, and the whole array, that
        // segment included, goes to parseSwitches.
        String[] switches = StringUtil.split(code, '\\');
        parseFieldValue(switches[0]);
        parseSwitches(switches);
    }

    public String applyTextFormat(String resultStr) {
        // Uppercase and Lowercase convert the whole string; an empty string under First_Capital is
        // returned unchanged.
        if (this.getTextFormat() == TextFormat.Uppercase) {
            return resultStr.toUpperCase();
        }
        if (this.getTextFormat() == TextFormat.Lowercase) {
            return resultStr.toLowerCase();
        }
        if (this.getTextFormat() == TextFormat.First_Capital) {
            if (!"".equals(resultStr)) {
                String str = Character.toString(resultStr.charAt(0)).toUpperCase();
                return new StringBuilder().insert(0, str).append(StringUtil.remove(resultStr, 0, 1)).toString();
            }
        } else if (this.getTextFormat() == TextFormat.Titlecase) {
            // Titlecase lowercases each space-separated word, uppercases its first letter and
            // rejoins with single spaces, so "hELLO wORLD" becomes "Hello World".
            String[] strings = StringUtil.split(resultStr, ' ');
            for (int i = 0; i < strings.length; ++i) {
                String str = strings[i].toLowerCase();
                if (!StringUtil.areEqual(str, "")) {
                    String first = Character.toString(str.charAt(0)).toUpperCase();
                    String rest = StringUtil.remove(str, 0, 1);
                    strings[i] = new StringBuilder().insert(0, first).append(rest).toString();
                }
            }
            String result = "";
            int length = strings.length;
            for (int i = 0; i < length; i++) {
                result = StringUtil.concat(result, strings[i]);
                if (i < length - 1)
                    result = StringUtil.concat(result, " ");
            }
            resultStr = result;
        }
        // Any other format returns the input unchanged.
        return resultStr;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void isLocked(boolean value) {
        locked2 = value;
    }

    @ConstructorMarker
    public Field(IDocument document, FieldType fieldType, String code) {
        // Chains to the document constructor, then overrides the type and code set there.
        this(document);
        this.fieldType = fieldType;
        this.code = code;
    }

    private double orToDouble(int left, int right) {
        // Returns 1.0 when either argument is non-zero: (0, 0) gives 0.0 and (0, 4) gives 1.0.
        if ((left | right) == 0) {
            return 0.0;
        }
        return 1.0;
    }

    private double nonNegativeToDouble(double value) {
        // Negative values give 0.0; zero, positive values and NaN give 1.0.
        if (value < 0.0) {
            return 0.0;
        }
        return 1.0;
    }

    private double andToDouble(int left, int right) {
        // Returns 1.0 only when the arguments share a set bit: (6, 3) gives 2 and so 1.0, while
        // (4, 3) gives 0.0.
        if ((left & right) == 0) {
            return 0.0;
        }
        return 1.0;
    }

    private double isZeroToDouble(int value) {
        // Returns 1.0 only for zero.
        if (value == 0) {
            return 1.0;
        }
        return 0.0;
    }

    private double modulo(double dividend, double divisor) {
        // Java's double remainder keeps the dividend's sign, so -7 % 3 gives -1.0.
        return dividend % divisor;
    }
}
