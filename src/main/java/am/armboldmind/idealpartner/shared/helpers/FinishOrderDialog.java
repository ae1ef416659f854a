/*
 * Rating dialog that starts at five stars. On its button it shows a white spinner in the button's
 * place and passes the current rating to the listener. The caller calls hideLoading when its
 * request ends; the dialog stays open until then.
 */
package am.armboldmind.idealpartner.shared.helpers;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.shared.customViews.ratingBar.MaterialRatingBar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FinishOrderDialog extends Dialog {

    /**
     * Kept only to read the white colour resource for the spinner tint.
     */
    private Activity mActivity;
    private OnItemClickListener mListener;
    private MaterialRatingBar materialRatingBar;
    private TextView rateButton;
    private ProgressBar rateButtonLoading;

    public FinishOrderDialog(Activity activity, OnItemClickListener listener) {
        super(activity);
        mActivity = activity;
        mListener = listener;
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finish_order);
        initView();
    }

    private void initView() {

        materialRatingBar = findViewById(R.id.dialog_finish_order_close_rating_bar);
        // Preset so a user who taps right away rates 5.0.
        materialRatingBar.setRating(5f);

        rateButton = findViewById(R.id.dialog_finish_order_rate_button);
        // The button turns invisible during loading, so it cannot be tapped again until
        // hideLoading runs.
        rateButton.setOnClickListener(view -> {
            showLoading();
            mListener.onClick(materialRatingBar.getRating());
        });

        rateButtonLoading = findViewById(R.id.dialog_finish_order_rate_button_loading);
        // SRC_ATOP recolours the indeterminate drawable's pixels white while keeping its shape.
        rateButtonLoading.getIndeterminateDrawable()
                .setColorFilter(mActivity.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    private void showLoading() {
        rateButton.setVisibility(View.INVISIBLE);
        rateButtonLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Only valid after onCreate has found the views.
     */
    public void hideLoading() {
        rateButtonLoading.setVisibility(View.INVISIBLE);
        rateButton.setVisibility(View.VISIBLE);
    }


    public interface OnItemClickListener {
        void onClick(float rating);
    }
}
