/*
 * Share-dialog tests, plus static helpers that the other share tests reuse. installWeChat
 * registers a package with WeChat's package name and the certificate below, so the SDK sees WeChat
 * as installed. tap clicks a channel in the dialog's grid, count tallies stub-server requests by
 * command, and sentToWeChat drains started activities looking for one aimed at WeChat. The tests
 * share through the ShareRoute module or the share model directly. They then check the intent that
 * reached WeChat, which request counts rose, and the toasts shown when sign-in is missing, the app
 * is absent, or the content check fails.
 */
package com.iflytek.readassistant.biz.share;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.GridView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.settings.AboutActivity;
import com.iflytek.readassistant.biz.share.helper.ShareTargets;
import com.iflytek.readassistant.biz.share.model.ShareModelImpl;
import com.iflytek.readassistant.biz.share.ui.ShareDialog;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing through the share dialog: the presenters check, upload and hand the page to the WeChat SDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /** The certificate the served WeChat SDK expects of an installed WeChat (the SDK's own public value). */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @Before
    public void server() {
        // Started before each test so the requests counted below have a server to reach.
        StubServer.start();
    }

    /** The test's own setup: WeChat is installed on this device. */
    public static void installWeChat() {
        // Only the package name and one signature are set; the signature is built from the
        // certificate the SDK expects, which is all this setup supplies for its install check.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(WECHAT_CERT)};
        // The package is registered with the shadow package manager, so it counts as installed for
        // the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    public static long count(String cmd) {
        // Recorded requests end in a space and the command, so matching with the leading space
        // keeps, for example, a request ending " 11006" from counting as 1006.
        return StubServer.requests().stream().filter(r -> r.endsWith(" " + cmd)).count();
    }

    /** Taps the channel of this type in the share dialog on screen. */
    public static void tap(ShareChannelType type) {
        // Only the most recent dialog is used; if it is not a showing ShareDialog, the assertion
        // fails before any click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.fl_share_grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ShareChannel) grid.getAdapter().getItem(i)).getChannelType() == type) {
                // getView builds a row view for the click, and both the position and the id are
                // passed as i.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        // A channel type missing from the grid fails the test instead of doing nothing.
        throw new AssertionError("no channel " + type);
    }

    public static Intent sentToWeChat() {
        Intent intent;
        // Each call consumes started intents, including any non-WeChat ones before the match,
        // which are discarded; null means the queue ran dry.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without an explicit component are skipped, so only an intent naming WeChat's
            // package is returned.
            if (intent.getComponent() != null && "com.tencent.mm".equals(intent.getComponent().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** Shares a text the user wrote to a WeChat friend through the share dialog; answers what reached WeChat. */
    public static Intent shareToWeChatFriend(Activity host, String title) {
        installWeChat();
        MetaData article = new MetaData();
        // The origin id is derived from the title, so articles with different titles do not share
        // an id.
        article.setOriginId("share-" + title);
        article.setTitle(title);
        article.setContent(title + "：这是一篇要分享给好友的文章。");
        // The baseline is taken before sharing, so only a new 1006 request ends the wait below.
        long uploads = count("1006");

        ModuleFactory.getModule(ShareRoute.class).shareArticle(host, article, ArticleSource.user_edit, null, null, null);
        tap(ShareChannelType.WX_FRIEND);
        waitFor(() -> count("1006") > uploads);
        Intent[] sent = new Intent[1];
        // Same capture pattern as elsewhere: the array holds the first WeChat intent, and the
        // short-circuit stops further draining.
        waitFor(() -> sent[0] != null || (sent[0] = sentToWeChat()) != null);
        return sent[0];
    }

    @Test
    public void sharesArticleToWeChatAfterUpload() {
        signIn("13800007001");
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Intent sent = shareToWeChatFriend(host, "分享的文章");
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        assertEquals("分享的文章", sent.getStringExtra("_wxobject_title"));
        assertTrue(sent.getStringExtra("_wxwebpageobject_webpageUrl").startsWith("http://share.example/s/"));
    }

    @Test
    public void sharesPageWithNoThumbnailToWeChat() {
        installWeChat();
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Index 1 of the default targets is taken as the friend channel, and the next assertion
        // guards that assumption.
        ShareChannel friend = ShareTargets.getDefaultShareTargets(host).get(1);
        assertEquals(ShareChannelType.WX_FRIEND, friend.getChannelType());

        // a page handed to the share model without a thumbnail bitmap still reaches WeChat, with no thumbnail
        new ShareModelImpl().shareWebPage(host, friend, "没有缩略图的页面", "http://share.example/s/no-thumb", "描述", null);
        Intent[] sent = new Intent[1];
        waitFor(() -> sent[0] != null || (sent[0] = sentToWeChat()) != null);
        assertEquals("没有缩略图的页面", sent[0].getStringExtra("_wxobject_title"));
        assertEquals("http://share.example/s/no-thumb", sent[0].getStringExtra("_wxwebpageobject_webpageUrl"));
    }

    @Test
    public void signInInstalledAppAndContentCheckComeBeforeUpload() {
        // The baselines are taken before anything else: the 1033 count must not grow in the first
        // two stages, and the 1006 count never grows.
        long uploads = count("1006");
        long checks = count("1033");
        MetaData article = new MetaData();
        article.setOriginId("share-rules");
        article.setTitle("规则");
        article.setContent("这里有违禁词。");

        // not signed in: the sign-in screen opens, nothing is checked or uploaded
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ModuleFactory.getModule(ShareRoute.class).shareArticle(host, article, ArticleSource.copy_read, null, null, null);
        tap(ShareChannelType.WX_FRIEND);
        // Idling the main looper runs posted work, so the sign-in start is recorded before the
        // test looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // (no Home in the stack: Home is asked to open it; a sign-in screen still open is reused)
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Either an intent was started, by action or naming the login class, or an already-open
        // login screen was reused and nothing was queued.
        if (login != null) {
            assertTrue("com.iflytek.readassistant.ENTER_LOGIN".equals(login.getAction())
                    || com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity.class.getName().equals(login.getComponent().getClassName()));
        } else {
            assertNotNull(ActivityStack.getInstance().findActivity(com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity.class));
        }
        // While signed out, no 1033 request is made.
        assertEquals(checks, count("1033"));

        // signed in, WeChat not installed
        signIn("13800007002");
        ModuleFactory.getModule(ShareRoute.class).shareArticle(host, article, ArticleSource.copy_read, null, null, null);
        tap(ShareChannelType.WX_FRIEND);
        // Without WeChat the refusal is immediate, shown as a toast, and still before any 1033
        // request.
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
        assertEquals(checks, count("1033"));

        // installed, but the server's content check rejects the text: no upload, nothing sent to WeChat
        installWeChat();
        ModuleFactory.getModule(ShareRoute.class).shareArticle(host, article, ArticleSource.copy_read, null, null, null);
        tap(ShareChannelType.WX_FRIEND);
        // The rejection toast comes only after the 1033 count rises, and the wait requires both.
        waitFor(() -> count("1033") > checks && "内容审核不通过，暂不支持分享".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(uploads, count("1006"));
        // A rejected share leaves no WeChat intent in the queue.
        assertEquals(null, sentToWeChat());
    }
}
