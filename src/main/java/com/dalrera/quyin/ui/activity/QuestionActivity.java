/*
 * Hosts the in-app help page in a WebView with JavaScript and DOM storage on. The toolbar back
 * button walks the page history before closing, and a toolbar button opens the text editor screen
 * in feedback mode. onCreate calls setupView before loadData, so the client and settings are
 * already in place when the first request is made.
 */
package com.dalrera.quyin.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.UserInfoConst;
import com.dalrera.quyin.model.utils.StatusBarUtil;

public class QuestionActivity extends BaseActivity {

    private String webUrl;
    private ActivityQuestionsBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions);
        setupView();
        loadData();
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(QuestionActivity.this, binding.include.toolBar);
    }

    private void loadData() {
        webUrl = "http://help.example/app_questions/index.html";
        binding.webview.loadUrl(webUrl);

    }

    private void setupView() {
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Defers to the default, which returns null and lets the WebView load each request
                // itself.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load of that resource.
                handler.cancel();
            }
        });
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 up, http content inside https pages is allowed; older versions keep
            // their default behaviour.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        binding.include.titleName.setText("帮助");

        binding.include.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first steps through the WebView's history and closes the screen only when
                // there is no earlier page.
                if(binding.webview.canGoBack())
                {
                    binding.webview.goBack();
                }
                else {
                    finish();
                }


            }
        });
        binding.include.btnPositive.setText("意见反馈");
        binding.include.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The editor learns which form to show from EXTRA_EDIT_INFO_TYPE.
                intent.putExtra(ActivityConst.EXTRA_EDIT_INFO_TYPE, UserInfoConst.TYPE_FEEDBACK);
                intent.setClass(QuestionActivity.this, EditTextActivity.class);
                startActivity(intent);
            }
        });



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Adds nothing to the default key handling; only the toolbar back button walks the page
      // history.
      return super.onKeyDown(keyCode, event);
    }
}
