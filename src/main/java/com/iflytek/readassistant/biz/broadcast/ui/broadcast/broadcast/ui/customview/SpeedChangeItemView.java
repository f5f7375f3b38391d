package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeedLevelHelper;
import com.iflytek.readassistant.dependency.base.ui.view.TickSeekBar;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 调速view
 */
public class SpeedChangeItemView extends LinearLayout {
    private static final String TAG = "SpeedChangeItemView";

    /**
     * 语速切换监听器
     */
    private SpeakerChangeListener speakerChangeListener;

    private SelectListener selectListener;

    /**
     * Current tick index. refreshData sets it from the speaker's speed, and the seek listener
     * sets it when the user drags.
     */
    private int speedIndex;

    private int[] speedValues;

    private String[] speedLabels;

    private float startOffset;

    private float stepSize;

    private int maxProgress;

    private SpeakerInfo speakerInfo;

    /**
     * Instantiate a new view.
     * @param context The {@link Context} that will be used to access application assets.
     */
    public SpeedChangeItemView(Context context) {
        this(context, null);
    }

    /**
     * Like the other setters, this only stores a value. initSeekBar copies the values into the
     * seek bar once, so call the setters before it; later changes are not pushed.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Instantiate a new view.
     *
     * @param context      The {@link Context} that will be used to access application assets.
     * @param attrs        Attributes defined in XML.
     */
    public SpeedChangeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedChangeItemView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);

        initHolderView(getContext());
    }

    /**
     * 初始化holder view
     */
    private void initHolderView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_item_speed_change, this);
        SpeedChangeItemView.ViewHolder holder = new SpeedChangeItemView.ViewHolder();

        holder.rootView = findViewById(R.id.ll_item_speed_change_root);
        holder.portraitView = (ImageView) findViewById(R.id.iv_item_speed_change);

        holder.speedPartView = findViewById(R.id.speed_change_part);
        holder.seekBar = (TickSeekBar) findViewById(R.id.tick_seek_bar);
        holder.bubbleView = (SpeedBubbleView) findViewById(R.id.tick_seek_bubble);

        // The holder lives in the view tag. initSeekBar and refreshData read it back and return
        // early if the tag is missing or has been replaced with null.
        setTag(holder);

    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * Pushes the stored configuration into the seek bar and attaches the drag listener. Call it
     * after setMaxProgress, setSpeedLabels, setSpeedValues, setStartOffset and setStepSize.
     */
    public void initSeekBar(){
        ViewHolder holder = (ViewHolder) getTag();
        if (holder == null) {
            Logging.d(TAG, "initHolderView()| no holder found");
            return;
        }

        holder.seekBar.setMax(maxProgress);
        holder.seekBar.setTickLabels(speedLabels);
        holder.seekBar.setTickValues(speedValues);
        holder.seekBar.setStartOffset(startOffset);
        holder.seekBar.setStepSize(stepSize);
        holder.seekBar.setOnTickChangeListener(seekBarListener);
        SkinManagerFactory.with(holder.speedPartView).setEnabled(true);
    }

    public void refreshData(SpeakerInfo speakerInfo) {
        // Stored before the null check. After a null refresh the drag listener stops reporting
        // changes, because it needs a non-null speakerInfo.
        this.speakerInfo = speakerInfo;

        if (speakerInfo == null) {
            Logging.d(TAG, "refreshData()| speakerInfo null");
            return;
        }

        ViewHolder holder = (ViewHolder) getTag();
        if (holder == null) {
            Logging.d(TAG, "refreshData()| no holder found");
            return;
        }

        //设置气泡View
        holder.seekBar.setBubble(holder.bubbleView);
        // The field is updated first because setTickIndex is given the field, not the local
        // result.
        setSpeedIndex(SpeedLevelHelper.speedToIndex(speakerInfo.getRate()));
        holder.seekBar.setTickIndex(speedIndex);

        // 加载头像
        GlideWrapper.with(getContext())
                .load(speakerInfo.getSpeakerResId() != 0 ? speakerInfo.getSpeakerResId() : speakerInfo.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideWrapper.RoundTransform(getContext())).dontAnimate()
                .placeholder(R.drawable.ra_ic_speaker_portrait_default)
                .error(R.drawable.ra_ic_speaker_portrait_default)
                .into(holder.portraitView);
    }

    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
    }

    public void setSpeedLabels(String[] speedLabels) {
        this.speedLabels = speedLabels;
    }

    public void setSpeedValues(int[] speedValues) {
        this.speedValues = speedValues;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    public void setSpeakerChangeListener(SpeakerChangeListener speakerChangeListener) {
        this.speakerChangeListener = speakerChangeListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 刻度选中监听器
     */
    public interface SelectListener {
        void onSpeedSelected(int index);
    }

    /**
     * 语速切换监听器
     */
    public interface SpeakerChangeListener {
        /**
         * 语速变更时的回调
         * @param speakerInfo 新的主播信息
         */
        void onSpeakerChanged(SpeakerInfo speakerInfo);
    }


    /**
     * 用户拖动
     */
    private TickSeekBar.OnTickChangeListener seekBarListener = new TickSeekBar.OnTickChangeListener() {
        // Reports only a real change. The speed is written into the same SpeakerInfo passed to
        // refreshData, and that object is handed to the callback. A repeat tick on the same speed
        // sends nothing.
        @Override
        public void onTickChanged(int index) {
            speedIndex = index;
            if (selectListener != null) {
                selectListener.onSpeedSelected(speedIndex);
            }

            int speed = SpeedLevelHelper.indexToSpeed(speedIndex);
            if (speakerChangeListener != null && speakerInfo != null) {
                if (speakerInfo.getRate() != speed) {
                    speakerInfo.setRate(speed);
                    speakerChangeListener.onSpeakerChanged(speakerInfo);
                }
            }
        }
    };


    /**
     * view holder for speaker info view.
     */
    public static class ViewHolder {
        View rootView;

        /**
         * 头像
         */
        ImageView portraitView;

        View speedPartView;

        TickSeekBar seekBar;

        SpeedBubbleView bubbleView;
    }
}
