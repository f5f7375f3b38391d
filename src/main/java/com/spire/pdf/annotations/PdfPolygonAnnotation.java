/*
 * Models a polygon annotation from a list of vertices and writes it into the annotation
 * dictionary. The constructor and setPoints both check the vertices before storing them: there
 * must be at least three, and the first must differ from the last. After every change the
 * annotation rectangle is recomputed as the vertices' bounding box. save writes the modification
 * date and a border-effect dictionary. If the annotation is on a page, save also converts each
 * vertex through the page's section and writes the result as a flat Vertices array.
 */
package com.spire.pdf.annotations;

import android.graphics.PointF;

import com.spire.doc.packages.BoundsConverter;
import com.spire.doc.packages.GraphicsPath;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDate;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PointValue;
import com.spire.doc.packages.PolygonNameValueText;
import com.spire.doc.packages.PolygonPointsErrorText;
import com.spire.doc.packages.RectangleF;
import com.spire.ms.System.DateTime;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.PdfSection;

import java.util.Date;

public class PdfPolygonAnnotation extends PdfAnnotation {

    /**
     * Kept in DateTime form; the Date getter and setter convert on each call, and save writes it
     * as a PdfDate.
     */
    private DateTime modifiedTime;
    /**
     * save switches on this value to write a number from 0 to 2 into the border-effect dictionary.
     */
    private PdfBorderEffect borderEffect;
    /**
     * Replaced only after a validity check, and the annotation rectangle is recomputed each time
     * it changes.
     */
    private PointValue[] points;

    /**
     * Initializes new instance of <see cref="PdfPolygonAnnotation" />.
     * @param location Page of the annotation.
     * @param points Points of the vertices.
     */
    public PdfPolygonAnnotation(PdfPageBase location, PointF[] points) {
        // The PointF array is converted first, so validation in the private constructor runs on
        // the converted values.
        this(location, PointValue.fromPointFArray(points));
    }

    private PdfPolygonAnnotation(PdfPageBase location, PointValue[] points) {
        // The check runs before attachToPage, so a rejected array throws before the annotation is
        // linked to any page.
        if (!isValidPoints(points)) {
            throw new IllegalArgumentException(PolygonPointsErrorText.decode(""));
        }
        super.attachToPage(location);
        this.points = points;
        // Must follow the field assignment because updateRectangle reads this.points.
        initDictionary();
    }

    /**
     * Gets absolute checked points of the annotation.
     * @return Points of the annotation.
     */
    private PointValue[] getPoints() {
        return points;
    }

    private void initDictionary() {
        getDictionary().setItem("Subtype", new PdfName("Polygon"));
        getDictionary().setItem("", new PdfName(PolygonNameValueText.decode("")));
        // The rectangle is derived from the vertices, not supplied by the caller.
        updateRectangle();
    }

    private void updateRectangle() {
        GraphicsPath path = new GraphicsPath();
        try {
            path.addPolygon(points);
            // The bounding box of the path becomes the rectangle; for example, vertices (10,20),
            // (50,20) and (30,60) span x 10 to 50 and y 20 to 60, a 40 by 40 box.
            RectangleF bounds = RectangleF.normalize(RectangleF.fromBounds(BoundsConverter.convert(path.getBounds())));
            setRectangle(bounds);
        } finally {
            // Runs in finally so the path is released even if computing the bounds throws.
            path.dispose();
        }
    }

    private void updatePoints(PointValue[] newPoints) {
        if (!isValidPoints(newPoints)) {
            throw new IllegalArgumentException(PolygonPointsErrorText.decode(""));
        }
        // Assigned only after validation passes, so a rejected call leaves the old vertices and
        // rectangle in place.
        points = newPoints;
        updateRectangle();
    }

    /**
     * Checks given points.
     * @param points Absolute points.
     * @return true if points are valid.
     */
    private boolean isValidPoints(PointValue[] points) {
        // Null is rejected, as is any array with fewer than three vertices.
        if (points == null || points.length < 3) {
            return false;
        }
        // An array that repeats its first point at the end is rejected; for example, (0,0),
        // (10,0), (0,0) fails even though it has three points.
        return !PointValue.areEqual(points[0], points[points.length - 1]);
    }

    private PointF[] getPointArray() {
        return PointValue.toPointFArray(getPoints());
    }

    /**
     * Gets border effect.
     * @return PdfBorderEffect element.
     */
    public PdfBorderEffect getBorderEffect() {
        return borderEffect;
    }

    /**
     * Gets modification date.
     * @return Modification date.
     */
    @Override
    public Date getModifiedDate() {
        return DateTime.toJava(modifiedTime);
    }

    /**
     * Sets border effect.
     * @param value PdfBorderEffect element.
     */
    public void setBorderEffect(PdfBorderEffect value) {
        borderEffect = value;
    }

    /**
     * Sets modification date.
     * @param value Modification date.
     */
    @Override
    public void setModifiedDate(Date value) {
        modifiedTime = DateTime.fromJava(value);
    }

    /**
     * Sets points of the vertices.
     * @param value Points of the vertices.
     */
    public void setPoints(PointF[] value) {
        updatePoints(PointValue.fromPointFArray(value));
    }

    @Override
    public void save() {
        // The base entries are written first; the entries below are added on top of them.
        super.save();

        // Writes modification date.
        getDictionary().setItem("", new PdfDate(modifiedTime));
        // Writes border effect.
        PdfDictionary borderEffectArray = new PdfDictionary();
        borderEffectArray.setItem("", new PdfName(""));
        // None, Small_Cloud and Big_Cloud map to 0, 1 and 2; any other value leaves only the name
        // entry in the dictionary.
        switch (borderEffect) {
            case None:
                borderEffectArray.setItem("", new PdfNumber(0));
                break;
            case Small_Cloud:
                borderEffectArray.setItem("", new PdfNumber(1));
                break;
            case Big_Cloud:
                borderEffectArray.setItem("", new PdfNumber(2));
                break;
            default:
                break;
        }
        getDictionary().setItem("", borderEffectArray);

        // Vertices are written only when the annotation is attached to a page.
        if (getPage() != null) {
            PdfSection section = getPage().getSection();

            // For a PdfPageWidget, the section's page size is set from the page before converting,
            // so convertPoint works with that size.
            if (getPage() instanceof PdfPageWidget) {
                section.getPageSettings().setSize(getPage().getSize());
            }

            PdfArray pointsArray = new PdfArray();

            // Each vertex is converted and flattened as x then y, so three vertices give six
            // numbers.
            for (int i = 0; i < points.length; i++) {
                PointValue point = PointValue.fromPoint(section.convertPoint(getPage(), PointValue.toPoint(points[i])));
                pointsArray.add(new PdfNumber(point.getX()));
                pointsArray.add(new PdfNumber(point.getY()));
            }
            getDictionary().setItem("Vertices", pointsArray);
        }
    }
}
