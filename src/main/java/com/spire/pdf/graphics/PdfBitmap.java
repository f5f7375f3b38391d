/*
 * Turns a picture source into a PDF image XObject stream. save() builds a fresh stream dictionary
 * and chooses how the pixel data is written: decoded rows, packed palette rows, or JPEG-encoded
 * bytes. It then attaches any mask and writes the color space, size, bit depth and fax decode
 * entries. The data writers set the shared colorSpace and bitsPerComponent fields, and the
 * dictionary writers read them afterwards, so the call order inside save() matters. The frameFlags
 * array records frames already saved, so saving the same active frame again returns early.
 */
package com.spire.pdf.graphics;

import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.ColorKeyMask;
import com.spire.doc.packages.CompressionMode;
import com.spire.doc.packages.ConformanceUtil;
import com.spire.doc.packages.DataStream;
import com.spire.doc.packages.EncodeParams;
import com.spire.doc.packages.EncoderKeys;
import com.spire.doc.packages.EncoderParam;
import com.spire.doc.packages.ErrorMessages;
import com.spire.doc.packages.FileUtil;
import com.spire.doc.packages.FrameInfo;
import com.spire.doc.packages.ImageCodec;
import com.spire.doc.packages.ImageData;
import com.spire.doc.packages.ImageFormat;
import com.spire.doc.packages.ImageMessages;
import com.spire.doc.packages.MemoryUtil;
import com.spire.doc.packages.ObjectUtil;
import com.spire.doc.packages.PaletteEntry;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfMask;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PdfStream;
import com.spire.doc.packages.PictureConverter;
import com.spire.doc.packages.PictureSource;
import com.spire.doc.packages.PixelPointer;
import com.spire.doc.packages.PredictorEncoder;
import com.spire.doc.packages.RandomIdGenerator;
import com.spire.doc.packages.Rect;
import com.spire.doc.packages.RasterData;
import com.spire.doc.packages.BitmapMask;
import com.spire.doc.packages.ByteReader;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.WrappedPicture;
import com.spire.pdf.PdfNewDocument;

import java.io.InputStream;

public class PdfBitmap extends PdfImage
{
  /**
   * These constants are compared against two-byte values from ByteReader.readShort in
   * detectJpegColorSpace.
   */
  private static final int SOI_MARKER  = 0xD8FF;
  private static final int APP0_MARKER = 0xE0FF;
  private static final int EOI_MARKER  = 0xD9FF;
  private static final int SOS_MARKER  = 0xDAFF;

  /**
   * Set through setMask, including by chooseFilters for images with alpha, and written into the
   * dictionary by applyMask during save.
   */
  private PdfMask   mask;
  /**
   * Set to CMYK by the constructor for format 8207 or by the data writers; writeColorSpaceEntries
   * switches on it.
   */
  private PdfColorSpace colorSpace;
  private PictureSource image;

  /**
   * applyMask sets this to true on the mask's own bitmap before saving it, which changes how
   * appendDataFilter and writeDecodedPixels handle that bitmap.
   */
  private boolean          isMask;
  private int              activeFrame;
  private boolean        disposed;
  /**
   * Set to 1 by fillImageDictionary when the dictionary already holds a Filter entry.
   */
  private int Flag;
  /**
   * Passed to the JPEG encoder as its quality; setQuality keeps it within 0 to 100, but
   * applyQuality stores its argument without a check.
   */
  private long quality = 100L;
  private String sourceName;

  private int              bitsPerComponent;
  private FrameInfo        frameInfo;
  /**
   * One slot per frame, where -1 means free; checkAndMarkFrame fills the slots in order with frame
   * numbers that have been saved.
   */
  private int[]            frameFlags;
  /**
   * Only set for format 8207; it holds the source's own encoded bytes, which writeJpegData copies
   * into the stream unchanged.
   */
  private DataStream rawStream;

  /**
   * Set by the JpedUseData constructors; when true, writeJpegData always JPEG-encodes, even for
   * very large images.
   */
  private boolean forceDirect = false;

  /**
   * Every public constructor ends up here; the rest of the class casts image to PictureConverter,
   * so wrapped pictures are converted first.
   */
  private PdfBitmap(PictureSource image)
  {
    this.sourceName = "";
    if (image == null)
    {
      throw new NullPointerException("image");
    }

    if (image instanceof WrappedPicture)
    {
      image = new PictureConverter(image);
    }

    // For format 8207 the encoded bytes are captured now and the color space is fixed to CMYK;
    // seek(0) rewinds the stream so writeJpegData reads from the start.
    if (image.getFormat() == 8207)
    {
      this.rawStream = new ByteStream();
      image.writeTo(this.rawStream, image.getCompressionFormat());
      this.rawStream.seek(0L);
      colorSpace = PdfColorSpace.CMYK;
    }

    this.image = (PictureConverter)image;
    this.bitsPerComponent = bitsPerComponentFor(image.getFormat());

    // Only the first frame dimension is used; frame counts and selectFrame both refer to it.
    RandomIdGenerator[] frameIds = this.image.getFrameIds();
    this.frameInfo = new FrameInfo(frameIds[0]);

    int frameCount = getFrameCount();
    this.frameFlags = new int[frameCount];

    // Starting every slot at -1 lets checkAndMarkFrame treat all frames as not yet saved.
    for (int i = 0; i < frameCount; i++)
    {
      this.frameFlags[i] = -1;
    }

    if (image.getSourceName() != null)
    {
      setSourceName(image.getSourceName().toString());
    }
  }

