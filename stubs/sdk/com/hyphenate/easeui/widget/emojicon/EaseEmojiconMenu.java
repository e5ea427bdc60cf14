// Stand-in for EaseUI's emoji panel (EaseUI is not served): a grid of the chosen group's emojis
// above a row of group tabs.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.List;

public class EaseEmojiconMenu extends LinearLayout {
    private final GridView grid;
    private final LinearLayout tabs;
    private EaseEmojiconMenuListener listener;

    /**
     * Only the expression callback is here; EaseUI's listener also has onDeleteImageClicked for
     * the delete key its panel puts on each page, and this grid has no such key.
     */
    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }

    public EaseEmojiconMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        grid = new GridView(context);
        addView(grid, LayoutParams.MATCH_PARENT, dp(200));
        tabs = new LinearLayout(context);
        addView(tabs, LayoutParams.MATCH_PARENT, dp(40));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    /**
     * A null list throws in this stub and an empty one leaves the panel blank, unlike EaseUI,
     * which fills either case with its default emoji group.
     */
    public void init(List<EaseEmojiconGroupEntity> groups) {
        for (EaseEmojiconGroupEntity group : groups) addEmojiconGroup(group);
    }

    public void addEmojiconGroup(final EaseEmojiconGroupEntity group) {
        ImageView tab = new ImageView(getContext());
        tab.setImageResource(group.getIcon());
        tab.setOnClickListener(v -> show(group));
        tabs.addView(tab, dp(40), dp(40));
        if (tabs.getChildCount() == 1) show(group);
    }

    private void show(final EaseEmojiconGroupEntity group) {
        final boolean big = group.getType() == EaseEmojicon.Type.BIG_EXPRESSION;
        final List<EaseEmojicon> icons = group.getEmojiconList();
        grid.setNumColumns(big ? 4 : 7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return icons.size();
            }

            @Override
            public Object getItem(int position) {
                return icons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                image.setLayoutParams(new AbsListView.LayoutParams(dp(big ? 64 : 32), dp(big ? 64 : 32)));
                image.setImageResource(icons.get(position).getIcon());
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> listener.onExpressionClicked(icons.get(position)));
    }
}
