/*
 * Holds a paragraph's formatting as a keyed property dictionary inherited from WordAttrCollection,
 * where each getter reads one numeric key and each setter writes one. getDefaultValue supplies the
 * fallback value for a key, preferring the document's default format over a built-in table. Three
 * sub-formats hold part of the state: borders (key 20), texture and shading (key 1460) and frame
 * (key 40). getSubFormat creates them, toKey redirects many paragraph keys into them, and
 * setParentFormat links their parents alongside the paragraph's own. Line spacing encodes the
 * Exactly rule as a negative value under key 1650, so the spacing and rule getters and setters
 * must stay consistent with each other. Merge, copy, tab-collection and XDLS read/write helpers
 * move values between formats, parent chains and serialized form.
 */
package com.spire.doc.formatting;

import android.graphics.Color;
import android.support.annotation.RequiresApi;

import com.spire.doc.Document;
import com.spire.doc.FileFormat;
import com.spire.doc.HorizontalPosition;
import com.spire.doc.LineSpacingRule;
import com.spire.doc.OutlineLevel;
import com.spire.doc.OwnerHolder;
import com.spire.doc.Tab;
import com.spire.doc.TextureStyle;
import com.spire.doc.VerticalPosition;
import com.spire.doc.collections.TabCollection;
import com.spire.doc.documents.BorderStyle;
import com.spire.doc.documents.Borders;
import com.spire.doc.documents.FrameHorzAnchor;
import com.spire.doc.documents.FrameVertAnchor;
import com.spire.doc.documents.HorizontalAlignment;
import com.spire.doc.documents.ListType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.TextAlignment;
import com.spire.doc.documents.TextDirection;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IParagraphStyle;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.interfaces.IXDLSContentWriter;
import com.spire.doc.packages.ArgbColor;
import com.spire.doc.packages.FloatConverter;
import com.spire.doc.packages.TypeHelper;
import com.spire.doc.packages.TextureFormat;
import com.spire.doc.packages.ArrayAdapter;
import com.spire.doc.packages.BinaryFormatSerializer;
import com.spire.doc.packages.EnumValue;
import com.spire.doc.packages.FrameFormat;
import com.spire.doc.packages.FieldInfo;
import com.spire.doc.packages.FrameMode;
import com.spire.doc.packages.FrameType;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.FrameWrap;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * ParagraphFormat is an object in Word Object Model, represented the formatting information of a paragraph.
 */
public class ParagraphFormat extends WordAttrCollection {
    /**
     * Property keys into the inherited dictionary, each constant named after its own number. The
     * getters below cast whatever is stored under a key to the type that getter expects, so any
     * writer must store that same wrapper or enum type (Float, Boolean, Integer, enum or
     * sub-format object), and any default for the key must have that type too.
     */
    public static final short KEY_62 = 62;
    public static final short KEY_1360 = 1360;
    public static final short KEY_1220 = 1220;
    public static final short KEY_1270 = 1270;
    public static final short KEY_1560 = 1560;
    public static final short KEY_1170 = 1170;
    public static final short KEY_1440 = 1440;
    public static final short KEY_1060 = 1060;
    public static final short KEY_1165 = 1165;
    /**
     * Shares the value 91 with KEY_91, so both names address one and the same dictionary entry.
     */
    public static final short KEY_91_ALT = 91;
    public static final short KEY_1100 = 1100;
    public static final short KEY_1250 = 1250;
    public static final short KEY_1110 = 1110;
    public static final short KEY_1390 = 1390;
    public static final short KEY_61 = 61;
    public static final short KEY_63 = 63;
    public static final short KEY_1020 = 1020;
    public static final short KEY_91 = 91;
    public static final short KEY_1340 = 1340;
    public static final short KEY_1080 = 1080;
    public static final short KEY_1500 = 1500;
    public static final short KEY_1240 = 1240;
    public static final short KEY_1050 = 1050;
    public static final short KEY_1140 = 1140;
    public static final short KEY_1330 = 1330;
    public static final short KEY_1175 = 1175;
    public static final short KEY_1040 = 1040;
    public static final short KEY_1150 = 1150;
    public static final short KEY_1280 = 1280;
    public static final short KEY_1370 = 1370;
    public static final short KEY_1420 = 1420;
    public static final short KEY_1400 = 1400;
    public static final short KEY_1470 = 1470;
    public static final short KEY_32 = 32;
    private static final float DEFAULT_LINE_SPACING = 12;
    public static final short KEY_1460 = 1460;
    public static final short KEY_1160 = 1160;
    public static final short KEY_1130 = 1130;
    public static final short KEY_1120 = 1120;
    public static final short KEY_1310 = 1310;
    public static final short KEY_68 = 68;
    public static final short KEY_1300 = 1300;
    public static final short KEY_1090 = 1090;
    public static final short KEY_1660 = 1660;
    public static final short KEY_1145 = 1145;
    public static final short KEY_1260 = 1260;
    public static final short KEY_22 = 22;
    public static final short KEY_1290 = 1290;
    public static final short KEY_21 = 21;
    public static final short KEY_1655 = 1655;
    public static final short KEY_1230 = 1230;
    public static final short KEY_50 = 50;
    public static final short KEY_1490 = 1490;
    public static final short KEY_1650 = 1650;
    public static final short KEY_1155 = 1155;
    public static final short KEY_1210 = 1210;
    public static final short KEY_13 = 13;
    public static final short KEY_1320 = 1320;
    public static final short KEY_69 = 69;
    public static final short KEY_40 = 40;
    public static final short KEY_1022 = 1022;
    public static final short KEY_70 = 70;
    public static final short KEY_20 = 20;
    private static final float DEFAULT_AUTO_SPACING = 14f;
    public static final short KEY_1430 = 1430;
    public static final short KEY_1200 = 1200;
    public static final short KEY_1380 = 1380;
    public static final short KEY_64 = 64;
    public static final short KEY_1350 = 1350;
    public static final short KEY_1450 = 1450;
    public static final short KEY_33 = 33;
    public static final short KEY_1410 = 1410;
    public static final short KEY_1510 = 1510;
    public static final short KEY_1461 = 1461;
    private FrameFormat frameFormat;
    private boolean pendingChange;
    /**
     * When true, propagateChange returns right after updateFrameDefault, so the frame default flag
     * is still updated but nothing else in that method runs.
     */
    private boolean skipPropagation;
    private boolean cachedFlag;
    /**
     * Stored and returned only by setBaseFormat and getBaseFormat. No lookup in this class
     * consults it, so it takes no part in value resolution the way the parent format does.
     */
    private ParagraphFormat baseFormat;

    /**
     * Passes no document to the base class. The IDocument overload below is the one that hands an
     * owner document to WordAttrCollection.
     */
    public ParagraphFormat() {
    }

    /**
     * Called first in propagateChange. The keys listed are exactly the ones toKey redirects into
     * the frame sub-format. A change to any frame-backed property therefore marks the frame format
     * as holding explicit values. Every other key is ignored, and the sender argument is not
     * consulted.
     */
    private void updateFrameDefault(FormatBase sender, int key) {
        switch (key) {
            case 1290:
            case 1292:
            case 1300:
            case 1302:
            case 1310:
            case 1320:
            case 1330:
            case 1340:
            case 1420:
            case 1430:
            case 1440:
            case 1450:
            case 1480:
            case 1490:
            case 1500:
            case 1520:
            case 1660:
                this.getFrameFormat().setDefault(false);
                break;
            default:
                break;
        }
    }

    /**
     * Single write path for the typed setters. It adds nothing to storePropertyValue, so the
     * places that call storePropertyValue directly store values the same way. Those places are the
     * page and column break setters, setTabs, initTabs and applyStyleSpacing.
     */
    private void writeProperty(int key, Object value) {
        this.storePropertyValue(key, value);
    }

    /**
     * Reduces a composite key to its top byte before asking the parent chain, by shifting right by
     * 8 until the key is at most 127. Example: 1160 is 0x488; one shift gives 4, so key 4 is
     * checked. A key already at or below 127, such as 20, is checked unchanged.
     */
    private boolean hasInheritedProperty(int key) {
        while (key > 127) {
            key >>= 8;
        }

        return hasPropertyWithParent(key);
    }

    /**
     * Read path for the typed getters. Those getters cast or unbox the result directly. Every key
     * they read therefore needs a value of the matching wrapper type, either stored locally,
     * inherited or supplied as a default.
     */
    private Object readProperty(int key) {
        return this.getProperty(key);
    }

    public ParagraphFormat(IDocument doc) {
        super(doc);
    }

