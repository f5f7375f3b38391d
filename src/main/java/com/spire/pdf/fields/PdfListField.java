/*
 * Implements the shared base of choice fields: the item collection, the commit-on-selection-change
 * flag and the selected indexes, each mirrored into the field dictionary. The item collection is
 * created on first use and stored as the wrapped "Opt" entry, so later edits to it reach the
 * dictionary. A selection by value is turned into indexes first, then goes through the same range
 * check and write as a selection by index. getSelectedItems, getSelectedValues and
 * setSelectedValues read itemCollection directly, so getItems must have created it first.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.NullMessages;
import com.spire.doc.packages.FieldFlags;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.grid.PdfGridCellContentList;

import java.util.Arrays;
import java.util.EnumSet;

public abstract class PdfListField
        extends PdfAppearanceField {

    private PdfListFieldItemCollection itemCollection = null ;
    private boolean commitOnSelChange = false;
    /**
     * The default of {-1} stands for no selection.
     */
    private int[] selectedIndexes = new int[]{-1};

    public PdfListField(PdfPageBase page, String name) throws Exception {
        super(page,name);
    }

    public boolean getCommitOnSelChange() {
        return commitOnSelChange ;
    }

    public PdfListFieldItemCollection getItems() {
        // Created lazily, and registered in the dictionary once, when it is created.
        if (itemCollection == null) {
            itemCollection = new PdfListFieldItemCollection();
            this.getFieldDictionary().setWrappedProperty("Opt", itemCollection);
        }
        return itemCollection;
    }

    public void setCommitOnSelChange(boolean value) {
        // Same pattern as the multi-select flag: skip when unchanged, and otherwise clone, edit
        // and set the flag set.
        if (value != commitOnSelChange) {
            commitOnSelChange = value;
            if (value) {
                EnumSet<FieldFlags> flags = getFieldFlags().clone();
                flags.add(FieldFlags.COMMIT_ON_SEL_CHANGE);
                setFieldFlags(flags);
            } else {
                EnumSet<FieldFlags> flags = getFieldFlags().clone();
                flags.remove(FieldFlags.COMMIT_ON_SEL_CHANGE);
                setFieldFlags(flags);
            }
        }
    }

    @Override
    public void registerListener() {
        super.registerListener();
        getFieldDictionary().setProperty("", new PdfName(""));
    }

    public PdfListFieldItem[] getSelectedItems() {
        return itemCollection.getItemsAt(this.selectedIndexes);
    }

    public void applySelectedIndexes(int[] value) {
        // Every index is checked before any state changes, so a bad index leaves the selection as
        // it was; with 3 items, {0, 5} throws.
        for (int i = 0; i < value.length; i++) {
            if (value[i] < 0 || value[i] >= this.getItems().getCount())
                throw new IllegalArgumentException( PdfGridCellContentList.resolveString(""));
        }
        // A reference comparison: passing the stored array again skips the rewrite, even if its
        // contents were changed.
        if (selectedIndexes != value) {
            selectedIndexes = value;
            // The sort runs on the stored array itself, so selectedIndexes ends up ascending; for
            // {2, 0, 1} the field holds {0, 1, 2} and the dictionary gets {2, 1, 0}.
            Arrays.sort(value);
            // stored in descending order
            int[] tmp = new int[value.length];
            // i walks down from the last slot while j, pre-incremented from -1, fills tmp from the
            // front.
            for (int i = value.length - 1, j = -1; i > -1; )
                tmp[++j] = value[i--];

            this.getFieldDictionary().setProperty("", new PdfArray(tmp));
        }
    }

    public String[] getSelectedValues() {
        // Values come back in the order of selectedIndexes, which is ascending once
        // applySelectedIndexes has run.
        PdfListFieldItem[] selItems = itemCollection.getItemsAt(this.selectedIndexes);
        String[] values = new String[selItems.length];
        for (int i = 0; i < selItems.length; i++)
            values[i] = selItems[i].getValue();
        return values;
    }

    public int[] getSelectedIndexes() {
        return selectedIndexes;
    }

    @Override
    public void drawField() {
        super.drawField();
    }

    public void setSelectedValues(String[] value) {
        if (value == null)
            throw new NullPointerException(  NullMessages.resolveString(""));
        int[] indexes = new int[value.length];
        int i, j;
        // Each value is compared with every item, so when two items share a value the last match
        // gives the index.
        for (i = 0; i < value.length; i++) {
            for (j = 0; j < this.itemCollection.getCount(); j++) {
                if (this.itemCollection.getItemAt(j).getValue().equals(value[i]))
                    indexes[i] = j;
            }
        }
        this.applySelectedIndexes(indexes);
    }

    public PdfListField() {}

}
