/*
 * Lets the user tune camera beauty, contrast and brightness while watching a live preview.
 * initViews binds the three seek bars to a shared avchatkit Config, writing each new value to it
 * and showing it beside the bar, then moves the bars to the values Config already holds. onCreate
 * then builds a NimCameraPreviewer over the surface holder and a face-effect container, and
 * onDestroy releases it. A tap on the preview toggles its control bar. The back button closes the
 * screen, and another button opens price settings.
 */
package com.elmerio.himainstub.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydalin.mmbaselib.c.StatusBarUtil;
import com.elmerio.base.BaseActivity;
import com.elmerio.call.activity.PriceSettingActivity;
import com.netease.nim.avchatkit.Config;
import com.netease.nim.avchatkit.NimCameraPreviewer;
import com.zenrezo.vchat.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class HIFaceEffectSettingActivity extends BaseActivity {

    /**
     * Created in onCreate after initViews and released in onDestroy; the tap listener reads it
     * only when clicked, after it exists.
     */
    private NimCameraPreviewer cameraPreviewer;

    public static void start(Context context) {
        Intent extras = new Intent(context, HIFaceEffectSettingActivity.class);
        context.startActivity(extras);
    }

    private DiscreteSeekBar beautySeekBar;
    private TextView beautyValueText;

    private DiscreteSeekBar contrastSeekBar;
    private TextView contrastValueText;

    private DiscreteSeekBar brightnessSeekBar;
    private TextView brightnessValueText;
    private Config config;
    private FrameLayout surfaceHolder;
    private View settingPanel;

    private void initViews() {
        beautySeekBar = (DiscreteSeekBar) findViewById(R.id.effect_beauty);
        beautyValueText = (TextView) findViewById(R.id.tv_beauty_val);
        contrastSeekBar = (DiscreteSeekBar) findViewById(R.id.effect_contrast_level);
        contrastValueText = (TextView) findViewById(R.id.tv_contrast_val);
        brightnessSeekBar = (DiscreteSeekBar) findViewById(R.id.effect_brightness_level);
        brightnessValueText = (TextView) findViewById(R.id.tv_brightness_val);
        surfaceHolder = (FrameLayout) findViewById(R.id.fl_surface_holder);

        settingPanel = findViewById(R.id.setting_panel);
        surfaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                cameraPreviewer.toggleCtrlBar();
            }
        });

        settingPanel.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        // The call price and do-not-disturb settings open from here; nothing else starts them.
        findViewById(R.id.tv_call_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(new Intent(getActivity(), PriceSettingActivity.class));
            }
        });

        // Config is fetched before any listener is added, because every listener writes to it.
        config = com.netease.nim.avchatkit.Config.instance(getActivity());
        beautySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(final DiscreteSeekBar seekBar, final int value, final boolean fromUser) {
                // Beauty is stored as the raw integer position of the bar.
                config.setBeautyLevel(value);
                beautyValueText.setText(value + "");
            }

            @Override
            public void onStartTrackingTouch(final DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {

            }
        });
        contrastSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(final DiscreteSeekBar seekBar, final int value, final boolean fromUser) {
                // Divides by the bar's max; for example, value 40 with max 100 gives 0.4, which is
                // also what the label shows.
                float contrast = value * 1f / contrastSeekBar.getMax();
                config.setContrast(contrast);
                contrastValueText.setText(contrast + "");
            }

            @Override
            public void onStartTrackingTouch(final DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {

            }
        });
        brightnessSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(final DiscreteSeekBar seekBar, final int value, final boolean fromUser) {
                // Uses the same scaling as contrast: value 75 with max 100 stores 0.75.
                float brightness = value * 1f / brightnessSeekBar.getMax();
                config.setBrightness(brightness);
                brightnessValueText.setText(brightness + "");
            }

            @Override
            public void onStartTrackingTouch(final DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {

            }
        });

        // Restores saved values by multiplying by 100 and rounding, so 0.75 becomes 75; this
        // matches the scaling above when a bar's max is 100.
        brightnessSeekBar.setProgress(Math.round(config.getBrightness() * 100));
        // Beauty needs no scaling because it is stored as the bar position.
        beautySeekBar.setProgress(config.getBeautyLevel());
        contrastSeekBar.setProgress(Math.round(config.getContrastLevel() * 100));
    }

    @Override
    protected void applyStatusBarStyle() {
        // Overrides the base status bar styling with a transparent status bar.
        StatusBarUtil.setTransparentStatusBar(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_face_effect);

        initViews();

        // The container id comes from the avchat module's resources, not this app's R class.
        ViewGroup container = (ViewGroup)findViewById(com.hinim.nimavchat.R.id.avchat_video_face_unity);

        // surfaceHolder is already set by initViews, which must run first.
        cameraPreviewer= new NimCameraPreviewer(getActivity(),surfaceHolder,container);
        cameraPreviewer.onCreate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera preview after the base class teardown.
        cameraPreviewer.onDestory();
    }




}
