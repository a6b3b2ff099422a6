package com.telbetra.eshop.manage;

import android.content.Context;

import com.telbetra.eshop.sys.Usr;

/**
 * 用户信息缓存
 */
public class UsrCacheManager {

    /**
     * These key strings identify values already saved on the device. Renaming one makes getters
     * return whatever Usr gives for a missing key instead of the saved value.
     */
    private final static String USERID = "userid"; //用户id
    private final static String PICTURE = "picture";//用户头像
    private final static String BIRTHDAY = "birthday";//生日
    private final static String NICKNAME = "nickname";//昵称
    private final static String STATUS = "status";//VIP状态
    private final static String MONEY = "money";//账户金额
    private final static String GENDER = "gender";//性别
    private final static String SCORE = "score";//积分
    private final static String MOBILE = "mobile";
    private final static String MOBILECODE = "mobilecode";//登录码
    private final static String VILLAGEID = "villageid";//小区id
    private final static String CITY = "city";//城市
    private final static String CITYID = "cityid";//城市id


    /**
     * 本地缓存用户ID
     *
     * @param context
     * @param id
     */
    public static void setUserId(Context context, String id) {
        // Overwrites any id stored before. Other cached fields are not cleared here, so switching
        // users needs each setter called.
        Usr.SaveUserInfo(context, USERID, id);
    }

    /**
     * 获取用户id
     *
     * @param context
     */
    public static String getUserId(Context context) {
        // Returns exactly what Usr stores under the key. No default or parsing is applied here.
        return Usr.GetUserInfo(context, USERID);

    }



    /**
     * 缓存用户头像
     *
     * @param context
     * @param picture
     */
    public static void setPicture(Context context, String picture) {
        Usr.SaveUserInfo(context, PICTURE, picture);
    }

    /**
     * 获取用户头像
     *
     * @param context
     */
    public static String getPicture(Context context) {
        return Usr.GetUserInfo(context, PICTURE);

    }

    /**
     * 缓存用户生日
     *
     * @param context
     * @param birthday
     */
    public static void setBirthday(Context context, String birthday) {
        Usr.SaveUserInfo(context, BIRTHDAY, birthday);
    }

    /**
     * 获取用户生日
     *
     * @param context
     */
    public static String getBirthday(Context context) {
        return Usr.GetUserInfo(context, BIRTHDAY);

    }

    /**
     * 缓存用户昵称
     *
     * @param context
     * @param nickname
     */
    public static void setNickname(Context context, String nickname) {
        Usr.SaveUserInfo(context, NICKNAME, nickname);
    }

    /**
     * 获取用户昵称
     *
     * @param context
     */
    public static String getNickname(Context context) {
        return Usr.GetUserInfo(context, NICKNAME);

    }

    /**
     * 缓存用户VIP状态
     *
     * @param context
     * @param status
     */
    public static void setStatus(Context context, String status) {
        Usr.SaveUserInfo(context, STATUS, status);
    }


    /**
     * 获取用户VIP状态
     *
     * @param context
     */
    public static String getStatus(Context context) {
        return Usr.GetUserInfo(context, STATUS);
    }
    /**
     * 缓存用户账户金额
     *
     * @param context
     * @param money
     */
    public static void setMoney(Context context, String money) {
        Usr.SaveUserInfo(context, MONEY, money);
    }



    /**
     * 获取用户账户金额
     *
     * @param context
     */
    public static String getMoney(Context context) {
        return Usr.GetUserInfo(context, MONEY);
    }


    public static void setGender(Context context, String gender) {
        Usr.SaveUserInfo(context, GENDER, gender);
    }



    /**
     * 获取用户性别
     *
     * @param context
     */
    public static String getGender(Context context) {
        return Usr.GetUserInfo(context, GENDER);
    }

    public static void setScore(Context context, String score) {
        Usr.SaveUserInfo(context, SCORE, score);
    }



    /**
     * 获取用户积分
     *
     * @param context
     */
    public static String getScore(Context context) {
        return Usr.GetUserInfo(context, SCORE);
    }

    public static void setMobile(Context context, String mobile) {
        Usr.SaveUserInfo(context, MOBILE, mobile);
    }



    /**
     * 获取用户手机号
     *
     * @param context
     */
    public static String getMobile(Context context) {
        return Usr.GetUserInfo(context, MOBILE);
    }


    /**
     * 获取登录码 (empty until one is stored; callers then send the device code)
     *
     * @param context
     */
    public static String getMobilecode(Context context) {
        return Usr.GetUserInfo(context, MOBILECODE);
    }

    /**
     * 缓存选中的小区id
     *
     * @param context
     * @param villageid
     */
    public static void setVillageid(Context context, String villageid) {
        Usr.SaveUserInfo(context, VILLAGEID, villageid);
    }

    /**
     * 获取选中的小区id
     *
     * @param context
     */
    public static String getVillageid(Context context) {
        return Usr.GetUserInfo(context, VILLAGEID);
    }

    /**
     * 缓存城市
     *
     * @param context
     * @param city
     */
    public static void setCity(Context context, String city) {
        Usr.SaveUserInfo(context, CITY, city);
    }

    /**
     * 获取城市
     *
     * @param context
     */
    public static String getCity(Context context) {
        return Usr.GetUserInfo(context, CITY);
    }

    /**
     * 缓存城市id
     *
     * @param context
     * @param cityId
     */
    public static void setCityId(Context context, String cityId) {
        Usr.SaveUserInfo(context, CITYID, cityId);
    }

}
