/*
 * Builds the paged user list call to main/userlist with a page size of 16. Optional type and
 * coordinate parameters are added through chained methods that return the same request.
 */
package com.elmerio.net.profile;

import android.content.Context;

import com.elmerio.base.ApiRequest;
import com.elmerio.logic.httpresult.main.RsltUserlistResponse;
import com.elmerio.logic.location.LocationInfo;

public class UserListRequest extends ApiRequest<RsltUserlistResponse> {

    public UserListRequest(Context context, int pageNum) {
        // The context argument is not read here, and the page number is sent as a string.
        putParam("p", "" + pageNum);
        putParam("psize", "16");
    }

    public UserListRequest withType(int type) {
        putParam("type", "" + type);
        return this;
    }

    public UserListRequest withCoordinate(LocationInfo locationInfo) {
        // Longitude comes first, then latitude, joined by a comma; for example 120.1 and 30.2 give
        // "120.1,30.2".
        putParam("coordinate", locationInfo.getLongitude() + "," + locationInfo.getLatitude());
        return this;
    }

    @Override
    protected Class<RsltUserlistResponse> getResultClass() {
        return RsltUserlistResponse.class;
    }

    @Override
    protected String getPath() {
        return buildUrl("main", "userlist");
    }
}
