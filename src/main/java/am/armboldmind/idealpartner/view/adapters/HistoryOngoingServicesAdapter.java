/*
 * Lists the services of an order as rows showing a name, a quantity and a price, and passes a
 * tapped row's ServicesModel and position to the listener given at construction. Name and price
 * text come from TranslateUtil using the stored context, so that context must stay usable while
 * rows are bound. A null list gives zero rows.
 */
package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.servicesModels.ServicesModel;
import am.armboldmind.idealpartner.shared.utils.TranslateUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HistoryOngoingServicesAdapter extends RecyclerView.Adapter<HistoryOngoingServicesAdapter.ViewHolder> {

    private List<ServicesModel> mList;
    private Context mContext;
    private OnItemClickListener mListener;

    public HistoryOngoingServicesAdapter(Context context, List<ServicesModel> mList, OnItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mList = mList;
    }

    @NonNull
    @Override
    public HistoryOngoingServicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // Inflated without a parent, so the layout's root params are dropped and the full-width,
        // wrap-height params are set here.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_history_ongoing_services_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new HistoryOngoingServicesAdapter.ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, count, price;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.adapter_history_ongoing_services_name);
            count = itemView.findViewById(R.id.adapter_history_ongoing_services_count);
            price = itemView.findViewById(R.id.adapter_history_ongoing_services_price);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryOngoingServicesAdapter.ViewHolder viewHolder, int i) {
        ServicesModel servicesModel = mList.get(i);
        // Trip services show no quantity, and the count view is set back to VISIBLE in this branch
        // because a recycled row may still carry GONE from an earlier trip row.
        if (!servicesModel.getService().isTrip()) {
            viewHolder.count.setVisibility(View.VISIBLE);
            viewHolder.count.setText(String.valueOf(servicesModel.getQuantity()));
        } else {
            viewHolder.count.setVisibility(View.GONE);
        }
        viewHolder.name.setText(TranslateUtil.getTranslateFromLanguage(mContext, servicesModel.getService().getTranslate()));
        viewHolder.price.setText(TranslateUtil.price(mContext, servicesModel.getService().getTranslateUnit(), servicesModel.getService().getCost()));
        // The lambda captures the position at bind time, and the listener gets that value along
        // with the model.
        viewHolder.itemView.setOnClickListener(view -> mListener.onClick(servicesModel, i));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Callback for row taps, receiving the bound model and its position.
     */
    public interface OnItemClickListener {
        void onClick(ServicesModel servicesModel, int i);
    }
}
