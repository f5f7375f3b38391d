/*
 * Unordered list that pairs the items and font handled by PdfListBase with a ListMarker; every
 * constructor leaves a non-null marker, falling back to a default-style marker when none is given.
 */
package com.spire.pdf.lists;

import com.spire.doc.packages.ListMarker;
import com.spire.doc.packages.MarkerStyle;
import com.spire.pdf.graphics.PdfFontBase;

public class PdfUnorderedList
  extends PdfListBase
{
  private ListMarker marker;
  
  public PdfUnorderedList()
  {
    this(createMarker(MarkerStyle.DEFAULT));
  }
  
  private static ListMarker createMarker(MarkerStyle style)
  {
    return new ListMarker(style);
  }
  
  /**
   * Rejects null, so getMarker cannot return null once any constructor has finished.
   */
  public void setMarker(ListMarker value)
  {
    if (value == null) {
      throw new NullPointerException("marker");
    }
    marker = value;
  }
  
  public ListMarker getMarker()
  {
    return marker;
  }
  
  public PdfUnorderedList(PdfListItemCollection value)
  {
    this(value, createMarker(MarkerStyle.DEFAULT));
  }
  
  public PdfUnorderedList(PdfFontBase font)
  {
    super(font);
    marker = createMarker(MarkerStyle.DEFAULT);
  }
  
  /**
   * Only the base no-argument constructor runs here, so items and font keep the PdfListBase
   * defaults.
   */
  public PdfUnorderedList(ListMarker value)
  {
    setMarker(value);
  }
  
  public PdfUnorderedList(PdfListItemCollection value, ListMarker marker)
  {
    super(value);
    setMarker(marker);
  }
  
  public PdfUnorderedList(String value)
  {
    this(value, createMarker(MarkerStyle.DEFAULT));
  }
  
  /**
   * The text is first turned into an item collection by PdfListBase.createCollection, and the
   * marker is null-checked afterwards.
   */
  public PdfUnorderedList(String value, ListMarker marker)
  {
    this(PdfListBase.createCollection(value), marker);
  }
}
