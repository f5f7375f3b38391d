package com.spire.doc;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.spire.doc.documents.WatermarkLayout;
import com.spire.doc.documents.WatermarkType;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ArgbColor;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.FontDescriptor;
import com.spire.doc.packages.FontFactory;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.TextMeasurer;

/// <summary>
/// Represents the text watermark object.
/// </summary>
public class TextWatermark extends WatermarkBase {

	private String text = "Urgent";
	private String fontName = "Times New Roman";
	private float fontSize = 36;
	private ArgbColor fontColor = ArgbColor.empty();
	private boolean semitransparent = true;
	private int shapeHeight = -1;
	private int shapeWidth = -1;
	private Integer rotationAngle = null;

	private WatermarkLayout layout;

	private PageDimensions createTextRun() {
		// Measure the watermark text with its font
		FontDescriptor fontDescriptor = FontFactory.createFont(this.fontName, this.fontSize, 0);
		return TextMeasurer.getInstance().measureString(this.text, fontDescriptor);
	}

	/// <summary>
	/// Gets the watermark text.
	/// </summary>
	/// <value>The watermark text.</value>
	public String getText() {
		return text;
	}

	/// <summary>
	/// Sets the watermark text.
	/// </summary>
	/// <value>The watermark text.</value>
	public void setText(String value) {
		text = value;
	}

	/// <summary>
	/// Gets the font family of the text.
	/// </summary>
	/// <value>The font family name.</value>
	public String getFontName() {
		return fontName;
	}

	/// <summary>
	/// Sets the font family of the text.
	/// </summary>
	/// <value>The font family name.</value>
	public void setFontName(String value) {
		fontName = value;
		shapeHeight = -1;
		shapeWidth = -1;
	}

	/// <summary>
	/// Gets the font size of the text.
	/// </summary>
	/// <value>The font size in points.</value>
	public float getFontSize() {
		return fontSize;
	}

	/// <summary>
	/// Sets the font size of the text.
	/// </summary>
	/// <value>The font size in points.</value>
	public void setFontSize(float value) {
		fontSize = value;
		shapeHeight = -1;
		shapeWidth = -1;
	}

	/// <summary>
	/// Gets the layout of the text.
	/// </summary>
	/// <value>The layout.</value>
	public WatermarkLayout getLayout() {
		if (this.layout == null) {
			return WatermarkLayout.Diagonal;
		} else {
			return this.layout;
		}
	}

	/// <summary>
	/// Sets the layout of the text.
	/// </summary>
	/// <value>The layout.</value>
	public void setLayout(WatermarkLayout value) {
		this.layout = value;
	}

	/// <summary>
	/// Gets the color of the text.
	/// </summary>
	/// <value>The text color.</value>
	public ArgbColor getFontColor() {
		return this.fontColor;
	}

	/// <summary>
	/// Sets the color of the text.
	/// </summary>
	/// <value>The text color.</value>
	public void setFontColor(ArgbColor value) {
		this.fontColor = value;
	}

	/**
	 * Sets the value of the ARGB.
	 * @param value
	 */
	public void setColor(int value) {
		setFontColor(ArgbColor.fromArgb(value));
	}

	/**
	 * Sets the value of the Color.
	 * @param value
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
    public void setColor(Color value) {
        setColor(value.toArgb());
    }

	/**
	 * Returns the value of the ARGB.
	 * @return the value of the ARGB.
	 */
	public int getColorArgb() {
		return getFontColor().toArgb();
	}


	@RequiresApi(api = Build.VERSION_CODES.O)
	public Color getColor() {
		return ArgbColor.toAndroidColor(getFontColor());
	}

	/// <summary>
	/// Gets a value indicating whether the watermark is semitransparent.
	/// </summary>
	/// <value>
	/// If semitransparent is true, the watermark is semitransparent;
	/// otherwise, the watermark is opaque.
	/// </value>
	public boolean getSemitransparent() {
		return semitransparent;
	}

