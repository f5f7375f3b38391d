/*
 * Binds each trained user voice in the CopyVoiceContainerView grid to a CopyVoiceChooseView.
 * Everything shown comes from the voice's SpeakerInfo, compared against state the container owns:
 * the selection mark is set by equality with owner.selectedSpeaker, and the playing overlay and
 * animation appear when owner.player reports this speaker as current. Because binding reads that
 * shared state, a container refresh is what updates the marks and animations after a selection or
 * playback change. Taps are passed to an EntryActionClickListener that carries the speaker.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerUnlockChecker;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

class CopyVoiceChooseAdapter extends ItemDelegate {
    /**
     * Container whose selectedSpeaker and player are read on every bind.
     */
    final CopyVoiceContainerView owner;

    CopyVoiceChooseAdapter(CopyVoiceContainerView copyVoiceContainerView) {
        super();
        owner = copyVoiceContainerView;
    }

    @Override
    protected void bindView(View view, Object item, ItemData data,
                            int position) {
        // Items registered under TYPE_ITEM are UserVoice objects and views come from createView,
        // so both casts hold.
        bindChooseView((CopyVoiceChooseView) view, (UserVoice) item,
                data, position);
    }

    @Override
    protected View createView(Context context, ViewGroup parent) {
       return createChooseView(context, parent);
    }

    protected CopyVoiceChooseView createChooseView(Context context, ViewGroup parent) {
        return new CopyVoiceChooseView(context);
    }

    protected void bindChooseView(CopyVoiceChooseView itemView, UserVoice item,
                                  ItemData data, int position) {
        // Base binding runs first; the fields below then override what the item view shows.
        super.bindView(itemView, item, data, position);
        //取出主播
        SpeakerInfo speakerInfo = item.getSpeakerInfo();
        //头像
        ImageLoader.with(owner.getContext()).load(speakerInfo.getImgUrl()).
                diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().
                transform(new BitmapTransformation[]{new ImageLoader.ImageTransform(owner.getContext())}).
                placeholder(R.drawable.ra_ic_speaker_portrait_default).
                error(R.drawable.ra_ic_speaker_portrait_default).into(itemView.speakerImage);
        //是否选中
        itemView.selectedHintImage.setVisibility(speakerInfo.equals(owner.selectedSpeaker) ?
                View.VISIBLE : View.INVISIBLE);
        //主播名称
        itemView.nameText.setText(speakerInfo.getNickName());
        //隐藏描述
        itemView.descText.setVisibility(View.GONE);
        //内容描述
        owner.setContentDescription(speakerInfo.getNickName());
        //点击事件
        itemView.setOnClickListener(new EntryActionClickListener(this, speakerInfo));
        //是否在播放
        if (owner.player.isCurrentSpeaker(speakerInfo)) {
            itemView.shadowImage.setVisibility(View.VISIBLE);
            itemView.playStateImage.setVisibility(View.VISIBLE);
            // 正在播放时，设置动画
            SkinManagerFactory.createSkinAttrBuilder(itemView.playStateImage)
                    .setAttr("src", R.drawable.ra_animation_broadcast_portrait).apply(false);
            // The skin builder sets the animation drawable as the image source; it is started only
            // if the result really is an AnimationDrawable.
            Drawable drawable = itemView.playStateImage.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
        } else {
            // This branch hides the playing views. offlineHintView is hidden here but never shown
            // by this method.
            itemView.shadowImage.setVisibility(View.GONE);
            itemView.playStateImage.setVisibility(View.GONE);
            itemView.shadowImage.setVisibility(View.GONE);
            itemView.offlineHintView.setVisibility(View.GONE);
        }
        //是否显示锁图标
        if (!SpeakerUnlockChecker.isSpeakerLocked(speakerInfo)) {
            itemView.unlockImage.setVisibility(View.GONE);
        } else {
            itemView.unlockImage.setVisibility(View.VISIBLE);
        }
        // Skin is applied last so it covers every attribute set above.
        SkinManagerFactory.getSkinManager().applySkin(itemView, true);
    }
}
