package com.spire.doc.documents;

import com.spire.doc.Document;
import com.spire.doc.FootnoteNumberFormat;
import com.spire.doc.LocaleIDs;
import com.spire.doc.documents.markup.CustomXmlPartCollection;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.fields.DocPicture;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.formatting.OverrideLevelFormat;
import com.spire.doc.formatting.ParagraphFormat;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.ChineseNumberConverter;
import com.spire.doc.packages.ChineseNumeralSystem;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.FloatConverter;
import com.spire.doc.packages.ListStyleCollection;
import com.spire.doc.packages.NumberFormatter;
import com.spire.doc.packages.NumberingSettings;
import com.spire.doc.packages.SeparatorType;
import com.spire.doc.packages.StringAppender;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.Stack;

/**
 * Represents one level of a list.
 */
public class ListLevel extends DocumentSerializable {

    private String layoutPrefix = "";
    private String layoutSuffix = "";
    private static final BulletFontMatcher bulletFontMatcher = new BulletFontMatcher("", "", "");


    /**
     * The number of levels a list can have.
     */
    public static final int MAX_LEVEL = 9;

    /**
     * The default StartAt value.
     */
    public static final int defaultStartAt = 0;

    private static final int ALPHA_OFFSET = 64;
    private static final float INDENT_STEP = 18.0f;
    private static final float ALPHABET_SIZE = 26.0f;
    private static final int MAX_PREFIX_LENGTH = 30;
    private boolean usePrevLevelPattern;
    private DocPicture pictureBullet;
    private NumberingSettings numberingSettings;
    private String pictureKey;

    private boolean hasExtraAttrs;
    public boolean legacyFlag;
    private boolean noRestartByHigher;
    private int extraValue;

    public boolean restartable;

    public int getLevelIndex() {
        if (getListStyle() == null) {
            if (getOwner() instanceof OverrideLevelFormat) {
                OverrideLevelFormat level = TypeCaster.cast(this.getOwner(), OverrideLevelFormat.class);
                ListStyleCollection styleCollection = TypeCaster.cast(level.getOwner(), ListStyleCollection.class);
                return styleCollection.getIndexer().indexOf(level);
            }else{
                return -1;
            }
        }else{
            return getListStyle().getLevels().indexOfLevel(this);
        }
    }

    public boolean tentative;
    private boolean suppressNumberText;
    private boolean legalStyleNumbering;
    private boolean extraFlag;
    private int alignmentOffset;
    private String numberPrefix = "";
    private String numberSuffix = "";
    private CharacterFormat characterFormat;
    private ParagraphFormat paragraphFormat;
    private String bulletCharacter = "";
    private int startAt = defaultStartAt;
    private ListNumberAlignment numberAlignment;
    private ListPatternType patternType;
    private FollowCharacterType followCharacter;


    private Dictionary<Integer, String> levelNames;
    private String emptyNumberText = "";

    /**
     * Initializes the ListLevel instance.
     *
     * @param document The owner document of ListLevel.
     */
    @ConstructorMarker
    public ListLevel(Document document) {
        super(document, null);
        this.numberAlignment = ListNumberAlignment.Left;
        this.patternType = ListPatternType.Arabic;
        this.followCharacter = FollowCharacterType.Tab;
        this.layoutData = new byte[9];
        this.layoutOffset = -1;
        this.showNumber = true;
        this.layoutMask = 4095;
        this.characterFormat = FormatFactory.createCharacterFormat();
        this.characterFormat.setOwner(this);
        this.paragraphFormat = FormatFactory.createParagraphFormat();
        this.paragraphFormat.setOwner(this);
    }

    /**
     * Initializes a ListLevel owned by the given list style.
     *
     * @param listStyle The owner ListStyle of ListLevel.
     */
    public ListLevel(ListStyle listStyle) {
        this(listStyle.getDocument());
        this.setOwner(listStyle);
    }

    /**
     * Creates a new list level with the required number pattern.
     *
     * @param levelIndex            The index of the level.
     * @param levelPosition         The position of the level.
     * @param listNumberPatternType The required number pattern.
     * @param alignmentType         The list number alignment.
     * @param ownerListStyle        The owner list style.
     * @return ListLevel instance.
     */
    public static ListLevel createLevel(int levelIndex, int levelPosition, ListPatternType listNumberPatternType, ListNumberAlignment alignmentType, ListStyle ownerListStyle) {
        ListLevel level = ownerListStyle.getDocument().createListLevel(ownerListStyle);
        level.patternType = listNumberPatternType;
        level.numberAlignment = alignmentType;
        level.setNumberPrefix("");
        level.setEmptyNumberText("");
        return level;
    }

    /**
     * Check if level pattern supports specified level number in text prefix.
     *
     * @param textPrefix text prefix in level
     * @return return true if the level prefix is valid,otherwise return false.
     */
    public static boolean isValidPrefix(String textPrefix) {
        return textPrefix != null && textPrefix.length() <= MAX_PREFIX_LENGTH &&
                textPrefix.indexOf((char)0xffff) < 0;
    }

