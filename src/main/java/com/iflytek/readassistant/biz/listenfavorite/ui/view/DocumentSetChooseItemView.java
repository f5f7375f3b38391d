/*
 * List item view for choosing a document set. It inflates its layout into itself and looks up the
 * cover, name, count and check-icon children. bind then writes the set's name and picks the check
 * icon from the set's current-choice flag. The icon goes through the skin manager as a "src"
 * attribute, so it is applied the way skinned views expect.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ViewUtils;

/**
 * 文档集合所有列表item视图
 */
public class DocumentSetChooseItemView extends LinearLayout {

    /**
     * 封面
     */
    private ImageView cover;

    /**
     * 名称
     */
    private TextView name;

    /**
     * 数量
     */
    private TextView itemCount;

    /**
     * 选中状态
     */
    private ImageView chooseIcon;

    public DocumentSetChooseItemView(Context context) {
        this(context, null);
    }

    public DocumentSetChooseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentSetChooseItemView(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors funnel here, so the layout is inflated and the child views are found
        // exactly once, after super has built the LinearLayout.
        init(context);
    }

    /**
     * 功能：初始化操作 <br>
     * @param context
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_set_choose_item, this);
        cover = (ImageView) findViewById(R.id.imgview_document_set_cover);
        name = (TextView) findViewById(R.id.txtview_document_set_name);
        itemCount = (TextView) findViewById(R.id.txtview_document_set_item_count);
        chooseIcon = (ImageView) findViewById(R.id.imageview_document_set_item_choose);
    }

    /**
     * 功能：绑定数据操作 <br>
     * @param documentSet
     */
    public void bind(DocumentSet documentSet) {
        // A null set returns before any view is touched, so the item keeps whatever it showed
        // before.
        if (documentSet == null) {
            return;
        }

        String docName = documentSet.getName();
        ViewUtils.setTextOrVisibility(name,
                docName, View.INVISIBLE);
        // The chosen set gets the check drawable. Any other set gets the transparent color as its
        // source, so its icon slot shows nothing.
        int iconId = documentSet.isCurrentChoose() ? R.drawable.ra_ic_document_set_choose_item_choice : R.color.transparent;
        SkinManagerFactory.createSkinAttrBuilder(chooseIcon).addSkinAttr("src", iconId)
                .applySkin(false);
    }

}
