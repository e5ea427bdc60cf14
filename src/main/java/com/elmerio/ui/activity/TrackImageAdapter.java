/*
 * Shows a track's images as cells, loading each thumbnail through PrivateContentUtils so private
 * ones can appear blurred, and hands taps to PrivateContentUtils.previewOrUnlockImage. A lone
 * image gets a cell sized from its own width and height, while every other case uses a
 * third-square cell. Each holder records the size it set on its image view, and getView asks for a
 * thumbnail URL of that size. A successful result from the preview or unlock callback rebinds
 * every cell.
 */
package com.elmerio.ui.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elmerio.base.Callback;
import com.elmerio.model.item.ImageItem;
import com.elmerio.model.item.TrackDetailItem;
import com.elmerio.ui.main.reward.GiftDialog;
import com.elmerio.utils.DisplayUtils;
import com.elmerio.utils.PrivateContentUtils;
import com.zenrezo.vchat.R;

import java.util.List;

public class TrackImageAdapter extends BaseAdapter {

    /**
     * The same list object as trackDetail.images, so both names refer to the same items.
     */
    private List<ImageItem> images;

    private final TrackDetailItem trackDetail;

    private LayoutInflater inflater;

    private Activity activity;

    public TrackImageAdapter(Activity activity, TrackDetailItem trackDetail) {
        this.trackDetail = trackDetail;
        this.images = trackDetail.images;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public ImageItem getImage(int position) {
        return images.get(position);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageItem imageItem = getImage(position);
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_image, parent, false);
            // The holder kind is fixed when a row is inflated: only position 0 of a one-image list
            // gets SingleImageHolder, and a recycled view keeps whichever holder it was built
            // with.
            if (getCount() == 1 && position == 0) {
                convertView.setTag(new SingleImageHolder(convertView, getImage(position)));
            } else {
                convertView.setTag(new ImageHolder(convertView));
            }
        }
        ImageViewHolder holder = (ImageViewHolder) convertView.getTag();

        // Width and height come from the layout params the holder applied, so the thumbnail is
        // requested at the cell's own size.
        String url = imageItem.getThumbUrl(holder.width, holder.height);
        PrivateContentUtils.loadImageWithBlur(activity, url, imageItem.is_private, imageItem.unlock).into(holder.image);
        // The listener is replaced on each bind because a recycled view may now show a different
        // position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivateContentUtils.previewOrUnlockImage(activity, trackDetail, position, new Callback<GiftDialog.RewardResult>() {
                    @Override
                    public void onSuccess(GiftDialog.RewardResult result) {
                        // Rebinding makes each cell reload with its item's current is_private and
                        // unlock values.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        return convertView;
    }

    class ImageHolder extends ImageViewHolder {

        public ImageHolder(View view) {
            super(view);
            ViewGroup.LayoutParams layoutParams = DisplayUtils.applyThirdSquare(image.getLayoutParams(), activity);

            this.width = layoutParams.width;
            this.height = layoutParams.height;

            image.setLayoutParams(layoutParams);
        }
    }

    class SingleImageHolder extends ImageViewHolder {

        public SingleImageHolder(View view, ImageItem imageItem) {
            super(view);
            ViewGroup.LayoutParams layoutParams = DisplayUtils.fitParams(imageItem.width, imageItem.height, image
                    .getLayoutParams(), activity);

            this.width = layoutParams.width;
            this.height = layoutParams.height;

            image.setLayoutParams(layoutParams);
        }
    }

    /**
     * Base holder; subclasses fill width and height in their constructors, since getView reads
     * them for the thumbnail URL.
     */
    class ImageViewHolder {
        public ImageView image;
        public int width;
        public int height;

        public ImageViewHolder(View itemView) {
            this.image = (ImageView) itemView.findViewById(com.faceunity.R.id.image);
        }
    }

}
