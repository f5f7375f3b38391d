/*
 * Header bar for the file list that holds only a delete-all button. It lays its content out
 * vertically and centred, inflates its own layout, and wires that button to a
 * DeleteBatchClickListener built with this view.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;

public class FileGuideLineView extends LinearLayout {
    private View deleteAllButton;

    public FileGuideLineView(Context context) {
        this(context, null);
    }

    public FileGuideLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileGuideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs from every constructor, so the button is found and wired once per instance.
     */
    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_file_guide_line, this);
        this.deleteAllButton = findViewById(R.id.btn_delete_all_docs);
        this.deleteAllButton.setOnClickListener(new DeleteBatchClickListener(this));
    }
}
