// Stand-in for the NetEase AVChatKit module (a NIM demo module, not served): where the kit takes team member names from.
package com.netease.nim.avchatkit.model;

public interface ITeamDataProvider {
    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}
