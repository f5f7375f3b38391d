/*
 * Keeps the formatting of one table cell, mostly as entries in the inherited keyed property store,
 * read through getAttr and written through storeValue. Borders, paddings, preferred width and
 * shading are nested formats under keys 1, 2, 3020 and 3170, built by getSubFormat. toKey routes
 * cell-level keys into these nested formats, and getDefaultValue gives each key its default.
 * Row-level context comes from the RowFormat of the TableRow that owns the parent TableCell, found
 * lazily and cached until close. writeAttributes and readAttributes carry a subset of the settings
 * as named XDLS attributes.
 */
package com.spire.doc.formatting;

import android.graphics.Color;
import android.support.annotation.RequiresApi;

import com.spire.doc.Document;
import com.spire.doc.OwnerHolder;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.TextureStyle;
import com.spire.doc.WidthType;
import com.spire.doc.documents.Borders;
import com.spire.doc.documents.CellMerge;
import com.spire.doc.documents.TextDirection;
import com.spire.doc.documents.VerticalAlignment;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.CellStyleFormat;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.EnumValue;
import com.spire.doc.packages.FieldInfo;
import com.spire.doc.packages.PreferredWidth;
import com.spire.doc.packages.PreferredWidthType;
import com.spire.doc.packages.TextureFormat;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.TypeInfo;

/**
 * Most settings go to the inherited store through storeValue and getAttr. The constants below name
 * those keys, but the methods use the bare numbers; for example, getFitText reads 3190, which is
 * FIT_TEXT_KEY.
 */
public class CellFormat extends WordAttrCollection {
    /**
     * Keys 3012 and 3014 (the width value and type) are not stored on the cell itself; toKey
     * routes them into the PreferredWidth sub-format held under 3020.
     */
    public static final int PREFERRED_WIDTH_KEY = 3020;
    public static final int PREFERRED_WIDTH_TYPE_KEY = 3014;
    public static final int PREFERRED_WIDTH_VALUE_KEY = 3012;
    public static final int WIDTH_PERCENT_KEY = 6;
    public static final int GRID_SPAN_KEY = 3400;
    public static final int HEIGHT_KEY = 7;
    public static final int BACK_COLOR_KEY = 3;
    public static final int SHADING_FOREGROUND_KEY = 4;
    public static final int SHADING_TEXTURE_KEY = 5;
    public static final int HORIZONTAL_MERGE_KEY = 3040;
    public static final int VERTICAL_MERGE_KEY = 3030;
    public static final int VERTICAL_ALIGNMENT_KEY = 3060;
    public static final int TEXT_WRAP_KEY = 3180;
    public static final int PADDINGS_KEY = 2;
    public static final int BORDERS_KEY = 1;
    public static final int SHADING_FORMAT_KEY = 3170;
    public static final int TEXT_DIRECTION_KEY = 3050;
    public static final int FIT_TEXT_KEY = 3190;
    public static final int SAME_PADDINGS_KEY = 3021;
    /**
     * The fields from here on live outside the keyed store, so writeAttributes, clearDefaults and
     * copyFrom never touch them; only rowSpan is copied, by applyFormat.
     */
    private boolean mergedCell;
    private boolean ignoreInheritance;
    /**
     * -1 means not yet resolved; resolveCellIndex fills it from the parent cell.
     */
    private int cellIndex = -1;
    private boolean sameAsPrevious;
    private float spacing = 0.0f;
    private WidthType widthType = WidthType.None;
    /**
     * Starts at 1, the same default getDefaultValue gives the stored row span key 3900; the field
     * and that key are kept in step only by setRowSpan.
     */
    private short rowSpan = 1;
    /**
     * Filled lazily by findRowFormat and cleared in close.
     */
    private RowFormat cachedRowFormat;

    /**
     * Links the Borders sub-format back to this format as its parent; applyFormat repeats the link
     * when copying from another cell format.
     */
    public CellFormat() {
        this.getBorders().setParent(this);
    }

