/*
 * Abstract styled field whose annotation appearance is repainted through a template hook. The
 * page-and-name constructor registers a handler built from this field. refreshNormalAppearance
 * passes the annotation's normal template to drawAppearance, and invokeRefreshAppearance lets code
 * outside the class run that private step. drawAppearance paints nothing here, so subclasses
 * supply the drawing.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.AppearanceFieldHandler;
import com.spire.doc.packages.EventArgs;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.annotations.appearance.PdfAppearance;
import com.spire.pdf.graphics.PdfTemplate;

public abstract class PdfAppearanceField extends PdfStyledField
{
    public PdfAppearanceField()
    {
        super();
    }

    /**
     * Repaints only when the field belongs to a form and the annotation has no existing
     * appearance, so a loaded appearance is not drawn over.
     */
    private void refreshNormalAppearance(Object sender, EventArgs e)
    {
        if (getForm() != null && getAnnotation().getExistingAppearance()==null)
        {
            PdfTemplate template = getAnnotation().getAppearance().getNormal();
            drawAppearance(template);
        }
    }

    public static void invokeRefreshAppearance(PdfAppearanceField field, Object sender, EventArgs e)
    {
        field.refreshNormalAppearance(sender, e);
    }

    @Override
    public void updateFlags()
    {
        super.updateFlags();
    }


    public PdfAppearance getAppearance()
    {
        return getAnnotation().getAppearance();
    }


    @Override
    public void drawField()
    {
        super.drawField();
    }

    public PdfAppearanceField(PdfPageBase page, String name)
    {
        super(page, name);
        // Only this constructor registers the handler; fields built with the no-argument
        // constructor get none.
        getAnnotation().appearanceHandlers.add(new AppearanceFieldHandler(this));
    }

    public void drawAppearance(PdfTemplate template)
    {

    }
}
