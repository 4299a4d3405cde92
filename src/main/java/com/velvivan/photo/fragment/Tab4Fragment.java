/*
 * Ad-capable tab whose init only sets the top bar title. It inflates the layout from getLayoutId,
 * relies on its binding class to fill the list and top bar before init runs, and takes no action
 * when an ad closes.
 */
package com.velvivan.photo.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvivan.photo.ad.AdFragment;
import com.velvivan.photo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_tab4;
    }

    @Override
    protected void fragmentAdClose() {

    }

    @Override
    protected void init() {

        topbar.setTitle("语录");

    }
}
