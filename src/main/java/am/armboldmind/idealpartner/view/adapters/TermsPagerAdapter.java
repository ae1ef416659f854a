/*
 * Supplies the privacy policy and terms and conditions fragments to a pager, creating a new
 * fragment for position 0 or 1 and reporting the tab count given at construction.
 * FragmentStatePagerAdapter asks for these fragments as the pager needs them.
 */
package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.view.activities.termsActivity.fragments.PrivacyPolicyFragment;
import am.armboldmind.idealpartner.view.activities.termsActivity.fragments.TermsAndConditionFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TermsPagerAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;

    public TermsPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PrivacyPolicyFragment();
            case 1:
                return new TermsAndConditionFragment();
            default:
                // Positions past 1 have no page and get null.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
