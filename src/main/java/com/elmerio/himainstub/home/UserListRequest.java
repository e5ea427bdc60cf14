/*
 * Describes a user-list call at the relative URL /main/userlist, parsed into RsltUserlistResponse.
 * It holds a page number, a type code chosen by one of the as* methods, a page size and an
 * optional coordinate. Methods that return this can be chained.
 */
package com.elmerio.himainstub.home;

import android.content.Context;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.logic.location.LocationInfo;

public class UserListRequest extends BaseRequest<RsltUserlistResponse>{

    private String type;
    private String p;
    /**
     * Default page size; asNear lowers it to 10.
     */
    private String psize="16";
    private String coordinate;

  public UserListRequest(Context context, int page) {
    // The page is kept as a string, so page 2 becomes "2".
    this.p = page + "";
  }

  public UserListRequest setType(int type) {
        this.type = type+"";
        return this;
    }
    public void asVip(){
        setType(5);
    }

    public void asFocus(){
        setType(4);
    }

    public void asNewHost(){
        setType(13);
    }


    public void asFree(){
        setType(16);
    }

    public void asGoddess(){
        setType(14);
    }


    public void asNewest() {
        setType(6);
    }

    public UserListRequest asRecommend() {
       return setType(1);
    }

    public UserListRequest asNear() {
      // The near list uses a smaller page size than the other types.
      this.psize = "10";
      return setType(3);

    }

    public UserListRequest setCoordinate(LocationInfo location) {
        // Longitude comes first, giving a value such as "lng,lat".
        this.coordinate = location.getLongitude() + "," + location.getLatitude();
        return this;
    }


    @Override
    protected String getRelativeUrl() {
        return "/main/userlist";
    }

    @Override
    protected Class<RsltUserlistResponse> getClassForModel() {
        return RsltUserlistResponse.class;
    }

  public String getType() {
    return type;
  }

  @Override
  protected String fileKeyForCache() {
      // Adds the type to the cache key so that types sharing the same URL do not overwrite each
      // other's cache. An unset type appends the text "null".
      return super.fileKeyForCache() + type ;
  }
}
