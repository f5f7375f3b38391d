/*
 * Holds a PDF link destination (target page, display mode, location, rectangle and zoom) as a
 * PdfArray built by updateDestinationArray. Setters rebuild the array only when their value
 * changes, and getElement rebuilds it again before returning it, so the returned array matches the
 * current fields. The target is written as a page reference when a page object is known, as a
 * plain number when only a zero-based page number is known, and as null otherwise. In Location
 * mode, the point is passed through the page section's transformPoint whenever a page is present.
 */
package com.spire.pdf.general;

import android.graphics.PointF;
import android.graphics.RectF;

import com.spire.doc.packages.FloatRectangle;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.DestinationResources;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.FloatPoint;
import com.spire.doc.packages.PdfNull;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.PdfPageRotateAngle;
import com.spire.pdf.interfacess.IPdfWrapper;

public class PdfDestination implements  IPdfWrapper {
	private FloatPoint location;
	private PdfArray destinationArray;
	/**
	 * Stays 0 unless a constructor or setZoom sets it, and is written only in Location mode.
	 */
	private float zoom;
	private PdfPageBase page;
	/**
	 * -1 means the number is not known. getPageNumber fills it in from the page's document on
	 * demand.
	 */
	private int pageNumber;
	/**
	 * Set to true by the constructors and changed only through setValidation. It is not written
	 * into the array.
	 */
	private boolean valid;
	private PdfDestinationMode mode;
	private FloatRectangle rectangle;
	
	 private FloatPoint getLocationField()
     {
		 return location;
     }
	
	
	private FloatRectangle getRectangleField()
     {
		
		 return rectangle;
     }
	
	 public PdfDestination(int pageNumber, PointF location, float zoom)
 {
	 // Converts the Android point and delegates to the private constructor, which rejects negative
	 // page numbers.
	 this(pageNumber, FloatPoint.fromPointF(location), zoom);
 }
	 
	 private void setRectangleField(FloatRectangle value)
     {
		 // The first assignment always rebuilds the array while rectangle is still null. Later
		 // ones rebuild only when the value differs.
		 if (rectangle == null || !FloatRectangle.areEqual(rectangle, value)) {
         	rectangle = value;
             updateDestinationArray();
         }
     }
	 
	
	  // Rebuilds the destination array: page entry, mode name and the mode's parameters
	  private void updateDestinationArray()
      {
          // Rebuilt from scratch in a fixed order: the target first, then the mode name, then that
          // mode's parameters.
          destinationArray.clear();
          // For example, with no page object and pageNumber 2, the first entry is the number 2.
          // With neither a page nor a number, it is null.
          if (this.page == null && this.pageNumber != -1)
              destinationArray.add(new PdfNumber(this.pageNumber));
          else if (this.page == null)
              destinationArray.add(new PdfNull());
          else
              destinationArray.add(new PdfReferenceHolder(this.page));

          switch (mode)
          {
              case Location:
                  // Both page branches transform a clone, so the stored location is never replaced
                  // by the transformed point.
                  PdfNewPage p = TypeCaster.safeCast(this.page, PdfNewPage.class);
                  FloatPoint pt = FloatPoint.getEmpty();
                  if (p != null)
                  {
                      pt = transformLocation(p, (FloatPoint)this.location.clone());
                  }
                  else if (this.page != null)
                  {
                      pt = transformLocation(this.page, (FloatPoint)this.location.clone());
                  }
                  else
                  {
                	  // Without a page there is nothing to transform against, so the raw
                	  // coordinates are written.
                	  pt.setX(location.getX());
                	  pt.setY(location.getY());
                  }
                  // Location writes four entries after the target: the name, x, y and zoom.
                  destinationArray.add(new PdfName(""));
                  destinationArray.add(new PdfNumber(pt.getX()));
                  destinationArray.add(new PdfNumber(pt.getY()));
                  destinationArray.add(new PdfNumber(this.zoom));
                  break;
              // The rectangle must be set before this mode is used, since it is read without a
              // null check. It is written as x, y, width and height.
              case Fit_R:
                  destinationArray.add(new PdfName(""));
                  destinationArray.add(new PdfNumber(this.rectangle.getX()));
                  destinationArray.add(new PdfNumber(this.rectangle.getY()));
                  destinationArray.add(new PdfNumber(this.rectangle.getWidth()));
                  destinationArray.add(new PdfNumber(this.rectangle.getHeight()));
                  break;
              // The horizontal fit modes write only the location's y value.
              case Fit_H:
                  destinationArray.add(new PdfName(""));
                  destinationArray.add(new PdfNumber(this.location.getY()));
                  break;
              case Fit_BH:
                  destinationArray.add(new PdfName(""));
                  destinationArray.add(new PdfNumber(this.location.getY()));
                  break;
              // The vertical fit modes write only the location's x value.
              case Fit_V:
                  destinationArray.add(new PdfName(""));
                  destinationArray.add(new PdfNumber(this.location.getX()));
                  break;
              case Fit_BV:
                  destinationArray.add(new PdfName(""));
                  destinationArray.add(new PdfNumber(this.location.getX()));
                  break;
              // These whole-page fit modes take no parameters after the name.
              case Fit_B:
                  destinationArray.add(new PdfName(""));
                  break;
              case Fit_To_Page:
                  destinationArray.add(new PdfName(""));
                  break;
          }
      }

      private void setLocationField(FloatPoint value)
      {
    	  // Rebuilds only when the point actually changes.
    	  if (FloatPoint.notEquals(this.location, value)) {
          this.location = value;
          this.updateDestinationArray();
      }
  }
	
