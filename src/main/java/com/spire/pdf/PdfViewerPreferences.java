package com.spire.pdf;

import com.spire.doc.packages.CatalogObject;
import com.spire.doc.packages.BooleanObject;
import com.spire.doc.packages.DictionaryObject;
import com.spire.doc.packages.EnumParser;
import com.spire.doc.packages.ViewerPreferencesMessage;
import com.spire.doc.packages.IntegerObject;
import com.spire.doc.packages.NameObject;
import com.spire.doc.packages.ObjectResolver;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PrimitiveObject;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.interfacess.IPdfWrapper;

/** 
 This class is used to set the viewing preferences.
 
*/
public class PdfViewerPreferences implements IPdfWrapper {
    /** 
 Gets or sets a value indicating whether the document window should be centered on the screen.
 
*/
    private boolean centerWindow = false;
    /** 
 Gets or sets a value indicating whether window's title bar should display the document title.
 If it is false the title bar shows the path name of the PDF file.
 
*/
    private boolean displayTitle = false;

    /** 
 Gets or sets a value indicating whether the window should be resized on opening to fit the page.

*/
    private boolean fitWindow = false;

    /** 
 Gets or sets the hide menubar value which hides the menu bar if true.
 
*/
    private boolean hideMenubar = false;

    /** 
 Gets or sets the hide toolbar value which hides the toolbar if true.
 
*/

    private boolean hideToolbar = false;

    /** 
 Gets or sets the hide the window user interface elements
 such as scroll bars or navigation controls leaving only the
 document's contents displayed.
 
*/

    private boolean hideWindowUI = false;
	private PrintScalingMode printScaling;

	/** 
	 A name object specifying the page layout to be used when the document is opened.
	 
	*/
	private PdfPageLayout pageLayout = PdfPageLayout.Single_Page;
	public PrintScalingMode getPrintScaling()
	{
		if (catalog.getInnerObject() != null) {
			dictionary = TypeCaster.cast(catalog, DictionaryObject.class);
			if(this.dictionary.hasKey("ViewerPreferences"))
			{
				DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
				if(optionalContentProperties.hasKey("PrintScaling")){
					printScaling = PrintScalingMode.getPrintScalingModeFromValue(EnumParser.parse(PrintScalingMode.class, TypeCaster.cast(optionalContentProperties.getItem("PrintScaling"),NameObject.class).getValue().toString(),true));
				}
			}
		}
		return printScaling;
	}

	/** 
	 A name object specifying the page layout to be used when the document is opened.
	 
	*/
	public PdfPageLayout getPageLayout()
	{
		if (catalog.getInnerObject() != null) {
			dictionary = TypeCaster.cast(catalog, DictionaryObject.class);
			if(this.dictionary.hasKey("PageLayout")){
				pageLayout = PdfPageLayout.getPageLayoutFromValue(EnumParser.parse(PdfPageLayout.class, TypeCaster.cast(this.dictionary.getItem("PageLayout"),NameObject.class).getValue().toString(),true));
			}
		}
		return pageLayout;
	}

	/** 
	 A name object specifying how the document should be displayed when opened.
	 Default value: UseNone.
	 
	*/
	private PdfPageMode pageMode = PdfPageMode.Use_None;

	/** 
	 Gets or sets a value indicating whether the document window should be centered on the screen.
	 
	*/
	public boolean getCenterWindow()
	{
		if (catalog.getInnerObject() != null) {
			dictionary = TypeCaster.cast(catalog, DictionaryObject.class);
			if(this.dictionary.hasKey("ViewerPreferences")){
				DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
				if(optionalContentProperties.hasKey("CenterWindow")){
					centerWindow = Boolean.parseBoolean(Boolean.toString(TypeCaster.cast(optionalContentProperties.getItem("CenterWindow"), BooleanObject.class).getValue()));
				}
			}
		}
		return centerWindow;
	}

