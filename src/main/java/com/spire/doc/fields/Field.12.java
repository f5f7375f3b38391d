/*
 * Models a document field as a text range that also tracks its separator and end marks, its parsed
 * type, formatting switches and the region list holding its result. Setting the code derives the
 * type and parses switches unless the document is loading, while the pattern, text-format and type
 * setters reset the cached result text. The result-editing methods change both the field's result
 * region list and the owning paragraph's items, so the two stay in step. getBookmarkText and
 * createSymbol read surrounding content to build a quoted bookmark string or a Symbol from the
 * code's switches, and close releases the held references.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.Bookmark;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.StructureDocumentTagInline;
import com.spire.doc.documents.TextFormat;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IField;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ContentWrapper;
import com.spire.doc.packages.DownloadedImage;
import com.spire.doc.packages.FieldResult;
import com.spire.doc.packages.FieldTypeParser;
import com.spire.doc.packages.IDocumentVisitor;
import com.spire.doc.packages.IFieldHolder;
import com.spire.doc.packages.LineSeparator;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.PictureConverter;
import com.spire.doc.packages.StringAppender;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.SymbolPattern;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.DateUtils;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;
import com.spire.ms.System.DateTime;
import java.util.Iterator;

public class Field extends TextRange implements IField, IFieldHolder {

    /**
     * One pattern shared by every field; isSymbol matches each field's code against it.
     */
    private static SymbolPattern symbolPattern = new SymbolPattern(TextConstants.resolve(""));
    /**
     * The field's end mark; read it through getEnd, which may return the matching item of the
     * owner paragraph instead of this stored reference.
     */
    private FieldMark end;
    /**
     * The separator mark; read it through getSeparator, which resolves it the same way getEnd
     * resolves the end mark.
     */
    private FieldMark end2;
    private Field currentField = null;
    private List<Field> nestedFields;
    /**
     * Default pattern; setPattern replaces it and resets the result text.
     */
    private String pattern = "{0}";
    private Stack<Field> fieldStack2 = new Stack<>();
    private Stack<Boolean> flagStack = new Stack<>();
    /**
     * Cleared by setTextInBookmark once the result has been rewritten inside a paragraph.
     */
    private boolean needsRefresh;
    private boolean local;
    public FieldType fieldType = FieldType.Field_None;
    public TextFormat textFormat = TextFormat.None;
    //Objects which are added to the field result when it is updated
    private List<DocumentObject> pendingObjects = new List<>();
    private CharacterFormat characterFormat2 = null;
    /**
     * Returned by isLocked; nothing here sets it after the initial false.
     */
    private boolean locked2 = false;
    /**
     * Set by setSuppressUpdates.
     */
    private boolean calculated = false;
    private Field parentField2 = null;
    private ContentWrapper contentWrapper;
    /**
     * Stays -1 until assigned; returned by getPosition.
     */
    private int position = -1;
    public String formattingString = "";
    private FieldResult resultRange;

    /**
     * Written as the "Value" attribute only when it is non-null and non-empty.
     */
    public String parsedValue = "";
    public ParagraphItemType itemType = ParagraphItemType.Text_Range;
    private String code = "";

    @Override
    public void close() {
        super.close();
        resultRange = null;
        currentField = null;
        fieldStack2 = null;
        flagStack = null;
        pendingObjects = null;
        end2 = null;
        end = null;
        characterFormat2 = null;
        contentWrapper = null;
        nestedFields = null;
        parentField2 = null;

    }

    /**
     * Resolves the URL through resolveImage, wraps the result in a PictureConverter and converts
     * it into a downloaded image.
     */
    public DownloadedImage downloadImage(String imgUrl) {
        return PictureConverter.convert(new PictureConverter(resolveImage(imgUrl)));
    }

    /**
     * Replaces the field result with the value and, when the bookmark's start and end share a
     * paragraph, deletes the old result items and places a new text range relative to the
     * bookmark.
     */
    private void setTextInBookmark(String value, Bookmark bookmark) {
        // The source break is swapped first, then each '\n' becomes '\r', so every line feed ends
        // up in the carriage-return form the paragraph model uses.
        value = value.replace(LineSeparator.SOURCE_BREAK, LineSeparator.BREAK).replace('\n', '\r');
        setResultText(value);

        // If the field is detached or has no end mark, only setResultText runs and needsRefresh
        // keeps its previous value.
        if (getOwnerParagraph() != null && getEnd() != null) {
            updateSeparator();
            if (bookmark.getBookmarkStart().getOwnerParagraph() == bookmark.getBookmarkEnd().getOwnerParagraph()) {
                int owerParaSeparatorIndex = getSeparator().getIndex();
                int bookmarkStartIndex = bookmark.getBookmarkStart().getIndex();

                // Walks the result backwards from its last region, so removing an item never
                // shifts the indexes still to be visited; the walk skips the end mark and stops at
                // the separator.
                int index = getResult().getCount() - 1;
                for (; index >= 0; index--) {
                    DocumentObject obj = TypeCaster.cast(getResult().getRegions().get_Item(index), DocumentObject.class);

                    //remove all objects between separator and field end
                    if (obj == getEnd()) {
                        continue;
                    } else if (obj == getSeparator()) {
                        break;
                    } else if (obj instanceof ParagraphBase && !(obj instanceof BookmarkEnd) && !(obj instanceof BookmarkStart)) {
                        getResult().getRegions().removeItem(obj);
                        getOwnerParagraph().getItems().remove(obj);
                    }
                }
                // When the separator comes before the bookmark start in the paragraph, the new
                // text goes immediately after the bookmark start.
                if (owerParaSeparatorIndex < bookmarkStartIndex) {
                    bookmark.getBookmarkStart().getOwnerParagraph().getItems().insert(bookmark.getBookmarkStart()
                            .getIndex() + 1, createTextRange(value));

                } else {
                    // Otherwise the bookmark start, a new text range and the bookmark end are
                    // inserted around the end mark.
                    BookmarkStart start = bookmark.getBookmarkStart();
                    BookmarkEnd end = bookmark.getBookmarkEnd();

                    Paragraph p = getEnd().getOwnerParagraph();
                    int index3 = getEnd().getIndex();
                    // Each insert re-reads the end mark's index because the insert before it
                    // shifts the end mark one place to the right.
                    p.getItems().insert(index3 - 1, start);
                    int index2 = getEnd().getIndex();
                    p.getItems().insert(index2, createTextRange(value));
                    int index4 = getEnd().getIndex();
                    p.getItems().insert(index4 - 1, end);

                }


            }

            // Reached only when the field has an owner paragraph and an end mark, whether or not
            // the bookmark spans paragraphs.
            needsRefresh = false;
        }

    }

    /**
     * Appends the minute to s; index 2 asks for two digits, so minute 5 gives "05", while any
     * other index appends it unpadded, giving "5".
     */
    private String formatMinute(String s, DateTime value, int index) {
        switch (index) {
            case 2:
                // The round trip through a string yields the same minute number, which is then
                // compared with 10.
                if (DateUtils.parseInt(Integer.toString(value.getMinute())) < 10) {
                    StringBuilder b = new StringBuilder();
                    b.insert(0, "0");
                    b.append(Integer.toString(value.getMinute()));
                    s = StringUtil.concat(s, b.toString());
                } else {
                    s = StringUtil.concat(s, Integer.toString(value.getMinute()));

                }
                break;
            default:
                s = StringUtil.concat(s, Integer.toString(value.getMinute()));

                break;
        }
        return s;
    }

    /**
     * Deletes result content after startIndex up to the field end mark, first in the owner
     * paragraph and then, if the mark is not there, in the paragraphs that follow.
     */
    private void removeFieldContent(int startIndex) {
        //delete result-range text

        Paragraph paragraph = getOwnerParagraph();
        // Stepping i back after each removeAt keeps it on the item that slid into the freed slot;
        // finding the end mark here returns at once, so the body pass runs only when the end lies
        // in a later paragraph.
        for (int i = startIndex + 1; i < paragraph.getItems().getCount(); i++) {
            if (paragraph.getItems().get(i) instanceof FieldMark) {
                FieldMark tempVar = TypeCaster.cast(paragraph.getItems().get(i), FieldMark.class);
                if (tempVar.getType() == FieldMarkType.Field_End) {
                    return;
                }
            }

            paragraph.getItems().removeAt(i);
            i--;
        }

        //delete other body object
        int nextIndex = this.getOwnerParagraph().getIndex();
        Body body = this.getOwnerParagraph().ownerTextBody();
        while (nextIndex < body.getRegions().getCount()) {
            // Each following region is treated as a Paragraph, and its leading items are stripped
            // until a field end mark comes first.
            Paragraph currentParagraph = TypeCaster.cast(body.getRegions().get(nextIndex + 1), Paragraph.class);

            while (currentParagraph.getItems().getCount() > 0) {
                if (currentParagraph.getItems().get(0) instanceof FieldMark) {
                    FieldMark temp = TypeCaster.cast(currentParagraph.getItems().get(0), FieldMark.class);
                    if (temp.getType() == FieldMarkType.Field_End) {
                        break;
                    }
                }
                currentParagraph.getItems().removeAt(0);
            }
            // A fully emptied paragraph is removed, which shifts the next paragraph into the same
            // body index, so the unchanged nextIndex + 1 reaches it on the next pass.
            if (currentParagraph.getItems().getCount() == 0) {
                currentParagraph.removeFromBody();
            } else if (currentParagraph.getItems().get(0) instanceof FieldMark && TypeCaster.cast(currentParagraph.getItems().get(0), FieldMark.class).getType()
                    == FieldMarkType.Field_End) {
                paragraph.getItems().add(currentParagraph.getItems().get(0));
                if (currentParagraph.getItems().getCount() == 0) {
                    currentParagraph.removeFromBody();
                }
                break;
            }
        }
    }

    //insert body objects
    private void insertResultObjects(String value) {
        // Targets the last result region, or index 0 when the region list is empty.
        int index = getResult().getRegions().size() > 0 ? getResult().getRegions().size() - 1 : 0;

        Paragraph p = TypeCaster.cast(getResult().getRegions().get_Item(index), Paragraph.class);

        for (int i = 0; i < pendingObjects.size(); i++) {
            DocumentObject obj = pendingObjects.get_Item(i);
            //For paragraph or section
            if (obj instanceof Body) {
                // The last-item test runs first, so a single pending paragraph is merged into p
                // rather than appended to the separator's paragraph.
                if (obj instanceof Paragraph && i == pendingObjects.size() - 1 && !value.endsWith("\r")) {
                    //If has many items
                    for (int k = 0; k < TypeCaster.cast(obj, Paragraph.class).getItems().getCount(); k++) {
                        // Clones are inserted at position k, so they keep their order ahead of p's
                        // existing items.
                        p.getItems().insert(k, TypeCaster.cast(obj, Paragraph.class).getItems().get(k).deepClone());
                    }
                } else if (obj instanceof Paragraph && i == 0 && !value.startsWith("\r")) {
                    for (int k = 0; k < TypeCaster.cast(obj, Paragraph.class).getItems().getCount(); k++) {
                        //Map that paragraph to this fieldmark owner paragraph.
                        getSeparator().getOwnerParagraph().getItems().add(TypeCaster.cast(obj, Paragraph.class).getItems().get(k).deepClone());
                    }
                } else {

                    // Any other body-level object is inserted into p's body directly before p.
                    p.ownerTextBody().getRegions().insert(p.getIndex(), obj);
                }
            } else {
                if (obj instanceof ParagraphBase) {
                    //Add to last
                    getSeparator().getOwnerParagraph().getItems().add(obj);
                }

            }
        }
    }

    public String getCode() {
        return code;
    }

    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Field;
    }

    /**
     * When the stored end mark sits in a paragraph with no owning body, the item at the same index
     * in this field's owner paragraph is returned instead; otherwise the stored mark is returned.
     */
    public FieldMark getEnd() {
        if (end != null && end.getOwnerParagraph() != null && end.getOwnerParagraph().ownerTextBody() == null) {
            int index = end.getOwnerParagraph().getItems().indexOf(end);
            if (index > -1 && index < getOwnerParagraph().getItems().getCount()) {
                return TypeCaster.cast(getOwnerParagraph().getItems().get(index), FieldMark.class);
            }
        }
        return end;
    }

    /**
     * Collects the text of the text ranges that follow a field separator,
     * until a field end or a nested field.
     *
     * @return field result text
     */
    public String getFieldText() {
        String text = "";
        boolean separated = false;
        Iterator iterator = TypeCaster.cast(this, Field.class).getResult().getRegions().iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();

            if (separated && TypeCaster.cast(item, DocumentObject.class).getDocumentObjectType() == DocumentObjectType.Text_Range) {
                text = StringUtil.concat(text, TypeCaster.cast(item, TextRange.class).getText());

            } else if (TypeCaster.cast(item, DocumentObject.class).getDocumentObjectType() == DocumentObjectType.Field_Mark) {
                if (TypeCaster.cast(item, FieldMark.class).getType() == FieldMarkType.Field_Separator) {
                    separated = true;
                } else if (TypeCaster.cast(item, FieldMark.class).getType() == FieldMarkType.Field_End) {
                    separated = false;
                }
            } else if (TypeCaster.cast(item, DocumentObject.class).getDocumentObjectType() == DocumentObjectType.Field) {
                separated = false;
            }

        }
        return text;
    }

    public String getFormattingString() {
        return formattingString;
    }

    public String getPattern() {
        return pattern;
    }

    /**
     * Resolves the separator with the same detached-paragraph lookup that getEnd uses.
     */
    public FieldMark getSeparator() {
        if (end2 != null && end2.getOwnerParagraph() != null && end2.getOwnerParagraph().ownerTextBody() == null) {
            int index = end2.getOwnerParagraph().getItems().indexOf(end2);
            if (index > -1 && index < getOwnerParagraph().getItems().getCount()) {
                return TypeCaster.cast(getOwnerParagraph().getItems().get(index), FieldMark.class);
            }
        }
        return end2;
    }


    public TextFormat getTextFormat() {
        return textFormat;
    }

    @Override
    public FieldType getType() {
        return fieldType;
    }

    public String getValue() {
        return parsedValue;
    }

    public boolean isLocked() {
        return locked2;
    }

    /**
     * While the document is loading, only the code is stored and fieldType keeps whatever value it
     * had.
     */
    public void setCode(String value) {
        this.code = value;
        if (!getDocument().isLoading) {
            this.fieldType = FieldTypeParser.parseType(code);
        }
        if (!getDocument().isLoading) {
            parseFieldCode(code);
        }

        if (!getDocument().isLoading && !getDocument().isMailMerge) {
            // A merge field with empty text outside mail merge gets its field name as text; the
            // cast expects merge-field instances to be MergeField objects.
            if (getType() == FieldType.Field_Merge_Field && StringUtil.isEqual(getText(), "")) {
                setText("" + TypeCaster.cast(this, MergeField.class).getFieldName() + "");
            }
        }
    }

    public void setEnd(FieldMark value) {
        this.end = value;
    }

    /**
     * Acts only on a field that is directly followed by a field mark inside a paragraph, and never
     * on merge, next or sequence fields.
     */
    public void setFieldText(String value) {

        if (getDocumentObjectType() == DocumentObjectType.Field && getNextSibling() instanceof FieldMark && getOwner() instanceof Paragraph) {
            Field field = TypeCaster.cast(this, Field.class);
            Paragraph p = TypeCaster.cast(field.getOwner(), Paragraph.class);
            if (field.getType() != FieldType.Field_Merge_Field &&
                    field.getType() != FieldType.Field_Next &&
                    field.getType() != FieldType.Field_Sequence) {

                // Text ranges are collected first and removed afterwards, so removal does not
                // disturb the iteration over the region list.
                List<Object> textRanges = new List<Object>();
                Iterator iterator = field.getResult().getRegions().iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (TypeCaster.cast(item, DocumentObject.class).getDocumentObjectType() == DocumentObjectType.Text_Range) {
                        textRanges.add(item);
                    }
                }
                Iterator rangeIterator = textRanges.iterator();
                while (rangeIterator.hasNext()) {
                    Object item = rangeIterator.next();
                    p.getItems().remove(TypeCaster.cast(item, DocumentObject.class));
                    field.getResult().getRegions().removeItem(item);
                }
                TextRange range = null;
                if (textRanges.size() > 0) {
                    // A clone of the first removed range keeps its formatting; when there was
                    // none, a fresh range later takes the field's character format.
                    range = TypeCaster.cast(TypeCaster.cast(textRanges.get_Item(0), TextRange.class).deepClone(), TextRange.class);
                } else {
                    range = new TextRange(getDocument());
                }
                range.setText(value);
                range.setExtraLength(value.length());
                // The new range is inserted only when text ranges existed and the result still has
                // more than one region: right after the first region in the paragraph, and at
                // index 1 of the region list.
                if (field.getResult().getRegions().size() > 1 && textRanges.size() > 0) {
                    p.getItems().insert(p.getItems().indexOf(TypeCaster.cast(field.getResult().getRegions().get_Item(0), DocumentObject.class)) + 1, range);
                    field.getResult().getRegions().insertItem(1, range);
                }

                if (textRanges.size() <= 0) {

                    range.applyCharacterFormat(this.getCharacterFormat());
                }
                textRanges.clear();
            }
        }
    }

    /**
     * Resets the result text so the next read reflects the new pattern.
     */
    public void setPattern(String value) {
        pattern = value;
        resetResultText();
    }

    /**
     * Resets the result text so it reflects the new text format.
     */
    public void setTextFormat(TextFormat value) {
        this.textFormat = value;
        resetResultText();
    }

    @Override
    public void setType(FieldType value) {
        fieldType = value;
        resetResultText();
    }

    public int getPosition() {
        return position;
    }

    //add XDLS attributes
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);
        writer.writeValue("type", this.itemType.getName().replace("_", ""));
        writer.writeValue("Type", this.getType().getName().replace("_", ""));
        writer.writeValue("ConvertedToText", isDirty());
        if (textFormat == null) {
            textFormat = TextFormat.None;
        }
        writer.writeValue("TextFormat", textFormat.getName().replace("_", ""));
        // IsLocal, FieldFormatting and Value are written only when they are set or non-empty.
        if (local) writer.writeValue("IsLocal", local);
        if (!StringUtil.isEqual(formattingString, ""))
            writer.writeValue("FieldFormatting", formattingString);
        if (parsedValue != null && !"".equals(parsedValue))
            writer.writeValue("Value", parsedValue);
    }

    public void setSuppressUpdates(boolean value) {
        this.calculated = value;
    }

    public boolean isLocal() {
        return local;
    }


    /**
     * Gets the text between the start and the end of a bookmark, quoted.
     * Fields inside the bookmark contribute their result text.
     *
     * @param bookmark the bookmark
     * @return the bookmark text, or an empty string if the bookmark spans paragraphs
     */
    public String getBookmarkText(Bookmark bookmark) {
        if (bookmark.getBookmarkStart().getOwnerParagraph() != bookmark.getBookmarkEnd().getOwnerParagraph())
            return "";
        List<DocumentObject> items = new List<DocumentObject>();
        Paragraph paragraph = bookmark.getBookmarkStart().getOwnerParagraph();
        boolean updated = false;
        boolean fieldInBookmark = false;
        int startIndex = paragraph.getChildObjects().indexOf(bookmark.getBookmarkStart()) + 1;
        int endIndex = paragraph.getChildObjects().indexOf(bookmark.getBookmarkEnd());
        //Copy item in bookmark, and do not remove it from paragraph
        for (int i = startIndex; i < endIndex; i++) {
            DocumentObject docitem = paragraph.getChildObjects().get(i);
            if (docitem instanceof Field) {
                Field tempField = TypeCaster.cast(docitem, Field.class);
                if (!paragraph.getDocument().getFieldCache().getFields().contains(tempField)) {
                    tempField.update();
                    updated = true;
                }
                fieldInBookmark = true;
            }
            items.add(docitem);
        }

        // After an update, the items are collected again between freshly located bookmark marks.
        if (updated) {
            items = new List<DocumentObject>();
            startIndex = paragraph.getChildObjects().indexOf(bookmark.getBookmarkStart()) + 1;
            endIndex = paragraph.getChildObjects().indexOf(bookmark.getBookmarkEnd());
            for (int i = startIndex; i < endIndex; i++) {
                DocumentObject docitem = paragraph.getChildObjects().get(i);
                items.add(docitem);
            }
        }

        String bookMarkText = "";
        // Since every field found is also added to items, this branch runs whenever the bookmark
        // encloses any item; the substring branch covers an empty span.
        if (fieldInBookmark || items.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int count = items.size();
            for (int i = 0; i < count; i++) {
                DocumentObject item = items.get_Item(i);
                if (item instanceof Field) {
                    //skip the field code up to the separator
                    int separatorIndex = items.indexOf(TypeCaster.cast(item, Field.class).getSeparator());
                    if (separatorIndex < 0) {
                        //no separator within the bookmark: the rest is field code
                        break;
                    }
                    i = separatorIndex;
                } else if (item instanceof TextRange) {

                    StringAppender.appendTo(sb, TypeCaster.cast(item, TextRange.class).getText());

                } else if (item instanceof StructureDocumentTagInline) {
                    StringAppender.appendTo(sb, TypeCaster.cast(item, StructureDocumentTagInline.class).getSDTContent().getText());
                } else if (item instanceof Symbol) {
                    // Only the low 8 bits of the character code are appended, so 0xF0A7 becomes
                    // the char 0xA7.
                    sb.append((char) (TypeCaster.cast(item, Symbol.class).getCharacterCode() & 0xFF));
                }
            }
            bookMarkText = sb.toString();
        } else {
            // The substring starts at the start mark's nesting level and has a length equal to the
            // difference between the end and start levels.
            bookMarkText = bookmark.getBookmarkStart().getOwnerParagraph().getText().substring(bookmark.getBookmarkStart().getNestingLevel(), bookmark.getBookmarkStart().getNestingLevel() +
                    (bookmark.getBookmarkEnd().getNestingLevel() - bookmark.getBookmarkStart().getNestingLevel()));
        }

        // The collected text is returned wrapped in double quotes.
        return StringUtil.quote(bookMarkText, '\"');
    }

    @Override
    public boolean acceptVisitor(IDocumentVisitor visitor) {
        boolean accept = true;
        if (isVisibleInRevision(visitor)) {
            accept = visitor.visit(this);
            accept = isAccepted(accept);
        }
        return accept;
    }

    /**
     * Compares the field code with the shared symbol pattern.
     */
    public boolean isSymbol() {
        return symbolPattern.matches(getFieldCode());
    }

    /**
     * Splits the code on backslashes into switch parts and tests each part against the prefixes in
     * order, so the first matching prefix decides whether the part sets the character code, the
     * quoted font name or the font size.
     */
    public Symbol createSymbol() {
        String[] codes = StringUtil.split(getCode(), '\\');
        Symbol symbol = new Symbol(getDocument());
        symbol.attachToParagraph(getOwnerParagraph());
        float fontSize = 0;
        for (String code : codes) {
            if (code.toUpperCase().startsWith(TextConstants.resolve(""))) {
                int characterCode = DateUtils.parseCharacterCode(StringUtil.trim(code.toUpperCase().replace(LiteralConstants.resolve(""), "")));
                symbol.setCharacterCode(characterCode);
            } else if (code.startsWith("")) {
                String fontName = StringUtil.trim(code.replace("", ""));
                fontName = StringUtil.quote(fontName, '\"');
                symbol.setFontName(fontName);
            } else if (code.startsWith("")) {
                String code1 = code.replace("", "");
                fontSize = (float) DateUtils.parseFloatValue(StringUtil.trim(code1));

            }
        }
        // The field's format is copied, merged and then merged with its base format, so the symbol
        // looks like the field's text.
        symbol.getCharacterFormat().copyFrom(this.getCharacterFormat());
        symbol.getCharacterFormat().mergeFrom(this.getCharacterFormat());
        if (getCharacterFormat().getBaseFormat() != null) {
            symbol.getCharacterFormat().mergeBase(this.getCharacterFormat().getBaseFormat());
        }
        // The size is applied only when it is positive, so a missing or zero size keeps the copied
        // font size.
        if (fontSize > 0) {
            symbol.getCharacterFormat().setFontSize(fontSize);
        }
        return symbol;
    }


}
