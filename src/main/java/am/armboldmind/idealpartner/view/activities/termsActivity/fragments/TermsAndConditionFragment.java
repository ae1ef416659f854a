/*
 * A static page: onCreateView inflates fragment_terms_and_condition and returns it, with no state
 * or logic of its own.
 */
package am.armboldmind.idealpartner.view.activities.termsActivity.fragments;

import am.armboldmind.idealpartner.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Second tab of TermsActivity: the terms and conditions text from the layout.
 */
public class TermsAndConditionFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to
        // container.
        return inflater.inflate(R.layout.fragment_terms_and_condition, container, false);
    }
}
