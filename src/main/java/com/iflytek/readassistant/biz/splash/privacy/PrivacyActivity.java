/*
 * Host activity for the first-run privacy flow; it sets a layout and shows the first-run dialog
 * over it.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.app.Activity;
import android.os.Bundle;

import com.iflytek.readassistant.R;

public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_privacy_layout);
        new FirstRunPrivacyDialog(this).show();
    }
}
