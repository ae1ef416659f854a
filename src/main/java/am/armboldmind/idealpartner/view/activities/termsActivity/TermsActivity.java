/*
 * Sets up a toolbar, then two tabs labelled in code, and a ViewPager fed by TermsPagerAdapter with
 * a page count of 2. initView must run before initTabLayout, because initTabLayout uses the views
 * it finds. Tab and page stay in step through one listener in each direction.
 */
package am.armboldmind.idealpartner.view.activities.termsActivity;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.view.activities.BaseActivity;
import am.armboldmind.idealpartner.view.adapters.TermsPagerAdapter;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Two tabs, privacy policy and terms and conditions, in the order TermsPagerAdapter gives them.
 */
public class TermsActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        initToolBar();
        initView();
        initTabLayout();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animation ids make going back instant, with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar Up is handled exactly like Back.
        onBackPressed();
        return true;
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.activity_terms_toolbar);
        toolbar.setTitle(R.string.terms_title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.tool_bar_title_gray));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mTabLayout = findViewById(R.id.activity_terms_tab_layout);
        mViewPager = findViewById(R.id.activity_terms_view_pager);
    }

    private void initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.privacy_policy)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.terms_and_conditions)));
        // GRAVITY_FILL makes the tabs share the bar's width.
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The count 2 matches the two tabs added above. Adding a tab means changing both.
        mViewPager.setAdapter(new TermsPagerAdapter(getSupportFragmentManager(), 2));
        // Swiping moves the tab, and selecting a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position is used directly as the page index, so selecting tab 1 shows page
                // 1.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
