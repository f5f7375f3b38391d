/*
 * Keeps a clipboard body of copied regions and pastes deep clones of them into a target body.
 * Every copy overload first calls ensureBody, which leaves the clipboard empty, so each copy
 * replaces what was held before. pasteAt does the work for every paste. It stores the target body,
 * region index and item offset in fields and validates them. It then merges the first copied
 * paragraph into the target paragraph, moves that paragraph's trailing items into a following
 * paragraph, and inserts the remaining regions. A character format set through pasteAtWithFormat
 * stays in the fields for later pastes.
 */
package com.spire.doc.documents;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.Table;
import com.spire.doc.collections.BodyRegionCollection;
import com.spire.doc.fields.Field;
import com.spire.doc.fields.FieldMark;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.TextRange;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IBody;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.PasteMessages;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.reporting.EntityEntry;
import com.spire.ms.System.Collections.Stack;

public class TextBodyPart {
    /**
     * Holds the copied regions; it stays null until a copy, copyBody or the Document constructor
     * runs, and clear and pasteAt need it set.
     */
    private Body clipboardBody;

    /**
     * Region index in targetBody where pasting starts; any value from 0 up to the region count is
     * valid, and the count means appending.
     */
    private int insertIndex;
    private Body targetBody;

    // When set, pasting also copies the paragraph format of the first copied paragraph.
    public boolean copyParagraphFormat;

    /**
     * Items of the target paragraph at indices 0 through itemOffset stay ahead of the pasted
     * content, and later items are moved after it.
     */
    private int itemOffset;

    /**
     * Set only by pasteAtWithFormat and never reset by pasteAt, so a format applied once stays
     * active for later pastes on this object.
     */
    private boolean applyCharFormat;

    private CharacterFormat charFormat;

    public TextBodyPart() {
    }

    /**
     * Checks the fields pasteAt has just set; an index equal to the region count is accepted so
     * content can be appended.
     */
    private void validateTarget() {
        if (targetBody == null)
            throw new NullPointerException(EntityEntry.decodeString(""));
        int index = insertIndex;
        if (index < 0 || index > targetBody.getRegions().getCount())
            throw new IllegalArgumentException(PasteMessages.decodeString("") + targetBody.getRegions().getCount() + EntityEntry.decodeString(""));
        Paragraph startParagraph = TypeCaster.safeCast(targetBody.getRegions().getCount() > insertIndex ? targetBody.getRegions().get(insertIndex) : null, Paragraph.class);
    }

    /**
     * Inserts insert right after toSplit in the same body, then moves toSplit's items from splitAt
     * onward into it.
     */
    public static void splitParagraph(Paragraph toSplit, int splitAt, Paragraph insert) {
        int pos = toSplit.getIndexInOwner();
        toSplit.ownerTextBody().getRegions().insert(pos + 1, insert);

        // Each pass takes whatever item now sits at splitAt, so the loop relies on adding it to
        // insert removing it from toSplit. Example: items [a,b,c,d] with splitAt 2 give insert c
        // then d, and toSplit keeps a,b.
        while (toSplit.getItems().getCount() > splitAt) {
            insert.getItems().add(toSplit.getItems()
                    .get(splitAt));
        }
    }

    /**
     * Reuses the clipboard when it already belongs to doc, otherwise creates a fresh Body for doc;
     * either way the clipboard is empty afterwards.
     */
    private void ensureBody(Document doc) {
        if (clipboardBody != null && clipboardBody.getDocument() == doc)
            clear();
        else
            clipboardBody = new Body(doc, null);
    }

    /**
     * Copies charFormat onto each TextRange directly in the paragraph's items; other items are
     * untouched, and nothing happens unless the flag is on.
     */
    private void applyFormatToParagraph(Paragraph paragraph) {
        if (applyCharFormat && charFormat != null && paragraph != null) {
            for (ParagraphBase item : (Iterable<ParagraphBase>) paragraph.getItems()) {
                if (item instanceof TextRange) {
                    ((TextRange) item).getCharacterFormat().copyFrom(charFormat);
                }
            }
        }
    }

