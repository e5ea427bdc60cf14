/*
 * Request for the personal home page at /main/personalhomepage, parsed into
 * MainPersonalHomePageModel. The target user id set through the chained setter is also returned as
 * the cache file key, so each viewed user gets its own key.
 */
package com.elmerio.net.profile;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;

public class PersonalHomePageRequest extends BaseRequest<MainPersonalHomePageModel> {

    private String get_user_id;

    @Override
    protected String fileKeyForCache() {
        return get_user_id;
    }

    @Override
    protected Class getClassForModel() {
        return MainPersonalHomePageModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/main/personalhomepage";
    }


    public PersonalHomePageRequest setGet_user_id(String get_user_id) {
        this.get_user_id = get_user_id;
        return this;
    }
}