    /**
     * For each listed property whose resolved value differs, writes this format's value into dest
     * through dest's setters, so setter side effects apply there. Colors, enums and the texture
     * style are compared with !=, that is by reference, so an equal but distinct instance is still
     * written.
     */
    private void copyDifferences(ParagraphFormat dest) {
        if (dest.getFlag1270() != this.getFlag1270()) {
            dest.setFlag1270(this.getFlag1270());
        }

        if (dest.getAfterSpacing() != this.getAfterSpacing()) {
            dest.setAfterSpacing(this.getAfterSpacing());
        }

        if (dest.getAutoSpaceDE() != this.getAutoSpaceDE()) {
            dest.setAutoSpaceDE(this.getAutoSpaceDE());
        }

        if (dest.getAutoSpaceDN() != this.getAutoSpaceDN()) {
            dest.setAutoSpaceDN(this.getAutoSpaceDN());
        }

        if (dest.getShadingColor() != this.getShadingColor()) {
            dest.setShadingColor(this.getShadingColor());
        }

        if (dest.getBeforeSpacing() != this.getBeforeSpacing()) {
            dest.setBeforeSpacing(this.getBeforeSpacing());
        }

        if (dest.isBidi() != this.isBidi()) {
            dest.isBidi(this.isBidi());
        }

        if (dest.isColumnBreakAfter() != this.isColumnBreakAfter()) {
            dest.isColumnBreakAfter(this.isColumnBreakAfter());
        }

        if (dest.getFlag1022() != this.getFlag1022()) {
            dest.setFlag1022(this.getFlag1022());
        }

        // The plain indents (first-line here, left and right further down) are copied before the
        // alternate indents at the end. Their setters remove the alternate keys from dest, and the
        // later alternate comparisons then write back any alternate value of this format that
        // differs from what dest now resolves.
        if (dest.getFirstLineIndent() != this.getFirstLineIndent()) {
            dest.setFirstLineIndent(this.getFirstLineIndent());
        }

        if (dest.getIndent70() != this.getIndent70()) {
            dest.setIndent70(this.getIndent70());
        }

        if (dest.getForeColor() != this.getForeColor()) {
            dest.setForeColor(this.getForeColor());
        }

        if (dest.getShort1420() != this.getShort1420()) {
            dest.setShort1420(this.getShort1420());
        }

        if (dest.getShort1500() != this.getShort1500()) {
            dest.setShort1500(this.getShort1500());
        }

        if (dest.getHorzAnchorRaw() != this.getHorzAnchorRaw()) {
            dest.setHorzAnchorRaw(this.getHorzAnchorRaw());
        }

        if (dest.getShort1490() != this.getShort1490()) {
            dest.setShort1490(this.getShort1490());
        }

        if (dest.getVertAnchorRaw() != this.getVertAnchorRaw()) {
            dest.setVertAnchorRaw(this.getVertAnchorRaw());
        }

        if (dest.getShort1310() != this.getShort1310()) {
            dest.setShort1310(this.getShort1310());
        }

        if (dest.getShort1290() != this.getShort1290()) {
            dest.setShort1290(this.getShort1290());
        }

        if (dest.getShort1300() != this.getShort1300()) {
            dest.setShort1300(this.getShort1300());
        }

        if (dest.getHorizontalAlignment() != this.getHorizontalAlignment()) {
            dest.setHorizontalAlignment(this.getHorizontalAlignment());
        }

        if (dest.getKeepLines() != this.getKeepLines()) {
            dest.setKeepLines(this.getKeepLines());
        }

        if (dest.getKeepFollow() != this.getKeepFollow()) {
            dest.setKeepFollow(this.getKeepFollow());
        }

        if (dest.getLeftIndent() != this.getLeftIndent()) {
            dest.setLeftIndent(this.getLeftIndent());
        }

        if (dest.getIndent68() != this.getIndent68()) {
            dest.setIndent68(this.getIndent68());
        }

        // Spacing is copied before its rule, and the rule setter fixes the sign. Example: this
        // holds -15 under Exactly and dest holds 12 under Multiple. getLineSpacing gives 15, so
        // dest.setLineSpacing(15) stores 15 under Multiple. The rules then differ, and
        // setLineSpacingRule(Exactly) turns the 15 into -15.
        if (dest.getLineSpacing() != this.getLineSpacing()) {
            dest.setLineSpacing(this.getLineSpacing());
        }

        if (dest.getLineSpacingRule() != this.getLineSpacingRule()) {
            dest.setLineSpacingRule(this.getLineSpacingRule());
        }

        if (dest.getMirrorIndents() != this.getMirrorIndents()) {
            dest.setMirrorIndents(this.getMirrorIndents());
        }

        if (dest.getOutlineLevel() != this.getOutlineLevel()) {
            dest.setOutlineLevel(this.getOutlineLevel());
        }

        if (dest.getPageBreakAfter() != this.getPageBreakAfter()) {
            dest.setPageBreakAfter(this.getPageBreakAfter());
        }

        if (dest.getPageBreakBefore() != this.getPageBreakBefore()) {
            dest.setPageBreakBefore(this.getPageBreakBefore());
        }

        if (dest.getRightIndent() != this.getRightIndent()) {
            dest.setRightIndent(this.getRightIndent());
        }

        if (dest.getIndent69() != this.getIndent69()) {
            dest.setIndent69(this.getIndent69());
        }

        if (dest.getAfterAutoSpacing() != this.getAfterAutoSpacing()) {
            dest.setAfterAutoSpacing(this.getAfterAutoSpacing());
        }

        if (dest.getBeforeAutoSpacing() != this.getBeforeAutoSpacing()) {
            dest.setBeforeAutoSpacing(this.getBeforeAutoSpacing());
        }

        if (dest.getSuppressAutoHyphens() != this.getSuppressAutoHyphens()) {
            dest.setSuppressAutoHyphens(this.getSuppressAutoHyphens());
        }

        if (dest.getTexture() != this.getTexture()) {
            dest.setTexture(this.getTexture());
        }

        if (dest.isWidowControl() != this.isWidowControl()) {
            dest.isWidowControl(this.isWidowControl());
        }

        if (dest.getFlag1340() != this.getFlag1340()) {
            dest.setFlag1340(this.getFlag1340());
        }

        if (dest.getLeftIndentAlt() != this.getLeftIndentAlt()) {
            dest.setLeftIndentAlt(this.getLeftIndentAlt());
        }

        if (dest.getFirstLineIndentAlt() != this.getFirstLineIndentAlt()) {
            dest.setFirstLineIndentAlt(this.getFirstLineIndentAlt());
        }

        if (dest.getRightIndentAlt() != this.getRightIndentAlt()) {
            dest.setRightIndentAlt(this.getRightIndentAlt());
        }

        // Borders are not compared; copyTo copies all of them. copyListProperties runs last so it
        // can remove keys that were just written into dest.
        this.getBorders().copyTo(dest.getBorders());
        this.copyListProperties(dest);
    }

    /**
     * Acts only when the owning paragraph is in a list with a current level. For each key in
     * format that this format does not hold locally, the level's paragraph format is checked,
     * after hasInheritedProperty reduces the key. If the level has it, the key is dropped from
     * format so the list level keeps supplying it. Dropping 1160, 1150 or 1170 also drops 68, 69
     * or 70 respectively, unless this format holds that companion key itself.
     */
    private void copyListProperties(ParagraphFormat format) {
        if (this.getParent() instanceof Paragraph && TypeCaster.cast(this.getParent(), Paragraph.class).getListFormat().getListType() != ListType.No_List && TypeCaster.cast(this.getParent(), Paragraph.class).getListFormat().getCurrentListLevel() != null) {
            // The keys are snapshotted into an int array first, because removeFormatKey shrinks
            // format's dictionary inside the loop. The fixed array keeps the iteration independent
            // of those removals.
            int count = format.getProperties().size();
            int[] array = new int[count];
            Dictionary.KeyCollection<Integer, Object> keys = format.getProperties().getKeys();
            keys.copyTo(ArrayAdapter.wrap(array), 0);

            for (int i = 0; i < count; ++i) {
                int key = array[i];
                if (!this.getProperties().containsKey(key)) {
                    if (TypeCaster.cast(this.getParent(), Paragraph.class).getListFormat().getCurrentListLevel().getParagraphFormat().hasInheritedProperty(key)) {
                        format.removeFormatKey(key);
                        if (key == KEY_1160 && !this.getProperties().containsKey(KEY_68)) {
                            format.removeFormatKey(KEY_68);
                        } else if (key == KEY_1150 && !this.getProperties().containsKey(KEY_69)) {
                            format.removeFormatKey(KEY_69);
                        } else if (key == KEY_1170 && !this.getProperties().containsKey(KEY_70)) {
                            format.removeFormatKey(KEY_70);
                        }
                    }
                }
            }
        }

    }

    /**
     * Clears the texture sub-format. Shading color, foreground color and texture style are all
     * read from it; see toKey for keys 21, 32 and 33.
     */
    @Override
    public void clearBackground() {
        this.getTextureFormat().clearFormatting();
    }

    /**
     * The clone gets the same parent format object, not a copy, so it resolves inherited values
     * through the same chain. The overridden setParentFormat also links the clone's borders and
     * frame sub-formats to the parent's.
     */
    @Override
    public AttrCollection deepClone() {
        ParagraphFormat format = TypeCaster.cast(super.cloneImpl(), ParagraphFormat.class);
        if (this.getParentFormat() != null) {
            format.setParentFormat(this.getParentFormat());
        }

        return format;
    }

    public boolean getAfterAutoSpacing() {
        return (Boolean) this.readProperty(KEY_1230);
    }

    public float getAfterSpacing() {
        return (Float) this.readProperty(KEY_1220);
    }

    public boolean getAutoSpaceDE() {
        return (Boolean) this.readProperty(KEY_1240);
    }

    public boolean getAutoSpaceDN() {
        return (Boolean) this.readProperty(KEY_1250);
    }

    /**
     * android.graphics.Color instances are available from API level 26, hence the annotation.
     * getBackColorArgb gives the same color as a packed int on any level.
     */
    @RequiresApi(api = 26)
    public Color getBackColor() {
        return ArgbColor.toColor(getShadingColor());
    }

    public int getBackColorArgb() {
        return this.getShadingColor().toArgb();
    }

    public boolean getBeforeAutoSpacing() {
        return (Boolean) this.readProperty(KEY_1210);
    }

    public float getBeforeSpacing() {
        return (Float) this.readProperty(KEY_1200);
    }

    public Borders getBorders() {
        return TypeCaster.cast(this.readProperty(KEY_20), Borders.class);
    }

    public float getFirstLineIndent() {
        return (Float) this.readProperty(KEY_1170);
    }

    /**
     * The stored value may be an EnumValue or a plain Number. Either form is reduced to an int and
     * mapped through HorizontalAlignment.fromValue.
     */
    public HorizontalAlignment getHorizontalAlignment() {
        if (this.readProperty(KEY_1020) instanceof EnumValue) {
            return HorizontalAlignment.fromValue(((EnumValue) this.readProperty(KEY_1020)).getValue());
        } else {
            return HorizontalAlignment.fromValue(((Number) this.readProperty(KEY_1020)).intValue());
        }
    }

    public boolean getKeepFollow() {
        return (Boolean) this.readProperty(KEY_1050);
    }

    public boolean getKeepLines() {
        return (Boolean) this.readProperty(KEY_1040);
    }

    public float getLeftIndent() {
        return (Float) this.readProperty(KEY_1160);
    }

    /**
     * Under the Exactly rule the stored value is negative, so its magnitude is returned. Example:
     * 1650 holds -18, the rule reads as Exactly, and the result is 18. A stored 24 under Multiple
     * is returned as is.
     */
    public float getLineSpacing() {
        if (getLineSpacingRule() == LineSpacingRule.Exactly) {
            return Math.abs((Float) this.readProperty(KEY_1650));
        } else {
            return (Float) this.readProperty(KEY_1650);
        }
    }

