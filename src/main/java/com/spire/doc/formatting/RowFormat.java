/*
 * Keeps a table row's formatting as keyed properties in an attribute collection, with child
 * formats for borders, paddings, positioning, texture and preferred widths that are created on
 * first request through getSubFormat or getDefaultValue and registered with putFormat. Plain
 * setters store through setAttribute. Shading and texture changes go through notifyChange, which
 * updates the default markers of the child formats and then passes the change to the owning Table
 * or TableRow, but only while the dirty flag is raised and updates are not locked or suspended.
 * When the parent is a Table, width and auto-resize values are read from and written to that
 * table's preferred width rather than kept here. Named XML attributes are read and written in
 * matching pairs, and copyTo, deepClone and equalsLayout copy or compare whole formats.
 */
package com.spire.doc.formatting;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.spire.doc.Document;
import com.spire.doc.FileFormat;
import com.spire.doc.HorizontalPosition;
import com.spire.doc.HorizontalRelation;
import com.spire.doc.LayoutType;
import com.spire.doc.OwnerHolder;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.TextureStyle;
import com.spire.doc.VerticalPosition;
import com.spire.doc.VerticalRelation;
import com.spire.doc.WidthType;
import com.spire.doc.documents.Borders;
import com.spire.doc.documents.RowAlignment;
import com.spire.doc.documents.TableRowHeightType;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.interfaces.IXDLSContentWriter;
import com.spire.doc.packages.ArgbColor;
import com.spire.doc.packages.CellFormatList;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DoubleCompare;
import com.spire.doc.packages.EnumValue;
import com.spire.doc.packages.FieldInfo;
import com.spire.doc.packages.FormatLink;
import com.spire.doc.packages.PreferredWidth;
import com.spire.doc.packages.PreferredWidthType;
import com.spire.doc.packages.RowLayoutMode;
import com.spire.doc.packages.TextureFormat;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.TypeRegistry;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.ms.System.Collections.msArrayList;

import java.util.Iterator;

/**
 * Row level formatting attributes.
 * Use class to change the formatting of table row.
 */
public class RowFormat extends WordAttrCollection {

    /**
     * Integer keys for the stored properties; toKey, getDefaultValue and getSubFormat switch on
     * the same numbers, so changing a value here changes which slot every accessor reads and
     * writes.
     */
    public static final int cellFormatKey = 4230;
    public static final int tableKindKey = 6;
    public static final int breakAcrossPagesKey = 4360;
    public static final int positioningKey = 120;
    public static final int listCountKey = 4500;
    public static final int horizontalAlignmentKey = 4010;
    public static final int overlapFlagKey = 4520;
    public static final int heightTypeKey = 4110;
    public static final int horizPositionKey = 4220;
    public static final int headerRowsKey = 123;
    public static final int layoutTypeKey = 4240;
    public static final int descriptionKey = 4006;
    public static final int preferredWidthKey = 102;
    public static final int textureStyleKey = 110;
    public static final int cellDefaultsKey = 4330;
    public static final int rowPaddingsKey = 4260;
    public static final int autoResizedKey = 103;
    public static final int leftIndentKey = 4340;
    public static final int headerFlagKey = 4040;
    public static final int firstFlagKey = 107;
    public static final int paddingsKey = 3;
    public static final int reservedKey122 = 122;
    public static final int cellSpacingKey = 4290;
    public static final int tableIndexKey = 5104;
    public static final int backgroundKey = 108;
    public static final int shadingKey = 111;
    public static final int wrapTextKey = 119;
    public static final int vertPositionKey = 4280;
    public static final int listFlagKey = 4510;
    public static final int pointArrayKey = 5106;
    public static final int orderKey = 4005;
    public static final int bordersKey = 1;
    public static final int cellPaddingsKey = 4250;
    public static final int heightKey = 4120;
    public static final int heightRuleKey = 4140;
    public static final int gridIndexKey = 5105;
    public static final int bidiKey = 4380;

    /**
     * Plain field read by getHeaderRow; it is separate from the property stored under
     * headerFlagKey.
     */
    private boolean headerRow;
    private boolean cacheFlag;
    // Suppresses change notifications to the owning table or row.
    private boolean locked;
    private boolean reservedFlag;
    /**
     * Used by getPreferredWidth only when the parent is not a Table.
     */
    private float preferredWidth = 100;
    private WidthType widthType = WidthType.None;
    /**
     * Plain field behind getHeight and setHeight; it is independent of the heightKey property used
     * by getHeightValue and getHeightType.
     */
    private float height = 0;
    // Whether changes are forwarded to the owning table or row.
    private boolean dirty = true;

    /**
     * Creates a format with no document; deepClone uses this constructor.
     */
    public RowFormat() {
    }

    @ConstructorMarker
    public RowFormat(IDocument document) {
        super(document);
    }

    /**
     * When a changed id is one that toKey maps into the Paddings sub-format (4020, 4300-4320) or
     * the TablePositioning sub-format (4150-4350), marks that sub-format as no longer default; any
     * other id leaves both untouched. notifyChange calls this before its locked check, so the
     * markers are updated even when forwarding is suppressed.
     */
    private void resetFlags(FormatBase fmt, int id) {
        switch (id) {
            case 4020:
            case 4300:
            case 4310:
            case 4320:
                getPaddings().setDefault(false);
                break;

            case 4150:
            case 4160:
            case 4170:
            case 4180:
            case 4190:
            case 4200:
            case 4210:
            case horizPositionKey:
            case 4270:
            case vertPositionKey:
            case 4350:
                getPositioning().setDefault(false);
                break;
        }
    }

