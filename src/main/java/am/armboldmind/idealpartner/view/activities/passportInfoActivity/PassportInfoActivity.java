/*
 * Form for viewing and editing passport data: an address, a code, a date stored as the model's
 * expire date, and an authority. The launch intent supplies an optional PassportModel to prefill
 * the fields, plus a permission flag that makes the form editable and shows the save button.
 * Saving copies the trimmed fields and the chosen date into the model, creating one if none was
 * passed, and hands it to the presenter. The presenter answers with saveChange, which returns the
 * model to the caller as RESULT_OK, or with onError, which shows a toast. Dates come from a
 * DatePickerDialog limited to the range from the current moment to the end of 2050.
 */
package am.armboldmind.idealpartner.view.activities.passportInfoActivity;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.personModels.PassportModel;
import am.armboldmind.idealpartner.presenter.passportInfoActivity.PassportInfoActivityPresenter;
import am.armboldmind.idealpartner.shared.utils.DateTimeUtil;
import am.armboldmind.idealpartner.shared.utils.KeyboardUtil;
import am.armboldmind.idealpartner.view.activities.BaseActivity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.inject.Inject;

public class PassportInfoActivity extends BaseActivity implements IPassportInfoActivity, View.OnClickListener {

    @Inject
    PassportInfoActivityPresenter mPresenter;

