/*
 * Lazily created singleton over the private SharedPreferences file mimi. Getters return the
 * caller's default for absent keys, and each save commits at once and reports success. saveConfig
 * spreads a ConfigItem over prefixed keys, and the static getters read two of those keys back.
 */
package com.elmerio.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmerio.MMApplication;
import com.elmerio.app.config.AppConfigModel;
import com.elmerio.model.item.ConfigItem;

/**
 * SharedPreferences 封装，用来保存和获取数据
 */
public class AppPrefs {
    private static AppPrefs instance;
    private SharedPreferences prefs;

    /**
     * Opens the file through MMApplication's instance, so the first getInstance call depends on
     * that instance being available.
     */
    private AppPrefs() {
        prefs = MMApplication.getInstance().getSharedPreferences("mimi", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads making the first call at once cannot each build an
     * instance; later calls return the cached one.
     */
    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }
    public int getInt(String key, int defValue){
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue){
        return prefs.getString(key,defValue);
    }
    /**
     * A null item is ignored. The easemob, alipay and wechat blocks are each written only if
     * present, so an absent block keeps its earlier saved keys. thumb_key and agreement_url are
     * written every time, and a null value removes the key. tipoff is not stored here but handed
     * to AppConfigModel.
     */
    public void saveConfig(ConfigItem item) {
        if (item==null){
            return;
        }
        if (item.easemob!=null) {
            AppPrefs.getInstance().saveString("easemob_uuid", item.easemob.uuid);
            AppPrefs.getInstance().saveString("easemob_username", item.easemob.username);
            AppPrefs.getInstance().saveString("easemob_pwd",item.easemob.pwd);
            AppPrefs.getInstance().saveString("easemob_appkey", item.easemob.appkey);
            AppPrefs.getInstance().saveString("easemob_helper", item.easemob.helper);
        }
        if (item.alipay!=null) {
            AppPrefs.getInstance().saveString("alipay_appid", item.alipay.appId);
            AppPrefs.getInstance().saveString("alipay_rsaPrivateKey", item.alipay.rsaPrivateKey);
            AppPrefs.getInstance().saveString("alipay_charset", item.alipay.charset);
            AppPrefs.getInstance().saveString("alipay_signType", item.alipay.signType);
            AppPrefs.getInstance().saveString("alipay_rsaPublicKey", item.alipay.alipayrsaPublicKey);
            AppPrefs.getInstance().saveString("alipay_notify_url", item.alipay.notify_url);
        }
        if (item.wechat!=null) {
            AppPrefs.getInstance().saveString("wechat_appid", item.wechat.appid);
            AppPrefs.getInstance().saveString("wechat_mch_id", item.wechat.mch_id);
            AppPrefs.getInstance().saveString("wechat_api_key", item.wechat.api_key);
            AppPrefs.getInstance().saveString("wechat_notify_url", item.wechat.notify_url);
        }
        AppPrefs.getInstance().saveString("thumb_key", item.thumb_key);
        AppPrefs.getInstance().saveString("agreement_url", item.agreement_url);
        if (item.tipoff != null) {
            AppConfigModel.defaultModel().setTipOffH5Url(item.tipoff.h5_url);
        }
    }
    /**
     * Each save method makes a one-key edit and commits it at once, returning commit's success
     * flag.
     */
    public boolean saveBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * Erases every key in the file, saved config included; commit's result is dropped.
     */
    public void clearAll() {
        prefs.edit().clear().commit();
    }

    public boolean saveInt(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean saveString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Returns the stored easemob_helper, or an empty string if none was saved.
     */
    public static String getEasemobHelper(){
        return AppPrefs.getInstance().getString("easemob_helper","");
    }

    /**
     * Returns the stored easemob_username, or an empty string if none was saved.
     */
    public static String getImUsername(){
        return AppPrefs.getInstance().getString("easemob_username","");
    }
}
