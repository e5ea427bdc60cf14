/*
 * Binds one recommended user into a grid cell. The view holder looks up its child views once,
 * bindView fills them from a UserProfileEntity, and a click opens that user's profile. The Context
 * used for image loading and navigation is kept in a field that is set when a holder is created.
 * Binding therefore relies on a holder having been created first, which RecyclerView does before
 * any bind.
 */
package com.elmerio.himainstub.home.recommend;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.hiview.PointView;
import com.elmerio.hiview.SexTextView;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 *  推荐item
 */
public class RecommendItemBinder extends ItemViewBinder {

    /**
     * Set from the most recently inflated item view, and shared by all later binds and click
     * handlers.
     */
    private Context context;

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself.
     */
    protected RecommendViewHolder createViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_hi_homepage_recommend, parent, false);
        RecommendViewHolder recommendViewHolder = new RecommendViewHolder(itemView);
        context = itemView.getContext();
        return recommendViewHolder;
    }



    @Override
    protected void onBindViewHolder(final RecyclerView.ViewHolder holder, final Object item) {
        // The casts are unchecked, so this binder must only be registered for UserProfileEntity
        // items, as RecommendFragment does.
        bindView((RecommendViewHolder) holder, (UserProfileEntity) item);
    }

    protected void bindView(RecommendViewHolder holder, final UserProfileEntity item) {
        // Loads the cover image into the avatar view through the stored context.
        ImageLoader.load(context,item.getCover(),5,true,holder.avatarView);
        holder.sexAgeText.setText(item.getAge());
        holder.sexAgeText.setGender(item.getSex());
        holder.nameText.setText(item.getNick_name());
        holder.signatureText.setText(item.getSignatureFroShow());
        holder.bindCallStatus(item);
        // A new listener is set on every bind, so a click uses the user of the current item and
        // not one from a recycled binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.openProfile(context,item.getUser_id());
            }
        });
        holder.chatPriceText.setText(item.getVideo_price());
    }


    public static class RecommendViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public LinearLayout statusLayout;
        public PointView statusPoint;
        public TextView statusText;
        public TextView nameText;
        public SexTextView sexAgeText;
        public TextView signatureText;
        public TextView chatPriceText;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.ll_status);
            statusPoint = (PointView) itemView.findViewById(R.id.point);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            sexAgeText = (SexTextView) itemView.findViewById(R.id.tv_sex_age);
            signatureText = (TextView) itemView.findViewById(R.id.tv_signature);
            chatPriceText = (TextView) itemView.findViewById(R.id.tv_av_chat_price_val);
        }

        public int onlineColor = Color.parseColor("#FF21FF61");
        public int offlineColor = Color.parseColor("#FFE72553");

        /**
         * Picks onlineColor when the user can be called and offlineColor otherwise; the text comes
         * from the entity's own status description.
         */
        public void bindCallStatus(UserProfileEntity item) {
            statusPoint.setColor(item.canCall() ? onlineColor : offlineColor);
            statusText.setText(item.callStatusDesc());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Delegates so that the concrete holder type is built and the context field gets set.
        return createViewHolder(inflater,parent);
    }
}
