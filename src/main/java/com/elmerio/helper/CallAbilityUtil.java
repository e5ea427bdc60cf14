/*
 * Turns a UserProfileEntity call_ability code into a status label and into whether a call may be
 * placed.
 */
package com.elmerio.helper;

import com.elmerio.logic.httpresult.main.UserProfileEntity;

/**
 * What a user's call_ability means: whether the user can be called now, and why not.
 */
public class CallAbilityUtil {

    /**
     * An unknown code gives an empty string, so the caller shows no label.
     */
    public static String getStatusDesc(int callAbility) {
        switch (callAbility) {
            case UserProfileEntity.CallAbilityFree:
                return "空闲";
            case UserProfileEntity.CallAbilityNotInFreeTime:
                return "非接听时段";
            case UserProfileEntity.CallAbilityNoDisturb:
                return "勿扰";
            case UserProfileEntity.CallAbilityInCalling:
                return "通话中";
            case UserProfileEntity.CallAbilityBalanceOut:
                return "余额不足";
            case UserProfileEntity.CallAbilityOffline:
                return "离线";
            default:
                return "";
        }
    }

    /**
     * Only the free state allows a call; every other code, known or not, returns false.
     */
    public static boolean canCall(int callAbility) {
        return callAbility == UserProfileEntity.CallAbilityFree;
    }
}
