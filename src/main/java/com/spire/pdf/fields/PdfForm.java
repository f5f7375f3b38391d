/*
 * Wraps a form dictionary and prepares its fields for saving. The constructor links the field
 * collection to this form, stores it in the dictionary under Fields, and adds a save handler to
 * the dictionary. beforeSave forces NeedAppearances off when signature flags are set, then runs
 * through the fields. Fields marked for flattening are drawn, removed and unlinked from page
 * annotations, and the others have their appearance refreshed. The collection shares fieldNames
 * with this class through uniqueFieldName, which renames a field whose name already appears in
 * that list.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.NullDictionaryMessage;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.RandomIdGenerator;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.CalculationOrder;
import com.spire.doc.packages.FormSaveHandler;
import com.spire.doc.packages.NullCalculationOrderMessage;
import com.spire.doc.packages.PrimitiveResolver;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.SaveEventArgs;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.SignatureFlags;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.interfacess.IPdfWrapper;
import com.spire.pdf.widget.PdfFieldWidget;
import com.spire.pdf.widget.PdfTextBoxFieldWidget;

import java.util.EnumSet;
import java.util.Hashtable;

public class PdfForm implements IPdfWrapper {

	private boolean flatten;

	/** 
	 此属性定义该表单的字段集合。
	*/
	private PdfFormFieldCollection fields = new PdfFormFieldCollection();

	private CalculationOrder calculationOrder = null;

	/** 
	 是否只读。
	*/
	private boolean readOnly = false;
	/** 
	 sigFlag
	*/
	private EnumSet<SignatureFlags> sigFlags = EnumSet.of(SignatureFlags.None);
	/** 
	表单字典。
	*/

	private PdfDictionary dictionary = new PdfDictionary();

	private boolean needAppearances = false;


	private boolean modifiable = true;

	/**
	 * Every name appended through the field collection, duplicates included. uniqueFieldName
	 * counts occurrences here, and a rename replaces the last occurrence.
	 */
	private List fieldNames = new List();

	private List requestedNames = new List();

	/** 
	 默认构造函数实例化。
	*/
	public PdfForm() {
		fields.setForm(this);
		dictionary.setWrapper("Fields", fields);
		dictionary.saveHandlers.add(new FormSaveHandler(this));
	}

	public PdfFormFieldCollection getFields() {
		return fields;
	}

	public boolean getNeedAppearances() {
		return needAppearances;
	}

	public void setNeedAppearances(boolean value) {
		if (needAppearances != value) {
			needAppearances = value;
		}
	}

	public boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setNeedAppearancesFlag(boolean value) {
		setNeedAppearances(value);
	}

	private boolean flattedOnce = false;
	public boolean isFlattenedOnce() {
		return flattedOnce;
	}

	public Hashtable<PdfDictionary, PdfPageBase> pageMap = new Hashtable<PdfDictionary, PdfPageBase>();

	public void setCalculationOrder(CalculationOrder value) {
		if (value == null) {
			throw new NullPointerException(NullCalculationOrderMessage.getText(""));
		}
		calculationOrder = value;
	}

	public void setSigFlags(EnumSet<SignatureFlags> value) {
		// SigFlags is written to the dictionary only when the numeric value of the set changes.
		if (SignatureFlags.toValue(sigFlags) != SignatureFlags.toValue(value)) {
			sigFlags = value;
			dictionary.setNumber("SigFlags", SignatureFlags.toValue(value));
		}
	}


	private boolean fieldsAdded = false;

	public void setFieldsAdded(boolean value) {
		fieldsAdded = value;
	}

	public boolean isModifiable() {
		return modifiable;
	}

	public void setModifiable(boolean value) {
		modifiable = value;
	}

	public boolean isFieldsAdded() {
		return fieldsAdded;
	}

	private boolean cleanActions;

	public boolean isCleanActions() {
		return cleanActions;
	}

	public void setCleanActions(boolean value) {
		cleanActions = value;
	}

	@Override
	@ConstructorMarker
	@Deprecated
	public PdfPrimitive getElement() {
		return dictionary;
	}

	public CalculationOrder getCalculationOrder() {
		// Created on first access and stored in the form dictionary at that point.
		if (calculationOrder == null) {
			calculationOrder = new CalculationOrder();
			dictionary.putValue("", calculationOrder);
		}
		return calculationOrder;
	}

	public PdfDictionary getDictionary() {
		return dictionary;
	}

	public void setDictionary(PdfDictionary value) {
		if (value == null) {
			throw new NullPointerException(NullDictionaryMessage.getText(""));
		}
		dictionary = value;
	}

	public String uniqueFieldName(String name) {
		requestedNames.add(name);
		// The caller has already added the name, so seeing it twice means a clash. For example,
		// with [a, a] the name becomes "a_" followed by the fifth hyphen-separated part of a new
		// GUID, and the list becomes [a, a_…]. A single occurrence returns the name unchanged.
		if (true == fieldNames.contains(name)) {
			int fFirst = fieldNames.indexOf(name);
			int fLast = fieldNames.lastIndexOf(name);

			if (fFirst != fLast) {
				String[] splits = StringUtil.split(RandomIdGenerator.newGuid().toString(), '-');
				name = new StringBuilder().insert(0, name).append(("_"))
					.append(splits[4]).toString();
				fieldNames.removeAt(fLast);
				fieldNames.add(name);
			}
		}
		return name;
	}

	public void clearKids(PdfField field) {
		PdfDictionary fieldDict = field.getDictionary();
		if (fieldDict.containsKey("Kids")) {
			PdfArray kids = TypeCaster.cast(fieldDict.get("Kids"), PdfArray.class);
			kids.clear();
			fieldDict.putValue("Kids", kids);
		}
	}

	public List getFieldNames() {
		return fieldNames;
	}

	public void markFlattened(boolean value) {

		// The argument is ignored, and no method here resets the flag. After this call, text box
		// widgets in flattenFields skip their first-pass appearance update.
		flattedOnce = true;
	}

	public void removeAnnotRefs(PdfField f) throws Exception {
		PdfDictionary fieldDict = f.getDictionary();
		// A field with kids is unlinked kid by kid, each from the Annots of the dictionary its
		// entry resolves to. A field without kids removes its own dictionary reference from the
		// Annots of its page.
		if (fieldDict.containsKey("Kids")) {
			PdfArray kids = TypeCaster.cast(fieldDict.get("Kids"), PdfArray.class);
			int kidsCount = kids.getCount();
			for (int j= 0; j< kidsCount; j++) {
				PdfReferenceHolder kidref = TypeCaster.cast(kids.get(j), PdfReferenceHolder.class);
				PdfDictionary pageDict = TypeCaster.cast(TypeCaster.cast(kidref.getObject(), PdfDictionary.class).get(""),
					PdfDictionary.class);
				if (pageDict != null && pageDict.containsKey("Annots")) {
					PdfArray annots = TypeCaster.cast(pageDict.get("Annots"), PdfArray.class);
					annots.remove(kidref);
					annots.markChanged();
					pageDict.putValue("Annots", annots);
				}
			}
		} else {
			PdfDictionary pageDict = TypeCaster.cast(PrimitiveResolver.dereference(fieldDict.containsKey("")
				? (PdfReferenceHolder) TypeCaster.cast(fieldDict.get(""), PdfReferenceHolder.class)
				: new PdfReferenceHolder(f.getPage().getDictionary())), PdfDictionary.class);
			if (pageDict.containsKey("Annots")) {
				PdfArray annots = TypeCaster.cast(pageDict.get("Annots"), PdfArray.class);
				annots.remove(new PdfReferenceHolder(fieldDict));
				annots.markChanged();
				pageDict.putValue("Annots", annots);
			}
		}
	}

	private void flattenFields() throws Exception {
		// Reads the count on every pass because flattened fields are removed during the loop.
		for (int i= 0; i < fields.getCount(); i++) {

			PdfField ff = fields.get(i);

			if (ff.getHidden() && ff.getDictionary().containsKey("AA")) {

				ff.getDictionary().remove("AA");
			}

			// The field is drawn before it is removed. It is then dropped from the collection, its
			// references are taken out of the page Annots, and its kids are cleared, so no widget
			// of it remains.
			if (ff.getFlatten()) {
				ff.drawField();
				fields.remove(ff);
				// Steps back so the field that moved into slot i is not skipped. For example, with
				// [A, B], removing A shifts B to 0, and the next pass reads index 0 again.
				i--;
				removeAnnotRefs(ff);
				clearKids(ff);
			} else {

				if (ff instanceof PdfFieldWidget) {

					if (ff instanceof PdfTextBoxFieldWidget && (ff.getDictionary().containsKey("")
						|| TypeCaster.cast(ff, PdfTextBoxFieldWidget.class).getWidgetItems().getCount() > 0)) {

						if (isFlattenedOnce() && ff.getDictionary().containsKey("")) {

							PdfDictionary entryDict = TypeCaster.cast(ff.getDictionary().get(""), PdfDictionary.class);
							if (entryDict.containsKey("")) entryDict.remove("");

						}

						if (!isFlattenedOnce()) {
							TypeCaster.cast(ff, PdfFieldWidget.class).updateAppearance();
						}

					}
					if ((ff instanceof PdfFieldWidget) == true) {
						TypeCaster.cast(ff, PdfFieldWidget.class).updateAppearance();
					} else {
						ff.updateFlags();
					}

				}
			}
		}
	}

	public EnumSet<SignatureFlags> getSigFlags() {
		return sigFlags;
	}

	public void beforeSave(Object sender, SaveEventArgs args) throws Exception {

		// A nonzero signature flag value forces NeedAppearances off, and an existing
		// NeedAppearances entry is overwritten to match. An entry that is absent is not added
		// here.
		if (SignatureFlags.toValue(getSigFlags()) != SignatureFlags.None.getValue()) {
			setNeedAppearances(false);
			if (getDictionary().containsKey("NeedAppearances")) {
				getDictionary().setBoolean("NeedAppearances", getNeedAppearances());
			}
		}

		flattenFields();
		// NeedAppearances is written only if some field survives flattening and the collection has
		// appended at least one field. If every field was flattened, the count is zero and nothing
		// is written.
		if (fields.getCount() > 0 && isFieldsAdded())
		{
			dictionary.setBoolean("NeedAppearances", needAppearances);
		}
	}

	public void isFlatten(boolean value) {
		flatten = value;
	}

	public boolean isFlatten() {
		return flatten;
	}
}
