/*
 * A paragraph item that holds a comment: its text lives in an owned Body, its formatting in a
 * CommentFormat, and the content it annotates is tracked in a lazily created item list. Commented
 * content is marked in the owner paragraph by a start and end CommentMark pair that share the
 * comment id and sit just before the comment item. addItem and the multi-line replace build that
 * layout, while clear and removeRange tear it down again. buildRange reads the marks stored
 * through setCommentMarkStart/End, so getRange returns content only after both have been set.
 * Replies are kept in a separate collection and linked back through byRepliedComment; attaching
 * registers the comment with the document's comment collection, and detaching removes it.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.OwnerHolder;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.collections.CommentsCollection;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.documents.CommentMark;
import com.spire.doc.documents.CommentMarkType;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.TextBodyPart;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.formatting.CommentFormat;
import com.spire.doc.interfaces.ICompositeObject;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IParagraphBase;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.CommentRange;
import com.spire.doc.packages.CommentIdRegistry;
import com.spire.doc.packages.Visitor;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public class Comment extends ParagraphBase implements ICompositeObject {
    public CommentFormat format;
    public Body body;
    /**
     * End mark of the annotated span; it is set from outside and read only by buildRange and
     * hasCommentMarks.
     */
    private CommentMark commentMarkEnd;
    private CommentsCollection replyComments;
    private boolean markDone;
    /**
     * True when the commented content is held only in items2 (or textBodyPart) rather than laid
     * out between marks in the paragraph; clear uses it to decide whether document items must be
     * deleted.
     */
    private boolean plainText;
    /**
     * Items the comment annotates, created lazily by getItems; copy resets it to null so a clone
     * starts without them.
     */
    private ParagraphItemCollection items2;
    /**
     * Supplied by replace(TextBodyPart); its items are flattened into items2 by collectItems.
     */
    private TextBodyPart textBodyPart;
    private CommentMark commentMarkStart;
    /**
     * Comment this one replies to; relinkReplies sets it on each reply it keeps.
     */
    private Comment byRepliedComment;

    /**
     * The character format is parented to this comment and the body is owned by it, so both follow
     * the comment through the document tree.
     */
    public Comment(IDocument doc) {
        super((Document) doc);
        characterFormat = new CharacterFormat(getDocument());
        characterFormat.setParent(this);
        format = new CommentFormat();
        body = new Body(getDocument(), this);

    }

    // Searches backwards from the given index for the start mark of the comment with this id.
    private CommentMark findCommentStart(int i, int commentId, ParagraphItemCollection items) {
        // Position 0 is never examined: the loop stops once i reaches 0, and null is returned when
        // no matching start mark lies in positions 1..i.
        while (i > 0) {
            IParagraphBase textRange = items.get(i);
            if (textRange instanceof CommentMark) {
                CommentMark commentMark = (CommentMark) textRange;
                if (commentMark.getType() == CommentMarkType.Comment_Start
                        && commentMark.getCommentId() == commentId) {
                    return commentMark;
                }
            }
            i--;
        }
        return null;
    }

    /**
     * Removes the start item, or a larger container around it, after removeRange has stripped the
     * content between start and end. A paragraph not at index 0 in its owner loses only the start
     * item. A paragraph outside a table loses only start if it holds other items, and is removed
     * whole otherwise. A table whose first cell holds the start paragraph is removed whole when
     * end lies outside that table.
     */
    private void trimBoundary(ParagraphBase start, ParagraphBase end) {
        Paragraph startParagraph = start.getOwnerParagraph();
        if (startParagraph.getItemIndex() > 0) {
            start.removeFromParent();
            return;
        }
        Table sourceTable = null;
        if (startParagraph.getOwner() instanceof TableCell) {
            sourceTable = TypeCaster.cast(startParagraph.getOwner(), TableCell.class).getOwnerRow().findTable();
        }

        if (sourceTable == null) {
            if (startParagraph.getItems().getCount() > 1) {
                start.removeFromParent();
            } else {
                startParagraph.removeFromParent();
            }
            return;
        }

        Table endTable = null;
        Paragraph endParagraph = end.getOwnerParagraph();
        if (endParagraph.getOwner() instanceof TableCell) {
            endTable = TypeCaster.cast(endParagraph.getOwner(), TableCell.class).getOwnerRow().findTable();
        }

        if (sourceTable != endTable
                && startParagraph.getOwner() == sourceTable.getFirstRow().getCells().get(0)) {
            sourceTable.removeFromParent();
            return;
        }

        start.removeFromParent();
    }

    /**
     * Anything that is not a Paragraph is treated as a Table.
     */
    private boolean hasNoComments(BodyRegion region) {
        if (region instanceof Paragraph) {
            return containsNoComment(TypeCaster.cast(region, Paragraph.class));
        }

        return hasNoCommentsInTable(TypeCaster.cast(region, Table.class));
    }

    /**
     * Builds a new CommentRange from the stored marks; if either mark is null, or the start
     * paragraph has index -1, the range comes back empty.
     */
    private CommentRange buildRange() {
        CommentRange range = new CommentRange(document, this);
        if (commentMarkEnd != null && commentMarkStart != null) {
            int startIndex = commentMarkStart.getItemIndex();
            int startParaIndex = commentMarkStart.getOwnerParagraph().getItemIndex();
            int endIndex = commentMarkEnd.getItemIndex();
            int endParaIndex = commentMarkEnd.getOwnerParagraph().getItemIndex();
            if (startParaIndex > -1) {
                // Same paragraph: items strictly between the marks are taken from the comment's
                // own owner paragraph, so start at 1 and end at 4 yields items 2 and 3.
                if (startParaIndex == endParaIndex) {
                    for (int pos = startIndex + 1; pos < endIndex; pos++) {
                        range.getInnerList().add(getOwnerParagraph().getChildObjects().get(pos));
                    }
                } else {
                    // Different paragraphs: walks body children from the start paragraph to the
                    // end paragraph. The first contributes the items after its start mark and a
                    // middle child is added whole. The last contributes the items before its end
                    // mark, unless that mark is its final item, in which case the whole child is
                    // added. Start at item 2 of child 3 and end at item 1 of a four-item child 5
                    // gives items 3 onward of child 3, child 4, and item 0 of child 5.
                    Body body = getOwnerParagraph().getNearestBody();
                    for (int idx = startParaIndex; idx <= endParaIndex; idx++) {
                        if (idx == startParaIndex) {
                            int pos = startIndex + 1;
                            int total = body.getChildObjects().get(idx).getChildObjects().getCount();
                            while (pos < total) {
                                DocumentObject docObj = body.getChildObjects().get(idx).getChildObjects().get(pos);
                                range.getRegions().addItem(docObj);
                                pos++;
                            }
                        } else if (idx == endParaIndex && endIndex < body.getChildObjects().get(idx).getChildObjects().getCount() - 1) {
                            int pos = 0;
                            while (pos < endIndex) {
                                DocumentObject docObj = body.getChildObjects().get(idx).getChildObjects().get(pos);
                                range.getRegions().addItem(docObj);
                                pos++;
                            }
                        } else {
                            DocumentObject docObj = body.getChildObjects().get(idx);
                            range.getRegions().addItem(docObj);
                        }
                    }
                }
            }
        }
        return range;
    }

    /**
     * Deletes the body regions lying strictly between the start and end paragraphs. It stops early
     * at the table holding this comment's paragraph or the table holding the end paragraph, so
     * those tables survive for trimBoundary to handle.
     */
    private void removeBetween(ParagraphBase start, ParagraphBase end) {
        if (start.getOwnerParagraph().getNextSibling() == end.getOwnerParagraph() ||
                start.getOwnerParagraph().getNextSibling() == null) {
            return;
        }

        DocumentObject startPara = start.getOwnerParagraph();
        DocumentObject endPara = end.getOwnerParagraph();
        Table sourceParentTable = null, endParentTable = null;
        if (getOwnerParagraph().getOwner() instanceof TableCell) {
            sourceParentTable = TypeCaster.cast(getOwnerParagraph().getOwner(), TableCell.class).getOwnerRow().findTable();
        }
        if (endPara.getOwner() instanceof TableCell) {
            endParentTable = TypeCaster.cast(endPara.getOwner(), TableCell.class).getOwnerRow().findTable();
        }
        // Each pass removes the current next sibling, so the next check sees the following region;
        // the loop ends at the end paragraph or when no sibling is left.
        while (startPara.getNextSibling() != end.getOwnerParagraph() &&
                startPara.getNextSibling() != null) {
            if (startPara.getNextSibling() == sourceParentTable) {
                break;
            }
            if (startPara.getNextSibling() == endParentTable) {
                break;
            }
            BodyRegion obj = TypeCaster.cast(startPara.getNextSibling(), BodyRegion.class);
            obj.removeFromParent();
        }
    }

    /**
     * Flattens the text body part into items2: paragraph items are appended directly and tables
     * are walked cell by cell; body items that are not paragraphs are assumed to be tables.
     */
    private void collectItems() {
        Iterator region = textBodyPart.getBodyItems().iterator();
        while (region.hasNext()) {
            BodyRegion obj = (BodyRegion) region.next();
            if (obj instanceof Paragraph) {
                addParagraphItems(TypeCaster.cast(obj, Paragraph.class));
            } else {
                addTableItems(TypeCaster.cast(obj, Table.class));
            }
        }
    }

    /**
     * Turns CRLF and lone LF into CR, so a\r\nb\nc becomes a\rb\rc and a single CR check finds
     * every line break.
     */
    private String normalizeLineBreaks(String value) {
        // CRLF is replaced first so it does not turn into two CRs when LF is replaced next.
        String same = value.replace("\r\n", "\r");
        same = same.replace('\n', '\r');
        return same;
    }

    /**
     * Recurses into nested tables and returns false as soon as any paragraph holds a Comment item;
     * a table with no rows or cells yields true.
     */
    private boolean hasNoCommentsInTable(Table table) {
        boolean no = true;
        Iterator row = table.getRows().iterator();
        while (row.hasNext()) {
            TableRow row1 = (TableRow) row.next();
            Iterator cell = row1.getCells().iterator();
            while (cell.hasNext()) {
                TableCell cell1 = (TableCell) cell.next();
                Iterator object = cell1.getChildObjects().iterator();
                while (object.hasNext()) {
                    Object obj = object.next();
                    no = obj instanceof Paragraph ? containsNoComment(TypeCaster.cast(obj, Paragraph.class))
                                    : hasNoCommentsInTable(TypeCaster.cast(obj, Table.class));
                    if (!no) {
                        return false;
                    }
                }
            }
        }
        return no;
    }

    private void addParagraphItems(Paragraph paragraph) {
        Iterator item = paragraph.getItems().iterator();
        while (item.hasNext()) {
            IParagraphBase paragraphBase = (IParagraphBase) item.next();
            getItems().add(paragraphBase);
        }
    }

    /**
     * An empty paragraph counts as having no comment.
     */
    private boolean containsNoComment(Paragraph para) {
        Iterator item = para.getItems().iterator();
        while (item.hasNext()) {
            IParagraphBase base = (IParagraphBase) item.next();
            if (base instanceof Comment) {
                return false;
            }
        }
        return true;
    }

    /**
     * Places the item in the paragraph, points its parent at that paragraph, and records it in
     * items2, so the item is both in the document and in the comment's list.
     */
    private void insertItem(Paragraph paragraph, int i, IParagraphBase textRange) {
        paragraph.getItems().insert(i, textRange);
        TypeCaster.cast(textRange, ParagraphBase.class).setParent(paragraph);
        getItems().add(textRange);
    }

    private void addTableItems(Table table) {
        Iterator row = table.getRows().iterator();
        while (row.hasNext()) {
            TableRow row1 = (TableRow) row.next();
            Iterator cell = row1.getCells().iterator();
            while (cell.hasNext()) {
                TableCell cell1 = (TableCell) cell.next();
                Iterator object = cell1.getChildObjects().iterator();
                while (object.hasNext()) {
                    Object obj = object.next();
                    if (obj instanceof Paragraph) {
                        addParagraphItems(TypeCaster.cast(obj, Paragraph.class));
                    } else {
                        addTableItems(TypeCaster.cast(obj, Table.class));
                    }
                }
            }
        }
    }

    /**
     * Moves an item into the span between this comment's marks, first creating the marks and the
     * id if the comment has none. It does nothing when the comment has no owner paragraph, when
     * the item is already recorded, or when the item just before the comment is not a CommentMark.
     */
    public void addItem(IParagraphBase textRange) {
        if (getOwnerParagraph() == null) return;
        DocumentObjectCollection itemList = this.items2;
        if (itemList != null && itemList.contains(textRange)) return;

        Paragraph paragraph = getOwnerParagraph();
        int pos = getItemIndex();
        // A new mark pair is inserted at the comment's index, end first so that start lands before
        // it: [A, C] becomes [A, Start, End, C].
        if (format.getCommentId() == -1) {
            int id = CommentIdRegistry.instance().nextCommentId();
            format.setCommentId(id);

            CommentMark startmark = new CommentMark(document, id);
            startmark.setType(CommentMarkType.Comment_Start);
            CommentMark endmark = new CommentMark(document, id);
            endmark.setType(CommentMarkType.Comment_End);

            paragraph.getItems().insert(pos, endmark);
            paragraph.getItems().insert(pos, startmark);
        }
        // The index is read again because the inserted marks shifted the comment by two.
        pos = getItemIndex();
        if (paragraph.getItems().get(pos - 1) instanceof CommentMark) {
            int commentId = format.getCommentId();
            // A detached item goes straight in front of the mark that precedes the comment, that
            // is, inside the span.
            if (textRange.getOwnerParagraph() == null) {
                insertItem(paragraph, pos - 1, textRange);
                return;
            }

            // An item directly after the comment is pulled out and reinserted before the preceding
            // mark; removing it does not shift the comment, because it lies after it.
            if (paragraph.getItems().getCount() > pos + 1 &&
                    textRange == paragraph.getItems().get(pos + 1)) {
                paragraph.getItems().removeAt(pos + 1);
                insertItem(paragraph, pos - 1, textRange);
                return;
            }

            // An item directly before the start mark is moved to follow it. For [A, Start, End, C]
            // the search from index 3 finds Start at 1; A at 0 is removed, giving [Start, End, C],
            // and inserting at 1 yields [Start, A, End, C].
            DocumentObject startMark = findCommentStart(pos, commentId,
                    paragraph.getItems());
            if (startMark != null &&
                    textRange == paragraph.getItems().get(startMark.getItemIndex() - 1)) {
                int startpos = startMark.getItemIndex();
                paragraph.getItems().removeAt(startpos - 1);
                insertItem(paragraph, startpos, textRange);
                return;
            }
            
            // Any other item already in a paragraph stays where it is, and a deep clone is put
            // into the span instead.
            textRange = (ParagraphBase)TypeCaster.cast(textRange.deepClone(),ParagraphBase.class);
            insertItem(paragraph, pos - 1, textRange);
        }

    }

    /**
     * Plain-text content is only forgotten; otherwise the items from first to last are deleted
     * from the document together with their marks, and the bookmark positions go back to 0 and 1.
     */
    public void clear() {
        if (items2 == null || items2.getCount() == 0) {
            return;
        }

        if (plainText) {
            items2.clear();
            textBodyPart = null;
        } else {
            ParagraphBase first = TypeCaster.cast(items2.getFirstItem(), ParagraphBase.class);
            ParagraphBase last = TypeCaster.cast(items2.getLastItem(), ParagraphBase.class);
            removeRange(first, last);
            format.setBookmarkStartPos(0);
            format.setBookmarkEndPos(1);
            items2.clear();
            plainText = false;
        }
    }

    /**
     * After this, getFormat and getBody return null and the item and reply lists are dropped.
     */
    @Override
    public void close() {
        super.close();

        if (body != null) {
            body.close();
            body = null;
        }

        format = null;
        textBodyPart = null;
        items2 = null;
        replyComments = null;
    }

    public Body getBody() {
        return body;
    }

    public Comment getByRepliedComment() {
        return byRepliedComment;
    }

    /**
     * Child objects are the body's, so tree walks see the comment text, not the annotated items.
     */
    @Override
    public DocumentObjectCollection getChildObjects() {
        return body.getChildObjects();
    }

    public CommentMark getCommentMarkEnd() {
        return commentMarkEnd;
    }

    public CommentMark getCommentMarkStart() {
        return commentMarkStart;
    }

    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Comment;
    }

    public CommentFormat getFormat() {
        return format;
    }

    public ParagraphItemCollection getItems() {
        if (items2 == null) {
            items2 = new ParagraphItemCollection(document);
        }
        return items2;
    }

    public boolean getMarkDone() {
        return markDone;
    }

    public CommentsCollection getReplyCommentItems() {
        if (replyComments == null) {
            replyComments = new CommentsCollection(document, this);
        }
        return replyComments;
    }

    public void markCommentDone(boolean value) {
        this.markDone = value;
    }

    /**
     * Replaces the commented content with one text range holding value unchanged; the normalized
     * copy is used only to detect line breaks. Text with a break is laid into the paragraph as
     * [Start, text, End, comment]; text without one is kept only in items2 as plain text.
     */
    public void replace(String value) {
        String same = normalizeLineBreaks(value);

        TextRange textRange = new TextRange(document);
        textRange.setText(value);

        // The id is allocated before branching, so both branches leave the comment with an id for
        // its marks.
        if (getFormat().getCommentId() == -1) {
            getFormat().allocateCommentId();
        }

        if (same.indexOf("\r") != -1) {
            clear();
            plainText = false;

            int id = getFormat().getCommentId();
            // Read after clear, since clear may delete items in front of the comment and change
            // its index.
            int pos = getItemIndex();

            CommentMark startMark = new CommentMark(getDocument(), id, CommentMarkType.Comment_Start);
            CommentMark endMark = new CommentMark(getDocument(), id, CommentMarkType.Comment_End);

            // Inserting end, text, then start at the same index yields start, text, end in front
            // of the comment.
            getOwnerParagraph().getItems().insert(pos, endMark);
            getOwnerParagraph().getItems().insert(pos, textRange);
            getOwnerParagraph().getItems().insert(pos, startMark);
            getItems().add(textRange);
        } else {
            clear();
            plainText = true;
            getItems().add(textRange);
        }
    }

    /**
     * Puts the reply right after the last existing reply, or right after this comment when there
     * are none, unless the paragraph already contains it; it is always added to the reply
     * collection. When that anchor sits at index 0, the reply is registered but not inserted.
     */
    public void replyToComment(Comment comment2) {
        int pos = 0;
        if (getOwnerParagraph() != null) {
            if (!getOwnerParagraph().getItems().contains(comment2)) {
                if (getReplyCommentItems().getCount() > 0) {
                    pos = getReplyCommentItems().get(getReplyCommentItems().getCount() - 1).getItemIndex();
                } else {
                    pos = getItemIndex();
                }

                if (pos >= 1) {
                    getOwnerParagraph().getItems().insert(pos + 1, comment2);
                }
            }
        }
        getReplyCommentItems().addComment(comment2);
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);
        writer.writeValue("type", ParagraphItemType.Comment.getName());
    }

    /**
     * Visits the comment, then its body, and passes the end-visit result to isAccepted.
     */
    @Override
    public boolean acceptVisitor(Visitor visitor) {
        visitor.visitStart(this);
        getBody().acceptVisitor(visitor);
        boolean continueFlag = visitor.visitEnd(this);
        return isAccepted(continueFlag);
    }

    public void setCommentMarkEnd(CommentMark commentMark) {
        this.commentMarkEnd = commentMark;
    }

    public void setCommentMarkStart(CommentMark commentMark) {
        this.commentMarkStart = commentMark;
    }

    public boolean isPlainText() {
        return plainText;
    }

    public TextBodyPart getTextBodyPart() {
        return textBodyPart;
    }

    /**
     * Besides joining the paragraph, the comment is registered with the document's comment
     * collection.
     */
    @Override
    public void attachToParagraph(Paragraph paragraph, int insertIndex) {
        super.attachToParagraph(paragraph, insertIndex);

        getDocument().getComments().addComment(this);
    }

    /**
     * Exposes the body and the format under the keys body and comment-format.
     */
    @Override
    public void refreshFields() {
        getAttributes().putAttribute("body", body);
        getAttributes().putAttribute("comment-format", format);
    }

    @Override
    public void initStyles() {
        styles = new LayoutMetrics();
    }

    /**
     * Deletes the content from start to end together with any CommentMark directly before start
     * and directly after end. Items or regions that contain a Comment stop the sweeps, so other
     * comments are kept. When start and end are the same item, only that item and its adjacent
     * marks go.
     */
    public void removeRange(ParagraphBase start, ParagraphBase end) {
        if (start.getPreviousSibling() != null && start.getPreviousSibling() instanceof CommentMark) {
            start.getOwnerParagraph().getItems().remove(start.getPreviousSibling());
        }

        if (end.getNextSibling() != null && end.getNextSibling() instanceof CommentMark) {
            end.getOwnerParagraph().getItems().remove(end.getNextSibling());
        }

        if (start != end) {
            if (start.getOwnerParagraph() != end.getOwnerParagraph()) {
                // Whole sibling regions after the start paragraph are removed until the end
                // paragraph, the last region, or a region holding a comment is reached.
                while (start.getOwnerParagraph().getRevisionSibling() != end.getOwnerParagraph() &&
                        start.getOwnerParagraph().getRevisionSibling() != null &&
                        hasNoComments(start.getOwnerParagraph().getRevisionSibling())) {
                    start.getOwnerParagraph().getRevisionSibling().removeFromParent();
                }
            }

            // The remaining items after start and before end in their own paragraphs are then
            // removed, stopping at a Comment.
            while (start.getNextSibling() != null &&
                    start.getNextSibling() != end &&
                    !(start.getNextSibling() instanceof Comment)) {
                start.getOwnerParagraph().getItems().remove(start.getNextSibling());
            }

            while (end.getPreviousSibling() != null &&
                    end.getPreviousSibling() != start &&
                    !(end.getPreviousSibling() instanceof Comment)) {
                end.getOwnerParagraph().getItems().remove(end.getPreviousSibling());
            }

            // removeBetween clears regions still left between the paragraphs, and trimBoundary
            // removes start or its container.
            removeBetween(start, end);
            trimBoundary(start, end);
        }

        end.removeFromParent();
    }

    /**
     * The body and the recorded items are carried into document2 along with the comment.
     */
    @Override
    public void importInto(Document document2, OwnerHolder holder) {
        super.importInto(document2, holder);

        if (body != null) {
            body.importInto(document2, holder);
        }

        if (items2 != null) {
            items2.importInto(document2, holder);
        }
    }

    // Replaces each reply with the matching comment in the owner paragraph,
    // following the registry's id map where it has an entry for the reply's id.
    public void relinkReplies() {
        // Rebuilt reply list; a reply whose id has no matching comment in the owner paragraph is
        // dropped.
        List list = new List<>();
        for (Comment reply : (Iterable<Comment>) getReplyCommentItems()) {
            if (CommentIdRegistry.getCommentIdMap().containsKey(reply.getFormat().getCommentId())) {
                // The mapped id takes precedence; the reply's own id is not tried when the map has
                // an entry.
                int targetId = (Integer) CommentIdRegistry.getCommentIdMap().get_Item(reply.getFormat().getCommentId());
                for (DocumentObject obj : (Iterable<DocumentObject>) getOwnerParagraph().getChildObjects()) {
                    if (obj instanceof Comment
                            && TypeCaster.cast(obj, Comment.class).getFormat().getCommentId() == targetId) {
                        list.add(TypeCaster.cast(obj, Comment.class));
                        break;
                    }
                }
                continue;
            }
            for (DocumentObject obj : (Iterable<DocumentObject>) getOwnerParagraph().getChildObjects()) {
                if (obj instanceof Comment && TypeCaster.cast(obj, Comment.class).getFormat().getCommentId()
                        == reply.getFormat().getCommentId()) {
                    list.add(TypeCaster.cast(obj, Comment.class));
                    break;
                }
            }
        }

        // Refilling the collection also sets each kept reply's back-link to this comment.
        getReplyCommentItems().clear();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Comment reply = (Comment) iterator.next();
            getReplyCommentItems().addComment(reply);
            reply.setByRepliedComment(this);
        }
    }

    public boolean hasCommentMarks() {
        return getCommentMarkStart() != null && getCommentMarkEnd() != null;
    }

    /**
     * A fresh range is built on every call; nothing is cached.
     */
    public CommentRange getRange() {
        return buildRange();
    }

    public void setByRepliedComment(Comment byRepliedComment) {
        this.byRepliedComment = byRepliedComment;
    }

    @Override
    public Object copy() {
        // The clone gets its own deep copies of the format and the body, with the body and each
        // top-level region reparented to it; items2 and textBodyPart are reset so the clone starts
        // with no recorded content.
        Comment comment2 = (Comment) super.copy();
        comment2.format = this.getFormat().deepClone(comment2.getDocument());
        comment2.body = (Body) this.getBody().deepClone();
        comment2.body.setParent(comment2);
        Iterator iterator = comment2.getBody().getChildObjects().iterator();

        while (iterator.hasNext()) {
            BodyRegion region = (BodyRegion) iterator.next();
            region.setParent(comment2.body);
        }

        comment2.items2 = null;
        comment2.textBodyPart = null;
        return comment2;
    }

    @Override
    public void onDetach() {
        // Detaching removes this comment from the document's reply bookkeeping.
        getDocument().getComments().removeReply(this);
    }

    /**
     * Clears the old content, then takes over the given text body part as plain-text content and
     * flattens its items into items2.
     */
    public void replace(TextBodyPart textBodyPart) {
        clear();
        plainText = true;
        this.textBodyPart = textBodyPart;
        collectItems();
    }
}
