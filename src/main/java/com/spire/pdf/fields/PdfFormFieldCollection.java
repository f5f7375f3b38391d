/*
 * Binds a field collection to one PdfForm, which must be set through setForm before any field is
 * appended. Appending records the field's name (the full name for widgets) in the form's name list
 * and, when the form is modifiable, lets the form rename a duplicate. Appending also links the
 * field to the form and marks the form as having added fields. Removing a field through
 * removeField or removeAllFields clears its form link before the base class updates both lists.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.PdfFieldException;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.PrimitiveResolver;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfString;
import com.spire.pdf.widget.PdfFieldWidget;

import java.util.Iterator;

public class PdfFormFieldCollection extends PdfFieldCollection {
	private PdfForm owningForm = null;

	/** 
	如果表单包含具有特定名称的字段，则判断
	 
	 <param name="name">要搜索的字段名称</param>
	 <returns>如果表单包含指定名称的字段，则为true；否则为False。</returns>
	*/
	private boolean containsName(String name) {
		return owningForm.getFieldNames().contains(name);
	}

	public void setForm(PdfForm form) {
		if (form == null) {
			throw new NullPointerException("form");
		}
		owningForm = form;
	}

	/**
	 * Detaches the field from the form before the base class drops its reference and list entry.
	 */
	@Override
	public void removeField(PdfField field) {
		field.setForm(null);
		super.removeField(field);

	}

	public PdfForm getForm() {
		return owningForm;
	}

	@Override
	public void removeFieldAt(int index) {
		((PdfField)getFieldRefs().get(index)).setForm(null);
		super.removeFieldAt(index);
	}

	@Override
	public void insertFieldAt(int index, PdfField field) {
		if (!containsName(field.getName())) {
			try {
				throw new PdfFieldException(StringUtil.format(duplicateNameMessage, field.getName()));
			}catch (PdfFieldException e) {
				e.printStackTrace();
			}
		}
		field.setForm(getForm());
		super.insertFieldAt(index, field);
	}

	@Override
	public int appendField(PdfField field) {
		String name;
		if (field instanceof PdfFieldWidget) {
			try {
				name = TypeCaster.cast(field, PdfFieldWidget.class).getFullName();
			} catch (Exception e) {
				e.printStackTrace();
				name = "";
			}
		} else {
			name = field.getName();
		}

		// The name goes into the form's list before uniqueFieldName runs, because that method
		// detects a clash by finding the name twice. For example, an existing "x" plus a new "x"
		// gives two entries, so the new field is renamed.
		owningForm.getFieldNames().add(name);
		if (owningForm.isModifiable()) {
			field.setName(owningForm.uniqueFieldName(name));
		} else {
			try {
				throw new PdfFieldException(StringUtil.format(duplicateNameMessage, name));
			}catch (PdfFieldException e) {
				e.printStackTrace();
			}
		}
		field.setForm(getForm());
		getForm().setFieldsAdded(true);
		if (field.getDictionary().containsKey("AA"))
		{ // register the field's dictionary in the form-level array, skipping duplicates
			PdfDictionary aa = TypeCaster.cast(PrimitiveResolver.dereference(field.getDictionary().get("AA")), PdfDictionary.class);
			// Only fields whose AA dictionary holds the checked entry are registered. If the form
			// already has the array, entries are compared against the name taken before any
			// renaming, and a match prevents adding a second reference.
			if (aa != null && aa.containsKey(""))
			{
				boolean exist = false;
				if (getForm().getDictionary().containsKey(""))
				{
					PdfArray co = TypeCaster.cast(getForm().getDictionary().get(""), PdfArray.class);
					for (int i= 0; i < co.getCount(); i++)
					{
						PdfDictionary field_dict = TypeCaster.cast(PrimitiveResolver.dereference(co.get(i)), PdfDictionary.class);
						if (field_dict != null && field_dict.containsKey(""))
						{
							if (StringUtil.equals(name, TypeCaster.cast(field_dict.get(""), PdfString.class).getValue()))
							{
								exist = true;
								break;
							}
						}
					}
					if (!exist)
					{
						co.add(new PdfReferenceHolder(field.getDictionary()));
					}
				}
				else
				{
					getForm().getDictionary().setReference("", new PdfReferenceHolder(field.getDictionary()));
				}
			}
		}
		// The base append runs last, so fieldRefs and the item list receive the field only after
		// its name and form link are set.
		return super.appendField(field);
	}

	@Override
	public void removeAllFields() {
		Iterator iterator = getFieldRefs().iterator();
		while (iterator.hasNext()) {
			((PdfField) iterator.next()).setForm(null);
		}
		super.removeAllFields();
	}
}
