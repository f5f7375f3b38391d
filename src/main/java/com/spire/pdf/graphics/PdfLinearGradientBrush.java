package com.spire.pdf.graphics;

import android.graphics.PointF;
import android.graphics.RectF;

import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.RectangleFloat;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.ShadingType;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.ShadingExtend;
import com.spire.doc.packages.GradientBlend;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.ColorBlend;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PointFloat;

/**
 The class specifies a linear blend of two colors.
 */
public class PdfLinearGradientBrush extends PdfGradientBrush implements Cloneable
{
    //region Fields
    private PdfRGBColor[] colors;
    private ColorBlend colorBlend;
    private GradientBlend lineShading;
    private PointFloat startPoint;
    private PointFloat endPoint;
    private RectangleFloat bounds;
    //endregion

    //region Helpers

    /**
     Subtract two points
     *
     @param p1 Point 1.
     @param p2 Point 2.
     @return Result point.
     */
    private static PointFloat subtractPoints(PointFloat p1, PointFloat p2)
    {
        float x = p1.getX() - p2.getX();
        float y = p1.getY() - p2.getY();
        return new PointFloat(x, y);
    }

    /**
     Scales a point by a specified value.
     *
     @param p     Point to scale.
     @param scale Scale factor.
     @return Scaled point.
     */
    private static PointFloat scalePoint(PointFloat p, float scale)
    {
        // A new point is returned so that the given one can be scaled again
        return new PointFloat(p.getX() * scale, p.getY() * scale);
    }

    /**
     Calculate dot product of two points.
     *
     @param p1 Point 1.
     @param p2 Point 2.
     @return Dot product.
     */
    private static float dotProduct(PointFloat p1, PointFloat p2)
    {
        return p1.getX() * p2.getX() + p1.getY() * p2.getY();
    }

    /**
     Add two points.
     *
     @param p1 Point 1.
     @param p2 Point 2.
     @return Result point.
     */
    private static PointFloat addPoints(PointFloat p1, PointFloat p2)
    {
        float x = p1.getX() + p2.getX();
        float y = p1.getY() + p2.getY();
        return new PointFloat(x, y);
    }
    //endregion

    //region Methods

    /**
     Set end point coordinates.
     *
     @param start Start point.
     @param end   End point.
     */
    private void setCoords(PointFloat start, PointFloat end)
    {
        PdfArray coords = new PdfArray();
        coords.add(new PdfNumber(start.getX()));
        coords.add(new PdfNumber(PdfCanvas.toPdfCoordinate(start.getY())));
        coords.add(new PdfNumber(end.getX()));
        coords.add(new PdfNumber(PdfCanvas.toPdfCoordinate(end.getY())));
        getShading().put("Coords", coords);
    }

