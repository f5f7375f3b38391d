/*
 * Row view for one document-set title: shows the name with its article count, plus a check icon
 * when the entry is chosen. Taps anywhere on the row go through DocumentTitleItemClickListener to
 * the listener set with setOnTitleClickListener, together with the title last bound by
 * setTitleInfo.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class DocumentTitleItemView extends LinearLayout {

    private TextView nameTextView;
    private ImageView chooseImageView;

    DocumentTitleInfo titleInfo;

    OnTitleClickListener clickListener;

    public DocumentTitleItemView(Context context) {
        this(context, null);
    }

    public DocumentTitleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化View，设置展示内容
     */
    private void initView(Context context) {
        // Inflates the row layout into this view itself, so the layout's children become children
        // of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_title_item, this);
        nameTextView = (TextView) findViewById(R.id.document_title_item_name_text);
        chooseImageView = (ImageView) findViewById(R.id.document_title_item_choose_imageview);
        setOnClickListener(new DocumentTitleItemClickListener(this));
    }

    /**
     * 设置文集title对象，更新UI
     */
    public void setTitleInfo(DocumentTitleInfo titleInfo) {
        // A null title keeps the previously bound one, so a recycled row may still show and report
        // old data.
        if (titleInfo == null) {
            return;
        }
        this.titleInfo = titleInfo;

        // Full-width parentheses go around the count; for example, name "News" with 3 articles
        // gives "News（3）".
        String content = titleInfo.getCategoryName() + "（" + titleInfo.getArticleCount() + "）";
        nameTextView.setText(content);
        int src = titleInfo.isCurrentChoose() ?
                R.drawable.ra_ic_document_set_choose_item_choice : R.color.transparent;
        // The icon is the choice drawable when the entry is chosen and the transparent colour
        // otherwise, set as a skin src attribute.
        SkinManagerFactory.createSkinAttrBuilder(chooseImageView)
                .addAttribute("src", src)
                .apply(false);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        clickListener = listener;
    }

    public interface OnTitleClickListener {
        /**
         * 点击文集title
         * @param titleInfo 点击的item
         */
        void onTitleClick(DocumentTitleInfo titleInfo);
    }
}
