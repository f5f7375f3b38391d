package com.spire.doc;

import android.graphics.Color;
import android.support.annotation.RequiresApi;

import com.spire.doc.documents.GradientShadingStyle;
import com.spire.doc.documents.GradientShadingVariant;
import com.spire.doc.fields.ShapeObject;
import com.spire.doc.fields.shape.VMLFill;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.GradientSpec;
import com.spire.doc.packages.ShadingMode;
import com.spire.doc.packages.ShapeAttributes;

/**
 * Represents shape background gradient fill.
 */
public class BackgroundGradient extends VMLFill{

    private ColorValue color1 = ColorValue.defaultValue();

    /**
     * Gets first color of background gradient fill.
     *
     * @return The first color of a gradient fill.
     */
    @RequiresApi(api = 26)
    public Color getColor1(){
         // Building an android.graphics.Color instance needs API 26.
         return ColorValue.toAndroidColor(getColor1Value());
    }

    private ColorValue color2 = ColorValue.defaultValue();

    /**
     * Gets second color of background gradient fill.
     *
     * @return The second color of a gradient fill.
     */
    @RequiresApi(api = 26)
    public Color getColor2(){return ColorValue.toAndroidColor(getColor2Value()); }

    /**
     * Gets shading style of a gradient fill.
     *
     * @return The shading style of a gradient fill.
     */
    public GradientShadingStyle getShadingStyle(){
        // Mode is checked before angle because From_Corner and From_Center also store an angle of
        // -45, which would otherwise read as Diagonal_Down. Angles are compared exactly, so only
        // the literal values written by setShadingStyle match, and any other angle reads as
        // Horizontal.
        if(getShadingMode() == ShadingMode.FROM_CENTER)
            return GradientShadingStyle.From_Center;
        else if(getShadingMode() == ShadingMode.FROM_CORNER)
            return GradientShadingStyle.From_Corner;
        else if(getShadingAngle() == -45.0)
            return GradientShadingStyle.Diagonal_Down;
        else if(getShadingAngle() == -90.0)
            return GradientShadingStyle.Vertical;
        else if(getShadingAngle() == -135.0)
            return GradientShadingStyle.Diagonal_Up;
        else
            return GradientShadingStyle.Horizontal;
    }

    /**
     * Gets Shading variant of a gradient fill.
     *
     * @return The shading variant of a gradient fill.
     */
    public GradientShadingVariant getShadingVariant(){
        // Offset 50 is Middle, -50 is Out and 100 is Up. Every other offset, including 0, falls
        // through to Shading_Down.
        switch (getShadingOffset()){
            case 50:
                return GradientShadingVariant.Shading_Middle;
            case -50:
                return GradientShadingVariant.Shading_Out;
            case 100:
                return GradientShadingVariant.Shading_Up;
            default:
                return GradientShadingVariant.Shading_Down;
        }
    }

    private GradientShadingStyle shadingStyle;

    @RequiresApi(api = 26)
    public void setColor1(Color value){
        // Color.toArgb needs API 26, hence the annotation. The packed ARGB int then goes through
        // the int overload.
        int argb = value.toArgb();
        setColor1(argb);
    }

    @RequiresApi(api = 26)
    public void setColor2(Color value){
        setColor2(value.toArgb());
    }

    private GradientShadingVariant shadingVariant;

    private GradientSpec shadingSpec;

    /**
     * Sets Shading style of a gradient fill.
     *
     * @param value A new shading style of a gradient fill.
     */
    public void setShadingStyle(GradientShadingStyle value){
        switch (value) {
            case Horizontal:
                setShadingAngle(0.0);
                break;
            case Vertical:
                setShadingAngle(-90.0);
                break;
            case Diagonal_Up:
                setShadingAngle(-135.0);
                break;
            case Diagonal_Down:
                setShadingAngle(-45.0);
                break;
            case From_Corner:
                setShadingMode(ShadingMode.FROM_CORNER);
                setShadingAngle(-45.0);
                //set the start factor and end factor.
                switch (getShadingVariant()) {
                    case Shading_Out:
                        setShadingStartFactor(1.0);
                        setShadingEndFactor(1.0);
                        break;
                    case Shading_Middle:
                        setShadingEndFactor(1.0);
                        break;
                    case Shading_Down:
                        setShadingStartFactor(1.0);
                        break;
                    case Shading_Up:
                        break;
                }
                // The long constant 100 is narrowed to int, which fits without loss.
                setShadingOffset((int) SHADING_FULL_OFFSET);
                break;
            case From_Center:
                // Mode is stored before the variant is read, so any later setShadingVariant call
                // sees FROM_CENTER.
                setShadingMode(ShadingMode.FROM_CENTER);
                setShadingAngle(-45.0);
                setShadingStartFactor(0.5);
                setShadingEndFactor(0.5);
                // In centre mode only Shading_Down changes the offset (to 0), on top of the 0.5
                // factors set above.
                switch (getShadingVariant()) {
                    case Shading_Middle:
                        break;
                    case Shading_Out:
                        break;
                    case Shading_Down:
                        setShadingOffset(0);
                        break;
                    case Shading_Up:
                        break;
                }
                break;
        }
    }

