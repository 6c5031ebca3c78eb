/*
 * Holds app settings read from Android string resources and returns them through static getters.
 * getConstants must run first. Until then, the getters that check for null or empty return "NO",
 * getOpenWork returns null, and getScreenOrientation uses its "landscape" default. The three
 * native ad IDs are optional resources. getNextVivo_NativeID rotates through the non-empty ones
 * using the shared nativeIndex counter.
 */
package com.unity3d.player.utils;

import android.app.Activity;

import com.unity3d.player.R;

public final class Contants {

    public static String getTime() {
        // Null (before getConstants) and an empty resource are both mapped to the marker "NO", so
        // callers test for that string rather than for null.
        if(Time == null || Time.equals("")) {
            return "NO";
        }
        return Time;
    }

    public static boolean getScreenOrientation() {
        //横屏
        if(screenOrientation.equals("landscape")){
            return true;
        }
        else
        {
            return false;
        }
    }

    public static String getChannel() {
        if (Channel == null || Channel.equals("")) {
            return "NO";
        }
        return Channel;
    }
    public static String getOpenWork() {
        // Unlike the other getters, this returns the raw field, so it is null until getConstants
        // has run.
        return OpenWork;
    }

    public static String getKEFU() {
        if (KEFU == null || KEFU.equals("")) {
            return "NO";
        }
        return KEFU;
    }

    public static String getVivo_AppID() {
        if (Vivo_AppID == null || Vivo_AppID.equals("")) {
            return "NO";
        }
        return Vivo_AppID;
    }

    public static String getVivo_MediaID() {
        if (Vivo_MediaID == null || Vivo_MediaID.equals("")) {
            return "NO";
        }
        return Vivo_MediaID;
    }

    public static String getVivo_BannerID() {
        if (Vivo_BannerID == null || Vivo_BannerID.equals("")) {
            return "NO";
        }
        return Vivo_BannerID;
    }

    public static String getVivo_NativeID() {
        if (Vivo_NativeID == null || Vivo_NativeID.equals("")) {
            return "NO";
        }
        return Vivo_NativeID;
    }
    public static String getNextVivo_NativeID() {
        // 按配置情况组成原生广告ID数组
        String[] nativeIds;

        // 检查Vivo_NativeID2是否为空
        if (Vivo_NativeID2 == null || Vivo_NativeID2.equals("")) {
            // 检查Vivo_NativeID3是否为空
            if (Vivo_NativeID3 == null || Vivo_NativeID3.equals("")) {
                nativeIds = new String[]{Vivo_NativeID};
            } else {
                nativeIds = new String[]{Vivo_NativeID, Vivo_NativeID2, Vivo_NativeID3};
            }
        } else {
            nativeIds = new String[]{Vivo_NativeID, Vivo_NativeID2, Vivo_NativeID3};
        }

        // 使用索引循环调用
        // 获取数组大小
        int listSize = nativeIds.length;
        // 循环以寻找第一个非空字符串
        for (int i = 0; i < listSize; i++) {
            // 根据循环获取索引
            int index = (nativeIndex + i) % listSize;
            // 获取原生广告ID
            String nativeId = nativeIds[index];
            // 检查nativeId是否非空
            if (nativeId != null && !nativeId.equals("") && !nativeId.equals("NO")) {
                // 如果找到有效的nativeId，则更新索引并退出循环
                nativeIndex = (nativeIndex + i + 1) % listSize;
                // nativeIndex is reduced modulo the current array length, so a shorter array on a
                // later call still gives a valid slot.
                return nativeId;
            }
        }
        // 如果所有nativeId都不可用，则返回"NO"
        return "NO";
    }


    public static String getVivo_VideoID() {
        if (Vivo_VideoID == null || Vivo_VideoID.equals("")) {
            return "NO";
        }
        return Vivo_VideoID;
    }

    public static String getVivo_SplanshID() {
        if (Vivo_SplanshID == null || Vivo_SplanshID.equals("")) {
            return "NO";
        }
        return Vivo_SplanshID;
    }

    private static String getOptionalString(Activity activity, String resourceName) {
        // getIdentifier returns 0 when no string resource has that name, so a missing optional ID
        // becomes an empty string instead of an exception.
        int resId = activity.getResources().getIdentifier(resourceName, "string", activity.getPackageName());
        if (resId == 0) {
            return "";
        }
        return activity.getResources().getString(resId);
    }

    public static void getConstants(Activity activity) {
        // Required resources are read through R ids directly; only the native IDs go through the
        // optional lookup.
        Channel = activity.getResources().getString(R.string.channel);
        Vivo_AppID = activity.getResources().getString(R.string.app_id);
        Vivo_MediaID = activity.getResources().getString(R.string.MediaID);
        Vivo_SplanshID = activity.getResources().getString(R.string.SplanshID);
        Vivo_BannerID = activity.getResources().getString(R.string.BannerID);
        Vivo_NativeID = getOptionalString(activity, "NativeID");
        Vivo_NativeID2 = getOptionalString(activity, "NativeID2");
        Vivo_NativeID3 = getOptionalString(activity, "NativeID3");
        Vivo_VideoID = activity.getResources().getString(R.string.VideoID);
        KEFU = activity.getResources().getString(R.string.kefu);
        screenOrientation = activity.getResources().getString(R.string.screen_orientation);
        OpenWork = activity.getResources().getString(R.string.OpenWork);
        // Builds "year-month-day hour:00" from separate resources, which matches the "yyyy-MM-dd
        // HH:mm" pattern that Utils.IsToday parses.
        Time = activity.getResources().getString(R.integer.year) + "-" +
                activity.getResources().getString(R.integer.month) + "-" +
                activity.getResources().getString(R.integer.day) + " " +
                activity.getResources().getString(R.integer.hour) + ":00";
    }

    private static String Channel;
    private static String Vivo_AppID;
    private static String Vivo_MediaID;
    private static String Vivo_BannerID;
    private static String Vivo_NativeID;
    private static String Vivo_NativeID2;
    private static String Vivo_NativeID3;
    private static String Vivo_VideoID;
    private static String Vivo_SplanshID;
    private static String KEFU;
    private static String screenOrientation = "landscape";
    private static String OpenWork;
    private static String Time;
    /**
     * Shared by every call to getNextVivo_NativeID, so successive calls from anywhere in the app
     * continue the same rotation.
     */
    private static int nativeIndex = 0; // 用来记录当前应该调用的nativeId的索引

}