	public PointF getLocation() {
		return FloatPoint.toPointF(getLocationField());
	}
	
	public void setLocation(PointF value) {
	    setLocationField(FloatPoint.fromPointF(value));
	}
	
	public PdfDestinationMode getMode() {
		return this.mode;
	}
	
	public void setMode(PdfDestinationMode value) {
		if (mode != value) {
		this.mode = value;
		this.updateDestinationArray();
	}
	}
	
	public PdfPageBase getPage() {
		return page;
	}

public void setPage(PdfPageBase value) {
	 // A destination's page can be replaced but never cleared, so null is rejected.
	 if (value == null)
         throw new NullPointerException("");
	if (this.page != value) {
        this.page = value;
        this.updateDestinationArray();
    }
}
	
	
	/**
	 * Gets the page number, resolving it from the page's document when it is not known yet.
	 */
	public int getPageNumber() {
		// The index is looked up once and cached. If indexOf returns -1, the field stays -1 and
		// the lookup runs again on the next call.
		if (page != null && pageNumber == -1)
            pageNumber = this.page.getDocument().getPages().indexOf(this.page);
        return pageNumber;
	}
	
	public RectF getRectangle() {
		return FloatRectangle.toRectF(getRectangleField());
	}
	
	public void setRectangle(RectF value) {
		setRectangleField(FloatRectangle.fromRectF(value));
	}
	
	public float getZoom() {
		return this.zoom;
	}
	
	public void setZoom(float value) {
		if (zoom != value) {
	    this.zoom = value;
	    updateDestinationArray();
		}
	}
	
	@Override
	@ConstructorMarker
	public PdfPrimitive getElement() {
		// Rebuilt on every call, so the array reflects the latest page rotation and section
		// transform.
		updateDestinationArray();
		return destinationArray;
	}
	
	public boolean isValid() {
		return this.valid;
	}
	
	public void setValidation(boolean value) {
		// Only the flag changes; the destination array is not rebuilt.
		this.valid = value;
	}

	/**
	 * Initializes a new instance of the PdfDestination class.
	 */
	public PdfDestination(PdfPageBase page) {
	    this.mode = PdfDestinationMode.Location;
	    this.zoom = 0.0f;
	    this.location = FloatPoint.getEmpty();
	    this.destinationArray = new PdfArray();
	    this.valid = true;
	    this.pageNumber = -1;
	 // With a null page, the defaults above stay and page remains null.
	 if (page == null)
        return;
	    PdfPageRotateAngle rotation = PdfPageRotateAngle.Rotate_Angle_0;
	    // Only 180 and 270 degree rotations are taken from the page. Zero and 90 degrees leave
	    // rotation at zero.
	    if (page.getRotation() != PdfPageRotateAngle.Rotate_Angle_0 && page.getRotation() != PdfPageRotateAngle.Rotate_Angle_90)
	        rotation = page.getRotation();
	    PdfNewPage newp = TypeCaster.safeCast(page, PdfNewPage.class);
	    if (newp != null)
	    {
	        PdfPageRotateAngle r = newp.getSection().getPageSettings().getRotate();

	        // The section's rotate setting takes over when it is 180 or 270 degrees and differs
	        // from the page's.
	        if (r != PdfPageRotateAngle.Rotate_Angle_0 && r != PdfPageRotateAngle.Rotate_Angle_90 && r != rotation)
	            rotation = r;
	    }

	    // Rotated pages start at the page's width and height
	    if (rotation != PdfPageRotateAngle.Rotate_Angle_0 && rotation != PdfPageRotateAngle.Rotate_Angle_90)
	    {
	        // For such rotations the location starts at the page's far corner. For example, a 612
	        // by 792 page gives (612, 792).
	        location = new FloatPoint(PageDimensions.toSize(page.getSize()).getWidth(), + PageDimensions.toSize(page.getSize()).getHeight());
	    }
	    this.page = page;
	}
	
	private FloatPoint transformLocation(PdfPageBase page, FloatPoint location)
    {
		// The page's section does the conversion into the coordinates written to the array.
		return page.getSection().transformPoint(page, location);
    }
			
    /**
     * Initializes a new instance of the PdfDestination class.
     */
    public PdfDestination( PdfPageBase page, PointF point)
    {
    	this(page, FloatPoint.fromPointF(point));
    }
    
    private PdfDestination(PdfPageBase page, FloatPoint location)
		{
			this(page);
			// Replaces the location set by this(page), including the rotated-page corner.
			this.location = location;
		}
    
    public PdfDestination(PdfPageBase page, FloatRectangle rectangle) {
    	this(page);
		// The rectangle is kept only when a page is given. The mode stays Location, so the
		// rectangle is written only after setMode(Fit_R).
		if (page == null)
		    return;
		this.rectangle = rectangle;
		
	}
	
	
	    private PdfDestination(int pageNumber, FloatPoint location, float zoom)
	        {
	            this.mode = PdfDestinationMode.Location;
	            this.zoom = 0.0f;
	            this.location = FloatPoint.getEmpty();
	            this.destinationArray = new PdfArray();
	            this.valid = true;
	            this.pageNumber = -1;
	            // Zero is accepted as the first page. The defaults are assigned before the check,
	            // so every field has a value when it throws.
	            if (pageNumber < 0)
	                throw new IllegalArgumentException(DestinationResources.getString(""));
	            this.pageNumber = pageNumber;
	            this.location = location;
	            this.zoom = zoom;
	        }
	
	private void initialize() 
	{
		
	}

}
