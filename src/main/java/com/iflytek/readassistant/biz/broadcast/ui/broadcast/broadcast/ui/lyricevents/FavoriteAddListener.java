/*
 * Reports the outcome of saving a document to favorites with a toast on the given fragment.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 收藏事件
 */
class FavoriteAddListener implements DocumentHandler.SaveCallback {
                    OptionFragment fragment;

                    FavoriteAddListener(OptionFragment fragment) {
                        this.fragment = fragment;
                    }

                    @Override
                    public void onSuccess(DocumentItem documentItem) {
                        // A success callback with a null item is still shown as a failure; only a
                        // non-null item gets the add-to-list toast.
                        if (documentItem != null) {
                            SubscribeUtils.showAddToListToast(fragment.getContext());
                        } else {
                            fragment.showToast("加入收藏失败");
                        }
                    }

                    @Override
                    public void onFailure(DocumentItem documentItem) {
                        // Failure shows the same fixed message as a null success.
                        fragment.showToast("加入收藏失败");
                    }
                }
