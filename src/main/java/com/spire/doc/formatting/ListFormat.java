package com.spire.doc.formatting;

import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.documents.ListLevel;
import com.spire.doc.documents.ListStyle;
import com.spire.doc.documents.ListType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphStyle;
import com.spire.doc.interfaces.IParagraph;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.FieldInfo;
import com.spire.doc.packages.ListFormatMessages;
import com.spire.doc.packages.ListLevelMessages;
import com.spire.doc.packages.RuntimeType;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TableStyleFormat;
import com.spire.doc.packages.TypeCaster;

/**
 * Represents the list formatting of a paragraph.
 */
public class ListFormat extends WordAttrCollection  {

    /**
     * Applies Bulleted List default.
     */
    public void applyBulletStyle() {
        applyStyle("Bulleted");
    }
    /**
     * Applies Numbered List default.
     */
    public void applyNumberedStyle() {
        applyStyle("Numbered");
    }

    /**
     * Applies the list style with the given name.
     * @param styleName : Name of the list style.
     */
    public void applyStyle(String styleName)
    {
        if(!StringUtil.isNullOrEmpty(styleName)) {
            storePropertyValue(STYLE_NAME_KEY, styleName);
            currentStyleName = styleName;
            storePropertyValue(LIST_TYPE_KEY, this.getCurrentListStyle().getListType());
            this.numberingReset = false;
        }
    }

    /**
     * Continues an existing numbered list in the document.
     */
    public void continueListNumbering() {
        this.applyStyle(ListFormat.currentStyleName);
        this.setListLevelNumber(ListFormat.indentLevel);
    }

    /**
     * Decreases the indent level.
     */
    public void decreaseIndentLevel() {
        if (ListFormat.indentLevel == 0)
            throw new IllegalArgumentException(ListFormatMessages.decode(""));

        ListFormat.indentLevel--;

        this.storePropertyValue(LEVEL_NUMBER_KEY, ListFormat.indentLevel);
    }

    /**
     * Gets the current list level. Returns [null] if is not a list.
     */
    public ListLevel getCurrentListLevel() {
        if (StringUtil.areEqual((String)getProperty(STYLE_NAME_KEY), "") || this.getCurrentListStyle() == null)
            return null;
        else if ((this.getCurrentListStyle() != null) && this.getCurrentListStyle().getLevels().getCount() == 0)
            return null;
        else if (this.getCurrentListStyle() != null && this.getListLevelNumber() >= this.getCurrentListStyle().getLevels().getCount())
            return this.getCurrentListStyle().getLevels().get(this.getCurrentListStyle().getLevels().getCount() - 1);

        return this.getCurrentListStyle().getLevels().get(this.getListLevelNumber());
    }

    /**
     * Gets style of paragraph list.
     */
    public ListStyle getCurrentListStyle() {
        return StringUtil.areEqual((String)getProperty(STYLE_NAME_KEY), "") ? null : this.getDocument().getListStyles().findByName(this.getCustomStyleName());
    }

    /**
     * Gets paragraph list's style name
     */
    public String getCustomStyleName() {
        return (String)getProperty(STYLE_NAME_KEY);
    }

    /**
     * Gets the list level number that has been applied to the paragraph.
     */
    public int getListLevelNumber() {
        return (int)getProperty(LEVEL_NUMBER_KEY);
    }

    /**
     * Gets the Type of Paragraph List
     */
    public ListType getListType()
    {
        return (ListType)getProperty(LIST_TYPE_KEY);
    }

    /**
     * Increase indent level.
     */
    public void increaseIndentLevel() {
        if (ListFormat.indentLevel == 8)
            throw new IllegalArgumentException(ListLevelMessages.decode(""));

        ListFormat.indentLevel++;

        this.storePropertyValue(LEVEL_NUMBER_KEY, ListFormat.indentLevel);
    }

    /**
     * Gets true if paragraph numbering restarts, else false.
     */
    public boolean isRestartNumbering() {
        return (boolean)getProperty(RESTART_NUMBERING_KEY);
    }

    /**
     * Removes a list from the source paragraph.
     */
    public void removeList()
    {
        this.storePropertyValue(STYLE_NAME_KEY, "");
        ListFormat.currentStyleName = "";
        this.storePropertyValue(LIST_TYPE_KEY, ListType.No_List);
        this.listRemoved = true;
        this.numberingReset = true;
    }

    /**
     * Sets list level number.
     * @param listLevel
     */
    public void setListLevelNumber(int listLevel) {
        if ((listLevel > 8) || (listLevel < 0))
            throw new IllegalArgumentException(ListLevelMessages.decode(""));
        this.storePropertyValue(LEVEL_NUMBER_KEY, listLevel);
        ListFormat.indentLevel = listLevel;
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);

