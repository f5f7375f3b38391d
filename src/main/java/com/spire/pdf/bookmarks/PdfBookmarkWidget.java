/*
 * Reads a PDF outline item's properties straight from its dictionary, resolving each entry through
 * the shared PdfContext every time a getter runs. Title, text style flags, color and destination
 * come from the "Title", "F", "C" and "Dest" or "A" entries. Siblings come from a bookmark list
 * first, then from the "Prev" and "Next" links, wrapped in new widgets over the same context. The
 * destination resolver turns explicit arrays, named destinations and action "D" entries into a
 * PdfDestination and stores it in the base class, and later calls reuse that stored value. Style
 * and color setters write back into the dictionary, and children are linked lazily on first
 * request.
 */
package com.spire.pdf.bookmarks;

import android.graphics.PointF;

import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfContext;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfObject;
import com.spire.doc.packages.PdfRectangle;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.PdfDocumentBase;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.general.PdfDestination;
import com.spire.pdf.general.PdfDestinationMode;
import com.spire.pdf.graphics.PdfRGBColor;
import com.spire.pdf.widget.PdfDocumentWidget;

/**
 * A bookmark whose values live in a PDF dictionary rather than in fields. Each getter re-reads its
 * entry through getDictionary2() and getContext(), so a change written to the dictionary shows up
 * on the next call.
 */
