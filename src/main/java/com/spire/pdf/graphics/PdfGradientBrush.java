package com.spire.pdf.graphics;

import com.spire.doc.packages.BrushStrings;
import com.spire.doc.packages.ColorStrings;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PatternResource;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfElement;
import com.spire.doc.packages.PdfFunction;
import com.spire.doc.packages.PdfMatrix;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PdfRenderContext;
import com.spire.doc.packages.PdfResourceWriter;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.interfacess.IPdfWrapper;

/**
 * Represents a gradient brush. Use one of its derived classes.
 */
public abstract class PdfGradientBrush extends PdfBrush implements IPdfWrapper
{
  private PdfColorSpace colorSpace;
  private PdfRGBColor background;
  private PatternResource patternResource;
  private PdfMatrix matrix;
  private PdfDictionary shading;
  private PdfDictionary patternDict;
  private PdfFunction function = null;
  private boolean visible;
  
  /**
   * Initializes a new instance of the {@code PdfGradientBrush} class.
   *
   * @param shading Shading information.
   */
  public PdfGradientBrush(PdfDictionary shading)
  {
    if (shading == null)
    {
      throw new NullPointerException(BrushStrings.decryptString(""));
    }

    patternDict = new PdfDictionary();
    patternDict.put("Type", new PdfName("Pattern"));
    patternDict.put("PatternType", new PdfNumber(2));
    setShading(shading);
    setColorSpace(PdfColorSpace.RGB);
  }

  /**
   * Gets color space.
   *
   * @param value Color space value.
   * @return Color space name.
   */
  public static String colorSpaceName(PdfColorSpace value)
  {
    switch (value)
    {
      case Gray_Scale:
        return "DeviceGray";
      case RGB:
        return "DeviceRGB";
      case CMYK:
        return "DeviceCMYK";
      default:
        throw new IllegalArgumentException(BrushStrings.decryptString("")
          + value + ColorStrings.decryptString(""));
    }
  }

  /**
   * Gets the color space of the gradient brush.
   *
   * @return Color space value.
   */
  public PdfColorSpace getColorSpace()
  {
    return colorSpace;
  }

  /**
   * Sets the function that will be used for the gradient.
   *
   * @param value The gradient function.
   */
  public void setFunction(PdfFunction value)
  {
    if (function != null)
    {
      function.clear();
    }
    function = value;

    if (function != null)
    {
      getShading().put("Function", new PdfReference(function));
    }
    else
    {
      getShading().remove("Function");
    }
  }

  /**
   * Gets the background color of the gradient brush.
   *
   * @return Background color.
   */
  public PdfRGBColor getBackground()
  {
    return background;
  }

  /**
   * Sets the background color of the gradient brush.
   *
   * @param value Background color.
   */
  public void setBackground(PdfRGBColor value)
  {
    background = value;
    PdfDictionary shading = getShading();

    if (PdfRGBColor.isSameColor(value, PdfRGBColor.getEmpty()))
    {
      shading.remove("Background");
    }
    else
    {
      shading.put("Background", value.toPdf(getColorSpace()));
    }
  }

  /**
   * Adds the pattern resource to the writer unless the brush is this one.
   *
   * @return true if the resource was added, otherwise false.
   */
  @Override
  public boolean isCompatibleWithFull(PdfBrush t, PdfResourceWriter w, PdfRenderContext req,
    boolean patterns, PdfColorSpace cs, boolean words, boolean stroking, boolean flag)
  {
    boolean flag1 = false;

    if (t != this)
    {
      if (getColorSpace() != cs)
      {
        setColorSpace(cs);
        updateColorSpace();
      }

      w.addResourceType("Pattern", visible);
      w.addResource(null, req.getResources().getResourceName(this), visible);
      flag1 = true;
    }

    return flag1;
  }

  /**
   * Gets the pattern dictionary used to represent this gradient brush.
   *
   * @return Pattern dictionary.
   */
  public PdfDictionary getPatternDict()
  {
    if (patternDict == null)
    {
      patternDict = new PdfDictionary();
    }
    return patternDict;
  }

  /**
   * Gets the function that will be used for the gradient.
   *
   * @return Gradient function.
   */
  public PdfFunction getFunction()
  {
    return function;
  }

