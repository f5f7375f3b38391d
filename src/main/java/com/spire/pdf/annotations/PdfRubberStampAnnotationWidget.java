/*
 * Reads and sets the stamp icon of a rubber-stamp annotation built around an existing dictionary
 * and cross table. getIcon does not cache anything: every call runs parseIcon, which reads the
 * stored name and passes it to iconFromName. iconFromName looks the name up in the static
 * iconNames table and maps its position to one of fourteen icon constants. setIcon writes the
 * chosen icon's name into the dictionary. The constructors require non-null text, which is stored
 * through setText.
 */
package com.spire.pdf.annotations;

import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.CrossTable;
import com.spire.doc.packages.EvenStampIconNameText;
import com.spire.doc.packages.OddStampIconNameText;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.TypeCaster;

public class PdfRubberStampAnnotationWidget extends PdfMarkUpAnnotationWidget {

    /**
     * Positions 0 to 13 of this table line up with the cases in iconFromName, so reordering or
     * inserting entries changes which icon a stored name maps to.
     */
    private static final BulletFontMatcher iconNames = new BulletFontMatcher(
            EvenStampIconNameText.decode(""),
            OddStampIconNameText.decode(""),
            EvenStampIconNameText.decode(""),
            OddStampIconNameText.decode(""),
            EvenStampIconNameText.decode(""),
            OddStampIconNameText.decode(""),
            EvenStampIconNameText.decode(""),
            OddStampIconNameText.decode(""),
            EvenStampIconNameText.decode(""),
            OddStampIconNameText.decode(""),
            EvenStampIconNameText.decode(""),
            OddStampIconNameText.decode(""),
            EvenStampIconNameText.decode(""),
            OddStampIconNameText.decode(""));
    /**
     * Written by setIcon; getIcon does not read this field and parses the dictionary instead.
     */
    private PdfRubberStampAnnotationIcon icon;
    private CrossTable parent;

    /**
     * Initializes new instance of PdfRubberStampAnnotationWidget.
     *
     * @param dictionary Dictionary associated with the annotation.
     * @param crossTable Cross table for the dictionary.
     * @param annotText  Text contained in Rubber stamp.
     */
    public PdfRubberStampAnnotationWidget(PdfDictionary dictionary,
                                          CrossTable crossTable, String annotText) {
        // Delegates with a default RectangleF for the bounds.
        this(dictionary, crossTable, new RectangleF(), annotText);
    }

    /**
     * Initializes new instance of PdfRubberStampAnnotationWidget.
     *
     * @param dictionary Dictionary associated with the annotation.
     * @param crossTable Cross table for the dictionary.
     * @param boundsRect Boundaries of the annotation.
     * @param annotText  Text contained in Rubber stamp.
     */
    private PdfRubberStampAnnotationWidget(PdfDictionary dictionary,
                                           CrossTable crossTable, RectangleF boundsRect, String annotText) {
        super(dictionary, crossTable);
        if (annotText == null) {
            // Thrown after the base constructor has already run with the dictionary and cross
            // table.
            throw new NullPointerException("");
        }
        setDictionary(dictionary);
        parent = crossTable;
        setText(annotText);
    }

    private PdfRubberStampAnnotationIcon parseIcon() {
        // Returned when the dictionary has no name entry.
        PdfRubberStampAnnotationIcon stampIcon = PdfRubberStampAnnotationIcon.Draft;
        return getDictionary().containsKey("") ? iconFromName(
                TypeCaster.cast(getDictionary().get(""), PdfName.class).getValue().toString())
                : stampIcon;
    }

    private PdfRubberStampAnnotationIcon iconFromName(
            String name) {
        // The name's position in iconNames chooses the case; any result outside 0 to 13 falls to
        // default and keeps Draft.
        int singleResult = iconNames.indexOf(name);
        PdfRubberStampAnnotationIcon stampIcon = PdfRubberStampAnnotationIcon.Draft;
        // For example, a name at position 9 yields For_Public_Release, and one at position 13
        // yields Top_Secret.
        switch (singleResult) {
            case 0:
                stampIcon = PdfRubberStampAnnotationIcon.Approved;
                break;
            case 1:
                stampIcon = PdfRubberStampAnnotationIcon.As_Is;
                break;
            case 2:
                stampIcon = PdfRubberStampAnnotationIcon.Confidential;
                break;
            case 3:
                stampIcon = PdfRubberStampAnnotationIcon.Departmental;
                break;
            case 4:
                // Position 4 also yields Draft, so the result alone cannot tell a matched Draft
                // name from an unmatched one.
                stampIcon = PdfRubberStampAnnotationIcon.Draft;
                break;
            case 5:
                stampIcon = PdfRubberStampAnnotationIcon.Experimental;
                break;
            case 6:
                stampIcon = PdfRubberStampAnnotationIcon.Expired;
                break;
            case 7:
                stampIcon = PdfRubberStampAnnotationIcon.Final;
                break;
            case 8:
                stampIcon = PdfRubberStampAnnotationIcon.For_Comment;
                break;
            case 9:
                stampIcon = PdfRubberStampAnnotationIcon.For_Public_Release;
                break;
            case 10:
                stampIcon = PdfRubberStampAnnotationIcon.Not_Approved;
                break;
            case 11:
                stampIcon = PdfRubberStampAnnotationIcon.Not_For_Public_Release;
                break;
            case 12:
                stampIcon = PdfRubberStampAnnotationIcon.Sold;
                break;
            case 13:
                stampIcon = PdfRubberStampAnnotationIcon.Top_Secret;
                break;
            default:
                break;
        }
        return stampIcon;
    }

    /**
     * Gets the icon of the annotation.
     *
     * @return PdfRubberStampAnnotationIcon element.
     */
    public PdfRubberStampAnnotationIcon getIcon() {
        return parseIcon();
    }

    /**
     * Sets the icon of the annotation.
     *
     * @param value PdfRubberStampAnnotationIcon element.
     */
    public void setIcon(PdfRubberStampAnnotationIcon value) {
        icon = value;
        // Writes the enum's own name; a later getIcon maps that name back through iconNames.
        getDictionary().setName("", icon.getName());
    }
}
