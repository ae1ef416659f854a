/*
 * Hosts a bottom bar with three tabs, home, profile and payments, and swaps the matching fragment
 * into one container. Each load method sets the tab icon and text colours and shows the top and
 * developed-by layouts only for home. Profile and payments are pushed onto the back stack, but
 * home is not. A back-stack listener re-derives the highlighting from the fragment's tag, so that
 * pressing back keeps the bar in step with what is shown.
 */
package am.armboldmind.idealpartner.view.activities.homeActivity;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.view.activities.BaseActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.HomeFragment;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.PaymentsFragment;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.ProfileFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class HomeActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    /**
     * Holds the most recently created profile fragment; a new one is built on each profile tap.
     */
    private ProfileFragment mProfileFragment;

    private LinearLayout topLayout;
    private LinearLayout developedByLayout;

    private ImageView homeIcon;
    private TextView homeText;
    private ImageView profileIcon;
    private TextView profileText;
    private ImageView paymentsIcon;
    private TextView paymentsText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        mFragmentManager = getSupportFragmentManager();
        // View lookups come first, because the listener and loadHomeFragment both use these
        // fields.
        intiView();
        initOnClickListener();
        // Back pops a tab off the stack: the tab highlights and the home bars follow the fragment
        // now shown.
        mFragmentManager.addOnBackStackChangedListener(() -> {
            // The tag set at replace time identifies the tab. For example, after going home, then
            // profile, then payments, back shows "FragmentProfile", so profile turns red and the
            // home bars hide.
            String shown = mFragmentManager.findFragmentById(R.id.activity_home_fragment).getTag();
            homeIcon.setImageDrawable(getResources().getDrawable("FragmentHome".equals(shown) ? R.drawable.ic_home_red : R.drawable.ic_home_grey));
            profileIcon.setImageDrawable(getResources().getDrawable("FragmentProfile".equals(shown) ? R.drawable.ic_profile_red : R.drawable.ic_profile_grey));
            paymentsIcon.setImageDrawable(getResources().getDrawable("FragmentPayments".equals(shown) ? R.drawable.ic_wallet_red : R.drawable.ic_wallet_grey));
            homeText.setTextColor(getResources().getColor("FragmentHome".equals(shown) ? R.color.red : R.color.black));
            profileText.setTextColor(getResources().getColor("FragmentProfile".equals(shown) ? R.color.red : R.color.black));
            paymentsText.setTextColor(getResources().getColor("FragmentPayments".equals(shown) ? R.color.red : R.color.black));
            topLayout.setVisibility("FragmentHome".equals(shown) ? View.VISIBLE : View.GONE);
            developedByLayout.setVisibility("FragmentHome".equals(shown) ? View.VISIBLE : View.GONE);
        });
        loadHomeFragment();
    }

    private void intiView() {
        topLayout = findViewById(R.id.activity_home_top_layout);
        developedByLayout = findViewById(R.id.activity_home_developed_by_layout);

        homeIcon = findViewById(R.id.activity_main_home_image);
        homeText = findViewById(R.id.activity_main_home_text);

        profileIcon = findViewById(R.id.activity_main_profile_image);
        profileText = findViewById(R.id.activity_main_profile_text);

        paymentsIcon = findViewById(R.id.activity_main_payments_image);
        paymentsText = findViewById(R.id.activity_main_payments_text);
    }

    private void initOnClickListener() {
        // Opens the URL held in a string resource with ACTION_VIEW, which the system routes to an
        // app that can show it.
        developedByLayout.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.armboldmind_url)))));
        // The home tab's click is taken by the activity_home_bottom_layout view.
        findViewById(R.id.activity_home_bottom_layout).setOnClickListener(v -> loadHomeFragment());
        findViewById(R.id.activity_main_profile_layout).setOnClickListener(v -> loadProfileFragment());
        findViewById(R.id.activity_main_payments_layout).setOnClickListener(v -> loadPaymentsFragment());
    }

    /**
     * Home replaces the container without a back-stack entry, so it is the state that back returns
     * to. It is also what onCreate shows first. Each call creates a new HomeFragment.
     */
    private void loadHomeFragment() {
        homeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_red));
        profileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_grey));
        paymentsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wallet_grey));

        homeText.setTextColor(getResources().getColor(R.color.red));
        profileText.setTextColor(getResources().getColor(R.color.black));
        paymentsText.setTextColor(getResources().getColor(R.color.black));

        topLayout.setVisibility(View.VISIBLE);
        developedByLayout.setVisibility(View.VISIBLE);
        HomeFragment fragmentHome = new HomeFragment();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.activity_home_fragment, fragmentHome, "FragmentHome");
        fragmentTransaction.commit();
    }

    private void loadProfileFragment() {
        homeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_grey));
        profileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_red));
        paymentsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wallet_grey));

        homeText.setTextColor(getResources().getColor(R.color.black));
        profileText.setTextColor(getResources().getColor(R.color.red));
        paymentsText.setTextColor(getResources().getColor(R.color.black));

        topLayout.setVisibility(View.GONE);
        developedByLayout.setVisibility(View.GONE);
        mProfileFragment = new ProfileFragment();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.activity_home_fragment, mProfileFragment, "FragmentProfile");
        // The back-stack entry lets back undo this replace and restore the previous tab.
        fragmentTransaction.addToBackStack("FragmentProfile");
        fragmentTransaction.commit();
    }

    private void loadPaymentsFragment() {
        homeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_grey));
        profileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_grey));
        paymentsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wallet_red));

        homeText.setTextColor(getResources().getColor(R.color.black));
        profileText.setTextColor(getResources().getColor(R.color.black));
        paymentsText.setTextColor(getResources().getColor(R.color.red));

        topLayout.setVisibility(View.GONE);
        developedByLayout.setVisibility(View.GONE);
        PaymentsFragment fragment = new PaymentsFragment();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.activity_home_fragment, fragment, "FragmentPayments");
        // As with profile, back undoes this replace and the listener recolours the tabs.
        fragmentTransaction.addToBackStack("FragmentPayments");
        fragmentTransaction.commit();
    }
}