  /**
   * For internal use only.
   *
   * Gets the underlying element of the wrapper.
   *
   * @return Underlying element of the wrapper.
   */
  @Override
  @ConstructorMarker
  @Deprecated
  public PdfElement getElement()
  {
    return patternDict;
  }

  /**
   * Assigns the bacground color of this brush instance to the specified brush's Background property.
   *
   * @param brush The gradient brush to assign this background to.
   */
  public void copyBackgroundTo(PdfGradientBrush brush)
  {
    PdfRGBColor background = getBackground();

    if ((background != null) && (!background.isEmpty()))
    {
      brush.setBackground(background);
    }
  }

  /**
   * Sets the pattern dictionary used to represent this gradient brush.
   *
   * @param value Pattern dictionary.
   */
  public void setPatternDict(final PdfDictionary value)
  {
    patternDict = value;
  }

  /**
   * Update the color space.
   */
  public abstract void updateColorSpace();

  /**
   * Copies the antialiasing information of this brush instance to the antialiasing information of
   * the specified brush.
   *
   * @param brush The brush to assign the antialiasing information to.
   */
  public void copyAntiAliasTo(PdfGradientBrush brush)
  {
    if (brush == null)
    {
      throw new NullPointerException(BrushStrings.decryptString(""));
    }

    PdfBoolean antiAlias = TypeCaster.cast(getShading().get("AntiAlias"), PdfBoolean.class);

    if (antiAlias != null)
    {
      brush.getShading().put("AntiAlias", new PdfBoolean(antiAlias.getValue()));
    }
  }

  /**
   * Gets a value indicating whether to use antialiasing when rendering the gradient.
   *
   * @return Its value.
   */
  public boolean isAntiAlias()
  {
    PdfBoolean antiAlias = TypeCaster.cast(getShading().get("AntiAlias"), PdfBoolean.class);
    return antiAlias.getValue();
  }

  /**
   * Clears the function that will be used for the gradient.
   */
  public void clearFunction()
  {
    if (function != null)
    {
      function.clear();
    }
  }

  /**
   * Sets the gradient transformation matrix.
   *
   * @param value Gradient transformation matrix.
   */
  public void setMatrix(PdfMatrix value)
  {
    if (value == null)
    {
      throw new NullPointerException("Matrix");
    }
    if (value != matrix)
    {
      matrix = value.deepClone();
      PdfArray matrixArray = new PdfArray(matrix.getElements().toArray());
      patternDict.put("Matrix", matrixArray);
    }
  }

  /**
   * Adds the pattern resource to the writer unless the brush is this one.
   *
   * @return true if the resource was added, otherwise false.
   */
  @Override
  public boolean isCompatibleWithSimple(PdfBrush brush, PdfResourceWriter writer,
    PdfRenderContext context, boolean resourceType, PdfColorSpace colorSpace, boolean graphicsState, boolean flag)
  {
    boolean compatible = false;
    if (brush != this)
    {
      if (getColorSpace() != colorSpace)
      {
        // Different color space: switch to it.
        setColorSpace(colorSpace);
        updateColorSpace();
      }
      writer.addResourceType("Pattern", visible);
      writer.addResource(null, context.getResources().getResourceName(this), visible);
      compatible = true;
    }
    return compatible;
  }

  /**
   * Sets the shading to be used in the gradient.
   *
   * @param value Shading to be used in the gradient.
   */
  public void setShading(PdfDictionary value)
  {
    if (value == null)
    {
      throw new NullPointerException("Shading");
    }
    if (value != shading)
    {
      shading = value;
      getPatternDict().put("Shading", new PdfReference(shading));
    }
  }

  /**
   * Sets the bounding rectangle of this brush.
   *
   * @param value Bounding rectangle.
   */
  public void setBBox(PdfArray value)
  {
    PdfDictionary shading = getShading();

    if (value == null)
    {
      shading.remove("BBox");
    }
    else
    {
      shading.put("BBox", value);
    }
  }

