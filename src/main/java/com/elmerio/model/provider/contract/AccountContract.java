/*
 * Defines the account-info content Uri by appending the account_info segment to the provider root
 * Uri.
 */
package com.elmerio.model.provider.contract;

import android.net.Uri;

public class AccountContract implements ProviderContract {

    /**
     * 登录信息的Uri
     */
    public static final class AccountInfoUri implements AccountColumns {
        public static final Uri ACCOUNT_INFO_URI = Uri.withAppendedPath(BASE_URI, "account_info");
    }
}
