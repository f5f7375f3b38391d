/*
 * Robolectric tests for the bookshelf and local-file import. They cover the seeded books and their
 * deletion in FileDocDeleteActivity, AddLocalFileActivity's scan and directory tabs, and txt,
 * epub, mobi and pdf files that are written into the scan folder, imported, split into chapters
 * and opened for playback. scanDir empties the first folder DocFileScanner scans, and writeEpub
 * builds a small epub whose toc labels chapterNames compares with the readables DocumentManager
 * holds. Around each test an audio gate is registered with ShadowAudioTrack, then opened and
 * removed after playback is stopped.
 */
package com.iflytek.readassistant.biz.novel.ui;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.biz.novel.scan.DocFileScanner;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The bookshelf: the seeded books, and local files brought in by the scan. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {

    /**
     * One gate per test instance, registered in setup as an audio data listener; close holds audio
     * output, open lets held output go on, as the switch between books below relies on.
     */
    private final Playback.AudioGate gate = new Playback.AudioGate();

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
        // freshStart from ListsTestSupport runs after the server reset and before the gate is
        // registered.
        freshStart();
        ShadowAudioTrack.addAudioDataListener(gate); // a book's short chapters are still being read when checked
    }

    @After
    public void tearDown() {
        // The gate is opened before stop, so output it still holds can go on and playback can be
        // stopped; the listener is then removed and idle runs remaining posted work before the
        // next test.
        gate.open();
        DocumentManager.getInstance().stop();
        ShadowAudioTrack.removeAudioDataListener(gate);
        idle();
    }

    @Test
    public void seededBooksAreOnTheShelf() {
        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        // The shelf loads asynchronously: the test waits for one seeded title and then expects the
        // other, 水浒传, to be shown as well.
        waitFor(() -> texts(shelf.getWindow().getDecorView()).contains("三国演义"));
        List<String> shown = texts(shelf.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("水浒传"));
    }

    @Test
    public void booksAreDeletedFromTheShelf() {
        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        waitFor(() -> texts(shelf.getWindow().getDecorView()).contains("水浒传"));
        // The manage icon starts FileDocDeleteActivity; the very intent it started is then used to
        // build that activity.
        shelf.findViewById(R.id.page_title_right_imageview).performClick(); // the 管理 icon
        Intent open = shadowOf(shelf).getNextStartedActivity();
        assertEquals(FileDocDeleteActivity.class.getName(), open.getComponent().getClassName());

        FileDocDeleteActivity manage = Robolectric.buildActivity(FileDocDeleteActivity.class, open).setup().get();
        idle();
        TextView delete = manage.findViewById(R.id.ra_item_delete_btn);
        // Nothing is selected when the manager opens, so the count reads 0; tapping a title
        // selects its row and the count becomes 1.
        assertEquals("删除(0)", delete.getText().toString());
        clickText(manage.getWindow().getDecorView(), "水浒传");
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming deletes, finishes the manager and shows the success toast; the shelf built
        // earlier then drops the title asynchronously.
        assertTrue(manage.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !texts(shelf.getWindow().getDecorView()).contains("水浒传"));
        assertTrue(texts(shelf.getWindow().getDecorView()).contains("三国演义"));
        List<String> left = new ArrayList<>();
        for (NovelItem book : NovelListController.getInstance().getAllNovels()) {
            left.add(book.getTitle());
        }
        // Of the two seeded books only 三国演义 is left in the controller, so exactly one book was
        // removed.
        assertEquals(Arrays.asList("三国演义"), left);
    }

    @Test
    public void importTabsShowAndOpenTheDirectoryBrowser() {
        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class).setup().get();
        idle();
        assertTrue(texts(add.getWindow().getDecorView()).contains("文件扫描"));
        clickText(add.getWindow().getDecorView(), "目录查找");
        // pagerAdapter and the fragment fields used below are read directly from the activities;
        // after the tab click the current page must be the directory browser.
        assertTrue(add.pagerAdapter.getCurrentItem() instanceof ExplorerFragment);
    }

    @Test
    public void theStorageRootLabelLeadsTheDirectoryBrowserBackToTheRoot() throws IOException {
        // A two-level folder under external storage, so the browser has to be opened twice before
        // the file shows.
        File dir = new File(Environment.getExternalStorageDirectory(), "书架/便条");
        dir.mkdirs();
        Files.write(new File(dir, "便条.txt").toPath(), "第一章 便条\n记得买牛奶。\n".getBytes(StandardCharsets.UTF_8));
        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class).setup().get();
        idle();
        View screen = add.getWindow().getDecorView();
        clickText(screen, "目录查找");
        ExplorerFragment explorer = (ExplorerFragment) add.pagerAdapter.getCurrentItem();
        // The parent folder is opened first, then the child, each by the title shown in the
        // browser.
        openFolder(explorer, dir.getParentFile().getName());
        openFolder(explorer, dir.getName());
        waitFor(() -> texts(screen).contains("便条.txt"));

        // Tapping the storage root label returns the browser to the root: the parent folder shows
        // again and the file inside the child does not.
        clickText(screen, "存储盘");
        assertTrue(texts(screen).toString(), texts(screen).contains(dir.getParentFile().getName()));
        assertFalse(texts(screen).contains("便条.txt"));
    }

    /**
     * Finds the entry whose "title" equals name and clicks it by position, passing a null view and
     * the position as id, then runs posted work; an AssertionError lists the entries when no entry
     * matches.
     */
    private static void openFolder(ExplorerFragment explorer, String name) {
        for (int i = 0; i < explorer.items.size(); i++) {
            if (name.equals(explorer.items.get(i).get("title"))) {
                explorer.fileListView.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no folder " + name + " in " + explorer.items);
    }

    @Test
    public void scannedTxtAndEpubAreImportedSplitAndPlayed() throws IOException {
        // The txt has three lines starting with a chapter heading and one text line under each;
        // the epub has two toc chapters.
        File dir = scanDir();
        File txt = new File(dir, "山居笔记.txt");
        Files.write(txt.toPath(), ("第一章 入山\n山路很长，我走了一整天。\n第二章 小屋\n屋子不大，却很暖和。\n第三章 下雪\n夜里下了第一场雪。\n")
                .getBytes(StandardCharsets.UTF_8));
        File epub = new File(dir, "海边.epub");
        writeEpub(epub);

        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class).setup().get();
        // The test waits for the epub to be listed by the scan and then expects the txt to be
        // listed as well.
        waitFor(() -> texts(add.getWindow().getDecorView()).contains("海边.epub"));
        List<String> shown = texts(add.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("山居笔记.txt"));
        clickText(add.getWindow().getDecorView(), "山居笔记.txt");
        clickText(add.getWindow().getDecorView(), "海边.epub");
        // Both files are selected, so the import button reads 加入书架(2).
        clickText(add.getWindow().getDecorView(), "加入书架(2)");
        // Two seeded books plus two imports make at least four; getAllNovels is checked for null
        // before its size is read.
        waitFor(() -> NovelListController.getInstance().getAllNovels() != null && NovelListController.getInstance().getAllNovels().size() >= 4);

        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        waitFor(() -> texts(shelf.getWindow().getDecorView()).contains("山居笔记"));
        clickText(shelf.getWindow().getDecorView(), "山居笔记");
        // Tapping a book starts playback and opens BroadcastActivity; the txt is split at its
        // heading lines, each chapter named by its whole heading line.
        waitFor(() -> DocumentManager.getInstance().isPlaying());
        assertEquals(BroadcastActivity.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("第一章 入山", "第二章 小屋", "第三章 下雪"), chapterNames());

        // Opening then closing the gate lets the first book's output go on, so it can be stopped,
        // and then holds the second book's output so it is still playing when checked.
        gate.open(); // the first book's held output goes on, so that it can be stopped
        gate.close();
        clickText(shelf.getWindow().getDecorView(), "海边");
        // The test waits until the player is playing and its current readable is the epub's title,
        // so the chapters read below are that book's.
        waitFor(() -> DocumentManager.getInstance().isPlaying() && "海边".equals(DocumentManager.getInstance().getCurrentReadable().getTitle()));
        // Chapters come from the toc's nav labels in order; notes.xhtml is only in the manifest
        // and has no toc entry here, so it is not a chapter.
        assertEquals(Arrays.asList("潮水", "贝壳"), chapterNames());
    }

    @Test
    public void anEpubWhoseTocNamesAPageOutsideTheSpineKeepsItsChapters() throws IOException {
        File epub = new File(scanDir(), "海边.epub");
        // The extra toc entry names notes.xhtml, which the manifest lists but the spine does not.
        writeEpub(epub, "<navPoint id=\"p3\" playOrder=\"3\"><navLabel><text>注释</text></navLabel><content src=\"notes.xhtml\"/></navPoint>");

        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class).setup().get();
        waitFor(() -> texts(add.getWindow().getDecorView()).contains("海边.epub"));
        clickText(add.getWindow().getDecorView(), "海边.epub");
        clickText(add.getWindow().getDecorView(), "加入书架(1)");
        // Two seeded books plus this one make at least three.
        waitFor(() -> NovelListController.getInstance().getAllNovels().size() >= 3);

        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        waitFor(() -> texts(shelf.getWindow().getDecorView()).contains("海边"));
        clickText(shelf.getWindow().getDecorView(), "海边");
        waitFor(() -> DocumentManager.getInstance().isPlaying() && "海边".equals(DocumentManager.getInstance().getCurrentReadable().getTitle()));
        // The page outside the spine still becomes a chapter, third, after the two spine pages, in
        // toc order.
        assertEquals(Arrays.asList("潮水", "贝壳", "注释"), chapterNames());
    }

    @Test
    public void mobiReachesTheConverterAndFailsAsTheCodeAnswers() throws IOException {
        File dir = scanDir();
        File mobi = new File(dir, "旧书.mobi");
        // The file holds only these eight bytes, no real book content.
        Files.write(mobi.toPath(), "BOOKMOBI".getBytes(StandardCharsets.UTF_8));

        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class).setup().get();
        waitFor(() -> texts(add.getWindow().getDecorView()).contains("旧书.mobi"));
        clickText(add.getWindow().getDecorView(), "旧书.mobi");
        clickText(add.getWindow().getDecorView(), "加入书架(1)");
        // the import's own try: the first book is opened at once, the converter converts nothing,
        // and DocOpenHelper closes the screen; the book stays on the shelf
        waitFor(add::isFinishing);
        // No converted epub is left under the chapter cache root.
        assertFalse(new File(NovelChapterStorage.getCacheRootPath(), "旧书.epub").exists());

        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        waitFor(() -> texts(shelf.getWindow().getDecorView()).contains("旧书"));
        clickText(shelf.getWindow().getDecorView(), "旧书");
        // Opening the book from the shelf shows a parse-error toast naming the file, and nothing
        // plays.
        assertEquals("文件解析异常：旧书.mobi", ShadowToast.getTextOfLatestToast());
        assertFalse(DocumentManager.getInstance().isPlaying());
    }

    @Test
    public void pdfAsksForItsPluginAndAGoneFileLeavesTheShelf() throws IOException {
        File dir = scanDir();
        File pdf = new File(dir, "说明书.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        File txt = new File(dir, "便条.txt");
        Files.write(txt.toPath(), "第一章 便条\n记得买牛奶。\n".getBytes(StandardCharsets.UTF_8));

        // a .pdf needs the MuPDF plugin first: the user is asked to download it; 取消 imports nothing
        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class).setup().get();
        waitFor(() -> texts(add.getWindow().getDecorView()).contains("说明书.pdf"));
        clickText(add.getWindow().getDecorView(), "说明书.pdf");
        clickText(add.getWindow().getDecorView(), "加入书架(1)");
        // Selecting a pdf and importing shows a dialog, fetched as the latest one shown, with the
        // plugin download question.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("支持PDF格式需要下载9.2MB的插件,\n确定下载吗？"));
        clickText(sheet, "取消");
        // After 取消 only the two seeded books are in the controller.
        assertEquals(2, NovelListController.getInstance().getAllNovels().size());

        // a book whose file has gone is dropped from the shelf when opened
        clickText(add.getWindow().getDecorView(), "说明书.pdf");
        clickText(add.getWindow().getDecorView(), "便条.txt");
        clickText(add.getWindow().getDecorView(), "加入书架(1)");
        waitFor(() -> NovelListController.getInstance().getAllNovels().size() == 3);
        // The txt is deleted after the import has been stored, so the shelf lists a book whose
        // file no longer exists.
        txt.delete();
        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        waitFor(() -> texts(shelf.getWindow().getDecorView()).contains("便条"));
        clickText(shelf.getWindow().getDecorView(), "便条");
        assertEquals("文件已被删除", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !texts(shelf.getWindow().getDecorView()).contains("便条"));
        // Opening the missing book toasts that the file was deleted, removes it from the shelf and
        // the controller, back to the two seeded books, and starts nothing.
        assertEquals(2, NovelListController.getInstance().getAllNovels().size());
        assertFalse(DocumentManager.getInstance().isPlaying());
    }

    /**
     * The quick scan's first folder (tencent/QQfile_recv), emptied: DocFileScanner fixed the
     * external storage path when the first test of this JVM loaded it.
     */
    static File scanDir() {
        // The folder list is read reflectively from DocFileScanner and only its first entry is
        // used; only that folder's top-level entries are deleted, and File.delete returns false
        // without throwing for a non-empty subfolder.
        File dir = new File(((String[]) ReflectionHelpers.getStaticField(DocFileScanner.class, "SCAN_DIRS"))[0]);
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        return dir;
    }

    /** The chapters the player holds, by name. */
    static List<String> chapterNames() {
        List<String> names = new ArrayList<>();
        // Names are collected in the order the player's readable list holds them, so comparisons
        // with Arrays.asList also check chapter order.
        for (Readable chapter : DocumentManager.getInstance().getReadableList()) {
            names.add(chapter.getSourceName());
        }
        return names;
    }

    static void writeEpub(File file) throws IOException {
        // With an empty extra string the toc has only the two spine chapters.
        writeEpub(file, "");
    }

    /** extraNavPoint: a further toc entry, e.g. one whose page is in the manifest but not in the spine. */
    static void writeEpub(File file, String extraNavPoint) throws IOException {
        // try-with-resources closes the zip, which writes its central directory, before the file
        // is scanned.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // The mimetype entry is written first, ahead of the container and package files.
            put(zip, "mimetype", "application/epub+zip");
            // container.xml points to OEBPS/content.opf, which makes the OEBPS paths below the
            // book's root.
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            // The manifest lists the ncx, c1, c2 and notes, while the spine holds only c1 and c2,
            // so notes can be reached only through an extra toc entry.
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>海边</dc:title><dc:identifier id=\"id\">sea</dc:identifier></metadata>"
                    + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"c2\" href=\"c2.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"notes\" href=\"notes.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                    + "<spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
            // The extra navPoint text is appended inside navMap after the two fixed entries, so it
            // gets the last place in toc order.
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>"
                    + "<navPoint id=\"p1\" playOrder=\"1\"><navLabel><text>潮水</text></navLabel><content src=\"c1.xhtml\"/></navPoint>"
                    + "<navPoint id=\"p2\" playOrder=\"2\"><navLabel><text>贝壳</text></navLabel><content src=\"c2.xhtml\"/></navPoint>" + extraNavPoint + "</navMap></ncx>");
            // Each page's heading repeats its toc label, followed by one line of text.
            put(zip, "OEBPS/c1.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><h1>潮水</h1><p>早上的潮水退得很远。</p></body></html>");
            put(zip, "OEBPS/c2.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><h1>贝壳</h1><p>沙滩上有很多贝壳。</p></body></html>");
            put(zip, "OEBPS/notes.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><h1>注释</h1><p>潮水一天涨落两次。</p></body></html>");
        }
    }

    /**
     * Writes one UTF-8 entry and closes it, so the next putNextEntry starts a new entry.
     */
    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
