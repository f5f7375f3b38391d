/*
 * Choice-field widget that reads its options from the "Opt" entry and keeps the selection in the
 * field dictionary, both as an index array and as value entries. Options are parsed once and
 * cached in spr__28. Selection by index goes setSelectedIndex, then setSelectedIndexs, then
 * spr____19828, which validates the indexes, writes them and calls spr___39753 to write the
 * matching values. spr___39753 in turn writes the index array through spr____19828 when the new
 * indexes differ from the stored ones. Reads go through spr___39750 for indexes and spr___39754
 * for values, and a missing selection is reported as the index -1.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.sprclk;
import com.spire.doc.packages.sprdeg;
import com.spire.doc.packages.sprgcg;
import com.spire.doc.packages.spriuf;
import com.spire.doc.packages.sprjyt;
import com.spire.doc.packages.sprptf;
import com.spire.doc.packages.sprvn;
import com.spire.doc.packages.sprxjp;
import com.spire.doc.packages.sprxql;
import com.spire.doc.packages.spryno;
import com.spire.doc.packages.sprzko;
import com.spire.ms.System.Collections.Generic.List;

import java.util.EnumSet;

public class PdfChoiceWidgetFieldWidget extends PdfStyledFieldWidget {
    public PdfChoiceWidgetFieldWidget(sprdeg pdfPage, sprptf dict) {
        super(pdfPage, dict);
    }


    public boolean getCommitOnSelChange() {
        // The commit-on-change setting is only the presence of sprzko.spr__8 in the field flags.
        return spr___2458().contains(sprzko.spr__8);
    }


    public int[] getSelectedIndexs() {
        return spr___39750();
    }

    public PdfListWidgetItemCollection getSelectedItem() {
        PdfListWidgetItemCollection selectedList = new PdfListWidgetItemCollection(this);
        // The -1 placeholder for "nothing selected" is skipped, so an empty selection gives an
        // empty collection.
        for (int i : getSelectedIndexs()) {
            if (i > -1)
                selectedList.add(getValues().get(i));
        }
        return selectedList;
    }

    public String getSelectedValue() {

        // Returns only the first of the selected values.
        return spr___39754()[0];
    }

    public PdfListWidgetItemCollection getValues() {
        // Built from "Opt" on first use and cached afterwards, so later edits to the dictionary's
        // options are not picked up.
        if (spr__28 == null) {
            spr__28 = spr___39751();
        }

        return spr__28;
    }

    public void setCommitOnSelChange(boolean value) {
        if (value) {
            // The flag set is cloned, so the current set is not edited in place before spr___14081
            // receives the new one.
            EnumSet<sprzko> flag = spr___2458().clone();
            flag.add(sprzko.spr__8);
            spr___14081(flag);
        } else {
            EnumSet<sprzko> flag = spr___2458().clone();
            flag.remove(sprzko.spr__8);
            spr___14081(flag);
        }
    }

    public void setSelectedIndex(int index) {
        int[] i = {index};
        setSelectedIndexs(i);
    }

    public void setSelectedIndexs(int[] value) {
        spr____19828(value);
    }

    public void setSelectedValue(String value) {
        String[] s = {value};
        spr___39753(s);
    }

    private PdfListWidgetItemCollection spr__28;

    public int[] spr___39750() {
        List<Integer> selected = new List<Integer>();
        // Each element of the stored array is resolved through spr___10911() and read as an
        // integer index with spr___5190; the code takes the entry to be an array.
        if (spr___8602().spr___5840("")) {
            sprvn temp = spr___10911().spr___10184(spr___8602().spr__84(""));
            spriuf indexes = sprxjp.spr___35749(temp, spriuf.class);

            if (indexes.spr____9() > 0) {
                for (int i = 0; i < indexes.spr____9(); i++) {
                    sprvn c = spr___10911().spr___10184(indexes.spr___363((i)));
                    sprgcg index = sprxjp.spr___35749(c, sprgcg.class);
                    selected.add(index.spr___5190());
                }
            }

        }
        // Callers always get a non-empty array: [-1] means nothing is selected.
        if (selected.size() == 0)
            selected.add(-1);

        int[] selectedIndex = new int[selected.size()];
        for (int i = 0; i < selected.size(); i++) {
            selectedIndex[i] = selected.get_Item(i);
        }
        return selectedIndex;
    }

    /**
     Reads the list items from the list field dictionary.
     **/
    public PdfListWidgetItemCollection spr___39751() {
        PdfListWidgetItemCollection itemList = new PdfListWidgetItemCollection(this);
        spriuf choices = sprxjp.spr___35749(PdfFieldWidget.spr___13438(spr___8602(), spr___10911(), "Opt", true), spriuf.class);
        if (choices == null) {
            return itemList;
        }
        for (int i = 0, len = choices.spr____9(); i < len; ++i) {
            sprvn pdfValue = spr___10911().spr___10184(choices.spr___363(i));
            PdfListWidgetItem item;
            // A plain string option serves as both display text and export value.
            if (pdfValue instanceof spryno) {
                spryno choice = sprxjp.spr___35749(pdfValue, spryno.class);
                item = new PdfListWidgetItem(choice.spr___2032(), choice.spr___2032(), this, spr___10911());
                itemList.spr___39835(item);
                continue;
            }

            spriuf arr = sprxjp.spr___35749(pdfValue, spriuf.class);
            {
                // A two-element option is [export, display]; for example, ["US", "United States"]
                // shows "United States" and exports "US".
                spryno exportValue = sprxjp.spr___35749(spr___10911().spr___10184(arr.spr___363(0)), spryno.class);
                spryno choice = sprxjp.spr___35749(spr___10911().spr___10184(arr.spr___363(1)), spryno.class);
                item = new PdfListWidgetItem(choice.spr___2032(), exportValue.spr___2032(), this, spr___10911());
                itemList.spr___39835(item);
            }
        }
        return itemList;
    }

    /**
     Gets the selected list items.
     **/
    @Deprecated
    public PdfListWidgetItemCollection spr___39752() {
        return getSelectedItem();

    }

    public void spr___39753(String[] value) {
        List<Integer> indexs = new List<Integer>();
        List<String> allItems = new List<String>();
        // Each requested value is matched against the options with spr___9327, and only its first
        // matching index is recorded; a value that never shows up among the scanned option values
        // throws IllegalArgumentException.
        for (String val : value) {
            int i = 0;
            for (PdfListWidgetItem item : getValues()) {
                allItems.add(item.getValue());
                if (sprjyt.spr___9327(item.getValue(), val)) {
                    indexs.add(i);
                    break;
                }
                i++;
            }
            if (!allItems.contains(val)) {
                throw new IllegalArgumentException(sprxql.spr___650(""));
            }
        }

        int[] old_index = spr___39750();
        // Stored indexes are compared only when the counts match; for example, stored [0] and new
        // [2] differ, so [2] is written through spr____19828, while a change in count skips this
        // update.
        if (old_index.length == indexs.size()) {
            boolean flag = true;
            for (int i = 0; i < old_index.length; i++) {
                if (old_index[i] != (Integer) indexs.toArray()[i]) {
                    flag = false;
                    break;
                }
            }
            if (!flag) {
                int[] selectedindexes = new int[indexs.size()];
                for (int i = 0; i < indexs.size(); i++) {
                    selectedindexes[i] = indexs.get_Item(i);
                }
                spr____19828(selectedindexes);
            }
        }

        if (spr___8602().spr___5840("")) {
            sprvn temp = spr___10911().spr___10184(spr___8602().spr__84(""));
            // An existing array entry is cleared and refilled with one string per value; a string
            // entry is replaced by the first value only.
            if (temp != null && !(temp instanceof spryno)) {
                spriuf temp_array = sprxjp.spr___35749(temp, spriuf.class);
                temp_array.spr__35();
                spriuf array = temp_array;

                for (String item : value) {
                    spryno s = new spryno(item, "Auto");
                    array.spr___7829(s);
                }
                spr___8602().spr___7342("", array);
            } else {
                spr___8602().spr___7351("", value[0]);
            }

        } else {
            // With no entry yet, a new array holding every value is stored.
            spriuf array = new spriuf();
            for (String item : value) {
                spryno s = new spryno(item, "Auto");
                array.spr___7829(s);
            }
            spr___8602().spr___7342("", array);
        }
        spr___4672(true);

    }

    public String[] spr___39754() {
        List<String> selectedList = new List<String>();
        // A stored value entry wins: it is read as one string or as an array of strings; otherwise
        // the values come from the options at the selected indexes.
        if (spr___8602().spr___5840("")) {
            sprvn temp = spr___10911().spr___10184(spr___8602().spr__84(""));
            spriuf choices;
            if (temp instanceof spryno) {
                spryno item = sprxjp.spr___35749(temp, spryno.class);
                selectedList.add(item.spr___2032());
            } else {
                choices = sprxjp.spr___35749(temp, spriuf.class);
                for (int i = 0; i < choices.spr____9(); i++) {
                    spryno item = sprxjp.spr___35749(choices.spr___363(i), spryno.class);
                    selectedList.add(item.spr___2032());
                }
            }
        } else {

            for (int i : getSelectedIndexs()) {
                if (i > -1)
                    selectedList.add(getValues().get(i).getValue());
            }

        }
        return selectedList.toArray(new String[]{});
    }

    /**
     Applies the list of selected indexes to this widget.
     **/
    public void spr____19828(int[] selectedIndexes) {
        // With three options, [] or [3] throws, and so does any list of more than three indexes.
        if (selectedIndexes.length == 0 || selectedIndexes.length > getValues().getCount()) {
            throw new IllegalArgumentException(sprxql.spr___650(""));
        } else {
            for (int index : selectedIndexes) {
                if (index < 0 || index >= getValues().getCount()) {
                    throw new IllegalArgumentException(sprclk.spr___650(""));
                }
            }
        }
        // A read-only field is still validated but not written to.
        if (!getReadOnly()) {
            spr___8602().spr___7342("", new spriuf(selectedIndexes));
            List<String> valueList = new List<String>();
            for (int i : selectedIndexes) {
                valueList.add(getValues().get(i).getValue());
            }
            // After the index array is written, the value entries are brought in line through
            // spr___39753, then the field is marked changed.
            spr___39753(valueList.toArray(new String[]{}));
            this.spr___4672(true);
        }
    }

}
