package com.spire.pdf.graphics.layer;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.LayerContentRemover;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.LoadedLayerCollectionUpdateHandler;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PdfVisibilityConfig;
import com.spire.doc.packages.EventArgs;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PdfLayerOptions;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.LayerCollectionUpdateHandler;
import com.spire.doc.packages.PdfString;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.PdfDocumentBase;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.util.Iterator;

public class PdfLayerCollection implements IPdfWrapper {
	private PdfCrossTable resources;
	private PdfDocumentBase pdfDocument;
	private List<PdfLayer> layers;
	private PdfDictionary dict;
	private PdfVisibilityConfig visibilityConfig;

	public PdfLayerCollection(PdfDocumentBase doc,PdfCrossTable res) {
		resources = res;
		pdfDocument = doc;
		layers = new<PdfLayer> List();
		visibilityConfig = new PdfVisibilityConfig("DefaultViewConfig",
				resources);
		dict = new PdfDictionary();
		dict.updateHandlers.add(new LayerCollectionUpdateHandler(this));
	}

	/// <summary>
	/// Saves the visibility config dicrionary in the specified dictionary
	/// <param name="dict">The dictionary in which to save the config</param>
	/// </summary>
	private void writeConfig(PdfDictionary dict) {
		dict.setProperty("",
				((TypeCaster.cast(visibilityConfig ,  IPdfWrapper.class)).getPrimitive()));
	}

	/// <summary>
	/// Saves the layers in the specified dictionary.
	/// </summary>
	/// <param name="ocProperties">The dictionary in which to save the layers</param>
	private void writeLayers(PdfDictionary ocProperties) {
		PdfArray ocgs = new PdfArray();
		for (PdfLayer layer : layers) {
			ocgs.add(new PdfReferenceHolder((TypeCaster
					.cast(layer,  IPdfWrapper.class))
					.getPrimitive()));
		}
		ocProperties.setProperty("", ocgs);
	}

	/// <summary>
	/// Loads the layers from the specified dictionary.
	/// </summary>
	/// <param name="ocProperties">The dictionary that contains the layers.</param>
	private void readLayers(PdfDictionary ocProperties) {
		if (layers == null)
			layers = new<PdfLayer> List();
		else
			layers.clear();

		PdfArray ocgs = TypeCaster.cast(ocProperties.get(""), PdfArray.class);
		for (PdfPrimitive element : ocgs) {
			if (element instanceof PdfReference) {		
				layers.add(new PdfLayer((TypeCaster.cast(resources.
				getObject(element), PdfDictionary.class)), visibilityConfig,resources));
			}
			if(element instanceof PdfReferenceHolder) {
				layers.add(new PdfLayer((TypeCaster.cast((TypeCaster.cast(element,PdfReferenceHolder.class)).getObject(),PdfDictionary.class)), visibilityConfig,resources));

		}
	}
	}
	/// <summary>
	/// Event handler for the layer related updates.
	/// </summary>
	private void onUpdate(Object sender, EventArgs ea) {
		save();
	}

	/// <summary>
	/// Finds the layers with given name.
	/// </summary>
	/// <param name="name">The name of the layer.</param>
	/// <returns>Collection of layers with given name.</returns>
	private List findLayers(String name) {
		List result = new<PdfLayer> List();

		for (int i = 0; i < layers.size(); i++)
			if (StringUtil.areEqual(name, layers.get_Item(i).getName()))
				result.add(layers.get_Item(i));

		return result.size() > 0 ? result : null;
	}

	/// <summary>
	/// Forwards the update.
	/// </summary>
	/// <param name="layer_collection">The <see cref="PdfLayerCollection"/> instance.</param>
	/// <param name="sender">The sender of the event.</param>
	/// <param name="ea">The <see cref="EventArgs"/> instance containing the event data.</param>
	public static void forwardUpdate(PdfLayerCollection layer_collection,
			Object sender, EventArgs ea) {
		layer_collection.onUpdate(sender, ea);
	}

	/// <summary>
	/// Loads the visibility config from the specified dictionary
	/// </summary>
	/// <param name="ocProperties">The dictionary that contains the config</param>
	private void readConfig(PdfDictionary ocProperties) {
		if ((ocProperties.get("") instanceof PdfDictionary)
				|| (ocProperties.get("") instanceof PdfReferenceHolder))
			visibilityConfig = new PdfVisibilityConfig (
					TypeCaster.cast(PdfCrossTable
							.dereference(ocProperties.get("")), PdfDictionary.class), resources);
	}

	/// <summary>
	/// Removes an entry from the document's OCProperties dictionary.
	/// </summary>
	/// <param name="layer">The layer.</param>	
	private void removeOrderEntry(PdfLayer layer) {
		if (dict != null && dict.containsKey("")) {
			PdfArray order = TypeCaster.cast(dict.get(""),
			PdfArray.class);
			PdfDictionary d = null;
			for (PdfPrimitive element : order) {
				if(element instanceof PdfReference)
					d = TypeCaster.cast(resources.
					getObject(element), PdfDictionary.class);
					if(element instanceof PdfReferenceHolder)
					d = TypeCaster.cast((TypeCaster.cast(element,PdfReferenceHolder.class)).getObject(),PdfDictionary.class);
		
				
				if (d != null 
						&& d.containsKey("Name")
						&& ((d.get("Name")) instanceof PdfString)
						&& StringUtil
								.areEqual(
								(TypeCaster.cast(d.get("Name"), PdfString.class))
										.getValue(), layer
										.getName())) {
					order.remove(element);
					break;
				}
			}
		}
	}

