/*
 * Robolectric tests that drive the listen-list screens end to end. Saved articles appear in Home's
 * 听单 tab and leave it after DocumentItemManagerActivity deletes one. A played article is cleared
 * from the history tab. A new list is created, filled, renamed and deleted through the copy dialog
 * and DocumentSetManagerActivity. The empty-list background hides its label for empty text. Each
 * test builds its activities with Robolectric, uses idle or waitFor from ListsTestSupport to let
 * background work land, and then reads views and the DocumentListController singleton.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentListBackgroundView;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.ui.ListenDocumentActivity;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.thread.TaskRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The 收藏 list: articles saved the way the detail page saves them show in Home's 听单 tab, open on a tap and are deleted from the batch manager. */
@RunWith(RobolectricTestRunner.class)
public class DocumentListTest {

    /**
     * Runs before every test: the server is started and then reset, so each test begins from the
     * reset state whatever earlier tests left behind.
     */
    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
    public void savedArticleShowsInListAndIsDeleted() throws Exception {
        // The static state is reset before Home is built, so the tab, list and controller below
        // start from it rather than from an earlier test's saves.
        Screens.freshProcess();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The tab is opened before either article is saved, so the saves reach a list that is
        // already showing and must update it.
        clickText(home.getWindow().getDecorView(), "听单");
        MetaData article = MetaDataUtils.createLocalMetaData("春天的故事", "春天来了，花都开了。小草也绿了。", 0.0, false);
        // Two articles are saved, 春天的故事 first and 夏天的雨 second, so the newest row tapped below is a
        // different article from the one deleted later.
        DocumentHandler.getInstance().saveArticleDocument(article, PlayMode.noPlay, ArticleSource.user_edit,
                false, true, true, null);
        DocumentHandler.getInstance().saveArticleDocument(MetaDataUtils.createLocalMetaData("夏天的雨", "雨下了一整天。", 0.0, false),
                PlayMode.noPlay, ArticleSource.user_edit, false, true, true, null);
        ListView list = home.findViewById(R.id.document_list_view);
        // The saves land asynchronously, so waitFor polls until both titles are among the list's
        // texts, in whatever order they are shown.
        waitFor(() -> texts(list).containsAll(Arrays.asList("春天的故事", "夏天的雨")));
        // The click goes to the row's root frame view inside the child rather than through the
        // ListView's item click.
        list.getChildAt(0).findViewById(R.id.fl_view_article_item_root).performClick(); // the newest row, 夏天的雨
        // getNextStartedActivity takes the next intent Home started; only its target class is
        // checked, not which article it carries.
        assertEquals(BrowserActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The manager is opened directly by intent with the set id "category_all" and the first
        // article's origin id, bypassing Home's UI; the 删除(1) label checked below shows that
        // exactly one item is selected when the activity opens.
        Intent intent = new Intent(home, DocumentItemManagerActivity.class)
                .putExtra("EXTRA_DOCUMENT_SET_ID", "category_all")
                .putExtra("EXTRA_DOCUMENT_ITEM_ID", article.getOriginId());
        DocumentItemManagerActivity manager = Robolectric.buildActivity(DocumentItemManagerActivity.class, intent).setup().get();
        // Lets work posted during setup run before the delete label is read.
        idle();
        TextView delete = manager.findViewById(R.id.ra_document_item_delete_btn);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        idle();
        // The confirm dialog is the latest one shown after the delete click, so it is fetched only
        // after idle.
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickText(confirm.getWindow().getDecorView(), "确定");
        // Deletion is asynchronous: the test waits until the controller has no entry for the
        // origin id, then checks that Home's list, built at the start, no longer shows the title.
        waitFor(() -> DocumentListController.getInstance().getEntry(article.getOriginId()) == null);
        // The list's texts are the assertion message, so a failure prints what the list still
        // shows.
        assertTrue(texts(list).toString(), !texts(list).contains("春天的故事"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
    public void playedArticleIsClearedFromHistoryTab() throws Exception {
        // The process state is reset before the history entry is added, so the count below is 1
        // only if exactly this article is in the history.
        Screens.freshProcess();
        MetaData article = MetaDataUtils.createLocalMetaData("听过的故事", "昨天晚上听完的一篇故事。", 0.0, false);
        // The history entry carries the article's origin id, its metadata and the user_edit
        // source, the same values used when the article itself was created.
        PlayListItem played = new PlayListItem();
        played.setOriginId(article.getOriginId());
        played.setMetaData(article);
        played.setSource(ArticleSource.user_edit);
        ReadHistoryManager.getInstance().addHistory(played);
        // A one-element array gives the lambda a holder it can write to; because the background
        // handler runs posted tasks in order, the flag turns true only after the history save
        // posted before it has run.
        boolean[] stored = new boolean[1];
        TaskRunner.getBackgroundHandler().post(() -> stored[0] = true); // after the history's save
        waitFor(() -> stored[0]);
        // Home is built only once the history is stored, so the history tab reads the saved entry
        // when it loads.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        clickText(home.getWindow().getDecorView(), "听单");
        clickText(home.getWindow().getDecorView(), "历史");
        TextView title = home.findViewById(R.id.history_title);
        // The title is set asynchronously; waitFor polls until it shows one article.
        waitFor(() -> "我的历史: 1篇".equals(title.getText().toString()));

        // 清空 with a played article: the confirm sheet, then 清空
        home.findViewById(R.id.btn_clear_recent).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The dialog may be null, so the check guards it and prints the dialog when the assertion
        // fails.
        assertTrue(String.valueOf(sheet), sheet != null && texts(sheet.getWindow().getDecorView()).contains("确定要清空最近播放的内容吗？"));
        clickText(sheet.getWindow().getDecorView(), "清空");
        // No idle or waitFor precedes this check, so the title must already read 0篇 when the click
        // on 清空 returns.
        assertEquals("我的历史: 0篇", title.getText().toString());
    }

    @Test
    public void listIsCreatedFilledRenamedAndDeleted() {
        // This test signs in through ListsTestSupport and, unlike the first two, neither resets
        // the process state nor sets screen qualifiers.
        signIn("13800002001");
        // The listen-document screen is built before the article is saved, and idle runs after
        // each step so that posted work is finished before the manager opens.
        ListenDocumentActivity list = Robolectric.buildActivity(ListenDocumentActivity.class).setup().get();
        idle();
        MetaData article = MetaDataUtils.createLocalMetaData("通勤路上", "地铁里人很多，大家都在看手机。", 0.0, false);
        DocumentHandler.getInstance().saveArticleDocument(article, PlayMode.noPlay, ArticleSource.user_edit,
                false, true, true, null);
        idle();

        // 复制 → 分类到 → 新建: the new list is chosen and the article goes into it
        Intent intent = new Intent(list, DocumentItemManagerActivity.class)
                .putExtra("EXTRA_DOCUMENT_SET_ID", "category_all")
                .putExtra("EXTRA_DOCUMENT_ITEM_ID", article.getOriginId());
        DocumentItemManagerActivity manager = Robolectric.buildActivity(DocumentItemManagerActivity.class, intent).setup().get();
        manager.findViewById(R.id.ra_document_item_copy_btn).performClick();
        idle();
        // The chooser is captured before 新建 is clicked, because afterwards getLatestDialog returns
        // the name-input dialog opened on top of it.
        Dialog choose = ShadowDialog.getLatestDialog();
        clickText(choose.getWindow().getDecorView(), "新建");
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edttext_input_document_set_name)).setText("通勤听单");
        clickText(create.getWindow().getDecorView(), "确定");
        // After the new list is confirmed, the still-open chooser must offer it by name; only then
        // does its own 确定 file the article.
        assertTrue(texts(choose.getWindow().getDecorView()).toString(), texts(choose.getWindow().getDecorView()).contains("通勤听单"));
        clickText(choose.getWindow().getDecorView(), "确定");
        // The list is looked up by name and its entries by the list's id; exactly one entry with
        // the article's origin id is expected.
        DocumentSet set = DocumentListController.getInstance().getCategoryByName("通勤听单");
        List<com.iflytek.readassistant.route.common.entities.DocumentItem> inSet =
                DocumentListController.getInstance().getEntriesByGroup(set.getId());
        assertEquals(1, inSet.size());
        assertEquals(article.getOriginId(), inSet.get(0).getOriginId());

        // 分类管理: rename, then delete the list only; the article stays
        DocumentSetManagerActivity sets = Robolectric.buildActivity(DocumentSetManagerActivity.class).setup().get();
        idle();
        List<String> shown = texts(sets.getWindow().getDecorView());
        // The set manager shows each list with its article count, here 1篇 for the single copied
        // article.
        assertTrue(shown.toString(), shown.contains("通勤听单") && shown.contains("1篇"));
        android.support.v7.widget.RecyclerView rows = sets.findViewById(R.id.ra_document_set_delete_list_view);
        View row = null;
        // The loop keeps the last row whose texts include the list name; if no row matches, row
        // stays null and the click below fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("通勤听单")) {
                row = rows.getChildAt(i);
            }
        }
        // The rename control of that row opens a dialog reusing the name-input field id from the
        // create dialog.
        row.findViewById(R.id.fl_article_rename_sort_flag).performClick();
        idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edttext_input_document_set_name)).setText("睡前听单");
        clickText(rename.getWindow().getDecorView(), "确定");
        // The texts are read again right after 确定 without idle, so the rename must show at once.
        shown = texts(sets.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("睡前听单") && !shown.contains("通勤听单"));

        // Tapping the list's name selects it, which the delete button shows as 删除(1).
        clickText(sets.getWindow().getDecorView(), "睡前听单");
        assertEquals("删除(1)", ((TextView) sets.findViewById(R.id.ra_document_set_delete_btn)).getText().toString());
        sets.findViewById(R.id.ra_document_set_delete_btn).performClick();
        idle();
        // The dialog's delete_category_btn is clicked; the next three checks show what it removed:
        // the list is gone by name and from the screen, but the entry keeps its title.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_category_btn).performClick();
        idle();
        assertNull(DocumentListController.getInstance().getCategoryByName("睡前听单"));
        assertFalse(texts(sets.getWindow().getDecorView()).contains("睡前听单"));
        assertEquals("通勤路上", DocumentListController.getInstance().getEntry(article.getOriginId()).getMetaData().getTitle());
    }

    @Test
    public void backgroundLabelShowsOnlyWithText() {
        // The view is built from the application context with no activity; its label is visible
        // for non-empty text and GONE for an empty string.
        DocumentListBackgroundView background = new DocumentListBackgroundView(RuntimeEnvironment.getApplication());
        View label = background.findViewById(R.id.fl_home_bg_label_view);
        background.setLabelText("还没有文章");
        assertEquals(View.VISIBLE, label.getVisibility());
        background.setLabelText("");
        assertEquals(View.GONE, label.getVisibility());
    }
}
