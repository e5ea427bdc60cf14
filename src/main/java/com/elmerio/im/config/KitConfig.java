package com.elmerio.im.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.hinim.nimavchat.R;

/**
 * UIKit的入口配置
 */
public class KitConfig {

	// 用户注销入口
	public static void logout(Context context, boolean quit) {
	}

	// 主界面（工程入口）
	public static Class<? extends Activity> entranceActivity;

	// notification icon
	public static int notificationIconRes = R.drawable.nim_new_message_notify;

	// notification color
	public static int notificationColor = Color.parseColor("#3a9efb");

	// AVChat(Video/Audio) notification icon
	public static int avchatIconRes = R.drawable.avchat_audio_record_icon_checked;
}
