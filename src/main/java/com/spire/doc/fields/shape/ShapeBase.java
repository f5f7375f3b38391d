/*
 * Abstract base for a drawing shape that sits in a paragraph, keeping nearly every property in one
 * keyed attribute collection. A lookup checks the shape's own values first, then defaults picked
 * by its shape type, then a global default. Typed getters and setters sit on that store and
 * convert units; size setters pass through a strict path that throws or a lenient path that
 * clamps. Geometry helpers map points through enclosing group shapes up to page space, and
 * applySectionLayout turns stored relative values into absolute positions and sizes from the
 * section's page setup. The rendering methods build a render node from a ShapeLayoutInfo and pass
 * it to a ShapeRenderer, and the rendered image is cached until close().
 */
package com.spire.doc.fields.shape;

import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.PageSetup;
import com.spire.doc.Section;
import com.spire.doc.ShapeHorizontalAlignment;
import com.spire.doc.ShapeVerticalAlignment;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.collections.ShapeItemCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.HorizontalOrigin;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ShapeType;
import com.spire.doc.documents.TextDirection;
import com.spire.doc.documents.TextWrappingStyle;
import com.spire.doc.documents.TextWrappingType;
import com.spire.doc.documents.VerticalOrigin;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.ShapeObject;
import com.spire.doc.fields.TextBox;
import com.spire.doc.formatting.AttrCollection;
import com.spire.doc.packages.RawAttributeValue;
import com.spire.doc.packages.IntSize;
import com.spire.doc.packages.FloatConverter;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.FloatRect;
import com.spire.doc.packages.ShapeAttributeHolder;
import com.spire.doc.packages.RelativeWidthOrigin;
import com.spire.doc.packages.RelativeHeightOrigin;
import com.spire.doc.packages.IntPoint;
import com.spire.doc.packages.DataStream;
import com.spire.doc.packages.ShapeRenderer;
import com.spire.doc.packages.TextBoxData;
import com.spire.doc.packages.AttributeResolver;
import com.spire.doc.packages.PictureSource;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.ValueEnum;
import com.spire.doc.packages.RenderTarget;
import com.spire.doc.packages.ShapeAttrCollection;
import com.spire.doc.packages.GroupNodeBuilder;
import com.spire.doc.packages.PointValue;
import com.spire.doc.packages.ShapeImageWriter;
import com.spire.doc.packages.ArgumentChecks;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.StyleTable;
import com.spire.doc.packages.FillInfo;
import com.spire.doc.packages.DoubleFormatter;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.FillKind;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ResourceStrings;
import com.spire.doc.packages.VertexPoint;
import com.spire.doc.packages.RenderNode;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.FontDescriptor;
import com.spire.doc.packages.ShapeLayoutInfo;
import com.spire.doc.packages.TransformMatrix;
import com.spire.doc.packages.FileNameUtil;
import com.spire.doc.packages.UnitConverter;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.DoubleCompare;
import com.spire.doc.packages.NumberParser;
import com.spire.doc.packages.ErrorMessages;
import com.spire.doc.packages.TextPathData;
import com.spire.doc.packages.PointF;
import com.spire.doc.packages.ShapeNodeFactory;
import com.spire.doc.packages.ShapeDefaults;
import com.spire.doc.packages.FormatProvider;
import com.spire.doc.packages.ResolvedAttribute;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public abstract class ShapeBase extends ParagraphBase implements ShapeAttributeHolder {

    // Internal constants
    public static final int MAX_SIZE = 1024;
    /**
     * Upper bound for a width or height in validateSize; larger values on a top-level shape that
     * has a parent are rejected or replaced.
     */
    public static double MAX_WIDTH = 2.01168E07;
    /**
     * Value that validateSize returns on the lenient path when a size exceeds MAX_WIDTH; it is not
     * scaled from the input.
     */
    public static double FALLBACK_SCALE = 0.75;
    public static final int LIMIT = 1024;

    /**
     * The shape's own attribute values; anything missing here is resolved through
     * getInheritedShapeAttribute, and copy() gives each clone its own deep copy.
     */
    private ShapeAttrCollection attributes;

    /**
     * Child items of this shape, created by the constructor and recreated empty by copy() so a
     * clone never shares the original's collection.
     */
    private DocumentObjectCollection childObjects;
    /**
     * Plain flags that are stored and returned through their accessors; no shown method changes
     * its behaviour based on them.
     */
    private boolean layoutOnly, inGroup;
    /**
     * Lazily filled by getImageBytes and disposed by close(); while set, later calls return this
     * same object without re-rendering.
     */
    private PictureSource cachedImage;
    /**
     * Divisor for getPixelWidth and getPixelHeightScaled; null, the initial state, makes
     * getScaleDivisor return 1.
     */
    private Integer scaleFactor;
    /**
     * Stored and returned unchanged through getLayoutLevel and setLayoutLevel.
     */
    private int layoutLevel;

    /**
     * Starts with an empty attribute collection, so every property read resolves through the type
     * defaults until a setter stores a direct value.
     */
    @ConstructorMarker
    public ShapeBase(Document doc) {
        super(doc);

        attributes = new ShapeAttrCollection();

        childObjects = new ShapeItemCollection(doc, this);
    }

    @Override
    public void close() {
        // The superclass is closed first, then the cached rendered image is released and cleared
        // so a later getImageBytes call renders again.
        super.close();
        if (cachedImage != null) {
            cachedImage.dispose();
            cachedImage = null;
        }
    }



    public boolean getAllowOverlap() {
        return (Boolean) getShapeAttribute(950);
    }



    public String getAlternativeText() {
        return (String) getShapeAttribute(897);
    }

    public boolean getBehindText() {
        return (Boolean) getShapeAttribute(954);
    }

    /**
     * The bottom edge is the vertical position plus the height, in the same units as those two
     * values, with no rotation taken into account.
     */
    public double getBottom() {
        return getVerticalPositionValue() + getHeight();
    }

    @Override
    public DocumentObjectCollection getChildObjects() {
        return childObjects;
    }

    /**
     * Reads only this shape's own collection; a null result means no direct value, which
     * getShapeAttribute treats as the signal to fall back to defaults.
     */
    @Override
    @ConstructorMarker
    public Object getDirectShapeAttribute(int key) {
        return attributes.getDirectValue(key);
    }


    public double getDistanceBottom() {
        // The stored integer is turned into a distance by UnitConverter.toDistance; the matching
        // setters convert back with fromDistance, so the stored form always stays an integer.
        return UnitConverter.toDistance((Integer) getShapeAttribute(903));
    }


    public double getDistanceLeft() {
        return UnitConverter.toDistance((Integer) getShapeAttribute(900));
    }


    public double getDistanceRight() {
        return UnitConverter.toDistance((Integer) getShapeAttribute(902));
    }


    public double getDistanceTop() {
        return UnitConverter.toDistance((Integer) getShapeAttribute(901));
    }


    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Shape;
    }


    public float getHeight() {
        // The attribute is parsed through its string form, so both Float and Double stored values
        // give a float here.
        return Float.valueOf(getShapeAttribute(4132).toString());
    }

    public ShapeHorizontalAlignment getHorizontalAlignment() {
        // The attribute may hold either an enum wrapper or a plain number, depending on whether it
        // came from a setter or from defaults, so both forms are turned into an int before
        // mapping.
        Object value = getShapeAttribute(911);
        return ShapeHorizontalAlignment.fromValue(value instanceof ValueEnum ? ((ValueEnum) value).getValue() : ((Number) value).intValue());
    }


    public HorizontalOrigin getHorizontalOrigin() {
        // Unlike getHorizontalAlignment, only the ValueEnum form is accepted here; a plain number
        // would fail the cast.
        return HorizontalOrigin.fromValue(((ValueEnum) getShapeAttribute(912)).getValue());
    }


    public float getHorizontalPosition() {
        // Narrows the double position kept under the position attribute to a float through
        // DateUtils.toFloat.
        return DateUtils.toFloat(getHorizontalPositionValue());
    }




    /**
     * The default table depends on getShapeType, so changing the shape type changes every value
     * this shape does not set itself.
     */
    @Override
    @ConstructorMarker
    public Object getInheritedShapeAttribute(int key) {
        // When no table exists for the type, the per-key global default from ShapeAttrCollection
        // is used instead.
        AttrCollection attrs = ShapeDefaults.getDefaults(getShapeType());
        return attrs != null ? attrs.getValue(key) : ShapeAttrCollection.getDefault(key);
    }



    public Paragraph getParentParagraph() {
        // A shape's owner is expected to be an inline container whose owner is the paragraph; the
        // cast helper decides the result when that owner is not a Paragraph.
        return TypeCaster.cast(getOwner().getOwner(), Paragraph.class);
    }

    public double getRight() {
        // The right edge is the horizontal position plus the width; like getBottom it ignores
        // rotation.
        return getHorizontalPositionValue() + getWidth();
    }

    public double getRotation() {
        // Rotation is kept as an integer attribute and converted to an angle on every read;
        // setRotation converts back with fromAngle.
        return UnitConverter.toAngle((Integer) getShapeAttribute(4));
    }

    @Override
    @ConstructorMarker
    public Object getShapeAttribute(int key) {
        // Resolution order is direct value, then type defaults, then global default; a direct
        // value that is present but null is indistinguishable from an absent one.
        Object value = getDirectShapeAttribute(key);
        return value != null ? value : getInheritedShapeAttribute(key);
    }



    public ShapeType getShapeType() {
        // Reads the raw collection rather than getShapeAttribute, so the type is never taken from
        // the defaults; the value may be stored either as an Integer code or as a ShapeType.
        if (attributes.getValue(4155) instanceof Integer) {
            return ShapeType.fromValue(((Integer) attributes.getValue(4155)).intValue());
        } else {
            return (ShapeType) attributes.getValue(4155);
        }
    }

    public TextWrappingStyle getTextWrappingStyle() {
        Object value = getShapeAttribute(4097);
        return TextWrappingStyle.fromValue(value instanceof ValueEnum ? ((ValueEnum) value).getValue() : ((Number) value).intValue());
    }

    public TextWrappingType getTextWrappingType() {
        Object value = getShapeAttribute(4098);
        return TextWrappingType.fromValue(value instanceof ValueEnum ? ((ValueEnum) value).getValue() : ((Number) value).intValue());
    }

    public ShapeVerticalAlignment getVerticalAlignment() {
        Object value = getShapeAttribute(913);
        return ShapeVerticalAlignment.fromValue(value instanceof ValueEnum ? ((ValueEnum) value).getValue() : ((Number) value).intValue());
    }

    public VerticalOrigin getVerticalOrigin() {
        return VerticalOrigin.fromValue(((ValueEnum) getShapeAttribute(914)).getValue());
    }

    public float getVerticalPosition() {
        return DateUtils.toFloat(getVerticalPositionValue());
    }

    public float getWidth() {
        return Float.valueOf(getShapeAttribute(4131).toString());
    }

    public long getZOrder() {
        // An unset z-order of zero on a shape wrapped behind text is reported as -1, so it sorts
        // below shapes at zero; every other value is returned unchanged.
        long z = (Long) getShapeAttribute(4154);
        return z == 0 && getTextWrappingStyle() == TextWrappingStyle.Behind ? -1 : z;
    }

    @Override
    public boolean hasKey(int key) {
        return attributes.hasKey(key);
    }

    public boolean isHidden() {
        return (Boolean) getShapeAttribute(958);
    }

    public boolean isImage() {
        return getShapeType() == ShapeType.Image;
    }

    public PointValue localToParent(PointValue point) {
        // Converts the point to PointF, maps it through this shape's own group transform in
        // localToGroup, and converts it back.
        return PointF.toPointValue(localToGroup(PointF.fromPointValue(point)));
    }

    @Override
    @ConstructorMarker
    public void removeShapeAttribute(int key) {
        attributes.remove(key);
    }

    public void setAllowOverlap(boolean value) {
        setShapeAttribute(950, value);
    }

    public void setAlternativeText(String value) {
        // A null text is rejected before anything is stored, so the attribute never holds null
        // through this setter.
        ArgumentChecks.checkNotNull(value, "value");
        setShapeAttribute(897, value);
    }
    public void setHeightValue(double value) {
        // Lenient size path: a negative height becomes 0 and an oversized one becomes
        // FALLBACK_SCALE instead of throwing; setHeight uses the strict path.
        setHeightInternal(value, false);
    }


    public void setBehindText(boolean value) {
        setShapeAttribute(954, value);
    }

    public void setDistanceBottom(double value) {
        setShapeAttribute(903, UnitConverter.fromDistance(value));
    }


    public void setDistanceLeft(double value) {
        setShapeAttribute(900, UnitConverter.fromDistance(value));
    }


    public void setDistanceRight(double value) {
        setShapeAttribute(902, UnitConverter.fromDistance(value));
    }


    public void setDistanceTop(double value) {
        setShapeAttribute(901, UnitConverter.fromDistance(value));
    }


    public void setHeight(float value) {
        // Strict path: validateSize throws for a negative height, or for one above MAX_WIDTH on a
        // top-level shape that has a parent.
        setHeightInternal(value, true);
    }


    public void setHorizontalAlignment(ShapeHorizontalAlignment value) {
        setShapeAttribute(911, value);
    }

    public void setHorizontalOrigin(HorizontalOrigin value) {
        setShapeAttribute(912, value);
    }

    public void setHorizontalPosition(float value) {
        setHorizontalPositionValue(value);
    }


    public void setRotation(double value) {
        setShapeAttribute(4, UnitConverter.fromAngle(value));
    }

    @ConstructorMarker
    public void setShapeAttr(int key, Object value) {
        attributes.setValue(key, value);
    }

    @Override
    @ConstructorMarker
    public void setShapeAttribute(int key, Object value) {
        attributes.setValue(key, value);
    }

    public void setShapeType(ShapeType value) {
        setShapeAttribute(4155, value);
    }

    public void setTextWrappingStyle(TextWrappingStyle value) {
        setShapeAttribute(4097, value);
    }

    public void setTextWrappingType(TextWrappingType value) {
        setShapeAttribute(4098, value);
    }

    public void setVerticalAlignment(ShapeVerticalAlignment value) {
        setShapeAttribute(913, value);
    }

    public void setVerticalOrigin(VerticalOrigin value) {
        setShapeAttribute(914, value);
    }

    public void setVerticalPosition(float value) {

        setVerticalPositionValue(value);
    }

    public void setWidth(float value) {
        // Strict width setter; the same validateSize rules as setHeight apply, with the field name
        // reported as width.
        setWidthInternal(value, true);
    }

    public void setZOrder(long value) {
        setShapeAttribute(4154, value);
    }

    public String getTextPathFont() {
        // Returns the file extension of the string that getImageUrl resolves, through
        // FileNameUtil.
        return FileNameUtil.getExtension(getImageUrl());
    }
    public boolean isLocked() {
        return (Boolean) getShapeAttribute(4099);
    }
    public int getFillColor() {
        return (Integer) getShapeAttribute(128);
    }
    public double getHalfWidth() {
        // Half of getWidth, widened to double.
        return getWidth() / 2.0f;
    }
    public int getStrokeColor() {
        return (Integer) getShapeAttribute(517);
    }

    public TextWrappingStyle getEffectiveWrappingStyle() {
        // Only a direct value counts here; a behind flag that comes from the type defaults does
        // not force the Behind style.
        Object behind = getDirectShapeAttribute(954);
        TextWrappingStyle currentStyle = (TextWrappingStyle) getShapeAttribute(4097);
        // When the behind flag is true and the stored style is anything but Inline, Behind is
        // reported; Inline always wins over the flag. Unlike getTextWrappingStyle, the attribute
        // is cast straight to TextWrappingStyle.
        return (behind != null && ((Boolean) behind) && currentStyle != TextWrappingStyle.Inline) ? TextWrappingStyle.Behind : (TextWrappingStyle) getShapeAttribute(4097);
    }
    public boolean isFlipped() {
        return (Boolean) getShapeAttribute(241);
    }
    public void setLayoutOnly(boolean value) {
        layoutOnly = value;
    }
    public RelativeWidthOrigin getHorizontalRelativeUnit() {
        // An enum value is used as it is; an Integer is used as an ordinal into
        // RelativeWidthOrigin.values(), so 0 gives the first constant.
        Object value = getShapeAttribute(1988);
        return (value instanceof ValueEnum) ?
                (RelativeWidthOrigin) value : RelativeWidthOrigin.values()[(Integer) value];
    }
    public int getStrokeWeight() {
        return (Integer) getShapeAttribute(518);
    }
    public void setFilled(boolean value) {
        setShapeAttribute(945, value);
    }
    public int getFillOpacity() {
        return (Integer) getShapeAttribute(528);
    }


    public FillKind getFillType() {
        return (FillKind) getShapeAttribute(771);
    }

    public int getLayoutLevel() {
        return layoutLevel;
    }
    public void renderToGraphics(RenderTarget target, PointF offset) {
        // Rendering steps are shared with render and renderSimple; this variant differs only in
        // drawing at the given offset through renderAt.
        ShapeRenderer rendering = new ShapeRenderer();

        RenderNode node;

        // Shapes flagged for text boxes are laid out by a GroupNodeBuilder with the document's
        // render context, and no rotation adjustment is applied to them.
        if (isInTextBox()) {
            ShapeLayoutInfo ti = new ShapeLayoutInfo(this, true);
            GroupNodeBuilder builder = new GroupNodeBuilder(null, getDocument().getRenderContext());
            node = builder.build(ti);
        } else {
            ShapeLayoutInfo ti = new ShapeLayoutInfo(this);
            node = ShapeNodeFactory.buildNode(ti, null);
            // The content is moved back to the layout origin only when the shape is unrotated; see
            // applyRotation.
            applyRotation(ti, node);
        }
        rendering.renderAt(node, target, offset);
    }
    public void setStrokeStyle(int style) {
        // Non-positive values store the inherited default for this key explicitly instead of the
        // argument.
        setAttributeOrInherited(4128, style);
    }

    public int getPixelWidth() {
        // Integer division by getScaleDivisor, so fractions are dropped: a stored 1001 with a
        // divisor of 2 gives 500.
        return (Integer) getShapeAttribute(4127) / getScaleDivisor();
    }
    public PictureSource getImageBytes() {
        // The image is rendered only once: a ShapeImageWriter saves into an in-memory stream, the
        // stream is parsed into a PictureSource, and the stream is closed even if loading throws.
        if (cachedImage == null) {
            DataStream stream = new ByteStream();
            try {
                createRenderer().save(stream);
                cachedImage = PictureSource.load(stream);
            } finally {
                stream.close();
            }
        }
        return cachedImage;
    }
    public void setSize(double width, double height) {
        // Both dimensions use the lenient setters, so bad values are clamped rather than thrown.
        setWidthValue(width);
        setHeightValue(height);
    }
    public int getOpacityBorder() {
        return (Integer) getShapeAttribute(524);
    }
    public void setShapeIndex(int shapeIndex) {
        setShapeAttribute(4124, shapeIndex);
    }
    public Float getLeftInset() {
        Object inset = getShapeAttribute(129);
        // The stored value is parsed as a number with the invariant format and divided by 12700,
        // so "127000" gives 10; a missing value gives Float.MAX_VALUE as an unset marker.
        return (inset != null) ? NumberParser.parse(inset.toString(),
                0x00A7, FormatProvider.getInvariant()) / 12700f : Float.MAX_VALUE;
    }
    public Float getTopInset() {
        Object inset = getShapeAttribute(132);
        return (inset != null) ? NumberParser.parse(inset.toString(),
                0x00A7, FormatProvider.getInvariant()) / 12700f : Float.MAX_VALUE;
    }
    public boolean isLineVisible() {
        return (Boolean) getShapeAttribute(946);
    }
    public void setWidthValue(double value) {
        // Lenient width path: negative becomes 0 and oversized becomes FALLBACK_SCALE; compare
        // setWidth, which throws.
        setWidthInternal(value, false);
    }
    public void setShadowVisible(boolean value) {
        setShapeAttribute(5520, value);
    }

    public int getShadowOffset() {
        return (Integer) getShapeAttribute(138);
    }
    public int getPixelHeight() {
        return (Integer) getShapeAttribute(4126);
    }
    public boolean isGroupable() {
        // Every shape type except Group is reported as groupable.
        switch (getShapeType()) {
            case Group:
                return false;
        }
        return true;
    }
    public int getStrokeDash() {
        return (Integer) getShapeAttribute(520);
    }
    public boolean hasAlternativeText() {
        // True when getImageUrl returns a string that ArgumentChecks.hasValue accepts.
        return ArgumentChecks.hasValue(getImageUrl());
    }

    public FillInfo getFillInfo() {
        return (FillInfo) getShapeAttribute(512);
    }
    public void setAttributes(ShapeAttrCollection value) {
        attributes = value;
    }



    public String getImageUrl() {
        return (String) getShapeAttribute(898);
    }


    public String getName() {
        return (String) getShapeAttribute(909);
    }

    public boolean isInlineOrFloating() {
        return (Boolean) getShapeAttribute(948);
    }

    public int getOpacity() {
        return (Integer) getShapeAttribute(521);
    }
    public int getLineStyle() {
        return (Integer) getShapeAttribute(522);
    }
    public boolean hasChildContent() {
        // The type test matters for subclasses that report another object type; for a plain shape,
        // any child counts as content.
        if (getDocumentObjectType() == DocumentObjectType.Shape) {
            return getChildObjects().getCount() > 0;
        }
        // Otherwise only children of type Shape are inspected, and the result is true as soon as
        // one of them has children of its own.
        Iterator iterator = getChildObjectsOfType(DocumentObjectType.Shape).iterator();
        while (iterator.hasNext())
            if (((ShapeObject) iterator.next()).getChildObjects().getCount() > 0)
                return true;
        return false;
    }
    public FloatRect getBoundsRect() {
        // Built from the position and size attributes in the shape's local frame, without mapping
        // through parent groups.
        return new FloatRect((float) getHorizontalPositionValue(), (float) getVerticalPositionValue(), getWidth(), getHeight());
    }
    public void setFillData(Object fillData) {
        setShapeAttribute(1984, fillData);
    }
    public FloatRect transformBounds(FloatRect bounds) {
        // Only the top-left and bottom-right corners are mapped, so the result stays an
        // axis-aligned rectangle spanned by the two mapped points.
        PointF transformedA = localToPage(bounds.getLocation());
        PointF transformedB = localToPage(new PointF(bounds.getRight(), bounds.getBottom()));
        return new FloatRect(transformedA.getX(), transformedA.getY(), transformedB.getX() - transformedA.getX(), transformedB.getY() - transformedA.getY());
    }

    public StyleTable getDocumentStyles() {
        return getDocument().getStyleTable();
    }
    public boolean isFloatingOrOle() {
        // True only for the two OLE shape types, checked through getShapeType.
        return isOleObject() || isOleControl();
    }
    public void setBehindFlag(boolean value) {
        setShapeAttribute(944, value);
    }
    public IntSize getScaleSize() {
        // Width comes from the width attribute and height from the stroke-style attribute, each
        // divided by getScaleDivisor; localToGroup divides by these values, so zero sizes must be
        // avoided there.
        return new IntSize(getPixelWidth(), getPixelHeightScaled());
    }
    public Object getFillColorData() {
        return getShapeAttribute(1985);
    }
    public void setPixelWidth(int value) {
        setShapeAttribute(4125, value);
    }
    public boolean isRotated() {
        // Compared with a tolerance of 0.005, so rotations closer to zero than that count as
        // unrotated.
        return DoubleCompare.compare(getRotation(), 0.0, 0.005) != 0;
    }
    public void setFillColorData(Object colorData) {
        setShapeAttribute(1985, colorData);
    }
    public ResolvedAttribute getBorderPath() {
        // The raw attribute is wrapped as a ResolvedAttribute and resolved against this shape by
        // AttributeResolver.
        return AttributeResolver.resolve(ResolvedAttribute.from((RawAttributeValue) getShapeAttribute(514)), this);
    }
    public double getHorizontalPositionValue() {
        // Stored as a Double, so a value of another numeric type under this key would fail the
        // cast.
        return (Double) getShapeAttribute(4129);
    }
    public boolean isInTextBox() {
        return (Boolean) getShapeAttribute(5510);
    }
    public void setTextBoxInfo(TextBoxData value) {
        setShapeAttribute(4096, value);
    }
    public void setHidden2(boolean value) {
        setShapeAttribute(4099, value);
    }
    public void setPixelHeight(int value) {
        setShapeAttribute(4126, value);
    }
    public boolean hasFill() {
        return getFillType() != FillKind.None;
    }
    public String getTitle() {
        return (String) getShapeAttribute(4120);
    }
    public void resetSizeFromAttributes() {
        // Re-stores the current width and height through the lenient setters, which turns a
        // negative stored size into 0 and an oversized one into FALLBACK_SCALE.
        setWidthValue(getWidth());
        setHeightValue(getHeight());
    }
    public ShapeAttrCollection getAttributes() {
        return attributes;
    }
    public boolean isLayoutOnlyLocked() {
        return (Boolean) getShapeAttribute(944);
    }
    public int getFillAlpha() {
        return (Integer) getShapeAttribute(519);
    }
    public void setScaledSize(IntSize size) {
        // The width goes to the width attribute and the height goes through setStrokeStyle; both
        // pass through setAttributeOrInherited, so non-positive parts store the inherited default.
        setPixelWidthValue(size.getWidth());
        setStrokeStyle(size.getHeight());
    }
    public void setLockedFlag(boolean value) {
        setShapeAttribute(5510, value);
    }
    public int getPixelHeightScaled() {
        // Reads the same attribute that setStrokeStyle writes and divides it by getScaleDivisor
        // with integer division.
        return (Integer) getShapeAttribute(4128) / getScaleDivisor();
    }

    public TextWrappingStyle getWrappingStyleDirect() {
        // Same rule as getEffectiveWrappingStyle: a direct behind flag turns any non-inline style
        // into Behind.
        Object behindDirect = getDirectShapeAttribute(954);
        TextWrappingStyle currentStyle = (TextWrappingStyle) getShapeAttribute(4097);
        return (behindDirect != null && ((Boolean) behindDirect) && currentStyle != TextWrappingStyle.Inline) ? TextWrappingStyle.Behind : (TextWrappingStyle) getShapeAttribute(4097);
    }
    public FloatRect getBoundsWithScale() {
        return transformBounds(getBoundsRect());
    }
    public RelativeHeightOrigin getVerticalRelativeUnit() {
        Object value = getShapeAttribute(1989);
        return (value instanceof ValueEnum) ?
                (RelativeHeightOrigin) value : RelativeHeightOrigin.values()[(Integer) value];
    }

    public boolean isOleControl() {
        return getShapeType() == ShapeType.Ole_Control;
    }


    public boolean isInline() {
        return getTextWrappingStyle() == TextWrappingStyle.Inline;
    }
    public int getScaleDivisor() {
        // Returns 1 until setScaleFactor is called, so the pixel getters divide by one by default.
        return (scaleFactor != null) ? scaleFactor : 1;
    }
    public int getFillOffsetInfo() {
        return (Integer) getShapeAttribute(523);
    }
    public int getPixelWidthScaled() {
        return (Integer) getShapeAttribute(4125);
    }
    public boolean isShadowed() {
        return (Boolean) getShapeAttribute(4123);
    }
    public void setTextValue(String value) {
        ArgumentChecks.checkNotNull(value, "value");
        setShapeAttribute(4120, value);
    }
    public void setHorizontalPositionValue(double value) {
        setShapeAttribute(4129, value);
    }
    public Float getStrokeInset() {
        Object inset = getShapeAttribute(130);
        // Same parse-and-divide rule as getLeftInset, on its own attribute; null gives
        // Float.MAX_VALUE.
        return (inset != null) ? NumberParser.parse(inset.toString(),
                0x00A7, FormatProvider.getInvariant()) / 12700f : Float.MAX_VALUE;
    }
    public boolean isLayoutOnly() {
        return layoutOnly;
    }
    public void setScaleFactor(int value) {
        scaleFactor = value;
    }
    public byte[] getPictureData() {
        // Only a direct value is returned; picture data is never taken from the type defaults.
        return (byte[]) getDirectShapeAttribute(1792);
    }
    public Object getHorizontalRelativeValue() {
        return getDirectShapeAttribute(1986);
    }
    public double getVerticalPositionValue() {
        return (Double) getShapeAttribute(4130);
    }

    public void setPixelSize(IntPoint value) {
        setPixelWidth(value.getX());
        setPixelHeight(value.getY());
    }

    public void setInGroup(boolean value) {
        inGroup = value;
    }
    public boolean isInGroup() {
        return inGroup;
    }

    public void setValidatedSize(IntSize size) {
        // Both dimensions must be positive before setScaledSize is reached, so its
        // inherited-default fallback is never triggered from here.
        if (size.getWidth() <= 0 || size.getHeight() <= 0)
            throw new IllegalArgumentException(ResourceStrings.getString(""));
        setScaledSize(size);
    }
    public boolean isNonPrimitiveWithPoints() {
        // Matches the state that applyPointsToBounds works from: a non-primitive shape with zero
        // width and height whose size has to be derived from its own direct vertex list.
        VertexPoint[] points = (VertexPoint[]) getAttributes().getDirectValue(325);
        return getShapeType() == ShapeType.Non_Primitive &&
                FloatConverter.isZero(getWidth()) &&
                FloatConverter.isZero(getHeight()) &&
                points != null && points.length > 0;
    }
    public void setFillColorIndex(int index) {
        setShapeAttribute(128, index);
    }
    public void setVerticalPositionValue(double value) {
        setShapeAttribute(4130, value);
    }
    public boolean isGroupable2() {
        switch (getShapeType()) {
            case Group:
                return false;
        }
        return true;
    }
    public boolean isOleObject() {
        return getShapeType() == ShapeType.Ole_Object;
    }

    public void setLayoutLevel(int value) {
        layoutLevel = value;
    }

    @Override
    public void updateLayout() {
        // The layout metrics are rebuilt from scratch on every call, so flags from an earlier
        // wrapping style never carry over.
        styles = new LayoutMetrics(LayoutDirection.Horizontal);
        if (isHidden()) {
            styles.setHidden(true);
        }
        // Shapes are never split across layout boundaries.
        styles.setSplittable(false);
        // Any wrapping style other than Inline marks the shape as floating, in addition to the
        // flags set by the switch below.
        if (getTextWrappingStyle() != TextWrappingStyle.Inline) {
            styles.setFloating(true);
        }
        // Inline shapes flow with the text; in-front and behind shapes overlay it; every other
        // style wraps text and leaves the flow.
        switch (getTextWrappingStyle()) {
            case Inline:
                styles.setInline(true);
                break;
            case In_Front_Of_Text:
            case Behind:
                styles.setOverlay(true);
                styles.setInFlow(false);
                break;
            default:
                styles.setTextWrapped(true);
                styles.setInFlow(false);
                break;
        }
    }

    public void setImageUrl(String value) {
        ArgumentChecks.checkNotNull(value, "value");
        // The non-null value is stored under the same key that getName reads.
        setShapeAttribute(909, value);
    }

    public void setFillAlpha(int alpha) {
        setShapeAttribute(138, alpha);
    }
    public boolean isShapeVisible() {
        return (Boolean) getShapeAttribute(945);
    }
    public void setBounds(FloatRect rect) {
        setHorizontalPositionValue(rect.getLeft());
        setVerticalPositionValue(rect.getTop());
        setWidth(rect.getWidth());
        setHeight(rect.getHeight());
    }
    public void applyPixelSizeFromAttributes() {
        // Runs only when the flag attribute is set and the key is present; the value is converted
        // to points and stored as the height through the lenient setter.
        if (isInlineOrFloating() && getAttributes().hasKey(917)) {
            setHeightValue(UnitConverter.lengthToPoints((Integer)
                    getDirectShapeAttribute(917)));
            // The source key is removed after use, so a second call does nothing and the height is
            // not reapplied.
            removeShapeAttribute(917);
        }
    }
    public int getFillColorValue() {
        return (Integer) getShapeAttribute(4124);
    }
    public String getAlternativeTextValue() {
        return (String) getShapeAttribute(896);
    }
    public boolean isVisibleImage() {
        // True only for inline shapes with a non-empty image string that are images or OLE
        // objects.
        return isInline() && hasAlternativeText() && (isImage() || isOleObject());
    }
    public boolean isInlineWithPosition() {
        // An inline shape that passes isPlainShape, meaning none of the image, OLE, flip,
        // custom-shape or flag checks apply.
        return isInline() && isPlainShape();
    }
    public ShapeImageWriter createRenderer() {
        return new ShapeImageWriter(this);
    }
    public String getImageName() {
        return FileNameUtil.getFileName(getImageUrl());
    }

    public void applyPointsToBounds() {
        // Works on the direct vertex list only; with no list or an empty one, toPointArray gives
        // null and nothing changes.
        VertexPoint[] points = (VertexPoint[])
                getAttributes().getDirectValue(325);
        PointF[] pf = toPointArray(points);
        if (pf == null) return;
        // The bounding box of the vertices gives the shape's size and position, each converted to
        // points. Example: vertices (100,200) and (300,500) give a box at x 100, y 200, size 200
        // by 300.
        FloatRect bounds = computeBounds(pf);
        // Uses the strict setters, so a computed size above MAX_WIDTH on a parented top-level
        // shape throws before the vertices are shifted.
        setWidth((float) UnitConverter.toPoints(bounds.getWidth()));
        setHeight((float) UnitConverter.toPoints(bounds.getHeight()));
        setHorizontalPositionValue(UnitConverter.toPoints(bounds.getX()));
        setVerticalPositionValue(UnitConverter.toPoints(bounds.getY()));

        // Each vertex is moved by the box origin (cut to int) so the list starts at zero: the
        // example becomes (0,0) and (200,300). The array is changed in place and then stored
        // again.
        for (int i = 0; i < points.length; i++) {
            points[i] = new VertexPoint(
                    points[i].getX().getValue() - (int) bounds.getX(),
                    points[i].getY().getValue() - (int) bounds.getY());
        }
        setShapeAttribute(325, points);
    }
    public double getHalfHeight() {
        return getHeight() / 2f;
    }
    private static PointF[] toPointArray(VertexPoint[] points) {
        // Null or empty input gives null, which callers treat as nothing to do.
        if (points == null || points.length <= 0) return null;
        PointF[] pf = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            VertexPoint p = points[i];
            pf[i] = new PointF(p.getX().getValue(), p.getY().getValue());
        }
        return pf;
    }
    public TextBoxData getTextBoxInfo() {
        return (TextBoxData) getShapeAttribute(4096);
    }
    public ResolvedAttribute getBorderPathScaled() {
        return AttributeResolver.resolve(ResolvedAttribute.from(
                (RawAttributeValue) getShapeAttribute(513)), this);
    }
    public Object getFillOffsetData() {
        return getShapeAttribute(1984);
    }
    public boolean isShadowVisible() {
        return (Boolean) getShapeAttribute(5520);
    }
    public boolean isFilledFlag() {
        return (Boolean) getShapeAttribute(1855);
    }
    public void setPixelWidthValue(int value) {
        setAttributeOrInherited(4127, value);
    }
    public void render(RenderTarget target, boolean fastMode) {
        // Same node-building steps as renderToGraphics, but the renderer's fastMode flag is set
        // first and drawing goes through render instead of renderAt.
        ShapeRenderer rendering = new ShapeRenderer();
        rendering.fastMode = fastMode;
        RenderNode node;
        if (isInTextBox()) {
            ShapeLayoutInfo ti = new ShapeLayoutInfo(this, true);
            GroupNodeBuilder builder = new GroupNodeBuilder(null, getDocument().getRenderContext());
            node = builder.build(ti);
        } else {
            ShapeLayoutInfo ti = new ShapeLayoutInfo(this);
            node = ShapeNodeFactory.buildNode(ti, null);
            applyRotation(ti, node);
        }
        rendering.render(node, target);
    }
    public boolean isHorizontalFlipped() {
        return (Boolean) getShapeAttribute(1983);
    }
    public Float getStrokeMiter() {
        Object miter = getShapeAttribute(131);
        return miter != null ? NumberParser.parse(miter.toString(),
                0x00A7, FormatProvider.getInvariant()) / 12700f : Float.MAX_VALUE;
    }
    public PointF localToGroup(PointF point) {
        // Subtracts the offset from getCenterOffset, scales by the ratio of size in points to
        // getScaleSize, then adds the shape's position. Example: offset (100,200), width 50 over
        // scale width 1000, height 100 over scale height 2000, position (72,36): point (300,400)
        // becomes (200,200), then (10,10), then (82,46).
        PointF centered = new PointF(
                point.getX() - getCenterOffset().getX(),
                point.getY() - getCenterOffset().getY());
        // The scale factors divide by the integer scale sizes, so a zero scale width or height
        // gives an infinite or NaN result in float arithmetic.
        PointF scaled = new PointF(
                centered.getX() * (getWidth() / getScaleSize().getWidth()),
                centered.getY() * (getHeight() / getScaleSize().getHeight()));
        return new PointF(
                scaled.getX() + (float) getHorizontalPositionValue(),
                scaled.getY() + (float) getVerticalPositionValue());
    }
    public IntPoint getCenterOffset() {
        // Built from the raw attributes written by setPixelWidth and setPixelHeight, without the
        // scale divisor.
        return new IntPoint(getPixelWidthScaled(), getPixelHeight());
    }
    public boolean isTopLevel() {
        // A shape with no parent, or whose parent is not a group shape, is top level; this also
        // decides whether validateSize checks MAX_WIDTH.
        return (getParentObject() == null || getParentObject().getDocumentObjectType() != DocumentObjectType.Shape_Group);
    }
    public int getRotationSteps() {
        return (Integer) getShapeAttribute(526);
    }
    public boolean isPlainShape() {
        // True only when the shape is not an image, not OLE, not flagged by isInlineOrFloating,
        // not flipped and not a custom shape.
        return !isImage() && !isFloatingOrOle() && !isInlineOrFloating() && !isFlipped() && !isCustomShape();
    }
    public void setAlternativeTextValue(String value) {
        ArgumentChecks.checkNotNull(value, "value");
        setShapeAttribute(898, value);
    }
    // Shapes behind the text are given a negative z-order.
    public long getEffectiveZOrder() {
        // The base value already has getZOrder's rule applied, so a zero under Behind arrives here
        // as -1 and is kept.
        long z = getZOrder();
        if (isBehindLikeWrap() && z >= 0) {
            if (z > 0) {
                // For positive values, twice the value plus a fixed long constant is halved and
                // narrowed to int. Example: z = 1 gives (2 - 4294967295) / 2 = -2147483646, which
                // stays negative.
                z = (int) ((z * 2 + 0xFFFFFFFF00000001L) / 2);
                // If narrowing still leaves a positive value, its sign is flipped so every behind
                // shape ends up negative.
                if (z > 0) z = -z;
            }
            // A zero z-order on a behind-like shape becomes -1.
            if (z == 0) z = -1;
        }
        return z;
    }
    private boolean isBehindLikeWrap() {
        // Uses the resolved flag, defaults included, unlike getEffectiveWrappingStyle, which
        // considers only a direct flag.
        return (Boolean) getShapeAttribute(954) ||
                getTextWrappingStyle() == TextWrappingStyle.Behind;
    }

    public void applySectionLayout() {
        // Shapes nested in a group are skipped; only top-level shapes are placed against the page.
        if (!isTopLevel()) return;

        Section section =
                (Section) findAncestor(DocumentObjectType.Section);

        // Without a Section ancestor, the section is looked up through the shape's text box,
        // picture or OLE object, depending on its type.
        if (section == null) {
            if (getShapeType() == ShapeType.Text_Box) {
                section = TypeCaster.cast(this, ShapeObject.class)
                        .getTextBoxObject()
                        .getSection();
            } else if (getShapeType() == ShapeType.Image || TypeCaster.cast(this,
                    ShapeObject.class).hasImage()) {
                section = TypeCaster.cast(this, ShapeObject.class)
                        .getPictureObject()
                        .getSection();
            } else if (getShapeType() == ShapeType.Ole_Object) {
                section = TypeCaster.cast(this, ShapeObject.class)
                        .getOleObject()
                        .getSection();
            }
        }

        // With no section found, all stored relative values stay unapplied.
        if (section == null) return;
        PageSetup pageSetup = section.getPageSetup();

        // Order matters: positions are set before sizes, and each step reads its own relative
        // attribute and returns early when that attribute is absent.
        applyRelativeHorizontalPosition(pageSetup);

        applyRelativeVerticalPosition(pageSetup);

        applyRelativeWidth(pageSetup);

        applyRelativeHeight(pageSetup);
    }
    private void applyRelativeHorizontalPosition(PageSetup pageSetup) {
        // The relative value is a Float in thousandths: 250 means 0.25, so on a 612-point-wide
        // page with a Page origin the position becomes 153.
        Object fillData = getHorizontalRelativeValue();
        if (fillData == null) return;
        double percent = ((Float) fillData).floatValue() / 1000d;
        // Origins not listed here leave the horizontal position unchanged.
        switch (getHorizontalOrigin()) {
            case Page:
                setHorizontalPositionValue(
                        pageSetup.getPageDimensions().getWidth() * percent);
                break;
            case Left_Margin_Area:
            case Outer_Margin_Area:
                setHorizontalPositionValue(pageSetup.getMargins().getLeft() * percent);
                break;
            case Right_Margin_Area:
            case Inner_Margin_Area:
                setHorizontalPositionValue(pageSetup.getMargins().getRight() * percent);
                break;
            case Margin:
                setHorizontalPositionValue(pageSetup.getClientWidth() * percent);
                break;
        }
    }

    private void applyRelativeVerticalPosition(PageSetup pageSetup) {
        // Reads the direct relative vertical value; like the horizontal step it is divided by
        // 1000.
        Object fillData = getFillOffsetDirect();
        if (fillData == null) return;
        double percent = ((Float) fillData).floatValue() / 1000d;
        // Inner and outer margin areas both measure from the top margin; origins not listed leave
        // the position unchanged.
        switch (getVerticalOrigin()) {
            case Page:
                setVerticalPositionValue(
                        pageSetup.getPageDimensions().getHeight() * percent);
                break;
            case Top_Margin_Area:
            case Inner_Margin_Area:
            case Outer_Margin_Area:
                setVerticalPositionValue(pageSetup.getMargins().getTop() * percent);
                break;
            case Bottom_Margin_Area:
                setVerticalPositionValue(pageSetup.getMargins().getBottom() * percent);
                break;
            case Margin:
                setVerticalPositionValue(pageSetup.getClientHeight() * percent);
                break;
        }
    }

    private void applyRelativeWidth(PageSetup pageSetup) {
        // The relative width is read from the attribute that getFillOffsetData returns, including
        // inherited defaults.
        Object currentWidth = getFillOffsetData();
        if (currentWidth == null) return;
        double percent = ((Float) currentWidth).floatValue() / 1000d;
        // Zero or negative percentages are ignored, so the current width is kept.
        if (percent <= 0) return;

        // A text box that already has an explicit width is resized only when its layout flow is
        // one of the two top-to-bottom directions.
        if (this instanceof TextBox &&
                getAttributes().hasKey(4131)) {
            if (TypeCaster.cast(this, TextBox.class).getFormat()
                    .getLayoutFlowAlt() != TextDirection.Top_To_Bottom &&
                    TypeCaster.cast(this, TextBox.class).getFormat()
                            .getLayoutFlowAlt() != TextDirection.Top_To_Bottom_Rotated) return;

        }
        // Uses the strict setWidth, so a result above MAX_WIDTH on a parented top-level shape
        // throws here. Units not listed leave the width unchanged.
        switch (getHorizontalRelativeUnit()) {
            case Page:
                setWidth(pageSetup.getPageDimensions().getWidth() * (float) percent);
                break;
            case Margin:
                setWidth(pageSetup.getClientWidth() * (float) percent);
                break;
            case LeftMargin:
            case OutsideMargin:
                setWidth(pageSetup.getMargins().getLeft() * (float) percent);
                break;

            case RightMargin:
            case InsideMargin:
                setWidth(pageSetup.getMargins().getRight() * (float) percent);
                break;
        }
    }

    private void applyRelativeHeight(PageSetup pageSetup) {
        // Height uses the value from getFillColorData, and the same rules as width apply, except
        // that no text-box exception exists.
        Object currentHeight = getFillColorData();
        if (currentHeight == null) return;
        double percent = ((Float) currentHeight).floatValue() / 1000d;
        if (percent <= 0) return;
        // Inside, outside and top margin all size from the top margin; the bottom margin has its
        // own case.
        switch (getVerticalRelativeUnit()) {
            case Page:
                setHeight(pageSetup.getPageDimensions().getHeight() * (float) percent);
                break;
            case Margin:
                setHeight(pageSetup.getClientHeight() * (float) percent);
                break;
            case InsideMargin:
            case OutsideMargin:
            case TopMargin:
                setHeight(pageSetup.getMargins().getTop() * (float) percent);
                break;

            case BottomMargin:
                setHeight(pageSetup.getMargins().getBottom() * (float) percent);
                break;
        }
    }
    public void setTextPath(TextPathData value) {
        setShapeAttribute(136, value);
    }
    public PageDimensions getScaledPixelSize() {
        // Starts from the stored size and replaces each dimension only when its relative value is
        // positive and a section exists.
        float width = getSizeOnly().getWidth();
        float height = getSizeOnly().getHeight();
        float origColHPos = DateUtils.toFloatValue(getFillOffsetData());
        float origColVPos = DateUtils.toFloatValue(getFillColorData());
        // Only the Page and Margin units are handled below; any other unit leaves the computed
        // value at 0, and the stored dimension is kept.
        if (origColHPos > 0 || origColVPos > 0 ) {
            Section section = getSection();
            if (section != null) {
                float pageWidth = section.getPageSetup().getPageSize().getWidth();
                float pageHeight = section.getPageSetup().getPageSize().getHeight();
                float clientWidth = section.getPageSetup().getClientWidth();
                float clientHeight = section.getPageSetup().getClientHeight();

                if(origColHPos > 0){
                    float origHPos = 0;
                    switch (getHorizontalRelativeUnit()) {
                        case Page:
                            origHPos = pageWidth * origColHPos / 1000;
                            break;

                        case Margin:
                            origHPos = clientWidth * origColHPos / 1000;
                            break;
                    }
                    // Example: a relative width of 500 with a Page unit on a 612-point page gives
                    // 306, which replaces the stored width when it differs.
                    if (origHPos != 0 && origHPos != width)
                        width = origHPos;
                }
                if(origColVPos > 0){
                    float origVPos = 0;
                    switch (getVerticalRelativeUnit()) {
                        case Page:
                            origVPos = pageHeight * origColVPos / 1000;
                            break;
                        case Margin:
                            origVPos = clientHeight * origColVPos / 1000;
                            break;
                    }
                    if (origVPos != 0 && origVPos!= height)
                        height = origVPos;
                }
            }
        }
        return new PageDimensions(width, height);
    }
    public FloatRect getBoundsForRender() {
        // The node is built only for its effect on ti; the returned node is discarded and the
        // bounds are read from the layout info.
        ShapeLayoutInfo ti;
        if (isInTextBox()) {
            ti = new ShapeLayoutInfo(this, true);
            GroupNodeBuilder builder = new GroupNodeBuilder(null, getDocument().getRenderContext());
            builder.build(ti);
        } else {
            ti = new ShapeLayoutInfo(this);
            ShapeNodeFactory.buildNode(ti, null);
        }
        return ti.getRenderBounds();
    }
    public void renderSimple(RenderTarget target) {
        // Same as render without setting fastMode, so the renderer keeps its default mode.
        ShapeRenderer rendering = new ShapeRenderer();
        RenderNode node;
        if (isInTextBox()) {
            ShapeLayoutInfo ti = new ShapeLayoutInfo(this, true);
            GroupNodeBuilder builder = new GroupNodeBuilder(null, getDocument().getRenderContext());
            node = builder.build(ti);
        } else {
            ShapeLayoutInfo ti = new ShapeLayoutInfo(this);
            node = ShapeNodeFactory.buildNode(ti, null);
            applyRotation(ti, node);
        }
        rendering.render(node, target);
    }
    // Unrotated shapes have their content moved back to the layout origin.
    private void applyRotation(ShapeLayoutInfo ti, RenderNode node) {
        // When the rotation is exactly zero and the node has content, the content is translated by
        // minus the content bounds' left and minus the layout bounds' top; with left 10 and top 20
        // it moves by (-10, -20).
        if (getRotation() == 0 && node.getContent() != null) {
            node.getContent().transform(new TransformMatrix(1.0F, 0.0F, 0.0F, 1.0F, -ti.getContentBounds().getLeft(), -ti.getBounds().getTop()), 1);
        }
    }
    public int getFlipFlags() {
        return (Integer) getShapeAttribute(529);
    }
    public boolean isGroup() {
        return getShapeType() == ShapeType.Group;
    }
    public void setAlternativeTextField(String value) {
        ArgumentChecks.checkNotNull(value, "value");
        setShapeAttribute(896, value);
    }
    public PageDimensions getSizeOnly() {
        return new PageDimensions(getWidth(), getHeight());
    }

    public TextPathData getTextPath() {
        return (TextPathData) getShapeAttribute(136);
    }

    public void setShadowedFlag(boolean value) {
        if (value) setShapeAttribute(4123, true);
    }

    @Override
    public Object copy() {
        // The superclass copy is completed with a fresh empty child collection owned by the clone
        // and a deep copy of the attributes, so later edits to either shape never touch the other.
        ShapeBase shape = (ShapeBase) super.copy();
        shape.childObjects = new ShapeItemCollection(shape.getDocument(), shape);
        shape.setAttributes((ShapeAttrCollection) shape.getAttributes().deepClone());
        ((ParagraphBase) shape).copied = true;
        return shape;
    }
    public double getAccumulatedRotation() {
        // Adds this shape's rotation to those of its enclosing group shapes, stopping at the first
        // ancestor that is not a group. Example: 30 on the shape inside a group rotated 15 gives
        // 45.
        double rotation = 0;
        DocumentObject current = this;
        do {
            // Each group reached is cast to ShapeBase, so group objects must derive from this
            // class for the walk to succeed.
            rotation += ((ShapeBase) current).getRotation();
            current = current.getParentObject();
        }
        while (current != null &&
                current.getDocumentObjectType() == DocumentObjectType.Shape_Group);

        return rotation;
    }
    public int getLineColor() {
        return (Integer) getShapeAttribute(516);
    }
    public RenderNode getRenderObject() {
        // The renderer created here is discarded; only the node is built and returned.
        new ShapeRenderer();
        if (isInTextBox()) {
            ShapeLayoutInfo ti = new ShapeLayoutInfo(this, true);
            GroupNodeBuilder builder = new GroupNodeBuilder(null, getDocument().getRenderContext());
            return builder.build(ti);
        }
        ShapeLayoutInfo ti = new ShapeLayoutInfo(this);
        // Uses createNode with its flag set, unlike the rendering methods, which call buildNode.
        RenderNode node = ShapeNodeFactory.createNode(ti, true);

        applyRotation(ti, node);

        return node;
    }
    public int getTextDirection() {
        return (Integer) getShapeAttribute(525);
    }

    public void setFillType(FillKind value) {
        setShapeAttribute(771, value);
    }

    public VertexPoint[] getPoints() {
        return (VertexPoint[]) getShapeAttribute(899);
    }
    public Object getFillOffsetDirect() {
        return getDirectShapeAttribute(1987);
    }
    public PointF localToPage(PointF point) {
        // Starts from the parent, so this shape's own transform is not applied; each enclosing
        // shape applies its localToGroup in turn, from the innermost outward.
        DocumentObject current = getParentObject();
        while (current instanceof ShapeBase) {
            point = ((ShapeBase) current).localToGroup(point);
            // The walk follows getOwner after the first step and stops at the first owner that is
            // not a shape.
            current = current.getOwner();
        }
        return point;
    }
    public void isHidden(boolean value) {
        // Despite the name, this overload stores the hidden flag that isHidden() reads.
        setShapeAttribute(958, value);
    }

    public PageDimensions getScaledBoundsSize() {
        // Size of the bounds after mapping its two corners to page space through transformBounds.
        FloatRect bounds2 = getBoundsWithScale();
        return bounds2.getSize();
    }

    public FontDescriptor getParentGroupInfo() {
        // Always returns null here.
        return null;
    }


    private List<ShapeObject> getChildObjectsOfType(DocumentObjectType type) {
        // Keeps only direct children of the given type and casts each one to ShapeObject.
        List<ShapeObject> result = new List<>();
        for (DocumentObject child : (Iterable<DocumentObject>) getChildObjects()) {
            if (child.getDocumentObjectType() == type) {
                result.add((ShapeObject) child);
            }
        }
        return result;
    }

    private void setHeightInternal(double height, boolean strict) {
        // Stores whatever validateSize returns, so on the lenient path the stored height may
        // differ from the requested one.
        setShapeAttribute(4132, validateSize(height, strict, "height"));
    }

    private void setWidthInternal(double width, boolean strict) {
        setShapeAttribute(4131, validateSize(width, strict, "width"));
    }

    // Negative or oversized values throw when strict and are replaced otherwise.
    private double validateSize(double value, boolean strict, String field) {
        // Negative input throws when strict; otherwise 0 is returned. Example: setWidth(-5)
        // throws, while setWidthValue(-5) stores 0.
        if (value < 0) {
            if (strict)
                throw new IllegalArgumentException(
                        StringUtil.format(ResourceStrings.getString("")
                ,field)+ ErrorMessages.getString(""));
            else
                return 0;
        }
        // The upper bound is checked only for top-level shapes; shapes inside a group may exceed
        // it.
        if (value > MAX_WIDTH && isTopLevel()) {
            // A shape with no parent keeps even an oversized value.
            if (getParentObject() == null) return value;

            if (strict)
                throw new IllegalArgumentException(
                        StringUtil.format(ResourceStrings.getString("")
                ,(field), DoubleFormatter.format(MAX_WIDTH)) + ErrorMessages.getString(""));
            else
                return FALLBACK_SCALE;
        }
        return value;
    }

    private void setAttributeOrInherited(int key, int value) {
        // Non-positive values are replaced by the inherited default, which is then stored as a
        // direct value, so later default changes no longer affect this key.
        if (value <= 0)
            setShapeAttribute(key, (Integer) getInheritedShapeAttribute(key));
        else
            setShapeAttribute(key, value);
    }

    private boolean isCustomShape() {
        return getShapeType() == ShapeType.Custom_Shape;
    }

    private FloatRect computeBounds(PointF[] pf) {
        // Empty or null input gives an empty rectangle; applyPointsToBounds never reaches this
        // case because it returns first.
        if (pf == null || pf.length == 0) return FloatRect.empty();
        float xMax = pf[0].getX();
        float yMax = pf[0].getY();
        float xMin = xMax, yMin = yMax;
        // The first point seeds the minimum and maximum on both axes, so the else-if never misses
        // a bound: a value above the current maximum cannot also be below the current minimum.
        for (int i = 0; i < pf.length; i++) {
            PointF pt = pf[i];
            if (pt.getX() > xMax)
                xMax = pt.getX();
            else if (pt.getX() < xMin)
                xMin = pt.getX();
            if (pt.getY() > yMax)
                yMax = pt.getY();
            else if (pt.getY() < yMin)
                yMin = pt.getY();
        }
        // Width and height are the spans between the extremes and are never negative.
        return new FloatRect(xMin, yMin, xMax - xMin, yMax
                - yMin);
    }
}
