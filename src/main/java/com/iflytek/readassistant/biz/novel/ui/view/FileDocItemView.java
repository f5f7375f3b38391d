/*
 * Shows one local or online novel in the file list and keeps its styling in step with playback.
 * bind and bindData load the cover, title, source icon and update flag. refresh then asks the
 * DocumentItemPlayPresenter for the novel's play state and recolours the title and progress text.
 * The presenter is created with the view and registered only while the view is attached to a
 * window; of its DocumentItemView callbacks, only refresh does anything here.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.Bindable;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ViewUtils;

/**
 * 本地文件列表项页面样式控制
 */
public class FileDocItemView extends FrameLayout implements
        DocumentItemPlayPresenter.DocumentItemView, Bindable<NovelItem> {
    public static final String TAG = "FileDocItemView";

    private ImageView coverPic;
    /**
     * Package-visible, like data, so FileDocCoverListener can show or hide the cover caption.
     */
    TextView coverTitle;
    private TextView titleView;
    private TextView readPercentView;

    private ImageView onlineFlag;
    private View updateFlag;

    NovelItem data;
    private DocumentItemPlayPresenter presenter;

    public FileDocItemView(Context context) {
        this(context, null);
    }

    public FileDocItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // register and unregister are paired with window attach and detach. initView has already
        // created the presenter, so it is never null here.
        presenter.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        presenter.unregister();
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ra_view_file_item, this);

        coverPic = (ImageView) findViewById(R.id.ra_layout_file_item_cover_pic);
        coverTitle = (TextView) findViewById(R.id.ra_layout_file_item_cover_pic_title);
        titleView = (TextView) findViewById(R.id.ra_layout_file_item_title);
        readPercentView = (TextView) findViewById(R.id.fl_text_view_file_item_read_percent);

        //在线标志
        onlineFlag = (ImageView) findViewById(R.id.online_flag);

        //有更新标志
        updateFlag = findViewById(R.id.update_flag);

        presenter = new DocumentItemPlayPresenter();
        presenter.setController(this);
    }

    @Override
    public void bind(NovelItem document, ItemData itemData, int position) {
        // The itemData and position arguments are ignored; binding depends only on the novel.
        bindData(document);
    }

    /**
     * 绑定小说数据到view
     */
    public void bindData(NovelItem data) {
        this.data = data;

        // A null novel is stored, but every child view is left as it was.
        if (data == null) {
            return;
        }

        // 设置封面图（网络or默认）
        loadCover();

        // 小说标题
        ViewUtils.setTextOrHide(titleView, this.data.getTitle());

        // 是否远端小说/本地小说
        if (data.getSource() != StorageType.file_system) {
            // Any source other than file_system, including null, gets the online icon, applied
            // through the skin builder.
            SkinManagerFactory.createSkinAttrBuilder(onlineFlag)
                    .addAttr("src", R.drawable.ra_ic_fg_novel_shelf_net)
                    .apply(false);
        } else {
            SkinManagerFactory.createSkinAttrBuilder(onlineFlag)
                    .addAttr("src", R.drawable.ra_ic_fg_novel_shelf_local)
                    .apply(false);
        }

        //是否有更新
        if (NovelListController.getInstance().hasUpdate(data)) {
            updateFlag.setVisibility(VISIBLE);
        } else {
            updateFlag.setVisibility(GONE);
        }

        //小说的播放进度
        refreshPercent(3);

        // refreshPercent(3) above fills in progress before the play state is known. refresh then
        // recomputes it with the presenter's actual state, so the text from that second call is
        // what stays.
        refresh();
    }

    /**
     * States 1 and 2 colour the title with the main colour, and every other value, including 3,
     * uses the content colour. The same state then decides how a zero ratio is shown.
     */
    private void refreshTextColor(int playState) {
        int textColorRes;

        switch (playState) {
            case 1:
            case 2:
                textColorRes = R.color.ra_color_main;
                break;
            //默认样式
            default:
                textColorRes = R.color.ra_color_content;
                break;
        }

        //小说标题的颜色
        SkinManagerFactory.createSkinAttrBuilder(titleView)
                .addAttr("textColor", textColorRes)
                .apply(false);
        
        //刷新小说的播放进度
        refreshPercent(playState);
    }

    /**
     * Reads data without a null check, so it must run only after a non-null novel is bound. With
     * ratio 0, state 3 gives empty text and any other state gives the 0% text. A ratio of exactly
     * 1 gives the finished text. Other values get 0.5 added before rounding: 0.42 gives 42.5,
     * shown as 43%.
     */
    private void refreshPercent(int playState) {
        //计算小说完成百分比
        double progressRatio = 0;
        if (data.getBroadcastProgressInfo() != null) {
            progressRatio = data.getBroadcastProgressInfo().getProgressRatio();
        }
        String readPercentStr = "";
        if (0 == progressRatio) {
            // 状态3时显示空白，其余状态显示0%
            if (3 != playState) {
                readPercentStr = "已播0%";
            }
        } else if (1 == progressRatio) {
            // 小说已播放完
            readPercentStr = "已播完";
        } else {
            //其他进度
            readPercentStr = "已播" + (int) Math.round((progressRatio * 100) + 0.5) + "%";
        }
        ViewUtils.setTextOrHide(readPercentView, readPercentStr);
    }

    /**
     * loadCover is called only from bindData, which returns first on null, so the null branch is
     * not reached from there. The default drawable doubles as placeholder and error image.
     */
    private void loadCover() {
        if (data == null) {
            coverPic.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
            coverTitle.setVisibility(GONE);
            return;
        }

        ImageLoader.with(getContext()).load(data.getCoverUrl()).centerCrop()
                .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default)
                .listener(new FileDocCoverListener(this))
                .into(coverPic);
    }

    @Override
    public void showErrorMessage(String errorDesc) {
        //do nothing
    }

    @Override
    public void showTextRes(int textResId) {
        //do nothing
    }

    @Override
    public void showLoadingHint(String subTitle) {
        //do nothing
    }

    public NovelItem getData() {
        return data;
    }

    @Override
    public void hideLoadingHint() {
        //do nothing
    }

    @Override
    public void refresh() {
        // Also the presenter's callback hook: it fetches the current play state for the bound
        // novel and restyles the title and progress from it.
        refreshTextColor(presenter.getPlayState(data));
    }
}
