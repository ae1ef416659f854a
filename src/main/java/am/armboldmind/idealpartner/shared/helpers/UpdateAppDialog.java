/*
 * Title-less dialog whose button hands control to a listener without closing itself; the listener
 * decides what happens next.
 */
package am.armboldmind.idealpartner.shared.helpers;

import am.armboldmind.idealpartner.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class UpdateAppDialog extends Dialog {

    private CancelOrderDialog.OnItemClickListener mListener;

    /**
     * Package-private, so only code in this helpers package can build it; it takes
     * CancelOrderDialog's listener type.
     */
    UpdateAppDialog(Context activity,CancelOrderDialog.OnItemClickListener listener) {
        super(activity);
        mListener = listener;
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        initView();
    }

    private void initView() {
        // There is no dismiss here, so the dialog stays up unless the listener closes it.
        findViewById(R.id.dialog_update_button).setOnClickListener(view -> mListener.onClick());
    }


    public interface OnItemClickListener {
        void onClick();
    }

}
