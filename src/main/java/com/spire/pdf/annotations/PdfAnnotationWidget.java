/*
 * Base class for widget annotations: it keeps the annotation dictionary together with the cross
 * table that all of its object lookups go through. Values are read from the widget's own
 * dictionary or inherited up its Parent chain. writeAppearance walks the Kids tree depth-first and
 * writes a formatted entry for each widget that has Contents text or widget kids. A one-element
 * counter array shared by every recursive call gives each written widget its objectNumber, and a
 * parent lists the numbers of its kids.
 */
package com.spire.pdf.annotations;

import com.spire.doc.packages.StringAppender;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.DataStream;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.CrossTableStrings;
import com.spire.doc.packages.WidgetAppearance;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PdfEncoding;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.DictionaryStrings;
import com.spire.doc.packages.WidgetAppearanceEvent;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfString;
import com.spire.ms.lang.Event;
import com.spire.pdf.PdfPageBase;

public abstract class PdfAnnotationWidget extends PdfAnnotation {
    /** Annotation appearance. */
    public WidgetAppearance appearance;

    /** Object Number. */
    public int objectNumber;

    /**
     Event for the widget's appearance.
    */
    public Event<WidgetAppearance> changedEvent = new WidgetAppearanceEvent(this);
    private boolean changed;
    private String text;
    private PdfPageBase pageWidget = null;
    /**
     * Position in the Kids array that getWidgetDictionary resolves; as an int field it starts at
     * zero, which selects the first kid.
     */
    private int kidIndex;
    private PdfCrossTable crossTable;

    /**
     Initialize the Widget dictionary using Widget dictionary and cross table.
     @param dictionary Widget dictionary
     @param crossTable PdfCrossTable
    */
    public PdfAnnotationWidget(PdfDictionary dictionary, PdfCrossTable crossTable) {
        super();
        // Both arguments are required, because every later lookup dereferences entries of the
        // dictionary through the cross table.
        if (dictionary == null) {
            throw new NullPointerException(DictionaryStrings.decode(""));
        }
        if (crossTable == null) {
            throw new NullPointerException(CrossTableStrings.decode(""));
        }
        this.setDictionary(dictionary);
        this.crossTable = crossTable;
    }

    /**
     * Walks up the Parent chain and returns the first value found for key, already dereferenced.
     * The walk ends at a dictionary with neither key nor Parent, or when Parent does not resolve
     * to a dictionary, and then null is returned.
     */
    public static PdfPrimitive searchInParents(PdfDictionary dictionary, PdfCrossTable crossTable,
                                                  String key) {
        PdfPrimitive target = null;
        PdfDictionary dict = dictionary;
        while (target == null && dict != null) {
            if (dict.containsKey(key)) {
                target = crossTable.dereference(dict.get(key));
            } else if (dict.containsKey("Parent")) {
                dict = TypeCaster.safeCast(crossTable.dereference(dict.get("Parent")),
                        PdfDictionary.class);
            } else {
                dict = null;
            }
        }
        return target;
    }

    /**
     * Null counts as empty here, so callers need no separate null check.
     */
    public static boolean isNullOrEmpty(String value) {
        boolean result = value != null ? value.length() == 0 : true;
        return result;
    }

    /**
     * Checks the given dictionary first and searches the Parent chain only when resource is true;
     * otherwise a key held only by an ancestor yields null.
     */
    public static PdfPrimitive findValueInDict(PdfDictionary dictionary, PdfCrossTable crossTable,
                                                  String key, boolean resource) {
        PdfPrimitive value = null;
        if (dictionary.containsKey(key)) {
            value = crossTable.dereference(dictionary.get(key));
        } else if (resource) {
            value = searchInParents(dictionary, crossTable, key);
        }
        return value;
    }

