/*
 * Base class for the home page top bars. During construction it inflates the subclass's layout
 * into this FrameLayout, looks up four fixed child ids and routes their clicks to one
 * AppBarActionListener. Subclasses supply getLayoutId and may override onViewInflated for extra
 * setup. Every subclass layout must contain all four ids.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;

/**
 * 首页顶部Bar的基类
 */
public abstract class AbsAppBarView extends FrameLayout implements View.OnClickListener {
    public Context context;

    public View inputBox;
    public View publicButton;
    public View docButton;
    public View picButton;
    private AppBarActionListener actionListener;

    public AbsAppBarView(@NonNull Context context) {
        this(context, null);
    }

    public AbsAppBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView runs inside the superclass constructor. getLayoutId and onViewInflated are
        // therefore called before any subclass field initializer or constructor body runs, and
        // they must not rely on subclass fields being set.
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        // If the layout lacks one of these ids, findViewById returns null and the
        // setOnClickListener calls below throw.
        inputBox = findViewById(R.id.home_bar_input_box);
        publicButton = findViewById(R.id.home_bar_public);
        docButton = findViewById(R.id.home_bar_doc);
        picButton = findViewById(R.id.home_bar_pic);
        inputBox.setOnClickListener(this);
        publicButton.setOnClickListener(this);
        docButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        // Called last, so an override can use all four views already bound.
        onViewInflated();
    }

    public abstract int getLayoutId();

    /**
     * Empty by default. Subclasses override it to find their own extra views.
     */
    public void onViewInflated() {
    }

    public View getInputBox() {
        return inputBox;
    }

    public void setActionListener(AppBarActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks made before setActionListener is called are dropped, not queued.
        if (actionListener == null) {
            return;
        }
        // Each of the four ids maps to one listener method. Any other id falls through with no
        // call.
        switch (view.getId()) {
            case R.id.home_bar_input_box:
                actionListener.onInputBoxClick();
                break;
            case R.id.home_bar_public:
                actionListener.onPublicClick();
                break;
            case R.id.home_bar_doc:
                actionListener.onDocClick();
                break;
            case R.id.home_bar_pic:
                actionListener.onPicClick();
                break;
        }
    }

    public interface AppBarActionListener {
        void onInputBoxClick();

        void onPublicClick();

        void onDocClick();

        void onPicClick();
    }
}
