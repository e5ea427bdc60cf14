/*
 * Holds app-wide static defaults that models and screens read: sample text, paging size,
 * placeholder finance values, a default color and preset drawable entries. All fields are public
 * and mutable, and static initialization runs in textual order. So a field that copies another,
 * like tabNames, takes that field's value at class load and does not follow later reassignments.
 * createList builds lists of fresh default instances for placeholder data.
 */
package com.elmerio.config;

import android.graphics.Color;

import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppConfig {


    public static boolean debugEnabled = true;

    public static String videoUrl = "http://video.example/track/10000/18_ea7aae1c2c.mp4";
    public static String defaultAge = "18";
    public static String defaultNickname = "";
    public static String defaultAvatar = "";

    public static String slogan = "深情不及陪伴，厚爱无需多言";

    /**
     * Page size for list loading, shared by any caller that reads this field.
     */
    public static int pageSize = 20;


    public static int maxAmount = 99;

    /**
     * default texts
     */

    public static String defaultMoney = "";
    public static String defaultMoneyUnit = "";
    /**
     * Used as the initial total on each new FinanceListEntity.
     */
    public static String defaultMoneyTotal = "999";

    public static String defaultFinanceDesc = "";
    public static String defaultTime = "";


    public static String defaultText = "";
    public static String defaultLabel = "";
    public static String defaultHint = "";
    public static String defaultCaption = "";
    public static String defaultTitle = "";
    public static String defaultSubtitle = "";
    public static String defaultExtra = "";
    public static String defaultSummary = "";
    public static String defaultTag = "";

    /**
     * Fixed-size list of four entries from Arrays.asList. Each entry is the defaultText value
     * captured at class load, so reassigning defaultText later leaves these entries unchanged.
     */
    public static List<String> tabNames = Arrays.asList(new String[]{defaultText, defaultText,
            defaultText, defaultText});

    /**
     * default colors
     */
    public static int defaultColor = Color.RED;

    /**
     * Messages
     */
    public static String songDescription = "西海情歌，完整版我来录;西海情歌，完整版我来录";

    public static int counter = 0;

    /**
     * The initializer first builds a two-item list through createList. The static block below then
     * replaces it, so after class load the field holds the three-entry list.
     */
    public static List<MainPersonalHomePageModel.DrawableEntity> drawableEntities =
            AppConfig.createList(MainPersonalHomePageModel.DrawableEntity.class, 2);


    static {

        MainPersonalHomePageModel.DrawableEntity defaultEntity = new MainPersonalHomePageModel.DrawableEntity();
        MainPersonalHomePageModel.DrawableEntity defaultEntity2 = new MainPersonalHomePageModel.DrawableEntity();
        MainPersonalHomePageModel.DrawableEntity defaultEntity3 = new MainPersonalHomePageModel.DrawableEntity();
        defaultEntity.bkgColor = Color.BLUE;
        defaultEntity.text = "";
        defaultEntity2.bkgColor = Color.RED;
        defaultEntity3.text = "";
        defaultEntity3.bkgColor = Color.GREEN;

        // Arrays.asList gives a fixed-size list, so add or remove on drawableEntities throws; set
        // still works.
        drawableEntities = Arrays.asList(new MainPersonalHomePageModel.DrawableEntity[]{defaultEntity,
                defaultEntity2, defaultEntity3});
    }



    /**
     * 生成一个指定长度的List
     */
    public static <T> List<T> createList(Class<T> cls, int len) {
        // Each element comes from the class's no-arg constructor. If construction throws, the
        // exception is printed and that element is skipped, so the list can be shorter than len.
        // For example, len 10 with one failure gives 9. len 0 or less gives an empty list.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            try {
                list.add(cls.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

}
