/*
 * Shows each price option as a row with its price per minute and a check image that is visible
 * only on the selected item.
 */
package com.elmerio.call.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.call.model.PriceListModel;
import com.zenrezo.vchat.R;

import java.util.List;

public class PriceListAdapter extends ArrayAdapter<PriceListModel.PriceListItemModel> {


    private LayoutInflater inflater;

    public PriceListAdapter(Context context, int resource, List<PriceListModel.PriceListItemModel> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row and inflates a new one only when none is given.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_price_list, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_selected);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_price);
        PriceListModel.PriceListItemModel item = getItem(position);
        // Price "30" shows 30金币/分钟. GONE rather than INVISIBLE, so unselected rows leave no gap
        // where the check would be.
        textView.setText(item.price + "金币/分钟");
        imageView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
