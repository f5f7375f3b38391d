/*
 * A clickable search box. The constructor applies a skinned gray background and 8dp padding,
 * inflates the box layout, applies the skin to the finished view tree, and installs a
 * SearchEntryClickListener. A tap records a statistics event and opens search. setEntryType stores
 * the category that both the click report and the launched search read, and it refreshes the hint
 * text from the hot_search_key_word config entry.
 */
package com.iflytek.readassistant.dependency.base.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.config.ConfigRoute;
import com.iflytek.readassistant.route.search.model.SearchType;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 搜索入口组件
 *
 */
public class SearchEntryView extends FrameLayout {

    private LinearLayout searchBoxLayout;
    private ImageView searchIcon;
    private TextView searchTip;

    /**
     * Package-private so SearchEntryClickListener can read it when a click happens. It stays null
     * until setEntryType is called.
     */
    SearchType entryType;

    public SearchEntryView(Context context) {
        this(context, null);
    }

    public SearchEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEntryView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        this.setOnClickListener(new SearchEntryClickListener(this));
    }

    /**
     * 上报搜索框点击事件
     */
    final void reportClick() {
        // setEntryType must have run before a click, because a switch on a null enum throws
        // NullPointerException. Only novel and subscribe record an event; every other type records
        // nothing.
        switch (entryType) {
            case novel:
                DataStatisticsHelper.recordOpEvent("FT14001");
                break;
            case subscribe:
                DataStatisticsHelper.recordOpEvent("FT24003");
                break;
            default:
                break;
        }
    }

    private void initViews(Context context) {

        SkinManagerFactory.createSkinAttrBuilder(this).addAttr("background", R.color.gray_ED).apply(false);

        //设置内边距
        int padding = DisplayUtils.dpToPx(context, 8.0);
        setPadding(padding, padding, padding, padding);

        LayoutInflater.from(context).inflate(R.layout.ra_view_search_entry, this);

        searchBoxLayout = findViewById(R.id.layout_search_box);
        searchIcon = findViewById(R.id.imgview_search_icon);
        searchTip = findViewById(R.id.txtview_search_tip);

        // Runs after inflation so that the inflated children already exist when the skin is
        // applied.
        SkinManagerFactory.getSkinManager().applySkin(this, true);
    }

    /**
     * 设置搜索分类类型
     *
     * @param entryType
     */
    public void setEntryType(SearchType entryType) {
        this.entryType = entryType;
        showHotSearchTip();
    }

    private void showHotSearchTip() {
        ConfigRoute configRoute = ModuleFactory.getModule(ConfigRoute.class);
        String hotSearchTip = configRoute.getConfig("hot_search_key_word", null, "文章、有声号、小说");
        // An empty result leaves whatever hint the inflated layout already shows.
        if (!StringUtils2.isEmpty((CharSequence) hotSearchTip)) {
            searchTip.setText(hotSearchTip);
        }
    }
}
