package am.armboldmind.idealpartner.view.activities.bankWebViewActivity;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.view.activities.BaseActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the bank's card page from the "Link" extra. When the page sends the WebView back to the
 * backend's completion address (any URL containing "complete"), it returns RESULT_OK so the caller
 * checks the payment. Back returns no result.
 */
public class BankWebViewActivity extends BaseActivity {

    private WebView mWebView;
    private boolean mCompleted;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_web_view);
        mWebView = findViewById(R.id.activity_bank_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return completeIfFinished(request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return completeIfFinished(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                completeIfFinished(url);
            }
        });
        String link = getIntent().getStringExtra("Link");
        if (link != null) {
            mWebView.loadUrl(link);
        }
    }

    /**
     * Returns true, after setting RESULT_OK and finishing, when the URL is the completion address;
     * other URLs load in the WebView as usual.
     */
    private boolean completeIfFinished(String url) {
        if (url == null || !url.contains("complete")) {
            return false;
        }
        // Both callbacks can see the same URL; the result is set once.
        if (!mCompleted) {
            mCompleted = true;
            setResult(RESULT_OK);
            finish();
        }
        return true;
    }
}
