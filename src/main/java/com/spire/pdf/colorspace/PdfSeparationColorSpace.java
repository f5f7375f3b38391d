/*
 * Builds the PDF array for a separation color space of one named colorant: a leading name, the
 * colorant name, an alternate-space entry and a reference to a tint function. The constructor
 * checks its inputs and seeds an exponential tint transform whose end values are the base color's
 * CMYK components. It then calls refreshProfile, which reuses the color-space reference of an
 * equivalent resource cached by the owning document, or else builds a new array with
 * buildFunctionStream, and stores the result through setColorSpace. setColorant and setBaseColor
 * rebuild at once, while the other setters only change fields that the next rebuild reads.
 */
package com.spire.pdf.colorspace;

import com.spire.doc.packages.PdfCalGrayColorSpace;
import com.spire.doc.packages.PdfFunction;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfExponentialFunction;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.NameDecoder;
import com.spire.doc.packages.IPdfResource;
import com.spire.doc.packages.PdfCalRGBColorSpace;
import com.spire.doc.packages.PdfDeviceColorSpace;
import com.spire.doc.packages.ProfileEventArgs;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.PdfLabColorSpace;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfStream;
import com.spire.pdf.PdfDocumentBase;
import com.spire.pdf.graphics.PdfColorSpace;
import com.spire.pdf.graphics.PdfRGBColor;
import com.spire.pdf.interfacess.IPdfWrapper;

/**
 * Special color space for separations.
 */
public class PdfSeparationColorSpace extends PdfColorSpaces implements IPdfWrapper
{

