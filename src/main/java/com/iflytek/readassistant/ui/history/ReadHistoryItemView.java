/*
 * Renders one history row for a DocumentItem: a title, a play-state icon and a progress label. The
 * constructor inflates the item layout once, collects its child views into a ViewHolder stored as
 * the view's tag, and hides the add button. Each later method reads that holder from the tag and
 * returns early if it is missing. refreshData binds a document, asks DocumentDataHolder for its
 * play state and passes it to showPlayState. showPlayState sets the icon and title colour, then
 * rewrites the progress label for that state. Clicks on the row, the progress area and the add
 * button share one ItemClickListener that holds this view and the document.
 */
package com.iflytek.readassistant.ui.history;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.lib.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.listener.ItemActionListener;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.view.IconStateButton;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.speech.document.manager.DocumentDataHolder;

/**
 * 模块名称: 最近播报列表项目View
 *
 */
public class ReadHistoryItemView extends LinearLayout {
    private static final String TAG = "ReadHistoryItemView";

    private Context context;

    /**文档对象 */
    private DocumentItem document;

    /** 列表项目监听器 */
    ItemActionListener<DocumentItem> itemListener;

    /**
     * The shorter constructors chain to the three-argument one with null attributes and a zero
     * default style, so all setup happens there.
     */
    public ReadHistoryItemView(Context context) {
        this(context, null);
    }

    public ReadHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates item_document with this view as the parent, so the row's children become direct
        // content of this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_document, this);
        ViewHolder holder = new ViewHolder();
        holder.rootView = findViewById(R.id.item_document_root);
        holder.contentLayout = (LinearLayout) findViewById(R.id.item_document_content_root);
        holder.progressLayout = (FrameLayout) findViewById(R.id.item_document_progress);
        holder.playIcon = (ImageView) findViewById(R.id.document_play_icons);
        holder.titleText = (TextView) findViewById(R.id.document_title_text);
        // The first multi-function button serves as the progress label and the second as the add
        // button, which is hidden right after.
        holder.progressText = (TextView) findViewById(R.id.button_multi_func1);
        holder.addButton = (IconStateButton) findViewById(R.id.button_multi_func2);
        holder.divider = findViewById(R.id.item_document_divider);
        holder.addButton.setVisibility(GONE);
        // Storing the holder as the tag lets refreshData, setAddButtonSelected and showPlayState
        // reach the child views without looking them up again.
        setTag(holder);
    }

    /**
     * 设置列表项目监听器
     *
     * @param itemListener
     *            列表项目监听器
     */
    public final void setItemListener(ItemActionListener<DocumentItem> itemListener) {
        this.itemListener = itemListener;
    }
    /**
     * 刷新列表对应数据
     * @param document
     */
    public final void refreshData(DocumentItem document) {
        this.document = document;
        // A null document is stored, but the row's views and click listeners keep whatever the
        // previous binding set.
        if (this.document != null) {
            ViewHolder holder = (ViewHolder) getTag();
            if (null == holder) {
                Logger.d(TAG, "refreshData()| ho holder found");
                return;
            }
            DensityUtils.setText(holder.titleText, this.document.getTitle());
            // Writes the label first with state 3, which blanks a zero progress; showPlayState
            // then rewrites it using the holder's real play state.
            updateProgressText(holder, 3);
            DocumentDataHolder helper = DocumentDataHolder.getInstance();
            showPlayState(helper.getPlayState(this.document));

            // A new listener is built on every bind, so clicks carry the document currently shown
            // and not one from an earlier use of this row.
            ItemClickListener clicklisten = new ItemClickListener(this, this.document);
            holder.rootView.setOnClickListener(clicklisten);
            holder.progressLayout.setOnClickListener(clicklisten);
            holder.addButton.setOnClickListener(clicklisten);
        }
    }

    /**
     * 更新进度文本
     *
     * @param holder
     * @param state
     *            播放状态
     */
    private void updateProgressText(ViewHolder holder, int state) {
        // Chooses the label from the document's read progress, which is a fraction where 1 means
        // finished. Zero shows nothing in state 3 and 已播0% in any other state. Exactly 1 shows 已播完
        // in its own colour, and any other value shows a rounded percentage. The colour is set
        // only in the non-empty branches, so a blank label keeps its earlier colour.
        String text;
        double progress = document.getReadProgress();
        if (0f == progress) {
            if (3 == state) {
                text = "";
            } else {
                // 显示"已播0%"
                text = "已播0%";
                holder.progressText.setTextColor(getResources().getColor(
                        R.color.color_99FFFFFF));
            }
        } else if (1 == progress){
            text = "已播完";
            holder.progressText.setTextColor(getResources().getColor(
                    R.color.color_90BDFF));
        } else {
            // Adds 0.5 before rounding: a progress of 0.5 gives round(50.5) = 51 and 0.123 gives
            // round(12.8) = 13, so the label reads 已播51% or 已播13%.
            text = "已播" + (int) Math.round(progress * 100 + 0.5) + "%";
            holder.progressText.setTextColor(getResources().getColor(
                    R.color.color_99FFFFFF));
        }

        DensityUtils.setText(holder.progressText, text);
    }

    /**
     * 刷新加入列表图标状态
     *
     * @param selected
     *            是否选中
     */
    public final void setAddButtonSelected(boolean selected) {
        // Does nothing until a document has been bound.
        if(document != null) {
            ViewHolder holder = (ViewHolder) getTag();
            if (null == holder) {
                Logger.d(TAG, "refreshAddListBtnState()| holder is null " + this);
                return;
            }
            holder.addButton.setSelected(selected);
        }
    }

    /**
     * 切换播放状态
     *
     * @param playbackState
     *            播放状态
     */
    public final void showPlayState(int playbackState) {
        ViewHolder holder = (ViewHolder) getTag();
        if (null == holder) {
            Logger.d(TAG, "refreshData()| ho holder found");
            return;
        }
        Logger.d(TAG, "showPlayState()| document= "
                + document.getTitle() + " state= " + playbackState);

        // State 1 shows the animated play icon and starts it, and state 2 shows the static icon;
        // both dim the title. Any other value shows the static icon with a blue title.
        switch (playbackState) {
            case 1:
                ImageView imageView = holder.playIcon;
                imageView.setImageResource(R.drawable.anim_live_play_icon);
                // The cast expects anim_live_play_icon to be an animation drawable; the animation
                // can only be started after the resource is set on the image view.
                AnimationDrawable anim = (AnimationDrawable) imageView
                        .getDrawable();
                anim.start();
                holder.titleText.setTextColor(
                        getResources().getColor(R.color.color_99FFFFFF));
                break;
            case 2:
                holder.playIcon.setImageResource(R.drawable.record_play);
                holder.titleText.setTextColor(
                        getResources().getColor(R.color.color_99FFFFFF));
                break;
            default:
                holder.playIcon.setImageResource(R.drawable.record_play);
                holder.titleText.setTextColor(
                        getResources().getColor(R.color.color_3366FF));
                break;
        }
        // Progress is refreshed last, so the zero-progress text matches the state just shown.
        updateProgressText(holder, playbackState);
    }

}