    // Inserts a paragraph after the insert position and moves the items behind the item offset into it.
    private Paragraph insertParagraphCopy(Paragraph templParagraph, Paragraph copyFrom) {
        Paragraph paragraph;

        // The clone of the last copied paragraph heads the new paragraph, and its own items stay
        // in front of the moved ones.
        if (copyFrom != null) {
            paragraph = (Paragraph) copyFrom.deepClone();
            applyFormatToParagraph(paragraph);
            // A cloned paragraph whose style name is empty takes the template paragraph's style
            // name.
            if (paragraph.getParagraphStyle() != null && "".equals(paragraph.getStyleName()) &&
                    templParagraph.getParagraphStyle() != null)
                TypeCaster.safeCast(paragraph.getParagraphStyle(), Style.class).setNameStrict(templParagraph.getParagraphStyle().getName());
        } else {
            paragraph = new Paragraph(targetBody.getDocument());
        }
        targetBody.getRegions().insert(insertIndex + 1, paragraph);

        // Walking backwards and inserting each item at the same fixed position keeps their order.
        // Example: templParagraph [a,b,c,d] with itemOffset 1 inserts d, then c, at insertPos,
        // giving ...c,d while a,b stay behind.
        int insertPos = paragraph.getItems().getCount();
        int index = templParagraph.getItems().getCount() - 1;
        while (index >= itemOffset + 1) {
            paragraph.getItems().insert(insertPos, templParagraph.get(index));
            --index;
        }

        return paragraph;
    }

    /**
     * When copyBody was used without a deep copy, this empties the caller's body itself.
     */
    public void clear() {
        this.clipboardBody.getRegions().clear();
    }

    /**
     * Replaces the clipboard with one new paragraph holding deep clones of the selection's text
     * ranges.
     */
    public void copy(TextSelection range) {
        ensureBody(range.getParagraph().getDocument());

        TextRange[] textRanges = range.getRanges();
        Paragraph para = new Paragraph(clipboardBody.getDocument());
        clipboardBody.getRegions().add(para);
        for (TextRange textRange : textRanges) {
            para.getItems().add(textRange.deepClone());
        }
    }

    /**
     * Returns the live clipboard collection, or null before the clipboard was created.
     */
    public BodyRegionCollection getBodyItems() {
        if (clipboardBody != null)
            return clipboardBody.getRegions();
        else
            return null;
    }

    /**
     * Pastes the content as new regions right after item, with item offset 0.
     */
    public void pasteAfter(BodyRegion item) {
        int index = item.getIndexInOwner();
        pasteAt(item.ownerTextBody(), index + 1);
    }

    public void pasteAt(IBody textBody, int index) {
        this.pasteAt(textBody, index, 0);
    }

    /**
     * Passing the region count as the index appends the content after the last region.
     */
    public void pasteAtEnd(IBody textBody) {
        this.pasteAt(textBody, ((Body) textBody).getRegions().getCount());
    }

    /**
     * Without isDeepCopy the clipboard becomes body itself, so a later clear, or a copy within the
     * same document, empties that body; the body prepared by ensureBody is dropped in both cases.
     */
    public void copyBody(Body body, boolean isDeepCopy) {
        ensureBody(body.getDocument());
        if (isDeepCopy)
            this.clipboardBody = (Body) body.deepClone();
        else
            this.clipboardBody = body;
    }

    public void pasteAtWithFormat(IBody textBody, int index, int offset, CharacterFormat charFormat, boolean applyCharFoamt) {
        this.charFormat = charFormat;
        this.applyCharFormat = applyCharFoamt;
        this.pasteAt(textBody, index, offset);
    }

    public TextBodyPart(TextBodySelection range) {
        copy(range);
    }

