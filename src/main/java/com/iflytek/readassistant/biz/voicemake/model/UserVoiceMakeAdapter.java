/*
 * List adapter that renders user voices as UserTrainVoiceItemView rows. The caller supplies the
 * list, an item action listener and the currently selected speaker ID. Each getView binds the
 * voice, sets the play button state by comparing the voice's speaker ID with the selected one,
 * attaches the listener and reapplies the skin. Changing the speaker ID refreshes the list, while
 * setting the list does not.
 */
package com.iflytek.readassistant.biz.voicemake.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.ui.view.UserTrainVoiceItemView;
import com.iflytek.readassistant.biz.voicemake.ui.view.UserTrainVoiceItemView.ItemActionListener;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 *	用户音色列表适配器
 */
public class UserVoiceMakeAdapter extends BaseAdapter {
	private final static String TAG = "UserVoiceMakeAdapter";
	
	private List<UserVoice> mVoiceList;
	private Context mContext;
	/** 列表项点击操作响应接口 */
	private ItemActionListener mItemListener;
	/** 当前设定的发音人ID */
	private String mSpeakerId;
	
	public UserVoiceMakeAdapter(Context context){
		mContext = context;
	}
	
	/**
	 * Stores the reference without notifying, so the list does not redraw until
	 * notifyDataSetChanged is called.
	 */
	public void setVoiceList(List<UserVoice> voiceListList) {
		mVoiceList = voiceListList;
	}
	
	public void setItemListener(ItemActionListener itemListener) {
		mItemListener = itemListener;
	}
	
	/**
	 * 设置当前的发音人ID
	 * 
	 * @param speakerId 发音人ID
	 */
	public void setSpeakerId(String speakerId) {
		mSpeakerId = speakerId;
		
		// Redraws every row so each play button reflects the new selection.
		notifyDataSetChanged();
	}

    @Override
    public int getCount() {
        return mVoiceList == null ? 0 : mVoiceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the UserVoice at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	SdkLog.debug(TAG, "getView()| position = " + position);
    	if (convertView == null) {
    		convertView = new UserTrainVoiceItemView(mContext);
    	}
    	// A convertView that is not an item view is returned without binding, only reskinned.
    	if (convertView instanceof UserTrainVoiceItemView) {
			UserVoice voice = mVoiceList.get(position);
			((UserTrainVoiceItemView) convertView).bindVoice(voice);
			((UserTrainVoiceItemView) convertView).updatePlayButton(getVoiceItemType(voice));
			((UserTrainVoiceItemView) convertView).setItemListener(mItemListener);
		}
    	
    	SkinManagerFactory.getSkinManager().applySkin(convertView,true);
    	
    	return convertView;
    }
    
	/**
	 * 根据音色状态返回对应的类型值：1 为当前使用，2 为请求状态
	 * 
	 * @param userVoice 用户音色
	 * @return 类型值
	 */
	private int getVoiceItemType(UserVoice userVoice) {
		// A missing voice, speaker info or speaker ID falls back to 2, so a row is marked 1 only
		// when its non-empty ID equals mSpeakerId; for example, ID "a" with selected "a" gives 1,
		// while "a" with selected null gives 2.
		if (userVoice == null) {
			return 2;
		}
		SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
		if (speakerInfo == null) {
			return 2;
		}
		// 对比发音人ID，返回不同状态
		String speakerId = speakerInfo.getSpeakerId();
		if (StringUtils2.isEmpty(speakerId)) {
			return 2;
		}
		if (speakerId.equals(mSpeakerId)) {
			// 当前设定发音人ID时，返回使用
			return 1;
		} else {
			// 不是当前发音人时，都算请求状态
			return 2;
		}
	}
    
}
