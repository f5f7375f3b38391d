package com.spire.doc.formatting;

import com.spire.doc.Section;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.fields.Comment;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IParagraphBase;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.CommentIdRegistry;
import com.spire.doc.packages.CommentMessages;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.DateTime;

import java.util.Date;
import java.util.Iterator;

/**
 * Represents the format of comments in a document.
 */
public class CommentFormat extends DocumentSerializable {
    private String author = "";
    private DateTime dateTimeValue = DateTime.MinValue;
    private int id;
    private String initial = "";
    /// <summary>
    /// Holds the bookmark start position associated with this format.
    /// </summary>
    private int bookmarkStartPos = -1;
    private int endPosition;
    /// <summary>
    /// Holds the bookmark end position associated with this format.
    /// </summary>
    private int bookmarkEndPos = -1;

    /**
     * Obtains the comment ID.
     * Managed by {@link com.spire.doc.packages.CommentIdRegistry}.
     */
    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int value) {
        commentId = value;
        id = commentId;
    }

    private int commentId = -1;

    /**
     * Obtains the unique ID for the element.
     */
    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
        commentId = value;
    }

    public CommentFormat() {
        super(null, null);

    }

    /**
     * Obtains the name of the author who initiated the comment.
     */
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        author = value;
    }

    /**
     * Obtains the time at which the comment was added.
     *
     */
    public Date getDateTime() {
        return DateTime.toJava(getDateTimeValue());
    }

    public void setDateTime(Date value) {
        setDateTimeValue( DateTime.fromJava(value));
    }

    /**
     * Obtains the initials of the author who initiated the comment.
     */
    public String getInitial() {
        return initial;
    }

    public void setInitial(String value) {
        if (value.length() > 9) {
                throw new IllegalArgumentException(
                CommentMessages.getMessage(""));
        }
        initial = value;
    }

    /**
     * Makes a deep clone of the format.
     */
    public CommentFormat deepClone(IDocument document) {
        CommentFormat format = new CommentFormat();
        // other
        format.initial = initial;
        format.author = author;
        format.dateTimeValue = dateTimeValue;
        // bookmark
        format.bookmarkEndPos = bookmarkEndPos;
        format.bookmarkStartPos = bookmarkStartPos;
        // commentId
        if (document != getDocument() && !containsCommentId(document, commentId)) {
            format.commentId = commentId;
        } else {
            format.commentId = CommentIdRegistry.remapId(commentId);
        }
        return format;
    }

    /**
     * Gets the length of the comment element.
     *
     */
    public int getLength() {
        return endPosition - bookmarkStartPos;
    }

    /**
     * Gets the bookmark end position associated with this format.
     */
    public int getBookmarkEndPos() {
        return bookmarkEndPos;
    }

    public void setBookmarkEndPos(int value) {
        bookmarkEndPos = value;
    }

    /**
     * Gets the bookmark start position associated with this format.
     */
    public int getBookmarkStartPos() {
        return bookmarkStartPos;
    }

    public void setBookmarkStartPos(int value) {
        bookmarkStartPos = value;
    }

    public void setEndPosition(int value) {
        endPosition = value;
    }
    /**
     * Gets the end position associated with this format.
     */
    public int getEndPosition() {
        return endPosition;
    }

    public DateTime getDateTimeValue() {
        if (DateTime.equals(dateTimeValue, DateTime.MinValue)) {
            return DateTime.getNow();
        }
        return dateTimeValue;
    }

    public void setDateTimeValue(DateTime value) {
        dateTimeValue = value;
    }

    /**
     * Reads comment format attributes.
     */
    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        super.readAttributes(reader);
        if (reader.hasAttribute("User"))
            author = reader.readString("User");
        if (reader.hasAttribute("UserInitials"))
            initial = reader.readString("UserInitials");
        if (reader.hasAttribute("BookmarkStartPos"))
            bookmarkStartPos = reader.readInt("BookmarkStartPos");
        if (reader.hasAttribute("BookmarkEndPos"))
            bookmarkEndPos = reader.readInt("BookmarkEndPos");
        if (reader.hasAttribute(""))
            commentId = reader.readInt("");
    }


    /**
     * Writes comment format attributes.
     */
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);
        if (!"".equals(initial))
            writer.writeValue("UserInitials", initial);
        if (!"".equals(author))
            writer.writeValue("User", author);
        if (bookmarkStartPos != -1)
            writer.writeValue("BookmarkStartPos", bookmarkStartPos);
        if (bookmarkEndPos != -1)
            writer.writeValue("BookmarkEndPos", bookmarkEndPos);
        if (commentId != -1)
            writer.writeValue("", commentId);
    }

    /**
     * Allocates a unique ID for this comment.
     */
    public void allocateCommentId() {
        commentId = CommentIdRegistry.getInstance().nextId();;
    }

    /**
     * Determines whether the specified document contains a comment with the given
     * comment ID.
     *
     * @param document the document to search within.
     * @param commentId the comment ID to search for.
     * @return true if the specified document contains a comment with the given
     *         comment ID or the ID is already registered; otherwise, false.
     */
    private boolean containsCommentId(IDocument document, int commentId) {
        for (Section section : (Iterable<Section>) document.getSections()) {
            for (Paragraph paragraph : (Iterable<Paragraph>) section.getBody().getParagraphs()) {
                for (IParagraphBase items : (Iterable<IParagraphBase>) paragraph.getItems()) {
                    Comment comment = TypeCaster.cast(items, Comment.class);
                    if (comment != null && comment.getFormat().getCommentId() == commentId) {
                        return true;
                    }
                }
            }

        }

        if (CommentIdRegistry.getIdMap().containsKey(commentId)) return true;

        return false;
    }
}
