package com.spire.pdf.annotations;

import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.ReferenceHolder;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.PdfStream;

/**
 The class represents a PDF attachment annotation.
*/
public class PdfAttachmentAnnotationWidget extends PdfStyledAnnotationWidget {

    //region Fields
    private PdfAttachmentIcon icon;
    private PdfCrossTable crossTable3;
    //endregion

    //region Constructor
    /**
     Initializes a new instance of the [c:PdfAttachmentAnnotationWidget]
     class.
    	
     @param dictionary The dictionary.
     @param crossTable The cross table.
     @param bounds The bounds.
     @param text The text.
     @exception NullPointerException text
    */
    public PdfAttachmentAnnotationWidget(PdfDictionary dictionary, PdfCrossTable crossTable, RectangleF bounds, String text) {
        super(dictionary, crossTable);
        if (text == null) {
            throw new NullPointerException("text");
        }
        setDictionary(dictionary);
        this.crossTable3 = crossTable;
        setText(text);

    }
    //endregion

    //region Properties
    /**
     Gets the data of the embedded file.
     @return The embedded file data, or null if there is none.
     @exception Exception
    */
    public byte[] getData() throws Exception {
        PdfDictionary page = TypeCaster.safeCast(TypeCaster.safeCast(crossTable3.dereference(getDictionary().get("")), PdfDictionary.class).get(""), PdfDictionary.class);
        if (page != null) {
            ReferenceHolder fps = TypeCaster.safeCast(page.get(""), ReferenceHolder.class);
            if (fps != null) {
                TypeCaster.safeCast(fps.getObject(), PdfStream.class).decompress();
                return TypeCaster.safeCast(fps.getObject(), PdfStream.class).getData();
            }
        }
        return null;
    }

    /**
     Gets the file name of the attachment.
     @return The file name.
     @exception Exception
    */
    public String getFileName() throws Exception {
        PdfString ps = TypeCaster.safeCast(TypeCaster.safeCast(crossTable3.dereference(getDictionary().get("")), PdfDictionary.class).get("Desc"), PdfString.class);
        if (ps != null) {
            return ps.getValue().toString();
        } else {
            if (getDictionary().containsKey("Contents")) {
                ps = TypeCaster.safeCast(getDictionary().get("Contents"), PdfString.class);
                if (ps != null) {
                    return StringUtil.trim(ps.getValue().toString(), '/');
                }
            }
            return " ";
        }
    }

    /**
     Gets or sets the icon.
     @value The icon.
    */
    public PdfAttachmentIcon getIcon() {
        return icon;
    }

    public void setIcon(PdfAttachmentIcon value) {
        icon = value;
        getDictionary().setName("Name", icon.getName());
    }
    //endregion
}
