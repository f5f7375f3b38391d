/*
 * Builds a bottom-anchored, full-width dialog whose body holds a row of share channels, an
 * optional row of function items, a font-size control and a night-mode toggle. The share row and
 * the toggle are set up in onBodyViewBind. onCreate reads mFunctionItemList and mCurrentUrl, so
 * setFunctionItemList and setCurrentUrl only take effect if called before the dialog is created.
 * Clicks go to the two listener interfaces, and a function click the listener does not consume
 * closes the dialog. While attached to a window it listens on the SKIN event bus and reapplies the
 * skin when a SkinChangeEvent arrives.
 */
package com.iflytek.readassistant.biz.detailpage.ui.share;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.FontChangePageView;
import com.iflytek.readassistant.biz.detailpage.entities.FunctionItem;
import com.iflytek.readassistant.biz.detailpage.utils.WebAppearanceUtils;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.CommonViewAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.IItemDelegate;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.ItemDataUtils;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.ThinFooterView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.fontchange.EventFontSizeSet;
import com.iflytek.readassistant.dependency.fontchange.FontModeConstant;
import com.iflytek.readassistant.dependency.fontchange.FontModeHelper;
import com.iflytek.readassistant.dependency.nightmode.NightModeHelper;
import com.iflytek.readassistant.dependency.nightmode.SkinChangeEvent;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.share.IShareModule;
import com.iflytek.ys.common.share.entities.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

import net.lucode.hackware.magicindicator.b.b_2;

/**
 * 查看更多弹框
 *
 */
public class DetailMoreDialog extends AbsComposeDialog {

    /**
     * Used in the onCreate log line and returned by getTag.
     */
    private static final String TAG = "DetailMoreDialog";

    /**
     * Wrapper of the share row; only setShowSharePart changes its visibility.
     */
    private View mSharePart;
    private FontChangePageView mFontChangePageView;

    private RecyclerView mFunctionRecyclerView;
    private RecyclerView mShareRecyclerView;

    private TextView mFontTitle;

    private View mFontDivider;

    /**
     * Selected when night mode is on, that is when NightModeHelper is not in its default mode; the
     * state is set at bind time and again after each toggle.
     */
    ImageView mIvDetailSwitchNight;
    // 功能子项列表
    private List<FunctionItem> mFunctionItemList;
    /**
     * URL of the shown page; in onCreate it decides whether the font controls are shown or hidden.
     */
    private String mCurrentUrl;
    // 功能子项点击回调
    OnFunctionItemClickListener mFunctionItemClickListener;
    // 分享渠道点击回调
    OnShareChannelClickListener mShareChannelClickListener;

    public DetailMoreDialog(Context context) {
        super(context);
    }

