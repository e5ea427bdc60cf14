/*
 * Keeps per-user profile values (avatar, nickname, thumbnail key, two sex values and a flag) in
 * one static instance tied to the user id from AppConfigModel. defaultModel reloads that instance
 * through CacheModel.readModel when the id changes. Each setter saves the model right after
 * changing its field.
 */
package com.elmerio.app.config;

import android.text.TextUtils;

import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.base.cachemodel.CacheModel;

/**
 * 用户配置信息
 */
public class UserConfigModel extends CacheModel {

    private String avatar;
    private String nickName;
    private String thumbnailKey;
    private int    viewSex;
    private int    sex;
    private boolean isNotOK;

    private static UserConfigModel mInstance;
    private static String mUserId; // 当前实例对应的用户id

    /**
     * Main thread only. The model is reread when either id is empty or the two differ. For
     * example, if the stored id changes from "7" to "9", the next call reads a fresh model and
     * records "9". With no logged-in user the id is empty, so every call rereads.
     */
    public static UserConfigModel defaultModel() {
        ThreadUtils.assertCondition(ThreadUtils.isMainThread(), "You MUST call BNUserConfigModel methods in main thread!");
        String userId = AppConfigModel.defaultModel().getLoginUserId();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(mUserId) || !userId.equals(mUserId)) {
            mInstance = CacheModel.readModel(UserConfigModel.class);
            if (mInstance == null) {
                mInstance = new UserConfigModel();
            }
            mUserId = userId;

        }
        return mInstance;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getThumbnailKey() {
        return thumbnailKey;
    }

    public int getViewSex() {
        return viewSex;
    }

    public boolean isNotOK() {
        return isNotOK;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        saveModel();
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        saveModel();
    }

    public void setNotOK(boolean notOK) {
        isNotOK = notOK;
        saveModel();
    }

    public void setSex(int sex) {
        this.sex = sex;
        saveModel();
    }

    public void setThumbnailKey(String thumbnailKey) {
        this.thumbnailKey = thumbnailKey;
        saveModel();
    }

    public void setViewSex(int viewSex) {
        this.viewSex = viewSex;
        saveModel();
    }
}
