/*
 * Lets the user pick the app language from three radio buttons. onCreate sets up the toolbar.
 * initView then checks the button for IdealPartner's current language code, and only after that
 * attaches the listener. changeLanguage maps the checked id back to a code and acts only when that
 * code differs from the saved one. The person component taken in onCreate is released in
 * onDestroy.
 */
package am.armboldmind.idealpartner.view.activities.settingsActivity;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.view.activities.BaseActivity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

/**
 * Language choice. The saved language is checked; choosing another one saves it through
 * IdealPartner.changeLang and recreates the screen so it shows in the new locale.
 */
public class SettingsActivity extends BaseActivity {

    private RadioGroup mLanguages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // IPersonComponent accepts this screen but injects nothing into it.
        IdealPartner.getInstance().getPersonComponent().inject(this);
        initToolBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IdealPartner.getInstance().releasePersonComponent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero for both animations turns off the exit transition, so leaving the screen is
        // instant.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar Up goes through the same back path, so it also skips the transition. Returning
        // true marks the event as handled.
        onBackPressed();
        return true;
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.activity_settings_toolbar);
        toolbar.setTitle(R.string.settings_title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.tool_bar_title_gray));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mLanguages = findViewById(R.id.activity_settings_languages);
        String lang = IdealPartner.getInstance().getLang();
        if (lang.equals(getString(R.string.english_lang_code))) {
            mLanguages.check(R.id.activity_settings_english);
        } else if (lang.equals(getString(R.string.russian_lang_code))) {
            mLanguages.check(R.id.activity_settings_russian);
        } else {
            mLanguages.check(R.id.activity_settings_armenian);
        }
        // Set after the initial check, so only the user's choice changes the language.
        mLanguages.setOnCheckedChangeListener((group, checkedId) -> changeLanguage(checkedId));
    }

    private void changeLanguage(int checkedId) {
        String lang;
        switch (checkedId) {
            case R.id.activity_settings_english:
                lang = getString(R.string.english_lang_code);
                break;
            case R.id.activity_settings_russian:
                lang = getString(R.string.russian_lang_code);
                break;
            // Any id other than the English or Russian button maps to Armenian, matching the
            // fallback in initView.
            default:
                lang = getString(R.string.armenian_lang_code);
                break;
        }
        // Checking the already saved language does nothing. recreate runs only after changeLang,
        // so the rebuilt screen reads the new code in initView.
        if (!lang.equals(IdealPartner.getInstance().getLang())) {
            IdealPartner.getInstance().changeLang(lang);
            recreate();
        }
    }
}
