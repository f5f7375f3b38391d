package com.spire.pdf.graphics.layer;

import com.spire.pdf.grid.PdfGridCellContentList;

public enum PdfVisibility {
	On("", 0), Off(PdfGridCellContentList.resolveString(""), 1);

	private String label; 
	private int value; 

	/*
	* Constructor
	*/
	private PdfVisibility(String l, int v) { 

		/*
		* Save enum terms in variables
		*/	
		label = l; 
		value = v;
	} 

	/**
	* Getter for value property
	*/
	public int getValue(){

		return value;
	} 

	/**
	* Getter for label property
	*/
	public String getLabel(){

		return label;
	} 
}
