/*
 * Base for the home tab fragments. onCreateView reads the tab from the arguments and wires a
 * RefreshListPresenter whose callback builds a UserListRequest for each page, configured for the
 * tab and the last known location. Between onResume and onPause the fragment listens on EventBus
 * for LocationHolder events, and each non-null location triggers a refresh. When a subclass
 * enables shouldShowAd, ads load after each refresh and one banner is kept as the first list item.
 * Subclasses supply bindAdapter.
 */
package com.elmerio.himainstub.home.tabs;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerio.base.BaseFragment;
import com.elmerio.base.Callback;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.basemodule.widget.RefreshListView.BNRefreshListView;
import com.elmerio.basemodule.widget.RefreshListView.RefreshListPresenter;
import com.elmerio.himainstub.activity.Refreshable;
import com.elmerio.himainstub.home.RsltUserlistResponse;
import com.elmerio.himainstub.home.UserListRequest;
import com.elmerio.logic.httpresult.sys.RsltSysGetadvRsp;
import com.elmerio.logic.location.LocationInfo;
import com.elmerio.model.wrapper.LocationHolder;
import com.elmerio.ui.main.ad.AdLoader;
import com.elmerio.ui.main.userlist.AdListModel;
import com.elmerio.ui.main.userlist.BannerItemViewBinder;
import com.zenrezo.vchat.R;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class UserListFragment extends BaseFragment {
    protected HomeTabs.Tab tab;
  public static final String TAG = "a";
  private BNRefreshListView refreshListView;
  private RefreshListPresenter<RsltUserlistResponse> listController;
  private LocationInfo location;

  private AdLoader adRepository = new AdLoader();
  private AdListModel adBanner;

  /**
   * Stops a second ad load from starting while one is running; both callbacks clear it.
   */
  private boolean adLoading = false;

  /**
   * Keeps at most one banner, always at index 0. If the same instance is still in the list,
   * nothing changes. Otherwise the previous banner is removed and the given one is inserted first.
   * After a refresh replaces the items, the stored banner is no longer present, so it is inserted
   * again.
   */
  private void addAdBanner(AdListModel adBanner) {
    if (!shouldShowAd()) {
      return;
    }

    if (listController.getAdapter().getItems().contains(adBanner)) {
      if (this.adBanner == adBanner) {
        return;
      }
    }
    listController.getAdapter().getItems().remove(this.adBanner);
    this.adBanner = adBanner;
    ((List) listController.getAdapter().getItems()).add(0, this.adBanner);
  }




  protected void refreshData() {
    listController.refresh();
  }

  /**
   * Off by default; subclasses return true to register the banner binder and load ads.
   */
  protected boolean shouldShowAd() {
      return false;
  }

  /**
   * Overridable hook that defaults to the shared per-tab configuration in HomeTabs.
   */
  protected void configureRequest(HomeTabs.Tab tab, UserListRequest request) {
    HomeTabs.configureRequest(tab, request);
  }

  private void notifyActivity() {
    if (getActivity() != null && getActivity() instanceof Refreshable)
    ((Refreshable)getActivity()).refreshLocation();
  }

  /**
   * The banner binder must be registered before items of type AdListModel reach the adapter.
   */
  private void registerEvents() {

    if (shouldShowAd()) {
      listController.getAdapter().register(AdListModel.class, new BannerItemViewBinder());
    }



  }

  /**
   * Subclass hook, called after every location event, including ones carrying null.
   */
  protected void onLocation(LocationInfo location) {

  }

  protected abstract void bindAdapter(MultiTypeAdapter adapter, RecyclerView recyclerView);

  /**
   * Called by HomeFragment's ScrollableLayout delegate; it works only after onCreateView has set
   * refreshListView.
   */
  public boolean canScrollVertically(int direction) {

    return refreshListView.getRecyclerView().canScrollVertically(direction);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View mainView = inflater.inflate(R.layout.fragment_hi_home_nearby_list, null, false);

    // Relies on the "type" argument set by HomeTabs.createTabFragment.
    int type = getArguments().getInt("type");

    this.tab = HomeTabs.Tab.values()[type];

    refreshListView = (BNRefreshListView) mainView.findViewById(com.hinim.nimavchat.R.id.recycler_view);
    listController = new RefreshListPresenter<>(refreshListView);
    listController.bind(new RefreshListPresenter.DataCallback<RsltUserlistResponse>() {
      // location of the first page, reused for the following pages
      private LocationInfo requestLocation = null;
      @Override
      public BaseRequest<RsltUserlistResponse> createRequest(int page) {
        UserListRequest userListRequest = new UserListRequest(getContext(), page);
        configureRequest(tab, userListRequest);

        Log.d(TAG, "getRequest: type: " + userListRequest.getType());

        // Page 1 snapshots the current location, and later pages reuse that snapshot, so every
        // page of one list is requested with the same coordinate.
        if (page == 1) {
          requestLocation = location;
        }

        // With no location yet, the request is sent without a coordinate.
        if (requestLocation != null) {
          userListRequest.setCoordinate(requestLocation);
        }

        return userListRequest;
      }

      @Override
      public void onRefreshed(RsltUserlistResponse response) {

        loadAds();
      }

      @Override
      public boolean interceptData(RsltUserlistResponse response, List data) {

        // Re-inserts the current banner when new data arrives, so the banner survives a refresh
        // until fresh ads replace it.
        if (adBanner != null) {
          addAdBanner(adBanner);
        }

        return false;
      }

      @Override
      public void onLoadMore(RsltUserlistResponse response) {

      }

    });

    // The binder is registered before subclasses bind the adapter. The first load then starts, and
    // the activity is asked for a location afterwards.
    registerEvents();
    bindAdapter(listController.getAdapter(), refreshListView.getRecyclerView());

    refreshData();
    // If the host activity implements Refreshable, it is asked to refresh the location, and a
    // resulting LocationHolder event reaches onLocationUpdate.
    notifyActivity();
    return mainView;
  }


  @Override
  public void onPause() {
    super.onPause();
    // Paired with the registration in onResume; location events sent while the fragment is paused
    // are not received.
    EventBus.getDefault().unregister(this);
  }


  @Override
  public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
  }

  /**
   * Ad banners span the full row and users take one cell each. With a spanSize of 2, the banner
   * fills both columns.
   */
  protected void applySpanSize(final MultiTypeAdapter adapter, final int spanSize, GridLayoutManager manager) {
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if(adapter.getItems().get(position) instanceof AdListModel) {
          return spanSize;
        }
        return 1;
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLocationUpdate(LocationHolder locationCallback) {
    this.location = locationCallback.location;

    // The location is stored either way, but a refresh happens only for a real location once the
    // list controller exists.
    if (location != null && listController != null) {
      refreshData();
    }

    onLocation(location);
  }


  private void loadAds() {

    if (!shouldShowAd()) {
      return;
    }

    if (adLoading) {
      return;
    }

    adLoading = true;
    adRepository.loadAds(getContext(), new Callback<List<RsltSysGetadvRsp.ADEntity>>() {
      @Override
      public void onError(int code, String errorInfo) {
        super.onError(code, errorInfo);
        // Clearing the flag lets the next refresh try again.
        adLoading = false;
      }

      @Override
      public void onSuccess(List<RsltSysGetadvRsp.ADEntity> ads) {
        adLoading = false;
        AdListModel model = new AdListModel();
        model.setAds(ads);

        addAdBanner(model);
        // addAdBanner edits the item list directly, so the adapter must be told that its data
        // changed.
        listController.getAdapter().notifyDataSetChanged();
      }
    });
  }
}
