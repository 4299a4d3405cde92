/*
 * Binds ArticleDetailActivity's top bar, web view and banner container from a view tree and
 * releases them on unbind.
 */
package com.velvivan.photo.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.photo.view.ProgressWebView;
import com.velvivan.photo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view spans the whole window, so every view in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    // The banner container only has to be a ViewGroup, so any layout type works in the XML.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // unbind may run only once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, then each field is nulled so the activity no longer holds its
    // views.
    this.target = null;

    target.topBar = null;
    target.webView = null;
    target.bannerView = null;
  }
}
