package com.spire.pdf.actions;

import com.spire.doc.packages.SubmitFlags;
import com.spire.doc.packages.SubmitDataFormat;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.EmptyUrlText;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.SubmitHttpMethod;
import com.spire.doc.packages.SubmitActionWriteHandler;
import com.spire.doc.packages.WriteEventArgs;
import com.spire.doc.packages.UrlFileSpecification;

public class PdfSubmitAction extends PdfFormAction {
	 private String url = "";
     private int flags = 0;
     private SubmitHttpMethod httpMethod = SubmitHttpMethod.Post;
     private boolean canonicalDateTimeFormat = false;
     private boolean submitCoordinates = false;
     private boolean includeNoValueFields = false;
     private boolean includeIncrementalUpdates = false;
     private boolean includeAnnotations = false;
     private boolean excludeNonUserAnnotations = false;
     private boolean embedForm = false;
     private SubmitDataFormat dataFormat = SubmitDataFormat.Fdf;
	
	 public PdfSubmitAction(String submitUrl)
     {
         if (submitUrl == null)
             throw new NullPointerException("url");
         if (submitUrl.length() <= 0)
             throw new IllegalArgumentException(EmptyUrlText.decode(""));
         url = submitUrl;
         getDictionary().setProperty("", new UrlFileSpecification(url,"Auto"));
     }
	 
	 private void writeFlags (Object writer, WriteEventArgs position) 
	 {
		 getDictionary().setProperty ("Flags", new PdfNumber(flags));
	 } 
	 
	 public static void handleWriteFlags(PdfSubmitAction theObject, Object sender, WriteEventArgs args) {
			theObject.writeFlags(sender, args);
		}
	 
	 /**
	  * Specifies whether to submit dates and times as described by the PDF Standard Date Format
	  * @return
	  */
	 public boolean getCanonicalDateTimeFormat()
	 {
		 return canonicalDateTimeFormat;
	 }
	 
	 /**
	  * Specifies the data format to be used in exporting field data.
	  * @return
	  */
	 public SubmitDataFormat getDataFormat ()
	    {
	        return dataFormat;
	    }
	 /**
	  * Specifies whether to embed the entire PDF file in the submitted file 
	  * @return
	  */
	 public boolean getEmbedForm()
	 {
		 return embedForm;
	 }
	 /**
	  * Specifies whether to exclude annotations whose Subtype and Subj keys have particular values.
	  * @return
	  */
	 public boolean getExcludeNonUserAnnotations()
	 {
		 return excludeNonUserAnnotations;
	 }
	 

	/**
	 * Gets the HTTP method for submitting the form
	 * @return
	 */
	public SubmitHttpMethod getHttpMethod()
	{
		return httpMethod;
	}
	
	/**
	 * Included (true) or Excluded (false) form.
	 * @return
	 */
	@Override
	public boolean getInclude()
	{
		return super.getInclude();
	}
	
	/**
	 * Specifies whether to include any annotations.
	 * @return
	 */
	public boolean getIncludeAnnotations ()
    {
        return includeAnnotations;
    }
	 /**
    * Specifies whether to include document changes as a result of form filling, as part of the submission
    * @return
    */ 
	public boolean getIncludeIncrementalUpdates ()
    {
        return includeIncrementalUpdates;
    }
	/**
	 * Specifies whether to include fields that do not have a value.
	 * @return
	 */
	
	public boolean getIncludeNoValueFields()
	{
		return includeNoValueFields;
	}
	
	/**
	 * Specifies whether click coordinates should be submitted.
	 * @return
	 */
	public boolean getSubmitCoordinates()
	{
		return submitCoordinates;
	}
	
	/**
	 * Url of the submission target.
	 * @return
	 */
	public String getUrl()
	{
		return url;
	}
	
	/**
	 * Sets a value indicating whether to submit dates and times as described by the PDF Standard Date Format
	 * @param value
	 */
	public void setCanonicalDateTimeFormat(boolean value)
	{
		if(this.canonicalDateTimeFormat !=value)
		{
			this.canonicalDateTimeFormat=value;
			
			if (value)
			{
				flags |= SubmitFlags.CanonicalFormat.getValue();
			}
			else
			{
				flags &= ~SubmitFlags.CanonicalFormat.getValue();
			}
		}
	}
	 /**
	  * Sets the data format that will be used in exporting field data.
	  * @param value
	  */
			 public void setDataFormat (SubmitDataFormat value)
			    {
			        if (dataFormat != value)
			        {
			            dataFormat = value;

			            switch (value)
			            {
			                case Fdf:
			                    flags &= ~(SubmitFlags.ExportFormat.getValue() |
			                        SubmitFlags.Xfdf.getValue() |
			                        SubmitFlags.SubmitPdf.getValue());
			                    break;
			                case Pdf :
			                    flags |= SubmitFlags.SubmitPdf.getValue();
			                    flags &= ~(SubmitFlags.ExportFormat.getValue() | SubmitFlags.Xfdf.getValue());

			                    break;
			                case Html :
			                    flags |= SubmitFlags.ExportFormat.getValue();
			                    flags &= ~(SubmitFlags.Xfdf.getValue() |
			                        SubmitFlags.SubmitPdf.getValue());
			                    break;
			                case Xfdf :
			                    flags |= SubmitFlags.Xfdf.getValue();
			                    flags &= ~(SubmitFlags.ExportFormat.getValue() |
			                        SubmitFlags.SubmitPdf.getValue());
			                    break;
			            }
			        }
			    }
			 
