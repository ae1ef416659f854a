/*
 * Shows a list of events in a RecyclerView, one row per EventModel with its name, description and
 * a date. The list passed to the constructor is kept by reference and read by position on each
 * bind, and a null list gives zero rows. Rows are inflated from one layout in onCreateViewHolder
 * and filled in onBindViewHolder.
 */
package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.eventModels.EventModel;
import am.armboldmind.idealpartner.shared.utils.DateTimeUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {

    private List<EventModel> mList;

    public EventsAdapter(List<EventModel> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public EventsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // No parent is given to inflate, so the layout's own root params are not applied, and the
        // full-width, wrap-height params below are set by hand instead.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_events_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new EventsAdapter.ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title, description, date;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.adapter_events_item_title);
            description = itemView.findViewById(R.id.adapter_events_item_description);
            date = itemView.findViewById(R.id.adapter_events_item_date);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EventsAdapter.ViewHolder viewHolder, int i) {
        viewHolder.title.setText(mList.get(i).getName());
        viewHolder.description.setText(mList.get(i).getDescription());
        // The updated value is converted between the two patterns, and every space in the result
        // becomes a line break, so a day and month separated by a space show stacked on two lines.
        viewHolder.date.setText(DateTimeUtil.convertServerDate(mList.get(i).getUpdated(), "yyyy-MM-dd'T'HH:mm", "d MMM").replace(" ", "\n"));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
}
