/*
 * Holds the six header and footer slots of one section (even, odd and first-page, each a header
 * and a footer) and manages how they are linked to earlier sections. Index lookups go through get,
 * which maps 0 to 5 via HeaderFooterType.fromValue to getByHeaderFooterType and then to the field
 * getters. The link state is computed lazily by getLinkToPrevious, or fixed by applyLinkToPrevious
 * or unlinkFromPrevious. Linking copies the earlier section's slot references, so both sections
 * then share the same HeaderFooter instances. Unlinking replaces the shared or empty slots with
 * new ones owned by this section.
 */
package com.spire.doc;

import com.spire.doc.documents.HeaderFooterType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.fields.DocPicture;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.ShapeObject;
import com.spire.doc.fields.TextBox;
import com.spire.doc.packages.HeadersFootersIterator;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.ErrorMessages;
import com.spire.doc.packages.ExceptionMessages;

import java.util.Iterator;

public class HeadersFooters extends DocumentSerializable implements Iterable {

    /**
     * Meaningful only once linkToPreviousInitialized is true; until then getLinkToPrevious
     * recomputes it.
     */
    private boolean linkToPrevious;

    /**
     * Set by computeLinkToPrevious, applyLinkToPrevious and unlinkFromPrevious, but only when the
     * owner is a Section. Once it is true, getLinkToPrevious returns the stored value without
     * recomputing.
     */
    private boolean linkToPreviousInitialized;

    private HeaderFooter evenHeader = null;

    private HeaderFooter oddFooter = null;

    private HeaderFooter oddHeader = null;

    private HeaderFooter evenFooter = null;

    private HeaderFooter firstPageHeader = null;

    private HeaderFooter firstPageFooter = null;

    private HeadersFootersIterator cachedIterator = null;

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name='owner'> Section </param>
    @ConstructorMarker
    public HeadersFooters(Section owner) {
        // The owner must be non-null, because its document is read here before any slot exists.
        super(owner.getDocument(), owner);
        // Every slot starts as its own empty HeaderFooter bound to this section. The getters
        // therefore return non-null values until close runs or setHeaderFooter stores null.
        this.evenHeader = new HeaderFooter(owner, HeaderFooterType.Header_Even);
        this.oddHeader = new HeaderFooter(owner, HeaderFooterType.Header_Odd);
        this.evenFooter = new HeaderFooter(owner, HeaderFooterType.Footer_Even);
        this.oddFooter = new HeaderFooter(owner, HeaderFooterType.Footer_Odd);
        this.firstPageFooter = new HeaderFooter(owner, HeaderFooterType.Footer_First_Page);
        this.firstPageHeader = new HeaderFooter(owner, HeaderFooterType.Header_First_Page);
    }

    /// <summary>
    /// return true if the headers and footers of this item are linked
    /// to the corresponding headers and footers of the previous one.
    /// </summary>
    private boolean computeLinkToPrevious() {
        Section section = TypeCaster.safeCast(this.getOwnerObject(), Section.class);
        // With no Section owner this returns false without setting the initialized flag, so the
        // next call tries again.
        if (section == null) {
            return false;
        }
        this.linkToPreviousInitialized = true;
        // A negative index matches neither branch, so the current stored value is returned (false
        // by default).
        int index = section.getIndexInParent();
        if (index == 0) {
            linkToPrevious = false;
        } else if (index > 0) {
            // The result stays true only if all six slots have zero regions. For example, if slots
            // 0 to 2 are empty and slot 3 has one region, the value is set to true three times,
            // then false, and the loop breaks.
            for (int i = 0; i < 6; i++) {
                if (get(i).getRegions().getCount() > 0) {
                    linkToPrevious = false;
                    break;
                }
                linkToPrevious = true;
            }
        }
        return this.linkToPrevious;
    }

    /// <summary>
    /// Goes back through sections and returns the closest HeadersFooters object
    /// to the current one that is not linked to its previous one.
    /// </summary>
    
