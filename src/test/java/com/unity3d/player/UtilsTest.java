/*
 * Tests the Utils singleton in two parts. The first is IsToday, which tells whether a "yyyy-MM-dd
 * HH:mm" time is still ahead of now and throws on text it cannot parse. The second is a per-key
 * rate limiter made of canExecute, getRemainingTime and updateExecutionTime, with a default
 * interval of at most 3000 ms. Each test uses its own key, since the singleton keeps the times it
 * has recorded across calls.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * The same instance that every caller gets, so a key used here keeps its recorded time for
     * later calls.
     */
    private final Utils utils = Utils.getInstance();

    /** The current time moved by the given amounts, in IsToday's own pattern. */
    private static String fromNow(int field, int amount, int field2, int amount2) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        calendar.add(field2, amount2);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
    }

    @Test
    public void aTimeAnHourAheadIsStillAhead() {
        assertTrue(utils.IsToday(fromNow(Calendar.HOUR_OF_DAY, 1, Calendar.MINUTE, 0)));
    }

    @Test
    public void isTodayComparesYearThenDayThenHourThenMinute() {
        // Each case moves a coarse field one way and a finer field the other; for example, a day
        // ahead but an hour earlier is still 23 hours ahead, so the result must be true.
        assertTrue(utils.IsToday(fromNow(Calendar.YEAR, 1, Calendar.HOUR_OF_DAY, -1)));
        assertTrue(utils.IsToday(fromNow(Calendar.DAY_OF_YEAR, 1, Calendar.HOUR_OF_DAY, -1)));
        // One minute ahead counts as ahead and one minute behind does not; the current minute
        // itself is not tested.
        assertTrue(utils.IsToday(fromNow(Calendar.MINUTE, 1, Calendar.SECOND, 0)));
        assertFalse(utils.IsToday(fromNow(Calendar.MINUTE, -1, Calendar.SECOND, 0)));
        assertFalse(utils.IsToday(fromNow(Calendar.HOUR_OF_DAY, -1, Calendar.MINUTE, 0)));
        assertFalse(utils.IsToday(fromNow(Calendar.YEAR, -1, Calendar.HOUR_OF_DAY, 1)));
    }

    @Test(expected = RuntimeException.class)
    public void anUnparseableTimeThrows() {
        // Text that doesn't fit the pattern ends in a RuntimeException, not in false.
        utils.IsToday("tomorrow evening");
    }

    @Test
    public void anActionRunsOncePerDefaultInterval() {
        // The first call on a new key runs and records the time; a second call straight after is
        // refused.
        assertTrue(utils.canExecute("job7"));
        assertFalse(utils.canExecute("job7"));
        long left = utils.getRemainingTime("job7");
        // A positive remainder of at most 3000 ms bounds the default interval.
        assertTrue(left > 0 && left <= 3000);
    }

    @Test
    public void theIntervalEndsAndUpdateExecutionTimeStartsANewOne() throws Exception {
        // A key that has never run has nothing left to wait.
        assertEquals(0, utils.getRemainingTime("fresh", 100));
        assertTrue(utils.canExecute("short", 100));
        assertFalse(utils.canExecute("short", 100));
        long left = utils.getRemainingTime("short", 100);
        assertTrue(left > 0 && left <= 100);
        // Waiting 150 ms, longer than the 100 ms interval, lets the remainder fall to zero.
        Thread.sleep(150);
        assertEquals(0, utils.getRemainingTime("short", 100));
        // Restarts the interval from now without running, so canExecute is refused again until
        // another interval has passed.
        utils.updateExecutionTime("short");
        assertFalse(utils.canExecute("short", 100));
        Thread.sleep(150);
        assertTrue(utils.canExecute("short", 100));
    }
}