    private EditText address;
    private EditText passportNo;
    private TextView dateView;
    private EditText authority;
    private RelativeLayout saveButtonLayout;
    private TextView saveButton;
    private ProgressBar saveButtonLoading;
    /**
     * Null until openDatePicker first runs.
     */
    private DatePickerDialog pickerDialog;
    /**
     * The chosen or loaded date. It stays null until the model supplies one or the picker first
     * opens, and only a non-null value is written to the model on save.
     */
    private Date mDate;
    /**
     * False when the extra is missing, because getBoolean defaults to false, which leaves the form
     * read-only.
     */
    private boolean mPassportPermission;
    /**
     * Either the model from the intent or one created on the first save. It is edited in place and
     * returned to the caller by saveChange.
     */
    private PassportModel mPassportModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passport_info);
        IdealPartner.getInstance().getPersonComponent().inject(this);
        mPresenter.onCreateView(this);
        initToolBar();
        initView();
        // With no extras, neither permission nor prefill runs, so the field states and the save
        // button's visibility stay as the layout defines them.
        if (getIntent().getExtras() != null) {
            mPassportModel = getIntent().getExtras().getParcelable("PassportModel");
            mPassportPermission = getIntent().getExtras().getBoolean("PassportPermission");
            enabledOrDisabledItems();
            // A missing model leaves the fields empty, while the permission flag still applies.
            if (mPassportModel != null) {
                setItems();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stopSubscriptions();
        IdealPartner.getInstance().releasePersonComponent();
        // Hides any keyboard an edited field may have left open.
        KeyboardUtil.hideSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_passport_info_date_of_issue:
                openDatePicker();
                break;
            case R.id.activity_passport_info_save_changes_button:
                // The spinner takes the button's place until saveChange or onError restores it.
                showButtonLoading();
                if (mPassportModel == null) {
                    // Created here when nothing was passed in; it then stays in use for later
                    // saves and for the result.
                    mPassportModel = new PassportModel();
                }
                // Inputs are trimmed, so " AB12 " is stored as "AB12".
                mPassportModel.setAddress(address.getText().toString().trim());
                mPassportModel.setCode(passportNo.getText().toString().trim());
                // The expire date is set only when a date exists, otherwise the model keeps its
                // old value. It is written in the same yyyy-MM-dd'T'HH:mm pattern that setItems
                // reads.
                if (mDate != null) {
                    mPassportModel.setExpireDate(DateTimeUtil.convertDateToString(mDate, "yyyy-MM-dd'T'HH:mm"));
                }
                mPassportModel.setAuthority(authority.getText().toString().trim());
                // The model is changed before the request, so after an error it still holds the
                // edited values.
                mPresenter.changePassportInfo(mPassportModel);
                break;
        }
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.activity_passport_info_toolbar);
        // An empty title means the toolbar shows no text.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.tool_bar_title_gray));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        address = findViewById(R.id.activity_passport_info_address);
        passportNo = findViewById(R.id.activity_passport_info_passport_no);
        dateView = findViewById(R.id.activity_passport_info_date_of_issue);
        dateView.setOnClickListener(this);
        authority = findViewById(R.id.activity_passport_info_authority);
        saveButtonLayout = findViewById(R.id.activity_passport_info_save_changes_button_layout);
        saveButton = findViewById(R.id.activity_passport_info_save_changes_button);
        saveButton.setOnClickListener(this);
        saveButtonLoading = findViewById(R.id.activity_passport_info_save_changes_button_loading);
        // Tints the save spinner white using SRC_ATOP, so only its drawn pixels change colour.
        saveButtonLoading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    private void openDatePicker() {
        Date today = GregorianCalendar.getInstance().getTime();
        Calendar maxDate = Calendar.getInstance();
        // The upper bound is 31 December 2050; the lower bound set below is the current moment, so
        // past days cannot be picked.
        maxDate.set(2050, Calendar.DECEMBER, 31);
        Calendar c = GregorianCalendar.getInstance();
        // The dialog is created once and reused, so it keeps the last selection; it first opens on
        // the stored date, or on today's date when there is none.
        if (mDate == null || pickerDialog == null) {
            if (mDate == null)
                mDate = new Date();
            c.setTime(mDate);
            // No date-set listener is passed; the positive button's click handler below applies
            // the choice instead.
            pickerDialog = new DatePickerDialog(this,
                    null,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DATE));
        }
        // The bounds are applied again on every open, so the minimum follows the current day when
        // the dialog is reused.
        pickerDialog.getDatePicker().setMaxDate(maxDate.getTime().getTime());
        pickerDialog.getDatePicker().setMinDate(today.getTime());
        // Dialog buttons exist only after show, so the listeners are attached afterwards.
        // Replacing the positive listener also stops the automatic dismiss, which is why dismiss
        // is called explicitly.
        pickerDialog.show();
        pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // reset the day first so changing year or month cannot roll over into another month
            mDate.setDate(1);
            // Date counts years from 1900, so a picker year of 2030 becomes 130; months are
            // zero-based in both APIs.
            mDate.setYear(pickerDialog.getDatePicker().getYear() - 1900);
            mDate.setMonth(pickerDialog.getDatePicker().getMonth());
            mDate.setDate(pickerDialog.getDatePicker().getDayOfMonth());
            pickerDialog.dismiss();
            setDateText(mDate);
        });

        // Hides Cancel; Back still closes the dialog and leaves mDate as it was.
        pickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    private void setDateText(Date date) {
        // Day.month.year with zero padding, so day 5 of month 3 shows as 05.03 followed by the
        // four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        dateView.setText(simpleDateFormat.format(date));
    }

    private void setItems() {
        address.setText(mPassportModel.getAddress());
        passportNo.setText(mPassportModel.getCode());
        if (mPassportModel.getExpireDate() != null) {
            // The text is reformatted to dd.MM.yyyy for display, while mDate keeps the parsed
            // value so the picker opens on it.
            dateView.setText(DateTimeUtil.convertServerDate(mPassportModel.getExpireDate(), "yyyy-MM-dd'T'HH:mm", "dd.MM.yyyy"));
            mDate = DateTimeUtil.convertStringToDate(mPassportModel.getExpireDate(), "yyyy-MM-dd'T'HH:mm");
        }
        authority.setText(mPassportModel.getAuthority());

    }

    private void enabledOrDisabledItems() {
        // One flag locks or unlocks all four inputs, including the date view, whose click listener
        // does not fire while it is disabled.
        address.setEnabled(mPassportPermission);
        passportNo.setEnabled(mPassportPermission);
        dateView.setEnabled(mPassportPermission);
        authority.setEnabled(mPassportPermission);
        // Without permission the save button's whole layout is gone, so no save can start.
        if (mPassportPermission) {
            saveButtonLayout.setVisibility(View.VISIBLE);
        } else {
            saveButtonLayout.setVisibility(View.GONE);
        }
    }

    private void showButtonLoading() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        saveButton.setVisibility(View.INVISIBLE);
        saveButtonLoading.setVisibility(View.VISIBLE);
    }

    private void hideButtonLoading() {
        saveButtonLoading.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void saveChange() {
        hideButtonLoading();
        Intent intent = new Intent();
        // Returns the edited model under the same key it arrived with.
        intent.putExtra("PassportModel", mPassportModel);
        setResult(RESULT_OK, intent);
        // Finishes through onBackPressed, so the result is delivered with no exit animation.
        onBackPressed();
    }

    @Override
    public void onError(String error) {
        // Restores the button so the user can try again, and shows the presenter's message in a
        // toast.
        hideButtonLoading();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
