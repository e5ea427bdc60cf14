/*
 * Plain holder of a user's avatar URL, nickname, sex, age and level.
 */
package com.elmerio.im.easelib.domain;

/**
 * 用户简介类
 */
public class UserBrief {
    public String avatarUrl;
    public String nickName;
    public int sex;
    public int age;
    public int level;
}
