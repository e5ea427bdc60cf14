/*
 * Renders each row of the search results list. The view holder looks up an avatar, a name and a
 * signature view, and binding fills them from a SearchItemEntity's imageUrl, subtitle and
 * description. The binder keeps the Context of the most recently inflated row, and each row's
 * click listener uses it to open a profile through ProfileNavigator.
 */
package com.elmerio.hisearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

public class HISearchItemViewBinder extends ItemViewBinder {
    /**
     * Assigned from each inflated row in createViewHolder, so it is set before any row can be
     * clicked.
     */
    private Context context;

    protected HISearchItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_hi_search, parent, false);
        context = rootView.getContext();
        return new HISearchItemViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume the adapter routes only SearchItemEntity items and their holders here;
        // any other type would throw ClassCastException.
        bindItem((HISearchItemViewHolder) holder, (HISearchListEntity.SearchItemEntity) item);
    }

    protected void bindItem(HISearchItemViewHolder holder,
                            final HISearchListEntity.SearchItemEntity item) {
        ImageLoader.loadThumbnail(item.imageUrl,holder.avatarView);
        holder.nameView.setText(item.subtitle);
        holder.signatureView.setText(item.description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.openProfile(context, 1);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public static class HISearchItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView signatureView;

        public HISearchItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            // This id comes from the easeui library's R class, not the app's, so the item layout
            // must contain a view with that id.
            signatureView = itemView.findViewById(com.hyphenate.easeui.R.id.signature);
        }
    }
}
