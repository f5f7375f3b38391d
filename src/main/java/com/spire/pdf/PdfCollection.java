/*
 * Wraps a generic list of objects: getCount and iterator read from it, getList returns that same
 * list instance, and copyTo checks its arguments before copying the items into an IPdfWrapper
 * array through ArrayAdapter.
 */
package com.spire.pdf;

import com.spire.doc.packages.ArgumentNullText;
import com.spire.doc.packages.ArgumentRangeText;
import com.spire.doc.packages.ArrayAdapter;

public class PdfCollection implements com.spire.ms.System.Collections.IEnumerable
{
    private com.spire.ms.System.Collections.Generic.List items;
    public PdfCollection()
    {
        this.items = (com.spire.ms.System.Collections.Generic.List<Object>) new com.spire.ms.System.Collections.Generic.List<Object>();
    }
    public int getCount()
    {
        return items.size();
    }    
        public com.spire.ms.System.Collections.Generic.List getList()
        {
            return this.items;
        }
    public void copyTo(com.spire.pdf.interfacess.IPdfWrapper[] array,int index)
    {
                    // A null array or a negative index is rejected before any copy is attempted;
                    // no upper bound on index is checked here.
                    if (array==null)
                    {
                        throw new NullPointerException(ArgumentNullText.decode(""));
                    }
    
                    if (index<0)
                    {
                            throw new IllegalArgumentException(ArgumentRangeText.decode(""));
                    }
    
                    this.items.copyTo(ArrayAdapter.adapt(array),index);
    }
    @Override
    public com.spire.ms.System.Collections.IEnumerator iterator()
    {
        return this.items.iterator();
    }
 
}