        if (this.hasKey(LEVEL_NUMBER_KEY))
        {
            writer.writeValue("LevelNumber", this.getListLevelNumber());
        }
        if (this.hasKey(STYLE_NAME_KEY))
        {
            writer.writeValue("Name", this.getCustomStyleName());
        }
        if (this.hasKey(LIST_TYPE_KEY))
        {
            writer.writeValue("ListType", this.getListType().getName().replace("_",""));
        }
        if (this.hasKey(LFO_STYLE_NAME_KEY))
        {
            writer.writeValue("LfoStyleName", this.getLfoStyleName());
        }
    }

    /**
     * Gets the template name.
     */
    public String getTemplateName() {
        return (String)getProperty(TEMPLATE_NAME_KEY);
    }

    /**
     * Sets the start value
     * @param value
     */
    public void setStartValue(int value){
        this.storePropertyValue(START_VALUE_KEY, value);
    }

    /**
     * Sets lfoStyleName.
     * @param value
     */
    public void setLfoStyleName(String value)
    {
        this.storePropertyValue(LFO_STYLE_NAME_KEY, value);
    }

    /**
     * Gets the owning paragraph, or null if the owner is not a paragraph.
     */
    public Paragraph getOwnerParagraph(){
        return getOwner() instanceof Paragraph ? TypeCaster.cast(this.getOwner(), Paragraph.class) : null;
    }

    /**
     * Sets the template name.
     * @param value
     */
    public void setTemplateName(String value){
        this.storePropertyValue(TEMPLATE_NAME_KEY, value);
    }

    /**
     * Gets lfo style name.
     */
    public String getLfoStyleName() {
        return (String) this.getProperty(LFO_STYLE_NAME_KEY);
    }
    /**
     * Sets list removed.
     * @param listRemoved true : Sets list removed; otherwise, false.
     */
    public void setListRemoved(boolean listRemoved) {
        this.listRemoved = listRemoved;
    }

    /**
     * Gets the start value; -1 when it has not been set.
     * @return
     */
    public int getStartValue()
    {
        return (int) getProperty(START_VALUE_KEY);
    }


    /**
     * Gets true if the paragraph's list is removed , otherwise, false.
     */
    public boolean isListRemoved() {
        return listRemoved;
    }

    /**
     * Gets true if the list' number is reset, otherwise, false.
     * @return
     */
    public boolean isNumberingReset()
    {
        return this.numberingReset;
    }

    @Override
    public Object getDefaultValue(int key) {
        ListFormat listFormat = null;
        if (this.getOwnerParagraph() != null && this.getOwnerParagraph().getParagraphStyle() != null)
            listFormat = this.getOwnerParagraph().getParagraphStyle().getListFormat();

        if (listFormat != null && listFormat != this && (listFormat.getCurrentListStyle() != null && listFormat.getCurrentListLevel() != null) && this.getOwnerParagraph().getParagraphStyle().getStyleId().equals(listFormat.getCurrentListLevel().getPictureKey()))
            return listFormat.getProperty(key);
        switch (key) {
            case LIST_TYPE_KEY:
                return ListType.No_List;
            case LEVEL_NUMBER_KEY:
                return 0;
            case START_VALUE_KEY:
                return -1;
            case RESTART_NUMBERING_KEY:
                return false;
            case STYLE_NAME_KEY:
            case LFO_STYLE_NAME_KEY:
            case FORMAT_NAME_KEY:
            case TEMPLATE_NAME_KEY:
                return "";
        }
        throw new IllegalArgumentException(ListFormatMessages.decode(""));
    }

    @Override
    public void onLoaded() {
        super.onLoaded();

        FieldInfo[] fields = RuntimeType.getType("com.spire.doc.formatting.ListFormat").getFields(40);
        for (FieldInfo field : fields)
            this.registerKey((Integer) field.getValue(field.getDeclaringType()));
    }

    @Override
    public void readAttributes(IXDLSAttributeReader reader)
    {
        super.readAttributes(reader);
        if (reader.hasAttribute("LfoStyleName"))
            this.setLfoStyleName(reader.readString("LfoStyleName"));
        if (reader.hasAttribute("LevelNumber"))
            this.storePropertyValue(LEVEL_NUMBER_KEY, reader.readInt("LevelNumber"));
        if (reader.hasAttribute("Name"))
            this.storePropertyValue(STYLE_NAME_KEY, reader.readString("Name"));
        if (reader.hasAttribute("ListType"))
            this.storePropertyValue(LIST_TYPE_KEY, com.spire.doc.documents.ListType.fromEnum(reader.readEnum("ListType", com.spire.doc.documents.ListType.class)));
    }

    private boolean numberingReset;

    /**
     * Sets whether the list numbering is reset.
     */
    public void setNumberingReset(boolean value)
    {
        this.numberingReset = value;
    }

    /**
     * Sets the list style format name
     */
    public void setFormatName(String value){
        this.storePropertyValue(FORMAT_NAME_KEY, value);
    }

    /**
     * Gets the list style format name
     */
    public String getFormatName(){
        return (String) this.getProperty(FORMAT_NAME_KEY);
    }

    /**
     * key for properties of list format.
     */
    public static final int LIST_HASH_KEY = 1720085641;
    public static final int LEVEL_NUMBER_KEY = 0;
    public static final int LIST_TYPE_KEY = 1;
    private static final int STYLE_NAME_KEY = 2;
    public static final int RESTART_NUMBERING_KEY = 3;
    private static final int LFO_STYLE_NAME_KEY = 4;
    private  static final int START_VALUE_KEY = 5;
    private static final int FORMAT_NAME_KEY = 6;
    private static final int TEMPLATE_NAME_KEY = 7;

    private static String currentStyleName;
    private static int indentLevel;

    public ListFormat(IParagraph paragraph)
    {
        super(paragraph.getDocument(), (DocumentObject)paragraph);
    }

    private boolean listRemoved;

    public ListFormat(Document document, ParagraphStyle paragraphStyle)
    {
        super(document);
        this.setOwner(paragraphStyle);
    }

    @ConstructorMarker
    public ListFormat(Document document, TableStyleFormat tableStyleFormat)
    {
        super(document);
        this.setOwner(tableStyleFormat);
    }

    /**
     * Sets whether paragraph numbering restarts.
     */
    public void isRestartNumbering(boolean restart)
    {
        this.storePropertyValue(RESTART_NUMBERING_KEY, restart);
    }
}
