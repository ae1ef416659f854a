/*
 * Shows a master's profile. On view creation it injects and attaches the presenter, hides the
 * content behind a spinner and asks for the master's details, which come back through
 * showMasterDetails or one of the two error callbacks. Once details arrive, the header gets photo
 * and name, and a two-tab pager is set up whose pages are filled from the stored MasterModel each
 * time their tab is selected. Tapping the photo lets the user pick gallery or camera; the result
 * becomes a multipart part handed to the presenter for upload. The passport row opens an activity
 * for result, and the passport model it returns replaces the stored one.
 */
package am.armboldmind.idealpartner.view.activities.homeActivity.fragments;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.personModels.MasterModel;
import am.armboldmind.idealpartner.model.personModels.PassportModel;
import am.armboldmind.idealpartner.presenter.homeActivity.ProfileFragmentPresenter;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.customViews.CircularImageView;
import am.armboldmind.idealpartner.shared.customViews.ratingBar.MaterialRatingBar;
import am.armboldmind.idealpartner.shared.helpers.ItemDecorationAlbumColumns;
import am.armboldmind.idealpartner.shared.networking.NetworkErrorView;
import am.armboldmind.idealpartner.shared.networking.ServerErrorView;
import am.armboldmind.idealpartner.shared.utils.DateTimeUtil;
import am.armboldmind.idealpartner.shared.utils.uploadFile.CameraTool;
import am.armboldmind.idealpartner.shared.utils.uploadFile.FilePathUtil;
import am.armboldmind.idealpartner.view.activities.BaseFragment;
import am.armboldmind.idealpartner.view.activities.fullScreenImageActivity.FullScreenImageActivity;
import am.armboldmind.idealpartner.view.activities.passportInfoActivity.PassportInfoActivity;
import am.armboldmind.idealpartner.view.activities.termsActivity.TermsActivity;
import am.armboldmind.idealpartner.view.adapters.MasterJobsImageAdapter;
import am.armboldmind.idealpartner.view.adapters.MasterProfileDetailsPageAdapter;
import am.armboldmind.idealpartner.view.adapters.PricesExpandableListAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view for ProfileFragmentPresenter through IProfileFragment, and as the click
 * listener for the passport and terms rows of page one.
 */
public class ProfileFragment extends BaseFragment implements IProfileFragment, View.OnClickListener {

    /**
     * Set by the person component in onCreateView, so it is null until that injection has run.
     */
    @Inject
    ProfileFragmentPresenter mPresenter;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MasterProfileDetailsPageAdapter adapter;
    private LinearLayout rootLayout;
    private TextView name;
    private CircularImageView imageView;
    private RelativeLayout imageViewLayout;
    private ProgressBar imageLoading;
    private ProgressBar progressBar;
    /**
     * Kept as a field, unlike the other page-one views, so changePassportInfo can update the code
     * text after a passport edit.
     */
    private TextView passport;

    /**
     * Latest details from the presenter. It is null until showMasterDetails runs, and both pages,
     * the default photo and the passport flow all read from it.
     */
    private MasterModel mMasterModel;
    private Activity mActivity;

    /**
     * Kept for the fragment's view lifetime so the camera result can read back the same photo path
     * this tool prepared for the intent.
     */
    private CameraTool mCameraTool;
    private View mView;

    /**
     * At most one of these two views is held at a time; both inflate into the errorLayout stub.
     */
    private NetworkErrorView networkErrorView;
    private ServerErrorView serverErrorView;
    private ViewStub errorLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Injection has to come first, since the next line calls the presenter this fills in.
        IdealPartner.getInstance().getPersonComponent().inject(ProfileFragment.this);
        mPresenter.onCreateView(ProfileFragment.this);

        // mActivity stays null if the fragment is not attached. CameraTool and the tab colours set
        // in initView both use it.
        if (getActivity() != null) {
            mActivity = getActivity();
        }

        mCameraTool = new CameraTool(mActivity, "ProfilePhoto");
        initView(mView);

