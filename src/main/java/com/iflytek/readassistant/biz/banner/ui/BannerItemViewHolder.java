/*
 * Builds and fills the view for one banner page of ConvenientBanner. createView inflates the item
 * layout, caches the image and title views and applies the current skin. UpdateUI then loads the
 * first image, sets the title and content description, and attaches a click listener. createView
 * must run before UpdateUI, because UpdateUI uses the cached views. The holder's channel id is
 * shared with every click listener it creates.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class BannerItemViewHolder implements Holder<ColumnBannerView.BannerItem> {

    /**
     * 栏目ID
     */
    String channelId;

    /**
     * 根布局
     */
    private View itemView;

    private ImageView imageView;
    private TextView titleView;

    BannerItemViewHolder(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_column_banner_item, null);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        titleView = (TextView) itemView.findViewById(R.id.name_text_view);
        SkinManagerFactory.getSkinManager().applySkin(itemView, true);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, int position, ColumnBannerView.BannerItem bannerItem) {
        // The URL stays empty when the item, its image list or the first entry is missing. Only
        // the first image in the list is ever used.
        String imageUrl = "";
        if (bannerItem != null && bannerItem.item != null) {
            List<ImageData> imageDataList = bannerItem.item.getImageDataList();
            if (!CollectionUtils.isEmpty(imageDataList) && imageDataList.get(0) != null) {
                imageUrl = imageDataList.get(0).getImageUrl();
            }
        }
        ImageLoader.with(context).load(imageUrl)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_ic_column_banner_default)
                .into(imageView);
        titleView.setText(bannerItem.item.getName());
        itemView.setContentDescription(bannerItem.item.getName());
        // A new listener is set on each update, so it carries this update's item and position.
        itemView.setOnClickListener(new BannerItemClickListener(this, bannerItem, position, context));
    }
}
