/*
 * Describes a span of a body made of the regions from itemStartIndex to itemEndIndex. Item indices
 * bound it inside the first and last paragraph, and optional child indices bound it inside content
 * controls at either end. The constructors check the indices through validate, while the plain
 * setters change them unchecked. adjust moves the span after content was pasted and validates
 * again, and decodeString is a standalone string helper.
 */
package com.spire.doc.documents;

import com.spire.doc.Body;
import com.spire.doc.DocumentObject;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.interfaces.IBody;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.RangeMessages;
import com.spire.doc.packages.SelectionMessages;
import com.spire.doc.packages.TypeCaster;

public class TextBodySelection {
    private Body textBody;
    /**
     * The index fields start at -1 until a constructor fills them.
     */
    private int itemStartIndex = -1;
    private int itemEndIndex = -1;
    private int paragraphItemStartIndex = -1;
    private int paragraphItemEndIndex = -1;
    /**
     * The tag flags become true only through the seven-argument constructor, when its tag index is
     * above -1.
     */
    private boolean tagStartSet;
    private boolean tagEndSet;
    private int tagStartIndex;
    private int tagEndIndex;

    public TextBodySelection(ParagraphBase startItem, ParagraphBase endItem) {
        this.tagStartIndex = -1;
        this.tagEndIndex = -1;
        this.tagStartSet = false;
        this.tagEndSet = false;
        Paragraph sPara = startItem.getOwnerParagraph();
        DocumentObject ePara = endItem.getOwnerParagraph();
        // Both items must sit in paragraphs with the same owner. Region indices come from those
        // paragraphs' positions and item indices from the items' positions inside them.
        if (sPara.getOwner() != ePara.getOwner()) {
            throw new IllegalArgumentException(SelectionMessages.decodeString("" ));
        } else {
            this.textBody = sPara.ownerTextBody();
            this.itemStartIndex = sPara.getIndexInOwner();
            this.itemEndIndex = ePara.getIndexInOwner();
            this.paragraphItemStartIndex = startItem.getIndexInOwner();
            this.paragraphItemEndIndex = endItem.getIndexInOwner();
            this.validate();
        }
    }

    private void validate() {
        // Region indices must satisfy 0 ≤ start ≤ end < region count. Item bounds are checked only
        // when a boundary region is a Paragraph, and may equal its item count.
        if (this.itemStartIndex < 0 || this.itemStartIndex >= this.textBody.getRegions().getCount()) {
            throw new IllegalArgumentException(SelectionMessages.decodeString("" ) + this.textBody.getRegions().getCount() + RangeMessages.decodeString("" ));
        } else if (this.itemEndIndex < this.itemStartIndex || this.itemEndIndex >= this.textBody.getRegions().getCount()) {
            throw new IllegalArgumentException(SelectionMessages.decodeString("" ) + this.itemStartIndex + RangeMessages.decodeString("" ) + this.textBody.getRegions().getCount() + SelectionMessages.decodeString("" ));
        } else {
            Paragraph sPara = TypeCaster.safeCast(this.textBody.getRegions().get(this.itemStartIndex), Paragraph.class);
            Paragraph ePara = TypeCaster.safeCast(this.textBody.getRegions().get(this.itemEndIndex), Paragraph.class);
            if (sPara != null && (this.paragraphItemStartIndex < 0 || this.paragraphItemStartIndex > sPara.getItems().getCount())) {
                throw new IllegalArgumentException(RangeMessages.decodeString("" ) + sPara.getItems().getCount() + SelectionMessages.decodeString("" ));
            } else if (ePara != null && (this.paragraphItemEndIndex < 0 || this.paragraphItemEndIndex > ePara.getItems().getCount())) {
                throw new IllegalArgumentException(RangeMessages.decodeString("" ) + ePara.getItems().getCount() + SelectionMessages.decodeString("" ));
            }
        }
    }


    public int getItemEndIndex() {
        return itemEndIndex;
    }

    public int getItemStartIndex() {
        return itemStartIndex;
    }

    public int getParagraphItemEndIndex() {
        return paragraphItemEndIndex;
    }

    public int getParagraphItemStartIndex() {
        return paragraphItemStartIndex;
    }

