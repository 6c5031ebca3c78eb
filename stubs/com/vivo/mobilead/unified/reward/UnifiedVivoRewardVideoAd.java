// Plain stand-in for the vivo ad SDK's reward video ad, which can't be had here. It answers on the
// calling thread: loadAd fails for an empty or "NO" position id and is ready otherwise; showAd
// plays the ad through to its reward and close; the bid notices are only logged.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private static final String TAG = "VivoAdStandIn";
    /** The stand-in's bid price; a test may set it. */
    public static int price = 200;

    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        String id = params.getPositionId();
        if (id == null || id.isEmpty() || id.equals("NO")) {
            listener.onAdFailed(new VivoAdError(402, "no ad for position id " + id));
        } else {
            Log.i(TAG, "loaded ad for position " + id);
            listener.onAdReady();
        }
    }

    /**
     * This plays through even if loadAd failed or never ran, and it ignores the activity; the real
     * SDK needs a loaded ad and shows it in that activity.
     */
    public void showAd(Activity activity) {
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
        }
        listener.onRewardVerify();
        listener.onAdClose();
    }

    public int getPrice() {
        return price;
    }

    public void sendWinNotification(int winPrice) {
        Log.i(TAG, "win notification, price " + winPrice);
    }

    public void sendLossNotification(int reason, int winPrice, int otherPrice, String winner) {
        Log.i(TAG, "loss notification, reason " + reason + ", win price " + winPrice + ", other price " + otherPrice);
    }
}