	/// <summary>
	/// Sets a value indicating whether the watermark is semitransparent.
	/// </summary>
	/// <value>
	/// If the watermark is semitransparent, the value is true;
	/// otherwise, it is false.
	/// </value>
	public void setSemitransparent(boolean value) {
		semitransparent = value;
	}

	/// <summary>
	/// Gets shape height.
	/// </summary>
	/// <returns>Value in points.</returns>
	public int getShapeHeight() {
		return shapeHeight;
	}

	/// <summary>
	/// Sets shape height.
	/// </summary>
	/// <param name="height">Value in points.</param>
	public void setShapeHeight(int height) {
		shapeHeight = height;
	}

	public int getShapeWidth() {
		return shapeWidth;
	}

	public void setShapeWidth(int width) {
		shapeWidth = width;
	}

	/// <summary>
	/// Gets rotation angle.
	/// </summary>
	/// <returns>The angle of the watermark rotation.</returns>
	public Integer getRotationAngle() {
		return rotationAngle;
	}

	/// <summary>
	/// Sets rotation angle.
	/// </summary>
	/// <param name="angle">A watermark rotation angle value.</param>
	public void setRotationAngle(Integer angle) {
		rotationAngle = angle;
	}

	@Override
	public void serialize(IXDLSAttributeWriter writer) {
		super.serialize(writer);
		writer.writeValue("Text", text);
		writer.writeValue("TextFontName", fontName);
		writer.writeValue("TextFontSize", fontSize);
		String value = getLayout().getName();
		writer.writeValue("TextLayout", value.replace("_", ""));
		if (fontColor != ArgbColor.empty())
			writer.writeValue("TextFontColor", fontColor);
		if (!semitransparent)
			writer.writeValue("Semitransparent", semitransparent);

		if (shapeHeight != 0)
			writer.writeValue("ShapeHeight", shapeHeight);

		if (shapeWidth != 0)
			writer.writeValue("ShapeWidth", shapeWidth);

	}

	/// <summary>
	/// Initializes a new instance of the <see cref="TextWatermark"/> class.
	/// </summary>
	public TextWatermark() {
		super(WatermarkType.Text_Watermark);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="TextWatermark"/> class.
	/// </summary>
	/// <param name="text">The watermark text.</param>
	public TextWatermark(String text) {
		super(WatermarkType.Text_Watermark);
		this.text = text;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="TextWatermark"/> class.
	/// </summary>
	/// <param name="text">The watermark text.</param>
	/// <param name="fontName">The font family name.</param>
	/// <param name="fontSize">The font size in points.</param>
	/// <param name="layout">The layout.</param>
	public TextWatermark(String text, String fontName, int fontSize, WatermarkLayout layout) {
		super(WatermarkType.Text_Watermark);
		this.text = text;
		this.fontName = fontName;
		this.fontSize = fontSize;
		this.layout = layout;
	}

	@ConstructorMarker
	public TextWatermark(Document doc) {
		super(doc, WatermarkType.Text_Watermark);
	}

	public PageDimensions getTextRun() {
		return createTextRun();
	}

	@Override
	public void deserialize(IXDLSAttributeReader reader) {
		super.deserialize(reader);
		if (reader.hasAttribute("Text"))
			text = reader.readString("Text");

		if (reader.hasAttribute("TextFontName"))
			fontName = reader.readString("TextFontName");

		if (reader.hasAttribute("TextFontSize"))
			fontSize = reader.readFloat("TextFontSize");

		if (reader.hasAttribute("TextLayout")) {
			layout = WatermarkLayout.fromValue(reader.readEnum("TextLayout", WatermarkLayout.class));
		}

		if (reader.hasAttribute("Semitransparent"))
			semitransparent = reader.readBoolean("Semitransparent");

		if (reader.hasAttribute("TextFontColor"))
			fontColor = reader.readColor("TextFontColor");

		if (reader.hasAttribute("ShapeHeight"))
			shapeHeight = reader.readInt("ShapeHeight");

		if (reader.hasAttribute("ShapeWidth"))
			shapeWidth = reader.readInt("ShapeWidth");
	}
}
