/*
 * Screen for a user's call settings: the no-disturb switch and the audio and video prices per
 * minute. On create, two requests fetch the audio and the video settings and fill the switch, the
 * price labels, the option lists and the price-enabled flag; if either request fails, the screen
 * closes. Tapping a price opens PriceListActivity, and the chosen price is saved, shown and
 * returned to the caller as the activity result. Turning no-disturb on needs confirmation, and a
 * failed save flips the switch back.
 */
package com.elmerio.call.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydalin.mmbaselib.dialog.ConfirmDialog;
import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.call.model.PriceListModel;
import com.elmerio.call.request.CallingGetSettingModel;
import com.elmerio.call.request.GetCallSettingRequest;
import com.elmerio.call.request.SetCallSettingRequest;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

public class PriceSettingActivity extends BaseActivity {

    private TextView audioPriceView;
    private TextView videoPriceView;
    private SwitchCompat disturbSwitch;

    /**
     * Server-side no-disturb value: "1" is on, empty or "0" is off. It changes only after a load
     * or a successful save, so it can lag the switch while a save is pending.
     */
    private String disturbValue;
    /**
     * Null until its settings response arrives; handleDisturbToggle waits for both prices.
     */
    private String audioPrice;
    private String videoPrice;
    private List<String> audioPriceList;
    private List<String> videoPriceList;
    /**
     * Both settings responses write this flag, so the later one decides it.
     */
    private boolean priceEnabled;
    /**
     * Lets finishOnce call finish once even when both loads fail.
     */
    private boolean finished;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Maps request codes back to call types: video code 1 gives type 2, audio code 2 gives
        // type 1. Any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            String selectedPrice = data.getStringExtra("SelectedPriceKey");
            int type;
            switch (requestCode) {
                case REQUEST_PRICE_GO_VIDEO:
                    type = videoCallType;
                    break;
                case REQUEST_PRICE_GO_AUDIO:
                    type = audioCallType;
                    break;
                default:
                    return;
            }
            savePrice(selectedPrice, type);
        }
    }

    /**
     * The callback treats a null error as success. It then updates the matching price (a call type
     * above 1 is video) and sets the activity result to both current prices, so the caller gets
     * them when the screen closes. On failure nothing changes locally.
     */
    private void savePrice(final String price, final int callType) {
        final SetCallSettingRequest request = SetCallSettingRequest.newInstance(SetCallSettingRequest.class);
        request.call_type = callType;
        request.price = price;
        request.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel result, ApiError error) {
                super.onError(result, error);
                if (error == null) {
                    if (callType > 1) {
                        setVideoPrice(price);
                    } else {
                        setAudioPrice(price);
                    }
                    Intent data = new Intent();
                    data.putExtra("VideoPriceKey", videoPrice);
                    data.putExtra("AudioPriceKey", audioPrice);
                    setResult(Activity.RESULT_OK, data);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_price_setting);
        TitleView.getOrCreate(this).setTitle("音视频设置");
        bindViews();
        loadSettings();
    }

    /**
     * Marks as selected the option equal to the current price of that call type. With options "10"
     * and "20" and a current price of "20", only the second is selected.
     */
    private ArrayList<PriceListModel.PriceListItemModel> createItems(List<String> list, int callType) {
        ArrayList<PriceListModel.PriceListItemModel> items = new ArrayList<PriceListModel.PriceListItemModel>();
        for (String price : list) {
            PriceListModel.PriceListItemModel item = new PriceListModel.PriceListItemModel();
            item.price = price;
            item.selected = (callType > 1 ? videoPrice : audioPrice).equals(price);
            items.add(item);
        }
        return items;
    }

    private void showDisturbWarning(String message) {
        // Returns unless disturbValue says no-disturb is on. When option 1 is chosen, the switch
        // is unchecked and the normal toggle path saves "0".
        if (TextUtils.isEmpty(disturbValue) || disturbValue.equals("0")) {
            return;
        }
        ConfirmDialog.showDialog(this, "勿扰模式提醒", message, "关闭勿扰模式", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 1) {
                    disturbSwitch.setChecked(false);
                    handleDisturbToggle();
                }
            }
        });
    }

    private void finishOnce() {
        if (!finished) {
            finished = true;
            finish();
        }
    }

    /**
     * Each request may be served from cache. The disturb warning is skipped for a cached audio
     * result. Both responses set the switch through applyDisturbValue.
     */
    private void loadSettings() {
        GetCallSettingRequest request = GetCallSettingRequest.newInstance(GetCallSettingRequest.class);
        request.enableCache = true;
        request.call_type = audioCallType;
        request.exe(new ResponseCallback<CallingGetSettingModel>() {
            @Override
            public void onError(CallingGetSettingModel result, ApiError error) {
                super.onError(result, error);
                if (error == null) {
                    applyDisturbValue(result.no_disturbed);
                    setAudioPrice(result.price);
                    priceEnabled = result.price_enable == 1;
                    audioPriceList = result.price_list;
                    if (!result.isCache) {
                        showDisturbWarning("您目前开启了勿扰模式，为了能接收到别人的呼叫，请关闭勿扰模式！");
                    }
                } else {
                    finishOnce();
                }
            }
        });

        GetCallSettingRequest videoRequest = GetCallSettingRequest.newInstance(GetCallSettingRequest.class);
        videoRequest.enableCache = true;
        videoRequest.call_type = videoCallType;
        videoRequest.exe(new ResponseCallback<CallingGetSettingModel>() {
            @Override
            public void onError(CallingGetSettingModel result, ApiError error) {
                super.onError(result, error);
                if (error == null) {
                    applyDisturbValue(result.no_disturbed);
                    setVideoPrice(result.price);
                    priceEnabled = result.price_enable == 1;
                    videoPriceList = result.price_list;
                } else {
                    finishOnce();
                }
            }
        });
    }

    private void bindViews() {
        disturbSwitch = (SwitchCompat) this.findViewById(R.id.sw_disturb);
        audioPriceView = (TextView) findViewById(R.id.tv_audio);
        videoPriceView = (TextView) findViewById(R.id.tv_video);
    }

    private void applyDisturbValue(String value) {
        disturbValue = value;
        // Any value other than empty or "0" checks the switch.
        if (TextUtils.isEmpty(disturbValue) || value.equals("0")) {
            disturbSwitch.setChecked(false);
        } else {
            disturbSwitch.setChecked(true);
        }
    }

    /**
     * Click handler for the switch. The switch has already flipped its checked state when this
     * runs.
     */
    public void onSwitch(View view) {
        handleDisturbToggle();
    }

    private void handleDisturbToggle() {
        // Does nothing until both prices are set, which means both settings responses have
        // arrived.
        if (videoPrice == null) {
            return;
        }
        if (audioPrice == null) {
            return;
        }
        if (disturbSwitch.isChecked()) { //如果关闭变打开
            // Turning on needs confirmation: option 1 saves, and any other choice unchecks the
            // switch again without a request. Turning off saves at once.
            ConfirmDialog.showDialog(this, "温馨提示", "开启勿扰模式将接收不到对方的呼叫，我们不建议开启！", "仍然开启", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 1) {
                        saveNoDisturb();
                    } else {
                        disturbSwitch.setChecked(false);
                    }
                }
            });
        } else {
            saveNoDisturb();
        }
    }

    private void saveNoDisturb() {
        // The value is read from the switch when the save starts. It is sent with the audio call
        // type only.
        final String value = disturbSwitch.isChecked() ? "1" : "0";
        SetCallSettingRequest request = SetCallSettingRequest.newInstance(SetCallSettingRequest.class);
        request.call_type = audioCallType;
        request.no_disturbed = value;

        request.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel result, ApiError error) {
                super.onError(result, error);
                if (error == null) {
                    disturbValue = value;
                } else {
                    // Reverts the switch to its state before the toggle; disturbValue keeps the
                    // last saved value.
                    disturbSwitch.setChecked(!disturbSwitch.isChecked());
                }
            }
        });
    }

    private void setVideoPrice(String price) {
        videoPrice = price;
        // Empty or "0" shows 免费. "30" shows 30金币/分钟. setAudioPrice applies the same rule to the
        // audio label.
        if (TextUtils.isEmpty(price) || price.equals("0")) {
            videoPriceView.setText("免费");
        } else {
            videoPriceView.setText(price + "金币/分钟");
        }
    }

    private void setAudioPrice(String price) {
        audioPrice = price;
        if (TextUtils.isEmpty(price) || price.equals("0")) {
            audioPriceView.setText("免费");
        } else {
            audioPriceView.setText(price + "金币/分钟");
        }
    }

    /**
     * These request codes run opposite to the call type values below (audio code 2, type 1), so
     * onActivityResult maps them explicitly.
     */
    final static int REQUEST_PRICE_GO_AUDIO = 2;
    final static int REQUEST_PRICE_GO_VIDEO = 1;

    /**
     * Call type values sent to the server. Elsewhere, callType > 1 is read as video.
     */
    final int audioCallType = 1;
    final int videoCallType = 2;

    public void onGoAudio(View view) {
        // Opens the list only after the audio options have loaded. No-disturb must be off, or the
        // warning dialog shows; price setting must be enabled, or a notice shows. The options go
        // serialized with the call type, and the choice returns through onActivityResult.
        if (audioPriceList == null) {
            return;
        }
        if ("1".equals(disturbValue)) {
            showDisturbWarning("您现在是勿扰模式，请先关闭勿扰模式后再设置价格");
            return;
        }
        if (!priceEnabled) {
            ConfirmDialog.showDialog(this, "提示", "您暂时无资格自由设置价格！", null);
            return;
        }
        Intent intent = new Intent(PriceSettingActivity.this, PriceListActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("PriceListKey", createItems(audioPriceList, audioCallType));
        intent.putExtras(data);
        intent.putExtra("CallTypeKey", audioCallType);
        startActivityForResult(intent, REQUEST_PRICE_GO_AUDIO);
    }

    public void onGoVideo(View view) {
        // Same checks and flow as onGoAudio, for the video options and request code.
        if (videoPriceList == null) {
            return;
        }
        if ("1".equals(disturbValue)) {
            showDisturbWarning("您现在是勿扰模式，请先关闭勿扰模式后再设置价格");
            return;
        }
        if (!priceEnabled) {
            ConfirmDialog.showDialog(this, "提示", "您暂时无资格自由设置价格！", null);
            return;
        }
        Intent intent = new Intent(PriceSettingActivity.this, PriceListActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("PriceListKey", createItems(videoPriceList, videoCallType));
        intent.putExtras(data);
        intent.putExtra("CallTypeKey", videoCallType);
        startActivityForResult(intent, REQUEST_PRICE_GO_VIDEO);
    }
}
