/*
 * Lets the user search nearby places and returns the chosen SearchAddressInfo to the caller for
 * result. A location lookup on create supplies the centre; its fix creates the PoiSearchHelper and
 * runs a first search, and after that every edit of the input re-runs it. Results replace the list
 * with the first row preselected; tapping a row marks it and returns it under "result_selectItem"
 * with RESULT_OK.
 */
package com.elmerio.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.elmerio.base.BaseActivity;
import com.elmerio.logic.location.LocationHelper;
import com.elmerio.logic.location.LocationInfo;
import com.elmerio.logic.location.PoiSearchHelper;
import com.elmerio.model.item.SearchAddressInfo;
import com.elmerio.utils.KeyboardUtils;
import com.zenrezo.vchat.R;

import java.util.ArrayList;

public class SearchPOIActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private EditText searchInput;
    private ListView resultList;

    private LocationHelper locationHelper;
    /**
     * searchCenter and poiSearcher stay null until a location fix arrives, so searchPoi does
     * nothing before then.
     */
    private LatLonPoint searchCenter;
    private PoiSearchHelper poiSearcher;

    private SearchAddressAdapter adapter;
    private PoiSearchHelper.PoiSearchCallback poiSearchListener;
    private SearchAddressInfo selectedAddress;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchPOIActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithLocation(Activity activity, int requestCode, LatLng location) {
        start(activity, requestCode);
    }

    /**
     * Clears the previous row's flag first so at most one row shows a check; item must not be null
     * since its flag is set.
     */
    private void setSelected(SearchAddressInfo item) {
        if (this.selectedAddress != null) {
            this.selectedAddress.isChoose = false;
        }
        this.selectedAddress = item;
        this.selectedAddress.isChoose = true;
    }

    private void initPoiSearch() {
        this.poiSearchListener = new PoiSearchHelper.PoiSearchCallback() {
            @Override
            public void onPoiItems(ArrayList<PoiItem> poiItems) {
                // Each result set replaces the list, and the first row is preselected.
                adapter.clear();
                for (int i = 0; i < poiItems.size(); i++) {
                    SearchAddressInfo item = new SearchAddressInfo(poiItems.get(i), false);
                    adapter.add(item);
                }
                if (adapter.getCount() > 0) {
                    setSelected(adapter.getItemAt(0));
                }
            }

            @Override
            public void onEmpty(PoiResult poiResult) {
                // An empty or failed search empties the list but keeps selectedAddress from
                // earlier results.
                adapter.clear();
            }

            @Override
            public void onFailure() {
                adapter.clear();
            }
        };
    }

    private void initList() {
        this.searchInput = (EditText) findViewById(R.id.input_edittext);
        this.resultList = (ListView) findViewById(R.id.listview);
        this.adapter = new SearchAddressAdapter(this, new ArrayList<SearchAddressInfo>());
        this.resultList.setAdapter(this.adapter);
        this.resultList.setOnItemClickListener(this);
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            	// Every edit searches, including clearing the field, which searches an empty
            	// string.
            	searchPoi();
            }
        });
    }

    private void searchPoi() {
        // Trimmed, so "  cafe " is searched as "cafe".
        String searchText = this.searchInput.getText().toString().trim();
        if (this.poiSearcher != null) {
            this.poiSearcher.search(searchText);
        }
    }

    /**
     * The caller reads the pick under "result_selectItem".
     */
    protected void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("result_selectItem", selectedAddress);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi);

        this.locationHelper = new LocationHelper(this);
        this.locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(LocationInfo location) {
                // LatLonPoint takes latitude first, the reverse of the coordinate string
                // PublishActivity builds.
                searchCenter = new LatLonPoint(location.getLatitude(), location.getLongitude());
                // Each fix builds a fresh helper centred on it and searches the current text right
                // away.
                poiSearcher = new PoiSearchHelper(SearchPOIActivity.this, poiSearchListener, searchCenter);
                searchPoi();
            }

            @Override
            public void onError(int statusCode, String failReason) {
            }
        });
        this.locationHelper.start();

        initList();
        initPoiSearch();

        KeyboardUtils.installTouchHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.locationHelper.stop();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The flag is set and the list refreshed before the pick is returned and the screen
        // closed.
        setSelected(this.adapter.getItemAt(position));
        this.adapter.notifyDataSetChanged();
        finishWithResult();
    }

    /**
     * Holds the same list it passes to ArrayAdapter, so add and clear through the base class
     * change the items getItemAt and getView read.
     */
    public static class SearchAddressAdapter extends ArrayAdapter {
        private Context context;
        private ArrayList<SearchAddressInfo> items;

        public SearchAddressAdapter(Context context, ArrayList<SearchAddressInfo> items) {
            // Resource 0 is never used for drawing, because getView inflates its own row layout.
            super(context, 0, items);
            this.context = context;
            this.items = items;
        }

        public SearchAddressInfo getItemAt(int position) {
            return this.items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call and ignores convertView.
            View view = View.inflate(this.context, R.layout.item_adapter, null);
            TextView address = (TextView) view.findViewById(R.id.address);
            TextView des = (TextView) view.findViewById(R.id.des);
            ImageView check = (ImageView) view.findViewById(R.id.check);
            SearchAddressInfo info = this.items.get(position);
            // The check mark shows only on the row whose isChoose is set.
            check.setVisibility(info.isChoose ? View.VISIBLE : View.GONE);
            address.setText(info.getPoiName());
            des.setText(info.getAddress());
            return view;
        }
    }
}
