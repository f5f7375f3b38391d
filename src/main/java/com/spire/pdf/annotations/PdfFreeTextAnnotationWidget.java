package com.spire.pdf.annotations;

import android.graphics.PointF;

import com.spire.doc.packages.sprdeg;
import com.spire.doc.packages.sprfzj;
import com.spire.doc.packages.sprgcg;
import com.spire.doc.packages.spriuf;
import com.spire.doc.packages.spriyf;
import com.spire.doc.packages.sprjyt;
import com.spire.doc.packages.sprptf;
import com.spire.doc.packages.sprsuh;
import com.spire.doc.packages.sprvdp;
import com.spire.doc.packages.sprxjp;
import com.spire.doc.packages.sprymv;
import com.spire.doc.packages.spryno;
import com.spire.ms.System.DateTime;
import com.spire.pdf.fields.PdfBorderStyle;
import com.spire.pdf.graphics.PdfRGBColor;

import java.util.Date;

/**
 * PDF freetext annotation.
 */
public class PdfFreeTextAnnotationWidget extends PdfStyledAnnotationWidget {
    private static final sprvdp borderStyleLookup = new sprvdp("", "", "", "", "");

    private float [] rectangularDifference;

    /**
     * Initializes a new instance of the PdfFreeTextAnnotationWidget class.
     *
     * @param freeTextDictionary initialize free text annotation dictionary
     * @param crossTable cross-table reference of the free text annotation
     */
    public PdfFreeTextAnnotationWidget(sprdeg freeTextDictionary, sprptf crossTable) {
        super(freeTextDictionary, crossTable);

        this.setDictionary(freeTextDictionary);
        this.setCrossTable(crossTable);
    }

    // Reads the create date
    private DateTime readCreationDate() {
        if (this.getDictionary().spr___5840("CreationDate"))
        {
            DateTime date;
            date = this.getDictionary().spr___2444("CreationDate");
            if (date != null)
            {
                return date;
            }
        }

        return DateTime.MinValue;
    }

    // Reads the callout points
    private sprymv[] readCalloutPoints() {
        sprymv[] points = null;
        if (this.getDictionary().spr___5840(sprsuh.spr___650("")))
        {
            spriuf array = sprxjp.spr___35749(this.getDictionary().spr__84(sprfzj.spr___650("")), spriuf.class);

            // If the array contains 4 or 6 numbers, we accept it. Otherwise, this array is invalid.
            if (array.spr____9() != 4 && array.spr____9() != 6)
            {
                return null;
            }

            // Initialize points array size
            points = new sprymv[array.spr____9() / 2];

            for (int i = 0; i < array.spr____9(); i++)
            {
                int j = i + 1;
                if (j < array.spr____9())
                {
                    sprymv p = new sprymv(sprxjp.spr___35749(array.spr___363(i), sprgcg.class).spr___5055(), this.getPage().getSize().getHeight() - sprxjp.spr___35749(array.spr___363(j), sprgcg.class).spr___5055());
                    points[i / 2] = p;
                    i = j;
                }
            }
        }

        return points;
    }

    // Apply rectangular difference to the rectangular difference field
    private void applyRectangularDifference(float[] array) throws Exception {
        // The result is not used; only an array of the wrong length makes it throw.
        this.isValidRectangularDifference(array);
        if (this.validateRectangularDifferenceLength(array)) {
            this.getDictionary().spr___7342("", new spriuf(array));
            this.getDictionary().spr___7370();
        }
    }

