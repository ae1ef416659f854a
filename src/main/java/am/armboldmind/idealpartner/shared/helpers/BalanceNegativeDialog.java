/*
 * Plain notice dialog without a title whose only button closes it.
 */
package am.armboldmind.idealpartner.shared.helpers;

import am.armboldmind.idealpartner.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

public class BalanceNegativeDialog extends Dialog {


    public BalanceNegativeDialog(Activity activity) {
        super(activity);
        if (getWindow() != null) {
            // The transparent window background lets the layout's own shape show; the no-title
            // request has to come before setContentView in onCreate.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_negative_balance);
        initView();
    }


    private void initView() {
        // No listener is involved: the cancel button only dismisses.
        findViewById(R.id.cancel_btn).setOnClickListener(view -> {
            dismiss();
        });

    }

}
