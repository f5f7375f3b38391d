/*
 * Registers a JPEG decoder with the image-reading framework: the constructor hands the base class
 * its name lists, the JpegImageDecoder class name, ImageInput as the only input class and
 * JpegImageWriterSpi as its paired writer. canDecodeInput sniffs the leading bytes of an
 * ImageInput without moving its position, and createReaderInstance builds a JpegImageDecoder bound
 * to this provider.
 */
package com.spire.ms.imagecodecs.jpeg.spi;

import com.spire.doc.packages.ImageDecoder;
import com.spire.doc.packages.ImageInput;
import com.spire.doc.packages.ImageReaderProvider;
import com.spire.doc.packages.JpegImageDecoder;
import com.spire.doc.packages.JpegReaderLabels;
import com.spire.doc.packages.JpegReaderNames;

import java.io.IOException;
import java.util.Locale;

public class JpegImageReaderSpi extends ImageReaderProvider {

    /**
     * Second byte of the JPEG start-of-image marker 0xFF 0xD8; 216 is 0xD8.
     */
    private static final int soiMarker = 216;
    private static final String[] formatNames = new String[]{"", JpegReaderNames.decode(""), JpegReaderLabels.decode(""), JpegReaderNames.decode("")};
    private static final String[] fileSuffixes = new String[]{JpegReaderLabels.decode(""), JpegReaderNames.decode("")};

    public JpegImageReaderSpi() {
        super("", "",
                formatNames,
                fileSuffixes,
                new String[]{"", JpegReaderNames.decode("")},
                JpegImageDecoder.class.getName(),
                new Class[]{ImageInput.class},
                new String[]{JpegImageWriterSpi.class.getName()},
                false, null, null, null, null, false, null, null, null, null);
    }

    // Determine if the given input source can be decoded by this class
    private boolean canDecodeJpeg(ImageInput stream) throws IOException {
        // Marking first and resetting after the two reads leaves the stream where the caller had
        // it, so the decoder later starts from the same byte.
        stream.mark();
        int first = stream.read();
        int second = stream.read();
        stream.reset();
        // True only for a stream whose first two bytes are 255 then 216, e.g. one beginning FF D8
        // FF E0.
        return first == 255 && second == soiMarker;
    }

    // Determine if the given input source can be decoded by this class
    private boolean canDecodeJpegCmyk(ImageInput stream) throws IOException {
        stream.mark();
        short marker = stream.readShort();
        if (marker != (byte) 0xD8) {
            stream.reset();
            return false;
        }
        stream.reset();
        return true;
    }

    @Override
    public boolean canDecodeInput(Object input) throws IOException {
        if (!(input instanceof ImageInput)) {
            return false;
        }

        ImageInput stream = (ImageInput) input;
        return canDecodeJpeg(stream) || canDecodeJpegCmyk(stream);
    }

    @Override
    public ImageDecoder createReaderInstance(Object extension) {
        return new JpegImageDecoder(this);
    }

    @Override
    public String getDescription(Locale locale) {
        return JpegReaderLabels.decode("");
    }
}
