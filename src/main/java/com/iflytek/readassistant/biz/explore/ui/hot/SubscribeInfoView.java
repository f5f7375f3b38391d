/*
 * A row or header view for one subscription list. bind fills in the title, summary, portrait,
 * follower count and subscribe button from a SubscribeInfo, and can optionally highlight the
 * title. Tapping the view opens the detail screen. Tapping the button toggles the subscription
 * through SubscribeManager and logs operation events chosen by the entry page, plus search events
 * when the bound extra is a CardsInfo. Each instance registers with SubscribeChangeNotifier when
 * constructed, so subscription changes update its button and adjust its cached follower count. The
 * layout can be replaced, so each child view is null-checked before use.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.search.helper.SearchTypeStore;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.base.util.HighlightHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 听单详情项View
 */
public class SubscribeInfoView extends FrameLayout implements View.OnClickListener,
        SubscribeChangeNotifier.SubscribeChangeListener {

    private ImageView portraitImage;

    private TextView titleText;

    private TextView descriptionText;

    private ImageView subscribeButton;

    private SubscribeInfo subscribeInfo;

    /**
     * Extra passed to bind. When it is a CardsInfo, its sort, page and search fields feed the
     * search statistics events.
     */
    private Object entryExtra;

    /**
     * Chooses which operation event codes the subscribe button logs. An unset page or search_page
     * logs none.
     */
    private SubscribeEntryPage entryPage;

    private ImageView backgroundImage;

    private TextView subCountText;

    private TextView mandateHintText;

    /**
     * When true, bind rebuilds the HTML highlight of the name and shows it instead of the plain
     * show name.
     */
    private boolean highlightEnabled = false;

    private SubscribeInfoListener listener;

    public SubscribeInfoView(@NonNull Context context) {
        this(context, R.layout.ra_view_subscribe_info_item);
    }

    /**
     * Any layout can be used. Ids the layout lacks leave the matching fields null, and each later
     * use checks for that.
     */
    public SubscribeInfoView(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this);
        portraitImage = (ImageView) findViewById(R.id.subscribe_info_img);
        titleText = (TextView) findViewById(R.id.title);
        SkinManagerFactory.createSkinAttrBuilder(titleText).addAttr("textHighlight",
                R.color.ra_color_main);
        descriptionText = (TextView) findViewById(R.id.description);
        subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
        backgroundImage = (ImageView) findViewById(R.id.background_imageview);
        subCountText = (TextView) findViewById(R.id.sub_count);
        mandateHintText = (TextView) findViewById(R.id.tv_mandate_hint);
        // The whole view and the subscribe button share this class as their click listener.
        // onClick tells them apart by view identity and then by id.
        setOnClickListener(this);
        if (subscribeButton != null) {
            subscribeButton.setOnClickListener(this);
        }
        // 增加听单监听
        SubscribeChangeNotifier.getInstance().addListener(this);
    }

    public void setEntryPage(SubscribeEntryPage page) {
        this.entryPage = page;
    }

    @Override
    public void onSubscribeChanged(SubscribeInfo sub) {
        // Matching uses SubscribeInfo.equals, so the event's instance does not need to be the one
        // bound here.
        if (sub != null && sub.equals(subscribeInfo)) {
            subscribeInfo.setSubed(sub.isSubed());
            if (subscribeButton != null) {
                subscribeButton.setSelected(subscribeInfo.isSubed());
                updateSubscribeButtonDesc(subscribeInfo.isSubed());
            }
            // The follower count is adjusted locally by one per event instead of being fetched
            // again. A decrement is clamped at zero: for example, 0 followers plus an unsubscribe
            // event stays 0.
            if (sub.isSubed()) {
                subscribeInfo.setSubCount(subscribeInfo.getSubCount() + 1);
            } else {
                int count = subscribeInfo.getSubCount() - 1;
                if (count < 0) {
                    count = 0;
                }
                subscribeInfo.setSubCount(count);
            }
            if (subCountText != null) {
                String countString = TemplateViewUtils
                        .formatCount(subscribeInfo.getSubCount(), false, "0");
                subCountText.setText(countString + "人关注");
            }
        }
    }

    public void setListener(SubscribeInfoListener l) {
        this.listener = l;
    }

    public void bind(SubscribeInfo subscribeInfo) {
        bind(subscribeInfo, null);
    }

    public void bind(SubscribeInfo subscribeInfo, Object extra) {
        // A null info is ignored, leaving the previous binding and its click target in place.
        if (subscribeInfo == null) {
            return;
        }
        if (titleText != null) {
            // Highlight mode changes the bound SubscribeInfo's show and highlight names before
            // they are read.
            if (highlightEnabled) {
                appendOfficialTag(subscribeInfo);
                titleText.setText(Html.fromHtml(subscribeInfo.getHighlightName()));
                // The title's origin_text_tag holds the unhighlighted name in highlight mode and
                // is cleared otherwise.
                titleText.setTag(R.id.origin_text_tag, subscribeInfo.getOriginName());
                if (mandateHintText != null) {
                    // Html.fromHtml returns a Spanned, so concatenating it with a String keeps
                    // only its plain text.
                    mandateHintText.setText(Html.fromHtml(subscribeInfo.getHighlightName()) + "官方账号");
                }
            } else {
                titleText.setText(subscribeInfo.getShowName());
                if (mandateHintText != null) {
                    mandateHintText.setText(subscribeInfo.getShowName() + "官方账号");
                }
                titleText.setTag(R.id.origin_text_tag, null);
            }
        }

        if (descriptionText != null) {
            descriptionText.setText(subscribeInfo.getSummary());
        }
        // The info is stored before the button and count steps below; the count step reads it
        // through this field.
        this.subscribeInfo = subscribeInfo;
        this.entryExtra = extra;

        if (portraitImage != null) {
            ImageLoader.with(getContext())
                    .load(subscribeInfo.getImageUrl())
                    .asBitmap()
                    .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                    .error(R.drawable.ra_ic_state_portrait_choice_nor)
                    .transform(new BitmapTransformation[]{new ImageLoader.PortraitTransformation(getContext())})
                    .into(portraitImage);
        }

        if (subscribeButton != null) {
            // The button state comes from SubscribeManager, not from the info's isSubed flag.
            if (SubscribeManager.getInstance().isSubscribed(subscribeInfo)) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
            updateSubscribeButtonDesc(SubscribeManager.getInstance().isSubscribed(subscribeInfo));
            // Fixed lists hide the button with INVISIBLE, so it still takes up its space in the
            // layout.
            if (subscribeInfo.isFixed()) {
                subscribeButton.setVisibility(View.INVISIBLE);
            } else {
                subscribeButton.setVisibility(View.VISIBLE);
            }
        }
        if (subCountText != null) {
            String countString = TemplateViewUtils
                    .formatCount(this.subscribeInfo.getSubCount(), false, "0");
            subCountText.setText(countString + "人关注");
        }

        // 设置背景图片
        if (backgroundImage != null) {
            backgroundImage.setImageResource(R.drawable.ra_iv_subscribe_head_bg);
        }
    }

    private void updateSubscribeButtonDesc(boolean isSubscribed) {
        // Called only where subscribeButton has already been checked for null.
        subscribeButton.setContentDescription(isSubscribed ? "取消订阅" : "加订阅");
    }

    /**
     * Rebuilds the show and highlight names from the origin name. The work is skipped when the
     * stored highlight already contains the current main color string, so repeated binds do not
     * wrap the name again. If a skin change alters that color, the check fails and the names are
     * rebuilt.
     */
    private static void appendOfficialTag(SubscribeInfo subscribeInfo) {
        String textHighlightColor = ColorUtils
                .toColorString(SkinManagerFactory.getSkinManager().getResourceManager()
                        .getColor(R.color.ra_color_main));
        //这里判断，避免多次拼接标签
        String highlightName = subscribeInfo.getHighlightName();
        if (highlightName == null
                || !highlightName.contains(textHighlightColor)) {
            HighlightHelper.HighlightResult result = HighlightHelper
                    .highlight(subscribeInfo.getOriginName(), textHighlightColor);
            subscribeInfo.setShowName(result.plain);
            subscribeInfo.setHighlightName(result.html);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the root view opens the detail screen with the bound info. If the extra is a
        // CardsInfo, a search click event is logged as well.
        if (v == this) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_SUBSCRIBE_INFO",
                            subscribeInfo);
            AndroidUtil.gotoActivity(v.getContext(),
                    SubscribeDetailActivity.class, bundle);
            if (entryExtra instanceof CardsInfo) {
                CardsInfo cardsInfo = (CardsInfo) entryExtra;
                DataStatisticsHelper
                        .recordHtEventWithParams("SS01001",
                                EventExtraBuilder.create()
                                        .setExtra("d_sortno", cardsInfo.getSortNum() + "")
                                        .setExtra("d_pageno", cardsInfo.getPageNum() + "")
                                        .setExtra("d_textno", subscribeInfo.getSubId())
                                        .setExtra("d_resultfrom", "0")
                                        .setExtra("i_ssid", cardsInfo.getIsid())
                                        .setExtra("d_entrypage", SearchTypeStore.getSearchType().getValue())
                                        .setExtra("d_viewtype", "2")
                                        .setExtra("d_stype", cardsInfo.getSearchType())
                                        .getExtraMap());
            }
        } else if (v.getId() == R.id.subscribe_btn) {

            // 如果订阅了则取消订阅
            if (SubscribeManager.getInstance().isSubscribed(subscribeInfo)) {
                // The button is not updated here; it changes in onSubscribeChanged when a matching
                // event is relayed.
                SubscribeManager.getInstance().unsubscribe(subscribeInfo);
                // 统计听单取消按钮点击事件
                String opEvent = null;
                // The entry page picks the event code. With search_page or an unset page the code
                // stays null and nothing is logged.
                if (SubscribeEntryPage.user_sub_page == entryPage) {
                    opEvent = "FT02007";
                } else if (SubscribeEntryPage.category_page == entryPage) {
                    opEvent = "FT02005";
                } else if (SubscribeEntryPage.detail_page == entryPage) {
                    opEvent = "FT07003";
                }

                if (!StringUtils.isEmpty(opEvent)) {
                    DataStatisticsHelper.recordOpEventWithBuilder(opEvent,
                            EventExtraBuilder.create()
                                    .setExtra("d_subscription", subscribeInfo.getName()));
                }
                // Unsubscribes log search event SS01003; the subscribe branch below logs SS01002
                // with the same fields.
                if (entryExtra instanceof CardsInfo) {
                    CardsInfo cardsInfo = (CardsInfo) entryExtra;
                    DataStatisticsHelper.recordHtEventWithParams("SS01003",
                            EventExtraBuilder.create()
                                    .setExtra("d_sortno", cardsInfo.getSortNum() + "")
                                    .setExtra("d_pageno", cardsInfo.getPageNum() + "")
                                    .setExtra("d_textno", subscribeInfo.getSubId())
                                    .setExtra("d_resultfrom", "0")
                                    .setExtra("i_ssid", cardsInfo.getIsid())
                                    .setExtra("d_entrypage", SearchTypeStore.getSearchType().getValue())
                                    .setExtra("d_stype", cardsInfo.getSearchType())
                                    .getExtraMap());
                }
            }

            // 如果取消了订阅，则重新订阅
            else {
                SubscribeManager.getInstance().subscribe(subscribeInfo);
                // 统计听单点击订阅事件
                String opEvent = null;
                if (SubscribeEntryPage.user_sub_page == entryPage) {
                    opEvent = "FT02006";
                } else if (SubscribeEntryPage.category_page == entryPage) {
                    opEvent = "FT02004";
                } else if (SubscribeEntryPage.detail_page == entryPage) {
                    opEvent = "FT07002";
                }

                if (!StringUtils.isEmpty(opEvent)) {
                    DataStatisticsHelper.recordOpEventWithBuilder(opEvent,
                            EventExtraBuilder.create()
                                    .setExtra("d_subscription", subscribeInfo.getName()));
                }

                if (entryExtra instanceof CardsInfo) {
                    CardsInfo cardsInfo = (CardsInfo) entryExtra;
                    DataStatisticsHelper.recordHtEventWithParams("SS01002",
                            EventExtraBuilder.create()
                                    .setExtra("d_sortno", cardsInfo.getSortNum() + "")
                                    .setExtra("d_pageno", cardsInfo.getPageNum() + "")
                                    .setExtra("d_textno", subscribeInfo.getSubId())
                                    .setExtra("d_resultfrom", "0")
                                    .setExtra("i_ssid", cardsInfo.getIsid())
                                    .setExtra("d_entrypage", SearchTypeStore.getSearchType().getValue())
                                    .setExtra("d_stype", cardsInfo.getSearchType())
                                    .getExtraMap());
                }
            }

            // The external listener is told after the toggle and logging, in both directions, with
            // the same info.
            if (listener != null) {
                listener.onSubscribeClick(subscribeInfo);
            }
        }
    }

    /**
     * 设置是否高亮显示听单名称
     *
     * @param  enable  是否高亮
     */
    public void setHighlightEnabled(boolean enable) {
        highlightEnabled = enable;
    }

    /**
     * Lets the host react to a tap on the subscribe button. It is not called for taps on the view
     * itself.
     */
    public interface SubscribeInfoListener {
        void onSubscribeClick(SubscribeInfo subscribeInfo);
    }
}