    public com.spire.doc.Body getTextBody() {
        return this.textBody;
    }

    public void setItemEndIndex(int itemEndIndex) {
        this.itemEndIndex = itemEndIndex;
    }

    public void setItemStartIndex(int itemStartIndex) {
        this.itemStartIndex = itemStartIndex;
    }

    public void setParagraphItemEndIndex(int paragraphItemEndIndex) {
        this.paragraphItemEndIndex = paragraphItemEndIndex;
    }

    public void setParagraphItemStartIndex(int paragraphItemStartIndex) {
        this.paragraphItemStartIndex = paragraphItemStartIndex;
    }

    public int getTagStartIndex() {
        return tagStartIndex;
    }

    public int adjust(int delta, int endParagraphItemIndex, int startParagraphItemIndex) {
        int oldEnd = this.itemEndIndex;
        int oldStart = this.itemStartIndex;
        // The new start is the old end, moved one further when a start tag is set. Example: start
        // 2, end 5 and delta 3 give start 5 and end 8; with the start tag set they give 6 and 9,
        // and 4 is returned.
        int startDiff = oldEnd - oldStart;
        if (this.isTagStartSet()) {
            ++startDiff;
            ++delta;
        }

        this.itemStartIndex = oldStart + startDiff;
        this.itemEndIndex = oldEnd + delta;
        this.paragraphItemStartIndex = startParagraphItemIndex;
        // When the span starts and ends in one region, both item indices are replaced; otherwise
        // only the start index changes.
        if (this.itemStartIndex == this.itemEndIndex) {
            this.paragraphItemStartIndex = startParagraphItemIndex;
            this.paragraphItemEndIndex = endParagraphItemIndex;
        }
        // Throws if the shifted indices no longer fit the body.
        this.validate();
        return startDiff;
    }

    public boolean isTagStartSet() {
        return tagStartSet;
    }

    public void setTagEndIndex(int tagEndIndex) {
        this.tagEndIndex = tagEndIndex;
    }

    public boolean isTagEndSet() {
        return tagEndSet;
    }

    public void setTagStartIndex(int tagStartIndex) {
        this.tagStartIndex = tagStartIndex;
    }

    public int getTagEndIndex() {
        return tagEndIndex;
    }

    public TextBodySelection(IBody textBody, int itemStartIndex, int itemEndIndex, int paragraphItemStartIndex, int paragraphItemEndIndex) {
        this.tagStartIndex = -1;
        this.tagEndIndex = -1;
        this.tagStartSet = false;
        this.tagEndSet = false;
        if (textBody == null) {
            throw new NullPointerException(RangeMessages.decodeString("" ));
        } else {
            this.textBody = (Body) textBody;
            this.itemStartIndex = itemStartIndex;
            this.itemEndIndex = itemEndIndex;
            this.paragraphItemStartIndex = paragraphItemStartIndex;
            this.paragraphItemEndIndex = paragraphItemEndIndex;
            this.validate();
        }
    }

    @ConstructorMarker
    public TextBodySelection(Body textBody, int itemStartIndex, int itemEndIndex, int paragraphItemStartIndex, int paragraphItemEndIndex, int tagStartIndex, int tagEndIndex) {
        this(textBody, itemStartIndex, itemEndIndex, paragraphItemStartIndex, paragraphItemEndIndex);
        this.tagEndIndex = tagEndIndex;
        this.tagStartIndex = tagStartIndex;
        // A tag index of -1 means unset, so its flag stays false.
        if (tagEndIndex > -1) {
            tagEndSet = true;
        }
        if (tagStartIndex > -1) {
            tagStartSet = true;
        }
    }

    // Characters are XOR-ed alternately with two keys, starting from the last character.
    public static String decodeString(Object object) {
        // A non-String argument throws ClassCastException, and null throws at s.length().
        String s = (String) object;
        char[] ca = new char[s.length()];
        // Each pass handles two characters from the end; the break stops an odd-length string
        // after its first character.
        for (int i = s.length() - 1; i >= 0; i--) {
            ca[i] = (char) (s.charAt(i) ^ 111);
            i--;
            if (i < 0) {
                break;
            }
            ca[i] = (char) (s.charAt(i) ^ 114);
        }
        return new String(ca);
    }


}
