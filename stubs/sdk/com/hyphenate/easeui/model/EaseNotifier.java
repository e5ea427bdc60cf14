// Stand-in for EaseUI's notifier (EaseUI is not served): a status bar notification of a new
// message whose tap opens what the app's provider says.
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

public class EaseNotifier {
    private static final String CHANNEL = "chat";
    private static final int NOTIFY_ID = 341;
    private final Context context;
    private EaseNotificationInfoProvider infoProvider;

    public interface EaseNotificationInfoProvider {
        Intent getLaunchIntent(EMMessage message);
    }

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    public void onNewMsg(EMMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "聊天", NotificationManager.IMPORTANCE_DEFAULT));
        }
        EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
        Intent intent = infoProvider.getLaunchIntent(message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFY_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(user != null ? user.getNick() : message.getFrom())
                .setContentText(EaseCommonUtils.getMessageDigest(message))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
