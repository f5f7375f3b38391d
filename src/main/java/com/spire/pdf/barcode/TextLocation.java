package com.spire.pdf.barcode;

public enum TextLocation
{
    /**
     * No location.
     */
	None("None",0),
    /**
     * Text is located on barcode top.
     */
	Top("Top",1),
    /**
     * Text is located on barcode bottom.
     */
	Bottom("Bottom",2);
	private String name;
	private int value;
	private TextLocation(String name,int value)
	{
		this.name = name;
		this.value = value;
	}
	public String getName()
	{
		return name;
	}
	public int getValue()
	{
		return value;
	}
}
