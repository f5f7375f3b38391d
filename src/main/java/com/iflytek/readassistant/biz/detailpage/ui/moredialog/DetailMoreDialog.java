/*
 * Builds a bottom-anchored, full-width dialog for the article detail page. It holds a horizontal
 * row of share channels, an optional horizontal row of article functions, a font size picker and a
 * night mode switch. onBodyAdded looks up the views and builds the share row and the night switch.
 * onCreate later builds the function row and the font picker from the items and URL that callers
 * set beforehand. The helper classes in this package keep the dialog as their owner and read its
 * shareListener, articleFilter and nightSwitch fields. While the dialog is attached to a window,
 * it listens for skin events and reapplies the skin to its content.
 */
package com.iflytek.readassistant.biz.detailpage.ui.moredialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.FontChangePageView;
import com.iflytek.readassistant.biz.detailpage.state.ItemState;
import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDataUtils;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.font.FontMode;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.skin.SkinEvent;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class DetailMoreDialog extends ButtonDialog {
    private static final String TAG = "DetailMoreDialog";

    /**
     * ShareClickListener reads this on every share tap, so a null value makes share taps do
     * nothing.
     */
    ShareListener shareListener;
    private RecyclerView shareRecyclerView;
    private RecyclerView functionRecyclerView;
    /**
     * Must be set through setFunctionItems before onCreate runs. A null or empty list leaves the
     * function row without an adapter and does not change its visibility.
     */
    private List<ItemState> functionItems;

    private View sharePart;

    private FontChangePageView fontChangeView;
    private TextView fontTitle;
    private View fontDivider;
    /**
     * Package-visible so NightModeClickListener can change its selected flag after it toggles the
     * mode.
     */
    ImageView nightSwitch;

    /**
     * FunctionClickListener reads this on each function tap to decide whether the dialog is
     * dismissed.
     */
    ArticleFilter articleFilter;
    /**
     * Must be set through setUrl before onCreate runs. Only a URL that
     * WebAppearanceUtils.isSelfUrl accepts shows the font controls.
     */
    private String currentUrl;

    public DetailMoreDialog(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected int getTopLeftRadius() {
        // Only the top-left and top-right corners are overridden here.
        return UIUtil.dip2px(context, 5.0);
    }

    @Override
    protected int getTopRightRadius() {
        return UIUtil.dip2px(context, 5.0);
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.ra_dialog_detail_page_more, null);
    }

    @Override
    protected void onBodyAdded(View bodyView) {
        super.onBodyAdded(bodyView);
        // Every view reference is looked up here, so setShareVisible and refreshAdapters work only
        // after this method has run.
        sharePart = bodyView.findViewById(R.id.ll_browser_more_dialog_share_part);
        shareRecyclerView = (RecyclerView)bodyView.findViewById(R.id.share_recycler_view);
        fontTitle = (TextView)bodyView.findViewById(R.id.tv_detail_font_title);
        fontChangeView = (FontChangePageView)bodyView.findViewById(R.id.font_change_page_view);
        fontDivider = bodyView.findViewById(R.id.view_detail_font_divider);
        nightSwitch = (ImageView)bodyView.findViewById(R.id.iv_detail_switch_night);
        functionRecyclerView = (RecyclerView)bodyView.findViewById(R.id.function_recycler_view);

        // The share row and the night switch need no values from callers, unlike the function row
        // and the font picker, which onCreate sets up.
        initShareList();
        initNightSwitch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!CollectionUtils.isEmpty(functionItems)) {
            //文章部分，有功能列表就展示
            functionRecyclerView.setVisibility(View.VISIBLE);
            initFunctionList();
        }

        SdkLog.i(TAG, "mCurrentUrl=" + currentUrl + "  isSelfUrl=" + WebAppearanceUtils.isSelfUrl(currentUrl));
        //字体调整部分，是自己的文章才显示
        if (WebAppearanceUtils.isSelfUrl(currentUrl)) {
            initFontChange();
        } else {
            // The title, the picker and the divider are hidden together, so no font heading or
            // divider is left over when the picker is absent.
            fontTitle.setVisibility(View.GONE);
            fontChangeView.setVisibility(View.GONE);
            fontDivider.setVisibility(View.GONE);
        }
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback viewModel) {
        ThinFooter thinFooter = new ThinFooter(context, viewModel);

        // Only the positive button gets a skin binding, which ties its text color to
        // ra_color_main.
        TextView textView = (TextView) thinFooter.getView().findViewById(R.id.positive_btn);
        SkinManagerFactory
                .createSkinAttrBuilder(textView)
                .addAttr("textColor", R.color.ra_color_main)
                .apply(false);

        // The negative button is labelled with the Chinese word for Close.
        thinFooter.setNegativeText("关闭");
        return thinFooter;
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    public void setFunctionItems(List<ItemState> functionItems) {
        this.functionItems = functionItems;
    }

    public void refreshAdapters() {
        // The function list has an adapter only if it had items at onCreate.
        if (functionRecyclerView.getAdapter() != null) {
            functionRecyclerView.getAdapter().notifyDataSetChanged();
        }
        // onBodyAdded always gives the share list an adapter, so this line needs no null check
        // once that method has run.
        shareRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setUrl(String url) {
        this.currentUrl = url;
    }

    public void setArticleFilter(ArticleFilter filter) {
        articleFilter = filter;
    }

    /**
     * sharePart is looked up in onBodyAdded, so this call must come after it.
     */
    public void setShareVisible(boolean visible) {
        sharePart.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Reapplies the skin attributes to the whole content view. onEventMainThread calls this for
     * each SkinEvent it receives.
     */
    public void applySkin() {
        SkinManagerFactory
                .createSkinAttrBuilder(contentView)
                .apply(true);
    }

    /**
     * Only SkinEvent instances cause a reskin. Any other event that arrives here is ignored.
     */
    public void onEventMainThread(EventBaseParam eventBaseParam) {
        if (eventBaseParam instanceof SkinEvent) {
            applySkin();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means skin events reach the dialog
        // only while it sits in a window.
        EventBusManager.registerIfNotRegistered(this, EventBusType.SKIN);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusType.SKIN);
    }

    private void initShareList() {
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The share module supplies the channels for the application context. Every channel goes
        // in under view type 0, which ShareAdapter binds.
        List<ShareChannel> channelList = ModuleFactory.getModule(ShareRoute.class).
                getSupportedChannels(getContext().getApplicationContext());
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.registerDelegate(0, new ShareAdapter(this));
        adapter.setItems(ItemDataUtils.createItems(new Pair(0, channelList)));
        shareRecyclerView.setAdapter(adapter);
        shareRecyclerView.addItemDecoration(new SpaceItemDecoration());
    }

    private void initFontChange() {
        String mode = FontModeHelper.getInstance().getMode();

        // FontMode.indexOf turns the stored mode into a picker index. FontChangeListener turns a
        // picked index back into a mode with FontMode.modeOfIndex.
        fontChangeView.setSelectedFont(FontMode.indexOf(mode));
        fontChangeView.setOnFontSizeChangeListener(new FontChangeListener(this));
    }

    private void initFunctionList() {
        functionRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The function items get their own adapter. Their view type 0 is bound by FunctionAdapter.
        adapter.registerDelegate(0, new FunctionAdapter(this));
        adapter.setItems(ItemDataUtils.createItems(new Pair<>(0, functionItems)));
        functionRecyclerView.setAdapter(adapter);
        functionRecyclerView.addItemDecoration(new SpaceItemDecoration());
    }

    private void initNightSwitch() {
        // The switch is selected in night mode and cleared in day mode. NightModeClickListener
        // keeps the same mapping.
        if (NightModeManager.getInstance(getContext()).isDayMode()) {
            nightSwitch.setSelected(false);
        } else {
            nightSwitch.setSelected(true);
        }
        nightSwitch.setOnClickListener(new NightModeClickListener(this));
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Called with the channel of the tapped share item.
     */
    public interface ShareListener {
        void onShareItemClick(ShareChannel shareItem);
    }

    /**
     * Called with the tapped function item. A false result makes the tap close the dialog.
     */
    public interface ArticleFilter {
        boolean accept(ItemState item);
    }

    /**
     * Adds horizontal spacing around the items of both rows. Each item gets 10dp on its right, the
     * last item gets 20dp on its right instead, and the first item gets 20dp on its left.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Example with three items: position 0 gets 20dp left and 10dp right, position 1 gets
            // 10dp right, and position 2 gets 20dp right. A single item is both first and last, so
            // it gets 20dp on each side.
            int space1 = UIUtil.dip2px(context, 10.0);
            int space2 = UIUtil.dip2px(context, 20.0);

            outRect.right = space1;
            int position = parent.getChildAdapterPosition(view);

            if (position == state.getItemCount() - 1) {
                outRect.right = space2;
            }

            if (position == 0) {
                outRect.left = space2;
            }
        }
    }
}