    /**
     * Marks the Paddings or PreferredWidth sub-format as no longer default when one of its routed
     * keys changes. Keys 3070 to 3100 are the four padding sides in toKey, and 3012 and 3014 are
     * the width value and type. Any other key leaves both flags as they are.
     */
    private void invalidatePaddings(FormatBase sender, int key) {
        if (key == 3070 || key == 3080 || key == 3090 || key == 3100) {
            this.getPaddings().setDefault(false);
        } else if (key == 3012 || key == 3014) {
            this.getPreferredWidth().setDefault(false);
        }

    }

    private void copyPaddings(Paddings src) {
        this.getPaddings().setLeft(src.getLeft());
        this.getPaddings().setRight(src.getRight());
        this.getPaddings().setTop(src.getTop());
        this.getPaddings().setBottom(src.getBottom());
    }

    /**
     * Thin wrapper over the inherited store; the typed getters below cast or unbox what getAttr
     * returns, so a stored value of another type makes that cast throw.
     */
    private void storeValue(int key, Object value) {
        this.storePropertyValue(key, value);
    }

    private Object getAttr(int key) {
        return this.getProperty(key);
    }

    /**
     * Writes six properties of each of the four outer sides into the existing Borders object
     * instead of replacing it, so the parent link set in the constructor stays. The source's
     * diagonal, horizontal and vertical borders are not copied.
     */
    private void copyBorders(Borders src) {
        this.getBorders().getLeft().setBorderType(src.getLeft().getBorderType());
        this.getBorders().getLeft().setColorValue(src.getLeft().getColorValue());
        this.getBorders().getLeft().setDefault(src.getLeft().isDefault());
        this.getBorders().getLeft().setLineWidth(src.getLeft().getLineWidth());
        this.getBorders().getLeft().setShadow(src.getLeft().getShadow());
        this.getBorders().getLeft().setSpace(src.getLeft().getSpace());
        this.getBorders().getRight().setBorderType(src.getRight().getBorderType());
        this.getBorders().getRight().setColorValue(src.getRight().getColorValue());
        this.getBorders().getRight().setDefault(src.getRight().isDefault());
        this.getBorders().getRight().setLineWidth(src.getRight().getLineWidth());
        this.getBorders().getRight().setShadow(src.getRight().getShadow());
        this.getBorders().getRight().setSpace(src.getRight().getSpace());
        this.getBorders().getTop().setBorderType(src.getTop().getBorderType());
        this.getBorders().getTop().setColorValue(src.getTop().getColorValue());
        this.getBorders().getTop().setDefault(src.getTop().isDefault());
        this.getBorders().getTop().setLineWidth(src.getTop().getLineWidth());
        this.getBorders().getTop().setShadow(src.getTop().getShadow());
        this.getBorders().getTop().setSpace(src.getTop().getSpace());
        this.getBorders().getBottom().setBorderType(src.getBottom().getBorderType());
        this.getBorders().getBottom().setColorValue(src.getBottom().getColorValue());
        this.getBorders().getBottom().setDefault(src.getBottom().isDefault());
        this.getBorders().getBottom().setLineWidth(src.getBottom().getLineWidth());
        this.getBorders().getBottom().setShadow(src.getBottom().getShadow());
        this.getBorders().getBottom().setSpace(src.getBottom().getSpace());
    }

    /**
     * Walks from the parent TableCell to that cell's owner TableRow; a missing link at either step
     * yields null. A null result is not cached, so later calls look again once the cell is
     * attached. A found RowFormat is returned from the cache until close.
     */
    private RowFormat findRowFormat() {
        if (this.cachedRowFormat != null) {
            return this.cachedRowFormat;
        } else {
            TableCell cell = (TableCell)TypeCaster.tryCast(this.getParent(), TableCell.class);
            if (cell == null) {
                return null;
            } else {
                TableRow row = (TableRow)TypeCaster.tryCast(cell.getOwner(), TableRow.class);
                if (row == null) {
                    return null;
                } else {
                    this.cachedRowFormat = row.getRowFormat();
                    return this.cachedRowFormat;
                }
            }
        }
    }

