// Stand-in for MuPDF's MuPDFCore (com.artifex.mupdfdemo), a native library that cannot load in a
// JVM: opens a PDF and reads its page count, page text and outline, handing on to Apache PDFBox.
package com.artifex.mupdfdemo;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MuPDFCore {
    private PDDocument mDocument;

    /** Opens the file; fails if it is missing or not a PDF that can be read. */
    public MuPDFCore(String filename) throws Exception {
        mDocument = PDDocument.load(new File(filename));
    }

    public synchronized int countPages() {
        return document().getNumberOfPages();
    }

    /** The text of the page (counted from 0), one line of the page per "\n"-ended line. */
    public synchronized String getText(int page) {
        PDDocument document = document();
        if (page < 0 || page >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("page " + page + " out of 0.."
                    + (document.getNumberOfPages() - 1));
        }
        try {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(true);
            stripper.setLineSeparator("\n");
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            return stripper.getText(document);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the text of page " + page, e);
        }
    }

    /**
     * The outline's entries in reading order, nested entries after their parent; entries that
     * lead to no page are left out. null when the PDF has no outline.
     */
    public synchronized OutlineItem[] getOutline() {
        PDDocument document = document();
        PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
        if (outline == null) {
            return null;
        }
        List<OutlineItem> items = new ArrayList<>();
        collect(document, outline, 0, items);
        return items.toArray(new OutlineItem[0]);
    }

    private static void collect(PDDocument document, PDOutlineNode node, int level, List<OutlineItem> into) {
        for (PDOutlineItem item : node.children()) {
            int page = -1;
            try {
                PDPage target = item.findDestinationPage(document);
                if (target != null) {
                    page = document.getPages().indexOf(target);
                }
            } catch (IOException e) {
                page = -1;
            }
            if (page >= 0) {
                into.add(new OutlineItem(level, item.getTitle(), page));
            }
            collect(document, item, level + 1, into);
        }
    }

    /** Closes the PDF; the core can no longer be used. */
    public synchronized void onDestroy() {
        if (mDocument != null) {
            try {
                mDocument.close();
            } catch (IOException e) {
                // nothing more to release
            }
            mDocument = null;
        }
    }

    private PDDocument document() {
        if (mDocument == null) {
            throw new IllegalStateException("the PDF is closed");
        }
        return mDocument;
    }
}
