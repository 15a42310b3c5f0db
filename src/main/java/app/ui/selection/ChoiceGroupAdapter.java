/*
 * Feeds a list of ChoiceGroup objects to an ExpandableListView, showing each group as a parent row
 * with its SelectableItem children below it. Rows are built through data binding, with the
 * variable BR.item set to the group or the child. After attachListView, and after each
 * notifyDataSetChanged, groups can be expanded automatically and the list's height is adjusted
 * through AppUtils.
 */
package app.ui.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;
import com.valnelio.retailakbase.app.BR;

import java.util.List;

/**
 * This Adapter inflates the layouts given by {@link ChoiceGroup#getGroupLayoutRes()}
 * and {@link ChoiceGroup#getChildLayoutRes()}, which subclasses may override.
 *
 * @param <G> this should only be an instance of {@link ChoiceGroup}
 */
public class ChoiceGroupAdapter<G extends ChoiceGroup> extends BaseExpandableListAdapter {

    private final List<G> groups;
    private final boolean expandOnLoad;
    /**
     * Null until attachListView is called; expandAllGroups does nothing before then.
     */
    private ExpandableListView listView;

    public ChoiceGroupAdapter(List<G> groups) {
        this(groups, false);
    }

    public ChoiceGroupAdapter(List<G> groups, boolean expandOnLoad) {
        this.groups = groups;
        this.expandOnLoad = expandOnLoad;
    }

    public void attachListView(ExpandableListView listView) {
        this.listView = listView;
        // Runs at once, so groups present at attach time are expanded and sized.
        expandAllGroups();
    }

    public void expandAllGroups() {
        if(listView != null) {
            // Groups are expanded only when expandOnLoad was passed as true. The height adjustment
            // below runs either way once there is at least one group.
            if(expandOnLoad) for(int i = 0; i < getGroupCount(); i++) {
                listView.expandGroup(i);
            }

            if(getGroupCount() > 0) AppUtils.adjustExpandableListHeight(listView, -1);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Repeated after every data change, so newly added groups get the same expansion and
        // height treatment.
        expandAllGroups();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        G group = getGroup(groupPosition);
        // A new view is inflated on every call and convertView is never reused. If the layout is
        // not a data-binding layout, bind returns null and so does this method.
        ViewDataBinding dataBinding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(group.getChildLayoutRes(), parent, false));
        if(dataBinding != null) {
            dataBinding.setVariable(BR.item, group.getChildren().get(childPosition));
            dataBinding.executePendingBindings();
            return dataBinding.getRoot();

        }
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ChoiceGroup group = groups.get(groupPosition);
        return ((groups.get(groupPosition) == null) || (groups.get(groupPosition) == null)) ? 0 :
                group.getChildren().size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        G group = getGroup(groupPosition);
        ViewDataBinding dataBinding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(group.getGroupLayoutRes(), parent, false));
        if(dataBinding != null) {
            dataBinding.setVariable(BR.item, group);
            // Copies the list's expanded state into the group's observable so the bound group
            // layout can reflect it.
            if(isExpanded) group.expand();
            else group.collapse();
            dataBinding.executePendingBindings();
            return dataBinding.getRoot();
        }
        return null;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
