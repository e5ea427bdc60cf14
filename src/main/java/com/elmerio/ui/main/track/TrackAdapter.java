/*
 * Renders TrackItem rows for a ListView, picking one of five view types from the image count and
 * reusing rows through holders that keep each row's views. getView picks the layout and holder,
 * bindTrackInfo fills the author, text, counters and action listeners, and bindImages either shows
 * local files for a pending upload or loads server thumbnails with blur or unlock handling. Upload
 * rows get send and delete buttons whose look follows the task's upload state, and the task's
 * progress handler refreshes the row while it still shows that item. Likes and rewards change the
 * item in place and update the visible counters without reloading the list.
 */
package com.elmerio.ui.main.track;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydalin.mmbaselib.c.TimeUtils;
import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.manager.upload.TaskModel;
import com.elmerio.basemodule.manager.upload.UploadFileManager;
import com.elmerio.model.item.ImageItem;
import com.elmerio.model.item.TrackItem;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.track.model.SendTrackModel;
import com.elmerio.track.request.LikeTrackRequest;
import com.elmerio.track.request.SendTrackRequest;
import com.elmerio.ui.main.detail.TrackDetailActivity;
import com.elmerio.ui.main.reward.GiftDialog;
import com.elmerio.ui.widget.MoreImageView;
import com.elmerio.utils.DisplayUtils;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.PrivateContentUtils;
import com.zenrezo.vchat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackAdapter extends ArrayAdapter<TrackItem> {
    /**
     * Created once from the activity in the constructor and used to inflate every row layout.
     */
    private LayoutInflater inflater;
    private Activity activity;

    /**
     * Base holder for all row layouts; subclass constructors register their image views in display
     * order, and bindImages pairs the view at index i with image i.
     */
    abstract class TrackViewHolder {
        public TextView content;
        public TextView username;
        public ImageView avatar;
        public ImageView gender;
        public TextView age;
        private TextView createTime;
        public TextView location;
        private ImageView likeIcon;
        private TextView likeCount;
        public ImageView commentIcon;
        private TextView commentCount;
        public ImageView rewardIcon;
        private TextView rewardCount;
        private View likeLayout;
        private View commentLayout;
        private View rewardLayout;
        private Button sendButton;
        private Button deleteButton;

        public TrackViewHolder(View root) {
            content = (TextView) root.findViewById(R.id.tv_content);
            username = (TextView) root.findViewById(R.id.tv_username);
            gender = (ImageView) root.findViewById(R.id.gender);
            age = (TextView) root.findViewById(R.id.age);
            createTime = (TextView) root.findViewById(R.id.createTime);
            avatar = (ImageView) root.findViewById(R.id.avatar);
            location = (TextView) root.findViewById(R.id.location);
            likeIcon = (ImageView) root.findViewById(R.id.like_icon);
            likeCount = (TextView) root.findViewById(R.id.like_count);
            commentIcon = (ImageView) root.findViewById(R.id.comment);
            commentCount = (TextView) root.findViewById(R.id.comment_count);
            rewardIcon = (ImageView) root.findViewById(R.id.reward);
            rewardCount = (TextView) root.findViewById(R.id.reward_count);
            likeLayout = root.findViewById(R.id.like_layout);
            commentLayout = root.findViewById(R.id.commen_layout);
            rewardLayout = root.findViewById(R.id.reward_layout);
            sendButton = (Button)root.findViewById(R.id.btn_sending_draft);
            deleteButton = (Button)root.findViewById(R.id.btn_deleting_draft);
        }

        public List<ImageView> getImageViews() {
            return imageViews;
        }

        /**
         * Field initializers run right after super() in the subclass constructors, so this list
         * exists before addImageView is called on it.
         */
        private List<ImageView> imageViews = new ArrayList<>(5);

        protected void addImageView(ImageView imv) {
            imageViews.add(imv);
        }
    }
    /**
     * Used for both the no-image and single-image rows; it leaves the image's size to the layout
     * or to getView.
     */
    class OneImageHolder extends TrackViewHolder {
        public ImageView firstImage;

        public OneImageHolder(View root) {
            super(root);
            firstImage = (ImageView) root.findViewById(R.id.image1);
            addImageView(firstImage);
        }
    }

    /**
     * Sizes both images with applyHalfSquare from the adapter's activity, so holders must be built
     * by this adapter.
     */
    public class TwoImageHolder extends TrackViewHolder {
        public ImageView firstImage;
        public ImageView secondImage;

        public TwoImageHolder(View root) {
            super(root);
            firstImage = (ImageView) root.findViewById(R.id.image1);
            secondImage = (ImageView) root.findViewById(R.id.image2);
            // 设置宽高
            firstImage.setLayoutParams(DisplayUtils.applyHalfSquare(firstImage.getLayoutParams(), activity));
            secondImage.setLayoutParams(DisplayUtils.applyHalfSquare(secondImage.getLayoutParams(), activity));
            addImageView(firstImage);
            addImageView(secondImage);
        }
    }

    /**
     * Sizes the first image with applyHalfSquare and the other two with applyHalfWidthRatio.
     */
    public class ThreeImageHolder extends TrackViewHolder {
        public ImageView firstImage;
        public ImageView secondImage;
        public ImageView thirdImage;

        public ThreeImageHolder(View root) {
            super(root);
            firstImage = (ImageView) root.findViewById(R.id.image1);
            secondImage = (ImageView) root.findViewById(R.id.image2);
            thirdImage = (ImageView) root.findViewById(R.id.image3);
            // 设置宽高
            firstImage.setLayoutParams(DisplayUtils.applyHalfSquare(firstImage.getLayoutParams(), activity));
            secondImage.setLayoutParams(DisplayUtils.applyHalfWidthRatio(secondImage.getLayoutParams(), activity));
            thirdImage.setLayoutParams(DisplayUtils.applyHalfWidthRatio(thirdImage.getLayoutParams(), activity));
            addImageView(firstImage);
            addImageView(secondImage);
            addImageView(thirdImage);
        }
    }

    /**
     * The fourth view is a MoreImageView whose counter getView sets to the images beyond four.
     */
    public class FourImageHolder extends TrackViewHolder {
        public ImageView firstImage;
        public ImageView secondImage;
        public ImageView thirdImage;
        public MoreImageView moreImage;

        public FourImageHolder(View root) {
            super(root);
            firstImage = (ImageView) root.findViewById(R.id.image1);
            secondImage = (ImageView) root.findViewById(R.id.image2);
            thirdImage = (ImageView) root.findViewById(R.id.image3);
            moreImage = (MoreImageView) root.findViewById(R.id.image4);
            // 设置宽高
            firstImage.setLayoutParams(DisplayUtils.applyHalfSquare(firstImage.getLayoutParams(), activity));
            secondImage.setLayoutParams(DisplayUtils.applyHalfWidthRatio(secondImage.getLayoutParams(), activity));
            thirdImage.setLayoutParams(DisplayUtils.applyQuarterSquare(thirdImage.getLayoutParams(), activity));
            moreImage.setLayoutParams(DisplayUtils.applyQuarterSquare(moreImage.getLayoutParams(), activity));
            addImageView(firstImage);
            addImageView(secondImage);
            addImageView(thirdImage);
            addImageView(moreImage);
        }
    }

    public TrackAdapter(Activity activity, List<TrackItem> items) {
        super(activity, 0, items);
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Must cover every value getItemViewType returns, 0 through 4, so that ListView only recycles
     * rows between items of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Maps the image count to a type: null or empty is 0, one to three images map to 1 to 3, and
     * four or more map to 4.
     */
    @Override
    public int getItemViewType(int position) {
        TrackItem item = getItem(position);
        if (item.images == null || item.images.isEmpty()) {
            return 0;
        }
        if (item.images.size() == 1) {
            return 1;
        }
        if (item.images.size() == 2) {
            return 2;
        }
        if (item.images.size() == 3) {
            return 3;
        }
        return 4;
    }

    /**
     * Reuses convertView only within a type, because ListView passes back rows of the same view
     * type; a new row is inflated and tagged with its holder only when convertView is null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrackViewHolder holder;
        final TrackItem item = getItem(position);
        switch (getItemViewType(position)) {
            // Rows with no images use the single-image layout with the image hidden and return
            // before bindImages, so no image or upload binding happens.
            case 0: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_track_one, parent, false);
                    convertView.setTag(new OneImageHolder(convertView));
                }
                holder = (OneImageHolder) convertView.getTag();
                bindTrackInfo(holder, item);
                ((OneImageHolder) holder).firstImage.setVisibility(View.GONE);
                return convertView;
            }
            case 1: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_track_one, parent, false);
                    convertView.setTag(new OneImageHolder(convertView));
                }
                holder = (OneImageHolder) convertView.getTag();
                if (item.images != null && item.images.size() > 0) {
                    ImageItem image = item.images.get(0);
                    // Resizes the single image to fit the first image's width and height, applied
                    // again on each bind since recycled rows may have shown another size.
                    ViewGroup.LayoutParams params = DisplayUtils.fitParams(image.width, image.height, ((OneImageHolder)holder).firstImage.getLayoutParams(), activity);
                    ((OneImageHolder)holder).firstImage.setLayoutParams(params);
                }
            } break;
            case 2: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_track_two, parent, false);
                    convertView.setTag(new TwoImageHolder(convertView));
                }
                holder = (TwoImageHolder) convertView.getTag();
            } break;
            case 3: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_track_three, parent, false);
                    convertView.setTag(new ThreeImageHolder(convertView));
                }
                holder = (ThreeImageHolder) convertView.getTag();
            } break;
            case 4: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_track_four, parent, false);
                    convertView.setTag(new FourImageHolder(convertView));
                }
                holder = (FourImageHolder) convertView.getTag();
                // Number of images beyond the four shown, for example 6 images give 2; type 4 only
                // happens with four or more images, so this is never negative.
                int moreNum = item.images.size() - 4;
                ((FourImageHolder)holder).moreImage.setMoreNum(moreNum);
            } break;
            // getItemViewType only returns 0 to 4, so this branch is not reached.
            default:
                return convertView;
        }

        // Text and actions are bound before images for every type from 1 to 4.
        bindTrackInfo(holder, item);
        bindImages(holder, item);

        return convertView;
    }

    /**
     * Opens a preview or unlock for the image at index; on success the whole list is redrawn so
     * the new unlock state reaches every row.
     */
    private void bindImageClick(ImageView imv, final TrackItem item, final int index) {
        imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload placeholders with no track id yet ignore image taps.
                if (item.track_id == 0) {
                    return;
                }
                PrivateContentUtils.previewOrUnlockImage(getContext(), item, index, new Callback<GiftDialog.RewardResult>() {
                    @Override
                    public void onSuccess(GiftDialog.RewardResult data) {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Upload rows are handled entirely by bindUploadingTask; other rows load up to as many images
     * as the holder has views, and surplus images are not shown.
     */
    private void bindImages(TrackViewHolder holder, TrackItem item) {
        if (bindUploadingTask(holder, item)) {
            return;
        }
        ArrayList<ImageItem> images = item.images;
        List<ImageView> imageViews = holder.getImageViews();
        for (int index = 0; index < imageViews.size(); index += 1) {
            if (index < images.size()) {
                final ImageItem image = images.get(index);
                ImageView imv = imageViews.get(index);

                // The thumbnail url depends on the view's layout width and height, so the same
                // image can map to different urls in different layouts.
                String url = "";
                if (imv != null && imv.getLayoutParams() != null) {
                    url = image.getThumbUrl(imv.getLayoutParams().width, imv.getLayoutParams().height);
                }

                // reload only when the view does not already show this url with the same unlock state
                if (!TextUtils.isEmpty(url) && imv.getTag(R.id.image1) != null
                        && (imv.getTag(R.id.image1)).equals(url + image.unlock)) {

                } else {
                    imv.setTag(R.id.image1, url + image.unlock);
                    PrivateContentUtils.loadImageWithBlur(activity, url, image.is_private, image.unlock).into(imv);
                }

                // A copy of the index is bound in the click listener so each view opens its own
                // image.
                final int curIndex = index;
                bindImageClick(imv, item, curIndex);
            }
        }
    }

    /**
     * Returns true when the item is an upload placeholder and its row has been fully bound here;
     * otherwise it hides both buttons and returns false so bindImages loads server images.
     */
    private boolean bindUploadingTask(final TrackViewHolder holder, final TrackItem item) {
        // The send button's tag marks which item this recycled row currently shows; the progress
        // handler below checks it by identity.
        holder.sendButton.setTag(item);
        if (item.taskModel == null) {
            holder.sendButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            return false;
        }

        bindUploadState(holder, item);

        // Replaces any earlier handler, so upload results update only the holder bound last, and
        // only while that holder still shows this item.
        item.taskModel.progressHandler = new TaskModel.ProgressHandler() {
            @Override
            public void onSuccess(TaskModel taskModel) {
                if (holder.sendButton.getTag() == item) {
                    bindUploadState(holder, item);
                }
            }

            @Override
            public void onFailure(ApiError apiError, TaskModel taskModel) {
                if (holder.sendButton.getTag() == item) {
                    bindUploadState(holder, item);
                }
            }
        };

        // Pending uploads show their local files directly, up to the number of image views in the
        // holder.
        List<String> images = item.taskModel.getFilePaths();
        List<ImageView> imageViews = holder.getImageViews();
        for (int index = 0; index < imageViews.size(); index += 1) {
            if (index < images.size()) {
                ImageView imv = imageViews.get(index);
                Glide.with(imv.getContext()).load(new File(images.get(index))).into(imv);
            }
        }

        // Sending again is only allowed in upload state 1; it restarts the upload with the request
        // params stored in the task's ext and redraws the buttons at once.
        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.taskModel.getUploadState() == 1) {
                    Map ext = (Map) item.taskModel.getExt();
                    SendTrackRequest req = new SendTrackRequest();
                    req.setBulkingParam((Map) ext.get("params"));
                    UploadFileManager.getInstance().startUpload(req, item.taskModel);
                    // 显示发送中
                    bindUploadState(holder, item);
                }
            }
        });

        // Deleting is only allowed in upload state 1; the row is removed from the adapter only
        // when the upload manager reports that it removed the task.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.taskModel.getUploadState() == 1) {
                    boolean success = UploadFileManager.getInstance().removeTask(item.taskModel, "PublishTrack_Image");
                    if (success) {
                        remove(item);
                    }
                }
            }
        });

        return true;
    }

    /**
     * Starts from send visible and delete hidden, because recycled rows may carry another state's
     * visibility.
     */
    private void bindUploadState(final TrackViewHolder holder, final TrackItem item) {
        holder.sendButton.setVisibility(View.VISIBLE);
        holder.deleteButton.setVisibility(View.GONE);
        // State 1 shows both buttons with their labels; state 3 hides the send button; any other
        // state shows the send button with the in-progress label.
        if (item.taskModel.getUploadState() == 1) {
            holder.sendButton.setText("重试");
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setText("删除");
        } else if (item.taskModel.getUploadState() == 3) {
            // In state 3 the task's data is a SendTrackModel, and its track_id is parsed into the
            // item so taps, likes and rewards start working for this row.
            SendTrackModel model = (SendTrackModel)item.taskModel.getData();
            item.track_id = Integer.parseInt(model.track_id);
            holder.sendButton.setVisibility(View.GONE);
        } else{
            holder.sendButton.setText("发送中...");
        }
    }

    /**
     * Every field is set on each bind, including the hidden, cleared and default cases, so nothing
     * is left over from the item a recycled row showed before.
     */
    private void bindTrackInfo(TrackViewHolder holder, final TrackItem item) {
        if (TextUtils.isEmpty(item.content)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(item.content);
        }

        holder.username.setText(item.user_name + "");
        // sex 1 and 2 choose the two gender icons; any other value clears the icon.
        if (item.sex == 1) {
            holder.gender.setImageResource(R.drawable.male);
        } else if (item.sex == 2) {
            holder.gender.setImageResource(R.drawable.female);
        } else {
            holder.gender.setImageDrawable(null);
        }
        holder.age.setText(item.age + "");
        // item.time holds seconds, so it is multiplied by 1000 to get the milliseconds TimeUtils
        // expects; the long literal keeps the product from overflowing int.
        holder.createTime.setText(TimeUtils.formatRelativeTime(item.time * 1000L));
        ImageLoader.load(this.activity, item.avatar)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_avatar)
                        .error(R.drawable.default_avatar)
                        .circleCrop()
                )
                .into(holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.navigateToProfile(activity, item.user_id);
            }
        });

        holder.location.setText(item.distance);

        if (item.is_like == 0) {
            holder.likeIcon.setImageResource(R.drawable.like_off);
        } else {
            holder.likeIcon.setImageResource(R.drawable.like_on);
        }
        holder.likeCount.setText("" + item.like_num);

        holder.commentCount.setText("" + item.comment_num);
        holder.rewardCount.setText("" + item.reward_num);

        bindActions(holder, item);
    }

    private void bindActions(final TrackViewHolder holder, final TrackItem item) {
        // Reward, like and comment are bound only for published tracks; a recycled row drops the
        // listeners of the track it showed before.
        if (item.track_id <= 0) {
            holder.rewardLayout.setOnClickListener(null);
            holder.likeLayout.setOnClickListener(null);
            holder.commentLayout.setOnClickListener(null);
            return;
        }
        // On a successful reward the item's count goes up by one and only this row's counter is
        // updated, with no list refresh.
        holder.rewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivateContentUtils.requestImageUnlock(getContext(), item, new Callback<GiftDialog.RewardResult>() {
                    @Override
                    public void onSuccess(GiftDialog.RewardResult data) {
                        item.reward_num += 1;
                        holder.rewardCount.setText("" + item.reward_num);
                    }
                });
            }
        });

        // The icon flips at once; the item's is_like and like_num change only when onError gets a
        // null error.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.is_like == 1) {
                    holder.likeIcon.setImageResource(R.drawable.like_off);
                } else {
                    holder.likeIcon.setImageResource(R.drawable.like_on);
                }

                // Requests the opposite of the current state: 1 to like, 0 to unlike.
                boolean is_like = item.is_like == 1 ? false : true;
                new LikeTrackRequest(item.track_id + "", is_like ? 1 : 0).exe(new ResponseCallback<BNBaseModel>(){
                    @Override
                    public void onError(BNBaseModel model, ApiError error) {
                        super.onError(model, error);
                        // On a real error the icon is put back from item.is_like, which has not
                        // changed yet, so it matches the state before the tap.
                        if (error != null) {
                            if (item.is_like == 1) {
                                holder.likeIcon.setImageResource(R.drawable.like_on);
                            } else {
                                holder.likeIcon.setImageResource(R.drawable.like_off);
                            }
                            return;
                        }
                        // Commits the toggle, for example is_like 0 with like_num 4 becomes
                        // is_like 1 with like_num 5.
                        if (item.is_like == 1) {
                            item.is_like = 0;
                            item.like_num -= 1;
                            holder.likeCount.setText(item.like_num + "");
                        } else {
                            item.is_like = 1;
                            item.like_num += 1;
                            holder.likeCount.setText(item.like_num + "");
                        }
                    }
                });
            }
        });
        // Opens the track detail with the extra argument 1, unlike a plain item click.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackDetailActivity.start(activity, item.track_id, item.user_id, 1);
            }
        });
    }
}
