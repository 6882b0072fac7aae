/*
 * Loads one native express ad into a caller's container for either of two home positions, using a
 * single shared loader. showHomeNativeAds reuses the last loader, rebuilds it only when the
 * position id or container changes, and requests one ad on every call. When ads arrive, the
 * listener destroys the ad view shown before, renders the first new one and puts it alone in the
 * container. The other callbacks only log.
 */
package com.dalrera.third.tencent;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TencentAdsManager {

    private static final String TAG = "HomeFragment";

    private static TencentAdsManager instance;

    private NativeExpressAD nativeExpressAD;
    /**
     * The ad currently shown, shared across rebuilt loaders, so an ad arriving for either position
     * destroys the one shown before it.
     */
    private NativeExpressADView nativeExpressADView;
    // The position id and container the loader was built for.
    private String loaderAdsID;
    private ViewGroup loaderContainer;

    public static TencentAdsManager getInstance() {
        if (instance == null) {
            instance = new TencentAdsManager();
        }
        return instance;
    }

    public void showHomeNativeRecommendAds(Context context, ViewGroup nativeAdContainer) {
        // Both public entry points share one loader, rebuilt whenever the position id or the
        // container changes.
        showHomeNativeAds(context, "YOUR_RECOMMEND_POS_ID", nativeAdContainer);
    }

    public void showHomeNativeHiddenAds(Context context, ViewGroup nativeAdContainer) {
        showHomeNativeAds(context, "YOUR_HIDDEN_POS_ID", nativeAdContainer);
    }

    private void showHomeNativeAds(Context context, final String adsID, final ViewGroup nativeAdContainer) {
        // The loader and its listener capture the position id and container they are built for.
        // A call with another position id or container builds a new loader for them.
        if (nativeExpressAD == null || !adsID.equals(loaderAdsID) || nativeAdContainer != loaderContainer) {
            loaderAdsID = adsID;
            loaderContainer = nativeAdContainer;
            // FULL_WIDTH with AUTO_HEIGHT asks for an ad as wide as its container, with height set
            // by its content.
            nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH,
                    ADSize.AUTO_HEIGHT), "YOUR_GDT_APP_ID",
                    adsID, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError error) {
                    Log.i(
                            "AD_DEMO",
                            String.format("onADError, error code: %d, error msg: %s",
                                    error.getErrorCode(), error.getErrorMsg()));
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    Log.i(TAG, adsID + "onADLoaded: " + adList.size());
                    if (nativeExpressADView != null) {
                        // The previous view is destroyed before it is replaced, so only one ad
                        // view is kept alive at a time.
                        nativeExpressADView.destroy();
                    }
                    // Only the first ad of the list is shown; any others are dropped.
                    nativeExpressADView = adList.get(0);
                    if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                    }
                    // Rendering starts before the view is attached. Its outcome arrives in
                    // onRenderSuccess or onRenderFail, which only log.
                    nativeExpressADView.render();
                    if (nativeAdContainer.getChildCount() > 0) {
                        // Clears the container so it holds only the new ad view.
                        nativeAdContainer.removeAllViews();
                    }
                    nativeAdContainer.addView(nativeExpressADView);
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    Log.i(TAG, "onRenderFail");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    Log.i(TAG, "onRenderSuccess");
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    Log.i(TAG, "onADExposure");
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                    Log.i(TAG, "onADClicked");
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    Log.i(TAG, "onADClosed");
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                    Log.i(TAG, "onADLeftApplication");
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView adView) {
                    Log.i(TAG, "onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView adView) {
                    Log.i(TAG, "onADCloseOverlay");
                }
            });
        }
        // Runs on every call, also when the loader is reused. So each call replaces the shown ad
        // once the new one loads.
        nativeExpressAD.loadAD(1);
    }

}
