/*
 * Presents a text box's formatting as typed properties. Many values live in the text box's shape
 * attribute map under integer keys. Enum getters unwrap an AttributeHolder to its value, and
 * several treat a missing key as 0. A few settings stay in fields here and are never put into
 * shape data: the lists, the lock flags, enabled, spacing and the anchor point. The fill colour
 * and transparency go through the Background built in the constructor. writeAttributes and
 * readAttributes map these properties to named XDLS attributes, writing only non-default values
 * and reading only the attributes present.
 */
package com.spire.doc.formatting;

import android.graphics.Color;
import android.support.annotation.RequiresApi;

import com.spire.doc.Background;
import com.spire.doc.HeaderFooter;
import com.spire.doc.LineDashing;
import com.spire.doc.ShapeHorizontalAlignment;
import com.spire.doc.ShapeVerticalAlignment;
import com.spire.doc.WrapMode;
import com.spire.doc.documents.BackgroundType;
import com.spire.doc.documents.HorizontalOrigin;
import com.spire.doc.documents.TextBoxLineStyle;
import com.spire.doc.documents.TextDirection;
import com.spire.doc.documents.TextWrappingStyle;
import com.spire.doc.documents.TextWrappingType;
import com.spire.doc.documents.VerticalOrigin;
import com.spire.doc.fields.TextBox;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.AttributeConverter;
import com.spire.doc.packages.AttributeHolder;
import com.spire.doc.packages.AlignmentConverter;
import com.spire.doc.packages.ArgbColor;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ShapePoint;
import com.spire.doc.packages.AnchorType;
import com.spire.doc.packages.SizeConverter;
import com.spire.doc.packages.DirectionValue;
import com.spire.doc.packages.FloatPoint;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public class TextBoxFormat extends WordAttrCollection {

    /**
     * Created on first use by getStringList; hasStringList reports whether it exists without
     * creating it.
     */
    private List<String> stringList;
    private List<Integer> integerList;

    /**
     * Starts as "rect"; only its getter and setter touch it, and writeAttributes does not
     * serialize it.
     */
    private String shapeType = "rect";

    public String getShapeType() {
        return shapeType;
    }

    public void setShapeType(String shapeType) {
        this.shapeType = shapeType;
    }

    @ConstructorMarker
    public TextBoxFormat() {
        this(null);
    }

    /**
     * Builds the fill-effects Background from the text box's document and the text box itself, so
     * the text box must be non-null here.
     */
    public TextBoxFormat(TextBox textBox) {
        this.textBox = textBox;
        fillEffects = new Background(textBox.getDocument(), textBox);
    }

    /**
     * Converts the ColorValue from getFillColorValue, which is ColorValue.NONE whenever the text
     * box reports no fill value.
     */
    public ArgbColor getFillColor() {
        return ColorValue.toArgbColor(getFillColorValue());
    }

    public Background getFillEfects() {
        return fillEffects;
    }

    /**
     * Reads the text box height and converts it to points through DateUtils.heightToPoints.
     */
    public float getHeight() {
        return DateUtils.heightToPoints(textBox.getHeight());
    }

    /**
     * Reads the key that setHorizontalAlignment writes. A stored AttributeHolder is unwrapped to
     * its value and a missing key becomes 0, then the int is mapped by fromValue. The layout-flow,
     * dashing, wrapping-type and vertical-alignment getters follow the same pattern.
     */
    public ShapeHorizontalAlignment getHorizontalAlignment() {
        Object value = textBox.getShapeAttribute(911);
        if (value != null) {
            if (value instanceof AttributeHolder) {
                value = ((AttributeHolder) value).getValue();
            }
        } else {
            value = 0;
        }
        return ShapeHorizontalAlignment.fromValue(((Number) value).intValue());
    }

    public HorizontalOrigin getHorizontalOrigin() {
        return textBox.getHorizontalOrigin();
    }

    /**
     * Converts the text box's stored horizontal position to points via DateUtils.positionToPoints;
     * getVerticalPosition does the same for the vertical value.
     */
    public float getHorizontalPosition() {
        return DateUtils.positionToPoints(textBox.getHorizontalPositionValue());
    }

    /**
     * Creates the InternalMargin for this text box on the first call and returns that same
     * instance on later calls.
     */
    public InternalMargin getInternalMargin() {
        if (internalMargin == null) {
            internalMargin = new InternalMargin(textBox);
        }

        return internalMargin;
    }

    /**
     * After the usual unwrap-or-zero step, converts in two stages: raw int to DirectionValue, then
     * DirectionValue to TextDirection. setLayoutFlowAlt stores
     * AttributeConverter.fromTextDirection of its argument.
     */
    public TextDirection getLayoutFlowAlt() {
        Object value = textBox.getShapeAttribute(136);
        if (value != null) {
            if (value instanceof AttributeHolder) {
                value = ((AttributeHolder) value).getValue();
            }
        } else {
            value = 0;
        }
        return AttributeConverter.toTextDirection(DirectionValue.toDirectionValue(((Number) value).intValue()));
    }

    /**
     * android.graphics.Color objects and their conversions require API level 26, hence the
     * annotation here and on the Color setters.
     */
    @RequiresApi(api = 26)
    public Color getLineColor() {
        return ColorValue.toAwtColor(getLineColorValue());
    }

    public int getLineColorArgb() {
        return getLineColorValue().toArgb();
    }

    public LineDashing getLineDashing() {
        Object value = textBox.getShapeAttribute(462);
        if (value != null) {
            if (value instanceof AttributeHolder) {
                value = ((AttributeHolder) value).getValue();
            }
        } else {
            value = 0;
        }
        return LineDashing.fromValue(((Number) value).intValue());
    }

    public TextBoxLineStyle getLineStyle() {
        return TextBoxLineStyle.fromValue(((AttributeHolder) textBox.getShapeAttribute(461)).getValue());
    }

    /**
     * The stored value is cast to Integer and converted by SizeConverter.toPoints; setLineWidth
     * stores SizeConverter.fromPoints of its argument.
     */
    public float getLineWidth() {
        Object value = textBox.getShapeAttribute(459);
        return (float) SizeConverter.toPoints((Integer) value);
    }

    /**
     * The stored flag is the negation of NoLine, and both accessors flip it: setNoLine(true)
     * stores false, and getNoLine then returns true.
     */
    public boolean getNoLine() {
        return !(Boolean) textBox.getShapeAttribute(508);
    }

    /**
     * Accepts either an AttributeHolder, whose value is boxed as an Integer, or a plain Number. It
     * converts through AlignmentConverter and then AttributeConverter, and has no zero default for
     * a missing key.
     */
    public ShapeVerticalAlignment getTextAnchor() {
        Object value = textBox.getShapeAttribute(135);
        return AttributeConverter.toShapeVerticalAlignment(AlignmentConverter.toAlignmentValue(((Number) (value instanceof AttributeHolder
                ? Integer.valueOf(((AttributeHolder) value).getValue()) : value)).intValue()));
    }

    public TextWrappingStyle getTextWrappingStyle() {
        return textBox.getTextWrappingStyle();
    }

    public TextWrappingType getTextWrappingType() {
        Object value = textBox.getShapeAttribute(4098);
        if (value != null) {
            if (value instanceof AttributeHolder) {
                value = ((AttributeHolder) value).getValue();
            }
        } else {
            value = 0;
        }
        return TextWrappingType.fromValue(((Number) value).intValue());
    }

    public ShapeVerticalAlignment getVerticalAlignment() {
        Object value = textBox.getShapeAttribute(913);
        if (value != null) {
            if (value instanceof AttributeHolder) {
                value = ((AttributeHolder) value).getValue();
            }
        } else {
            value = 0;
        }
        return ShapeVerticalAlignment.fromValue(((Number) value).intValue());
    }

    public VerticalOrigin getVerticalOrigin() {
        return textBox.getVerticalOrigin();
    }

    public float getVerticalPosition() {
        return DateUtils.positionToPoints(textBox.getVerticalPositionValue());
    }

    /**
     * Converts the text box width to points with the same DateUtils.heightToPoints call that
     * getHeight uses.
     */
    public float getWidth() {
        return DateUtils.heightToPoints(textBox.getWidth());
    }

    /**
     * Reads the key that the overload isFitShapeToText(boolean) writes; the stored value must be a
     * Boolean.
     */
    public boolean isFitShapeToText() {
        return (Boolean) textBox.getShapeAttribute(190);
    }

    /**
     * Goes through the int ARGB overload, so both fill-colour setters end in setFillColorValue.
     */
    @RequiresApi(api = 26)
    public void setFillColor(Color color) {
        setFillColor(color.toArgb());
    }

    public void setHeight(float value) {
        textBox.setHeight(value);
    }

    public void setHorizontalAlignment(ShapeHorizontalAlignment value) {
        textBox.setShapeAttribute(911, value);
    }

    public void setHorizontalOrigin(HorizontalOrigin value) {
        textBox.setHorizontalOrigin(value);
    }

    public void setHorizontalPosition(float value) {
        textBox.setHorizontalPositionValue(value);
    }

    /**
     * Stores the converted value, not the TextDirection itself.
     */
    public void setLayoutFlowAlt(TextDirection value) {
        textBox.setShapeAttribute(136, AttributeConverter.fromTextDirection(value));
    }

    @RequiresApi(api = 26)
    public void setLineColor(Color color) {
        setLineColor(color.toArgb());
    }

    public void setLineDashing(LineDashing value) {
        textBox.setShapeAttribute(462, value);
    }

    public void setLineStyle(TextBoxLineStyle value) {
        textBox.setShapeAttribute(461, value);
    }

    public void setLineWidth(float value) {
        textBox.setShapeAttribute(459, SizeConverter.fromPoints(value));
    }

    public void setNoLine(boolean value) {
        textBox.setShapeAttribute(508, !value);
    }

    /**
     * Inline, Inside, Outside and None are ignored and leave the previous anchor in place. Any
     * other value is converted by AttributeConverter and stored.
     */
    public void setTextAnchor(ShapeVerticalAlignment value) {
        if (value != ShapeVerticalAlignment.Inline && value != ShapeVerticalAlignment.Inside
                && value != ShapeVerticalAlignment.Outside && value != ShapeVerticalAlignment.None) {
            textBox.setShapeAttribute(135, AttributeConverter.fromShapeVerticalAlignment(value));
        }
    }

    public void setTextWrappingStyle(TextWrappingStyle value) {
        // Writes the same key that setWrappingMode writes and getWrappingMode reads, so whichever
        // of the two setters runs last decides that key. getTextWrappingStyle reads the style from
        // the text box instead.
        textBox.setShapeAttribute(4097, value);
    }

    public void setTextWrappingType(TextWrappingType value) {
        textBox.setShapeAttribute(4098, value);
    }

    public void setVerticalAlignment(ShapeVerticalAlignment value) {
        textBox.setShapeAttribute(913, value);
    }

    public void setVerticalOrigin(VerticalOrigin value) {
        textBox.setVerticalOrigin(value);
    }

    public void setVerticalPosition(float value) {
        textBox.setVerticalPositionValue(value);
    }

    public void setWidth(float value) {
        textBox.setWidth(value);
    }

    public void setAllowOverlap(boolean value) {
        textBox.setAllowOverlap(value);
    }

    /**
     * Reads from the Background that holds the fill effects; setFillTransparency writes to the
     * same object.
     */
    public float getFillTransparency() {
        return getFillEfects().getFillTransparency();
    }

    /**
     * Runs the base class first. After that, each property is written only when it differs from
     * its default, so a default value produces no attribute. Enum values are written by attribute
     * name with underscores removed, so a name like A_B becomes AB.
     */
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);

        // A fill of ColorValue.NONE is written as NoFill=true and no FillColor; any other colour
        // is written only when it differs from the default fill colour.
        if (this.getFillColorValue() == ColorValue.NONE) {
            writer.writeValue("NoFill", true);
        } else if (getFillColorValue() != ColorValue.defaultFillColor()) {
            writer.writeValue("FillColor", getFillColorValue());
        }

        // Height, Width and both positions are skipped when zero, and readAttributes then leaves
        // those values unchanged.
        if (getHeight() != 0) {
            writer.writeValue("Height", getHeight());
        }

        if (getHorizontalOrigin() != HorizontalOrigin.Column) {
            writer.writeValue("HorizontalOrigin", getHorizontalOrigin().getAttributeName().replace("_", ""));
        }

        if (getLineStyle() != TextBoxLineStyle.Simple) {
            writer.writeValue("LineStyle", getLineStyle().getAttributeName().replace("_", ""));
        }

        if (getTextWrappingStyle() != TextWrappingStyle.Square) {
            writer.writeValue("WrappingStyle", getTextWrappingStyle().getAttributeName().replace("_", ""));
        }

        if (getVerticalOrigin() != VerticalOrigin.Paragraph) {
            writer.writeValue("VerticalOrigin", getVerticalOrigin().getAttributeName().replace("_", ""));
        }

        if (getWidth() != 0) {
            writer.writeValue("Width", getWidth());
        }

        if (getLineColorValue() != ColorValue.defaultLineColor()) {
            writer.writeValue("LineColor", getLineColorValue());
        }

        if (getHorizontalPosition() != 0) {
            writer.writeValue("HorizontalPosition", getHorizontalPosition());
        }

        if (getLineDashing() != LineDashing.Solid) {
            writer.writeValue("LineDashing", getLineDashing().getAttributeName().replace("_", ""));
        }

        // LineWidth is omitted when it equals DEFAULT_LINE_WIDTH (0.75).
        if (getLineWidth() != DEFAULT_LINE_WIDTH) {
            writer.writeValue("LineWidth", getLineWidth());
        }

        if (getVerticalPosition() != 0) {
            writer.writeValue("VerticalPosition", getVerticalPosition());
        }

        if (this.getWrappingMode() != WrapMode.None) {
            writer.writeValue("WrappingMode", getWrappingMode().getAttributeName().replace("_", ""));
        }

        if (getTextWrappingType() != TextWrappingType.Both) {
            writer.writeValue("WrappingType", getTextWrappingType().getAttributeName().replace("_", ""));
        }

        // IsBelowText, NoLine and IsHeader are written only when true.
        if (isBelowText()) {
            writer.writeValue("IsBelowText", isBelowText());
        }

        if (getNoLine()) {
            writer.writeValue("NoLine", getNoLine());
        }

        if (getHorizontalAlignment() != ShapeHorizontalAlignment.None) {
            writer.writeValue("HorizontalAlignment", getHorizontalAlignment().getAttributeName().replace("_", ""));
        }

        if (getVerticalAlignment() != ShapeVerticalAlignment.None) {
            writer.writeValue("VerticalAlignment", getVerticalAlignment().getAttributeName().replace("_", ""));
        }

        // A shape id of 0 is not written.
        if (getShapeId() != 0) {
            writer.writeValue("ShapeID", getShapeId());
        }

        if (isHeader()) {
            writer.writeValue("IsHeader", isHeader());
        }
    }

    /**
     * Reads a key of its own, separate from getHorizontalOrigin, which asks the text box. The
     * stored value may be an AttributeHolder or a Number.
     */
    public HorizontalOrigin getHorizontalOriginAttribute() {
        Object value = textBox.getShapeAttribute(1988);
        return HorizontalOrigin.fromValue(((Number) (value instanceof AttributeHolder
                ? Integer.valueOf(((AttributeHolder) value).getValue()) : value)).intValue());
    }

    public void setLineColorValue(ColorValue value) {
        textBox.setShapeAttribute(448, value);
    }

    /**
     * Default that writeAttributes compares against to decide whether to write LineWidth.
     */
    private static final float DEFAULT_LINE_WIDTH = 0.75F;
    private Background fillEffects;
    /**
     * Kept only in this object, so deepClone's shape-data copy, copyFrom and writeAttributes do
     * not carry it; the same holds for spacing, the lock flags and the anchor point.
     */
    private boolean enabled = true;
    private InternalMargin internalMargin;
    /**
     * Starts at 202 and is changed only through setSpacing.
     */
    private int spacing = 202;
    private boolean lockText;
    private boolean lockAnchor;
    /**
     * Starts as FloatPoint.getDefault(); setAnchorPoint stores point.getPoint() rather than the
     * argument.
     */
    private FloatPoint anchorPoint = FloatPoint.getDefault();

    private TextBox textBox;

    public TextBox getTextBox() {
        return textBox;
    }

    /**
     * A non-automatic colour first switches the fill effects to BackgroundType.Color; an automatic
     * colour is stored without changing the fill type.
     */
    public void setFillColorValue(ColorValue value) {
        if (!value.isAutomatic()) {
            getFillEfects().setType(BackgroundType.Color);
        }
        textBox.setShapeAttribute(385, value);
    }

    /**
     * Returns the colour held by fillEffects only when the text box reports a fill value,
     * otherwise ColorValue.NONE; writeAttributes turns that into NoFill.
     */
    public ColorValue getFillColorValue() {
        if (textBox.hasFillValue()) {
            return fillEffects.getColorValue();
        }
        return ColorValue.NONE;
    }

    /**
     * The key must hold a ColorValue; the cast allows no other type.
     */
    public ColorValue getLineColorValue() {
        return (ColorValue) (textBox.getShapeAttribute(448));
    }

    public void setFillEnabled(boolean value) {
        textBox.setShapeAttribute(191, value);
    }

    public void setLocked(boolean value) {
        textBox.setShapeAttribute(944, value);
    }

    /**
     * Writes through setShapeAttr; getShapeId reads the key back through getShapeAttribute and
     * casts it to Integer.
     */
    public void setShapeId(int id) {
        textBox.setShapeAttr(4124, id);
    }

    public void setDistanceBottom(float distance) {
        textBox.setDistanceBottom(distance);
    }

    /**
     * The key may hold an AttributeHolder, whose value is used, or a Long. The attribute is
     * fetched again for each check and each branch.
     */
    public WrapMode getWrappingMode() {
        return WrapMode.fromValue(textBox.getShapeAttribute(4097) instanceof AttributeHolder
                ? ((AttributeHolder) textBox.getShapeAttribute(4097)).getValue()
                : ((Long) textBox.getShapeAttribute(4097)).longValue());
    }

    /**
     * Returns a stored AnchorType as is; otherwise the value must be an Integer code, which is
     * mapped by AnchorType.fromValue.
     */
    public AnchorType getAnchorType() {
        Object value = textBox.getShapeAttribute(133);
        if (value instanceof AnchorType) {
            return (AnchorType) value;
        }
        return AnchorType.fromValue(((Integer) value).intValue());
    }

    public void setAnchorType(AnchorType value) {
        textBox.setShapeAttribute(133, value);
    }

    public boolean isAllowOverlap() {
        return textBox.getAllowOverlap();
    }

    public void setWrappingMode(WrapMode mode) {
        textBox.setShapeAttr(4097, mode);
    }

    /**
     * Stored only in this field and read back by isLockText; setLockAnchor works the same way.
     */
    public void setLockText(boolean value) {
        this.lockText = value;
    }

    public void setLockAnchor(boolean value) {
        lockAnchor = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Never returns null; the list is created on the first call.
     */
    public List<Integer> getIntegerList() {
        if (integerList == null)
            integerList = new List<Integer>();
        return integerList;
    }

    public boolean hasStringList() {
        return stringList != null;
    }

    public List<String> getStringList() {
        if (stringList == null)
            stringList = new List<String>();
        return stringList;
    }

    /**
     * Insets are stored at ten times their value: setInsetTop(1.5F) stores 15.0 and this returns
     * 1.5. The top, right and bottom values are cast to Float, while the left value goes through
     * DateUtils.toFloat.
     */
    public float getInsetTop() {
        return (Float) textBox.getShapeAttribute(1985) / 10.0F;
    }

    public float getInsetBottom() {
        return (Float) textBox.getShapeAttribute(1987) / 10.0F;
    }

    public float getInsetRight() {
        return (Float) textBox.getShapeAttribute(1986) / 10.0F;
    }

    public float getInsetLeft() {
        return DateUtils.toFloat(textBox.getShapeAttribute(1984)) / 10.0F;
    }

    /**
     * Multiplies by ten so that the matching getter's division by ten gives the argument back.
     */
    public void setInsetLeft(float inset) {
        textBox.setShapeAttribute(1984, inset * 10.0F);
    }

    public void setInsetTop(float inset) {
        textBox.setShapeAttribute(1985, inset * 10.0F);
    }

    public void setInsetRight(float inset) {
        textBox.setShapeAttribute(1986, inset * 10.0F);
    }

    public void setInsetBottom(float inset) {
        textBox.setShapeAttribute(1987, inset * 10.0F);
    }

    public void setHorizontalOriginAttribute(HorizontalOrigin value) {
        textBox.setShapeAttribute(1988, value);
    }

    public void setRotation(float value) {
        textBox.setRotation(value);
    }

    /**
     * The distance getters convert the text box's stored values to points with
     * DateUtils.positionToPoints; the distance setters pass their arguments to the text box
     * unchanged.
     */
    public float getDistanceRight() {
        return DateUtils.positionToPoints(textBox.getDistanceRight());
    }

    public void setZOrder(long value) {
        textBox.setZOrder(value);
    }

    public boolean isLocked() {
        return (Boolean) textBox.getShapeAttribute(944);
    }

    public void setAnchorPoint(FloatPoint point) {
        anchorPoint = point.getPoint();
    }

    public float getDistanceTop() {
        return DateUtils.positionToPoints(textBox.getDistanceTop());
    }

    public void setFillTransparency(float value) {
        getFillEfects().setFillTransparency(value);
    }

    public void setBelowText(boolean value) {
        textBox.setShapeAttribute(954, value);
    }

    public void setVisible(boolean value) {
        textBox.setShapeAttribute(189, value);
    }

    public boolean isLockAnchor() {
        return lockAnchor;
    }

    /**
     * If key 717 is present, its Integer value is divided by 60000 using integer division and then
     * negated. For example, 5400000 gives -90, and 5430000 also gives -90 because the fraction is
     * dropped. Without the key, the text box's own rotation is returned, which is what setRotation
     * writes.
     */
    public float getRotation() {
        if (textBox.hasKey(717)) {
            return -(((Integer) textBox.getShapeAttribute(717)).intValue() / 60000);
        } else {
            return (float) textBox.getRotation();
        }
    }

    public boolean isLockText() {
        return lockText;
    }

    public float getDistanceLeft() {
        return DateUtils.positionToPoints(textBox.getDistanceLeft());
    }

    public void setDistanceLeft(float distance) {
        textBox.setDistanceLeft(distance);
    }

    public float getDistanceBottom() {
        return DateUtils.positionToPoints(textBox.getDistanceBottom());
    }

    public void isFitShapeToText(boolean value) {
        textBox.setShapeAttribute(190, value);
    }

    public boolean isVisible() {
        return (Boolean) textBox.getShapeAttribute(189);
    }

    /**
     * Scales each X and Y value by 0.75 and then divides by 20, so 400 becomes 15.0. The points
     * come from getPolygonPoints, so the fallback rectangle yields corners at 0 and 807.5625.
     */
    public List<FloatPoint> getPointList() {
        List<FloatPoint> pointList = new List<FloatPoint>();
        for (ShapePoint point : getPolygonPoints()) {
            pointList.add(new FloatPoint(point.getX().getValue() * 0.75F / 20.0F,
                    point.getY().getValue() * 0.75F / 20.0F));
        }
        return pointList;
    }

    public void setDistanceRight(float distance) {
        textBox.setDistanceRight(distance);
    }

    public long getZOrder() {
        return textBox.getZOrder();
    }

    public FloatPoint getAnchorPoint() {
        return anchorPoint;
    }

    public void setDistanceTop(float distance) {
        textBox.setDistanceTop(distance);
    }

    public void setFillColor(int color) {
        setFillColorValue(ColorValue.fromArgb(color));
    }

    public void setLineColor(int color) {
        setLineColorValue(ColorValue.fromArgb(color));
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int value) {
        spacing = value;
    }

    public void setPolygonPoints(ShapePoint[] value) {
        textBox.setShapeAttribute(899, value);
    }

    public void setIntegerList(List<Integer> value) {
        integerList = value;
    }

    /**
     * True if either the stored flag is set or the wrapping style is Behind, so after
     * setBelowText(false) this still returns true for Behind.
     */
    public boolean isBelowText() {
        return (Boolean) textBox.getShapeAttribute(954) || getTextWrappingStyle() == TextWrappingStyle.Behind;
    }

    public int getShapeId() {
        return (Integer) (textBox.getShapeAttribute(4124));
    }

    public boolean isFillEnabled() {
        return (Boolean) textBox.getShapeAttribute(191);
    }

    /**
     * Fewer than five stored points counts as unusable. The fallback is a closed five-point array
     * that starts and ends at 0,0, and it is built new on each call.
     */
    public ShapePoint[] getPolygonPoints() {
        ShapePoint[] points = (ShapePoint[]) textBox.getShapeAttribute(899);
        // Fall back to a full rectangle when no usable polygon is stored
        return points == null || points.length < 5 ? new ShapePoint[]{new ShapePoint(0, 0),
                new ShapePoint(0, 21535), new ShapePoint(21535, 21535),
                new ShapePoint(21535, 0), new ShapePoint(0, 0)} : points;
    }

    /**
     * True only when the owner from the base class is a HeaderFooter; writeAttributes emits
     * IsHeader in that case.
     */
    public boolean isHeader() {
        return getOwner() instanceof HeaderFooter;
    }

    @Override
    public Object getAttributeValue(int attributeName) {
        return null;
    }

    /**
     * Visits every entry of this text box's shape-data dictionary and puts its key and value into
     * the clone's dictionary. After the loop, the clone holds every key of this one with the same
     * value objects. Fields outside shape data keep the clone's own initial values.
     */
    @Override
    public TextBoxFormat deepClone() {
        TextBoxFormat deepClone = new TextBoxFormat();
        Iterator iterator = getTextBox().getShapeData().getDictionary().iterator();
        while (iterator.hasNext()) {
            KeyValuePair item = (KeyValuePair) iterator.next();
            // Uses addItem for keys the clone lacks and set_Item for keys it already holds, so
            // existing entries are overwritten rather than added again.
            if (!deepClone.getTextBox().getShapeData().containsKey((Integer) item.getKey()))
                ((Dictionary) deepClone.getTextBox().getShapeData().getDictionary()).addItem(item.getKey(), item.getValue());
            else
                ((Dictionary) deepClone.getTextBox().getShapeData().getDictionary()).set_Item(item.getKey(), item.getValue());
        }
        return deepClone;
    }

    /**
     * Takes the other format's lists through its getters, which create them on that format if they
     * are absent, so both formats then share the same list instances. Then copies the shape
     * attributes.
     */
    public void copyFrom(TextBoxFormat copyFormat) {
        integerList = copyFormat.getIntegerList();
        stringList = copyFormat.getStringList();
        this.textBox.getShapeData().copyAttributes(copyFormat.getTextBox().getShapeData());
    }

    /**
     * Runs the base class first, then passes each attribute that is present to its setter; missing
     * attributes leave current values as they are. NoFill is applied after FillColor, so it wins
     * when both are present.
     */
    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        super.readAttributes(reader);

        if (reader.hasAttribute("FillColor")) {
            this.setFillColorValue(reader.readColor("FillColor"));
        }

        if (reader.hasAttribute("Height")) {
            float height = reader.readFloat("Height");
            this.setHeight(height);
        }

        if (reader.hasAttribute("HorizontalOrigin")) {
            this.setHorizontalOrigin(HorizontalOrigin.fromValue(reader.readEnum("HorizontalOrigin", HorizontalOrigin.class)));
        }

        if (reader.hasAttribute("LineStyle")) {
            this.setLineStyle(TextBoxLineStyle.fromValue(reader.readEnum("LineStyle", TextBoxLineStyle.class)));
        }

        if (reader.hasAttribute("WrappingStyle")) {
            this.setTextWrappingStyle(TextWrappingStyle.fromValue(reader.readEnum("WrappingStyle", TextWrappingStyle.class)));
        }

        if (reader.hasAttribute("VerticalOrigin")) {
            this.setVerticalOrigin(VerticalOrigin.fromValue((int) reader.readEnum("VerticalOrigin", VerticalOrigin.class)));
        }

        if (reader.hasAttribute("Width")) {
            this.setWidth(reader.readFloat("Width"));
        }

        if (reader.hasAttribute("LineColor")) {
            this.setLineColorValue(reader.readColor("LineColor"));
        }

        if (reader.hasAttribute("HorizontalPosition")) {
            this.setHorizontalPosition(reader.readFloat("HorizontalPosition"));
        }

        if (reader.hasAttribute("LineDashing")) {
            this.setLineDashing(LineDashing.fromValue(reader.readEnum("LineDashing", LineDashing.class)));
        }

        if (reader.hasAttribute("LineWidth")) {
            this.setLineWidth(reader.readFloat("LineWidth"));
        }

        if (reader.hasAttribute("VerticalPosition")) {
            this.setVerticalPosition(reader.readFloat("VerticalPosition"));
        }

        if (reader.hasAttribute("WrappingMode")) {
            this.setWrappingMode(WrapMode.fromValue(reader.readEnum("WrappingMode", WrapMode.class)));
        }

        if (reader.hasAttribute("WrappingType")) {
            this.setTextWrappingType(TextWrappingType.fromValue(reader.readEnum("WrappingType", TextWrappingType.class)));
        }

        if (reader.hasAttribute("IsBelowText")) {
            this.setBelowText(reader.readBoolean("IsBelowText"));
        }

        if (reader.hasAttribute("NoLine")) {
            this.setNoLine(reader.readBoolean("NoLine"));
        }

        if (reader.hasAttribute("NoFill")) {
            this.setFillColorValue(ColorValue.NONE);
        }

        if (reader.hasAttribute("HorizontalAlignment")) {
            this.setHorizontalAlignment(ShapeHorizontalAlignment.fromValue(reader.readEnum("HorizontalAlignment", ShapeHorizontalAlignment.class)));
        }

        if (reader.hasAttribute("VerticalAlignment")) {
            this.setVerticalAlignment(ShapeVerticalAlignment.fromValue(reader.readEnum("VerticalAlignment", ShapeVerticalAlignment.class)));
        }

        if (reader.hasAttribute("ShapeID")) {
            this.setShapeId(reader.readInt("ShapeID"));
        }

        reader.hasAttribute("IsHeader");
    }

    /**
     * Works like getHorizontalOriginAttribute but with its own key, which
     * setVerticalOriginAttribute writes.
     */
    public VerticalOrigin getVerticalOriginAttribute() {
        Object value = textBox.getShapeAttribute(1989);
        return VerticalOrigin.fromValue(((Number) (value instanceof AttributeHolder
                ? Integer.valueOf(((AttributeHolder) value).getValue()) : value)).intValue());
    }

    public void setVerticalOriginAttribute(VerticalOrigin value) {
        textBox.setShapeAttribute(1989, value);
    }
}
