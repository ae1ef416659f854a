/*
 * Shows order photos in a RecyclerView, loading each name with Glide from the
 * IMAGE_SUB_PATH_800_800 prefix, and reports only the tapped position to the listener. The list,
 * context and listener are fixed at construction, and a null list gives zero rows.
 */
package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.shared.configurations.Constants;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class OrderGalleryAdapter extends RecyclerView.Adapter<OrderGalleryAdapter.ViewHolder> {

    private final List<String> mList;
    private final Context mContext;
    private final OnItemClickListener mListener;

    public OrderGalleryAdapter(Context context, List<String> mList, OnItemClickListener listener) {
        this.mContext = context;
        this.mList = mList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public OrderGalleryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // The view is inflated without a parent, so its size comes only from these params, and
        // wrap-content in both directions sizes the row to its content instead of to the list's
        // width.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_order_gallery, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new OrderGalleryAdapter.ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView photo;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.adapter_order_gallery_photo);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OrderGalleryAdapter.ViewHolder viewHolder, int i) {
        Glide.with(mContext).load(Constants.IMAGE_SUB_PATH_800_800 + mList.get(i))
                .into(viewHolder.photo);

        // Only the position captured at bind is passed, so the listener has to resolve it against
        // its own list.
        viewHolder.itemView.setOnClickListener(view -> mListener.onClick(i));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public interface OnItemClickListener {
        void onClick(int i);
    }
}
