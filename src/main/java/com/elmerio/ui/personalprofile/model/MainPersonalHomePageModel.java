/*
 * Data model for one user's profile, used as the response type of the profile request and, through
 * CacheModel, as a cached copy. The call-status helpers delegate to CallAbilityUtil using
 * call_ability. Nested beans hold covers, albums, tracks, gifts, interests, reward users and
 * comment tags. List fields start empty or with AppConfig defaults, except rewarduserlist, which
 * starts as null.
 */
package com.elmerio.ui.personalprofile.model;

import android.graphics.Color;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.config.AppConfig;
import com.elmerio.helper.CallAbilityUtil;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MainPersonalHomePageModel extends CacheModel {
    public String uid;
    public String nick_name;
    public String username;
    public String user_id;
    public String avatar;
    public int video_price;
    public int audio_price;
    public String distance;
    public String signature;
    public int user_type;
    public String sex;
    public String age;
    public String coordinate;
    public String area_id;
    public String area_name;
    public String birth_day;
    public String profession_id;
    public String profession_name;
    public String card;
    public String credit_url;
    public String credit_score;
    public String follow_count;
    public String fans_count;
    public String easemob_username;
    public String easemob_uuid;
    public int is_follow;
    /**
     * 电子邮箱
     */
    public String email;
    /**
     * 地址
     */
    public String address;

    public String netease_accid;

    public String netease_name;
    public int tracklist_count;
    /**
     * 相册数量
     */
    public int albumlist_count;
    public int call_ability;
    public long online_time;
    /**
     * Defaults taken from AppConfig stay in place until a response sets these fields.
     */
    public String priceUnit = AppConfig.defaultMoneyUnit;
    /**
     * Starts as a reference to the list held by AppConfig, not a copy, so adding to it changes the
     * shared list; payRank below is set the same way.
     */
    public List<DrawableEntity> impression = AppConfig.drawableEntities;
    public List<CoveListBean> coverlist = new ArrayList<CoveListBean>();
    public List<CoveListBean> albumlist = new ArrayList<CoveListBean>();
    public List<CoveListBean> tracklist = new ArrayList<CoveListBean>();
    /*
    礼物列表
     */
    public List<GiftBean> giftlist = new ArrayList<GiftBean>();
    public List<InterestBean> interestlist = new ArrayList<InterestBean>();

    public List<String> payRank = AppConfig.tabNames;
    public List<ProfileNavigator.ProfileItem> profileList = AppConfig.createList(ProfileNavigator.ProfileItem.class, 10);
    /**
     * Starts null, unlike the other lists; the activity hands it straight to UserAvatarAdapter.
     */
    public List<RewardUserBean> rewarduserlist = null;

    public String callStatusDesc() {
        // Both helpers read only call_ability; the activity uses them for the status dot colour
        // and text.
        return CallAbilityUtil.getStatusDesc(call_ability);
    }

    public boolean canCall() {
        return CallAbilityUtil.canCall(call_ability);
    }

    public static class UserCommentEntity extends CacheModel {

        public String comment_id;
        public String user_id;
        public String username;
        public String avatar;
        public List<String> tags = new ArrayList<String>();
        public List<DrawableEntity> drawableTags = new ArrayList<DrawableEntity>();

        /**
         * Builds the coloured tags lazily, on the first call that finds drawableTags empty and
         * tags non-empty. Later calls return the same list unchanged.
         */
        public List<DrawableEntity> getDrawableTags() {
            if (ListUtils.isNullOrEmpty(drawableTags) && !ListUtils.isNullOrEmpty(tags)) {
                int[] colors = new int[5];
                colors[0] = Color.parseColor("#7AC5FF");
                colors[1] = Color.parseColor("#8A97FF");
                colors[2] = Color.parseColor("#FF8282");
                colors[3] = Color.parseColor("#6FDEBE");
                colors[4] = Color.parseColor("#FFBF6D");

                for (int i = 0; i < tags.size(); i++) {
                    DrawableEntity drawableEntity = new DrawableEntity();
                    // The remainder of hashCode by 5 lies in -4..4, and Math.abs maps it to 0..4.
                    // A hash of -7 gives -2, which becomes 2, the third colour. Equal tag text
                    // always gets the same colour. The "" + turns a null tag into "null" instead
                    // of throwing.
                    drawableEntity.bkgColor = colors[Math.abs((""+tags.get(i)).hashCode() % colors.length)];
                    drawableEntity.text = tags.get(i);
                    drawableTags.add(drawableEntity);
                }
            }
            return drawableTags;
        }
    }

    public static class DrawableEntity extends com.elmerio.base.cachemodel.CacheModel {
        public String text = AppConfig.defaultHint;
        public int bkgColor = AppConfig.defaultColor;
    }

    public static class CoveListBean extends CacheModel {
        /**
         * Type codes the cover adapter compares against type: "1" becomes an image page and "2" a
         * video player.
         */
        public static final String TYPE_IMG = "1";
        public static final String TYPE_VIDEO = "2";
        public String album_id;
        public String url;
        public String file_id;
        public String type;
        public String cover_url;
        public String unlock;
        public String ext_attr;
        public String height;
        public String width;
        public String is_private;
        public String videoTitle = AppConfig.songDescription;
        public String viewCount = "" + AppConfig.pageSize;
        public String video_cover = "http://img.example/20151216/88f2edf7fb0fc79f8ad250bf74cffac7.jpg";

        public String getCoverUrl(){
            // Video covers show their separate cover_url image; any other type shows url itself.
            if(TYPE_VIDEO.equals(type)){
                return cover_url;
            }else{
                return url;
            }
        }

        public boolean isPrivate(){
            // Only the exact string "1" means private; null or any other value counts as public.
            return "1".equals(is_private);
        }
    }

    public static class InterestBean extends CacheModel {
        public String id;
        public String name;
    }

    public static class GiftBean extends CacheModel {
        public String icon_url;
        public String gift_name;
        public String gift_id;
        public String num;
    }

    public static class RewardUserBean extends CacheModel {
        public String user_name;
        public String avatar;
        public String user_id;
        public String age;
        public String sex;
        public String expval;
        public String mibill;
        public String reward_coins;
    }

}
