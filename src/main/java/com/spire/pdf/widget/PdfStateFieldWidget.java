/*
 * Base for fields whose items switch between a named checked state and Off. The constructor splits
 * the field into widget items, one per entry of the state array or one over the field's own
 * dictionary, each built by the subclass's createWidgetItem. getCheckedState finds the checked
 * name for a dictionary; setFieldChecked, uncheckOthers and buildAppearance use that name to
 * switch states and to key appearance templates. drawState paints a state by drawing its existing
 * appearance stream, and buildAppearance creates on and off templates when the state dictionary is
 * missing.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.AppearanceState;
import com.spire.doc.packages.ColorModes;
import com.spire.doc.packages.ErrorMessages;
import com.spire.doc.packages.ErrorMessagesExtra;
import com.spire.doc.packages.FieldAppearance;
import com.spire.doc.packages.FieldLayout;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfIndirectReference;
import com.spire.doc.packages.PdfMatrix;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfRectangle;
import com.spire.doc.packages.PdfStream;
import com.spire.doc.packages.StateWidgetItem;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfTemplate;

import java.util.Iterator;

/// <summary>
/// Base class for fields representing states.
/// </summary>
public abstract class PdfStateFieldWidget extends PdfStyledFieldWidget {
    /// <summary>
    /// Set while other widget items are being unchecked.
    /// </summary>
    private boolean updating;

    /// <summary>
    /// Initializes a new instance of the <see cref="PdfStateFieldWidget"/> class.
    /// </summary>
    /// <param name="dict">The dictionary.</param>
    /// <param name="crossTable">The cross-reference table.</param>
    /// <param name="widgetItems">The widget items</param>
    public PdfStateFieldWidget(PdfDictionary dict, PdfCrossTable crossTable, PdfStateWidgetItemCollection widgetItems) {
        // The superclass constructor runs before the null checks, so a null dict or crossTable
        // reaches it first.
        super(dict, crossTable);
        if (crossTable == null) {
            throw new NullPointerException(ErrorMessages.decode(""));
        }
        if (dict == null) {
            throw new NullPointerException(ErrorMessagesExtra.decode(""));
        }
        if (widgetItems == null) {
            throw new NullPointerException(ErrorMessages.decode(""));
        }

        PdfArray stateArray = getStateArray();
        // The collection is stored before any item is created, so getWidgetItems already returns
        // it while items are built.
        this.widgetItems = widgetItems;
        // With a state array, item i wraps the dictionary resolved at index i, so three entries
        // give items 0, 1 and 2; without an array, the field's own dictionary becomes the single
        // item 0.
        if (stateArray != null) {
            for (int index = 0; index < stateArray.size(); index++) {
                PdfDictionary widgetDict = TypeCaster.cast((crossTable.resolve(stateArray.get(index))), PdfDictionary.class);
                PdfStateWidgetItem widgetItem = createWidgetItem(index, widgetDict);
                this.widgetItems.add(widgetItem);
            }
        } else {
            this.widgetItems.add(createWidgetItem(0, dict));
        }
    }

    /**
     * Creates the widget item.
     * @param index The index.
     * @param dict The dictionary.
     * @return The item created.
     */
    public abstract PdfStateWidgetItem createWidgetItem(int index, PdfDictionary dict);

    /**
     * Gets the appearance template of the given state.
     */
    private PdfTemplate getStateTemplate(
            AppearanceState state, PdfStateWidgetItem widgetItem) {
        // A null item means the field itself is drawn from its own dictionary.
        PdfDictionary dic = (widgetItem != null) ? widgetItem.getDict() : getDict();

        // Only CHECKED maps to the checked name; every other state, NORMAL and DOWN included,
        // looks up Off.
        String stateName = (state == AppearanceState.CHECKED) ?
                getCheckedState(dic, this.getDocument()) :
                "Off";

        // Two nested entries are unwrapped to reach the dictionary of state streams; a state name
        // missing from it yields a null template.
        PdfDictionary xobjectDict = TypeCaster.cast(PdfCrossTable.unwrap(
                TypeCaster.cast(PdfCrossTable.unwrap(dic.get_Item("")) , PdfDictionary.class)
                        .get_Item("")), PdfDictionary.class);

        PdfStream stream = TypeCaster.cast(PdfCrossTable.unwrap (xobjectDict.get_Item (stateName) ),PdfStream.class );

        return (stream != null) ? PdfTemplate.fromForm (stream ) : null;
    }


	/**
	 * Gets the state that is checked for a field.
	 * @param dict The state dictionary.
	 * @param crossTable The cross table.
	 * @return Checked state.
	 */
    public static String getCheckedState (PdfDictionary dict,PdfCrossTable crossTable) {

        // Two-stage lookup: a direct name other than Off wins; otherwise the first non-Off name in
        // a dictionary reached through a parent entry is used. Empty is returned when neither
        // stage finds one.
        String state = "";
        boolean ok = dict.containsKey("");
        PdfName sname = null;
        if (ok) {
            sname = TypeCaster.cast((crossTable.resolve(dict.get_Item(""))),PdfName.class );

            if (sname != null && !"Off".equals(sname.getValue()))
            {
                state = sname.getValue();
            }
        }

        if (StringUtil.equals(state, ""))
        {
        	if(dict.containsKey("")){
        		PdfDictionary parent = TypeCaster.cast(crossTable.resolve(
        				dict.get_Item("")),
                        PdfDictionary.class);
        		if(parent.containsKey("")){
        			PdfIndirectReference ref = TypeCaster.cast(crossTable.getReference(parent.get_Item("")), PdfIndirectReference.class);
        			PdfDictionary parentKid = TypeCaster.cast(crossTable.resolve(ref), PdfDictionary.class);
        			// Every value is cast to PdfName, and iteration order decides which non-Off
        			// name wins when there are several.
        			Iterator it = parentKid.getValues ().iterator ();
        	        List<PdfName> states = new List<PdfName>();
        			while(it.hasNext ()){
        				states.add((PdfName)it.next ());
        			}
        			for(int i=0;i<states.size ();i++){
        				PdfName name = TypeCaster.cast(states.get_Item(i),PdfName.class );
        				if(!"Off".equals (name.getValue())){
        					state = name.getValue();
        					break;
        				}
        			}
        		}
        	}
        }

        return state;
    }

    /**
     * Gets the widget items.
     */
    public PdfStateWidgetItemCollection getWidgetItems() {
        return widgetItems;
    }

    private PdfStateWidgetItemCollection widgetItems;

    /**
     * Builds the field appearance.
     * @param appearance The appearance dictionary.
     * @param widgetItem The widget item.
     */
    public void buildAppearance( PdfDictionary appearance,  StateWidgetItem widgetItem) {
        // Nothing happens unless the appearance dictionary has this entry; at the end the resolved
        // dictionary is written back in place of the stored value.
        if ((appearance != null) && appearance.containsKey("")) {

            PdfDictionary res = TypeCaster.cast(getDocument().resolve(appearance.get_Item("")),PdfDictionary.class );

            if ((res != null) && res.containsKey("")) {

                String checkedState = (widgetItem != null) ?
                        getCheckedState(widgetItem.getDict(), widgetItem.getDocument()) :
                        getCheckedState(getDict(), this.getDocument());

                // Templates take the size of the item's bounds, or of the whole field when no item
                // is given.
                PdfRectangle largestBounds = (widgetItem == null) ?
                        PdfRectangle.fromRectF(this.getBounds()) :
                        widgetItem.getBoundsRect();

                // When the state dictionary is missing, CHECKED is drawn into templateOn and then,
                // after the pt swap, OFF into templateOff; they are stored under Off and the
                // checked name.
                if (TypeCaster.cast(PdfCrossTable.unwrap(res.get_Item("")), PdfDictionary.class) == null) {
                    PdfDictionary d = new PdfDictionary();
                    PdfTemplate templateOn = new PdfTemplate( PageDimensions.create(largestBounds.getSize()));
                    PdfTemplate templateOff = new PdfTemplate( PageDimensions.create(largestBounds.getSize()));
                    PdfTemplate pt = templateOn;

                    for (int i = 0; i < 2; i++) {
                        drawState(pt.getGraphics(), (i == 0) ? AppearanceState.CHECKED : AppearanceState.OFF, widgetItem);
                        pt = templateOff;
                    }
                    d.put("Off", new PdfReferenceHolder(templateOff));
                    d.put(checkedState, new PdfReferenceHolder(templateOn));
                    res.putObject("", new PdfReferenceHolder(d));
                }
                // The entry is read again because the block above may have just created it.
                PdfDictionary d = TypeCaster.cast(PdfCrossTable.unwrap(res.get_Item("")), PdfDictionary.class);
                if (d == null) {
                    PdfTemplate  templateOn = new PdfTemplate( PageDimensions.create(largestBounds.getSize()));
                    PdfTemplate  templateOff = new PdfTemplate( PageDimensions.create(largestBounds.getSize()));
                    PdfTemplate pt = templateOn;
                    for (int i = 0; i < 2; i++) {
                        drawState(pt.getGraphics(), (i == 0) ? AppearanceState.NORMAL : AppearanceState.DOWN, widgetItem);
                        pt = templateOff;
                    }
                    if (d != null) {

                        d.put("Off", new PdfReferenceHolder(templateOff));

                        d.put(checkedState, new PdfReferenceHolder(templateOn));
                        res.putObject("", new PdfReferenceHolder(d));
                    }
                }
            }
            appearance.put("", res);

        }
    }

    /**
     * Unchecks other widget items.
     * @param widgetItem The widgetItem.
     * @param checkedState The state.
     * @param value The value Check the item with checked state; otherwise, uncheck it.
     */
    public void uncheckOthers(PdfStateWidgetItem widgetItem, String checkedState, boolean value) {
        // The updating flag stops re-entry: a nested call made while the loop runs returns at
        // once.
        if (!updating) {
            updating = true;
            int count = getWidgetItems().getCount();
            for (int i = 0; i < count; i++) {
                PdfStateWidgetItem item = getWidgetItems().get(i);
                if (item != widgetItem) {
                    // Another item is checked only when value is true and its own checked name
                    // equals checkedState; with value false every other item goes Off. Example:
                    // for items named A, B, A with checkedState A and value true, the third item
                    // stays checked.
                    item.setChecked(StringUtil.equals(getCheckedState(item.getDict(), this.getDocument()), checkedState) && value);
                }
            }
            updating = false;
        }
    }

    /// <summary>
    /// Sets the checked state of the field.
    /// </summary>
    /// <remarks>The actual state depends on appearance dictionary.</remarks>
    public void setFieldChecked(boolean value) {
        // Checking writes the name from getCheckedState into two entries; unchecking removes one
        // entry and sets the other to Off, and refresh runs in both cases.
        if (value)
        {
            String state = getCheckedState(getDict(), this.getDocument());
            getDict().putName("", state);
            getDict().put("", new PdfName(state));
        } else {
            getDict().remove("");
            getDict().put("", new PdfName("Off"));
        }
        refresh(true);


    }




    /**
     * Draws the field state.
     * @param g The graphics.
     * @param state The state to be drawn.
     * @param widgetItem The widget item.
     */
    public void drawState(PdfCanvas g, AppearanceState state, PdfStateWidgetItem widgetItem) {
        FieldLayout[] layoutRef = new FieldLayout[1];
        // fillLayout fills the one-element array as an out parameter, and the layout is taken from
        // it.
        fillLayout(layoutRef, widgetItem);
        FieldLayout layout = layoutRef[0];
        // Unless the field is flattened, the item's location is reset to the identity matrix
        // before the FieldAppearance is built.
        if (!getFlatten()) layout.item.applyLocation(PdfMatrix.identity());



        new FieldAppearance(layout.item, layout.dict, layout.page, layout.bounds,
                layout.flags, layout.color, layout.border, layout.font);

        g.getGraphicsState().setStrokeColorSpace(ColorModes.DEFAULT);
        PdfTemplate oldTemplate = getStateTemplate(state, widgetItem);
        // When the state has no stream, nothing is drawn; otherwise the stream is fitted to the
        // item's rectangle, or the field's, through a matrix.
        if (oldTemplate != null) {
            PdfRectangle r = (widgetItem == null) ? PdfRectangle.fromRectF(this.getBounds()) : widgetItem.getBoundsRect();
            g.drawTemplate(oldTemplate, PdfMatrix.fromRect(r.toRectF()));
        }
    }

}
