package com.selvitro.arbelhomesecurity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*! \class PrivacyWebViewClient
 *  \brief the privacy page's WebView keeps the app's own pages and hands other links to the browser
 */
public final class PrivacyWebViewClient extends WebViewClient {
    public final Activity activity;

    public PrivacyWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if ("file".equals(uri.getScheme()))
            return false;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }
}