    /**
     * Creates a new numbered list level with the required number pattern, starting at 1.
     *
     * @param levelIndex            The index of the level.
     * @param levelPosition         The position of the level.
     * @param listNumberPatternType The required number pattern.
     * @param alignmentType         The list number alignment.
     * @param ownerListStyle        The owner list style.
     * @return ListLevel instance.
     */
    public static ListLevel createNumberedLevel(int levelIndex, int levelPosition, ListPatternType listNumberPatternType, ListNumberAlignment alignmentType, ListStyle ownerListStyle) {
        ListLevel level = ownerListStyle.getDocument().createListLevel(ownerListStyle);
        level.startAt = 1;
        level.patternType = listNumberPatternType;
        level.numberAlignment = alignmentType;
        level.setNumberPrefix("");
        level.setNumberSufix("");
        level.paragraphFormat.setLeftIndent(levelIndex + INDENT_STEP);
        level.paragraphFormat.setFirstLineIndent(-INDENT_STEP);
        level.characterFormat.setFontName("");
        return level;
    }

    /**
     * Creates a new bulleted list level with the given bullet character.
     *
     * @param levelPosition   The position of the level.
     * @param bulletCharacter The bullet character.
     * @param ownerListStyle  The owner list style.
     * @return ListLevel instance.
     */
    public static ListLevel createBulletedLevel(float levelPosition, String bulletCharacter, ListStyle ownerListStyle) {
        ListLevel level = ownerListStyle.getDocument().createListLevel(ownerListStyle);
        level.startAt = 1;
        level.patternType = ListPatternType.Bullet;
        // The font depends on which of the known bullet characters is used.
        int fontIndex = bulletFontMatcher.indexOf(bulletCharacter);
        String fontName = fontIndex != 0
                ? fontIndex != 1
                ? fontIndex != 2 ? ""
                : CustomXmlPartCollection.decodeString("")
                : StringDecoder.decodeString("") : "";
        level.characterFormat.setFontName(fontName);
        level.paragraphFormat.setLeftIndent(levelPosition + INDENT_STEP);
        level.paragraphFormat.setFirstLineIndent(-INDENT_STEP);
        level.bulletCharacter = bulletCharacter;
        return level;
    }


    private String[] cardinalConnectors = new String[]{StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString("")};

    private String cardinalText(int n) {
        if (n > 99) {
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        } else if (n < 20) {
            return onesWords[n];
        }

        double nd = (double) n;
        int tensDigit = (int) Math.floor(nd / 10);
        int onesDigit = n - (tensDigit * 10);

        if (onesDigit > 0) {
            return tensWords[tensDigit] + ""
                    + onesWords[onesDigit].toLowerCase();
        } else {
            return tensWords[tensDigit];
        }
    }

    private String ordinalNumber(int n) {
        if (n > 99) {
            throw new IllegalArgumentException(CustomXmlPartCollection.decodeString(""));
        }
        double nd = (double) n;
        int tensDigit = (int) Math.floor(nd / 10);
        int onesDigit = n - (tensDigit * 10);

        if (tensDigit != 1 && onesDigit == 1) {
            return Integer.toString(n) + StringDecoder.decodeString("");
        } else if (tensDigit != 1 && onesDigit == 2) {
            return Integer.toString(n) + CustomXmlPartCollection.decodeString("");
        } else if (tensDigit != 1 && onesDigit == 3) {
            return Integer.toString(n) + StringDecoder.decodeString("");
        } else {
            return Integer.toString(n) + CustomXmlPartCollection.decodeString("");
        }
    }

    private String[] ordinalOnes = new String[]{"", "", CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString("")};


    private String[] ordinalTens = new String[]{"", CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString("")};

    private String[] tensWords = new String[]{"", StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString("")};
    private String[] cardinalOnes = new String[]{CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString("")};

    private String[] cardinalTens = new String[]{"", CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString("")};
    private String[] onesWords = new String[]{"", CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString(""),
            StringDecoder.decodeString(""), CustomXmlPartCollection.decodeString("")};
    private String[] tensWordsAlt = new String[]{"", StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString(""),
            CustomXmlPartCollection.decodeString(""), StringDecoder.decodeString("")};


    /**
     * Gets the text of the list item at the given index.
     *
     * @param index    The index of the list item.
     * @param listType The type of the list.
     * @return The list item text.
     */
    public String getListItemText(int index, ListType listType) {
        return formatListItem(index, listType, true);
    }

    /**
     * Retrieves a value indicating whether this level is affected by potential formatting alternatives defined in higher list levels.
     *
     * @return return true if this level is affected by formatting alternatives defined in higher list levels; otherwise, false
     */
    public boolean getNoRestartByHigher() {
        return noRestartByHigher;
    }

    /**
     * Specifies whether this level is affected by potential formatting alternatives defined in higher list levels.
     *
     * @param value <code>true</code> or <code>false</code>.
     */
    public void setNoRestartByHigher(boolean value) {
        noRestartByHigher = value;
    }

    /**
     * Indicates the alignment for the list item number of the selected list level.
     *
     * @return Returns the alignment for the list item number of the selected list level.
     */
    public ListNumberAlignment getNumberAlignment() {
        return numberAlignment;
    }

    /**
     * Sets the alignment for the number of the selected list level.
     *
     * @param value The alignment for the list item number of the selected list level.
     */

    public void setNumberAlignment(ListNumberAlignment value) {
        numberAlignment = value;
    }