    /**
     * Asks the cell only while the cached index is negative; once a non-negative index is cached,
     * it is returned without asking again.
     */
    private int resolveCellIndex() {
        if (this.cellIndex < 0) {
            TableCell cell = (TableCell)TypeCaster.tryCast(this.getParent(), TableCell.class);
            if (cell != null) {
                this.cellIndex = cell.getCellIndex();
            }
        }

        return this.cellIndex;
    }

    /**
     * Used by applyFormat when the source is not a cell format. The row's shading becomes this
     * cell's background colour, and its four outer borders are copied.
     */
    private void copyRowFormat(RowFormat src) {
        this.setShadingColor(src.getShading());
        this.copyBorders(src.getBorders());
    }

    @Override
    public void clearBackground() {
        // Delegates to the shading sub-format under key 3170, which holds background, foreground
        // and texture together.
        this.getShadingFormat().clearFormatting();
    }

    @Override
    public void close() {
        // Drops the cached row format after the base close, so a closed format holds no reference
        // to its row.
        super.close();
        this.cachedRowFormat = null;
    }

    @RequiresApi(api = 26)
    public Color getBackColor() {
        return ColorValue.toColor(this.getShadingBackColor());
    }

    /**
     * Returns the same shading background as an ARGB int, usable on any API level.
     */
    public int getBackColorArgb() {
        return this.getShadingBackColor().toArgb();
    }

    public Borders getBorders() {
        return (Borders)TypeCaster.tryCast(this.getAttr(1), Borders.class);
    }

    public boolean getFitText() {
        return (Boolean)this.getAttr(3190);
    }

    public CellMerge getHorizontalMerge() {
        return (CellMerge)this.getAttr(3040);
    }

    public Paddings getPaddings() {
        return (Paddings)TypeCaster.tryCast(this.getAttr(2), Paddings.class);
    }

    public boolean getSamePaddingsAsTable() {
        return (Boolean)this.getAttr(3021);
    }

    public TextDirection getTextDirection() {
        // The stored value may be wrapped in EnumValue. It is unwrapped, then cast to Integer
        // before mapping through TextDirection.fromValue.
        Object value = this.getAttr(3050);
        if (value instanceof EnumValue) {
            value = ((EnumValue)value).getValue();
        }

        return TextDirection.fromValue((Integer)value);
    }

    public boolean getTextWrap() {
        return (Boolean)this.getAttr(3180);
    }

    public VerticalAlignment getVerticalAlignment() {
        // Like getTextDirection, but any Number is accepted and widened to long before the lookup.
        Object value = this.getAttr(3060);
        if (value instanceof EnumValue) {
            value = ((EnumValue)value).getValue();
        }

        return VerticalAlignment.fromValue(((Number)value).longValue());
    }

    public CellMerge getVerticalMerge() {
        return (CellMerge)this.getAttr(3030);
    }

    @RequiresApi(api = 26)
    public void setBackColor(Color value) {
        this.setBackColor(value.toArgb());
    }

    public void setFitText(boolean value) {
        this.storeValue(3190, value);
    }

    public void setHorizontalMerge(CellMerge value) {
        this.storeValue(3040, value);
    }

    public void setSamePaddingsAsTable(boolean value) {
        // Order matters: the old flag is read before the new one is stored. Switching from true to
        // false while the cell sits in a row first copies the row's paddings into the cell, so the
        // cell keeps the spacing it showed before. Any other change only stores the flag.
        if (this.getSamePaddingsAsTable() && !value && this.getRowFormat() != null) {
            this.getPaddings().copyFrom(this.getRowFormat().getPaddings());
        }

        this.storeValue(3021, value);
    }

    public void setTextDirection(TextDirection value) {
        this.storeValue(3050, value);
    }

    public void setTextWrap(boolean value) {
        this.storeValue(3180, value);
    }

    public void setVerticalAlignment(VerticalAlignment value) {
        this.storeValue(3060, value);
    }

    public void setVerticalMerge(CellMerge value) {
        this.storeValue(3030, value);
    }

    /**
     * Shading means the texture's foreground; the back colour methods use its background.
     */
    public ColorValue getShading() {
        return this.getShadingFormat().getForegroundColor();
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);
        // TextWrap is written only when it is stored. SamePaddingsAsTable is written every time,
        // even at its default of true.
        if (this.hasKey(3180)) {
            writer.writeValue("TextWrap", this.getTextWrap());
        }

