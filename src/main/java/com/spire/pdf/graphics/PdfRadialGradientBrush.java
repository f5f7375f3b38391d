/*
 * Builds a PDF radial shading brush whose two circles are written as a Coords array and whose
 * colors become a shading function stored in the shading dictionary. Constructors check the radii,
 * store the points and colors, and set up a GradientFunction; updateFunction then writes the
 * function and ShadingType, and writeCoords writes the circles. setColors and setFunctionFactory
 * rebuild the function and push it into the shading through updateColorSpace. Extend flags live in
 * the shading as a two-entry boolean array. deepClone gives the copy its own dictionaries and
 * rebuilds its function, coordinates, matrix and extend.
 */
package com.spire.pdf.graphics;

import android.graphics.PointF;
import android.graphics.RectF;

import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfRectangle;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.ShadingType;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.ExtendMode;
import com.spire.doc.packages.MessageDecoder;
import com.spire.doc.packages.GradientFunctionFactory;
import com.spire.doc.packages.ArrayConverter;
import com.spire.doc.packages.GradientFunction;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.PdfPoint;

public class PdfRadialGradientBrush extends PdfGradientBrush implements
        Cloneable {

    /**
     * Points keep their Y values unconverted; writeCoords converts Y each time it writes them.
     */
    private PdfPoint startPoint;
    private PdfPoint endPoint;
    private PdfRectangle bounds;
    /**
     * The stop-based constructor never assigns startRadius, so it stays 0, matching the 0 that
     * constructor writes into Coords; deepClone rewrites Coords from these radius fields.
     */
    private float startRadius;
    private float endRadius;
    private PdfRGBColor[] colors;
    /**
     * Null until setFunctionFactory is called; once set, setColors builds its function through
     * this factory.
     */
    private GradientFunctionFactory functionFactory;
    private GradientFunction function;
    /**
     * Set only by the multi-color constructor and read by mode 3 of updateFunction.
     */
    private Float[] stops;

    // The mode selects how the shading function is built: 0 from the color space,
    // 2 from the first two colors, 3 from the colors and their stops.
    private void updateFunction(int mode) {
        // The color space is re-applied before the switch because mode 0 builds the function from
        // getColorSpace().
        setColorSpace(super.getColorSpace());
        // Any other mode value leaves the function entry as it was, but ShadingType is still
        // written.
        switch (mode) {
            case 3:
                setFunction(function.createStopsFunction(colors, stops));
                break;
            case 2:
                setFunction(function.createTwoColorFunction(colors[0], colors[1]));
                break;
            case 0:
                setFunction(function.createFunction(getColorSpace()));
                break;
        }
        getShading().setItem("ShadingType", new PdfNumber(ShadingType.Radial.getValue()));
    }

    /**
     * Coords follow the radial shading layout x0 y0 r0 x1 y1 r1, with both Y values passed through
     * PdfCanvas.convertY.
     */
    private void writeCoords(PdfPoint first, PdfPoint second, float a, float b) {
        PdfArray coords = new PdfArray();
        coords.add(new PdfNumber(first.getX()));
        coords.add(new PdfNumber(PdfCanvas.convertY(first.getY())));
        coords.add(new PdfNumber(a));
        coords.add(new PdfNumber(second.getX()));
        coords.add(new PdfNumber(PdfCanvas.convertY(second.getY())));
        coords.add(new PdfNumber(b));
        getShading().setItem("Coords", coords);
    }

    /**
     * Two colors are placed at positions 0 and 1. No coordinates are written here, so the public
     * constructors call writeCoords afterwards.
     */
    private PdfRadialGradientBrush(PdfRGBColor x, PdfRGBColor y) {
        super(new PdfDictionary());
        colors = new PdfRGBColor[] { x, y };
        function = new GradientFunction(2);
        function.setPositions(new float[] { 0f, 1f });
        function.setColors(colors);
        updateFunction(0);

    }

    public PdfRadialGradientBrush(PdfPoint start, float first, PdfPoint end,
            float second, PdfRGBColor x, PdfRGBColor y) {
        this(x, y);
        // Negative radii are rejected; a radius of zero is allowed.
        if (first < 0) {
            throw new IllegalArgumentException(
                    MessageDecoder.decode(""));
        }
        if (second < 0) {
            throw new IllegalArgumentException(TextDecoder.decode(""));
        }
        endPoint = end;
        startPoint = start;
        startRadius = first;
        endRadius = second;
        // One-element arrays act as out-parameters so adjustRadii can change both radii.
        float[] f = new float[] { startRadius };
        float[] s = new float[] { endRadius };
        // Example: start (0,0) radius 5 and end (10,10) radius 3 give dx=10, dy=10. The smaller
        // radius, 3, becomes the start radius and the end radius becomes 0.
        adjustRadii(start, end, f, s);
        startRadius = f[0];
        endRadius = s[0];
        writeCoords(startPoint, endPoint, startRadius, endRadius);
    }

    public PdfRadialGradientBrush(PointF start, double first, PointF end,
                                  double second, PdfRGBColor x, PdfRGBColor y) {
        // Doubles are narrowed to float before delegating.
        this(PdfPoint.fromPointF(start), (float) first, PdfPoint.fromPointF(end),
                (float) second, x, y);
    }

    public PdfRadialGradientBrush(PdfPoint start, float first, PdfPoint end,
            float second, PdfRGBColor[] c, Float[] s) {
        super(new PdfDictionary());
        if (first < 0) {
            throw new IllegalArgumentException(
                    MessageDecoder.decode(""));
        }
        if (second < 0) {
            throw new IllegalArgumentException(TextDecoder.decode(""));
        }
        endPoint = end;
        startPoint = start;
        // Only the larger radius is kept, for the end circle. The start circle gets radius 0, and
        // adjustRadii is not applied. Example: radii 2 and 7 write 0 and 7.
        endRadius = Math.max(first, second);
        writeCoords(startPoint, endPoint, 0f, endRadius);
        colors = c;
        function = new GradientFunction(c.length);
        stops = s;
        function.setPositions(ArrayConverter.toPrimitive(s, null));
        function.setColors(colors);
        updateFunction(3);
    }

    public PdfRadialGradientBrush(PointF start, double first, PointF end,
                                  double second, PdfRGBColor[] c, Float[] s) {
        this(PdfPoint.fromPointF(start), (float) first, PdfPoint.fromPointF(end),
                (float) second, c, s);
    }

    public PdfRGBColor[] getColors() {
        return colors;
    }

    public void setColors(PdfRGBColor[] colors) {
        if (colors == null) {
            throw new NullPointerException(TextDecoder.decode(""));
        }
        if (colors.length < 2) {
            throw new IllegalArgumentException(MessageDecoder.decode(""));
        }
        // If an array already exists, it is written in place: only its first two slots change, and
        // any further colors it holds remain. Colors after the second in the argument are ignored.
        PdfRGBColor[] current = this.colors;
        if (current == null) {
            this.colors = new PdfRGBColor[] { colors[0], colors[1] };
        } else {
            current[0] = colors[0];
            current[1] = colors[1];
        }
        // Without a factory, the function is a two-stop gradient at 0 and 1. With a factory, it is
        // built from the two colors and the current color space.
        GradientFunctionFactory factory = this.functionFactory;
        if (factory == null) {
            function = new GradientFunction(2);
            function.setColors(this.colors);
            function.setPositions(new float[] { 0f, 1f });
        } else {
            function = factory.createFunction(this.colors, getColorSpace());
        }
        updateColorSpace();
    }

    public void setGradientFunction(GradientFunction function) {
        if (function == null) {
            throw new NullPointerException(MessageDecoder.decode(""));
        }
        // The new function reaches the shading dictionary only when updateColorSpace or deepClone
        // rebuilds it.
        this.function = function;
    }

    public ExtendMode getExtend() {
        ExtendMode extend = ExtendMode.None;
        PdfArray intends = TypeCaster.cast(getShading().getItem("Extend"), PdfArray.class);
        if (intends != null) {
            // This expects two PdfBoolean entries, as written by setExtend.
            PdfBoolean start = TypeCaster.cast(intends.get(0), PdfBoolean.class);
            PdfBoolean end = TypeCaster.cast(intends.get(1), PdfBoolean.class);
            if (start.getValue()) {
                // Flags are OR-ed together, so [true, false] yields Start and [true, true] yields
                // both Start and End.
                extend = ExtendMode.fromValue(extend.getValue() | ExtendMode.Start.getValue());
            }
            if (end.getValue()) {
                extend = ExtendMode.fromValue(extend.getValue() | ExtendMode.End.getValue());
            }
        }
        return extend;
    }

    public void setExtend(ExtendMode extend) {
        PdfArray intends = TypeCaster.cast(getShading().getItem("Extend"), PdfArray.class);
        PdfBoolean start;
        PdfBoolean end;
        // When there is no Extend entry yet, a two-entry array of false values is created and
        // stored before the flags are set.
        if (intends == null) {
            start = new PdfBoolean(false);
            end = new PdfBoolean(false);
            intends = new PdfArray();
            intends.add(start);
            intends.add(end);
            getShading().setItem("Extend", intends);
        } else {
            start = TypeCaster.cast(intends.get(0), PdfBoolean.class);
            end = TypeCaster.cast(intends.get(1), PdfBoolean.class);
        }
        start.setValue((extend.getValue() & ExtendMode.Start.getValue()) > 0);
        end.setValue((extend.getValue() & ExtendMode.End.getValue()) > 0);
    }
    public PdfRectangle getBounds() {
        return bounds;
    }
    public void setBoundsRect(RectF rect) {
        setBounds( PdfRectangle.fromRectF(  rect));
    }

    public void setBounds(PdfRectangle rect) {
        bounds = rect;
        // The bounds are also written as the pattern's BBox, so getBounds and the PDF output stay
        // in step.
        setBBox(PdfArray.fromRectangle(rect));
    }


    public GradientFunctionFactory getFunctionFactory() {
        return functionFactory;
    }


    public void setFunctionFactory(GradientFunctionFactory functionMaker) {
        if (functionMaker == null) {
            throw new NullPointerException(
                    MessageDecoder.decode(""));
        }
        PdfRGBColor[] colors = this.colors;
        // A factory needs existing colors to build from, so it is refused when no color array is
        // present.
        if (colors == null) {
            throw new UnsupportedOperationException(TextDecoder.decode(""));
        }
        this.functionFactory = functionMaker;
        function = functionMaker.createFunction(colors, getColorSpace());
        updateColorSpace();
    }


    @Override
    public void updateColorSpace() {
        // The function is rebuilt against the current color space and written into the shading.
        setFunction(function.createFunction(getColorSpace()));
    }

    public void adjustRadiiForPoints(PointF start, PointF end, float f[], float g[]) {
          adjustRadii(PdfPoint.fromPointF(start),
                  PdfPoint.fromPointF(end), f, g);
    }
    // Depending on the direction from the first to the second point, one of the
    // radii is reduced to zero.
    public void adjustRadii(PdfPoint first, PdfPoint second, float f[], float g[]) {
        // The sign of dy decides the result. When dy > 0, the start radius becomes the smaller of
        // the two and the end radius becomes 0. When dy < 0, the end radius becomes the larger and
        // the start radius becomes 0. If exactly one of dx and dy is zero, no branch matches and
        // both radii stay unchanged.
        float x = second.getX() - first.getX();
        float y = second.getY() - first.getY();
        float a = (float) Math.sqrt(x * x + y * y);
        // For coincident points, only the start radius is zeroed and the end radius is kept.
        if (a == 0) {
            f[0] = 0;
            return;
        }
        if (x < 0 && y > 0) {
            if (g[0] < f[0]) {
                f[0] = g[0];
            }
            g[0] = 0;
        } else if (x < 0 && y < 0) {
            if (f[0] > g[0]) {
                g[0] = f[0];
            }
            f[0] = 0;
        } else if (x > 0 && y < 0) {
            if (f[0] > g[0]) {
                g[0] = f[0];
            }
            f[0] = 0;
        } else if (x > 0 && y > 0) {
            if (g[0] < f[0]) {
                f[0] = g[0];
            }
            g[0] = 0;
        }
    }
    public RectF getBoundsRect() {
        return PdfRectangle.toRectF(getBounds());
    }

    public GradientFunction getFunction2() {
        return function;
    }


    @Override
    public PdfBrush deepClone() {
        // The clone from copy2 is shallow, so the lines that follow replace the dictionaries it
        // would otherwise share with this brush.
        PdfRadialGradientBrush clone = TypeCaster.cast(copy2(), PdfRadialGradientBrush.class);
        clone.setPatternDict(new PdfDictionary(getPatternDict()));
        // A fresh shading dictionary keeps the clone's later writes out of the original's shading.
        clone.setShading(new PdfDictionary());
        // The FunctionType number of the original's function is passed as the mode (0, 2 or 3).
        // The function is written before the coordinates so both land in the new shading.
        clone.updateFunction(TypeCaster.cast(getFunction().getFunctionType(), PdfNumber.class).getIntValue());
        clone.writeCoords(startPoint, endPoint, startRadius, endRadius);
        if (getMatrix() != null) {
            clone.setMatrix(getMatrix().deepClone());
        }
        if (colors != null) {
            // Array clone is shallow: the copy shares the PdfRGBColor objects but not the array.
            clone.colors = TypeCaster.cast(colors.clone(), PdfRGBColor[].class);
        }
        // The factory takes precedence over the stored function. Colors are assigned first because
        // setFunctionFactory refuses to run without them.
        if (getFunctionFactory() != null) {
            clone.setFunctionFactory(getFunctionFactory().deepCopy());
        } else if (getFunction2() != null) {
            clone.setGradientFunction(getFunction2().deepCopy());
        }
        // Extend is copied explicitly because the new shading dictionary has no Extend entry.
        clone.setExtend(getExtend());
        copyBackgroundTo(clone);
        copyAntiAliasTo(clone);
        return clone;
    }
    public Object copy2() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
