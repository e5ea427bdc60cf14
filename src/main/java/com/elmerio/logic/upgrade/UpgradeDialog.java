/*
 * Builds and shows an AlertDialog from an UpgradeInfo and returns it to the caller. The title
 * joins the info's title and version, so "App" and "2.1" give "App V2.1". When force is set, the
 * dialog cannot be cancelled, has no later button, and stays open after the upgrade button is
 * tapped.
 */
package com.elmerio.logic.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elmerio.logic.upgrade.bean.UpgradeInfo;

/**
 * Offers the new version; its download opens in the browser. A forced upgrade can't be put off.
 */
public class UpgradeDialog {
    private final Context context;
    /**
     * Touch-outside dismissal is allowed only when this is true and the upgrade is not forced.
     */
    private final boolean cancelableOutside;

    public UpgradeDialog(Context context, boolean cancelableOutside) {
        this.context = context;
        this.cancelableOutside = cancelableOutside;
    }

    public AlertDialog showUpgrade(final UpgradeInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.getTitle() + " V" + info.getVersion())
                .setMessage(info.getContent())
                .setCancelable(!info.isForce())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the download URL in whatever app handles it; NEW_TASK lets this
                        // start even from a non-activity context.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
        if (!info.isForce()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelableOutside && !info.isForce());
        dialog.show();
        // Builder buttons close the dialog when tapped. Replacing the listener after show keeps a
        // forced dialog open, so each tap just reopens the download. getButton returns the button
        // only once the dialog has been shown.
        if (info.isForce()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
        return dialog;
    }
}
