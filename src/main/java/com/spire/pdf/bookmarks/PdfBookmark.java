/*
 * A bookmark node that is itself a collection of child bookmarks, and every setter writes its
 * value into the backing dictionary returned by getDictionary2, so the Java fields and the
 * dictionary stay in step. The constructors check parent and title, then link the previous and
 * next siblings and store the title. Destination and action exclude each other: setting one drops
 * the dictionary entry of the other. The expand state is kept only as the sign of the Count entry,
 * and a missing Count means collapsed.
 */
package com.spire.pdf.bookmarks;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfString;
import com.spire.pdf.PdfConformanceLevel;
import com.spire.pdf.PdfNewDocument;
import com.spire.pdf.actions.PdfAction;
import com.spire.pdf.conversion.XlsxOptions;
import com.spire.pdf.general.PdfDestination;
import com.spire.pdf.graphics.PdfRGBColor;

/**
 * Represents a bookmark.
 */
public class PdfBookmark extends PdfBookmarkCollection {

    private PdfDestination destination;
    private PdfBookmark previous;
    private PdfBookmark next;
    private PdfAction action;
    private PdfTextStyle displayStyle;
    private PdfRGBColor color;
    /**
     * Owning collection, which may be another bookmark or the outline root; it is assigned before
     * any setter runs in the constructor.
     */
    private PdfBookmarkCollection parent;

    /**
     * Initializes a new instance of the PdfBookmark class.
     *
     * @param title         The text.
     * @param parent        The bookmark parent.
     * @param prevBookmark  The previous sibling.
     * @param nextBookmark  The next sibling.
     */
    public PdfBookmark(String title, PdfBookmarkCollection parent, PdfBookmark prevBookmark,
                       PdfBookmark nextBookmark) {
        // The parent's cross table is read before the null check, so a null parent reaches the
        // superclass as null, which keeps its default table, and the exception is thrown
        // afterwards.
        super((parent != null) ? parent.getContext() : null);

        if (parent == null) {
            throw new NullPointerException("parent");
        }

        if (title == null) {
            throw new NullPointerException("title");
        }

        this.parent = parent;
        // Prev and Next references are written here, so the dictionary carries sibling links from
        // construction onward.
        setPrevious(prevBookmark);
        setNext(nextBookmark);
        setTitle(title);
    }

