/*
 * Registers a TIFF encoder paired with TiffImageReaderSpi; its class array lists only
 * SeekableStream, unlike the reader, which also takes ImageInput. createWriterInstance builds a
 * TiffImageEncoder bound to this provider.
 */
package com.spire.ms.imagecodecs.tiff.spi;

import com.spire.doc.packages.ImageEncoder;
import com.spire.doc.packages.ImageTypeInfo;
import com.spire.doc.packages.ImageWriterProvider;
import com.spire.doc.packages.SeekableStream;
import com.spire.doc.packages.TiffImageEncoder;
import com.spire.doc.packages.TiffWriterLabels;
import com.spire.doc.packages.TiffWriterNames;

import java.io.IOException;
import java.util.Locale;

public class TiffImageWriterSpi extends ImageWriterProvider {
    private static final String[] formatNames = {TiffWriterNames.decode(""), TiffWriterLabels.decode(""), TiffWriterNames.decode(""), TiffWriterLabels.decode("")};
    private static final String[] fileSuffixes = new String[]{TiffWriterNames.decode(""), TiffWriterLabels.decode("")};
    private static final String[] mimeTypes = new String[]{""};
    private static final String writerClassName = TiffImageEncoder.class.getName();
    /**
     * Names the reader provider by class name; TiffImageReaderSpi names this class in turn,
     * linking the format's reader and writer.
     */
    private static final String[] readerClassNames = new String[]{TiffImageReaderSpi.class.getName()};


    public TiffImageWriterSpi() {
        super("", "", formatNames, fileSuffixes, mimeTypes, writerClassName,
                new Class[]{SeekableStream.class}, readerClassNames, false, null, null, null, null, false,
                null, null, null, null);
    }

    @Override
    public ImageEncoder createWriterInstance(Object extension) throws IOException {
        return new TiffImageEncoder(this);
    }

    @Override
    public String getDescription(Locale locale) {
        return TiffWriterLabels.decode("");
    }

    @Override
    public boolean canEncodeImage(ImageTypeInfo type) {
        // Every image type is accepted, with no check on sample sizes, unlike the JPEG writer's 1
        // to 8 bit limit.
        return true;
    }
}
