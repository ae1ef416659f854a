/*
 * Lists orders as rows showing the order time, the joined category and service names, one or two
 * addresses, and a status label with a coloured circle. onBindViewHolder builds every piece of
 * text from the HistoryOngoingModel at that position, resetting fields first because rows are
 * recycled, and a tap passes the model and its position to the listener. The model's category
 * list, service list and end point are used without a null check, so they must be present. A null
 * list of orders gives zero rows.
 */
package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.model.personModels.Translate;
import am.armboldmind.idealpartner.model.servicesModels.ServicesModel;
import am.armboldmind.idealpartner.shared.enums.OrderStatus;
import am.armboldmind.idealpartner.shared.utils.DateTimeUtil;
import am.armboldmind.idealpartner.shared.utils.TranslateUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OngoingAndHistoryAdapter extends RecyclerView.Adapter<OngoingAndHistoryAdapter.ViewHolder> {

    private List<HistoryOngoingModel> mList;
    private Context mContext;
    private OnItemClickListener mListener;

    public OngoingAndHistoryAdapter(Context context, List<HistoryOngoingModel> mList, OnItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mList = mList;
    }

    @NonNull
    @Override
    public OngoingAndHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // No parent is given to inflate, so the layout's root params are dropped and the
        // full-width, wrap-height params are set here.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_ongoing_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new OngoingAndHistoryAdapter.ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView date, categories, title, startPoint, endPoint, orderStatus;
        private View line, endAddressView, orderStatusCircleView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.adapter_ongoing_item_start_date);
            categories = itemView.findViewById(R.id.adapter_ongoing_item_categories);
            title = itemView.findViewById(R.id.adapter_ongoing_item_title);
            startPoint = itemView.findViewById(R.id.adapter_ongoing_item_start_address);
            endPoint = itemView.findViewById(R.id.adapter_ongoing_item_end_address);
            line = itemView.findViewById(R.id.adapter_ongoing_item_line);
            endAddressView = itemView.findViewById(R.id.adapter_ongoing_item_end_address_view);
            orderStatus = itemView.findViewById(R.id.adapter_ongoing_item_order_status);
            orderStatusCircleView = itemView.findViewById(R.id.adapter_ongoing_item_order_status_circle_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OngoingAndHistoryAdapter.ViewHolder viewHolder, int i) {
        HistoryOngoingModel historyOngoingModel = mList.get(i);

        // The order time is converted between the two patterns into a day/month/year and
        // hour:minute string.
        viewHolder.date.setText(DateTimeUtil.convertServerDate(historyOngoingModel.getOrderTime(), "yyyy-MM-dd'T'HH:mm", "dd/MM/yyyy HH:mm"));

        // Cleared first because the loops below append to whatever text the view already holds,
        // and a recycled row would still hold the previous order's text.
        viewHolder.categories.setText(null);
        viewHolder.title.setText(null);

        List<Translate> listCategories = historyOngoingModel.getCategories();
        for (int j = 0; j < listCategories.size(); j++) {
            // Each pass reads the current text back and appends the translated name plus a
            // separator, so the text grows by one category per pass.
            viewHolder.categories.setText(String.format("%s%s / ", viewHolder.categories.getText().toString(), TranslateUtil.getTranslateFromLanguage(mContext, listCategories.get(j))));
        }
        // strip the trailing separator, if any category was appended
        if (!listCategories.isEmpty())
            viewHolder.categories.setText(viewHolder.categories.getText().toString().substring(0, viewHolder.categories.getText().toString().length() - 2));

        List<ServicesModel> listServices = historyOngoingModel.getServices();
        for (int j = 0; j < listServices.size(); j++) {
            // Services are appended the same way as categories, with ", " after each.
            viewHolder.title.setText(String.format("%s%s, ", viewHolder.title.getText().toString(), TranslateUtil.getTranslateFromLanguage(mContext, listServices.get(j).getService().getTranslate())));
        }
        // For services X and Y the text becomes "X, Y, ", and dropping the last two characters
        // leaves "X, Y".
        if (!listServices.isEmpty())
            viewHolder.title.setText(viewHolder.title.getText().toString().substring(0, viewHolder.title.getText().toString().length() - 2));

        // Two addresses are shown only when the start point exists and has a name, and visibility
        // is set back to VISIBLE here because a recycled row may have hidden these views.
        if (historyOngoingModel.getStartPoint() != null && historyOngoingModel.getStartPoint().getName() != null) {
            viewHolder.endPoint.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.endAddressView.setVisibility(View.VISIBLE);
            viewHolder.startPoint.setText(historyOngoingModel.getStartPoint().getName());
            viewHolder.endPoint.setText(historyOngoingModel.getEndPoint().getName());
        } else {
            // With no named start point, the end point's name goes into the first address field,
            // and the second address, its connecting line and its view are hidden.
            viewHolder.startPoint.setText(historyOngoingModel.getEndPoint().getName());
            viewHolder.endPoint.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.endAddressView.setVisibility(View.GONE);
        }

        // The listener receives the position captured at bind time along with the model.
        viewHolder.itemView.setOnClickListener(view -> mListener.onClick(historyOngoingModel, i));

        String status = historyOngoingModel.getStatus();

        // Calling equals on the enum's string means a null status falls through to the last branch
        // instead of throwing.
        if (OrderStatus.NOT_TAKEN.toString().equals(status)) {
            // Not taken, master attached, started and waiting to finish use the gray circle,
            // finished uses green and canceled uses red.
            viewHolder.orderStatusCircleView.setBackground(mContext.getResources().getDrawable(R.drawable.ongoing_state_gray_circle));
            viewHolder.orderStatus.setText(mContext.getResources().getString(R.string.not_taken));
        } else if (OrderStatus.NOT_TAKEN_MASTER_ATTACHED.toString().equals(status)) {
            viewHolder.orderStatusCircleView.setBackground(mContext.getResources().getDrawable(R.drawable.ongoing_state_gray_circle));
            viewHolder.orderStatus.setText(mContext.getResources().getString(R.string.not_taken_master_attached));
        } else if (OrderStatus.STARTED.toString().equals(status)) {
            viewHolder.orderStatusCircleView.setBackground(mContext.getResources().getDrawable(R.drawable.ongoing_state_gray_circle));
            viewHolder.orderStatus.setText(mContext.getResources().getString(R.string.started));
        } else if (OrderStatus.FINISHED.toString().equals(status)) {
            viewHolder.orderStatusCircleView.setBackground(mContext.getResources().getDrawable(R.drawable.ongoing_state_green_circle));
            viewHolder.orderStatus.setText(mContext.getResources().getString(R.string.finished));
        } else if (OrderStatus.WAITING_FINISHED.toString().equals(status)) {
            viewHolder.orderStatusCircleView.setBackground(mContext.getResources().getDrawable(R.drawable.ongoing_state_gray_circle));
            viewHolder.orderStatus.setText(mContext.getResources().getString(R.string.waiting_finished));
        } else if (OrderStatus.CANCELED.toString().equals(status)) {
            viewHolder.orderStatusCircleView.setBackground(mContext.getResources().getDrawable(R.drawable.ongoing_state_red_circle));
            viewHolder.orderStatus.setText(mContext.getResources().getString(R.string.canceled));
        } else {
            // An unknown status shows no label, not the one a recycled row had.
            viewHolder.orderStatusCircleView.setBackground(null);
            viewHolder.orderStatus.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Callback for row taps with the tapped order and its position.
     */
    public interface OnItemClickListener {
        void onClick(HistoryOngoingModel historyOngoingModel, int i);
    }
}
