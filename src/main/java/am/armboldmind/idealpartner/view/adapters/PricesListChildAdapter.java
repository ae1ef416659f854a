/*
 * Lists priced items from ServicesListChildModel, each row showing a name, a price and a
 * description. Each of these prefers its translated form through TranslateUtil and falls back to
 * the plain value, and the name and description views are hidden when neither form is present. The
 * constructor is package-private, so only classes in this package can create the adapter. A null
 * list gives zero rows.
 */
package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.servicesModels.ServicesListChildModel;
import am.armboldmind.idealpartner.shared.utils.TranslateUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PricesListChildAdapter extends RecyclerView.Adapter<PricesListChildAdapter.ViewHolder> {
    /**
     * Kept by reference from the constructor and read by position on each bind.
     */
    private List<ServicesListChildModel> mList;
    private Context mContext;

    PricesListChildAdapter(Context context, List<ServicesListChildModel> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public PricesListChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // Inflated without a parent, so the layout's root params are dropped and the full-width,
        // wrap-height params are set here.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_prices_list_child_item_list, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new PricesListChildAdapter.ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, price, description;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.adapter_prices_list_child_item_list_name);
            price = itemView.findViewById(R.id.adapter_prices_list_child_item_list_price);
            description = itemView.findViewById(R.id.adapter_prices_list_child_item_list_description);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PricesListChildAdapter.ViewHolder viewHolder, int i) {
        // The name falls back from the translated text to the plain name. With neither, the name
        // view is hidden, and shown again for a recycled row that has one.
        viewHolder.name.setVisibility(View.VISIBLE);
        if (mList.get(i).getTranslate() != null) {
            viewHolder.name.setText(TranslateUtil.getTranslateFromLanguage(mContext, mList.get(i).getTranslate()));
        } else if (mList.get(i).getName() != null) {
            viewHolder.name.setText(mList.get(i).getName());
        } else {
            viewHolder.name.setVisibility(View.GONE);
        }

        // With a unit translation, the price goes through TranslateUtil.price together with the
        // cost; without one, the cost is shown as a bare number via String.valueOf.
        if (mList.get(i).getTranslateUnit() != null) {
            viewHolder.price.setText(TranslateUtil.price(mContext, mList.get(i).getTranslateUnit(), mList.get(i).getCost()));
        } else {
            viewHolder.price.setText(String.valueOf(mList.get(i).getCost()));
        }

        // The description uses the same order as the name: translated description, then plain
        // description, else hidden, and it is reset to VISIBLE first so a recycled row that hid it
        // shows it again.
        viewHolder.description.setVisibility(View.VISIBLE);
        if (mList.get(i).getTranslateDescription() != null) {
            viewHolder.description.setText(TranslateUtil.getTranslateFromLanguage(mContext, mList.get(i).getTranslateDescription()));
        } else if (mList.get(i).getDescription() != null) {
            viewHolder.description.setText(mList.get(i).getDescription());
        } else {
            viewHolder.description.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
}
