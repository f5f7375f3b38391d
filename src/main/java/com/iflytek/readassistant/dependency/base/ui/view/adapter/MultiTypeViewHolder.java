/*
 * Wraps a view created by an ItemDelegate, with a back-reference to the MultiTypeAdapter that made
 * it.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MultiTypeViewHolder extends RecyclerView.ViewHolder {

    final MultiTypeAdapter adapter;

    MultiTypeViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