    /**
     * Written as the second array element. The constructor rejects null or empty values but
     * setColorant accepts any value, and null falls back to a decoded default name.
     */
    private String colorant;
    /**
     * Supplies the constructor's tint-transform end values. Changing it later rebuilds the array
     * but does not change the existing transform's end values.
     */
    private PdfRGBColor baseColor;
    /**
     * When non-null, buildFunctionStream rewrites this function's dictionary entries to fit the
     * alternate space before referencing it.
     */
    private PdfExponentialFunction tintTransform;
    /**
     * Runs under the lock shared by all PdfColorSpaces, so the cache lookup and the assignment act
     * as one step with respect to other instances. Without a document the cache is skipped and the
     * array is always rebuilt.
     */
    private void refreshProfile()
    {
        IPdfResource cs = null;
        synchronized(PdfColorSpaces.lock)
        {
            if (documentBase != null)
            {
                cs = this.documentBase.getResourceCache().find(this);
            }
            // A cached equivalent is used in preference to a new array; buildFunctionStream always
            // returns a fresh non-null array, so the fallback never trips the null check in
            // setColorSpace.
            setColorSpace(cs == null ?  buildFunctionStream() : cs.getColorSpaceRef());
        }
    }
    /**
     * Assembles the elements in order: leading name, colorant, alternate entry, then tint
     * function. The Cal and Lab branches return early, and every other path reaches the final
     * return.
     */
    private PdfArray buildFunctionStream()
    {
        PdfArray colorSpaceArray;
        colorSpaceArray = new PdfArray();
        colorSpaceArray.add(new PdfName(NameDecoder.decode("")));
        // Null is only possible here after setColorant(null), since the constructor refuses it.
        if (colorant != null)
        {
            colorSpaceArray.add(new PdfName(colorant));
        }
        else
        {
            colorSpaceArray.add(new PdfName(TextDecoder.decode("")));
        }
        // Calibrated and Lab spaces go in as indirect references to their objects, and device
        // spaces as a bare name chosen by their type name. A device type matching none of the
        // three names adds nothing.
        if (alternateSpace != null)
        {

            if (alternateSpace instanceof PdfCalGrayColorSpace)
            {
                new PdfName("");
                colorSpaceArray.add(new PdfReferenceHolder(alternateSpace));
            }
            else if (alternateSpace instanceof PdfCalRGBColorSpace)
            {
                new PdfName("");
                colorSpaceArray.add(new PdfReferenceHolder(alternateSpace));
            }
            else if (alternateSpace instanceof PdfLabColorSpace)
            {
                new PdfName("");
                colorSpaceArray.add(new PdfReferenceHolder(alternateSpace));
            }
            else if (alternateSpace instanceof PdfDeviceColorSpace)
            {
                PdfDeviceColorSpace alternateSpaceAsDevice = TypeCaster.cast(alternateSpace, PdfDeviceColorSpace.class);
                String name = alternateSpaceAsDevice.getColorSpaceType().getName();
                if ("RGB".equals(name))
                {
                    colorSpaceArray.add(new PdfName("DeviceRGB"));
                }
                else if ("".equals(name))
                {
                    colorSpaceArray.add(new PdfName("DeviceCMYK"));
                }
                else if (NameDecoder.decode("").equals(name))
                {
                    colorSpaceArray.add(new PdfName("DeviceGray"));
                }
            }
        }
        else
        {
            // A null alternate falls back to the DeviceCMYK name, the same kind of space as the
            // field's default.
            colorSpaceArray.add(new PdfName("DeviceCMYK"));
        }
        // Each branch reshapes the function's dictionary for the alternate space's component
        // count, then throws IllegalArgumentException if the output values have a different count.
        // For example, a CalRGB alternate needs exactly 3 output values, so a function with 4 is
        // rejected.
        if (tintTransform != null)
        {
            PdfExponentialFunction ps = null;
            PdfFunction ps1 = null;
            if (alternateSpace instanceof PdfCalGrayColorSpace)
            {
                // CalGray has one output component, so Range is the single pair [0, 1] and one
                // output value is required.
                ps = TypeCaster.cast(tintTransform, PdfExponentialFunction.class);

                ps.getDictionary().
                        setProperty("FunctionType",
                                new PdfNumber(2));
                ps.getDictionary().
                        setProperty("Domain",
                                new PdfArray(new double[]{0.0, 1.0}));
                ps.getDictionary().
                        setProperty("Range",
                                new PdfArray(new double[]{0.0, 1.0}));
                ps.getDictionary().
                        setProperty("",
                                new PdfArray(new double[]{0.0}));
                // The check comes after the fixed entries are set, so a rejected function keeps
                // the entries written above.
                if (ps.getOutputValues().length != 1)
                {
                    throw new IllegalArgumentException();
                }
                ps.getDictionary().
                         setProperty("",
                                new PdfArray(ps.getOutputValues()));
                ps.getDictionary().
                         setProperty("",
                                new PdfNumber(1));
                // Returning here skips the device-space handling below.
                colorSpaceArray.add(new PdfReferenceHolder(ps));
                return (colorSpaceArray);
            }
            else if (alternateSpace instanceof PdfCalRGBColorSpace)
            {
                // CalRGB has three components, each ranged [0, 1], which gives a six-number Range.
                ps = TypeCaster.cast(tintTransform, PdfExponentialFunction.class);
                ps.getDictionary().
                        setProperty("FunctionType",
                                new PdfNumber(2));
                ps.getDictionary().
                        setProperty("Domain",
                                new PdfArray(new double[]{0.0, 1.0}));
                ps.getDictionary().
                        setProperty("Range",
                                new PdfArray(new double[]{0.0, 1.0,
                    0.0, 1.0, 0.0, 1.0}));
                ps.getDictionary().
                        setProperty("",
                                new PdfArray(new double[]{0.0, 0.0, 0.0}));
                if (ps.getOutputValues().length != 3)
                {
                    throw new IllegalArgumentException();
                }
                ps.getDictionary().
                        setProperty("",
                                new PdfArray(ps.getOutputValues()));
                ps.getDictionary().
                        setProperty("",
                                new PdfNumber(1));
                colorSpaceArray.add(new PdfReferenceHolder(ps));
                return (colorSpaceArray);
            }
            else if (alternateSpace instanceof PdfLabColorSpace)
            {
                // Same three-output shape as CalRGB, but each Range pair is [0, 100].
                ps = TypeCaster.cast(tintTransform, PdfExponentialFunction.class);
                ps.getDictionary().
                        setProperty("FunctionType",
                                new PdfNumber(2));
                ps.getDictionary().
                        setProperty("Domain",
                                new PdfArray(new double[]{0.0, 1.0}));
                ps.getDictionary().
                        setProperty("Range",
                                new PdfArray(new double[]{0.0, 100.0,
                    0.0, 100.0, 0.0, 100.0}));
                ps.getDictionary().
                        setProperty("",
                                new PdfArray(new double[]{0.0, 0.0, 0.0}));
                if (ps.getOutputValues().length != 3)
                {
                    throw new IllegalArgumentException();
                }
                ps.getDictionary().
                        setProperty("",
                                new PdfArray(ps.getOutputValues()));
                ps.getDictionary().
                        setProperty("",
                                new PdfNumber(1));
                colorSpaceArray.add(new PdfReferenceHolder(ps));
                return (colorSpaceArray);
            }
            // Only reached when the alternate is not a Cal or Lab space. A null alternate or an
            // unmatched device name leaves the array with no function entry.
            String name;
            if (alternateSpace instanceof PdfDeviceColorSpace)
            {
                PdfDeviceColorSpace alternateSpaceAsDevice = TypeCaster.cast(alternateSpace, PdfDeviceColorSpace.class);
                name = alternateSpaceAsDevice.getColorSpaceType().getName();
                if ("RGB".equals(name))
                {
                    // Device RGB gets the same three-output, [0, 1] setup as CalRGB.
                    ps = TypeCaster.cast(tintTransform, PdfExponentialFunction.class);
                    ps.getDictionary().
                            setProperty("FunctionType",
                                    new PdfNumber(2));
                    ps.getDictionary().
                            setProperty("Domain",
                                    new PdfArray(new double[]{0.0, 1.0}));
                    ps.getDictionary().
                            setProperty("Range",
                                    new PdfArray(new double[]{0.0, 1.0,
                        0.0, 1.0, 0.0, 1.0}));
                    ps.getDictionary().
                            setProperty("",
                                    new PdfArray(new double[]{0.0, 0.0, 0.0}));
                    if (ps.getOutputValues().length != 3)
                    {
                        throw new IllegalArgumentException();
                    }
                    ps.getDictionary().
                            setProperty("",
                                    new PdfArray(ps.getOutputValues()));
                    ps.getDictionary().
                            setProperty("",
                                    new PdfNumber(1));
                    colorSpaceArray.add(new PdfReferenceHolder(ps));
                }
                else if ("".equals(name))
                {
                    // This branch passes the function through unchanged except for removing its
                    // Range entry, so no component count is checked.
                    ps1 = (PdfExponentialFunction) TypeCaster.cast(tintTransform, PdfExponentialFunction.class);
                    ps1.getDictionary().
                            remove("Range");
                    colorSpaceArray.add(new PdfReferenceHolder(ps1));
                }
                else if (TextDecoder.decode("").equals(name))
                {
                    // Single-output setup, matching the CalGray branch.
                    ps = TypeCaster.cast(tintTransform, PdfExponentialFunction.class);
                    ps.getDictionary().
                            setProperty("FunctionType",
                                    new PdfNumber(2));
                    ps.getDictionary().
                            setProperty("Domain",
                                    new PdfArray(new double[]{0.0, 1.0}));
                    ps.getDictionary().
                            setProperty("Range",
                                    new PdfArray(new double[]{0.0, 1.0}));
                    ps.getDictionary().
                            setProperty("",
                                    new PdfArray(new double[]{0.0}));
                    if (ps.getOutputValues().length != 1)
                    {
                        throw new IllegalArgumentException();
                    }
                    ps.getDictionary().
                            setProperty("",
                                    new PdfArray(ps.getOutputValues()));
                    ps.getDictionary().
                            setProperty("",
                                    new PdfNumber(1));
                    colorSpaceArray.add(new PdfReferenceHolder(ps));
                }
            }
        }
        else
        {
            // With no tint transform, the type-4 function settings go into functionDict, whose
            // stream data comes from writeProfileData. No function entry is added to the array in
            // this case.
            functionDict.setProperty("FunctionType",
                    new PdfNumber(4));
            functionDict.setProperty("Domain",
                    new PdfArray(new float[]{0.0f, 1.0f}));
            functionDict.setProperty("Range",
                    new PdfArray(new float[]{0.0f, 1.0f,
                0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f}));
        }
        return colorSpaceArray ;
    }
    /**
     * Event handler that regenerates the function stream's data from getProfileData.
     */
    private void onProfileChanged(Object sender,
            ProfileEventArgs kargs)throws Exception
    {
        writeProfileData();
    }
    /**
     * Its dictionary receives the fallback function settings, and writeProfileData replaces its
     * data.
     */
    private PdfStream functionDict = new PdfStream();
    /**
     * Field initializers run before the constructor body, so the constructor's refreshProfile call
     * already sees this CMYK default.
     */
    private PdfColorSpaces alternateSpace = new PdfDeviceColorSpace(PdfColorSpace.CMYK);


