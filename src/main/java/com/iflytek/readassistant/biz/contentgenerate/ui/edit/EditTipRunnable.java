/*
 * Builds the next guide tip after the first guide is confirmed. The tip is a non-cancelable,
 * dimmed overlay that intercepts all touches. It is anchored to the edit screen's bottom area with
 * a vertical offset of -50 dp. Its listener, TipClickCallback, acts when the tip is confirmed, and
 * the built guide is stored in the activity's sessionDialog field.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.guide.GuideBuilder;
import com.iflytek.readassistant.dependency.base.ui.guide.offset.VerticalOffset;
import com.iflytek.readassistant.dependency.base.ui.guide.margin.TipMargin;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * runnable to guide in edit activity
 */
class EditTipRunnable implements Runnable {

    final EditGuideCallback guideCallback;

    EditTipRunnable(EditGuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }

    @Override
    public void run() {
        guideCallback.activity.sessionDialog = new GuideBuilder(guideCallback.activity)
                .setCancelable(false)
                .setInterceptMode(GuideBuilder.InterceptMode.intercept_all)
                .setDimBackground(true)
                .addTip(R.id.fl_article_edit_bottom, R.layout.ra_view_edit_tip3,
                        new VerticalOffset(DisplayUtils.dpToPxStatic(-50.0)), new TipMargin(0.0F, 0.0F, 0.0F))
                .setListener(new TipClickCallback(this))
                .setBackgroundColor(guideCallback.activity.getResources().getColor(R.color.translucent_black_b3))
                .build();
    }
}