    private HeadersFooters findPreviousHeadersFooters() {
        Section section = null;
        // The owner must be a Section, because the result of the cast is dereferenced directly.
        // The walk starts at the section just before it.
        Section tempSection = TypeCaster.safeCast(TypeCaster.safeCast(this.getOwnerObject(), Section.class).getPreviousSibling(), Section.class);
        section = tempSection;
        // The walk goes backward and returns the first section whose getLinkToPrevious is false;
        // that call may trigger that section's own lazy computation. For sections A(0), B(1,
        // linked) and C(2), C skips B and returns A, whose index 0 makes it unlinked. If the
        // earliest section is reached while still linked, its object is returned anyway.
        while (section != null) {
            HeadersFooters headersFooter = section.getHeadersFooters();
            if (!headersFooter.getLinkToPrevious()) {
                return headersFooter;
            }
            tempSection = TypeCaster.safeCast(section.getPreviousSibling(), Section.class);
            section = tempSection;
            if (tempSection == null) {
                return headersFooter;
            }
        }
        // This is reached only when the owner has no previous Section sibling, and it falls back
        // to the owner's own object.
        if (section == null) {
            return TypeCaster.safeCast(this.getOwnerObject(), Section.class).getHeadersFooters();
        }
        return section.getHeadersFooters();
    }

    /// <summary>
    /// Marks the pictures and textboxes of the footer and returns false
    /// if it contains any other shape.
    /// </summary>
    private boolean containsOnlyPicturesAndTextBoxes(HeaderFooter footer) {
        // Every element of getParagraphs is cast to Paragraph. A footer with no paragraphs returns
        // true.
        Iterator elementsCursor = footer.getParagraphs().iterator();
        while (elementsCursor.hasNext()) {
            ParagraphBase item;
            Iterator cursor = ((Paragraph) elementsCursor.next()).getItems().iterator();
            while (cursor.hasNext()) {
                item = (ParagraphBase) cursor.next();
                // The picture and textbox test comes before the ShapeObject test, so those items
                // are marked shared and skipped. Items visited before the first other shape stay
                // marked even when the method returns false.
                if (item instanceof DocPicture || item instanceof TextBox) {
                    item.shared = true;
                    continue;
                }
                if (item instanceof ShapeObject) {
                    return false;
                }
            }
        }
        return true;
    }

    /// <summary>
    /// Returns true if none of the given headers and footers contains a shape
    /// other than pictures and textboxes, so they might be shared between
    /// current and previous sections.
    /// </summary>
    private boolean canAllFootersBeShared(HeadersFooters otherFooters) {
        // All six slots are checked, headers included, and the loop stops at the first slot that
        // fails. Slots checked before that one keep their shared marks.
        for (int i = 0; i < 6; i++) {
            if (!containsOnlyPicturesAndTextBoxes(otherFooters.get(i))) {
                return false;
            }
        }
        return true;
    }

    /// <summary>
    /// Closes and releases all headers and footers.
    /// </summary>
    @Override
    public void close() {
        // Each slot is closed and then nulled. After close, isEmpty, cloneObject and
        // registerChildren dereference null slots, so the object should not be used afterward.
        if (this.evenHeader != null) {
            this.evenHeader.close();
            this.evenHeader = null;
        }
        if (this.evenFooter != null) {
            this.evenFooter.close();
            this.evenFooter = null;
        }
        if (this.oddHeader != null) {
            this.oddHeader.close();
            this.oddHeader = null;
        }
        if (this.oddFooter != null) {
            this.oddFooter.close();
            this.oddFooter = null;
        }
        if (this.firstPageHeader != null) {
            this.firstPageHeader.close();
            this.firstPageHeader = null;
        }
        if (this.firstPageFooter != null) {
            this.firstPageFooter.close();
            this.firstPageFooter = null;
        }
        this.cachedIterator = null;
    }

    /// <summary>
    /// Returns the HeaderFooter by the zero-based integer.
    /// Expected numbers are from 0 to 5.
    /// </summary>
    public HeaderFooter get(int index) {
        // Only 0 to 5 are accepted, one index per slot; any other value throws before fromValue is
        // called.
        if (index < 0 || index > 5) {
            throw new IllegalArgumentException(ErrorMessages.decode(""));
        }
        return this.getByHeaderFooterType(HeaderFooterType.fromValue(index));
    }

    /// <summary>
    /// Returns the header or footer of the given HeaderFooterType.
    /// </summary>
    public HeaderFooter getByHeaderFooterType(HeaderFooterType headerFooterType) {
        // Switching on a null enum throws NullPointerException before any case is tested.
        switch (headerFooterType) {
            case Header_Even:
                return this.getEvenHeader();
            case Header_Odd:
                return this.getOddHeader();
            case Footer_Even:
                return this.getEvenFooter();
            case Footer_Odd:
                return this.getOddFooter();
            case Header_First_Page:
                return this.getFirstPageHeader();
            case Footer_First_Page:
                return this.getFirstPageFooter();
        }
        // Reached for any enum constant not listed above.
        throw new IllegalArgumentException(ExceptionMessages.decode(""));
    }

