/*
 * Routes a tap on the game item row to openGame, which hides the NEW tip and opens the page.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

class GameSettingClickListener implements View.OnClickListener {

    final GameSettingItemView itemView;

    GameSettingClickListener(GameSettingItemView view) {
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {
        itemView.openGame();
    }
}
