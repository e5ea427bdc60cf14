// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): team member names. NIM keeps no names here,
// so a member shows as its account.
package com.netease.nim.uikit.business.team.helper;

public class TeamHelper {
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return account;
    }

    public static String getTeamMemberDisplayName(String teamId, String account) {
        return account;
    }
}
