/*
 * Reads an existing page from a parsed document. Its size and origin come from the CropBox or
 * MediaBox, looked up through the Parent chain. Its resources are resolved once and may be
 * borrowed from an ancestor pages node when the page's own are empty. The constructor requires the
 * document and the cross table, runs initializePage and hooks saving and saved handlers onto the
 * page dictionary. Layer definitions are built lazily by matching the resource Properties entries
 * against the document's layer table.
 */
package com.spire.pdf;

import android.util.SizeF;

import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.ContentLexer;
import com.spire.doc.packages.CrossTable;
import com.spire.doc.packages.CrossTableMessages;
import com.spire.doc.packages.CultureInfo;
import com.spire.doc.packages.DataStream;
import com.spire.doc.packages.NumberConverter;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PageEventArgs;
import com.spire.doc.packages.PageMessages;
import com.spire.doc.packages.PageWidgetSavedHandler;
import com.spire.doc.packages.PageWidgetSavingHandler;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PdfResources;
import com.spire.doc.packages.PointF;
import com.spire.doc.packages.PrimitiveEventArgs;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextEncoding;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.annotations.PdfAnnotation;
import com.spire.pdf.annotations.PdfAnnotationWidget;
import com.spire.pdf.widget.PdfDocumentWidget;

import java.util.Hashtable;
import java.util.Iterator;

public class PdfPageWidget extends PdfPageBase  {
		
    /**
     * Filled on the first getPageLayerDefines call and reused afterwards; null means not built
     * yet.
     */
    private List pageLayerDefines;
    private PdfDocumentBase document;
    /**
     * Set by every getResources call; once true, the first branch of getResources is skipped and
     * later calls start from the resources already stored.
     */
    private boolean resourcesResolved;
    
    public PdfPageWidget(PdfDocumentBase document,CrossTable crossTable, PdfDictionary dictionary){
        super(dictionary, crossTable);
        if(document == null)
        	throw new NullPointerException(PageMessages.unscrambleString(""));
        if(crossTable == null)
        	throw new NullPointerException(CrossTableMessages.unscrambleString(""));
        this.document = document;
        // The cross table that getResources and appendAnnotation use to dereference indirect
        // objects.
        this.reader = crossTable; 
        this.initializePage();
       // Registers handlers that keep a reference to this page and receive the dictionary's saving
       // and saved events.
       getPageDictionary().savingHandlers.add(new PageWidgetSavingHandler(this));
       getPageDictionary().savedHandlers.add(new PageWidgetSavedHandler(this));
     }

	/**
     * Gets document.
     *
     * @return PdfDocument
     */
    @Override
    public PdfDocumentBase getDocument(){
    	return this.document;
    }
    
    /**
     * get layer information
     *
     * @return PageLayerDefine list.
     */
    public List getPageLayerDefines(){
        // The cached list is returned as is, so changes made to resources or layers after the
        // first call are not picked up.
        if(this.pageLayerDefines == null)
        {
            this.pageLayerDefines = new List();
            // This cast requires the document to be a PdfDocumentWidget; its layer table is keyed
            // by the objects that Properties entries point to.
            Hashtable<Object, PageLayerDefine> ocgList = TypeCaster.cast(this.getDocument(), PdfDocumentWidget.class).getHelper().getLayerTable();
            PdfDictionary resources = this.getResources();
            if(resources.containsKey("Properties"))
            {
                PdfDictionary properties = TypeCaster.cast(resources.get("Properties"),PdfDictionary.class);
                Iterator pListKey = properties.getKeys().iterator();
                PdfName mcName;
                PdfPrimitive layerObj;
                
                while(pListKey.hasNext())
                {
                	mcName = (PdfName) pListKey.next();
                    layerObj = properties.getValue(mcName);
                    // Entries whose value is not a known layer are skipped, so the list can be
                    // empty even when Properties exists.
                    if(ocgList.containsKey(layerObj))
                    {
                        PageLayerDefine pdfOC = ocgList.get(layerObj);
                        // Combines the page's marked-content name with the layer name and
                        // visibility from the document-wide table.
                        PageLayerDefine obj = PageLayerDefine.create(mcName.getValue(), pdfOC.getLayerName(), pdfOC.getDisplayed(), layerObj);
                        this.pageLayerDefines.add(obj);
                    }
                }
            }
        }
        return this.pageLayerDefines;
    }
    
