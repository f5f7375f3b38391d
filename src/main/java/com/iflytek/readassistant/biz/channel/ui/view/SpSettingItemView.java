/*
 * A single cell of the first-run picker grid. One inner TextView carries the label, the selected
 * state, the click listener and a skinnable background striped by row.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class SpSettingItemView extends FrameLayout  {

  private TextView textView;


  public SpSettingItemView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.ra_view_sp_setting_item, this);
    textView = findViewById(R.id.bt_sp_setting_item);
  }

  public void setText(String text) {
    textView.setText(text);
  }

  public void setSelectedState(boolean selected) {
    textView.setSelected(selected);
  }

  /**
   * Clicks are taken by the inner TextView, so listeners receive that TextView as their View
   * argument.
   */
  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    textView.setOnClickListener(listener);
  }

  public void applyBackground(int position) {
    int backgroundId;
    int textColorId;
    // Rows of three alternate styles: positions 0–2 use the single selector, 3–5 the double, 6–8
    // single again. For example, position 7 gives 7 / 3 = 2, which is even, so it gets the single
    // style.
    if (((position / 3) % 2) == 0) {
      backgroundId = R.drawable.ra_bg_sp_setting_item_single_selector;
      textColorId = R.color.ra_sp_setting_single_state;
    } else {
      backgroundId = R.drawable.ra_bg_sp_setting_item_double_selector;
      textColorId = R.color.ra_sp_setting_double_state;
    }
    // Background and text color are set through the skin manager's attribute builder rather than
    // directly on the view.
    SkinManagerFactory.createSkinAttrBuilder(textView).addAttr("background",
        backgroundId).apply(true);
    SkinManagerFactory.createSkinAttrBuilder(textView).addAttr("textColor",
        textColorId).apply(true);
  }

}
