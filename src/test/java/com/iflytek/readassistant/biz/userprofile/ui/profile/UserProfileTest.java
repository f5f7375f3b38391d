/*
 * Exercises the profile screens for a signed-in phone user. The nickname page rejects an empty
 * name with a toast and saves a non-empty one to the session. The head picture page takes a
 * written PNG's path as "filePath", and after confirming, the session's picture address changes.
 * Sign-out is confirmed through a "确定" button, found either in the activity's window or in the
 * latest dialog, and leaves an anonymous session. Both tests use findText, a depth-first search
 * for a visible TextView with a given text, to reach buttons by their labels.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The profile screens: nickname and head picture change through the passport; sign-out. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Before
    public void server() {
        // Only starts the server. Each test signs in with its own number, so the two tests act as
        // different users.
        StubServer.start();
    }

    @Test
    public void changesNickNameAndHeadPicture() throws Exception {
        signIn("13800007001");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.layout_nick_name).performClick();
        // The nickname page is built from the recorded intent so it gets whatever extras the
        // profile page put in it.
        Intent nickIntent = shadowOf(profile).getNextStartedActivity();
        NickNameModifyActivity nick = Robolectric.buildActivity(NickNameModifyActivity.class, nickIntent).setup().get();
        // findText returns null if no visible "确定" lies under the save button, and the clicks
        // below would then throw.
        View save = findText(nick.saveButton, "确定");
        nick.editText.setText("");
        save.performClick();
        // The empty name fails before any save, so the session still has its earlier nickname.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        nick.editText.setText("朗读者");
        save.performClick();
        // The page finishing is the signal that the save went through. The session is read only
        // after it.
        waitFor(nick::isFinishing);
        assertEquals("朗读者", UserSessionProvider.getUserSession().getUserInfo().getNickName());

        // the head picture: a chosen picture is cropped and uploaded
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen.png");
        // The picture is 200x200 ARGB_8888, filled blue. For PNG the quality value 100 is ignored,
        // since the format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Recorded before the upload so the inequality below proves the upload replaced it.
        String before = UserSessionProvider.getUserSession().getUserInfo().getUserPic();
        Intent headIntent = new Intent(RuntimeEnvironment.getApplication(), HeadPictureModifyActivity.class)
                .putExtra("filePath", picture.getPath());
        HeadPictureModifyActivity head = Robolectric.buildActivity(HeadPictureModifyActivity.class, headIntent).setup().get();
        // Confirm crops and uploads the picture. The page finishes once that is done, which the
        // next line waits for.
        head.findViewById(R.id.confirm_button).performClick();
        waitFor(head::isFinishing);
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
        String after = UserSessionProvider.getUserSession().getUserInfo().getUserPic();
        assertTrue(after != null && !after.isEmpty());
        assertNotEquals(before, after);
    }

    @Test
    public void signsOut() {
        signIn("13800007002");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.btn_logout).performClick();
        // Idles the main looper so the confirmation posted by the logout click is on screen before
        // the search.
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = findText(profile.getWindow().getDecorView().getRootView(), "确定");
        // The confirmation may be a view in the activity's window or a separate dialog, so either
        // one is accepted.
        assertTrue("no confirmation", confirm != null || latestDialogConfirm() != null);
        (confirm != null ? confirm : latestDialogConfirm()).performClick();
        waitFor(profile::isFinishing);
        assertTrue(UserSessionProvider.getUserSession().isAnonymous());
        // Signing out also clears the original user info, not only the anonymous flag.
        assertEquals(null, UserSessionProvider.getUserSession().getOriginalUserInfo());
    }

    private static View latestDialogConfirm() {
        // ShadowDialog.getLatestDialog() returns the most recently shown dialog, or null if none
        // was shown.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? null : findText(dialog.getWindow().getDecorView(), "确定");
    }

    static View findText(View view, String text) {
        // contentEquals compares the label to any CharSequence, styled text included. isShown()
        // also requires every ancestor to be visible, so hidden copies are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Searches children in index order, depth first. The first match wins, so with two visible
        // "确定" buttons the earlier one in the tree is returned.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
