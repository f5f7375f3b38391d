/*
 * Loads a PDF from a stream or a file and writes it out under one of several PDF/A conformance
 * profiles, chosen by which method is called. Every conversion method builds a fresh
 * ConformanceContext, wraps it in the matching profile and hands that profile to a new
 * PdfaConverter, which reads the held document's internal document. The file overloads let the
 * converter write straight to the named path. The stream overloads convert into an in-memory
 * ByteStream and then copy it to the caller's stream. The document field is the shared state: the
 * constructors set it, flattenAndReload replaces it and disposeResources closes and clears it, so
 * conversions must be called before dispose.
 */
package com.spire.pdf.conversion;

import com.spire.doc.packages.ConformanceContext;
import com.spire.doc.packages.ConverterState;
import com.spire.doc.packages.DocStream;
import com.spire.doc.packages.PdfA1AProfile;
import com.spire.doc.packages.PdfA1BProfile;
import com.spire.doc.packages.PdfA2AProfile;
import com.spire.doc.packages.PdfA2BProfile;
import com.spire.doc.packages.PdfA2UProfile;
import com.spire.doc.packages.PdfA3AProfile;
import com.spire.doc.packages.PdfA3BProfile;
import com.spire.doc.packages.PdfA3UProfile;
import com.spire.doc.packages.PdfaConverter;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.StreamUtil;
import com.spire.pdf.PdfDocument;
import com.spire.pdf.PdfDocumentBase;

import java.io.InputStream;
import java.io.OutputStream;

public class PdfStandardsConverter {
    /**
     * The loaded document every conversion reads; it is null after disposal, so a conversion
     * called then fails with a NullPointerException.
     */
    private PdfDocument document = null;
    private ConverterState stateHolder = new ConverterState();
    /**
     * Set by the first call to disposeResources, so the document is closed at most once however
     * often dispose is called.
     */
    private boolean disposed = false;

    public PdfStandardsConverter(InputStream stream) {
        // DocStream.wrap adapts the plain InputStream to the library stream type that fromStream
        // accepts.
        document = PdfDocument.fromStream(DocStream.wrap(stream));
        document.getInternalDocument();
        // Preparation runs only when the global skipPreparation flag is off and the internal
        // document reports it needs it; if either condition fails, the document stays as loaded.
        if (!PdfDocumentBase.skipPreparation && document.getInternalDocument()
                .needsPreparation()) {
            document.getInternalDocument().prepare();
        }

    }

    public PdfStandardsConverter(String fileName) {
        document = new PdfDocument(fileName);
        document.getInternalDocument();
        // Same check as the stream constructor, so both entry points leave the document in the
        // same state before any conversion.
        if (!PdfDocumentBase.skipPreparation &&
                document.getInternalDocument().needsPreparation()) {
            document.getInternalDocument().prepare();
        }

    }



    /**
     * Round-trips the document through memory: forms are prepared and marked for flattening, the
     * document is saved to a ByteStream, the old instance is disposed, and a new PdfDocument is
     * read back from those bytes, so later conversions work on the saved result.
     */
    private void flattenAndReload() {
        DocStream temp = new ByteStream();

        try {
            document.getInternalDocument().prepareForms();
            // The flatten and NeedAppearances settings are applied before the save so that the
            // saved bytes carry them.
            document.getForm().isFlatten(true);
            document.getForm().setNeedAppearances(false);
            document.getInternalDocument().save(temp);
            // The old document is released before its reference is replaced; if fromStream then
            // throws, document is left null.
            document.dispose();
            document = null;
            document = PdfDocument.fromStream(temp);
        } finally {
            // Runs whether the save or the reload succeeds or throws, so the in-memory buffer is
            // always closed.
            temp.close();
        }

    }

    /**
     * Writes PDF/A-2U output to a file, following the same steps as the public file overloads.
     */
    private void toPdfA2U(String fileName) {
        ConformanceContext context = new ConformanceContext();
        PdfA2UProfile profile = new PdfA2UProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        converter.convert(document.getInternalDocument(), fileName);
    }

    private void toPdfA3U(String fileName) {
        ConformanceContext context = new ConformanceContext();
        PdfA3UProfile profile = new PdfA3UProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        converter.convert(document.getInternalDocument(), fileName);
    }

    public void dispose() {
        disposeResources(true);
    }

