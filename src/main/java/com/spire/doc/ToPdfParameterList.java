package com.spire.doc;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.spire.doc.packages.ArgbColor;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.PdfConformanceLevel;
import com.spire.pdf.security.PdfSecurity;

/// <summary>
/// Represents the parameters used when converting a document to PDF.
/// </summary>
public class ToPdfParameterList {

	/// <summary>
	/// Represent if no metadata should be added
	/// </summary>
	private boolean hidden = false;
	/// <summary>
	/// Represent the raw data
	/// </summary>
	private byte[] rawData;
	/// <summary>
	/// Represent whether the parameter is the last of documents being converted
	/// </summary>
	private boolean atLast = false;
	/// <summary>
	/// Represent the name list of font which need to embed
	/// </summary>
	private List<String> embeddedFontNameList = new List<String>();
	/// <summary>
	/// Represent whether to auto fit the table layout
	/// </summary>
	private boolean autoFitTableLayout = false;
	/// <summary>
	/// Embeds all fonts.
	/// </summary>
	private boolean embeddedAllFonts = false;
	/// <summary>
	/// Represents the conformance level of the pdf document.
	/// </summary>
	private PdfConformanceLevel pdfConformanceLevel = PdfConformanceLevel.None;
	/// <summary>
	/// Represents the pdf security used when converting a doc to pdf
	/// </summary>
	private PdfSecurity pdfSecurity = null;
	private List<PrivateFontPath> privateFontPathList = new List<PrivateFontPath>();
	private boolean createWordBookmarks = false;
	private boolean createWordBookmarksUsingHeadings = false;
	private String wordBookmarksTitle = "Word Bookmarks";
	private ArgbColor wordBookmarksColor = ArgbColor.getDefaultBookmarkColor();
	private BookmarkTextStyle wordBookmarksTextStyle = BookmarkTextStyle.Bold;
	private boolean disableLink = false;
	private boolean usePSCoversion = true;
	private boolean fontSubsetting = false;

	/// <summary>
	/// Represent if the converted pdf metadata should be hidden
	/// </summary>
	public boolean isHidden() {
		return hidden;
	}

	public void isHidden(boolean value) {
		this.hidden = value;
	}

	/// <summary>
	/// when is the last converting parameter
	/// </summary>
	public boolean isAtLast() {
		return atLast;
	}

	public void isAtLast(boolean value) {
		this.atLast = value;
	}

	/// <summary>
	/// Represent the name list of font which need to embed
	/// </summary>
	public List<String> getEmbeddedFontNames() {
		return embeddedFontNameList;
	}

	public void setEmbeddedFontNames(List<String> value) {
		embeddedFontNameList = value;
		if (value != null && value.size() > 0) {
			embeddedAllFonts = false;
		}
	}

	/// <summary>
	/// Represent whether to fit all columns in the table
	/// </summary>
	public boolean getAutoFitTableLayout() {
		return autoFitTableLayout;
	}

	public void setAutoFitTableLayout(boolean value) {
		autoFitTableLayout = value;
	}

	/**
	 * Indicates whether or not the all the fonts used will be embedded.
	 */
	public boolean isEmbeddedAllFonts() {
		return embeddedAllFonts;
	}

	/**
	 * Indicates whether or not the all the fonts used will be embedded.
	 *
	 * @param value
	 *            Determines whether to embed all the fonts used.
	 */
	public void isEmbeddedAllFonts(boolean value) {
		embeddedAllFonts = value;
		if (embeddedAllFonts) {
			embeddedFontNameList = new List<String>();
		}
	}

	/// <summary>
	/// Represent the conformance level of the pdf document.
	/// </summary>
	public PdfConformanceLevel getPdfConformanceLevel() {
		return pdfConformanceLevel;
	}

	public void setPdfConformanceLevel(PdfConformanceLevel value) {
		pdfConformanceLevel = value;
	}

	/// <summary>
	/// Represent the pdf security used when converting a doc to pdf
	/// </summary>
	public PdfSecurity getPdfSecurity() {
		if (pdfSecurity == null) {
			pdfSecurity = new PdfSecurity();
		}
		return pdfSecurity;
	}

	/// <summary>
	/// Gets the privateFontPaths.
	/// </summary>
	/// <value>The privateFontPaths.</value>
	public List<PrivateFontPath> getPrivateFontPathList() {
		return privateFontPathList;
	}