    /**
     * Gets the first line indent of the list level.
     *
     * @return The first line indent of the list level.
     */

    public float getNumberPosition() {
        return this.paragraphFormat.getFirstLineIndent();

    }

    /**
     * Specifies the first line indent of the list.
     *
     * @param value  the first line indent
     */

    public void setNumberPosition(float value) {
        this.paragraphFormat.setFirstLineIndent(value);
    }

    /**
     * Gets the string that precedes the list level number.
     *
     * @return A string that precedes the list level number.
     */
    public String getNumberPrefix() {
        return this.numberPrefix;
    }

    /**
     * Sets the string that precedes the list level number.
     *
     * @param value The value that need to be set
     */

    public void setNumberPrefix(String value) {
        numberPrefix = value;
    }

    /**
     * Gets the string that follows the list level number.
     *
     * @return The string that follows the list level number.
     */

    public String getNumberSufix() {
        return this.numberSuffix;
    }

    /**
     * Sets the string that follows the list level number.
     *
     * @param value The value that need to be set.
     */
    public void setNumberSufix(String value) {
        numberSuffix = value;
    }

    /**
     * Gets the character formatting of this list level.
     *
     * @return A character format object contains the formatting information for a character.
     */

    public CharacterFormat getCharacterFormat() {
        return this.characterFormat;
    }


    /**
     * Returns the bullet character for this list level.
     *
     * @return The bullet character for this list level.
     */

    public String getBulletCharacter() {
        return this.bulletCharacter;
    }

    /**
     * Sets the bullet character for this list level
     *
     * @param value The value that need to be set.
     */

    public void setBulletCharacter(String value) {
        this.bulletCharacter = value;
    }

    /**
     * Returns the number of the first list item at this level.
     *
     * @return The starting number of the first list item at this level.
     */
    public int getStartAt() {
        return startAt;
    }

    /**
     * Sets the number of the first list item at this level.
     *
     * @param value The value that need to be set.
     */

    public void setStartAt(int value) {
        startAt = value;
    }

    /**
     * Returns the type of the number for list labels at this list level.
     *
     * @return The type of the number for list labels at this list level.
     */
    public ListPatternType getPatternType() {
        return this.patternType;
    }

    /**
     * Sets the type of number used for list labels at this list level.
     *
     * @param value The value that need to be set.
     */

    public void setPatternType(ListPatternType value) {
        this.patternType = value;
    }

    /**
     * Indicates the character following the number in the list.
     *
     * @return The character following the list number.
     */

    public FollowCharacterType getFollowCharacter() {
        return this.followCharacter;
    }

    /**
     * Sets the character following the list number.
     *
     * @param value The character following the list number.
     */

    public void setFollowCharacter(FollowCharacterType value) {
        this.followCharacter = value;
    }

    /**
     * Gets a value indicating whether this level is formatted using the number pattern from the previous list level.
     *
     * @return <code>true</code> if the previous level pattern is used; otherwise, false.
     */

    public boolean getUsePrevLevelPattern() {
        return usePrevLevelPattern;
    }

    /**
     * Sets a value indicating whether this level is formatted using the number pattern from the previous list level.
     *
     * @param value <code>true</code> or <code>false</code>.
     */

    public void setUsePrevLevelPattern(boolean value) {
        usePrevLevelPattern = value;
    }

    /**
     * Gets the paragraph formatting properties for this list level.
     *
     * @return ParagraphFormat object containing paragraph formatting properties for the list level.
     */

    public ParagraphFormat getParagraphFormat() {
        return this.paragraphFormat;
    }

    /**
     * Determines whether legal line numbering is used for this level.
     *
     * @return true if legal numbering style is used; otherwise, false.
     */
    public boolean isLegalStyleNumbering() {
        return legalStyleNumbering;
    }

    /**
     * Specifies whether this level is to use legal numbering.
     *
     * @param value <code>true</code> or <code>false</code>.
     */
    public void isLegalStyleNumbering(boolean value) {
        legalStyleNumbering = value;
    }

    /**
     * Gets the position, in points, at which list items are aligned.
     *
     * @return The text position of the selected list level.
     */

    public float getTextPosition() {
        return this.paragraphFormat.getLeftIndent();
    }

    /**
     * Specifies the position, in points, at which list items are aligned.
     *
     * @param value The text position of the selected list level.
     */

    public void setTextPosition(float value) {
        this.paragraphFormat.setLeftIndent(value);
    }

    /**
     * Gets the position of the first tab stop of the list level.
     *
     * @return The tab space after the list level, or 0 when there is no tab stop.
     */

    public float getTabSpaceAfter() {
        if (this.paragraphFormat.getTabs().getCount() > 0) {
            return this.paragraphFormat.getTabs().get(0).getPosition();
        }

        return 0;
    }

    /**
     * Adds a tab stop at the given position.
     *
     * @param value The tab space after the list level.
     */

    public void setTabSpaceAfter(float value) {
        this.paragraphFormat.getTabs().addTab(value);
    }

    private String padLeft(String append, String src) {
        if (src.length() >= append.length()) {
            return src;
        }
        int len = src.length();
        return append.substring(0, append.length() - len + 0) + src;
    }

