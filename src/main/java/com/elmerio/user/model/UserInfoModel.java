/*
 * Cacheable record of the signed-in user's profile, balances, membership, counters, an ad and
 * comments, as the user info answer carries them. Its one method joins the VIP flag in the record
 * with the host flag held by the login session.
 */
package com.elmerio.user.model;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.logic.httpresult.sys.RsltSysGetadvRsp;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;

import java.io.Serializable;
import java.util.List;

/**
 * /user/info
 */
public class UserInfoModel extends CacheModel {
    public String username;
    public String true_name;
    public String avatar;
    public int sex;
    public int view_sex;
    public int age;
    public String signature;
    public String birth_day;
    public int profession_id;
    public String profession_name;
    public List<InterestItem> interestlist;
    public int is_vip;
    public int video_price;
    public int left_coins;
    public int left_mibill;
    public int member_grade;
    public String member_grade_name;
    public String member_expire;
    public int msg_left_times;
    public String user_code;
    public int video_count;
    public int photo_count;
    public int is_nodisturb;
    public String location;
    public RsltSysGetadvRsp.ADEntity ad;
    public List<MainPersonalHomePageModel.UserCommentEntity> comment_list;

    /**
     * This is the signed-in user's own info, so the host flag comes from the session.
     */
    public boolean isVipOrHost() {
        // is_vip counts only when it is exactly 1; any other value falls through to the host
        // check, which loads the login model from the session on every call.
        return is_vip == 1 || UserSessionHelper.loadLoginModel().isHost();
    }

    /**
     * Id and name of one interest tag in interestlist; Serializable so the list can travel with
     * the model.
     */
    public static class InterestItem implements Serializable {
        public String id;
        public String name;
    }
}