  /**
   * Writes the fixed XObject entries; BitsPerComponent comes from the field, which writeJpegData
   * may already have reset to 8, so this must run after chooseFilters.
   */
  private void fillImageDictionary()
  {
	PdfDictionary dict = getDictionary();
    PdfName typeName = dict.getNameObject("XObject");
    // A Filter entry exists at this point only if chooseFilters added the DCTDecode array.
    if(TypeCaster.cast(dict, PdfDictionary.class).containsKey("Filter")){
      setFilterFlag(1);
    }

    dict.put("Type", typeName);
    dict.put("Subtype", dict.getNameObject("Image"));
    dict.put("Width", new PdfNumber(this.image.getWidth()));
    dict.put("Height", new PdfNumber(this.image.getHeight()));
    dict.put("BitsPerComponent", new PdfNumber(bitsPerComponent));
  }

  /**
   * Converts the data to a PictureConverter, keeps only the per-pixel alpha bytes through
   * extractAlphaChannel, and converts the result back.
   */
  public static ImageData getAlphaImage(ImageData image)
  {
    PictureSource source = PictureConverter.fromImageData(image);
    PictureConverter converter = extractAlphaChannel((PictureConverter)source);
    return PictureConverter.toImageData(converter);
  }

  /**
   * n is a bit position counted from 1 at the low end: n=1 gives mask 1, n=2 gives 2, and n=8
   * gives 2 shifted left six times, which is 128. For example, setBit(0, 8, true) returns 0x80 and
   * setBit(0xFF, 1, false) returns 0xFE.
   */
  private static byte setBit(byte number, int n, boolean x) {
    if (n > 8 || n < 1) {
        throw new IllegalArgumentException(ErrorMessages.getMessage("")); 
    }
    int mask = 1;
    if (n >= 2) {
        mask = 2;
        for (int i = 2; i < n; i++) {
            mask <<= 1;
        }
    }
    if (x) {
    	byte _number = (byte) (number & 0xFF);
        return (byte)(_number | mask);
    }
    else {
    	byte _number = (byte) (number & 0xFF);
        return (byte)(_number & (~mask));
    }
}

  // Walks the JPEG segments and reads the component count after the SOS marker;
  // falls back to the current color space.
  private PdfColorSpace detectJpegColorSpace(ByteStream ms)
  {
    // index starts at 2 and, on each pass, moves 2 bytes past the current marker, reads the
    // segment length and jumps by it to the next marker. Every step checks index+2 against the
    // array length, so a truncated buffer ends the scan and does not read past the end.
    byte[] imgdata = ms.toByteArray();
    if (imgdata.length >= 4 && ByteReader.readShort(imgdata, 0) == SOI_MARKER)
    {
      // The 0xF0FF mask drops four bits before the comparison, so more than one marker value is
      // accepted here.
      if ((ByteReader.readShort(imgdata, 2) & 0xF0FF) == APP0_MARKER)
      {
        int index = 2;
        while (true)
        {
          index = index + 2;
          if (index + 2 > imgdata.length)
          {
            break;
          }
          int length = ByteReader.readShort(imgdata, index) & 0xFFFF;
          // segment lengths are stored big-endian
          index = index + (((length << 8) & 0xFFFF) | (length >> 8));
          if (index + 2 > imgdata.length)
          {
            break;
          }
          int marker = ByteReader.readShort(imgdata, index);
          if (marker == SOS_MARKER)
          {
            // Skips the two marker bytes and the two length bytes to reach the byte that is read
            // as the component count.
            index += 4;
            if (index >= imgdata.length)
            {
              break;
            }
            byte X = imgdata[index];
            switch (X)
            {
              case 1:
                return PdfColorSpace.Gray_Scale;
              case 3:
                return PdfColorSpace.RGB;
              case 4:
                return PdfColorSpace.CMYK;
            }
            // If the count is not 1, 3 or 4, scanning continues from this position.
            continue;
          }
          if (marker == EOI_MARKER)
          {
            break;
          }
        }
      }
    }
    // Reached when the header does not match, no usable count is found, or the data runs out, so
    // the previous color space is kept.
    return colorSpace;
  }