public class PdfBookmarkWidget extends PdfBookmark {
    /**
     * Finds this bookmark's index in its parent's children and returns the item after it; for
     * example, at index 2 of 5 children it returns index 3. Past the last child it falls back to
     * the dictionary's "Next" link, and returns null when that key is absent.
     */
    private PdfBookmark findNextSibling(){
        int index = getParent().getChildren().indexOf(this)+1;
        if (index<getParent().getChildren().size())
        {
            return TypeCaster.cast(getParent().getChildren().get_Item(index), PdfBookmark.class);
        }
        else
        { PdfDictionary p = null;
            PdfBookmark returnValue = null;
            if (getDictionary2().containsKey("Next"))
            {try {
                p = TypeCaster.cast(getContext().resolve(getDictionary2().get("Next")), PdfDictionary.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
                // A fresh widget is built on each call, so two calls return distinct objects over
                // the same linked dictionary.
                returnValue = new PdfBookmarkWidget(p, getContext());
            }
            return returnValue;
        }
    }
    /**
     * Writes the style flags to the dictionary under "F".
     */
    private void applyTextStyle(PdfTextStyle value)throws Exception{
        int original = resolveTextStyle().getValue(),result;
        // The new style replaces the flags already in "F"; for example, stored 2 with new 1
        // gives 1.
        result = value.getValue();
        // The flags are stored as a plain number, which is the form resolveTextStyle reads back
        // and ORs into a PdfTextStyle.
        getDictionary2().setNumber("F", result);

    }

    /**
     * Starts from Regular and ORs in the number stored under "F". With no "F" key the result is
     * Regular itself; for example, a stored 2 gives fromValue(Regular's value | 2). A failure
     * while resolving or casting the entry is thrown to the caller.
     */
    private PdfTextStyle resolveTextStyle() throws Exception{
        PdfTextStyle returnValue = PdfTextStyle.Regular;
        if (getDictionary2().containsKey("F"))
        { int val = TypeCaster.cast(getContext().resolve(getDictionary2().get("F")), PdfNumber.class).intValue();
            returnValue = PdfTextStyle.fromValue(returnValue.getValue() | val);

        }
        return returnValue;

    }
    /**
     * Returns an empty string when "Title" is absent, when resolving it fails, or when the cast
     * does not give a PdfString; a null cast result is treated as absent.
     */
    private String resolveTitle()
    {
        String returnValue = "";
        if (getDictionary2().containsKey("Title"))
        { PdfString p = null;
            try {
                p = TypeCaster.cast(getContext().resolve(getDictionary2().get("Title")), PdfString.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (p != null)
            {
                returnValue = p.getValue();
            }
        }
        return returnValue;
    }
    /**
     * Builds a destination only while the base class holds none, so the first result saved through
     * super.setDestination is returned unchanged by later calls. "Dest" is tried first and the "A"
     * action is tried only when "Dest" is absent. Either can be an explicit array, or a name or
     * string looked up in the document's destination tables.
     */
    private PdfDestination resolveDestination()
    {
        PdfDestination returnValue = null;
        // This branch is skipped once any destination is stored, including one set through
        // setDestination.
        if (getDictionary2().containsKey("Dest") && super.getDestination() == null)
        {
            {
                PdfObject destination = null;
                try {
                    destination = getContext().resolve(getDictionary2().get("Dest"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // TypeCaster gives null when the object is not of the requested type, so at most
                // one of these three is non-null and it decides the lookup path below.
                PdfArray destinationArray = TypeCaster.cast(destination, PdfArray.class);
                PdfName destinationName = TypeCaster.cast(destination, PdfName.class);
                PdfString destinationString = TypeCaster.cast(destination, PdfString.class);
                {
                    // Named lookups need the widget document type; if the context's document is
                    // some other type this cast gives null, and a name or string destination stays
                    // unresolved.
                    PdfDocumentBase document = TypeCaster.cast(getContext().getDocument(), PdfDocumentWidget.class);
                    if (document != null)
                    {
                        if (destinationName != null)
                        {try {
                            destinationArray = document.findDestinationArray(destinationName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        }
                        else if (destinationString != null)
                        {
                            try {
                                destinationArray = document.findDestinationArrayByString(destinationString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (destinationArray != null)
                {
                    PdfPageBase page = null;
                    // The first array element names the target page, either as a reference to a
                    // page dictionary or as a page number.
                    PdfReference pageReference = TypeCaster.cast(destinationArray.getItem(0), PdfReference.class);
                    if (pageReference == null)
                    {
                        // A numeric first element is used directly as the index passed to
                        // getPages().get.
                        if (destinationArray.getItem(0) instanceof PdfNumber != false)
                        {
                            PdfNumber pageNumber = TypeCaster.cast(destinationArray.getItem(0), PdfNumber.class);
                            try {
                                page = TypeCaster.cast(getContext().getDocument(), PdfDocumentWidget.class).getPages().get(pageNumber.intValue());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The second element names the fit type, such as XYZ.
                            PdfName destinationType = TypeCaster.cast(destinationArray.getItem(1), PdfName.class);
                            if ((destinationType != null) && page != null)
                            {
                                // An XYZ array has the form [page /XYZ left top zoom]; each of the
                                // three numbers may be missing or null.
                                if ("XYZ".equals(destinationType.getValue()))
                                {
                                    PdfNumber pdfnumLeft = TypeCaster.cast(destinationArray.getItem(2), PdfNumber.class);;
                                    PdfNumber pdfnumTop = TypeCaster.cast(destinationArray.getItem(3), PdfNumber.class);;
                                    PdfNumber pdfnumZoom = TypeCaster.cast(destinationArray.getItem(4), PdfNumber.class);;
                                    float left;
                                    float top;
                                    // For example, on a page 792 units high a stored top of 700
                                    // gives 792 − 700 = 92. A missing top is set to 0 and is not
                                    // converted.
                                    if ((pdfnumTop) == null)
                                    {
                                        top = 0;

                                    }
                                    else
                                    {
                                        // PDF measures top from the bottom edge of the page
                                        top = PageDimensions.fromSize(page.getSize()).getHeight()-pdfnumTop.floatValue();
                                    }

                                    if ((pdfnumLeft) == null)
                                    {
                                        left = 0;
                                    }
                                    else
                                    {
                                        left = pdfnumLeft.floatValue();

                                    }

                                    try {
                                        super.setDestination(new PdfDestination(page,new PointF(left, top)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Zoom is applied to the destination that was just stored,
                                    // read back with super.getDestination().
                                    if (pdfnumZoom != null)
                                    {
                                        {
                                            try {
                                                super.getDestination().setZoom(pdfnumZoom.floatValue());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // If left, top or zoom is missing, the destination is marked
                                    // invalid, but it is still stored and returned.
                                    if (((pdfnumLeft == null) || (pdfnumTop == null)) || (pdfnumZoom == null))
                                    {
                                        super.getDestination().setValidation(false);
                                    }
                                }
                            }
                            else if (page != null)
                            {
                                try {
                                    super.setDestination(new PdfDestination(page));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    super.getDestination().setMode(PdfDestinationMode.Fit_To_Page);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Reference path: the reference is resolved to a page dictionary, which
                    // findPage maps to the document's page object. The page stays null if either
                    // step fails.
                    if (pageReference != null)
                    {
                        PdfDictionary dictionaryReference=null;
                        try {
                            dictionaryReference = TypeCaster.cast(getContext().resolve(pageReference), PdfDictionary.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (dictionaryReference != null)
                        {
                            try {
                                page = TypeCaster.cast(getContext().getDocument(), PdfDocumentWidget.class).getPages().findPage(dictionaryReference);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The second element again selects how the page is shown.
                        PdfName pdfnameDestinationType = TypeCaster.cast(destinationArray.getItem(1), PdfName.class);
                        if ((pdfnameDestinationType != null))
                        {
                            if ("XYZ".equals(pdfnameDestinationType.getValue()))
                            {
                                PdfNumber pdfnumLeft = null;
                                PdfNumber pdfnumTop = null;
                                PdfNumber pdfnumZoom = null;
                                // The size checks let a short XYZ array leave missing trailing
                                // values null. For example, [page /XYZ 100 200] sets left 100 and
                                // top 200, leaves zoom null, and so ends up marked invalid.
                                if (destinationArray.size() > 2)
                                {
                                    pdfnumLeft = TypeCaster.cast(destinationArray.getItem(2), PdfNumber.class);
                                }

                                if (destinationArray.size() > 3)
                                {
                                    pdfnumTop = TypeCaster.cast(destinationArray.getItem(3), PdfNumber.class);
                                }

                                if (destinationArray.size() > 4)
                                {
                                    pdfnumZoom = TypeCaster.cast(destinationArray.getItem(4), PdfNumber.class);
                                }

                                float top;
                                if ((pdfnumTop) == null)
                                {
                                    top = 0;
                                }
                                else if ((page) == null)
                                {
                                    top = pdfnumTop.floatValue();
                                }
                                else
                                {
                                    top = PageDimensions.fromSize(page.getSize()).getHeight() - pdfnumTop.floatValue();
                                }

                                float left;
                                if ((pdfnumLeft) == null)
                                {
                                    left = 0;
                                }
                                else
                                {
                                    left = pdfnumLeft.floatValue();
                                }

                                // In this path the destination is built even when page is null.
                                try {
                                    super.setDestination(new PdfDestination(page, new PointF(left, top)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (pdfnumZoom != null)
                                {
                                    {
                                        try {
                                            super.getDestination().setZoom(pdfnumZoom.floatValue());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                if (((pdfnumLeft == null) || (pdfnumTop == null)) || (pdfnumZoom == null))
                                {
                                    super.getDestination().setValidation(false);
                                }

                            }
                            else if ("FitH".equals(pdfnameDestinationType.getValue()))
                            {
                                // FitH keeps only the page and the Fit_H mode; no coordinate is
                                // read from the array here.
                                super.setDestination(new PdfDestination(page));
                                super.getDestination().setMode(PdfDestinationMode.Fit_H);
                            }
                            else if ("FitR".equals(pdfnameDestinationType.getValue()))
                            {
                                // A FitR array holds four numbers after the type, in left, bottom,
                                // right, top order, and they are passed in that order to the
                                // PdfRectangle constructor without page-height conversion.
                                PdfNumber pdfnumLeft = TypeCaster.cast(destinationArray.getItem(2), PdfNumber.class);
                                PdfNumber pdfnumBottom = TypeCaster.cast(destinationArray.getItem(3), PdfNumber.class);
                                PdfNumber pdfnumRight = TypeCaster.cast(destinationArray.getItem(4), PdfNumber.class);
                                PdfNumber pdfnumTop = TypeCaster.cast(destinationArray.getItem(5), PdfNumber.class);
                                if (page != null)
                                {
                                    super.setDestination((new PdfDestination(page, new PdfRectangle(pdfnumLeft.floatValue(), pdfnumBottom.floatValue(), pdfnumRight.floatValue(), pdfnumTop.floatValue()))));
                                    super.getDestination().setMode(PdfDestinationMode.Fit_R);
                                }
                            }
                            else if (page != null)
                            {
                                try {
                                    super.setDestination(new PdfDestination(page));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    super.getDestination().setMode(PdfDestinationMode.Fit_To_Page);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                }
            }

        }
        else if (getDictionary2().containsKey("A") && super.getDestination() == null)
        {
            {
                {
                    // Action path: the destination sits under the action dictionary's "D" entry.
                    PdfObject action = null;
                    try {
                        action = getContext().resolve(getDictionary2().get("A"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PdfObject destination = TypeCaster.cast(action, PdfDictionary.class).get("D");
                    // "D" may be an indirect reference, so it is dereferenced before the type
                    // casts below.
                    if(destination instanceof PdfReference)
                    {
                        try {
                            destination = TypeCaster.cast(destination, PdfReference.class).dereference();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    PdfArray destinationArray = TypeCaster.cast(destination, PdfArray.class);
                    PdfName destinationName = TypeCaster.cast(destination, PdfName.class);
                    PdfString destinationString = TypeCaster.cast(destination, PdfString.class);
                    {
                        // This lookup works the same way as in the "Dest" branch: a name or string
                        // is swapped for the document's matching destination array.
                        PdfDocumentBase document = TypeCaster.cast(getContext().getDocument(), PdfDocumentWidget.class);
                        if (document != null)
                        {
                            if (destinationName != null)
                            {
                                try {
                                    destinationArray = document.findDestinationArray(destinationName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (destinationString != null)
                            {
                                try {
                                    destinationArray = document.findDestinationArrayByString(destinationString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    if (destinationArray != null)
                    {
                        // Only a page reference is handled in this path; a numeric first element
                        // leaves page null, so only the XYZ branch can still run.
                        PdfReference pageReference = TypeCaster.cast(destinationArray.getItem(0), PdfReference.class);
                        PdfPageBase page = null;
                        if (pageReference != null)
                        {
                            PdfDictionary dictionaryReference=null;
                            try {
                                dictionaryReference = TypeCaster.cast(getContext().resolve(pageReference), PdfDictionary.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (dictionaryReference != null)
                            {
                                try {
                                    page = TypeCaster.cast(getContext().getDocument(), PdfDocumentWidget.class).getPages().findPage(dictionaryReference);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        PdfName destinationType = TypeCaster.cast(destinationArray.getItem(1), PdfName.class);
                        if ((destinationType != null))
                        {
                            // FitBH carries only a top value, so left is fixed at 0 and top is
                            // flipped against the page height. A missing top stores a destination
                            // at 0 and marks it invalid.
                            if ("FitBH".equals(destinationType.getValue()) && page != null)
                            {
                                PdfNumber pdfnumTop = TypeCaster.cast(destinationArray.getItem(2), PdfNumber.class);
                                float top;
                                if ((pdfnumTop) == null)
                                {
                                    top = 0;
                                }
                                else
                                {
                                    top = PageDimensions.fromSize(page.getSize()).getHeight() - pdfnumTop.floatValue();
                                }
                                {
                                    try {
                                        super.setDestination(new PdfDestination(page, new PointF(0, top)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if ((pdfnumTop) == null)
                                {
                                    super.getDestination().setValidation(false);
                                }
                            }
                            else if ("XYZ".equals(destinationType.getValue()))
                            {
                                PdfNumber pdfnumLeft = TypeCaster.cast(destinationArray.getItem(2), PdfNumber.class);
                                PdfNumber pdfnumTop = TypeCaster.cast(destinationArray.getItem(3), PdfNumber.class);;
                                PdfNumber pdfnumZoom;
                                // Zoom is read only from an array of exactly five elements. A
                                // shorter or longer array gets zoom 0 rather than null, so its
                                // length alone does not make the destination invalid.
                                if (destinationArray.size() == 5)
                                {
                                    pdfnumZoom = TypeCaster.cast(destinationArray.getItem(4), PdfNumber.class);
                                }
                                else
                                {
                                    pdfnumZoom = new PdfNumber(0);
                                }

                                // Unlike the "Dest" XYZ branch, nothing is stored here when the
                                // page could not be found.
                                if (page != null)
                                {
                                    float top;
                                    if ((pdfnumTop) == null)
                                    {
                                        top = 0;
                                    }
                                    else
                                    {
                                        top = PageDimensions.fromSize(page.getSize()).getHeight() - (pdfnumTop).floatValue();
                                    }

                                    float left;
                                    if ((pdfnumLeft) == null)
                                    {
                                        left = 0;
                                    }
                                    else
                                    {
                                        left = (pdfnumLeft).floatValue();
                                    }

                                    try {
                                        super.setDestination(new PdfDestination(page, new PointF(left, top)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (pdfnumZoom != null)
                                    {
                                        {
                                            try {
                                                super.getDestination().setZoom(pdfnumZoom.floatValue());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    if (((pdfnumLeft == null) || (pdfnumTop == null)) || (pdfnumZoom == null))
                                    {
                                        super.getDestination().setValidation(false);
                                    }
                                }
                            }
                             else if ("FitR".equals(destinationType.getValue()))
                            {
                                // Same FitR layout as above: left, bottom, right, top after the
                                // type name.
                                PdfNumber pdfnumLeft = TypeCaster.cast(destinationArray.getItem(2), PdfNumber.class);
                                PdfNumber pdfnumBottom = TypeCaster.cast(destinationArray.getItem(3), PdfNumber.class);
                                PdfNumber pdfnumRight = TypeCaster.cast(destinationArray.getItem(4), PdfNumber.class);
                                PdfNumber pdfnumTop = TypeCaster.cast(destinationArray.getItem(5), PdfNumber.class);
                                if (page != null)
                                {
                                    super.setDestination((new PdfDestination(page, new PdfRectangle(pdfnumLeft.floatValue(), pdfnumBottom.floatValue(), pdfnumRight.floatValue(), pdfnumTop.floatValue()))));
                                    super.getDestination().setMode(PdfDestinationMode.Fit_R);
                                }
                            }
                             else if (page != null)
                            {
                                {
                                    super.setDestination(new PdfDestination(page));
                                    super.getDestination().setMode(PdfDestinationMode.Fit_To_Page);
                                }
                            }
                        }

                    }

                }

            }

        }
        // Returns whatever the base class now holds, which is null when no branch stored a
        // destination.
        returnValue = super.getDestination();
        return returnValue;
    }
    /**
     * Defaults to black (0, 0, 0) when "C" is absent. Otherwise it reads the first three array
     * numbers as red, green and blue floats, the same layout applyColor writes.
     */
    private PdfRGBColor resolveColor()
    {
        PdfRGBColor returnValue = new PdfRGBColor((byte)0, (byte)0, (byte)0);
        if (getDictionary2().containsKey("C"))
        {PdfArray array = null;
            try {
                array = TypeCaster.cast(getContext().resolve(getDictionary2().get("C")), PdfArray.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            float red = TypeCaster.cast(array.getItem(0), PdfNumber.class).floatValue();
            float green = TypeCaster.cast(array.getItem(1), PdfNumber.class).floatValue();
            float blue = TypeCaster.cast(array.getItem(2), PdfNumber.class).floatValue();
            returnValue = new PdfRGBColor(red, green, blue);
        }

        return returnValue;
    }
    /**
     * Returns the item before this one in getChildren(); for example, index 3 yields index 2. When
     * the index falls below 0 it uses the "Prev" link wrapped in a new widget, or returns null
     * with no "Prev" key. Calling getChildren() here can run linkWidgets when that list is empty.
     */
    private PdfBookmark findPreviousSibling(){
        int index = getChildren().indexOf(this) - 1;
        if (index >= 0)
        {

            return TypeCaster.cast(getChildren().get_Item(index), PdfBookmark.class);
        }
        else
        {
            PdfDictionary returnValue=null;
            PdfBookmark p = null;
            if (getDictionary2().containsKey("Prev"))
            {
                try {
                    returnValue = TypeCaster.cast(getContext().resolve(getDictionary2().get("Prev")), PdfDictionary.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                p= new PdfBookmarkWidget(returnValue, getContext());

            }
            return p;
        }
    }


    /**
     * Nothing is parsed here; every property is read lazily from the dictionary when its getter
     * runs.
     */
    public PdfBookmarkWidget(PdfDictionary dictionary, PdfContext context) {
        super(dictionary, context);
    }

    @Override
    public PdfRGBColor getColor() {
        // Recomputed on every call, so a color written by applyColor is returned at once.
        return resolveColor();
    }


    @Override
    public PdfDestination getDestination() {
        // The resolver stores its result in the base class, so only the first successful call
        // parses the dictionary.
        return resolveDestination();
    }


    @Override
    public PdfTextStyle getDisplayStyle() {
        // If reading "F" fails, the error is printed and null is returned, so callers can get null
        // rather than Regular.
        try {
            return resolveTextStyle();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public String getTitle() {
        // Read fresh from the "Title" entry on every call, with an empty string when the entry is
        // absent.
        return resolveTitle();
    }


    @Override
    public void setColor(PdfRGBColor value)
    {
        // The new value is written into "C" through applyColor.
        applyColor(value);
    }


    @Override
    public void setDestination(PdfDestination value)
    {
        // Storing the value in the base class makes resolveDestination skip parsing and return
        // this value instead.
        super.setDestination(value);

    }


    @Override
    public void setDisplayStyle(PdfTextStyle value)
    {
        try {
            // Errors while writing "F" are printed and not rethrown, so a failed write leaves the
            // earlier flags in place.
            applyTextStyle(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setTitle(String value)
    {
        // Title storage is left to the base class, while getTitle reads the "Title" entry of the
        // dictionary.
        super.setTitle(value);

    }


    @Override
    public void setPrevious(PdfBookmark value)
    {
        // Only the base class is updated; getPrevious works out its answer from the children list
        // or the "Prev" link, not from this stored value.
        super.setPrevious(value);
    }
    @Override
    public com.spire.pdf.bookmarks.PdfBookmarkCollection getParent(){
        return super.getParent();
    }
    @Override
    public PdfBookmark getPrevious(){
        // Recomputed on each call by findPreviousSibling.
        return findPreviousSibling();
    }
    @Override
    public PdfBookmark getNext(){
        // Recomputed on each call from the parent's children or the "Next" link.
        return findNextSibling();
    }
    /**
     * The write counterpart of resolveColor: it stores the red, green and blue components as a
     * three-number array under "C" and replaces any earlier entry.
     */
    public void applyColor(PdfRGBColor color)
    {

        float[] arry = new float[] { color.getRed(), color.getGreen(), color.getBlue() };
        PdfArray array = new PdfArray(arry);
        this.getDictionary2().set("C", array);
    }
    @Override
    public List<PdfBookmarkCollection> getChildren() {
        List<com.spire.pdf.bookmarks.PdfBookmarkCollection> bu = super.getChildren();
        // Children are linked lazily. An empty list makes linkWidgets run, and it runs again on
        // every call while the list stays empty. A linking failure is printed, and the possibly
        // still empty list is returned.
        if (bu.size() == 0) {
            try {
                linkWidgets();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The same list reference is returned after linkWidgets runs, so anything it adds to that
        // list is visible to the caller.
        return bu;
    }
    @Override
    public void setNext(PdfBookmark value)
    {
        // As with setPrevious, only the base class is updated; getNext reads the parent's list or
        // the "Next" link.
        super.setNext(value);
    }
}
