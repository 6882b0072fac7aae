/*
 * Opens a page in a WebView whose title and address come from the webview_name and webview_url
 * extras of the launching intent. onCreate configures the client and settings in setupView before
 * getIntentData starts loading, so they apply to the first request. When MyStringUtil.isThirdUrl
 * accepts the address, it is replaced by the result of getThirdUrl, and isBadUrl makes the back
 * button close the screen instead of stepping back through page history.
 */
package com.dalrera.quyin.ui.activity;

import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityQuestionsBinding;
import com.dalrera.quyin.model.utils.MyStringUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;

public class WebviewActivity extends BaseActivity {

    private static final String TAG = "WebviewActivity";
    private ActivityQuestionsBinding binding;
    private String name;
    private String webUrl;
    /**
     * Set only in getIntentData and false otherwise.
     */
    private boolean isBadUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions);
        setupView();
        getIntentData();

        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this, binding.include.toolBar);
    }

    private void getIntentData() {
        name = getIntent().getStringExtra("webview_name");
        webUrl = getIntent().getStringExtra("webview_url");
        Log.i(TAG, name + "-----webview--------" + webUrl);
        binding.include.titleName.setText(name);

        // The address is rewritten before loading, so the WebView only ever sees the converted
        // value.
        if (MyStringUtil.isThirdUrl(webUrl)) {
            isBadUrl = true;
            webUrl = MyStringUtil.getThirdUrl(webUrl);
        }

        // A missing URL extra skips loading and leaves the WebView blank.
        if (webUrl != null) {
            binding.webview.loadUrl(webUrl);
        }
    }

    private void setupView() {
        // Installing a client keeps link navigation inside this WebView. Both overrides delegate
        // to the default behaviour.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            /**
             * 证书校验失败时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);  //设置WebView属性，能够执行JavaScript脚本
        webSettings.setBlockNetworkImage(false);  //允许加载网络图片
        webSettings.setDomStorageEnabled(true);  //启用DOM存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources. The setting
            // only exists from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.include.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With page history and isBadUrl false, back steps to the previous page. With no
                // history, or with isBadUrl true, the activity closes.
                if (binding.webview.canGoBack()) {
                    if (isBadUrl) {
                        finish();
                    } else {
                        binding.webview.goBack();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses get the default Activity handling, so the system back key does not step
        // through WebView history the way the toolbar button does.
        return super.onKeyDown(keyCode, event);
    }
}