  /**
   * Copies ceil(bpp*width/8) bytes from each raster row into the stream, which drops the stride
   * padding. For example, with 4 bits per pixel and width 5, 20/8 = 2.5 rounds up to 3 bytes per
   * row. This only accepts the formats that isUncompressedFormat lists.
   */
  private void packIndexedData()
  {
    if (!isUncompressedFormat())
    {
      throw new RuntimeException(ImageMessages.getMessage(""));
    }
    PictureConverter converter = (PictureConverter)image;
    int bpp = PictureSource.bitsPerPixel(converter.getFormat());
    int height = converter.getHeight();
    int rowByteCount = (int)Math.ceil(bpp * converter.getWidth() / 8.0f);

    ByteStream os = new ByteStream();
    try
    {
      byte[] row = new byte[rowByteCount];
      RasterData ld = converter.lockRaster(
        new Rect(0, 0, converter.getWidth(), converter.getHeight()),
        3, image.getFormat());

      int rowAdvance = ld.getStride();
      PixelPointer rowp = ld.getPointer();

      for (int y = 0; y < height; y++)
      {
        MemoryUtil.copy(rowp, row, 0, rowByteCount);

        if (PixelPointer.getBytesPerPixel() == 4)
        {
          // Moves the row pointer forward by one stride, whatever the pointer's byte width.
          rowp = new PixelPointer(rowp.getRowAdvance() + rowAdvance);
        }
        else
        {
          rowp = new PixelPointer(rowp.getPixelAdvance() + rowAdvance);
        }

        os.write(row, 0, rowByteCount);
      }

      converter.unlockRaster(ld);

      // The packed rows go straight into this image's stream; appendDataFilter then asks for
      // deflate compression on it.
      ByteStream paletteStream = getDictionary().getOutputStream();
      byte[] data = os.toByteArray();
      
      paletteStream.write(data, 0, data.length);

      // Setting Indexed makes writeColorSpaceEntries write the palette array.
      colorSpace = PdfColorSpace.Indexed;
    }
    finally
    {
      os.close();
    }
  }

  /**
   * Unlike getAlphaImage, this reads each pixel's index value through getPixelAt instead of a
   * fourth byte.
   */
  public static ImageData getAlphaMask(ImageData data)
  {
    PictureSource source = PictureConverter.fromImageData(data);
    PictureConverter converter = toAlphaBytes((PictureConverter)source);
    return PictureConverter.toImageData(converter);
  }

  /**
   * Compares MIME types without regard to case and returns the first codec that matches, or null.
   */
  private ImageCodec findCodecByMime(String mimeType)
  {
    ImageCodec[] codecs = ImageCodec.getAll();
    for (int index = 0; index < codecs.length; index++)
    {
      if (StringUtil.equalsIgnoreCase(codecs[index].getMimeType(), mimeType))
      {
        return codecs[index];
      }
    }
    return null;
  }

  /**
   * Runs last in save, and only for 1-bit images whose compression format is raw. It replaces
   * Filter, adds DecodeParms with Columns and Rows taken from the image size and BlackIs1 set to
   * true, and switches off stream compression.
   */
  private void addFaxDecodeParams()
  {
    if (bitsPerComponent == 1 && image.getCompressionFormat().equals(ImageFormat.getRawFormat()))
    {
      PdfStream dict = getDictionary();
      dict.put("Filter", new PdfName(""));

      PdfDictionary parms = new PdfDictionary();
      parms.put("", new PdfNumber(-1));
      parms.put("Columns", new PdfNumber(getWidth()));
      parms.put("Rows", new PdfNumber(getHeight()));
      parms.put("BlackIs1", new PdfBoolean(true));
      dict.put("DecodeParms", parms);

      dict.setCompressed(false);
    }
  }

  /**
   * Same as createFromStream, except that the flag becomes forceDirect, which stops writeJpegData
   * from taking its deflate path for large images.
   */
  public static PdfBitmap createFromStreamDirect(DataStream ds, boolean JpedUseData)
  {
	  PdfBitmap bitmap = new PdfBitmap(ds, JpedUseData);
	  return bitmap;
  }
  
  /**
   * Takes byte 3 of each 4-byte source pixel and writes it as one byte per pixel in a new image of
   * format 198659. Zero alpha bytes are skipped, so those positions keep the new raster's initial
   * content. The source offset advances by one source stride per row, and the destination adds its
   * padding, bdb = stride - width. For example, width 10 with stride 12 skips 2 bytes after each
   * row.
   */
  public static PictureConverter extractAlphaChannel(PictureConverter converter)
  {
    int width = converter.getWidth();
    int height = converter.getHeight();

    PictureConverter alphaImage = new PictureConverter(width, height, 198659);
    RasterData alphaData = converter.lockRaster(new Rect(0, 0, width, height), 3, converter.getFormat());
    RasterData bd = alphaImage.lockRaster(new Rect(0, 0, width, height), 3, alphaImage.getFormat());

    PixelPointer bdrowp = bd.getPointer();
    PixelPointer alphaprowp = alphaData.getPointer();

    int bdStride = bd.getStride();
    int alphaDataStride = alphaData.getStride();

    int bdwb = alphaImage.getWidth();
    int bdb = bdStride - bdwb;

    int bi = 0;
    int pIndex = 0;
    for (int y = 0; y < height; y++)
    {
      int ww = width * 4;
      for (int x = 0; x < ww; x += 4)
      {
    	byte AA = MemoryUtil.readByte(alphaprowp, pIndex + x + 3);
        if (AA != 0)
        {
          MemoryUtil.writeByte(bdrowp, bi, AA);
        }
        bi++;
      }
      pIndex += alphaDataStride;

      if (bdStride != width)
      {
        bi += bdb;
      }
    }

    alphaImage.unlockRaster(bd);
    converter.unlockRaster(alphaData);

    return alphaImage;
  }

