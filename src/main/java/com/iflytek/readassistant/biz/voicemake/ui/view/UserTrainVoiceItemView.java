package com.iflytek.readassistant.biz.voicemake.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * A list item that shows one user-made voice: it inflates its layout, fills name, portrait and a
 * status hint from the voice's speaker info, and switches the play button icon by play status.
 * Clicks on the play button, more button and root all go through one shared ItemClickListener,
 * which reads the package-private listener and voice fields to forward the bound voice to the
 * ItemActionListener set by setItemListener. bindVoice must succeed before clicks carry a voice,
 * since voice stays null until then.
 */
public class UserTrainVoiceItemView extends FrameLayout {
    private static final String TAG = "UserTrainVoiceItemView";
    /**
     * Read by ItemClickListener; when it is null, clicks are only logged.
     */
    ItemActionListener listener;

    private View rootView;
    private ImageView portraitView;
    private TextView nameView;
    private TextView hintView;
    private ImageView playButton;
    private ImageView moreButton;

    /**
     * Last successfully bound voice; assigned only when both the voice and its speaker info are
     * non-null.
     */
    UserVoice voice;

    /**
     * Field initializers run right after the superclass constructor, so this listener already
     * exists when initViews attaches it.
     */
    private OnClickListener clickListener = new ItemClickListener(this);

    public UserTrainVoiceItemView(Context context) {
        this(context, null);
    }

    public UserTrainVoiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTrainVoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_user_train_voice_item, this);
        rootView = findViewById(R.id.train_voice_item_root);
        portraitView = (ImageView) findViewById(R.id.train_voice_item_imageview);
        nameView = (TextView) findViewById(R.id.train_voice_item_name_textview);
        hintView = (TextView) findViewById(R.id.train_voice_item_hint);
        playButton = (ImageView) findViewById(R.id.train_voice_item_play_btn);
        moreButton = (ImageView) findViewById(R.id.train_voice_item_more_btn);
        playButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);
    }

    public void setItemListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定数据
     * @param voice
     */
    public void bindVoice(UserVoice voice) {
        // A null voice, or one without speaker info below, returns early and leaves the previous
        // voice and views in place.
        if (voice == null) {
            return;
        }

        SpeakerInfo speakerInfo = voice.getSpeakerInfo();
        if (speakerInfo == null) {
            return;
        }

        this.voice = voice;
        nameView.setText(speakerInfo.getNickName());
        ImageLoader.with(getContext()).load(speakerInfo.getImgUrl())
                .placeholder(R.drawable.ra_ic_speaker_portrait_default)
                .transform(new BitmapTransformation[]{new ImageLoader.PortraitTransformation(getContext())})
                .error(R.drawable.ra_ic_speaker_portrait_default).into(portraitView);

        String desc;
        int descColor = R.color.ra_color_content_supplement;
        // Status 1 shows completed in the highlight colour, 2 shows in production, and 0 or any
        // other value shows the error-awaiting-deletion text in the default supplement colour.
        switch (speakerInfo.getStatus()) {
            case 0:
                desc = "制作出错，待删除";
                break;
            case 1:
                desc = "已完成";
                descColor = R.color.yellow_FE6F2F;
                break;
            case 2:
                desc = "制作中";
                break;
            default:
                desc = "制作出错，待删除";
                break;
        }
        hintView.setText(desc);
        SkinManagerFactory.createSkinAttrBuilder(hintView).addAttr("textColor", descColor).apply(false);
    }

    public void updatePlayButton(int playStatus) {
        int resId;
        // Only status 1 selects the play drawable; every other value, including 0 or negatives,
        // selects the pause drawable.
        if (1 == playStatus) {
            resId = R.drawable.ra_btn_list_train_play;
        } else {
            resId = R.drawable.ra_btn_list_train_pause;
        }
        SkinManagerFactory.createSkinAttrBuilder(playButton).addAttr("src", resId).apply(false);
    }

    /**
     * Callbacks fired by ItemClickListener with the bound voice, which is null if bindVoice never
     * succeeded.
     */
    public interface ItemActionListener {
        void onPlayClick(UserVoice voice);
        void onMoreClick(UserVoice voice);
        void onRootClick(UserVoice voice);
    }
}
