/*
 * Shows job images as square tiles, loading each by name with Glide from the
 * IMAGE_SUB_PATH_800_800 prefix and reporting taps to the listener with the image name and
 * position. The tile size is recomputed from Constants.DISPLAY_WEIGHT on every bind, replacing the
 * full-width params set when the row is created. A null image list gives zero tiles.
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
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MasterJobsImageAdapter extends RecyclerView.Adapter<MasterJobsImageAdapter.ViewHolder> {

    private List<String> mImages;
    private Context mContext;
    private OnItemClickListener mListener;

    public MasterJobsImageAdapter(Context context, List<String> mImages, OnItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mImages = mImages;
    }

    @NonNull
    @Override
    public MasterJobsImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_master_jobs_image_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MasterJobsImageAdapter.ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.adapter_master_jobs_image_item_image);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MasterJobsImageAdapter.ViewHolder viewHolder, int i) {
        // three square tiles per display width
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // Integer division: a value of 1000 gives 333 per side, and the leftover pixel goes
        // unused.
        params.height = Constants.DISPLAY_WEIGHT / 3;
        params.width = Constants.DISPLAY_WEIGHT / 3;

        // The params object is set back on the view so the new size takes effect on the next
        // layout pass.
        viewHolder.itemView.setLayoutParams(params);

        // centerCrop fills the square tile, cropping whatever part of the image doesn't fit its
        // aspect ratio.
        Glide.with(mContext).load(Constants.IMAGE_SUB_PATH_800_800 + mImages.get(i))
                .apply(new RequestOptions().centerCrop())
                .into(viewHolder.image);

        viewHolder.itemView.setOnClickListener(view -> {
            // The image name is read from the list again at tap time, using the position captured
            // at bind.
            mListener.onClick(mImages.get(i), i);
        });
    }

    @Override
    public int getItemCount() {
        return mImages != null ? mImages.size() : 0;
    }

    public interface OnItemClickListener {
        void onClick(String image, int i);
    }
}
