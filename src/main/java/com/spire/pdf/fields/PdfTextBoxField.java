/*
 * Models a text box form field. Each setter keeps a private Java field and, only when the value
 * changes, mirrors it into the field's PDF state: either a bit in the field flags or an entry in
 * the dictionary returned by getDictionary3. Boolean options are applied by cloning the current
 * flag set, adding or removing one flag and storing the copy. Scrolling and spell checking use
 * inverse flags (DoNotScroll, DoNotSpellCheck). Text and max length interact: the stored
 * dictionary text is truncated to the max length whenever either one changes. drawAppearance
 * paints into a template and drawField paints onto the page canvas, both through TextBoxRenderer,
 * with password text masked.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.FloatRectangle;
import com.spire.doc.packages.TextBoxFieldResources;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextBoxRenderer;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PaintParams;
import com.spire.doc.packages.FormFieldTextAlignment;
import com.spire.doc.packages.FloatPoint;
import com.spire.doc.packages.FieldFlags;
import com.spire.pdf.PdfNewDocument;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfTemplate;
import com.spire.pdf.graphics.PdfTextAlignment;
import com.spire.pdf.graphics.PdfVerticalAlignment;
import com.spire.pdf.widget.IPdfTextBoxField;

import java.util.EnumSet;

public class PdfTextBoxField extends PdfAppearanceField implements IPdfTextBoxField {

    /**
     * Holds the full, unmasked and untruncated text. Truncation happens only in the copy written
     * to the dictionary, and masking only when drawing.
     */
    private String text ;
    private String defaultValue;
    /**
     * Defaults to true, which matches a flag set without DoNotScroll.
     */
    private boolean scrollable;
    /**
     * Zero means no limit in setText. Any other value truncates the stored dictionary text to that
     * many characters.
     */
    private int maxLength;
    private boolean password;
    private boolean insertSpaces;
    /**
     * Defaults to false, which registerListener matches by turning on DoNotSpellCheck.
     */
    private boolean spellCheck;
    private boolean multiline;
    /**
     * Mask character, repeated once per text character when a password field is drawn.
     */
    private static final String PASSWORD_CHAR = "*";

    /**
     * Initializes a new instance of the PdfTextBoxField class.
     */
    public PdfTextBoxField() {
        text = "";
        defaultValue = "";
        scrollable = true;
        maxLength = 0;
    }

    /**
     * Initializes a new instance of the PdfTextBoxField class.
     */
    public PdfTextBoxField(PdfPageBase page, String name) throws Exception {
        super(page, name);
        text = "";
        defaultValue = "";
        scrollable = true;
        maxLength = 0;
        // Set after super so the field has the document's default font before any drawing.
        this.setFont(PdfNewDocument.getDefaultFont());
    }
    @Override
    public String getDefaultValue() {
        return this.defaultValue;
    }
    @Override
    public boolean getInsertSpaces() {
        return this.insertSpaces;
    }
    @Override
    public int getMaxLength() {
        return this.maxLength;
    }
    @Override
    public boolean getMultiline() {
        return this.multiline;
    }
    @Override
    public boolean getPassword() {
        return this.password;
    }

    public FormFieldTextAlignment getPdfFormFieldTextAlignment(){
        // Converts between the two alignment enums by numeric value, so the values of
        // PdfTextAlignment and FormFieldTextAlignment must keep lining up.
        return FormFieldTextAlignment.fromValue(super.getTextAlignment()._value());
    }
    @Override
    public boolean getRequired() {
        return super.getRequired();
    }

    @Override
    public boolean getScrollable() {
        return this.scrollable;
    }
    @Override
    public boolean getSpellCheck() {
        return this.spellCheck;
    }
    @Override
    public String getText() {
        return this.text;
    }
    @Override
    public void setDefaultValue(String value) {
        // Null is rejected before the comparison, so the dictionary never receives a null default
        // value.
        if (value == null) {
            throw new NullPointerException(TextBoxFieldResources.getString(""));
        }

        // An unchanged value writes nothing to the dictionary.
        if (!StringUtil.areEqual(defaultValue, value)) {
            defaultValue = value;

            this.getDictionary3().setString("", defaultValue);
        }
    }
    @Override
    public void setFont(PdfFontBase font) {
        super.setFont(font);
    }
    @Override
    public void setInsertSpaces(boolean value) {
        if (insertSpaces != value) {
            insertSpaces = value;

            if (insertSpaces) {
                // Works on an EnumSet.clone copy and hands it to setFieldFlags, so the change
                // takes effect only through that setter and not by editing the returned set in
                // place.
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.add(FieldFlags.InsertSpaces);
                this.setFieldFlags(fieldFlags);
            } else {
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.remove(FieldFlags.InsertSpaces);
                this.setFieldFlags(fieldFlags);
            }
        }
    }

    @Override
    public void setMaxLength(int value) {
        if (maxLength != value) {
            maxLength = value;

            // The MaxLen entry is written for every change, including a value of zero.
            this.getDictionary3().setNumber("MaxLen", maxLength);

            // Rewrites the stored text to fit the new limit while the private text keeps its full
            // value. For example, text "Hello" with value 3 stores "Hel".
            if (!text.equals("")) {
                this.getDictionary3().setString("", text.substring(0, Math.min(value, text.length())));
            }
        }
    }
    @Override
    public void setMultiline(boolean value) {
        if (multiline != value) {
            multiline = value;

            if (multiline) {
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.add(FieldFlags.Multiline);
                this.setFieldFlags(fieldFlags);

                // Multiline text starts at the top of the box, and single-line text is centred
                // vertically.
                this.getStringFormat().setLineAlignment(PdfVerticalAlignment.Top);
            } else {
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.remove(FieldFlags.Multiline);
                this.setFieldFlags(fieldFlags);

                this.getStringFormat().setLineAlignment(PdfVerticalAlignment.Middle);
            }
        }
    }
    @Override
    public void setPassword(boolean value) {
        if (password != value) {
            password = value;

            if (password) {
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.add(FieldFlags.Password);
                this.setFieldFlags(fieldFlags);
            } else {
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.remove(FieldFlags.Password);
                this.setFieldFlags(fieldFlags);
            }
        }
    }
    @Override
    public void setRequired(boolean value) {
        super.setRequired(value);
    }
    @Override
    public void setScrollable(boolean value) {
        if (scrollable != value) {
            scrollable = value;

            // Inverse flag: enabling scrolling removes DoNotScroll, and disabling it adds the
            // flag.
            if (scrollable) {
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.remove(FieldFlags.DoNotScroll);
                this.setFieldFlags(fieldFlags);
            } else {
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.add(FieldFlags.DoNotScroll);
                this.setFieldFlags(fieldFlags);
            }
        }
    }
    @Override
    public void setSpellCheck(boolean value) {
        if (spellCheck != value) {
            spellCheck = value;

            // Inverse flag: enabling spell checking removes DoNotSpellCheck, and disabling it adds
            // the flag.
            if (spellCheck) {
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.remove(FieldFlags.DoNotSpellCheck);
                this.setFieldFlags(fieldFlags);
            } else {
                EnumSet<FieldFlags> fieldFlags = this.getFieldFlags().clone();
                fieldFlags.add(FieldFlags.DoNotSpellCheck);
                this.setFieldFlags(fieldFlags);
            }
        }
    }
    @Override
    public void setText(String value) {
        if (value == null) {
            throw new NullPointerException("Text");
        }

        // The private field keeps the whole value. For example, with maxLength 4, "abcdef" is kept
        // as is but "abcd" is written to the dictionary.
        if (!StringUtil.areEqual(text, value)) {
            text = value;
            // A max length of 0 means the text is not truncated
            this.getDictionary3().setString("", maxLength == 0 ? text : text.substring(0, Math.min(maxLength, text.length())));
        }
    }
    public void setTextAlignment(FormFieldTextAlignment value){
        // Reverse of getPdfFormFieldTextAlignment, mapping by the shared numeric value.
        super.setTextAlignment(PdfTextAlignment.fromValue(value._value()));
    }
    @Override
    public void registerListener() {
        super.registerListener();
        // ORs DoNotSpellCheck into the integer form of the current flags, so the other flags
        // already set are kept.
        this.setFieldFlags(FieldFlags.fromInt(FieldFlags.toInt(this.getFieldFlags()) | FieldFlags.DoNotSpellCheck._value()));
        this.getDictionary3().setProperty("", new PdfName(""));
    }

    @Override
    public PdfFontBase getFont() {
        return super.getFont();
    }
    @Override
    public void drawAppearance(PdfTemplate template) {
        super.drawAppearance(template);
        // The rectangle starts at the origin because it is drawn in the template's own
        // coordinates. drawField instead uses the field's page bounds.
        FloatRectangle textboxRect = new FloatRectangle(FloatPoint.getEmpty(),PageDimensions.toSize(getSize()));
        PaintParams p = new PaintParams(textboxRect, getBackBrush(), getForeBrush(), getBorderPen(), getBorderStyle(), getBorderWidth(), getShadowBrush(), getFlags());
        String text = getText();
        // Password fields show one mask character per text character
        if (getPassword()) {
            text = "";
            // Builds a mask the same length as the text. For example, "abc" is drawn as "***".
            for (int i = 0; i < this.getText().length(); i++) {
                text = StringUtil.concat(text, PASSWORD_CHAR);
            }
        }
        try {
            // A rendering failure is printed and not rethrown, so drawAppearance returns normally
            // after the base appearance is drawn.
            TextBoxRenderer.drawTextBox(template.getGraphics(),p, text, getFont(), getStringFormat(), getMultiline(), getScrollable());
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void drawField() {
        super.drawField();
        // Reuse the existing appearance when there is one, otherwise paint the field directly
        if (this.getAnnotation().getAppearanceEntry() != null) {
            try {
                getPage().getCanvas().drawTemplate(getAppearance().getNormal(),this.getLocation());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Page-coordinate bounds, because this branch paints directly onto the page canvas.
            FloatRectangle textboxRect = FloatRectangle.fromRectF(this.getBounds());
            PaintParams p = new PaintParams(textboxRect, getBackBrush(), getForeBrush(), getBorderPen(), getBorderStyle(), getBorderWidth(), getShadowBrush(), getFlags());
            String text = getText();
            // Password fields show one mask character per text character
            if (getPassword()) {
                text = "";
                for (int i = 0; i < this.getText().length(); i++) {
                    text = StringUtil.concat(text, PASSWORD_CHAR);
                }
            }
            try {
                TextBoxRenderer.drawTextBox(getPage().getCanvas(), p, text, getFont(), getStringFormat(), getMultiline(), getScrollable());
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        }

}
