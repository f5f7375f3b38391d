package com.spire.doc;

/**
 *  Represents HTML Export options
 */
public class HtmlExportOptions
{	
	/// Specifies the css style sheet file name.
	private String cssStyleSheetFileName;

	/**
    Specifies the css style sheet file name.
	*/
	public String getCssStyleSheetFileName()
	{
		return cssStyleSheetFileName;
	}
	public void setCssStyleSheetFileName(String value)
	{
		cssStyleSheetFileName = value;
	}

	private CssStyleSheetType cssStyleSheetType = CssStyleSheetType.External;
	/**
    Specifies the type of a css stylesheet.
	*/
	public CssStyleSheetType getCssStyleSheetType()
	{
		return cssStyleSheetType;
	}
	public void setCssStyleSheetType(CssStyleSheetType value)
	{
		cssStyleSheetType = value;
	}
	
	private boolean imageEmbedded = false;
	/**
    Specifies whether the image is embedded into the generated document.
	*/
	public boolean getImageEmbedded()
	{
		return imageEmbedded;
	}
	public void setImageEmbedded(boolean value)
	{
		imageEmbedded = value;
	}

	private boolean headersFootersEnabled = true;

	/**
    Specifies whether show headers, footers in the generated document.
	*/
	public boolean hasHeadersFooters()
	{
		return headersFootersEnabled;
	}
	public void hasHeadersFooters(boolean value)
	{
		headersFootersEnabled = value;
	}

	private boolean exportDocumentStyles = true;
	/**
    Specifies whether export document styles in the generated document.
	*/
	public boolean isExportDocumentStyles()
	{
		return exportDocumentStyles;
	}
	public void isExportDocumentStyles(boolean value)
	{
		exportDocumentStyles = value;
	}

	
	private String imagesPath = "";
	/**
    Specifies the path for exported images.
	*/
	public String getImagesPath()
	{
		return imagesPath;
	}
	public void setImagesPath(String value)
	{
		imagesPath = value;
	}

	
	private String[] stylesheetLinks;
	/**
    Custom stylesheet links list
	*/
	public String[] getStylesheetLinks()
	{
		return stylesheetLinks;
	}
	public void setStylesheetLinks(String[] value)
	{
		stylesheetLinks = value;
	}
	
	private int paragraphSplitLevel = 3;
	
	public void setParagraphSplitLevel(int value)
	{
		paragraphSplitLevel = value;
	}
	
	public int getParagraphSplitLevel() 
	{
		return paragraphSplitLevel; 
	}
	
	private boolean textInputFormFieldAsText = false;
	/**
    Gets / sets a value that determines whether form field values should be converted to text when the
    document is saved to HTML format.
	*/
	public boolean isTextInputFormFieldAsText()
	{
		return textInputFormFieldAsText;
	}
	public void isTextInputFormFieldAsText(boolean value)
	{
		textInputFormFieldAsText = value;
	}
	
	private boolean ePubExportFont = false;
	
	/**
    Specifies whether export font to the document.
	*/
	public boolean getEPubExportFont()
	{
		return ePubExportFont;
	}
	public void setEPubExportFont(boolean value)
	{
		ePubExportFont = value;
	}
	
	private boolean optimizeForWeb = false;
	
	/*
     * Get or set whether optimizing for web
     */
	public boolean isOptimizeForWeb() {
		return optimizeForWeb;
	}

	public void setOptimizeForWeb(boolean optimizeForWeb) {
		this.optimizeForWeb = optimizeForWeb;
	}
}