  /**
   * Sets a value indicating whether to use antialiasing when rendering the gradient.
   *
   * @param value Its value.
   */
  public void setAntiAlias(boolean value)
  {
    PdfDictionary shading = getShading();
    PdfBoolean antiAlias = TypeCaster.cast(shading.get("AntiAlias"), PdfBoolean.class);

    if (antiAlias == null)
    {
      shading.put("AntiAlias", new PdfBoolean(value));
    }
    else
    {
      antiAlias.setValue(value);
    }
  }

  /**
   * Gets the flag passed to the resource writer with the pattern resource.
   *
   * @return Its value.
   */
  public boolean isVisible()
  {
    return visible;
  }

  /**
   * Gets the shading used in the gradient.
   *
   * @return Shading dictionary.
   */
  public PdfDictionary getShading()
  {
    return shading;
  }

  /**
   * Gets the pattern resource to be applied.
   *
   * @return Pattern resource.
   */
  public PatternResource getPatternResource()
  {
    return patternResource;
  }

  /**
   * Gets the bounding rectangle of this brush.
   *
   * @return Bounding rectangle.
   */
  public PdfArray getBBox()
  {
    return TypeCaster.cast(getShading().get("BBox"), PdfArray.class);
  }

  /**
   * Gets the gradient transformation matrix.
   *
   * @return Gradient transformation matrix.
   */
  public PdfMatrix getMatrix()
  {
    return matrix;
  }

  /**
   * Sets the flag passed to the resource writer with the pattern resource.
   *
   * @param value Its value.
   */
  public void setVisible(boolean value)
  {
    visible = value;
  }
  
  
  /**
   * Adds the pattern resource to the writer unless the brush is this one.
   *
   * @return true if the resource was added, otherwise false.
   */
  @Override
  public boolean isCompatibleWithBasic(PdfBrush t, PdfResourceWriter w, PdfRenderContext req,
    boolean patterns,  PdfColorSpace cs)
  {
    boolean flag = false;

    if (t != this)
    {
      if (getColorSpace() != cs)
      {
        // Different color space: switch to it.
        setColorSpace(cs);
        updateColorSpace();
      }

      w.addResourceType("Pattern", visible);
      w.addResource(null, req.getResources().getResourceName(this), visible);
      flag = true;
    }

    return flag;
  }
  
  /**
   * Gradient brushes apply nothing here.
   */
  @Override
  public void applyTo(PdfResourceWriter w)
  {
  }

  /**
   * Sets the color space to be used by gradient.
   *
   * @param value Color space value.
   */
  public void setColorSpace(PdfColorSpace value)
  {
   PdfElement element = getShading().get("ColorSpace");
      
   if (value != this.colorSpace || element == null)
    {
    this.colorSpace = value;
    String colorSpace = colorSpaceName(value);
    
    if (element != null)
    {
    PdfName pdfName = TypeCaster.cast(element, PdfName.class);
    PdfArray pdfArray = TypeCaster.cast(element, PdfArray.class);
  if (pdfName != null)
        {
          pdfName.setValue(colorSpace);
        }
        else
        {
          getShading().put("ColorSpace", new PdfName(colorSpace));
        }
      }
      else
      {
        getShading().put("ColorSpace", new PdfName(colorSpace));
      }
    }
  }

  /**
   * Sets the pattern resource to be applied.
   *
   * @param value Pattern resource.
   */
  public void setPatternResource(final PatternResource value)
  {
    if (value == null)
    {
      throw new NullPointerException(ColorStrings.decryptString(""));
    }
    if (value != patternResource) // reference equals
    {
      patternResource = value;
      IPdfWrapper wrapper = TypeCaster.cast(value, IPdfWrapper.class);
      patternDict.put("", wrapper.getElement());
    }
  }

  
  /**
   * Adds the pattern resource to the writer unless the brush is this one.
   *
   * @return true if the resource was added, otherwise false.
   */
  @Override
  public boolean isCompatibleWithCore(PdfBrush t, PdfResourceWriter w, PdfRenderContext req,
    boolean patterns, PdfColorSpace cs, boolean words)
  {
    boolean flag = false;

    if (t != this)
    {
      if (getColorSpace() != cs)
      {
        // Different color space: switch to it.
        setColorSpace(cs);
        updateColorSpace();
      }

      w.addResourceType("Pattern", visible);
      w.addResource(null, req.getResources().getResourceName(this), visible);
      flag = true;
    }

    return flag;
  }

}
