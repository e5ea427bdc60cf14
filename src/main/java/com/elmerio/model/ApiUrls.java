/*
 * Builds full endpoint URLs as interface constants, joining the base URL from AppConfig with group
 * paths such as sys, user, track and funds, then with each action path. The constants are
 * implicitly static and final, so their values are computed once, when the interface is first
 * initialised.
 */
package com.elmerio.model;

import com.network.support.AppConfig;

public interface ApiUrls {
    /**
     * Read from AppConfig only once, so a base URL changed later is not reflected in any constant
     * here.
     */
    String baseUrl = AppConfig.getBaseUrl();
    /**
     * Equal to baseUrl; sysUrl builds on it while the other groups use baseUrl directly, which
     * gives the same result.
     */
    String apiBase = baseUrl;

    String sysUrl = apiBase + "/sys";
    String sendCodeUrl = sysUrl + "/sendcode";
    String checkCodeUrl = sysUrl + "/checkcode";
    String professionListUrl = sysUrl + "/professionlist";
    String interestListUrl = sysUrl + "/interestlist";
    String configUrl = sysUrl + "/getconfig";

    /**
     * User endpoints; regUrl and loginUrl end with the same paths returned by RegisterRequest and
     * LoginRequest.
     */
    String userUrl = baseUrl + "/user";
    String regUrl = userUrl + "/reg";
    String loginUrl = userUrl + "/login";
    String resetPasswordUrl = userUrl + "/resetpassword";
    String infoUrl = userUrl + "/info";
    String updateInfoUrl = userUrl + "/updateinfo";

    /**
     * Track endpoints, all joined under the track path.
     */
    String trackUrl = baseUrl + "/track";
    String trackListUrl = trackUrl + "/list";
    String trackDetailUrl = trackUrl + "/detail";
    String trackLikeUrl = trackUrl + "/like";
    String trackCommentUrl = trackUrl + "/comment";
    String trackReplyUrl = trackUrl + "/reply";
    String trackAddNewUrl = trackUrl + "/addnew";

    /**
     * Funds endpoints, all joined under the funds path.
     */
    String fundsUrl = baseUrl + "/funds";
    String fundsPayListUrl = fundsUrl + "/paylist";
    String fundsRechargeUrl = fundsUrl + "/recharge";
    String fundsAccountUrl = fundsUrl + "/account";
    String fundsWithdrawUrl = fundsUrl + "/withdraw";
    String fundsRecordListUrl = fundsUrl + "/recordlist";
    String fundsRewardUserListUrl = fundsUrl + "/rewarduserlist";
    String fundsRewardRecordListUrl = fundsUrl + "/rewardrecordlist";
}
