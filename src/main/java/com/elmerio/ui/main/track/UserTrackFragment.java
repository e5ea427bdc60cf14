/*
 * Lists the tracks of one user, whose id is read from the fragment arguments set by newInstance.
 * onCreate reads the id before onCreateView, where the base class sends the first page request, so
 * createRequest already has the user id. The list gets a transparent 10 dp divider and a
 * transparent selector.
 */
package com.elmerio.ui.main.track;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.hinim.nimavchat.R;
import com.elmerio.model.item.TrackItem;
import com.elmerio.net.track.TrackListRequest;
import com.elmerio.utils.DensityUtils;

import java.util.ArrayList;

public class UserTrackFragment extends BaseTrackFragment {
    /**
     * Remains 0 when the fragment has no arguments.
     */
    private int userId;

    @Override
    protected ArrayAdapter<TrackItem> createAdapter(final Activity activity) {
        return new TrackAdapter(activity, new ArrayList<TrackItem>());
    }

    @Override
    protected TrackListRequest createRequest(int page, int lastId) {
        return new TrackListRequest(getContext())
                .withUserId(userId)
                .withPage(page, lastId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("key_user_id");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // listView is only set during super.onCreateView, so this styling has to come after that
        // call.
        listView.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        listView.setDividerHeight(DensityUtils.dpToPx(10.0F));
        listView.setSelector(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        return root;
    }

    /**
     * Creates the fragment with the user id in its arguments, where onCreate reads it back under
     * the same key.
     */
    public static UserTrackFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", userId);
        UserTrackFragment fragment = new UserTrackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
