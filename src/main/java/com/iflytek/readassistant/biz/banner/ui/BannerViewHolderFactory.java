/*
 * Creates page holders for ConvenientBanner. Each holder gets the channel id that the banner view
 * holds when the holder is created.
 */
package com.iflytek.readassistant.biz.banner.ui;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

class BannerViewHolderFactory implements CBViewHolderCreator {

    final ColumnBannerView view;

    BannerViewHolderFactory(ColumnBannerView view) {
        this.view = view;
    }

    @Override
    public Object createHolder() {
        return newHolder();
    }

    public BannerItemViewHolder newHolder() {
        return new BannerItemViewHolder(view.channelId);
    }
}
