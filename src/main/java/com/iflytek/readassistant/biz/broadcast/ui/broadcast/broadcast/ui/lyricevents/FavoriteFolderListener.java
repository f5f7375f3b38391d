/*
 * Save callback for adding an already-favorite item. Success and failure alike refresh the
 * fragment's favorite state, reached through the parent click listener.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

class FavoriteFolderListener implements DocumentHandler.SaveCallback {
                FavoriteClickListener parent;

                FavoriteFolderListener(FavoriteClickListener parent) {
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
