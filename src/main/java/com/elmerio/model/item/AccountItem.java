/*
 * Plain public-field record of a user profile, covering names and birthday through location,
 * profession, interests and easemob identifiers; its only method, toString, renders the fields as
 * one query-style string.
 */
package com.elmerio.model.item;

import java.util.ArrayList;

/**
 * 用户个人信息
 */
public final class AccountItem {

    public String username;
    public String true_name;
    public String avatar;
    public String cover_url;
    public String birth_day;
    public int age;
    public int sex;
    public int credit_score;
    public String signature;
    public String card;
    public String area_id;
    public String area_name;
    public String email;
    public String coordinate;
    public String address;
    public int last_update;
    public String distance;
    public int profession_id;
    public String profession_name;
    public ArrayList<InterestItem> interestlist;
    public int view_sex;

    public String easemob_uuid;
    public String easemob_username;


    /**
     * Builds name=value pairs joined by & with no leading &, unlike the &-prefixed toString of the
     * config items. Values go in as they are, and a null prints as null, e.g.
     * username=null&true_name=null&... interestlist shows in ArrayList's bracketed form, and
     * area_name is not included.
     */
    @Override
    public String toString() {

        return
                "username="+username+
                        "&true_name="+true_name+
                        "&avatar="+avatar+
                        "&cover_url="+cover_url+
                        "&birth_day="+birth_day+
                        "&age="+age+
                        "&sex="+sex+
                        "&credit_score="+credit_score+
                        "&signature="+signature+
                        "&card="+card+
                        "&area_id="+area_id+
                        "&email="+email+
                        "&coordinate="+coordinate+
                        "&address="+address+
                        "&last_update="+last_update+
                        "&distance="+distance+
                        "&profession_id="+profession_id+
                        "&profession_name="+profession_name+
                        "&interestlist="+interestlist+
                        "&view_sex="+view_sex+
                        "&easemob_uuid="+easemob_uuid+
                        "&easemob_username="+easemob_username
                ;
    }
}
