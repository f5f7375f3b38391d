/*
 * Runnable that DocumentFilterManager posts to the background handler; it writes the selected
 * category id to settings under the same key the manager reads when it is created.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.ys.common.util.FlySettings;

class SaveCategoryTask implements Runnable {
  final DocumentFilterManager manager;
  final String category;

  SaveCategoryTask(DocumentFilterManager manager, String category) {
    this.manager = manager;
    this.category = category;
  }

  @Override
  public void run() {
    FlySettings.getSettings().setString("com.iflytek.readassistant.KEY_USER_SELECTED_CATEGORY", this.category);
  }
}
