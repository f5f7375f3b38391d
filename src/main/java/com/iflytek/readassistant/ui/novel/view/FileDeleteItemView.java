/*
 * Renders one row of the file-deletion list. The constructor inflates the row layout once and
 * caches its child views in a holder stored as the view tag. refreshData later fills that holder
 * from a FileDeleteItem: the novel cover through Glide, the title, the selection check, the online
 * and cached tags, and a read-progress label. A recycled row therefore needs refreshData with its
 * new item before it is shown.
 */
package com.iflytek.readassistant.ui.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.lib.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.business.data.model.ArticleInfo;
import com.iflytek.readassistant.business.data.model.NovelItem;
import com.iflytek.readassistant.business.data.model.meta.ReadProgress;
import com.iflytek.readassistant.business.data.model.meta.SourceType;
import com.iflytek.readassistant.business.novel.NovelManager;
import com.iflytek.readassistant.business.speech.document.DocumentUtils;
import com.iflytek.readassistant.ui.novel.model.FileDeleteItem;

/**
 * 文件删除列表的条目视图
 *
 */
public class FileDeleteItemView extends LinearLayout {

	/**
	 * The item last passed to refreshData, possibly null; the progress section reads its novel
	 * back from this field.
	 */
	private FileDeleteItem item;

	public FileDeleteItemView(Context context) {
		this(context, null);
	}

	public FileDeleteItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FileDeleteItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.novel_delete_item_layout,
				this);
		// Looking up the children once and keeping them in the tag lets refreshData reuse them
		// without a findViewById on each bind; if the tag is missing, refreshData only logs.
		FileDeleteItemHolder holder = new FileDeleteItemHolder();
		holder.contentView = findViewById(R.id.novel_item_layout);
		holder.coverLayout = (FrameLayout) findViewById(R.id.novel_item_cover_layout);
		holder.coverImage = (ImageView) findViewById(R.id.novel_item_cover_image);
		holder.titleText = (TextView) findViewById(R.id.novel_item_title_text);
		holder.checkIcon = (ImageView) findViewById(R.id.delete_check_icon);
		holder.nameText = (TextView) findViewById(R.id.novel_item_channel_name_text);
		holder.authorLayout = (LinearLayout) findViewById(R.id.novel_item_author_layout);
		holder.authorText = (TextView) findViewById(R.id.novel_item_author_text);
		holder.progressText = (TextView) findViewById(R.id.novel_item_read_progress_text);
		holder.onlineTag = findViewById(R.id.novel_item_online_tag);
		holder.downloadedTag = findViewById(R.id.novel_item_downloaded_tag);
		setTag(holder);
	}

	/**
	 * When the item or its novel is null, only the field is updated and the row keeps whatever it
	 * showed before.
	 */
	public final void refreshData(FileDeleteItem fileDeleteItem) {
		item = fileDeleteItem;
		if (fileDeleteItem != null) {
			NovelItem novelItem = fileDeleteItem.getNovel();
			if (novelItem != null) {
				FileDeleteItemHolder holder = (FileDeleteItemHolder) getTag();
				if (holder == null) {
					Logger.debug("FileDocItemView", "refreshData()| ho holder found");
				} else { 
					// 更新封面图片
					if (holder != null) {
						final NovelItem item = novelItem;
							if (item == null) {
								holder.coverImage.setImageResource(R.drawable.nocover);
								holder.titleText.setVisibility(View.GONE);
							} else {
								// The no-cover drawable serves as both placeholder and error
								// image, so an empty or failing cover URL still shows a cover;
								// CoverLoadListener gets the holder and novel to react when
								// loading ends.
								GlideRequestHelper.wrap(Glide.with(this.getContext())).load(item.getCoverUrl())
										.applyDefaults().placeholder(R.drawable.nocover)
										.error(R.drawable.nocover)
										.listener(new CoverLoadListener(this, holder, item))
										.into(holder.coverImage);
							}
					}
					// 更新文章标题
					DensityUtils.setText(holder.nameText, novelItem.getTitle());
					// 更新渠道
					DocumentUtils.getInstance();
					// The author is written into authorText when article info exists, but
					// authorText is then hidden on every bind whether or not an author was set.
					ArticleInfo articleInfo = novelItem.getArticleInfo();
					if (articleInfo != null) {
						DensityUtils.setText(holder.authorText, articleInfo.getAuthor());
					} 
					holder.authorText.setVisibility(View.GONE);
					//选中时图片
					holder.checkIcon.setSelected(fileDeleteItem.isSelected());
					// 更新在线/本地标签
					if (fileDeleteItem.getNovel().getSourceType() == SourceType.online) {
						holder.onlineTag.setVisibility(View.VISIBLE);
					} else {
						holder.onlineTag.setVisibility(View.GONE);
					}
					
					// 是否缓存过
					NovelManager.getInstance();
					// The cached tag follows NovelManager.isCached for this novel: shown when
					// true, hidden otherwise.
					if (NovelManager.isCached(fileDeleteItem.getNovel())) {
						holder.downloadedTag.setVisibility(View.VISIBLE);
					} else {
						holder.downloadedTag.setVisibility(View.GONE);
					}
					// 更新阅读进度
					if (item != null) {
						NovelItem novel = item.getNovel();
						if (novel != null) {
							String progressText = "";
							// A novel without ReadProgress counts as 0, which leaves the label
							// empty.
							double readProgress = 0;
							ReadProgress progress = novel
									.getReadProgress();
							if (progress != null) {
								readProgress = progress.getProgress();
							}
							// Exactly 0 gives an empty label and exactly 1 gives a grey finished
							// label. Anything between becomes a blue percentage rounded after
							// adding 0.5, so 0.423 becomes 42.3 + 0.5 = 42.8, shown as 43%.
							if (0.0 == readProgress) {
								progressText = "";
							} else if (1.0 == readProgress) {
								progressText = "已播完";
								holder.progressText
										.setTextColor(getResources()
												.getColor(
														R.color.lib_ra_color_AFAFAF));
							} else {
								// 已经开始读 正在看
								progressText = "已播" + (int) Math.round(readProgress * 100 + 0.5)
										+ "%";
								holder.progressText
										.setTextColor(getResources()
												.getColor(
														R.color.lib_ra_color_09B3F6));
							}
							DensityUtils.setText(
									holder.progressText,
									progressText);
						}
					}
				}
			}
		}
	}
}