    /**
     *  Copies a row level texture style or shading color to the cells
     *  that do not define their own.
     */
    private void applyToCells(int id, Object value) {
        TableRow row = getTableRow();
        // Nothing is copied when the format has no owning row or the row has no cells.
        if (row != null && row.getCells() != null && row.getCells().getCount() != 0) {
            // Id 1 carries a TextureStyle and id 3 an ArgbColor, the same ids that setTextureStyle
            // and setCellShading pass to notifyChange; a value of any other type is ignored.
            if (id == 1) {
                if (value instanceof TextureStyle) {
                    TextureStyle style = (TextureStyle) value;
                    for (TableCell cell : (Iterable<TableCell>) row.getCells()) {
                        // A cell whose own format already stores a texture style keeps it; only
                        // cells without one inherit the row's style.
                        if (!cell.getCellFormat().hasKey(cell.getCellFormat().getTextureFormat().toKey(1))) {
                            cell.getCellFormat().setTextureStyle(style);
                        }
                    }
                }
            } else if (id == 3 && value instanceof ArgbColor) {
                ArgbColor color = (ArgbColor) value;
                for (TableCell cell : (Iterable<TableCell>) row.getCells()) {
                    // The same rule applies to shading: a cell that stores its own background key
                    // keeps its color.
                    if (!cell.getCellFormat().hasKey(cell.getCellFormat().getTextureFormat().toKey(3))) {
                        cell.getCellFormat().setCellShading(color);
                    }
                }
            }
        }
    }

    @Override
    public void close(){
        super.close();
    }

    /**
     *  Gets the background color of the row.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Color getBackColor() {
        // Converts the shading color of the texture sub-format, so it reflects whatever
        // setCellShading or setBackColor last stored.
        return ArgbColor.toColor(getShading());
    }
    public int getBackColorArgb() {
        // Returns the same shading color packed as an ARGB int.
        return this.getShading().toArgb();
    }

    /**
     *  Gets whether right Layout.
     */
    public boolean getBidi() {
        // getDefaultValue lists false for this key.
        return  (Boolean)getAttribute(bidiKey);
    }

    /**
     *  Gets border of current row.
     */
    public Borders getBorders() {
        return TypeCaster.cast(getAttribute(bordersKey), Borders.class);
    }

    /**
     *  Gets the cellspace of cell.
     */
    public float getCellSpacing() {
        // The stored raw value is half the spacing, and this doubles it. For example, raw 3 gives
        // 6, and the default raw -1 gives -2. Because it goes through getCellSpacingRaw, the call
        // also lowers the dirty flag.
        return (float)((double)getCellSpacingRaw() * 2.0f);
    }

    /**
     *  Gets the horizontal alignment of the row.
     */
    public RowAlignment getHorizontalAlignment() {
        return(RowAlignment)getAttribute(horizontalAlignmentKey);
    }

    /**
     *  Get the way to automatically adjust while cell content changed.
     */
    public LayoutType getLayoutType() {
        return (LayoutType)getAttribute(layoutTypeKey);
    }

    /**
     *  Gets the indent left row.
     */
    public float getLeftIndent() {
        // Whenever key 5102 is stored, the float indent is rebuilt as that raw integer divided by
        // 20, unless the float times 20, rounded, already equals the raw integer. For example, a
        // raw 360 gives 18.
        if ((!hasKey(leftIndentKey) && hasKey(5102))
                || (hasKey(5102)
                && (DoubleCompare.compare(Math.round(((Float)getProperty(leftIndentKey)).floatValue() * 20F) , ((Integer)getProperty(5102)).intValue(), 0.001F) != 0)))
        {

            // Caches the recomputed float so that later reads skip the conversion until the raw
            // value changes again.
            storePropertyValue(leftIndentKey, ((float)getLeftIndentRaw()) / 20F);
        }
        return ((Float)getProperty(leftIndentKey)).floatValue();
    }

    /**
     *  Gets the external surround line (inside space).
     */
    public Paddings getPaddings() {
        return TypeCaster.cast(getAttribute(paddingsKey), Paddings.class);
    }

    /**
     *  Gets the positions of Row in page.
     */
    public TablePositioning getPositioning() {
        return TypeCaster.cast(getAttribute(positioningKey), TablePositioning.class);
    }

    /**
     *  Gets whether row cell can surround by the text.
     */
    public boolean getWrapTextAround() {
        boolean flag;
        // An explicitly stored wrap flag takes precedence over anything derived from positioning.
        if (getProperties().containsKey(wrapTextKey)) {
            flag = (Boolean)getAttribute(wrapTextKey);
        } else {
            // Otherwise each of the four offset flags is true only when its positioning key is
            // stored with a non-neutral value: horizontal points not 0, absolute horizontal not
            // Left or None, vertical points not 0, absolute vertical not None or Inline.
            flag = getPositioning().getProperties().containsKey(getPositioning().toKey(61)) && (getPositioning().getHorizPositionPoints() != 0.0f);
            boolean flag2 = getPositioning().getProperties().containsKey(getPositioning().toKey(59)) && ((getPositioning().getHorizPositionAbs() != HorizontalPosition.Left) && (getPositioning().getHorizPositionAbs() != HorizontalPosition.None));
            boolean flag3 = getPositioning().getProperties().containsKey(getPositioning().toKey(62)) && (getPositioning().getVertPositionPoints() != 0.0f);
            boolean flag4 = getPositioning().getProperties().containsKey(getPositioning().toKey(60)) && ((getPositioning().getVertPositionAbs() != VerticalPosition.None) && (getPositioning().getVertPositionAbs() != VerticalPosition.Inline));
            // The relation flags hold when the relation key is stored and either the relation is
            // unusual (horizontal not Column; vertical neither Margin nor Page) or any offset flag
            // is already true.
            boolean flag5 = getPositioning().getProperties().containsKey(getPositioning().toKey(63)) && (((getPositioning().getHorizRelationTo() != HorizontalRelation.Column || flag) || ((flag2 || flag3) || flag4)));
            boolean flag6 = getPositioning().getProperties().containsKey(getPositioning().toKey(64)) && (((getPositioning().getVertRelationTo() != VerticalRelation.Margin && getPositioning().getVertRelationTo() != VerticalRelation.Page) || flag) || ((flag2 || flag3) || flag4));
            // With neither relation stored, any offset flag means wrapping. With a relation
            // stored, the relation flags decide. For example, a stored horizontal relation of Page
            // with no offsets returns true, while Column with no offsets and no vertical relation
            // returns false.
            if ((!getPositioning().getProperties().containsKey(getPositioning().toKey(63)) && !getPositioning().getProperties().containsKey(getPositioning().toKey(64))) && (flag || flag2 || flag3 || flag4)) {
                return true;
            } else {
                if (!flag5 && !flag6) {
                    return false;
                }
                return true;
            }
        }

        return flag;
    }

