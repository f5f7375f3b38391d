package com.spire.pdf.graphics.layer;

import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.LayerUpdateHandler;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.LayerTemplate;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.LoadedLayerUpdateHandler;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.LayerIntent;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PdfVisibilityConfig;
import com.spire.doc.packages.EventArgs;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PointF;
import com.spire.doc.packages.PdfString;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.util.EnumSet;

public class PdfLayer implements IPdfVisibilityGroup, IPdfWrapper {

	private PdfCrossTable resources;
	private PdfDictionary dict;
	private String name;
	private EnumSet<LayerIntent> flags = EnumSet.of(LayerIntent.Default);
	private PdfVisibilityConfig visibilityConfig;

	/// <summary>
	/// Saves the layer name to the given dictionary.
	/// </summary>
	/// <param name="dictionary">The <see cref="PdfDictionary"/> in which to save the layer</param>
	private void writeName(PdfDictionary dictionary) {
		dictionary.setProperty("Name", new PdfString(name, "Auto"));
	}

	/// <summary>
	/// Loads the layer name from a given dictionary.
	/// </summary>
	/// <param name="dictionary">The <see cref="PdfDictionary"/> to load from</param>
	private void readName(PdfDictionary dictionary) {
		name = (TypeCaster.cast(((dictionary.get("Name"))), PdfString.class)).getValue();
	}

	/// <summary>
	/// Reads the layer's intent.
	/// </summary>
	/// <param name="dictionary">Input dictionary.</param>
	private void readIntent(PdfDictionary dictionary) {
		PdfArray intent = null;
		if (dictionary.containsKey("Intent")) {
			if ((dictionary.get("Intent") instanceof PdfName)) {
				intent = new PdfArray();
				intent.add(dictionary
						.get("Intent"));
			}
			if ((dictionary.get("Intent") instanceof PdfArray)) {
					intent = TypeCaster.cast(dictionary.get("Intent"), PdfArray.class);
			}
		}

		if (intent != null) {
			for (PdfName item : (Iterable<PdfName>) (Iterable<?>) intent) {
				if ("View".equals(item.getValue()))
					flags = LayerIntent
							.toEnumSet(LayerIntent
									.toInt(flags)
									| LayerIntent.View.getValue());
				if ("Design".equals(item.getValue()))
					flags = LayerIntent
							.toEnumSet(LayerIntent
									.toInt(flags)
									| LayerIntent.Design
											.getValue());
			}
		} else {
			flags = LayerIntent
					.toEnumSet(LayerIntent.View.getValue());
		}
	}

	/// <summary>
	/// Writes the layer's intent.
	/// </summary>
	/// <param name="ocgProperties">The PDF dictionary to write to.</param>
	private void writeIntent(PdfDictionary ocgProperties) {
		PdfArray array = new PdfArray();

		if (LayerIntent.View
				.getValue() == (LayerIntent
				.toInt(flags) & LayerIntent.View
				.getValue()))
			array.add(new PdfName(
					"View"));

		if (LayerIntent.Design
				.getValue() == (LayerIntent
				.toInt(flags) & LayerIntent.Design
				.getValue()))
			array.add(new PdfName(
					"Design"));

		ocgProperties.setProperty("Intent", array);
	}

	/// <summary>
	/// Creates the layer graphic.
	/// </summary>
	/// <param name="canvas">The canvas to draw on.</param>
	/// <returns>The graphics that represent the layer.</returns>
	public PdfCanvas createGraphics(PdfCanvas canvas) {
		LayerTemplate layerGraphic = null;
		try {
			layerGraphic = new LayerTemplate(new RectangleF(
					new PointF(0.0f, 0.0f), PageDimensions.toSize(canvas.getSize())), resources);
		} catch (Exception e) {
			e.printStackTrace();
		}
		layerGraphic.setLayer(this);

		PdfName xxx = canvas.page.getResources()
				.getName(layerGraphic);
		
		canvas.getStreamWriter().
		executeObject(xxx);
		return layerGraphic.getGraphics();
	}

	/// <summary>
	/// Returns layer name.	
	/// </summary>	
	public String getName() {
		return this.name;
	}

	/// <summary>
	/// Returns layer visibility.
	/// </summary>
	/// <value>Layer visibility, <see cref="Visibility"/>.</value>	
	@Override
	public PdfVisibility getVisibility() {
		return visibilityConfig == null ? PdfVisibility.On
				: visibilityConfig.getVisibility(this);
	}

	/// <summary>
	/// A value indicating whether this <see cref="PdfLayer"/> should be displayed in the UI.
	/// </summary>
	/// <value>
	/// <c>true</c> if this <see cref="PdfLayer"/> should be displayed in the UI; otherwise, <c>false</c>.
	/// </value>
	public boolean isShowOnUI() {
		return visibilityConfig.isShowOnUI(this);
	}

	/// <summary>
	/// Sets layer name.
	/// </summary>	
	public void setName(String value) {
		name = value;
	}

	/// <summary>
	/// Sets layer visibility.
	/// </summary>	
	public void setVisibility(PdfVisibility value) {
		visibilityConfig.setVisibility(this, value);
	}

	/// <summary>
	/// Gets the <see cref="PdfLayer"/> primitive.
	/// </summary>
	/// <value>The <see cref="PdfLayer"/> primitive.</value>
	@Override
	@ConstructorMarker
	@Deprecated
	public PdfPrimitive getPrimitive() {
		save();
		return dict;
	}

	/// <summary>
	/// Loads the layer from the primitive.
	/// </summary>
	public void load() {
		readName(dict);
		readIntent(dict);
	}

	/// <summary>
	/// Saves the layer.
	/// </summary>
	public void save() {
		dict.setProperty("Type", new PdfName(""));
		writeName(dict);
		writeIntent(dict);
	}

	/// <summary>
	/// Event handler for the layer related updates.
	/// </summary>
	private void onUpdate(Object sender, EventArgs ea) {
		save();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="PdfLayer"/> class.
	/// </summary>
	/// <param name="layerName">Name of the layer.</param>
	/// <param name="config">The config.</param>	
	/// <param name="resources">The resources.</param>
	public PdfLayer(String layerName, PdfVisibilityConfig config,PdfCrossTable resources) {
		this.resources = resources;

		dict = new PdfDictionary();
		name = layerName;
		flags = LayerIntent
				.toEnumSet(LayerIntent.View.getValue());
		visibilityConfig = config;
		dict.updateHandlers.add(new LayerUpdateHandler(this));
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="PdfLayer"/> class.
	/// </summary>
	/// <param name="dict">The dictionary that represent the layer.</param>
	/// <param name="config">The visibility settings</param>	
	/// <param name="resources">The resource dictionary to search in for layer definitions.</param>
	public PdfLayer(PdfDictionary dict, PdfVisibilityConfig config,PdfCrossTable resources) {
		this.resources = resources;
		this.dict = dict;
		load();
		visibilityConfig = config;
		this.dict.updateHandlers.add(new LoadedLayerUpdateHandler(this));
	}

	/// <summary>
	/// Forwards the update.
	/// </summary>
	/// <param name="layer">The <see cref="PdfLayer"/> instance.</param>
	/// <param name="sender">The sender of the event.</param>
	/// <param name="ea">The <see cref="EventArgs"/> instance containing the event data.</param>
	public static void forwardUpdate(PdfLayer layer, Object sender,
			EventArgs ea) {
		layer.onUpdate(sender, ea);
	}
}
