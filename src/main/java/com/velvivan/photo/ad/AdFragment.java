/*
 * Base for pages that must implement fragmentAdClose, which is called when an ad shown over them
 * closes.
 */
package com.velvivan.photo.ad;

import com.velvivan.photo.base.BaseFragment;

/**
 * A page that is told when an ad over it closes.
 */
public abstract class AdFragment extends BaseFragment {

    protected abstract void fragmentAdClose();
}