    /**
     *  Gets whether row with size auto.
     */
    public boolean isAutoResized() {

        // Inside a Table the answer comes from the table's preferred width type being Auto, and
        // the stored flag is ignored.
        if (getParent() instanceof Table) {
            return (TypeCaster.cast(getParent(), Table.class).getPreferredWidth().getType() == PreferredWidthType.Auto) ? true : false;
        } else {
            return  (Boolean)getAttribute(autoResizedKey);
        }
    }

    /**
     *  Gets whether cells allow to cross pages.
     */
    public boolean isBreakAcrossPages() {
        // getDefaultValue lists true for this key, so a row breaks across pages unless told
        // otherwise.
        return (Boolean)getAttribute(breakAcrossPagesKey);
    }

    /**
     *  Sets cell back color.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setBackColor(Color value) {
        // Goes through the int overload and setCellShading, so the color lands in the texture
        // sub-format and notifies with id 3.
        setBackColor(value.toArgb());
    }

    /**
     *  Sets whether use right layout
     */
    public void setBidi(boolean value) {
        // Raising dirty means the next notifyChange reaches the owning table or row; setAttribute
        // on its own sends no notification.
        dirty = true;
        setAttribute(bidiKey, value);
    }

    /**
     *  Sets cellSpaceing value
     */
    public void setCellSpacing(float value) {
        // Stores half of the given spacing, the inverse of getCellSpacing. For example, 6 is
        // stored as 3.
        setCellSpacingRaw((float)(value / 2f));
    }

    /**
     *  Sets horizontalAlignment of cell
     */
    public void setHorizontalAlignment(RowAlignment value) {
        dirty = true;
        setAttribute(horizontalAlignmentKey, value);
    }

    /**
     *  Sets the way to adjust column size automatically
     */
    public void setLayoutType(LayoutType value) {
        // Switching to Fixed first turns auto-resize off, which can move a parent table's
        // preferred width type from Auto to None before the layout type is stored.
        if (value == LayoutType.Fixed) {
            isAutoResized(false);
        }
        dirty = true;
        setAttribute(layoutTypeKey, value);
    }

    /**
     *  Sets left indent of row
     */
    public void setLeftIndent(float value) {
        // Delegates so that the raw integer indent under key 5102 stays in step when it exists.
        setLeftIndentFloat(value);
    }

    /**
     *  Sets if cell can be smear by surrounding text.
     */
    public void setWrapTextAround(boolean value) {
        setAttribute(wrapTextKey, value);
        // After storing the flag, an absolute horizontal position of Right or Center is copied
        // into the row alignment; Left, or no stored position, leaves the alignment as it is.
        if (getPositioning().getProperties().containsKey(getPositioning().toKey(59))
                && (getPositioning().getHorizPositionAbs() != HorizontalPosition.Left)) {
            if (getPositioning().getHorizPositionAbs() == HorizontalPosition.Right) {
                setHorizontalAlignment(RowAlignment.Right);
            }
            else if (getPositioning().getHorizPositionAbs() == HorizontalPosition.Center) {

                setHorizontalAlignment(RowAlignment.Center);
            }
        }

    }

