package am.armboldmind.idealpartner.view.activities;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Base of the Home tabs.
 */
public class BaseFragment extends Fragment {

    /**
     * True when the permission is already granted.
     */
    protected boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