    public void pasteAt(IBody textBody, int index, int offset) {
        // An empty clipboard returns before any field changes; clipboardBody must not be null.
        if (this.clipboardBody.getRegions().getCount() == 0) return;
        this.targetBody = TypeCaster.safeCast(textBody, Body.class);
        this.insertIndex = index;
        this.itemOffset = offset;
        this.validateTarget();
        Paragraph startTextPara = TypeCaster.safeCast(this.clipboardBody.getRegions().get(0), Paragraph.class);
        Paragraph endTextPara = TypeCaster.safeCast(this.clipboardBody.getRegions().get(clipboardBody.getChildObjects().getCount() - 1), Paragraph.class);
        int startIndex;
        int endIndex = clipboardBody.getRegions().getCount() - 1;
        Field field = null;
        Paragraph endPara;
        // endPara is the target paragraph at index. It is null when index equals the region count
        // or when that region is not a Paragraph, and then every copied region is inserted whole.
        if (index < targetBody.getRegions().getCount()) {
            endPara = TypeCaster.safeCast(targetBody.getRegions().get(index), Paragraph.class);
        } else
            endPara = null;
        Paragraph paragraph;
        int inserted;
        // With more than one copied region, or a non-paragraph first region, a target paragraph
        // and a non-negative offset, the target's items after itemOffset move into a new paragraph
        // after index. A clone of the last copied paragraph seeds it, so that paragraph is used up
        // and endIndex drops by one.
        if ((endIndex > 0 || startTextPara == null) && endPara != null && this.itemOffset >= 0) {
            insertParagraphCopy(endPara, endTextPara);
            if (endTextPara != null)
                --endIndex;
            inserted = 1;
        } else
            inserted = 0;
        if (startTextPara != null && endPara != null && startTextPara.getListFormat().getListType() == ListType.No_List) {
            // The tail after itemOffset must stay behind the pasted items. Example: endPara
            // [a,b,c,d] with itemOffset 1 and no split gives tailCount 2 and insertPos 2, so the
            // items land between b and c; after a split the tail is gone, tailCount clamps to 0
            // and they are appended.
            int tailCount = endPara.getItems().getCount() - 1 - itemOffset;
            if (tailCount < 0) {
                tailCount = 0;
            }
            int insertPos = endPara.getItems().getCount() - tailCount;

            Stack tmpStack = new Stack();
            int count = startTextPara.getItems().getCount();
            for (int i = 0; i < count; ++i) {
                DocumentObject item = startTextPara.getItems().get(i).deepClone();
                if ((item != null) && (item instanceof TextRange)) {
                    if (applyCharFormat && charFormat != null) {
                        ((TextRange) TypeCaster.safeCast(item, TextRange.class)).getCharacterFormat().copyFrom(charFormat);
                    }
                }
                endPara.getItems().insert(insertPos, item);
                // Recomputing from the new count keeps the tail size fixed, so the next item
                // follows the previous one.
                insertPos = endPara.getItems().getCount() - tailCount;
                // Fields may nest, so the stack keeps the enclosing field (null at top level). A
                // separator or end mark attaches to the innermost open field, and an end mark
                // restores the enclosing one.
                if ((item != null) && (item instanceof Field)) {
                    tmpStack.push(field);
                    field = (Field) TypeCaster.safeCast(item, Field.class);
                } else if (item != null && item instanceof FieldMark && field != null) {
                    if ((field != null)) {
                        FieldMark mark = (FieldMark) TypeCaster.safeCast(item, FieldMark.class);
                        if (mark.getType() == FieldMarkType.Field_Separator) {
                            field.setSeparator(mark);
                        } else {
                            field.setEnd(mark);
                            if (tmpStack.size() > 0)
                                field = (Field) TypeCaster.safeCast(tmpStack.pop(), Field.class);
                        }
                    }
                }
            }
            // Style and break-character format are copied only when the source paragraph holds
            // exactly one item, no character format is forced and it has a style name.
            if (startTextPara.getItems().getCount() == 1 && !applyCharFormat && !StringUtil.isNullOrEmpty(startTextPara.getStyleName())) {
                endPara.applyStyleObject(startTextPara.getParagraphStyle());
                endPara.getBreakCharacterFormat().copyFrom(startTextPara.getBreakCharacterFormat());

            }
            if (copyParagraphFormat) {
                endPara.getFormat().copyFrom(startTextPara.getFormat());
            }
            // The first copied paragraph has been consumed, so the region loop starts at 1, and
            // inserted counts the merged paragraph.
            startIndex = 1;
            inserted = 1;
        } else if (startTextPara != null && endPara != null && startTextPara.getListFormat().getListType() != ListType.No_List) {
            // For a list paragraph its clone is placed after endPara and receives all of endPara's
            // items in front of its own. endPara is then removed at index, so the clone takes its
            // place.
            paragraph = (Paragraph) TypeCaster.safeCast(startTextPara.deepClone(), Paragraph.class);

            targetBody.getRegions().insert(index + 1, paragraph);

            Stack tmpStack = new Stack();
            int count = endPara.getItems().getCount();
            int i = 0;
            int insertPos = 0;

            while (i < count) {

                // Reading item 0 each time relies on insert moving it out of endPara; count is
                // captured first, so the loop runs once per original item.
                ParagraphBase item = endPara.getItems().get(0);
                if ((item != null) && (item instanceof TextRange)) {
                    if (applyCharFormat && charFormat != null) {
                        ((TextRange) TypeCaster.safeCast(item, TextRange.class)).getCharacterFormat().copyFrom(charFormat);
                    }
                }
                paragraph.getItems().insert(insertPos, item);
                ++insertPos;

                if ((item != null) && (item instanceof Field)) {
                    tmpStack.push(field);
                    field = (Field) TypeCaster.safeCast(item, Field.class);
                } else if (item != null && item instanceof FieldMark && field != null) {
                    FieldMark mark = (FieldMark) TypeCaster.safeCast(item, FieldMark.class);
                    if (mark.getType() == FieldMarkType.Field_Separator) {
                        field.setSeparator(mark);
                    } else {
                        field.setEnd(mark);
                        if (tmpStack.size() > 0)
                            field = (Field) TypeCaster.safeCast(tmpStack.pop(), Field.class);
                    }
                }
                ++i;
            }

            if (startTextPara.getItems().getCount() == 1 && !applyCharFormat && !StringUtil.isNullOrEmpty(startTextPara.getStyleName())) {
                paragraph.applyStyleObject(startTextPara.getParagraphStyle());
                paragraph.getBreakCharacterFormat().copyFrom(startTextPara.getBreakCharacterFormat());
            }
            if (copyParagraphFormat) {
                paragraph.getFormat().copyFrom(startTextPara.getFormat());
            }
            applyFormatToParagraph(TypeCaster.safeCast(paragraph, Paragraph.class));
            targetBody.getRegions().removeAt((index));
            startIndex = 1;
            inserted = 1;
        } else {
            startIndex = 0;
        }
        // insertOffset maps clipboard indices to target indices. Example: after a merge
        // (startIndex 1, inserted 1) insertOffset equals index, so copied region 1 lands at index
        // + 1 right after the merged paragraph; with no merge and no split (0 and 0) region 0
        // lands at index.
        int insertOffset = index + (inserted - startIndex);
        for (; startIndex <= endIndex; ++startIndex) {
            DocumentObject newItem = clipboardBody.getRegions().get(startIndex).deepClone();

            if (newItem != null && newItem instanceof Paragraph) {
                applyFormatToParagraph(TypeCaster.safeCast(newItem, Paragraph.class));
            }

            this.targetBody.getRegions().insert(startIndex + insertOffset, newItem);
        }
        // A bookmark start left alone in front of a pasted table is moved into the table's first cell.
        if (insertOffset > 0) {
            // This applies only when the region just before the pasted content is a paragraph
            // holding nothing but a BookmarkStart, and the first copied region is a Table.
            if (targetBody.getRegions().get(insertOffset - 1) instanceof Paragraph) {
                Paragraph dctPara = TypeCaster.safeCast(targetBody.getRegions().get(insertOffset - 1), Paragraph.class);
                if (dctPara.getItems().getCount() == 1 && dctPara.getItems().get(0) instanceof BookmarkStart && clipboardBody.getRegions().get(0) instanceof Table) {
                    BookmarkStart startbook = TypeCaster.safeCast(dctPara.getItems().get(0).deepClone(), BookmarkStart.class);
                    Table table = TypeCaster.safeCast(targetBody.getRegions().get(insertOffset), Table.class);
                    String bookName = startbook.getName();
                    Document document = targetBody.getDocument();
                    // Removing the bookmark from the document's collection and deleting its
                    // paragraph shifts later regions down by one before the indices below are
                    // read.
                    document.getBookmarks().remove(document.getBookmarks().get(bookName));
                    dctPara.removeSelf();
                    if (table.getFirstRow() != null && table.getFirstRow().getCells().getCount() > 0) {
                        // An empty first cell gets a paragraph so the new BookmarkStart has
                        // somewhere to go.
                        if (table.getFirstRow().getCells().get(0).getRegions().getCount() == 0) {
                            table.getFirstRow().getCells().get(0).getRegions().add(new Paragraph(document));
                        }
                        if (table.getFirstRow().getCells().get(0).getRegions().get(0) instanceof Paragraph) {
                            TypeCaster.safeCast(table.getFirstRow().getCells().get(0).getRegions().get(0), Paragraph.class).getItems().insert(0, new BookmarkStart(document, bookName));
                        }
                    }
                    // With a single copied region the BookmarkEnd goes at the start of the region
                    // now after the table. Otherwise it goes at the end of the last pasted region,
                    // or of a new paragraph appended to the body if that region is not a
                    // Paragraph.
                    if (clipboardBody.getRegions().getCount() == 1)
                        TypeCaster.safeCast(targetBody.getRegions().get(insertOffset), Paragraph.class).getItems().insert(0, new BookmarkEnd(document, bookName));
                    else {
                        Paragraph paragraph1 = TypeCaster.safeCast(targetBody.getRegions().get(insertOffset + clipboardBody.getRegions().getCount() - 2), Paragraph.class);
                        if (paragraph1 == null) {
                            paragraph1 = new Paragraph(document);
                            targetBody.getRegions().add(paragraph1);
                        }
                        paragraph1.getItems().add(new BookmarkEnd(document, bookName));
                    }
                }
            }
        }
    }

