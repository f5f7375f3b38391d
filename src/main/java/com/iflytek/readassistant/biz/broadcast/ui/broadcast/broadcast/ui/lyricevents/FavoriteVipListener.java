/*
 * Save callback used after the VIP check passes. Both outcomes refresh the favorite state on the
 * fragment held by the parent click listener, so the displayed state is updated whether or not the
 * save worked.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

class FavoriteVipListener implements DocumentHandler.SaveCallback {
                FavoriteClickListener parent;

                FavoriteVipListener(FavoriteClickListener parent) {
                    this.parent = parent;
                }

                @Override
                public void onSuccess(DocumentItem documentItem) {
                    parent.fragment.refreshFavoriteState();
                }

                @Override
                public void onFailure(DocumentItem documentItem) {
                    parent.fragment.refreshFavoriteState();
                }
            }