    @Override
    protected View bindBodyView(Context context) {
        // Inflated with a null parent, so layout params on the XML root are not applied by the
        // inflater.
        View contentView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_detail_page_more, null);
        return contentView;
    }

    @Override
    protected void onBodyViewBind(View bodyView) {
        super.onBodyViewBind(bodyView);
        // 分享栏部分
        mSharePart = bodyView.findViewById(R.id.ll_browser_more_dialog_share_part);
        mShareRecyclerView = (RecyclerView) bodyView.findViewById(R.id.share_recycler_view);

        mFontTitle = (TextView) bodyView.findViewById(R.id.tv_detail_font_title);
        mFontChangePageView = (FontChangePageView) bodyView.findViewById(R.id.font_change_page_view);
        mFontDivider = bodyView.findViewById(R.id.view_detail_font_divider);
        mIvDetailSwitchNight = (ImageView) bodyView.findViewById(R.id.iv_detail_switch_night);

        // 功能栏部分
        mFunctionRecyclerView = (RecyclerView) bodyView.findViewById(R.id.function_recycler_view);
        // These two rows need no caller data, while the function row and the font control wait for
        // onCreate because they use values passed through setters.
        initShareRecyclerView();
        initNightMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an empty list no adapter is attached to the function row, which is why
        // refreshFunctionBtn checks for a null adapter.
        if (!ArrayUtils.isEmpty(mFunctionItemList)) {
            mFunctionRecyclerView.setVisibility(View.VISIBLE);
            initFunctionRecyclerView();
        }

        Logging.i(TAG,"mCurrentUrl="+mCurrentUrl+"  isSelfUrl="+ WebAppearanceUtils.isSelfUrl(mCurrentUrl));
        // Font title, control and divider are hidden with GONE rather than INVISIBLE, so they take
        // no space for pages that are not self URLs.
        if (WebAppearanceUtils.isSelfUrl(mCurrentUrl)) {
            initFontChangePageView();
        } else {
            mFontTitle.setVisibility(View.GONE);
            mFontChangePageView.setVisibility(View.GONE);
            mFontDivider.setVisibility(View.GONE);
        }
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer footerViewContainer) {
        ThinFooterView footerView = new ThinFooterView(context, footerViewContainer);
        // Only the positive button is skinned to the main color; the negative button is relabelled
        // below as the close button.
        SkinManager.with((TextView)footerView.getView().findViewById(R.id.positive_btn)).addViewAttrs("textColor",
                R.color.ra_color_main).applySkin(false);
        footerView.setNegativeButton("关闭");
        return footerView;
    }

    public void setShowSharePart(boolean show) {
        // mSharePart is assigned in onBodyViewBind, so this must be called after the body view is
        // bound.
        mSharePart.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化分享按钮
     */
    private void initShareRecyclerView() {
        mShareRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // 从分享模块获取支持的分享渠道列表
        List<ShareChannel> channelList = ModuleFactory.getModule(IShareModule.class)
                .getSupportedChannels(getContext().getApplicationContext());

        CommonViewAdapter adapter = new CommonViewAdapter();

        // View type 0 matches the 0 in the Pair given to generateItemDataList below, so every
        // channel is rendered by this delegate.
        adapter.registerItemDelegate(0, new IItemDelegate<FunctionItemView, ShareChannel>() {
            @Override
            protected FunctionItemView onCreateItemView(Context context, ViewGroup parent) {
                return new FunctionItemView(context);
            }

            @Override
            protected void onBindData(FunctionItemView itemView, final ShareChannel channel, ItemData data, int position) {
                itemView.setText(channel.getLabel());
                itemView.setImgDrawable(channel.getIcon());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener, a share click does nothing and the dialog stays
                        // open.
                        if (mShareChannelClickListener != null) {
                            mShareChannelClickListener.onShareChannelClick(channel);
                        }
                    }
                });
                // Skin is reapplied on every bind so recycled item views follow the current day or
                // night skin.
                SkinManager.getInstance().applySkin(itemView, true);
            }
        });

        // Each channel is wrapped in an ItemData tagged with type 0.
        adapter.setItemDataList(ItemDataUtils.generateItemDataList(new Pair<Integer, List<?>>(0, channelList)));
        mShareRecyclerView.setAdapter(adapter);
        mShareRecyclerView.addItemDecoration(new ItemDecoration());
    }

    /**
     * 初始化设置中心字体大小
     */
    private void initFontChangePageView() {
        String currentFont = FontModeHelper.getInstance().getFontMode();
        // The stored font mode is turned into the control's progress value; onFontChange maps a
        // value back to a mode with getModeByValue.
        mFontChangePageView.setCurrentFont(FontModeConstant.getProgress(currentFont));
        mFontChangePageView.setOnFontChangeListener(new FontChangePageView.OnFontChangeListener() {
            @Override
            public void onFontChange(int font) {
                String fontMode = FontModeConstant.getModeByValue(font);
                // Applies the new mode straight away on each change, with no confirm step.
                FontModeHelper.getInstance().switchFontMode(fontMode, null, false, null);

                // 发送更新事件
                EventBusManager.getEventBus(EventModuleType.SETTING).post(new EventFontSizeSet());
                // The raw progress value, not the mode name, is recorded as d_font.
                DataStatisticsHelper.recordOpEvent("FT05015", EventExtraBuilder
                        .newBuilder().setExtra("d_font", String.valueOf(font)));
            }
        });
    }

    private void initNightMode() {
        if (NightModeHelper.getInstance(getContext()).isDefaultMode()) {
            mIvDetailSwitchNight.setSelected(false);
        } else {
            mIvDetailSwitchNight.setSelected(true);
        }
        mIvDetailSwitchNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state string is read after the switch, so "0" means the toggle just returned
                // to the default mode.
                NightModeHelper.getInstance(getContext()).switchSkinMode(null);
                String state = NightModeHelper.getInstance(getContext()).isDefaultMode() ? "0" : "1";
                DataStatisticsHelper.recordOpEvent("FT05013", EventExtraBuilder
                        .newBuilder().setExtra("d_state", state));

                // The icon is updated after the switch, so it shows the new mode.
                if (NightModeHelper.getInstance(getContext()).isDefaultMode()) {
                    mIvDetailSwitchNight.setSelected(false);
                } else {
                    mIvDetailSwitchNight.setSelected(true);
                }
            }
        });
    }

    @Override
    protected View bindBottomSplitter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    private void initFunctionRecyclerView() {
        mFunctionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        CommonViewAdapter adapter = new CommonViewAdapter();
        adapter.registerItemDelegate(0, new IItemDelegate<FunctionItemView, FunctionItem>() {
            @Override
            protected FunctionItemView onCreateItemView(Context context, ViewGroup parent) {
                return new FunctionItemView(context);
            }

            @Override
            protected void onBindData(FunctionItemView itemView, final FunctionItem item, ItemData data, int position) {
                itemView.setText(item.getName());
                itemView.setImg(item.getImgRes());
                // SELECTED gives selected and enabled, NORMAL gives enabled only, DISABLED gives
                // neither; any other status keeps whatever state the recycled view already had.
                switch (item.getStatus()) {
                    case SELECTED:
                        itemView.setSelected(true);
                        itemView.setEnabled(true);
                        break;
                    case NORMAL:
                        itemView.setSelected(false);
                        itemView.setEnabled(true);
                        break;
                    case DISABLED:
                        itemView.setEnabled(false);
                        itemView.setSelected(false);
                        break;
                    default:
                        break;
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 回调未消费点击时关闭弹框
                        if (mFunctionItemClickListener != null && !mFunctionItemClickListener.onFunctionItemClick(item)) {
                            dismiss();
                        }
                    }
                });
                SkinManager.getInstance().applySkin(itemView, true);
            }
        });
        // Same type-0 wrapping as the share row, over the caller's function items.
        adapter.setItemDataList(ItemDataUtils.generateItemDataList(new Pair<Integer, List<?>>(0, mFunctionItemList)));
        mFunctionRecyclerView.setAdapter(adapter);
        mFunctionRecyclerView.addItemDecoration(new ItemDecoration());
    }

    public void refreshFunctionBtn() {
        // Each row that has an adapter is rebound so that changed item status and skin show up.
        if (mFunctionRecyclerView.getAdapter() != null) {
            // Rebinding reruns onBindData, which reads each item's current status, so status
            // changes show without a new adapter.
            mFunctionRecyclerView.getAdapter().notifyDataSetChanged();
        }
        mShareRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregisterSafe in onDetachedFromWindow, so skin events are received only
        // while the dialog is on screen.
        EventBusManager.registerSafe(this, EventModuleType.SKIN);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterSafe(this, EventModuleType.SKIN);
    }

    /**
     * Only SkinChangeEvent is handled; any other EventBase from the SKIN bus is ignored.
     */
    public void onEventMainThread(EventBase event) {
        if (event instanceof SkinChangeEvent) {
            refreshSkin();
        }
    }

    /**
     * Spacing for both horizontal rows: every item gets b_2.a(mContext, 10) on its right, the last
     * item gets b_2.a(mContext, 20) instead, and the first gets b_2.a(mContext, 20) on its left.
     * With three items, item 0 gets left 20 and right 10, item 1 gets right 10, and item 2 gets
     * right 20. A single item gets 20 on both sides.
     */
    class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = b_2.a(mContext, 10);
            int position = parent.getChildAdapterPosition(view);
            // The last-item check uses state.getItemCount(), the count in the current layout pass.
            if (position == state.getItemCount() - 1) {
                outRect.right = b_2.a(mContext, 20);
            }
            if (position == 0) {
                outRect.left = b_2.a(mContext, 20);
            }
        }
    }

    @Override
    protected int getTopLeftRadius() {
        // Both top corners pass the same 5.0 value; the bottom corners are not overridden here.
        return b_2.a(mContext, 5.0);
    }

    @Override
    protected int getTopRightRadius() {
        return b_2.a(mContext, 5.0);
    }

    @Override
    protected int getGravity() {
        // Together with isMatchScreenWidth returning true, this places the dialog as a full-width
        // sheet at the bottom of the screen.
        return Gravity.BOTTOM;
    }

    /**
     * Read only in onCreate; setting it after the dialog is created does not rebuild the function
     * row.
     */
    public void setFunctionItemList(List<FunctionItem> functionItemList) {
        this.mFunctionItemList = functionItemList;
    }

    public interface OnFunctionItemClickListener {
        /**
         * Return true when the click is handled and the dialog should stay open; returning false
         * makes the dialog dismiss itself.
         */
        boolean onFunctionItemClick(FunctionItem item);
    }

    public interface OnShareChannelClickListener {
        void onShareChannelClick(ShareChannel shareChannel);
    }

    public void refreshSkin() {
        // Reapplies the skin to the whole content view tree, which covers the share row, the
        // function row, the font controls and the night toggle.
        SkinManager.with(mContentView).applySkin(true);
    }

    public void setCurrentUrl(String currnetUrl) {
        // Read in onCreate to decide whether the font controls are shown.
        this.mCurrentUrl = currnetUrl;
    }

    public void setFunctionItemClickListener(OnFunctionItemClickListener functionItemClickListener) {
        this.mFunctionItemClickListener = functionItemClickListener;
    }

    public void setShareChannelClickListener(OnShareChannelClickListener shareChannelClickListener) {
        this.mShareChannelClickListener = shareChannelClickListener;
    }

    @Override
    protected boolean isMatchScreenWidth() {
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
