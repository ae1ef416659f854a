package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.servicesModels.ServicesListChildModel;
import am.armboldmind.idealpartner.shared.utils.TranslateUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Price list grouped by service. The services come as one flat list: a group has no super, and a
 * child's super is its group's id. Each group has a single child row, a list of its children shown
 * by PricesListChildAdapter; a group without children cannot be expanded.
 */
public class PricesExpandableListAdapter extends BaseExpandableListAdapter {
    private Activity mActivity;
    private List<ServicesListChildModel> mGroups = new ArrayList<>();
    private List<List<ServicesListChildModel>> mChildren = new ArrayList<>();

    public PricesExpandableListAdapter(Activity activity, List<ServicesListChildModel> services) {
        this.mActivity = activity;
        if (services == null) {
            return;
        }
        for (ServicesListChildModel service : services) {
            if (service.get_super() == null) {
                mGroups.add(service);
            }
        }
        // Children keep their order in the server list; a child whose group is missing is dropped.
        for (ServicesListChildModel group : mGroups) {
            List<ServicesListChildModel> children = new ArrayList<>();
            for (ServicesListChildModel service : services) {
                if (service.get_super() != null && service.get_super().equals(group.getId())) {
                    children.add(service);
                }
            }
            mChildren.add(children);
        }
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildren.get(groupPosition).isEmpty() ? 0 : 1;
    }

    @Override
    public ServicesListChildModel getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    /**
     * The one child row of a group is the whole list of its children.
     */
    @Override
    public List<ServicesListChildModel> getChild(int groupPosition, int childPosition) {
        return mChildren.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.adapter_prices_list_group_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.adapter_prices_list_group_item_name);
        ServicesListChildModel group = mGroups.get(groupPosition);
        // Same fallback as the child rows: the translated name, else the plain name.
        if (group.getTranslate() != null) {
            name.setText(TranslateUtil.getTranslateFromLanguage(mActivity, group.getTranslate()));
        } else {
            name.setText(group.getName());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.adapter_prices_list_child_item, parent, false);
        }
        RecyclerView list = convertView.findViewById(R.id.adapter_prices_list_child_item_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list scrolls with the expandable list, not on its own.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(new PricesListChildAdapter(mActivity, mChildren.get(groupPosition)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