    public LineSpacingRule getLineSpacingRule() {
        // a negative line spacing value encodes the "exactly" rule
        if ((Float) this.readProperty(KEY_1650) < 0.0F) {
            return LineSpacingRule.Exactly;
        } else {
            // A zero or positive value leaves the choice to key 1655, whose built-in default is
            // Multiple. A zero spacing therefore only reads as Exactly if 1655 itself says so.
            return (LineSpacingRule) this.readProperty(KEY_1655);
        }
    }

    public boolean getMirrorIndents() {
        return (Boolean) this.readProperty(KEY_1145);
    }

    /**
     * The stored value may be an EnumValue or a Byte. Masking with 0xff maps the signed byte into
     * 0..255, so the lower bound always holds and only the upper bound filters. Example: byte -1
     * becomes 255 and yields Body, while 3 is passed to fromValue.
     */
    public OutlineLevel getOutlineLevel() {
        Object value = this.readProperty(KEY_1280);
        int level = (value instanceof EnumValue ? (byte) ((EnumValue) value).getValue() : ((Byte) value).byteValue()) & 0xff;
        if (level >= 0 && level <= 9) {
            return OutlineLevel.fromValue(level);
        } else {
            return OutlineLevel.Body;
        }
    }

    public boolean getOverflowPunc() {
        return (Boolean) this.readProperty(KEY_1090);
    }

    /**
     * Reads through getProperty with a null check, so an absent value yields false instead of
     * failing on unboxing. The built-in default for key 13 is also false.
     */
    public boolean getPageBreakAfter() {
        Object val = this.getProperty(KEY_13);
        if (val == null) {
            return false;
        }
        return (Boolean) val;
    }

    public boolean getPageBreakBefore() {
        return (Boolean) this.readProperty(KEY_1060);
    }

    public float getRightIndent() {
        return (Float) this.readProperty(KEY_1150);
    }

    public boolean getSuppressAutoHyphens() {
        return (Boolean) this.readProperty(KEY_1410);
    }

    /**
     * When hasKey reports no 1140 entry, an empty collection is stored first, so even a read can
     * add a key to this format. getAllTabs is the call that merges tab stops along the parent
     * chain.
     */
    public TabCollection getTabs() {
        if (!this.hasKey(KEY_1140)) {
            this.initTabs();
        }

        return (TabCollection) this.readProperty(KEY_1140);
    }

    /**
     * The non-EnumValue branch casts Object to int, which unboxes an Integer. A raw value stored
     * under 1510 must therefore be an Integer.
     */
    public TextAlignment getTextAlignment() {
        Object v = this.readProperty(KEY_1510);
        return TextAlignment.fromValue((int) (v instanceof EnumValue ? ((EnumValue) v).getValue() : v));
    }

    public boolean isBidi() {
        return (Boolean) this.readProperty(KEY_1560);
    }

    /**
     * Same null-tolerant read as getPageBreakAfter; the built-in default for key 22 is also false.
     */
    public boolean isColumnBreakAfter() {
        Object val = this.getProperty(KEY_22);
        if (val == null) {
            return false;
        }
        return (Boolean) val;
    }

    public boolean isFrame() {
        return getFrameFormat().isFrame();
    }

    public boolean isKinSoku() {
        // Key 1070 has no named constant. Its built-in default is true, and isKinSoku(boolean)
        // writes the same literal key.
        return (Boolean) this.readProperty(1070);
    }

    public boolean isWidowControl() {
        return (Boolean) this.readProperty(KEY_1470);
    }

    public void setAfterAutoSpacing(boolean afterAutoSpacing) {
        this.writeProperty(KEY_1230, afterAutoSpacing);
    }

    public void setAfterSpacing(float afterSpacing) {
        this.writeProperty(KEY_1220, afterSpacing);
    }

    public void setAutoSpaceDE(boolean autoSpaceDE) {
        this.writeProperty(KEY_1240, autoSpaceDE);
    }

    public void setAutoSpaceDN(boolean autoSpaceDN) {
        this.writeProperty(KEY_1250, autoSpaceDN);
    }

    /**
     * Converts to a packed ARGB int and delegates to setBackColor(int), which builds an ArgbColor
     * and hands it to the texture sub-format.
     */
    @RequiresApi(api = 26)
    public void setBackColor(Color value) {
        setBackColor(value.toArgb());
    }


    public void setBeforeAutoSpacing(boolean beforeAutoSpacing) {
        this.writeProperty(KEY_1210, beforeAutoSpacing);
    }

    public void setBeforeSpacing(float beforeSpacing) {
        this.writeProperty(KEY_1200, beforeSpacing);
    }

    /**
     * Writing the first-line indent removes a nonzero local 1175 value, so the plain first-line
     * indent takes effect. getEffectiveFirstLineIndent still prefers 1175 whenever that key is present.
     */
    public void setFirstLineIndent(float firstLineIndent) {
        this.writeProperty(KEY_1170, firstLineIndent);
        if (this.getFirstLineIndentAlt() != 0) {
            this.removeProperty(KEY_1175);
        }

    }

    /**
     * Same two steps as setFirstLineIndent: write 1170, then drop a nonzero 1175.
     */
    public void setFirstLineIndentEx(float firstLineIndent) {
        this.writeProperty(KEY_1170, firstLineIndent);
        if (this.getFirstLineIndentAlt() != 0) {
            this.removeProperty(KEY_1175);
        }

    }

