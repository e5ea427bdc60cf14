/*
 * Lists the call prices passed in by the caller and returns the price of the tapped entry as the
 * activity result.
 */
package com.elmerio.call.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.call.model.PriceListModel;
import com.zenrezo.vchat.R;

import java.util.ArrayList;

public class PriceListActivity extends BaseActivity {

    private void initList() {
        // Expects an ArrayList of items under PriceListKey; the cast fails if another serializable
        // type is stored there.
        ArrayList<PriceListModel.PriceListItemModel> priceList = (ArrayList<PriceListModel.PriceListItemModel>) getIntent().getSerializableExtra("PriceListKey");

        ArrayAdapter<PriceListModel.PriceListItemModel> adapter = new PriceListAdapter(this, 0, priceList);

        ListView lv = (ListView) findViewById(R.id.listView_price);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PriceListModel.PriceListItemModel data = adapter.getItem(position);
                Intent intent = new Intent();
                // The caller reads the choice from SelectedPriceKey with RESULT_OK; backing out
                // leaves the default cancelled result.
                intent.putExtra("SelectedPriceKey", data.price);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);

        int type = getIntent().getIntExtra("CallTypeKey", 1);

        // Types above 1 get the video title; a missing extra defaults to 1, which gives the phone
        // title.
        String title = type > 1 ? "设置视频价格" : "设置电话价格";

        TitleView.getOrCreate(this).setTitle(title);

        initList();
    }
}
