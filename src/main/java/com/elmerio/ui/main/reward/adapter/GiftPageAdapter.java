/*
 * Builds one RecyclerView grid per page of gifts and keeps a single selection across all pages. An
 * item click passes its index to the page-level listener. That listener first notifies the outside
 * OnGiftClickListener and then moves the selection, flagging the entity itself and refreshing the
 * old and new page adapters. ListPagerAdapter shows the page views in a ViewPager, and
 * getSelectedGift returns the current choice.
 */
package com.elmerio.ui.main.reward.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.View.GridDividerItemDecoration;
import com.elmerio.logic.httpresult.sys.RsltSysGiftlist;
import com.elmerio.utils.DensityUtils;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GiftPageAdapter extends ListPagerAdapter {
    private OnGiftClickListener giftListener;
    /**
     * The current selection is null until the first click and is never cleared after that.
     */
    private GiftSelection selection;

    public GiftPageAdapter(Context context, final List<List<RsltSysGiftlist.Entity>> pages) {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            // A final copy of i, so each page's listener keeps its own page index.
            final int pageIndex = i;
            final RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.gift_dialog_gridview, null);
            final MultiTypeAdapter adapter = new MultiTypeAdapter(pages.get(i));
            GiftItemAdapter itemAdapter = new GiftItemAdapter();
            adapter.register(RsltSysGiftlist.Entity.class, itemAdapter);
            recyclerView.setAdapter(adapter);
            // Spacing and divider width are 1dp each, converted to pixels. The column count of 4
            // has to match between the layout manager and the decoration.
            int spacing = DensityUtils.dpToPx(1.0F);
            int dividerWidth = DensityUtils.dpToPx(1.0F);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            GridDividerItemDecoration decoration = new GridDividerItemDecoration(context, 4, spacing, dividerWidth);
            decoration.setDrawable(new ColorDrawable(Color.parseColor("#807A3849")));
            recyclerView.addItemDecoration(decoration);
            itemAdapter.setListener(new GiftItemAdapter.OnItemSelectListener() {
                @Override
                public void onSelect(final int itemIndex, final RsltSysGiftlist.Entity entity) {
                    if (giftListener != null) {
                        // The outside listener runs before the selection moves, so getSelectedGift
                        // still returns the previous gift during this call.
                        giftListener.onClick(pages.get(pageIndex).get(itemIndex), pageIndex, itemIndex);
                    }
                    // A new GiftSelection is built on every click, so the identity check in
                    // updateSelection never treats a repeated click as the same selection.
                    GiftSelection currentSelection = new GiftSelection(adapter, pageIndex, itemIndex, pages.get(pageIndex).get(itemIndex));
                    updateSelection(selection, currentSelection);
                }
            });
            views.add(recyclerView);
        }
        setViews(views);
    }

    private void updateSelection(GiftSelection oldSelection, GiftSelection currentSelection) {
        // The old entity is cleared before the new one is set, so clicking the same gift twice
        // clears its flag and then sets it again, leaving it selected. The old adapter is
        // refreshed too because it may belong to another page.
        if (oldSelection != null && oldSelection != currentSelection) {
            oldSelection.gift.setSelected(false);
            oldSelection.adapter.notifyDataSetChanged();
        }
        if (currentSelection != null) {
            // The selected state is stored on the entity, so the rebind triggered by
            // notifyDataSetChanged reads it back through isSelected.
            currentSelection.gift.setSelected(true);
            currentSelection.adapter.notifyDataSetChanged();
            selection = currentSelection;
        }
    }

    public RsltSysGiftlist.Entity getSelectedGift() {
        return selection != null ? selection.gift : null;
    }

    public void setGiftListener(OnGiftClickListener listener) {
        this.giftListener = listener;
    }

    public interface OnGiftClickListener {
        void onClick(RsltSysGiftlist.Entity gift, int pageIndex, int itemIndex);
    }

    public static class GiftItemAdapter extends ItemViewBinder {
        private OnItemSelectListener listener;

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return createHolder(inflater, parent);
        }

        protected GiftViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.item_hi_gift, parent, false);
            return new GiftViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
            // Entity is the only type registered with the MultiTypeAdapter, so this cast holds.
            RsltSysGiftlist.Entity gift = (RsltSysGiftlist.Entity) item;
            GiftViewHolder viewHolder = (GiftViewHolder) holder;
            bindGift(viewHolder, gift);
        }

        protected void bindGift(GiftViewHolder holder, final RsltSysGiftlist.Entity gift) {
            ImageLoader.load(gift.getImage_url(), holder.iconView);
            holder.nameText.setText(gift.getGift_name());
            holder.priceText.setText(gift.getCoins() + "钻石");
            // Recycled item views take their selected state from the entity on every bind.
            holder.itemView.setSelected(gift.isSelected());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // indexOf matches by equals, so when a page holds two equal entries the
                        // index of the first one is reported.
                        listener.onSelect(getAdapter().getItems().indexOf(gift), gift);
                    }
                }
            });
        }

        public void setListener(OnItemSelectListener listener) {
            this.listener = listener;
        }

        public static class GiftViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private TextView nameText;
            private TextView priceText;

            public GiftViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_gift_icon);
                nameText = itemView.findViewById(R.id.tv_gift_name);
                priceText = itemView.findViewById(R.id.tv_gift_price);
            }
        }

        /**
         * Although private, it is reachable from the outer adapter's constructor because nested
         * members share access within the top-level class.
         */
        private interface OnItemSelectListener {
            void onSelect(int index, RsltSysGiftlist.Entity gift);
        }
    }

    /**
     * Remembers the selected entity and the adapter of its page, so the next selection can clear
     * the flag and refresh that page.
     */
    public static class GiftSelection {
        RecyclerView.Adapter adapter;
        int itemIndex;
        int pageIndex;
        RsltSysGiftlist.Entity gift;

        public GiftSelection(RecyclerView.Adapter adapter, int pageIndex, int itemIndex, RsltSysGiftlist.Entity gift) {
            this.adapter = adapter;
            this.pageIndex = pageIndex;
            this.itemIndex = itemIndex;
            this.gift = gift;
        }
    }
}
