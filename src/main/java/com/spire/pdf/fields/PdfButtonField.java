/*
 * Push-button form field that keeps caption text, icons for the normal, pressed and rollover
 * states, a layout mode and an icon layout, and mirrors each setting into the annotation's widget
 * appearance as it is set. The icon setters draw the image into the matching appearance template
 * at the size of the field bounds. Icon setters need a layout mode other than Caption_Only, and
 * the alternate and rollover setters need the Push highlight mode, so setLayoutMode and
 * setHighlightMode must be called first. drawAppearance, drawPressedTemplate and drawField paint
 * the button with FieldPainter, while updateFlags adds the pressed template and icon-layout
 * dictionary when the form does not ask viewers to build appearances.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.FieldPainter;
import com.spire.doc.packages.ArgumentMessages;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.ExceptionMessages;
import com.spire.doc.packages.PaintParams;
import com.spire.doc.packages.WidgetAppearance;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PointF;
import com.spire.doc.packages.FieldFlags;
import com.spire.pdf.PdfNewDocument;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfImage;
import com.spire.pdf.graphics.PdfRGBColor;
import com.spire.pdf.graphics.PdfTemplate;
import com.spire.pdf.graphics.PdfTextAlignment;

import java.util.EnumSet;

public class PdfButtonField extends PdfAppearanceField
{
   /**
    * Starts empty; the page constructor writes the field name into the widget's normal caption but
    * not here, so getText and the painting methods see an empty caption until setText is called.
    */
   private String text = "";
    /**
     * Caption_Only is the default, and it makes every icon setter and getIconLayout throw until
     * setLayoutMode picks another mode.
     */
    private PdfButtonLayoutMode layoutMode = PdfButtonLayoutMode.Caption_Only;
    private PdfImage icon;
    private PdfImage alternateIcon;
    private PdfImage rolloverIcon;
    private String alternateText = "";
    private String rolloverText = "";
    /**
     * Set only by setLayoutMode: a new instance for any mode but Caption_Only, null for
     * Caption_Only. Each call replaces it, so icon-layout settings made earlier are dropped when
     * the mode is set again.
     */
    private PdfButtonIconLayout iconLayout;

    /**
     * Create a new instance of PdfButtonField with the specifed name
     *
     * @param page The PDF page on which the field will be drawn
     * @param name The name of the field
     */
    public PdfButtonField(PdfPageBase page, String name) {
        // After super registers the appearance handler, both the field's string format and the
        // annotation text are centered, and the name becomes the initial normal caption.
        super(page, name);
        getStringFormat().setAlignment(PdfTextAlignment.Center);
        getAnnotation().getWidgetAppearance().setNormalCaption(name);
        getAnnotation().setTextAlignment(PdfTextAlignment.Center);
    }

    /**
     * Alternate icon held on button field
     *
     * @return PdfImage
     */
    public PdfImage getAlternateIcon()
    {
        return alternateIcon;
    }

    /**
     * Alternate text shown on button field.
     *
     * @return
     */
    public String getAlternateText()
    {
        return alternateText;
    }

    /**
     * Gets the highlightMode of the field
     *
     * @return Returns the PdfHighlightMode
     */
    @Override
    public PdfHighlightMode getHighlightMode() {
        return super.getHighlightMode();
    }

    /**
     * Get the icon held on button field
     *
     * @return
     */
    public PdfImage getIcon()
    {
        return icon;
    }

    /**
     * Layout of the button's icon (PdfButtonIconLayout)
     *
     * @return
     */
    public PdfButtonIconLayout getIconLayout()
    {
        // Throws rather than returning null while the mode is Caption_Only, the only mode in which
        // setLayoutMode leaves iconLayout null.
        if (layoutMode == PdfButtonLayoutMode.Caption_Only)
        {
            throw new IllegalArgumentException(ExceptionMessages.format(""));
        }
        return iconLayout;
    }

    /**
     * Get the rollover icon shown on button field
     *
     * @return
     */
    public PdfImage getRolloverIcon()
    {
        return rolloverIcon;
    }

    /**
     * Get the rollover text shown when mouse hover
     *
     */
    public String getRolloverText()
    {
        return rolloverText;
    }

    public void setAlternateIcon(PdfImage value) throws Exception
    {
        // Checks run in this order: layout mode first, then highlight mode; either failure leaves
        // the icon and templates untouched.
        if (layoutMode == PdfButtonLayoutMode.Caption_Only)
        {
            throw new IllegalArgumentException(ExceptionMessages.format(""));
        }
        if (getHighlightMode() != PdfHighlightMode.Push)
        {
            throw new IllegalArgumentException(ArgumentMessages.format(""));
        }
        // A fresh pressed template sized to the field replaces the old one only when an icon was
        // already set, so the new image is not drawn over the previous one; the first icon goes
        // into the existing pressed template.
        if (alternateIcon != null)
        {
            getAppearance().setPressed(new PdfTemplate(getSize()));
        }
        alternateIcon = value;
        // Draws at the template origin with the size of the field bounds, then points the widget's
        // alternate icon at the pressed template.
        getAppearance().getPressed().getGraphics().drawImage(alternateIcon, PointF.toPoint2D(PointF.getEmpty()), PageDimensions.toDimension2D(RectangleF.fromRectangle2D(getBounds()).getSize()));
        getAnnotation().getWidgetAppearance().setAlternateIcon(getAppearance().getPressed());
    }

    /**
     * Set the alternate text to be displayed on the button.
     *
     * @param value
     */
    public void setAlternateText(String value)
    {
        // Only the highlight mode is checked here; unlike the icon setters, the layout mode does
        // not matter for text.
        if (getHighlightMode() != PdfHighlightMode.Push)
        {
            throw new IllegalArgumentException(ExceptionMessages.format(""));
        }
        WidgetAppearance mk = getAnnotation().getWidgetAppearance();
        alternateText = value;
        mk.setAlternateCaption(alternateText);
    }

    /**
     * Sets the font of the field
     *
     * @param value PdfFontBase
     */
    @Override
    public void setFont(PdfFontBase value) {
        super.setFont(value);
    }


    /**
     * Sets the highlightMode of the field
     *
     * @param value PdfHighlightMode
     */
    @Override
    public void setHighlightMode(PdfHighlightMode value) {
        super.setHighlightMode(value);
    }


    /**
     * Set the icon to be displayed on the button
     *
     * @param value
     * @throws Exception
     */
    public void setIcon(PdfImage value) throws Exception
    {
        // Unlike the alternate and rollover icon setters, the normal icon needs no particular
        // highlight mode.
        if (layoutMode == PdfButtonLayoutMode.Caption_Only)
        {
            throw new IllegalArgumentException(ArgumentMessages.format(""));
        }
        if (icon != null)
        {
            // As with the alternate icon, the normal template is replaced only on a second or
            // later call, so the earlier image does not stay underneath.
            getAppearance().setNormal(new PdfTemplate(getSize()));
        }
        icon = value;
        getAppearance().getNormal().getGraphics().drawImage(icon, PointF.toPoint2D(PointF.getEmpty()), PageDimensions.toDimension2D(RectangleF.fromRectangle2D(getBounds()).getSize()));
        getAnnotation().getWidgetAppearance().setNormalIcon(getAppearance().getNormal());
    }

    /**
     * Layout mode of the button
     */
    public void setLayoutMode(PdfButtonLayoutMode value)
    {
        layoutMode = value;
        // The widget gets the mode's numeric value before the icon layout is rebuilt, so the
        // annotation and this field agree on the mode.
        getAnnotation().getWidgetAppearance().setLayoutMode(layoutMode.getValue());
        if (layoutMode != PdfButtonLayoutMode.Caption_Only)
        {
            iconLayout = new PdfButtonIconLayout();
        }
        else
        {
            iconLayout = null;
        }
    }

    /**
     * Set the rollover icon to be displayed on the button
     */
    public void setRolloverIcon(PdfImage value) throws Exception
    {
        if (layoutMode == PdfButtonLayoutMode.Caption_Only)
        {
            throw new IllegalArgumentException(ExceptionMessages.format(""));
        }
        if (getHighlightMode() != PdfHighlightMode.Push)
        {
            throw new IllegalArgumentException(ArgumentMessages.format(""));
        }
        // Same replace-then-draw pattern as the other icon setters, applied to the mouse-hover
        // template that the widget uses as its rollover icon.
        if (rolloverIcon != null)
        {
            getAppearance().setMouseHover(new PdfTemplate(getSize()));
        }
        rolloverIcon = value;
        getAppearance().getMouseHover().getGraphics().drawImage(rolloverIcon, PointF.toPoint2D(PointF.getEmpty()), PageDimensions.toDimension2D(RectangleF.fromRectangle2D(getBounds()).getSize()));
        getAnnotation().getWidgetAppearance().setRolloverIcon(getAppearance().getMouseHover());
    }

    /**
     * Rollover text shown when mouse hover
     */
    public void setRolloverText(String value)
    {
        // Needs Push highlight mode, as setAlternateText does.
        if (getHighlightMode() != PdfHighlightMode.Push)
        {
            throw new IllegalArgumentException(ArgumentMessages.format(""));
        }
        WidgetAppearance mk = getAnnotation().getWidgetAppearance();
        rolloverText = value;
        mk.setRolloverCaption(rolloverText);
    }

    /**
     * Text shown on the button
     */
    public void setText(String value)
    {
        // Null is rejected, so text stays non-null. An equal string skips the widget update, so
        // setting the same caption twice writes nothing.
        if (value == null)
        {
            throw new NullPointerException("");
        }

        if (!StringUtil.areEqual(text, value))
        {
            text = value;
            getAnnotation().getWidgetAppearance().setNormalCaption(text);
        }
    }

    @Override
    public void registerListener()
    {
        super.registerListener();
        // Marks the field dictionary with the Btn name so it is typed as a button.
        getDictionary3().setItem("", new PdfName("Btn"));
        // Runs every time listeners are registered, so it overrides any back color set before this
        // call.
        setBackColor(new PdfRGBColor((byte)255, (byte)211, (byte)211, (byte)211));
        // PushButton is added to a copy and passed through setFieldFlags, so the change goes
        // through the setter instead of mutating the returned set in place.
        EnumSet<FieldFlags> clone = getFieldFlags().clone();
        clone.add(FieldFlags.PushButton);
        setFieldFlags(clone);
    }

    /**
     * @return the font of the field
     */
    @Override
    public PdfFontBase getFont()
    {
        return super.getFont();
    }

    /**
     * Layout mode of the button
     */
    public PdfButtonLayoutMode getLayoutMode()
    {
        return layoutMode;
    }

    @Override
    public void drawAppearance(PdfTemplate template)
    {
        // The inherited drawAppearance paints nothing, so all drawing comes from the FieldPainter
        // call below.
        super.drawAppearance(template);
        // The rectangle starts at the origin because the template has its own coordinate space;
        // only the field size is taken.
        RectangleF rect = new RectangleF(PointF.getEmpty(), PageDimensions.fromDimension2D(getSize()));

        PaintParams mk = new PaintParams(
                rect,
                getBackBrush(),
                getForeBrush(),
                getBorderPen(),
                getBorderStyle(),
                getBorderWidth(),
                getShadowBrush(),
                getFlags());

        // Painting failures are printed and swallowed, which can leave the template partly drawn
        // or blank without any error reaching the caller.
        try {
            FieldPainter.drawButton(template.getGraphics(),mk,getText(),getFontOrDefault(),getStringFormat());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This text is shown on the button
     */
    public String getText() {
        return text;
    }

    /**
     * Builds a dictionary with two name entries and stores it in the first entry of an array read
     * from the field dictionary, so that array must exist and hold a dictionary at index 0.
     */
    public void initKidsDictionary() throws Exception
    {
        PdfDictionary dict = new PdfDictionary();
        dict.setItem("", new PdfName(""));
        dict.setItem("", new PdfName(""));
        PdfArray kids = TypeCaster.cast(getDictionary3().getItem(""), PdfArray.class);
        PdfDictionary kid = TypeCaster.cast(kids.get(0), PdfDictionary.class);
        kid.setItem("", dict);
    }

    @Override
    public void updateFlags()
    {
        super.updateFlags();
        // Works only for a field attached to a form that does not set NeedAppearances; otherwise
        // the viewer is left to build the pressed look and icon placement.
        if (getForm() != null && !getForm().getNeedAppearances())
        {
            try {
                // The pressed template is drawn only when the annotation has none yet, so repeated
                // updateFlags calls do not paint it again.
                if (getAnnotation().getAppearance().getPressedTemplate() == null)
                {
                    drawPressedTemplate(getAnnotation().getAppearance().getPressed());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The icon-layout dictionary is copied into the widget appearance only when it holds
            // entries, so a layout left at its defaults adds nothing.
            if (layoutMode != PdfButtonLayoutMode.Caption_Only && iconLayout != null)
            {
                PdfDictionary dict = iconLayout.getDictionary();
                if (dict.getCount() != 0)
                {
                    getAnnotation().getWidgetAppearance().getDictionary().setProperty("", iconLayout.getDictionary());
                }
            }
        }
    }

    @Override
    public void drawField()
    {
        super.drawField();
        // An appearance already on the annotation wins: its normal template is stamped at the
        // field location instead of repainting the button.
        if (getAnnotation().getExistingAppearance() != null)
        {
            try {
                getPage().getCanvas().drawTemplate(getAppearance().getNormal(),PointF.toPoint2D(PointF.fromPoint2D(getLocation())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            // The bounds are copied and the copy is moved to the origin, so it describes the
            // template's own space at full size while the original bounds still give the page
            // position used below.
            RectangleF rect = RectangleF.fromRectangle2D(getBounds()).Clone();
            rect.setLocation(PointF.getEmpty());
            // Falls back to the new-document default font when the field has none, as
            // getFontOrDefault does in the template painters.
            PdfFontBase fb = getFont();
            if (fb == null)
                fb = PdfNewDocument.getDefaultFont();
            PaintParams mk = new PaintParams(
                    rect,
                    this.getBackBrush(),
                    this.getForeBrush(),
                    this.getBorderPen(),
                    this.getBorderStyle(),
                    this.getBorderWidth(),
                    this.getShadowBrush(),
                    this.getFlags());

            PdfTemplate template = null;
            try {
                template = new PdfTemplate(PageDimensions.toDimension2D(rect.getSize()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                FieldPainter.drawButton(template.getGraphics(),mk, getText(), fb, getStringFormat());

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The template is drawn at the bounds location with its own size, so a 100 by 20
                // field at (50, 700) appears as a 100 by 20 button at (50, 700).
                getPage().getCanvas().drawTemplate(template,
                        PointF.toPoint2D(
                                RectangleF.fromRectangle2D(getBounds()).getLocation()),
                        PageDimensions.toDimension2D(rect.getSize()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Mirrors drawAppearance but uses the pressed-button painter, and it lets exceptions
     * propagate; updateFlags catches and prints them.
     */
    public void drawPressedTemplate(PdfTemplate template) throws Exception {
        RectangleF rect = new RectangleF(
                PointF.getEmpty(),
                PageDimensions.fromDimension2D(this.getSize()));
        PaintParams mk = new PaintParams(rect,
                this.getBackBrush(),
                this.getForeBrush(),
                this.getBorderPen(),
                this.getBorderStyle(),
                this.getBorderWidth(),
                this.getShadowBrush(),
                this.getFlags());
        FieldPainter.drawPressedButton(template.getGraphics(), mk, getText(), this.getFontOrDefault(), getStringFormat());

    }

    /**
     * Calls none of the page constructor's setup: no handler registration, centered alignment or
     * initial caption.
     */
    public PdfButtonField() {}

}