	/// <summary>
	/// Adds a layer to the document with the given name.
	/// </summary>
	/// <param name="name">The name of the layer</param>	
	/// <returns>The added layer</returns>
	public PdfLayer addLayer(String name) {
		return addLayer(name, PdfVisibility.On);
	}

	/// <summary>
	/// Gets the <see cref="PdfLayer"/> at specified index.
	/// </summary>
	public PdfLayer get(int index) {
		return layers.get_Item(index);
	}

	/// <summary>
	/// Gets the count.
	/// </summary>
	/// <value>The count.</value>
	public int getCount() {
		return layers.size();
	}

	/// <summary>
	/// Removes the layers with given name.
	/// </summary>
	/// <param name="name">The name of the layers to be removed.</param>	
	/// <returns><c>true</c> in case of successfully removed layer,
	///	otherwise <c>false</c>.</returns>
	public boolean removeLayer(String name) {
		return removeLayer(name, true);
	}

	/// <summary>
	/// Gets the PDF optional content properties settings.
	/// </summary>	
	public PdfLayerOptions getOptions() {
		return visibilityConfig.getOptions();
	}

	/// <summary>
	/// Gets the <see cref="PdfLayerCollection"/> primitive.
	/// </summary>
	@Override
	@ConstructorMarker
	@Deprecated
	public PdfPrimitive getPrimitive() {
		save();
		return dict;
	}

	public boolean removeLayerAndPages(PdfLayer layer, boolean removePages) {
		if (layers.remove(layer)) {
			removeOrderEntry(layer);
			visibilityConfig.removeLayer(layer);
			if (removePages) {
				Iterator iterator = pdfDocument.getPages()
						.iterator();
				while (iterator.hasNext()) {
					LayerContentRemover.removeFromPage(layer, (PdfPageBase) iterator.next(), resources);
				}
			}
			return true;
		}
		return false;
	}

	/// <summary>
	/// Removes the input layer.
	/// </summary>
	/// <param name="layer">The input layer.</param>
	/// <returns><c>true</c> in case of successfully removed layer,
	/// otherwise <c>false</c>.</returns>
	public boolean removeLayer2(PdfLayer layer) {
		return removeLayerAndPages(layer, true);
	}

	/// <summary>
	/// Finds the first layer with given name.
	/// </summary>
	/// <param name="name">The layer name.</param>
	/// <returns>Layer with given name or <c>null</c> if not found.</returns>
	public PdfLayer findLayer(String name) {
		List result = findLayers(name);
		return result != null ? (PdfLayer) result.get_Item(0) : null;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="PdfLayerCollection"/> class.
	/// </summary>
	/// <param name="dict">The input PDF dictionary.</param>	
	/// <param name="document">The document.</param>
	/// <param name="resources">The resources.</param>	
	public PdfLayerCollection(PdfDictionary d, PdfDocumentBase doc, PdfCrossTable res) {
		resources = res;
		pdfDocument = doc;
		dict = d;
		load();
		dict.updateHandlers.add(new LoadedLayerCollectionUpdateHandler(this));
	}

	/// <summary>
	/// Loads the layer collection from the primitive.
	/// </summary>
	public void load() {
		readConfig(dict);
		readLayers(dict);
	}

	/// <summary>
	/// Returns an iterator over the layers.
	/// </summary>
	public Iterator iterator() {
		return layers.iterator();
	}

	/// <summary>
	/// Saves the layer collection.
	/// </summary>
	public void save() {
		writeConfig(dict);
		writeLayers(dict);
	}

	/// <summary>
	/// Adds a layer with the specified name and visibility.
	/// </summary>
	/// <param name="name">The name of the layer</param>
	/// <param name="visibility">Initial layer visibility.</param>	
	/// <returns>The added layer</returns>
	public PdfLayer addLayer(String name, PdfVisibility visibility) {
		PdfLayer layer = new PdfLayer(name, visibilityConfig,resources);
		layers.add(layer);
		visibilityConfig.addLayer(layer, visibility);
		return layer;
	}

	/// <summary>
	/// Removes the layers with given name.
	/// </summary>
	/// <param name="name">The name of the layers to be removed.</param>	
	/// <param name="removePages">Indicates whether contents
	///	on pages, related to the given layer, should be removed or not.</param>
	/// <returns><c>true</c> in case of successfully removed layer,
	///	otherwise <c>false</c>.</returns>
	public boolean removeLayer(String name, boolean removePages) {
		Iterable result = findLayers(name);
		if (result != null) {
			Iterator<PdfLayer> it = result.iterator();
			while (it.hasNext()) {
				removeLayerAndPages(it.next(), removePages);
			}
			return true;
		}

		return false;
	}
}
