/*
 * Gives one widget of a multi-widget field its own view of the shared owner's properties. The
 * owner reports bounds, brushes, pens, fonts, formats and page for whichever widget is active, so
 * each accessor saves the owner's active index, switches to this item's index, reads or writes,
 * then restores the saved index. The location and size setters read the current bounds and write
 * back a whole rectangle through the same switch. The static decodeString helper is independent of
 * the rest and reverses a per-character XOR over a string.
 */
package com.spire.pdf.widget;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfObjectStore;
import com.spire.doc.packages.PdfPoint;
import com.spire.doc.packages.PdfRectangle;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.fields.PdfBorderStyle;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfPen;
import com.spire.pdf.graphics.PdfStringFormat;

public class PdfFieldWidgetItem {
    /**
     * Position of this widget in the owner's Kids array; the value passed to setActiveIndex by
     * every accessor.
     */
    private int index;
    private PdfDictionary dict;
    /**
     * Shared with the other items of the same field; its active index is the state every accessor
     * changes and restores.
     */
    private PdfStyledFieldWidget owner;

    public PdfFieldWidgetItem(PdfStyledFieldWidget owner, int index,PdfDictionary dict){
        this.owner = owner;
        this.index = index;
        this.dict = dict;
    }
    private void applyBounds(PdfRectangle bounds){
        // Restoring the saved index after the write leaves the owner pointing at the same widget
        // as before, so callers working with another widget are not redirected.
        int prevIndex =this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        this.owner.setBounds(PdfRectangle.toRectF(bounds));
        this.owner.setActiveIndex(prevIndex);
    }
    private void applyLocation(PdfPoint location){
        // Only the location changes; the size is read from the current bounds, so moving a 50 by
        // 20 widget keeps it 50 by 20.
        this.applyBounds(new PdfRectangle(location,this.getBoundsRect().getSize()));
    }
    private void applySize(PageDimensions size){
        // Only the size changes; the current location is kept.
        this.applyBounds(new PdfRectangle(this.getBoundsRect().getLocation(),size));

    }
    /**
     * Bounds are read fresh from the owner on each call rather than cached, so they reflect any
     * earlier setBounds on this item.
     */
    public PdfRectangle getBoundsRect(){
        int prevIndex =this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        PdfRectangle rect = PdfRectangle.fromRectF(owner.getBounds());
        this.owner.setActiveIndex(prevIndex);
        return rect;
    }

    private PdfPoint getOrigin(){
        return this.getBoundsRect().getLocation();
    }

    private PageDimensions getRectSize(){
        return this.getBoundsRect().getSize();
    }

    public float getBorderWidth(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        float width = this.owner.getBorderWidth();
        this.owner.setActiveIndex(prevIndex);
        return width;
    }
    public PdfStyledFieldWidget getWidget(){
        return owner;
    }
    public PdfDictionary getDict(){
        return dict;
    }

    public float[] getDashArray(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        float[] arr = this.owner.getDashArray();
        this.owner.setActiveIndex(prevIndex);
        return arr;
    }
    public PdfStyledFieldWidget getOwner(){
        return this.owner;
    }

    /**
     * Size and location are converted from the current bounds on each call.
     */
    public SizeF getSize(){
        SizeF sizef = PageDimensions.toSizeF(this.getRectSize());
        return sizef;
    }

    public PointF getLocation(){
        PointF pointf = PdfPoint.toPointF(this.getOrigin());
        return pointf;
    }
    public PdfObjectStore getDocument(){
        return this.getWidget().getDocument();
    }
    /**
     * Replaces both location and size in one write.
     */
    public void setBounds(RectF bounds){
        this.applyBounds(PdfRectangle.fromRectF(bounds));
    }
    public void setSize(SizeF size){
        this.applySize(PageDimensions.fromSizeF(size));
    }
    public void setLocation(PointF loc){
        this.applyLocation(PdfPoint.fromPointF(loc));
    }
    public RectF getBounds(){
        RectF rectF = PdfRectangle.toRectF(this.getBoundsRect());
        return rectF;
    }

    public PdfBrush getBrush(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        PdfBrush brush = this.owner.getBrush();
        this.owner.setActiveIndex(prevIndex);
        return brush;
    }
    public PdfBrush getTextBrush(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        PdfBrush brush = this.owner.getTextBrush();
        this.owner.setActiveIndex(prevIndex);
        return brush;
    }
    public PdfPen getPen(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        PdfPen pen = this.owner.getPen();
        this.owner.setActiveIndex(prevIndex);
        return pen;
    }

    public PdfFontBase getFont(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        PdfFontBase font = this.owner.getFont();
        this.owner.setActiveIndex(prevIndex);
        return font;
    }
    public PdfBrush getFillBrush(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        PdfBrush brush = this.owner.getFillBrush();
        this.owner.setActiveIndex(prevIndex);
        return brush;
    }
    public PdfStringFormat getStringFormat(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        PdfStringFormat stringFormat = this.owner.getStringFormat();
        this.owner.setActiveIndex(prevIndex);
        return stringFormat;
    }
    public PdfBorderStyle getBorderStyle(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        PdfBorderStyle borderStyle = this.owner.getBorderStyle();
        this.owner.setActiveIndex(prevIndex);
        return borderStyle;
    }
    /**
     * Besides switching the active index, the owner is marked detached during the page lookup and
     * its earlier detached flag is put back afterwards, before the index is restored.
     */
    public PdfPageBase getPage(){
        int prevIndex = this.owner.getActiveIndex();
        this.owner.setActiveIndex(index);
        boolean detach = this.owner.isDetached();
        this.owner.setDetached(true);
        PdfPageBase pageBase = this.owner.getPage();
        this.owner.setDetached(detach);
        this.owner.setActiveIndex(prevIndex);
        return pageBase;
    }

    // Reverses the XOR masking of the given string, alternating keys 3 and 1 from the end.
    public static String decodeString(Object value){
        // The argument must be a String; any other type fails the cast with a ClassCastException.
        String source = (String) value;
        int length = source.length();
        char[] chars = new char[length];
        int i = length - 1;
        // Characters are handled in pairs from the end: for length 4, indices 3, 2, 1 and 0 use
        // keys 3, 1, 3, 1; for length 3, indices 2, 1 and 0 use keys 3, 1, 3, and the break ends
        // the loop once the partner index falls below zero.
        while(i>=0){
            char current = source.charAt(i);
            int next = i-1;
            chars[i]=(char)(current^3);
            if(next<0){
                break;
            }else{
                i=next-1;
                chars[next]=(char)(source.charAt(next)^1);
            }
        }
        String decoded = new String(chars);
        return decoded;
    }
}
