/*
 * Header view that shows one column's cover image, title, description and listen count inside an
 * ImmerseExpandFrameLayout. setColumn binds a ColumnInfo, and setColumnFromEntry first copies a
 * ThemeInfo into a new ColumnInfo. After lock, every later setColumn call is ignored, including
 * the one reached through setColumnFromEntry.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.ImmerseExpandFrameLayout;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.bitmap.ViewUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.device.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ColumnInfoView extends ImmerseExpandFrameLayout {

	private TextView titleView, descView, countView;
	private ImageView coverImage;
	private ColumnInfo column;
	private View infoLayout;
	/**
	 * Once true, it stays true, because no method sets it back.
	 */
	private boolean locked = false;
	
	public ColumnInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both shorter constructors chain to this one, so the layout is inflated and the child
        // views are looked up whichever constructor is used.
        initViews(context);
    }
    
    public ColumnInfoView(Context context) {
        this(context, null);
    }
    
    public ColumnInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
	private void initViews(Context context){
		LayoutInflater.from(context).inflate(R.layout.ra_view_column_info_view, this);
		infoLayout = findViewById(R.id.layout_column_info);
		// leave room for the translucent status bar
		if(EnvironmentInfo.getSdkVersion() >= 19){
			ViewUtils.addPaddingTop(infoLayout, StatusBarUtils.getStatusBarHeight(context));
		}
		coverImage = (ImageView) findViewById(R.id.column_img);
		titleView = (TextView) findViewById(R.id.txtview_column_title);
		descView = (TextView) findViewById(R.id.txtview_column_desc);
		countView = (TextView) findViewById(R.id.txtview_column_count);
	}
	
	public void setColumnFromEntry(ThemeInfo entry){
		if(entry == null){
			return;
		}
		// Only the title, description, count and large image are copied; the column id stays
		// unset.
		ColumnInfo columnInfo = new ColumnInfo();
		columnInfo.setTitle(entry.getTitle());
		columnInfo.setDesc(entry.getDesc());
		columnInfo.setPv(entry.getPv());
		columnInfo.setLargeImgUrl(entry.getLargeImgUrl());
		setColumn(columnInfo);
	}
	
	public void setColumn(ColumnInfo column){
		if(locked){
			return;
		}
		// The field is replaced even by null, but a null column leaves the previous texts and
		// image on screen.
		this.column = column;
		if(column == null){
			return;
		}
		titleView.setText(column.getTitle());
		descView.setText(column.getDesc());
		// The formatted listen count is followed by a fixed suffix.
		String pv = TemplateViewUtils.formatCount(column.getPv(), false, "0") + "次收听";
		countView.setText(pv);
		// The same default drawable serves as both placeholder and error image, so a missing or
		// failing cover URL still shows a background.
		ImageLoader.with(getContext())
			.load(column.getLargeImgUrl()).asBitmap().centerCrop().format(DecodeFormat.PREFER_ARGB_8888)
			.placeholder(R.drawable.ra_view_bg_column_info_default)
			.error(R.drawable.ra_view_bg_column_info_default)
			.into(coverImage);
	}
	
	private static String formatTime(long timestamp){
		try{
			Date date = new Date(timestamp);
			final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINESE);
			return sdf.format(date);
		}catch(Exception e){
			
		}
		return null;
	}
	
	public void lock(){
		locked = true;
	}
}
