/*
 * Shows one document as a selectable cell for bulk deletion, with its cover image, title, check
 * mark and played percentage. The constructor inflates the layout and stores the child views in a
 * FileItemViewHolder set as the view's tag. setItem reads that holder back and fills the views
 * from the item's DocumentInfo and selection state. Cover images load through Glide, with a
 * placeholder and a CoverLoadListener.
 */
package com.iflytek.readassistant.ui.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.util.log.Logging;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.glidewrapper.GlideWrapper;
import com.iflytek.readassistant.base.util.ViewUtils;
import com.iflytek.readassistant.business.data.entity.ChapterInfo;
import com.iflytek.readassistant.business.data.entity.DocumentInfo;
import com.iflytek.readassistant.business.data.entity.progress.ProgressInfo;
import com.iflytek.readassistant.business.speech.document.SpeechDocumentManager;

public class FileDeleteItemView extends LinearLayout {

    /**
     * The last item passed to setItem, stored even when it or its document is null.
     */
    private FileDeleteItem item;

    public FileDeleteItemView(Context context){
        this(context, null);
    }

    public FileDeleteItemView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Child views are looked up once here and cached in the holder that becomes this view's tag;
     * setItem depends on that tag and logs and returns if it is missing.
     */
    public FileDeleteItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(2130903155, this);

        FileItemViewHolder holder = new FileItemViewHolder();
        holder.checkContainer = findViewById(R.id.check_container);
        holder.listenView = (FrameLayout) findViewById(R.id.view_listen);
        holder.coverImage = (ImageView) findViewById(R.id.file_image);
        holder.tagText = (TextView) findViewById(R.id.iv_play_tag);
        holder.checkImage = (ImageView) findViewById(R.id.file_check);
        holder.titleText = (TextView) findViewById(R.id.file_title);
        holder.infoLayout = (LinearLayout) findViewById(R.id.file_info);
        holder.chapterText = (TextView) findViewById(R.id.file_chapter_text);
        holder.progressText = (TextView) findViewById(R.id.tv_update_flag);

        setTag(holder);
    }

    /**
     * When the item or its document is null, only the item is stored and the views keep whatever
     * they showed before.
     */
    public final void setItem(FileDeleteItem item){
        this.item = item;

        if(item != null){

            final DocumentInfo document = item.getDocument();
            if(document != null){

                FileItemViewHolder holder = (FileItemViewHolder)getTag();
                if(holder == null){
                    Logging.d("FileDocItemView", "refreshData()| ho holder found");
                    return ;
                }

                if (holder != null) {
                    if (document == null) {
                        holder.coverImage.setImageResource(2130837780);
                        // 无图片，隐藏文字标签
                        holder.tagText.setVisibility(View.GONE);
                    } else {
                        // Loads the cover as a bitmap, using one drawable as both the placeholder
                        // and the error image; CoverLoadListener is registered as the load
                        // listener and gets this view, the holder and the document.
                        GlideWrapper.wrap(Glide.with(getContext()))
                                .load(document.getImageUrl())
                                .asBitmap()
                                .placeholder(2130837780)
                                .error(2130837780)
                                .listener(new CoverLoadListener(this, holder, document)).into(holder.coverImage);
                    }
                }

                // title
                ViewUtils.setText(holder.titleText, document.getTitle());

                // file chapters text
                SpeechDocumentManager.getInstance();
                ChapterInfo lastChapter = document == null ? null : document.getLastChapter();
                if(lastChapter != null){
                    ViewUtils.setText(holder.chapterText, lastChapter.getTitle());
                }
                // The chapter line is hidden whether or not a chapter title was set above.
                holder.chapterText.setVisibility(View.GONE);

                // Mirrors the item's selection flag through the check image's selected state.
                holder.checkImage.setSelected(item.isSelected());

                // 已播百分比
                if (item != null) {
                    DocumentInfo dd = item.getDocument();
                    if (dd != null) {
                        // Progress is read as a fraction; a missing ProgressInfo leaves it at 0,
                        // which shows no text.
                        double rd = 0;
                        ProgressInfo pd = dd.getProgressInfo();
                        rd = pd != null ? pd.getProgress() : rd;
                        String showStr = "";
                        // Exactly 0 gives an empty label, and exactly 1 shows 已播完 (finished) in
                        // one color; anything else shows a percentage in another color.
                        if (0 == rd) {
                            showStr = "";
                        } else if (1 == rd) {
                            // 显示为已播完
                            showStr = "已播完";
                            holder.progressText.setTextColor(getResources().getColor(2131165229));
                        } else {
                            // Adding 0.5 before rounding pushes values up, e.g. 0.423 gives 42.3 +
                            // 0.5 = 42.8, which rounds to 43 and shows 已播43%; 0.996 gives 100.1,
                            // which rounds to 100.
                            int playInt = (int) Math.round(rd * 100 + 0.5);
                            showStr = "已播" + playInt + "%";
                            holder.progressText.setTextColor(getResources().getColor(2131165233));
                        }
                        ViewUtils.setText(holder.progressText, showStr);
                    }
                }
            }
        }
    }

}
