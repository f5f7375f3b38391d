package com.spire.pdf.graphics;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.FloatPoint;
import com.spire.doc.packages.FloatRectangle;
import com.spire.doc.packages.GraphicsDevice;
import com.spire.doc.packages.PageDimensions;

/**
 <b>Class for converting between Graphics units.</b> 
 */
public class PdfUnitConvertor
{
    /** 
     Creates an instance of 'PdfUnitConvertor' class.
    */
    public PdfUnitConvertor()
    {
        //the screen resolution is used by default
        float resolution = screenDpi;
        this.initFactors(resolution);
    }
    
    /** 
     Creates an instance of 'PdfUnitConvertor' class.
     :param pixelsPerInch: The number of pixels per logical inch on the reference surface.
    */
    public PdfUnitConvertor(float pixelsPerInch)
    {
        this.initFactors(pixelsPerInch);
    }

    /** 
     Constant used for default resolution
    */
    //Default
    public static float defaultDpi = 96f;

    /** 
     Constant used for screen resolution
    */
    //Screen
    public static float screenDpi = 96f;

    /** 
     Constant used for high device resolution
    */
    //High
    public static float highDpi = 320f;

    /** 
     Constant used for low device resolution
    */
    //Low
    public static float lowDpi = 240f;

    //Private fields, one factor per supported unit
    /** 
     Initialize array for support all units
    */
    private double[] unitFactors;

    /** 
     Initializes the conversion factors for all units
     :param resolution: dpi for Graphics device
    */
    private void initFactors(float resolution)
    {
        double dpi = resolution;
        this.unitFactors = new double[] { dpi / 2.54, 
                    dpi / 6, 
                    1.0, 
                    dpi / 72, 
                    dpi, 
                    dpi / 300, 
                    dpi / 25.4 };
    }

    /** 
     Initializes a new instance of the 'PdfUnitConvertor' class.
     :param e: The underlying graphics device.
    */
    public PdfUnitConvertor(GraphicsDevice e)
    {
        if (e == null)
        {
            throw new NullPointerException("");
        }
        this.initFactors(e.getResolution());
    }

    /** 
     Scales the given 'RectF' to specified units.
     :param rect: The RectF to scale
     :param unit: The units to scale to.
     :return: A scaled 'RectF'.
    */
    private FloatRectangle scaleRectToUnits(FloatRectangle rect, PdfGraphicsUnit unit)
    {
        float x = this.fromPixels(rect.getX(), unit);
        float y = this.fromPixels(rect.getY(), unit);
        float width = this.fromPixels(rect.getWidth(), unit);
        float height = this.fromPixels(rect.getHeight(), unit);
        return new FloatRectangle(x, y, width, height);
    }

    /** 
     Scales the given 'RectF' to pixels.
     :param rect: The RectF to scale
     :param unit: The units to scale from.
     :return: A scaled 'RectF'.
    */
    private FloatRectangle scaleRectToPixels(FloatRectangle rect, PdfGraphicsUnit unit)
    {
        float x = this.toPixels(rect.getX(), unit);
        float y = this.toPixels(rect.getY(), unit);
        float width = this.toPixels(rect.getWidth(), unit);
        float height = this.toPixels(rect.getHeight(), unit);
        return new FloatRectangle(x, y, width, height);
    }

    /** 
     Converts an integer unit code to the corresponding 'PdfGraphicsUnit'.
     :param code: The integer code of the unit.
     :return: The matching 'PdfGraphicsUnit', or Point for unknown codes.
    */
    public static PdfGraphicsUnit unitFromCode(int code)
    {
        switch (code)
        {
            case 1:
                return PdfGraphicsUnit.Pixel;

            case 2:
                return PdfGraphicsUnit.Pixel;

            case 3:
                return PdfGraphicsUnit.Point;

            case 4:
                return PdfGraphicsUnit.Inch;

            case 5:
                return PdfGraphicsUnit.Document;

            case 6:
                return PdfGraphicsUnit.Millimeter;

            default:
                return PdfGraphicsUnit.Point;
        }
    }

    private FloatPoint scalePointToPixels(FloatPoint point, PdfGraphicsUnit unit)
    {
        float x = this.toPixels(point.getX(), unit);
        float y = this.toPixels(point.getY(), unit);
        return new FloatPoint(x, y);
    }

