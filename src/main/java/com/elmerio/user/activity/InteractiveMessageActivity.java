/*
 * Shows a paged list of interaction messages in which unread messages come first and a blank
 * section-title row separates them from read ones. A RefreshListPresenter asks createRequest for
 * each page, and interceptData turns each response into list rows, moving the lastMsgId cursor and
 * inserting the separator. Message rows are drawn by InteractiveMessageAdapter and String rows by
 * SectionTitleAdapter, and both are registered on the presenter's adapter. Taps on a row or its
 * avatar come back through MessageActionListener and open a track, an album list or a profile
 * screen.
 */
package com.elmerio.user.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.widget.RefreshListView.BNRefreshListView;
import com.elmerio.basemodule.widget.RefreshListView.RefreshListPresenter;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.ui.main.detail.TrackDetailActivity;
import com.elmerio.user.model.InteractiveMessageModel;
import com.elmerio.user.request.InteractiveMessageListRequest;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class InteractiveMessageActivity extends BaseActivity {

    /**
     * Sent as max_msg_id with every page request. It is reset to "0" for page 1 and then set to
     * the last msg_id of each non-cached page, so the next request carries the id of the last
     * message received.
     */
    private String lastMsgId = "0";

    private static class SectionTitleHolder extends RecyclerView.ViewHolder {
        private SectionTitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binder for the String entries in the list. interceptData inserts "" as the row that splits
     * unread from read messages, and each such entry is inflated from item_section_title_view.
     */
    private static class SectionTitleAdapter extends ItemViewBinder {

        protected SectionTitleHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_section_title_view, parent, false);
            return new SectionTitleHolder(view);
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
            bindSectionTitle((SectionTitleHolder) holder, (String) item);
        }

        protected void bindSectionTitle(SectionTitleHolder holder, String title) {

        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return createViewHolder(inflater, parent);
        }

    }

    /**
     * Tap callbacks for a row. The activity's implementation sends the row to openItemTarget and
     * the avatar to openAvatarProfile.
     */
    interface MessageActionListener {
        void onContentClick(InteractiveMessageModel.InteractiveMessageItemModel item);
        void onAvatarClick(InteractiveMessageModel.InteractiveMessageItemModel item);
    }

    private static class InteractiveMessageHolder extends RecyclerView.ViewHolder {

        private MessageActionListener listener;

        private TextView nameView;
        private TextView descView;
        private ImageView avatarView;
        private TextView timeView;
        private ImageView showView;

        private InteractiveMessageHolder(View itemView, MessageActionListener listener) {
            super(itemView);

            avatarView = (ImageView) this.itemView.findViewById(R.id.iv_avatar);
            showView = (ImageView) this.itemView.findViewById(R.id.iv_show);
            nameView = (TextView) this.itemView.findViewById(R.id.tv_name);
            descView = (TextView) this.itemView.findViewById(R.id.tv_desc);
            timeView = (TextView) this.itemView.findViewById(R.id.tv_time);

            this.listener = listener;
        }

        /**
         * Runs on every bind, including rebinds of recycled holders, so every view is reset from
         * the new item.
         */
        private void bindItem(final InteractiveMessageModel.InteractiveMessageItemModel item) {
            nameView.setText(item.user_name);
            descView.setText(item.title);
            timeView.setText(item.getShowTime());
            ImageLoader.loadThumbnail(item.avatar, avatarView);

            // Both branches set the visibility because a recycled row may still be hidden or shown
            // from its previous item. The preview image loads only when image_url is non-empty.
            if (TextUtils.isEmpty(item.image_url)) {
                showView.setVisibility(View.GONE);
            } else {
                showView.setVisibility(View.VISIBLE);
                ImageLoader.loadRounded(item.image_url, showView);
            }

            // Listeners are replaced on each bind so they capture the item now shown, not the one
            // a recycled holder showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContentClick(item);
                }
            });

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAvatarClick(item);
                }
            });
        }
    }

    private static class InteractiveMessageAdapter extends ItemViewBinder {

        private MessageActionListener listener;

        private InteractiveMessageAdapter(MessageActionListener listener) {
            this.listener = listener;
        }

        protected InteractiveMessageHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_interactive_message, parent, false);
            return new InteractiveMessageHolder(view, listener);
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
            bindItem((InteractiveMessageHolder) holder, (InteractiveMessageModel.InteractiveMessageItemModel) item);
        }

        protected void bindItem(InteractiveMessageHolder holder, InteractiveMessageModel.InteractiveMessageItemModel item) {
            holder.bindItem(item);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return createViewHolder(inflater, parent);
        }

    }

    /**
     * Chooses the screen from from_type. Codes 1, 2, 3, 4 and 8 open the track detail with
     * track_id and user_id, 11 opens the album list for user_id as a string, and any other code,
     * such as 5, opens the user's profile.
     */
    private void openItemTarget(InteractiveMessageModel.InteractiveMessageItemModel item) {
        switch (item.from_type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
                TrackDetailActivity.start(this, item.track_id, item.user_id);
                break;

            case 11:
                AlbumListActivity.start(this, item.user_id + "");
                break;

            default:
                ProfileNavigator.open(this, item.user_id);
                break;
        }
    }

    /**
     * Appends newItems to items and puts a "" separator before the first read message (is_read ==
     * 1). The loop counts message items until it reaches that read one: for [unread, unread, read,
     * unread], i ends at 2, so items receives the two unread messages, then "", then read and
     * unread. If the first message is read, i is 0 and "" goes in front of everything. If none is
     * read, all are appended with no separator.
     */
    private void appendGroupedItems(List newItems,  List items) {
        InteractiveMessageModel.InteractiveMessageItemModel firstReadItem = null;
        int i = 0;
        for (Object object : newItems) {
            if (object instanceof InteractiveMessageModel.InteractiveMessageItemModel) {
                InteractiveMessageModel.InteractiveMessageItemModel model = (InteractiveMessageModel.InteractiveMessageItemModel) object;
                if (model.is_read == 1) {
                    firstReadItem = model;
                    break;
                }
                i++;
            }
        }
        if (firstReadItem != null) {
            if (i > 0) {
                List part1 = newItems.subList(0, i);
                // Both parts are subList views of newItems. part2 takes the place of newItems, so
                // the final addAll adds only the read part after the separator.
                List part2 = newItems.subList(i, newItems.size());
                items.addAll(part1);
                newItems = part2;
            }
            items.add("");
        }
        items.addAll(newItems);
    }

    private void openAvatarProfile(InteractiveMessageModel.InteractiveMessageItemModel item) {
        ProfileNavigator.open(this, item.user_id);
    }

    private void initRefreshList() {
        BNRefreshListView listView = BNRefreshListView.find(this);
        RefreshListPresenter presenter = new RefreshListPresenter<InteractiveMessageModel>(listView);
        presenter.cacheEnabled = true;
        presenter.bind(new RefreshListPresenter.DataCallback<InteractiveMessageModel>() {
            @Override
            public BaseRequest<InteractiveMessageModel> createRequest(int page) {
                // A refresh starts again from the newest message.
                if (page == 1) {
                    lastMsgId = "0";
                }
                InteractiveMessageListRequest request = InteractiveMessageListRequest.newInstance(InteractiveMessageListRequest.class);
                request.max_msg_id = lastMsgId;
                request.p = page;
                // Each page asks for 30 messages, and caching is enabled on the request as well as
                // on the presenter.
                request.psize = 30;
                request.enableCache = true;
                return request;
            }

            @Override
            public void onLoadMore(InteractiveMessageModel dataModel) {}

            @Override
            public void onRefreshed(InteractiveMessageModel dataModel) {
                EventBus.getDefault().post(new EventMessages.RefreshFeed());
            }

            @Override
            public boolean interceptData(InteractiveMessageModel model, List items) {
                if (model.getList() == null) {
                    return true;
                }
                int size = model.getList().size();
                if (size <= 0) {
                    return true;
                }
                // Cached responses leave the cursor unchanged, so only network pages decide which
                // max_msg_id the next request sends.
                if (!model.isCache) {
                    lastMsgId = model.getList().get(size - 1).msg_id;
                }
                // Grouping continues from the existing last row. After a read message the
                // separator is already in place, so the new messages are added as they are. After
                // an unread message the new page may hold the split, so it is grouped. Any other
                // last row leads to nothing being appended.
                if (items.size() > 0) {
                    Object oldLastObject = items.get(items.size() - 1);
                    if (oldLastObject instanceof InteractiveMessageModel.InteractiveMessageItemModel) {
                        InteractiveMessageModel.InteractiveMessageItemModel oldLastItem = (InteractiveMessageModel.InteractiveMessageItemModel) oldLastObject;
                        if (oldLastItem.is_read == 1) {
                            // 已处理过已读消息，直接添加
                            items.addAll(model.getList());
                        } else {
                            appendGroupedItems(model.getList(), items);
                        }
                    } else {
                        return true;
                    }
                } else {
                    // When the list is empty, a cached page is shown whole under a leading
                    // separator without being split by is_read, while a network page is grouped by
                    // appendGroupedItems.
                    if (model.isCache) {
                        items.add("");
                        items.addAll(model.getList());
                    } else {
                        appendGroupedItems(model.getList(), items);
                    }
                }
                return true;
            }
        });
        presenter.getAdapter().register(InteractiveMessageModel.InteractiveMessageItemModel.class, new InteractiveMessageAdapter(new MessageActionListener() {
            @Override
            public void onContentClick(InteractiveMessageModel.InteractiveMessageItemModel item) {
                openItemTarget(item);
            }

            @Override
            public void onAvatarClick(InteractiveMessageModel.InteractiveMessageItemModel item) {
                openAvatarProfile(item);
            }
        }));
        // The "" separators added by interceptData are Strings, so they are drawn through this
        // binder.
        presenter.getAdapter().register(String.class, new SectionTitleAdapter());

        // The binders are registered before the first refresh so both row types have a binder when
        // data arrives.
        presenter.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initRefreshList, which calls BNRefreshListView.find on this
        // activity.
        setContentView(R.layout.activity_interactive_message);
        TitleView.getOrCreate(this).setTitle("互动消息");

        initRefreshList();
    }

}
