/*
 * When the guide manager is ready to show, this callback adds two tips anchored to the edit text
 * to the activity's confirmDialog, then shows that dialog. The first tip has a horizontal offset
 * of -70 dp and 6 dp margins; the second has an offset of 15 dp. EditGuideCallback later dismisses
 * the same dialog on confirm.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.guide.manager.GuideManager;
import com.iflytek.readassistant.dependency.base.ui.guide.offset.HorizontalOffset;
import com.iflytek.readassistant.dependency.base.ui.guide.margin.TipMargin;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * begin to guide in edit activity
 */
class EditTipShowCallback implements GuideManager.GuideShowListener{

    final ArticleEditActivity activity;

    EditTipShowCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.confirmDialog
                .addTip(activity.contentEditText, R.layout.ra_view_edit_tip1, new HorizontalOffset(DisplayUtils.dpToPxStatic(-70.0)),
                        new TipMargin(0.0F, 0.0F, 0.0F, DisplayUtils.dpToPxStatic(6.0), DisplayUtils.dpToPxStatic(6.0)))
                .addTip(activity.contentEditText, R.layout.ra_view_edit_tip2, new HorizontalOffset(DisplayUtils.dpToPxStatic(15.0)),
                        new TipMargin(0.0F, 0.0F, 5.0F));
        activity.confirmDialog.show();
    }
}