    /**
     * Sets Shading variant of a gradient fill.
     *
     * @param value A new shading variant of a gradient fill.
     */
    public void setShadingVariant(GradientShadingVariant value){
        switch (value) {
            case Shading_Middle:
                // In FROM_CENTER mode the offset is left as it is, so Middle has no effect there.
                if (getShadingMode() != ShadingMode.FROM_CENTER) {
                    setShadingOffset((int) SHADING_MIDDLE_OFFSET);
                    if (getShadingMode() == ShadingMode.FROM_CORNER) {
                        setShadingEndFactor(1.0);
                        getShapeObject().removeShapeAttribute(397);
                    }
                }
                break;
            case Shading_Out:
                // As with Middle, Out leaves the offset untouched in FROM_CENTER mode.
                if (getShadingMode() != ShadingMode.FROM_CENTER) {
                    // Negating the middle offset gives -50, the value getShadingVariant maps back
                    // to Shading_Out.
                    setShadingOffset((int) -SHADING_MIDDLE_OFFSET);
                    if (getShadingMode() == ShadingMode.FROM_CORNER) {
                        setShadingStartFactor(1.0);
                        setShadingEndFactor(1.0);
                    }
                }
                break;
            case Shading_Up:
                setShadingOffset((int) SHADING_FULL_OFFSET);
                if (getShadingMode() == ShadingMode.FROM_CORNER) {
                    getShapeObject().removeShapeAttribute(397);
                    getShapeObject().removeShapeAttribute(398);
                }
                break;
            case Shading_Down:
                // An offset of 0 reads back as Shading_Down, the default branch of
                // getShadingVariant.
                setShadingOffset(0);
                if (getShadingMode() == ShadingMode.FROM_CORNER) {
                    setShadingStartFactor(1.0);
                    getShapeObject().removeShapeAttribute(398);
                }
                break;
        }
    }

    @ConstructorMarker
    public BackgroundGradient(){
        // The default constructor backs the fill with a new ShapeObject, so later attribute reads
        // and writes have a target.
        super(new ShapeObject(null));
        this.color1 = ColorValue.defaultValue();
        this.color2 = ColorValue.emptyValue();
    }

    /**
     * Sets first color of background gradient fill.
     *
     * @param value The first color of a gradient fill.
     */
    public void setColor1Value(ColorValue value){
        super.writeColor1(value);
    }

    /**
     * Gets second color of background gradient fill.
     *
     * @return The second color of a gradient fill.
     */
    @Override
    public ColorValue getColor2Value(){
        return super.getColor2Value();
    }
    /**
     * Gets first color of background gradient fill.
     *
     * @return The first color of a gradient fill.
     */
    public ColorValue getColor1Value(){
        return super.readColor1();
    }

    /**
     * Sets second color of background gradient fill.
     *
     * @param value The second color of a gradient fill.
     */
    public void setColor2Value(ColorValue value){
        super.writeColor2(value);
    }

    /**
     * Sets first color of background gradient fill.
     *
     * @param value The first color of a gradient fill.
     */
    public void setColor1(int value){
        setColor1Value(ColorValue.fromArgb(value));
    }

    /**
     * Sets second color of background gradient fill.
     *
     * @param value The second color of a gradient fill.
     */
    public void setColor2(int value){
        setColor2Value(ColorValue.fromArgb(value));
    }

    public static final long COLOR_CONSTANT_A = 0xFFFFFFCEL;
    public static final long COLOR_CONSTANT_B = 0xFFD30000L;
    public static final long COLOR_CONSTANT_C = 0xFF790000L;
    public static final long COLOR_CONSTANT_D = 0xFFA60000L;
    /**
     * The offsets decode as 50 for Middle, its negation -50 for Out, and 100 (the full offset) for
     * Up.
     */
    public static final long SHADING_MIDDLE_OFFSET = 50L;
    public static final long SHADING_FULL_OFFSET = 100L;

    @ConstructorMarker
    public BackgroundGradient(ShapeAttributes attributes){
        super(attributes);
    }
}
