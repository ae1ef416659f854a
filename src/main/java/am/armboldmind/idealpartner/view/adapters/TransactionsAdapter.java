/*
 * RecyclerView adapter for the transactions list. onCreateViewHolder inflates one row layout, and
 * the ViewHolder caches its three text views. onBindViewHolder then fills them from the model at
 * that position: the description, the comma-grouped amount followed by the currency string, and
 * the creation date converted from the server pattern to the display pattern.
 */
package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.transactionsModels.TransactionsListModel;
import am.armboldmind.idealpartner.shared.utils.DateTimeUtil;
import am.armboldmind.idealpartner.shared.utils.PriceCommaHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {

    /**
     * Shared with the caller, so later changes to this list show only after the caller notifies
     * the adapter.
     */
    private List<TransactionsListModel> mList;

    /**
     * The list is kept by reference, not copied. A null list shows as empty.
     */
    public TransactionsAdapter(List<TransactionsListModel> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public TransactionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_transactions_item, viewGroup, false);
        return new TransactionsAdapter.ViewHolder(itemView);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; the three views
     * are looked up once here rather than on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView description, amount, date;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.adapter_transactions_item_description);
            amount = itemView.findViewById(R.id.adapter_transactions_item_amount);
            date = itemView.findViewById(R.id.adapter_transactions_item_date);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionsAdapter.ViewHolder viewHolder, int i) {
        // There is no null check here; getItemCount returns 0 for a null list, so RecyclerView
        // never asks to bind a position in that case.
        TransactionsListModel model = mList.get(i);
        viewHolder.description.setText(model.getDescription());
        // For example -1500 shows as "-1,500 <currency>".
        viewHolder.amount.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(model.getAmount()),
                viewHolder.itemView.getResources().getString(R.string.many)));
        // The server time is read as UTC and shown in the device zone, e.g. "05/03/2024 14:30".
        viewHolder.date.setText(DateTimeUtil.convertServerDate(model.getCreated(),
                DateTimeUtil.SERVER_DATE_PATTERN, DateTimeUtil.MY_DATE_PATTERN));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
}
