/*
 * Base for watermark document objects: it keeps a watermark type fixed at construction and stores
 * it as an XDLS attribute next to the inherited paragraph-base data. serialize writes the type
 * name with its underscores removed under "WatermarkType". deserialize replaces the type only when
 * that attribute is present. Styles are a horizontal LayoutMetrics marked as a watermark, and
 * clearStyles leaves them as they are.
 */
package com.spire.doc;

import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.WatermarkType;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.LayoutMetrics;

/// <summary>
/// Represents the watermark base object
/// </summary>
public class WatermarkBase extends ParagraphBase {

	private boolean enabled = true;
	private boolean fillEnabled = true;
	private boolean outlined = true;
	private WatermarkType type;

	/// <summary>
	/// Gets the document object type.
	/// </summary>
	@Override
	public DocumentObjectType getDocumentObjectType() {
		return DocumentObjectType.Undefined;
	}

	/// <summary>
	/// Gets type.
	/// </summary>
	public WatermarkType getType() {
		return type;
	}

	/// <summary>
	/// Serialize
	/// </summary>
	@Override
	public void serialize(IXDLSAttributeWriter writer)
	{
		super.serialize(writer);
		String value = type.getName();
		// Stripping underscores turns a name such as Text_Watermark into TextWatermark.
		writer.writeValue("WatermarkType", value.replace("_", ""));
	}

	@Override
	public void initStyles() {
		this.styles = new LayoutMetrics(LayoutDirection.Horizontal);
		((LayoutMetrics)this.styles).setIsWatermark(true);
	}

	@Override
	public void clearStyles() {

	}

	/// <summary>
	/// Initializes a new instance of the <see cref="WatermarkBase"/> class.
	/// </summary>
	@ConstructorMarker
	public WatermarkBase(WatermarkType type) {
		this(null, type);
	}

	@ConstructorMarker
	public WatermarkBase(Document doc, WatermarkType type) {
		super(doc);
		this.type = type;
	}

	@Override
	public void deserialize(IXDLSAttributeReader reader) {
		super.deserialize(reader);
		// When the attribute is absent, the type passed to the constructor is kept.
		if (reader.hasAttribute("WatermarkType")) {
			type = WatermarkType.fromValue(reader.readEnum("WatermarkType", WatermarkType.class));
		}
	}
}
