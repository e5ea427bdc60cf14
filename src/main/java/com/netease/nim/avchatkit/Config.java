/*
 * Process-wide settings for beauty level, contrast and brightness, loaded once from the
 * sp_effect_sdk preferences with defaults 5, 1.0 and 0.05. Setters update the in-memory value
 * first, so getters see it at once, then persist it asynchronously with apply().
 */
package com.netease.nim.avchatkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Config {

    /**
     * Holds only the application context, so the static instance does not keep an activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Config config;

    private int beautyLevel;

    private float contrastLevel;

    private float brightness;

    private Context context;

    /**
     * Only the first call reads preferences and keeps a context; later calls ignore their argument
     * and return the cached instance.
     */
    public static Config instance(Context context) {
        if (config == null) {
            config = new Config();
            config.context = context.getApplicationContext();
            // Preferences are read through the passed context; it is the same file the setters
            // later write through the stored application context.
            SharedPreferences sp = context.getSharedPreferences("sp_effect_sdk", Context.MODE_PRIVATE);
            config.beautyLevel = sp.getInt("effect_Beauty", 5);
            config.contrastLevel = sp.getFloat("effect_Contrast", 1.0f);
            config.brightness = sp.getFloat("effect_Brightness", 0.05f);
        }
        return config;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }
    public float getBrightness() {
        return brightness;
    }
    public float getContrastLevel() {
        return contrastLevel;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
        context.getSharedPreferences("sp_effect_sdk", Context.MODE_PRIVATE)
                .edit()
                .putInt("effect_Beauty", beautyLevel)
                .apply();
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        context.getSharedPreferences("sp_effect_sdk", Context.MODE_PRIVATE)
                .edit()
                .putFloat("effect_Brightness", brightness)
                .apply();
    }

    public void setContrast(float contrast) {
        this.contrastLevel = contrast;
        context.getSharedPreferences("sp_effect_sdk", Context.MODE_PRIVATE)
                .edit()
                .putFloat("effect_Contrast", contrast)
                .apply();
    }
}
