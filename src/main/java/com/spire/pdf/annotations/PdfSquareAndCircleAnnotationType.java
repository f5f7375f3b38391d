/*
 * Two annotation shapes, each carrying the name that save writes as the subtype.
 */
package com.spire.pdf.annotations;

public enum PdfSquareAndCircleAnnotationType {
    Square("Square"),
    Circle("Circle");

    private String name;

    PdfSquareAndCircleAnnotationType(String name)
    {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
