/*
 * Tab whose init only sets the top bar's title.
 */
package com.velvivan.photo.fragment;

/**
 * Titled tab with a list, in the form of Tab4Fragment.
 */
public class Tab3Frament extends Tab4Fragment {

    @Override
    protected void init() {

        topbar.setTitle("头像");

    }
}
