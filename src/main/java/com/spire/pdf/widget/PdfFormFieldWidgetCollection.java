/*
 * Builds and manages the fields of a PDF form, each backed by a widget over an existing field
 * dictionary. The constructor reads every field entry of the owning form, works out its kind from
 * the type name and the flag bits, creates the matching widget field and passes it through
 * appendField. That step keeps the form's "Fields" array and the fieldNames record in step with
 * the base list, renaming or rejecting duplicate names. Name lookups use lists built on first use
 * that line up, position for position, with the base list. Export-value queries walk the form's
 * field references, test appearance-state keys, and map the matching names back to fields.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.FieldNameConflictException;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.FieldWidgetCollectionListener;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.WidgetFieldType;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.FieldFlag;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.fields.PdfField;
import com.spire.pdf.fields.PdfFieldCollection;

import java.util.Iterator;

public class PdfFormFieldWidgetCollection extends PdfFieldCollection
{

    /**
     * Turns a lowercased field type name into an index from 0 to 3, which resolveFieldType
     * switches on: 0 gives the button kinds, 1 a text box, 2 the choice kinds and 3 a signature.
     */
    private static final BulletFontMatcher fieldTypeLookup = new BulletFontMatcher(
            StringDecoder.decode(""),
            TextDecoder.decode(""),
            StringDecoder.decode(""),
            TextDecoder.decode("")
    );

    /**
     * Owning form; it supplies the field entries, the document cross table, the "Fields" array and
     * the removal of widgets.
     */
    private PdfFormWidget formWidget;
    /**
     * Full field names, built on first findIndexByName from the list as it is then; position i
     * here is position i in getList().
     */
    private List<String> nameIndex2;
    /**
     * Same as nameIndex2 but keeps only the text before the first '[' of each name.
     */
    private List<String> shortNameIndex;
    /**
     * Widget names in list order, built only when a lookup fails on field names.
     */
    private List<String> widgetNameIndex;
    /**
     * Widget names cut at the first '[', in list order.
     */
    private List<String> widgetShortNameIndex;
    /**
     * Every name that has gone through appendField, in append order and after any rename;
     * isNameAvailable checks only this list.
     */
    private List<String> fieldNames=new List<String>();

    public PdfFormFieldWidgetCollection(PdfFormWidget form)
    {
        super();
        // A null form is rejected before any entry is read.
        if (form == null)
        {
            throw new IllegalArgumentException("form");
        }
        this.formWidget = form;
        // The count is taken once, before any field is appended.
        int count = this.formWidget.getFieldEntries().size();
        for (int i = 0; i < count; i++)
        {
            PdfField field = this.getFieldAt(i);
            // getFieldAt gives null for an entry whose type resolves to NONE, and that entry is
            // skipped.
            if (field != null)
            {
                this.appendField(field);
            }
        }
    }

    /**
     * Each create helper wraps the existing dictionary with the cross table and binds the new
     * field to the owning form before returning it.
     */
    private PdfField createCheckBoxField(PdfDictionary existingDictionary, PdfCrossTable crossReferenceTable)
    {
        PdfField widget = new PdfCheckBoxWidgetFieldWidget(existingDictionary, crossReferenceTable);
        widget.setForm(this.getFormWidget());
        return widget;
    }

    private PdfField createButtonField(PdfDictionary existingDictionary, PdfCrossTable crossReferenceTable)
    {
        PdfField widget = new PdfButtonWidgetFieldWidget(existingDictionary, crossReferenceTable);
        widget.setForm(this.getFormWidget());
        return widget;
    }

    private PdfField createComboBoxField(PdfDictionary existingDictionary, PdfCrossTable crossReferenceTable)
    {
        PdfField widget = new PdfComboBoxWidgetFieldWidget(existingDictionary, crossReferenceTable);
        widget.setForm(this.getFormWidget());
        return widget;
    }

    private PdfField createListBoxField(PdfDictionary existingDictionary, PdfCrossTable crossReferenceTable)
    {
        PdfField widget = new PdfListBoxWidgetFieldWidget(existingDictionary, crossReferenceTable);
        widget.setForm(this.getFormWidget());
        return widget;
    }

    private PdfField createRadioButtonListField(PdfDictionary existingDictionary, PdfCrossTable crossReferenceTable)
    {
        PdfField widget = new PdfRadioButtonListFieldWidget(existingDictionary, crossReferenceTable);
        widget.setForm(this.getFormWidget());
        return widget;
    }

    private PdfField createSignatureField(PdfDictionary existingDictionary, PdfCrossTable crossReferenceTable)
    {
        PdfField widget = new PdfSignatureFieldWidget(existingDictionary, crossReferenceTable);
        widget.setForm(this.getFormWidget());
        return widget;
    }

    private PdfField createTextBoxField(PdfDictionary existingDictionary, PdfCrossTable crossReferenceTable)
    {
        PdfField widget = new PdfTextBoxFieldWidget(existingDictionary, crossReferenceTable);
        widget.setForm(this.getFormWidget());
        return widget;
    }

    /**
     * Returns the field's name string when the field, or one of its kids, shows an appearance
     * state equal to exportedValue. Otherwise it returns "", and also for a null field.
     */
    private String getExportedFieldName(PdfDictionary field, String exportedValue)
    {
        if (field == null)
        {
            return "";
        }
        String parentFieldName;
        // The name comes from a string entry when one is present; without it the result can only
        // be "".
        if (field.containsKey(""))
        {
            parentFieldName = TypeCaster.cast(field.get(""), PdfString.class).getValue();
        }
        else
        {
            parentFieldName = "";
        }
        // A dictionary that carries the appearance entry itself is treated as its own widget, so
        // its kids are examined only when that entry is absent.
        if (field.containsKey(""))
        {
            if (this.isOnState(TypeCaster.cast(PdfCrossTable.dereference(field.get("")), PdfDictionary.class), exportedValue))
            {
                return parentFieldName;
            }
        }
        else if (field.containsKey("Kids"))
        {
            Iterable kids = null;
            // Only a direct PdfArray is walked; any other Kids value leaves kids null and the
            // method returns "".
            if (field.get("Kids") instanceof PdfArray)
            {
                kids = (PdfArray) TypeCaster.cast(field.get("Kids"), PdfArray.class);
            }
            if (kids != null)
            {
                for (PdfPrimitive kid : (Iterable<PdfPrimitive>) kids)
                {
                    // Each kid is dereferenced, and kids that are not dictionaries are skipped.
                    PdfDictionary element = TypeCaster.cast(PdfCrossTable.dereference(kid), PdfDictionary.class);
                    if (element != null && element.containsKey("")
                            && this.isOnState(TypeCaster.cast(PdfCrossTable.dereference(element.get("")), PdfDictionary.class), exportedValue))
                    {
                        return parentFieldName;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Reads the entry at index in the form's field entries and builds a field from it, or null
     * when the type is not recognised.
     */
    private PdfField getFieldAt(int index)
    {
        return createFieldFromDictionary(TypeCaster.cast(this.formWidget.getFieldEntries().get_Item(index), PdfDictionary.class));
    }

    /**
     * Scans the whole list with no early exit, so when several fields share a name the last one
     * scanned is returned; null when none match.
     */
    private PdfField findFieldByName(String name)
    {
        Iterator iterator = this.getList().iterator();
        PdfField field = null;
        while (iterator.hasNext())
        {
            PdfField element = (PdfField) iterator.next();
            if (StringUtil.areEqual(element.getName(), name))
            {
                field = element;
            }
        }
        return field;
    }

    /**
     * Checks the recorded fieldNames rather than scanning the fields now in the list.
     */
    public boolean isNameAvailable(String name)
    {
        return fieldNames.contains(name)!=true;
    }

    /**
     * True when the widget's appearance subdictionary has a key equal to exportedValue that is not
     * "Off". For keys {Off, Yes}, "Yes" gives true and "Off" gives false.
     */
    private boolean isOnState(PdfDictionary widgetDictionary, String exportedValue)
    {
        // Missing, empty or appearance-less widget dictionaries yield false.
        if (widgetDictionary != null && widgetDictionary.size() > 0 && widgetDictionary.containsKey(""))
        {
            PdfDictionary appearance = TypeCaster.cast(PdfCrossTable.dereference(widgetDictionary.get("")), PdfDictionary.class);
            if (appearance != null && appearance.size() > 0)
            {
                for (PdfName key : appearance.getKeys())
                {
                    // The "Off" test runs first, so passing "Off" never matches; exportedValue
                    // must be non-null once a key other than "Off" is reached.
                    if ("Off".equals(key.getName()) || !exportedValue.equals(key.getName()))
                    {
                        continue;
                    }
                    //appearance state for allowed checked/selected state
                    return true;
                }
            }
        }
        return false;
    }

    // Looks a name up among field names, then among widget names; each with and without the "[...]" suffix.
    private int findIndexByName(String name)
    {
        // -1 means no list matched.
        int index = -1;
        if (this.nameIndex2 == null)
        {
            this.nameIndex2 = new List<String>();
            this.shortNameIndex = new List<String>();
            for (PdfField element : (List<PdfField>) this.getList())
            {
                this.nameIndex2.add(element.getName());
                // For "Name[0]" the short entry is "Name", so a lookup by the base name finds the
                // first field carrying it.
                this.shortNameIndex.add(StringUtil.split(element.getName(), '[')[0]);
            }
        }
        // Full names are tried before short names: with "A[0]" at 0 and "A" at 1, looking up "A"
        // gives 1.
        if (this.nameIndex2.contains(name))
        {
            index = this.nameIndex2.indexOf(name);
        }
        else if (this.shortNameIndex.contains(name))
        {
            index = this.shortNameIndex.indexOf(name);
        }
        if (index < 0)
        {
            if (this.widgetNameIndex == null)
            {
                this.widgetNameIndex = new List<String>();
                this.widgetShortNameIndex = new List<String>();
                // Casts every element to PdfFieldWidget, so this step expects all list items to be
                // widget fields.
                for (PdfFieldWidget element : (List<PdfFieldWidget>) this.getList())
                {
                    this.widgetNameIndex.add(element.getWidgetName());
                    this.widgetShortNameIndex.add(StringUtil.split(element.getWidgetName(), '[')[0]);
                }
            }
            if (this.widgetNameIndex.contains(name))
            {
                index = this.widgetNameIndex.indexOf(name);
            }
            else if (this.widgetShortNameIndex.contains(name))
            {
                index = this.widgetShortNameIndex.indexOf(name);
            }
        }
        return index;
    }

    /**
     * A null type name gives NONE. The flag number is read as an inheritable value, so it may come
     * from an ancestor, and a missing flag counts as 0.
     */
    private WidgetFieldType resolveFieldType(PdfName fieldTypeName, PdfDictionary fieldDictionary, PdfCrossTable crossReferenceTable)
    {
        WidgetFieldType fieldType = WidgetFieldType.NONE;
        if (fieldTypeName == null)
        {
            return fieldType;
        }
        String fieldTypeString = fieldTypeName.getName();
        PdfNumber fieldFlag = TypeCaster.cast(PdfFieldWidget.getInheritableValue(fieldDictionary, crossReferenceTable, "", true), PdfNumber.class);
        int flagValue = 0;
        if (fieldFlag != null)
        {
            flagValue = fieldFlag.getIntValue();
        }
        // Lowercasing makes the type match ignore case; an index outside 0 to 3 leaves the type
        // NONE.
        switch (fieldTypeLookup.getIndex(fieldTypeString.toLowerCase()))
        {
            case 0:
                // The push-button bit is tested before the radio bit, so a flag with both set
                // gives PUSH_BUTTON; with neither the field is a check box.
                if ((FieldFlag.PUSH_BUTTON.getValue() & flagValue) != 0)
                {
                    fieldType = WidgetFieldType.PUSH_BUTTON;
                }
                else if ((FieldFlag.RADIO.getValue() & flagValue) != 0)
                {
                    fieldType = WidgetFieldType.RADIO_BUTTON_LIST;
                }
                else
                {
                    fieldType = WidgetFieldType.CHECK_BOX;
                }
                break;

            case 1:
                fieldType = WidgetFieldType.TEXT_BOX;
                break;

            case 2:
                // The combo bit picks COMBO_BOX; any other choice field becomes a LIST_BOX.
                if ((FieldFlag.COMBO.getValue() & flagValue) != 0)
                {
                    fieldType = WidgetFieldType.COMBO_BOX;
                }
                else
                {
                    fieldType = WidgetFieldType.LIST_BOX;
                }
                break;

            case 3:
                fieldType = WidgetFieldType.SIGNATURE;
                break;

        }
        return fieldType;
    }

    /**
     * Static entry point that throws IllegalArgumentException when newName is already among the
     * recorded names.
     */
    public static void validateFieldName(PdfFormFieldWidgetCollection fieldCollection, String newName)
    {
        fieldCollection.validateNewName(newName);
    }

    private void validateNewName(String newName)
    {
        if (isNameAvailable(newName)!=true)
        {
            throw new IllegalArgumentException(TextDecoder.decode(""));
        }
    }

    /**
     * Delegates to appendField, so the same naming rules apply: accept, rename automatically or
     * throw.
     */
    public void addFormField(PdfField field)
    {
        appendField(field);
    }

    /**
     * The bounds are checked against the current list size before the item is fetched.
     */
    @Override
    public PdfField get(int index)
    {
        int count = this.getList().size();
        if (index < 0 || index >= count)
        {
            throw new IndexOutOfBoundsException("index");
        }
        PdfField field = TypeCaster.cast(this.getList().get_Item(index), PdfField.class);
        PdfFieldWidget widget = TypeCaster.cast(field, PdfFieldWidget.class);
        return field;
    }

    /**
     * Walks the form's field references, not this list. Fields with no match give "" and are
     * dropped, so the result keeps reference order and may repeat a name.
     */
    public List<String> getFieldNameByExportValue(String exportedValue)
    {
        List<String> list = new List<String>();
        Iterator iterator = this.formWidget.getFieldsWidget().getFieldRefs().iterator();
        while (iterator.hasNext())
        {
            String name = this.getExportedFieldName(TypeCaster.cast(PdfCrossTable.dereference((PdfPrimitive) iterator.next()), PdfDictionary.class), exportedValue);
            if (StringUtil.isNullOrEmpty(name))
            {
                continue;
            }
            list.add(name);
        }
        return list;
    }

    /**
     * Returns the live list itself, so changes by the caller also change what isNameAvailable
     * reports.
     */
    public List<String> getFieldNames()
    {
        return fieldNames;
    } 

    /**
     * The index comes from this collection's lookup but the field is fetched from
     * getFormWidget().getFieldsWidget(), so both must share the same order.
     */
    public List<PdfField> getFieldsByExportValue(String exportedValue)
    {
        List<PdfField> fields = new List<PdfField>();
        for (String item : this.getFieldNameByExportValue(exportedValue))
        {
            int index = this.findIndexByName(item);
            if (index >= 0)
            {
                fields.add(this.getFormWidget().getFieldsWidget().get(index));
            }
        }
        return fields;
    }

    public PdfFormWidget getFormWidget()
    {
        return formWidget;
    }

    /**
     * Only swaps the reference; the existing fields, name lists and "Fields" array are left as
     * they are.
     */
    public void setFormWidget(PdfFormWidget widget)
    {
        formWidget=widget;
    }

    /**
     * fieldValue is an out-parameter whose first slot is reset to "" before the lookup and holds
     * the text when true is returned.
     */
    public boolean getFieldText(String fieldName,String  []fieldValue)
    {
        fieldValue[0] = "";
        int index = this.findIndexByName(fieldName);
        if (index > -1)
        {
            PdfTextBoxFieldWidget textBoxField = TypeCaster.cast(this.getList().get_Item(index), PdfTextBoxFieldWidget.class);
            fieldValue[0] = textBoxField.getText();
            return true;
        }
        return false;
    }

    /**
     * Builds the taken names from the current list, not from fieldNames, then adds a counter
     * starting at 0. With "Name" and "Name0" taken, "Name" becomes "Name1".
     */
    public String generateUniqueName(String fieldName)
    {
        List<String> fieldNames = new List<String>();
        Iterator iterator = this.getList().iterator();
        while (iterator.hasNext())
        {
             fieldNames.add(((PdfField) iterator.next()).getName());
        }
        int i = 0;
        String newName = fieldName;
        while (fieldNames.indexOf(newName) != -1)
        {
          newName = new StringBuilder().append(fieldName).append(i++).toString();
        }
        return newName;
    }


    /**
     * The widget is detached from the form before the base collection drops the field.
     */
    @Override
    public void removeField(PdfField field)
    {
        if (field == null)
        {
            throw new NullPointerException("field");
        }
        this.formWidget.removeFieldWidget(field);
        super.removeField(field);
    }

    /**
     * Adds the raw dictionary and a reference to it without name checks and without recording the
     * name in fieldNames.
     */
    public void appendFieldDictionary(PdfDictionary dictionary)
    {
        if (dictionary == null)
        {
            throw new NullPointerException("field");
        }
        this.getList().addItem(dictionary);
        this.getFieldRefs().add(new PdfReferenceHolder(dictionary));
    }

    /**
     * field is an out-parameter; its first slot is null unless the name resolves.
     */
    public boolean getWidgetByName(String name,PdfFieldWidget []field)
    {
        field[0] = null;
        int index = this.findIndexByName(name);
        if (index > -1)
        {
            field[0] = TypeCaster.cast(this.getList().get_Item(index), PdfFieldWidget.class);
            return true;
        }
        return false;
    }

    /**
     * The type name is inheritable, so a kid can take it from its parent. An unresolved type
     * returns null before any listener is attached.
     */
    public PdfField createFieldFromDictionary(PdfDictionary fieldDictionary)
    {
        PdfField field = null;
        PdfCrossTable crossReferenceTable = this.formWidget.getDocumentContext();
        PdfName fieldType = TypeCaster.cast(PdfFieldWidget.getInheritableValue(fieldDictionary, crossReferenceTable, "", true), PdfName.class);
        WidgetFieldType builtInFieldType = this.resolveFieldType(fieldType, fieldDictionary, crossReferenceTable);
        if (builtInFieldType == WidgetFieldType.NONE)
        {
            return field;
        }
        switch (builtInFieldType)
        {
            case CHECK_BOX:
                field = this.createCheckBoxField(fieldDictionary, crossReferenceTable);
                break;

            case TEXT_BOX:
                field = this.createTextBoxField(fieldDictionary, crossReferenceTable);
                break;

            case SIGNATURE:
                try{
                    Thread.sleep(100);
                }catch(InterruptedException e){e.printStackTrace();}
                field = this.createSignatureField(fieldDictionary, crossReferenceTable);
                break;

            case PUSH_BUTTON:
                field = this.createButtonField(fieldDictionary, crossReferenceTable);
                break;

            case LIST_BOX:
                field = this.createListBoxField(fieldDictionary, crossReferenceTable);
                break;

            case COMBO_BOX:
                field = this.createComboBoxField(fieldDictionary, crossReferenceTable);
                break;

            case RADIO_BUTTON_LIST:
                field = this.createRadioButtonListField(fieldDictionary, crossReferenceTable);
                break;

            default:
                break;
        }
        // This local shadows the formWidget field, which is why getFormWidget() is used to reach
        // the owning form.
        PdfFieldWidget formWidget = TypeCaster.cast(field, PdfFieldWidget.class);
        formWidget.attachToForm(this.getFormWidget());
        if (formWidget != null)
        {
            // The listener ties the new field back to this collection.
            formWidget.getEventListeners().add(new FieldWidgetCollectionListener(this));
        }
        return field;
    }

    @Override
    public void removeFieldAt(int index)
    {
        if (index < 0 || index >= this.getList().size())
        {
            throw new IndexOutOfBoundsException();
        }
        PdfField field = TypeCaster.cast(this.getList().get_Item(index), PdfField.class);
        // Only widget-backed fields are detached from the form; the base removal runs for every
        // field.
        if (field instanceof PdfFieldWidget)
        {
            this.formWidget.removeFieldWidget(field);
        }
        super.removeFieldAt(index);
    }

    @Override
    public void insertFieldAt(int index,PdfField field)
    {
        // An index equal to the size is allowed and means insert at the end.
        if (index < 0 || index > this.getList().size())
        {
            throw new IndexOutOfBoundsException();
        }
        if (field == null)
        {
            throw new NullPointerException("field");
        }
        field.setForm(this.formWidget);
        // Only fields that are not widgets get a reference inserted into "Fields" at the same
        // index; this path does no name check and does not add to fieldNames.
        if (!(field instanceof PdfFieldWidget))
        {
            PdfArray fields;
            if (this.formWidget.getDictionary().containsKey("Fields"))
            {
                fields = TypeCaster.cast(this.formWidget.getDocumentContext().getObject(this.formWidget.getDictionary().get("Fields")), PdfArray.class);
            }
            else
            {
                fields = new PdfArray();
            }
            fields.insert(index, new PdfReferenceHolder(field));
            // Writing the array back is what stores a newly created array when the form had no
            // "Fields" entry.
            this.formWidget.getDictionary().setProperty("Fields", fields);
        }
        super.insertFieldAt(index, field);
    }

    /**
     * Checks the field's current name against the recorded names.
     */
    public boolean isNameAvailableFor(PdfField field)
    {
        return isNameAvailable(field.getName());
    }

    @Override
    public int appendField(PdfField field)
    {
        // A null field is ignored and reported as index -1.
        if (field == null)
        {
            return -1;
        }
        field.setForm(this.formWidget);
        PdfArray fields;
        if (this.formWidget.getDictionary().containsKey("Fields"))
        {
            fields = TypeCaster.cast(this.formWidget.getDocumentContext().getObject(this.formWidget.getDictionary().get("Fields")), PdfArray.class);
        }
        else
        {
            fields = new PdfArray();
        }
        // When "Fields" already holds a reference equal to a new holder for this field, the name
        // checks are skipped. Otherwise a free name is added as is, and a taken one is renamed
        // (for example "Total" to "Total0") if the form allows auto-renaming, or rejected with
        // FieldNameConflictException.
        if (!fields.contains(new PdfReferenceHolder(field)))
        {
            if (isNameAvailable(field.getName()))
            {
                fields.add(new PdfReferenceHolder(field));
                this.formWidget.getDictionary().setProperty("Fields", fields);
            }
            else if (this.formWidget.canAutoRename())
            {
                field.setName(this.generateUniqueName(field.getName()));
                fields.add(new PdfReferenceHolder(field));
                this.formWidget.getDictionary().setProperty("Fields", fields);
            }
            else
            {
                throw new FieldNameConflictException(StringUtil.format(duplicateNameMessage,field.getName()));
            }
        }
        // The name is recorded after any rename, and also when the field was already in "Fields".
        fieldNames.add(field.getName());
        return super.appendField(field);
    }

    @Override
    public void removeAllFields()
    {
        PdfFormFieldWidgetCollection result = this;
        // Entries that the cast leaves null are skipped, so only widget fields are detached before
        // the base collection is cleared.
        for (int i = 0; i < result.getList().size(); i++)
        {
            PdfFieldWidget field = TypeCaster.cast(result.getList().get_Item(i), PdfFieldWidget.class);
            if (field != null)
            {
                this.formWidget.removeFieldWidget(field);
            }
        }
        super.removeAllFields();
    }

    @Override
    public PdfField get(String fieldName)
    {
        // A null name and an empty name are both rejected; a name that is not found returns null
        // rather than throwing.
        if (fieldName == null)
        {
            throw new NullPointerException("name");
        }
        if (StringUtil.areEqual(fieldName, ""))
        {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        int index = this.findIndexByName(fieldName);
        if (index == -1)
        {
            return null;
        }
        // The index comes from the name lists, which line up with getList(), so it goes through
        // the bounds-checked get(int).
        return this.get(index);
    }

    /**
     * Leaves formWidget null until setFormWidget is called; only fieldNames is created, and the
     * lookup lists wait for the first search.
     */
    public PdfFormFieldWidgetCollection()
    {
    }
}
