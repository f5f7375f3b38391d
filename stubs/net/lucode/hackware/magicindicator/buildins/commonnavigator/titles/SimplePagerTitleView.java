// Stand-in for MagicIndicator's SimplePagerTitleView (net.lucode.hackware.magicindicator), a
// library that no registry serves: a one-line text title in one colour when selected and another
// when not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;
    /**
     * The bold-on-select option exists only in this stub; the library's simple title changes just
     * the text colour on selection.
     */
    private boolean mSelectedBold;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        if (mSelectedBold) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        if (mSelectedBold) {
            setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    /** true: the text turns bold while its title is selected. */
    public void setSelectedBold(boolean selectedBold) {
        mSelectedBold = selectedBold;
    }

    private float textWidth() {
        CharSequence text = getText();
        return text == null ? 0 : getPaint().measureText(text.toString());
    }

    private float contentCenterX() {
        return getLeft() + getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    @Override
    public int getContentLeft() {
        return (int) (contentCenterX() - textWidth() / 2);
    }

    @Override
    public int getContentRight() {
        return (int) (contentCenterX() + textWidth() / 2);
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getTop() + getHeight() / 2f - contentHeight / 2);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getTop() + getHeight() / 2f + contentHeight / 2);
    }
}
