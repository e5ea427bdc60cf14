/*
 * Colors or clears the status bar and switches its icons between dark and light. On Lollipop and
 * later it sets the window's status bar color directly. On KitKat it makes the bar translucent and
 * draws a colored view of status-bar height in the decor view or at the top of a vertical
 * LinearLayout, reusing that view by id on later calls. The icon calls try two vendor window flags
 * by reflection and the Marshmallow system UI flag, and fitContentViews pads the content so it
 * does not sit under the bar.
 */
package com.cydalin.mmbaselib.c;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cydalin.mmbaselib.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("ALL")
public class StatusBarUtil {

    /**
     * Ids given to the views this class adds, so repeated calls find and recolor them instead of
     * stacking new ones.
     */
    private static final int fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;
    private static final int translucentViewId = R.id.statusbarutil_translucent_view;
    private static final int customStubViewId = R.id.statusbarutil_custom_stub_view;

    /**
     * Darkens color toward black by alpha/255 and returns it opaque; alpha 0 returns the input
     * unchanged. With white and alpha 112, each channel becomes (int)(255 × (1 − 112/255) + 0.5) =
     * 143, giving 0xFF8F8F8F.
     */
    private static int blendColor(int color, int alpha) {
        if (alpha == 0) return color;
        float r = 1 - (float) alpha / 255;

        int red = (color >> 16) & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = color & 0xff;
        red = (int) (red * r + .5);
        green = (int) (green * r + .5);
        blue = (int) (blue * r + .5);

        return 0xff000000 | red << 16 | green << 8 | blue;
    }

    /**
     * Reads the framework's status_bar_height dimension by name; if the lookup returns id 0,
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    private static int getStatusBarHeight(Context context) {
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(statusBarHeightId);
    }

    private static View createFakeStatusBar(Context context, int color, int alpha) {
        View fakeStatusBar = new View(context);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        fakeStatusBar.setLayoutParams(lp);

        fakeStatusBar.setBackgroundColor(blendColor(color, alpha));
        fakeStatusBar.setId(fakeStatusBarViewId);
        return fakeStatusBar;
    }

    public static void setColor(Activity activity, int color) {
        applyStatusBarColor(activity, color, 112);
    }

    public static void applyStatusBarColor(Activity activity, int color, int statusBarAlpha) {
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags are adjusted first; below KitKat neither
        // branch runs and the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(blendColor(color, statusBarAlpha));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // KitKat cannot color the bar, so it is made translucent with a colored view behind
            // it; a view added by an earlier call is reshown and recolored instead of duplicated.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View fakeStatusBarView = decorView.findViewById(fakeStatusBarViewId);
            if (fakeStatusBarView != null) {
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }
                fakeStatusBarView.setBackgroundColor(blendColor(color, statusBarAlpha));
            } else {
                decorView.addView(createFakeStatusBar(activity, color, statusBarAlpha));
            }

            // Content now extends under the translucent bar, so the content views are padded down
            // past it.
            fitContentViews(activity);
        }
    }

    /**
     * Needs the view to already have layout params, as when inflated into a parent, since only
     * their height is replaced.
     */
    public static void setHeightToStatusBar(View statusBar) {
        int statuBarHeight = StatusBarUtil.getStatusBarHeight(statusBar.getContext());
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        lp.height = statuBarHeight;
        statusBar.setLayoutParams(lp);
    }

    /**
     * Recolors only when the host found by id is a vertical LinearLayout; otherwise it silently
     * does nothing, unlike setColorForLinearLayout, which throws.
     */
    public static void setColorForView(View statusBarStubView, int color) {
        View fakeStatusBar = statusBarStubView.findViewById(R.id.status_bar_stub_view_host);
        if (fakeStatusBar != null && fakeStatusBar instanceof LinearLayout
                && ((LinearLayout) fakeStatusBar).getOrientation() == LinearLayout.VERTICAL) {
            setColorForLinearLayout((LinearLayout) fakeStatusBar, color);
        }
    }

    public static void setColorForLinearLayout(LinearLayout linearLayout, int color) {
        setColorForLinearLayout(linearLayout, color, 112);
    }

    public static void setColorForLinearLayout(LinearLayout linearLayout, int color, int statusBarAlpha) {
        if (linearLayout.getOrientation() != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("v linearLayout must be vertical");
        } else {
            // A new bar is inserted at index 0 so it sits above the layout's other children; the
            // custom id keeps it apart from the decor-level bar and lets later calls find it.
            View fakeStatusBar = linearLayout.findViewById(customStubViewId);
            if (fakeStatusBar == null) {
                fakeStatusBar = createFakeStatusBar(linearLayout.getContext(), color, statusBarAlpha);
                fakeStatusBar.setId(customStubViewId);
                linearLayout.addView(fakeStatusBar, 0);
            } else {
                if (fakeStatusBar.getVisibility() == View.GONE) {
                    fakeStatusBar.setVisibility(View.VISIBLE);
                }
                fakeStatusBar.setBackgroundColor(blendColor(color, statusBarAlpha));
            }
        }
    }

    /**
     * Makes status bar icons dark and returns true if any of the three approaches applied, so
     * always true on Marshmallow and later. setSystemUiVisibility replaces all earlier system UI
     * flags with LIGHT_STATUS_BAR plus LAYOUT_FULLSCREEN, which also lays content out under the
     * bar.
     */
    public static boolean setDarkMode(Activity activity) {
        boolean result = false;
        result |= setMiuiDarkMode(activity, true);
        result |= setMeizuDarkMode(activity, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uiOptions = activity.getWindow().getDecorView().SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | activity.getWindow().getDecorView().SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            result |= true;
        }
        return result;
    }

    /**
     * Reads the dark-mode constant from a vendor LayoutParams class by reflection and calls
     * setExtraFlags(value, mask) with that flag as the mask, so only that bit is set or cleared. A
     * missing class, field or method returns false.
     */
    private static boolean setMiuiDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Same as setDarkMode, then pads the content views so they do not slide under the bar that
     * LAYOUT_FULLSCREEN lets them extend beneath.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean setDarkModeWithFit(Activity activity) {
        boolean result = false;
        result |= setMiuiDarkMode(activity, true);
        result |= setMeizuDarkMode(activity, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uiOptions = activity.getWindow().getDecorView().SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | activity.getWindow().getDecorView().SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            result |= true;
        }
        fitContentViews(activity);
        return result;
    }

    /**
     * Sets or clears a private bit in the window attributes' vendor flags field, then hands the
     * attributes back through setAttributes so the window applies the change. Returns false if
     * either field is absent.
     */
    private static boolean setMeizuDarkMode(Activity activity, boolean darkmode) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkmode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Reverses setDarkMode: clears the vendor dark bits and, on Marshmallow and later, keeps only
     * LAYOUT_FULLSCREEN, which drops LIGHT_STATUS_BAR.
     */
    public static boolean setLightMode(Activity activity) {
        boolean result = false;
        result |= setMiuiDarkMode(activity, false);
        result |= setMeizuDarkMode(activity, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            result |= true;
        }
        return result;
    }

    /**
     * Changes only direct ViewGroup children of the content frame, so it must run after
     * setContentView. fitsSystemWindows pads each child for the system bars, and clipToPadding
     * keeps that child's own children out of the padding.
     */
    public static void fitContentViews(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int count = content.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup) {
                ((ViewGroup) child).setFitsSystemWindows(true);
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
    }

    /**
     * On Lollipop and later, lays content out under a fully transparent bar, with LAYOUT_STABLE
     * keeping insets steady; on KitKat only the translucent flag is available.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
