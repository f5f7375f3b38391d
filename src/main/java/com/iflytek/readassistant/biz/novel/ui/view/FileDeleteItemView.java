/*
 * Builds one row of the novel list used when choosing files to delete, inflating its layout once
 * and then filling it from a NovelHolder. initView caches the child views in a ViewHolder stored
 * as the view's tag. setData reads that tag back, loads the cover through ImageLoader with a
 * CoverRequestListener, and sets the title, selection state, online and update flags and playback
 * percentage.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.model.NovelHolder;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ViewUtils;
import com.iflytek.ys.core.log.SdkLog;

public class FileDeleteItemView extends LinearLayout {

    public static final String TAG = "FileDocItemView";

    /**
     * Last holder passed to setData, kept even when it is null or has no book, so getData returns
     * exactly what was set.
     */
    private NovelHolder data;

    public FileDeleteItemView(Context context) {
        this(context, null);
    }

    public FileDeleteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileDeleteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(getContext());
    }

    /**
     * Must run before setData: without the tag set here, setData logs and returns without touching
     * any view.
     */
    void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ra_view_file_delete_item, this);
        FileDeleteItemView.ViewHolder viewHolder = new FileDeleteItemView.ViewHolder();
        viewHolder.rootView = findViewById(R.id.ra_view_file_item_root);
        viewHolder.coverLayout = (FrameLayout) findViewById(R.id.ra_layout_file_item_cover_layout);
        viewHolder.coverPic = (ImageView) findViewById(R.id.ra_layout_file_item_cover_pic);
        viewHolder.coverTitle = (TextView) findViewById(R.id.ra_layout_file_item_cover_pic_title);
        viewHolder.deleteCheckbox = (ImageView) findViewById(R.id.ra_layout_file_delete_checkbox);
        viewHolder.title = (TextView) findViewById(R.id.ra_layout_file_item_title);
        viewHolder.descLayout = (LinearLayout) findViewById(R.id.ra_layout_file_item_desc);
        viewHolder.speaker = (TextView) findViewById(R.id.fl_text_view_file_item_speaker);
        viewHolder.readPercent = (TextView) findViewById(R.id.fl_text_view_file_item_read_percent);
        // 在线标志
        viewHolder.onlineFlag = findViewById(R.id.online_flag);

        // 有更新标志
        viewHolder.updateFlag = findViewById(R.id.update_flag);

        setTag(viewHolder);
    }

    /**
     * Binds in a fixed order: cover, title, hidden speaker, checkbox, online flag, update flag,
     * then progress. A null holder or a holder without a book leaves every child view showing
     * whatever it showed before.
     */
    public void setData(NovelHolder data) {
        this.data = data;

        if (data == null) {
            return;
        }
        NovelItem novelItem = data.getBook();
        if (novelItem == null) {
            return;
        }
        FileDeleteItemView.ViewHolder viewHolder = (FileDeleteItemView.ViewHolder) getTag();
        if (viewHolder == null) {
            SdkLog.debug(TAG, "refreshData()| ho holder found");
            return;
        }
        //设置小说封面图
        loadCover(viewHolder, novelItem);

        //小说标题
        ViewUtils.setTextOrHide(viewHolder.title, novelItem.getTitle());

        //不显示播音员
        viewHolder.speaker.setVisibility(GONE);

        //是否勾选
        viewHolder.deleteCheckbox.setSelected(data.getSelected());
        // The description follows the selection: selected rows get the untick text, others the
        // tick text.
        viewHolder.deleteCheckbox.setContentDescription(
                data.getSelected() ? "取消勾选" : "勾选"
        );

        //在线标志
        if (data.getBook().getSource() != StorageType.file_system) {
            // Any source other than file_system counts as online, including a null source.
            viewHolder.onlineFlag.setVisibility(VISIBLE);
        } else {
            viewHolder.onlineFlag.setVisibility(GONE);
        }

        //如果小说有更新
        if (NovelListController.getInstance().hasUpdate(data.getBook())) {
            viewHolder.updateFlag.setVisibility(VISIBLE);
        } else {
            viewHolder.updateFlag.setVisibility(GONE);
        }

        //设置小说阅读进度
        setReadProgress(viewHolder);
    }

    //设置小说阅读进度
    private void setReadProgress(FileDeleteItemView.ViewHolder viewHolder) {
        if (data == null) {
            return;
        }
        NovelItem novelItem = data.getBook();
        if (novelItem == null) {
            return;
        }
        // Stays 0 when the book has no progress info, which leads into the first, text-free branch
        // below.
        double progressRatio = 0;
        ReadProgress readProgress = novelItem.getBroadcastProgressInfo();
        if (readProgress != null) {
            progressRatio = readProgress.getProgressRatio();
        }

        String readPercentStr = "";

        // These are exact comparisons: only a ratio of exactly 0 or exactly 1.0 takes the first
        // two branches. Every other value takes the percentage branch.
        if (0 == progressRatio) {
            // 未播放时不显示进度
        } else if (1d == progressRatio) {
            readPercentStr = "已播完";
            //字体颜色 描述性文字
            SkinManagerFactory.createSkinAttrBuilder(viewHolder.readPercent)
                    .addAttr("textColor", R.color.ra_color_content_supplement)
                    .apply(false);
        } else {
            // Adds 0.5 before rounding. A ratio of 0.123 gives 12.3 + 0.5 = 12.8, shown as 13%,
            // and 0.5 gives 50.5, shown as 51%.
            readPercentStr = "已播" + (int) Math.round((progressRatio * 100) + 0.5) + "%";
            //字体颜色 主色
            SkinManagerFactory.createSkinAttrBuilder(viewHolder.readPercent)
                    .addAttr("textColor", R.color.ra_color_main)
                    .apply(false);
        }
        // Colour is set only in the two non-empty branches, so at ratio 0 the text colour keeps
        // whatever was applied earlier.
        ViewUtils.setTextOrHide(viewHolder.readPercent, readPercentStr);
    }

    /**
     * A null holder does nothing, and a null item shows the default cover and hides the caption
     * without starting a load. Otherwise the default drawable serves as both placeholder and error
     * image.
     */
    private void loadCover(FileDeleteItemView.ViewHolder viewHolder, NovelItem novelItem) {
        if (viewHolder == null) {
            return;
        }
        if (novelItem == null) {
            viewHolder.coverPic.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
            viewHolder.coverTitle.setVisibility(GONE);
            return;
        }
        ImageLoader.with(getContext())
                .load(novelItem.getCoverUrl())
                .centerCrop()
                .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default)
                .listener(new CoverRequestListener(this, viewHolder, novelItem))
                .into(viewHolder.coverPic);
    }

    public NovelHolder getData() {
        return data;
    }

    /**
     * Field bag filled once by initView and kept as the view's tag, so setData and the cover
     * listener can reach the child views.
     */
    public static class ViewHolder {
        View rootView;
        FrameLayout coverLayout;
        ImageView coverPic;
        TextView coverTitle;
        ImageView deleteCheckbox;
        TextView title;
        LinearLayout descLayout;
        TextView speaker;
        TextView readPercent;
        View onlineFlag;
        View updateFlag;
    }
}
