package com.elmerio.model.item;

/**
 * 兴趣信息
 */
public class InterestItem {

    /**
     * id : 5
     * name : 音乐
     */

    public int id;
    public String name;
}
