/*
 * Holds the icon fit settings of a button (scale reason, scale mode, spaces and fit-bounds)
 * together with a PDF dictionary that records them. Each setter updates both the field and that
 * dictionary. parseDictionary adopts an existing dictionary and reads the fields back from it.
 * setScaleMode and isFitBounds write nothing while the dictionary is empty and the value is the
 * default, so a layout left at defaults stays empty, which PdfButtonField checks before copying it
 * into the widget appearance.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.ValidationMessages;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.TypeCaster;

public class PdfButtonIconLayout
{
    /**
     * Its four names map to indexes 0 to 3, which parseDictionary turns into Always,
     * Icon_Is_Bigger, Icon_Is_Smaller and Never in that order; any other index leaves scaleReason
     * unchanged.
     */
    private static final BulletFontMatcher scaleReasonMap = new BulletFontMatcher(
            "",
            "",
            "",
            "");

    private PdfButtonIconScaleReason scaleReason = PdfButtonIconScaleReason.Always;
    private PdfButtonIconScaleMode scaleMode = PdfButtonIconScaleMode.Proportional;

    /**
     * Two fractions, both 0.5 by default; setSpaces clamps each to the range 0 to 1, but
     * parseDictionary does not.
     */
    private float[] spaces = new float[]{0.5f, 0.5f};

    /**
     * Scale the icon to fill the annotation face
     */
    private boolean fitBounds = false;

    /**
     * Starts empty and gains entries only through the setters or by being replaced in
     * parseDictionary.
     */
    private PdfDictionary dictionary = new PdfDictionary();

    /**
     * Gets whether anamorphic is used
     */

    public PdfButtonIconScaleMode getScaleMode()
    {
        return scaleMode;
    }

    /**
     * Gets the condition when scaling of the icon is allowed
     */

    public PdfButtonIconScaleReason getScaleReason()
    {
        return scaleReason;
    }

    /**
     * Percentage of space to leave between the bounds of the annontation and the icon
     */

    public float[] getSpaces()
    {
        return spaces;
    }

    /**
     * Scale the icon to fill the annotation face
     */

    public boolean isFitBounds()
    {
        return fitBounds;
    }

    /**
     * Sets whether anamorphic is used
     */
    public void setScaleMode(PdfButtonIconScaleMode value)
    {
        // Choosing the default Proportional mode on an empty dictionary returns early, so neither
        // the field nor the dictionary changes and the layout stays empty.
        if (getDictionary().getKeys().size()==0 && PdfButtonIconScaleMode.Proportional==value)
        {
            return;
        }
        scaleMode = value;
        switch(value)
        {
            case Anamorphic:
                dictionary.setProperty("", new PdfName(""));
                break;
            case Proportional:
                dictionary.setProperty("", new PdfName(""));
                break;
        }
    }

    /**
     * Sets the condition when scaling of the icon is allowed
     */
    public void setScaleReason(PdfButtonIconScaleReason value)
    {
        // Unlike the scale mode and fit-bounds setters, this always writes an entry, so even the
        // default Always makes the dictionary non-empty.
        scaleReason = value;
        switch (scaleReason)
        {
            case Always:
                dictionary.setProperty("", new PdfName(""));
                break;
            case Icon_Is_Bigger:
                dictionary.setProperty("", new PdfName(""));
                break;
            case Icon_Is_Smaller:
                dictionary.setProperty("", new PdfName(""));
                break;
            case Never:
                dictionary.setProperty("", new PdfName(""));
                break;
        }
    }

    /**
     * Percentage of space to leave between the bounds of the annontation and the icon
     */

    public void setSpaces(float[] value)
    {
        // Rejects null and any array whose length is not two before anything is changed.
        if (value == null || value.length != 2)
        {
            throw new IllegalArgumentException(ValidationMessages.format(""));
        }
        // Each value is clamped in the caller's own array, which is then kept by reference. For
        // example, {-0.2, 1.5} becomes {0, 1}, and later writes to that array show through
        // getSpaces.
        value[0] = (value[0] < 0) ? 0 : (value[0] > 1) ? 1 : value[0];
        value[1] = (value[1] < 0) ? 0 : (value[1] > 1) ? 1 : value[1];
        spaces = value;
        dictionary.setProperty("", new PdfArray(spaces));
    }

    /**
     * Scale the icon to fill the annotation face
     */

    public void isFitBounds(boolean value)
    {
        // Setting false on an empty dictionary returns early, matching the default, so no false
        // entry is written.
        if (getDictionary().getKeys().size()==0 && !value)
        {
            return;
        }
        fitBounds = value;
        if (value)
        {
            dictionary.setProperty("", new PdfBoolean(true));
        }
        else
        {
            dictionary.setProperty("", new PdfBoolean(false));
        }
    }

    public PdfDictionary getDictionary()
    {
        return dictionary;
    }

    /**
     * Initializes instance of PdfButtonIconLayout with parameters provided by parameter dictionary.
     */
    public void parseDictionary(PdfDictionary buttonIconDictionary)
    {
        // Adopts the given dictionary itself, so later setters write into the caller's object;
        // fields whose keys are absent keep their current values.
        dictionary = buttonIconDictionary;
        if (dictionary.containsKey(""))
        {
            PdfName obj = TypeCaster.cast(dictionary.getItem(""), PdfName.class);
            // A name matching neither mode leaves scaleMode as it was.
            if ("".equals(obj.getValue()))
            {
                this.scaleMode = PdfButtonIconScaleMode.Anamorphic;
            }
            else if ("".equals(obj.getValue()))
            {
                this.scaleMode = PdfButtonIconScaleMode.Proportional;
            }
        }
        if (dictionary.containsKey(""))
        {
            PdfBoolean b = TypeCaster.cast(dictionary.getItem(""), PdfBoolean.class);
            this.fitBounds = b.getValue();
        }
        if (dictionary.containsKey(""))
        {
            PdfArray array = TypeCaster.cast(dictionary.getItem(""), PdfArray.class);
            // Read as stored, without the 0 to 1 clamping that setSpaces applies.
            this.spaces = array.toFloatArray();
        }
        if (dictionary.containsKey(""))
        {
            PdfName obj = TypeCaster.cast(dictionary.getItem(""), PdfName.class);
            switch (scaleReasonMap.indexOf(obj.getValue()))
            {
                // Only the Always case also writes an entry back into the adopted dictionary; the
                // other cases just set the field.
                case 0:
                    scaleReason = PdfButtonIconScaleReason.Always;
                    dictionary.setProperty("", new PdfName(""));
                    break;
                case 1:
                    scaleReason = PdfButtonIconScaleReason.Icon_Is_Bigger;
                    break;
                case 2:
                    scaleReason = PdfButtonIconScaleReason.Icon_Is_Smaller;
                    break;
                case 3:
                    scaleReason = PdfButtonIconScaleReason.Never;
                    break;
            }
        }
    }
}