    /**
     * Returns the plain field, not the headerFlagKey property.
     */
    public boolean getHeaderRow() {
        return headerRow;
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {

        // Writes only values that differ from their defaults, under the same names readAttributes
        // looks for. Cell spacing is written in its halved raw form and read back raw, so the
        // value round-trips unchanged. Reading it here lowers the dirty flag.
        super.writeAttributes(writer);
        if (getCellSpacingRaw() != -1) {
            writer.writeValue("CellSpacing", getCellSpacingRaw());
        }
        // getLeftIndent can rewrite the float indent from the raw 5102 value before it is written.
        if (getLeftIndent() != 0f) {
            writer.writeValue("LeftOffset", getLeftIndent());
        }
        if (getHorizontalAlignment() != RowAlignment.Left) {
            // The enum name is written with underscores removed.
            writer.writeValue("HAlignment", getHorizontalAlignment().getName().replace("_", ""));
        }
        if (isAutoResized()) {
            writer.writeValue("IsAutoResized", isAutoResized());
        }
        if (isBreakAcrossPages()) {
            writer.writeValue("IsBreakAcrossPages", isBreakAcrossPages());
        }
        if (getBidi()) {
            writer.writeValue("BidiTable", getBidi());
        }
    }

    /**
     *  Gets the horizontal position of the row in points.
     */
    public float getPositioningLeft(){
        // Horizontal offset in points from the positioning sub-format; equalsLayout compares it
        // with a tolerance.
        return getPositioning().getHorizPositionPoints();
    }

    /**
     * Raw integer indent under key 5102, kept at 20 times the float indent by setLeftIndentFloat
     * and read back through getLeftIndent.
     */
    public int getLeftIndentRaw() {
        return  (Integer)getAttribute(5102);
    }
    public void setLeftIndentRaw(int value) {
        setAttribute(5102, value);
    }

    /**
     *  Sets horizontal position relative to a specific element
     */
    public void setHorizRelation(HorizontalRelation value) {
        getPositioning().setHorizRelationTo(value);
    }


    /**
     *  Sets Shading of cell
     */
    public void setCellShading(ArgbColor value) {
        // The color becomes the texture background, and id 3 tells notifyChange and its owners
        // that shading changed.
        dirty = true;
        getTextureFormat().setBackgroundColor(value);
        notifyChange(this,3);
    }

    public int getHeaderRows() {
        // getDefaultValue lists Integer.MIN_VALUE when no count has been stored.
        int value = (Integer)getAttribute(headerRowsKey);
        return value;
    }

    /**
     *  Sets height  type of row
     */
    public void setHeightType(TableRowHeightType value) {
        // getHeightType reports Exactly whenever the height value is negative, so asking for
        // Exactly on such a row stores nothing.
        if (getHeightType() != value) {
            setAttribute(heightTypeKey, value);
        }
    }

    @Override
    public void copyFrom(FormatBase src) {

        // After the base copy, each child format is copied in turn. If src is not a RowFormat, the
        // cast yields null and only the base copy happens.
        super.copyFrom(src);

        RowFormat fmt = TypeCaster.cast(src, RowFormat.class);

        if (fmt == null) {
            return;
        }

        fmt.getBorders().copyTo(getBorders());
        fmt.getPaddings().copyTo(getPaddings());
        fmt.getPositioning().copyTo(getPositioning());
        fmt.getTextureFormat().copyTo(getTextureFormat());
        fmt.getCellFormatAlias().copyTo(getCellFormatAlias());
        fmt.getCellPaddings().copyTo(getCellPaddings());
        fmt.getCellMargins().copyTo(getCellMargins());
        // The source's getPreferredWidth reads its parent table when it has one, so the copied
        // number can be the table percentage or 100 rather than the source's field.
        preferredWidth = fmt.getPreferredWidth();
    }

    /**
     * Row-level ids that belong to a child format resolve to that child's own key, so both views
     * address the same stored slot. For example, 108 resolves to key 3 of the texture format and
     * 4180 to key 59 of positioning.
     */
    @Override
    public int toKey(int id) {
        switch (id) {
            case backgroundKey:
                return getTextureFormat().toKey(3);
            case textureStyleKey:
                return getTextureFormat().toKey(1);
            case shadingKey:
                return getTextureFormat().toKey(2);
            case 4020: return getPaddings().toKey(1);
            case 4050: return getBorders().toKey(2);
            case 4060: return getBorders().toKey(1);
            case 4070: return getBorders().toKey(3);
            case 4080: return getBorders().toKey(4);
            case 4090: return getBorders().toKey(6);
            case 4100: return getBorders().toKey(5);
            case 4150: return getPositioning().toKey(63);
            case 4160: return getPositioning().toKey(64);
            case 4170: return getPositioning().toKey(61);
            case 4180: return getPositioning().toKey(59);
            case 4190: return getPositioning().toKey(62);
            case 4200: return getPositioning().toKey(60);
            case 4210: return getPositioning().toKey(67);
            case horizPositionKey:
                return getPositioning().toKey(65);
            case 4270: return getPositioning().toKey(68);
            case vertPositionKey:
                return getPositioning().toKey(66);
            case 4300: return getPaddings().toKey(2);
            case 4310: return getPaddings().toKey(3);
            case 4320: return getPaddings().toKey(4);
            case 4350: return getPositioning().toKey(69);
            default:
                return super.toKey(id);
        }
    }

    /**
     * Stores the heightKey property read by getHeightValue; the separate height field is left
     * unchanged.
     */
    public void setHeightValue(float value) {
        dirty = true;
        setAttribute(heightKey, value);
    }

    public boolean needsHorizAlign() {
        // True when property 4180 is present and the row alignment is anything but Left; it is one
        // of the checks in hasAnyLayoutFlag.
        return (containsProperty(4180)
                && getHorizontalAlignment() != RowAlignment.Left);
    }

    public void applyLayoutBase(FormatBase srcBase) {
        // Links only this format to its parent, unlike setParentFormat, which also links borders,
        // paddings and positioning.
        super.setParentFormat(srcBase);
    }

    public PreferredWidth getCellPaddings() {
        // Cell paddings live under 4250 and cell margins under 4260; getDefaultValue and
        // getSubFormat both create and register a PreferredWidth for each.
        return (PreferredWidth) getAttribute(cellPaddingsKey);
    }

    public PreferredWidth getCellMargins() {
        return (PreferredWidth) getAttribute(rowPaddingsKey);
    }

    public void setAttribute(int key, Object value) {
        // Stores the value directly, without raising dirty and without calling notifyChange.
        storePropertyValue(key, value);
    }

    public boolean getOverlapFlag(){
        return (Boolean)getAttribute(overlapFlagKey);
    }

    public boolean hasLineFlag(){
        // True only when property 4190 is present; its value is not examined.
        return containsProperty(4190) ;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public boolean readContent(IXDLSContentReader reader) {
        // An internal-data element is consumed as binary and reported as handled even when the
        // base reader did not recognise the tag; the bytes read are not kept here.
        boolean flag = super.readContent(reader);
        if ("internal-data".equals(reader.getTagName())) {
            reader.readChildBinaryElement();
            flag = true;
        }
        return flag;
    }

    public TableRow getTableRow(){
        // The result is null when the parent is not a TableRow, and applyToCells treats that as
        // having no row.
        return TypeCaster.cast(getParent(), TableRow.class);
    }

    public void setCellSpacingRaw(float value){
        dirty = true;
        // Stores the value unhalved; readAttributes passes the serialized raw value straight here.
        setAttribute(cellSpacingKey, value);
    }

    public boolean getFixedFlag(){
        // Reads property 4350 raw; getDefaultValue answers that key with the positioning
        // sub-format's isAllowOverlap. equalsLayout compares this flag.
        return (Boolean)getRawProperty(4350);
    }

    public void setHeight(float height){
        this.height = height;
    }

    public boolean isVertRelativeToPara() {
        // True when property 4160 is present and the vertical relation is anything other than
        // Paragraph.
        return (containsProperty(4160) && getVertRelation() != VerticalRelation.Paragraph);
    }

    @Override
    public void collectChildren() {
        // Registers borders and paddings under fixed names; each getter supplies the format stored
        // under its key.
        getChildMap().put("borders", getBorders());
        getChildMap().put("Paddings", getPaddings());
    }

    public float getLeftIndentFloat(){
        // Same synchronisation as getLeftIndent. The float is kept while its value times 20,
        // rounded, equals the raw integer. For example, 18.02 with raw 360 rounds 360.4 to 360 and
        // stays 18.02, while raw 361 rewrites it to 18.05.
        if ((!hasKey(leftIndentKey) && hasKey(5102))
                || (hasKey(5102)
                && (DoubleCompare.compare(Math.round(((Float)getProperty(leftIndentKey)).floatValue() * 20F) , ((Integer)getProperty(5102)).intValue(), 0.001F) != 0)))
        {

            storePropertyValue(leftIndentKey, ((float)getLeftIndentRaw()) / 20F);
        }
        return ((Float)getProperty(leftIndentKey)).floatValue();
    }

    public boolean isTopAnchored() {
        // True when property 4200 is present and the absolute vertical position is anything but
        // Top.
        return containsProperty(4200)
                && getVertPosition() != VerticalPosition.Top;
    }

    public Object getAttribute(int key){
        // Every typed getter in this class reads through this alias for getProperty.
        return getProperty(key);
    }

    public float getDistanceFromLeft2() {
        return getPositioning().getDistanceFromLeft();
    }

    public void setOverlapFlag(boolean value) {
        dirty = true;
        setAttribute(overlapFlagKey, value);
    }

    public TextureStyle getTextureStyle() {
        return getTextureFormat().getTextureStyle();
    }

    public PreferredWidth getCellFormatAlias() {
        // Returns the same PreferredWidth as getCellFormat; copyFrom copies through this alias.
        return getCellFormat();
    }

    public void setVertRelation(VerticalRelation value) {
        getPositioning().setVertRelationTo(value);
    }

    public void setSecondaryPaddingsFrom(PreferredWidth newMargins) {
        // Copies value then type into the existing cell margin format; the argument object itself
        // is not stored.
        getCellMargins().setValue(newMargins.getValue());
        getCellMargins().setType(newMargins.getType());
    }

    @Override
    public void setAttributeValue(int key, Object value) {
        // Base-class writes are routed through setAttribute, so they never raise dirty.
        setAttribute(key, value);
    }

    public RowFormat getRootFormat() {
        // When style attributes exist, the style's format is returned and assumed to be a
        // RowFormat; otherwise this instance is the root.
        if (hasStyleAttributes())
            return (RowFormat)getStyle().getFormat();
        else
            return this;
    }

    public void setLeftIndentFloat(float value) {
        // The float is always stored, but the raw integer is updated only if key 5102 already
        // exists. For example, 18.05 becomes 361 there. Without a raw value the float is returned
        // unchanged on later reads.
        storePropertyValue(leftIndentKey, value);
        if (hasKey(5102)) {
            setLeftIndentRaw(Math.round(value * 20F));
        }
    }

    @Override
    public void writeContent(IXDLSContentWriter writer) {
        super.writeContent(writer);
    }

    public void setWrapFlag(boolean value) {
        dirty = true;
        // Stores the wrap flag without the alignment update that setWrapTextAround performs.
        setAttribute(wrapTextKey, value);
    }

    public int[]getPointArray() {
        // getDefaultValue lists a new one-element array for this key.
        return (int[])getAttribute(pointArrayKey);
    }

    public void resetBorders() {
        // The border sides are reset before the bordersKey property is removed.
        getBorders().reset();
        removeAttribute(bordersKey);
    }

    public boolean hasColumnRelativeHoriz() {
        // True when property 4150 is present and the horizontal relation is anything but Column.
        return ((containsProperty(4150)) && getHorizRelation() != HorizontalRelation.Column);
    }

    public boolean shouldBreakAcrossPages() {
        // When the document's compatibility version equals 15 and the row wraps text, breaking is
        // forced on; otherwise the stored flag decides.
        if ((getDocument().getCompatibilitySettings().getVersion() == 15) &&
                getWrapTextAround()){
            return true;
        }else{
            return isBreakAcrossPages();
        }
    }

    public float getDistanceFromTop2() {
        return getPositioning().getDistanceFromTop();
    }

    @Override
    public void setParentFormat(FormatBase srcBase) {
        // srcBase is cast to RowFormat, and borders, paddings and positioning are each linked to
        // the matching child of that source.
        super.setParentFormat(srcBase);
        getBorders().setParentFormat(TypeCaster.cast(srcBase, RowFormat.class).getBorders());
        getPaddings().setParentFormat(TypeCaster.cast(srcBase, RowFormat.class).getPaddings());
        getPositioning().setParentFormat(TypeCaster.cast(srcBase, RowFormat.class).getPositioning());
    }

    @Override
    public boolean isKeySet(int key) {
        return super.isKeySet(key);
    }

    public CellFormatList getColumnDefs() {
        // Reads key 5100 with getStoredValue; getDefaultValue has no case for 5100.
        return (CellFormatList) getStoredValue(5100);
    }

    public void setDefaultPaddings()    {
        // Fills only the left (key 1) and right (key 4) paddings that are not stored, with 5.4,
        // the same value getDefaultValue lists for 4020 and 4320; stored values are kept.
        if ((!getPaddings().hasKey(1))){
            getPaddings().setLeft(( 5.4f));
        }
        if ((!getPaddings().hasKey(4))){
            getPaddings().setRight(( 5.4f));
        }

    }

    public boolean getLocked() {
        return locked;
    }

    public void setHeaderRows(int value) {
        setAttribute(headerRowsKey , value);
    }

    public void setGridIndex(int value) {
        setAttribute(gridIndexKey, value);
    }

    public void setCellFormat(PreferredWidth value) {
        setCellFormatFrom(value);
    }

    public void setPreferredWidth(float preferredWidth) {
        // The field is always updated. A non-zero width turns auto-resize off first. Inside a
        // Table, the table then gets type Percentage with this value, overriding the None that the
        // auto-resize step may have set. For example, 50 leaves the table at Percentage 50, and
        // getPreferredWidth returns 50.
        this.preferredWidth = preferredWidth;
        if (preferredWidth != 0) {
            isAutoResized(false);
        }
        if (getParent() instanceof Table) {
            Table table = TypeCaster.cast(getParent(), Table.class);
            table.getPreferredWidth().setType(PreferredWidthType.Percentage);
            table.getPreferredWidth().setValue(preferredWidth);
        }
    }

    public void setHeaderFlag(boolean value) {
        dirty = true;
        setAttribute(headerFlagKey, value);
    }

    public void setHeightRule(int value) {
        // Stores a plain Integer, which getHeightRule reads back alongside the EnumValue default.
        setAttribute(heightRuleKey, value);
    }

    public HorizontalRelation getHorizRelation() {
        return getPositioning().getHorizRelationTo();
    }

    public int getTableIndex() {
        return  (Integer)getAttribute(tableIndexKey);
    }

    public ArgbColor getShading() {
        // Shading reads the texture format's shading color, while setCellShading writes its
        // background color.
        return getTextureFormat().getShadingColor();
    }

    public void setCellPaddingsFrom(PreferredWidth newMargins) {
        // Copies value then type into the existing cell padding format rather than storing the
        // argument.
        getCellPaddings().setValue(newMargins.getValue());
        getCellPaddings().setType(newMargins.getType());
    }

    public TableRowHeightType getHeightType() {
        // A negative height value forces Exactly whatever type is stored. For example, -15 reports
        // Exactly.
        if (getHeightValue() < 0)
            return TableRowHeightType.Exactly;
        else
            return (TableRowHeightType) getAttribute(heightTypeKey);
    }

    public void setWidthType(WidthType widthType) {
        this.widthType = widthType;
    }

    @Override
    public void removeAttribute(int key) {
        super.removeAttribute(key);
    }

    public boolean getHeaderFlag(){
        return (Boolean)getAttribute(headerFlagKey);
    }

    @Override
    public Object getDefaultValue(int key) {
        // Supplies the value for a key that has none stored. Border side ids return the live sides
        // of the borders sub-format, and keys with no case return null.
        switch (key) {
            case preferredWidthKey: return 0F;
            case autoResizedKey: return false;
            case textureStyleKey: return getTextureFormat().getTextureStyle();
            case shadingKey: return getTextureFormat().getForegroundColor();
            case orderKey: return 11;
            case descriptionKey: return "";
            case backgroundKey: return getTextureFormat().getBackgroundColor();
            case wrapTextKey: return false;
            case headerRowsKey: return Integer.MIN_VALUE;
            case horizontalAlignmentKey: return RowAlignment.Left;
            case 4020: return 5.4f;
            case headerFlagKey:
            case overlapFlagKey:
                return false;
            case 4050: return getBorders().getTop();
            case 4060: return getBorders().getLeft();
            case 4070: return getBorders().getBottom();
            case 4080: return getBorders().getRight();
            case 4090: return getBorders().getHorizontal();
            case 4100: return getBorders().getVertical();
            case heightTypeKey:
                return TableRowHeightType.At_Least;
            case heightKey: return 0F;
            case heightRuleKey:
                // Default is chosen only when a document exists and its detected format is neither
                // Doc nor Word_ML; with no document the answer is Legacy.
                if (getDocument() != null &&
                        (getDocument().getDetectedFormatType() != FileFormat.Doc &&
                                getDocument().getDetectedFormatType() != FileFormat.Word_ML))
                    return RowLayoutMode.Default;
                else
                    return RowLayoutMode.Legacy;
            case 4170:
            case 4190:
                return 0;
            case 4210:
            case horizPositionKey:
            case 4270:
            case vertPositionKey:
                return 0;
            case cellFormatKey:
                // These keys create a PreferredWidth and register it with putFormat, so the
                // default object becomes the stored one.
                return putFormat(key, new PreferredWidth(this, key));
            case layoutTypeKey: return LayoutType.Auto_Fit;
            case cellPaddingsKey: return putFormat(key, new PreferredWidth(this, key));
            case rowPaddingsKey: return putFormat(key, new PreferredWidth(this, key));
            case cellSpacingKey:
                return -1f;
            case 4300:
                return 0f;
            case 4310:
                return 0f;
            case 4320:
                return 5.4f;
            case cellDefaultsKey: return getTextureFormat();
            case leftIndentKey: return 0F;
            case 4350: return getPositioning().isAllowOverlap();
            case breakAcrossPagesKey: return true;
            case bidiKey:
                return false;
            case 4400:
                return 0;
            case listCountKey:
            case listFlagKey:
                return 1L;
            case 5000:
            case 5010:
                return "";
            case 5102:
                return 0;
            case 5103:
                // Keys 5103 and pointArrayKey build a new object on each call.
                return new ArrayList();
            case tableIndexKey:
            case gridIndexKey:
                return 0;
            case pointArrayKey:
                return new int[1];

            default:
                return null;
        }
    }

    public int getHeightRule() {
        // The default arrives as an EnumValue and values from setHeightRule as Integer; both are
        // reduced to an int.
        Object obj = (Object)getAttribute(heightRuleKey);
        if (obj instanceof EnumValue) {
            return ((EnumValue) obj).getValue();
        }else{
            return (Integer)obj;
        }
    }

    public float getVertPositionPoints(){
        return getPositioning().getVertPositionPoints();
    }

    @Override
    public void bindDocument(Document src, OwnerHolder holder) {

        // Binds only child formats already stored, checked with hasKey.
        super.bindDocument(src,holder);

        if (hasKey(bordersKey))
            getBorders().bindDocument(src, holder);
        if (hasKey(paddingsKey))
            getPaddings().bindDocument(src, holder);

        if (hasKey(positioningKey))
            getPositioning().bindDocument(src, holder);

        if (hasKey(cellDefaultsKey))
            getTextureFormat().bindDocument(src, holder);

        if (hasKey(cellFormatKey))
            ((PreferredWidth)getAttribute(cellFormatKey)).bindDocument(src, holder);

        if (hasKey(rowPaddingsKey))
            ((PreferredWidth)getAttribute(rowPaddingsKey)).bindDocument(src, holder);

        if (hasKey(cellPaddingsKey))
            ((PreferredWidth)getAttribute(cellPaddingsKey)).bindDocument(src, holder);
    }

    /**
     *  Reads the value of each static key field of this class.
     */
    @Override
    public void initFieldDefaults() {
        super.initFieldDefaults();
        FieldInfo[] fields = TypeRegistry.getType("com.spire.doc.formatting.RowFormat").getFields(40);
        for (FieldInfo field : fields) {
            Object value = field.getValue(field.getOwner());
            ((Short) value).shortValue();
        }
    }

    public PreferredWidth getCellFormat() {
        return (PreferredWidth) getAttribute(cellFormatKey);
    }

    @Override
    public void readAttributes(IXDLSAttributeReader reader){

        super.readAttributes(reader);
        // Mirrors writeAttributes. CellSpacing is taken raw, LeftOffset goes through setLeftIndent
        // to keep the raw integer in step, and IsAutoResized can change a parent table's preferred
        // width.
        if (reader.hasAttribute("CellSpacing")) {
            setCellSpacingRaw(reader.readFloat("CellSpacing"));
        }
        if (reader.hasAttribute("LeftOffset")) {
            setLeftIndent(reader.readFloat("LeftOffset"));
        }
        if (reader.hasAttribute("HAlignment")) {
            setHorizontalAlignment(RowAlignment.fromObject(reader.readEnum("HAlignment", RowAlignment.class)));
        }
        if (reader.hasAttribute("IsAutoResized")) {
            isAutoResized(reader.readBoolean("IsAutoResized"));
        }
        if (reader.hasAttribute("IsBreakAcrossPages")) {
            isBreakAcrossPages(reader.readBoolean("IsBreakAcrossPages"));
        }
        if (reader.hasAttribute("BidiTable")) {
            setBidi(reader.readBoolean("BidiTable"));
        }
    }

    @Override
    public void copyTo(FormatBase dest) {
        // Borders are copied first; the loop then skips Borders and Border values so they are not
        // copied again.
        this.getBorders().copyTo(TypeCaster.cast(dest, RowFormat.class).getBorders());

        Iterator iterator = this.getProperties().iterator();
        while (iterator.hasNext()) {
            KeyValuePair pair = (KeyValuePair) iterator.next();
            if(!(pair.getValue() instanceof Borders) && !(pair.getValue() instanceof Border)){
                // Child formats are copied into dest's format under the same key. A FormatLink
                // applies itself to dest, and any other value is stored in dest as the same
                // object.
                if(pair.getValue() instanceof FormatBase)
                {
                    TypeCaster.cast(pair.getValue(), FormatBase.class)
                            .copyTo(TypeCaster.cast(dest.getProperty((Integer)pair.getKey()), FormatBase.class));
                }
                else if(pair.getValue() instanceof FormatLink){

                    TypeCaster.cast(pair.getValue(), FormatLink.class).applyTo(TypeCaster.cast(dest, WordAttrCollection.class));
                }
                else if(pair.getValue() instanceof CellFormatList){
                    CellFormatList thisCellFormats = TypeCaster.cast(dest.getProperty((Integer)pair.getKey()), CellFormatList.class);
                    // A fresh list is created when dest has none or its list already has entries,
                    // so copies never join existing entries; an empty list in dest is reused.
                    if(thisCellFormats == null || thisCellFormats.size() > 0) {
                        thisCellFormats = new CellFormatList();
                        dest.storePropertyValue((Integer)pair.getKey(), thisCellFormats);
                    }

                    Iterator cellFormats = ((Iterable) TypeCaster.cast(pair.getValue(), CellFormatList.class)).iterator();
                    while (cellFormats.hasNext()) {
                        CellFormat cellFormat = (CellFormat) cellFormats.next();
                        // Each CellFormat is copied into a new instance, so source and destination
                        // lists do not share cell formats.
                        CellFormat c = new CellFormat();
                        cellFormat.copyTo(c);
                        msArrayList.add(thisCellFormats ,c);
                    }

                }
                else{

                    dest.storePropertyValue((Integer)pair.getKey(), pair.getValue());

                }
            }
        }

    }

    public void setOrder(int value) {
        dirty = true;
        setAttribute(orderKey, value);
    }

    public boolean hasAnyLayoutFlag(){
        // True when any of the six positioning checks holds; equalsLayout uses it to decide
        // whether layout needs comparing at all.
        return hasColumnRelativeHoriz() || isVertRelativeToPara() ||
                needsHorizAlign() || isTopAnchored() ||
                hasSpacingFlag() || hasLineFlag();
    }

    public TextureFormat getTextureFormat() {
        // The texture format lives under cellDefaultsKey, which getDefaultValue also answers with
        // this format.
        return (TextureFormat)getAttribute(cellDefaultsKey);
    }

    @Override
    public void notifyChange(FormatBase fmt, int id){
        // Order matters. Default markers are updated first, then locked, a parent document with
        // layout suspended, or a lowered dirty flag each stop forwarding. A Table parent takes
        // priority over a TableRow parent.
        resetFlags(fmt, id);
        if (locked) return;

        if  ( (getParent() != null) && (getParent().getDocument().layoutSuspended)){
            return;
        }
        if  ( (getParent() != null) && (getParent() instanceof Table) && dirty) {
            TypeCaster.cast(getParent(), Table.class).onFormatChanged(fmt, id);
            return;
        }
        if ( (getParent() != null) && (getParent() instanceof TableRow)  && dirty) {
            TypeCaster.cast(getParent(), TableRow.class).onFormatChanged(fmt, id);
        }

    }

    public WidthType getWidthType() {
        return widthType;
    }

    public void setPointArray(int[] value) {
        setAttribute(pointArrayKey, value);
    }

    public float getDistanceFromRight2() {
        return getPositioning().getDistanceFromRight();
    }

    // Reading the raw spacing clears the dirty flag.
    public float getCellSpacingRaw() {
        // writeAttributes and getCellSpacing both call this, so after either one notifyChange
        // forwards nothing until some setter raises dirty again.
        dirty = false;
        return  (Float)getAttribute(cellSpacingKey);
    }

    public float getPreferredWidth() {
        // Inside a Table, a Percentage width returns the table's value and any other type returns
        // 100; outside a table the field is returned.
        if (getParent() instanceof Table) {
            Table table = TypeCaster.cast(getParent(), Table.class);
            if (table.getPreferredWidth().getType() == PreferredWidthType.Percentage) {
                return table.getPreferredWidth().getValue();
            }
            else {
                return 100;
            }
        }
        else{
            return preferredWidth;
        }
    }

    @Override
    public FormatBase getSubFormat(int id) {
        // Each of the seven sub-format keys creates a fresh child bound to this format and key and
        // registers it with putFormat; other ids return null.
        switch (id) {
            case bordersKey:
                return putFormat(bordersKey, new Borders(this, bordersKey));
            case paddingsKey:
                return putFormat(paddingsKey, new Paddings(this, paddingsKey));
            case positioningKey:
                return putFormat(positioningKey, new TablePositioning(this, positioningKey));
            case cellDefaultsKey:
                return putFormat(cellDefaultsKey, new TextureFormat(this, cellDefaultsKey));
            case cellFormatKey:
                return putFormat(cellFormatKey, new PreferredWidth(this, cellFormatKey));
            case cellPaddingsKey:
                return putFormat(cellPaddingsKey, new PreferredWidth(this, cellPaddingsKey));
            case rowPaddingsKey:
                return putFormat(rowPaddingsKey, new PreferredWidth(this, rowPaddingsKey));
        }

        return null;
    }

    /**
     *  Set cell format
     */
    public void setCellFormatFrom(PreferredWidth value)
    {
        // Copies value then type into the stored cell format rather than replacing it.
        getCellFormat().setValue(value.getValue());
        getCellFormat().setType(value.getType());
    }


    public void setTableIndex(int value) {
        setAttribute(tableIndexKey, value);
    }

    /**
     *  Sets the texture style of the row
     */
    public void setTextureStyle(TextureStyle value) {
        dirty = true;
        // Id 1 marks a texture style change for notifyChange and its owners.
        getTextureFormat().setTextureStyle(value);
        notifyChange(this, 1);
    }

    public int getOrder() {
        return  (Integer)getAttribute(orderKey);
    }

    @Override
    public void releaseChildren() {
        // Removes each of the seven child format properties that is present.
        if (hasKey(bordersKey))
            removeProperty(bordersKey);
        if (hasKey(paddingsKey))
            removeProperty(paddingsKey);
        if (hasKey(positioningKey))
            removeProperty(positioningKey);
        if (hasKey(cellDefaultsKey))
            removeProperty(cellDefaultsKey);
        if (hasKey(cellFormatKey))
            removeProperty(cellFormatKey);

        if (hasKey(cellPaddingsKey))
            removeProperty(cellPaddingsKey);
        if (hasKey(rowPaddingsKey))
            removeProperty(rowPaddingsKey);
    }

    public void setHeaderRow(boolean value)
    {
        headerRow = value;
    }

    public VerticalPosition getVertPosition(){
        return getPositioning().getVertPositionAbs();
    }

    public int getGridIndex() {
        return (Integer)getAttribute(gridIndexKey);
    }

    public void setPositioningOffset(float value) {
        // Writes the vertical position in points of the positioning sub-format.
        getPositioning().setVertPositionPoints(value);
    }

    public boolean hasSpacingFlag() {
        return containsProperty(4170);
    }

    @Override
    public RowFormat  deepClone(){
        // The clone has no document, and copyTo fills it from this format's stored properties.
        RowFormat format =  new RowFormat();

        copyTo(format);
        return format;
    }

    public VerticalRelation getVertRelation() {
        return getPositioning().getVertRelationTo();
    }

    public void setVertOffset(float value) {
        // Writes the horizontal position in points of the positioning sub-format.
        getPositioning().setHorizPositionPoints(value);
    }

    public boolean equalsLayout(RowFormat fmt) {
        boolean b1 = hasAnyLayoutFlag();
        boolean b2 = fmt.hasAnyLayoutFlag();
        // Two formats without any layout flag count as equal. If only one has a flag, they differ.
        if (!b1 && !b2) return true;
        if (b1 != b2) return false;
        if (getFixedFlag() != fmt.getFixedFlag())
            return false;
        if (getHorizRelation() != fmt.getHorizRelation())
            return false;

        if (getVertRelation() != fmt.getVertRelation())
            return false;

        // Positions are compared with a 0.0001 tolerance. For example, 10.00005 and 10.0 match.
        // The four distances that follow must be exactly equal.
        if (DoubleCompare.compare(getPositioningLeft(), fmt.getPositioningLeft(),0.0001f) != 0)
            return false;

        if (DoubleCompare.compare(getVertPositionPoints(),fmt.getVertPositionPoints(),0.0001f) != 0)
            return false;

        if (getHorizontalAlignment() != fmt.getHorizontalAlignment())
            return false;

        if (getVertPosition() != fmt.getVertPosition())
            return false;

        if (getDistanceFromLeft2() != fmt.getDistanceFromLeft2())
            return false;

        if (getDistanceFromTop2() != fmt.getDistanceFromTop2())
            return false;

        if (getDistanceFromRight2() != fmt.getDistanceFromRight2())
            return false;

        if (getDistanceFromBottom2() != fmt.getDistanceFromBottom2())
            return false;
        return true;
    }

    public float getHeightValue() {
        return (Float)getAttribute(heightKey);
    }

    public float getDistanceFromBottom2() {
        return getPositioning().getDistanceFromBottom();
    }

    /**
     *  Sets the state whether rows can cross pages
     */
    public void  isBreakAcrossPages(boolean value) {
        dirty = true;
        setAttribute (breakAcrossPagesKey, value);
    }

    /**
     *  Sets cell back color
     */
    public void setBackColor(int value) {
        // Converts the packed ARGB int and stores it through setCellShading.
        setCellShading(ArgbColor.fromArgb(value));
    }

    /**
     *  Sets the state  whether auto resize
     */
    public void isAutoResized(boolean value) {
        // Inside a Table, true sets the table width to Auto with value 0 and clears the field.
        // False changes the table only if it is Auto, moving it to None with 0. For example, a
        // table at Percentage 50 is left alone. The flag is always stored afterwards.
        if (getParent() instanceof Table) {
            Table table = TypeCaster.cast(getParent(), Table.class);
            if (value) {
                table.getPreferredWidth().setType(PreferredWidthType.Auto);
                table.getPreferredWidth().setValue(0);
                preferredWidth = 0;
            } else if (table.getPreferredWidth().getType() == PreferredWidthType.Auto) {
                table.getPreferredWidth().setType(PreferredWidthType.None);
                table.getPreferredWidth().setValue(0);
            }
        }
        dirty = true;
        setAttribute(autoResizedKey, value);
    }

    private short getMinShort(){
        return -32768;
    }

    private void  reserveSlot(){}

    private boolean isUnsupported(){return false;}

    @Override
    public void onReset(){}

    public boolean isFlagOff(){
        return false;
    }

    public void noOpInt(int value){

    }
}
