/*
 * Renders a UserProfileEntity as a list row showing avatar, age and gender, name, signature, call
 * status, video price and tease count. Tapping anywhere on the row opens that user's profile
 * through ProfileNavigator. onCreateViewHolder inflates rows and caches their views in a
 * GoddessHolder, and bindItem fills them when called from onBindViewHolder. No click listener is
 * passed in, so the binder needs no constructor arguments.
 */
package com.elmerio.himainstub.home.goddess;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerio.hiview.PointView;
import com.elmerio.hiview.SexTextView;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

public class GoddessAdapter extends ItemViewBinder{

    /**
     * attachToRoot is false so the RecyclerView adds the row itself, while the parent still
     * supplies the layout params.
     */
    protected GoddessHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_home_fragment_goddess, parent, false);
        GoddessHolder holder = new GoddessHolder(itemView);
        return holder;
    }

    /**
     * Holds the child views, found once per inflated row, that binding writes into.
     */
    public static class GoddessHolder extends RecyclerView.ViewHolder{
        /**
         * Status dot colours; setCallState picks onlineColor when canCall is true and busyColor
         * otherwise.
         */
        public int onlineColor = Color.parseColor("#FF21FF61");
        public int busyColor = Color.parseColor("#FFE72553");
        private ImageView avatar;
        private LinearLayout llStatus;
        private PointView point;
        private TextView statusText;
        private SexTextView sexAge;
        private TextView priceValue;
        private TextView priceUnit;
        private TextView signature;
        private TextView name;
        private TextView talkCount;


        public GoddessHolder(View itemView) {
            super(itemView);
            avatar = (ImageView)itemView.findViewById(R.id.iv_avatar);

            llStatus = (LinearLayout)itemView.findViewById(R.id.ll_status);
            point =(PointView) itemView.findViewById(R.id.point);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            sexAge = (SexTextView)itemView.findViewById(R.id.tv_sex_age);
            priceValue = (TextView)itemView.findViewById(R.id.tv_av_chat_price_val);
            priceUnit = (TextView)itemView.findViewById(R.id.tv_av_chat_price_unit);
            signature = (TextView)itemView.findViewById(R.id.tv_signature);
            name = (TextView)itemView.findViewById(R.id.tv_name);
            talkCount = (TextView) itemView.findViewById(R.id.tv_talk_count);
        }

        public void setCallState(UserProfileEntity entity){
            point.setColor(entity.canCall() ? onlineColor : busyColor);
            statusText.setText(entity.callStatusDesc());
        }
    }

    /**
     * Called on every bind, recycled rows included; each view it touches is overwritten, so those
     * views keep nothing from the previous entity.
     */
    protected void bindItem(GoddessHolder holder, UserProfileEntity entity){
        ImageLoader.load(entity.getCover(), holder.avatar);
        holder.sexAge.setText(entity.getAge());
        holder.sexAge.setGender(entity.getSex());
        holder.name.setText(entity.getNick_name());
        holder.signature.setText(entity.getSignatureFroShow());
        holder.setCallState(entity);
        // A new listener per bind captures the current entity, so a recycled row opens the right
        // profile; the context comes from the clicked view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.openProfile(v.getContext(), entity.getUser_id());
            }
        });

        // The price value is shown as returned by getVideo_price.
        holder.priceValue.setText(entity.getVideo_price());
        holder.talkCount.setText(String.format("被撩%s次", entity.tease_count));
        // Hides the count label when tease_count is null or empty, so the text set on the line
        // before is not seen then.
        holder.talkCount.setVisibility(TextUtils.isEmpty(entity.tease_count) ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        // The casts rely on registration for UserProfileEntity items and on onCreateViewHolder
        // building GoddessHolder instances.
        bindItem((GoddessHolder) viewHolder,
                (UserProfileEntity) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater,
                                                 ViewGroup parent) {
        return createHolder(inflater, parent);
    }
}