	/**
	 * Returns the private font paths.
	 * 
	 * @return the private font paths
	 */
	public java.util.List<PrivateFontPath> getPrivateFontPaths() {
		return List.toJava(getPrivateFontPathList());
	}

	/**
	 * Sets the value of the list.
	 * 
	 * @param value
	 */
	public void setPrivateFontPaths(java.util.List<PrivateFontPath> value) {
		setPrivateFontPathList(List.fromJava(value));
	}

	public void setPrivateFontPathList(List<PrivateFontPath> privateFontPaths) {
		this.privateFontPathList = privateFontPaths;
	}

	/// <summary>
	/// Represent the raw data
	/// </summary>
	public byte[] getRawData() {
		return this.rawData;
	}

	public void setRawData(byte[] value) {
		this.rawData = value;
	}

	/// <summary>
	/// Represents whether using ps to convert pdf or not
	/// </summary>
	@ConstructorMarker
	public void applyUsePSConversion(boolean value) {
		usePSCoversion = value;
	}

	public boolean getUsePSCoversion() {
		return usePSCoversion;
	}

	public void setUsePSCoversion(boolean value) {
		usePSCoversion = value;
	}

	/// <summary>
	/// Specifies whether to create word bookmarks in the produced PDF or not.
	/// </summary>
	public boolean getCreateWordBookmarks() {
		return createWordBookmarks;
	}

	public void setCreateWordBookmarks(boolean value) {
		createWordBookmarks = value;
	}

	/// <summary>
	/// Specifies whether to create word bookmarks using headings or bookmarks
	/// in the produced PDF.
	/// </summary>
	public boolean createWordBookmarksUsingHeadings() {
		return createWordBookmarksUsingHeadings;
	}

	public void createWordBookmarksUsingHeadings(boolean value) {
		createWordBookmarksUsingHeadings = value;
	}

	/// <summary>
	/// Specifies the title of produced PDF word bookmarks. 
	/// "Word Bookmarks" by default
	/// </summary>
	public String getWordBookmarksTitle() {
		return wordBookmarksTitle;
	}

	public void setWordBookmarksTitle(String value) {
		wordBookmarksTitle = value;
	}

	/**
	 * Specifies the color of produced PDF word bookmarks.
	 * 
	 * @return the value of the color.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	public Color getWordBookmarksColor() {
		return ArgbColor.toAndroidColor(getWordBookmarksColorValue());
	}

	/**
	 * Specifies the color of produced PDF word bookmarks.
	 * 
	 * @param value
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void setWordBookmarksColor(Color value) {
		setWordBookmarksColor(value.toArgb());
	}

	/**
	 * Sets the value of the ARGB.
	 * 
	 * @param value
	 */
	public void setWordBookmarksColor(int value) {
		setWordBookmarksColorValue(ArgbColor.fromArgb(value));
	}

	/**
	 * Sets the value of the color.
	 * 
	 * @param value
	 */
	private void setWordBookmarksColorValue(ArgbColor value) {
		wordBookmarksColor = value;
	}

	public ArgbColor getWordBookmarksColorValue() {
		return wordBookmarksColor;
	}

	/**
	 * Specifies whether create PDF links for converted fields 
	 * that have associated URLs
	 * @return true indicates to ignore the links, otherwise false 
	 */
	public boolean getDisableLink() {
		return disableLink;
	}

	/**
	 * Specifies whether create PDF links for converted fields 
	 * that have associated URLs
	 */
	public void setDisableLink(boolean value) {
		this.disableLink = value;
	}

	public BookmarkTextStyle getWordBookmarksTextStyle() {
		return wordBookmarksTextStyle;
	}

	public void setWordBookmarksTextStyle(BookmarkTextStyle wordBookmarksTextStyle) {
		this.wordBookmarksTextStyle = wordBookmarksTextStyle;
	}

	public java.util.List<String> getEmbeddedFontNameList() {
		return List.fromJava(getEmbeddedFontNames());
	}

	public void setEmbeddedFontNameList(java.util.List<String> embeddedFontName) {
		setEmbeddedFontNames(List.fromJava(embeddedFontName));
	}

	/// <summary>
	/// Determines whether to enable font subsetting feature or not
	/// </summary>
	public boolean isFontSubsetting() {
		return fontSubsetting;
	}

	/// <summary>
	/// Determines whether to enable font subsetting feature or not
	/// </summary>
	public void setFontSubsetting(boolean value) {
		this.fontSubsetting = value;
	}
}
