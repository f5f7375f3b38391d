/*
 * List adapter that renders each playlist entry as a title row with a playing animation. It reads
 * the current index and play state from DocumentManager on every bind, so a notifyDataSetChanged
 * is enough to move the highlight.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class PlaylistAdapter extends BaseAdapter {

    private List<Readable> chapters;

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list can be bound before the presenter supplies
        // chapters.
        return chapters == null ? 0 : chapters.size();
    }

    public void setChapters(List<Readable> chapters) {
        this.chapters = chapters;
    }

    @Override
    public Object getItem(int position) {
        // The item returned is the position itself, not the Readable; callers that need the
        // chapter must index into their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated and its child views are cached in a ViewHolder
        // tag, and a reused row takes its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ra_view_broadcast_list_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
            holder.animView = (ImageView) convertView
                    .findViewById(R.id.iv_broadcast_list_anim);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Readable readable = chapters.get(position);
        // The source name wins when present; only a null source name falls back to the title, and
        // an empty source name is still used.
        String title = readable.getSourceName();
        if (title == null) {
            title = readable.getTitle();
        }
        holder.titleView.setText(title.trim());

        AnimationDrawable anim = (AnimationDrawable) holder.animView.getDrawable();
        // Only the row at the manager's current index is highlighted and shows the animation,
        // which runs while playing and is stopped when paused. Every other row hides the animation
        // and stops it, so a recycled row cannot keep animating.
        if (position == DocumentManager.getInstance().getCurrentIndex()) {
            holder.titleView.setSelected(true);
            holder.animView.setVisibility(View.VISIBLE);
            if (DocumentManager.getInstance().isPlaying()) {
                anim.start();
            } else {
                anim.stop();
            }
        } else {
            holder.titleView.setSelected(false);
            holder.animView.setVisibility(View.INVISIBLE);
            anim.stop();
        }

        // The skin is reapplied to each bound row so that recycled and newly inflated rows match
        // the active skin.
        SkinManagerFactory.getSkinManager().apply(convertView, true);
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        ImageView animView;
    }

}
