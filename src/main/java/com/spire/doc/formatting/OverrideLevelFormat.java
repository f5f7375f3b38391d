package com.spire.doc.formatting;

import com.spire.doc.Document;
import com.spire.doc.documents.ListLevel;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ConstructorMarker;

/**
 * Represents the override level format of the numbering list.
 */
public class OverrideLevelFormat extends DocumentSerializable {
    private boolean changeStartAt;
    private boolean changeFormat;
    private int startAt;
    private ListLevel levelDefinition;

    /**
     * Gets value
     **/
    public int reserved1;

    /**
     * Gets value
     **/
    public int reserved2;

    /**
     * Gets value
     **/
    public int reserved3;

    /**
     * Gets value
     **/
    public int reserved4;

    /**
     * Gets value
     **/
    public int reserved5;

    /**
     * Releases all resources.
     */
    @Override
    public void close() {
        if (levelDefinition != null) {
            levelDefinition.close();
            levelDefinition = null;
        }
    }

    /**
     * Initializes an instance of {@code OverrideLevelFormat}.
     *
     * @param document
     */
    @ConstructorMarker
    public OverrideLevelFormat(Document document) {
        super(document, null);
        levelDefinition = new ListLevel(getDocument());
        levelDefinition.setOwner(this);
    }

    /**
     * Writes the loaded information to the specified attribute writer.
     *
     * @param writer
     */
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);

        if (changeStartAt) {
            writer.writeValue("ChangeStartAt", changeStartAt);
            writer.writeValue("StartAt", startAt);
        }

        if (changeFormat)
            writer.writeValue("ChangeFormat", changeFormat);

        if (reserved1 != 0)
            writer.writeValue("Reserved1", reserved1);

        if (reserved2 != 0)
            writer.writeValue("Reserved2", reserved2);

        if (reserved3 != 0)
            writer.writeValue("Reserved3", reserved3);
    }

    /**
     * Gets or sets the value that determines whether the start value is
     * changed.
     */
    public boolean isChangeStartAt() {
        return changeStartAt;
    }

    public void setChangeStartAt(boolean value) {
        changeStartAt = value;
    }

    /**
     * Gets or sets starting value for this paragraph numbering
     */
    public int getStartAt() {
        return startAt;
    }

    public void setStartAt(int value) {
        startAt = value;
    }

    /**
     * Gets or sets the property for changing the format of the list.
     */

    public boolean isChangeFormat() {
        return changeFormat;
    }

    public void setChangeFormat(boolean value) {
        changeFormat = value;
    }

    /**
     * Writes the level definition as a child element.
     */
    @Override
    public void writeChildren() {
        super.writeChildren();

        getSerializer().writeChildElement("level-override", levelDefinition);
    }

    /**
     * Sets the level definition.
     */
    public void setLevelDefinition(ListLevel value) {
        this.levelDefinition = value;
    }

    public ListLevel getLevelDefinition() {
        return this.levelDefinition;
    }

    /**
     * Reads the specified attributes from the specified attribute reader.
     */
    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        super.readAttributes(reader);

        if (reader.hasAttribute("ChangeFormat"))
            changeFormat = reader.readBoolean("ChangeFormat");

        if (reader.hasAttribute("ChangeStartAt"))
            changeStartAt = reader.readBoolean("ChangeStartAt");

        if (reader.hasAttribute("StartAt"))
            startAt = reader.readInt("StartAt");

        if (reader.hasAttribute("Reserved1"))
            reserved1 = reader.readInt("Reserved1");

        if (reader.hasAttribute("Reserved2"))
            reserved2 = reader.readInt("Reserved2");

        if (reader.hasAttribute("Reserved3"))
            reserved3 = reader.readInt("Reserved3");
    }

    @Override
    public Object cloneObject() {
        OverrideLevelFormat clone = (OverrideLevelFormat) super.cloneObject();
        clone.setLevelDefinition(getLevelDefinition().deepClone());
        return clone;
    }
}