    /**
     Returns edge corner.
     *
     @param angle Edge angle.
     @return corner point.
     */
    private PointFloat cornerForAngle(float angle)
    {
        PointFloat.prepare();
        PointFloat point;
        if (angle < 90 && angle > 0)
        {
            point = new PointFloat(bounds.getRight(), bounds.getBottom());
        }
        else if (angle < 180 && angle > 90)
        {
            point = new PointFloat(bounds.getLeft(), bounds.getBottom());
        }
        else if (angle < 270 && angle > 180)
        {
            point = new PointFloat(bounds.getLeft(), bounds.getTop());
        }
        else if (angle > 270)
        {
            point = new PointFloat(bounds.getRight(), bounds.getTop());
        }
        else
        {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return point;
    }
    //endregion

    //region Properties

    /**
     Initializes shading dict.
     */
    private void initShadingDictionary()
    {
        setColorSpace(super.getColorSpace());
        setFunction(colorBlend.toFunction(getColorSpace()));
        getShading().put("ShadingType", new PdfNumber(ShadingType.AXIAL.getValue()));
    }

    public PdfRGBColor[] getColors()
    {
        return colors;
    }

    /**
     Sets a ColorBlend that defines a color gradient.
     */
    public void setColorBlend(ColorBlend value)
    {
        if (value == null)
        {
            throw new NullPointerException(TextDecoder.decode(""));
        }
        lineShading = null;
        colors = null;
        colorBlend = value;
        updateColorSpace();
    }

    public void setExtend(ShadingExtend value)
    {
        PdfArray extendArray = TypeCaster.cast(getShading().get("Extend"), PdfArray.class);
        PdfBoolean extendStart;
        PdfBoolean extendEnd;
        if (extendArray == null)
        {
            extendStart = new PdfBoolean(false);
            extendEnd = new PdfBoolean(false);
            extendArray = new PdfArray();
            extendArray.add(extendStart);
            extendArray.add(extendEnd);
            getShading().put("Extend", extendArray);
        }
        else
        {
            extendStart = TypeCaster.cast(extendArray.get(0), PdfBoolean.class);
            extendEnd = TypeCaster.cast(extendArray.get(1), PdfBoolean.class);
        }
        extendStart.setValue((value.getValue() & ShadingExtend.START.getValue()) > 0);
        extendEnd.setValue((value.getValue() & ShadingExtend.END.getValue()) > 0);
    }

    public ShadingExtend getExtend()
    {
        ShadingExtend mode = ShadingExtend.None;
        PdfArray extendArray = TypeCaster.cast(getShading().get("Extend"), PdfArray.class);
        if (extendArray != null)
        {
            PdfBoolean extendStart = TypeCaster.cast(extendArray.get(0), PdfBoolean.class);
            PdfBoolean extendEnd = TypeCaster.cast(extendArray.get(1), PdfBoolean.class);
            if (extendStart.getValue())
            {
                mode = ShadingExtend.fromValue(mode.getValue() | ShadingExtend.START.getValue());
            }
            if (extendEnd.getValue())
            {
                mode = ShadingExtend.fromValue(mode.getValue() | ShadingExtend.END.getValue());
            }
        }
        return mode;
    }

    public void setColors(PdfRGBColor[] value)
    {
        if (value == null)
        {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (value.length < 2)
        {
            throw new IllegalArgumentException(TextDecoder.decode(""));
        }
        if (colors == null)
        {
            colors = new PdfRGBColor[] { value[0], value[1] };
        }
        else
        {
            colors[0] = value[0];
            colors[1] = value[1];
        }
        if (lineShading == null)
        {
            colorBlend = new ColorBlend(2);
            colorBlend.setColors(colors);
            colorBlend.setPositions(new float[] { 0.0F, 1.0F });
        }
        else
        {
            colorBlend = lineShading.createColorBlend(colors, getColorSpace());
        }
        updateColorSpace();
    }

    /**
     Gets Blend type of PdfLinearGradientBrush.
     */
    public GradientBlend getLineShading()
    {
        return lineShading;
    }

    /**
     Sets Blend type of PdfLinearGradientBrush..
     */
    public void setLineShading(GradientBlend value)
    {
        if (value == null)
        {
            throw new NullPointerException(TextDecoder.decode(""));
        }
        if (colors == null)
        {
            throw new UnsupportedOperationException(StringDecoder.decode(""));
        }
        lineShading = value;
        colorBlend = value.createColorBlend(colors, getColorSpace());
        updateColorSpace();
    }

    /**
     Updates the color space for this PdfLinearGradientBrush.
     */
    @Override
    public void updateColorSpace()
    {
        setFunction(colorBlend.toFunction(getColorSpace()));
    }

    /**
     Gets the bounds rectangle of this PdfLinearGradientBrush.
     */
    public RectF getBoundsRect()
    {
        return RectangleFloat.toRectF(getBounds());
    }

    /**
     Gets the bounds of this PdfLinearGradientBrush.
     */
    private RectangleFloat getBounds()
    {
        return bounds;
    }

    /**
     Gets a ColorBlend that defines a color gradient.
     */
    public ColorBlend getColorBlend()
    {
        return colorBlend;
    }
    //endregion

    /**
     Clones the object safely.
     *
     @return A shallow copy of this brush.
     */
    public Object cloneSafely()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            // This should never happen
            throw new IllegalStateException(e);
        }
    }

    @Override
    public PdfBrush deepClone()
    {
        PdfLinearGradientBrush nbrush = TypeCaster.cast(cloneSafely(), PdfLinearGradientBrush.class);
        nbrush.setPatternDict(new PdfDictionary(getPatternDict()));
        nbrush.setShading(new PdfDictionary());
        nbrush.initShadingDictionary();
        nbrush.setCoords(nbrush.startPoint, nbrush.endPoint);
        if (getMatrix() != null)
        {
            nbrush.setMatrix(getMatrix().deepClone());
        }
        if (colors != null)
        {
            nbrush.colors = TypeCaster.cast(colors.clone(), PdfRGBColor[].class);
        }
        if (getLineShading() != null)
        {
            nbrush.setLineShading(getLineShading().copy());
        }
        else if (getColorBlend() != null)
        {
            nbrush.setColorBlend(getColorBlend().copy());
        }
        nbrush.setExtend(getExtend());
        copyBackgroundTo(nbrush);
        copyAntiAliasTo(nbrush);
        return nbrush;
    }

    /**
     Initializes a new instance of the PdfLinearGradientBrush class with the specified points and colors.
     *
     @param point1 The starting point of the linear gradient.
     @param point2 The ending point of the linear gradient.
     @param color1 The starting color of the linear gradient.
     @param color2 The ending color of the linear gradient.
     */
    public PdfLinearGradientBrush(android.graphics.PointF point1, android.graphics.PointF point2, PdfRGBColor color1, PdfRGBColor color2)
    {
        this(PointFloat.fromPointF(point1),PointFloat.fromPointF(point2),color1, color2);
    }

