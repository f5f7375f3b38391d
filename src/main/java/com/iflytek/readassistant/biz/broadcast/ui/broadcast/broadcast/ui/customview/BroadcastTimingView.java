/*
 * Shows a countdown switch image and a collapsible body holding a radio group of countdown options
 * built from the options array. Index 0 is never shown, and each later index i becomes a radio
 * button whose view id is i, so listeners and OptionProvider can turn an id straight back into an
 * array position. Clicking the switch is handled by SwitchClickListener and checking a button by
 * TimingCheckedListener; both write selectedOption and then call updateSelectedOption and
 * selectButton. Call setOptionProvider before any user input, because both listeners dereference
 * optionProvider, and it also applies the initial selection to the views.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class BroadcastTimingView extends LinearLayout {
    public static final String TAG = "BroadcastTimingView";
    /**
     * Index 0 has no button; index i of 1 or more becomes the button with id i.
     */
    CountdownType[] options;
    /**
     * Current choice, written by the constructors, SwitchClickListener and TimingCheckedListener.
     */
    CountdownType selectedOption;
    private LinearLayout body;
    RadioGroup timingGroup;
    private ImageView switchImage;
    private Context context;
    OptionProvider optionProvider;
    /**
     * Stays null unless the four-argument constructor is used; SwitchClickListener scrolls only
     * when it is set.
     */
    ScrollView scrollView = null;
    private OnClickListener switchClickListener = new SwitchClickListener(this);
    private RadioGroup.OnCheckedChangeListener checkedListener = new TimingCheckedListener(this);

    public BroadcastTimingView(Context context, CountdownType[] options, CountdownType option) {
        super(context);
        this.context = context;
        this.options = options;
        this.selectedOption = option;
        this.context = context;
        initViews();
    }

    public BroadcastTimingView(Context context, CountdownType[] options, CountdownType option, ScrollView scrollView) {
        super(context);
        this.context = context;
        this.options = options;
        this.selectedOption = option;
        this.context = context;
        this.scrollView = scrollView;
        initViews();
    }

    public void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout here, so the returned view is this view and
        // the finds below search its children.
        View view = layoutInflater.inflate(R.layout.ra_view_broadcast_timing, this);
        switchImage = (ImageView) view.findViewById(R.id.iv_switch_read_timing);
        body = (LinearLayout) view.findViewById(R.id.ll_broadcast_timing_body);
        timingGroup = (RadioGroup) view.findViewById(R.id.rg_broadcast_timing);

        switchImage.setOnClickListener(switchClickListener);
        timingGroup.setOnCheckedChangeListener(checkedListener);

        // 跳过第0项，不作为时间选项显示
        for (int i = 1; i < options.length; i++) {
            // Inflated without a parent so the layout params below decide its size inside the
            // group.
            RadioButton rb = (RadioButton) layoutInflater.inflate(R.layout.ra_view_setting_radio_button, null);
            rb.setText(options[i].getLabel());
            // For options of length 4 this adds buttons with ids 1, 2 and 3, with a divider after
            // the first two.
            rb.setId(i);
            LayoutParams rbLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 55));
            timingGroup.addView(rb, rbLayoutParams);

            // 不是最后一个就加分割线
            if (i != options.length - 1) {
                View dividerView = new View(context);
                SkinManagerFactory.createSkinAttrBuilder(dividerView)
                        .setAttr("background", R.color.ra_color_divider_light).apply(false);
                LayoutParams dividerLayoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT, 1);
                timingGroup.addView(dividerView, dividerLayoutParams);
            }
        }

    }

    void updateSelectedOption(CountdownType option) {
        // The switch is marked and the body shown exactly when the option is not NONE.
        switchImage.setSelected(option != CountdownType.NONE);
        body.setVisibility(option == CountdownType.NONE ? View.GONE : View.VISIBLE);
    }

    void selectButton(RadioButton rb) {
        // Clears the selected state of every button; dividers are skipped by the type check. This
        // uses setSelected, not the group's checked state.
        for (int i = 0; i < timingGroup.getChildCount(); i++) {
            View view = timingGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                view.setSelected(false);
            }
        }

        // A null button leaves all buttons unselected, which is the result when findViewById finds
        // no view.
        if (rb == null) {
            return;
        }

        rb.setSelected(true);
    }

    public void setOptionProvider(OptionProvider optionProvider) {
        this.optionProvider = optionProvider;
        // Applies the constructor's option to the switch and body before marking its button.
        updateSelectedOption(selectedOption);

        // Buttons are matched by label, not identity, and the first match wins; if no label
        // matches, none is marked. selectedOption must be non-null here.
        for (int i = 1; i < options.length; i++) {
            if (selectedOption.getLabel().equals(options[i].getLabel())) {
                RadioButton btn = (RadioButton) timingGroup.findViewById(i);
                selectButton(btn);
                break;
            }
        }
    }

    /**
     * Maps a radio-button id, which is an index into options, to its CountdownType;
     * SwitchClickListener asks for ids 0 and 1.
     */
    public interface OptionProvider {
        CountdownType getOption(int id);
    }
}
