/*
 * Builds a settings panel background by inflating a shadowed layout into this view and colouring
 * its inner shape layout by the current day or night mode. While attached to a window, the view
 * listens on the skin event bus, and each SkinEvent repaints the colour. Registration happens on
 * attach and is undone on detach, so events reach the view only while it is on screen.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.skin.SkinEvent;
import com.iflytek.readassistant.route.common.EventBaseParam;

public class SettingBackgroundView extends ShapeFrameLayout {
    /**
     * Inner shape layout whose solid colour is swapped; it must be found before
     * updateBackgroundColor runs, so initView sets it first.
     */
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
        // Passing this as the root attaches the inflated children directly to this view, which is
        // why findViewById on this finds the inner layout.
        LayoutInflater.from(context).inflate(R.layout.ra_view_shadow_settings, this);
        contentView = (ShapeFrameLayout) findViewById(R.id.sfl_settings);
        updateBackgroundColor();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow.
        EventBusManager.register(this, EventBusType.SKIN);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusType.SKIN);
    }

    public void onEventMainThread(EventBaseParam event) {
        // A null event or any non-skin event leaves the colour unchanged.
        if (event == null) {
            return;
        }
        if (event instanceof SkinEvent) {
            updateBackgroundColor();
        }
    }

    private void updateBackgroundColor() {
        // Outside day mode the colour is R.color.color_white_bg, and in day mode it is
        // R.color.color_webview_black; intoBackground applies the rebuilt drawable.
        if (!NightModeManager.getInstance(getContext()).isDayMode()) {
            contentView.getShapeDrawableBuilder().setSolidColor(getContext().getResources().getColor(R.color.color_white_bg)).intoBackground();
        } else {
            contentView.getShapeDrawableBuilder().setSolidColor(getContext().getResources().getColor(R.color.color_webview_black)).intoBackground();
        }
    }
}
