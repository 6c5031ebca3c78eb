/*
 * Loads and shows a rewarded video through the vivo ad SDK, then reports the reward to a Unity
 * game object. A caller takes the single instance, stores the target object, method and value with
 * CallBackInfo, then calls showVideo. showVideo builds new ad parameters, creates a new ad object
 * and starts loading. When the SDK reports the ad ready, the listener sends a bidding result and
 * shows the ad. When the reward is verified, it sends the stored message through UnityPlayer and
 * clears the stored fields. The activity and callback fields are static, so every caller shares
 * them.
 */
package com.unity3d.player.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.utils.Contants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VideoAd {
    private static final String TAG = "VideoAd";
    private boolean isMute = false;
    private static VideoAd instance;
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private AdParams videoAdParams;
    private static Activity activity;

    // 奖励回调信息，在奖励验证后使用
    private static String GameObjectName;
    private static String MethodName;
    private static String CallBackValue;

    // 底价
    private int otherAdPrice = 0;

    // 实际竞胜
    private int winPrice = 0;

    /**
     * Writes the static activity field, so the activity passed when the singleton is first created
     * is the one every later load and show uses.
     */
    private VideoAd(Activity activity) {
        this.activity = activity;
    }

    // 获取单例实例
    public static VideoAd getInstance(Activity activity) {
        // Only the first call creates the instance; the activity argument of every later call is
        // ignored.
        if (instance == null) {
            instance = new VideoAd(activity);
        }
        return instance;
    }


    /**
     * Each call rebuilds the parameters and a new ad object, so the ad shown is never one loaded
     * earlier.
     */
    public void showVideo() {
        initAdParams();
        loadAd();
    }

    protected void initAdParams() {
        String vivoAdId = Contants.getVivo_VideoID();
        // 个性化的设置透传到 sdk
        AdParams.Builder builder = new AdParams.Builder(vivoAdId);
        builder.setWxAppid("自己媒体申请的微信 appid");
        // isMute is never changed here, so videos are requested with sound on.
        builder.setVideoPlayMute(isMute);
        videoAdParams = builder.build();
    }

    /**
     * 广告相关回调
     */
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdReady() {
            Log.d(TAG, "激励 广告展示就绪");
            // 发送竞价结果通知
            handleBidding();
            // The bidding result is sent before the ad is shown, so the SDK gets the price outcome
            // first.
            showAd();
        }
        @Override
        public void onAdFailed(VivoAdError adError) {
            // A failed load only shows a short toast, and the stored callback info is kept for the
            // next attempt.
            Toast.makeText(activity, "暂无广告，请稍后再试！", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "激励 广告展示错误: " + adError.toString());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "激励 广告展示被点击");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "激励 广告展示");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "激励 广告展示关闭");
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "激励 广告展示回调");
            // Uses whatever CallBackInfo stored last; if it was never called, null names and value
            // are passed to Unity.
            RewardCallback(GameObjectName, MethodName, CallBackValue);

            // 回调完了置空
            ResetCallBackInfo();

        }
    };

    protected void loadAd() {
        // The listener and media listener are attached before loadAd, so no ready or failure
        // callback is missed.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, videoAdParams, rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    /**
     * 广告展示（调用广告成功后的广告展示）
     */
    protected void showAd() {
        // The null check covers a call to showAd before any loadAd has created the ad object.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(activity);
        }
    }
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }
        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }
        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }
        @Override
        public void onVideoError(VivoAdError adError) {
            Log.d(TAG, "onVideoError: "+adError.toString());
        }
        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }
        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };

    /**
     * 设置竞胜发送
     */
    private void handleBidding() {
        // Decides win or loss by comparing the vivo price with otherAdPrice, the floor.
        if (vivoRewardVideoAd != null) {
            Log.d(TAG, "vivo ad price: " + vivoRewardVideoAd.getPrice());
            if (vivoRewardVideoAd.getPrice() >= otherAdPrice) {
                // The win price is one above the floor, capped at the vivo price; with floor 0 and
                // vivo price 500 this sends 1, and with vivo price 0 it sends 0.
                int price = otherAdPrice + 1;
                if (price > vivoRewardVideoAd.getPrice()) {
                    price = vivoRewardVideoAd.getPrice();
                }
                vivoRewardVideoAd.sendWinNotification(price);
            } else {
                // The loss branch runs only when the vivo price is below the floor; it reports
                // winPrice and otherAdPrice as they stand.
                vivoRewardVideoAd.sendLossNotification(1, winPrice, otherAdPrice, "");
            }
        }
    }


    /**
     * Must be called before the reward is verified, because onRewardVerify reads these static
     * fields and then clears them.
     */
    public void CallBackInfo(String gameObjectName, String methodName, String callbackValue){
        GameObjectName = gameObjectName;
        MethodName = methodName;
        CallBackValue = callbackValue;
    }

    public void RewardCallback(final String gameObjectName, final String methodName, final String callbackValue) {
        Log.e(TAG, "回调给予奖励");
        // Unity receives the message by object name and method name, with callbackValue as its
        // single string argument.
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, callbackValue);
    }

    /**
     * Clearing the fields after each reward means a second verify without a new CallBackInfo sends
     * nulls.
     */
    private void ResetCallBackInfo(){
        GameObjectName = null;
        MethodName = null;
        CallBackValue = null;
    }

}
