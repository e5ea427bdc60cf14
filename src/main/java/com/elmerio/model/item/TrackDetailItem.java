/*
 * Adds to TrackItem its comment, like and reward lists, viewer flags such as is_follow, and
 * netease identifiers.
 */
package com.elmerio.model.item;

import java.util.ArrayList;

public class TrackDetailItem extends TrackItem {

  public ArrayList<CommentItem> comment_list;
  public ArrayList<LikeItem> like_list;
  public ArrayList<LikeItem> reward_list;
  public int is_comment;//此用户在此为话题是否评论过 0=没有，1=有
  public int is_reward;//是否支持过此为话题 0=没有，1=有
  public int is_follow;

  public String netease_accid;
  public String netease_name;
}
