package com.spire.pdf;

/** 
 Represents the section template of the PDF document.
 
*/
public class PdfSectionTemplate extends PdfDocumentTemplate
{
	private boolean applyDocumentStamps = true;
	private boolean applyDocumentBottomTemplate = true;
	private boolean applyDocumentRightTemplate = true;
	private boolean applyDocumentTopTemplate = true;
	private boolean applyDocumentLeftTemplate = true;

	/** 
	 Define whether apply document bottom template to the page or not.
	 
	*/
	public boolean getApplyDocumentBottomTemplate()
	{
		return applyDocumentBottomTemplate;
	}

	/** 
	 Define whether apply document left template to the page or not.
	 
	*/
	public boolean getApplyDocumentLeftTemplate()
	{
		return applyDocumentLeftTemplate;
	}

	/** 
	 Define whether apply document right template to the page or not.
	 
	*/
	public boolean getApplyDocumentRightTemplate()
	{
		return applyDocumentRightTemplate;
	}
	/** 
	 Define whether apply document stamps to the page or not.
	 
	*/
	public boolean getApplyDocumentStamps()
	{
		return applyDocumentStamps;
	}

	/** 
	 Define whether apply document top template to the page or not.
	 
	*/
	public boolean getApplyDocumentTopTemplate()
	{
		return applyDocumentTopTemplate;
	}
	public void setApplyDocumentBottomTemplate(boolean value)
	{
		applyDocumentBottomTemplate = value;
	}
	public void setApplyDocumentLeftTemplate(boolean value)
	{
		applyDocumentLeftTemplate = value;
	}
	public void setApplyDocumentRightTemplate(boolean value)
	{
		applyDocumentRightTemplate = value;
	}
	public void setApplyDocumentStamps(boolean value)
	{
		applyDocumentStamps = value;
	}
	public void setApplyDocumentTopTemplate(boolean value)
	{
		applyDocumentTopTemplate = value;
	}
}
