/*
 * Grid cell for one NovelItem document: the constructor inflates the cell, gathers its child views
 * into a FileDocItemHolder stored as the view tag, and setDocument fills them from the document.
 * The cover loads through Glide with a fallback image, online documents and the one NovelManager
 * reports as current get their icons shown, and the title colour and progress text follow the play
 * state given to updatePlayState. A document must be set before updatePlayState is called, since
 * it reads the document.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.base.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.business.data.model.NovelItem;
import com.iflytek.readassistant.business.data.model.type.SourceType;
import com.iflytek.readassistant.business.novel.NovelManager;

/**
 * 文档条目视图
 */
public class FileDocItemView extends LinearLayout {
    private static final String TAG = "FileDocItemView";

    NovelItem document;

    public FileDocItemView(Context context) {
        this(context, null);
    }

    public FileDocItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileDocItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(2130903173, this);

        // Keeping child references in the tag spares repeated lookups; setDocument and
        // updatePlayState read them back through getTag().
        FileDocItemHolder holder = new FileDocItemHolder();

        holder.container = findViewById(R.id.container);
        holder.coverContainer = findViewById(R.id.cover_container);
        holder.coverView = findViewById(R.id.img);
        holder.badgeView = (TextView) findViewById(R.id.badge);
        holder.titleView = (TextView) findViewById(R.id.iflytek_tv_title);
        holder.statusLayout = (LinearLayout) findViewById(R.id.status_layout);
        holder.subtitleView = (TextView) findViewById(R.id.iflytek_tv_content);
        holder.progressText = (TextView) findViewById(R.id.tv_progress);
        holder.onlineIcon = findViewById(R.id.online_icon);
        holder.currentIcon = findViewById(R.id.current_icon);

        setTag(holder);
    }

    /**
     * A null document is stored but leaves every child view unchanged, so the cell keeps showing
     * what it showed before.
     */
    public final void setDocument(NovelItem document) {
        this.document = document;
        if (null != document) {
            final FileDocItemHolder holder = (FileDocItemHolder) getTag();
            if (holder == null) {
                Logger.debug(TAG, "refreshData()| ho holder found");
                return;
            }

            if (holder != null) {
                if (null == this.document) {
                    holder.coverView.setImageResource(2130837803);
                    holder.badgeView.setVisibility(View.GONE);
                } else {
                    // 显示封面图片样式
                    GlideRequestHelper.with(Glide.with(getContext()))
                            .load(this.document.getCoverUrl()).fitCenter()
                            .placeholder(2130837803)
                            .error(2130837803)
                            .listener(new CoverLoadListener(this, holder))
                            .into(holder.coverView);
                }
            }

            DensityUtils.setTextSafely(holder.titleView, this.document.getTitle());
            holder.subtitleView.setVisibility(View.GONE);

            // The online icon is shown only for SourceType.online and hidden for every other
            // source, so a reused cell does not keep a stale icon.
            if (document.getSourceType() == SourceType.online) {
                holder.onlineIcon.setVisibility(View.VISIBLE);
            } else {
                holder.onlineIcon.setVisibility(View.GONE);
            }

            if (NovelManager.getInstance().isCurrent(document)) {
                holder.currentIcon.setVisibility(View.VISIBLE);
            } else {
                holder.currentIcon.setVisibility(View.GONE);
            }
            // Play state 3 is passed on first display, so a document with zero progress shows no
            // progress text instead of the zero-percent label.
            updateProgress(holder, 3);
        }
    }

    /**
     * Requires a document already set: both the log line and updateProgress dereference it.
     */
    public final void updatePlayState(int playState) {
        FileDocItemHolder holder = (FileDocItemHolder) getTag();
        if (holder == null) {
            Logger.debug(TAG, "refreshData()| ho holder found");
            return;
        }

        Logger.debug(TAG, "showPlayState()| document= " + document.getTitle() + " state= "
                + playState);

        // States 1 and 2 share one title colour; any other value gets the other colour.
        switch (playState) {
            case 1:
                holder.titleView.setTextColor(getResources().getColor(2131165236));
                break;
            case 2:
                holder.titleView.setTextColor(getResources().getColor(2131165236));
                break;
            default:
                holder.titleView.setTextColor(getResources().getColor(2131165231));
                break;
        }
        updateProgress(holder, playState);
    }

    private void updateProgress(FileDocItemHolder holder, int playState) {
        // Progress is a fraction read from the document's play progress, and counts as 0 when it
        // has none.
        double progress = 0;

        if (document.getPlayProgress() != null) {
            progress = document.getPlayProgress().getProgress();
        }
        String progressText = "";
        // Exactly 0 gives empty text for state 3, leaving the colour as before, and the zero label
        // for any other state; exactly 1 gives the finished label.
        if (0 == progress) {

            if (3 != playState) {
                progressText = "已播0%";
                holder.progressText.setTextColor(getResources().getColor(2131165236));
            }
        } else if (1 == progress) {
            progressText = "已播完";
            holder.progressText.setTextColor(getResources().getColor(2131165232));
        } else {
            // Adding 0.5 before Math.round pushes values up: 0.423 gives 42.3+0.5=42.8, shown as
            // 43%; 0.001 gives 0.6, shown as 1%; 0.996 gives 100.1, shown as 100% without the
            // finished label.
            progressText = "已播" + (int) Math.round(progress * 100 + 0.5) + "%";
            holder.progressText.setTextColor(getResources().getColor(2131165236));
        }

        DensityUtils.setTextSafely(holder.progressText, progressText);
    }

    public final NovelItem getDocument() {
        return document;
    }
}
