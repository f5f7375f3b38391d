/*
 * Models a square or circle annotation. Its settings are kept in fields and copied into the
 * dictionary only by save: subtype, line border, inner color and an optional rectangular
 * difference. Every constructor sets the defaults (Square subtype, a new LineBorder, empty
 * contents) and then runs the base initialize. setRectangularDifferenceArray checks only the
 * array's shape. The size limits are checked later, against the annotation's size at the moment
 * save runs. save converts the inner color from 0 to 255 channels to fractions from 0 to 1.
 */
package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.RectangleLengthErrorText;
import com.spire.doc.packages.RectangularDifferenceErrorText;
import com.spire.pdf.graphics.PdfRGBColor;

public class PdfSquareAndCircleAnnotation extends PdfAnnotation {

    /**
     * Optional; when null, save writes an empty color array.
     */
    private PdfRGBColor innerColor;
    /**
     * Stored as [Left, Top, Right, Bottom]; null means save writes no entry.
     */
    private float[] rectangularDifferenceArray;
    private PdfSquareAndCircleAnnotationType subType;
    private LineBorder lineBorder;
    private String contents;


    public PdfSquareAndCircleAnnotation(RectangleF bounds) {
        super(bounds);
        this.subType = PdfSquareAndCircleAnnotationType.Square;
        this.lineBorder = new LineBorder();
        this.contents = "";
        // Calls the base class initialize directly, bypassing any override in this class.
        super.initialize();
    }

    public PdfSquareAndCircleAnnotation(RectF bounds) {
        this(RectangleF.fromRectF(bounds));
    }

    public PdfSquareAndCircleAnnotation(PdfSquareAndCircleAnnotationType type, RectangleF bounds) {
        super(bounds);
        this.subType = PdfSquareAndCircleAnnotationType.Square;
        this.lineBorder = new LineBorder();
        this.contents = "";
        super.initialize();
        // A null type keeps the Square default.
        if (type != null) {
            this.subType = type;
        }
    }

    private void writeRectangularDifference() {
        // When no difference has been set, nothing is written.
        if (rectangularDifferenceArray == null) {
            return;
        }
        // Checked at save time against the current size, so an array the setter accepted can still
        // throw here after the annotation shrinks.
        if (!isValidRectangularDifference(rectangularDifferenceArray)) {
            throw new IllegalArgumentException(RectangularDifferenceErrorText.decode(""));
        }
        getDictionary().setProperty("", new PdfArray(rectangularDifferenceArray));
    }

    private boolean isValidRectangularDifference(float[] rectangle) {
        if (rectangle == null) {
            return false;
        }

        // Left plus right may not exceed the width; for example, with width 100, left 30 and right
        // 80 sum to 110 and are rejected.
        if (rectangle[0] + rectangle[2] > getSize().getWidth()) {
            return false;
        }

        // Top plus bottom may not exceed the height.
        if (rectangle[1] + rectangle[3] > getSize().getHeight()) {
            return false;
        }
        if (rectangle.length != 4) {
            throw new IllegalArgumentException(RectangleLengthErrorText.decode(""));
        }
        // Any negative inset makes the array invalid.
        for (float i : rectangle) {
            if (i < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks only shape: null returns false, and a length other than four throws.
     */
    private boolean isWellFormedRectangle(float[] rectangle) {
        if (rectangle == null) {
            return false;
        }
        if (rectangle.length != 4) {
            throw new IllegalArgumentException(RectangleLengthErrorText.decode(""));
        }

        return true;
    }

    /**
     * Gets the inner color of the annotation.
     * @return PdfRGBColor element.
     */
    public PdfRGBColor getInnerColor() {
        return innerColor;
    }

    /**
     * Gets the annotation line border
     * @return LineBorder element.
     */
    public LineBorder getLineBorder() {
        return lineBorder;
    }

    /**
     * Gets the annotation rectangular difference
     * @return Element [Left, Top, Right, Bottom]
     */
    public float[] getRectangularDifferenceArray() {
        return rectangularDifferenceArray;
    }

    /**
     * Gets the subtype of the annotation.
     * @return PdfSquareAndCircleAnnotationType element.
     */
    public PdfSquareAndCircleAnnotationType getSubType() {
        return subType;
    }

    /**
     * Sets the inner color of the annotation.
     * @param value PdfRGBColor element.
     */
    public void setInnerColor(PdfRGBColor value) {
        innerColor = value;
    }

    /**
     * Sets the annotation line border.
     * @param value LineBorder element.
     */
    public void setLineBorder(LineBorder value) {
        lineBorder = value;
    }

    /**
     * Sets the annotation rectangular difference
     * @param value Element [Left, Top, Right, Bottom]
     */
    public void setRectangularDifferenceArray(float[] value) {
        // Null is ignored, keeping the previous value; a wrong length throws from the check.
        if (isWellFormedRectangle(value)) {
            rectangularDifferenceArray = value;
        }
    }

    /**
     * Sets the subtype of the annotation.
     * @param value PdfSquareAndCircleAnnotationType element.
     */
    public void setSubType(PdfSquareAndCircleAnnotationType value) {
        subType = value;
    }

    @Override
    public void save() {
        super.save();
        //Write Rectangular Difference
        writeRectangularDifference();
        //Write Sub Type
        getDictionary().setProperty("", new PdfName(subType.getName()));
        //Write line border
        getDictionary().setElement("", lineBorder);
        //Write inner color
        PdfArray colorArray = new PdfArray();
        // When no inner color is set, the array stays empty but is still written.
        if (getInnerColor() != null) {
            // Masking with 0xFF keeps the low eight bits as 0 to 255 before dividing; for example,
            // 200 becomes 200 / 255, about 0.784.
            float red = (float) (getInnerColor().getR() & 0xFF) / 255;
            float green = (float) (getInnerColor().getG() & 0xFF) / 255;
            float blue = (float) (getInnerColor().getB() & 0xFF) / 255;
            colorArray.insert(0, new PdfNumber(red));
            colorArray.insert(1, new PdfNumber(green));
            colorArray.insert(2, new PdfNumber(blue));
          }
        getDictionary().setProperty("", colorArray);
    }
}