    private PdfLinearGradientBrush(PointFloat point1, PointFloat point2, PdfRGBColor color1, PdfRGBColor color2)
    {
        this(color1, color2);
        startPoint = point1;
        endPoint = point2;
        setCoords(startPoint, endPoint);
    }

    /**
     Initializes a new instance of the PdfLinearGradientBrush class with the specified rectangle, colors and mode.
     *
     @param rect      The bounding rectangle.
     @param color1    The starting color of the linear gradient.
     @param color2    The ending color of the linear gradient.
     @param direction direction of gradient.
     */
    public PdfLinearGradientBrush(RectF rect, PdfRGBColor color1, PdfRGBColor color2, PdfLinearGradientMode direction)
    {
        this(RectangleFloat.fromRectF(rect), color1, color2, direction);
    }

    private PdfLinearGradientBrush(RectangleFloat rect, PdfRGBColor color1, PdfRGBColor color2, PdfLinearGradientMode direction)
    {
        this(color1, color2);
        bounds = rect;
        switch (direction)
        {
            case Backward_Diagonal:
                startPoint = new PointFloat(bounds.getRight(), bounds.getTop());
                endPoint = new PointFloat(bounds.getLeft(), bounds.getBottom());
                break;
            case Forward_Diagonal:
                startPoint = new PointFloat(bounds.getLeft(), bounds.getTop());
                endPoint = new PointFloat(bounds.getRight(), bounds.getBottom());
                break;
            case Horizontal:
                startPoint = new PointFloat(bounds.getLeft(), bounds.getTop());
                endPoint = new PointFloat(bounds.getRight(), bounds.getTop());
                break;
            case Vertical:
                startPoint = new PointFloat(bounds.getLeft(), bounds.getTop());
                endPoint = new PointFloat(bounds.getLeft(), bounds.getBottom());
                break;
            default:
                throw new IllegalArgumentException(TextDecoder.decode("") + direction + StringDecoder.decode(""));
        }
        setCoords(startPoint, endPoint);
    }

    /**
     Initializes a new instance of the PdfLinearGradientBrush class with the specified rectangle, colors and angle.
     *
     @param rect    The bounding rectangle.
     @param color1  The starting color of the linear gradient.
     @param color2  The ending color of the linear gradient.
     @param degrees gradient angle.
     */
    public PdfLinearGradientBrush(RectF rect, PdfRGBColor color1, PdfRGBColor color2, float degrees)
    {
        this(RectangleFloat.fromRectF(rect), color1, color2, degrees);
    }

    private PdfLinearGradientBrush(RectangleFloat rect, PdfRGBColor color1, PdfRGBColor color2, float degrees)
    {
        this(color1, color2);
        bounds = rect;
        degrees %= 360;
        if (degrees == 0)
        {
            startPoint = new PointFloat(bounds.getLeft(), bounds.getTop());
            endPoint = new PointFloat(bounds.getRight(), bounds.getTop());
        }
        else if (degrees == 90)
        {
            startPoint = new PointFloat(bounds.getLeft(), bounds.getTop());
            endPoint = new PointFloat(bounds.getLeft(), bounds.getBottom());
        }
        else if (degrees == 180)
        {
            endPoint = new PointFloat(bounds.getLeft(), bounds.getTop());
            startPoint = new PointFloat(bounds.getRight(), bounds.getTop());
        }
        else if (degrees == 270)
        {
            endPoint = new PointFloat(bounds.getLeft(), bounds.getTop());
            startPoint = new PointFloat(bounds.getLeft(), bounds.getBottom());
        }
        else
        {
            double radians = degrees * (Math.PI / 180.0);
            double k = Math.tan(radians);

            float x = bounds.getLeft() + (bounds.getRight() - bounds.getLeft()) / 2;
            float y = bounds.getTop() + (bounds.getBottom() - bounds.getTop()) / 2;
            PointFloat center = new PointFloat(x, y);

            float offsetX = bounds.getWidth() / 2 * (float) Math.cos(radians);
            x = offsetX + center.getX();
            y = (float) (k * offsetX) + center.getY();
            PointFloat pos1 = subtractPoints(new PointFloat(x, y), center);

            PointFloat endpos = subtractPoints(cornerForAngle(degrees), center);
            float m = dotProduct(endpos, pos1) / dotProduct(pos1, pos1);
            startPoint = addPoints(center, scalePoint(pos1, m));
            endPoint = addPoints(center, scalePoint(pos1, -m));
        }
        setCoords(startPoint, endPoint);
    }

    /**
     Initializes a new instance of the PdfLinearGradientBrush
     class with the specified start and end colors.
     *
     @param start color of blend.
     @param stop  color of blend.
     */
    private PdfLinearGradientBrush(PdfRGBColor start, PdfRGBColor stop)
    {
        super(new PdfDictionary());
        colors = new PdfRGBColor[] { start, stop };
        colorBlend = new ColorBlend(2);
        colorBlend.setPositions(new float[] { 0.0F, 1.0F });
        colorBlend.setColors(colors);
        initShadingDictionary();
    }
}
