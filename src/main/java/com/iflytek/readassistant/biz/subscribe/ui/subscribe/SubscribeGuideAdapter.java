/*
 * List adapter for the subscription guide. It shows one cell per SubscribeInfo followed by a
 * single extra "add more" cell, so the last position is always that extra cell. Item cells show
 * the source's name and a rounded image, and are drawn selected when the source is subscribed.
 * Tapping an item toggles that state through SubscribeItemClickListener and reports it to the
 * optional OnSubscribeClickListener. The add-more cell opens the management screen through
 * AddMoreClickListener, and every returned view gets the current skin applied.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class SubscribeGuideAdapter extends BaseAdapter {
    private Context context;

    private List<SubscribeInfo> subscribeInfos;

    /**
     * Package-private so SubscribeItemClickListener can read it. It may stay null, in which case a
     * click only toggles the item's state.
     */
    OnSubscribeClickListener listener;

    /**
     * View type ids returned by getItemViewType. For view recycling they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    public static final int TYPE_ITEM = 0;

    public static final int TYPE_ADD_MORE = 1;

    public SubscribeGuideAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnSubscribeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the reference is stored and notifyDataSetChanged is not called here, so the caller must
     * trigger the refresh.
     */
    public void setSubscribeInfos(List<SubscribeInfo> subscribeInfos) {
        this.subscribeInfos = subscribeInfos;
    }

    public List<SubscribeInfo> getSubscribeInfos() {
        return subscribeInfos;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (subscribeInfos == null) {
            count = 0;
        }else {
            count = subscribeInfos.size();
        }
        // One extra slot is added for the add-more cell: a null list gives 1, and three items give
        // 4.
        return count + 1;
    }

    @Override
    public Object getItem(int position) {
        // The last position is the add-more cell and has no data item. Any other position indexes
        // the list directly.
        if(position == getCount() - 1){
            return null;
        }else{
            return subscribeInfos.get(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == getCount() - 1){
            return TYPE_ADD_MORE;
        }else{
            return TYPE_ITEM;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each layout has its own view type, so a recycled view passed in here matches the kind of
        // cell being bound, and the tag cast below finds a holder.
        if (position == getCount() - 1) {
            // 查看更多订阅源
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_subscribe_guide_add_more_item, parent, false);
            }
            // A new listener is attached on every bind, replacing any set by an earlier use of
            // this view.
            view.setOnClickListener(new AddMoreClickListener(this, parent));
        } else {
            SubscribeGuideViewHolder holder = null;
            SubscribeInfo info = subscribeInfos.get(position);
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_subscribe_guide_item, parent, false);
                holder = new SubscribeGuideViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.subscribe_guide_item_imageview);
                holder.nameView = (TextView) view.findViewById(R.id.subscribe_guide_item_name_textview);
                holder.rootView = view.findViewById(R.id.subscribe_guide_root);
                view.setTag(holder);
            } else {
                // A reused item view carries the holder that was stored in its tag when it was
                // inflated.
                holder = (SubscribeGuideViewHolder) view.getTag();
            }
            if(info != null){
                holder.nameView.setText(info.getShowName());
                ImageLoader.with(context)
                        .load(info.getImageUrl())
                        .asBitmap()
                        .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                        .error(R.drawable.ra_ic_state_portrait_choice_nor)
                        .transform(new BitmapTransformation[]{new ImageLoader.RoundedBitmapTransformation(context)})
                        .into(holder.imageView);
                holder.rootView.setSelected(info.isSubed());

                // Rebinding gives the view a listener for the current item, so a click on a
                // recycled view acts on the right SubscribeInfo.
                view.setOnClickListener(new SubscribeItemClickListener(this, holder, info));
            }
        }

        SkinManagerFactory.getSkinManager().applySkin(view, true);
        return view;
    }

    /**
     * Caches the child views of one item cell and is kept in that cell's tag.
     */
    class SubscribeGuideViewHolder {
        ImageView imageView;
        TextView nameView;
        View rootView;
    }

    public interface OnSubscribeClickListener {
        void onSubscribeClick(SubscribeInfo info);
    }
}
