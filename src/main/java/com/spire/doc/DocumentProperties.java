/*
 * Document-level settings of one Document. Form-field shading is read from and written to the
 * document's form settings rather than stored here. The hyphenation object is created on first
 * request, and the version is a plain field.
 */
package com.spire.doc;

import com.spire.doc.documents.DocumentVersion;
import com.spire.doc.packages.ConstructorMarker;

/**
 * Document-level properties.
 */
public class DocumentProperties {
    private Document document;

    /**
     * Gets whether the form fields are shaded.
     *
     * @return
     */

    public boolean getFormFieldShading() {
        return document.getFormSettings().formFieldShading;
    }


    private Hyphenation hyphenation;


    public DocumentVersion getVersion() {
        return version;
    }

    private DocumentVersion version;

    /**
     * Sets whether the form fields are shaded.
     *
     * @param formFieldShading
     */

    public void setFormFieldShading(boolean formFieldShading) {
        document.getFormSettings().formFieldShading = formFieldShading;
    }

    @ConstructorMarker
    public DocumentProperties(Document document) {
        this.document = document;
    }


    /**
     * Created on the first call and cached, so every later call returns the same instance bound to
     * this document.
     */
    public Hyphenation getHyphenation() {
        if (hyphenation == null)
            hyphenation = new Hyphenation(document);

        return hyphenation;
    }


    public void setVersion(DocumentVersion value) {
        version = value;
    }
}