    public void pasteAfter(ParagraphBase paragraphBase) {
        // Pastes at the owning paragraph's own index and passes the item's index plus one as
        // itemOffset; pasteAt keeps items 0 through itemOffset ahead of the pasted content.
        BodyRegion region = TypeCaster.safeCast(paragraphBase.getOwner(), BodyRegion.class);
        int pos = region.getIndexInOwner();
        int startIndex = paragraphBase.getIndexInOwner();
        this.pasteAt(region.ownerTextBody(), pos, startIndex + 1);
    }

    public TextBodyPart(TextSelection textSelection) {
        copy(textSelection);
    }

    /**
     * Creates an empty clipboard for doc, so a paste can run without an earlier copy.
     */
    public TextBodyPart(Document doc) {
        ensureBody(doc);
    }

    public void copy(TextBodySelection range) {
        ensureBody(range.getTextBody().getDocument());

        // Regions start through end are deep-cloned, and only the first and last clones are
        // trimmed to the selection.
        int start = range.getItemStartIndex();
        int end = range.getItemEndIndex();

        //body childObject
        for (int i = start; i <= end; ++i) {
            BodyRegion bodyItem = (BodyRegion)range.getTextBody().getRegions().get(i).deepClone();
            if (i == start || i == end) {
                //structureDocument
                if (bodyItem.getDocumentObjectType() == DocumentObjectType.Structure_Document_Tag) {
                    if (i == start) {
                        StructureDocumentTag docTag = TypeCaster.safeCast(bodyItem, StructureDocumentTag.class);
                        // Removes content-control children before tagStartIndex, going backwards
                        // so lower indices stay valid; the default of -1 removes none.
                        for (int j = range.getTagStartIndex() - 1; j >= 0; --j) {
                            docTag.getChildObjects().getInnerList().removeAt(j);
                        }
                        //remove paragraph children
                        DocumentObject obj = docTag.getChildObjects().getFirstItem();
                        if (obj instanceof Paragraph) {
                            Paragraph paragraph = TypeCaster.safeCast(obj, Paragraph.class);
                            // Items before paragraphItemStartIndex are then dropped from the
                            // control's first child paragraph.
                            for (int j = range.getParagraphItemStartIndex() - 1; j >= 0; --j) {
                                paragraph.getItems().getInnerList().removeAt(j);
                            }
                        }
                    }
                    if (i == end) {
                        StructureDocumentTag docTag = TypeCaster.safeCast(bodyItem, StructureDocumentTag.class);
                        // Removing at the same index until the count falls to it trims every child
                        // after tagEndIndex.
                        int j = range.getTagEndIndex() + 1;
                        while (j < docTag.getChildObjects().getCount()) {
                            docTag.getChildObjects().getInnerList().removeAt(j);
                        }
                        //remove paragraph children
                        DocumentObject obj = docTag.getChildObjects().getLastItem();
                        if (obj instanceof Paragraph) {
                            Paragraph paragraph = TypeCaster.safeCast(obj, Paragraph.class);
                            int k = range.getParagraphItemEndIndex() + 1;
                            while (k < paragraph.getItems().getCount()) {
                                paragraph.getItems().getInnerList().removeAt(k);
                            }
                        }
                    }
                }
                //paragraph
                else if (bodyItem.getDocumentObjectType() == DocumentObjectType.Paragraph) {
                    Paragraph para = TypeCaster.safeCast(bodyItem, Paragraph.class);
                    // The tail is trimmed before the head so that, when start equals end,
                    // paragraphItemEndIndex still points at the same item. Example: items
                    // [a,b,c,d] with start 1 and end 2 drop d first, then a, leaving b,c.
                    if (i == end) {
                        int j = range.getParagraphItemEndIndex() + 1;
                        while (j < para.getItems().getCount()) {
                            para.getItems().getInnerList().removeAt(j);
                        }
                    }
                    if (i == start) {
                        for (int j = range.getParagraphItemStartIndex() - 1; j >= 0; --j) {
                            para.getItems().getInnerList().removeAt(j);
                        }
                    }
                }
            }
            this.clipboardBody.getRegions().add(bodyItem);
        }
    }

    /**
     * Without deepCopy the given region itself goes into the clipboard; ensureBody runs after the
     * clone, so the clipboard ends up holding only this region.
     */
    public void copy(BodyRegion bodyItem, boolean deepCopy) {
        if (deepCopy) {
            bodyItem = (BodyRegion) bodyItem.deepClone();
        }
        ensureBody(bodyItem.getDocument());
        this.clipboardBody.getRegions().add(bodyItem);
    }

    /**
     * Wraps the item in a new paragraph added to the otherwise empty clipboard.
     */
    public void copy(ParagraphBase paragraphItem, boolean deepCopy) {
        if (deepCopy) {
            paragraphItem = (ParagraphBase) paragraphItem.deepClone();
        }
        ensureBody(paragraphItem.getDocument());
        clipboardBody.addParagraph().getItems().add(paragraphItem);
    }
}
