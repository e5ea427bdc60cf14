/*
 * Builds and fills list rows for one user profile: avatar, nickname, signature and call-status
 * label. Tapping a row opens that user's profile by id. The helper keeps no state, so one instance
 * can serve any number of rows.
 */
package com.elmerio.ui.main.userlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

public class UserProfileHelper {
    public UserProfileViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView attaches the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_userlist_profile_common, parent, false);
        return new UserProfileViewHolder(root);
    }

    public static class UserProfileViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView signView;
        TextView nickView;
        TextView callAbilityView;

        UserProfileViewHolder(View rootView) {
            super(rootView);
            avatar = (ImageView) rootView.findViewById(R.id.avatar);
            signView = (TextView) rootView.findViewById(R.id.sign);
            // This id comes from another module's R class. The inflated layout must contain it, or
            // nickView stays null and bind throws on setText.
            nickView = (TextView) rootView.findViewById(com.hinim.nimavchat.R.id.tv_nick_name);
            callAbilityView = (TextView) rootView.findViewById(R.id.tv_call_ability);
        }
    }

    /**
     * Only codes 100 and 1 through 4 have a label. Any other code clears the view's text, so a
     * recycled view shows no stale label.
     */
    public void setCallAbilityText(TextView textView, int callAbility) {
        String text;
        switch (callAbility) {
            case 100:
                text = "忙碌";
                break;
            case 1:
                text = "空闲";
                break;
            case 2:
                text = "稍后";
                break;
            case 3:
                text = "勿扰";
                break;
            case 4:
                text = "热聊";
                break;
            default:
                text = "";
                break;
        }

        textView.setText(text);

    }

    public void bind(UserProfileViewHolder holder, final UserProfileEntity entity) {
        ImageLoader.load(entity.getCover(), 6, holder.avatar);
        holder.nickView.setText(entity.getNick_name());
        holder.signView.setText(entity.getSignatureFroShow());
        // The listener is replaced on every bind, so a recycled row opens the profile of the
        // entity currently bound to it rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.openUserProfile(v.getContext(), entity.getUser_id());
            }
        });
        setCallAbilityText(holder.callAbilityView, entity.getCall_ability());



    }
}
