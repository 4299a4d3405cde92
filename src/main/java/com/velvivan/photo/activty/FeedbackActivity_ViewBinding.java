/*
 * ButterKnife binding for FeedbackActivity. The constructor looks up required views under a root
 * view and writes them into the activity's fields. It also routes submit clicks to submit(), and
 * unbind undoes all of this. It has to run after the layout is set, because findRequiredView
 * throws when an id is missing from the root.
 */
package com.velvivan.photo.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.photo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the top bar and the text field, and sends submit clicks to submit().
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View submitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit root, the lookup searches the window's decor view, which holds the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    submitView = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run, so a quick double tap calls submit only once.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.content = null;
    // Clearing the listener drops the anonymous class's hold on the activity through target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
