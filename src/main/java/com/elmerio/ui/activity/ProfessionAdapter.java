/*
 * Lists profession names in a plain adapter view, one text row per item, using positions as item
 * ids. getView reuses a recycled row when one is offered and keeps its TextView in a ViewHolder
 * tag, so only newly inflated rows do a lookup.
 */
package com.elmerio.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmerio.model.item.ProfessionItem;
import com.zenrezo.vchat.R;

import java.util.List;

public class ProfessionAdapter extends BaseAdapter
{
    private List<ProfessionItem> professions = null;

    private Context context;

    public ProfessionAdapter(Context context, List<ProfessionItem> items)
    {
        this.context = context;
        professions = items;
    }

    @Override
    public int getCount()
    {
        return professions.size();
    }

    @Override
    public Object getItem(int position)
    {
        return professions.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        ViewHolder holder;
        // The item is fetched before the branch so that new and reused rows alike are bound with
        // the name at the current position.
        final ProfessionItem pro = professions.get(position);
        if (convertView == null)
        {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.select_profession_item, null);
            holder.nameView = (TextView) v.findViewById(R.id.name);
            v.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(pro.name);
        return v;
    }

    static final class ViewHolder
    {
        TextView nameView;
    }
}
