package com.spire.pdf.actions;

/**
 * Defines named actions, used in a named action object
 */
public enum PdfActionDestination {
    //Fields
    FirstPage("FirstPage", 0),
    LastPage("LastPage", 1),
    NextPage("NextPage", 2),
    PrevPage("PrevPage", 3);

    private String name;
    private int value;

    private PdfActionDestination(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
