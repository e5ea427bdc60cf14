/*
 * Shows interest groups as expandable headers with their child interests beneath, marking each
 * child whose id appears in the checked id list. Group and child rows use the view-holder pattern:
 * a row is inflated only when the list offers no view to reuse, and its holder is stored in the
 * view tag so later binds skip findViewById. Counts, groups and children are read from the
 * supplied lists on every call, so those lists must match what the list view was last told about.
 */
package com.elmerio.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.model.item.InterestChildItem;
import com.elmerio.model.item.InterestGroupItem;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

public class InterestExpandableAdapter extends BaseExpandableListAdapter
{
    private List<InterestGroupItem> groups;

    private LayoutInflater groupInflater;

    private LayoutInflater childInflater;

    /**
     * Kept as the caller's own list rather than a copy, so ids the caller adds or removes show as
     * check marks on the next redraw; it must not be null once child rows are drawn.
     */
    private ArrayList<Integer> checkedIds = null;

    public InterestExpandableAdapter(Context context, List<InterestGroupItem> items, ArrayList<Integer> checkedIds)
    {
        groups = items;
        this.checkedIds = checkedIds;
        // Both inflater fields come from the same system service.
        childInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        groupInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    public List<InterestGroupItem> getGroups()
    {
        return groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return groups.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return groupPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent)
    {
        ChildHolder childHolder;
        // A recycled view already carries a ChildHolder in its tag, set when it was first inflated
        // here.
        if (convertView == null)
        {
            convertView = childInflater.inflate(R.layout.child, null);
            childHolder = new ChildHolder();
            childHolder.name = (TextView) convertView.findViewById(R.id.child);
            childHolder.checkIcon = (ImageView) convertView.findViewById(R.id.gou);
            convertView.setTag(childHolder);
        }
        else
        {
            childHolder = (ChildHolder) convertView.getTag();
        }
        InterestChildItem item = groups.get(groupPosition).list.get(childPosition);
        childHolder.name.setText(item.name);
        // Visibility is set in both branches because a reused row keeps whatever the previous
        // child left on it. contains matches by equals, so an id listed twice still shows a single
        // mark.
        if (checkedIds.contains(item.id))
        {
            childHolder.checkIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            childHolder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return groups.get(groupPosition).list.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent)
    {
        GroupHolder groupHolder = null;
        // Same reuse scheme as child rows, with a GroupHolder in the tag.
        if (convertView == null)
        {
            convertView = groupInflater.inflate(R.layout.group, null);
            groupHolder = new GroupHolder();
            groupHolder.title = (TextView) convertView.findViewById(R.id.group);
            convertView.setTag(groupHolder);
        }
        else
        {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        String group = groups.get(groupPosition).group_name;
        groupHolder.title.setText(group);
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    class GroupHolder
    {
        TextView title;
    }

    class ChildHolder
    {
        TextView name;
        ImageView checkIcon;
    }
}
