/*
 * Pager adapter that turns a list of UserGuideItem entries into pages. createView builds a bare
 * view for each view type, and bindView fills it, tags it with its item and applies the skin.
 * isViewFromObject compares against that tag, so a page view matches its item only after it has
 * been bound. The enter page's button calls back through FinishClickListener to the listener given
 * to setOnFinishListener.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.adapter.BasePagerAdapter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends BasePagerAdapter<View> {
    private final Context context;

    public GuideAdapter(Context context) {
        this.context = context;
    }

    private ArrayList<UserGuideItem> items = new ArrayList<>();

    /**
     * Replaces the contents rather than keeping the caller's list, so later changes to that list
     * have no effect. A null or empty argument leaves zero pages.
     */
    public void setItems(List<UserGuideItem> list) {
        items.clear();
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
        }
    }

    /**
     * Package-private so FinishClickListener can read it at click time. It may still be null then.
     */
    OnFinishListener finishListener;

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected int getItemCount() {
        return items.size();
    }

    @Override
    protected Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    protected View createView(ViewGroup container, int viewType) {
        View view;
        // An unknown view type produces a null view, and bindView does nothing type-specific for
        // it.
        switch (viewType) {
            case UserGuideItem.TYPE_IMAGE:
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                view = imageView;
                break;
            case UserGuideItem.TYPE_ENTER:
                view = LayoutInflater.from(context).inflate(R.layout.ra_view_user_guide_enter, null);
                break;
            case UserGuideItem.TYPE_COMMON:
                view = LayoutInflater.from(context).inflate(R.layout.ra_view_user_guide_common, null);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The tag must be a UserGuideItem or null, or the cast throws. UserGuideItem does not
        // override equals, so this is an identity check against the item bound to the view.
        UserGuideItem item = (UserGuideItem) view.getTag();
        return item != null && item.equals(o);
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        // The position must be within the current items, or get throws.
        final UserGuideItem item = items.get(position);
        switch (viewType) {
            case UserGuideItem.TYPE_IMAGE:
                ((ImageView) view).setImageResource(item.picRes);
                break;
            case UserGuideItem.TYPE_ENTER:
                View button = view.findViewById(R.id.btn_finish_user_guide);
                // A fresh listener is attached on each bind. It holds the adapter, not the
                // listener, so a listener set later still receives the click.
                button.setOnClickListener(new FinishClickListener(GuideAdapter.this));
                break;
            case UserGuideItem.TYPE_COMMON:
                TextView title = (TextView) view.findViewById(R.id.user_guide_common_title_textview);
                TextView content = (TextView) view.findViewById(R.id.user_guide_common_content_textview);
                ImageView image = (ImageView) view.findViewById(R.id.user_guide_common_pic_imageview);
                title.setText(item.title);
                content.setText(item.content);
                image.setImageResource(item.picRes);
                break;
            default:
                break;
        }
        //补充皮肤
        view.setTag(item);
        // The skin is applied after the content is set, so the freshly bound views are styled too.
        SkinManagerFactory.getSkinManager().applySkin(view, true);
    }

    @Override
    protected long getItemId(int position) {
        // Ids are positions, so an item that moves to another position gets a different id.
        return position;
    }

    public interface OnFinishListener {
        void onFinish();
    }

}
