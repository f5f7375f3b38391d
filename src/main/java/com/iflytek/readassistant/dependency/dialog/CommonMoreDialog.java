/*
 * A bottom-anchored, full-width dialog that stacks a caller-supplied list of item views in a
 * LinearLayout, typically the rows built by DialogItemViewFactory. The constructor moves each view
 * into the content layout and gives it an ItemClickListener that carries its position. A click
 * reports the position, the view and the attached data to the OnItemClickListener, then dismisses
 * the dialog. The overridden hooks supply the body, footer, gravity and width to ButtonDialog, and
 * onBodyAdded provides the content layout that the constructor fills.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 此弹窗只是做一个容器显示，内容通过传入的view决定。
 * 一般argument的View一般为list实现
 * 可以参见 @{DialogItemViewFactory}
 */
public class CommonMoreDialog<T> extends ButtonDialog {

    private static final String TAG = "CommonMoreDialog";

    @Override
    public String getLogTag() {
        return TAG;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, View view, T data);
    }

    private List<View> itemViews = new ArrayList<>();

    // 展示内容
    private LinearLayout contentLayout;

    /**
     * Raw-typed and package-private; ItemClickListener reads it directly.
     */
    OnItemClickListener listener;

    public CommonMoreDialog(Context context, List<View> views) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);
        itemViews = views;
        // A null list, or a content layout that onBodyAdded has not set yet, leaves the dialog
        // empty, and the views are never attached.
        if (null == itemViews) {
            return;
        }
        if(null == contentLayout){
            return;
        }


        this.contentLayout.removeAllViews();
        for (int i = 0; i < itemViews.size(); i++) {
            LinearLayout.LayoutParams rLLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A view can have only one parent, so any previous parent is cleared first. Note that
            // removeAllViews removes every child of that parent, not only this view.
            ViewGroup parent = (ViewGroup) (itemViews.get(i).getParent());
            if(parent != null){
                parent.removeAllViews();
            }
            this.contentLayout.addView(itemViews.get(i), rLLP);
            // setListener must be called before any click, because ItemClickListener calls the
            // listener field directly.
            itemViews.get(i).setOnClickListener(new ItemClickListener(this, i));
        }
    }

    @Override
    protected void beforeContentViewBind(Context context) {
        super.beforeContentViewBind(context);
    }

    @Override
    protected DialogFooter createFooter(Context ctx, FooterClickCallback callback) {
        return new ThinFooter(ctx, callback);
    }

    @Override
    protected void onLayoutCreated(View view) {
        super.onLayoutCreated(view);
        SkinManagerFactory.createSkinAttrBuilder(view)
                .setAttr("background", R.color.color_white_bg).apply(false);
    }

    @Override
    protected View createBodyView(Context ctx) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_common_more, null);
    }

    @Override
    protected void onBodyAdded(View body){
        super.onBodyAdded(body);
        this.contentLayout = body.findViewById(R.id.fl_common_more_dialog_root);
    }

    @Override
    protected void onNegativeClick(View clickedView) {
        super.onNegativeClick(clickedView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(contentLayout != null) {
            this.contentLayout.removeAllViews();
        }
    }

    public void setItemVisible(int index, boolean visible) {
        if (null == itemViews) {
            return;
        }
        // An index past the end is ignored. GONE takes the row out of the layout, so the rows
        // after it move up.
        if (index > itemViews.size() - 1) {
            return;
        }
        if (visible) {
            itemViews.get(index).setVisibility(View.VISIBLE);
        } else {
            itemViews.get(index).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The payload handed to the OnItemClickListener with each click; ItemClickListener reads it
     * directly.
     */
    T data;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
