/*
 * Confirmation dialog that shows a caller-supplied message. Its button closes the dialog and then
 * calls the listener, which is the only way the caller learns of the confirmation.
 */
package am.armboldmind.idealpartner.shared.helpers;

import am.armboldmind.idealpartner.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class CancelOrderDialog extends Dialog {

    private OnItemClickListener mListener;
    private String mMessage;

    /**
     * The message is kept and applied in onCreate, because the text view exists only after the
     * layout is set.
     */
    public CancelOrderDialog(Activity activity, String message, OnItemClickListener listener) {
        super(activity);
        mListener = listener;
        mMessage = message;
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_order);
        initView();
    }

    private void initView() {
        // A click closes the dialog and notifies the listener.
        findViewById(R.id.dialog_update_button).setOnClickListener(view -> {
            dismiss();
            mListener.onClick();
        });

        TextView message = findViewById(R.id.dialog_cancel_order_message);
        message.setText(mMessage);
    }


    /**
     * Callback with no arguments, also taken by UpdateAppDialog's constructor.
     */
    public interface OnItemClickListener {
        void onClick();
    }
}
