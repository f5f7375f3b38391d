/*
 * Enumerates template positions, each pairing a display name with an integer code from None at 0
 * to Right at 4.
 */
package com.spire.pdf;

public enum TemplateType
{
	
	None("None",0), 
	 Top("Top",1), 
	 Bottom("Bottom",2), 
	 Left("Left",3), 
	 Right("Right",4);

	private String name;
	
	private int value;

	private TemplateType(String name, int value)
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