  /**
   * The whole stream is read into bytes through toImageBytes before a picture source is built.
   */
  public static PdfBitmap createFromStream(DataStream ds)
  {
    PdfBitmap bitmap = new PdfBitmap(ds);
    return bitmap;
  }

  /**
   * Returns the first codec whose type id matches, or null.
   */
  private ImageCodec findCodecByType(RandomIdGenerator type)
  {
    ImageCodec[] codecs = ImageCodec.getAll();
    for (int index = 0; index < codecs.length; index++)
    {
      if (RandomIdGenerator.isSameId(codecs[index].getType(), type))
      {
        return codecs[index];
      }
    }
    return null;
  }

  /**
   * CMYK gets an inverted Decode range of 1 0 for each of its four components, and Gray and RGB
   * get identity ranges. Indexed gets an array of Indexed, DeviceRGB, hival and a reference to a
   * color table stream, with 3 bytes per palette entry and hival equal to the entry count minus 1.
   * For example, 16 entries give 48 bytes and a hival of 15.
   */
  private void writeColorSpaceEntries()
  {
	PdfDictionary dict = getDictionary();
    switch (colorSpace)
    {
      case CMYK:
        dict.put("Decode", new PdfArray(
          new float[] { 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f }));
        dict.put("ColorSpace", dict.getNameObject("DeviceCMYK"));
        break;
      case Gray_Scale:
        dict.put("Decode", new PdfArray(new float[] { 0.0f, 1.0f }));
        dict.put("ColorSpace", dict.getNameObject("DeviceGray"));
        break;
      case Indexed:
        PdfStream csColorTable = new PdfStream();
        PaletteEntry[] pet = image.getColorTable().getEntries();
        int len = pet.length;
        byte[] pbytes = new byte[len * 3];
        for (int i = 0; i < len; ++i)
        {
          // Only red, green and blue are copied, so any other palette component is not written.
          pbytes[3 * i + 0] = pet[i].getRed();
          pbytes[3 * i + 1] = pet[i].getGreen();
          pbytes[3 * i + 2] = pet[i].getBlue();
        }
        csColorTable.setData(pbytes);
        PdfArray csa = new PdfArray();
        csa.add(new PdfName("Indexed"));
        csa.add(new PdfName("DeviceRGB"));
        csa.add(new PdfNumber(len - 1));
        csa.add(new PdfReference(csColorTable));
        dict.put("ColorSpace", csa);
        break;
      default:
        dict.put("Decode", new PdfArray(
          new float[] { 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f }));
        dict.put("ColorSpace", dict.getNameObject("DeviceRGB"));
        break;
    }
  }
  
  /**
   * Called on the conformance path in chooseFilters, so the alpha channel does not become a mask
   * there.
   */
  private void skipAlphaWrite(PictureConverter converter)
  {
    return;
  }

  /**
   * A color key mask becomes a six-number Mask array holding the minimum RGB and then the maximum
   * RGB. A bitmap mask saves its own bitmap and is referenced as SMask when it is soft, or as an
   * ImageMask through Mask when it is not.
   */
  private void applyMask()
  {
    if (mask == null)
    {
      return;
    }
    if (mask instanceof ColorKeyMask)
    {
    	PdfArray ma = new PdfArray();
    	ColorKeyMask ckm;
    	
		ckm = TypeCaster.cast(mask, ColorKeyMask.class);
		PdfRGBColor c = ckm.getMin();
		PdfRGBColor d = ckm.getMax();

		// The 0xFF mask keeps each value within 0 to 255.
		ma.add(new PdfNumber(c.getR() & 0xFF));
		ma.add(new PdfNumber(c.getG() & 0xFF));
		ma.add(new PdfNumber(c.getB() & 0xFF));

	    ma.add(new PdfNumber(d.getR() & 0xFF));
	    ma.add(new PdfNumber(d.getG() & 0xFF));
	    ma.add(new PdfNumber(d.getB() & 0xFF));
		
		getDictionary().put("Mask", ma);
    }
    else
    {
      BitmapMask masker;
      masker = TypeCaster.cast(mask, BitmapMask.class);

      PdfBitmap bmp = masker.getBitmap();
      // This has to be set before bmp.save(), because appendDataFilter and writeDecodedPixels read
      // it while writing the mask's data.
      bmp.isMask = true;

      if (masker.isSoftMask())
      {
        bmp.save();
        // Written after save, so it replaces the ColorSpace that writeColorSpaceEntries put on the
        // mask bitmap.
        bmp.getDictionary().put("ColorSpace", new PdfName("DeviceGray"));

        if (PdfNewDocument.saving == true)
        {
          bmp.getDictionary().put("Matte", new PdfArray(new int[] {0, 0, 0}));
        }

        getDictionary().put("SMask", new PdfReference(bmp));
      }
      else
      {
        bmp.save();
        bmp.getDictionary().put("ImageMask", new PdfBoolean(true));
        getDictionary().put("Mask", new PdfReference(bmp));
      }
    }
  }

