/*
 * Registers a TIFF decoder that takes two input kinds, ImageInput and SeekableStream, matching the
 * two branches of canDecodeInput. Both branches read the first four bytes, test them against the
 * TIFF byte-order header in isTiff, and put the stream back before returning; any other input
 * object is rejected. createReaderInstance builds a TiffImageDecoder bound to this provider.
 */
package com.spire.ms.imagecodecs.tiff.spi;

import com.spire.doc.packages.ImageDecoder;
import com.spire.doc.packages.ImageInput;
import com.spire.doc.packages.ImageReaderProvider;
import com.spire.doc.packages.SeekableStream;
import com.spire.doc.packages.TiffImageDecoder;
import com.spire.doc.packages.TiffReaderLabels;
import com.spire.doc.packages.TiffReaderNames;

import java.io.IOException;
import java.util.Locale;

public class TiffImageReaderSpi extends ImageReaderProvider {

    private static final String[] formatNames = {TiffReaderNames.decode(""), TiffReaderLabels.decode(""), TiffReaderNames.decode(""), TiffReaderLabels.decode("")};
    private static final String[] fileSuffixes = new String[]{TiffReaderNames.decode(""), TiffReaderLabels.decode("")};
    private static final String[] mimeTypes = new String[]{""};
    private static final String readerClassName = TiffImageDecoder.class.getName();
    private static final String[] writerClassNames = new String[]{TiffImageWriterSpi.class.getName()};

    public TiffImageReaderSpi() {
        super("", "", formatNames, fileSuffixes, mimeTypes, readerClassName, new Class[]{ImageInput.class, SeekableStream.class}, writerClassNames, false,
                null, null, null, null, false, null, null, null, null);
    }

    private boolean isTiff(byte[] tiffHeader) {
        // Accepts the little-endian header II followed by 42 as a little-endian 16-bit value (49
        // 49 2A 00), or the big-endian header MM followed by 42 big-endian (4D 4D 00 2A).
        return (tiffHeader[0] == 0x49 && tiffHeader[1] == 0x49 && tiffHeader[2] == 0x2A && tiffHeader[3] == 0x00)
                || (tiffHeader[0] == 0x4D && tiffHeader[1] == 0x4D && tiffHeader[2] == 0x00 && tiffHeader[3] == 0x2A);
    }

    @Override
    public boolean canDecodeInput(Object input) throws IOException {
        if (input instanceof ImageInput) {
            ImageInput stream = (ImageInput) input;
            byte[] tiffHeader = new byte[4];
            // mark and reset restore the caller's position, wherever it was, after the four-byte
            // peek.
            stream.mark();
            stream.readFully(tiffHeader);
            stream.reset();
            return isTiff(tiffHeader);
        } else if (input instanceof SeekableStream) {
            SeekableStream stream = (SeekableStream) input;
            // This branch always checks from offset 0 and leaves the stream at offset 0, not at
            // its earlier position.
            stream.seek(0L);
            byte[] tiffHeader = new byte[4];
            stream.read(tiffHeader, 0, tiffHeader.length);
            stream.seek(0L);
            return isTiff(tiffHeader);
        }
        return false;
    }

    @Override
    public ImageDecoder createReaderInstance(Object extension) throws IOException {
        return new TiffImageDecoder(this);
    }

    @Override
    public String getDescription(Locale locale) {
        return TiffReaderLabels.decode("");
    }
}
