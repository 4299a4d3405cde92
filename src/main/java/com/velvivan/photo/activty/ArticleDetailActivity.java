/*
 * Shows one article. It downloads the page at the model's url, keeps the single-content part,
 * reshapes it for display and loads it into a web view. showDetail starts the screen with the
 * model under the "model" extra, and init reads it back with the same key. Download and parsing
 * run on a worker thread. Both the success path and the failure path return to the UI thread
 * through topBar.post, where the loading indicator shown in getArticle is hidden.
 */
package com.velvivan.photo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velvivan.photo.ad.AdActivity;
import com.velvivan.photo.entity.ArticleModel;
import com.velvivan.photo.view.ProgressWebView;
import com.velvivan.photo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Entry point for other screens; the ArticleModel travels as a Serializable extra.
     */
    public static void showDetail(Context context, ArticleModel articleModel) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", articleModel);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ArticleModel articleModel = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        getArticle(articleModel.url);
    }

    private void getArticle(final String url) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // This is network I/O, so it must stay off the main thread; a failed request
                    // goes to the IOException branch.
                    Document document = Jsoup.connect(url).get();
                    final Elements content = document.getElementsByClass("single-content");
                    // Images and links are changed across the whole document. The content elements
                    // point into the same tree, so these edits also appear in content.html().
                    Elements images = document.getElementsByTag("img");
                    for (Element image : images) {
                        image.removeAttr("style");
                        // Drops inline sizing so each image fills the web view width and keeps its
                        // own aspect ratio.
                        image.attr("width", "100%").attr("height", "auto");
                    }
                    Elements links = document.getElementsByTag("a");
                    for (Element link : links) {
                        // Removing href keeps the link text visible but makes it impossible to
                        // follow.
                        link.removeAttr("href");
                    }
                    // The reply-read block is removed from the tree, so it also drops out of the
                    // content if it sits inside it.
                    Elements replyRead = document.getElementsByClass("reply-read");
                    if(replyRead!=null)
                    replyRead.remove();
                    // Combined inner HTML of every matched content element, taken after all the
                    // edits above.
                    final String finalResult = content.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL, relative paths in the HTML are not resolved
                            // against the article's site.
                            webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // The error tip is anchored on the top bar.
                            showErrorTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }
}
