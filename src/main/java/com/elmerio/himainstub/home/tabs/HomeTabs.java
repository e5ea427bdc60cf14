/*
 * Maps each Tab to its fragment class and to its request type. createTabFragment stores the tab's
 * ordinal under "type", and UserListFragment turns it back into a Tab with Tab.values(). The
 * fragment then passes that Tab to configureRequest each time it builds a UserListRequest.
 */
package com.elmerio.himainstub.home.tabs;

import android.os.Bundle;

import com.elmerio.himainstub.home.UserListRequest;
import com.elmerio.himainstub.home.online.OnlineListFragment;
import com.elmerio.himainstub.home.free.FreeListFragment;
import com.elmerio.himainstub.home.goddess.GoddessListFragment;
import com.elmerio.himainstub.home.nearby.NearbyListFragment;
import com.elmerio.himainstub.home.feed.HomeFeedItem;
import com.elmerio.himainstub.home.recommend.RecommendFragment;

public class HomeTabs {
    public static UserListFragment createTabFragment(Tab tab) {
        // Every current Tab constant has a case in createFragment, so the null branch is reached
        // only if constants are added without a case. setArguments would then throw a
        // NullPointerException.
        UserListFragment fragment = createFragment(tab);
        Bundle bundle = new Bundle();
        // The ordinal round-trips through Tab.values(), so near is stored as 2 and read back as
        // near.
        bundle.putInt("type",tab.ordinal());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Start3, Start4 and Start5 fall to default and leave the request type unset. asNear also
     * lowers the page size.
     */
    public static void configureRequest(Tab tab, UserListRequest userListRequest) {
        switch (tab) {
          case free:
              userListRequest.asFree();
              return;
          case goddess:
              userListRequest.asGoddess();
              return;
          case newUser:
              userListRequest.asNewHost();
              return;
          case recommend:
              userListRequest.asRecommend();
              return;
          case focus:
              userListRequest.asFocus();
              return;
          case near:
              userListRequest.asNear();
              return;
          default:
              return;
        }
    }



    /**
     * Constant order matters, because fragments store and restore tabs by ordinal.
     */
    public enum Tab{
        focus,
        recommend,
        near,
        goddess,
        newUser,
        Start3,
        Start4,
        Start5,
        free

    }

    /**
     * near and Start3 through Start5 all produce a NearbyListFragment.
     */
    public static UserListFragment createFragment(Tab type) {
        switch (type) {
            case focus:
                return new OnlineListFragment();
            case Start5:
                return new NearbyListFragment();
            case Start4:
                return new NearbyListFragment();
            case Start3:
                return new NearbyListFragment();
            case newUser:
                return new HomeFeedItem();
            case goddess:
                return new GoddessListFragment();
            case near:
                return new NearbyListFragment();
            case recommend:
                return new RecommendFragment();
            case free:
              return new FreeListFragment();
            default:
                return null;
        }
    }
}
