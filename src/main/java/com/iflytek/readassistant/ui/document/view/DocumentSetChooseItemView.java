/*
 * Renders one row of a document-set picker. It inflates its own layout and, through
 * bindDocumentSet, shows the set's name and a check mark when the set is marked selected.
 */
package com.iflytek.readassistant.ui.document.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.business.data.entity.DocumentCategory;

public class DocumentSetChooseItemView extends LinearLayout {

    private ImageView icon;
    private TextView titleText;
    private TextView detailText;
    private ImageView checkIcon;

    public DocumentSetChooseItemView(Context context) {
        this(context, null);
    }

    public DocumentSetChooseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentSetChooseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.document_set_choose_item_view,
                this);
        icon = (ImageView) findViewById(R.id.document_set_item_icon);
        titleText = (TextView) findViewById(R.id.document_set_item_title);
        detailText = (TextView) findViewById(R.id.document_set_item_detail);
        checkIcon = (ImageView) findViewById(R.id.document_set_item_check);
    }

    /**
     * A null set returns early and leaves the row with whatever it showed before.
     */
    public final void bindDocumentSet(DocumentCategory categoryTag) {
        if (categoryTag == null) {
            return;
        }
        String text = categoryTag.getName();
        // The name is passed through DensityUtils.setLimitedText with a limit of 4 instead of
        // being set directly on the TextView.
        DensityUtils.setLimitedText(titleText, text, 4);
        if (categoryTag.isSelected()) {
            checkIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.doc_select));
        } else {
            // Clearing the drawable matters when a row that was selected earlier is rebound to an
            // unselected set.
            checkIcon.setImageDrawable(null);
        }
    }
}