    /**
     * Gets the size of page.
     *
     * @return The size of page.
     */
    @Override
    public SizeF getSize(){
    	return PageDimensions.toSizeF(this.getCropOrMediaSize());
    }
    
    
	/**
	 * Returns a name token from content and writes a number into space[0], which needs at least
	 * one slot. Tokens pass through a sliding window: str3 is the current token and op the one
	 * after it. When op matches the compared literal, str3 is parsed into space[0] and str1, the
	 * token before str3, is returned. Otherwise the window moves one step: with tokens A B C D,
	 * the first pass tests C, the next tests D with str1 = B. If the scan runs out, str2 is
	 * returned and space[0] stays 0.
	 */
	public String readLayerName(String content,float[] space){
    	
    	 byte[] byteArray = TextEncoding.getDefault().getBytes(content);
    	 DataStream stream = new ByteStream(byteArray);
         try
    	 {	
         ContentLexer bt = new ContentLexer(stream);
         
         try
         {
        	 // str2 holds the token read before str1
        	 String str1=null,str2=null;
             bt.setPosition(0);
             str1 = bt.readToken();
             String str3 = bt.readToken();
             space[0] = 0;
             while(str3 != null && !StringUtil.areEqual(str3, ""))
             {   
            	 String op = bt.readToken();
                 if("".equals( op))
                 {
                     space[0] = (float) NumberUtils.parseDouble(str3, 167, CultureInfo.getInvariantCulture());
                     return str1;
                 }
                 str2 = str1;
                 str1 = str3;
                 str3 = op;
             }
             return str2;
         }
         finally
         {
        	 // The lexer is disposed before the outer finally closes the stream it reads from.
        	 bt.dispose();
         }

    	 }
         finally
         {
        	 stream.close();
         }
    }
    
    /**
     * Forwards a page dictionary event to {@link #onLayerEvent}.
     */
    public static void invokeLayerEvent(PdfPageWidget widget, Object sender, PrimitiveEventArgs args)
    {
    	widget.onLayerEvent(sender, args);
    }
    
    /**
     * Forwards a page dictionary event to {@link #onLayerChanged}.
     */
    public static void invokeLayerChanged(PdfPageWidget widget, Object sender, PrimitiveEventArgs args)
    {
    	widget.onLayerChanged(sender, args);
    }
    
    private void onLayerEvent(Object sender, PrimitiveEventArgs args)
    {
    	// Each layer event becomes a page event with default arguments; sender and args are not
    	// passed on.
    	PageEventArgs tempVar = new PageEventArgs();
        this.raisePageEvent(tempVar);
    }
    
    private void onLayerChanged(Object sender, PrimitiveEventArgs args)
    {
    }
    
