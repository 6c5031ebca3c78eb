/*
 * Tests VideoAd against the vivo reward ad classes shown below, which call back on the calling
 * thread, so every effect is visible as soon as showVideo returns. Results are read from ShadowLog
 * by tag and from ShadowToast. The cases are: the ad is loaded for Contants' video id and shown; a
 * reward reaches the CallBackInfo target exactly once; an empty id gives a toast and no reward;
 * and the bid ends as a win or a loss depending on the ad's price.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.ad.VideoAd;
import com.unity3d.player.utils.Contants;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    /**
     * The line UnityPlayer logs when the reward reaches the target set in these tests.
     */
    private static final String REWARD = "UnitySendMessage(GameManager, OnRewarded, coins)";
    private VideoAd videoAd;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Contants.getConstants(activity);
        // price is static and some tests lower it, so each test starts again from 200.
        UnifiedVivoRewardVideoAd.price = 200;
        videoAd = VideoAd.getInstance(activity);
    }

    private static List<String> logs(String tag) {
        // Keeps only the message text, so assertions compare whole strings.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void showVideoLoadsAndShowsTheConfiguredAd() {
        videoAd.showVideo();
        assertTrue(logs("VivoAdStandIn").contains("loaded ad for position video0001"));
        assertTrue(logs("VideoAd").contains("激励 广告展示"));
        // A successful show raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRewardGoesToTheTargetOnceThenItIsCleared() {
        videoAd.CallBackInfo("GameManager", "OnRewarded", "coins");
        videoAd.showVideo();
        // Exactly one reward message after one show.
        assertEquals(Collections.singletonList(REWARD), logs("UnityPlayer"));
        videoAd.showVideo();
        // A second show without a new CallBackInfo adds no reward, so the target is cleared after
        // its first use.
        assertEquals(1, Collections.frequency(logs("UnityPlayer"), REWARD));
    }

    @Test
    public void anUnsetVideoIdShowsTheToastAndGivesNoReward() throws Exception {
        // With an empty position id, loadAd reports a failure and nothing is shown.
        SettingsTest.set("Vivo_VideoID", "");
        videoAd.CallBackInfo("GameManager", "OnRewarded", "coins");
        videoAd.showVideo();
        assertEquals("暂无广告，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("UnityPlayer").isEmpty());
        // Clears the target that no reward used, so it does not stay set on videoAd.
        videoAd.CallBackInfo(null, null, null);
    }

    @Test
    public void theBidIsWonAtOtherPricePlusOne() {
        videoAd.showVideo();
        // With price 200 and other price 0, the win price is 0 + 1 = 1.
        assertTrue(logs("VivoAdStandIn").contains("win notification, price 1"));
    }

    @Test
    public void theWinIsCappedAtThePriceAndALowerPriceLoses() {
        UnifiedVivoRewardVideoAd.price = 0;
        videoAd.showVideo();
        // With price 0, the win price 0 + 1 is capped at the price, which gives 0.
        assertTrue(logs("VivoAdStandIn").contains("win notification, price 0"));
        UnifiedVivoRewardVideoAd.price = -1;
        videoAd.showVideo();
        // A price of -1 falls below the other price 0, so a loss with reason 1 is sent instead of
        // a win.
        assertTrue(logs("VivoAdStandIn").contains("loss notification, reason 1, win price 0, other price 0"));
    }
}
