/*
 * Holds an annotation's normal, pressed and mouse-hover appearance templates and registers a
 * reference to each one in a dictionary that getDictionary exposes. Each getter creates its
 * template on first use, at the annotation's size. Each setter stores a template and registers a
 * new reference only when it is a different instance. The annotation passed to the constructor
 * must be non-null, because the constructor creates the normal template from the annotation's
 * size.
 */
package com.spire.pdf.annotations.appearance;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.Internal;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.pdf.annotations.PdfAnnotation;
import com.spire.pdf.graphics.PdfTemplate;
import com.spire.pdf.interfacess.IPdfWrapper;

public class PdfAppearance implements IPdfWrapper {
    //Fields
    private PdfTemplate normal;
    private PdfTemplate pressed;
    private PdfTemplate mouseHover;
    private PdfAnnotation annotation = null;
    private PdfDictionary dictionary = new PdfDictionary();
    //Properties
    public PdfTemplate getMouseHover() {
        // The template is created on first access, so the annotation must be set before this runs;
        // later calls return the same instance without registering it again.
        if(this.mouseHover == null){
            this.mouseHover = new PdfTemplate(this.annotation.getSize());
            this.dictionary.setProperty("",new PdfReferenceHolder(this.mouseHover));
        }
        return this.mouseHover;
    }

    public PdfTemplate getNormal() {
        if(this.normal == null){
            this.normal = new PdfTemplate(this.annotation.getSize());
            this.dictionary.setProperty("",new PdfReferenceHolder(this.normal));
        }
        return this.normal;
    }

    public PdfTemplate getPressed() {
        if(this.pressed == null){
            this.pressed = new PdfTemplate(this.annotation.getSize());
            this.dictionary.setProperty("",new PdfReferenceHolder(this.pressed));
        }
        return this.pressed;
    }

    public void setMouseHover(PdfTemplate mouseHover) {
        // This is an identity comparison, so passing the current instance again changes nothing;
        // unlike setNormal, this setter has no null check.
        if(this.mouseHover != mouseHover){
            this.mouseHover = mouseHover;
            this.dictionary.setProperty("",new PdfReferenceHolder(mouseHover));
        }
    }

    public void setNormal(PdfTemplate normal) {
        // The normal appearance is required, so null is rejected here, whereas the pressed and
        // hover setters accept any value.
        if(normal == null)
        {
            throw new NullPointerException("Normal");
        }
        else if(this.normal != normal)
        {
            this.normal = normal;
            this.dictionary.setProperty("",new PdfReferenceHolder(normal));
        }
    }

    public void setPressed(PdfTemplate pressed) {
        if(this.pressed != pressed)
        {
            this.pressed = pressed;
            this.dictionary.setProperty("",new PdfReferenceHolder(pressed));
        }
    }
    //Ctor
    public PdfAppearance(PdfAnnotation annotation) {
        this.annotation = annotation;
        // The normal template and its graphics are created at construction, so a normal appearance
        // exists from the start.
        this.getNormal().getGraphics();
    }
    // Methods
    /***
     Gets the pressed template without creating it
     Data Type: com.spire.pdf.graphics.PdfTemplate
     */
    public PdfTemplate getPressedTemplate(){
        // Returns null if neither getPressed nor setPressed has supplied a template, unlike
        // getPressed, which would create one.
        return this.pressed;
    }

    //Gets the normal template without creating it
    public PdfTemplate getNormalTemplate(){
        return this.normal;
    }

    @Override
    @Internal
    @Deprecated
    public PdfPrimitive getDictionary() {
        return this.dictionary;
    }
}
