/*
 * Shows the summary after a call ends: the call duration, the fee, and the other party's avatar.
 * start stores the call info in a static field rather than in the intent, and onCreate reads it
 * from there. showCallInfo then fills the duration right away. It sends an end-of-call report
 * whose reply supplies the fee, and loads the other user's profile for the avatar. Both replies
 * arrive asynchronously and update their views when they come back.
 */
package com.elmerio.call.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.mmbaselib.c.TimeUtils;
import com.elmerio.base.ApiCallback;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.bussinesshelper.ChattingUserCache;
import com.elmerio.basemodule.manager.call.CallInfo;
import com.elmerio.basemodule.manager.call.CallManager;
import com.elmerio.call.report.CallReport;
import com.elmerio.logic.httpresult.media.CallReportModel;
import com.elmerio.user.model.NimChattingUserInfoModel;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

public class CallFeeActivity extends BaseActivity {
    /**
     * Shared between start and onCreate; it stays set after the screen closes until the next start
     * replaces it.
     */
    private static CallInfo reportInfo;

    public static void start(Activity activity, final CallInfo reportInfo) {
        CallFeeActivity.reportInfo = reportInfo;
        Intent intent = new Intent(activity, CallFeeActivity.class);
        activity.startActivity(intent);
    }

    private void showCallInfo() {
        TextView durationView = (TextView) this.findViewById(R.id.tv_call_duration_value);
        // callStatus is divided by 1000 before formatting, so 65000 becomes 65.
        durationView.setText("通话" + TimeUtils.formatDuration( reportInfo.callStatus / 1000));

        CallManager.getInstance().reportCallStatus(CallReport.ReportCallStatus.EndReportCallStatus, reportInfo, reportInfo.callStatus, new ApiCallback<CallReportModel>() {
            @Override
            public void onSuccessWithListener(CallReportModel result, ApiError error) {
                super.onSuccessWithListener(result, error);

                // The fee text is filled only when the reply has no error and a result; otherwise
                // it keeps its layout default.
                if (error == null && result != null) {
                    TextView feeView = (TextView)CallFeeActivity.this.findViewById(R.id.tv_call_fee_value);
                    feeView.setText(result.data.call_fee + " 钻石");
                }
            }
        });

        ChattingUserCache.loadUserInfo(reportInfo.targetId, true, new ResponseCallback<NimChattingUserInfoModel.ChattingUserInfoItemModel>() {
            @Override
            public void onError(NimChattingUserInfoModel.ChattingUserInfoItemModel result, ApiError error) {
                // The avatar is set only when this callback reports no error.
                if (error == null) {
                    ImageView imageView = (ImageView)CallFeeActivity.this.findViewById(R.id.avatar_image_bg);
                    ImageLoader.load(CallFeeActivity.this, result.avatar, imageView);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is created without start having stored call info, the static field is
        // null and the screen closes before inflating anything.
        if (reportInfo == null) {
            this.finish();
            return;
        }
        this.setContentView(R.layout.activity_call_fee);

        this.showCallInfo();
    }

    public void onFinish(View view) {
        this.finish();
    }
}
