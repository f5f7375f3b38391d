/*
 * Follows one shared article from upload to deletion. The test signs in, waits for the VIP state,
 * and shares an article through shareToWeChatFriend. It then opens my shares and waits for a new
 * "1023" request and the article's row. From that row it opens the detail page, which sends
 * "1024", and taps the card, which sends "1021" and starts BrowserActivity. In the manage screen
 * it selects the row and deletes it with "1032". A final "1023" list no longer contains it. Each
 * request wait compares count(...) with a value taken just before the step, so earlier traffic in
 * the same server does not satisfy it.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.count;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.shareToWeChatFriend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.settings.AboutActivity;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My shared articles: the list comes from the server after a share uploaded the article; open its details; delete it in the manage screen. */
@RunWith(RobolectricTestRunner.class)
public class UserShareArticleTest {

    @Before
    public void server() {
        // Starts the stub server only. The fixed phone number signs in this test's own user.
        StubServer.start();
    }

    /**
     * Does the same depth-first search as the profile test: a visible TextView whose text equals
     * the given string, first in child order, or null.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Climbs from the matched title to the enclosing row of either the list page or the manage
     * page. It returns null when the title is not found.
     */
    static View row(View root, String title) {
        View view = find(root, title);
        while (view != null && !(view instanceof UserShareArticleItemView || view instanceof UserShareArticleItemManageView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void listsOpensAndDeletesMySharedArticle() {
        signIn("13800007101");
        // the signed-in user's VIP state has come (the share's word limit reads it)
        waitFor(() -> com.iflytek.readassistant.biz.vip.manager.VipInfoManager.getInstance().getUserInfo().vipType != null);
        // Any started activity works as the host the share is made from. The about page is used
        // only for that.
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shareToWeChatFriend(host, "我的分享文章");

        // the list of my shares, from the server
        long listed = count("1023");
        UserShareArticleActivity shares = Robolectric.buildActivity(UserShareArticleActivity.class).setup().get();
        View decor = shares.getWindow().getDecorView();
        waitFor(() -> count("1023") > listed);
        // The request alone is not enough, because the row appears after the reply is bound, so
        // the title is awaited too.
        waitFor(() -> count("1023") > listed && find(decor, "我的分享文章") != null);

        // open its share details
        View item = row(decor, "我的分享文章");
        assertNotNull(item);
        // The "show all" control inside the row starts the detail page, not a tap on the row
        // itself.
        item.findViewById(R.id.show_all_detail).performClick();
        Intent detail = shadowOf(shares).getNextStartedActivity();
        assertEquals(UserShareArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        long details = count("1024");
        UserShareArticleDetailActivity opened = Robolectric.buildActivity(UserShareArticleDetailActivity.class, detail).setup().get();
        // The detail page must send its own "1024" request, and it stays open afterwards.
        waitFor(() -> count("1024") > details);
        assertFalse(opened.isFinishing());

        // a tap on the card asks the server for it (1021) and opens it; a text of the user's own passes the voice lock check first
        long reads = count("1021");
        row(decor, "我的分享文章").findViewById(R.id.layout_root).performClick();
        // A one-element array lets the lambda store the intent across retries.
        // getNextStartedActivity() consumes the recorded intent, so it is kept once it is seen.
        Intent[] read = new Intent[1];
        waitFor(() -> count("1021") > reads && (read[0] != null || (read[0] = shadowOf(shares).getNextStartedActivity()) != null));
        assertEquals(com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity.class.getName(), read[0].getComponent().getClassName());

        // manage: select it and delete it at the server
        find(decor, "管理").performClick();
        Intent manage = shadowOf(shares).getNextStartedActivity();
        assertEquals(UserShareManageActivity.class.getName(), manage.getComponent().getClassName());
        UserShareManageActivity manager = Robolectric.buildActivity(UserShareManageActivity.class, manage).setup().get();
        View managerDecor = manager.getWindow().getDecorView();
        waitFor(() -> row(managerDecor, "我的分享文章") != null);
        // In the manage screen a tap on the row selects it, which the delete button's label shows
        // as "删除(1)".
        row(managerDecor, "我的分享文章").findViewById(R.id.layout_root).performClick();
        assertEquals("删除(1)", ((TextView) manager.findViewById(R.id.delete_btn)).getText().toString());
        manager.findViewById(R.id.delete_btn).performClick();
        // Snapshot taken before confirming, because the delete button only opens the confirmation
        // dialog.
        long deletes = count("1032");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // Waits for both the server request and the manage screen's local list to be empty.
        waitFor(() -> count("1032") > deletes && manager.shareList.isEmpty());
        manager.finish();
        // The finished manage screen reports the deletion through EXTRA_DELETED in its result
        // intent.
        assertTrue(shadowOf(manager).getResultIntent().getBooleanExtra(UserShareManageActivity.EXTRA_DELETED, false));

        // the list asked again no longer has it
        long again = count("1023");
        UserShareArticleActivity after = Robolectric.buildActivity(UserShareArticleActivity.class).setup().get();
        // A new list page asks again. Only after its request does the missing title show that the
        // server dropped the share.
        waitFor(() -> count("1023") > again);
        assertTrue(find(after.getWindow().getDecorView(), "我的分享文章") == null);
    }
}
