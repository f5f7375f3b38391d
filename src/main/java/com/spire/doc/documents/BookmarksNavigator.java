/*
 * Moves a cursor to a named bookmark and reads, inserts, deletes or replaces the content between
 * the bookmark's start and end markers. The navigator keeps shared state: the current bookmark,
 * the paragraph that holds the cursor and the item index inside it. moveToBookmark sets this
 * state, and the insert and delete methods read it, so moveToBookmark must be called first.
 * Deletion runs through clearBookmarkContent. When the markers sit at the outer edges of tables,
 * it first moves them into the paragraph next to the table. deleteBetweenParagraphs then removes
 * items while keeping the markers of overlapping bookmarks that collectBookmarkedItems finds.
 * Replacement clears the content, then pastes a TextBodyPart or text right after the start marker,
 * and the cursor is re-established by moving to the same bookmark again.
 */
package com.spire.doc.documents;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.Bookmark;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.collections.BodyRegionCollection;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.TextFormField;
import com.spire.doc.fields.TextRange;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IParagraph;
import com.spire.doc.interfaces.IParagraphBase;
import com.spire.doc.interfaces.ITable;
import com.spire.doc.interfaces.ITextRange;
import com.spire.doc.packages.NotSupportedException;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;

/**
 * Presents methods and propeties that allow navigation through a Document by Bookmarks.
 *
 */
public class BookmarksNavigator {
    /**
     * Messages for the exceptions thrown by validation, bookmark movement and the deletion paths
     * that handle bookmarks crossing table boundaries.
     */
    private static final String GET_CONTENT_UNSUPPORTED_MSG = "Not supported getting content between bookmarks in different paragraphs";
    private static final String BOOKMARK_NOT_FOUND_MSG = "Specified bookmark not found";
    private static final String DELETE_CONTENT_UNSUPPORTED_MSG = "Not supported deleting content between bookmarks in different paragraphs";
    private static final String NO_CURRENT_BOOKMARK_MSG = "Current Bookmark didn't select";
    private static final String NO_DOCUMENT_MSG = "You can not use DocumentNavigator without initializing Document property";
    private static final String DOCUMENT_MISMATCH_MSG = " Document property must be equal this Document property";
    /**
     * atStart and afterBookmark hold the flags of the last moveToBookmark call;
     * clearBookmarkContent replays them to put the cursor back in the same relative spot after
     * content has shifted.
     */
    private boolean atStart;
    private boolean afterBookmark;
    /**
     * Position in currentParagraph's item list where insertParagraphItem inserts. It may equal the
     * item count, meaning after the last item, and deleteBetweenParagraphs decrements it while
     * items are removed.
     */
    private int itemIndex = 0;
    private IParagraph currentParagraph = null;
    private Bookmark currentBookmark = null;
    /**
     * Held as the concrete Document type, so the constructor and setDocument throw
     * ClassCastException for any other IDocument implementation.
     */
    private Document document;

    /**
     * A null document is accepted here; moveToBookmark and validateCurrentBookmark then throw
     * IllegalStateException.
     */
    public BookmarksNavigator(IDocument document) {
        this.document = (Document) document;
    }

    /**
     * Precondition for reading content: a document must be set and a successful moveToBookmark
     * must have left a bookmark, a paragraph and a non-negative index.
     */
    private void validateCurrentBookmark()
    {
        if (document == null)
            throw new IllegalStateException(NO_DOCUMENT_MSG);

        if ((currentBookmark == null || currentParagraph == null || itemIndex < 0))
            throw new IllegalStateException(NO_CURRENT_BOOKMARK_MSG);
    }

    /**
     * Get the current paragraph item
     */
    private IParagraphBase getCurrentParagraphItem()
    {
        // Accepts only indexes 0 to count-1, so a cursor placed after the last item (index equal
        // to count) gives null rather than an out-of-range error.
        if (currentParagraph != null && itemIndex >= 0 && itemIndex <= currentParagraph.getItems().getCount() - 1)
            return currentParagraph.get(itemIndex);
        else
            return null;
    }

