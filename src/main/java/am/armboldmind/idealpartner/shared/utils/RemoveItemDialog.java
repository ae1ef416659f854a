/*
 * Shows a two-button dialog with a caller-given title and description. The constructor only stores
 * the text and prepares the window. onCreate inflates the layout, and initView fills it and wires
 * its buttons.
 */
package am.armboldmind.idealpartner.shared.utils;

import am.armboldmind.idealpartner.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class RemoveItemDialog extends Dialog {

    private String mTitle;
    private String mDescription;
    private OnItemClickListener mListener;

    public RemoveItemDialog(Activity activity, String title, String description, OnItemClickListener listener) {
        super( activity );
        mTitle = title;
        mDescription = description;
        mListener = listener;
        // requestFeature must run before any content is set, so it sits here rather than after
        // setContentView in onCreate; the transparent background leaves only the layout's own
        // drawing visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remove_item);
        initView();
    }

    private void initView() {

        TextView mDialogRemoveItemTitle = findViewById(R.id.dialog_remove_item_title);
        mDialogRemoveItemTitle.setText(mTitle);

        TextView mDialogRemoveItemDescription = findViewById(R.id.dialog_remove_item_description);
        mDialogRemoveItemDescription.setText(mDescription);

        TextView mDialogRemoveItemNegativeButton = findViewById(R.id.dialog_remove_item_negative_button);
        mDialogRemoveItemNegativeButton.setOnClickListener(view -> dismiss());

        TextView mDialogRemoveItemPositiveButton = findViewById(R.id.dialog_remove_item_positive_button);
        // The positive button calls the listener without dismissing and without a null check, so
        // the caller must pass a listener and close the dialog itself.
        mDialogRemoveItemPositiveButton.setOnClickListener(view -> mListener.onClick());
    }

    public interface OnItemClickListener {
        void onClick();
    }

}
