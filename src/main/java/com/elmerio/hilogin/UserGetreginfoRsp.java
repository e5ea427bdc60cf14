/*
 * Holds the UserGetreginfoRequest reply: two avatar URLs and two user names, with suffix 1 used
 * for male and 2 for female.
 */
package com.elmerio.hilogin;

import com.elmerio.base.cachemodel.CacheModel;

public class UserGetreginfoRsp extends CacheModel {
    public String avatar_url_1;
    public String avatar_url_2;
    public String username_1;
    public String username_2;
}
