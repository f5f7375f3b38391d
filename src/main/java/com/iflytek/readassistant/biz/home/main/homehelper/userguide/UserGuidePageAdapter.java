/*
 * Feeds onboarding pages to a recyclable pager. setData copies a list of guide items, and each
 * item's type picks one of three page views in createItemView. onBindView fills the view and
 * stores the item as the view's tag, and isViewFromObject uses that tag to match pages to items,
 * so a page must be bound before it can match. The finish button on the entry page forwards clicks
 * to whatever listener setActionListener last stored.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.userguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.adapter.RecyclablePageAdapter;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户引导数据适配器
 * 
 *
 */
public class UserGuidePageAdapter extends  RecyclablePageAdapter<View>{
	
	/**新手引导数据列表*/
	private ArrayList<UserGuideItem> mUserGuideItemList = new ArrayList<>();
	
	/** Context */
	private final Context mContext;
	
	/**新手引导事件回调*/	
	UserGuideActionListener mActionListener;
	
	public UserGuidePageAdapter(Context context){		
		mContext = context;
	}
	
	/**
	 * 设置新手引导数据
	 * @param data
	 */
	public void setData(List<UserGuideItem> data){
		// Clearing before copying makes each call replace the previous pages; a null or empty list
		// leaves zero pages.
		mUserGuideItemList.clear();
		if(!ArrayUtils.isEmpty(data)){
			mUserGuideItemList.addAll(data);
		}		
	}
	
	/**
	 * 设置新手引导页相关回调接口
	 * @param listener
	 */
	public void setActionListener(UserGuideActionListener listener){		
		mActionListener = listener;
	}
	
	/**
	 * 获取条目数
	 * 
	 */
	@Override
	protected int getItemCount(){		
		return mUserGuideItemList.size();
	}
	
	/**
	 * 获取对应条目的数据项
	 * 		
	 */	
	@Override
	protected Object getItem(int position){	
		return mUserGuideItemList.get(position);
	}
	
    /**
     * 获取条目类型
     * 
     * 
     */
	@Override
    protected int getItemViewType(int position){
		// The item's type is the view type that both createItemView and onBindView switch on: 1 is
		// a picture-only page, 2 is the entry page with the finish button, and 3 is a page with
		// title, text and picture.
		return mUserGuideItemList.get(position).type;
	}
	
	/**
	 * 创建新手引导项视图	 
	 * 
	 */	
	@Override
	protected View createItemView(ViewGroup container, int viewType){		
		switch(viewType){
			// 体验入口页
			case 2:	
				// Inflated without a parent, so the root's layout attributes are not resolved
				// against the container.
				return LayoutInflater.from(mContext).inflate(R.layout.ra_view_user_guide_enter, null);
				
			// 纯图片页
			case 1:
				ImageView iv = new ImageView(mContext);
				// FIT_XY stretches the picture to fill the page whatever its aspect ratio.
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				return iv;
				
			// 图文页
			case 3:
				return LayoutInflater.from(mContext).inflate(R.layout.ra_view_user_guide_common, null);			
				
			default:
				// Any type other than 1, 2 or 3 gets no view.
				return null;
		}
		
	}
	
	 @Override  
	protected long getItemId(int position){  
		// The id is just the index; for example, the third page has id 2.
		return position;  
	} 
	
	 /**
		 * 判断该视图是否由该数据项创建 	 
		 * 
		 */	
	@Override
	public boolean isViewFromObject(View view, Object object){	
		// The tag is only set at the end of onBindView, so a view that has never been bound has no
		// tag and never matches.
		UserGuideItem item = (UserGuideItem)view.getTag();
		return ((item != null) && item.equals(object));
	}
	
	/**
	 * 视图与数据绑定
	 * 
	 */	
	@Override
	protected void onBindView(View view, int position, int viewType){
		
		UserGuideItem item = mUserGuideItemList.get(position);
		
		switch(viewType){
			
			case 1:	
				((ImageView)view).setImageResource(item.drawableResId);
				break;				
				
			case 2:
				view.findViewById(R.id.btn_finish_user_guide).setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {					
						// The listener is read at click time, so it can be set after binding;
						// while it is null, clicks do nothing.
						if(mActionListener != null){
							mActionListener.finishUserGuide();
						}					
					}
				});
				break;
				
			case 3:					
				TextView titleTxt = (TextView)view.findViewById(R.id.user_guide_common_title_textview);
				TextView contentTxt = (TextView)view.findViewById(R.id.user_guide_common_content_textview);	
				ImageView iconIv = (ImageView)view.findViewById(R.id.user_guide_common_pic_imageview);
				
				titleTxt.setText(item.title);
				contentTxt.setText(item.content);
				iconIv.setImageResource(item.drawableResId);						
				break;
				
			default:
				break;
				
		}		
		
		// Stored after the contents are filled so isViewFromObject can pair this view with
		// getItem(position).
		view.setTag(item);
		// Applies the current skin to the view once its content is bound.
		SkinManager.getInstance().applySkin(view, true);
	}
	
	/**
	 * 新手引导相关回调接口
	 * 
	 */	
	public interface UserGuideActionListener{
		
		/**
		 * 完成新手引导
		 * 		 
		 */
		void finishUserGuide();		
	}
	
}