  /**
   * Returns true if the frame was already recorded. Otherwise it stores the frame in the first
   * free slot and returns false. For example, [-1,-1] with frame 0 becomes [0,-1] and returns
   * false, and a second call with frame 0 returns true. When every slot holds other frames, it
   * returns false and records nothing.
   */
  private boolean checkAndMarkFrame(int frame)
  {
    int count = getFrameCount();
    for (int index = 0; index < count; index++)
    {
      if (frameFlags[index] == -1)
      {
        frameFlags[index] = frame;
        return false;
      }
      if (frameFlags[index] == frame)
      {
        return true;
      }
    }
    return false;
  }
  
  public static PdfBitmap createFromImage(PictureSource image)
  {
    PdfBitmap bitmap = new PdfBitmap(image);
    return bitmap;
  }

  /**
   * The row size comes from whole bytes per pixel. Under 8 bits it is ceil(bits*width/8); for
   * example, 1 bit at width 10 gives 10/8 = 1 with a remainder, so 2 bytes. One byte per pixel
   * gives the width, and other sizes give bytes*width. The same byte count then chooses the color
   * space.
   */
  private void writeDecodedPixels()
  {
    PictureSource source = image;
    PictureConverter converter = (PictureConverter)source;

    int width = source.getWidth();
    int height = image.getHeight();

    RasterData data = converter.lockRaster(new Rect(0, 0, width,
      height), 3, image.getFormat());

    int sampleSIze = PictureSource.bitsPerPixel(converter.getFormat());
    int bytespecsample = sampleSIze / 8;
    int rowsize = bytespecsample * width;
    switch (bytespecsample)
    {
      case 3:
        break;
      case 0:
        rowsize = sampleSIze * width;
        rowsize /= 8;
        if (sampleSIze * width % 8 != 0)
        {
          rowsize++;
        }
        break;
      case 1:
        rowsize = converter.getWidth();
        break;
    }
    byte[] rowdata = new byte[rowsize];
    ByteStream ms = new ByteStream();
    int rowAdvance = data.getStride();

    PixelPointer rowp = data.getPointer();

    for (int i2 = 0; i2 < height; i2++)
    {
      MemoryUtil.copy(rowp, rowdata, 0, rowsize);
      if (PixelPointer.getBytesPerPixel() == 4)
      {
        rowp = new PixelPointer(rowp.getRowAdvance() + rowAdvance);
      }
      else
      {
        rowp = new PixelPointer(rowp.getPixelAdvance() + rowAdvance);
      }
      ms.write(rowdata, 0, rowsize);
    }

    byte[] bytes;
    switch (bytespecsample)
    {
      case 0:
        colorSpace = PdfColorSpace.Gray_Scale;
        bytes = ms.toByteArray();
        if (!isMask)
        {
          // The predictor is applied only to sub-byte data for non-mask images.
          bytes = new PredictorEncoder().applyPredictor(bytes, width, height);
        }
        break;
      case 1:
        colorSpace = PdfColorSpace.Indexed;
        bytes = ms.toByteArray();
        break;
      case 2:
        colorSpace = PdfColorSpace.RGB;
        bytes = ms.toByteArray();
        break;
      case 3:
        colorSpace = PdfColorSpace.RGB;
        bytes = ms.toByteArray();
        int cnt = (int)ms.length();
        // Swaps the first and third byte of each 3-byte pixel, so 10,20,30 becomes 30,20,10.
        for (int index = 0; index < cnt; index += 3)
        {
          byte tmp = bytes[index + 2];
          bytes[index + 2] = bytes[index + 0];
          bytes[index + 0] = tmp;
        }
        break;
      case 4:
        colorSpace = PdfColorSpace.RGB;
        int imgwh = width * height;
        int byteWidth = imgwh * 3;
        byte[] outData = new byte[byteWidth];
        
        byte[] inData = ms.toByteArray();
        int inIndex = 0;
        int outIndex = 0;
        // The input is 4 bytes per pixel while the output is 3: a 2x2 image reads 16 bytes and
        // writes 12, reversing the first three bytes and dropping the fourth.
        imgwh *= 4;
        while (inIndex < imgwh)
        {
          outData[outIndex + 2] = inData[inIndex];
          outData[outIndex + 1] = inData[inIndex + 1];
          outData[outIndex + 0] = inData[inIndex + 2];
          inIndex += 4;
          outIndex += 3;
        }
        bytes = outData;
        break;
      default:
        bytes = null;
        break;
    }

    ByteStream os = getDictionary().getOutputStream();
    os.write(bytes, 0, bytes.length);

    converter.unlockRaster(data);
    ms.close();
  }

