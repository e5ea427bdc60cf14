/*
 * Declares the content root Uri that contract Uris extend, and an account column interface that
 * has only the BaseColumns columns.
 */
package com.elmerio.model.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ProviderContract {

    /**
     * 用户数据库根路径
     */
    public static final Uri BASE_URI = Uri.parse("content://com.elmerio.provider");

    public interface AccountColumns extends BaseColumns {
    }
}
