/*
 * Headless retained fragment that stores result callbacks by random request code. It starts
 * activities from itself and hands each result to the matching callback once.
 */
package com.elmerio.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.Random;

public class LauncherFragment extends Fragment {
	
	private SparseArray<ActivityLauncher.ResultCallback> callbacks = new SparseArray<ActivityLauncher.ResultCallback>();
	private Random random = new Random();

	public static LauncherFragment newInstance() {
		return new LauncherFragment();
	}
	
	/**
	 * Draws codes from 0 to 65534, which fit in 16 bits as support fragments require. It retries
	 * while the code is already in use, up to ten draws. After the tenth draw it returns that code
	 * even if taken, and put then replaces the earlier callback.
	 */
	private int nextRequestCode() {
		int k, i = 0;
		do {
			k = random.nextInt(65535);
			i++;
		} while (callbacks.indexOfKey(k) >= 0 && i < 10);
		return k;
	}

	public void launch(Intent intent, ActivityLauncher.ResultCallback r) {
		int k = nextRequestCode();
		callbacks.put(k, r);
		startActivityForResult(intent, k);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityLauncher.ResultCallback callback = callbacks.get(requestCode);
		// Removed right after lookup, so each callback fires at most once.
		callbacks.remove(requestCode);
		if (null != callback) {
			callback.onResult(resultCode, data);
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the callbacks map survives configuration changes such as rotation.
        setRetainInstance(true);
    }

}
