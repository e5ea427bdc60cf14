/*
 * Response model for a page of followed users, handed to the refresh list through getList and
 * isLast. Each Entity holds one user's profile fields. It also turns its private call ability code
 * into a status text and a call permission through CallAbilityUtil.
 */
package com.elmerio.himyfollow;

import android.text.TextUtils;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.helper.CallAbilityUtil;

import java.util.List;

public class FollowFollowlistRsp extends IRefreshModel {

    public int is_last;
    public int total_count;
    public List<Entity> list;

    @Override
    protected List<?> getList() {
        return list;
    }

    @Override
    protected boolean isLast() {
        // Only a value of exactly 1 marks the final page; any other value lets paging continue.
        return is_last == 1;
    }

    /**
     * Declared as an inner, non-static class, so each Entity is tied to an enclosing response
     * instance.
     */
    public class Entity extends CacheModel {

        public int user_id;
        public String nick_name;
        public String avatar;
        public String coordinate;
        public String distance;
        public String age;
        public String sex;
        public String signature;
        private int call_ability;

        public String callStatusDesc() {
            return CallAbilityUtil.getStatusDesc(call_ability);
        }

        public boolean canCall() {
            return CallAbilityUtil.canCall(call_ability);
        }

        public String getSignature() {
            return signature;
        }

        /**
         * Returns a fixed placeholder text when the signature is null or empty, whereas
         * getSignature returns the raw value.
         */
        public String getSignatureFroShow() {
            if (TextUtils.isEmpty(signature))
                return "TA很懒，什么也没说";
            return signature;
        }
    }
}