  /**
   * Deflate, LZW, RLE and unlisted formats go straight to appendDataFilter. Raw selects the active
   * frame and writes decoded pixels without a filter. JPEG selects the frame and, if the pixel
   * format has alpha, sets a bitmap mask built from it. PNG with alpha does the same, unless
   * getPngDirectToJpeg is set or thread conformance sends it to skipAlphaWrite. Any mask set here
   * is written by applyMask, which runs next in save.
   */
  private void chooseFilters()
  {
    PdfArray filters = new PdfArray();
    ImageFormat format = image.getCompressionFormat();
    if (!format.equals(ImageFormat.getDeflateFormat()))
    {
      if (!format.equals(ImageFormat.getPngFormat()))
      {
        if (!format.equals(ImageFormat.getRawFormat()))
        {
          if (!format.equals(ImageFormat.getLzwFormat()))
          {
            if (!format.equals(ImageFormat.getJpegFormat()))
            {
              if (!format.equals(ImageFormat.getRleFormat()))
              {
                appendDataFilter(filters);
              }
              else
              {
                appendDataFilter(filters);
              }
            }
            else
            {
              image.selectFrame(frameInfo, activeFrame);
              if (PictureSource.hasAlpha(image.getFormat()))
              {
                PdfBitmap bitmap = new PdfBitmap(extractAlphaChannel((PictureConverter)image));
                setMask(new BitmapMask(bitmap));
              }
              appendDataFilter(filters);
            }
          }
          else
          {
            appendDataFilter(filters);
          }
        }
        else
        {
          image.selectFrame(frameInfo, activeFrame);
          writeDecodedPixels();
        }
      }
      else
      {
        if (PictureSource.hasAlpha(image.getFormat()) && !getPngDirectToJpeg())
        {
          if (ConformanceUtil.isEnabled(PdfNewDocument.getThreadConformance()))
          {
            skipAlphaWrite(TypeCaster.cast(image, PictureConverter.class));
          }
          else
          {
            PdfBitmap bitmap = new PdfBitmap(extractAlphaChannel((PictureConverter)image));
            setMask(new BitmapMask(bitmap));
          }
        }
        appendDataFilter(filters);
      }
    }
    else
    {
      appendDataFilter(filters);
    }
    // The only filter that is ever added is DCTDecode, from appendDataFilter, so the other paths
    // write no Filter entry.
    if (filters.size() > 0)
    {
      getDictionary().put("Filter", filters);
    }
  }

  /**
   * Running it a second time does nothing because of the disposed flag; it drops the image
   * reference.
   */
  private void releaseResources(boolean deterministic)
  {
    if (disposed)
    {
      return;
    }

    image = null;
    disposed = true;
  }

  /**
   * Packs one bit per pixel, highest bit first: dot 1 writes position 8, which is 0x80. A zero
   * alpha sets the bit and any other value clears it. For example, with width 10 the ninth pixel
   * flushes the first byte, and after the loop dot is 3, so the second byte is flushed. The index
   * then skips stride minus ceil(width/8) bytes of padding.
   */
  private static PictureConverter packOneBitMask(PictureConverter converter)
  {
    int width = converter.getWidth();
    int height = converter.getHeight();

    PictureConverter alphaImage = new PictureConverter(width, height, 196865);

    RasterData bd = alphaImage.lockRaster(new Rect(0, 0, width, height),
      3, alphaImage.getFormat());

    RasterData alphaData = converter.lockRaster(new Rect(0, 0, width, height),
      3, converter.getFormat());

    PixelPointer bdrowp = bd.getPointer();
    PixelPointer alphaprowp = alphaData.getPointer();

    int alphaDataStride = alphaData.getStride();
    int bdwb = (int)(width % 8 != 0 ? width / 8 + 1 : width / 8);
    int bdb = bd.getStride() - bdwb;

    int index = 0;
    int pIndex = 0;

    for (int y = 0; y < height; y++)
    {
      int ww = width * 4;
      int dot = 1;
      byte dat = 0;
      for (int x = 0; x < ww; x += 4)
      {
        if (dot > 8)
        {
          MemoryUtil.writeByte(bdrowp, index++, dat);
          dot = 1;
        }

        if (MemoryUtil.readByte(alphaprowp, pIndex + x + 3) == 0)
        {
          dat = setBit(dat, 9 - dot, true);
        }
        else
        {
          dat = setBit(dat, 9 - dot, false);
        }
        dot++;
      }

      if (dot > 1)
      {
        MemoryUtil.writeByte(bdrowp, index++, dat);
      }
      
      index += bdb;
      pIndex += alphaDataStride;
    }

    alphaImage.unlockRaster(bd);
    converter.unlockRaster(alphaData);

    return alphaImage;
  }

