/*
 * Describes cacheable advertising data: a clear flag and a time string, plus two slots that share
 * the same BannerAd shape, each with a cache duration and a list of ADEntity items.
 */
package com.elmerio.logic.httpresult.sys;

import com.elmerio.base.cachemodel.CacheModel;

import java.io.Serializable;
import java.util.List;

/**
 * 可缓存的广告数据
 */
public class RsltSysGetadvRsp extends CacheModel {
    public int clear_adv; //是否清除本地缓存
    public String last_time;
    public BannerAd banner_ad;
    /**
     * Reuses BannerAd, so the pop slot has the same cache duration and item list as the banner
     * slot.
     */
    public BannerAd pop_ad;



    public static class BannerAd implements Serializable{
        public int cache_duration;//缓存时长
        public List<ADEntity> list;
    }

    // banner广告具体信息元素
    public static class ADEntity implements Serializable {
        /*
            title	Banner标题
            content	Banner内容
            image_url	Banner图片
            height    高度
            link_url	链接地址
         */
        public String title;
        public String content;
        public String image_url;
        /**
         * Height is kept as a String, so it must be parsed before it is used as a number.
         */
        public String height;
        public String link_url;
        /**
         * Boxed Integer, so it stays null when unset rather than defaulting to 0.
         */
        public Integer iconRes;
    }
}