    /**
     * Uses reference identity (==), not equals, so only the exact marker objects collected for
     * preservation count as listed; returns true for an empty list.
     */
    private boolean isNotInList(ParagraphBase item, List post)
    {
        for (int i = 0; i < post.size(); i++)
        {
            if (item == post.get_Item(i))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Move End BookMark Into Next Paragraph
     */
    private void moveEndBookmarkIntoNextParagraph(Table table, Paragraph[] endParagraph, BookmarkEnd[] endBm)
    {
        // The table's position among its owner's children; the region right after it must be a
        // paragraph, otherwise the cast gives null and the deletion is refused.
        int indexTmp = table.getIndexInParent();
        Paragraph newParagraph = TypeCaster.cast(table.getOwner().getChildObjects().get(indexTmp + 1), Paragraph.class);
        if (newParagraph == null)
            throw new NotSupportedException(DELETE_CONTENT_UNSUPPORTED_MSG);

        // The end marker is detached from the last cell of the table and becomes the first child
        // of the following paragraph, so the bookmark now ends just after the table.
        endParagraph[0].removeChild(endBm[0]);
        if (newParagraph.getChildObjects().getCount() == 0)
            newParagraph.getChildObjects().add(endBm[0]);
        else
            newParagraph.insertChildBefore(endBm[0], newParagraph.getChildObjects().get(0));

        // Reads the marker back from its new place and points the bookmark at it, so later steps
        // see the marker's current owner.
        BookmarkEnd newBookmarkEnd = TypeCaster.cast(newParagraph.getChildObjects().get(0), BookmarkEnd.class);

        getCurrentBookmark().setBookmarkEnd(newBookmarkEnd);
        // The single-element arrays act as out-parameters, so clearBookmarkContent and
        // deleteBetweenParagraphs work with the moved marker and its new paragraph.
        endBm[0] = newBookmarkEnd;
        endParagraph[0] = newBookmarkEnd.getOwnerParagraph();
    }

    /**
     * Move Start BookMark Into Previous Paragraph
     */
    private void moveStartBookmarkIntoPreviousParagraph(Table table, Paragraph[] startParagraph, BookmarkStart[] startBm)
    {
        int indexTmp = table.getIndexInParent();
        // Mirror of the end case: the region directly before the table must be a paragraph that
        // can receive the start marker.
        Paragraph newParagraph = TypeCaster.cast(table.getOwner().getChildObjects().get(indexTmp - 1), Paragraph.class);
        if (newParagraph == null)
            throw new NotSupportedException(DELETE_CONTENT_UNSUPPORTED_MSG);

        startParagraph[0].removeChild(startBm[0]);

        // The start marker is appended as the paragraph's last child, so the bookmark now begins
        // just before the table.
        if (newParagraph.getChildObjects().getCount() == 0)
            newParagraph.getChildObjects().add(startBm[0]);
        else
            newParagraph.insertChildAfter(startBm[0], newParagraph.getLastChild());

        BookmarkStart newBookmarkStart = TypeCaster.cast(newParagraph.getLastChild(), BookmarkStart.class);

        getCurrentBookmark().setBookmarkStart(newBookmarkStart);
        startBm[0] = newBookmarkStart;
        startParagraph[0] = newBookmarkStart.getOwnerParagraph();

        // The cursor follows the start marker to its new paragraph and sits right after it,
        // because the old cell position no longer holds the marker.
        currentParagraph = startParagraph[0];
        itemIndex = startBm[0].getIndexInParent() + 1;
    }

    /**
     * Get the character format for content placed at the bookmark
     */
    private CharacterFormat getBookmarkCharacterFormat(ParagraphBase para)
    {
        // Chooses the format to give pasted content. It takes the first of these that is a text
        // range: the item right after the start marker, the item right before it, then the item
        // right after the end marker. If none is a text range it returns null; para is only
        // checked for null.
        CharacterFormat format = null;
        if (para == null)
            return null;

        ITextRange tr = TypeCaster.cast(currentBookmark.getBookmarkStart().getNextSibling(), ITextRange.class);
        if (tr != null)
            return tr.getCharacterFormat();
        else
        {
            ITextRange trF = TypeCaster.cast(currentBookmark.getBookmarkStart().getPreviousSibling(), ITextRange.class);
            ITextRange trL = TypeCaster.cast(currentBookmark.getBookmarkEnd().getNextSibling(), ITextRange.class);

            //create new instance
            ITextRange newTr = TypeCaster.cast(insertParagraphItem(ParagraphItemType.Text_Range), ITextRange.class);

            if (trF != null)
                return trF.getCharacterFormat();
            else
            {
                if (trL != null)
                    return trL.getCharacterFormat();
            }
        }

        return format;
    }

    /**
     * Delete between paragraphs
     */
    private void deleteBetweenParagraphs(boolean removeFirstInputField, Paragraph[] stPara, Paragraph[] edPara, BookmarkStart[] stBm, BookmarkEnd[] edBm)
    {
        // Assumes the start paragraph lies directly in a Body. boundParaIndex is the first region
        // after the start paragraph, prevParaBmRemoveStart is the first item after the start
        // marker, and curParaBmRemoveEnd is the end paragraph's index, used as an exclusive bound.
        BodyRegionCollection regs = ((Body) stPara[0].getOwner()).getRegions();
        int boundParaIndex = stPara[0].getIndexInParent() + 1;
        int prevParaBmRemoveStart = stBm[0].getIndexInParent() + 1;
        int curParaBmRemoveEnd = edPara[0].getIndexInParent();
        // Collected before anything is removed, so the marker scan sees the bookmark's content as
        // it was.
        List bookmarkedItems = collectBookmarkedItems();

        ParagraphItemCollection paraInterface = stPara[0].getItems();

        TextFormField formField = null;
        // When asked to, the item right after the start marker is blanked instead of deleted.
        // Example: start marker at index 2 and a text range at index 3, so that range's text
        // becomes empty and deletion starts at index 4. A form field also has its inner text range
        // cleared, and its separator and end items are kept by the loop below.
        if (removeFirstInputField && paraInterface.getCount() > prevParaBmRemoveStart)
        {
            TextRange range = TypeCaster.cast(paraInterface.get(prevParaBmRemoveStart), TextRange.class);
            formField = TypeCaster.cast(range, TextFormField.class);
            if (range != null)
            {
                prevParaBmRemoveStart++;
                range.setText("");
            }
            if (formField != null)
            {
                formField.getTextRange().setText("");
            }
        }

        //delete 
        while (paraInterface.getCount() > prevParaBmRemoveStart && paraInterface.get(prevParaBmRemoveStart) != edBm[0])
        {
            ParagraphBase password = stPara[0].getItems().get(prevParaBmRemoveStart);
            if (isNotInList(stPara[0].getItems().get(prevParaBmRemoveStart), bookmarkedItems))
            {
                if (!(formField != null && (formField.getSeparator() == password || formField.getEnd() == password)))
                {
                    paraInterface.removeAt(prevParaBmRemoveStart);

                    // Keeps the cursor index in step as items shift left; it is decremented once
                    // per removal while it is positive.
                    if (itemIndex > 0)
                        itemIndex--;
                }
                else
                    prevParaBmRemoveStart++;
            }
            else
                prevParaBmRemoveStart++;
        }

        // Only a bookmark spanning several paragraphs needs the middle regions and the end
        // paragraph cleaned.
        if (stPara[0] != edPara[0])
        {
            // End marker's position, fixed before removals; the loop below also stops when it
            // meets the marker itself.
            int paraItemNum = edBm[0].getIndexInParent();
            //remove  in first and last paragraphs 
            for (int p = boundParaIndex, p2 = boundParaIndex; p < curParaBmRemoveEnd; p++)
            {
                DocumentObject obj = regs.get(p2);
                // Regions that are not paragraphs, such as tables, are removed whole together with
                // any markers inside them.
                if (!(obj instanceof Paragraph) || (TypeCaster.cast(obj, Paragraph.class)) == edPara[0])
                {
                    obj.removeFromParent();
                }
                else
                {
                    Paragraph par = TypeCaster.cast(obj, Paragraph.class);
                    // Walks the items backwards so that removals do not shift items still to be
                    // visited.
                    for (int i = par.getItems().getCount() - 1; i >= 0; i--)
                    {
                        if (isNotInList(par.getItems().get(i), bookmarkedItems))
                        {
                            par.getItems().remove(par.getItems().get(i));
                        }
                    }
                    // A middle paragraph survives only if preserved markers remain in it, and only
                    // then does p2 step past it.
                    if (par.getItems().getCount() == 0)
                        par.removeFromParent();
                    else
                        p2++;
                }
            }

            int j = 0;
            // Clears the end paragraph's items before the end marker, keeping preserved markers by
            // stepping j past them.
            while (j < paraItemNum && edPara[0].getItems().get(j) != edBm[0])
            {
                if (isNotInList(edPara[0].getItems().get(j), bookmarkedItems))
                {
                    edPara[0].getItems().removeAt(j);
                }
                else
                    j++;
            }

            // Puts the end marker right after the start marker, so the bookmark now encloses
            // nothing within a single paragraph. The end paragraph is dropped if that leaves it
            // empty.
            stPara[0].getItems().insert(stBm[0].getIndexInParent() + 1, edBm[0]);
            //If last paragraph is empty then it remove
            if (edPara[0].getItems().getCount() == 0)
                edPara[0].removeFromParent();
        }
    }

    /**
     * Insert body region; table or paragraph 
     */
    private void insertBodyRegionAtBookmark(BodyRegion bodyReg)
    {
        // Splits the start marker's paragraph right after the marker and puts the region between
        // the two halves; without a start marker nothing happens.
        BookmarkStart startBm = getCurrentBookmark().getBookmarkStart();
        if (startBm == null)
            return;

        int index = startBm.getIndexInParent();
        Paragraph paraToInsert0 = startBm.getOwnerParagraph();
        Paragraph paraToInsert2 = new Paragraph(paraToInsert0.getDocument());
        boolean needRemoveFirstPara = false;

        IDocumentObject btw = (IDocumentObject) startBm.getNextSibling();

        // When a paragraph is inserted and the marker is the last item, the inserted paragraph
        // itself receives the split's empty tail. For any other region, a marker in last position
        // leaves an empty tail paragraph that is cleaned up below.
        if ((bodyReg instanceof Paragraph) && startBm.getNextSibling() == null)
        {
            paraToInsert2 = TypeCaster.cast(bodyReg, Paragraph.class);
        }
        else
        {
            //means that  mark bookmark is last Item in paragraph,need break paragraph
            needRemoveFirstPara = btw == null;
        }

        // Items after the marker (from index+1) move into paraToInsert2; the region is then
        // inserted at the tail's position, so it lands before the tail.
        TextBodyPart.splitParagraph(paraToInsert0, index + 1, paraToInsert2);

        ((BodyRegion) paraToInsert0).ownerTextBody().getRegions().insert(paraToInsert2.getIndexInParent(), bodyReg);

        if (needRemoveFirstPara)
        {
            // remove first paragraph if it is empty
            if ("".equals(paraToInsert2.getText()) && (startBm.getOwnerBase() != null) && startBm.getOwnerBase().getOwnerBase() != null && (startBm.getOwnerBase().getOwnerBase() instanceof Body))
            {
                // The empty tail is located in the body's paragraph list and removed. This only
                // happens when the marker's paragraph sits directly in a Body.
                int tableRegIdx = TypeCaster.cast(startBm.getOwnerBase().getOwnerBase(), Body.class).getParagraphs().indexOf(paraToInsert2);
                TypeCaster.cast(startBm.getOwnerBase().getOwnerBase(), Body.class).getParagraphs().removeAt(tableRegIdx);
            }
        }
    }



    /**
     * Collects the bookmark starts and ends inside the current bookmark whose
     * counterpart lies outside of it, so they are kept when the content is deleted.
     */
    private List collectBookmarkedItems()
    {
        // Walks the items between the two markers in document order and records the names of
        // starts it sees. An end whose start was seen earlier is paired and dropped. An end with
        // no earlier start has its start outside the range, so it is kept. Starts left unpaired at
        // the end are kept too. Example: start A, end A, end B gives [end B]. Start C alone gives
        // [start C's marker].
        List postNodes = new List();
        List bookName = new List();

        BookmarkStart posBookmarkStart = (BookmarkStart) getCurrentBookmark().getBookmarkStart();
        BookmarkEnd posBookmarkEnd = (BookmarkEnd) getCurrentBookmark().getBookmarkEnd();
        // A bookmark without an end marker yields an empty list.
        if (posBookmarkEnd != null)
        {
            Body body = null;
            Paragraph firstParagraph = (Paragraph) posBookmarkStart.getOwnerParagraph();
            Paragraph secondParagraph = (Paragraph) posBookmarkEnd.getOwnerParagraph();

            // Casts assume both marker paragraphs exist and the start paragraph is directly in a
            // Body; other owners raise ClassCastException.
            body = (Body) firstParagraph.getOwner();
            BodyRegionCollection bodyRegions = body.getRegions();
            int frstParaIdx = firstParagraph.getIndexInParent();
            int scndParaIdx = secondParagraph.getIndexInParent();

            ParagraphItemCollection tempNodeList = firstParagraph.getItems();
            ParagraphItemCollection tempEndNodeList = secondParagraph.getItems();
            int endIndex = posBookmarkEnd.getIndexInParent();
            int startIndex = posBookmarkStart.getIndexInParent();

            if (firstParagraph != secondParagraph)
            {
                // Start paragraph: items after the start marker through its last item.
                for (int j = startIndex + 1; j < firstParagraph.getItems().getCount(); j++)
                {
                    if (tempNodeList.get(j) instanceof BookmarkStart)
                    {
                        bookName.add((TypeCaster.cast(tempNodeList.get(j), BookmarkStart.class)).getName());
                    }
                    if (tempNodeList.get(j) instanceof BookmarkEnd)
                    {
                        if (bookName.contains((TypeCaster.cast(tempNodeList.get(j), BookmarkEnd.class)).getName()))
                        {
                            bookName.remove((TypeCaster.cast(tempNodeList.get(j), BookmarkEnd.class)).getName());
                            continue;
                        }
                        postNodes.add(tempNodeList.get(j));
                        continue;
                    }
                }
                // Whole paragraphs between the two; regions that are not paragraphs, such as
                // tables, are not scanned.
                for (int i = frstParaIdx + 1; i < scndParaIdx; i++)
                {
                    if (bodyRegions.get(i) instanceof Paragraph)
                    {
                        Paragraph par = TypeCaster.cast(bodyRegions.get(i), Paragraph.class);
                        for (ParagraphBase node : (Iterable<ParagraphBase>) par.getItems())
                        {
                            if (node instanceof BookmarkStart)
                            {
                                bookName.add((TypeCaster.cast(node, BookmarkStart.class)).getName());
                            }
                            if (node instanceof BookmarkEnd)
                            {
                                if (bookName.contains((TypeCaster.cast(node, BookmarkEnd.class)).getName()))
                                {
                                    bookName.remove((TypeCaster.cast(node, BookmarkEnd.class)).getName());
                                    continue;
                                }
                                postNodes.add(node);
                            }
                        }
                    }
                }

                // End paragraph: items from its first one up to, but not including, the end
                // marker.
                for (int k = 0; k < endIndex; k++)
                {
                    if (tempEndNodeList.get(k) instanceof BookmarkStart)
                    {
                        bookName.add((TypeCaster.cast(tempEndNodeList.get(k), BookmarkStart.class)).getName());
                    }
                    if (tempEndNodeList.get(k) instanceof BookmarkEnd)
                    {
                        if (bookName.contains((TypeCaster.cast(tempEndNodeList.get(k), BookmarkEnd.class)).getName()))
                        {
                            bookName.remove((TypeCaster.cast(tempEndNodeList.get(k), BookmarkEnd.class)).getName());
                            continue;
                        }
                        postNodes.add(tempEndNodeList.get(k));
                    }
                }
            }
            else
            {
                // Same paragraph: only the items strictly between the two markers.
                for (int i = startIndex + 1; i < endIndex; i++)
                {
                    if (tempEndNodeList.get(i) instanceof BookmarkStart)
                    {
                        bookName.add((TypeCaster.cast(tempEndNodeList.get(i), BookmarkStart.class)).getName());
                    }
                    if (tempEndNodeList.get(i) instanceof BookmarkEnd)
                    {
                        if (bookName.contains((TypeCaster.cast(tempEndNodeList.get(i), BookmarkEnd.class)).getName()))
                        {
                            bookName.remove((TypeCaster.cast(tempEndNodeList.get(i), BookmarkEnd.class)).getName());
                            continue;
                        }
                        postNodes.add(tempEndNodeList.get(i));
                    }
                }
            }
        }
        // Names still recorded belong to bookmarks that start inside and end outside; their start
        // markers are fetched through the document's bookmark collection.
        if (bookName.size() > 0)
        {
            for (String name : (List<String>) bookName)
            {
                postNodes.add(getDocument().getBookmarks().findByName(name).getBookmarkStart());
            }
        }
        return postNodes;
    }

    /**
     * Fallback format for a new text range with no neighbouring text range. If the start paragraph
     * is the only paragraph of a table cell, the cell's character format is applied first. The
     * paragraph's break format is always applied after it.
     */
    private void applyBreakFormatting(ITextRange textRange)
    {
        Paragraph paraToInsert = currentBookmark.getBookmarkStart().getOwnerParagraph();
        if (paraToInsert == null)
            return;

        if (paraToInsert.ownerTextBody() != null
                && paraToInsert.ownerTextBody().getDocumentObjectType() == DocumentObjectType.Table_Cell
                && paraToInsert.ownerTextBody().getParagraphs().getCount() == 1)
        {
            TableCell cell = (TableCell) TypeCaster.cast(paraToInsert.ownerTextBody(), TableCell.class);
            textRange.getCharacterFormat().applyFrom(cell.getCellCharacterFormat());

        }
        textRange.getCharacterFormat().applyFrom(paraToInsert.getBreakCharacterFormat());
    }

    /**
     * Delete the content of Bookmark
     */
    public void deleteBookmarkContent(boolean removeFirst)
    {
        // Clears with isEverTrim false; removeFirst controls whether the first text range or input
        // field after the start marker is blanked rather than deleted.
        clearBookmarkContent(removeFirst, false);
    }

    /**
     * Returns Content of Bookmark.
     */
    public TextBodyPart getBookmarkContent()
    {
        // Throws IllegalStateException unless a bookmark is selected.
        validateCurrentBookmark();

        BookmarkStart startBm = currentBookmark.getBookmarkStart();
        BookmarkEnd endBm = currentBookmark.getBookmarkEnd();

        // The selection spans from the start marker to the end marker; its item range is narrowed
        // by one at each end so the markers themselves are left out of the returned part.
        TextBodySelection textBodySelection = new TextBodySelection(startBm, endBm);
        textBodySelection.setParagraphItemStartIndex(textBodySelection.getParagraphItemStartIndex() + 1);
        textBodySelection.setParagraphItemEndIndex(textBodySelection.getParagraphItemEndIndex() - 1);
        TextBodyPart tbPart = new TextBodyPart(textBodySelection);
        return tbPart;
    }

    /**
     * Returns the current bookmark.
     */
    public Bookmark getCurrentBookmark()
    {
        return currentBookmark;
    }

    /**
     * Returns the document associated with BookmarksNavigator.
     */
    public IDocument getDocument()
    {
        return document;
    }

    /**
     * Inserts Paragraph
     */
    public void insertParagraph(IParagraph paragraphToInsert)
    {
        insertBodyRegionAtBookmark(TypeCaster.cast(paragraphToInsert, BodyRegion.class));
    }

    /**
     * Inserts Paragraph item.
     */
    public IParagraphBase insertParagraphItem(ParagraphItemType paragraphItemType)
    {
        // Inserts at the cursor in currentParagraph, which shifts the items there to the right.
        // The cursor is not advanced, so a second insert lands before the first. A prior
        // moveToBookmark must have set currentParagraph.
        ParagraphBase newItem = (ParagraphBase) document.createParagraphItem(paragraphItemType);
        currentParagraph.getItems().insert(itemIndex, newItem);
        return newItem;
    }

    /**
     * Inserts table.
     */
    public void insertTable(ITable tableToInsert)
    {
        insertBodyRegionAtBookmark(TypeCaster.cast(tableToInsert, BodyRegion.class));
    }

    /**
     * Inserts text at current position or at specified position.
     */
    public ITextRange insertText(String text)
    {
        // Uses the appending mode: text joins the text range right after the start marker when
        // there is one.
        return insertText(text, true);
    }

    /**
     * Inserts TextBodyPart into a document at the beginning.
     */
    public void insertTextBodyPart(TextBodyPart textBodyPart)
    {
        // Pastes right after the start marker; a bookmark without a start marker leaves the
        // document unchanged.
        if (getCurrentBookmark().getBookmarkStart() == null)
            return;

        textBodyPart.pasteAfter(currentBookmark.getBookmarkStart());
    }

    /**
     * Move to bookmark with specified name.
     */
    public void moveToBookmark(String bookmarkName)
    {
        // Places the cursor on the end marker (or on the start marker if there is no end) before
        // it, not after it.
        moveToBookmark(bookmarkName, false, false);
    }

    /**
     * Replace the content of this bookmark with TextBodyPart.
     */
    public void replaceBookmarkContent(TextBodyPart textBodyPart)
    {
        replaceBookmarkContent(textBodyPart, false);
    }

    /**
     * Sets the document associated with BookmarksNavigator
     */
    public void setDocument(IDocument value)
    {
        document = (Document) value;
    }

    /**
     * Deletes the content of the current bookmark.
     */
    public void clearBookmarkContent(boolean removeFirst, boolean isEverTrim)
    {
        // No-op when no bookmark is selected; the markers are wrapped in arrays so the helpers can
        // replace them with moved ones.
        if (getCurrentBookmark() == null)
            return;
        BookmarkStart startBm = getCurrentBookmark().getBookmarkStart();
        BookmarkEnd endBm = getCurrentBookmark().getBookmarkEnd();

        BookmarkStart[] stBm = new BookmarkStart[] { startBm };
        BookmarkEnd[] edBm = new BookmarkEnd[] { endBm };

        // Without an end marker no content is deleted, but the cursor is still re-established
        // below.
        if (endBm != null) {
            Paragraph stPara = startBm.getOwnerParagraph();
            Paragraph edPara = endBm.getOwnerParagraph();
            Paragraph[] STPara = new Paragraph[] { stPara };
            Paragraph[] EDPara = new Paragraph[] { edPara };

            // Markers in the same container need no relocation; otherwise only layouts where a
            // marker sits at the outer edge of a table are handled, and all others throw
            // NotSupportedException.
            if (stPara.getOwner() != edPara.getOwner()) {
                if (stPara.getOwner() instanceof TableCell
                        && edPara.getOwner() instanceof TableCell) {
                    Table stTable = TypeCaster.cast(stPara.getOwner(), TableCell.class).getOwnerRow().getOwnerTable();
                    Table edTable = TypeCaster.cast(edPara.getOwner(), TableCell.class).getOwnerRow().getOwnerTable();

                    TableCell stCell = stTable.getFirstRow().getFirstCell();
                    TableCell edCell = edTable.getLastRow().getLastCell();

                    // Both markers are in one table: the start must be the very first item of the
                    // table's first cell and the end the very last item of its last cell, so the
                    // whole table is enclosed.
                    if (stTable == edTable && stCell == stPara.getOwner() && stCell.getParagraphs().indexOf(stPara) == 0 &&
                            TypeCaster.cast(stCell.getFirstParagraph(), Paragraph.class).getFirstChild() == startBm &&
                            edCell == edPara.getOwner() && edCell.getParagraphs().indexOf(edPara) == edCell.getParagraphs().getCount() - 1 &&
                            TypeCaster.cast(edCell.getLastParagraph(), Paragraph.class).getLastChild() == endBm

                    ) {
                        moveStartBookmarkIntoPreviousParagraph(stTable, STPara, stBm);
                        moveEndBookmarkIntoNextParagraph(edTable, EDPara, edBm);

                        deleteBetweenParagraphs(removeFirst, STPara, EDPara, stBm, edBm);
                    } else {
                        // Two tables sharing one owner: the same edge conditions as above, but the
                        // start and end are in different tables.
                        if (stTable.getOwner() == edTable.getOwner() && stCell == stPara.getOwner() && stCell.getParagraphs().indexOf(stPara) == 0 &&
                                TypeCaster.cast(stCell.getFirstParagraph(), Paragraph.class).getFirstChild() == startBm &&
                                edCell == edPara.getOwner() && edCell.getParagraphs().indexOf(edPara) == edCell.getParagraphs().getCount() - 1 &&
                                TypeCaster.cast(edCell.getLastParagraph(), Paragraph.class).getLastChild() == endBm

                        ) {
                            moveStartBookmarkIntoPreviousParagraph(stTable, STPara, stBm);
                            moveEndBookmarkIntoNextParagraph(edTable, EDPara, edBm);
                            deleteBetweenParagraphs(removeFirst, STPara, EDPara, stBm, edBm);
                        } else {
                            // Here the end table is a direct child of the start paragraph's cell;
                            // only the end marker is moved out of that table.
                            if (stPara.getOwner() == edTable.getOwner() &&
                                    edCell == edPara.getOwner() && edCell.getParagraphs().indexOf(edPara) == edCell.getParagraphs().getCount() - 1 &&
                                    TypeCaster.cast(edCell.getLastParagraph(), Paragraph.class).getLastChild() == endBm

                            ) {
                                moveEndBookmarkIntoNextParagraph(edTable, EDPara, edBm);
                                deleteBetweenParagraphs(removeFirst, STPara, EDPara, stBm, edBm);
                            } else {
                                throw new NotSupportedException(DELETE_CONTENT_UNSUPPORTED_MSG);
                            }
                        }
                    }
                } else if (stPara.getOwner() instanceof TableCell && !(edPara.getOwner() instanceof TableCell)) {
                    Table stTable = TypeCaster.cast(stPara.getOwner(), TableCell.class).getOwnerRow().getOwnerTable();

                    TableCell stCell = stTable.getFirstRow().getFirstCell();

                    // Start in a table and end outside it: the start's table must share the end
                    // paragraph's owner, and the start marker must open the first cell.
                    if (stTable.getOwner() == edPara.getOwner() &&
                            stCell == stPara.getOwner() && stCell.getParagraphs().indexOf(stPara) == 0 &&
                            TypeCaster.cast(stCell.getFirstParagraph(), Paragraph.class).getFirstChild() == startBm
                    ) {
                        moveStartBookmarkIntoPreviousParagraph(stTable, STPara, stBm);
                        deleteBetweenParagraphs(removeFirst, STPara, EDPara, stBm, edBm);
                    } else {
                        throw new NotSupportedException(DELETE_CONTENT_UNSUPPORTED_MSG);
                    }
                } else if (!(stPara.getOwner() instanceof TableCell) && edPara.getOwner() instanceof TableCell) {
                    Table edTable = TypeCaster.cast(edPara.getOwner(), TableCell.class).getOwnerRow().getOwnerTable();

                    TableCell edCell = edTable.getLastRow().getLastCell();

                    // End in a table and start outside it: the end's table must share the start
                    // paragraph's owner, and the end marker must close the last cell.
                    if (edTable.getOwner() == stPara.getOwner() &&
                            edCell == edPara.getOwner() && edCell.getParagraphs().indexOf(edPara) == edCell.getParagraphs().getCount() - 1 &&
                            TypeCaster.cast(edCell.getLastParagraph(), Paragraph.class).getLastChild() == endBm

                    ) {
                        moveEndBookmarkIntoNextParagraph(edTable, EDPara, edBm);
                        deleteBetweenParagraphs(removeFirst, STPara, EDPara, stBm, edBm);
                    } else {
                        throw new NotSupportedException(DELETE_CONTENT_UNSUPPORTED_MSG);
                    }
                } else {
                    throw new NotSupportedException(DELETE_CONTENT_UNSUPPORTED_MSG);
                }
            } else {
                deleteBetweenParagraphs(removeFirst, STPara, EDPara, stBm, edBm);
            }
        }

        // If the bookmark is still registered, the cursor is recomputed with the saved flags,
        // since deletion changed the item indexes.
        if (document.getBookmarks().getBookmarkList().contains(this.getCurrentBookmark())) {
            moveToBookmark(this.getCurrentBookmark().getName(), atStart, afterBookmark);
        }
    }

    /**
     * Inserts text at specified position.
     */
    public ITextRange insertText(String text, boolean clearAll)
    {
        // Returns null when no bookmark is selected.
        if (getCurrentBookmark() == null)
            return null;

        ITextRange range = TypeCaster.cast(currentBookmark.getBookmarkStart().getNextSibling(), ITextRange.class);

        // clearAll false always creates a new text range at the cursor and sets its text.
        if (!clearAll)
        {
            ITextRange trNew = TypeCaster.cast(insertParagraphItem(ParagraphItemType.Text_Range), ITextRange.class);
            trNew.setText(text);
            return trNew;
        }
        else
        {
            // Appending mode: text joins the existing range after the start marker. Example:
            // "Hello" plus " world" becomes "Hello world", returned as the same range.
            if (range != null)
            {
                range.setText(range.getText() + text);
                return range;
            }
            else
            {
                // bookmark at line end or only bookmark in the line
                ITextRange trF = TypeCaster.cast(currentBookmark.getBookmarkStart().getPreviousSibling(), ITextRange.class);
                ITextRange trL = TypeCaster.cast(currentBookmark.getBookmarkEnd().getNextSibling(), ITextRange.class);

                //create new instance 
                ITextRange newTr = TypeCaster.cast(insertParagraphItem(ParagraphItemType.Text_Range), ITextRange.class);

                // The new range copies the format of the text range before the start marker;
                // otherwise the one after the end marker; otherwise the paragraph's break
                // formatting.
                if (trF != null)
                {
                    CharacterFormat format = trF.getCharacterFormat();
                    newTr.getCharacterFormat().applyFrom(format);
                }
                else
                {
                    if (trL != null)
                    {
                        CharacterFormat format = trL.getCharacterFormat();
                        newTr.getCharacterFormat().applyFrom(format);
                    }
                    else
                    {
                        applyBreakFormatting(newTr);
                    }
                }

                newTr.setText(text);
                return newTr;
            }
        }
    }

    /**
     * Move to bookmark with specified name.
     */
    public void moveToBookmark(String bookmarkName, boolean flagAtStart, boolean flagAfter)
    {
        // The flags are stored before the lookup, even if the bookmark is not found; a null name
        // throws NullPointerException.
        atStart = flagAtStart;
        afterBookmark = flagAfter;
        // Hyphens become underscores before the lookup, so "my-mark" looks up "my_mark".
        bookmarkName = bookmarkName.replace('-', '_');
        if (document == null)
        {
            throw new IllegalStateException(NO_DOCUMENT_MSG);
        }

        // When no bookmark matches, currentBookmark becomes null while currentParagraph and
        // itemIndex keep their previous values.
        currentBookmark = document.getBookmarks().findByName(bookmarkName);

        if (currentBookmark != null)
        {
            IParagraphBase item = null;
            // The start marker is used when asked for, or when the bookmark has no end marker.
            if (flagAtStart || currentBookmark.getBookmarkEnd() == null)
            {
                item = (IParagraphBase) currentBookmark.getBookmarkStart();
            }
            else
            {
                item = (IParagraphBase) currentBookmark.getBookmarkEnd();
            }

            currentParagraph = item.getOwnerParagraph();
            if (flagAfter)
            {
                // flagAfter puts the cursor one past the marker. Example: end marker at index 4
                // gives itemIndex 5, so inserted items follow the marker.
                itemIndex = currentParagraph.getItems().indexOf((ParagraphBase) item) + 1;
            }
            else
            {
                itemIndex = currentParagraph.getItems().indexOf((ParagraphBase) item);
            }
        }
    }

    /**
     * Replace the content of this bookmark with TextBodyPart.
     */
    public void replaceBookmarkContent(TextBodyPart textBodyPart, boolean keepSize)
    {
        // keepSize is passed on as copyParagraphFormat, with the first input field left as it is.
        replaceBookmarkContent(textBodyPart, keepSize, false);
    }

    /**
     * Replace the content of this bookmark with TextBodyPart.
     * @param textBodyPart the content to insert
     * @param copyParagraphFormat set on the TextBodyPart while it is pasted
     * @param removeFirstInputField whether the first input field of the bookmark is cleared
     */
    public void replaceBookmarkContent(TextBodyPart textBodyPart, boolean copyParagraphFormat, boolean removeFirstInputField)
    {
        // The flag is set on the part only for this paste and reset to false afterwards.
        textBodyPart.copyParagraphFormat = copyParagraphFormat;

        // Clears first so that the start marker directly precedes the spot where the content goes.
        clearBookmarkContent(removeFirstInputField, false);
        // The start marker's owning paragraph gives index, its position in the text body; start +
        // 1 is the item position right after the marker.
        BodyRegion body = TypeCaster.cast(currentBookmark.getBookmarkStart().getOwner(), BodyRegion.class);
        int index = body.getIndexInParent();
        int start = currentBookmark.getBookmarkStart().getIndexInParent();

        // Picks the format from the text ranges next to the markers as they are after clearing.
        CharacterFormat format = getBookmarkCharacterFormat(currentBookmark.getBookmarkStart());

        textBodyPart.pasteAtWithFormat(body.ownerTextBody(), index, start + 1, format, removeFirstInputField);
        textBodyPart.copyParagraphFormat = false;
    }

    /**
     * Replace the content of this bookmark with (string text).
     */
    public void replaceBookmarkContent(String text, boolean removeFirstInputField)
    {
        // After clearing, removeFirstInputField also chooses the insertText mode: true appends to
        // the range after the start marker (for example a blanked input field), and false inserts
        // a new range at the cursor.
        clearBookmarkContent(removeFirstInputField, false);
        insertText(text, removeFirstInputField);
    }
}