    /**
     * With true, the document is closed and dropped; with false, the instance is only marked
     * disposed without closing. Either way, every later call does nothing.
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

    /**
     * Each file overload uses a new context and profile per call, so no conformance state carries
     * over from one conversion to the next.
     */
    public void toPdfA1A(String filename) {
        ConformanceContext context = new ConformanceContext();
        PdfA1AProfile profile = new PdfA1AProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        converter.convert(document.getInternalDocument(), filename);
    }

    public void toPdfA1B(String filename) {
        ConformanceContext context = new ConformanceContext();
        PdfA1BProfile profile = new PdfA1BProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        converter.convert(document.getInternalDocument(), filename);
    }

    public void toPdfA2A(String filename) {
        ConformanceContext context = new ConformanceContext();
        PdfA2AProfile profile = new PdfA2AProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        converter.convert(document.getInternalDocument(), filename);
    }

    public void toPdfA2B(String filename) {
        ConformanceContext context = new ConformanceContext();
        PdfA2BProfile profile = new PdfA2BProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        converter.convert(document.getInternalDocument(), filename);
    }

    public void toPdfA3A(String filename) {
        ConformanceContext context = new ConformanceContext();
        PdfA3AProfile profile = new PdfA3AProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        converter.convert(document.getInternalDocument(), filename);
    }

    public void toPdfA3B(String filename) {
        ConformanceContext context = new ConformanceContext();
        PdfA3BProfile profile = new PdfA3BProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        converter.convert(document.getInternalDocument(), filename);
    }



    /**
     * Each stream overload converts fully into a ByteStream before any byte reaches the caller's
     * stream, then copies the buffer across.
     */
    private void toPdfA2U(OutputStream stream) {
        ConformanceContext context = new ConformanceContext();
        PdfA2UProfile profile = new PdfA2UProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        DocStream temp = new ByteStream();
        converter.convert(document.getInternalDocument(), temp);
        // Only the temporary buffer is closed afterwards; the caller's stream is left open for the
        // caller to manage.
        StreamUtil.copy(temp, stream);
        temp.close();
    }

    private void toPdfA3U(OutputStream stream) {
        ConformanceContext context = new ConformanceContext();
        PdfA3UProfile profile = new PdfA3UProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        DocStream temp = new ByteStream();
        converter.convert(document.getInternalDocument(), temp);
        StreamUtil.copy(temp, stream);
        temp.close();
    }

    /**
     * PDF/A-1A version of the buffer-then-copy steps used by every stream overload.
     */
    public void toPdfA1A(OutputStream stream) {
        ConformanceContext context = new ConformanceContext();
        PdfA1AProfile profile = new PdfA1AProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        DocStream temp = new ByteStream();
        converter.convert(document.getInternalDocument(), temp);
        StreamUtil.copy(temp, stream);
        temp.close();
    }

    public void toPdfA1B(OutputStream stream) {
        ConformanceContext context = new ConformanceContext();
        PdfA1BProfile profile = new PdfA1BProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        DocStream temp = new ByteStream();
        converter.convert(document.getInternalDocument(), temp);
        StreamUtil.copy(temp, stream);
        temp.close();
    }

    public void toPdfA2A(OutputStream stream) {
        ConformanceContext context = new ConformanceContext();
        PdfA2AProfile profile = new PdfA2AProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        DocStream temp = new ByteStream();
        converter.convert(document.getInternalDocument(), temp);
        StreamUtil.copy(temp, stream);
        temp.close();
    }

    public void toPdfA2B(OutputStream stream) {
        ConformanceContext context = new ConformanceContext();
        PdfA2BProfile profile = new PdfA2BProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        DocStream temp = new ByteStream();
        converter.convert(document.getInternalDocument(), temp);
        StreamUtil.copy(temp, stream);
        temp.close();
    }

    public void toPdfA3A(OutputStream stream) {
        ConformanceContext context = new ConformanceContext();
        PdfA3AProfile profile = new PdfA3AProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        DocStream temp = new ByteStream();
        converter.convert(document.getInternalDocument(), temp);
        StreamUtil.copy(temp, stream);
        temp.close();
    }

    /**
     * PDF/A-3B version of the same buffer-then-copy steps.
     */
    public void toPdfA3B(OutputStream stream) {
        ConformanceContext context = new ConformanceContext();
        PdfA3BProfile profile = new PdfA3BProfile(context);
        PdfaConverter converter = new PdfaConverter(profile);
        DocStream temp = new ByteStream();
        converter.convert(document.getInternalDocument(), temp);
        StreamUtil.copy(temp, stream);
        temp.close();
    }
}