	/**
	 * Specifies whether to embed the entire PDF file in the submitted file
	 * @param value
	 */
	public void setEmbedForm(boolean value)
	{
		if (this.embedForm != value)
        {
            this.embedForm = value;

            if (value)
            {
                flags |= SubmitFlags.EmbedForm.getValue();
            }
            else
            {
                flags &= ~SubmitFlags.EmbedForm.getValue();
            }
        }
	}
	
	/**
	 * Sets a value indicating whether to exclude annotations whose Subtype and Subj keys have particular values.
	 * @param value
	 */
	public void setExcludeNonUserAnnotations(boolean value)
	{
		if (this.excludeNonUserAnnotations != value) 
        {
            this.excludeNonUserAnnotations = value;

            if (value)
            {
                flags |= SubmitFlags.ExcludeNonUserAnnotations.getValue();
            }
            else
            {
                flags &= ~SubmitFlags.ExcludeNonUserAnnotations.getValue();
            }
        }
	}

	/**
	 * Sets the HTTP method for submitting the form.
	 * @param value
	 */
	
	public void setHttpMethod(SubmitHttpMethod value)
	{
		if (httpMethod != value)
        {
            httpMethod = value;

            if (value == SubmitHttpMethod.Get)
            {
                flags |= SubmitFlags.GetMethod.getValue();
            }
            else
            {
                flags &= ~SubmitFlags.GetMethod.getValue();
            }
        }
	}
	 
	@Override
	public void setInclude(boolean value)
	{
		if (super.getInclude() != value)
        {
            super.setInclude(value);

            if (super.getInclude())
            {
                flags &= ~SubmitFlags.IncludeExclude.getValue();
            }
            else
            {
                flags |= SubmitFlags.IncludeExclude.getValue();
            }
        }
	}
	
	/**
	 * Sets a value indicating whether to include any annotations.
	 * @param value
	 */
	public void setIncludeAnnotations (boolean value)
    {
        if (includeAnnotations != value)
        {
            includeAnnotations = value;

            if (value)
            {
                flags |= SubmitFlags.IncludeAnnotations.getValue();
            }
            else
            {
                flags &= ~SubmitFlags.IncludeAnnotations.getValue();
            }
        }
    }
	/// <summary>
    /// Specifies whether to include document changes as a result of form filling, as part of the submission
    /// </summary>
	public void setIncludeIncrementalUpdates (boolean value)
    {
        if (includeIncrementalUpdates != value)
        {
            includeIncrementalUpdates = value;

            if (value)
            {
                flags |= SubmitFlags.IncludeAppendSaves.getValue();
            }
            else
            {
                flags &= ~SubmitFlags.IncludeAppendSaves.getValue();
            }
        }
    }
	/**
	 * Sets a value indicating whether to include fields that do not have a value.
	 * @param value
	 */
	 public void setIncludeNoValueFields(boolean value)
     {
         if (includeNoValueFields != value)
         {
             includeNoValueFields= value;

             if (value)
             {
                 flags |= SubmitFlags.IncludeNoValueFields.getValue();
             }
             else
             {
                 flags &= ~SubmitFlags.IncludeNoValueFields.getValue();
             }
         }
     }
	 
	 /**
	  * Sets a value indicating whether click coordinates should be submitted.
	  * @param value
	  */
	 public void setSubmitCoordinates(boolean value)
	 {
		 
		 if (submitCoordinates != value)
         {
             submitCoordinates= value;

             if (value)
             {
                 flags |= SubmitFlags.SubmitCoordinates.getValue();
             }
             else
             {
                 flags &= ~SubmitFlags.SubmitCoordinates.getValue();
             }
         }
	 }
	 @Override
	 public void initializeDictionary()
	 {
		 super.initializeDictionary();
		 getDictionary().writeHandlers	.add(new SubmitActionWriteHandler(this));
		 getDictionary().setProperty("", new PdfName("SubmitForm")); 		
	 }
}
