/*
 * Renders an AdListModel as a looping banner row in a multitype RecyclerView list. Each holder
 * builds one RollPagerView with its own BannerPagerAdapter. Binding copies the model's ads into
 * that adapter and refreshes it, or collapses the row when there are no ads. Each page is an
 * ImageView loaded from a bundled resource or a URL, and tapping it opens the ad's link in
 * WebViewActivity.
 */
package com.elmerio.ui.main.userlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.elmerio.basemodule.widget.webviewactivity.WebViewActivity;
import com.elmerio.logic.httpresult.sys.RsltSysGetadvRsp;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.ImageOptions;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

public class BannerItemViewBinder extends me.drakeet.multitype.ItemViewBinder {

    /**
     * The parent is passed only for layout params. With attachToRoot false, RecyclerView attaches
     * the view itself.
     */
    protected BannerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_userlist_banner, parent, false);
        return new BannerViewHolder(root);
    }

    // binder hook of the list library
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The item must be an AdListModel and the holder must come from onCreateViewHolder, otherwise the cast
        // throws.
        bindBanner((BannerViewHolder) holder, (AdListModel) item);

    }

    /**
     * With no ads, the row is hidden and given 0 width and 1 px height, so it takes almost no
     * space in the list. The other branch restores MATCH_PARENT and WRAP_CONTENT, so a recycled
     * holder that was collapsed expands again.
     */
    protected void bindBanner(BannerViewHolder holder, AdListModel model) {
        if (model.getAds() == null || model.getAds().isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
            holder.pager.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 1));
        }else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.pager.setVisibility(View.VISIBLE);
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.adapter.setAds(model.getAds());
            // Makes the pager rebuild its pages from the newly copied list.
            holder.adapter.notifyDataSetChanged();
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public final BannerPagerAdapter adapter;
        public final RollPagerView pager;public final FrameLayout frameLayout;
        public BannerViewHolder(View rootView) {
            super(rootView);

            frameLayout = (FrameLayout) rootView.findViewById(R.id.ratio_frame_layout);
            pager = (RollPagerView) rootView.findViewById(R.id.roll_pager_view);
            // One adapter is created per holder and reused on every bind. Only its contents
            // change.
            adapter = new BannerPagerAdapter(pager);
            pager.setAdapter(adapter);
        }
    }

    public static class BannerPagerAdapter extends LoopPagerAdapter {
        private List<RsltSysGetadvRsp.ADEntity> ads = new ArrayList<>();


        public BannerPagerAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public int getRealCount() {
            // getView uses its position directly as an index into ads, so positions it receives
            // must stay below this count.
            return ads.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            final RsltSysGetadvRsp.ADEntity ad = ads.get(position);

            final Context context = container.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A bundled icon resource takes precedence over image_url.
            if (ad.iconRes != null) {
                ImageLoader.load(context, ad.iconRes, false, ImageOptions.getDefaultOptions()).into(imageView);
            } else {
                ImageLoader.load(context, ad.image_url).into(imageView);
            }


            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty link makes the tap do nothing.
                    if (TextUtils.isEmpty(ad.link_url)) {
                        return;
                    }
                    WebViewActivity.start(context, ad.link_url, ad.title);
                }
            });

            return imageView;
        }


        /**
         * Copies the entries, so later changes to the caller's list appear only after another
         * setAds and refresh.
         */
        public void setAds(List<RsltSysGetadvRsp.ADEntity> ads) {
            this.ads.clear();
            this.ads.addAll(ads);
        }
    }
}
