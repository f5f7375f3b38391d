/*
 * Check-box field widget over a PDF field dictionary, whose per-widget items come from the sprljf
 * collection passed to the base constructor. The checked state is read from and written to the
 * item chosen by spr___37484(), and a change marks the owning form through spr___39122(true).
 * setExportValue renames one non-"Off" state key in each nested dictionary of a sub-entry and,
 * when checked, rewrites the field's entry under spr__30. spr___13441 and spr___39078 handle two
 * layouts: a field with a kids array, handled kid by kid with matching widget items, or a field
 * that is its own single widget.
 */
package com.spire.pdf.widget;

import android.graphics.RectF;

import com.spire.doc.packages.sprdeg;
import com.spire.doc.packages.spriuf;
import com.spire.doc.packages.spriyf;
import com.spire.doc.packages.sprkzt;
import com.spire.doc.packages.sprljf;
import com.spire.doc.packages.sprnfo;
import com.spire.doc.packages.sproai;
import com.spire.doc.packages.sprptf;
import com.spire.doc.packages.sprvn;
import com.spire.doc.packages.sprxjp;
import com.spire.doc.packages.sprxlf;
import com.spire.doc.packages.sprzko;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.pdf.fields.PdfField;

import java.util.Iterator;

public class PdfCheckBoxWidgetFieldWidget extends PdfStateFieldWidget
{
    public PdfCheckBoxWidgetFieldWidget(sprdeg pdfPage, sprptf dict) {
        super(pdfPage, dict, new sprljf());
    }
    private final static String spr__30 = "";
    @Override
    public RectF getBounds(){
        return super.getBounds();
    }

    public boolean getChecked(){
        // An empty item collection gives false instead of reading an item that does not exist.
        return spr___39749().getCount()>0?spr___39749().get(spr___37484()).getChecked():false;
    }
    public void setChecked(boolean checked){
        // Setting the current value again is a no-op, so the form is not marked as changed.
        if(getChecked()!=checked){
            // When the flags contain sprzko.spr__10, the state is left unchanged.
            if(!spr___2458().contains(sprzko.spr__10)){
                if(spr___39749().getCount()>0){
                    spr___39749().get(spr___37484()).setChecked(checked);
                }
                // Only unchecking calls spr___35909; checking relies on the item update alone.
                if(!checked){
                    spr___35909(checked);
                }
                PdfField f = sprxjp.spr___35749(this, PdfField.class);
                f.getForm().spr___39122(true);
            }
        }
    }


    public  void setExportValue(String value)
    {
        // Null, empty or whitespace-only values throw sprkzt before the dictionary is touched.
        if( value == null || value.trim().isEmpty())
        {
            throw new sprkzt(sproai.spr___650(spr__30));
        }

        // Without the spr__30 entry the method returns quietly and changes nothing.
        if( !spr___8602().spr___5840(spr__30))
        {
            return;
        }

        spr〨__7().spr___19622().spr___9584().spr___22826(value);

        sprdeg AdicDict = sprxjp.spr___35749(sprptf.spr___27741(spr___8602().spr__84(spr__30)), sprdeg.class);
        // If the resolved entry is not a dictionary, no state keys are renamed and the
        // checked-state update below is skipped too.
        if( AdicDict == null)
        {
            return;
        }
        Iterator<KeyValuePair<spriyf, sprvn>> enumerator = AdicDict.spr___305().iterator();
        while (enumerator.hasNext()) {
            KeyValuePair<spriyf, sprvn> pair = enumerator.next();
            sprvn tempObject = pair.getValue();
            sprdeg options = sprxjp.spr___35749(sprptf.spr___27741(tempObject), sprdeg.class);
            if( options == null)
            {
                continue;
            }
            // Move the first state other than "Off" to the new export value
            Dictionary.Enumerator<spriyf, sprvn> enumerator2 = options.spr___305().iterator();
            while (enumerator2.hasNext()) {
                KeyValuePair<spriyf, sprvn> pair2 = enumerator2.next();
                // For keys Off and Yes with value "On", the Yes entry is stored under On and Yes
                // is removed; a key already equal to value is skipped, and break limits each
                // nested dictionary to one move.
                if (!"Off".equals(pair2.getKey().spr___418()) &&
                    !value.equals(pair2.getKey().spr___418()))
                {
                    options.spr___7342(value, pair2.getValue());
                    options.spr___7359(pair2.getKey());
                    break;
                }
            }
        }

        // An unchecked field keeps its current state entry; only a checked one is pointed at the
        // new export value.
        if( getChecked())
        {
            spr___8602().spr____5056(spr__30, value);
            spr___8602().spr___7342(spr__30, new spriyf(value));
        }
    }

    @Override
    public void spr___13441()
    {
        super.spr___13441();
        spriuf kids = spr___20382();
        if( kids != null)
        {
            // Kid i is paired with widget item i, so the item collection needs at least as many
            // entries as the kids array.
            for (int i = 0; i < kids.spr____9(); i++)
            {
                sprxlf item = spr___39749().get(i);
                sprvn d = spr___10911().spr___10184(kids.spr___363(i));
                sprdeg kidDict = sprxjp.spr___35749(d, sprdeg.class);
                spr___39745(kidDict, item);
            }
        }
        else
        {
            // With no kids, the field's own dictionary, resolved through spr___13439, is used with
            // no item.
            spr___39745(spr___13439(spr___8602(), spr___10911()),null);
        }
    }

    @Override
    public PdfStateWidgetItem spr___39748(int pageIndex, sprdeg dictionary) {
        // Factory the base class uses to build each per-widget item as an sprxlf bound to a page
        // index.
        return new sprxlf(this, pageIndex, dictionary);
    }
    public sprljf spr___39749()
    {
        return sprxjp.spr___35749(super.getWidgetItems(), sprljf.class);
    }
    @Override
    public void spr___39078(){
        super.spr___39078();
        spriuf kids = null;
        try {
            // If reading kids throws, the error is printed and kids stays null, so drawing falls
            // through to the single-widget branch.
            kids = spr___20382();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(kids==null){
            sprnfo state = null;
            try {
                // spr__10 stands for checked and spr__2 for unchecked; if getChecked throws, state
                // stays null and is still passed on.
                state = getChecked()? sprnfo.spr__10 : sprnfo.spr__2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                spr___39747(getPage().getCanvas(),state,null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            // Each kid is drawn on its own item's page canvas, and a failure on one kid does not
            // stop the rest.
            for(int i = 0;i< kids.spr____9();i++){
                sprxlf item = spr___39749().get(i);
                sprnfo state = null;
                try {
                    state = item.getChecked()? sprnfo.spr__10 : sprnfo.spr__2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    spr___39747(item.getPage().getCanvas(),state,item);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

}