	/** 
	 Gets or sets a value indicating whether window's title bar should display the document title.
	 If it is false the title bar shows the path name of the PDF file.
	 
	*/
	public boolean getDisplayTitle()
	{
		if (catalog.getInnerObject() != null) {
			dictionary = TypeCaster.cast(catalog, DictionaryObject.class);
			if(this.dictionary.hasKey("ViewerPreferences")){
				DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
				if(optionalContentProperties.hasKey("DisplayDocTitle")){
					displayTitle = Boolean.parseBoolean(Boolean.toString(TypeCaster.cast(optionalContentProperties.getItem("DisplayDocTitle"), BooleanObject.class).getValue()));
				}
			}
		}
		return displayTitle;
	}
	private DictionaryObject dictionary = new DictionaryObject();
	/** 
	 Gets or sets a value indicating whether the window should be resized on opening to fit the page.
	 
	*/
	public boolean getFitWindow()
	{
		if (catalog.getInnerObject() != null) {
			dictionary = TypeCaster.cast(catalog, DictionaryObject.class);
			if(this.dictionary.hasKey("ViewerPreferences")){
				DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
				if(optionalContentProperties.hasKey("FitWindow")){
					fitWindow = Boolean.parseBoolean(Boolean.toString(TypeCaster.cast(optionalContentProperties.getItem("FitWindow"), BooleanObject.class).getValue()));
				}
			}
		}
		return fitWindow;
	}

	/** 
	 Gets or sets the hide menubar value which hides the menu bar if true. 
	 
	*/
	public boolean getHideMenubar()
	{

		if (catalog.getInnerObject() != null) {
			dictionary = TypeCaster.cast(catalog, DictionaryObject.class);
			if(this.dictionary.hasKey("ViewerPreferences")){
				DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
				if(optionalContentProperties.hasKey("HideMenubar")){
					hideMenubar = Boolean.parseBoolean(Boolean.toString(TypeCaster.cast(optionalContentProperties.getItem("HideMenubar"), BooleanObject.class).getValue()));
				}
			}
		}
		return hideMenubar;
	}

	/** 
	 Gets or sets the hide toolbar value which hides the toolbar if true. 
	 
	*/
	public boolean getHideToolbar()
	{

		if (catalog.getInnerObject() != null) {
			dictionary = TypeCaster.cast(catalog, DictionaryObject.class);
			if(this.dictionary.hasKey("ViewerPreferences")){
				DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
				if(optionalContentProperties.hasKey("HideToolbar")){
					hideToolbar = Boolean.parseBoolean(Boolean.toString(TypeCaster.cast(optionalContentProperties.getItem("HideToolbar"), BooleanObject.class).getValue()));
				}
			}
		}
		return hideToolbar;
	}

	/** 
	 Gets or sets the hide the window user interface elements 
	 such as scroll bars or navigation controls leaving only the
	 document's contents displayed. 
	 
	*/
	public boolean getHideWindowUI()
	{
		if (catalog.getInnerObject() != null) {
			dictionary = TypeCaster.cast(catalog, DictionaryObject.class);
			if(this.dictionary.hasKey("ViewerPreferences")){
				DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
				if(optionalContentProperties.hasKey("HideWindowUI")){
					hideWindowUI = Boolean.parseBoolean(Boolean.toString(TypeCaster.cast(optionalContentProperties.getItem("HideWindowUI"), BooleanObject.class).getValue()));
				}
			}
		}
		return hideWindowUI;
	}

	/** 
	 A name object specifying how the document should be displayed when opened.
	 Default value: UseNone.
	 
	*/
	public PdfPageMode getPageMode()
	{
		if (catalog.getInnerObject() != null) {
			dictionary = TypeCaster.cast(catalog, DictionaryObject.class);
			if(this.dictionary.getItem("PageMode") != null){
				pageMode = PdfPageMode.valueOf(TypeCaster.cast(this.dictionary.getItem("PageMode"),NameObject.class).getValue());
			}
		}
		return pageMode;
	}

