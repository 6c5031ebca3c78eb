/*
 * Runs the plug-in from start to end in Robolectric without asserting anything, so the printed log
 * is its result. Settings are loaded first and each one is logged. Then three native ids are
 * drawn, the configured time is checked, and the rate limiter is called twice. Last comes a reward
 * video with a callback target. getConstants must run before the getters and before VideoAd, which
 * reads the video id from Contants.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.ad.VideoAd;
import com.unity3d.player.utils.Contants;
import com.unity3d.player.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Unity host's part, calling the plug-in as the game's scripts would, with
 * the Log printed to stdout. Plain `mvn test` leaves it out; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private static final String TAG = "UnityHost";

    @Test
    public void run() {
        // Set before the first Log call so that every line, including those from UnityPlayer and
        // the vivo classes, reaches stdout.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Contants.getConstants(activity);
        Log.i(TAG, "channel=" + Contants.getChannel() + " appId=" + Contants.getVivo_AppID()
                + " mediaId=" + Contants.getVivo_MediaID() + " splashId=" + Contants.getVivo_SplanshID()
                + " bannerId=" + Contants.getVivo_BannerID() + " nativeId=" + Contants.getVivo_NativeID()
                + " videoId=" + Contants.getVivo_VideoID() + " kefu=" + Contants.getKEFU()
                + " openWork=" + Contants.getOpenWork() + " landscape=" + Contants.getScreenOrientation()
                + " time=" + Contants.getTime());
        // With two native ids configured, the third draw wraps around and repeats the first.
        for (int i = 0; i < 3; i++) {
            Log.i(TAG, "native id: " + Contants.getNextVivo_NativeID());
        }
        // IsToday is true while the given "yyyy-MM-dd HH:mm" time still lies ahead of now, as
        // UtilsTest shows.
        Log.i(TAG, "gift time " + Contants.getTime() + " still ahead: " + Utils.getInstance().IsToday(Contants.getTime()));
        // Within the default interval of at most 3000 ms, the first call gives true and the second
        // false, and the remaining time is then positive.
        Log.i(TAG, "canExecute: " + Utils.getInstance().canExecute("reward") + ", then " + Utils.getInstance().canExecute("reward")
                + ", remaining ms: " + Utils.getInstance().getRemainingTime("reward"));
        VideoAd videoAd = VideoAd.getInstance(activity);
        // The target is set before showVideo because the reward is delivered before showVideo
        // returns, and the target is used only once.
        videoAd.CallBackInfo("GameManager", "OnRewarded", "coins");
        videoAd.showVideo();
    }
}
