/*
 * Dialog that shows a title above a web page loaded from a URL given to the constructor, with a
 * thin footer and a splitter view. onBodyAdded looks up the web view, the title view and the night
 * shade in the inflated body. show() then loads the URL, sets the title and toggles the shade for
 * the current day or night mode. The skin builder in onLayoutCreated gives the whole layout a
 * white background.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class CommonAgreementDialog extends ButtonDialog {
    /**
     * Title and url are kept from construction and only applied in show(), so each call to show
     * reloads the page.
     */
    private String url;
    private WebViewEx webView;
    private TextView titleView;
    private View nightShadowView;
    private String title;

    private static final String TAG = "CommonAgreementDialog";


    public CommonAgreementDialog(Context context, String title, String url) {
        super(context);
        this.title = title;
        this.url = url;
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_common_agreement, null);
    }

    @Override
    protected void onBodyAdded(View bodyView) {
        webView = (WebViewEx) bodyView.findViewById(R.id.common_agreement_dialog_simple_webview);
        nightShadowView = bodyView.findViewById(R.id.view_night_shadow);
        titleView = (TextView)bodyView.findViewById(R.id.common_agreement_dialog_title_textview);
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback listener) {
        return  new ThinFooter(context, listener);
    }

    @Override
    protected void onLayoutCreated(View view) {
        super.onLayoutCreated(view);
        SkinManagerFactory.createSkinAttrBuilder(view).addColorAttr("background", R.color.color_white_bg).apply(false);
    }

    /**
     * Depends on onBodyAdded having run first. Until then webView, titleView and nightShadowView
     * are null, and the calls below would throw.
     */
    @Override
    public void show() {
        super.show();
        webView.loadUrl(url);
        titleView .setText(title);
        // The shade is hidden in day mode and shown in night mode.
        if (NightModeManager.getInstance(context).isDayMode()) {
            nightShadowView.setVisibility(View.GONE);
        } else {
            nightShadowView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public String getLogTag() {
        return TAG;
    }
}
