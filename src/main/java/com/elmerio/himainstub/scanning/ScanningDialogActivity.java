/*
 * Hosts the scanning dialog as a screen of its own and then opens the main activity. The dialog's
 * dismiss listener records the time in a static field. A relaunch within five seconds skips the
 * dialog and goes straight to the main activity.
 */
package com.elmerio.himainstub.scanning;

import android.content.DialogInterface;
import android.os.Bundle;

import com.elmerio.base.BaseActivity;
import com.elmerio.himainstub.activity.HiMainActivity;

public class ScanningDialogActivity extends BaseActivity {

    /**
     * Static, so it outlives each activity instance. It starts at 0, so the first launch in a
     * process always shows the dialog. Example: dismissed at 10,000 ms and reopened at 13,000 ms
     * gives 3,000 < 5,000, so the dialog is skipped.
     */
    private static long lastDismissTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skip the scanning dialog if it was dismissed less than 5 seconds ago
        if (System.currentTimeMillis() - lastDismissTime < 5000) {
            HiMainActivity.start(getActivity());
            finish();
            return;
        }

        ScanningDialog scanningDialog = ScanningDialog.create(getActivity());
        scanningDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Recorded before the main activity starts, so a quick relaunch meets the
                // five-second skip; the zero transition below removes the exit animation.
                lastDismissTime = System.currentTimeMillis();
                HiMainActivity.start(getActivity());
                ScanningDialogActivity.this.finish();
                overridePendingTransition(0, 0);
            }
        });

        setFullScreen();
    }
}