  /**
   * Reads getPixelAt(x, y).getIndex() for every pixel and writes non-zero values one byte per
   * pixel, skipping the row padding when stride and width differ.
   */
  public static PictureConverter toAlphaBytes(PictureConverter converter)
  {
    int width = converter.getWidth();
    int height = converter.getHeight();

    PictureConverter alphaImage = new PictureConverter(width, height, 198659);
    RasterData bd = alphaImage.lockRaster(new Rect(0, 0, width, height),
      3, alphaImage.getFormat());
    PixelPointer bdrowp = bd.getPointer();

    int bdStride = bd.getStride();
    int bdwb = alphaImage.getWidth();
    int bdb = bdStride - bdwb;

    int index = 0;

    for (int y = 0; y < height; y++)
    {
      for (int x = 0; x < width; x++)
      {
        byte AA = converter.getPixelAt(x, y).getIndex();
        if (AA != 0)
        {
          MemoryUtil.writeByte(bdrowp, index, AA);
        }
        index++;
      }

      if (bdStride != width)
      {
        index += bdb;
      }
    }

    alphaImage.unlockRaster(bd);

    return alphaImage;
  }

  /**
   * Mask bitmaps at 96 dpi or lower, or whose format string contains Index, get decoded pixels.
   * Formats 196865, 197634 and 198659 get packed rows with deflate. Everything else is
   * JPEG-encoded with DCTDecode, and stream compression is turned off so the JPEG bytes are not
   * compressed a second time.
   */
  private void appendDataFilter(PdfArray filters)
  {
    if (this.isMask && this.image != null && (this.image.getDpi() <= 96.0F || (this.image.getFormat() + "").indexOf("Index") >= 0))
    {
      writeDecodedPixels();
    }
    else if (isUncompressedFormat())
    {
      packIndexedData();
      getDictionary().setCompression(CompressionMode.DEFLATE);
    }
    else
    {
      writeJpegData();
      filters.add(new PdfName("DCTDecode"));
      getDictionary().setCompressed(false);
    }
  }

  // 1-, 4- and 8-bit pixel formats
  private boolean isUncompressedFormat()
  {
    // packIndexedData requires this check to be true before it packs rows.
    PictureConverter converter;
    converter = TypeCaster.cast(image, PictureConverter.class);
    return (converter.getFormat() == 196865
      || converter.getFormat() == 197634
      || converter.getFormat() == 198659);
  }

  /**
   * With rawStream present, its bytes become the stream's raw data and colorSpace keeps the CMYK
   * set by the constructor. Otherwise an image above 10485760 pixels with quality above 75, and
   * without forceDirect, is written in deflate format. Any other image is JPEG-encoded at the
   * current quality. For example, 4000x3000 is 12,000,000 pixels, so at quality 100 it is
   * deflated, and at quality 75 it is JPEG-encoded.
   */
  private void writeJpegData()
  {
    ByteStream stream =  super.getDictionary().getOutputStream();

    if(this.rawStream != null){
      byte imageByte[] = new byte[(int)this.rawStream.length()];
      this.rawStream.seek(0L);
      this.rawStream.read(imageByte,0,(int)this.rawStream.length()-1);
      super.getDictionary().setRawData(new ByteStream(imageByte));
      this.rawStream.dispose();
    }else{
    	long pixels = (long)(this.image.getWidth()*this.image.getHeight());
    	long compressImageSize = 10485760L;
    	long stardardQuality = 75L;
    	if(pixels > compressImageSize && this.quality > stardardQuality && !forceDirect)
    	{
    		this.image.writeTo(stream, ImageFormat.getDeflateFormat());
    	}
    	else
    	{
    		ImageCodec codec = findCodecByMime("image/jpeg");
    		EncodeParams params = new EncodeParams(1);
    		long index = (long)0;
    		params.getParams()[(int)index] = new EncoderParam(EncoderKeys.JPEG_QUALITY, (int)this.quality);
    		image.encode(stream, codec, params);
    	}

      // Reads back the bytes just written; if no component count is found, the earlier colorSpace
      // stays.
      colorSpace = detectJpegColorSpace(stream);
    }
    // Both paths set 8 bits per component, which replaces the value from bitsPerComponentFor.
    bitsPerComponent = 8;
  }

  /**
   * Releases the image reference when the object is garbage collected.
   */
  @Override
  public void finalize()
  {
    releaseResources(false);
  }

  @Override
  public int getActiveFrame()
  {
    return activeFrame;
  }
  
