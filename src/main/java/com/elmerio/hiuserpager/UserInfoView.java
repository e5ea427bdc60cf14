/*
 * Contract through which ProfileFragment passes loaded user info to its host activity;
 * HiUserPagerActivity implements it.
 */
package com.elmerio.hiuserpager;

import com.elmerio.user.model.UserInfoModel;

public interface UserInfoView {
    void updateUserInfo(UserInfoModel userInfo);
}