	/** 
	 Indicates whether the item to be displayed in the left side bar of the bookmark pane should be expanded or collapsed.
	 
	*/
	public void setBookMarkExpandOrCollapse(boolean value)
	{
		this.dictionary = TypeCaster.cast(this.catalog, DictionaryObject.class);
		NameObject key = new NameObject("Outlines");
		if (this.dictionary != null && this.dictionary.containsKey(key))
		{
			DictionaryObject obj = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.get(key)), DictionaryObject.class);
			NameObject firstIndirect = new NameObject("First");
			NameObject indirect = new NameObject("Last");
			if (obj == null)
			{
				return;
			}
			this.setOutlineExpansion(obj, firstIndirect, indirect,value);
		}
	}
	
	/** 
	 Finds the specified first or last outline node and returns it.
	 Initially the node is to be the root outlines dictionary and depth first search
	 is used on that level before sub levels are processed.
	 
	*/
	private DictionaryObject findOutlineNode(DictionaryObject outlineDic, NameObject firstIndirect, NameObject lastIndirect)
	{
		if (outlineDic.containsKey(firstIndirect) && outlineDic.containsKey(lastIndirect))
		{
			DictionaryObject obj = this.getSubDict(outlineDic, firstIndirect);
			if (!obj.containsKey(new NameObject("Parent")))
			{
				return obj;
			}
			return this.findOutlineNode(obj, firstIndirect, lastIndirect);
		}
		if (outlineDic.containsKey(new NameObject("Parent")) && outlineDic.containsKey(new NameObject("Next")))
		{
			return this.findOutlineNode(this.getSubDict(outlineDic, new NameObject("Next")), firstIndirect, lastIndirect);
		}
		if (outlineDic.containsKey(new NameObject("Parent")))
		{
			return this.getSubDict(outlineDic, new NameObject("Parent"));
		}
		return null;
	}
	
	/** 
	 Gets the sub dictionary corresponding to specified type.
	 
	*/
	private DictionaryObject getSubDict(DictionaryObject pdfDictionary, NameObject key)
	{
		if (pdfDictionary == null || !pdfDictionary.containsKey(key))
		{
			return null;
		}
		return TypeCaster.cast(ObjectResolver.resolve(pdfDictionary.get(key)), DictionaryObject.class);
	}
	
	/** 
	 Makes the outline's Count positive to expand it or negative to collapse it.
	 
	*/
	private void setCountSign(DictionaryObject outline, boolean expand)
	{
		NameObject key = new NameObject("Count");
		if (outline != null && outline.containsKey(key) && outline.get(key) instanceof IntegerObject)
		{
			IntegerObject integer = TypeCaster.cast(outline.get(key), IntegerObject.class);
			if (expand)
			{
				outline.set(key, new IntegerObject(Math.abs(integer.intValue())));
			}
			if (!expand)
			{
				outline.set(key, new IntegerObject(-Math.abs(integer.intValue())));
			}
		}
	}
	
	private void setOutlineExpansion(DictionaryObject obj, NameObject firstIndirect, NameObject lastIndirect, boolean isOpenBookmarks)
	{
		DictionaryObject expansionElement = findOutlineNode(obj, firstIndirect, lastIndirect);
		this.setCountSign(expansionElement, isOpenBookmarks);
		NameObject next = new NameObject("Next");
		NameObject parent = new NameObject("Parent");
		while (expansionElement != null)
		{
			if (expansionElement.containsKey(next))
			{
				expansionElement = this.getSubDict(expansionElement, next);
				if (expansionElement.containsKey(firstIndirect) && expansionElement.containsKey(lastIndirect))
				{
					DictionaryObject obj2 = this.findOutlineNode(expansionElement, firstIndirect, lastIndirect);
					if (!obj2.containsKey(parent))
					{
						this.setCountSign(expansionElement, isOpenBookmarks);
						expansionElement = this.getSubDict(expansionElement, next);
						this.setCountSign(expansionElement, isOpenBookmarks);
						continue;
					}
					this.setCountSign(obj2, isOpenBookmarks);
					if (obj2.containsKey(next))
					{
						expansionElement = this.findOutlineNode(this.getSubDict(obj2, next), firstIndirect, lastIndirect);
						this.setCountSign(expansionElement, isOpenBookmarks);
						continue;
					}
					if (obj2.containsKey(parent))
					{
						expansionElement = this.getSubDict(obj2, parent);
						this.setCountSign(expansionElement, isOpenBookmarks);
						continue;
					}
				}
			}
			else if (expansionElement.containsKey(parent))
			{
				expansionElement = this.getSubDict(expansionElement, parent);
				this.setCountSign(expansionElement, isOpenBookmarks);
				if (expansionElement.containsKey(next))
				{
					expansionElement = this.findOutlineNode(this.getSubDict(expansionElement, next), firstIndirect, lastIndirect);
					this.setCountSign(expansionElement, isOpenBookmarks);
				}
			}
			else
			{
				return;
			}
		}
	}

	/** 
	 Gets or sets a value indicating whether the document window should be centered on the screen.
	 
	*/
	public void setCenterWindow(boolean value)
	{
		centerWindow = value;
		this.dictionary = TypeCaster.cast(this.catalog, DictionaryObject.class);
		if(this.dictionary.hasKey("ViewerPreferences"))
		{
			DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
			optionalContentProperties.setBoolean("CenterWindow", this.centerWindow);
		}
	}

	/** 
	 Gets or sets a value indicating whether window's title bar should display the document title.
	 If it is false the title bar shows the path name of the PDF file.
	 
	*/
	public void setDisplayTitle(boolean value)
	{
		displayTitle = value;
		this.dictionary = TypeCaster.cast(this.catalog, DictionaryObject.class);
		if(this.dictionary.hasKey("ViewerPreferences"))
		{
			DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
			optionalContentProperties.setBoolean("DisplayDocTitle", this.displayTitle);
		}
	}

	/** 
	 Gets or sets a value indicating whether the window should be resized on opening to fit the page.
	 
	*/
	public void setFitWindow(boolean value)
	{
		fitWindow = value;
		this.dictionary = TypeCaster.cast(this.catalog, DictionaryObject.class);
		if(this.dictionary.hasKey("ViewerPreferences"))
		{
			DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
			optionalContentProperties.setBoolean("FitWindow", this.fitWindow);
		}
	}

	/** 
	 Gets or sets the hide menubar value which hides the menu bar if true. 
	 
	*/
	public void setHideMenubar(boolean value)
	{
		hideMenubar = value;
		this.dictionary = TypeCaster.cast(this.catalog, DictionaryObject.class);
		if(this.dictionary.hasKey("ViewerPreferences"))
		{
			DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
			optionalContentProperties.setBoolean("HideMenubar", this.hideMenubar);
		}
	}

	/** 
	 Gets or sets the hide toolbar value which hides the toolbar if true. 
	 
	*/
	public void setHideToolbar(boolean value)
	{
		hideToolbar = value;
		this.dictionary = TypeCaster.cast(this.catalog, DictionaryObject.class);
		if(this.dictionary.hasKey("ViewerPreferences"))
		{
			DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
			optionalContentProperties.setBoolean("HideToolbar", this.hideToolbar);
		}
	}

	/** 
	 Gets or sets the hide the window user interface elements 
	 such as scroll bars or navigation controls leaving only the
	 document's contents displayed. 
	 
	*/
	public void setHideWindowUI(boolean value)
	{
		hideWindowUI = value;
		this.dictionary = TypeCaster.cast(this.catalog, DictionaryObject.class);
		if(this.dictionary.hasKey("ViewerPreferences"))
		{
			DictionaryObject optionalContentProperties = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
			optionalContentProperties.setBoolean("HideWindowUI", this.hideWindowUI);
		}
	}

	/** 
	 A name object specifying the page layout to be used when the document is opened.
	 
	*/
	public void setPageLayout(PdfPageLayout value)
	{
		pageLayout = value;
		DictionaryObject.setCatalogName(this.catalog, "PageLayout", value.getName());
	}

	/** 
	 A name object specifying how the document should be displayed when opened.
	 Default value: UseNone.
	 
	*/
	public void setPageMode(PdfPageMode value)
	{
		pageMode = value;
		DictionaryObject.setCatalogName(this.catalog, "PageMode", value.getName());
	}

	/** 
	 Only print scaling modes with value 0 or 1 are applied.
	 
	*/
	public void setPrintScaling(PrintScalingMode value)
	{
		if (value.getValue() == 0 ||value.getValue() == 1)
		{
			printScaling = value;
			this.dictionary = TypeCaster.cast(this.catalog, DictionaryObject.class);
			if (this.dictionary.hasKey("ViewerPreferences"))
			{
				DictionaryObject viewerPreferences = TypeCaster.cast(ObjectResolver.resolve(this.dictionary.getItem("ViewerPreferences")), DictionaryObject.class);
				viewerPreferences.setName("PrintScaling", printScaling.getName());
			}
		}
	}

	@Override
	@ConstructorMarker
	@Deprecated
	public PrimitiveObject getElement() {
		return dictionary;
	}

	private CatalogObject catalog = null;
	public PdfViewerPreferences(CatalogObject catalog)
	{
		if (catalog == null)
		{
			throw new NullPointerException(ViewerPreferencesMessage.resolve(""));
		}
		this.catalog = catalog;
	}
	public PdfViewerPreferences(){

	}

}
