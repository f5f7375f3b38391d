/*
 * Exposes WordArt text properties as a view over an AttributedShape: each getter and setter reads
 * or writes one numbered shape attribute, and a getter and its setter always use the same key.
 * Nothing is stored here beyond the shape reference, so every value reflects the shape's current
 * attributes. Size and spacing are converted between points and the stored integer by
 * UnitConverter.
 */
package com.spire.doc.fields;

import com.spire.doc.packages.AttributedShape;
import com.spire.doc.packages.ArgumentValidator;
import com.spire.doc.packages.WordArtFormat;
import com.spire.doc.packages.UnitConverter;

public class WordArt {
	/**
	 * Every property access goes through this shape; the reference is fixed at construction.
	 */
	private final AttributedShape shape;

	public WordArt(AttributedShape shape) {
		this.shape = shape;
	}

	private void setAttribute(int attribute, Object value) {
		this.shape.setShapeAttribute(attribute, value);
	}

	private Object getAttribute(int attribute) {
		return this.shape.getShapeAttribute(attribute);
	}

	public boolean getBold() {
		// The cast unboxes the stored value, so a null returned by the shape throws
		// NullPointerException; the other boolean getters behave the same way.
		return (Boolean) getAttribute(250);
	}

	public String getFontFamily() {
		return (String) getAttribute(197);
	}

	public boolean getItalic() {
		return (Boolean) getAttribute(251);
	}

	public double getSize() {
		// The shape stores size as an Integer, converted to points here and back by fromPoints in
		// setSize.
		return UnitConverter.toPoints((Integer) getAttribute(195));
	}

	public boolean getSmallCaps() {
		return (Boolean) getAttribute(254);
	}

	public String getText() {
		return (String) getAttribute(192);
	}

	public void setBold(boolean value) {
		setAttribute(250, value);
	}

	public void setFontFamily(String value) {
		setAttribute(197, value);
	}

	public void setItalic(boolean value) {
		setAttribute(251, value);
	}

	public void setSize(double value) {
		setAttribute(195, UnitConverter.fromPoints(value));
	}

	public void setSmallCaps(boolean value) {
		setAttribute(254, value);
	}

	public void setText(String value) {
		// Null text is rejected before the shape is touched.
		ArgumentValidator.checkNotNull(value, "value");
		setAttribute(192, value);
	}

	public boolean isShadow() {
		return (Boolean) getAttribute(255);
	}

	public boolean isOutline() {
		return (Boolean) getAttribute(252);
	}

	public void setShadow(boolean shadow) {
		setAttribute(255, shadow);
	}

	public boolean isFilled() {
		return (Boolean) getAttribute(241);
	}

	public boolean isRotated() {
		return (Boolean) getAttribute(247);
	}

	public void setFillFormat(WordArtFormat value) {
		setAttribute(194, value);
	}

	public void setStretched(boolean flag) {
		setAttribute(242, flag);
	}

	public void setEnabled(boolean value) {
		setAttribute(246, value);
	}

	public void setLocked(boolean flag) {
		setAttribute(245, flag);
	}

	public boolean isReversed() {
		return (Boolean) getAttribute(240);
	}

	public void setRounded(boolean round) {
		setAttribute(243, round);
	}

	public boolean isEnabled() {
		return (Boolean) getAttribute(246);
	}

	public void setSpacing(double value) {
		// Besides the converted spacing, attribute 244 is set to true, and no other member of this
		// class reads or clears it.
		setAttribute(196, UnitConverter.fromPoints(value));
		setAttribute(244, true);
	}

	public boolean isStretched() {
		return (Boolean) getAttribute(242);
	}

	public void setOutline(boolean outline) {
		setAttribute(252, outline);
	}

	public double getSpacing() {
		return UnitConverter.toPoints((Integer) getAttribute(196));
	}

	public boolean isGradient() {
		return (Boolean) getAttribute(248);
	}

	public void setRotated(boolean value) {
		setAttribute(247, value);
	}

	public boolean isLocked() {
		return (Boolean) getAttribute(245);
	}

	public boolean isTinted() {
		return (Boolean) getAttribute(249);
	}

	public WordArtFormat getFillFormat() {
		return (WordArtFormat) getAttribute(194);
	}

	public void setTinted(boolean value) {
		setAttribute(249, value);
	}

	public void setFilled(boolean fill) {
		setAttribute(241, fill);
	}

	public void setSpaced(boolean space) {
		setAttribute(253, space);
	}

	public boolean isSpaced() {
		return (Boolean) getAttribute(253);
	}

	public void setGradient(boolean gradient) {
		setAttribute(248, gradient);
	}

	public void setReversed(boolean value) {
		setAttribute(240, value);
	}

	public boolean isRounded() {
		return (Boolean) getAttribute(243);
	}

}