    /// <summary>
    /// Returns the even page footer.
    /// </summary>
    public HeaderFooter getEvenFooter() {
        return this.evenFooter;
    }

    /// <summary>
    /// Returns the even page header.
    /// </summary>
    public HeaderFooter getEvenHeader() {
        return this.evenHeader;
    }

    /// <summary>
    /// Returns the first page footer.
    /// </summary>
    public HeaderFooter getFirstPageFooter() {
        return this.firstPageFooter;
    }

    /// <summary>
    /// Returns the first page header.
    /// </summary>
    public HeaderFooter getFirstPageHeader() {
        return this.firstPageHeader;
    }

    /// <summary>
    /// Returns the odd page footer.
    /// </summary>
    public HeaderFooter getFooter() {
        // The odd-page slot serves as the default footer.
        return this.getOddFooter();
    }

    /// <summary>
    /// Returns the odd page header.
    /// </summary>
    public HeaderFooter getHeader() {
        // The odd-page slot serves as the default header.
        return this.getOddHeader();
    }

    /// <summary>
    /// return true if the headers and footers of this item are linked
    /// to the corresponding headers and footers of the previous one.
    /// </summary>
    public boolean getLinkToPrevious() {
        // The first call computes and caches the value; later calls read the cache, so content
        // edits made after that do not change the result.
        if (!this.linkToPreviousInitialized) {
            return this.computeLinkToPrevious();
        }
        return this.linkToPrevious;
    }

    /// <summary>
    /// Returns the odd page footer.
    /// </summary>
    public HeaderFooter getOddFooter() {
        return this.oddFooter;
    }

    /// <summary>
    /// Returns the odd page header.
    /// </summary>
    public HeaderFooter getOddHeader() {
        return this.oddHeader;
    }

    /// <summary>
    /// Returns true if there are no headers or footers.
    /// </summary>
    public boolean isEmpty() {
        // Emptiness here counts child objects, while computeLinkToPrevious counts regions; the two
        // checks can disagree.
        return this.evenHeader.getChildObjects().getCount() == 0
                && this.evenFooter.getChildObjects().getCount() == 0
                && this.oddFooter.getChildObjects().getCount() == 0
                && this.oddHeader.getChildObjects().getCount() == 0
                && this.firstPageFooter.getChildObjects().getCount() == 0
                && this.firstPageHeader.getChildObjects().getCount() == 0;
    }

    /// <summary>
    /// Returns the headers footers iterator
    /// </summary>
    @Override
    public Iterator iterator() {
        // Each call builds a new iterator over this object, so iterations are independent.
        return new HeadersFootersIterator(this);
    }

    /// <summary>
    /// Sets the property of linking headers and footers
    /// to the corresponding headers of the previous one.
    /// </summary>
    public void setLinkToPrevious(boolean value) {
        // All the work happens in applyLinkToPrevious; this method only delegates to it.
        this.applyLinkToPrevious(value);
    }

    /// <summary>
    /// Registers all the object children for serialization.
    /// </summary>
    @Override
    public void registerChildren() {
        // The strings are the keys under which each slot is registered for serialization. Renaming
        // one changes how that slot is registered.
        this.getChildRegistry().registerChild("even-header", this.getEvenHeader());
        this.getChildRegistry().registerChild("odd-header", this.getOddHeader());
        this.getChildRegistry().registerChild("even-footer", this.getEvenFooter());
        this.getChildRegistry().registerChild("odd-footer", this.getOddFooter());
        this.getChildRegistry().registerChild("first-page-header", this.getFirstPageHeader());
        this.getChildRegistry().registerChild("first-page-footer", this.getFirstPageFooter());
    }

    /// <summary>
    /// Sets the Headers and Footers by the type.
    /// </summary>
    public void setHeaderFooter(HeaderFooterType headerFooterType, HeaderFooter value) {
        // The slot is replaced without closing the old object and without checking that value's
        // type matches the slot. A null value is stored as is.
        switch (headerFooterType) {
            case Header_Even:
                this.evenHeader = value;
                break;

            case Header_Odd:
                this.oddHeader = value;
                break;

            case Footer_Even:
                this.evenFooter = value;
                break;

            case Footer_Odd:
                this.oddFooter = value;
                break;

            case Header_First_Page:
                this.firstPageHeader = value;
                break;

            case Footer_First_Page:
                this.firstPageFooter = value;
                break;

            default:
                // Reached for enum constants not listed above; a null type throws
                // NullPointerException at the switch instead.
                throw new IllegalArgumentException(ErrorMessages.decode(""));
        }
    }

