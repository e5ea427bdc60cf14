/*
 * Binds user profile entries of a multi-type RecyclerView list to row views. onCreateViewHolder
 * inflates the row and keeps its context for image loading and profile navigation.
 * onBindViewHolder casts the item to a profile and fills the row. Row taps open the profile, while
 * the say-hi button only forwards the profile to the listener the owner set, which does the
 * sending. The view holder owns the view lookups and the toggles for the greeted and VIP states.
 */
package com.elmerio.himainstub.userlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.base.Callback;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.utils.DensityUtils;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

public class UserItemBinder extends me.drakeet.multitype.ItemViewBinder {

    /**
     * Set on the first inflate and shared by all rows, so bindItem relies on a holder having been
     * created first.
     */
    private Context context;
    private Callback<UserProfileEntity> sayHiListener;

    protected UserItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_hi_main_user_list, parent, false);
        context = view.getContext();
        return new UserItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((UserItemViewHolder) holder, (UserProfileEntity) item);
    }

    public void setSayHiListener(Callback<UserProfileEntity> listener) {
        sayHiListener = listener;
    }

    protected void bindItem(UserItemViewHolder holder, final UserProfileEntity profile) {
        ImageLoader.load(context, profile.getCover(), DensityUtils.dpToPx(4),  holder.avatarView);
        // With location "Park" and distance "1km", the text is "Park1km" with no separator; a null
        // location shows only the distance.
        holder.distanceText.setText(profile.location != null ? profile.location + profile.getDistance() : profile.getDistance());
        // The icon follows canCall(), and the view is then set to GONE, so it takes no space in
        // the row.
        holder.stateIcon.setImageResource(profile.canCall() ? R.drawable.hi_userlist_online : R.drawable.hi_userlist_busy);
        holder.stateIcon.setVisibility(View.GONE);
        holder.nameText.setText(profile.getNick_name());
        // Listeners are reassigned on every bind because holders are recycled; each one captures
        // the profile of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.openProfile(context, profile.getUser_id());
            }
        });
        // The greeted state is the inverse of showGreet, which GreetSender clears before sending
        // and restores on failure.
        holder.setGreeted(!profile.showGreet());
        // Only the exact string "1" counts as VIP; a null is_vip compares false instead of
        // throwing.
        holder.setVip("1".equals(profile.is_vip));
        holder.sayHiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the button does nothing.
                if (sayHiListener != null) {
                    sayHiListener.onSuccess(profile);
                }
            }
        });
        holder.balanceText.setText("钻石数: " + profile.getLeftCoins());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public static class UserItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nameText;
        public TextView distanceText;
        public ImageView stateIcon;
        public View sayHiButton;
        public TextView balanceText;

        private final View hadSayHiView;
        private final View vipBadge;

        public UserItemViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            stateIcon = (ImageView) itemView.findViewById(R.id.tv_user_state);
            sayHiButton = itemView.findViewById(R.id.tv_say_hi);
            hadSayHiView = itemView.findViewById(R.id.tv_had_say_hi);
            vipBadge = itemView.findViewById(R.id.iv_vip_logo);
            balanceText = (TextView)itemView.findViewById(R.id.tv_balance);
        }

        /**
         * INVISIBLE keeps the space of both views, so swapping between the button and the greeted
         * mark does not shift the row layout.
         */
        public void setGreeted(boolean greeted) {
            sayHiButton.setVisibility(greeted ? View.INVISIBLE : View.VISIBLE);
            hadSayHiView.setVisibility(greeted ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Unlike the greeted views, the badge uses GONE, so its space is removed for users who are
         * not VIP.
         */
        public void setVip(boolean isVip) {
            vipBadge.setVisibility(isVip ? View.VISIBLE : View.GONE);
        }
    }
}