        // The content stays hidden until showMasterDetails swaps the spinner for the root layout.
        progressBar.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
        mPresenter.getMasterDetails();

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are stopped before the person component obtained in onCreateView is
        // released, so no result arrives after destruction.
        mPresenter.stopSubscriptions();
        IdealPartner.getInstance().releasePersonComponent();
    }

    @Override
    public void onClick(View view) {
        // The parent layout also routes its clicks here but matches neither case, so those clicks
        // do nothing.
        switch (view.getId()) {
            case R.id.fragments_master_profile_details_pager_one_passport_shadow_layout:
                loadPassportInfoFragment();
                break;
            case R.id.fragments_master_profile_details_pager_one_terms_read_button:
                loadTermsActivity();
                break;
        }
    }

    /**
     * Binds the fixed views. It must run after mActivity is set, because the tab text colours are
     * resolved through it.
     */
    private void initView(View view) {
        view.findViewById(R.id.fragment_profile_parent_layout).setOnClickListener(this);
        imageViewLayout = view.findViewById(R.id.fragment_profile_master_image_layout);
        imageLoading = view.findViewById(R.id.fragment_profile_master_image_loading);
        imageView = view.findViewById(R.id.fragment_profile_master_image);
        // A tap on the photo opens the gallery/camera bottom sheet.
        imageView.setOnClickListener(v -> openAddPhotoDialog());

        name = view.findViewById(R.id.fragment_profile_master_name);
        progressBar = view.findViewById(R.id.fragment_profile_loading);
        rootLayout = view.findViewById(R.id.fragment_profile_root_layout);
        tabLayout = view.findViewById(R.id.fragment_profile_tab_layout);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(ContextCompat.getColor(mActivity, R.color.black),
                ContextCompat.getColor(mActivity, R.color.black));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager = view.findViewById(R.id.fragment_profile_view_pager);
        errorLayout = view.findViewById(R.id.fragment_profile_error_layout);
    }

    private void initTabLayout() {
        // showMasterDetails runs again after each retry, so tabs, adapter and listeners are added
        // only while the count isn't two. On the first call the count is 0, so both tabs and the
        // listeners are added. On later calls the count is 2 and the block is skipped, so no
        // listener is doubled.
        if (tabLayout.getTabCount() != 2) {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.information)));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.prices)));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // The callback fills page one once the adapter reports it ready. The lambda reads the
            // adapter field at call time, after this assignment.
            adapter = new MasterProfileDetailsPageAdapter(mActivity, () -> initPageOne(adapter.getViewOne()));
            viewPager.setAdapter(adapter);

            // Together with the tab listener below, this keeps the pager and tabs in step both
            // ways: a swipe selects the tab, and a tab tap moves the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // The page is refilled on every selection, so it always shows the current
                    // mMasterModel.
                    if (adapter != null) {
                        switch (tab.getPosition()) {
                            case 0:
                                initPageOne(adapter.getViewOne());
                                break;
                            case 1:
                                initPageTwo(adapter.getViewTwo());
                                break;
                        }
                    }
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

    /**
     * Fills the information page from mMasterModel. It needs the model to be set and its feedback
     * to be non-null.
     */
    private void initPageOne(View view) {
        TextView date_of_birth = view.findViewById(R.id.fragments_master_profile_details_pager_one_date_of_birth);
        TextView gender = view.findViewById(R.id.fragments_master_profile_details_pager_one_gender);
        MaterialRatingBar rating = view.findViewById(R.id.fragments_master_profile_details_pager_one_rating);
        TextView rating_text = view.findViewById(R.id.fragments_master_profile_details_pager_one_rating_text);
        TextView order_count = view.findViewById(R.id.fragments_master_profile_details_pager_one_order_count);
        TextView certificate = view.findViewById(R.id.fragments_master_profile_details_pager_one_order_certificate);
        TextView balance = view.findViewById(R.id.fragments_master_profile_details_pager_one_order_balance);
        passport = view.findViewById(R.id.fragments_master_profile_details_pager_one_order_passport);
        RecyclerView jobs_image = view.findViewById(R.id.fragments_master_profile_details_pager_one_images);
        LinearLayout certificateLayout = view.findViewById(R.id.fragments_master_profile_details_pager_one_certificate_shadow_layout);


        if (mMasterModel.getDateOfBirth() != null) {
            // Passes the server input pattern and the display pattern to the converter.
            date_of_birth.setText(DateTimeUtil.convertServerDate(mMasterModel.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm", "MMMM d, yyyy"));
        } else {
            // With no date of birth, the whole row is hidden rather than left blank.
            view.findViewById(R.id.fragments_master_profile_details_pager_one_date_of_birth_shadow_layout)
                    .setVisibility(View.GONE);
        }

        // The same flag picks the default man or woman photo in showUserPhoto.
        if (mMasterModel.isSex()) {
            gender.setText(getResources().getString(R.string.male));
        } else {
            gender.setText(getResources().getString(R.string.female));
        }
        rating.setRating(mMasterModel.getFeedback().getStars());
        // The stars are rounded to one decimal with HALF_UP, so a value of 4.25 shows as 4.3 and 4
        // shows as 4.0.
        rating_text.setText(String.valueOf((BigDecimal.valueOf(mMasterModel.getFeedback().getStars())
                .setScale(1, RoundingMode.HALF_UP)).doubleValue()));
        order_count.setText(String.valueOf(mMasterModel.getOrdersCount()));

        // The certificate row appears only when the sticker flag is set; otherwise the whole row
        // is hidden.
        if (mMasterModel.isSticker()) {
            certificate.setText(getResources().getString(R.string.ideal_certificate));
        } else {
            certificateLayout.setVisibility(View.GONE);
        }

        // Shows the balance and the string resource separated by one space.
        balance.setText(String.format(
                "%s %s",
                mMasterModel.getBalance(),
                getResources().getString(R.string.many)));
        // Without a passport, the text keeps whatever the layout already holds.
        if (mMasterModel.getPassport() != null) {
            passport.setText(mMasterModel.getPassport().getCode());
        }
        view.findViewById(R.id.fragments_master_profile_details_pager_one_passport_shadow_layout)
                .setOnClickListener(this);
        view.findViewById(R.id.fragments_master_profile_details_pager_one_terms_read_button)
                .setOnClickListener(this);

        // A tap on an image opens the full-screen viewer with the whole portfolio and the tapped
        // index. The cast requires the portfolio list to be an ArrayList at runtime.
        MasterJobsImageAdapter mImageAdapter = new MasterJobsImageAdapter(mActivity, mMasterModel
                .getPortfolio(), (imageUrl, selectedPosition) -> {
            Intent intent = new Intent(mActivity, FullScreenImageActivity.class);
            intent.putStringArrayListExtra("MasterPortfolio", (ArrayList<String>) mMasterModel.getPortfolio());
            intent.putExtra("SelectImagePosition", selectedPosition);
            startActivity(intent);
        });
        jobs_image.setAdapter(mImageAdapter);
        // The grid's column count (3) must match the count passed to the item decoration below,
        // which the grid gets once: the page is filled again on every return to its tab.
        jobs_image.setLayoutManager(new GridLayoutManager(mActivity, 3));
        if (jobs_image.getItemDecorationCount() == 0)
            jobs_image.addItemDecoration(new ItemDecorationAlbumColumns(getResources()
                .getDimensionPixelSize(R.dimen.photos_list_spacing), 3));
    }

    /**
     * Fills the prices page with a new adapter over the services each time the tab is selected.
     * Group and child indicators and the dividers are removed.
     */
    private void initPageTwo(View view) {
        ExpandableListView prices_list = view
                .findViewById(R.id.fragments_master_profile_details_pager_two_expandable_list_view);

        PricesExpandableListAdapter pricesExpandableListAdapter = new PricesExpandableListAdapter(mActivity,
                mMasterModel.getServices());
        prices_list.setAdapter(pricesExpandableListAdapter);
        prices_list.setGroupIndicator(null);
        prices_list.setChildIndicator(null);
        prices_list.setDividerHeight(0);
    }

    /**
     * The request code routes the edited passport back through onActivityResult to
     * changePassportInfo.
     */
    private void loadPassportInfoFragment() {
        Intent intent = new Intent(mActivity, PassportInfoActivity.class);
        intent.putExtra("PassportModel", mMasterModel.getPassport());
        intent.putExtra("PassportPermission", mMasterModel.isPassportPermission());
        startActivityForResult(intent, Constants.PASSPORT_INFO_REQUEST_CODE);
    }

    private void loadTermsActivity() {
        Intent intent = new Intent(mActivity, TermsActivity.class);
        startActivity(intent);
    }

    /**
     * Does nothing before details are loaded. A null model clears the stored passport but leaves
     * the displayed code as it was.
     */
    public void changePassportInfo(PassportModel passportModel) {
        if (mMasterModel != null) {
            mMasterModel.setPassport(passportModel);
            if (mMasterModel.getPassport() != null) {
                passport.setText(mMasterModel.getPassport().getCode());
            }
        }
    }


    @Override
    public void showMasterDetails(MasterModel mastersResponseModel) {
        // Stored first, because showUserPhoto and both pages read the field rather than the
        // argument.
        mMasterModel = mastersResponseModel;

        progressBar.setVisibility(View.GONE);
        // Hiding the stub here means a successful retry removes whichever error view was showing.
        errorLayout.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);

        showUserPhoto(mMasterModel.getImage());
        name.setText(String.format("%s %s", mMasterModel.getName(), mMasterModel.getSurname()));
        initTabLayout();
    }

    @Override
    public void onError(String message) {
        // Presenter errors that carry a message appear only as a short toast; the layout state is
        // left as it is.
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    private void openAddPhotoDialog() {
        BottomSheetDialog mDialog = new BottomSheetDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_add_photo, null);
        mDialog.setContentView(view);
        TextView gallery = mDialog.findViewById(R.id.dialog_bottom_add_photo_photo_gallery);
        // Both options are looked up in the dialog and wired only if present. Each one dismisses
        // the sheet whether it opens its source or asks for permission.
        if (gallery != null) {
            gallery.setOnClickListener(v -> {
                // With the permission already held, the picker opens at once. Otherwise
                // onRequestPermissionsResult opens it after the grant.
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    loadGallery();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            Constants.PERMISSION_GALLERY_REQUEST_CODE);
                }
                mDialog.dismiss();
            });
        }

        TextView camera = mDialog.findViewById(R.id.dialog_bottom_add_photo_photo_camera);
        if (camera != null) {
            camera.setOnClickListener(v -> {
                if (hasPermission(Manifest.permission.CAMERA)) {
                    loadCamera();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            Constants.PERMISSION_CAMERA_REQUEST_CODE);
                }
                mDialog.dismiss();
            });
        }

        mDialog.show();
    }

    private void loadGallery() {
        // The chosen image comes back as a Uri in onActivityResult under GALLERY_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, Constants.GALLERY_REQUEST_CODE);
    }

    private void loadCamera() {
        // If the camera tool throws, no activity is started and only the stack trace is printed.
        try {
            startActivityForResult(mCameraTool.takeProfilePhotoIntent(),
                    Constants.CAMERA_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUserPhoto(String image) {
        // The default drawable serves as both placeholder and error image, so a failed load also
        // shows it.
        Drawable defaultImage;
        if (mMasterModel.isSex()) {
            defaultImage = getResources().getDrawable(R.drawable.ic_no_photo_man);
        } else {
            defaultImage = getResources().getDrawable(R.drawable.ic_no_photo_woman);
        }
        if (image != null && !image.isEmpty()) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(defaultImage)
                    .placeholder(defaultImage);
            Glide
                    .with(this)
                    .load(Constants.IMAGE_SUB_PATH_800_800 + image)
                    .apply(options)
                    .into(imageView);
        } else {
            imageView.setImageDrawable(defaultImage);
        }
    }

    /**
     * The photo area becomes INVISIBLE and so keeps its space while the spinner shows.
     * hideUploadPhotoLoading reverses both steps once the upload ends.
     */
    private void showUploadPhotoLoading() {
        imageViewLayout.setVisibility(View.INVISIBLE);
        imageLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUploadPhotoLoading() {
        imageViewLayout.setVisibility(View.VISIBLE);
        imageLoading.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code. A gallery result needs RESULT_OK, non-null data and a
        // non-null Uri before an upload starts.
        if (requestCode == Constants.GALLERY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    showUploadPhotoLoading();
                    mPresenter.uploadImage(createMultipartBody(selectedImage));
                }
            }
        } else if (requestCode == Constants.CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A camera result carries no Uri. The photo is read from the path CameraTool
                // prepared before the intent was sent.
                File file = new File(mCameraTool.getPhotoPath());
                Uri uri = Uri.fromFile(file);
                showUploadPhotoLoading();
                mPresenter.uploadImage(createMultipartBody(uri));
            }
        } else if (requestCode == Constants.PASSPORT_INFO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the passport under the same key that loadPassportInfoFragment used to send
                // it.
                Bundle bundle = data.getExtras();
                PassportModel passportModel = bundle.getParcelable("PassportModel");
                changePassportInfo(passportModel);
            }
        }
        // The super call runs for every request code, after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private MultipartBody.Part createMultipartBody(Uri selectedImage) {
        // The Uri is resolved to a file path, and requireNonNull throws if it can't be. The file
        // is rotated in place to its recorded orientation before its bytes are read. It is then
        // sent as form field "image" under its own file name.
        File file = new File(Objects.requireNonNull(FilePathUtil.getPath(mActivity, selectedImage)));
        FilePathUtil.rotateImage(file.getPath(), FilePathUtil.getCameraPhotoOrientation(file.getPath()));
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("image", file.getName(), body);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constants.PERMISSION_CAMERA_REQUEST_CODE) {
            // Only one permission is asked for per request, so the first result decides.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadCamera();
            } else {
                // Permission denied for good: send the user to the app settings
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", Objects.requireNonNull(mActivity).getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 301);
                    Toast.makeText(mActivity, getResources().getString(R.string.turn_on_permissions), Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == Constants.PERMISSION_GALLERY_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadGallery();
            } else {
                // Permission denied for good: send the user to the app settings
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", Objects.requireNonNull(mActivity).getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 301);
                    Toast.makeText(mActivity, getResources().getString(R.string.turn_on_permissions), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showServerError() {
        // Every error hides the spinner and shows its view. The other kind's view gives way to it
        // in the shared stub, so that one is built anew when its error comes again.
        progressBar.setVisibility(View.GONE);
        networkErrorView = null;
        if (serverErrorView == null) {
            serverErrorView = new ServerErrorView(errorLayout);
            serverErrorView.inflate();
            // These views exist only after the stub has been inflated, so they are looked up
            // through mView afterwards.
            LottieAnimationView noServer = mView.findViewById(R.id.server_error_image);
            noServer.setAnimation("no_server.json");
            noServer.playAnimation();

            View tryAgain = mView.findViewById(R.id.server_try_again);
            // A retry asks for the details again; on success, showMasterDetails hides this error.
            tryAgain.setOnClickListener(v -> mPresenter.getMasterDetails());
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        // As in showServerError: the server error view gives way to this one.
        progressBar.setVisibility(View.GONE);
        serverErrorView = null;
        if (networkErrorView == null) {
            networkErrorView = new NetworkErrorView(errorLayout);
            networkErrorView.inflate();
            LottieAnimationView noInternet = mView.findViewById(R.id.network_error_image);
            noInternet.setAnimation("no_internet_connection.json");
            noInternet.playAnimation();

            View tryAgain = mView.findViewById(R.id.network_error_try_again);
            // As with the server retry, a successful reload hides the error view again.
            tryAgain.setOnClickListener(v -> mPresenter.getMasterDetails());
        }
        errorLayout.setVisibility(View.VISIBLE);
    }
}