    /// <summary>
    /// Applies the given LinkToPrevious property value to this HeadersFooters.
    /// </summary>
    public void applyLinkToPrevious(boolean value) {
        // With no Section owner, nothing changes and the initialized flag stays unset.
        Section sectionParent = TypeCaster.safeCast(this.getOwnerObject(), Section.class);
        if (sectionParent == null) {
            return;
        }
        this.linkToPreviousInitialized = true;
        HeadersFooters parentHeadersFooter;
        int index = sectionParent.getIndexInParent();
        switch (index) {
        // Index -1 has no previous section to share with. The value is stored, and when it is
        // false, each non-null slot with no children is replaced by a new slot holding one
        // paragraph with empty text. Null slots stay null.
        case -1:
            this.linkToPrevious = value;
            if (!value) {
                if (this.oddHeader != null && this.oddHeader.getChildObjects().getCount() <= 0) {
                    this.oddHeader = new HeaderFooter(sectionParent, HeaderFooterType.Header_Odd);
                    // The added paragraph makes the slot non-empty, so a repeated call with false
                    // leaves it in place.
                    this.oddHeader.addParagraph().appendText("");
                }
                if (this.oddFooter != null && this.oddFooter.getChildObjects().getCount() <= 0) {
                    this.oddFooter = new HeaderFooter(sectionParent, HeaderFooterType.Footer_Odd);
                    this.oddFooter.addParagraph().appendText("");
                }
                if (this.evenHeader != null && this.evenHeader.getChildObjects().getCount() <= 0) {
                    this.evenHeader = new HeaderFooter(sectionParent, HeaderFooterType.Header_Even);
                    this.evenHeader.addParagraph().appendText("");
                }
                if (this.evenFooter != null && this.evenFooter.getChildObjects().getCount() <= 0) {
                    this.evenFooter = new HeaderFooter(sectionParent, HeaderFooterType.Footer_Even);
                    this.evenFooter.addParagraph().appendText("");
                }
                if (this.firstPageHeader != null && this.firstPageHeader.getChildObjects().getCount() <= 0) {
                    this.firstPageHeader = new HeaderFooter(sectionParent, HeaderFooterType.Header_First_Page);
                    this.firstPageHeader.addParagraph().appendText("");
                }
                if (this.firstPageFooter != null && this.firstPageFooter.getChildObjects().getCount() <= 0) {
                    this.firstPageFooter = new HeaderFooter(sectionParent, HeaderFooterType.Footer_First_Page);
                    this.firstPageFooter.addParagraph().appendText("");
                }
            }
            break;

        case 0:
            // the first section can not be linked to a previous one
            this.linkToPrevious = false;
            return;

        default:
            // The value is stored before the sharing check, so if sharing is refused,
            // linkToPrevious reads true while the slots keep their own objects.
            this.linkToPrevious = value;
            parentHeadersFooter = this.findPreviousHeadersFooters();
            if (value) {
                // This check also marks the earlier section's pictures and textboxes as shared.
                if (!canAllFootersBeShared(parentHeadersFooter)) {
                    break;
                }
                // The same instances are assigned, not copies, so later edits through this section
                // also change the earlier section's headers and footers.
                this.oddHeader = parentHeadersFooter.getOddHeader();
                this.oddFooter = parentHeadersFooter.getOddFooter();
                this.evenHeader = parentHeadersFooter.getEvenHeader();
                this.evenFooter = parentHeadersFooter.getEvenFooter();
                this.firstPageHeader = parentHeadersFooter.getFirstPageHeader();
                this.firstPageFooter = parentHeadersFooter.getFirstPageFooter();
                break;
            } else {
                // replace the ones shared with the previous section and the empty ones
                if (this.oddHeader == parentHeadersFooter.getOddHeader() || (this.oddHeader != null && this.oddHeader.getChildObjects().getCount() <= 0)) {
                    this.oddHeader = new HeaderFooter(sectionParent, HeaderFooterType.Header_Odd);
                    this.oddHeader.addParagraph().appendText("");
                }
                if (this.oddFooter == parentHeadersFooter.getOddFooter() || (this.oddFooter != null && this.oddFooter.getChildObjects().getCount() <= 0)) {
                    this.oddFooter = new HeaderFooter(sectionParent, HeaderFooterType.Footer_Odd);
                    this.oddFooter.addParagraph().appendText("");
                }
                if (this.evenHeader == parentHeadersFooter.getEvenHeader() || (this.evenHeader != null && this.evenHeader.getChildObjects().getCount() <= 0)) {
                    this.evenHeader = new HeaderFooter(sectionParent, HeaderFooterType.Header_Even);
                    this.evenHeader.addParagraph().appendText("");
                }
                if (this.evenFooter == parentHeadersFooter.getEvenFooter() || (this.evenFooter != null && this.evenFooter.getChildObjects().getCount() <= 0)) {
                    this.evenFooter = new HeaderFooter(sectionParent, HeaderFooterType.Footer_Even);
                    this.evenFooter.addParagraph().appendText("");
                }
                if (this.firstPageHeader == parentHeadersFooter.getFirstPageHeader() || (this.firstPageHeader != null && this.firstPageHeader.getChildObjects().getCount() <= 0)) {
                    this.firstPageHeader = new HeaderFooter(sectionParent, HeaderFooterType.Header_First_Page);
                    this.firstPageHeader.addParagraph().appendText("");
                }
                if (this.firstPageFooter == parentHeadersFooter.getFirstPageFooter() || (this.firstPageFooter != null && this.firstPageFooter.getChildObjects().getCount() <= 0)) {
                    this.firstPageFooter = new HeaderFooter(sectionParent, HeaderFooterType.Footer_First_Page);
                    this.firstPageFooter.addParagraph().appendText("");
                }
            }
        }
    }

