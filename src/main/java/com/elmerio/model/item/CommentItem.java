/*
 * Plain holder for one comment or reply. time is a long, age is text, and the counters and ids are
 * ints.
 */
package com.elmerio.model.item;

/**
 * 跟据服务端数据，评论、回复的数据格式相同，只是parent_id字段不同，回复时他的值和他回复的评论id相同
 */
public class CommentItem {

    public int user_id;
    public String user_name;
    public String avatar;
    public int sex;
    public String age;
    public long time;
    public String content;
    public int comment_id;
    public int like_num;
    public int reply_num;
    public int parent_id;
    public int parent_user_id;
    public String parent_user_name;
}
