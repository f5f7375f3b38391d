/*
 * Base for list rows that display a CardsInfo, built as a template method. A subclass inflates its
 * layout and then calls initView, which creates its ViewHolder, fills the shared fields, lets the
 * subclass fill its own and stores the holder as the view's tag. refreshData stores the card and
 * then runs the two refresh hooks in order. Divider control reads the holder back from the tag, so
 * it only takes effect after initView.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.interfaces.IContentItemView;
import com.iflytek.ys.common.contentlist.interfaces.IItemEventListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 列表item基类
 */
public abstract class BaseItemView extends FrameLayout implements IContentItemView<CardsInfo> {

    private static final String TAG = "BaseArticleView";

    protected IItemEventListener<CardsInfo> mEventListener;

    protected Context mContext;
    protected CardsInfo mContent;

    public BaseItemView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * May return a ViewHolder subclass carrying extra views; bindHolder receives that same
     * instance.
     */
    protected abstract ViewHolder createViewHolder();

    protected abstract void bindHolder(ViewHolder holder);

    protected abstract void refreshDataInternal();

    /**
     * Must run after the subclass has inflated its layout, since the holder fields are found by id
     * in it. The final setTag replaces any earlier tag.
     */
    public final void initView() {
        ViewHolder viewHolder = createViewHolder();
        bindGenericHolder(viewHolder);
        bindHolder(viewHolder);
        setTag(viewHolder);
    }

    protected void bindGenericHolder(ViewHolder holder) {
        // Either id may be absent from a layout, which leaves that field null.
        holder.layoutRoot = findViewById(R.id.layout_root);
        holder.dividerLine = findViewById(R.id.view_divider_line);
    }

    @Override
    public final void setEventListener(
            IItemEventListener<CardsInfo> eventListener) {
        this.mEventListener = eventListener;
    }

    @Override
    public CardsInfo getContent() {
        return mContent;
    }

    @Override
    public final void refreshData(CardsInfo content) {
        // Content is stored before the hooks run so they can read mContent. refreshGlobalData runs
        // first and does nothing here.
        this.mContent = content;
        refreshGlobalData();
        refreshDataInternal();
    }

    protected void refreshGlobalData() {
    }

    @Override
    public void setTopMarginDividerVisible(boolean visible) {
        //不需要marginDivider,该方法不处理
    }

    @Override
    public void setLineDividerVisible(boolean visible) {
        ViewHolder holder = (ViewHolder)getTag();
        // initView has not run yet, so there is no holder to change.
        if (null == holder) {
            Logging.d(TAG, "setLineDividerVisible() holder is null " + this);
            return;
        }

        if (holder.dividerLine != null) {
            holder.dividerLine.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setBottomMarginDividerVisible(boolean visible) {
        //不需要marginDivider,该方法不处理
    }

    /**
     * ViewHolder,需要显示到界面ui的View,放在此处
     */
    public static class ViewHolder {
        public View         layoutRoot;
        public View         dividerLine;
    }

}
