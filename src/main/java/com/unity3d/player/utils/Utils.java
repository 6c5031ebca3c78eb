/*
 * Provides two helpers on one lazily created instance: a check that a "yyyy-MM-dd HH:mm" time has
 * not yet passed, and a rate limiter keyed by action. The limiter keeps the last accepted time of
 * each key in a map. canExecute tests and records, updateExecutionTime only records, and
 * getRemainingTime only reads.
 */
package com.unity3d.player.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Utils {
    /**
     * Minute precision: seconds are not parsed, and IsToday compares only down to the minute.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static Utils instance;
    public static final String TAG = "Utils";

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * Despite the name, returns true when giftTime is now or later, to the minute. With now at
     * 14:30 on the same day, 14:30 and 15:00 give true and 14:29 gives false. A later day or year
     * gives true.
     */
    public boolean IsToday(String giftTime) {
        // 获取当前日期的日历实例
        Calendar currentCalendar = Calendar.getInstance();
        Date currentDate = new Date(System.currentTimeMillis());
        currentCalendar.setTime(currentDate);
        Log.e(TAG, "IsToday 当前的时刻" + currentDate);

        // 将设定的时间字符串转换为日历实例
        Calendar settingCalendar = Calendar.getInstance();
        Date settingDate;
        try {
            settingDate = sdf.parse(giftTime);
        } catch (ParseException e) {
            // An unparsable time string is not treated as past; it ends the call with an unchecked
            // exception wrapping the ParseException.
            throw new RuntimeException(e);
        }
        settingCalendar.setTime(settingDate);
        Log.e(TAG, "IsToday 设定的时刻" + settingDate);

        // 判断设定的年份是否与当前年份相同
        if (settingCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
            // 比较日期
            int dayDiff = settingCalendar.get(Calendar.DAY_OF_YEAR) - currentCalendar.get(Calendar.DAY_OF_YEAR);
            // 比较小时
            int hourDiff = settingCalendar.get(Calendar.HOUR_OF_DAY) - currentCalendar.get(Calendar.HOUR_OF_DAY);
            // 比较分钟
            int minuteDiff = settingCalendar.get(Calendar.MINUTE) - currentCalendar.get(Calendar.MINUTE);

            // The day, hour and minute differences are checked in order, so a later hour wins even
            // when the minute difference is negative: 15:10 against 14:50 gives true.
            if (dayDiff == 0) {
                // 如果是同一天，则需要比较小时和分钟
                if (hourDiff == 0) {
                    // 小时相同时，设定的分钟不早于当前分钟
                    if (minuteDiff >= 0) {
                        return true;
                    }
                } else if (hourDiff > 0) {
                    // 设定的小时大于当前小时
                    return true;
                }
            } else if (dayDiff > 0) {
                // 设定的日期大于当前日期
                return true;
            }
        } else if (settingCalendar.get(Calendar.YEAR) > currentCalendar.get(Calendar.YEAR)) {
            // 设定的年份大于当前年份
            return true;
        }
        // 设定的时刻已过
        return false;
    }









    // 请求频率控制相关变量
    private Map<String, Long> lastExecutionTimes = new HashMap<>();
    /**
     * Interval in milliseconds used by the one-argument overloads.
     */
    private static final long DEFAULT_INTERVAL = 3000; // 默认间隔时间3秒

    /**
     * 检查指定行为是否可以执行（基于默认间隔时间）
     * @param actionKey 行为识别符
     * @return 是否可以执行
     */
    public boolean canExecute(String actionKey) {
        return canExecute(actionKey, DEFAULT_INTERVAL);
    }

    /**
     * 检查指定行为是否可以执行
     * @param actionKey 行为识别符
     * @param interval 间隔时间（毫秒）
     * @return 是否可以执行
     */
    public boolean canExecute(String actionKey, long interval) {
        // Checks and records in one step: a true result also starts a new interval for that key.
        // With a 3000 ms interval and the last run at t, a call at t+2999 returns false and
        // records nothing, and a call at t+3000 returns true and records t+3000.
        long currentTime = System.currentTimeMillis();

        // 获取上次执行时间
        Long lastTime = lastExecutionTimes.get(actionKey);

        // 如果从未执行过，或者距离上次执行已经超过间隔时间
        if (lastTime == null) {
            // The first call for a key is always allowed and starts its interval.
            lastExecutionTimes.put(actionKey, currentTime);
            return true;
        }

        if (currentTime - lastTime >= interval) {
            lastExecutionTimes.put(actionKey, currentTime);
            return true;
        }

        return false;
    }

    /**
     * 更新指定行为的执行时间
     * @param actionKey 行为识别符
     */
    public void updateExecutionTime(String actionKey) {
        // Starts a new interval without checking, so a later canExecute for this key waits the
        // full interval from now.
        lastExecutionTimes.put(actionKey, System.currentTimeMillis());
    }

    /**
     * 获取距离下次可执行的剩余时间（默认间隔）
     * @param actionKey 行为识别符
     * @return 剩余时间（毫秒），如果可立即执行则返回0
     */
    public long getRemainingTime(String actionKey) {
        return getRemainingTime(actionKey, DEFAULT_INTERVAL);
    }

    /**
     * 获取距离下次可执行的剩余时间
     * @param actionKey 行为识别符
     * @param interval 间隔时间（毫秒）
     * @return 剩余时间（毫秒），如果可立即执行则返回0
     */
    public long getRemainingTime(String actionKey, long interval) {
        // Reads the map only and never records, so calling it does not delay the next canExecute.
        long currentTime = System.currentTimeMillis();
        Long lastTime = lastExecutionTimes.get(actionKey);

        if (lastTime == null) {
            return 0; // 从未执行过，可立即执行
        }

        long timePassed = currentTime - lastTime;
        if (timePassed >= interval) {
            return 0; // 间隔时间已到，可立即执行
        }

        // With the last run at t and now at t+1200, a 3000 ms interval leaves 1800 ms.
        return interval - timePassed; // 返回剩余时间
    }
}