  /**
   * Counts frames along the first frame dimension chosen in the constructor.
   */
  public int getFrameCount()
  {
    return image.getFrameCount(frameInfo);
  }

  public PdfMask getMask()
  {
    return mask;
  }

  public long getQuality()
  {
    return quality;
  }

  /**
   * The order matters. chooseFilters writes the data and may set mask and colorSpace. applyMask
   * then references the mask, and writeColorSpaceEntries needs colorSpace. fillImageDictionary
   * checks for Filter, and addFaxDecodeParams runs last so its Filter replaces any earlier one.
   */
  @Override
  public void save()
  {
    // If the active frame was saved before, nothing is rewritten; this includes the save triggered
    // by applyQuality.
    if (checkAndMarkFrame(getActiveFrame()))
    {
      return;
    }
    
    // A new stream drops every entry and all data from any previous save.
    resetDictionary(new PdfStream());
    chooseFilters();
    applyMask();
    writeColorSpaceEntries();
    fillImageDictionary();
    addFaxDecodeParams();
  }

  @Override
  public void setActiveFrame(int activeFrame)
  {
    // Valid frames run from 0 to getFrameCount() - 1.
    if (activeFrame < 0 || activeFrame >= getFrameCount())
    {
      throw new IllegalArgumentException(ErrorMessages.getMessage(""));
    }
    this.activeFrame = activeFrame;
  }

  /**
   * A soft bitmap mask must share this image's color model, or an IllegalArgumentException is
   * thrown. Color key masks, hard masks and null are stored as they are.
   */
  public void setMask(PdfMask mask)
  {
	  BitmapMask bMask;
    if (mask instanceof BitmapMask)
    {
      bMask = TypeCaster.cast(mask, BitmapMask.class);

      if (bMask.isSoftMask())
      {
        PictureConverter source = (PictureConverter)bMask.getBitmap().image;

        if (!ObjectUtil.sameModel(image.getColorModel(),
          source.getColorModel()))
        {
          throw new IllegalArgumentException(ImageMessages.getMessage(""));
        }
      }
    }
    this.mask = mask;
  }

  public void setQuality(long quality)
  {
    if (quality > 100L || quality < 0L)
    {
      // The range 0 to 100 is inclusive, and the rejected value is appended to the message.
      throw new IllegalArgumentException(ErrorMessages.getMessage("")
        + quality);
    }
    this.quality = quality;
  }
  
  public ImageData getPixelData()
  {
    PictureSource pictureSource = getImageSource();
    ImageData pixelData = pictureSource.getImageData();
    return pixelData;
  }

  /**
   * Stores the quality without a range check and saves again, which changes nothing if this frame
   * has already been saved.
   */
  @Override
  public void applyQuality(int quality)
  {
    this.quality = quality;
    save();
  }

  public void disposeImage()
  {
    releaseResources(true);
  }

  @Override
  public PictureSource getImageSource()
  {
    return image;
  }
  
  public void setSourceName(String name)
  {
    sourceName = name;
  }
  
  public String getSourceName()
  {
    return sourceName;
  }

  public void setFilterFlag(int flag)
  {
	  Flag = flag;
  }

  public int getFilterFlag(){
    return Flag;
  }
  
  public PdfBitmap(ImageData data)
  {
    this(PictureConverter.fromImageData(data));
  }

  /**
   * Reads the whole file into memory through FileUtil.readFile.
   */
  public PdfBitmap(String filename)
  {
    this(new PictureConverter(FileUtil.readFile(filename)));
  }

  /**
   * Used by createFromStream; the stream is read completely before the picture is built.
   */
  private PdfBitmap(DataStream stream)
  {
    this(PictureSource.fromData(
      PdfImage.toImageBytes(stream)));
  }

  public PdfBitmap(InputStream stream)
  {
    this(DataStream.fromStream(stream));
  }

  private PdfBitmap(DataStream stream, boolean JpedUseData)
  {
    this(PictureSource.fromData(
    		PdfImage.toImageBytes(stream)));
    // Set after the delegated constructor has finished, so it only affects later calls to save.
    this.forceDirect = JpedUseData;
  }

  public PdfBitmap(InputStream stream,boolean JpedUseData)
  {
    this(DataStream.fromStream(stream),JpedUseData);
  }

  /**
   * Maps a pixel format code to bits per component, and any code not listed gets 8. For example,
   * 197634 gives 4 and 196865 gives 1. writeJpegData later resets the value to 8.
   */
  private int bitsPerComponentFor(int format)
  {
    switch (format)
    {
      case 135173:
      case 135174:
      case 137224:
      case 139273:
      case 198659:
      case 397319:
      case 925707:
      case 2498570:
        return 8;
      case 196865:
      case 1052676:
        return 1;
      case 197634:
        return 4;
      case 1060876:
      case 1851406:
      case 3424269:
        return 16;
    }

    return 8;
  }
}
