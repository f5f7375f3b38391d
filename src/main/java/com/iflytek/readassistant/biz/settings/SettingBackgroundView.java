package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.event.EventBusHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.readassistant.dependency.skin.SkinChangedEvent;
import com.iflytek.readassistant.route.event.BaseEvent;

public class SettingBackgroundView extends ShapeFrameLayout {
    private ShapeFrameLayout contentView;
    private Context context;

    public SettingBackgroundView(Context context) {
        this(context, null);
    }

    public SettingBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_shadow_settings, this);
        contentView = (ShapeFrameLayout) findViewById(R.id.sfl_settings);
        updateBackgroundColor();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this, new EventBusType[]{});
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this, new EventBusType[]{EventBusType.SKIN});
    }

    public void onEventMainThread(BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof SkinChangedEvent) {
            updateBackgroundColor();
        }
    }

    private void updateBackgroundColor() {
        if (SkinManager.getInstance(getContext()).isDayMode()) {
            contentView.getShapeDrawableBuilder().setSolidColor(getContext().getResources().getColor(R.color.color_white_bg)).intoBackground();
        } else {
            contentView.getShapeDrawableBuilder().setSolidColor(getContext().getResources().getColor(R.color.color_webview_black)).intoBackground();
        }
    }
}
