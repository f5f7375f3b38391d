/*
 * Login callback that DocumentListAdapter creates on a long press. Once the user is logged in, it
 * opens DocumentItemManagerActivity with the adapter's document set id and the pressed item's
 * origin id as extras.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentItemManagerActivity;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

  class OpenItemManagerCallback implements LoginHelper.LoggedInCallback {
    final DocumentListAdapter adapter;
    final DocumentItem item;

    OpenItemManagerCallback(DocumentListAdapter adapter, DocumentItem item) {
      this.adapter = adapter;
      this.item = item;
    }

    @Override
    public void onLoggedIn() {
      Bundle bundle = new Bundle();
      // documentSetId is read when login completes, not when the callback was created.
      bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", this.adapter.documentSetId);
      bundle.putSerializable("EXTRA_DOCUMENT_ITEM_ID", this.item.getOriginId());
      AndroidUtil.gotoActivity(this.adapter.context, DocumentItemManagerActivity.class, bundle);
    }
  }