    /**
     Writes this widget and its kids to the stream, numbering them from objectId.
    */
    private void writeAppearance(DataStream stream, final int[] objectId) {
        // isKid becomes true as soon as any Kids entry is a widget object and then stays true; for
        // example, Kids [dict, widget, dict] sets it.
        PdfArray widgets = null;
        boolean isKid = false;
        PdfDictionary dict = getDictionary();
        if (dict.containsKey("Kids")) {
            widgets = TypeCaster.safeCast(getCrossTable().dereference(getDictionary().get("Kids")), PdfArray.class);
            if (widgets != null) {
                for (int i = 0; i < widgets.getCount(); i++) {
                    if (isKid || widgets.get(i) instanceof PdfAnnotationWidget) {
                        isKid = true;
                    }
                }
            }
        }
        // Contents may be inherited from a parent field, because resource is passed as true.
        String text = "";
        PdfString dump = TypeCaster.safeCast(findValueInDict(getDictionary(), getCrossTable(), "Contents", true), PdfString.class);
        if (dump != null) {
            text = dump.getValue();
        }
        // A widget with no text and no widget kids writes nothing and gets no number, so its
        // objectNumber keeps its previous value, zero by default.
        if (!isNullOrEmpty(text) || isKid) {
            if (isKid) {
                // Kids are written before the parent so that their numbers exist when the parent
                // lists them. For example, with objectId[0] = 5 and two kids that both have text,
                // the kids get 5 and 6, the parent gets 7, and the counter ends at 8.
                PdfAnnotationWidget widget = null;
                for (int i = 0; i < widgets.getCount(); i++) {
                    widget = TypeCaster.safeCast(widgets.get(i), PdfAnnotationWidget.class);
                    if (widget != null) {
                        widget.writeAppearance(stream, objectId);
                    }
                }
                // objectId is an array so that increments made in recursive calls are seen by this
                // caller and by any later siblings.
                objectNumber = objectId[0];
                objectId[0]++;
                StringBuilder sb = new StringBuilder();
                byte[] bt = PdfEncoding.getInstance().getBytes(text);
                StringAppender.appendFormat(sb, DictionaryStrings.decode(""), objectNumber, PdfString.encode(bt, true));
                for (int i = 0; i < widgets.getCount(); i++) {
                    widget = TypeCaster.safeCast(widgets.get(i), PdfAnnotationWidget.class);
                    // A zero objectNumber marks a kid that was never written, so it is left out of
                    // the parent's list.
                    if (widget != null && widget.objectNumber != 0) {
                        StringAppender.appendFormat(sb, CrossTableStrings.decode(""), widget.objectNumber);
                    }
                }
                StringAppender.append(sb, DictionaryStrings.decode(""));
                byte[] bytes = PdfEncoding.getInstance().getBytes(sb.toString());
                stream.write(bytes, 0, bytes.length);
            } else {
                objectNumber = objectId[0];
                objectId[0]++;
                // For the two class names matched here, text is written as a name with a leading
                // slash; every other subclass writes it as an encoded string.
                if (!CrossTableStrings.decode("").equals(getClass().getName()) && !DictionaryStrings.decode("").equals(getClass().getName())) {
                    text = PdfString.encode(PdfEncoding.getInstance().getBytes(text), true);
                } else {
                    text = "/" + text;
                }
                StringBuilder sb = new StringBuilder();
                // getText() is the widget's own text, set through setContentText, and it is
                // written alongside the Contents value held in the local text.
                byte[] bytes = PdfEncoding.getInstance().getBytes(getText());
                StringAppender.appendFormat(sb, CrossTableStrings.decode(""), objectNumber, PdfString.encode(bytes, true), text);
                bytes = PdfEncoding.getInstance().getBytes(sb.toString());
                stream.write(bytes, 0, bytes.length);
            }
        }
    }

    //region Properties
    /**
     Whether the annotation has been modified.
    */
    public boolean getChanged() {
        return changed;
    }

    /**
     The cross table of the Widget.
    */
    public PdfCrossTable getCrossTable() {
        return crossTable;
    }

    /**
     The [m:Spire.Pdf.PdfPageBase] of the Widget.
    */
    public PdfPageBase getPageWidget() {
        return pageWidget;
    }

    /**
     Indicate whether the annotation has been modified.
     @param value Indicate whether the annotation has been modified.
    */
    public void setChanged(boolean value) {
        changed = value;
    }

    /**
     * Null is rejected so that the non-null cross table established by the constructor stays
     * non-null.
     */
    public void setCrossTable(PdfCrossTable value) {
        if (value == null) {
            throw new NullPointerException(CrossTableStrings.decode(""));
        }
        if (crossTable != value) {
            crossTable = value;
        }
    }

    public void setPageWidget(PdfPageBase value) {
        pageWidget = value;
    }
    //endregion

    /**
     Get the widget dictionary.
     @param annotDict The annotation dictionary.
     @param crossTable The CrossTable object.
     @return The widget dictionary.
    */
    public PdfDictionary getWidgetDictionary(PdfDictionary annotDict, PdfCrossTable crossTable) {
        PdfDictionary dic = null;
        // The Kids array is resolved through the crossTable argument, but the Subtype check below
        // uses this widget's own cross table.
        if (annotDict.containsKey("Kids")) {
            PdfArray widgets = TypeCaster.safeCast(crossTable.dereference(annotDict.get("Kids")), PdfArray.class);
            PdfReference rp = (PdfReference) TypeCaster.safeCast(crossTable.getReference(widgets.get(kidIndex)), PdfReference.class);
            dic = TypeCaster.safeCast(crossTable.dereference(rp), PdfDictionary.class);
        }
        // An annotDict whose Subtype is Widget overrides any kid chosen above, so the method
        // returns annotDict itself; it returns null when the dictionary has neither Kids nor that
        // Subtype.
        if (annotDict.containsKey("Subtype") && "Widget".equals(TypeCaster.safeCast(getCrossTable().dereference(annotDict.get("Subtype")), PdfName.class).getValue())) {
            dic = annotDict;
        }
        return dic;
    }

    /**
     * Content text and the widget's text are the same value, so this setter only forwards to
     * setText.
     */
    @Override
    public void setContentText(String value) {
        setText(value);
    }

    /**
     Does nothing by default; subclasses may override it.
    */
    public void onInit() {
    }
}
