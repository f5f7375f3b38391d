/*
 * Holds one fill color for PDF drawing as an RGB value, with an optional transparency state and an
 * optional complex color it was built from. Each of the four isCompatibleWith methods compares
 * this brush with the previously applied brush and writes a color operator to the stream only when
 * the color or color space changed, returning whether it wrote anything. The methods differ only
 * in which StreamWriter color setter they call. The complex-color constructor maps gray, RGB,
 * CMYK, ICC, separation and DeviceN colors onto the single RGB field that all writes use.
 */
package com.spire.pdf.graphics;

import com.spire.doc.packages.GrayColorSpace;
import com.spire.doc.packages.ResourceStrings;
import com.spire.doc.packages.DeviceNColor;
import com.spire.doc.packages.RgbComplexColor;
import com.spire.doc.packages.ResourceContainer;
import com.spire.doc.packages.Transparency;
import com.spire.doc.packages.MessageStrings;
import com.spire.doc.packages.IccComplexColor;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.RgbColorSpace;
import com.spire.doc.packages.StreamWriter;
import com.spire.doc.packages.IccBasedColorSpace;
import com.spire.doc.packages.GrayComplexColor;
import com.spire.doc.packages.CalRgbColorSpace;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.CmykComplexColor;
import com.spire.pdf.colorspace.PdfComplexColor;
import com.spire.pdf.colorspace.PdfSeparationColor;

public final class PdfSolidBrush extends PdfBrush implements Cloneable {
    /**
     * The color passed to every stream write; the constructors store the given object itself
     * rather than a copy.
     */
    private PdfRGBColor rgbColor;
    /**
     * Stays null when the color is fully opaque, so callers must handle a null transparency.
     */
    private Transparency transparency;
    /**
     * Set to RGB by both constructors and never reassigned, since it is private and no method
     * writes it; the compatibility checks compare it with the caller's current color space.
     */
    private PdfColorSpace colorSpace;
    /**
     * When true, setRgbColor rejects changes; only the two-argument constructor sets it.
     */
    private boolean locked;
    /**
     * Null for brushes built from a plain RGB color.
     */
    private PdfComplexColor complexColor;

    /**
     * A null color fails with a NullPointerException at the alpha read.
     */
    public PdfSolidBrush(PdfRGBColor rgbColor) {
        this.rgbColor = new PdfRGBColor();
        this.colorSpace = PdfColorSpace.RGB;
        this.locked = false;
        this.rgbColor = rgbColor;
        // A color that is not fully opaque needs a transparency state.
        if ((rgbColor.getAlpha() & 255) != 255) {
            this.transparency = new Transparency();
            this.transparency.setAlpha((float)(255 & this.rgbColor.getAlpha()) / 255.0F);
        }

    }

    // Writes this brush's color when it differs from the previous brush; returns whether anything was written.
    @Override
    public boolean isCompatibleWithFull(PdfBrush other, StreamWriter stream, ResourceContainer resources, boolean forceWrite, PdfColorSpace currentColorSpace, boolean currentAutoFontSymbolCode, boolean ignoreSpaceChar, boolean isMark) {
        // Both checks run before the brush comparison, so a null stream or resource container
        // fails even when nothing would be written.
        if (stream == null) {
            throw new NullPointerException(ResourceStrings.decode(""));
        } else if (resources == null) {
            throw new NullPointerException(MessageStrings.decode(""));
        } else if (other == null) {
            // With no previous brush there is nothing to compare against, so the color is always
            // written.
            stream.setColorFull(this.rgbColor, currentColorSpace, false, false, false, false);
            return true;
        } else if (other == this) {
            return false;
        } else {
            PdfSolidBrush solidBrush = TypeCaster.cast(other, PdfSolidBrush.class);
            // A null cast result is handled as a previous brush that is not solid. Its own applyTo
            // runs first, and then this color is written with the basic setter whatever the
            // method's variant.
            if (solidBrush == null) {
                other.applyTo(stream);
                stream.setColorBasic(this.rgbColor, currentColorSpace, false);
                return true;
            } else if (!PdfRGBColor.notEquals(solidBrush.getRgbColor(), this.getRgbColor()) && solidBrush.colorSpace == currentColorSpace) {
                return false;
            } else {
                stream.setColorFull(this.rgbColor, currentColorSpace, false, false, false, false);
                return true;
            }
        }
    }

