/*
 * Plain holder pairing a user_id with that user's avatar.
 */
package com.elmerio.model.item;

/**
 * 我的赞/支持中的User
 */
public class LikeItem {

    public int user_id;
    public String avatar;
}