    /**
     * Initializes a new instance of the PdfBookmark class.
     *
     * @param title         The text.
     * @param parent        The bookmark parent.
     * @param prevBookmark  The previous sibling.
     * @param nextBookmark  The next sibling.
     * @param destination   Describes bookmark destination.
     */
    public PdfBookmark(String title, PdfBookmarkCollection parent, PdfBookmark prevBookmark, PdfBookmark nextBookmark,
                       PdfDestination destination) {
        // By this point the base constructor has already set the title and siblings, so a null
        // destination is rejected after that dictionary work is done.
        this(title, parent, prevBookmark, nextBookmark);

        if (destination == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        setDestination(destination);
    }

    private void applyDisplayStyle() {
        // Regular removes the entry altogether; any other style stores its getValue() number.
        if (displayStyle == PdfTextStyle.Regular) {
            getDictionary2().remove("");
        } else {
            getDictionary2().setNumber("", displayStyle.getValue());
        }
    }

    private void applyColor() {
        PdfDictionary dict = getDictionary2();

        // The entry is removed only when it already holds an array and the new color is empty; in
        // every other case color.toArray() is written, even for an empty color.
        if ((PdfArray) TypeCaster
                .tryCast(dict.get(""), PdfArray.class) != null
                && color.isEmpty()) {
            dict.remove("");
            return;
        }

        dict.setItem("", color.toArray());
    }

    /**
     * Gets action assigned to bookmark.
     */
    public PdfAction getAction() {
        return action;
    }

    /**
     * Gets bookmark color.
     */
    public PdfRGBColor getColor() {
        return color;
    }

    /**
     * Gets bookmark destination.
     */
    public PdfDestination getDestination() {
        return destination;
    }

    /**
     * Gets bookmark display style.
     */
    public PdfTextStyle getDisplayStyle() {
        return displayStyle;
    }

    /**
     * Gets expand state of a bookmark.
     */
    public boolean getExpandBookmark() {
        // True only when Count is a number greater than zero, so Count 3 reads as expanded and -3,
        // 0 or no Count read as collapsed.
        return getDictionary2().get("Count") instanceof PdfNumber
                && TypeCaster
                .tryCast(getDictionary2().get("Count"), PdfNumber.class)
                .getIntValue() > 0;
    }

    /**
     * Gets bookmark title.
     */
    public String getTitle() {
        // Returns null when Title is missing or is not a string.
        PdfString title = TypeCaster
                .tryCast(getDictionary2().get("Title"), PdfString.class);

        return title != null ? title.getValue() : null;
    }

    /**
     * Sets action assigned to bookmark.
     */
    public void setAction(PdfAction value) {
        // Uses reference comparison, so assigning the same action object again changes nothing.
        if (action != value) {
            action = value;

            // Under Pdf_X_1_A_2001 conformance only the field changes and no entry is written.
            if (PdfNewDocument.getThreadConformance() != PdfConformanceLevel.Pdf_X_1_A_2001) {
                getDictionary2().setProperty("",
                        new PdfReferenceHolder(action.getDictionary()));
            }

            // Dropping Dest and the destination field keeps action and destination mutually
            // exclusive.
            if (getDictionary2().containsKey("Dest")) {
                destination = null;
                getDictionary2().remove("Dest");
            }
        }
    }

    /**
     * Sets bookmark color.
     */
    public void setColor(PdfRGBColor value) {
        // Uses reference comparison, so an equal but distinct color object is applied again.
        if (color != value) {
            color = value;
            applyColor();
        }
    }

    /**
     * Sets bookmark destination.
     */
    public void setDestination(PdfDestination value) {
        if (value == null) {
            throw new NullPointerException(XlsxOptions.decode(""));
        }


        destination = value;
        // When only a page number is known, the page is looked up in the document; for example,
        // page number 2 takes pages.get(2), while -1 means there is no number to resolve.
        if (destination.getPage() == null && destination.getPageNumber() != -1) {

            destination.setPage(
                    getContext().getDocument().getPages().get(destination.getPageNumber()));
        }
        getDictionary2().setWrapper("Dest", value);

        // Setting a destination removes the action entry and clears the action field, mirroring
        // setAction.
        if (getDictionary2().containsKey("")) {
            action = null;
            getDictionary2().remove("");
        }
    }

    /**
     * Sets bookmark display style.
     */
    public void setDisplayStyle(PdfTextStyle value) {
        if (displayStyle != value) {
            displayStyle = value;
            applyDisplayStyle();
        }
    }

    /**
     * Sets the expand state of a bookmark.
     */
    public void setExpandBookmark(boolean value) {
        // Only the sign of an existing Count is flipped; for example, -4 with true becomes 4 and 4
        // with false becomes -4. Without a Count entry the call has no effect.
        if (getDictionary2().get("Count") instanceof PdfNumber) {
            int count = TypeCaster
                    .tryCast(getDictionary2().get("Count"),
                            PdfNumber.class).getIntValue();

            if (value) {
                getDictionary2()
                        .setItem("Count", new PdfNumber(Math.abs(count)));
            } else {
                getDictionary2()
                        .setItem("Count", new PdfNumber(-Math.abs(count)));
            }
        }
    }

    /**
     * Sets bookmark title.
     */
    public void setTitle(String value) {
        if (value == null) {
            throw new NullPointerException("Title");
        }

        getDictionary2().setString("Title", value);
    }

    /**
     * Gets bookmark parent.
     */
    public PdfBookmarkCollection getParent() {
        return parent;
    }

    /**
     * Sets bookmark parent.
     */
    public void setParent(PdfBookmarkCollection value) {
        parent = value;
    }

    /**
     * Gets bookmark previous sibling.
     */
    public PdfBookmark getPrevious() {
        return previous;
    }

    /**
     * Sets bookmark previous sibling.
     */
    public void setPrevious(PdfBookmark value) {
        // Only a different object rewrites Prev as a reference holder around the new sibling.
        if (previous != value) {
            previous = value;
            getDictionary2().setProperty("Prev", new PdfReferenceHolder(previous));
        }
    }

    /**
     * Gets bookmark next sibling.
     */
    public PdfBookmark getNext() {
        return next;
    }

    /**
     * Sets bookmark next sibling.
     */
    public void setNext(PdfBookmark value) {
        // Only a different object rewrites Next as a reference holder around the new sibling.
        if (next != value) {
            next = value;
            getDictionary2().setProperty("Next", new PdfReferenceHolder(next));
        }
    }

    /**
     * Wraps an existing dictionary, so the fields stay unset and values such as the title are read
     * from that dictionary.
     */
    public PdfBookmark(PdfDictionary d, PdfCrossTable x) {
        super(d, x);
    }
}
