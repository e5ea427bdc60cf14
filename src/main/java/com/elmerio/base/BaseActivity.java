/*
 * Base activity that sets the theme, orientation, push handling and login check on create. It
 * tracks how many of these activities are started, so it can report whether the app is in the
 * foreground. It offers thread-safe toasts and at most one loading dialog at a time. It passes
 * every touch event to the registered listeners before normal dispatch. Each setContentView(int)
 * also styles the status bar from theme attributes, and resume and pause are reported to
 * MobclickAgent.
 */
package com.elmerio.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.cydalin.mmbaselib.c.StatusBarUtil;
import com.cydalin.mmbaselib.dialog.LoadingDialog;
import com.elmerio.basemodule.manager.login.LoginController;
import com.elmerio.basemodule.manager.push.PushManager;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.activity.SplashActivity;
import com.zenrezo.vchat.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
	// number of activities currently between onStart and onStop
	private static int startedCount;
	
	private LoadingDialog loadingDialog;
	private ArrayList<TouchListener> touchListeners;
	
	public BaseActivity() {
		super();
		this.touchListeners = new ArrayList<TouchListener>();
	}
	
	/**
	 * Only activities that extend BaseActivity are counted.
	 */
	public static boolean isAppInForeground() {
		return BaseActivity.startedCount > 0;
	}
	
	protected void applyTheme() {
		// The theme depends on whether the session is in host mode or visitor mode.
		final int theme = (UserSessionHelper.isHostMode() ? R.style.HiThemeHost : R.style.HiThemeVisitor);
		this.setTheme(theme);
	}
	
	protected void showToast(final int resId) {
		// Posted through runOnUiThread, so it may be called from any thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, resId, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void addTouchListener(final TouchListener listener) {
		// Listeners stay registered for the activity's lifetime. A listener added twice receives
		// each event twice.
		this.touchListeners.add(listener);
	}
	
	protected void showToast(final String text) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	protected Activity getActivity() {
		return this;
	}
	
	protected void showLoading(final int resId) {
		final String text = this.getString(resId);
		this.showLoading(text);
	}
	
	protected void showLoading(final String text) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A dialog is created only when none is showing. A second call keeps the first
				// dialog and its text.
				if (BaseActivity.this.loadingDialog == null) {
					BaseActivity.this.loadingDialog = LoadingDialog.showLoading(BaseActivity.this, text);
				}
			}
		});
	}
	
	protected void showDefaultLoading() {
		this.showLoading(null);
	}
	
	protected void hideLoading() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (BaseActivity.this.loadingDialog != null) {
					// Clearing the field lets the next showLoading create a fresh dialog.
					BaseActivity.this.loadingDialog.dismissSafely();
					BaseActivity.this.loadingDialog = null;
				}
			}
		});
	}
	
	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// Every listener sees each event first. The return value comes only from super, so a
		// listener cannot consume the event.
		for (final TouchListener listener : this.touchListeners) {
			listener.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
	
	protected void setFullScreen() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	protected void applyStatusBarStyle() {
		// Indices 0, 1 and 2 used below follow the order of this attribute array.
		final TypedArray attr = this.obtainStyledAttributes(new int[] { R.attr.hi_status_bar_light_mode, R.attr.hi_status_bar_color_success, R.attr.hi_status_bar_color_failed });
		final boolean light = attr.getBoolean(0, false);
		final int color_suc = attr.getColor(1, -1);
		final int color_failed = attr.getColor(2, -1);
		// The failed color is used only when light mode is requested and setDarkModeWithFit
		// returns false. For example, light mode with a true return gives the success color, and
		// so does no light mode at all.
		if (light && !StatusBarUtil.setDarkModeWithFit(this)) {
			StatusBarUtil.setColor(this, color_failed);
		} else {
			StatusBarUtil.setColor(this, color_suc);
		}
		// A TypedArray must be recycled after use.
		attr.recycle();
	}
	
	protected boolean ensureLoggedIn() {
		final boolean isTokenCached = LoginController.isTokenCached();
		if (!isTokenCached) {
			// With no cached token, the splash screen is opened and false is returned, which makes
			// onCreate finish this activity.
			final Intent intent = new Intent(this.getActivity(), SplashActivity.class);
			this.getActivity().startActivity(intent);
		}
		return isTokenCached;
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that views built during creation use it.
		this.applyTheme();
		super.onCreate(savedInstanceState);
		// 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
		this.setRequestedOrientation(1);
		PushManager.getInstance().setupMessageHandler(this);
		if (!this.ensureLoggedIn()) {
			this.finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the decrement in onStop, so the count returns to zero once every started
		// BaseActivity has stopped.
		++BaseActivity.startedCount;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		--BaseActivity.startedCount;
	}
	
	@Override
	public void setContentView(final int layoutResID) {
		// Only this int overload of setContentView applies the status bar style.
		super.setContentView(layoutResID);
		this.applyStatusBarStyle();
	}
	
	static {
		BaseActivity.startedCount = 0;
	}
}
