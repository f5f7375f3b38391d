/*
 * Holds the character formatting of a run or style as values keyed by short integers, resolved
 * through a parent format, an optional base format, a named character style and the document's
 * default character format. Typed getters read through getProperty, and getDefaultValue supplies
 * per-key fallbacks. Setters mostly go through setProperty, which stores the value, propagates the
 * change and marks the cached font dirty. Toggles such as bold or hidden are stored as FlagValue
 * states and resolved by getFlag and getOwnFlag, which XOR or OR inherited values when the
 * document's compatibility version is above 11. Colors and texture live in a TextureFormat
 * sub-format and borders in a Border sub-format, both created by createSubFormats. The class also
 * reads and writes its state as XDLS attributes plus a binary internal-data element, and keeps a
 * FontDescriptor cache that is rebuilt when font name, size or style bits change.
 */
package com.spire.doc.formatting;

import android.graphics.Color;
import android.support.annotation.RequiresApi;

import com.spire.doc.Break;
import com.spire.doc.Document;
import com.spire.doc.OwnerHolder;
import com.spire.doc.TextEffect;
import com.spire.doc.TextureStyle;
import com.spire.doc.documents.BreakType;
import com.spire.doc.documents.FontTypeHint;
import com.spire.doc.documents.LigatureType;
import com.spire.doc.documents.NumberFormType;
import com.spire.doc.documents.NumberSpaceType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StyleType;
import com.spire.doc.documents.StylisticSetType;
import com.spire.doc.documents.SubSuperScript;
import com.spire.doc.documents.UnderlineStyle;
import com.spire.doc.fields.Field;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.shape.Emphasis;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IStyle;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.interfaces.IXDLSContentWriter;
import com.spire.doc.packages.BreakClearType;
import com.spire.doc.packages.CharacterStyle;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.DecorationType;
import com.spire.doc.packages.EnumNameHelper;
import com.spire.doc.packages.FlagValue;
import com.spire.doc.packages.FloatConverter;
import com.spire.doc.packages.FontDescriptor;
import com.spire.doc.packages.FontFactory;
import com.spire.doc.packages.FrameFormat;
import com.spire.doc.packages.GridSpacing;
import com.spire.doc.packages.MemberInfo;
import com.spire.doc.packages.NumberHolder;
import com.spire.doc.packages.ShadingType;
import com.spire.doc.packages.StringLiteral;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TabSet;
import com.spire.doc.packages.TextureFormat;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.TypeHelper;
import com.spire.doc.packages.VerticalAlignType;
import com.spire.doc.packages.XmlDataSerializer;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;

import java.util.Iterator;

public class CharacterFormat extends WordAttrCollection {
    /**
     * Keys into the inherited property store. Many methods switch on the raw numbers rather than
     * on these constants, so changing a constant's value does not change those literal cases:
     * KEY_BOLD is 60, and getDefaultValue, supportsStyleInheritance, copyFrom and computeMaxValue
     * all test 60 directly.
     */
    public static final short KEY_WEB_HIDDEN = 132;
    public static final short KEY_UNDERLINE_STYLE = 140;
    public static final short KEY_HIDDEN = 130;
    public static final short KEY_FLAG_106 = 106;
    public static final short KEY_STRING_540 = 540;
    public static final short KEY_63 = 63;
    public static final short KEY_BOLD = 60;
    public static final short KEY_TEXT_SCALE = 290;
    public static final short KEY_POSITION = 200;
    public static final short KEY_EMBOSS_COMPLEX = 83;
    public static final short KEY_BYTE_55 = 55;
    public static final short KEY_TEXTURE = 370;
    public static final short KEY_COLOR_450 = 450;
    public static final short KEY_LOCALE_ASCII = 380;
    public static final short KEY_ALL_CAPS = 120;
    public static final short KEY_STRING_560 = 560;
    public static final short KEY_DOUBLE_STRIKE = 300;
    public static final short KEY_ITALIC = 70;
    public static final short KEY_FLAG_440 = 440;
    public static final short KEY_SHORT_76 = 76;
    public static final short KEY_FONT_NAME_BIDI = 270;
    public static final short KEY_STRIKEOUT = 80;
    public static final short KEY_INT_111 = 111;
    public static final short KEY_FLAG_335 = 335;
    public static final short KEY_BORDER = 360;
    public static final short KEY_STYLISTIC_SET = 124;
    public static final short KEY_SHORT_75 = 75;
    public static final short KEY_NONE = 0;
    public static final short KEY_ENGRAVE_COMPLEX = 82;
    public static final short KEY_EMBOSS = 170;
    public static final short KEY_BOLD_COMPLEX = 64;
    public static final short KEY_CHARACTER_SPACING = 150;
    public static final short KEY_STRING_333 = 333;
    public static final short KEY_FONT_TYPE_HINT = 400;
    public static final short KEY_SHADOW_COMPLEX = 84;
    public static final short KEY_INT_50 = 50;
    public static final short KEY_101 = 101;
    public static final short KEY_332 = 332;
    public static final short KEY_BOLD_BIDI = 250;
    public static final short KEY_FONT_NAME_ASCII = 230;
    /**
     * Same text as the literal that getDefaultValue returns as the last fallback for every
     * font-name key; the literal is used there, not this constant.
     */
    public static final String DEFAULT_FONT_NAME = "Times New Roman";
    public static final short KEY_TEXT_BACKGROUND = 9;
    public static final short KEY_HIDDEN_COMPLEX = 66;
    public static final short KEY_INT_480 = 480;
    public static final short KEY_TEXTURE_STYLE = 81;
    public static final short KEY_STRING_530 = 530;
    public static final short KEY_LIGATURES = 121;
    public static final short KEY_ALLOW_CONTEXTUAL = 54;
    public static final short KEY_SUB_SUPER = 210;
    public static final short KEY_SHORT_340 = 340;
    /**
     * Stored toggle state that getOwnFlag treats as "take the value resolved from the style and
     * the parent format"; when there is no parent format it resolves to false.
     */
    public static final byte FLAG_INHERIT = -128;
    public static final short KEY_TEXT_EFFECT = 310;
    public static final short KEY_NUMBER_FORM_TYPE = 122;
    public static final short KEY_NUMBER_SPACE_TYPE = 123;
    public static final short KEY_STRING_550 = 550;
    /**
     * Stored toggle state that getOwnFlag treats as the negation of the value resolved from the
     * style and the parent format, or as plain true when there is no parent format.
     */
    public static final byte FLAG_INVERT = -127;
    public static final short KEY_FLAG_109 = 109;
    public static final short KEY_FLAG_108 = 108;
    public static final short KEY_ITALIC_COMPLEX = 65;
    public static final short KEY_HIGHLIGHT = 20;
    public static final short KEY_FONT_SIZE = 190;
    public static final short KEY_ENGRAVE = 180;
    public static final short KEY_102 = 102;
    public static final short KEY_89 = 89;
    public static final short KEY_FLAG_330 = 330;
    public static final short KEY_SMALL_CAPS = 110;
    public static final short KEY_SHADOW = 100;
    public static final short KEY_ALL_CAPS_COMPLEX = 88;
    public static final short KEY_FONT_SIZE_BIDI = 350;
    public static final short KEY_STRIKE_COMPLEX = 85;
    public static final short KEY_334 = 334;
    public static final short KEY_FLOAT_220 = 220;
    public static final short KEY_FONT_NAME_NON_FE = 240;
    public static final short KEY_FONT_NAME_FE = 235;
    public static final short KEY_SHORT_77 = 77;
    public static final short KEY_SMALL_CAPS_COMPLEX = 86;
    public static final short KEY_OUTLINE = 90;
    public static final int KEY_DECORATION = 780;
    public static final short KEY_FORE_COLOR = 6;
    public static final short KEY_ITALIC_BIDI = 260;
    public static final short KEY_FONT_NAME = 2;
    public static final short KEY_FLAG_268 = 268;
    public static final short KEY_DSTRIKE_COMPLEX = 87;
    public static final short KEY_BIDI = 265;
    /**
     * Matches the 10.0F that getDefaultValue returns for the font size keys 190 and 350.
     */
    public static final float DEFAULT_FONT_SIZE = 10.0F;
    public static final short KEY_TEXT_COLOR = 160;
    public static final short KEY_EMPHASIS_MARK = 770;
    public static final short KEY_LOCALE_FAR_EAST = 390;
    /**
     * Optional second layer that getFlag consults for toggles. applyPropertiesTo copies it
     * recursively and close disposes it. fillMissingFrom can hand the same instance to another
     * format, so one base format can be referenced by two formats at once.
     */
    private CharacterFormat baseFormat;
    private boolean locked;
    /**
     * Created lazily by getShading, dropped by setTextColor(int) and taken over by reference in
     * fillMissingFrom when this format has none.
     */
    private TabSet shading;
    /**
     * Last descriptor built by getCachedFont or handed in through applyFontDescriptor.
     * clearCachedStyle nulls it and close disposes it.
     */
    public FontDescriptor cachedFont;
    /**
     * Holds the style bits last computed by updateCachedFlags; nothing else in this class reads or
     * writes it.
     */
    private int cachedFlags;
    /**
     * Set by setProperty and by onPropertyChanged for font-affecting keys. While it is true,
     * getCachedFont builds a new descriptor even if name, size and style still match.
     */
    private boolean fontDirty;
    /**
     * Name of the character style that toggle and locale resolution look up in the document's
     * styles; null or empty means no style link.
     */
    public String styleName = null;

    @ConstructorMarker
    public CharacterFormat() {
    }

    private boolean hasDocument() {
        return this.getDocument() != null;
    }

    /**
     * Main setter path. After storing, the change is propagated through propagateChange so
     * dependents see it, and the cached font is marked for rebuild even when the key has nothing
     * to do with the font.
     */
    private void setProperty(int key, Object value) {
        storePropertyValue(key, value);
        propagateChange(this);
        this.fontDirty = true;
    }

    /**
     * Yields only 1 or 0. A key set directly on cf is resolved through cf's getOwnFlag, and a null
     * format or an unset key gives 0, so callers never see the raw inherit or invert states from
     * here.
     */
    private byte getFlagValue(CharacterFormat cf, short key) {
        byte flag = 0;
        if (cf == null) {
            return 0;
        }
        return cf.isPropertySet(key) ? (byte) (cf.getOwnFlag(key) ? 1 : 0) : flag;
    }

    /**
     * Copies only keys that the source itself sets, so the target keeps its own values for
     * everything else; a source with only bold set changes nothing but the target's bold. The bidi
     * group is the exception: when the source's resolved bidi flag is true, the bidi font name,
     * size and bold are copied even if they come from defaults. A null source or target makes the
     * call do nothing.
     */
    public static void copyFrom(CharacterFormat source, CharacterFormat target) {
        if (source == null || target == null) {
            return;
        }

        if (source.isPropertySet(80)) {
            target.isStrikeout(source.isStrikeout());
        }
        if (source.isPropertySet(190)) {
            target.setFontSize(source.getFontSize());
        }
        if (source.isPropertySet(160)) {
            target.setTextColorValue(source.getTextColor2());
        }
        if (source.isPropertySet(2)) {
            target.setFontName(source.getFontName());
        }
        if (source.isPropertySet(60)) {
            target.setBold(source.getBold());
        }
        if (source.isPropertySet(70)) {
            target.setItalic(source.getItalic());
        }
        if (source.isPropertySet(140)) {
            target.setUnderlineStyle(source.getUnderlineStyle());
        }
        if (source.isPropertySet(20)) {
            target.setHighlightColorValue(source.getHighlight());
        }
        if (source.isPropertySet(100)) {
            target.isShadow(source.isShadow());
        }
        if (source.isPropertySet(150)) {
            target.setCharacterSpacing(source.getCharacterSpacing());
        }
        if (source.isPropertySet(200)) {
            target.setPosition(source.getPosition());
        }
        if (source.isPropertySet(300)) {
            target.setDoubleStrike(source.getDoubleStrike());
        }
        if (source.isPropertySet(170)) {
            target.setEmboss(source.getEmboss());
        }
        if (source.isPropertySet(180)) {
            target.setEngrave(source.getEngrave());
        }
        if (source.isPropertySet(210)) {
            target.setSubSuperScript(source.getSubSuperScript());
        }
        if (source.isPropertySet(9)) {
            target.setTextBackgroundColorValue(source.getTextBackgroundColor2());
        }
        if (source.isPropertySet(120)) {
            target.setAllCaps(source.getAllCaps());
        }
        if (source.getBidi()) {
            target.setBidi(true);
            target.setFontNameBidi(source.getFontNameBidi());
            target.setFontSizeBidi(source.getFontSizeBidi());
            target.setBoldBidi(source.getBoldBidi());
        }
        if (source.isPropertySet(109)) {
            target.setFlag109(source.isFlag109());
        }
        if (source.isPropertySet(130)) {
            target.setHidden(source.getHidden());
        }
        if (source.isPropertySet(110)) {
            target.isSmallCaps(source.isSmallCaps());
        }
        if (source.isPropertySet(290)) {
            target.setTextScale(source.getTextScale());
        }
        if (source.isPropertySet(330)) {
            target.setFlag330(source.isFlag330());
        }
        if (source.isPropertySet(400)) {
            target.setFontTypeHint(source.getFontTypeHint());
        }
        if (source.isPropertySet(380)) {
            target.setLocaleIdASCII(source.getLocaleIdASCII());
        }
        if (source.isPropertySet(390)) {
            target.setLocaleIdFarEast(source.getLocaleIdFarEast());
        }
    }

