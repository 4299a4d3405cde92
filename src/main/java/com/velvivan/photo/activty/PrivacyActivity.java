/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by an int extra
 * passed through showRule. The agreement always comes from a bundled asset. The policy is
 * requested from the server and falls back to a bundled asset when the reply fails, is not a
 * success, or has no content. After each page loads, JavaScript functions in the page are called
 * to insert the company and app names.
 */
package com.velvivan.photo.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velvivan.photo.base.BaseActivity;
import com.velvivan.photo.entity.ApiConfig;
import com.velvivan.photo.entity.PolicyModel;
import com.velvivan.photo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {
    /**
     * Values for the "type" extra; any other value is shown as the user agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement =1;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }


    /**
     * Entry point for other screens; the type picks the title and the content source in init.
     */
    public static void showRule(Context context,int type){
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // With no extra, the default is the privacy policy.
        int showType = getIntent().getIntExtra("type", ShowPolicy);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the evaluateJavascript calls below; their return values are
        // ignored.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The client is set before any load so that onPageFinished runs for both the asset and the
        // server content.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls setCompany and textModify, which only work if the loaded page defines
                // them.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                // The extra notice is added only for one named build channel.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });
        if (showType==ShowPolicy){
            topBar.setTitle("隐私政策");
            getPolicy();
        }else {
            topBar.setTitle("用户协议");
            // The agreement is never fetched from the server.
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    private void getPolicy(){
        // The loading indicator stays up until the reply, an error, or completion hides it.
        showLoading("加载中...");
        RxHttp.postForm(ApiConfig.getPolicy)
                .add("umengid", "com.iiuqbili.paper")
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyModel>() {

                    @Override
                    public void onNext(@NonNull PolicyModel policyModel) {
                        hideLoading();
                        // The server text is used only for a success code, a present obj and
                        // non-empty content. Each other case loads the bundled policy.
                        if (policyModel.code==PolicyModel.SUCCESSCODE){
                            if (policyModel.obj!=null){
                                String privContent = policyModel.obj.privContent;
                                if (!TextUtils.isEmpty(privContent)){
                                   // fromHtml().toString() reduces the server HTML to plain text,
                                   // which is escaped again before it is loaded as text/html.
                                   String html = TextUtils.htmlEncode(Html.fromHtml(privContent).toString());
                                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8",null);
                                }else {
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                                }
                            }else {
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                            }
                        }else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        // Network or parse failures also fall back to the bundled policy.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        // hideLoading is also called in onNext, so it can run twice for one
                        // request.
                        hideLoading();
                    }
                });
    }
}
