/*
 * Imports a one-page PDF from the scan folder and plays it. PDFBox writes the file;
 * AddLocalFileActivity lists it, and choosing it and adding it to the shelf opens a sheet whose 下载
 * starts the plugin download. After the completion dialog is acknowledged, the shelf holds three
 * novels and the pdf plugin no longer needs downloading. The shelf then opens the book, which
 * plays as a single chapter, 第1章, containing the page's text. A second test checks that the
 * downloading dialog shows 0% before any total size is known.
 */
package com.iflytek.readassistant.biz.novel.ui;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.content.NovelLibraryManager;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;
import com.iflytek.ys.common.download.DownloadService;
import com.iflytek.ys.common.download.model.DownloadInfo;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * A .pdf brought in from the scan: the MuPDF plugin is downloaded first (resource task 43 of the
 * server replacement), then the book is imported, split by the MuPDF stand-in and played.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfImportTest {

    /**
     * Registered as an AudioTrack audio data listener in setUp; tearDown opens it, stops playback
     * and only then unregisters it.
     */
    private final Playback.AudioGate gate = new Playback.AudioGate();

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
        // Runs after the server is started and reset, so the app starts against that server state.
        freshStart();
        Playback.deviceDownloads();
        ShadowAudioTrack.addAudioDataListener(gate); // the one short chapter is still being read when checked
    }

    @After
    public void tearDown() {
        gate.open();
        DocumentManager.getInstance().stop();
        ShadowAudioTrack.removeAudioDataListener(gate);
        idle();
    }

    @Test
    public void pdfImportsAfterItsPluginIsDownloadedAndPlays() throws IOException {
        // The shelf later lists the book under this name without its .pdf extension.
        File pdf = new File(BookShelfTest.scanDir(), "河边.pdf");
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                text.beginText();
                // The standard Type 1 Helvetica font only covers Latin characters, which is why
                // the page text is English.
                text.setFont(PDType1Font.HELVETICA, 12);
                // PDF coordinates start at the bottom left in points: 72 is one inch in, and 700
                // is near the top of the default US Letter page, which is 792 points tall.
                text.newLineAtOffset(72, 700);
                text.showText("The river runs past the old mill.");
                text.endText();
            }
            document.save(pdf);
        }

        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class).setup().get();
        waitFor(() -> texts(add.getWindow().getDecorView()).contains("河边.pdf"));
        clickText(add.getWindow().getDecorView(), "河边.pdf");
        // The (1) in the button is the number of files selected, here the single PDF.
        clickText(add.getWindow().getDecorView(), "加入书架(1)");
        // Kept so the wait below can tell the download-finished dialog apart from this sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "下载");
        // Each poll runs the started download services so the plugin download moves forward; the
        // wait ends only when a different dialog is showing and contains 下载完成.
        waitFor(() -> {
            Playback.runStartedServices(DownloadService.class);
            return ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("下载完成");
        });
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
        // Three novels on the shelf, this PDF included, marks the import as finished.
        waitFor(() -> NovelListController.getInstance().getAllNovels().size() == 3);
        assertFalse(NovelLibraryManager.getInstance().needsDownload("pdf")); // the plugin is kept in the so folder

        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        waitFor(() -> texts(shelf.getWindow().getDecorView()).contains("河边"));
        clickText(shelf.getWindow().getDecorView(), "河边");
        waitFor(() -> DocumentManager.getInstance().isPlaying());
        assertEquals(Arrays.asList("第1章"), BookShelfTest.chapterNames());
        String content = DocumentManager.getInstance().getCurrentReadable().getContent();
        // The content is the failure message, so a wrong split shows the text that was extracted.
        assertTrue(content, content.contains("The river runs past the old mill."));
    }

    @Test
    public void pluginProgressBeforeTheSizeIsKnownShowsZeroPercent() {
        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class).setup().get();
        DownloadingDialog dialog = new DownloadingDialog(add);
        dialog.show();
        // An info with no total size is fed in; the dialog is expected to read 已下载0% rather than
        // any other figure.
        dialog.onDownloadUpdate(DownloadInfo.create()); // no total size reported yet
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("已下载0%"));
    }
}