    /**
     * Prefers CropBox and falls back to MediaBox, each of which may be inherited from a Parent
     * node. Width and height are absolute differences of opposite corners, so [10 20 110 220]
     * gives 100 by 200, and swapped corners give the same size. Each coordinate is read in its own
     * try. A missing box or an unreadable entry counts as 0, so a page with no box at all gets 0
     * by 0.
     */
    private PageDimensions getCropOrMediaSize()
    {
        PdfArray rect;
        rect = TypeCaster.cast(this.getPageDictionary().getInheritableValue(this.getCrossTable(),
        			"CropBox", "Parent"),PdfArray.class);
        if(rect == null)
        	rect = TypeCaster.cast(this.getPageDictionary().getInheritableValue(this.getCrossTable(),
    			"MediaBox", "Parent"),PdfArray.class);
        float x1, x2, y1 = 0.0f, y2;
        try {
			x1 = NumberConverter.toNumber(rect.get(0)).floatValue();
		} catch (Exception e) {
			x1 = 0.0f;
			e.printStackTrace();
		}
        try {
			y1 = NumberConverter.toNumber(rect.get(1)).floatValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
        try {
			x2 = NumberConverter.toNumber(rect.get(2)).floatValue();
		} catch (Exception e) {
			x2 = 0.0f;
			e.printStackTrace();
		}
        try {
			y2 = NumberConverter.toNumber(rect.get(3)).floatValue();
		} catch (Exception e) {
			y2 = 0.0f;
			e.printStackTrace();
		}
        PageDimensions holder = new PageDimensions(Math.abs(x2-x1), Math.abs(y2 - y1));
        return holder;     
    }
    
    /**
     * Unlike getCropOrMediaSize, the CropBox branch is taken only when the page dictionary itself
     * has a CropBox key; a CropBox that is only inherited leads to the MediaBox branch. Failed
     * lookups and coordinates fall back to null and 0 in the same way.
     */
    private PageDimensions getCropBoxSize()
    {
    	PdfArray box;
    	if(this.getPageDictionary().containsKey("CropBox"))
    	{
    		try{
             box = TypeCaster.cast(this.getPageDictionary().getInheritableValue(this.getCrossTable(),
         			"CropBox", "Parent"),PdfArray.class);
    		}
    		catch(Exception e)
    		{
                e.printStackTrace();
                box = null;
    		}
    	}
    	else
    	{	
    		 try{
  				box = TypeCaster.cast(this.getPageDictionary().getInheritableValue(this.getCrossTable(),
  	         			"MediaBox", "Parent"),PdfArray.class);
  	    		}
  	    		catch(Exception e)
  	    		{
  	                e.printStackTrace();
  	                box = null;
  		    		}
    	}
    	float x1, x2, y1 = 0.0f, y2;
        try {
			x1 = NumberConverter.toNumber(box.get(0)).floatValue();
		} catch (Exception e) {
			x1 = 0.0f;
			e.printStackTrace();
		}
        try {
			y1 = NumberConverter.toNumber(box.get(1)).floatValue();
		} catch (Exception e) {
			y1 = 0.0f;
			e.printStackTrace();
		}
        try {
			x2 = NumberConverter.toNumber(box.get(2)).floatValue();
		} catch (Exception e) {
			x2 = 0.0f;
			e.printStackTrace();
		}
        try {
			y2 = NumberConverter.toNumber(box.get(3)).floatValue();
		} catch (Exception e) {
			y2 = 0.0f;
			e.printStackTrace();
		}
        PageDimensions holder = new PageDimensions(Math.abs(x2-x1), Math.abs(y2 - y1));
        return holder;     
    }
    
    /**
     * Returns the lower-left corner of the MediaBox, e.g. [0 0 612 792] gives (0, 0). The reads
     * are not guarded: if the lookup throws, rect is null and the reads below throw a
     * NullPointerException.
     */
    @Override
    public PointF getOriginPoint()
    {

        PdfArray rect;
		try {
			rect = TypeCaster.cast(this.getPageDictionary().getInheritableValue(this.getCrossTable(),
					"MediaBox", "Parent"),PdfArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			rect = null;
		}
        float x1;
        float y1; 
        x1 = TypeCaster.cast( rect.get(0),PdfNumber.class).floatValue();
        y1 = TypeCaster.cast( rect.get(1),PdfNumber.class).floatValue();
        PointF point = new PointF(x1, y1);
        return point;
    }
    
    
    
    @Override
    public PdfResources getResources()
    {
    	PdfResources resources;
    	// First resolution: the Resources entry may be an indirect reference, so it is
    	// dereferenced before it is wrapped.
    	if(this.getPageDictionary().containsKey("Resources") && !this.resourcesResolved)
    	{
    		PdfPrimitive obj =  this.getPageDictionary().get("Resources");
    		PdfDictionary dic=null;
			try {
				dic = TypeCaster.cast( reader.dereference(obj),PdfDictionary.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			resources = new PdfResources(dic);
    	// A dereferenced object that differs from the stored one means the entry was indirect, so
    	// the wrapper is cached by dictionary in the document's wrapper cache; a direct dictionary
    	// is replaced in place by its wrapper instead.
    	if(dic != obj)reader.getDocument().getWrapperCache().put(dic,resources);
    	else
    		this.getPageDictionary().setProperty("Resources",resources);
    	this.setResources(resources);
    	}
    	else
    	{
    		// Already resolved, or no Resources key: start from what the base class holds.
    		resources = super.getResources();
    		
    		// Empty resources are taken from the parent when the page's own resources dictionary is empty or missing
    		boolean getFromParent = resources.getNames().size() == 0 || resources.getItems().size() == 0;
    		// An empty wrapper is checked again against the raw dictionary, and the parent lookup
    		// goes ahead only if that dictionary also has no items. With no Resources key at all,
    		// the parent is used directly.
    		if(getFromParent && this.getPageDictionary().containsKey("Resources"))
    		{
    			int count = TypeCaster.cast(CrossTable.resolve(this.getPageDictionary().get("Resources")),PdfDictionary.class).getItems().size();
    			getFromParent = count == 0;
    		}
            if(getFromParent)
            {
                if(this.getPageDictionary().containsKey("Parent"))
                {
                	PdfDictionary parentDic = TypeCaster.cast(CrossTable.resolve(this.getPageDictionary().get("Parent")),PdfDictionary.class);
                    //handling multiple parent dictionary
                    if(parentDic.containsKey("Parent"))
                    {
                    	// Only one extra level is climbed: a grandparent that holds Resources is
                    	// preferred over the parent, even when the parent has its own.
                    	PdfPrimitive parentItem = parentDic.get("Parent");
                    	if(parentItem instanceof PdfReference)
                            parentItem = TypeCaster.cast(parentItem,PdfReference.class).getTarget();
                    	if(parentItem instanceof PdfDictionary && TypeCaster.cast(parentItem,PdfDictionary.class).containsKey("Resources"))
                    		parentDic = TypeCaster.cast(parentItem,PdfDictionary.class);
                    }
                    if(parentDic != null && parentDic.containsKey("Resources"))
                    {
                    	PdfPrimitive nResource = parentDic.get("Resources");
                        // A direct dictionary is taken only if it is non-empty, while a reference
                        // is taken without checking its items, and the cast requires its target to
                        // be a PdfDictionary. In both cases the page's Resources entry is
                        // replaced, so later lookups find the resources on the page.
                        if(nResource instanceof PdfDictionary && TypeCaster.cast(nResource,PdfDictionary.class).getItems().size() > 0){
                        		this.getPageDictionary().setProperty("Resources", nResource);
                        		resources = new PdfResources((PdfDictionary) nResource);
                        }
                        else if(nResource instanceof PdfReference){
                        		this.getPageDictionary().setProperty("Resources", nResource);
                        		resources = new PdfResources((PdfDictionary) TypeCaster.cast(nResource,PdfReference.class).getTarget());
                        }
                }
            }
        }
            else
            {
    		// The page has its own non-empty resources, so they are wrapped again exactly as in
    		// the first branch.
    		PdfPrimitive obj =  this.getPageDictionary().get("Resources");
    		PdfDictionary dic= TypeCaster.cast( reader.dereference(obj),PdfDictionary.class);
    		resources = new PdfResources(dic);
    	if(dic != obj) reader.getDocument().getWrapperCache().put(dic,resources);
    	else
    		this.getPageDictionary().setProperty("Resources",resources);
    	this.setResources(resources);
            }
    	}
    	resourcesResolved = true;
    	return resources;
    	
    }

	@Override
	public void appendAnnotation(PdfAnnotation annotation) {
		// The annotation is added only when the page already has an Annots entry; otherwise the
		// call changes nothing. The dereferenced array gets a reference to the annotation
		// dictionary and is marked changed before it is stored back on the page.
		if(this.getPageDictionary().containsKey("Annots"))
		{
			PdfArray obj =  TypeCaster.cast( reader.dereference(this.getPageDictionary().get("Annots")),PdfArray.class);
			obj.append(new PdfReference(annotation.getDictionary()));
			obj.markChanged();
			this.getPageDictionary().setValue("Annots",obj);
		}
		if(annotation instanceof PdfAnnotationWidget)
		{
		}
		
	}

	
}