    /**
     * Gets the alternate color space.
     * @return the alternate color space
     */
    public PdfColorSpaces getAlternateColorSpaces()
    {
            return alternateSpace;
    }

    /**
     * Gets the base color for color conversion.
     * @return the base color
     */
    public PdfRGBColor getBaseColor()
    {
        return baseColor;
    }

    /**
     * Gets the colorant.
     * @return the colorant
     */
    public String getColorant()
    {
        return colorant;
    }

    /**
     * Gets the mapping function.
     * <p>Which maps the tint value to the components of the alternate color space.</p>
     * @return the mapping function
     */
    public PdfExponentialFunction getTintTransform()
    {
        return tintTransform;
    }

    /**
     * Sets the alternate color space.
     * @param value the alternate color space
     */
    public void setAlternateColorSpaces(PdfColorSpaces value)
    {
            // No rebuild follows, so the new space takes effect at the next refreshProfile, which
            // setBaseColor or setColorant triggers.
            alternateSpace = value;
    }

    /**
     * Sets the base color for color conversion.
     * @param value the base color
     */
    public void setBaseColor(PdfRGBColor value)
    {
        baseColor = value;
        // The rebuild refreshes the stored color-space object, but the tint transform keeps the
        // end values set at construction.
        refreshProfile();
    }

