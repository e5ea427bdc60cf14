/*
 * Keeps direct references to the views of a feed detail block: the post text, an image grid, a
 * reward icon with its count, and like and reward sections that each have a picture, a grid list
 * and a divider. The constructor looks up all of these once, using ids from com.zenrezo.vchat.R.
 */
package com.elmerio.ui.main.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerio.ui.widget.MyGridView;
import com.zenrezo.vchat.R;

public class FeedDetailHolder {
    public TextView contentText;
    public MyGridView gridView;
    public ImageView rewardIcon;
    public TextView rewardCountText;
    public LinearLayout likeLayout;
    public ImageView likePic;
    public MyGridView likeList;
    public ImageView likeLine;
    public LinearLayout rewardLayout;
    public ImageView rewardPic;
    public MyGridView rewardList;

    /**
     * findViewById returns null for any id not found under the given view, so the root must come
     * from a layout that holds all of these ids.
     */
    public FeedDetailHolder(View view) {
        contentText = view.findViewById(R.id.tv_content);
        gridView = view.findViewById(R.id.gridview);
        rewardIcon = view.findViewById(R.id.reward);
        rewardCountText = view.findViewById(R.id.reward_count);
        likeLayout = view.findViewById(R.id.like_layout);
        likePic = view.findViewById(R.id.like_pic);
        likeList = view.findViewById(R.id.like_list);
        likeLine = view.findViewById(R.id.like_line);
        rewardLayout = view.findViewById(R.id.reward_layout);
        rewardPic = view.findViewById(R.id.reward_pic);
        rewardList = view.findViewById(R.id.reward_list);
    }
}
