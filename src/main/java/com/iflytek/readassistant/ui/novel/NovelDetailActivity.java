/*
 * Shows details of one novel passed as a serializable intent extra, preferring NovelManager's
 * stored copy when one with the same id exists. It fills the cover, title, author and description.
 * It keeps the add-to-shelf button in step with NovelManager by re-checking on each
 * NovelChangeEvent from the NOVEL bus key, registered at the end of onCreate and unregistered in
 * onDestroy. Button clicks go to one shared listener. The static helpers either add the novel and
 * post follow-up work to the main thread, or add it and start a chapter fetch behind a loading
 * dialog.
 */
package com.iflytek.readassistant.ui.novel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.base.thread.HandlerUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.business.data.model.NovelItem;
import com.iflytek.readassistant.business.eventbus.EventDispatcher;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.novel.NovelManager;
import com.iflytek.readassistant.business.novel.chapter.ChapterFetcher;
import com.iflytek.readassistant.business.novel.event.NovelChangeEvent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.document.LoadingDialog;

public class NovelDetailActivity extends BaseActivity {

    private ImageView coverImage;

    private TextView titleText;

    private TextView authorText;

    private TextView descriptionText;

    private TextView addShelfButton;

    private View readButton;

    private View.OnClickListener clickListener = new NovelDetailClickListener(this);

    /**
     * Package-private so helpers in this package can reach it. onCreate replaces it with the
     * stored copy when NovelManager has one.
     */
    NovelItem novel;

    /**
     * Reset to false by loadChapters and set to true only by markChaptersFetched.
     */
    boolean chaptersFetched = false;

    // 加入书架后在主线程继续处理
    static void addToShelf(NovelDetailActivity activity) {
        // addNovel runs on the calling thread. The follow-up runnable is posted to the main
        // handler, so it runs on the main thread wherever this is called from.
        NovelManager.getInstance().addNovel(activity.novel);
        HandlerUtils.getMainHandler().post(new ShelfAddedRunnable(activity));
    }

    // 加入书架并获取章节
    static void loadChapters(NovelDetailActivity activity) {
        // The novel is added to the shelf before any fetch starts, so it is stored whatever the
        // fetch outcome.
        NovelManager.getInstance().addNovel(activity.novel);
        activity.chaptersFetched = false;
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage("正在获取文章章节");
        // Touching outside cannot cancel the dialog, so cancelling goes through
        // ChapterLoadCancelListener. Both the dialog and the fetcher are passed to the fetch
        // callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new ChapterLoadCancelListener(activity));
        ChapterFetcher fetcher = ChapterFetcher.create(activity.novel);
        fetcher.fetch(new ChapterFetchCallback(activity, dialog, fetcher));
    }

    /**
     * Sets the flag and always returns true, so it can be used where a boolean result is expected.
     */
    static boolean markChaptersFetched(NovelDetailActivity activity) {
        activity.chaptersFetched = true;
        return true;
    }

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_novel_detail);

        boolean paramsValid = false;
        Intent intent = getIntent();
        if (intent != null) {
            novel = (NovelItem) intent.getSerializableExtra("EXTRA_NOVEL_ITEM");
            paramsValid = novel != null;
        }

        // The return skips all view setup and registration, so later code in onCreate never sees a
        // null novel. finish() runs before the tip is shown.
        if (!paramsValid) {
            finish();
            showTip("小说信息为空");
            return;
        }

        // The lookup is by id. When a stored copy exists it replaces the intent copy, so the
        // screen shows saved data.
        NovelItem localNovel = NovelManager.getInstance().getNovel(novel.getId());
        if (localNovel != null) {
            novel = localNovel;
        }

        PageTitleView titleView = (PageTitleView) findViewById(R.id.alf_title);
        titleView.setDetailTextSize(17.0F)
                .setDetailText("详情")
                .setRootBackgroundColor(getResources().getColor(R.color.background_light))
                .setLeftIconPadding(
                        DensityUtils.dp2px(this, 15.0),
                        DensityUtils.dp2px(this, 15.0));

        coverImage = (ImageView) findViewById(R.id.nda_cover);
        titleText = (TextView) findViewById(R.id.nda_title);
        authorText = (TextView) findViewById(R.id.nda_author);
        descriptionText = (TextView) findViewById(R.id.nda_info);
        addShelfButton = (TextView) findViewById(R.id.nda_add_shelf);
        readButton = findViewById(R.id.nda_read);

        addShelfButton.setOnClickListener(clickListener);
        readButton.setOnClickListener(clickListener);

        GlideRequestHelper.from(Glide.with(this)).load(novel.getCoverUrl()).placeholder(R.drawable.bg_default_news_image)
                .error(R.drawable.bg_default_news_image).into(coverImage);

        titleText.setText(novel.getTitle());

        String author = novel.getAuthor();
        // A null or empty author is shown as "佚名" (anonymous).
        if (TextUtils.isEmpty(author)) {
            author = "佚名";
        }
        authorText.setText(author);
        descriptionText.setText(novel.getDescription());

        // Runs before registering for events, so the button is correct on first display.
        refreshShelfState();

        EventDispatcher.register(this, EventBusKeys.NOVEL);
    }

    /**
     * Any NovelChangeEvent triggers a re-check, whether or not it concerns this novel.
     */
    public void onEventMainThread(NovelChangeEvent event) {
        refreshShelfState();
    }

    private void refreshShelfState() {
        // The novel counts as shelved when NovelManager returns an entry for its id. The button is
        // then disabled with "已在书架" (already on shelf); otherwise it is enabled with "加入书架" (add
        // to shelf).
        boolean shelved = NovelManager.getInstance().getNovel(novel.getId()) != null;
        String buttonText;
        if (shelved) {
            buttonText = "已在书架";
        } else {
            buttonText = "加入书架";
        }
        addShelfButton.setText(buttonText);
        addShelfButton.setEnabled(!shelved);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.unregister(this, EventBusKeys.NOVEL);
    }
}
