package com.valtelin.client.component.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.valtelin.client.cartoon.profile.cn.R;

/**
 * Shows one web page, such as the terms or the privacy policy: EXTRA_KEY_URL is the address and
 * EXTRA_KEY_TITLE the toolbar's title. The toolbar's arrow closes the page.
 */
public class CFBrowserActivity extends AppCompatActivity {
    public static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";
    public static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_activity_browser);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(EXTRA_KEY_TITLE));
        toolbar.setNavigationOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // Links of the page open in this view rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_KEY_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
