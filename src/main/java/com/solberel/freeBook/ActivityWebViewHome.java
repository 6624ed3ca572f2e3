/*
 * Loads a web page inside the app's own WebView, with a title bar whose back arrow acts like the
 * system back key. The URL comes from the pageUrl extra and passes through App.serverUrl, so a
 * configured server replaces its host. onResume and onPause report the page to MobclickAgent under
 * TAG.
 */
package com.solberel.freeBook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/** Shows the bundle's pageUrl (the customer-service page) in a WebView. */
public class ActivityWebViewHome extends Activity {
    private String TAG = ActivityWebViewHome.class.getSimpleName();
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_home);
        App.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_tittle_name)).setText("联系客服");
        findViewById(R.id.tv_tittle_right).setVisibility(View.GONE);
        findViewById(R.id.iv_tittle_back).setOnClickListener(v -> onBackPressed());
        webView = (WebView) findViewById(R.id.wv_web_view_home);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(App.serverUrl(getIntent().getStringExtra("pageUrl")));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, and closes the screen only when there is nothing left
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