    /**
     * Reapplies a snapshot taken by applyFormat. A setter is called only when the current resolved
     * value differs, so a toggle that already resolves to the snapshot value keeps its inherited
     * state instead of becoming explicit. Keys other than the eleven in the switch are ignored,
     * and each value must have the type its case casts it to, such as Boolean for 60 or Short for
     * 380.
     */
    private void applyAttributeMap(Dictionary<Integer, Object> attributes) {
        Iterator iterator = attributes.iterator();
        while (iterator.hasNext()) {
            KeyValuePair keyValuePair = (KeyValuePair) iterator.next();
            switch ((Integer) keyValuePair.getKey()) {
                case 60:
                    if (this.getBold() != (boolean) keyValuePair.getValue()) {
                        this.setBold((boolean) keyValuePair.getValue());
                    }
                    break;
                case 70:
                    if (this.getItalic() != (boolean) keyValuePair.getValue()) {
                        this.setItalic((boolean) keyValuePair.getValue());
                    }
                    break;
                case 130:
                    if (this.getHidden() != (boolean) keyValuePair.getValue()) {
                        this.setHidden((boolean) keyValuePair.getValue());
                    }
                    break;
                case 140:
                    if (this.getUnderlineStyle() != keyValuePair.getValue()) {
                        this.setUnderlineStyle((UnderlineStyle) keyValuePair.getValue());
                    }
                    break;
                case 210:
                    if (this.getSubSuperScript() != keyValuePair.getValue()) {
                        this.setSubSuperScript((SubSuperScript) keyValuePair.getValue());
                    }
                    break;
                case 250:
                    if (this.getBoldBidi() != (boolean) keyValuePair.getValue()) {
                        this.setBoldBidi((boolean) keyValuePair.getValue());
                    }
                    break;
                case 260:
                    if (this.getItalicBidi() != (boolean) keyValuePair.getValue()) {
                        this.setItalicBidi((boolean) keyValuePair.getValue());
                    }
                    break;
                case 265:
                    if (this.getBidi() != (boolean) keyValuePair.getValue()) {
                        this.setBidi((boolean) keyValuePair.getValue());
                    }
                    break;
                case 268:
                    if (this.isFlag268() != (boolean) keyValuePair.getValue()) {
                        this.setFlag268((boolean) keyValuePair.getValue());
                    }
                    break;
                case 380:
                    if (this.getLocaleIdASCII() != (short) keyValuePair.getValue()) {
                        this.setLocaleIdASCII((short) keyValuePair.getValue());
                    }
                    break;
                case 390:
                    if (this.getLocaleIdFarEast() != (short) keyValuePair.getValue()) {
                        this.setLocaleIdFarEast((short) keyValuePair.getValue());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Drops the four string keys 530, 540, 550 and 560 when present. setFontName calls it so that
     * a new font name does not leave those values behind.
     */
    private void removeComplexKeys() {
        if (this.getProperties().containsKey((int) KEY_STRING_560)) {
            this.getProperties().removeItemByKey((int) KEY_STRING_560);
        }
        if (this.getProperties().containsKey((int) KEY_STRING_540)) {
            this.getProperties().removeItemByKey((int) KEY_STRING_540);
        }
        if (this.getProperties().containsKey((int) KEY_STRING_550)) {
            this.getProperties().removeItemByKey((int) KEY_STRING_550);
        }
        if (this.getProperties().containsKey((int) KEY_STRING_530)) {
            this.getProperties().removeItemByKey((int) KEY_STRING_530);
        }
    }

    /**
     * Decides whether a toggle combines inherited values by XOR and OR instead of simple
     * inversion. That happens only when the document exists, its compatibility version is greater
     * than 11, and the key is one of the twelve listed toggles. For example, key 60 in a version
     * 12 document gives true, while key 265 gives false in any document.
     */
    private boolean supportsStyleInheritance(int propertyKey) {
        Document doc = this.getDocument();
        if (doc != null && doc.getCompatibilitySettings().getVersion() > 11) {
            switch (propertyKey) {
                case 60:
                case 70:
                case 80:
                case 90:
                case 100:
                case 110:
                case 120:
                case 130:
                case 170:
                case 180:
                case 250:
                case 260:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Looks in the paragraph that holds this format's owner and returns true only when the item
     * right after the owner is a line break. The bounds check keeps the lookup from running past
     * the last item, and an owner that is missing or not inside a paragraph gives false.
     */
    private boolean hasFollowingLineBreak() {
        OwnerHolder owner = this.getParent();
        if (owner != null && owner.getParent() instanceof Paragraph) {
            Paragraph para = TypeCaster.cast(owner.getParent(), Paragraph.class);
            int index = para.getItems().indexOf(TypeCaster.cast(owner, IDocumentObject.class));
            return index < para.getItems().getCount() - 1
                    && para.getItems().get(index + 1) instanceof Break
                    && TypeCaster.cast(para.getItems().get(index + 1), Break.class).getBreakType() == BreakType.Line_Break;
        }
        return false;
    }

    /**
     * Wraps the boolean in a FlagValue so that getFlagState can read it back as a stored toggle
     * state.
     */
    private void setFlag(int key, boolean value) {
        this.setProperty(key, FlagValue.of(value));
    }

    /**
     * When the key is not set here, the value is taken from the character style if that style sets
     * it, or else from the parent format if it sets it, and then stored on this format. The first
     * read therefore turns an inherited locale into an own value. After that, the stored value is
     * returned, or getProperty's value when nothing could be found.
     */
    private short getLocaleId(short key) {
        if (!isPropertySet(key)) {
            CharacterFormat cf;
            // The style wins over the parent format only when the style sets the key itself;
            // otherwise the parent format is asked, even if it also lacks the key.
            if (this.getCharacterStyle() != null && this.getCharacterStyle().getCharacterFormat().isPropertySet(key)) {
                cf = this.getCharacterStyle().getCharacterFormat();
            } else {
                cf = TypeCaster.cast(this.getParentFormat(), CharacterFormat.class);
            }
            if (cf != null) {
                switch (key) {
                    case 380:
                        if (cf.isPropertySet(380)) {
                            storePropertyValue(key, cf.getProperty(380));
                        }
                        break;
                    case 390:
                        if (cf.isPropertySet(390)) {
                            storePropertyValue(key, ((Short) cf.getProperty(390)).shortValue());
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        if (isPropertySet(key) && hasKey(key)) {
            return (Short) getPropertyValue(key);
        }

        return (Short) getProperty(key);
    }

    /**
     * Recomputes the style bits from the resolved toggles, keeps them in cachedFlags and returns
     * them.
     */
    public int updateCachedFlags() {
        return cachedFlags = computeFontStyleBits();
    }

    /**
     * Registers a descriptor for the ASCII font in the document's font cache at a fixed 11.0f
     * size. Style bits count only keys that isPropertySet reports: bold and strikeout set and true
     * give 1 | 8 = 9. It returns early when the ASCII name is unset or empty, and the contains
     * check adds a descriptor only when the cache does not already hold an equal one.
     */
    private void updateFontCache() {
        String name = isPropertySet(KEY_FONT_NAME_ASCII) ? getFontNameOrDefault(KEY_FONT_NAME_ASCII) : null;
        if (StringUtil.isNullOrEmpty(name)) return;
        int style = 0;
        if (isPropertySet(60) && getBold()) style |= 1;
        if (isPropertySet(70) && getItalic()) style |= 2;
        if (isPropertySet(140) && getUnderlineStyle() != UnderlineStyle.None) style |= 4;
        if (isPropertySet(KEY_STRIKEOUT) && isStrikeout()) style |= 8;

        FontDescriptor fd = FontFactory.create(name, 11.0f, style);
        if (!this.document.getFontCache().contains(fd)) {
            this.document.getFontCache().add(fd);
        }
    }

    private void writeComplexAttribute(IXDLSAttributeWriter writer, int key, String name) {
        computeMaxValue(key);
    }

    @Override
    public void clearBackground() {
        // Background and texture colors live in the texture sub-format, so clearing is delegated
        // there.
        this.getTextureHolder().clearFormatting();
    }

    @Override
    public void close() {
        // After the base class releases its state, the base format is closed and the cached font
        // disposed. Both fields are nulled, so a second close does not touch them again.
        super.close();
        if (this.baseFormat != null) {
            this.baseFormat.close();
            this.baseFormat = null;
        }

        if (this.cachedFont != null) {
            this.cachedFont.dispose();
            this.cachedFont = null;
        }
    }

    /**
     * Like every toggle getter here, this resolves through getFlag, so the result can come from
     * this format, its base format, its style, its parent format or the document default.
     */
    public boolean getAllCaps() {
        return this.getFlag((short) 120);
    }

    public boolean getAllowContextualAlternates() {
        // Stored as a plain Boolean, not a FlagValue, so it does not take part in toggle
        // resolution. getDefaultValue gives false for key 54.
        return (boolean) this.getProperty(KEY_ALLOW_CONTEXTUAL);
    }

    public boolean getBidi() {
        return this.getFlag((short) 265);
    }

    public boolean getBold() {
        return this.getFlag((short) 60);
    }

    public boolean getBoldBidi() {
        return this.getFlag((short) 250);
    }

    /**
     * Border sub-format registered under key 360 by createSubFormats or getSubFormat.
     */
    public Border getBorder() {
        return TypeCaster.cast(this.getProperty(KEY_BORDER), Border.class);
    }

    /**
     * Pushes every resolved property of this format onto destFormat, but only where the two
     * resolved values differ. Values that destFormat already resolves the same way therefore stay
     * inherited instead of becoming explicit settings. replaceWith is the only caller in this
     * class, and the border is copied last through Border.copyTo whatever its state.
     */
    private void copyAttributes(CharacterFormat destFormat) {
        if (destFormat.getAllCaps() != this.getAllCaps()) {
            destFormat.setAllCaps(this.getAllCaps());
        }
        if (destFormat.getBidi() != this.getBidi()) {
            destFormat.setBidi(this.getBidi());
        }
        if (destFormat.getBold() != this.getBold()) {
            destFormat.setBold(this.getBold());
        }
        if (destFormat.getBoldBidi() != this.getBoldBidi()) {
            destFormat.setBoldBidi(this.getBoldBidi());
        }
        if (destFormat.getCharacterSpacing() != this.getCharacterSpacing()) {
            destFormat.setCharacterSpacing(this.getCharacterSpacing());
        }
        if (destFormat.isFlag268() != this.isFlag268()) {
            destFormat.setFlag268(this.isFlag268());
        }
        if (destFormat.getDoubleStrike() != this.getDoubleStrike()) {
            destFormat.setDoubleStrike(this.getDoubleStrike());
        }
        if (destFormat.getEmboss() != this.getEmboss()) {
            destFormat.setEmboss(this.getEmboss());
        }
        if (destFormat.getEngrave() != this.getEngrave()) {
            destFormat.setEngrave(this.getEngrave());
        }
        if (destFormat.isFlag109() != this.isFlag109()) {
            destFormat.setFlag109(this.isFlag109());
        }
        if (destFormat.getByte55() != this.getByte55()) {
            destFormat.setByte55(this.getByte55());
        }
        if (!StringUtil.isEqual(destFormat.getFontName(), this.getFontName())) {
            destFormat.setFontName(this.getFontName());
        }
        if (!StringUtil.isEqual(destFormat.getFontNameAscii(), this.getFontNameAscii())) {
            destFormat.setFontNameAscii(this.getFontNameAscii());
        }
        if (!StringUtil.isEqual(destFormat.getFontNameBidi(), this.getFontNameBidi())) {
            destFormat.setFontNameBidi(this.getFontNameBidi());
        }
        if (!StringUtil.isEqual(destFormat.getFontNameFarEast(), this.getFontNameFarEast())) {
            destFormat.setFontNameFarEast(this.getFontNameFarEast());
        }
        if (!StringUtil.isEqual(destFormat.getFontNameNonFarEast(), this.getFontNameNonFarEast())) {
            destFormat.setFontNameNonFarEast(this.getFontNameNonFarEast());
        }
        if (destFormat.getFontSize() != this.getFontSize()) {
            destFormat.setFontSize(this.getFontSize());
        }
        if (destFormat.getFontSizeBidi() != this.getFontSizeBidi()) {
            destFormat.setFontSizeBidi(this.getFontSizeBidi());
        }
        if (destFormat.getForeColor() != this.getForeColor()) {
            destFormat.setForeColor(this.getForeColor());
        }
        if (destFormat.getHidden() != this.getHidden()) {
            destFormat.setHidden(this.getHidden());
        }
        if (destFormat.getHighlight() != this.getHighlight()) {
            destFormat.setHighlightColorValue(this.getHighlight());
        }
        if (destFormat.isEastAsiaHint() != this.isEastAsiaHint()) {
            destFormat.setEastAsiaHint(this.isEastAsiaHint());
        }
        if (destFormat.getItalic() != this.getItalic()) {
            destFormat.setItalic(this.getItalic());
        }
        if (destFormat.getItalicBidi() != this.getItalicBidi()) {
            destFormat.setItalicBidi(this.getItalicBidi());
        }
        if (destFormat.getShort77() != this.getShort77()) {
            destFormat.setLigatureValue(this.getShort77());
        }
        if (destFormat.getShort340() != this.getShort340()) {
            destFormat.setShort340(this.getShort340());
        }
        if (destFormat.getLigaturesType() != this.getLigaturesType()) {
            destFormat.setLigaturesType(this.getLigaturesType());
        }
        // A difference here makes applyLineBreak insert a line-break item after destFormat's owner
        // in its paragraph, so this step changes document content, not only a property.
        if (destFormat.hasLineBreak() != this.hasLineBreak()) {
            destFormat.applyLineBreak(this.hasLineBreak());
        }
        if (destFormat.getLocaleIdASCII() != this.getLocaleIdASCII()) {
            destFormat.setLocaleIdASCII(this.getLocaleIdASCII());
        }
        if (destFormat.getLocaleIdFarEast() != this.getLocaleIdFarEast()) {
            destFormat.setLocaleIdFarEast(this.getLocaleIdFarEast());
        }
        if (destFormat.isFlag440() != this.isFlag440()) {
            destFormat.setFlag440(this.isFlag440());
        }
        if (destFormat.getNumberFormType() != this.getNumberFormType()) {
            destFormat.setNumberFormType(this.getNumberFormType());
        }
        if (destFormat.getNumberSpaceType() != this.getNumberSpaceType()) {
            destFormat.setNumberSpaceType(this.getNumberSpaceType());
        }
        if (destFormat.isOutLine() != this.isOutLine()) {
            destFormat.isOutLine(this.isOutLine());
        }
        if (destFormat.getInt111() != this.getInt111()) {
            destFormat.setInt111(this.getInt111());
        }
        if (destFormat.getPosition() != this.getPosition()) {
            destFormat.setPosition(this.getPosition());
        }
        if (destFormat.getShort75() != this.getShort75()) {
            destFormat.setShort75(this.getShort75());
        }
        if (destFormat.getShort76() != this.getShort76()) {
            destFormat.setShort76(this.getShort76());
        }
        if (destFormat.isShadow() != this.isShadow()) {
            destFormat.isShadow(this.isShadow());
        }
        if (destFormat.isSmallCaps() != this.isSmallCaps()) {
            destFormat.isSmallCaps(this.isSmallCaps());
        }
        if (destFormat.isFlag106() != this.isFlag106()) {
            destFormat.setFlag106(this.isFlag106());
        }
        if (destFormat.isStrikeout() != this.isStrikeout()) {
            destFormat.isStrikeout(this.isStrikeout());
        }
        if (destFormat.getStylisticSetType() != this.getStylisticSetType()) {
            destFormat.setStylisticSetType(this.getStylisticSetType());
        }
        if (destFormat.getSubSuperScript() != this.getSubSuperScript()) {
            destFormat.setSubSuperScript(this.getSubSuperScript());
        }
        if (destFormat.getTextBackgroundColor2() != this.getTextBackgroundColor2()) {
            destFormat.setTextBackgroundColorValue(this.getTextBackgroundColor2());
        }
        if (destFormat.getTextColor2() != this.getTextColor2()) {
            destFormat.setTextColorValue(this.getTextColor2());
        }
        if (destFormat.getTexture() != this.getTexture()) {
            destFormat.setTexture(this.getTexture());
        }
        if (destFormat.getUnderlineStyle() != this.getUnderlineStyle()) {
            destFormat.setUnderlineStyle(this.getUnderlineStyle());
        }
        if (destFormat.getAllowContextualAlternates() != this.getAllowContextualAlternates()) {
            destFormat.setAllowContextualAlternates(this.getAllowContextualAlternates());
        }
        if (destFormat.getTextScale() != this.getTextScale()) {
            destFormat.setTextScale(this.getTextScale());
        }
        if (destFormat.isFlag330() != this.isFlag330()) {
            destFormat.setFlag330(this.isFlag330());
        }
        // Borders are copied as a whole instead of field by field, and this step runs without a
        // difference check.
        this.getBorder().copyTo(destFormat.getBorder());
    }

    private CharacterFormat resolveCharacterStyle(CharacterFormat cf) {
        if (cf == null) {
            return null;
        }

        if (cf.getStyleName() != null) {
            CharacterStyle cs = TypeCaster.cast(this.getDocument().getStyles().
                            findByName(cf.getStyleName(), StyleType.Character_Style),
                    CharacterStyle.class);

            if (cs != null) {
                return cs.getCharacterFormat();
            }
        }
        return TypeCaster.cast(cf.getParentFormat(), CharacterFormat.class);
    }

    // Combines the toggle value of the named character style with the one of the given format.
    private boolean resolveStyleFlag(String name, CharacterFormat directFormat, short key) {
        // Whether the key is an inheriting toggle decides below between XOR with the direct value
        // and a plain override.
        boolean isStyleInheriting = supportsStyleInheritance(key);
        byte styleValue = 0;
        boolean hasStyleValue = false;

        if (name != null) {
            CharacterStyle cs = TypeCaster.cast(this.getDocument().getStyles()
                    .findByName(name, StyleType.Character_Style), CharacterStyle.class);

            if (cs != null) {
                hasStyleValue = cs.getCharacterFormat().isPropertySet(key);
                styleValue = getFlagValue(cs.getCharacterFormat(), key);
                // For a key that does not inherit, a style that turns the toggle on wins at once,
                // whatever the direct format says.
                if (styleValue == -127 || (styleValue == 1 && !isStyleInheriting)) return true;
            }
        }

        boolean hasDirectValue = directFormat.isPropertySet(key);
        byte directValue = getFlagValue(directFormat, key);

        // With inheritance, direct and style values are XORed: style bold on and direct bold on
        // give false, and style on with direct unset gives true. Without a style value or without
        // inheritance, only the direct format's own value counts.
        if (hasStyleValue && isStyleInheriting) {
            if (hasDirectValue) {
                return (directValue == 1) ^ (styleValue == 1);
            } else {
                return styleValue == 1;
            }
        } else {
            return directValue == -127 || directValue == 1;
        }
    }

    /**
     * Inserts a new line-break item right after this format's owner in its paragraph; if the owner
     * is not inside a paragraph, nothing happens. Each call adds another break, with no check for
     * one already there.
     */
    private void insertLineBreak() {
        OwnerHolder owner = this.getParent();

        if (owner != null && owner.getParent() instanceof Paragraph) {
            Paragraph para = TypeCaster.cast(owner.getParent(), Paragraph.class);
            int newBreakPosition = para.getItems()
                    .indexOf(TypeCaster.cast(owner, IDocumentObject.class)) + 1;

            para.getItems().insert(newBreakPosition, new Break(para.getDocument(), BreakType.Line_Break));
        }

    }

    public float getCharacterSpacing() {
        // Unboxes a Float; getDefaultValue gives 0.0F for key 150, so an unset spacing reads as
        // zero.
        return (float) this.getProperty(KEY_CHARACTER_SPACING);
    }

    public boolean getDoubleStrike() {
        return this.getFlag((short) 300);
    }

    public boolean getEmboss() {
        return this.getFlag((short) 170);
    }

    public Emphasis getEmphasisMark() {
        // The default for key 770 is Emphasis.None.
        return (Emphasis) this.getProperty(KEY_EMPHASIS_MARK);
    }

    public boolean getEngrave() {
        return this.getFlag((short) 180);
    }

    public String getFontName() {
        // Uses the name stored under key 2 when this format holds it, and otherwise the ASCII
        // fallback chain of getFontNameAscii.
        return getFontNameOrDefault(KEY_FONT_NAME);
    }

    public String getFontNameAscii() {
        // Fallback order: the ASCII name stored here, then the document's ASCII font setting, then
        // the raw value stored under key 2. Each step skips null and empty names.
        String name = (String) this.getPropertyValue(KEY_FONT_NAME_ASCII);
        if (!StringUtil.isNullOrEmpty(name)) return name;
        if (document != null && !StringUtil.isNullOrEmpty(document.getFontSettings().getAsciiFontName())) {
            return document.getFontSettings().getAsciiFontName();
        }
        return (String) this.getPropertyValue(KEY_FONT_NAME);
    }

    public String getFontNameBidi() {
        // Same three-step fallback as getFontNameAscii, using the bidi name and the document's
        // bidi font setting before falling back to key 2.
        String name = (String) this.getPropertyValue(KEY_FONT_NAME_BIDI);
        if (!StringUtil.isNullOrEmpty(name)) return name;
        if (document != null && !StringUtil.isNullOrEmpty(document.getFontSettings().getBidiFontName())) {
            return document.getFontSettings().getBidiFontName();
        }
        return (String) this.getPropertyValue(KEY_FONT_NAME);
    }

    public String getFontNameFarEast() {
        // Same three-step fallback as getFontNameAscii, using the far east name and the document's
        // far east font setting.
        String name = (String) this.getPropertyValue(KEY_FONT_NAME_FE);
        if (!StringUtil.isNullOrEmpty(name)) return name;
        if (document != null && !StringUtil.isNullOrEmpty(document.getFontSettings().getFarEastFontName())) {
            return document.getFontSettings().getFarEastFontName();
        }
        return (String) this.getPropertyValue(KEY_FONT_NAME);
    }

    public String getFontNameNonFarEast() {
        // Same three-step fallback as getFontNameAscii, using the non far east name and the
        // matching document font setting.
        String name = (String) this.getPropertyValue(KEY_FONT_NAME_NON_FE);
        if (!StringUtil.isNullOrEmpty(name)) return name;
        if (document != null && !StringUtil.isNullOrEmpty(document.getFontSettings().getNonFarEastFontName())) {
            return document.getFontSettings().getNonFarEastFontName();
        }
        return (String) this.getPropertyValue(KEY_FONT_NAME);
    }

    public float getFontSize() {
        // Unboxes a Float; the default for key 190 is 10.0F.
        return (float) this.getProperty(KEY_FONT_SIZE);
    }

    public float getFontSizeBidi() {
        return (float) this.getProperty(KEY_FONT_SIZE_BIDI);
    }

    public FontTypeHint getFontTypeHint() {

        // The stored value can be a NumberHolder or any object whose text parses as a long, and
        // both are turned into the enum by fromValue. A null value gives a null hint, which
        // isEastAsiaHint then treats as not Default. A non-numeric string makes Long.parseLong
        // throw.
        Object value = this.getProperty(KEY_FONT_TYPE_HINT);

        if (value == null) {
            return null;
        }

        return FontTypeHint.fromValue((value instanceof NumberHolder) ? ((NumberHolder) value).getValue()
                : Long.parseLong(value.toString()));
    }

    public boolean getHidden() {
        return this.getFlag((short) 130);
    }

    @RequiresApi(api = 26)
    public Color getHighlightColor() {
        return ColorValue.toColor(getHighlight());
    }

    public int getHighlightColorArgb() {
        // Gives the highlight as a packed ARGB int, which is available without the API 26 Color
        // class.
        return getHighlight().getArgb();
    }

    public boolean getItalic() {
        return this.getFlag((short) 70);
    }

    public boolean getItalicBidi() {
        return this.getFlag((short) 260);
    }

    public LigatureType getLigaturesType() {
        return (LigatureType) this.getProperty(KEY_LIGATURES);
    }

    public short getLocaleIdASCII() {
        // Reading can write: getLocaleId stores an inherited locale on this format the first time
        // it is read.
        return getLocaleId(KEY_LOCALE_ASCII);
    }

    public short getLocaleIdFarEast() {
        return getLocaleId(KEY_LOCALE_FAR_EAST);
    }

    public NumberFormType getNumberFormType() {
        return (NumberFormType) this.getProperty(KEY_NUMBER_FORM_TYPE);
    }

    public NumberSpaceType getNumberSpaceType() {
        return (NumberSpaceType) this.getProperty(KEY_NUMBER_SPACE_TYPE);
    }

    public float getPosition() {
        return (float) this.getProperty(KEY_POSITION);
    }

    public StylisticSetType getStylisticSetType() {
        return (StylisticSetType) this.getProperty(KEY_STYLISTIC_SET);
    }

    public SubSuperScript getSubSuperScript() {
        // Accepts either a NumberHolder or any Number stored under key 210 and maps its int value
        // to the enum through fromValue.
        Object superscript = this.getProperty(KEY_SUB_SUPER);
        return SubSuperScript.fromValue((int) ((superscript instanceof NumberHolder) ? ((NumberHolder) superscript).getValue() : ((Number) superscript).intValue()));
    }

    public Color getTextBackgroundColor() {
        // Background color comes from the texture sub-format, not from a key of this format.
        return ColorValue.toColor(getTextBackgroundColor2());
    }

    @RequiresApi(api = 26)
    public Color getTextColor() {
        return ColorValue.toColor(getTextColor2());
    }

    public int getTextColorArgb() {
        return getTextColor2().getArgb();
    }

    public short getTextScale() {
        // Stored as a short whose default is 100; getTextScaleRatio divides it by 100.
        return (short) this.getProperty(KEY_TEXT_SCALE);
    }

    public UnderlineStyle getUnderlineStyle() {
        return (UnderlineStyle) this.getProperty(KEY_UNDERLINE_STYLE);
    }

    public boolean isOutLine() {
        return this.getFlag((short) 90);
    }

    public boolean isShadow() {
        return this.getFlag((short) 100);
    }

    public boolean isSmallCaps() {
        return this.getFlag((short) 110);
    }

    public boolean isStrikeout() {
        return this.getFlag(KEY_STRIKEOUT);
    }

    public void setAllCaps(boolean value) {
        // Toggle setters store a FlagValue through setFlag, so reading back goes through getFlag's
        // inheritance rules and may not simply return the value just set.
        this.setFlag(KEY_ALL_CAPS, value);
    }

    public void setAllowContextualAlternates(boolean value) {
        // Stores a plain Boolean, matching the unboxing getter, instead of a FlagValue.
        this.setProperty(KEY_ALLOW_CONTEXTUAL, value);
    }

    public void setBidi(boolean value) {
        this.setFlag(KEY_BIDI, value);
    }

    public void setBold(boolean value) {
        this.setFlag(KEY_BOLD, value);
    }

    public void setBoldBidi(boolean value) {
        this.setFlag(KEY_BOLD_BIDI, value);
    }

    public void setCharacterSpacing(float value) {
        // Autoboxed to Float so that the float cast in getCharacterSpacing works.
        this.setProperty(KEY_CHARACTER_SPACING, value);
    }

    public void setDoubleStrike(boolean value) {
        this.setFlag(KEY_DOUBLE_STRIKE, value);
    }

    public void setEmboss(boolean value) {
        this.setFlag(KEY_EMBOSS, value);
    }

    public void setEmphasisMark(Emphasis empfasisMarkType) {
        this.setProperty(KEY_EMPHASIS_MARK, empfasisMarkType);
    }

    public void setEngrave(boolean value) {
        this.setFlag(KEY_ENGRAVE, value);
    }

    public void setFontName(String value) {
        // Writes the same name to key 2 and to all four script-specific keys, so a later call such
        // as setFontNameFarEast is needed to give one script a different font. The four string
        // keys are then removed, listeners are notified for key 2, and the ASCII font is
        // registered in the document's font cache.
        this.storePropertyValue(KEY_FONT_NAME, value);
        this.setFontNameAscii(value);
        this.setFontNameBidi(value);
        this.setFontNameFarEast(value);
        this.setFontNameNonFarEast(value);
        this.removeComplexKeys();
        this.onKeyChanged((int) KEY_FONT_NAME);
        this.updateFontCache();
    }

    public void setFontNameAscii(String value) {
        // Script-specific setters store the value and notify only their own key; they do not go
        // through setProperty and do not register the font in the cache.
        this.storePropertyValue(KEY_FONT_NAME_ASCII, value);
        this.onKeyChanged((int) KEY_FONT_NAME_ASCII);
    }

    public void setFontNameBidi(String value) {
        this.storePropertyValue(KEY_FONT_NAME_BIDI, value);
        this.onKeyChanged((int) KEY_FONT_NAME_BIDI);
    }

    public void setFontNameFarEast(String value) {
        this.storePropertyValue(KEY_FONT_NAME_FE, value);
        this.onKeyChanged((int) KEY_FONT_NAME_FE);
    }

    public void setFontNameNonFarEast(String value) {
        this.storePropertyValue(KEY_FONT_NAME_NON_FE, value);
        this.onKeyChanged((int) KEY_FONT_NAME_NON_FE);
    }

    public void setFontSize(float value) {
        this.setProperty(KEY_FONT_SIZE, value);
    }

    public void setFontSizeBidi(float value) {
        this.setProperty(KEY_FONT_SIZE_BIDI, value);
    }

    public void setFontTypeHint(FontTypeHint value) {
        // A null hint is stored as 0 through DateUtils.toObject, and getFontTypeHint turns the
        // stored number back into the enum.
        this.setProperty(KEY_FONT_TYPE_HINT, DateUtils.toObject(value == null ? 0 : value.getValue()));
    }

    public void setHidden(boolean value) {
        this.setFlag(KEY_HIDDEN, value);
    }

    public void setHighlightColor(int value) {
        // Accepts a packed ARGB int and converts it to a ColorValue through ColorValue.fromArgb.
        this.setHighlightColorValue(ColorValue.fromArgb(value));
    }

    public void setItalic(boolean value) {
        this.setFlag(KEY_ITALIC, value);
    }

    public void setItalicBidi(boolean value) {
        this.setFlag(KEY_ITALIC_BIDI, value);
    }

    public void setLigaturesType(LigatureType ligaturesType) {
        this.setProperty(KEY_LIGATURES, ligaturesType);
    }

    public void setLocaleIdASCII(short value) {
        // Stored as a Short, which is what getLocaleId's cast expects.
        this.setProperty(KEY_LOCALE_ASCII, value);
    }

    public void setLocaleIdFarEast(short value) {
        this.setProperty(KEY_LOCALE_FAR_EAST, value);
    }

    public void setNumberFormType(NumberFormType numberFormType) {
        this.setProperty(KEY_NUMBER_FORM_TYPE, numberFormType);
    }

    public void setNumberSpaceType(NumberSpaceType numberSpaceType) {
        this.setProperty(KEY_NUMBER_SPACE_TYPE, numberSpaceType);
    }

    public void setPosition(float value) {
        this.setProperty(KEY_POSITION, value);
    }

    public void setStylisticSetType(StylisticSetType stylisticSetType) {
        this.setProperty(KEY_STYLISTIC_SET, stylisticSetType);
    }

    public void setSubSuperScript(SubSuperScript value) {
        this.setProperty(KEY_SUB_SUPER, value);
    }

    @RequiresApi(api = 26)
    public void setTextBackgroundColor(Color value) {
        // Converts the Color to a packed ARGB int and uses the int overload, which sets the
        // texture sub-format's back color.
        this.setTextBackgroundColor(value.toArgb());
    }

    @RequiresApi(api = 26)
    public void setTextColor(Color textColor) {
        // Converts the Color to a packed ARGB int; the int overload also drops the cached shading.
        this.setTextColor(textColor.toArgb());
    }

    public void setTextScale(short value) {
        this.setProperty(KEY_TEXT_SCALE, value);
    }

    public void setUnderlineStyle(UnderlineStyle value) {
        // The style is stored only when its enum name is longer than three characters, and shorter
        // names are dropped without error. None has four letters and is stored, so underline can
        // be turned off this way.
        if (EnumNameHelper.getName(value).length() > 3) {
            this.setProperty(KEY_UNDERLINE_STYLE, value);
        }
    }

    public boolean isFlag820Value() {
        // Plain Boolean key 820, whose default from getDefaultValue is false.
        return (boolean) this.getProperty(820);
    }

    public ColorValue getForeColor() {
        // Fore color lives in the texture sub-format; toKey maps key 6 to that format's key 2.
        return this.getTextureHolder().getForeColor();
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        // Font names are written only for keys this format holds itself, since hasKey is tested
        // rather than isPropertySet, so names resolved from elsewhere are not written. Text color
        // is written whenever it is not automatic, and most other values only when isPropertySet
        // reports them.
        super.writeAttributes(writer);

        if (hasKey((int) KEY_FONT_NAME)) {
            writer.writeValue("FontName", getFontName());
        }
        if (hasKey((int) KEY_FONT_NAME_BIDI)) {
            writer.writeValue("FontNameBidi", getFontNameBidi());
        }
        if (hasKey((int) KEY_FONT_NAME_FE)) {
            writer.writeValue("FontNameFarEast", getFontNameFarEast());
        }
        if (hasKey((int) KEY_FONT_NAME_NON_FE)) {
            writer.writeValue("FontNameNonFarEast", getFontNameNonFarEast());
        }
        if (hasKey((int) KEY_FONT_NAME_ASCII)) {
            writer.writeValue("FontNameAscii", getFontNameAscii());
        }
        if (styleName != null) {
            writer.writeValue("CharStyleName", styleName);
        }

        // Without a document, only the font names and the style name are written, and every other
        // attribute is skipped.
        if (!hasDocument()) return;

        if (hasLineBreak()) {
            // The value is derived from the paragraph's items, not stored, so writing it records
            // that a line break follows the owner.
            writer.writeValue("LineBreak", hasLineBreak());
        }
        if (!getTextColor2().isAuto()) {
            writer.writeValue("TextColor", getTextColor2());
        }
        if (isPropertySet(KEY_FONT_SIZE)) {
            writer.writeValue("FontSize", FloatConverter.of(getFontSize()));
        }
        if (isPropertySet(KEY_BOLD)) {
            writer.writeValue("Bold", getBold());
        }
        if (isPropertySet(KEY_ITALIC)) {
            writer.writeValue("Italic", getItalic());
        }
        if (isPropertySet(KEY_STRIKEOUT)) {
            writer.writeValue("Strike", isStrikeout());
        }
        if (isPropertySet(KEY_DOUBLE_STRIKE)) {
            writer.writeValue("DoubleStrike", getDoubleStrike());
        }
        if (isPropertySet(KEY_UNDERLINE_STYLE)) {
            // Underline is written as its numeric value, while sub/superscript and texture are
            // written as enum names with underscores removed, so Base_Line becomes BaseLine.
            // readAttributes reads all three back through readEnum.
            writer.writeValue("Underline", getUnderlineStyle().getValue());
        }
        if (isPropertySet(KEY_SUB_SUPER)) {
            writer.writeValue("SubSuperScript", getSubSuperScript().getName().replace("_", ""));
        }
        if (isPropertySet(KEY_CHARACTER_SPACING)) {
            // Character spacing goes out under the attribute name LineSpacing, and readAttributes
            // reads that same name back into setCharacterSpacing.
            writer.writeValue("LineSpacing", FloatConverter.of(getCharacterSpacing()));
        }
        if (isPropertySet(KEY_POSITION)) {
            writer.writeValue("Position", FloatConverter.of(getPosition()));
        }
        if (isPropertySet(KEY_TEXT_BACKGROUND)) {
            writer.writeValue("TextBackgroundColor", getTextBackgroundColor2());
        }
        if (isPropertySet(KEY_SHADOW)) {
            writer.writeValue("IsShadow", isShadow());
        }
        if (isPropertySet(KEY_EMBOSS)) {
            writer.writeValue("Emboss", getEmboss());
        }
        if (isPropertySet(KEY_ENGRAVE)) {
            writer.writeValue("Engrave", getEngrave());
        }
        if (isPropertySet(KEY_HIDDEN)) {
            writer.writeValue("Hidden", getHidden());
        }
        if (isPropertySet(KEY_ALL_CAPS)) {
            writer.writeValue("AllCaps", getAllCaps());
        }
        if (isPropertySet(KEY_SMALL_CAPS)) {
            writer.writeValue("IsSmallCaps", isSmallCaps());
        }
        if (isPropertySet(KEY_BIDI)) {
            writer.writeValue("IsBidi", getBidi());
        }
        if (isPropertySet(KEY_BOLD_BIDI)) {
            writer.writeValue("BoldBidi", getBoldBidi());
        }
        if (isPropertySet(KEY_ITALIC_BIDI)) {
            writer.writeValue("ItalicBidi", getItalicBidi());
        }
        if (isPropertySet(KEY_FONT_SIZE_BIDI)) {
            writer.writeValue("FontSizeBidi", FloatConverter.of(getFontSizeBidi()));
        }
        if (isPropertySet(KEY_HIGHLIGHT)) {
            writer.writeValue("HighlightColor", getHighlight());
        }
        if (isPropertySet(KEY_FONT_TYPE_HINT)) {
            // Only whether the hint is non-default is written. Reading back calls setEastAsiaHint,
            // which maps true to East_Asia, so any other non-default hint comes back as East_Asia.
            writer.writeValue("IdctHint", isEastAsiaHint());
        }
        if (isPropertySet(KEY_LOCALE_ASCII)) {
            writer.writeValue("", 380);
        }
        if (isPropertySet(KEY_LOCALE_FAR_EAST)) {
            writer.writeValue("", 390);
        }
        if (isPropertySet(KEY_SHORT_75)) {
            writer.writeValue("", getShort75());
        }
        if (isPropertySet(KEY_SHORT_76)) {
            writer.writeValue("", getShort76());
        }
        if (isPropertySet(KEY_SHORT_77)) {
            writer.writeValue("", getShort77());
        }
        if (isPropertySet(KEY_SHORT_340)) {
            writer.writeValue("", getShort340());
        }
        if (isPropertySet(KEY_FLAG_440)) {
            writer.writeValue("", isFlag440());
        }
        if (isPropertySet(KEY_WEB_HIDDEN)) {
            writer.writeValue("IsWebHidden", isWebHidden());
        }
        if (isPropertySet(KEY_FORE_COLOR)) {
            writer.writeValue("ForeColor", getForeColor());
        }
        if (isPropertySet(KEY_TEXTURE_STYLE)) {
            writer.writeValue("Texture", getTexture().getName().replace("_", ""));
        }
        if (isPropertySet(KEY_OUTLINE)) {
            writer.writeValue("Outline", isOutLine());
        }
        if (isPropertySet(KEY_ITALIC_COMPLEX)) {
            writeComplexAttribute(writer, KEY_ITALIC_COMPLEX, "ItalicComplex");
        }
        if (isPropertySet(KEY_ALL_CAPS_COMPLEX)) {
            writeComplexAttribute(writer, KEY_ALL_CAPS_COMPLEX, "AllCapsComplex");
        }
        if (isPropertySet(KEY_EMBOSS_COMPLEX)) {
            writeComplexAttribute(writer, KEY_EMBOSS_COMPLEX, "EmbossComplex");
        }
        if (isPropertySet(KEY_ENGRAVE_COMPLEX)) {
            writeComplexAttribute(writer, KEY_ENGRAVE_COMPLEX, "EngraveComplex");
        }
        if (isPropertySet(KEY_SHADOW_COMPLEX)) {
            writeComplexAttribute(writer, KEY_SHADOW_COMPLEX, "ShadowComplex");
        }
        if (isPropertySet(KEY_BOLD_COMPLEX)) {
            writeComplexAttribute(writer, KEY_BOLD_COMPLEX, "BoldComplex");
        }
        if (isPropertySet(KEY_HIDDEN_COMPLEX)) {
            writeComplexAttribute(writer, KEY_HIDDEN_COMPLEX, "HiddenComplex");
        }
        if (isPropertySet(KEY_DSTRIKE_COMPLEX)) {
            writeComplexAttribute(writer, KEY_DSTRIKE_COMPLEX, "DStrikeComplex");
        }
        if (isPropertySet(KEY_SMALL_CAPS_COMPLEX)) {
            writeComplexAttribute(writer, KEY_SMALL_CAPS_COMPLEX, "SmallCapsComplex");
        }
        if (isPropertySet(KEY_STRIKE_COMPLEX)) {
            writeComplexAttribute(writer, KEY_STRIKE_COMPLEX, "StrikeComplex");
        }
    }

    public void setFlag750(boolean value) {
        this.setProperty(750, value);
    }

    public String getFontNameOrDefault(short key) {
        // hasKey, not isPropertySet, decides here. When the key is absent, getFontNameAscii
        // supplies the name, and that chain may itself end at key 2's stored value.
        return this.hasKey((int) key) ? ((String) this.getPropertyValue(key))
                : getFontNameAscii();
    }

    public void setFlag335(boolean value) {
        this.setFlag((int) KEY_FLAG_335, value);
    }

    public void setFloat220(float value) {
        this.setProperty(KEY_FLOAT_220, value);
    }

    public boolean isWebHidden() {
        return this.getFlag(KEY_WEB_HIDDEN);
    }

    public void setLigatureValue(short value) {
        // Stores key 77; copyAttributes pairs it with getShort77.
        this.setProperty(KEY_SHORT_77, value);
    }

    public boolean getFlag760() {
        return (boolean) this.getProperty(760);
    }

    @Override
    public void onBaseAssigned(FormatBase baseFormat) {
        // When the new base is a CharacterFormat, its properties are copied and its style name is
        // carried over. If the owner document lacks that style, it is deep-cloned from the base's
        // document so later lookups by name succeed. The name is taken over even when neither
        // document has the style.
        super.onBaseAssigned(baseFormat);
        CharacterFormat basefmt = TypeCaster.cast(baseFormat, CharacterFormat.class);
        if (basefmt != null) {
            this.copyProperties(basefmt);
            String baseStyleName = basefmt.getStyleName();
            if (baseStyleName != null) {
                Document ownerdoc = TypeCaster.cast(this.getDocument(), Document.class);
                CharacterStyle s = TypeCaster.cast(ownerdoc.getStyles().findByName(baseStyleName, StyleType.Character_Style),
                        CharacterStyle.class);
                if (s == null) {
                    Document basedoc = TypeCaster.cast(basefmt.getDocument(), Document.class);
                    IStyle srcstylevalue = basedoc.getStyles().findByName(baseStyleName, StyleType.Character_Style);
                    if (srcstylevalue != null) {
                        ownerdoc.getStyles().add(srcstylevalue.deepClone());
                    }
                }
                this.styleName = baseStyleName;
            }
        }
    }

    @Override
    public int toKey(int key) {
        // Keys 6, 9 and 81 belong to the texture sub-format, so they are translated to that
        // format's keys 2, 3 and 1; all other keys go to the base implementation.
        switch (key) {
            case 6:
                return this.getTextureHolder().toKey(2);
            case 9:
                return this.getTextureHolder().toKey(3);
            case 81:
                return this.getTextureHolder().toKey(1);
            default:
                return super.toKey(key);
        }
    }

    public void replaceWith(CharacterFormat src) {
        // Rebuilds this format on top of src. A temporary copy in src's document takes this
        // format's values, src as parent and no style name. copyAttributes then makes explicit on
        // the copy each resolved value of this format that the new parent would change. The copy
        // is assigned back into this format and closed.
        CharacterFormat cf = new CharacterFormat(src.getDocument());
        cf.assignFrom(this);
        cf.copyProperties(this);
        cf.setParentFormat(src);
        cf.setStyleNameAndRefresh(null);
        this.copyAttributes(cf);
        this.assignFrom(cf);
        this.copyProperties(cf);
        cf.close();
    }

    public boolean getFlag750() {
        return (boolean) this.getProperty(750);
    }

    public void inheritFromDocumentStyle(CharacterFormat cf) {
        // Copies each property of the document's default character format into this format's
        // store, skipping the border key and any key that cf has itself, through its style or
        // through its parent chain. Nothing happens when the document has no default format.
        if (this.document.getDefaultCharacterFormat() == null) return;
        Iterator iterator = this.document.getDefaultCharacterFormat().getProperties().iterator();
        while (iterator.hasNext()) {
            KeyValuePair ob = (KeyValuePair) iterator.next();
            if (((Integer) ob.getKey()).intValue() != KEY_BORDER && !cf.hasOwnOrInheritedKey((Integer) ob.getKey())) {
                ((Dictionary) this.getProperties()).addItem(ob.getKey(), ob.getValue());
            }
        }
    }

    public short getShort340() {
        return (short) this.getProperty(KEY_SHORT_340);
    }

    public void applyLineBreak(boolean value) {
        this.insertLineBreak();
    }

    public void setFlag820(boolean value) {
        this.setProperty(820, value);
    }

    public short getShort77() {
        return (short) this.getProperty(KEY_SHORT_77);
    }

    public void mergeFrom(CharacterFormat other) {
        // First merges missing properties from other, then takes over the style name, base format
        // and shading that this format lacks, in that order.
        this.mergeMissingProperties(other);
        this.fillMissingFrom(other);
    }

    public FrameFormat getFrame() {
        return (FrameFormat) this.getProperty(740);
    }

    public String getString540() {
        // Reads the stored value only when set, so getDefaultValue, which has no case for key 540,
        // is never consulted here.
        if (this.isPropertySet(KEY_STRING_540)) {
            return (String) this.getPropertyValue(KEY_STRING_540);
        }
        return "";
    }

    public void setString540(String value) {
        this.storePropertyValue(KEY_STRING_540, value);
        this.onKeyChanged((int) KEY_STRING_540);
    }

    public String getString560() {
        if (this.isPropertySet(KEY_STRING_560)) {
            return (String) this.getPropertyValue(KEY_STRING_560);
        }
        return "";
    }

    public void setFlag440(boolean value) {
        this.setFlag(KEY_FLAG_440, value);
    }

    public boolean isFlag106() {
        return this.getFlag(KEY_FLAG_106);
    }

    @Override
    public boolean readXml(IXDLSContentReader reader) {
        // After the base reader runs, an internal-data element is treated as a binary payload and
        // deserialized into this format, and the element counts as handled. writeXml produces that
        // element.
        boolean result = super.readXml(reader);
        if ("internal-data".equals(reader.getTagName())) {
            byte[] buffer = reader.readChildBinaryElement();
            XmlDataSerializer serializer = new XmlDataSerializer(getDocument(), getDocument().getSettings(), null);
            serializer.deserialize(buffer, this, null, new Dictionary<>());
            result = true;
        }

        return result;
    }

    public boolean isFlag440() {
        return this.getFlag(KEY_FLAG_440);
    }

    public void setInt480(int value) {
        this.setProperty(KEY_INT_480, value);
    }

    public void setFlag109(boolean value) {
        this.setFlag(KEY_FLAG_109, value);
    }

    public boolean isAboveThreshold(short key) {
        // True only when the key is set and its stored FlagValue has a numeric value of at least
        // 128.
        return this.isPropertySet(key)
                && TypeCaster.cast(this.getPropertyValue(key), FlagValue.class).getValue() >= 128;
    }

    public void clearComplexKeys() {
        // Removes the same four string keys as removeComplexKeys, but through removeProperty and
        // without checking first whether each key is present.
        this.removeProperty(KEY_STRING_530);
        this.removeProperty(KEY_STRING_560);
        this.removeProperty(KEY_STRING_550);
        this.removeProperty(KEY_STRING_540);
    }

    public boolean getFlag(short key) {
        // Resolves a toggle in three ways. A key held by this format is answered by getOwnFlag
        // alone. For inheriting keys, the own result is XORed with the base format's value when
        // the base sets the key, then ORed with the document default's value unless this is that
        // default. For other keys, a true base value inverts the own result. Example for key 60 in
        // a version 12 document: own false, base set and true gives true, and a default of false
        // leaves it true.
        if (this.hasKey((int) key)) {
            return this.getOwnFlag(key);
        } else if (this.supportsStyleInheritance((int) key)) {
            boolean flag = this.getOwnFlag(key);
            if (this.baseFormat != null && this.baseFormat.isPropertySet((int) key)) {
                flag ^= this.baseFormat.getFlag(key);
            }
            Document doc = this.getDocument();
            return doc != null && doc.getDefaultCharacterFormat() != null && this != doc.getDefaultCharacterFormat() ?
                    flag | doc.getDefaultCharacterFormat().getFlag(key) : flag;
        } else {
            boolean flag = this.getOwnFlag(key);
            if (this.baseFormat != null && this.baseFormat.getFlag(key)) {
                flag = !flag;
            }
            return flag;
        }
    }

    public boolean getFlag710() {
        return (boolean) this.getProperty(710);
    }

    public short getShort75() {
        return (short) this.getProperty(KEY_SHORT_75);
    }

    public boolean getOwnFlag(short key) {
        // Maps the state from getFlagState: 1 is true and 0 is false. 127 (unset) and FLAG_INHERIT
        // defer to resolveStyleFlag against the parent format, and FLAG_INVERT negates that
        // result. Without a parent format, FLAG_INVERT gives true, while unset and FLAG_INHERIT
        // give false.
        byte flagByte = this.getFlagState(key);
        if (flagByte == -127 && this.getParentFormat() != null) {
            return !this.resolveStyleFlag(this.styleName,
                    TypeCaster.cast(this.getParentFormat(), CharacterFormat.class), key);
        } else if (flagByte == -128 && this.getParentFormat() != null) {
            return this.resolveStyleFlag(this.styleName,
                    TypeCaster.cast(this.getParentFormat(), CharacterFormat.class), key);
        } else if (flagByte == -127 && this.getParentFormat() == null) {
            return true;
        } else if (flagByte == 1) {
            return true;
        } else if (flagByte == 127 && this.getParentFormat() != null) {
            return this.resolveStyleFlag(this.styleName,
                    TypeCaster.cast(this.getParentFormat(), CharacterFormat.class), key);
        } else {
            return false;
        }
    }

    public void setTextBackgroundColorValue(ColorValue value) {
        // Goes to the texture sub-format, so it does not pass through setProperty and does not
        // mark the cached font dirty.
        this.getTextureHolder().setBackColor(value);
    }

    public VerticalAlignType getVerticalAlign() {
        return (VerticalAlignType) this.getProperty(730);
    }

    public void setShort340(short value) {
        this.setProperty(KEY_SHORT_340, value);
    }

    public void setWebHidden(boolean value) {
        this.setFlag(KEY_WEB_HIDDEN, value);
    }

    public boolean getFlag335() {
        return this.getFlag(KEY_FLAG_335);
    }

    @Override
    public void registerXDLSChildren() {
        // The border sub-format is serialized as a child element named text-border.
        this.getXDLSHolder().addElement("text-border", this.getBorder());
    }

    public void setStyleNameAndRefresh(String value) {
        // Changing the name changes toggle and locale resolution, so the format is marked
        // non-default and a change is propagated. Passing null removes the style link.
        this.styleName = value;
        this.setDefault(false);
        this.propagateChange(this);
    }

    public void setString550(String value) {
        this.storePropertyValue(KEY_STRING_550, value);
        this.onKeyChanged((int) KEY_STRING_550);
    }

    public int computeFontStyleBits() {
        // Bit 1 is bold, 2 italic, 4 any underline other than None, and 8 strikeout or double
        // strike. Italic with double strike gives 2 | 8 = 10. Unlike updateFontCache, this uses
        // fully resolved values.
        int style = getBold() ? 1 : 0;
        if (getItalic()) {
            style |= 2;
        }
        if (getUnderlineStyle() != UnderlineStyle.None) {
            style |= 4;
        }
        return isStrikeout() || getDoubleStrike() ? style | 8 : style;
    }

    public void setTextColorValue(ColorValue value) {
        this.setProperty(KEY_TEXT_COLOR, value);
    }

    public boolean isFlag268() {
        return this.getFlag(KEY_FLAG_268);
    }

    public String getStyleName() {
        return styleName;
    }

    public String getString550() {
        if (this.isPropertySet(KEY_STRING_550)) {
            return (String) this.getPropertyValue(KEY_STRING_550);
        }
        return "";
    }

    public short getShort76() {
        return (short) this.getProperty(KEY_SHORT_76);
    }

    public Object getProperty(int key) {
        // Plain pass-through to getPropertyValue. The typed getters cast or unbox its result, so a
        // key with neither a stored value nor a default would fail in the unboxing getters.
        return this.getPropertyValue(key);
    }

    @Override
    public void createSubFormats() {
        // Border and texture sub-formats are created before the base class builds its own, so
        // getBorder and getTextureHolder find them.
        this.getSubFormat(KEY_BORDER);
        this.getSubFormat(KEY_TEXTURE);
        super.createSubFormats();
    }

    public void fillMissingFrom(CharacterFormat other) {
        // Only empty slots are filled, and references are shared rather than copied, so both
        // formats may then hold the same base format and shading objects.
        if (StringUtil.isNullOrEmpty(this.styleName)) {
            this.styleName = other.styleName;
        }
        if (this.baseFormat == null) {
            this.baseFormat = other.baseFormat;
        }
        if (this.shading == null) {
            this.shading = other.shading;
        }
    }

    public void setDecorationType(DecorationType value) {
        this.setProperty(KEY_DECORATION, value);
    }

    public TextureStyle getTexture() {
        return this.getTextureHolder().getTexture();
    }

    public void setForeColor(ColorValue value) {
        this.getTextureHolder().setForeColor(value);
    }

    public FontDescriptor getCachedFont() {
        // Rebuilds the descriptor when none exists, when fontDirty is set, or when name, size or
        // style bits differ from the cached one. A size of zero or less is replaced by 0.5f when
        // building.
        String name = getFontName();
        float size = getFontSize();
        int style = computeFontStyleBits();
        if (this.cachedFont == null || this.fontDirty || (this.cachedFont != null &&
                (!this.cachedFont.getName().equals(name) || this.cachedFont.getSize() != size || this.cachedFont.getStyleBits() != style))) {
            this.cachedFont = FontFactory.create(name, size <= 0 ? 0.5f : size, style);
            this.fontDirty = false;
        }
        return this.cachedFont;
    }

    @Override
    public void assignFrom(FormatBase baseFormat) {
        super.assignFrom(baseFormat);
    }

    @Override
    public void applyProperty(int key, Object value) {
        // Routes generic property writes through setProperty, so they propagate changes and mark
        // the font dirty like the typed setters.
        setProperty(key, value);
    }

    public void setString560(String value) {
        this.storePropertyValue(KEY_STRING_560, value);
        this.onKeyChanged((int) KEY_STRING_560);
    }

    public void setVerticalAlign(VerticalAlignType value) {
        this.setProperty(730, value);
    }

    @Override
    public void writeXml(IXDLSContentWriter writer) {
        super.writeXml(writer);
        // The binary internal-data element is written only for a non-default format; readXml
        // deserializes it back.
        if (!isDefault()) {
            XmlDataSerializer serializer = new XmlDataSerializer(getDocument(), getDocument().getSettings(), null);
            writer.writeChildBinaryElement("internal-data", serializer.serialize(this, null, false));
        }
    }

    public void setFlag760(boolean value) {
        this.setProperty(760, value);
    }

    public void setFlag330(boolean value) {
        this.setFlag(KEY_FLAG_330, value);
    }

    public byte getByte55() {
        return (byte) this.getProperty(KEY_BYTE_55);
    }

    public void setTextEffect(TextEffect value) {
        this.setProperty(KEY_TEXT_EFFECT, value);
    }

    public void setShadingType(ShadingType value) {
        this.setProperty(720, value);
    }

    public void setEastAsiaHint(boolean value) {
        // true maps to East_Asia and false to Default, which isEastAsiaHint reverses.
        this.setFontTypeHint(value ? FontTypeHint.East_Asia : FontTypeHint.Default);
    }

    public TabSet getShading() {
        // Created on first use in this format's document; setTextColor(int) nulls it, so the next
        // call creates a new one.
        if (this.shading == null) {
            this.shading = new TabSet(this.document);
        }
        return this.shading;
    }

    public void applyFormat(CharacterFormat characterFormat) {
        // Replaces this format with characterFormat while keeping some current toggles. The true
        // values of bidi, bold, bold bidi, key 268, hidden, italic and italic bidi, a non-baseline
        // sub/superscript, a non-None underline and both locale ids are snapshotted first. The
        // style link is then cleared, properties and parent are taken from characterFormat, and
        // applyAttributeMap restores the snapshot. A toggle that was false is not recorded, so
        // characterFormat's true value wins for it.
        Dictionary<Integer, Object> attributes = new Dictionary<>();
        if (getBidi()) {
            attributes.addItem((int) KEY_BIDI, true);
        }
        if (getBold()) {
            attributes.addItem((int) KEY_BOLD, true);
        }
        if (getBoldBidi()) {
            attributes.addItem((int) KEY_BOLD_BIDI, true);
        }
        if (isFlag268()) {
            attributes.addItem((int) KEY_FLAG_268, true);
        }
        if (getHidden()) {
            attributes.addItem((int) KEY_HIDDEN, true);
        }
        if (getItalic()) {
            attributes.addItem((int) KEY_ITALIC, true);
        }
        if (getItalicBidi()) {
            attributes.addItem((int) KEY_ITALIC_BIDI, true);
        }
        if (getSubSuperScript() != SubSuperScript.Base_Line) {
            attributes.addItem((int) KEY_SUB_SUPER, getSubSuperScript());
        }
        if (getUnderlineStyle() != UnderlineStyle.None) {
            attributes.addItem((int) KEY_UNDERLINE_STYLE, getUnderlineStyle());
        }
        attributes.addItem((int) KEY_LOCALE_ASCII, Short.valueOf(getLocaleIdASCII()));
        attributes.addItem((int) KEY_LOCALE_FAR_EAST, Short.valueOf(getLocaleIdFarEast()));
        this.setStyleNameAndRefresh(null);
        this.assignFrom(characterFormat);
        this.copyProperties(characterFormat);
        this.setParentFormat(characterFormat.getParentFormat());
        this.applyAttributeMap(attributes);
        attributes.clear();
    }

    public boolean isFlag109() {
        return this.getFlag(KEY_FLAG_109);
    }

    public boolean getFlag700() {
        return (boolean) this.getProperty(700);
    }

    @Override
    public void setParentFormat(FormatBase parentFormat) {
        // A null parent is ignored, and the base setter is skipped when parentFormat is this
        // format, which avoids a self-parent. Border and texture sub-formats are then linked to
        // the parent's own sub-formats so borders and colors inherit too, and the font cache is
        // refreshed. parentFormat is cast to CharacterFormat for these links.
        if (parentFormat == null) {
            return;
        }

        Dictionary<Integer, Object> attributes = new Dictionary<>();

        if (this.getDocument().compatibilityFlag && this.getDocument() != parentFormat.getDocument()
                && !parentFormat.getDocument().isDisposed()) {

            int[] keys = {};

            for (int j = 0; j < keys.length; ++j) {
                int key = keys[j];
                if (isPropertySet(key)) {
                    attributes.addItem(key, this.getOwnFlag((short) key));
                }
            }
        }

        if (this != parentFormat) {
            super.setParentFormat(parentFormat);
        }

        if (this.getBorder() != TypeCaster.cast(parentFormat, CharacterFormat.class).getBorder()) {
            this.getBorder().setParentFormat(TypeCaster.cast(parentFormat, CharacterFormat.class).getBorder());
        }
        if (this.getTextureHolder() != TypeCaster.cast(parentFormat, CharacterFormat.class).getTextureHolder()) {
            this.getTextureHolder().setParentFormat(TypeCaster.cast(parentFormat, CharacterFormat.class).getTextureHolder());
        }
        attributes.clear();
        updateFontCache();
    }

    @Override
    public boolean isPropertySet(int key) {
        return super.isPropertySet(key);
    }

    public void setFrame(FrameFormat value) {
        this.setProperty(740, value);
    }

    @Override
    public void normalizeWordAttributes() {
        super.normalizeWordAttributes();
    }

    public String getString333() {
        return (String) this.getProperty(KEY_STRING_333);
    }

    public void setShort75(short value) {
        this.setProperty(KEY_SHORT_75, value);
    }

    public boolean isFlag330() {
        return this.getFlag(KEY_FLAG_330);
    }

    public CharacterStyle getCharacterStyle() {
        // Looks the style up by name on every call. It gives null when there is no name, no
        // document, no style collection, or no character style with that name.
        return !StringUtil.isNullOrEmpty(this.styleName) && this.getDocument() != null
                && this.getDocument().getStyles() != null ? TypeCaster.cast(this.getDocument().getStyles()
                .findByName(this.styleName, StyleType.Character_Style), CharacterStyle.class) : null;
    }

    public void setHighlightColorValue(ColorValue value) {
        this.setProperty(KEY_HIGHLIGHT, value);
    }

    public void setString333(String value) {
        this.setProperty(KEY_STRING_333, value);
    }

    @Override
    public void resetCachedStyle() {
        this.cachedStyle = new GridSpacing(this);
    }

    public void setFlag268(boolean value) {
        this.setFlag(KEY_FLAG_268, value);
    }

    public void setFlag710(boolean value) {
        this.setProperty(710, value);
    }

    public boolean hasLineBreak() {
        // Not stored: computed each time from the paragraph that holds the owner.
        return this.hasFollowingLineBreak();
    }

    public int getInt480() {
        return (int) this.getProperty(KEY_INT_480);
    }

    public float getTextScaleRatio() {
        // Turns the percentage into a factor, so a stored scale of 150 gives 1.5f and the default
        // 100 gives 1.0f.
        return (float) this.getTextScale() / 100.0F;
    }

    public void setFlag106(boolean value) {
        this.setFlag(KEY_FLAG_106, value);
    }

    public DecorationType getDecorationType() {
        return (DecorationType) this.getProperty(KEY_DECORATION);
    }

    @Override
    public void removeProperty(int key) {
        super.removeProperty(key);
    }

    @Override
    public Object getDefaultValue(int key) {
        // The document's default character format answers first when it is not this format, holds
        // the key, and the key is not an inheriting toggle; inheriting toggles are combined by
        // getFlag's OR instead. Otherwise the fixed table below supplies the fallback, and unknown
        // keys give null.
        Document doc = this.getDocument();
        if (doc.getDefaultCharacterFormat() != null && doc.getDefaultCharacterFormat() != this
                && doc.getDefaultCharacterFormat().hasKey(key) && !this.supportsStyleInheritance(key)) {
            return doc.getDefaultCharacterFormat().getPropertyValue(key);
        }
        switch (key) {
            case 0:
                return new FontDescriptor("Times New Roman", 10.0F);
            case 2:
            // Font-name keys fall back to the document's own default name, then to its font
            // settings, and finally to the literal name; keys 235, 240 and 270 below follow the
            // same chain for their scripts.
            case 230:
                if (!StringUtil.isNullOrEmpty(document.getAsciiFontDefault())) {
                    return document.getAsciiFontDefault();
                }
                if (!StringUtil.isNullOrEmpty(document.getFontSettings().getAsciiFontName())) {
                    return document.getFontSettings().getAsciiFontName();
                }
                return "Times New Roman";
            case 6:
            case 20:
            case 160:
            case 332:
            case 450:
                return ColorValue.DEFAULT;
            case 9:
                return ColorValue.getNone();
            case 45:
                return BreakClearType.None;
            case 50:
                return 10;
            case 54:
                return false;
            case 55:
                return (byte) 0;
            // Every toggle key gets FlagValue.DEFAULT, so an unset toggle still resolves through
            // getOwnFlag's state mapping.
            case 60:
            case 70:
            case 80:
            case 90:
            case 100:
            case 106:
            case 109:
            case 110:
            case 120:
            case 130:
            case 132:
            case 170:
            case 180:
            case 250:
            case 260:
            case 265:
            case 268:
            case 300:
            case 440:
                return FlagValue.DEFAULT;
            case 63:
            case 108:
                return FontTypeHint.Default;
            case 64:
            case 65:
            case 66:
                return (byte) 0;
            case 75:
            case 76:
            case 77:
                // Keys 75, 76 and 77 default to 32767, which is Short.MAX_VALUE.
                return (short) 32767;
            case 81:
                return TextureStyle.Texture_None;
            case 111:
                return 0;
            case 121:
                return LigatureType.None;
            case 122:
                return NumberFormType.Default;
            case 123:
                return NumberSpaceType.Default;
            case 124:
                return StylisticSetType.Default;
            case 140:
                return UnderlineStyle.None;
            case 150:
            case 200:
            case 220:
                return 0.0F;
            case 190:
            case 350:
                return 10.0F;
            case 210:
                return SubSuperScript.Base_Line;
            case 235:
                if (!StringUtil.isNullOrEmpty(document.getFarEastFontDefault())) {
                    return document.getFarEastFontDefault();
                }
                if (!StringUtil.isNullOrEmpty(document.getFontSettings().getFarEastFontName())) {
                    return document.getFontSettings().getFarEastFontName();
                }
                return "Times New Roman";
            case 240:
                if (!StringUtil.isNullOrEmpty(document.getNonFarEastFontDefault())) {
                    return document.getNonFarEastFontDefault();
                }
                if (!StringUtil.isNullOrEmpty(document.getFontSettings().getNonFarEastFontName())) {
                    return document.getFontSettings().getNonFarEastFontName();
                }
                return "Times New Roman";
            case 270:
                if (!StringUtil.isNullOrEmpty(document.getBidiFontDefault())) {
                    return document.getBidiFontDefault();
                }
                if (!StringUtil.isNullOrEmpty(document.getFontSettings().getBidiFontName())) {
                    return document.getFontSettings().getBidiFontName();
                }
                return "Times New Roman";
            case 290:
                return (short) 100;
            case 310:
                return TextEffect.None;
            case 330:
                return true;
            case 333:
                return "";
            case 335:
                return false;
            case 340:
                return (short) 0;
            case 380:
            case 390:
                return (short) 1033;
            case 400:
                return FontTypeHint.Default;
            case 480:
                return Integer.MAX_VALUE;
            case 700:
            case 710:
            case 750:
            case 760:
            case 820:
                return false;
            case 720:
                return ShadingType.Default;
            case 730:
                return VerticalAlignType.Default;
            case 770:
                return Emphasis.None;
            default:
                return null;
        }
    }

    @Override
    public void syncDocument(Document document, OwnerHolder ownerHolder) {
        // Border and texture sub-formats are moved to the new document only if this format already
        // holds them, so syncing does not create them.
        super.syncDocument(document, ownerHolder);
        if (this.hasKey(360)) {
            this.getBorder().syncDocument(document, ownerHolder);
        }
        if (this.hasKey(370)) {
            this.getTextureHolder().syncDocument(document, ownerHolder);
        }
    }

    @Override
    public void initFromFields() {
        super.initFromFields();
        for (MemberInfo field : TypeHelper.getType("com.spire.doc.formatting.CharacterFormat").getFields(40)) {
            if (StringLiteral.of("").equals(field.getFieldInfo().getName())) {
                short key = (Short) field.getValue(field.getFieldInfo());
                if (this.isPropertySet(key)) {
                    this.getProperty(key);
                }
            }
        }
    }

    public ColorValue getBackColor() {
        return (ColorValue) this.getProperty(KEY_COLOR_450);
    }

    public TextEffect getTextEffect() {
        return (TextEffect) this.getProperty(KEY_TEXT_EFFECT);
    }

    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        super.readAttributes(reader);

        if (reader.hasAttribute("FontName")) {
            storePropertyValue((int) KEY_FONT_NAME, reader.readString("FontName"));
        }
        if (reader.hasAttribute("FontNameBidi")) {
            storePropertyValue((int) KEY_FONT_NAME_BIDI, reader.readString("FontNameBidi"));
        }
        if (reader.hasAttribute("FontNameAscii")) {
            storePropertyValue((int) KEY_FONT_NAME_ASCII, reader.readString("FontNameAscii"));
        }
        if (reader.hasAttribute("FontNameFarEast")) {
            storePropertyValue((int) KEY_FONT_NAME_FE, reader.readString("FontNameFarEast"));
        }
        if (reader.hasAttribute("FontNameNonFarEast")) {
            storePropertyValue((int) KEY_FONT_NAME_NON_FE, reader.readString("FontNameNonFarEast"));
        }
        if (reader.hasAttribute("CharStyleName")) {
            styleName = reader.readString("CharStyleName");
        }
        if (reader.hasAttribute("Underline")) {
            this.setUnderlineStyle(UnderlineStyle.fromValue(reader.readEnum("Underline", UnderlineStyle.class)));
        }
        if (reader.hasAttribute("TextColor")) {
            this.setTextColorValue(reader.readColor("TextColor"));
        }
        if (reader.hasAttribute("FontSize")) {
            this.setFontSize(reader.readFloat("FontSize"));
        }
        if (reader.hasAttribute("Bold")) {
            this.setBold(reader.readBoolean("Bold"));
        }
        if (reader.hasAttribute("Italic")) {
            this.setItalic(reader.readBoolean("Italic"));
        }
        if (reader.hasAttribute("Strike")) {
            this.isStrikeout(reader.readBoolean("Strike"));
        }
        if (reader.hasAttribute("DoubleStrike")) {
            this.setDoubleStrike(reader.readBoolean("DoubleStrike"));
        }
        if (reader.hasAttribute("LineSpacing")) {
            this.setCharacterSpacing(reader.readFloat("LineSpacing"));
        }
        if (reader.hasAttribute("Position")) {
            this.setPosition(reader
                    .readFloat("Position"));
        }
        if (reader.hasAttribute("SubSuperScript")) {
            this.setSubSuperScript(SubSuperScript.fromValue(reader.
                    readEnum("SubSuperScript", SubSuperScript.class)));
        }
        if (reader.hasAttribute("TextBackgroundColor")) {
            this.setTextBackgroundColorValue(reader.readColor("TextBackgroundColor"));
        }
        if (reader.hasAttribute("LineBreak")) {
            this.applyLineBreak(reader.readBoolean("LineBreak"));
        }
        if (reader.hasAttribute("IsShadow")) {
            this.isShadow(reader.readBoolean("IsShadow"));
        }
        if (reader.hasAttribute("Emboss")) {
            this.setEmboss(reader.readBoolean("Emboss"));
        }
        if (reader.hasAttribute("Engrave")) {
            this.setEngrave(reader.readBoolean("Engrave"));
        }
        if (reader.hasAttribute("Hidden")) {
            this.setHidden(reader.readBoolean("Hidden"));
        }
        if (reader.hasAttribute("AllCaps")) {
            this.setAllCaps(reader.readBoolean("AllCaps"));
        }
        if (reader.hasAttribute("IsSmallCaps")) {
            this.isSmallCaps(reader.readBoolean("IsSmallCaps"));
        }
        if (reader.hasAttribute("IsBidi")) {
            this.setBidi(reader.readBoolean("IsBidi"));
        }
        if (reader.hasAttribute("BoldBidi")) {
            this.setBoldBidi(reader.readBoolean("BoldBidi"));
        }
        if (reader.hasAttribute("ItalicBidi")) {
            this.setItalicBidi(reader.readBoolean("ItalicBidi"));
        }
        if (reader.hasAttribute("FontSizeBidi")) {
            this.setFontSizeBidi(reader.readFloat("FontSizeBidi"));
        }
        if (reader.hasAttribute("HighlightColor")) {
            this.setHighlightColorValue(reader.readColor("HighlightColor"));
        }
        if (reader.hasAttribute("IdctHint")) {
            this.setEastAsiaHint(reader.readBoolean("IdctHint"));
        }
        if (reader.hasAttribute("")) {
            this.setLocaleIdASCII(reader.readShort(""));
        }
        if (reader.hasAttribute("")) {
            this.setLocaleIdFarEast(reader.readShort(""));
        }
        if (reader.hasAttribute("")) {
            this.setShort75(reader.readShort(""));
        }
        if (reader.hasAttribute("")) {
            this.setShort76(reader.readShort(""));
        }
        if (reader.hasAttribute("")) {
            this.setLigatureValue(reader.readShort(""));
        }
        if (reader.hasAttribute("")) {
            this.setShort340(reader.readShort(""));
        }
        if (reader.hasAttribute("")) {
            this.setFlag440(reader.readBoolean(""));
        }
        if (reader.hasAttribute("IsWebHidden")) {
            this.setWebHidden(reader.readBoolean("IsWebHidden"));
        }
        if (reader.hasAttribute("ForeColor")) {
            this.setForeColor(reader.readColor("ForeColor"));
        }
        if (reader.hasAttribute("Texture")) {
            this.setTexture(TextureStyle.fromValue(reader
                    .readEnum("Texture", TextureStyle.class)));
        }
        if (reader.hasAttribute("Outline")) {
            this.isOutLine(reader.readBoolean("Outline"));
        }
    }

    @Override
    public void applyPropertiesTo(FormatBase obj) {
        // Copies to the target format, then makes sure the target's document holds this format's
        // character style, cloning it from this document when missing, and links the target to it
        // by name. A base format is created in the target's document when the target has none and
        // is then filled recursively.
        CharacterFormat chaformat = TypeCaster.cast(obj, CharacterFormat.class);
        super.applyPropertiesTo(chaformat);
        Document doc2 = TypeCaster.cast(chaformat.getDocument(), Document.class);
        String initStyleName = this.getStyleName();
        if (initStyleName != null) {
            CharacterStyle cs = TypeCaster.cast(doc2.getStyles().findByName(initStyleName, StyleType.Character_Style), CharacterStyle.class);
            if (cs == null) {
                Document doc1 = TypeCaster.cast(this.getDocument(), Document.class);
                IStyle layerstyle = doc1.getStyles().findByName(initStyleName, StyleType.Character_Style);
                if (layerstyle != null) {
                    doc2.getStyles().add(layerstyle.deepClone());
                }
            }

            chaformat.styleName = initStyleName;
            chaformat.setDefault(false);
        }

        if (this.getBaseFormat() != null) {
            if (chaformat.getBaseFormat() == null) {
                chaformat.setBaseFormat(new CharacterFormat(doc2));
            }

            this.getBaseFormat().applyPropertiesTo(chaformat.getBaseFormat());
        }

    }

    public void setInt50(int value) {
        this.setProperty(KEY_INT_50, value);
    }

    public void setFlag700(boolean value) {
        this.setProperty(700, value);
    }

    public TextureFormat getTextureHolder() {
        // Texture sub-format registered under key 370; fore color, back color and texture style
        // are all read and written through it.
        return (TextureFormat) this.getProperty(KEY_TEXTURE);
    }

    public boolean getBool108() {
        return (boolean) this.getProperty(KEY_FLAG_108);
    }

    @Override
    public void onPropertyChanged(FormatBase format, int key) {
        // Ignored while locked, or while the owner's document is updating its layout.
        if (this.locked) return;

        if (getParent() != null && getParent().getDocument().updatingLayout) {
            return;
        }

        // Any change to these keys invalidates the cached font.
        if (key == KEY_FONT_NAME ||
                key == KEY_FONT_NAME_ASCII ||
                key == KEY_FONT_SIZE ||
                key == KEY_BOLD ||
                key == KEY_ITALIC ||
                key == KEY_UNDERLINE_STYLE ||
                key == KEY_STRIKEOUT ||
                key == KEY_DOUBLE_STRIKE) {
            fontDirty = true;
        }

        // When the owner is a field with result items, the change is raised again on the character
        // format of every paragraph item in the result, so the shown result follows the field's
        // formatting.
        if (this.getParent() != null && this.getParent() instanceof Field && (TypeCaster.cast(getParent(), Field.class)).getResult().getCount() > 0) {
            for (Object item : TypeCaster.cast(getParent(), Field.class).getResult()) {
                if (item instanceof ParagraphBase) {
                    TypeCaster.cast(item, ParagraphBase.class).
                            getCharacterFormat().
                            raisePropertyChanged(format, key);
                }
            }
        }
    }

    public void setByte55(byte value) {
        this.setProperty(KEY_BYTE_55, value);
    }

    public boolean equalsFormat(CharacterFormat cf) {
        // Equal only when both stores have the same number of entries and every key of this format
        // maps to an equal value in cf. The border entry is compared with isEquivalentTo instead
        // of equals. Because the sizes match and every key of this format is found in cf, the two
        // key sets are identical.
        if (cf.getProperties().size() != this.getProperties().size()) return false;

        Iterator iterator = this.getProperties().getKeys().iterator();
        while (iterator.hasNext()) {
            int i = (Integer) iterator.next();
            boolean bordersEquivalent = i == KEY_BORDER && cf.getProperties().containsKey(i)
                    && TypeCaster.cast(cf.getProperties().get_Item(i), Border.class)
                    .isEquivalentTo(TypeCaster.cast(this.getProperties().get_Item(i), Border.class));
            if (!bordersEquivalent && (!cf.getProperties().containsKey(i)
                    || !cf.getProperties().get_Item(i).equals(this.getProperties().get_Item(i)))) {
                return false;
            }
        }

        return true;
    }

    public void applyFontDescriptor(FontDescriptor fontDescriptor) {
        // Sets name, size, bold, italic, strikeout and underline from the descriptor, turning any
        // underline into Single, then keeps the descriptor itself as the cached font. The setters
        // leave fontDirty set, so the next getCachedFont call still builds a new descriptor.
        setFontName(fontDescriptor.getName());
        setFontSize(fontDescriptor.getFontSize());
        setBold(fontDescriptor.isBold());
        setItalic(fontDescriptor.isItalic());
        isStrikeout(fontDescriptor.isStrikeout());
        setUnderlineStyle(fontDescriptor.isUnderlined() ? UnderlineStyle.Single : UnderlineStyle.None);
        this.cachedFont = fontDescriptor;
    }

    public boolean hasOwnOrInheritedKey(int key) {
        // True when the key is set here, on the named character style's format, or anywhere up the
        // parent chain. The style is checked only one level deep, while parents are followed
        // recursively.
        return this.isPropertySet(key) || (this.getCharacterStyle() != null && this.getCharacterStyle().getCharacterFormat().isPropertySet(key)
                || this.getParentFormat() != null && TypeCaster.cast(this.getParentFormat(), CharacterFormat.class).hasOwnOrInheritedKey(key));
    }

    @Override
    public FormatBase getSubFormat(int key) {

        // Each call creates a fresh sub-format for keys 370 and 360 and registers it through
        // putFormat; any other key gives null.
        switch (key) {
            case KEY_TEXTURE:
                return putFormat(key, new TextureFormat(this, key));
            case KEY_BORDER:
                return putFormat(key, new Border(this, key));
            default:
                return null;
        }
    }

    public ColorValue getHighlight() {
        // The default for key 20 is ColorValue.DEFAULT.
        return (ColorValue) this.getProperty(KEY_HIGHLIGHT);
    }

    public void setFlag108(boolean value) {
        this.setProperty(KEY_FLAG_108, value);
    }

    public boolean isEastAsiaHint() {
        // Any hint other than Default counts, including a null hint from getFontTypeHint.
        return getFontTypeHint() != FontTypeHint.Default;
    }

    public void setTexture(TextureStyle value) {
        this.getTextureHolder().setTexture(value);
    }

    public int getInt50() {
        return (Integer) this.getProperty(KEY_INT_50);
    }

    // Returns the stored toggle state of the key, or 127 when it is not set on this format.
    public byte getFlagState(short key) {
        FlagValue fl = null;
        if (this.getProperties().containsKey((int) key)) {
            fl = TypeCaster.cast(this.getProperties().get_Item((int) key), FlagValue.class);
        }

        return fl != null ? (byte) fl.getValue() : (byte) 127;
    }

    public void setString530(String value) {
        this.storePropertyValue(KEY_STRING_530, value);
        this.onKeyChanged((int) KEY_STRING_530);
    }

    @Override
    public void clearCachedStyle() {
        super.clearCachedStyle();
        // Besides the base cache, drops the cached style object and the cached font; unlike close,
        // the font is not disposed.
        this.cachedStyle = null;
        this.cachedFont = null;
    }

    public void setInt111(int value) {
        this.setProperty(KEY_INT_111, value);
    }

    public ColorValue getTextBackgroundColor2() {
        return this.getTextureHolder().getBackColor();
    }

    public void setColor450(ColorValue value) {
        this.setProperty(KEY_COLOR_450, value);
    }

    public int getInt111() {
        return (Integer) this.getProperty(KEY_INT_111);
    }

    public String getString530() {
        if (this.isPropertySet(KEY_STRING_530)) {
            return (String) this.getPropertyValue(KEY_STRING_530);
        }
        return "";
    }

    public float getFloat220() {
        return (Float) this.getProperty(KEY_FLOAT_220);
    }

    public CharacterFormat getBaseFormat() {
        return baseFormat;
    }

    public void setBaseFormat(CharacterFormat baseFormat) {
        // Only replaces the reference; close disposes whichever base format is current at that
        // time.
        this.baseFormat = baseFormat;
    }

    public ShadingType getShadingType() {
        return (ShadingType) this.getProperty(720);
    }

    public void setShort76(short value) {
        this.setProperty(KEY_SHORT_76, value);
    }

    public ColorValue getTextColor2() {
        return (ColorValue) this.getProperty(KEY_TEXT_COLOR);
    }

    public void isOutLine(boolean value) {
        // These is-prefixed overloads that take a boolean are setters, storing the toggle through
        // setFlag.
        this.setFlag(KEY_OUTLINE, value);
    }

    public void isShadow(boolean value) {
        this.setFlag(KEY_SHADOW, value);
    }

    public void isSmallCaps(boolean value) {
        this.setFlag(KEY_SMALL_CAPS, value);
    }

    public void isStrikeout(boolean value) {
        this.setFlag(KEY_STRIKEOUT, value);
    }

    public void setTextBackgroundColor(int value) {
        this.setTextBackgroundColorValue(ColorValue.fromArgb(value));
    }

    public void setTextColor(int value) {
        this.setTextColorValue(ColorValue.fromArgb(value));
        // Also drops the cached shading, so the next getShading call creates a new one.
        this.shading = null;
    }

    public CharacterFormat(IDocument doc) {
        super(doc);
    }

    @Override
    public int computeMaxValue(int id) {
        // Fixed lookup from property key to an int, with Integer.MAX_VALUE for keys not listed.
        // Some keys share an entry: 6, 9 and 81 all give 18534, and 60 and 64 both give 2101.
        // writeComplexAttribute is the caller in this class.
        switch (id) {
            case 2:
                return 19023;
            case 6:
            case 9:
                return 18534;
            case 20:
                return 10764;
            case 55:
                return 2050;
            case 60:
                return 2101;
            case 64:
                return 2101;
            case 65:
                return 2102;
            case 66:
                return 2108;
            case 70:
                return 2102;
            case 75:
                return 18547;
            case 76:
                return 18548;
            case 77:
                return 19009;
            case 80:
                return 2103;
            case 81:
                return 18534;
            case 82:
                return 2132;
            case 83:
                return 2136;
            case 84:
                return 2105;
            case 85:
                return 2103;
            case 86:
                return 2106;
            case 87:
                return 10835;
            case 88:
                return 2107;
            case 89:
                return 26736;
            case 90:
                return 2104;
            case 100:
                return 2105;
            case 101:
            case 102:
                return 51825;
            case 108:
                return 18568;
            case 109:
                return 2050;
            case 110:
                return 2106;
            case 111:
                return 27139;
            case 120:
                return 2107;
            case 130:
                return 2108;
            case 132:
                return 2166;
            case 140:
                return 10814;
            case 150:
                return 34880;
            case 160:
                return 10818;
            case 170:
                return 2136;
            case 180:
                return 2132;
            case 190:
                return 19011;
            case 200:
                return 18501;
            case 210:
                return 10824;
            case 220:
                return 18507;
            case 230:
                return 19023;
            case 235:
                return 19024;
            case 240:
                return 19025;
            case 250:
                return 2140;
            case 260:
                return 2141;
            case 265:
                return 2138;
            case 268:
                return 2178;
            case 270:
                return 19038;
            case 290:
                return 18514;
            case 300:
                return 10835;
            case 310:
                return 10329;
            case 330:
                return 2152;
            case 332:
                return 51825;
            case 340:
                return 18527;
            case 350:
                return 19041;
            case 360:
                return 26725;
            case 380:
                return 18541;
            case 390:
                return 18542;
            case 400:
                return 10351;
            case 440:
                return 2165;
            case 450:
                return 26743;
            case 480:
                return 26759;
            case 770:
                return 10804;
            default:
                return Integer.MAX_VALUE;
        }
    }
}