    /**
     * Same decision logic as isCompatibleWithFull, but changed colors are written through
     * setColorSimple. The non-solid case still uses setColorBasic.
     */
    @Override
    public boolean isCompatibleWithSimple(PdfBrush other, StreamWriter stream, ResourceContainer resources, boolean forceWrite, PdfColorSpace currentColorSpace, boolean currentAutoFontSymbolCode, boolean ignoreSpaceChar) {
        if (stream == null) {
            throw new NullPointerException(ResourceStrings.decode(""));
        } else if (resources == null) {
            throw new NullPointerException(MessageStrings.decode(""));
        } else if (other == null) {
            stream.setColorSimple(this.rgbColor, currentColorSpace, false, false, false);
            return true;
        } else if (other == this) {
            return false;
        } else {
            PdfSolidBrush solidBrush = TypeCaster.cast(other, PdfSolidBrush.class);
            if (solidBrush == null) {
                other.applyTo(stream);
                stream.setColorBasic(this.rgbColor, currentColorSpace, false);
                return true;
            } else if (!PdfRGBColor.notEquals(solidBrush.getRgbColor(), this.getRgbColor()) && solidBrush.colorSpace == currentColorSpace) {
                return false;
            } else {
                stream.setColorSimple(this.rgbColor, currentColorSpace, false, false, false);
                return true;
            }
        }
    }

    /**
     * Same decision logic as isCompatibleWithFull, with every write going through setColorBasic.
     */
    @Override
    public boolean isCompatibleWithBasic(PdfBrush other, StreamWriter stream, ResourceContainer resources, boolean forceWrite, PdfColorSpace currentColorSpace) {
        if (stream == null) {
            throw new NullPointerException(ResourceStrings.decode(""));
        } else if (resources == null) {
            throw new NullPointerException(MessageStrings.decode(""));
        } else if (other == null) {
            stream.setColorBasic(this.rgbColor, currentColorSpace, false);
            return true;
        } else if (other == this) {
            return false;
        } else {
            PdfSolidBrush solidBrush = TypeCaster.cast(other, PdfSolidBrush.class);
            if (solidBrush == null) {
                other.applyTo(stream);
                stream.setColorBasic(this.rgbColor, currentColorSpace, false);
                return true;
            } else if (!PdfRGBColor.notEquals(solidBrush.getRgbColor(), this.getRgbColor()) && solidBrush.colorSpace == currentColorSpace) {
                return false;
            } else {
                stream.setColorBasic(this.rgbColor, currentColorSpace, false);
                return true;
            }
        }
    }

    /**
     * Same decision logic as isCompatibleWithFull, but changed colors are written through
     * setColorCore, except in the non-solid case.
     */
    @Override
    public boolean isCompatibleWithCore(PdfBrush other, StreamWriter stream, ResourceContainer resources, boolean forceWrite, PdfColorSpace currentColorSpace, boolean currentAutoFontSymbolCode) {
        if (stream == null) {
            throw new NullPointerException(ResourceStrings.decode(""));
        } else if (resources == null) {
            throw new NullPointerException(MessageStrings.decode(""));
        } else if (other == null) {
            stream.setColorCore(this.rgbColor, currentColorSpace, false, false);
            return true;
        } else if (other == this) {
            return false;
        } else {
            PdfSolidBrush solidBrush = TypeCaster.cast(other, PdfSolidBrush.class);
            if (solidBrush == null) {
                other.applyTo(stream);
                stream.setColorBasic(this.rgbColor, currentColorSpace, false);
                return true;
            } else if (!PdfRGBColor.notEquals(solidBrush.getRgbColor(), this.getRgbColor()) && solidBrush.colorSpace == currentColorSpace) {
                return false;
            } else {
                stream.setColorCore(this.rgbColor, currentColorSpace, false, false);
                return true;
            }
        }
    }

    /**
     * Object.clone copies field references, so the clone shares its RGB color, transparency and
     * complex color objects with this brush.
     */
    @Override
    public PdfBrush deepClone() {
        return (PdfSolidBrush)TypeCaster.cast(this.cloneChecked(), PdfSolidBrush.class);
    }

    /**
     * Changing the color here does not recompute transparency, which keeps the value derived in
     * the constructor.
     */
    public void setRgbColor(PdfRGBColor value) {
        if (this.locked) {
            throw new IllegalArgumentException(MessageStrings.decode(""));
        } else {
            this.rgbColor = value;
        }
    }

    public PdfRGBColor getRgbColor() {
        return this.rgbColor;
    }

    public Transparency getTransparency() {
        return this.transparency;
    }

    /**
     * Always writes opaque black in RGB, regardless of this brush's own color.
     */
    @Override
    public void applyTo(StreamWriter stream) {
        stream.setColorBasic(new PdfRGBColor((byte)0, (byte)0, (byte)0), PdfColorSpace.RGB, false);
    }

    /**
     * The lock is set only after the delegated constructor has stored the color, so the
     * constructor itself is never blocked.
     */
    public PdfSolidBrush(PdfRGBColor color, boolean locked) {
        this(color);
        this.locked = locked;
    }

    /**
     * Produces an unlocked black brush.
     */
    private PdfSolidBrush() {
        this(new PdfRGBColor((byte)0, (byte)0, (byte)0));
    }

