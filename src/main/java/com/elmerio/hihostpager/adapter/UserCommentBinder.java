/*
 * Binds one UserCommentEntity row for a MultiTypeAdapter list. It inflates
 * item_home_pager__user_comment, shows the avatar and user name, and fills the row's ll_comments
 * container with tag views built by DrawableTagAdapter from the entity's drawable tags.
 * onCreateViewHolder and onBindViewHolder only delegate to typed helpers, which subclasses can
 * override.
 */
package com.elmerio.hihostpager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

public class UserCommentBinder extends ItemViewBinder {
    protected CommentViewHolder createCommentHolder(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = inflater.inflate(R.layout.item_home_pager__user_comment, container, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object model) {
        // The casts hold only while this binder is registered for UserCommentEntity, as
        // ProfileFragment does.
        bindComment((CommentViewHolder) holder, (MainPersonalHomePageModel.UserCommentEntity) model);
    }

    protected void bindComment(CommentViewHolder holder, MainPersonalHomePageModel.UserCommentEntity model) {
        ImageLoader.loadThumbnail(model.avatar, holder.avatar);
        holder.userName.setText(model.username);
        // Each bind creates a new DrawableTagAdapter over the holder's container and calls refresh
        // on it at once. The adapter is not kept in the holder.
        DrawableTagAdapter adapter = new DrawableTagAdapter(holder.commentContainer, model.getDrawableTags());
        adapter.refresh();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container) {
        return createCommentHolder(inflater, container);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView userName;
        private ViewGroup commentContainer;

        public CommentViewHolder(View itemView) {
            super(itemView);
            this.avatar = (ImageView) itemView.findViewById(R.id.avatar);
            this.userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            this.commentContainer = (ViewGroup) itemView.findViewById(R.id.ll_comments);
        }
    }
}
