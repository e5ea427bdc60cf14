/*
 * Binds one fund record into a list row, copying its description, status, amount and time straight
 * from the entity's strings. The record type given by FundsRecordFragment decides whether the
 * status text is visible.
 */
package com.elmerio.hifinance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

public class RecordItemBinder extends ItemViewBinder {
    /**
     * Caches the four text views once per inflated row, so recycled rows bind without view
     * lookups.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView descView, amountView, timeView, statusView;

        public RecordViewHolder(View view) {
            super(view);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            statusView = (TextView) view.findViewById(R.id.tv_money_status);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            amountView = (TextView) view.findViewById(R.id.tv_money);
        }
    }

    private FundsRecordFragment.RecordType type;
    private String unit;

    public RecordItemBinder(FundsRecordFragment.RecordType type, String unit) {
        this.type = type;
        this.unit = unit;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((RecordViewHolder) holder, (RsltFundsRewardrecordlist.Entity) item);
    }

    protected void bindItem(RecordViewHolder holder, RsltFundsRewardrecordlist.Entity item) {
        holder.descView.setText(item.trading_desc);
        holder.statusView.setText(item.trading_status);
        // The amount string is shown exactly as received, with no formatting or unit added here.
        holder.amountView.setText(item.amount);
        holder.timeView.setText(item.trading_time);
        // Status text is still set for Spend rows but hidden. Visibility is set on every bind so
        // recycled rows from another type stay correct.
        holder.statusView.setVisibility(type == FundsRecordFragment.RecordType.Spend ? View.GONE : View.VISIBLE);
    }

    protected RecordViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_hi_finance_list, parent, false);
        return new RecordViewHolder(v);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }


}
