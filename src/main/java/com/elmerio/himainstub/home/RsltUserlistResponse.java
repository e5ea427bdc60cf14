/*
 * Holds one page of the user list: the users, a last-page flag and a total count kept as a string.
 * getList and isLast feed the refresh-list machinery from IRefreshModel.
 */
package com.elmerio.himainstub.home;

import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.logic.httpresult.main.UserProfileEntity;

import java.util.List;

public class RsltUserlistResponse extends IRefreshModel {

    private int is_last;
    private String total_count;
    private List<UserProfileEntity> list;

    public int getIs_last() {
        return is_last;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    @Override
    public List<UserProfileEntity> getList() {
        return list;
    }

    public void setList(List<UserProfileEntity> list) {
        this.list = list;
    }

  /**
   * Only a flag value of 1 ends paging. The default 0, or any other value, means more pages may
   * follow.
   */
  @Override
  protected boolean isLast() {
    return is_last == 1;
  }

}