    private PageDimensions scaleSizeToPixels(PageDimensions size, PdfGraphicsUnit unit)
    {
        float width = this.toPixels(size.getWidth(), unit);
        float height = this.toPixels(size.getHeight(), unit);
        return new PageDimensions(width, height);
    }

    private PageDimensions scaleSizeToUnits(PageDimensions size, PdfGraphicsUnit unit)
    {
        float width = this.fromPixels(size.getWidth(), unit);
        float height = this.fromPixels(size.getHeight(), unit);
        return new PageDimensions(width, height);
    }

    private FloatPoint scalePointToUnits(FloatPoint point, PdfGraphicsUnit unit)
    {
        float x = this.fromPixels(point.getX(), unit);
        float y = this.fromPixels(point.getY(), unit);
        return new FloatPoint(x, y);
    }

    /** 
     Converts the given value, from source units to destination units.
      A unit expressed in the current coordinate system.
              
     :param value: The value to convert.
     :param srcunit: The units to convert from.
     :param dstunit: The units to convert to.
     :return: The size converted to the specified destination units.
    */
   public float convertUnits(float value, PdfGraphicsUnit srcunit, PdfGraphicsUnit dstunit)
    {
       float valueInPixels = this.toPixels(value, srcunit);

        return this.fromPixels(valueInPixels, dstunit);
    }

    /** 
     Converts the given point to specified units.
     Use the same unit to this.
     
     :param point: The point in current coordinate system
     :param unit: The units to convert to.
     :return: The point converted to the specified PdfGraphicsUnit type.
    */
    public PointF pointToUnits(PointF point, PdfGraphicsUnit unit)
    {
        FloatPoint p = FloatPoint.fromPointF(point);
        return FloatPoint.toPointF(this.scalePointToUnits(p, unit));
    }

    /** 
     Converts the given rectangle to specified units.
     Use the same unit to this.
     
     :param rectangle: The rectangle in current coordinate system
     :param unit: The units to convert to.
     :return: The rectangle converted to the specified PdfGraphicsUnit type.
    */
    public RectF rectToUnits(RectF rectangle, PdfGraphicsUnit unit)
    {
        FloatRectangle rect = FloatRectangle.fromRectF(rectangle);
        return FloatRectangle.toRectF(this.scaleRectToUnits(rect, unit));
    }

    /** 
     Converts the given value from the specified units to pixels.
     :param value: The value in the specified units
     :return: The value in pixels.
    */
    public float toPixels(float value, PdfGraphicsUnit unit)
    {
        int index = unit.getValue();
        return (float)((double) value * this.unitFactors[index]);
    }

    /** 
     Converts the given point from the specified units to pixels.
     :param point: The given point in the specified units
     :return: The point in pixels.
    */
    public PointF pointToPixels(PointF point, PdfGraphicsUnit unit)
    {
        FloatPoint p = FloatPoint.fromPointF(point);
        return FloatPoint.toPointF(this.scalePointToPixels(p, unit));
    }

    /** 
     Converts the given value from pixels to the specified units.
     :param value: The value in pixels.
     :return: The value converted to the destination GraphicsUnit type.
    */
    public float fromPixels(float value, PdfGraphicsUnit unit)
    {
        int index = unit.getValue();
        return (float)((double) value / this.unitFactors[index]);
    }

    /** 
     Converts the given rectangle to designated units.
     :param rectangle: The given rectangle.
     :return: A new instance of a rectangular region. The dimensions of the rectangle are in the new units.
    */
    public RectF rectToUnitsAlt(RectF rectangle, PdfGraphicsUnit unit)
    {
        FloatRectangle rect = FloatRectangle.fromRectF(rectangle);
        return FloatRectangle.toRectF(this.scaleRectToUnits(rect, unit));
    }

    /** 
     Converts the given size from the specified units to pixels.
     :param size: The given size.
     :param unit: source unit.
     :return: The size in pixels.
    */
    public SizeF sizeToPixels(SizeF size, PdfGraphicsUnit unit)
    {
        return PageDimensions.toSizeF(this.scaleSizeToPixels(PageDimensions.fromSizeF(size), unit));
    }

    /** 
     Converts the given size to designated units.
     :param size: The given size.
     :param unit: destination unit.
     :return: The size converted to the destination units.
    */
    public SizeF sizeToUnits(SizeF size, PdfGraphicsUnit unit)
    {
        return PageDimensions.toSizeF(this.scaleSizeToUnits(PageDimensions.fromSizeF(size), unit));
    }
 
}
