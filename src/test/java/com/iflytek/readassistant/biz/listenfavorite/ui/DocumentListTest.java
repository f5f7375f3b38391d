package com.iflytek.readassistant.biz.listenfavorite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.ui.ListenDocumentActivity;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The 收藏 list: an article saved the way the detail page saves it shows in the list and is deleted from the batch manager. */
@RunWith(RobolectricTestRunner.class)
public class DocumentListTest {

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void savedArticleShowsInListAndIsDeleted() {
        ShadowLog.stream = System.out;
        ListenDocumentActivity list = Robolectric.buildActivity(ListenDocumentActivity.class).setup().get();
        idle();
        System.out.println("EMPTY " + texts(list.getWindow().getDecorView()));
        MetaData article = MetaDataUtils.createLocalMetaData("春天的故事", "春天来了，花都开了。小草也绿了。", 0.0, false);
        DocumentHandler.getInstance().saveArticleDocument2(article, PlayMode.noPlay, ArticleSource.user_edit,
                false, true, true, null);
        idle();
        System.out.println("STORED " + DocumentListController.getInstance().getAllEntries() + " sel=" + com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager.getInstance().getSelectedCategory());
        android.widget.ListView lv = list.findViewById(R.id.document_list_view);
        dump(list.getWindow().getDecorView(), "");
        System.out.println("LV " + lv.getVisibility() + " count=" + (lv.getAdapter() == null ? -1 : lv.getAdapter().getCount()) + " children=" + lv.getChildCount()+ " h=" + lv.getHeight());
        assertTrue(texts(list.getWindow().getDecorView()).toString(), texts(list.getWindow().getDecorView()).contains("春天的故事"));

        Intent intent = new Intent(list, DocumentItemManagerActivity.class)
                .putExtra("EXTRA_DOCUMENT_SET_ID", "category_all")
                .putExtra("EXTRA_DOCUMENT_ITEM_ID", article.getOriginId());
        DocumentItemManagerActivity manager = Robolectric.buildActivity(DocumentItemManagerActivity.class, intent).setup().get();
        idle();
        TextView delete = manager.findViewById(R.id.ra_document_item_delete_btn);
        System.out.println("TEXTS " + texts(manager.getWindow().getDecorView()));
        delete.performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + texts(confirm.getWindow().getDecorView()));
        clickText(confirm.getWindow().getDecorView(), "确定");
        waitFor(() -> DocumentListController.getInstance().getEntry(article.getOriginId()) == null);
        assertTrue(texts(list.getWindow().getDecorView()).toString(), !texts(list.getWindow().getDecorView()).contains("春天的故事"));
    }

    static void dump(View v, String ind) {
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + " lp=" + (v.getLayoutParams() == null ? "" : v.getLayoutParams().width + "," + v.getLayoutParams().height));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            view.performClick();
            idle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