    /**
     * Sets the colorant.
     * @param value the colorant
     */
    public void setColorant(String value)
    {
        colorant = value;
        refreshProfile();
    }

    /**
     * Sets the mapping function.
     * <p>Which maps the tint value to the components of the alternate color space.</p>
     * @param value the mapping function
     */
    public void setTintTransform(PdfExponentialFunction value)
    {
        // Like setAlternateColorSpaces, this change waits for the next rebuild.
        tintTransform = value;
    }
    /**
     * Clears the stream first so no old bytes remain, then writes the profile bytes. Because
     * getProfileData returns 0 bytes, the stream ends up empty.
     */
    public void writeProfileData() throws Exception
    {
        byte[] profReferenced = getProfileData();
        functionDict.clearData();
        functionDict.getInternalStream().write(profReferenced, 0, profReferenced.length);
    }

    /**
     * Returns a new zero-length array on each call.
     */
    public byte[] getProfileData()
    {
        return new byte[0];
    }
    /**
     * The document whose resource cache refreshProfile searches; it is null when the two-argument
     * constructor is used.
     */
    private PdfDocumentBase documentBase = null;
    public PdfSeparationColorSpace(String colorant, PdfRGBColor baseColor)
    {
        // With no document, refreshProfile always builds a new array.
        this(colorant, baseColor, null);
    }
    public PdfSeparationColorSpace(String colorant, PdfRGBColor baseColor, PdfDocumentBase documentBase)
    {
        // Validation runs before any field is assigned, so a rejected call sets no state.
        if (StringUtil.isNullOrEmpty(colorant)
                || baseColor == null)
        {
            throw new IllegalArgumentException(TextDecoder.decode(""));
        }
        this.documentBase = documentBase;
        this.colorant = colorant;
        this.baseColor = baseColor;
        // The transform runs from all-zero start values to the base color's C, M, Y, K. For
        // example, a base with C=0.2, M=0.4, Y=0, K=0.1 gives end values {0.2, 0.4, 0, 0.1}.
        tintTransform = new PdfExponentialFunction(true);
        tintTransform.setStartValues(new float[]{0, 0, 0, 0});
        tintTransform.setEndValues(new float[]{baseColor.getC(),
            baseColor.getM(),
            baseColor.getY(),
            baseColor.getK()});
        // Must come last because buildFunctionStream reads colorant, alternateSpace and
        // tintTransform, all of which are set by this point.
        refreshProfile();
    }

}
