package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.FloatRectangle;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.NullFileNameText;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.EmptyFileNameText;
import com.spire.doc.packages.Pdf3DModel;
import com.spire.doc.packages.Pdf3DContentStream;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfStream;
import com.spire.pdf.graphics.PdfTemplate;

public class  Pdf3DAnnotation extends PdfFileAnnotation {
	
  private PdfCrossTable page;
  private Pdf3DModel model = null ;
  private PdfTemplate template = null ;
  private Pdf3DActivation activation;
 
  /**
	  * Creates a 3D annotation
	  * @param rect The rectangular bounds of the annotation
	  * @param fileName The file to open
	  */
 public Pdf3DAnnotation(RectF rect, String fileName)
{
	 this(FloatRectangle.fromRectF(rect), fileName);
}
 /**
  * Creates an annotation.
  * @param rect The rectangular bounds of the annotation
  * @param fileName The file to open
  */
 private Pdf3DAnnotation(FloatRectangle rect,String fileName)
	{
		super(rect);
      if (fileName == null)
       throw new NullPointerException(NullFileNameText.decode(""));
      model = new Pdf3DModel(fileName);
	}
 /**
  * Creates an annotation.
  * @param rect The rectangular bounds of the annotation
  */
 public Pdf3DAnnotation(RectF rect)
	{
	  this(FloatRectangle.fromRectF(rect));
	 }
 
 private Pdf3DAnnotation(FloatRectangle rect)
 	{
	 super(rect);
 	}

 @Override
	 public void initialize()
	 {
	 super.initialize();
	 getDictionary().setProperty("", new PdfName(""));
	 }
	 
	 public Pdf3DAnnotation(PdfDictionary dictionary, PdfCrossTable page)
	 {
	 super(dictionary, page);
	 setDictionary(dictionary);
	 this.page = page;
	 }
	 
	 /**
	  * Gets the 3D activation settings.
	  * @return
	  */
	 public Pdf3DActivation getActivation() {
		return activation;
	 }
	 /**
	  * Gets the full path for the 3D file.
	  * @return
	  */
	 @Override
	 public String getFileName(){  
      return model.getFileName();		
    }
     /**
	 * Gets the collection of views from the U3D/PRC resource.
	 * @return
	 */
	 public Pdf3DViewCollection getViews()
	 {
	  return model.getStream().getViews();
	 }
	 public void setActivation(Pdf3DActivation activation) {
			this.activation = activation;
	 }
	 /**
	  * Sets the full path for the 3D file.
	  * @param value
	  */
	 @Override
	 public void setFileName(String value)
	 {
		  if (value == null)
			 throw new NullPointerException(NullFileNameText.decode(""));
		     if (value.length() == 0)
			 throw new IllegalArgumentException(EmptyFileNameText.decode(""));
		     if (!StringUtil.areEqual(model.getFileName(), value))
		   	  try {
				model.setFileName(value);
			 } catch (Exception objects) {	
					objects.printStackTrace();
			 }
		}
    /**
     * Gets the name of the view of the 3D resource.
     * @return
     */
    public String getViewName() {
		return model.getStream().getViewName();
    }
	 
    @Override
    public void save() {
		super.save();
		if (this.model != null)
		    this.getDictionary().setProperty(
			    "",
			    new PdfReferenceHolder(this.model));
		if (this.activation != null)
		    this.getDictionary().setItem(
			    "",
			    new PdfReferenceHolder(this.activation));
		if (this.template != null)
		    this.getDictionary().setItem(
			    "",
			    new PdfReferenceHolder(this.template));
	    }
    /**
     * Reloads the 3D model from the embedded stream, if present, and returns its data.
     * @return
     */
	 public byte[] get3DData(){
         PdfStream s = TypeCaster.cast(PdfCrossTable.dereference(getDictionary().getItem("")),PdfStream.class);
         if(s!=null){
	 		Pdf3DContentStream m_contentStream = new Pdf3DContentStream(TypeCaster.cast(s,PdfDictionary.class),s.getData());
	 		m_contentStream.decompress();     
	 	    model = new Pdf3DModel(m_contentStream);
         
         }   
     return model.getStream().getData();
	 }
    public void setCurrentViewIndex(int value) {
		model.getStream().setCurrentViewIndex(value);
    }
	 
    /**
     * Gets the number of views defined in the resource.
     * @return
     */
    public int getViewCount() {
		return model.getStream().getViewCount();
    }
	 
    /**
     * Sets the name of the initial view for the 3D annotation.
     * @param value
     */
    public void setViewName(String value) {
    	model.getStream().setViewName(value);
    }
	}
