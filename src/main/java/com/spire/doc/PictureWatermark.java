/*
 * Watermark whose content is a DocPicture. Images arrive as a file path, an InputStream or a
 * PictureStream, and each path ends in setImageBytes, which loads the bytes into the picture and
 * resets the stored pib index to -1. Scaling is read back as the ratio of the picture's displayed
 * size to its source image size, and setting it explicitly turns auto-scale off. Serialization
 * writes washout only when it is false and the pib only when it is set, and puts the picture under
 * the child name "image". After close, the picture field is null.
 */
package com.spire.doc;

import android.graphics.Bitmap;

import com.spire.doc.documents.WatermarkType;
import com.spire.doc.fields.DocPicture;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ImageUtil;
import com.spire.doc.packages.PictureSource;
import com.spire.doc.packages.PictureStream;
import com.spire.doc.packages.TempFileDeleter;
import com.spire.doc.packages.TypeCaster;

import java.io.InputStream;

public class PictureWatermark extends WatermarkBase {
    private DocPicture picture;
    private boolean washout;
    private int picturePib;
    private boolean autoScale;
    private int displayIndex;

    public PictureWatermark() {
        super(WatermarkType.Picture_Watermark);
        // Washout and auto-scale both default to true, and -1 marks the pib as unset.
        this.washout = true;
        this.picturePib = -1;
        this.autoScale = true;
        this.displayIndex = 0;
        // The picture created here is given no document.
        this.picture = new DocPicture(null);
    }

    @ConstructorMarker
    public PictureWatermark(final Document document) {
        super(document, WatermarkType.Picture_Watermark);
        this.washout = true;
        this.picturePib = -1;
        this.autoScale = true;
        this.displayIndex = 0;
        this.picture = new DocPicture(document);
    }

    public PictureWatermark(final String pictureFile, final boolean isWashout) {
        this();
        // The file is read into a byte array before loading; washout is assigned afterwards
        // because this() has already set it to true.
        this.setImageBytes(TempFileDeleter.readBytes(pictureFile));
        this.washout = isWashout;
    }

    public PictureWatermark(final InputStream pictureStream, final boolean isWashout) {
        this();
        this.setPicture(pictureStream);
        this.washout = isWashout;
    }

    @Override
    public void close() {
        super.close();
        final DocPicture picture = this.picture;
        if (picture != null) {
            picture.close();
            this.picture = null;
        }
    }

    public Bitmap getPicture() {
        return ImageUtil.toBitmap(this.getImageData());
    }

    public float getScaling() {
        // Uses the width ratio, unless the source width equals the displayed width; then it uses
        // the height ratio. Example: displayed 200 over source 100 gives 200.0, and equal widths
        // with height 50 over 100 give 50.0. Float division means a zero source size gives
        // Infinity or NaN rather than an exception.
        float n = this.picture.getWidth();
        float n2 = this.picture.getImageSource().getDimensions().getWidth();
        if (this.picture.getImageSource().getDimensions().getWidth() == this.picture.getWidth()) {
            n = this.picture.getHeight();
            n2 = this.picture.getImageSource().getDimensions().getHeight();
        }
        return n / n2 * 100.0f;
    }

    public boolean isWashout() {
        return this.washout;
    }

    public void setPicture(final InputStream pictureStream) {
        this.setPictureSource(PictureStream.fromStream(pictureStream));
    }

    public void setScaling(final float scaling) {
        // An explicit factor disables auto-scale and applies the same factor to both axes.
        this.autoScale = false;
        this.picture.setWidthScale(scaling);
        this.picture.setHeightScale(scaling);
    }

    @Override
    public void writeAttributes(final IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);
        // Since true is the default, only false is written; readAttributes keeps true when the
        // attribute is absent.
        if (!this.washout) {
            writer.writeValue("PictureWashout", this.washout);
        }
        if (this.picturePib != -1) {
            writer.writeValue("PicturePib", this.picturePib);
        }
    }

    public void setAutoScale(final boolean autoScale) {
        this.autoScale = autoScale;
    }

    public void setImageBytes(final byte[] imageBytes) {
        // New image bytes invalidate any stored pib index before the picture is reloaded.
        this.picturePib = -1;
        this.picture.loadImage(imageBytes);
    }

    public int getDisplayIndex() {
        return this.displayIndex;
    }

    @Override
    public void writeChildren() {
        // The picture is serialized as a child node under the name "image".
        this.getChildNodes().put("image", this.picture);
    }

    public void setPictureSource(final PictureStream pictureStream) {
        // The stream is cast to ByteStream so its contents can be taken as one byte array and
        // handed to setImageBytes.
        final ByteStream byteStream = TypeCaster.cast(pictureStream, ByteStream.class);
        this.setImageBytes(byteStream.toByteArray());
    }

    public int getPicturePib() {
        return this.picturePib;
    }

    public void setDisplayIndex(final int displayIndex) {
        this.displayIndex = displayIndex;
    }

    @Override
    public void readAttributes(final IXDLSAttributeReader reader) {
        super.readAttributes(reader);
        if (reader.hasAttribute("PictureWashout")) {
            this.washout = reader.readBoolean("PictureWashout");
        }
        if (reader.hasAttribute("PicturePib")) {
            this.picturePib = reader.readInt("PicturePib");
        }
    }

    public DocPicture getDocPicture() {
        return this.picture;
    }

    public void setPicturePib(final int picturePib) {
        this.picturePib = picturePib;
    }

    public void setDocPicture(final DocPicture picture) {
        this.picture = picture;
    }

    @Override
    public Object copy() {
        final PictureWatermark watermark = (PictureWatermark)super.copy();
        // The copy's picture is replaced by deepClone() of this watermark's picture, rather than
        // kept as whatever super.copy() produced.
        watermark.setDocPicture((DocPicture)this.getDocPicture().deepClone());
        return watermark;
    }

    public boolean isAutoScale() {
        return this.autoScale;
    }

    public PictureSource getImageData() {
        return this.picture.getImageSource();
    }

    /**
     * Despite its name, this overload is the washout setter.
     */
    public void isWashout(final boolean isWashout) {
        this.washout = isWashout;
    }

    public void setPicture(final String pictureFile) {
        this.setImageBytes(TempFileDeleter.readBytes(pictureFile));
    }
}
