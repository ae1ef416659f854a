/*
 * Dialog that asks for an amount and reports it to a listener. Confirming with non-blank text
 * swaps the confirm button for a progress bar and passes the trimmed text on. The caller calls
 * hideButtonLoading once its work ends to bring the button back. Cancel only dismisses.
 */
package am.armboldmind.idealpartner.shared.dialogs;

import am.armboldmind.idealpartner.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogAddBonus extends Dialog {

    private TextView confirmButton;
    private ProgressBar confirmButtonLoading;
    private OnItemClickListener mListener;
    private EditText amount;

    public DialogAddBonus(Activity activity, OnItemClickListener listener) {
        super(activity);
        mListener = listener;
        // Window features must be requested before any content is set, so this runs in the
        // constructor, ahead of setContentView in onCreate.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.drawable.background_dialog_discount);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_balance);
        initView();
    }

    private void initView() {
        confirmButton = findViewById(R.id.dialog_add_balance_confirm_button);
        amount = findViewById(R.id.dialog_add_balance_promo_code);
        confirmButtonLoading = findViewById(R.id.dialog_add_balance_confirm_button_loading);


        TextView cancelButton = findViewById(R.id.dialog_add_balance_cancel_button);


        if (confirmButton != null) {
            confirmButton.setOnClickListener(v -> {
                // Blank or whitespace-only input is ignored with no feedback; for example, "  50 "
                // is sent as "50".
                if (!amount.getText().toString().trim().isEmpty()) {
                    showButtonLoading();
                    mListener.onClick(amount.getText().toString().trim());
                }
            });

        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> dismiss());
        }


    }


    private void showButtonLoading() {
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButtonLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Works only after onCreate has looked up the views, that is once the dialog has been shown.
     */
    public void hideButtonLoading() {
        confirmButtonLoading.setVisibility(View.INVISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
    }

    public interface OnItemClickListener {
        void onClick(String balance);

    }
}