    private static String appendRepeated(int[] n, int number, String log) {
        StringBuilder builder = new StringBuilder();
        while (n[0] >= number) {
            n[0] -= number;
            StringAppender.append(builder, log);
        }
        return builder.toString();
    }

    /**
     * Returns the roman format of int.
     *
     * @return The roman format of int.
     */


    public static String toRoman(int number) {
        StringBuilder romanNumerals = new StringBuilder();
        int[] n = {number};
        StringAppender.append(romanNumerals, appendRepeated(n, 1000, ""));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 900, StringDecoder.decodeString("")));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 500, ""));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 400, CustomXmlPartCollection.decodeString("")));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 100, ""));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 90, StringDecoder.decodeString("")));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 50, ""));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 40, CustomXmlPartCollection.decodeString("")));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 10, ""));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 9, ""));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 5, ""));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 4, ""));
        n[0] = n[0];
        StringAppender.append(romanNumerals, appendRepeated(n, 1, ""));
        n[0] = n[0];
        return romanNumerals.toString();

    }

    /**
     * Convert a Int to letter.
     *
     * @param iIncoming The incoming num
     * @return Return the letter.
     */
    public static String toLetters(int iIncoming) {

        int nTryCounter = 0;

        StringBuilder stbLetterChaos = new StringBuilder();

        Stack<Integer> sHolder = toBase26Digits(iIncoming);

        nTryCounter = sHolder.size();

        while (sHolder.size() > 0) {
            int j = sHolder.pop();

            if (sHolder.size() == 0) {
                appendAlphaLetter(stbLetterChaos, j);
            }
        }

        // The letter is repeated once per base-26 digit.
        String strProcess = stbLetterChaos.toString();
        stbLetterChaos = new StringBuilder();

        for (int idx = 0; idx < nTryCounter; ++idx) {
            StringAppender.append(stbLetterChaos, strProcess);
        }

        return stbLetterChaos.toString();

    }


    private static Stack<Integer> toBase26Digits(float iConv) {
        if (iConv < 0) {
            throw new IllegalArgumentException(StringDecoder.decodeString("") + iConv);
        }

        float iWild = -1;

        Stack<Integer> sUnchaos = new Stack<Integer>();

        while (true) {
            if ((int) iConv > ALPHABET_SIZE) {
                float iPrem = iConv % ALPHABET_SIZE;
                if (iPrem == 0) {
                    iWild = iConv / ALPHABET_SIZE - 1f;
                    sUnchaos.push((int) ALPHABET_SIZE);
                } else {
                    iWild = iConv / ALPHABET_SIZE;
                    sUnchaos.push((int) iPrem);
                }
            } else if ((int) iConv > 0) {
                sUnchaos.push((int) iConv);
                break;
            } else {
                break;
            }

            iConv = iWild;
        }

        return sUnchaos;
    }

    private static void appendAlphaLetter(StringBuilder stbIncoming, int k) {
        if (stbIncoming == null) {
            throw new NullPointerException(CustomXmlPartCollection.decodeString(""));
        }
        if (!(k > 0 && k <= 26)) {
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        }

        char cUchaos = (char) (k + ALPHA_OFFSET);
        stbIncoming.append(cUchaos);
    }

    private String formatNumber(int n, int langId, boolean isContainMainTextFormat) {
        String numberPrefix = this.numberPrefix;
        if (numberPrefix == null) {
            numberPrefix = "";
        }
        String numberSuffix = this.numberSuffix;
        if (numberSuffix == null) {
            numberSuffix = "";
        }

        switch (this.patternType) {
            case Bullet:
                if (isContainMainTextFormat) {
                    return layoutPrefix + Integer.toString(n + 1) + layoutSuffix;
                }
                return "";
            case Arabic:
                if (isSuppressNumberText()) {
                    if (isContainMainTextFormat) {
                        return numberPrefix + numberSuffix;
                    } else {
                        return "";
                    }
                }
                if (isContainMainTextFormat) {
                    return numberPrefix + NumberFormatter.format(n + 1) + numberSuffix;
                }
                return NumberFormatter.format(n + 1);
            case Ordinal_Text:
                if (isContainMainTextFormat) {
                    return layoutPrefix + ordinalTextFor(n + 1, langId) + (StringUtil.isNullOrEmpty(this.numberSuffix) ? layoutSuffix : this.numberSuffix);
                }
                return ordinalTextFor(n + 1, langId);
            case Up_Roman:
                if (isContainMainTextFormat) {
                    return numberPrefix + toRoman(n + 1).toUpperCase() + numberSuffix;
                }
                return toRoman(n + 1).toUpperCase();
            case Low_Roman:
                if (isContainMainTextFormat) {
                    return layoutPrefix + toRoman(n + 1).toLowerCase() + layoutSuffix;
                }
                return toRoman(n + 1).toLowerCase();
            case Up_Letter:
                if (isContainMainTextFormat) {
                    return layoutPrefix + toLetters(n + 1).toUpperCase() + layoutSuffix;
                }
                return toLetters(n + 1).toUpperCase();
            case Low_Letter:
                if (isContainMainTextFormat) {
                    if (isSuppressNumberText()) {
                        return numberPrefix + numberSuffix;
                    }
                    return numberPrefix + toLetters(n + 1).toLowerCase() + numberSuffix;
                } else {
                    if (isSuppressNumberText()) {
                        return "";
                    }
                    return toLetters(n + 1).toLowerCase();
                }
            case Ordinal:
                if (isContainMainTextFormat) {
                    return layoutPrefix + ordinalNumber(n + 1) + (StringUtil.isNullOrEmpty(this.numberSuffix) ? layoutSuffix : this.numberSuffix);
                }
                return ordinalNumber(n + 1);
            case Cardinal_Text:
                if (isContainMainTextFormat) {
                    return layoutPrefix + cardinalText(n + 1) + (StringUtil.isNullOrEmpty(this.numberSuffix) ? layoutSuffix : this.numberSuffix);
                }
                return cardinalText(n + 1);
            case Leading_Zero:
                if (isContainMainTextFormat) {
                    return (n < 9) ? numberPrefix + "" + NumberFormatter.format(n + 1) + numberSuffix : numberPrefix + NumberFormatter.format(n + 1) + numberSuffix;
                }
                return ((n < 9) ? "" : "") + NumberFormatter.format(n + 1);
            case Chinese_Counting:
                ChineseNumberConverter converter = new ChineseNumberConverter();
                converter.setSystem(ChineseNumeralSystem.SYSTEM_4);
                String chineseNumber = converter.convert(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + chineseNumber + numberSuffix : chineseNumber;
            case Chinese_Counting_Thousand:
                ChineseNumberConverter converter1 = new ChineseNumberConverter();
                converter1.setSystem(ChineseNumeralSystem.SYSTEM_4);
                String chineseNumberThousand = converter1.convert(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + chineseNumberThousand + numberSuffix : chineseNumberThousand;
            case Chinese_Legal_Simplified:
                ChineseNumberConverter simplifiedLegalConverter = new ChineseNumberConverter();
                simplifiedLegalConverter.setSystem(ChineseNumeralSystem.SYSTEM_3);
                String chineseLegalSimplified = simplifiedLegalConverter.convert(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + chineseLegalSimplified + numberSuffix : chineseLegalSimplified;
            case Japanese_Counting:
                ChineseNumberConverter converter2 = new ChineseNumberConverter();
                converter2.setSystem(ChineseNumeralSystem.SYSTEM_9);
                String japaneseNumber = converter2.convert(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + japaneseNumber + numberSuffix : japaneseNumber;
            case Ideograph_Traditional:
                ChineseNumberConverter converter3 = new ChineseNumberConverter();
                converter3.setSystem(ChineseNumeralSystem.SYSTEM_20);
                String ideographTraditional = converter3.convert(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + ideographTraditional + numberSuffix : ideographTraditional;
            case Ideograph_Legal_Traditional:
                ChineseNumberConverter ideographLegalTraditionalConverter = new ChineseNumberConverter();
                ideographLegalTraditionalConverter.setSystem(ChineseNumeralSystem.SYSTEM_1);
                String ideographLegalTraditional = ideographLegalTraditionalConverter.convert(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + ideographLegalTraditional + numberSuffix : ideographLegalTraditional;
            case Ideograph_Zodiac:
                ChineseNumberConverter converter4 = new ChineseNumberConverter();
                converter4.setSystem(ChineseNumeralSystem.SYSTEM_14);
                String ideographZodiac = converter4.convert(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + ideographZodiac + numberSuffix : ideographZodiac;
            case Taiwanese_Counting_Thousand:
                ChineseNumberConverter converter5 = new ChineseNumberConverter();
                converter5.setSystem(ChineseNumeralSystem.SYSTEM_2);
                String taiwaneseCountingThousand = converter5.convert(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + taiwaneseCountingThousand + numberSuffix : taiwaneseCountingThousand;
            case Kanji_Counting:
                String kanjiCounting = new ChineseNumberConverter().convertKanji(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + kanjiCounting + numberSuffix : kanjiCounting;
            case Decimal_Enclosed_Fullstop:
                String decimalEnclosedFullStop = new ChineseNumberConverter().convertEnclosedFullstop(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + decimalEnclosedFullStop + numberSuffix : decimalEnclosedFullStop;
            case Decimal_Enclosed_Circle:
            case Decimal_Enclosed_Circle_Chinese:
                String decimalEnclosedCircleChinese = new ChineseNumberConverter().convertEnclosedCircle(NumberFormatter.format(n + 1));
                return isContainMainTextFormat ? numberPrefix + decimalEnclosedCircleChinese + numberSuffix : decimalEnclosedCircleChinese;
            case Custom_Type:
                String listNumberSeparator = StringUtil.DEFAULT_SEPARATOR;
                if (this.numberingSettings.getSeparatorType() == SeparatorType.SEPARATOR_1) {
                    listNumberSeparator = StringDecoder.decodeString("");
                } else if (this.numberingSettings.getSeparatorType() == SeparatorType.SEPARATOR_2) {
                    listNumberSeparator = CustomXmlPartCollection.decodeString("");
                } else if (this.numberingSettings.getSeparatorType() == SeparatorType.SEPARATOR_3) {
                    listNumberSeparator = StringDecoder.decodeString("");
                }
                if (isContainMainTextFormat) {
                    return this.numberPrefix + padLeft(listNumberSeparator, NumberFormatter.format(n + 1)) + this.numberSuffix;
                }
                return padLeft(CustomXmlPartCollection.decodeString(""), NumberFormatter.format(n + 1));
            case None:
                if (isContainMainTextFormat) {
                    if (this.numberPrefix != null) {
                        return numberPrefix + numberSuffix;
                    } else if (this.numberPrefix == null && this.numberSuffix == null) {
                        return getEmptyNumberText();
                    }
                }
                return "";
            default:
                return (isContainMainTextFormat) ? layoutPrefix + Integer.toString(n + 1) + layoutSuffix : Integer.toString(n + 1);
        }
    }

    private String ordinalTextFor(int n, int language) {
        // These locale ids use the alternative word forms.
        if (language == 1031 || language == 2055 || language == 3079 ||
                language == 4103 || language == 5127) {
            return cardinalTextLower(n);
        }
        return ordinalText(n);
    }

    private String ordinalText(int n) {
        if (n > 99) {
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        } else if (n < 20) {
            return ordinalOnes[n];
        }

        double nd = (double) n;
        int tensDigit = (int) Math.floor(nd / 10);
        int onesDigit = n - (tensDigit * 10);

        if (onesDigit > 0) {
            return tensWords[tensDigit] + ""
                    + ordinalOnes[onesDigit].toLowerCase();
        } else {
            return ordinalTens[tensDigit];
        }
    }

    private String cardinalTextLower(int n) {
        if (n > 99) {
            throw new IllegalArgumentException(CustomXmlPartCollection.decodeString(""));
        } else if (n < 20) {
            return cardinalOnes[n];
        }

        double nd = (double) n;
        int tensDigit = (int) Math.floor(nd / 10);
        int onesDigit = n - (tensDigit * 10);

        if (onesDigit > 0) {
            String adding = onesDigit == 1 ? StringDecoder.decodeString("") : cardinalConnectors[onesDigit];
            return adding + CustomXmlPartCollection.decodeString("") +
                    cardinalTens[tensDigit].toLowerCase();
        } else {
            return cardinalTens[tensDigit];
        }
    }


    /**
     * Extracts the text before and after the level number from the level text.
     *
     * @param text       The level text.
     * @param layoutData The offsets of the level numbers in the text.
     * @param font       The value passed on to compute the split count.
     */


    public void createLayoutData(String text, byte[] layoutData, int font) {
        String[] splittedText = StringUtil.split(text, '\\', DateUtils.formatLayoutCode(font));
        int leftValue = splittedText[0].length() + 1;
        for (int i = 0; i < MAX_LEVEL; i++) {
            if ((layoutData[i] & 0xff) == leftValue) {
                if (i == 0) {
                    layoutPrefix = text.substring(0, leftValue - 1 + 0);
                } else {
                    layoutPrefix = text.substring(layoutData[i - 1] & 0xff, leftValue - 1 - (layoutData[i - 1] & 0xff) + (layoutData[i - 1] & 0xff));
                }
                if (i == 8 || (layoutData[i + 1] & 0xff) == 0) {
                    layoutSuffix = splittedText[1];
                } else {
                    layoutSuffix = text.substring(leftValue + 1, (layoutData[i + 1] & 0xff) - (leftValue + 1) + (leftValue + 1));
                }

                break;
            }
        }
    }

    /**
     * Gets the owner ListStyle.
     *
     * @return The owner ListStyle.
     */

    public ListStyle getListStyle() {
        return TypeCaster.cast(this.getOwner(), ListStyle.class);
    }

    /**
     * Formats the list item with the prefix and suffix.
     *
     * @param index      The list item index.
     * @param type       The type of the List Item.
     * @param fontLangId The language id of the font.
     * @return The list item format.
     */
    public String formatItem(int index, ListType type, int fontLangId) {
        return formatNumberWithType(index, type, fontLangId, true);
    }

    /**
     * Formats the list item.
     *
     * @param n                       The value of number of the list level pattern.
     * @param listType                The type of the list item.
     * @param fontLangId              The language id of the font.
     * @param isContainMainTextFormat Whether the prefix and suffix are included.
     * @return The formated list level.
     */
    public String formatNumberWithType(int n, ListType listType, int fontLangId, boolean isContainMainTextFormat) {
        if (listType == ListType.Bulleted && this.getPatternType() != ListPatternType.Bullet) {
            listType = ListType.Numbered;
        }

        switch (listType) {
            case Numbered:
                return formatNumber(n, fontLangId, isContainMainTextFormat);

            case Bulleted:
                return this.bulletCharacter;
        }

        return "";
    }

    /**
     * Formats the list item.
     *
     * @param index            The list item index.
     * @param type             The type of the List Item.
     * @param isMainTextFormat Whether the prefix and suffix are included.
     * @return The formated list item.
     */
    public String formatListItem(int index, ListType type, boolean isMainTextFormat) {
        return formatNumberWithType(index, type, LocaleIDs.en_US.getValue(), isMainTextFormat);
    }

    /**
     * Creates a deep clone of the current listlevel.
     *
     * @return return an object which is a exactly equivalent to the listLevel.
     */

    public ListLevel deepClone() {
        return (ListLevel) this.cloneObject();
    }

    /**
     * Create a deep copy of the ListLevel.
     *
     * @return The deep cloned object.
     */
    @Override
    public Object cloneObject() {
        ListLevel listLevel = (ListLevel) super.cloneObject();
        listLevel.characterFormat = new CharacterFormat(this.getDocument());
        listLevel.paragraphFormat = new ParagraphFormat((this.getDocument()));
        listLevel.paragraphFormat.copyFrom(this.getParagraphFormat());
        listLevel.characterFormat.copyFrom(this.getCharacterFormat());
        if (this.getPictureBullet() != null) {
            listLevel.setPictureBullet(TypeCaster.cast(this.pictureBullet.deepClone(), DocPicture.class));
        }
        listLevel.layoutData = new byte[layoutData.length];
        System.arraycopy(this.layoutData, 0, listLevel.layoutData, 0, layoutData.length);
        return listLevel;
    }

    /**
     * Releases the resources held by this list level.
     */
    @Override
    public void close() {
        layoutData = null;
        levelNames = null;
        if (characterFormat != null) {
            characterFormat.close();
            characterFormat = null;
        }
        if (paragraphFormat != null) {
            paragraphFormat.close();
            paragraphFormat = null;
        }
        if (pictureBullet != null) {
            pictureBullet.close();
            pictureBullet = null;
        }
    }

    /**
     * Reads the attributes as saved in a file.
     *
     * @param reader A attribute reader wrapper object.
     */
    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        super.readAttributes(reader);
        if (reader.hasAttribute("")) {
            this.setTextPosition(reader.readFloat(""));
        }
        if (reader.hasAttribute("")) {
            this.setNumberPrefix(reader.readString(""));
        } else {
            this.setNumberPrefix(null);
        }
        if (reader.hasAttribute("")) {
            this.setNumberSufix(reader.readString(""));
        } else {
            this.setNumberSufix(null);
        }
        if (reader.hasAttribute("")) {
            this.setBulletCharacter(reader.readString(""));
        }
        if (reader.hasAttribute("")) {
            this.setPatternType(ListPatternType.fromReadValue(reader.readEnum("", ListPatternType.class)));
        }
        if (reader.hasAttribute("")) {
            this.setUsePrevLevelPattern(reader.readBoolean(""));
        }
        if (reader.hasAttribute("")) {
            this.setStartAt(reader.readInt(""));
        }

        if (reader.hasAttribute("")) {
            this.setNumberAlignment(ListNumberAlignment.fromReadValue(reader.readEnum("", ListNumberAlignment.class)));
        }

        if (reader.hasAttribute("")) {
            this.setFollowCharacter(FollowCharacterType.fromReadValue(reader.readEnum("", FollowCharacterType.class)));
        }

        if (reader.hasAttribute("")) {
            this.isLegalStyleNumbering(reader.readBoolean(""));
        }

        if (reader.hasAttribute("")) {
            this.setNoRestartByHigher(reader.readBoolean(""));
        }

        if (reader.hasAttribute("")) {
            this.hasExtraAttrs = (reader.readBoolean(""));
        }

        if (reader.hasAttribute("")) {
            this.alignmentOffset = reader.readInt("");
        }

        if (reader.hasAttribute("")) {
            this.extraValue = reader.readInt("");
        }
    }

    /**
     * Writes the attributes.
     *
     * @param writer A attribute writer wrapper object.
     */
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);
        writer.writeValue("", FloatConverter.format(this.getTextPosition()));
        writer.writeValue("", this.getNumberPrefix());
        writer.writeValue("", this.getNumberSufix());
        writer.writeValue("", this.getBulletCharacter());
        writer.writeValue("", this.getPatternType().
                getXmlName().replace("", ""));
        writer.writeValue("", this.getUsePrevLevelPattern());
        writer.writeValue("", this.getStartAt());
        ListStyle listStyle = this.getListStyle();
        if (listStyle != null && listStyle.getListType() == ListType.Numbered) {
            writer.writeValue("", this.getNumberAlignment().
                    getXmlName().replace("", ""));
        }
        writer.writeValue("", this.isLegalStyleNumbering());
        writer.writeValue("", this.getFollowCharacter().
                getXmlName().replace("", ""));
        writer.writeValue("", this.getNoRestartByHigher());

        if (this.hasExtraAttrs) {
            writer.writeValue("", this.hasExtraAttrs);
            writer.writeValue("", this.alignmentOffset);
            writer.writeValue("", this.extraValue);
        }
    }


    /**
     * Writes the paragraph and character formats as children.
     */
    @Override
    public void writeChildren() {
        super.writeChildren();
        this.getChildWriter().writeChild("", this.paragraphFormat);
        this.getChildWriter().writeChild("", this.characterFormat);
    }

    public String getEmptyNumberText() {
        return emptyNumberText;
    }

    public void setEmptyNumberText(String value) {
        emptyNumberText = value;
    }

    public int layoutMask;
    private byte[] layoutData;
    private short layoutOffset;
    private boolean showNumber;

    public short getLayoutOffset() {
        return layoutOffset;
    }

    public void setLayoutOffset(short value) {
        layoutOffset = value;
    }

    public boolean isShowNumber() {
        return showNumber;
    }

    public void setShowNumber(boolean value) {
        showNumber = value;
    }

    public boolean isSuppressNumberText() {
        return suppressNumberText;
    }

    public void setSuppressNumberText(boolean value) {
        suppressNumberText = value;
    }

    public ListLevel getPreviousLevel() {
        int index = 0;
        ListLevel lv = null;
        ListStyle style = getListStyle();
        if (style != null) {
            index = style.getLevels().indexOfLevel(this);
            if (index > 0) lv = style.getLevels().get(index - 1);
        }
        return lv;
    }

    public boolean isExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(boolean value) {
        extraFlag = value;
    }

    public int getAlignmentOffset() {
        return alignmentOffset;
    }

    public void setAlignmentOffset(int value) {
        alignmentOffset = value;
    }

    public int getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(int value) {
        extraValue = value;
    }

    public NumberingSettings getNumberingSettings() {
        return numberingSettings;
    }

    public void setNumberingSettings(NumberingSettings value) {
        numberingSettings = value;
    }

    public int getCharacterFormatFlags() {
        return getCharacterFormat().getFormatFlags();
    }

    public boolean hasPictureBullet() {
        return this.getPictureBullet() != null;
    }

    public DocPicture getPictureBullet() {
        return pictureBullet;
    }

    /**
     * Sets the bullet picture.
     *
     * @param value The picture bullet wanted to set.
     */
    public void setPictureBullet(DocPicture value) {
        pictureBullet = value;
        value.setOwner(this);
        showNumber = false;
    }

    public String getPictureKey() {
        return pictureKey;
    }

    public void setPictureKey(String value) {
        pictureKey = value;
    }

    public Dictionary<Integer, String> getLevelNames() {
        if (levelNames == null) {
            levelNames = new Dictionary<Integer, String>();
            levelNames.addItem(0, "");
            levelNames.addItem(1, "");
            levelNames.addItem(2, "");
            levelNames.addItem(3, "");
            levelNames.addItem(4, "");
            levelNames.addItem(5, "");
            levelNames.addItem(6, "");
            levelNames.addItem(7, "");
            levelNames.addItem(8, "");
        }
        return levelNames;
    }

    /**
     * Returns whether the extra attributes are written.
     *
     * @return <code>true</code> if the extra attributes are written.
     */
    public boolean getHasExtraAttrs() {
        return hasExtraAttrs;
    }

    /**
     * Sets whether the extra attributes are written.
     *
     * @param value <code>true</code> or <code>false</code>.
     */
    public void setHasExtraAttrs(boolean value) {
        hasExtraAttrs = value;
    }

    /**
     * Determine whether it is valid level value
     *
     * @param value The level value
     * @return return true if the level is valid,otherwise return false.
     */
    public static boolean isValidLevel(int value) {
        return 0 <= value && value < MAX_LEVEL;
    }

    /**
     * Sets the starting number of the first list item at this level;
     * values outside 0 to 32767 are ignored.
     *
     * @param value The starting number.
     */
    public void setStartAtChecked(int value) {
        if (value >= 0 && value <= 32767) {
            this.startAt = value;
        }
    }

    /**
     * Converts a footnote number to the required footnote number format.
     *
     * @param number               The number of the footnote/endnote wanted to convert.
     * @param footnoteNumberFormat The number format wanted to convert.
     * @return Returns the converted footnote/endnote number.
     */
    public static String formatFootnoteNumber(int number, FootnoteNumberFormat footnoteNumberFormat) {
        String footnoteNumber = "";
        // The cases are ordinals of FootnoteNumberFormat.
        switch (footnoteNumberFormat.ordinal()) {
            case 0:
                footnoteNumber = Integer.toString(number);
                break;
            case 1:
                footnoteNumber = new ChineseNumberConverter().convertSimplified(Integer.toString(number));
                break;
            case 10:
                footnoteNumber = new ChineseNumberConverter().convertTraditional(Integer.toString(number));
                break;
            case 12:
                ChineseNumberConverter chineseNumberConverter = new ChineseNumberConverter();
                chineseNumberConverter.setSystem(ChineseNumeralSystem.SYSTEM_4);
                footnoteNumber = chineseNumberConverter.convert(Integer.toString(number));
                break;
            case 11:
                ChineseNumberConverter converter6 = new ChineseNumberConverter();
                converter6.setSystem(ChineseNumeralSystem.SYSTEM_3);
                footnoteNumber = converter6.convert(Integer.toString(number));
                break;
            case 15:
                footnoteNumber = new ChineseNumberConverter().convertEnclosedCircle(Integer.toString(number));
                break;
            case 16:
                footnoteNumber = new ChineseNumberConverter().convertCircleChinese(Integer.toString(number));
                break;
            case 13:
                footnoteNumber = new ChineseNumberConverter().convertFullstopChinese(Integer.toString(number));
                break;
            case 14:
                footnoteNumber = new ChineseNumberConverter().convertLegal(Integer.toString(number));
                break;
            case 9:
                footnoteNumber = toLetters(number).toLowerCase();
                break;
            case 8:
                footnoteNumber = toLetters(number).toUpperCase();
                break;
            case 7:
                footnoteNumber = toRoman(number).toLowerCase();
                break;
            case 6:
                footnoteNumber = toRoman(number).toUpperCase();
                break;
            default:
                footnoteNumber = "";
                break;
        }
        return footnoteNumber;
    }

}