    /**
     * Components are narrowed with a byte cast, which keeps only the low 8 bits; for example, 200
     * becomes byte -56, which reads back as 200 once masked with 255. A color matching none of the
     * branches leaves the default RGB color. Transparency is never set on this path.
     */
    public PdfSolidBrush(PdfComplexColor color) {
        this.rgbColor = new PdfRGBColor();
        this.colorSpace = PdfColorSpace.RGB;
        this.locked = false;
        this.complexColor = color;
        color.getColorSpace();
        if (color instanceof RgbComplexColor) {
            RgbComplexColor rgbColor = TypeCaster.cast(color, RgbComplexColor.class);
            this.rgbColor = new PdfRGBColor((byte) rgbColor.getRed(), (byte) rgbColor.getGreen(), (byte) rgbColor.getBlue());
        } else if (color instanceof GrayComplexColor) {
            GrayComplexColor greyColor = TypeCaster.cast(color, GrayComplexColor.class);
            this.rgbColor = new PdfRGBColor((byte) greyColor.getGray());
            this.rgbColor.setGray(DateUtils.toGrayLevel(greyColor.getGray()));
        } else if (color instanceof CmykComplexColor) {
            CmykComplexColor cmykColor = TypeCaster.cast(color, CmykComplexColor.class);
            this.rgbColor = new PdfRGBColor((byte) cmykColor.getCyan(), (byte) cmykColor.getMagenta(), (byte) cmykColor.getYellow());
        } else if (color instanceof IccComplexColor) {
            // ICC colors are mapped by the type of their base color space; gray bases read one
            // component, and RGB-style bases read three.
            IccComplexColor iccColor = TypeCaster.cast(color, IccComplexColor.class);
            if (iccColor.getIccColorSpace().getBaseColorSpace() instanceof GrayColorSpace) {
                this.rgbColor = new PdfRGBColor((byte) iccColor.getComponents()[0]);
                this.rgbColor.setGray(DateUtils.toGrayLevel(iccColor.getComponents()[0]));
            } else if (iccColor.getIccColorSpace().getBaseColorSpace() instanceof RgbColorSpace) {
                this.rgbColor = new PdfRGBColor((byte) iccColor.getComponents()[0], (byte) iccColor.getComponents()[1], (byte) iccColor.getComponents()[2]);
            } else if (iccColor.getIccColorSpace().getBaseColorSpace() instanceof CalRgbColorSpace) {
                this.rgbColor = new PdfRGBColor((byte) iccColor.getComponents()[0], (byte) iccColor.getComponents()[1], (byte) iccColor.getComponents()[2]);
            } else if (iccColor.getIccColorSpace().getBaseColorSpace() instanceof IccBasedColorSpace) {
                // For ICC-based bases, the profile's color space name picks the mapping: "RGB"
                // reads three components, a second name reads one as gray, and a third reads four
                // as floats. A name matching none of these leaves the default color.
                String colorSpace = TypeCaster.cast(iccColor.getIccColorSpace().getBaseColorSpace(), IccBasedColorSpace.class).getProfile().getColorSpaceName();
                if ("RGB".equals(colorSpace)) {
                    this.rgbColor = new PdfRGBColor((byte) iccColor.getComponents()[0], (byte) iccColor.getComponents()[1], (byte) iccColor.getComponents()[2]);
                } else if (ResourceStrings.decode("").equals(colorSpace)) {
                    this.rgbColor = new PdfRGBColor((byte) iccColor.getComponents()[0]);
                    this.rgbColor.setGray(DateUtils.toGrayLevel(iccColor.getComponents()[0]));
                } else if ("".equals(colorSpace)) {
                    this.rgbColor = new PdfRGBColor((float) iccColor.getComponents()[0], (float) iccColor.getComponents()[1], (float) iccColor.getComponents()[2], (float) iccColor.getComponents()[3]);
                }
            } else {
                // Any other base color space is read as three components.
                this.rgbColor = new PdfRGBColor((byte) iccColor.getComponents()[0], (byte) iccColor.getComponents()[1], (byte) iccColor.getComponents()[2]);
            }
        } else if (color instanceof PdfSeparationColor) {
            PdfSeparationColor separationColor = TypeCaster.cast(color, PdfSeparationColor.class);
            // The byte cast of -1 is the all-ones byte, which reads as 255 when masked. The tint
            // is then stored as the gray level.
            this.rgbColor.setAlpha((byte) -1);
            this.rgbColor.setGray(separationColor.getTint());
        } else if (color instanceof DeviceNColor) {
            DeviceNColor devideNColor = TypeCaster.cast(color, DeviceNColor.class);
            // DeviceN colors store their tint, narrowed to a byte, as the green component.
            this.rgbColor.setAlpha((byte) -1);
            this.rgbColor.setG((byte) devideNColor.getTint());
        }
    }

    public PdfComplexColor getComplexColor() {
        return this.complexColor;
    }

    /**
     * Replacing the complex color leaves the RGB color that stream writes use unchanged, and it
     * ignores the lock.
     */
    public void setComplexColor(PdfComplexColor complexColor) {
        this.complexColor = complexColor;
    }

    /**
     * The class implements Cloneable, so super.clone should not throw. Any
     * CloneNotSupportedException is rethrown unchecked to keep callers free of checked exceptions.
     */
    public Object cloneChecked() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
