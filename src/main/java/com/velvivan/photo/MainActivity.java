/*
 * Runs the app's main screen, a four-tab bar linked to a pager of four fragments, with ad slots
 * around it. init sets the entry animation, builds the tabs, then the pages, then requests ads.
 * Tabs and pages are matched only by position, so the order of the addTab calls and of the mPages
 * entries must stay the same. Swiping is turned off, so pages change only through tab taps.
 */
package com.velvivan.photo;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.velvivan.photo.ad.AdActivity;
import com.velvivan.photo.ad.AdConfig;
import com.velvivan.photo.ad.AdManager;
import com.velvivan.photo.base.BaseFragment;
import com.velvivan.photo.fragment.HomeFrament;
import com.velvivan.photo.fragment.SettingFragment;
import com.velvivan.photo.fragment.Tab2Frament;
import com.velvivan.photo.fragment.Tab3Frament;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdActivity {

    /**
     * MainActivity_ViewBinding fills these fields, so the layout must contain each id with a
     * matching view type.
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Pages in tab order: index i is shown when tab i is selected.
     */
    private ArrayList<BaseFragment> mPages;

    @Override
    protected void init() {
        // Applies the fade-in and fade-out animation pair to the transition into this screen.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        initTabs();
        initPages();
        showDialogAd();
    }

    /**
     * Returns at once when ads are disabled. Otherwise a full-screen video ad is loaded only when
     * AdConfig.vacation equals 2, and the two banner slots are filled in every enabled case.
     */
    private void showDialogAd() {
        if(AdConfig.adDisable){
            return;
        }
        if(AdConfig.vacation==2){
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        // The second banner container has no bound field, so it is looked up by id here.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void initTabs(){
        // One builder serves all four tabs. Settings made for tab1 (bold typeface, 13sp text in
        // both states, icon scale 1.0) stay on the builder and carry over to tabs 2 to 4, which
        // only swap their icons.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        QMUITab tab1 = tabBuilder.setSelectedIconScale(1.0f)
                .setTextSize(
                        QMUIDisplayHelper.sp2px(this,13),
                        QMUIDisplayHelper.sp2px(this,13)
                ).setDynamicChangeIconColor(false)
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);


        QMUITab tab2 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab3 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab4 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        // This tab order must match the fragment order in initPages.
        tabSegment.addTab(tab1).
                addTab(tab2).
                addTab(tab3).addTab(tab4);


        tabSegment.notifyDataChanged();
    }


    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new HomeFrament());
        mPages.add(new Tab2Frament());
        mPages.add(new Tab3Frament());
        mPages.add(new SettingFragment());

        // The adapter keeps this same list, so reordering mPages later would change which page
        // each tab shows.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // With swiping off, pages change only when a tab is tapped.
        viewPager.setSwipeable(false);
        // false keeps the tabs built in initTabs instead of building tabs from the adapter, so
        // initTabs must run before this.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }


    /**
     * Serves fragments from the given list by position, and getCount is the list size (four here).
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> list;


        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
