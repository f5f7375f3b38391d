package com.spire.doc.formatting;

import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.FieldInfo;
import com.spire.doc.packages.PaddingsMessages;
import com.spire.doc.packages.RuntimeType;
import com.spire.doc.packages.TypeCaster;

public class Paddings extends WordAttrCollection {
    private boolean defaultState = true;
    private boolean explicitlySet = false;

    /**
     * Gets the bottom padding.
     *
     * @return The bottom padding value.
     */
    public float getBottom() {
        return (Float) getProperty(Bottom_Key);
    }

    /**
     * Gets the left padding.
     *
     * @return The left padding value.
     */
    public float getLeft() {
        return (Float) getProperty(Left_Key);
    }

    /**
     * Gets the right padding.
     *
     * @return The right padding value.
     */
    public float getRight() {
        return (Float) getProperty(Right_Key);
    }

    /**
     * Gets the top padding.
     *
     * @return The top padding value.
     */
    public float getTop() {
        return (Float) getProperty(Top_Key);
    }

    /**
     * Sets the value for all cell paddings.
     *
     * @param value The padding value.
     */
    public void setAll(float value) {
        this.setBottom(value);
        this.setTop(value);
        this.setRight(value);
        this.setLeft(value);
    }

    /**
     * Sets the bottom padding value.
     *
     * @param value The bottom padding value.
     */
    public void setBottom(float value) {
        this.explicitlySet = true;
        storePropertyValue(Bottom_Key, value);
    }

    /**
     * Sets the left padding value.
     *
     * @param value The left padding value.
     */
    public void setLeft(float value) {
        explicitlySet = true;
        this.storePropertyValue(Left_Key, value);
    }

    /**
     * Sets the right padding value.
     *
     * @param value The right padding value.
     */
    public void setRight(float value) {
        this.explicitlySet = true;
        this.storePropertyValue(Right_Key, value);
    }

    /**
     * Sets the top padding value.
     *
     * @param value The top padding value.
     */
    public void setTop(float value) {
        this.explicitlySet = true;
        this.storePropertyValue(Top_Key, value);
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);

        if (this.hasKey(Left_Key))
            writer.writeValue("Left", getLeft());

        if (this.hasKey(Right_Key))
            writer.writeValue("Right", getRight());

        if (this.hasKey(Bottom_Key))
            writer.writeValue("Bottom", getBottom());

        if (this.hasKey(Top_Key))
            writer.writeValue("Top", getTop());
    }

    /**
     * Gets sum of left and right paddings.
     */
    public float getHorizontalPadding() {
        return this.getLeft() + this.getRight();
    }

    @Override
    public void writeChildren() {
        if (this.isDefault())
            this.getSerializer().setSkipElement(true);
    }

    /**
     * Gets sum of top and bottom paddings.
     */
    public float getVerticalPadding() {
        return this.getTop() + this.getBottom();
    }

    /**
     * Specifies whether format has default state.(Read-only property)
     */
    public boolean isDefaultPadding() {
        if (this.explicitlySet)
            return false;
        this.refreshDefaultState();
        return this.defaultState;
    }

    @Override
    public Object getDefaultValue(int key) {
        switch (key) {
            case Left_Key:
            case Right_Key:
                return 5.4F;
            case Top_Key:
            case Bottom_Key:
                return 0.0F;
        }
        throw new IllegalArgumentException(PaddingsMessages.decode(""));
    }

    /**
     * Copies the attributes from another Paddings object
     */
    public void copyFrom(Paddings srcPaddings) {
        if (!srcPaddings.isDefault()) {
            this.setLeft(srcPaddings.getLeft());
            this.setRight((srcPaddings.getRight()));
            this.setTop(srcPaddings.getTop());
            this.setBottom(srcPaddings.getBottom());
        }
    }

    @Override
    public void onLoaded() {
        super.onLoaded();

        FieldInfo[] fields = RuntimeType.getType("com.spire.doc.formatting.Paddings").getFields(40);
        for (FieldInfo field : fields) {
            this.registerKey((Integer) field.getValue(field.getDeclaringType()));
        }
    }

    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        super.readAttributes(reader);

        if (reader.hasAttribute("Left"))
            this.setLeft(reader.readFloat("Left"));
        if (reader.hasAttribute("Right"))
            this.setRight(reader.readFloat("Right"));
        if (reader.hasAttribute("Bottom"))
            this.setBottom(reader.readFloat("Bottom"));
        if (reader.hasAttribute("Top"))
            this.setTop(reader.readFloat("Top"));
    }

    @Override
    public void applyPropertiesTo(FormatBase destObj) {
        Paddings paddings = TypeCaster.cast(destObj, Paddings.class);

        if (this.hasKey(Left_Key))
            paddings.setLeft((Float) getProperty(Left_Key));

        if (this.hasKey(Right_Key))
            paddings.setRight((Float) getProperty(Right_Key));

        if (this.hasKey(Bottom_Key))
            paddings.setBottom((Float) getProperty(Bottom_Key));

        if (this.hasKey(Top_Key))
            paddings.setTop((Float) getProperty(Top_Key));
    }

    @Override
    public void propagateChange(FormatBase sender, int key) {
        super.propagateChange(sender, key);
    }

    public void initialize2(){
    }

    private void refreshDefaultState() {
        if (getLeft() == 0 &&
                getRight() == 0 &&
                getTop() == 0 &&
                getBottom() == 0)
            this.defaultState = true;
        else
            this.defaultState = false;
    }

    public static final int Left_Key = 1;
    public static final int Right_Key = 4;
    public static final int Top_Key = 2;
    public static final int Bottom_Key = 3;


    @ConstructorMarker
    public Paddings(FormatBase owner, int baseKey) {
        super(owner, baseKey);
    }

    @ConstructorMarker
    public Paddings() {
        this.setAll(0);
    }
}