    public void setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
        this.writeProperty(KEY_1020, horizontalAlignment);
    }

    public void setKeepFollow(boolean keepFollow) {
        this.writeProperty(KEY_1050, keepFollow);
    }

    public void setKeepLines(boolean keepLines) {
        this.writeProperty(KEY_1040, keepLines);
    }

    /**
     * Unlike the first-line setter, the alternate key 1165 is removed unconditionally, whatever
     * its value.
     */
    public void setLeftIndent(float leftIndent) {
        this.writeProperty(KEY_1160, leftIndent);
        this.removeProperty(KEY_1165);
    }

    /**
     * Same two steps as setLeftIndent.
     */
    public void setLeftIndentEx(float leftIndent) {
        this.writeProperty(KEY_1160, leftIndent);
        this.removeProperty(KEY_1165);
    }

    /**
     * The sign written depends on the rule read at call time: under Exactly, 15 is stored as -15;
     * under At_Least or Multiple it is stored as given; any other rule writes nothing. Because
     * setLineSpacingRule re-signs the stored value, spacing and rule may be set in either order.
     * Multiple, then 15, then Exactly gives -15; Exactly then 15 also gives -15.
     */
    public void setLineSpacing(float lineSpacing) {
        switch (this.getLineSpacingRule()) {
            case Exactly:
                this.writeProperty(KEY_1650, lineSpacing * -1);
                break;
            case At_Least:
            case Multiple:
                this.writeProperty(KEY_1650, lineSpacing);
        }

    }

    /**
     * Re-signs the current spacing to match the new rule, then records the rule in 1655. Example:
     * with 12 stored, switching to Exactly writes -12. With -12 stored, switching to Multiple or
     * At_Least writes 12. A zero spacing is left as zero in both directions.
     */
    public void setLineSpacingRule(LineSpacingRule value) {
        float currLineSpacing = (Float) this.readProperty(KEY_1650);
        switch (value) {
            case Exactly:
                if (currLineSpacing > 0) {
                    this.writeProperty(KEY_1650, -1 * currLineSpacing);
                }
                break;
            case At_Least:
            case Multiple:
                if (currLineSpacing < 0) {
                    this.writeProperty(KEY_1650, Math.abs(currLineSpacing));
                }
        }

        this.writeProperty(KEY_1655, value);
    }

    public void setMirrorIndents(boolean mirrorIndents) {
        this.writeProperty(KEY_1145, mirrorIndents);
    }

    public void setOutlineLevel(OutlineLevel outlineLevel) {
        this.writeProperty(KEY_1280, outlineLevel);
    }

    public void setOverflowPunc(boolean overflowPunc) {
        this.writeProperty(KEY_1090, overflowPunc);
    }

    /**
     * Stored directly, like isColumnBreakAfter(boolean). Its getter tolerates the key being
     * absent.
     */
    public void setPageBreakAfter(boolean pageBreakAfter) {
        this.storePropertyValue(KEY_13, pageBreakAfter);
    }

    public void setPageBreakBefore(boolean pageBreakBefore) {
        this.writeProperty(KEY_1060, pageBreakBefore);
    }

    public void setPlaceholder(boolean placeholder) {
    }

    /**
     * Removes the alternate right indent 1155 unconditionally. getEffectiveRightIndent then
     * returns this 1150 value unless a parent format still supplies 1155.
     */
    public void setRightIndent(float rightIndent) {
        this.writeProperty(KEY_1150, rightIndent);
        this.removeProperty(KEY_1155);
    }

    /**
     * Same two steps as setRightIndent.
     */
    public void setRightIndentEx(float rightIndent) {
        this.writeProperty(KEY_1150, rightIndent);
        this.removeProperty(KEY_1155);
    }

    public void setSuppressAutoHyphens(boolean suppressAutoHyphens) {
        this.writeProperty(KEY_1410, suppressAutoHyphens);
    }

    public void setTextAlignment(TextAlignment value) {
        this.writeProperty(KEY_1510, value);
    }

    public boolean getFlag1270() {
        return (Boolean) this.readProperty(KEY_1270);
    }

    public short getShort1500() {
        // Read from the frame sub-format; getShort1500Points converts the raw value by dividing by
        // 20.
        return this.getFrameFormat().getShort1500();
    }

    public boolean getFlag1022() {
        return (Boolean) this.readProperty(KEY_1022);
    }

    public ArgbColor getForeColor() {
        return this.getTextureFormat().getForeColor();
    }

    /**
     * Keys 13 and 22 are written only when held locally (hasKey). Most other attributes are
     * written when the key is found anywhere in the parent chain, so inherited values are
     * serialized too. Floats go through FloatConverter.toInvariantString, keeping the number
     * format independent of the current locale.
     */
    @Override
    public void writeXdlsAttributes(IXDLSAttributeWriter writer) {
        super.writeXdlsAttributes(writer);
        if (this.hasKey(KEY_13)) {
            writer.writeValue("PageBreakAfter", this.getPageBreakAfter());
        }

        if (this.hasKey(KEY_22)) {
            writer.writeValue("IsColumnBreakAfter", this.isColumnBreakAfter());
        }

        if (this.hasPropertyWithParent(KEY_1560)) {
            writer.writeValue("IsBidi", this.isBidi());
        }

        if (this.hasPropertyWithParent(KEY_1020)) {
            writer.writeValue("HrAlignment", this.getHorizontalAlignment().getName());
        }

        if (this.hasPropertyWithParent(KEY_1160)) {
            writer.writeValue("LeftIndent", FloatConverter.toInvariantString(this.getLeftIndent()));
        }

        if (this.hasPropertyWithParent(KEY_1150)) {
            writer.writeValue("RightIndent", FloatConverter.toInvariantString(this.getRightIndent()));
        }

        if (this.hasPropertyWithParent(KEY_1170)) {
            writer.writeValue("FirstLineIndent", FloatConverter.toInvariantString(this.getFirstLineIndent()));
        }

        if (this.hasPropertyWithParent(KEY_1040)) {
            writer.writeValue("Keep", this.getKeepLines());
        }

        if (this.hasPropertyWithParent(KEY_1200)) {
            writer.writeValue("BeforeSpacing", FloatConverter.toInvariantString(this.getBeforeSpacing()));
        }

        if (this.hasPropertyWithParent(KEY_1220)) {
            writer.writeValue("AfterSpacing", FloatConverter.toInvariantString(this.getAfterSpacing()));
        }

        if (this.hasPropertyWithParent(KEY_1050)) {
            writer.writeValue("KeepFollow", this.getKeepFollow());
        }

        if (this.hasPropertyWithParent(KEY_1470)) {
            writer.writeValue("IsWidowControl", this.isWidowControl());
        }

        if (this.hasPropertyWithParent(KEY_1060)) {
            writer.writeValue("PageBreakBefore", this.getPageBreakBefore());
        }

        // Shading, foreground color and texture are written whenever they are not empty or
        // Texture_None, regardless of where the value came from. The foreground check compares
        // with ArgbColor.Empty by reference.
        if (!this.getShadingColor().isEmpty()) {
            writer.writeValue("BackColor", this.getShadingColor());
        }

        // The spacing magnitude and the rule are written as separate attributes, with underscores
        // removed from the rule's name. readXdlsAttributes reverses this: setLineSpacing(15)
        // followed by setLineSpacingRule(Exactly) restores a stored -15.
        if (this.hasPropertyWithParent(KEY_1650)) {
            writer.writeValue("LineSpacing", FloatConverter.toInvariantString(this.getLineSpacing()));
        }

        if (this.hasPropertyWithParent(KEY_1655)) {
            writer.writeValue("LineSpacingRule", this.getLineSpacingRule().getName().replace("_", ""));
        }

        if (this.getForeColor() != ArgbColor.Empty) {
            writer.writeValue("ForeColor", this.getForeColor());
        }

        if (this.getTexture() != TextureStyle.Texture_None) {
            writer.writeValue("Texture", this.getTexture().getName());
        }

    }

    public float getKey1205() {
        // Key 1205 has no named constant. The built-in default table returns 0.0F for it.
        return (Float) this.readProperty(1205);
    }

    public void setTabs(TabCollection value) {
        this.storePropertyValue(KEY_1140, value);
    }

    public void setBaseFormat(ParagraphFormat value) {
        this.baseFormat = value;
    }

    public boolean isBooleanSet(int key) {
        // Gives exactly the value getBooleanValue returns for the key.
        boolean result = this.getBooleanValue(key);
        if (result) {
            return true;
        } else {
            return false;
        }

    }

    public void setFrameType(FrameType value) {
        this.getFrameFormat().setFrameType(value);
    }

    public float getEffectiveRightIndent() {
        // Prefers the alternate right indent 1155 whenever the chain holds it, else the plain 1150
        // value. Example: with 1155 at 20 and 1150 at 10, the result is 20. After
        // setRightIndent(10) removes the local 1155, the result is 10 unless a parent supplies
        // 1155.
        return !this.hasPropertyWithParent(KEY_1155) ? this.getRightIndent() : this.getRightIndentAlt();
    }

    public void setFlag1100(boolean value) {
        this.writeProperty(KEY_1100, value);
    }

    public void setFlag1080(boolean value) {
        this.writeProperty(KEY_1080, value);
    }

    public void mergeFormat(ParagraphFormat format) {
        // Builds a temporary copy of this format whose parent is the given format. copyDifferences
        // writes into the copy each value of this format that differs from what the copy now
        // resolves through format, and its list step may drop keys that the paragraph's list level
        // supplies. assignFrom and copyProperties bring the result back into this format, and
        // close releases the temporary.
        ParagraphFormat paragraphFormat = new ParagraphFormat(format.getDocument());
        paragraphFormat.assignFrom(this);
        paragraphFormat.copyProperties(this);
        paragraphFormat.setParentFormat(format);
        this.copyDifferences(paragraphFormat);
        this.assignFrom(paragraphFormat);
        this.copyProperties(paragraphFormat);
        paragraphFormat.close();
    }

    public float getEffectiveFirstLineIndent() {
        // Same precedence rule as getEffectiveRightIndent, using 1175 over 1170.
        // setFirstLineIndent removes a nonzero local 1175, so a plain write normally takes effect.
        return !this.hasPropertyWithParent(KEY_1175) ? this.getFirstLineIndent() : this.getFirstLineIndentAlt();
    }

    public boolean equalsFormat(ParagraphFormat fmt) {
        // Compares frame placement only. Two non-floating formats are equal whatever their
        // indents, spacing or other properties, and a floating and a non-floating format are never
        // equal. Otherwise the anchors, frame sizes and offsets, positions, type, mode, lock flag
        // and text direction must all match.
        boolean frame1 = this.isFloating();
        boolean frame2 = fmt.isFloating();
        if (!frame1 && !frame2) {
            return true;
        } else if (frame1 != frame2) {
            return false;
        } else if (this.getHorzAnchorRaw() != fmt.getHorzAnchorRaw()) {
            return false;
        } else if (this.getVertAnchorRaw() != fmt.getVertAnchorRaw()) {
            return false;
        } else if (this.getShort1290() != fmt.getShort1290()) {
            return false;
        } else if (this.getShort1300() != fmt.getShort1300()) {
            return false;
        } else if (this.getFrameHorizontalPosition() != fmt.getFrameHorizontalPosition()) {
            return false;
        } else if (this.getFrameVerticalPosition() != fmt.getFrameVerticalPosition()) {
            return false;
        } else if (this.getShort1310() != fmt.getShort1310()) {
            return false;
        } else if (this.getShort1420() != fmt.getShort1420()) {
            return false;
        } else if (this.getFrameType() != fmt.getFrameType()) {
            return false;
        } else if (this.getShort1500() != fmt.getShort1500()) {
            return false;
        } else if (this.getShort1490() != fmt.getShort1490()) {
            return false;
        } else if (this.getFrameMode() != fmt.getFrameMode()) {
            return false;
        } else {
            if (this.isFrameLocked() != fmt.isFrameLocked()) {
                return false;
            } else {
                return this.getTextDirection() == fmt.getTextDirection();
            }
        }
    }

    public boolean isFrameActive() {
        return this.getFrameFormat().isFrameActive();
    }

    public float getFirstLineIndentAlt() {
        // Read by getEffectiveFirstLineIndent in preference to 1170 whenever the parent chain
        // holds this key.
        return (Float) this.readProperty(KEY_1175);
    }

    public void setShadingColor(ArgbColor value) {
        // Stored in the texture sub-format, not under a paragraph key. toKey maps key 21 to the
        // texture format's own key.
        this.getTextureFormat().setBackColor(value);
    }

    public int getKey1461() {
        // Reads an Integer; the built-in default for 1461 is Integer.MIN_VALUE.
        return (Integer) this.readProperty(KEY_1461);
    }

    public void setFlag1260(boolean value) {
        this.writeProperty(KEY_1260, value);
    }

    public void setFirstLineIndentAlt(float value) {
        this.writeProperty(KEY_1175, value);
    }

    public void setVertAnchorRaw(byte value) {
        // Masking with 255 turns a negative byte into 128..255 before fromValue; for example,
        // (byte) -1 becomes 255. getVertAnchorRaw casts the enum value back to a byte, so values
        // round-trip through the same 0..255 range.
        this.getFrameFormat().setVertAnchor(FrameVertAnchor.fromValue(value & 255));
    }

    public FrameVertAnchor getVertAnchor() {
        return FrameVertAnchor.fromValue(this.getVertAnchorRaw() & 255);
    }

    public float getFrameDistance() {
        return this.getFrameFormat().getFrameDistance();
    }

    public boolean isFrameLocked() {
        return this.getFrameFormat().isFrameLocked();
    }

    @Override
    public int toKey(int key) {
        switch (key) {
            case 21:
                return this.getTextureFormat().toKey(3);
            case 32:
                return this.getTextureFormat().toKey(2);
            case 33:
                return this.getTextureFormat().toKey(1);
            default:
                switch (key) {
                    case 1290:
                        return this.getFrameFormat().toKey(8);
                    case 1292:
                        return this.getFrameFormat().toKey(3);
                    case 1300:
                        return this.getFrameFormat().toKey(15);
                    case 1302:
                        return this.getFrameFormat().toKey(4);
                    case 1310:
                        return this.getFrameFormat().toKey(17);
                    case 1320:
                        return this.getFrameFormat().toKey(11);
                    case 1330:
                        return this.getFrameFormat().toKey(12);
                    case 1340:
                        return this.getFrameFormat().toKey(18);
                    case 1350:
                        return this.getBorders().toKey(2);
                    case 1360:
                        return this.getBorders().toKey(1);
                    case 1370:
                        return this.getBorders().toKey(3);
                    case 1380:
                        return this.getBorders().toKey(4);
                    case 1390:
                        return this.getBorders().toKey(6);
                    case 1400:
                        return this.getBorders().toKey(5);
                    case 1420:
                        return this.getFrameFormat().toKey(6);
                    case 1430:
                        return this.getFrameFormat().toKey(7);
                    case 1440:
                        return this.getFrameFormat().toKey(20);
                    case 1450:
                        return this.getFrameFormat().toKey(21);
                    case 1480:
                        return this.getFrameFormat().toKey(14);
                    case 1490:
                        return this.getFrameFormat().toKey(16);
                    case 1500:
                        return this.getFrameFormat().toKey(9);
                    case 1520:
                        return this.getFrameFormat().toKey(5);
                    case 1660:
                        return this.getFrameFormat().toKey(13);
                    default:
                        return super.toKey(key);
                }
        }
    }

    public boolean isFrameLinked() {
        return this.getFrameFormat().isFrameLinked();
    }

    public void copyDefaultProperties(ParagraphFormat format) {
        // Adds each entry of the document's default format to this format's own dictionary, except
        // key 20 (borders) and any key the given format or its parent chain already holds. Entries
        // go straight into the dictionary through addItem, so no setter side effects run.
        FormatBase defaultFormat = this.document.defaultFormat;
        if (defaultFormat == null) {
            return;
        }
        Iterator iterator = defaultFormat.getProperties().iterator();
        while (iterator.hasNext()) {
            KeyValuePair pair = (KeyValuePair) iterator.next();
            if (((Integer) pair.getKey()).intValue() != 20 && !format.hasFormatKey((Integer) pair.getKey())) {
                ((Dictionary) this.getProperties()).addItem(pair.getKey(), pair.getValue());
            }
        }
    }

    public float getRightIndentAlt() {
        return (Float) this.readProperty(KEY_1155);
    }

    public void setFrameFlagAlt(boolean value) {
        this.getFrameFormat().setFrameFlagAlt(value);
    }

    public VerticalPosition getFrameVerticalPosition() {
        return this.getFrameFormat().getFrameVerticalPosition();
    }

    public FrameHorzAnchor getHorzAnchor() {
        // Same masking as getVertAnchor: the raw byte is widened to 0..255 before the enum lookup.
        return FrameHorzAnchor.fromValue(this.getHorzAnchorRaw() & 255);
    }

    public void setFlag1340(boolean value) {
        this.getFrameFormat().setFlag1340(value);
    }

    public void resetAllFormatting() {
        // After clearFormatting, getTabs either finds the tab key and clears that collection, or
        // stores a new empty one. Either way the format ends holding an empty local tab
        // collection.
        super.clearFormatting();
        this.getTabs().clear();
    }

    public ParagraphFormat getBaseFormat() {
        return this.baseFormat;
    }

    public FrameType getFrameType() {
        return this.getFrameFormat().getFrameType();
    }

    public float getKey1225() {
        return (Float) this.readProperty(1225);
    }

    public short getShort1310() {
        return this.getFrameFormat().getShort1310();
    }

    public int getOutlineLevelNumber() {
        // One-based form of the outline level's numeric value; a level whose value is 0 gives 1.
        return this.getOutlineLevel().getValue() + 1;
    }

    @Override
    public boolean readXdlsContent(IXDLSContentReader reader) {
        // The base reader runs first. An internal-data child is then decoded by
        // BinaryFormatSerializer straight into this format, and the call reports the element as
        // handled. writeXdlsContent writes that element only for non-default formats.
        boolean parsed = super.readXdlsContent(reader);
        if ("internal-data".equals(reader.getTagName())) {
            byte[] bytes = reader.readChildBinaryElement();
            new BinaryFormatSerializer(null, null).deserialize(bytes, this, null);
            parsed = true;
        }

        return parsed;
    }

    public void setFrameMode(FrameMode value) {
        this.getFrameFormat().setFrameMode(value);
    }

    public void initTabs() {
        // Stores a new empty collection owned by this format, replacing any local one.
        this.storePropertyValue(KEY_1140, new TabCollection(this.document, this));
    }

    public void collectTabs(ParagraphFormat paragraphFormat, TabCollection[] tabCollections) {
        // Recurses to the top of the parent chain before adding this level's own tabs. Ancestors'
        // tab stops therefore reach the collection before descendants'. Example: a parent with a
        // stop at 36 and a child with a stop at 72 give 36, then 72. The one-element array serves
        // as an out parameter, and each parent is cast to ParagraphFormat.
        if (paragraphFormat == null) {
            return;
        }
        this.collectTabs(TypeCaster.cast(paragraphFormat.getParentFormat(), ParagraphFormat.class), tabCollections);
        if (paragraphFormat.hasKey(KEY_1140)) {
            for (Tab tab : (Iterable<Tab>) paragraphFormat.getTabs()) {
                tabCollections[0].addTab(tab);
            }
        }
    }

    public boolean getFrameFlagAlt() {
        return this.getFrameFormat().getFrameFlagAlt();
    }

    public float getShort1500Points() {
        // Divides the raw short by 20 to give the value in points; for example, 1440 becomes
        // 72.0F.
        return this.getShort1500() / 20.0F;
    }

    public void setShort1290(short value) {
        this.getFrameFormat().setShort1290(value);
    }

    public void setFlag1130(boolean value) {
        this.writeProperty(KEY_1130, value);
    }

    public boolean getFlag1080() {
        return (Boolean) this.readProperty(KEY_1080);
    }

    @Override
    public void initXdlsHolder() {
        // Registers borders and tabs as XDLS child elements. getTabs creates an empty local tab
        // collection when none exists, so this call can add key 1140.
        this.getXdlsHolder().addElement("borders", this.getBorders());
        this.getXdlsHolder().addElement("Tabs", this.getTabs());
    }

    public boolean checkProperty(int key) {
        boolean result = this.isBooleanSet(key);
        if (!result) {
            this.getParentFormat();
        }

        return result;
    }

    public boolean hasListLevelOne() {
        // Only a paragraph-owned format can answer true. The paragraph's own format checks its
        // list format for property 1. Any other format checks the list style's owning ListFormat
        // instead, and only when the paragraph's format is tracking changes.
        if (this.getParent() instanceof Paragraph) {
            Paragraph para = TypeCaster.cast(this.getParent(), Paragraph.class);
            if (this == para.getFormat() && para.getListFormat().containsProperty(1)) {
                return true;
            }

            if (this != para.getFormat() && para.getFormat().isTrackChanges() && TypeCaster.cast(para.getListFormat().getStyle().getOwnerFormat(), ListFormat.class).containsProperty(1)) {
                return true;
            }
        }

        return false;
    }

    public void setIndent68(float value) {
        this.writeProperty(KEY_68, value);
    }

    public TextureStyle getTexture() {
        return this.getTextureFormat().getTextureStyle();
    }

    public void setForeColor(ArgbColor value) {
        this.getTextureFormat().setForeColor(value);
    }

    @Override
    public void setPropertyValue(int key, Object value) {
        this.writeProperty(key, value);
    }

    public void setFrameIntValue(int value) {
        this.getFrameFormat().setFrameIntValue(value);
    }

    @Override
    public void writeXdlsContent(IXDLSContentWriter writer) {
        // The binary blob follows whatever the base writer emits and is skipped for default
        // formats. readXdlsContent recognizes it by the internal-data tag name.
        super.writeXdlsContent(writer);
        if (!this.isDefault()) {
            writer.writeChildBinaryElement("internal-data", new BinaryFormatSerializer(null, null).serialize(this, null));
        }
    }

    public boolean getFlag1340Check(int pKey) {
        boolean ret = this.hasPropertyWithParent(pKey);
        if (!ret) {
            this.getParentFormat();
        }

        return ret;
    }

    public float getIndent68() {
        return (Float) this.readProperty(KEY_68);
    }

    public void setShort1300(short value) {
        this.getFrameFormat().setShort1300(value);
    }

    public void setLeftIndentAlt(float value) {
        this.writeProperty(KEY_1165, value);
    }

    @Override
    public void setParentFormat(FormatBase value) {
        super.setParentFormat(value);
        this.getBorders().setParentFormat(TypeCaster.cast(value, ParagraphFormat.class).getBorders());
        this.getFrameFormat().setParentFormat(TypeCaster.cast(value, ParagraphFormat.class).getFrameFormat());
        boolean compatibilityMode = this.getDocument().compatibilityMode;
    }

    @Override
    public boolean hasPropertyWithParent(int key) {
        return super.hasPropertyWithParent(key);
    }

    public void setFrameTypeAlt(FrameType value) {
        this.getFrameFormat().setFrameTypeAlt(value);
    }

    public void setFrameVerticalPosition(VerticalPosition value) {
        this.getFrameFormat().setFrameVerticalPosition(value);
    }

    public void setFlag1270(boolean value) {
        this.writeProperty(KEY_1270, value);
    }

    public boolean hasCustomShading() {
        // True only when the texture sub-format key is stored locally and that texture format is
        // not in its default state.
        return this.hasKey(KEY_1460) && !this.getTextureFormat().isDefault();
    }

    public FrameMode getFrameMode() {
        return this.getFrameFormat().getFrameMode();
    }

    public void applyStyleSpacing(ParagraphFormat format, IParagraphStyle style) {
        // Each value is copied from format when format's chain or the style's paragraph format
        // chain holds the key. The value always comes from format's getters, even when only the
        // style has the key. Spacing is stored as its magnitude and the rule is stored directly,
        // without re-signing. Example: format with -15 under Exactly leaves 15 in 1650 and Exactly
        // in 1655, which still reads back as 15 under Exactly.
        if (format.hasPropertyWithParent(KEY_1220) || style != null && style.getParagraphFormat().hasPropertyWithParent(KEY_1220)) {
            this.storePropertyValue(KEY_1220, format.getAfterSpacing());
        }

        if (format.hasPropertyWithParent(KEY_1200) || style != null && style.getParagraphFormat().hasPropertyWithParent(KEY_1200)) {
            this.storePropertyValue(KEY_1200, format.getBeforeSpacing());
        }

        if (format.hasPropertyWithParent(KEY_1650) || style != null && style.getParagraphFormat().hasPropertyWithParent(KEY_1650)) {
            this.storePropertyValue(KEY_1650, format.getLineSpacing());
        }

        if (format.hasPropertyWithParent(KEY_21) || style != null && style.getParagraphFormat().hasPropertyWithParent(KEY_21)) {
            this.setShadingColor(format.getShadingColor());
        }

        if (format.hasPropertyWithParent(KEY_1655) || style != null && style.getParagraphFormat().hasPropertyWithParent(KEY_1655)) {
            this.storePropertyValue(KEY_1655, format.getLineSpacingRule());
        }

    }

    @Override
    public void resetToStyle(WordAttrCollection baseFormatting) {
        this.copyKeysTo(this.getParentFormat(), new int[]{1125}, baseFormatting);
    }

    public void setKey1461(int value) {
        this.writeProperty(KEY_1461, value);
    }

    public boolean getFlag1260() {
        return (Boolean) this.readProperty(KEY_1260);
    }

    public void setKey1205(Object value) {
        this.writeProperty(1205, value);
    }

    public boolean getFlag1100() {
        return (Boolean) this.readProperty(KEY_1100);
    }

    public byte getVertAnchorRaw() {
        return (byte) this.getFrameFormat().getVertAnchor().getValue();
    }

    public short getShort1290() {
        return this.getFrameFormat().getShort1290();
    }

    public ArgbColor getShadingColor() {
        return this.getTextureFormat().getBackColor();
    }

    public FrameType getFrameTypeAlt() {
        return this.getFrameFormat().getFrameTypeAlt();
    }

    public void setIndent70(float value) {
        this.writeProperty(KEY_70, value);
    }

    public boolean getFlag1340() {
        // True when the frame format's own flag is set, and also whenever the frame wrap is
        // anything other than None.
        return this.getFrameFormat().getFlag1340() ? true : this.getFrameWrap() != FrameWrap.None;
    }

    public void setShort1420(short value) {
        this.getFrameFormat().setShort1420(value);
    }

    @Override
    public void removeProperty(int propId) {
        super.removeProperty(propId);
    }

    public void setIndent69(float value) {
        this.writeProperty(KEY_69, value);
    }

    @Override
    public Object getDefaultValue(int key) {
        if (this.document != null) {
            FormatBase defaultFormat = this.document.defaultFormat;
            if (defaultFormat != null && defaultFormat != this) {
                return defaultFormat.getProperty(key);
            }
        }

        // Each built-in default has the type its getter casts to. Flags are Boolean, indents and
        // spacing are Float, and 91, 1110, 1120 and 1461 are Integer. Alignment, outline level,
        // text alignment and spacing rule are enum objects.
        switch (key) {
            case 13:
            case 22:
            case 1022:
            case 1040:
            case 1050:
            case 1060:
            case 1100:
            case 1130:
            case 1145:
            case 1210:
            case 1230:
            case 1410:
            case 1560:
                return false;
            case 21:
                return this.getTextureFormat().getBackColorValue();
            case 32:
                return this.getTextureFormat().getForeColorValue();
            case 33:
                return this.getTextureFormat().getTextureStyle();
            case 68:
            case 69:
            case 70:
            case 1150:
            case 1155:
            case 1160:
            case 1165:
            case 1170:
            case 1175:
            case 1200:
            case 1205:
            case 1220:
            case 1225:
                return 0.0F;
            case 91:
                return 0;
            case 1020:
                return HorizontalAlignment.Left;
            case 1070:
            case 1080:
            case 1090:
            case 1240:
            case 1250:
            case 1260:
            case 1270:
            case 1470:
                return true;
            case 1110:
            case 1120:
                return 0;
            case 1140:
                // A new collection is built on every call and not stored; getTabs is the path that
                // stores one.
                return new TabCollection(this.getDocument(), this);
            case 1280:
                return OutlineLevel.Body;
            case 1350:
                // Border and texture keys return the live parts of the sub-formats rather than
                // fixed values.
                return this.getBorders().getTop();
            case 1360:
                return this.getBorders().getLeft();
            case 1370:
                return this.getBorders().getBottom();
            case 1380:
                return this.getBorders().getRight();
            case 1390:
                return this.getBorders().getHorizontal();
            case 1400:
                return this.getBorders().getVertical();
            case 1460:
                return this.getTextureFormat();
            case 1461:
                return -2147483648;
            case 1510:
                return TextAlignment.Auto;
            case 1650:
                // 1650 defaults to 12.0F and 1655 to Multiple, the same pair that
                // setDefaultSpacing writes.
                return 12.0F;
            case 1655:
                return LineSpacingRule.Multiple;
            default:
                return null;
        }
    }

    public int getFrameIntValue() {
        return this.getFrameFormat().getFrameIntValue();
    }

    public float getAfterAutoSpacingValue() {
        // With auto spacing off the result is 0. With it on the result is 14.0F, except when the
        // document settings report a compatibility version below 15 together with
        // DontUseHtmlAutoSpacing. Example: version 14 with the option set and an explicit after
        // spacing of 6 gives 6; version 15 gives 14.
        if (this.getAfterAutoSpacing()) {
            Document document = this.getDocument();
            if (document != null && document.getSettings() != null && document.getSettings().getCompatibilityVersion() < 15
                    && document.getSettings().getCompatibilityOptions().isDontUseHtmlAutoSpacing()) {
                return this.getAfterSpacing();
            }
            return 14.0F;
        } else {
            return 0.0F;
        }
    }

    @Override
    public void syncDocument(Document doc, OwnerHolder ownerHolder) {
        // The base sync runs first. Frame, borders and texture sub-formats are then synced only
        // when stored locally, so a format without them is not given one here.
        super.syncDocument(doc, ownerHolder);
        if (this.hasKey(KEY_40)) {
            this.getFrameFormat().syncDocument(doc, ownerHolder);
        }

        if (this.hasKey(KEY_20)) {
            this.getBorders().syncDocument(doc, ownerHolder);
        }

        if (this.hasKey(KEY_1460)) {
            this.getTextureFormat().syncDocument(doc, ownerHolder);
        }

    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // touch every declared key so that its value gets materialized
        for (FieldInfo info : TypeHelper.getType("com.spire.doc.formatting.ParagraphFormat").getFields(40)) {
            // Each field value is unboxed as a short key and read only when stored locally, so
            // keys that are absent are not read.
            short id = (Short) info.getValue(info.getDeclaringType());
            if (this.hasKey(id)) {
                this.readProperty(id);
            }
        }

    }

    public void setFrameWrap(FrameWrap value) {
        this.getFrameFormat().setFrameWrap(value);
    }

    @Override
    public void readXdlsAttributes(IXDLSAttributeReader reader) {
        // Values go through the public setters, so their side effects apply. Reading LeftIndent
        // drops a local 1165, and LineSpacing is applied under the current rule before
        // LineSpacingRule re-signs it. Attributes not present leave the current values untouched.
        super.readXdlsAttributes(reader);
        if (reader.hasAttribute("IsBidi")) {
            this.isBidi(reader.readBoolean("IsBidi"));
        }

        if (reader.hasAttribute("HrAlignment")) {
            this.setHorizontalAlignment(HorizontalAlignment.fromValue(reader.readEnum("HrAlignment", HorizontalAlignment.class)));
        }

        if (reader.hasAttribute("LeftIndent")) {
            this.setLeftIndent(reader.readFloat("LeftIndent"));
        }

        if (reader.hasAttribute("RightIndent")) {
            this.setRightIndent(reader.readFloat("RightIndent"));
        }

        if (reader.hasAttribute("FirstLineIndent")) {
            this.setFirstLineIndent(reader.readFloat("FirstLineIndent"));
        }

        if (reader.hasAttribute("Keep")) {
            this.setKeepLines(reader.readBoolean("Keep"));
        }

        if (reader.hasAttribute("BeforeSpacing")) {
            this.setBeforeSpacing(reader.readFloat("BeforeSpacing"));
        }

        if (reader.hasAttribute("AfterSpacing")) {
            this.setAfterSpacing(reader.readFloat("AfterSpacing"));
        }

        if (reader.hasAttribute("KeepFollow")) {
            this.setKeepFollow(reader.readBoolean("KeepFollow"));
        }

        if (reader.hasAttribute("IsWidowControl")) {
            this.isWidowControl(reader.readBoolean("IsWidowControl"));
        }

        if (reader.hasAttribute("PageBreakBefore")) {
            this.setPageBreakBefore(reader.readBoolean("PageBreakBefore"));
        }

        if (reader.hasAttribute("PageBreakAfter")) {
            this.setPageBreakAfter(reader.readBoolean("PageBreakAfter"));
        }

        if (reader.hasAttribute("BackColor")) {
            this.setShadingColor(reader.readColor("BackColor"));
        }

        if (reader.hasAttribute("IsColumnBreakAfter")) {
            this.isColumnBreakAfter(reader.readBoolean("IsColumnBreakAfter"));
        }

        if (reader.hasAttribute("LineSpacing")) {
            this.setLineSpacing(reader.readFloat("LineSpacing"));
        }

        if (reader.hasAttribute("LineSpacingRule")) {
            this.setLineSpacingRule(LineSpacingRule.fromValue(reader.readEnum("LineSpacingRule", LineSpacingRule.class)));
        }

        if (reader.hasAttribute("ForeColor")) {
            this.setForeColor(reader.readColor("ForeColor"));
        }

        if (reader.hasAttribute("Texture")) {
            this.setTexture(TextureStyle.fromValue(reader.readEnum("Texture", TextureStyle.class)));
        }

    }

    public float getLeftIndentAlt() {
        return (Float) this.readProperty(KEY_1165);
    }

    @Override
    public void applyPropertiesTo(FormatBase obj) {
        // Walks only this format's local entries. A sub-format value is applied recursively to
        // obj's sub-format under the same key. A tab collection is appended as cloned tabs into
        // obj's collection, which is created first if obj has none. Any other value is stored as
        // is and obj is marked non-default.
        Iterator iterator = this.getProperties().iterator();

        while (iterator.hasNext()) {
            KeyValuePair prop = (KeyValuePair) iterator.next();
            if (prop.getValue() instanceof FormatBase) {
                TypeCaster.cast(prop.getValue(), FormatBase.class).applyPropertiesTo(TypeCaster.cast(obj.getProperty((Integer) prop.getKey()), FormatBase.class));
            } else if ((Integer) prop.getKey() == this.toKey(KEY_1140)) {
                if (!obj.containsProperty(KEY_1140)) {
                    obj.storePropertyValue(KEY_1140, new TabCollection(obj.getDocument(), obj));
                }

                for (Object tab : (TabCollection) prop.getValue()) {
                    TypeCaster.cast(obj.getProperty(KEY_1140), TabCollection.class).addTab(((Tab) tab).cloneTab());
                }
            } else {
                obj.storePropertyValue((Integer) prop.getKey(), prop.getValue());
                obj.setDefault(false);
            }
        }

    }

    public void setKey91(int value) {
        this.writeProperty(KEY_91, value);
    }

    public boolean isFloating() {
        // Requires either the frame flag or an active frame, and additionally a vertical position
        // other than Inline.
        return (this.isFrameFlag() || this.isFrameActive()) && this.getFrameVerticalPosition() != VerticalPosition.Inline;
    }

    public void setFrameHorizontalPosition(HorizontalPosition value) {
        this.getFrameFormat().setFrameHorizontalPosition(value);
    }

    public FrameFormat getFrameFormat() {
        return TypeCaster.cast(this.readProperty(KEY_40), FrameFormat.class);
    }

    @Override
    public void propagateChange(FormatBase sender, int flagID) {
        // The frame default update runs before either early return, so it happens on every
        // notification. The second return skips documents in compatibility mode that have no
        // import source and were not detected as RTF.
        this.updateFrameDefault(sender, flagID);
        if (this.skipPropagation) {
            return;
        }
        if (this.getParent() != null && this.getParent().getDocument().compatibilityMode && this.getParent().getDocument().getImportSource() == null
                && this.getParent().getDocument().getDetectedFormatType() != FileFormat.Rtf) {
            return;
        }
        if (!(sender instanceof Border)) {
            boolean isBorders = sender instanceof Borders;
        }
    }

    public void setDefaultSpacing() {
        // Fills only keys missing locally, rule before spacing, so the spacing is signed by the
        // rule in force. Example: with neither key present, Multiple is set and then 12 is stored
        // as 12. With Exactly already stored in 1655 but no 1650, setLineSpacing(12) stores -12.
        if (!this.hasKey(KEY_1220)) {
            this.setAfterSpacing(0.0F);
        }

        if (!this.hasKey(KEY_1200)) {
            this.setBeforeSpacing(0.0F);
        }

        if (!this.hasKey(KEY_1655)) {
            this.setLineSpacingRule(LineSpacingRule.Multiple);
        }

        if (!this.hasKey(KEY_1650)) {
            this.setLineSpacing(12.0F);
        }

    }

    public TextureFormat getTextureFormat() {
        return (TextureFormat) this.readProperty(KEY_1460);
    }

    public HorizontalPosition getFrameHorizontalPosition() {
        return this.getFrameFormat().getFrameHorizontalPosition();
    }

    public void removeFormatKey(int key) {
        // Removes the key from the local dictionary only, so a value from the parent chain or the
        // defaults shows through afterwards.
        this.getProperties().removeItemByKey(key);

        while (key > 127) {
            key >>= 8;
        }

    }

    public void clearFrameProperties() {
        // Sizes and offsets are first written as zero through the frame setters, then the frame
        // format's keys are removed. The anchors are set to 0 rather than removed. Borders are
        // reset to style None, an empty color and zero width only when getNoBorder reports that a
        // border is present.
        this.getFrameFormat().removeFormatKey(1340);
        this.setPlaceholder(false);
        this.setShort1290((short) 0);
        this.setShort1300((short) 0);
        this.getFrameFormat().removeFormatKey(1290);
        this.getFrameFormat().removeFormatKey(1300);
        this.setShort1310((short) 0);
        this.setShort1420((short) 0);
        this.getFrameFormat().removeFormatKey(1310);
        this.getFrameFormat().removeFormatKey(1420);
        this.setHorzAnchorRaw((byte) 0);
        this.setVertAnchorRaw((byte) 0);
        this.getFrameFormat().removeFormatKey(1500);
        this.getFrameFormat().removeFormatKey(1490);
        this.getFrameFormat().removeFormatKey(91);
        if (!this.getBorders().getNoBorder()) {
            this.getBorders().setBorderType(BorderStyle.None);
            this.getBorders().setColor(new ArgbColor());
            this.getBorders().setLineWidth(0.0F);
        }

    }

    public void setShort1500(short value) {
        this.getFrameFormat().setShort1500(value);
    }

    public short getFrameOffsetAlt() {
        return this.getFrameFormat().getFrameOffsetAlt();
    }

    public short getShort1420() {
        return this.getFrameFormat().getShort1420();
    }

    public void setShort1310(short value) {
        this.getFrameFormat().setShort1310(value);
    }

    public void setShort1490(short value) {
        this.getFrameFormat().setShort1490(value);
    }

    public void setKey1225(Object value) {
        this.writeProperty(1225, value);
    }

    public boolean getFlag1130() {
        return (Boolean) this.readProperty(KEY_1130);
    }

    public TabCollection getAllTabs() {
        // Starts from a new collection, so this format's own tab list is never modified.
        // collectTabs then fills it from the root of the parent chain down to this format.
        TabCollection[] col = new TabCollection[]{new TabCollection(this.getDocument())};
        this.collectTabs(this, col);
        return col[0];
    }

    @Override
    public void onPropertiesChanged() {
        // Resets the borders and texture sub-formats only when they are stored locally.
        if (this.hasKey(KEY_20)) {
            this.resetProperties(KEY_20);
        }

        if (this.hasKey(KEY_1460)) {
            this.resetProperties(KEY_1460);
        }

    }

    public void setHorzAnchorRaw(byte value) {
        this.getFrameFormat().setHorzAnchor(FrameHorzAnchor.fromValue(value & 255));
    }

    public boolean hasFormatKey(int propId) {
        // Checks the local dictionary first, then recurses through getParentFormat, casting each
        // parent to ParagraphFormat. It is true at the first level that holds the key and false
        // once the chain ends.
        return this.getProperties().containsKey(propId) ? true : this.getParentFormat() != null && TypeCaster.cast(this.getParentFormat(), ParagraphFormat.class).hasFormatKey(propId);
    }

    @Override
    public FormatBase getSubFormat(int propId) {
        // Builds the borders, texture or frame sub-format bound to this format and its key, and
        // registers it through putFormat. Any other id returns null.
        switch (propId) {
            case 20:
                return this.putFormat(KEY_20, new Borders(this, KEY_20));
            case 1460:
                return this.putFormat(KEY_1460, new TextureFormat(this, KEY_1460));
            case 40:
                return this.putFormat(KEY_40, new FrameFormat(this, 40));
            default:
                return null;
        }
    }

    public byte getHorzAnchorRaw() {
        return (byte) this.getFrameFormat().getHorzAnchor().getValue();
    }

    public float getFrameFloat() {
        return this.getFrameFormat().getFrameFloat();
    }

    public void setRightIndentAlt(float value) {
        this.writeProperty(KEY_1155, value);
    }

    public void setTexture(TextureStyle value) {
        this.getTextureFormat().setTextureStyle(value);
    }

    public void setFlag1022(boolean value) {
        this.writeProperty(KEY_1022, value);
    }

    public float getAfterBeforeSpacingPlaceholder() {
        // Same rule as getAfterAutoSpacingValue, but driven by the before auto spacing flag 1210
        // and falling back to the before spacing 1200.
        if (this.getBeforeAutoSpacing()) {
            Document document = this.getDocument();
            if (document != null && document.getSettings() != null && document.getSettings().getCompatibilityVersion() < 15
                    && document.getSettings().getCompatibilityOptions().isDontUseHtmlAutoSpacing()) {
                return this.getBeforeSpacing();
            }
            return 14.0F;
        } else {
            return 0.0F;
        }
    }

    public boolean isLeftIndentEqual(ParagraphFormat other) {
        float selfLeftIndent = this.getLeftIndent() + (this.getFirstLineIndent() < 0 ? this.getFirstLineIndent() : 0);
        float actualLeftIndent = other.getLeftIndent() + (other.getFirstLineIndent() < 0 ? other.getFirstLineIndent() : 0);
        return Math.abs(selfLeftIndent - actualLeftIndent) < 0.02;
    }

    public int getKey91() {
        return (Integer) this.readProperty(KEY_91);
    }

    public void setFrameLocked(boolean value) {
        this.getFrameFormat().setFrameLocked(value);
    }

    public float getIndent70() {
        return (Float) this.readProperty(KEY_70);
    }

    public float getShort1490Points() {
        return this.getShort1490() / 20.0F;
    }

    public TextDirection getTextDirection() {
        return this.getFrameFormat().getTextDirection();
    }

    public short getFrameOffset() {
        return this.getFrameFormat().getFrameOffset();
    }

    public short getShort1300() {
        return this.getFrameFormat().getShort1300();
    }

    public void copyMissingFrom(ParagraphFormat fmt) {
        // For each key, copies fmt's value only when this format's chain lacks the key and fmt's
        // chain has it. The writes use setters, so side effects apply. Plain indents come before
        // their alternates, so an alternate removed by setLeftIndent or setRightIndent can still
        // be filled from fmt afterwards. Spacing comes before its rule, and the rule setter then
        // re-signs the value.
        if (!this.hasPropertyWithParent(KEY_1020) && fmt.hasPropertyWithParent(KEY_1020)) {
            this.setHorizontalAlignment(fmt.getHorizontalAlignment());
        }

        if (!this.hasPropertyWithParent(KEY_1160) && fmt.hasPropertyWithParent(KEY_1160)) {
            this.setLeftIndent(fmt.getLeftIndent());
        }

        if (!this.hasPropertyWithParent(KEY_68) && fmt.hasPropertyWithParent(KEY_68)) {
            this.setIndent68(fmt.getIndent68());
        }

        if (!this.hasPropertyWithParent(KEY_1150) && fmt.hasPropertyWithParent(KEY_1150)) {
            this.setRightIndent(fmt.getRightIndent());
        }

        if (!this.hasPropertyWithParent(KEY_69) && fmt.hasPropertyWithParent(KEY_69)) {
            this.setIndent69(fmt.getIndent69());
        }

        if (!this.hasPropertyWithParent(KEY_1170) && fmt.hasPropertyWithParent(KEY_1170)) {
            this.setFirstLineIndent(fmt.getFirstLineIndent());
        }

        if (!this.hasPropertyWithParent(KEY_70) && fmt.hasPropertyWithParent(KEY_70)) {
            this.setIndent70(fmt.getIndent70());
        }

        if (!this.hasPropertyWithParent(KEY_1040) && fmt.hasPropertyWithParent(KEY_1040)) {
            this.setKeepLines(fmt.getKeepLines());
        }

        if (!this.hasPropertyWithParent(KEY_1200) && fmt.hasPropertyWithParent(KEY_1200)) {
            this.setBeforeSpacing(fmt.getBeforeSpacing());
        }

        if (!this.hasPropertyWithParent(KEY_1220) && fmt.hasPropertyWithParent(KEY_1220)) {
            this.setAfterSpacing(fmt.getAfterSpacing());
        }

        if (!this.hasPropertyWithParent(KEY_1050) && fmt.hasPropertyWithParent(KEY_1050)) {
            this.setKeepFollow(fmt.getKeepFollow());
        }

        if (!this.hasPropertyWithParent(KEY_1470) && fmt.hasPropertyWithParent(KEY_1470)) {
            this.isWidowControl(fmt.isWidowControl());
        }

        if (!this.hasPropertyWithParent(KEY_1060) && fmt.hasPropertyWithParent(KEY_1060)) {
            this.setPageBreakBefore(fmt.getPageBreakBefore());
        }

        if (!this.hasPropertyWithParent(KEY_13) && fmt.hasPropertyWithParent(KEY_13)) {
            this.setPageBreakAfter(fmt.getPageBreakAfter());
        }

        if (!this.hasPropertyWithParent(KEY_21) && fmt.hasPropertyWithParent(KEY_21)) {
            this.setShadingColor(fmt.getShadingColor());
        }

        if (!this.hasPropertyWithParent(KEY_22) && fmt.hasPropertyWithParent(KEY_22)) {
            this.isColumnBreakAfter(fmt.isColumnBreakAfter());
        }

        if (!this.hasPropertyWithParent(KEY_1560) && fmt.hasPropertyWithParent(KEY_1560)) {
            this.isBidi(fmt.isBidi());
        }

        if (!this.hasPropertyWithParent(KEY_32) && fmt.hasPropertyWithParent(KEY_32)) {
            this.setForeColor(fmt.getForeColor());
        }

        if (!this.hasPropertyWithParent(KEY_33) && fmt.hasPropertyWithParent(KEY_33)) {
            this.setTexture(fmt.getTexture());
        }

        if (!this.hasPropertyWithParent(KEY_1270) && fmt.hasPropertyWithParent(KEY_1270)) {
            this.setFlag1270(fmt.getFlag1270());
        }

        if (!this.hasPropertyWithParent(KEY_1260) && fmt.hasPropertyWithParent(KEY_1260)) {
            this.setFlag1260(fmt.getFlag1260());
        }

        if (!this.hasPropertyWithParent(KEY_1240) && fmt.hasPropertyWithParent(KEY_1240)) {
            this.setAutoSpaceDE(fmt.getAutoSpaceDE());
        }

        if (!this.hasPropertyWithParent(KEY_1250) && fmt.hasPropertyWithParent(KEY_1250)) {
            this.setAutoSpaceDN(fmt.getAutoSpaceDN());
        }

        if (!this.hasPropertyWithParent(KEY_1650) && fmt.hasPropertyWithParent(KEY_1650)) {
            this.setLineSpacing(fmt.getLineSpacing());
        }

        if (!this.hasPropertyWithParent(KEY_1655) && fmt.hasPropertyWithParent(KEY_1655)) {
            this.setLineSpacingRule(fmt.getLineSpacingRule());
        }

        if (!this.hasPropertyWithParent(KEY_1210) && fmt.hasPropertyWithParent(KEY_1210)) {
            this.setBeforeAutoSpacing(fmt.getBeforeAutoSpacing());
        }

        if (!this.hasPropertyWithParent(KEY_1230) && fmt.hasPropertyWithParent(KEY_1230)) {
            this.setAfterAutoSpacing(fmt.getAfterAutoSpacing());
        }

        if (!this.hasPropertyWithParent(KEY_1280) && fmt.hasPropertyWithParent(KEY_1280)) {
            this.setOutlineLevel(fmt.getOutlineLevel());
        }

        // Key 10011 is carried through isTrackChanges and setTrackChanges rather than a constant
        // of this class.
        if (!this.hasPropertyWithParent(10011) && fmt.hasPropertyWithParent(10011)) {
            this.setTrackChanges(fmt.isTrackChanges());
        }

        if (!this.hasPropertyWithParent(KEY_1022) && fmt.hasPropertyWithParent(KEY_1022)) {
            this.setFlag1022(fmt.getFlag1022());
        }

        if (!this.hasPropertyWithParent(KEY_1290) && fmt.hasPropertyWithParent(KEY_1290)) {
            this.setShort1290(fmt.getShort1290());
        }

        if (!this.hasPropertyWithParent(KEY_1300) && fmt.hasPropertyWithParent(KEY_1300)) {
            this.setShort1300(fmt.getShort1300());
        }

        if (!this.hasPropertyWithParent(KEY_1310) && fmt.hasPropertyWithParent(KEY_1310)) {
            this.setShort1310(fmt.getShort1310());
        }

        if (!this.hasPropertyWithParent(KEY_1420) && fmt.hasPropertyWithParent(KEY_1420)) {
            this.setShort1420(fmt.getShort1420());
        }

        if (!this.hasPropertyWithParent(KEY_1500) && fmt.hasPropertyWithParent(KEY_1500)) {
            this.setShort1500(fmt.getShort1500());
        }

        if (!this.hasPropertyWithParent(KEY_1490) && fmt.hasPropertyWithParent(KEY_1490)) {
            this.setShort1490(fmt.getShort1490());
        }

        if (!this.hasPropertyWithParent(KEY_1410) && fmt.hasPropertyWithParent(KEY_1410)) {
            this.setSuppressAutoHyphens(fmt.getSuppressAutoHyphens());
        }

        if (!this.hasPropertyWithParent(KEY_1145) && fmt.hasPropertyWithParent(KEY_1145)) {
            this.setMirrorIndents(fmt.getMirrorIndents());
        }

        // Key 1340 is copied through the frame format. getFlag1340 also reports true whenever the
        // frame wrap is not None, so such a wrap turns into a set flag on this format.
        if (!this.hasPropertyWithParent(KEY_1340) && fmt.hasPropertyWithParent(KEY_1340)) {
            this.setFlag1340(fmt.getFlag1340());
        }

        // Presence of key 91 decides whether the frame format's alternate flag is copied.
        if (!this.hasPropertyWithParent(KEY_91) && fmt.hasPropertyWithParent(KEY_91)) {
            this.setFrameFlagAlt(fmt.getFrameFlagAlt());
        }

        if (!this.hasPropertyWithParent(KEY_1165) && fmt.hasPropertyWithParent(KEY_1165)) {
            this.setLeftIndentAlt(fmt.getLeftIndentAlt());
        }

        if (!this.hasPropertyWithParent(KEY_1175) && fmt.hasPropertyWithParent(KEY_1175)) {
            this.setFirstLineIndentAlt(fmt.getFirstLineIndentAlt());
        }

        if (!this.hasPropertyWithParent(KEY_1155) && fmt.hasPropertyWithParent(KEY_1155)) {
            this.setRightIndentAlt(fmt.getRightIndentAlt());
        }

        if (!this.hasPropertyWithParent(KEY_1510) && fmt.hasPropertyWithParent(KEY_1510)) {
            this.setTextAlignment(fmt.getTextAlignment());
        }

    }

    public short getShort1490() {
        return this.getFrameFormat().getShort1490();
    }

    public float getIndent69() {
        return (Float) this.readProperty(KEY_69);
    }

    public boolean isFrameFlag() {
        return this.getFrameFormat().isFrameFlag();
    }

    public FrameWrap getFrameWrap() {
        return this.getFrameFormat().getFrameWrap();
    }

    public boolean isRightIndentEqual(ParagraphFormat fmt) {
        // Compares only the plain right indent 1150, ignoring 1155, with a tolerance of 0.02. For
        // example, 10.0 and 10.015 count as equal.
        float selfRightIndent = this.getRightIndent();
        float actualRightIndent = fmt.getRightIndent();
        return Math.abs(selfRightIndent - actualRightIndent) < 0.02;
    }

    /**
     * The isX(boolean) overloads are setters, each pairing with the no-argument isX getter of the
     * same name.
     */
    public void isBidi(boolean value) {
        this.writeProperty(KEY_1560, value);
    }

    public void isKinSoku(boolean value) {
        this.writeProperty(1070, value);
    }

    public void isWidowControl(boolean value) {
        this.writeProperty(KEY_1470, value);
    }

    public void setBackColor(int value) {
        this.setShadingColor(ArgbColor.fromArgb(value));
    }

    public void isColumnBreakAfter(boolean value) {
        this.storePropertyValue(KEY_22, value);
    }

    @Override
    public void onBaseAssigned(FormatBase oldBase) {

    }

    @Override
    public int computeMaxValue(int key) {
        switch (key) {
            case 61:
                return 50767;
            case 62:
                return 50769;
            case 63:
                return 50766;
            case 64:
                return 50768;
            case 68:
                return 33886;
            case 69:
                return 33885;
            case 70:
                return 33888;
            case 91:
                return 9264;
            case 1020:
                return 9219;
            case 1022:
                return 9325;
            case 1040:
                return 9221;
            case 1050:
                return 9222;
            case 1060:
                return 9223;
            case 1080:
                return 9268;
            case 1090:
                return 9269;
            case 1100:
                return 9270;
            case 1110:
                return 9738;
            case 1120:
                return 17931;
            case 1130:
                return 9228;
            case 1150:
                return 33806;
            case 1155:
                return 17493;
            case 1160:
                return 33807;
            case 1165:
                return 17494;
            case 1170:
                return 33809;
            case 1175:
                return 17495;
            case 1200:
                return 42003;
            case 1205:
                return 17496;
            case 1210:
                return 9307;
            case 1220:
                return 42004;
            case 1225:
                return 17497;
            case 1230:
                return 9308;
            case 1240:
                return 9271;
            case 1250:
                return 9272;
            case 1260:
                return 9287;
            case 1270:
                return 9288;
            case 1280:
                return 9792;
            case 1290:
                return 33816;
            case 1300:
                return 33817;
            case 1310:
                return 33818;
            case 1320:
            case 1330:
                return 9755;
            case 1340:
                return 9251;
            case 1350:
                return 25636;
            case 1360:
                return 25637;
            case 1370:
                return 25638;
            case 1380:
                return 25639;
            case 1390:
                return 25640;
            case 1400:
                return 26153;
            case 1410:
                return 9258;
            case 1420:
            case 1430:
                return 17451;
            case 1440:
            case 1450:
                return 17452;
            case 1461:
                return 25701;
            case 1470:
                return 9265;
            case 1490:
                return 33838;
            case 1500:
                return 33839;
            case 1560:
                return 9281;
            case 1650:
            case 1655:
                return 25618;
            case 1660:
                return 13413;
            default:
                return Integer.MAX_VALUE;
        }
    }
}
