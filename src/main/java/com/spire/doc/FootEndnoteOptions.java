package com.spire.doc;

import com.spire.doc.formatting.FormatBase;
import com.spire.doc.formatting.WordAttrCollection;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.packages.OptionsLevel;
import com.spire.doc.packages.StringDecoder;

/**
 * Represents the options of footnotes and endnotes.
 */
public class FootEndnoteOptions extends WordAttrCollection {

    public static final int START_NUMBER_KEY = 4;
    public static final int NUMBER_FORMAT_KEY = 1;
    public static final int POSITION_KEY = 2;
    public static final int RESTART_RULE_KEY = 3;

    private boolean isFootnote = true;
    private FootnoteType type;
    private OptionsLevel mode;

    /**
     * Initializes a new instance of the <see cref=" FootEndnoteOptions "/> class.
     *
     * @param doc the document.
     * @param isFootnote true if is footnote; false is endnote.
     */
    @com.spire.doc.packages.ConstructorMarker
    public FootEndnoteOptions(IDocument doc, boolean isFootnote) {
        super(doc);
        this.mode = OptionsLevel.DocumentLevel;
        initType(isFootnote);
    }

    private void initType(boolean isFootnote) {
        this.isFootnote = isFootnote;
        if (isFootnote) {
            this.type = FootnoteType.Footnote;
        } else {
            this.type = FootnoteType.Endnote;
        }
    }

    /**
     * Initializes a new instance of the <see cref=" FootEndnoteOptions "/> class.
     *
     * @param owner the owner of FormatBase.
     * @param uniqueID the unique id.
     * @param isFootnote true if is footnote; false is endnote.
     */
    @com.spire.doc.packages.ConstructorMarker
    public FootEndnoteOptions(FormatBase owner, int uniqueID, boolean isFootnote) {
        super(owner, uniqueID);
        this.mode = OptionsLevel.FormatLevel;
        initType(isFootnote);
    }

    /**
     * Stores the property value.
     *
     * @param key the key of the option.
     * @param val the value.
     */
    private void setAttr(int key, Object val) {
        storePropertyValue(key, val);
    }

    /**
     * Gets the property value.
     *
     * @param key the key of the option.
     * @return the value.
     */
    private Object getAttr(int key) {
        return getProperty(key);
    }

    // Document-level options are copied to the options of every section.
    private void applyToSections(int key, Object val) {
        if (this.getMode() == OptionsLevel.DocumentLevel) {
            if (this.getDocument() != null && this.getDocument().getSections().getCount() > 0) {
                for (Section section : (Iterable<com.spire.doc.Section>) this.getDocument().getSections()) {
                    if (this.isFootnote()) {
                        section.getFootnoteOptions().storePropertyValue(key, val);
                    } else {
                        section.getEndnoteOptions().storePropertyValue(key, val);
                    }
                }
            }
        }
    }

    private boolean isFootnote() {
        return this.isFootnote;
    }

    /**
     * Gets the type of page number style, such as Roman, and uppercase Arabic, etc.
     *
     * @return the type of page number style.
     */
    public FootnoteNumberFormat getNumberFormat() {
        return (FootnoteNumberFormat) getAttr(NUMBER_FORMAT_KEY);
    }

    /**
     * Gets the position of footnotes to print.
     *
     * @return the position of footnotes to print.
     */
    public FootnotePosition getPosition() {
        return (FootnotePosition) getAttr(POSITION_KEY);
    }

    /**
     * Gets the rule to restart footnote numbers.
     *
     * @return the rule to restart footnote numbers.
     */
    public FootnoteRestartRule getRestartRule() {
        return (FootnoteRestartRule) getAttr(RESTART_RULE_KEY);
    }

    /**
     * Gets the starting number of footnotes.
     *
     * @return the starting number of footnotes.
     */
    public int getStartNumber() {
        return (int) getAttr(START_NUMBER_KEY);
    }

    /**
     * Sets the type of page number style, such as Roman, and uppercase Arabic, etc.
     *
     * @param value type of page number style.
     */
    public void setNumberFormat(FootnoteNumberFormat value) {
        setAttr(NUMBER_FORMAT_KEY, value);
        applyToSections(NUMBER_FORMAT_KEY, value);
    }

    /**
     * Sets the position of footnotes to print.
     *
     * @param value position of footnotes to print.
     */
    public void setPosition(FootnotePosition value) {
        setAttr(POSITION_KEY, value);
        applyToSections(POSITION_KEY, value);
    }

    /**
     * Sets the rule to restart footnote numbers.
     *
     * @param value the rule to restart footnotes numbers.
     */
    public void setRestartRule(FootnoteRestartRule value) {
        setAttr(RESTART_RULE_KEY, value);
        applyToSections(RESTART_RULE_KEY, value);
    }

    /**
     * Sets the start number of footnotes.
     *
     * @param value the start number of footnotes.
     */
    public void setStartNumber(int value) {
        setAttr(START_NUMBER_KEY, value);
        applyToSections(START_NUMBER_KEY, value);
    }

    /**
     * Sets the type of page number style, such as Roman, and uppercase Arabic, etc.
     *
     * @param val Type of page number style.
     */
    public void setNumberFormatRaw(FootnoteNumberFormat val) {
        setAttr(NUMBER_FORMAT_KEY, val);
    }

    /**
     * Gets whether the specified attribute has been changed.
     *
     * @param key the key of the option.
     * @return True if changed.
     */
    @Override
    public boolean hasAttr(int key) {
        if (hasKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * Gets the type of the footnote/endnote.
     *
     * @return the type of the footnote/endnote.
     */
    public FootnoteType getType() {
        return type;
    }

    /**
     * Sets the position of footnotes to print.
     *
     * @param val the position of footnotes to print.
     */
    public void setPositionRaw(FootnotePosition val) {
        setAttr(POSITION_KEY, val);
    }

    /**
     * Gets the default value of the specified attribute.
     *
     * @param key key of the option.
     * @return default value of the specified attribute.
     */
    @Override
    public Object getDefaultAttr(int key) {
        switch (key) {
            case START_NUMBER_KEY:
                return 1;

            case POSITION_KEY:
                if (isFootnote()) {
                    return FootnotePosition.Print_At_Bottom_Of_Page;
                } else {
                    return FootnotePosition.Print_As_End_Of_Document;
                }

            case NUMBER_FORMAT_KEY:
                if (isFootnote()) {
                    return FootnoteNumberFormat.Arabic;
                } else {
                    return FootnoteNumberFormat.Lower_Case_Roman;
                }

            case RESTART_RULE_KEY:
                return FootnoteRestartRule.Do_Not_Restart;

            default:
                throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    /**
     * Sets the rule to restart footnote numbers.
     *
     * @param val the rule to restart footnotes numbers.
     */
    public void setRestartRuleRaw(FootnoteRestartRule val) {
        setAttr(RESTART_RULE_KEY, val);
    }

    /**
     * Sets the starting number of footnotes.
     *
     * @param val the starting number of footnotes.
     */
    public void setStartNumberRaw(int val) {
        setAttr(START_NUMBER_KEY, val);
    }

    public OptionsLevel getMode() {
        return mode;
    }
}
