/*
 * Wraps one MMEaseUser in a final field; the reference is kept, not copied.
 */
package com.elmerio.model.wrapper;

import com.elmerio.im.manager.MMEaseUser;

/**
 * 包装类
 */
public class EaseUserHolder {
    public final MMEaseUser user;

    public EaseUserHolder(MMEaseUser info) {
        user = info;
    }
}