    // Validates the rectangular difference; if true - this value is valid, otherwise - false.
    private boolean isValidRectangularDifference(float[] array) throws Exception {
        // The rectangular difference may not exceed the annotation's size.
        if (array == null)
        {
            return false;
        }
        else if (array.length != 4)
        {
            throw new IllegalArgumentException(sprfzj.spr___650(""));
        }
        else
        {
            for (float value : array)
            {
                if (value < 0)
                {
                    return false;
                }
            }

            if (array[0] + array[2] > this.getSize().getWidth())
            {
                return false;
            }
            else if (array[1] + array[3] > this.getSize().getHeight())
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    // Validates the length of the rectangular difference
    private boolean validateRectangularDifferenceLength(float[] array) {
        if (array == null) {
            return false;
        }
        else if (array.length != 4)
        {
            throw new IllegalArgumentException(sprsuh.spr___650(""));
        }
        else
        {
            return true;
        }
    }

    // Reads the rectangular difference
    private float[] readRectangularDifference() {
        if (this.getDictionary().spr___5840("")) {
            if (sprxjp.spr___35749(this.getDictionary().spr__84(""), spriuf.class) != null) {
                rectangularDifference = sprxjp.spr___35749(this.getDictionary().spr__84(""), spriuf.class).spr___16183();
            }
        }

        return rectangularDifference;
    }

    /**
     * Get border color.
     * @return Border color.
     */
    public PdfRGBColor getBorderColor() {
        String colorString = sprxjp.spr___35749(this.getDictionary().spr__84(""), spryno.class).spr___2032();
        int offset = colorString.indexOf("");
        if (offset != -1) {
            String substring = colorString.substring(0, offset - 1);

            // can convert string to 3 RGB component
            String[] colors = sprjyt.spr___1211(substring, ' ');
            if (colors.length == 3) {
                PdfRGBColor color = new PdfRGBColor(Float.parseFloat(colors[0]), Float.parseFloat(colors[1]), Float.parseFloat(colors[2]));
                return color;
            }
        }
        return PdfRGBColor.getEmpty();
    }

    /**
     * Get border style of free text.
     * @return Border style.
     */
    public PdfBorderStyle getBorderStyle() {
        sprdeg borderStyleDict;
        borderStyleDict = sprxjp.spr___35749(this.getDictionary().spr__84(""), sprdeg.class);
        if (borderStyleDict != null) {
            spriyf s;
            s = sprxjp.spr___35749(borderStyleDict.spr__84(""), spriyf.class);
            if (s != null) {
                int index = borderStyleLookup.spr___33268(s.spr___418());
                if (index == 0) {
                    return PdfBorderStyle.Solid;
                }
                else if (index == 1) {
                    return PdfBorderStyle.Dashed;
                }
                else if (index == 2) {
                    return PdfBorderStyle.Beveled;
                }
                else if (index == 3) {
                    return PdfBorderStyle.Inset;
                }
                else if (index == 4) {
                    return PdfBorderStyle.Underline;
                }
            }
        }
        return PdfBorderStyle.Solid;
    }

    /**
     * Get border width of annotation.
     * @return Border width.
     */
    public float getBorderWidth() {
        if (this.getBorder() == null) {
            return 1;
        }
        return this.getBorder().getWidth();
    }

    /**
     * Get call out line points.
     * @return Call out line points.
     */
    public PointF[] getCalloutLines() {
        return sprymv.spr___36879(this.readCalloutPoints());
    }

    /**
     * Get creation date for the free text.
     * @return  Creation date.
     */
    public Date getCreationDate() {
        return DateTime.toJava(readCreationDate());
    }

    /**
     * Get annotation intent.
     * @return Annotation intent.
     */
    public PdfAnnotationIntent getIntent() {
        spriyf f;
        f = sprxjp.spr___35749(this.getDictionary().spr__84(""), spriyf.class);
        if (f != null) {
            if (sprfzj.spr___650("").equals(f.spr___418())) {
                return PdfAnnotationIntent.FreeTextCallout;
            }
            else if (sprsuh.spr___650("").equals(f.spr___418())) {
                return PdfAnnotationIntent.FreeTextTypeWriter;
            }
        }
        throw new IllegalArgumentException(sprfzj.spr___650(""));
    }

    /**
     * Gets the line ending point style.
     * @return Line style.
     */
    public PdfLineEndingStyle getLineEndingStyle() {
        if (this.getDictionary().spr___5840("")) {
            String name = sprxjp.spr___35749(this.getDictionary().spr__84(""), spriyf.class).spr___418();
            if (name != null) {
                return PdfLineEndingStyle.spr___38943(name);
            }
        }
        return PdfLineEndingStyle.None;
    }

    /**
     * Get last modified date of free text annotation.
     * @return Last modified date.
     */
    @Override
    public Date getModifiedDate() {
        return DateTime.toJava(readModifiedDate());
    }

    /**
     * Gets the opacity of the annotation.
     * @return Opacity of the annotation.
     */
    public float getOpacity() {
        if (this.getDictionary().spr___5840("")) {
            sprgcg number;
            number = sprxjp.spr___35749(this.getDictionary().spr__84(""), sprgcg.class);
            if (number != null) {
                return number.spr___5055();
            }
        }

        return 1.0f;
    }

    /**
     * Gets the rectangular difference of the annotation bounding box.
     * @return Rectangular difference.
     */
    public float[] getRectangularDifferenceArray() {
        return this.readRectangularDifference();
    }

    /**
     * Sets creation date for the free text.
     * @param value Creation date.
     */
    public void setCreationDate(Date value) {
        this.getDictionary().spr___7368("CreationDate", value);
    }

    /**
     * Sets last modified date of free text annotation.
     * @param value Last modified date.
     */
    @Override
    public void setModifiedDate(Date value) {
        this.getDictionary().spr___7368("", value);
    }

    /**
     * Sets the rectangular difference of the annotation bounding box.
     * @param value    Rectangular difference.
     */
    public void setRectangularDifferenceArray(float[] value)throws Exception {
        this.applyRectangularDifference(value);
    }

    public DateTime readModifiedDate() {
        if (this.getDictionary().spr___5840("")) {
            DateTime date;
            date = this.getDictionary().spr___2444("");
            if (date != null) {
                return date;
            }
        }
        return DateTime.MinValue;
    }
}