    /// <summary>
    /// Unlinks the current HeadersFooters from the previous headers and footers.
    /// </summary>
    public void unlinkFromPrevious() {
        Section section = TypeCaster.safeCast(this.getOwnerObject(), Section.class);
        if (section == null) {
            return;
        }
        // The flag is set even when the early return below runs, so the stored value is then
        // returned as-is instead of being recomputed.
        this.linkToPreviousInitialized = true;
        // For the first section (index 0) or a negative index, nothing is replaced and
        // linkToPrevious is left unchanged.
        if (section.getIndexInParent() <= 0) {
            return;
        }
        this.linkToPrevious = false;
        // All six slots are replaced by new empty slots, even ones this section owned with
        // content, and the old objects are not closed. Unlike applyLinkToPrevious, the new slots
        // get no paragraph.
        this.oddHeader = new HeaderFooter(section, HeaderFooterType.Header_Odd);
        this.oddFooter = new HeaderFooter(section, HeaderFooterType.Footer_Odd);
        this.evenHeader = new HeaderFooter(section, HeaderFooterType.Header_Even);
        this.evenFooter = new HeaderFooter(section, HeaderFooterType.Footer_Even);
        this.firstPageHeader = new HeaderFooter(section, HeaderFooterType.Header_First_Page);
        this.firstPageFooter = new HeaderFooter(section, HeaderFooterType.Footer_First_Page);
    }

    /// <summary>
    /// Clones the object.
    /// </summary>
    @Override
    public Object cloneObject() {
        HeadersFooters footer = (HeadersFooters) super.cloneObject();
        // Deep clones give the copy its own slots even when this section shares slots with an
        // earlier one.
        footer.evenHeader = (HeaderFooter) this.evenHeader.deepClone();
        footer.oddHeader = (HeaderFooter) this.oddHeader.deepClone();
        footer.evenFooter = (HeaderFooter) this.evenFooter.deepClone();
        footer.oddFooter = (HeaderFooter) this.oddFooter.deepClone();
        footer.firstPageFooter = (HeaderFooter) this.firstPageFooter.deepClone();
        footer.firstPageHeader = (HeaderFooter) this.firstPageHeader.deepClone();
        // The value is read through getLinkToPrevious, so a pending lazy computation runs on the
        // original first.
        footer.linkToPrevious = this.getLinkToPrevious();
        return footer;
    }

    /// <summary>
    /// Creates a copy of this headers footers object.
    /// </summary>
    public HeadersFooters copy() {
        // Same result as cloneObject, typed as HeadersFooters.
        return (HeadersFooters) this.cloneObject();
    }

}
