/*
 * Shows a startup screen that fetches ad settings from a server, stores them in the static fields
 * of AdConfig and AdActivity, and then either shows a splash ad or goes straight to MainActivity.
 * init picks one of two config requests. Each request retries on network errors and ends in
 * showMain. showMain waits briefly, initialises analytics and the ad SDK, and calls loadSplashAd.
 * Every ad outcome (error, timeout, skip, time over, no view) leads to goToMainActivity, which
 * starts MainActivity and closes this screen without a transition.
 */
package com.velvivan.photo.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.velvivan.photo.MainActivity;
import com.velvivan.photo.R;
import com.velvivan.photo.ad.AdActivity;
import com.velvivan.photo.ad.AdConfig;
import com.velvivan.photo.ad.TTAdManagerHolder;
import com.velvivan.photo.ad.UIUtils;
import com.velvivan.photo.base.BaseActivity;
import com.velvivan.photo.entity.AdConfigModel;
import com.velvivan.photo.entity.ApiConfig;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Attempt counter shared by both config requests; starting at 1 with the "> 2" test gives
     * three attempts in total before giving up.
     */
    private int loadCount = 1;
    /**
     * When true, loadSplashAd asks for an ad four fifths of the screen height.
     */
    private boolean mIsHalfSize=false;
    private TTAdNative mTTAdNative;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before content is attached, so the title and fullscreen
        // flags are set ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // If the intent only brought an existing task to the front, this screen closes at once
        // instead of running the startup flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets AdActivity's static state on every fresh start, before any config is loaded.
        AdActivity.lastWatchVideo =0;
        AdActivity.lastShowDialog=0;
        AdActivity.onlyOneVideo = true;
        String adAppId = AdConfig.getAdAppId();
        // With no usable stored app id ("1") or no splash id, the full config is fetched with a
        // fixed key and the ad ids are stored. Otherwise the stored app id is the key, and only
        // the enable and delay settings are refreshed.
        if ("1".equals(adAppId) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else {
            initAdConfig();
        }
    }

    private void initUmeng(){
        // Analytics are set up here, only on the path where ads are enabled, before the ad SDK
        // starts.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation; it must follow super.finish to apply to this close.
        overridePendingTransition(0, 0);
    }

    private void showMain(){
        // With no splash id there is nothing to load, so ads are turned off for the whole app, not
        // just this screen.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adDisable = true;
        }
        Handler mHandler = new Handler();
        // Starts 500 ms later. The SDK is initialised only if it is not ready yet, and an init
        // failure goes straight to the main screen.
        mHandler.postDelayed(()->{
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG","开始初始化");
                if(TTAdSdk.isInitSuccess()){
                    Log.i("广告TAG","初始化成功1");
                    loadSplashAd();
                }else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG","初始化成功2");
                            loadSplashAd();
                        }
                        @Override
                        public void fail(int code, String msg) {
                            Log.i("广告TAG","初始化失败");
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        },500);
    }
    private void queryAdMethod() {
        // Form POST whose result is delivered on the main thread and tied to this activity's
        // lifecycle through RxLife.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", "com.iiuqbili.paper")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(@NonNull AdConfigModel adConfigModel) {
                        int code = adConfigModel.getCode();
                        // Only a 200 response with a map updates the ad ids. Any other result just
                        // sets adDisable from closeAd == 1.
                        if (code == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                // Copies the app id and the splash, reward, dialog and two banner
                                // ids from the response map into AdConfig.
                                AdConfig.setAdAppId(obj.get("appName"));
                                AdConfig.setSplashCodeId(obj.get("huawei"));//开屏广告ID
                                AdConfig.setVideoCodeId(obj.get("vivo"));//激励广告ID
                                AdConfig.setDialogCodeId(obj.get("xiaomi"));//弹窗广告ID
                                AdConfig.setBannerCodeId(obj.get("oppo"));//横幅广告ID
                                AdConfig.setBannerCodeId_600x150(obj.get("three"));//600x150横幅广告ID
                                String channel = getString(R.string.channel);
                                // closeAd of -1 defers to the map: ads are off when the entry
                                // named by this build's channel equals "1.1", case ignored. For
                                // two named channels, closeAd == 1 decides. All other channels use
                                // the map entry again.
                                if (adConfigModel.getCloseAd() == -1) {
                                    AdConfig.adDisable = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                    AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                }else{
                                    AdConfig.adDisable = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                }
                                // Vacation comes from the model, is forced to 0 when status is
                                // "0", and is overridden last by an entry of "1" or "2". So with
                                // status "0" and that entry "2", the result is 2.
                                AdConfig.vacation = adConfigModel.getVacation();
                                if ("0".equals(obj.get("status"))) {
                                    AdConfig.vacation = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = obj.get("baidu");
                                // A numeric entry is scaled by 60 * 1000, so "5" becomes 300000.
                                // Text that does not parse leaves AdDelay as it was.
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        // Each successful response, whatever its content, continues to the splash
                        // step.
                        showMain();
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // First error: 1 becomes 2 and it retries. Second error: 2 becomes 3 and
                        // it retries. Third error: 3 > 2, so it moves on with whatever config is
                        // already stored.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initAdConfig() {
        // Same request, keyed by the stored app id. The ad ids are not rewritten here.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(@NonNull AdConfigModel adConfigModel) {
                        int code = adConfigModel.getCode();
                        if (code == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // Status "0" together with a "1.1" channel entry turns ads off
                                // outright. Otherwise the same three-way closeAd and channel rule
                                // as queryAdMethod applies.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                }else{
                                    String channel = getString(R.string.channel);
                                    if (adConfigModel.getCloseAd() == -1) {
                                        AdConfig.adDisable = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                        AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                    }else{
                                        AdConfig.adDisable = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    }
                                }
                                // Vacation uses the same order as queryAdMethod: model value, then
                                // the status override, then the "1" or "2" entry, which wins.
                                AdConfig.vacation = adConfigModel.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.vacation = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        showMain();
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Shares loadCount with queryAdMethod, so this also gives three attempts
                        // in total from a fresh start.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载开屏广告
     */

    final void loadSplashAd() {
        // The width and height are read in dp for the template size and in pixels for the image
        // size. On a 1080x2400 px screen with density 3, that gives 360 x 800 dp.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int width = UIUtils.getScreenWidthInPx(this);
        int height = UIUtils.getScreenHeight(this);
        float expressViewHeight = UIUtils.px2dip(this,height);
        // Four fifths of a 2400 px height is 1920 px, and of 800 dp is 640 dp.
        if (mIsHalfSize) {
            expressViewHeight = expressViewHeight* 4 / 5.0f;
            height = (int) (height * 4 / 5.0f);
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getSplashCodeId())
                //模板广告期望的大小,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();
        // AD_TIME_OUT (3000 ms) limits the wait for the ad. Load errors and timeouts both go to
        // the main screen.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMainActivity();
            }
            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad returns here without navigating.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    // Clears earlier children before the ad view is added. The view is only added
                    // while the container exists and the activity is not finishing.
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If config turned ads off after the load began, the ad is still shown but
                    // cannot be clicked.
                    if (AdConfig.adDisable){
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                }else {
                    // With no view or no container, the ad is dropped and the main screen opens.
                    goToMainActivity();
                }
               //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }
                    @Override
                    public void onAdSkip() {
                        // Skip and countdown end are the two ways the shown ad hands over to the
                        // main screen; clicks and impressions are only logged.
                        Log.d("广告TAG", "onAdSkip");
                        goToMainActivity();
                    }
                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // A download listener is attached only for ads that start an app download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }
                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }
                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
    /**
     * Starts MainActivity first, then closes this screen through the finish override, so there is
     * no transition animation.
     */
    final void goToMainActivity() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
    @Override
    protected void onDestroy() {
        // Detaches the ad view so the container no longer holds it once the activity is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
    /**
     * Timeout in milliseconds passed to loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;
}