        writer.writeValue("SamePaddingsAsTable", this.getSamePaddingsAsTable());
        // The remaining attributes are skipped when the owning row's flag is off; a cell with no
        // row writes them. Each is written only when it differs from its default in
        // getDefaultValue. Enum names lose their underscores, so a name like Top_To_Bottom would
        // become TopToBottom.
        if (this.getRowFormat() == null || !this.getRowFormat().isFlagOff()) {
            if (this.getVerticalAlignment() != VerticalAlignment.Top) {
                writer.writeValue("VAlignment", this.getVerticalAlignment().getName().replace("_", ""));
            }

            if (this.getVerticalMerge() != CellMerge.None) {
                writer.writeValue("VMerge", this.getVerticalMerge().getName().replace("_", ""));
            }

            if (this.getHorizontalMerge() != CellMerge.None) {
                writer.writeValue("HMerge", this.getHorizontalMerge().getName().replace("_", ""));
            }

            if (this.getShadingBackColor() != ColorValue.EMPTY) {
                writer.writeValue("ShadingColor", this.getShadingBackColor());
            }

            if (this.getFitText()) {
                writer.writeValue("FitText", this.getFitText());
            }

            if (this.getTextDirection() != TextDirection.Top_To_Bottom) {
                writer.writeValue("TextDirection", this.getTextDirection().getName().replace("_", ""));
            }

        }
    }

    /**
     * Sets the shading background; both setBackColor overloads end up here.
     */
    public void setShadingColor(ColorValue value) {
        this.getShadingFormat().setBackgroundColor(value);
    }

    public short getGridSpan() {
        return (Short)this.getAttr(3400);
    }

    @Override
    public void applyFormat(FormatBase value) {
        // From another cell format, only the same-paddings flag and the row span are taken. The
        // flag goes through its setter, so the row-padding copy rule there applies.
        if (value instanceof CellFormat) {
            this.getBorders().setParent(this);
            CellFormat format = (CellFormat)value;
            this.setSamePaddingsAsTable(format.getSamePaddingsAsTable());
            this.rowSpan = format.getRowSpan();
        } else {
            // Any other source is treated as a row format, and its shading and outer borders are
            // copied.
            this.copyRowFormat((RowFormat)TypeCaster.tryCast(value, RowFormat.class));
        }

    }

    @Override
    public int toKey(int key) {
        switch(key) {
            case 3:
                return this.getShadingFormat().toKey(3);
            case 4:
                return this.getShadingFormat().toKey(2);
            case 5:
                return this.getShadingFormat().toKey(1);
            case 3070:
                return this.getPaddings().toKey(2);
            case 3080:
                return this.getPaddings().toKey(3);
            case 3090:
                return this.getPaddings().toKey(1);
            case 3100:
                return this.getPaddings().toKey(4);
            case 3110:
                return this.getBorders().toKey(2);
            case 3120:
                return this.getBorders().toKey(1);
            case 3130:
                return this.getBorders().toKey(3);
            case 3140:
                return this.getBorders().toKey(4);
            case 3150:
                return this.getBorders().toKey(7);
            case 3160:
                return this.getBorders().toKey(8);
            case 3200:
                return this.getBorders().toKey(6);
            case 3210:
                return this.getBorders().toKey(5);
            case 3012:
                return this.getPreferredWidth().toKey(1);
            case 3014:
                return this.getPreferredWidth().toKey(2);
            default:
                return super.toKey(key);
        }
    }

    public float getWidthPercent() {
        return (Float)this.getAttr(6);
    }

    public PreferredWidthType getPreferredWidthType() {
        return this.getPreferredWidth().getType();
    }

    /**
     * Writes both the stored key 3900 and the field. getRowSpan reads the field and
     * getStoredRowSpan reads the key, while setRowSpanValue updates only the field.
     */
    public void setRowSpan(short value) {
        this.storeValue(3900, value);
        this.rowSpan = value;
    }

    public void setMergedCell(boolean value) {
        this.mergedCell = value;
    }

    public float getHeight() {
        float value = (Float)this.getAttr(7);
        // -3.4028235E38F is -Float.MAX_VALUE, the default getDefaultValue gives key 7. While no
        // height is stored, the preferred width value is returned instead; for example, an unset
        // height with a preferred width of 50 gives 50.
        return value == -3.4028235E38F ? this.getPreferredWidthValue() : value;
    }

    @Override
    public void validateBorders() {
        // Borders and paddings are added as XDLS child elements under the same row condition that
        // writeAttributes uses for its optional attributes.
        if (this.getRowFormat() == null || !this.getRowFormat().isFlagOff()) {
            this.getXdlsHolder().addElement("borders", this.getBorders());
            this.getXdlsHolder().addElement("Paddings", this.getPaddings());
        }
    }

    public void setPreferredWidthType(PreferredWidthType value) {
        this.getPreferredWidth().setType(value);
    }

    public TextureStyle getTextureStyle() {
        return this.getShadingFormat().getTextureStyle();
    }

    public void setWidthPercent(float value) {
        this.storeValue(6, value);
    }

    public void setShading(ColorValue value) {
        this.getShadingFormat().setForegroundColor(value);
    }

    /**
     * The returned object is the live sub-format; setWidthValue, setPreferredWidthType and
     * setPreferredWidth change it in place.
     */
    public PreferredWidth getPreferredWidth() {
        return (PreferredWidth)this.getAttr(3020);
    }

    @Override
    public void setAttribute(int key, Object value) {
        this.storeValue(key, value);
    }

    public CellFormat getEffectiveFormat() {
        // Returns the style's format when this format has style attributes, otherwise this object
        // itself.
        return this.hasStyleAttributes() ? (CellFormat)this.getStyle().getFormat() : this;
    }

    public int getWidthTwips() {
        // A twips value stored under key 3010 wins. Otherwise the preferred width value is scaled
        // by 20 and truncated; for example, 36.53 gives 730.6 and then 730.
        return this.hasKey(3010) ? (Integer)this.getAttr(3010) : (int)(this.getPreferredWidthValue() * 20.0f);
    }

    @Override
    public void setParentFormat(FormatBase value) {
        // The argument must be a CellFormat. Its borders and paddings are linked as the parents of
        // this cell's borders and paddings.
        super.setParentFormat(value);
        this.getBorders().setParentFormat(((CellFormat)TypeCaster.tryCast(value, CellFormat.class)).getBorders());
        this.getPaddings().setParentFormat(((CellFormat)TypeCaster.tryCast(value, CellFormat.class)).getPaddings());
    }

    @Override
    public boolean hasValue(int key) {
        // Reports only whether the key is stored in this collection.
        return this.hasKey(key) ? true : false;
    }

    public void setHeight(float value) {
        this.storeValue(7, value);
    }

    public void setWidthValue(float value) {
        this.getPreferredWidth().setValue(value);
    }

    public void setPreferredWidth(PreferredWidth value) {
        // Copies the value, then the type, into the existing PreferredWidth, so the argument
        // object itself is not kept.
        this.getPreferredWidth().setValue(value.getValue());
        this.getPreferredWidth().setType(value.getType());
    }

    public void setWidthTwips(int value) {
        this.storeValue(3010, value);
    }

    /**
     * Background of the shading texture; this is what ShadingColor writes and what getBackColor
     * reports.
     */
    public ColorValue getShadingBackColor() {
        return this.getShadingFormat().getBackgroundColor();
    }

    public WidthType getWidthType() {
        return this.widthType;
    }

    public void setSuppressed(boolean value) {
        this.storeValue(3220, value);
    }

    @Override
    public Object getDefaultValue(int key) {
        switch(key) {
            case 3:
                return ColorValue.EMPTY;
            case 4:
                return this.getShadingFormat().getDefaultForegroundColor();
            case 5:
                return this.getShadingFormat().getTextureStyle();
            case 3010:
                return 0;
            case 3070:
                return this.getPaddings().getTop();
            case 3080:
                return this.getPaddings().getBottom();
            case 3090:
                return this.getPaddings().getLeft();
            case 3100:
                return this.getPaddings().getRight();
            case 3110:
                return this.getBorders().getTop();
            case 3120:
                return this.getBorders().getLeft();
            case 3130:
                return this.getBorders().getBottom();
            case 3140:
                return this.getBorders().getRight();
            case 3150:
                return this.getBorders().getDiagonalDown();
            case 3160:
                return this.getBorders().getDiagonalUp();
            case 3200:
                return this.getBorders().getHorizontal();
            case 3210:
                return this.getBorders().getVertical();
            case 3400:
                return (short)0;
            case 3900:
                return (short)1;
            case 6:
                return 100.0f;
            case 7:
                return -3.4028235E38F;
            case 3012:
                return this.getPreferredWidth().getValue();
            case 3014:
                return this.getPreferredWidth().getType();
            case 3021:
                return true;
            case 3030:
                return CellMerge.None;
            case 3040:
                return CellMerge.None;
            case 3050:
                return TextDirection.Top_To_Bottom;
            case 3060:
                return VerticalAlignment.Top;
            case 3180:
                return true;
            case 3190:
                return false;
            case 3220:
                return false;
            default:
                return null;
        }
    }

    @Override
    public void bindDocument(Document ownerDoc, OwnerHolder parent) {
        // Binds only the sub-formats already present under their keys, each to the same document
        // and owner as this format.
        super.bindDocument(ownerDoc, parent);
        if (this.hasKey(1)) {
            this.getBorders().bindDocument(ownerDoc, parent);
        }

        if (this.hasKey(2)) {
            this.getPaddings().bindDocument(ownerDoc, parent);
        }

        if (this.hasKey(3170)) {
            this.getShadingFormat().bindDocument(ownerDoc, parent);
        }

        if (this.hasKey(3020)) {
            this.getPreferredWidth().bindDocument(ownerDoc, parent);
        }

    }

    public float getSpacing() {
        return this.spacing;
    }

    @Override
    public void validateFields() {
        super.validateFields();
        // Reads this class's fields through TypeInfo and unboxes each one from its target, so a
        // field holding anything but an Integer fails here with a ClassCastException.
        FieldInfo[] fields = TypeInfo.getType("com.spire.doc.formatting.CellFormat").getFields(40);
        FieldInfo[] fieldArray = fields;
        int count = fields.length;

        for(int i = 0; i < count; ++i) {
            FieldInfo field = fieldArray[i];
            // each key constant must hold an Integer value
            ((Integer)field.getValue(field.getTarget())).intValue();
        }

    }

    /**
     * Reads the row span kept in the store under key 3900; it defaults to 1, and only setRowSpan
     * writes it.
     */
    public short getStoredRowSpan() {
        return (Short)this.getAttr(3900);
    }

    public void setSameAsPrevious(boolean value) {
        this.sameAsPrevious = value;
    }

    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        // Mirrors writeAttributes: each attribute is applied through its setter only when present,
        // so absent ones keep their current values. SamePaddingsAsTable also goes through its
        // setter and may copy the row's paddings.
        super.readAttributes(reader);
        if (reader.hasAttribute("VAlignment")) {
            this.setVerticalAlignment(VerticalAlignment.fromValue(reader.readEnum("VAlignment", VerticalAlignment.class)));
        }

        if (reader.hasAttribute("VMerge")) {
            this.setVerticalMerge(CellMerge.fromValue(reader.readEnum("VMerge", CellMerge.class)));
        }

        if (reader.hasAttribute("HMerge")) {
            this.setHorizontalMerge(CellMerge.fromValue(reader.readEnum("HMerge", CellMerge.class)));
        }

        if (reader.hasAttribute("ShadingColor")) {
            this.setShadingColor(reader.readColor("ShadingColor"));
        }

        if (reader.hasAttribute("TextWrap")) {
            this.setTextWrap(reader.readBoolean("TextWrap"));
        }

        if (reader.hasAttribute("SamePaddingsAsTable")) {
            this.setSamePaddingsAsTable(reader.readBoolean("SamePaddingsAsTable"));
        }

        if (reader.hasAttribute("FitText")) {
            this.setFitText(reader.readBoolean("FitText"));
        }

        if (reader.hasAttribute("TextDirection")) {
            this.setTextDirection(TextDirection.fromValue(reader.readEnum("TextDirection", TextDirection.class)));
        }

    }

    public TextureFormat getShadingFormat() {
        // Shading background, foreground and texture style all live in this one sub-format under
        // key 3170.
        return (TextureFormat)this.getAttr(3170);
    }

    public void setGridSpan(short value) {
        this.storeValue(3400, value);
    }

    @Override
    public void onChildChanged(FormatBase sender, int key) {
        // The padding and preferred-width default flags are updated first, whatever
        // ignoreInheritance holds.
        this.invalidatePaddings(sender, key);
        if (!this.ignoreInheritance) {
            if (this.getParent() != null && this.getParent().getDocument().updatesSuspended) {
                ;
            } else if (sender instanceof Borders || sender instanceof Border) {
                ;
            }

            if (sender instanceof Paddings) {
                ;
            }

        }
    }

    /**
     * Changes only the field, leaving the stored key 3900 as it was.
     */
    public void setRowSpanValue(short value) {
        this.rowSpan = value;
    }

    @Override
    public FormatBase getSubFormat(int key) {
        switch(key) {
            case 1:
                return this.putFormat(1, new Borders(this, 1));
            case 2:
                return this.putFormat(2, new Paddings(this, 2));
            case 3020:
                return this.putFormat(3020, new PreferredWidth(this, 3020));
            case 3170:
                return this.putFormat(3170, new TextureFormat(this, 3170));
            default:
                return null;
        }
    }

    public void setWidthType(WidthType value) {
        this.widthType = value;
    }

    public int getCellIndex() {
        return this.resolveCellIndex();
    }

    public short getRowSpan() {
        return this.rowSpan;
    }

    public boolean isMergedCell() {
        return this.mergedCell;
    }

    public void setTextureStyle(TextureStyle value) {
        this.getShadingFormat().setTextureStyle(value);
    }

    public void copyFrom(CellStyleFormat source) {
        // Copies only the values the source style holds, under the same cell keys; paddings are
        // copied in every case.
        if (source.hasValue(3)) {
            this.storePropertyValue(3, source.getShadingBackColor());
        }

        if (source.hasValue(4)) {
            this.storePropertyValue(4, source.getShading());
        }

        if (source.hasValue(5)) {
            this.storePropertyValue(5, source.getTextureStyle());
        }

        if (source.hasValue(3180)) {
            this.storePropertyValue(3180, source.getTextWrap());
        }

        if (source.hasValue(3060)) {
            this.storePropertyValue(3060, source.getVerticalAlignment());
        }

        this.getPaddings().copyFrom(source.getPaddings());
    }

    @Override
    public void clearDefaults() {
        // Resets each composite sub-format that is present; scalar keys are left alone.
        if (this.hasKey(1)) {
            this.resetProperties(1);
        }

        if (this.hasKey(2)) {
            this.resetProperties(2);
        }

        if (this.hasKey(3020)) {
            this.resetProperties(3020);
        }

        if (this.hasKey(3170)) {
            this.resetProperties(3170);
        }

    }

    public void setBorders(Borders value) {
        // Store first, because getBorders reads the stored object back. The key prefix is then set
        // on that stored object using this format's key shift.
        this.storeValue(1, value);
        this.getBorders().setKeyPrefix(1, this.getKeyShift());
    }

    public void setSpacing(float value) {
        this.spacing = value;
    }

    public boolean getSuppressed() {
        return (Boolean)this.getAttr(3220);
    }

    public RowFormat getRowFormat() {
        // Null when the format is not inside a cell that belongs to a row.
        return this.findRowFormat();
    }

    public boolean isSameAsPrevious() {
        return this.sameAsPrevious;
    }

    public float getPreferredWidthValue() {
        // Reads the live PreferredWidth; getHeight and getWidthTwips fall back to this value.
        return this.getPreferredWidth().getValue();
    }

    public void setBackColor(int argb) {
        // Converts through ColorValue.fromArgb and sets the shading background, the same target as
        // setBackColor(Color).
        this.setShadingColor(ColorValue.fromArgb(argb));
    }
}
