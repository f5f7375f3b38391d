/*
 * Shows a document set's document count and its cover image. bindDocumentSet counts the set's
 * documents through CategoryManager by set id and writes the count into the text. It then loads
 * the cover URL as a bitmap through the Glide wrapper into a CoverImageTarget built with this
 * view.
 */
package com.iflytek.readassistant.ui.document.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.business.data.entity.Document;
import com.iflytek.readassistant.business.data.entity.DocumentCategory;
import com.iflytek.readassistant.business.document.CategoryManager;

import java.util.List;

/**
 * 封装文档集的显示信息
 */
public class DocumentSetInfoView extends FrameLayout {
    ImageView coverImage;

    private TextView countText;

    public DocumentSetInfoView(Context context) {
        this(context, null);
    }

    public DocumentSetInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.document_set_info_view,
                this);
        coverImage = (ImageView) findViewById(R.id.document_set_cover_image);

        countText = (TextView) findViewById(R.id.document_set_page_count);
    }

    /**
     * documentSet must not be null, since its id is read at once. A null document list counts as
     * zero; for example, 5 documents give "共5篇" and a null list gives "共0篇".
     */
    public final void bindDocumentSet(DocumentCategory documentSet) {
        List<Document> documents = CategoryManager.getInstance().getDocumentsBySetId(documentSet.getId());
        countText.setText("共" + (null == documents ? 0 : documents.size()) + "篇");
        // dontAnimate makes the loaded cover appear without Glide's transition animation.
        GlideRequestHelper.wrap(Glide.with(getContext()))
                .load(documentSet.getCoverUrl())
                .asBitmap()
                .dontAnimate()
                .into(new CoverImageTarget(this));
    }
}
