/*
 * Holds one extracted PDF image: its bitmap, bounds, index, depth, label, tag, skip flag and the
 * dictionary of its image stream, and can shrink that stream in place. compressImage reads the
 * stream bytes and picks a path from the Filter entry. Unfiltered data is deflated. Data whose
 * only filter is DCTDecode is deflated with DCTDecode kept, and when its color space is DeviceRGB
 * it is first re-encoded through encodeImage. Other filters go straight to the fallback. If no
 * step made the stream smaller, a new PdfBitmap is built from the held Bitmap at quality 30, and
 * when that is smaller it replaces the stream's bytes and every entry.
 */
package com.spire.pdf.exporting;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.spire.doc.packages.BoundsData;
import com.spire.doc.packages.CodecNames;
import com.spire.doc.packages.DataCompressor;
import com.spire.doc.packages.BaseStream;
import com.spire.doc.packages.FilterStream;
import com.spire.doc.packages.FormatNames;
import com.spire.doc.packages.ImageEncoder;
import com.spire.doc.packages.ObjectResolver;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNull;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfObject;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PictureConverter;
import com.spire.doc.packages.PictureSource;
import com.spire.doc.packages.RasterGraphics;
import com.spire.doc.packages.RasterImage;
import com.spire.doc.packages.RgbColor;
import com.spire.doc.packages.StreamOptions;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.pdf.graphics.PdfBitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class PdfImageInfo {
    private Bitmap image;//画像

    private int index;

    private boolean skipped = false;

    private int depth;

    private String label;//名称

    private String tag;

    private BoundsData boundsData;//境界

    /**
     * compressImage rewrites this stream's bytes and entries in place and returns false at once
     * while it is null.
     */
    private PdfDictionary streamDict;//ストリーム

    /**
     * Draws baseImage over a same-sized raster that is filled white first, so the encoded result
     * has a white backdrop. A type of "JPEG" selects raster kind 1 and any other type selects kind
     * 2. An IOException is printed, and the bytes written so far are returned, which may be an
     * empty array.
     */
    public static byte[] encodeImage(RasterImage baseImage, String type) {
        ByteArrayOutputStream outByte = new ByteArrayOutputStream();
        int width = baseImage.getWidth();
        int height = baseImage.getHeight();
        try {
            RasterImage raster;
            if (type.equals("JPEG"))
                raster = new RasterImage(width, height, 1);
            else
                raster = new RasterImage(width, height, 2);

            RasterGraphics rast = raster.getGraphics();
            // Set white background at first
            rast.setBackgroundColor(new RgbColor(255, 255, 255));
            rast.setColor(new RgbColor(255, 255, 255));
            rast.fillRect(0, 0, width, height);

            rast.drawImage(baseImage.getPixels(width, height, 4), 0, 0, null);
            // Types other than JPEG and the two resolved names are encoded with the FormatNames
            // name instead.
            if (type.equals(FormatNames.resolve("")) || type.equals("JPEG") || type.equals(CodecNames.resolve(""))) {
                ImageEncoder.write(raster, type, outByte);
            } else {
                ImageEncoder.write(raster, FormatNames.resolve(""), outByte);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outByte.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        // Closing a ByteArrayOutputStream has no effect, so its contents can still be read here.
        return outByte.toByteArray();
    }

    /**
     * Returns true for the name DCTDecode, or for an array of exactly one entry that is that name
     * directly or through a reference. A chain such as [FlateDecode DCTDecode] returns false.
     */
    private boolean isJpegFiltered(PdfObject filter) throws Exception {
        if ((filter instanceof PdfName) && "DCTDecode".equals(TypeCaster.cast(filter, PdfName.class).getValue()))
            return true;
        if ((filter instanceof PdfArray) &&
                (TypeCaster.cast(filter, PdfArray.class).size() == 1)) {
            PdfObject first = TypeCaster.cast(filter, PdfArray.class).get(0);
            if ((first instanceof PdfReference)) first = TypeCaster.cast(first, PdfReference.class).getObject();
            if ((first instanceof PdfName) && "DCTDecode".equals(TypeCaster.cast(first, PdfName.class).getValue())) return true;
        }
        return false;
    }

    private BoundsData getBoundsData() {
        return this.boundsData;
    }

    private void setBoundsData(BoundsData v) {
        this.boundsData = v;
    }

    /**
     * Keeps the deflated bytes only if they are strictly shorter. For example, 10,000 bytes
     * deflating to 7,000 store 7,000 with Length 7000 and a new Filter, and the method returns
     * true. If they deflate to 10,200, the 10,000 input bytes are stored with Length 10000, Filter
     * is left as it was, and the method returns false. commit runs on both branches.
     */
    private boolean recompressStream(byte[] data, boolean preserveJpeg) throws Exception {
        byte[] recompressed = new DataCompressor().compress(data);
        if (recompressed.length < data.length) {
            this.streamDict.setBytes(recompressed);
            PdfArray arr = new PdfArray();
            arr.add(new PdfName("FlateDecode"));

            // FlateDecode is listed first because PDF readers apply filters in array order: they
            // inflate first, then pass the JPEG bytes to DCTDecode.
            if (preserveJpeg) {
                arr.add(new PdfName("DCTDecode"));
                // DecodeParms must line up with the Filter array, so a null fills the FlateDecode
                // slot and the existing parameters move to the DCTDecode slot.
                if (this.streamDict.containsKey("DecodeParms")) {
                    PdfArray parms = new PdfArray();
                    parms.add(new PdfNull());
                    parms.add(this.streamDict.get("DecodeParms"));
                    this.streamDict.put("DecodeParms", parms);
                }
            }
            this.streamDict.put("Filter", arr);
            this.streamDict.put("Length", new PdfNumber(recompressed.length));
            this.streamDict.commit();
            return true;
        } else {
            // data may be re-encoded bytes rather than the current stream, so Length is rewritten
            // to match them.
            this.streamDict.setBytes(data);
            this.streamDict.put("Length", new PdfNumber(data.length));
            this.streamDict.commit();
            return false;
        }
    }

    public RectF getBounds() {//境界
        return BoundsData.toRectF(getBoundsData());
    }

    public Bitmap getImage() {
        return this.image;
    }

    public int getIndex() {
        return this.index;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    /**
     * Returns true when the stream now holds fewer bytes than it did on entry.
     */
    public boolean compressImage() throws Exception {
        if (this.streamDict == null) return false;

        boolean compressed = false;
        byte[] data = this.streamDict.getBytes();
        // Every candidate result is measured against this size.
        int originalSize = data.length;

        PdfObject filter = this.streamDict.get("Filter");
        if (filter != null) {
            PdfObject filterObj = ObjectResolver.resolve(filter);
            if (isJpegFiltered(filterObj)) {
                PdfObject colorSpaceObj = ObjectResolver.resolve(this.streamDict.get("ColorSpace"));
                // Only DeviceRGB JPEGs are decoded and re-encoded. The format the decoder reports
                // is uppercased and passed to encodeImage as the target type.
                if (((colorSpaceObj instanceof PdfName)) && ("DeviceRGB".equals(TypeCaster.cast(colorSpaceObj, PdfName.class).getValue()))) {
                    StreamOptions options = new StreamOptions();
                    BaseStream ms = new ByteStream();
                    try {
                        FilterStream zs = new FilterStream(ms);

                        try {
                            BaseStream rs = new ByteStream(this.streamDict.getBytes());
                            try {
                                PictureConverter img = new PictureConverter(rs);
                                try {
                                    String imageType = img.getFormat().toString().toUpperCase();
                                    byte[] imageBytes = encodeImage(PictureConverter.getData(img), imageType);
                                    // A smaller re-encoding counts as compressed even when deflate
                                    // does not help, because recompressStream then stores the
                                    // re-encoded bytes as they are.
                                    if (imageBytes.length < originalSize) {
                                        compressed = true;
                                        recompressStream(imageBytes, true);
                                    } else {
                                        // The re-encoding is no smaller, so only deflating the
                                        // original bytes is tried.
                                        compressed = recompressStream(data, true);
                                    }
                                } finally {
                                    img.dispose();
                                }
                            } finally {
                                rs.close();
                            }
                        } finally {
                            zs.close();
                        }
                    } finally {
                        ms.close();
                    }
                } else {
                    compressed = recompressStream(data, true);
                }
            }
        } else compressed = recompressStream(data, false);


        // The fallback re-creates the image from the held Bitmap instead of from the stream bytes.
        if (!compressed) {
            PdfBitmap nimg = PdfBitmap.createFromImage(PictureSource.fromBitmap(getImage()));

            nimg.setQuality(30L);
            nimg.save();

            if (nimg.getStream().getBytes().length < originalSize) {
                compressed = true;

                this.streamDict.setBytes(nimg.getStream().getBytes());
                // The entries are cleared so that no old filter, decode parameter or color space
                // stays next to the new bytes. Every entry of the new stream is then copied over.
                this.streamDict.getEntries().clear();
                Iterator localIterator = nimg.getStream().getEntries().iterator();
                while (localIterator.hasNext()) {
                    KeyValuePair i = (KeyValuePair) localIterator.next();
                    this.streamDict.getEntries().addItem((PdfName) i.getKey(), (PdfObject) i.getValue());
                }
            }

        }

        return compressed;
    }

    public void setImage(Bitmap value) {
        this.image = value;
    }

    public PdfDictionary getStreamDict() {//ストリーム
        return streamDict;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public boolean isSkipped() {
        return this.skipped;
    }

    public String getLabel() {
        return this.label;
    }

    public void setStreamDict(PdfDictionary dict) {
        this.streamDict = dict;
    }

    /**
     * Stored as BoundsData, which getBounds converts back to a RectF.
     */
    public void setBounds(RectF bounds) {//境界
        BoundsData boundsData = BoundsData.fromRectF(bounds);
        setBoundsData(boundsData);
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getDepth() {
        return this.depth;
    }
}
