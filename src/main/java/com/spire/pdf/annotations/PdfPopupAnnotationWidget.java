package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.CrossTable;
import com.spire.doc.packages.InsertIconNameText;
import com.spire.doc.packages.NewParagraphIconNameText;
import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.TypeCaster;

public class PdfPopupAnnotationWidget extends PdfStyledAnnotationWidget {

    private static final BulletFontMatcher iconNames = new BulletFontMatcher(

            "Note",

            "Comment",

            "Help",

            InsertIconNameText.decode(""),

            "Key", NewParagraphIconNameText.decode(""),

            "Paragraph");
    private PdfPopupIcon icon;
    private boolean open;
    private CrossTable parent;

    /**
     * Initializes new instance of PdfPopupAnnotationWidget.
     *
     * @param dictionary  Dictionary associated with the annotation.
     * @param crossTable  Cross table for the dictionary.
     * @param boundsRect  Boundaries of the annotation.
     * @param annotText Text contained in Popup.
     */
    private PdfPopupAnnotationWidget(PdfDictionary dictionary, CrossTable crossTable,
                                     RectangleF boundsRect, String annotText) {
        super(dictionary, crossTable);
        if (annotText == null) {
            throw new NullPointerException("text");
        }
        setDictionary(dictionary);
        parent = crossTable;
        setText(annotText);
    }

    /**
     * Initializes new instance of PdfPopupAnnotationWidget.
     *
     * @param dictionary Dictionary associated with the annotation.
     * @param crossTable Cross table for the dictionary.
     * @param boundsF    Boundaries of the annotation.
     * @param text       Text contained in Popup.
     */
    public PdfPopupAnnotationWidget(PdfDictionary dictionary, CrossTable crossTable,
                                    RectF boundsF, String text) {
        this(dictionary, crossTable, RectangleF.fromRectF(boundsF), text);
    }

    private PdfPopupIcon parseIcon() {
        PdfPopupIcon popupIcon = PdfPopupIcon.New_Paragraph;
        return getDictionary().containsKey("Name") ? iconFromName(TypeCaster.cast(getDictionary().get("Name"), PdfName.class).getValue().toString()) : popupIcon;
    }

    private PdfPopupIcon iconFromName(
            String name) {
        int singleResult = iconNames.indexOf(name);
        PdfPopupIcon poppedUpIcon = PdfPopupIcon.New_Paragraph;
        switch (singleResult) {
            case 0:
                poppedUpIcon = PdfPopupIcon.Note;
                break;
            case 1:
                poppedUpIcon = PdfPopupIcon.Comment;
                break;
            case 2:
                poppedUpIcon = PdfPopupIcon.Help;
                break;
            case 3:
                poppedUpIcon = PdfPopupIcon.Insert;
                break;
            case 4:
                poppedUpIcon = PdfPopupIcon.Key;
                break;
            case 5:
                poppedUpIcon = PdfPopupIcon.New_Paragraph;
                break;
            case 6:
                poppedUpIcon = PdfPopupIcon.Paragraph;
                break;
            default:
                break;
        }
        return poppedUpIcon;
    }

    private boolean parseOpen() {
        return getDictionary().containsKey("Open") ? TypeCaster.cast(getDictionary().get("Open"), PdfBoolean.class).getValue() : false;
    }

    /**
     * Gets the icon of the annotation.
     *
     * @return PdfPopupIcon element.
     */
    public PdfPopupIcon getIcon() {
        return parseIcon();
    }

    /**
     * Gets a value that state the annotation open state.
     *
     * @return If the annotation is open.
     */
    public boolean getOpen() {
        return parseOpen();
    }

    /**
     * Sets the icon of the annotation.
     *
     * @param value PdfPopupIcon element.
     */
    public void setIcon(PdfPopupIcon value) {
        icon = value;
        getDictionary().setName("Name", icon.getName());
    }

    /**
     * Sets a value that state the annotation open state.
     *
     * @param value The new open state.
     */
    public void setOpen(boolean value) {
        open = value;
        getDictionary().setBoolean("Open", open);
    }
}
