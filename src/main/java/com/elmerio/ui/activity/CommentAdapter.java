/*
 * Fills one list row per CommentItem from the list the adapter was built with. insertComment puts
 * a new comment at a given place, and getView refills recycled rows from each item's fields.
 */
package com.elmerio.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.mmbaselib.c.TimeUtils;
import com.elmerio.model.item.CommentItem;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import java.util.ArrayList;

/**
 * The comments of a track: avatar, name, text (a reply names whom it answers) and relative time.
 */
public class CommentAdapter extends ArrayAdapter<CommentItem> {

    public CommentAdapter(Context context, ArrayList<CommentItem> comments) {
        // Resource 0 is passed because getView inflates its own row layout and never relies on the
        // ArrayAdapter default.
        super(context, 0, comments);
    }

    public CommentItem getComment(int position) {
        return getItem(position);
    }

    public void insertComment(int position, CommentItem comment) {
        insert(comment, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled as it is, and every field below is set each time so no value
        // from an earlier item stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_comment, parent, false);
        }
        CommentItem item = getItem(position);
        ImageLoader.load(getContext(), item.avatar, (ImageView) convertView.findViewById(R.id.avatar));
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(item.user_name);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.parent_id == 0 ? item.content
                : "回复 " + item.parent_user_name + "：" + item.content);
        ((TextView) convertView.findViewById(R.id.createTime)).setText(TimeUtils.formatRelativeTime(item.time * 1000L));
        return convertView;
    }
}
