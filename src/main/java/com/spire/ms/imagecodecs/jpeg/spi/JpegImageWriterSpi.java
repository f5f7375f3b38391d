/*
 * Registers a JPEG encoder paired with JpegImageReaderSpi that writes to ImageOutput;
 * canEncodeImage admits an image type by its largest per-band sample size, and
 * createWriterInstance builds a JpegImageEncoder bound to this provider.
 */
package com.spire.ms.imagecodecs.jpeg.spi;

import com.spire.doc.packages.ImageEncoder;
import com.spire.doc.packages.ImageOutput;
import com.spire.doc.packages.ImageTypeInfo;
import com.spire.doc.packages.ImageWriterProvider;
import com.spire.doc.packages.JpegImageEncoder;
import com.spire.doc.packages.JpegWriterLabels;
import com.spire.doc.packages.JpegWriterNames;

import java.util.Locale;

public class JpegImageWriterSpi extends ImageWriterProvider {

    public JpegImageWriterSpi() {
        super("", "",
                new String[]{"JPEG", JpegWriterNames.decode(""), JpegWriterLabels.decode(""), JpegWriterNames.decode("")},
                new String[]{JpegWriterLabels.decode(""), JpegWriterNames.decode("")},
                new String[]{"image/jpeg"},
                JpegImageEncoder.class.getName(),
                new Class[]{ImageOutput.class},
                new String[]{JpegImageReaderSpi.class.getName()},
                false, null, null, null, null, false, null, null, null, null);
    }

    @Override
    public boolean canEncodeImage(ImageTypeInfo type) {
        // Finds the widest band: with sample sizes {8, 8, 8} max is 8 and the type is accepted; a
        // 16-bit band gives 16 and is refused, as is a type whose widest band is 0 bits.
        int[] bps = type.getSampleModel().getSampleSizes();
        int max = bps[0];
        for (int i = 1; i < bps.length; i++) {
            if (bps[i] > max) {
                max = bps[i];
            }
        }
        return max >= 1 && max <= 8;
    }

    @Override
    public ImageEncoder createWriterInstance(Object extension) {
        return new JpegImageEncoder(this);
    }

    @Override
    public String getDescription(Locale locale) {
        return JpegWriterLabels.decode("");
    }
}
