/*
 * Header view for a document set's detail page. bind shows how many entries DocumentListController
 * holds under the set's id. It then loads the set's image as a bitmap into a CoverTarget, which
 * blurs the image in the background and sets it on cover from the main thread.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.glidewrapper.ImageLoader;

import java.util.List;

/**
 * 文档集合详情页上方文档集合信息展示视图
 * 
 */
public class DocumentSetInfoView extends FrameLayout {

	/**
	 * This field is package-private so that CoverTarget and SetDrawableRunnable can set its image
	 * from outside this class.
	 */
	ImageView cover;
	
	private TextView countText;

	public DocumentSetInfoView(Context context) {
		this(context, null);
	}

	public DocumentSetInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.ra_view_document_set_info, this);
		cover = (ImageView) findViewById(R.id.imgview_title_bg);
		countText = (TextView) findViewById(R.id.txtview_document_set_count);
	}

	public void bind(DocumentSet documentSet) {
		List<DocumentItem> list = DocumentListController.getInstance()
				.getEntriesByGroup(documentSet.getId());
		// A null list counts as zero. For example, a set with no entry list shows 共0篇.
		countText.setText("共" + (list == null ? 0 : list.size()) + "篇");

		ImageLoader.with(this.getContext()).load(documentSet.getImageUrl()).asBitmap()
				.error(com.iflytek.readassistant.R.drawable.ra_ic_document_set_default)
				.into(new CoverTarget(this));
	}
	
}
