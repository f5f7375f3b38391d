package com.spire.pdf;

/**
 * The Enum PdfTransitionDimension.
 */
public enum PdfTransitionDimension
{
	
	/** The Horizontal. */
	Horizontal("Horizontal",0), 
 /** The Vertical. */
 Vertical("Vertical",1);

	/** The name. */
	private String name;
	
	/** The value. */
	private int value;

	/**
	 * Instantiates a new pdf transition dimension.
	 *
	 * @param name the name
	 * @param value the value
	 */
	private PdfTransitionDimension(String name, int value)
	{
		this.name = name;
		this.value = value;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public int getValue()
	{
		return value;
	}
}
