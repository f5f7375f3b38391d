/*
 * Loads a PDF from a stream or a file, sets Normal compression and runs the document's optimizer
 * with default options at construction, so every output starts from the optimized document. Both
 * output methods hand the internal document to a PdfLinearizer. The file version validates the
 * name, prepares the parent directory of a path derived from it and deletes any file at that path
 * before writing through a CryptoStream. The stream version buffers in a ByteStream and then
 * copies to the caller. dispose closes the document once, and later output calls have no document
 * to read.
 */
package com.spire.pdf.conversion;

import com.spire.doc.packages.ArgumentMessages;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.CryptoStream;
import com.spire.doc.packages.DirectoryUtil;
import com.spire.doc.packages.DocStream;
import com.spire.doc.packages.NullMessages;
import com.spire.doc.packages.OptimizationOptions;
import com.spire.doc.packages.PdfLinearizer;
import com.spire.doc.packages.StreamUtil;
import com.spire.doc.packages.TempFileDeleter;
import com.spire.doc.packages.TempFiles;
import com.spire.pdf.PdfCompressionLevel;
import com.spire.pdf.PdfDocument;

import java.io.InputStream;
import java.io.OutputStream;

public class PdfToLinearizedPdfConverter {
    private PdfDocument document = null;
    private boolean disposed = false;

    public PdfToLinearizedPdfConverter(InputStream stream) {
        document = new PdfDocument(stream);
        document.setCompressionLevel(PdfCompressionLevel.Normal);
        // Optimization happens once per instance, so repeated output calls reuse the same
        // optimized document.
        document.getInternalDocument().getOptimizer().optimize(document.getInternalDocument(), OptimizationOptions.createDefault());
    }

    public void dispose() {
        disposeResources(true);
    }

    /**
     * Passing true closes and clears the document; passing false only marks the instance disposed.
     * Repeat calls do nothing.
     */
    public void disposeResources(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                document.close();
                document = null;
            }

            disposed = true;
        }
    }

    public void toLinearizedPdf(String fileName) {
        // Null and empty names are rejected before any directory or file is touched.
        if (fileName == null) throw new NullPointerException(NullMessages.decodeString(""));
        if (fileName.length() == 0) throw new IllegalArgumentException(ArgumentMessages.decodeString(""));
        
        // Make sure the target directory exists and no old file remains
        String tempPath = TempFiles.createPath(fileName);
        String tempDir = TempFiles.parentOf(tempPath);
        
        // The directory is created only when it is missing, so an existing one is left as it is.
        if (!DirectoryUtil.exists(tempDir)) {
            DirectoryUtil.create(tempDir);
        }
        
        TempFileDeleter.delete(tempPath);
        
        DocStream output = new CryptoStream(fileName, 2, 3, 1);
        PdfLinearizer linearizer = new PdfLinearizer(document.getInternalDocument());
        
        // The output stream is closed in the finally block even when writing throws.
        try {
            linearizer.write(output);
        } finally {
            output.close();
        }
    }

    public PdfToLinearizedPdfConverter(String fileName) {
        document = new PdfDocument(fileName);
        document.setCompressionLevel(PdfCompressionLevel.Normal);
        document.getInternalDocument().getOptimizer().optimize(document.getInternalDocument(), OptimizationOptions.createDefault());
    }

    /**
     * Unlike the file version, no argument checks or directory steps happen here; the whole
     * linearized file is built in memory before it is copied.
     */
    public void toLinearizedPdf(OutputStream stream) {
        DocStream temp = new ByteStream();
        PdfLinearizer linearizer = new PdfLinearizer(document.getInternalDocument());
        linearizer.write(temp);
        StreamUtil.copy(temp, stream);
        temp.close();
    }
}
