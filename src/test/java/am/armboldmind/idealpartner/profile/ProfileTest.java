/*
 * Drives the master profile screen under Robolectric against a local BackendServer, then reads
 * back from that server what the UI changed. Each test signs in through openProfile, which stores
 * the token in mToken so that get and profileJson can fetch the signed-in profile afterwards. When
 * restartWith is used it runs first, before any sign-in: it rewrites the server's JSON data,
 * replaces mServer and points the app's base URL property at the new server. Gallery and camera
 * results are fed back through receiveResult on the intent the screen started, and the passport
 * and terms screens are built from the intents the profile launched.
 */
package am.armboldmind.idealpartner.profile;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.backendstub.BackendServer;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.view.activities.fullScreenImageActivity.FullScreenImageActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;
import am.armboldmind.idealpartner.view.activities.passportInfoActivity.PassportInfoActivity;
import am.armboldmind.idealpartner.view.activities.termsActivity.TermsActivity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Profile: the master's details and prices, portfolio viewer, photo upload, passport and terms.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    /**
     * Bearer token from the latest sign-in in openProfile; get sends it, so profileJson only works
     * once openProfile has run.
     */
    private String mToken;

    @Test
    public void profileShowsDetailsAndSavesPhotoAndPassport() throws Exception {
        // The chandelier service has no name and no description.
        restartWith("\"name\": \"Chandelier installation\", \"cost\": 7000,", "\"cost\": 7000,",
                "\"description\": \"Assembly and hanging of a chandelier\",", "",
                "\"translate\": {\"am\": \"Ջահի", "\"untranslated\": {\"am\": \"Ջահի",
                "\"translateDescription\": {\"am\": \"Ջահի", "\"untranslatedDescription\": {\"am\": \"Ջահի");
        // restartWith has already restarted the server, so openProfile signs in against the edited
        // data.
        HomeActivity home = openProfile();
        View root = home.findViewById(R.id.fragment_profile_root_layout);
        // Collects the shown text of the whole profile layout, so the header and the first tab are
        // checked together; the failure message prints everything that was found.
        List<String> info = visibleTexts(root);
        assertTrue(info.toString(), info.containsAll(List.of("Aram Petrosyan", "Տեղեկություններ", "Գներ",
                "Արական", "4.7", "57", "Ideal Partner-ի վկայական", "12500 դր.", "AN0123456")));

        // Prices tab: the groups and, expanded, their services with prices.
        TabLayout tabs = home.findViewById(R.id.fragment_profile_tab_layout);
        // Index 1 is the prices tab; selecting it brings the expandable list of price groups on
        // screen.
        tabs.getTabAt(1).select();
        ExpandableListView prices = home.findViewById(R.id.fragments_master_profile_details_pager_two_expandable_list_view);
        // layOut gives the list a fixed size so that the expanded group's children are created as
        // child views.
        prices.expandGroup(0);
        layOut(prices);
        assertTrue(visibleTexts(prices).containsAll(List.of("Սանտեխնիկա", "Էլեկտրիկ",
                "Ծորակի փոխարինում", "5,000 դր./հատ", "Խողովակի վերանորոգում", "8,000 դր./հատ")));
        // A price row bound to the nameless service, then to a named one, shows name and description.
        prices.expandGroup(1);
        // Laying out again after expanding group 1 creates that group's child recycler view too.
        layOut(prices);
        // Only list children holding the child recycler id are kept; group header rows return null
        // and are skipped, so groups holds one recycler per expanded group, in list order.
        List<RecyclerView> groups = new ArrayList<>();
        for (int i = 0; i < prices.getChildCount(); i++) {
            View child = prices.getChildAt(i).findViewById(R.id.adapter_prices_list_child_item_recycler_view);
            if (child != null) {
                groups.add((RecyclerView) child);
            }
        }
        // Index 1 is the second expanded group's recycler, used here as the electrical services.
        RecyclerView electrical = groups.get(1);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) electrical.getAdapter();
        // Rows are created and bound straight through the adapter, so both positions can be
        // checked on the same holder without depending on layout.
        RecyclerView.ViewHolder row = rows.createViewHolder(electrical, 0);
        // Position 1 hides its name view. Binding position 0 into the same holder afterwards must
        // show the name and description again, so a reused holder cannot keep the hidden state.
        rows.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.adapter_prices_list_child_item_list_name).getVisibility());
        rows.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.adapter_prices_list_child_item_list_name).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.adapter_prices_list_child_item_list_description).getVisibility());
        // Back to tab 0, where the portfolio grid and the passport and terms rows live.
        tabs.getTabAt(0).select();

        // A portfolio tile opens the full-screen viewer on that image.
        // The list spans and shows the display width, so three tiles of a third each fit in a row.
        RecyclerView portfolio = home.findViewById(R.id.fragments_master_profile_details_pager_one_images);
        // Display width in pixels; the page is measured at exactly this width so the grid's size
        // can be compared against it.
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // Two levels up from the grid is taken as the scrolling page that holds it.
        View page = (View) portfolio.getParent().getParent();
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(page.getHeight(), View.MeasureSpec.EXACTLY));
        // Keeps the page's current height and scrolls to the grid's top, so getGlobalVisibleRect
        // reports the grid as on screen.
        page.layout(0, 0, width, page.getHeight());
        page.scrollTo(0, portfolio.getTop());
        assertEquals(width, portfolio.getWidth());
        // Filled again on the return to its tab, the grid still has one spacing decoration.
        assertEquals(1, portfolio.getItemDecorationCount());
        Rect shown = new Rect();
        assertTrue(portfolio.getGlobalVisibleRect(shown));
        assertEquals(width, shown.width());
        // Position 2 is the third tile. With a width of 1080, for example, each tile must be
        // exactly 1080 / 3 = 360 pixels, using integer division.
        View tile = portfolio.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(width / 3, tile.getWidth());
        tile.performClick();
        // nextStarted returns the activity the click launched; its extras carry the full image
        // list and the index of the tapped tile.
        Intent viewer = nextStarted(home);
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(List.of("portfolio-1.png", "portfolio-2.png", "portfolio-3.png", "portfolio-4.png"),
                viewer.getStringArrayListExtra("MasterPortfolio"));
        assertEquals(2, viewer.getIntExtra("SelectImagePosition", -1));

        // Photo from the gallery: the stand-in keeps the bytes and names the new photo. The gallery
        // needs READ_EXTERNAL_STORAGE, which Android never grants to an app that targets 33 or later.
        assertTrue(home.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.S_V2);
        // The returned bytes are what was placed in the picked file.
        byte[] png = pickFromGallery(home);
        // Waits until the server's profile no longer names the initial photo file, which shows the
        // upload replaced it.
        waitFor(() -> !profileJson().contains("master-photo.png"));
        // Pulls the image field's value out of the raw profile JSON; (?s) lets .* cross line
        // breaks. If nothing matches, the whole JSON is returned, and the next assertion fails
        // with it as the message.
        String image = profileJson().replaceAll("(?s).*\"image\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        assertTrue(image, image.startsWith("photo-") && image.endsWith(".png"));
        // The image served at the 800 by 800 path must equal the picked bytes byte for byte.
        assertArrayEquals(png, get("api/images/800/800/" + image));
        // After the upload the spinner must end up hidden and the photo layout shown again.
        waitFor(() -> home.findViewById(R.id.fragment_profile_master_image_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_profile_master_image_layout).getVisibility());

        // Passport: edit, save, back on Profile through the 108 result; the stand-in keeps it, and
        // the untouched expiry date stays the same on a device east of UTC.
        Intent started = openPassport(home);
        // The default zone is set to Asia/Yerevan only while the passport screen is built and
        // saved, and is restored in finally so later tests do not inherit it.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Yerevan"));
        PassportInfoActivity passport;
        try {
            // setup runs create, start and resume, so the fields are filled before they are read.
            passport = Robolectric.buildActivity(PassportInfoActivity.class, started).setup().get();
            assertEquals("AN0123456", ((EditText) passport.findViewById(R.id.activity_passport_info_passport_no)).getText().toString());
            ((EditText) passport.findViewById(R.id.activity_passport_info_passport_no)).setText("AP7654321");
            passport.findViewById(R.id.activity_passport_info_save_changes_button).performClick();
            // Saving is asynchronous; the screen finishing marks that the server accepted the
            // change.
            waitFor(passport::isFinishing);
        } finally {
            TimeZone.setDefault(zone);
        }
        // The expiry date was not edited, so it must still be 2029-06-30 at midnight. Local
        // midnight in Yerevan, four hours east of UTC, would read 2029-06-29T20:00 if it were
        // converted to UTC.
        assertTrue(profileJson(), profileJson().contains("\"expireDate\":\"2029-06-30T00:00"));
        // Hands the passport screen's result code and intent back to Home through the launching
        // intent, so Home's result handling shows the new number.
        Shadows.shadowOf(home).receiveResult(started, Shadows.shadowOf(passport).getResultCode(),
                Shadows.shadowOf(passport).getResultIntent());
        assertEquals("AP7654321", ((TextView) home.findViewById(R.id.fragments_master_profile_details_pager_one_order_passport)).getText().toString());
        assertTrue(profileJson().contains("\"code\":\"AP7654321\""));

        // Terms: both pages.
        home.findViewById(R.id.fragments_master_profile_details_pager_one_terms_read_button).performClick();
        // The read button launches the terms screen, which is then built from that intent.
        Intent termsIntent = nextStarted(home);
        assertEquals(TermsActivity.class.getName(), termsIntent.getComponent().getClassName());
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, termsIntent).setup().get();
        ViewPager pager = terms.findViewById(R.id.activity_terms_view_pager);
        // The first pager page holds the privacy policy text; tab 1 then moves the pager to the
        // terms and conditions.
        assertTrue(visibleTexts(pager).contains(terms.getString(R.string.privacy_policy_text)));
        ((TabLayout) terms.findViewById(R.id.activity_terms_tab_layout)).getTabAt(1).select();
        // The pager's page change after the tab selection is waited for rather than assumed.
        waitFor(() -> pager.getCurrentItem() == 1);
        assertTrue(visibleTexts(pager).contains(terms.getString(R.string.terms_and_conditions_text)));
    }

    @Test
    public void passportRefusesEmptyNumberAndKeepsTheChosenExpiryDate() throws Exception {
        HomeActivity home = openProfile();
        // Built from the intent the profile started, so the screen receives the stored passport
        // data.
        PassportInfoActivity passport = Robolectric.buildActivity(PassportInfoActivity.class, openPassport(home)).setup().get();

        // The date picker opens on the stored date.
        passport.findViewById(R.id.activity_passport_info_date_of_issue).performClick();
        // The picker is the latest dialog Robolectric recorded.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The expected date is the stored instant read in the default zone, so the check holds for
        // whatever zone the machine uses.
        Calendar stored = Calendar.getInstance();
        stored.setTime(Date.from(Instant.parse("2029-06-30T00:00:00Z")));
        assertEquals(List.of(stored.get(Calendar.YEAR), stored.get(Calendar.MONTH), stored.get(Calendar.DATE)),
                List.of(picker.getDatePicker().getYear(), picker.getDatePicker().getMonth(), picker.getDatePicker().getDayOfMonth()));

        // It runs from today to 31 December 2050; the picked date is what is saved.
        Calendar max = Calendar.getInstance();
        // The maximum is compared by calendar fields in the default zone, not as raw milliseconds.
        max.setTimeInMillis(picker.getDatePicker().getMaxDate());
        assertEquals(List.of(2050, Calendar.DECEMBER, 31), List.of(max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DATE)));
        // updateDate followed by the positive button applies the choice; the field then shows it
        // as day.month.year.
        picker.getDatePicker().updateDate(2031, Calendar.MARCH, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("15.03.2031", ((TextView) passport.findViewById(R.id.activity_passport_info_date_of_issue)).getText().toString());

        // An empty number: the stand-in refuses, the screen stays with its button back.
        ((EditText) passport.findViewById(R.id.activity_passport_info_passport_no)).setText("  ");
        // The number is whitespace only. The server refuses it, and the test waits for the app's
        // default error toast.
        passport.findViewById(R.id.activity_passport_info_save_changes_button).performClick();
        waitFor(() -> Constants.DEFAULT_ERROR_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open, the save button is visible again, and the
        // server still holds the old number.
        assertFalse(passport.isFinishing());
        assertEquals(View.VISIBLE, passport.findViewById(R.id.activity_passport_info_save_changes_button).getVisibility());
        assertTrue(profileJson().contains("\"code\":\"AN0123456\""));

        ((EditText) passport.findViewById(R.id.activity_passport_info_passport_no)).setText("AP7654321");
        // With a real number the save succeeds, and the picked date of 15 March 2031 is what the
        // server stores.
        passport.findViewById(R.id.activity_passport_info_save_changes_button).performClick();
        waitFor(passport::isFinishing);
        // Only the date part is matched; the time after T is left open.
        assertTrue(profileJson(), profileJson().contains("\"expireDate\":\"2031-03-15T"));
    }

    @Test
    public void passportIsReadOnlyWithoutPermission() throws Exception {
        // Turns the passport permission off in the server data before anything signs in.
        restartWith("\"passportPermission\": true", "\"passportPermission\": false");
        PassportInfoActivity passport = Robolectric.buildActivity(PassportInfoActivity.class, openPassport(openProfile())).setup().get();
        // Without permission the number field is disabled and the whole save button layout is
        // gone.
        assertFalse(passport.findViewById(R.id.activity_passport_info_passport_no).isEnabled());
        assertEquals(View.GONE, passport.findViewById(R.id.activity_passport_info_save_changes_button_layout).getVisibility());
    }

    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        HomeActivity home = openProfile();
        // The camera permission is granted before the tap, so no permission request stands between
        // the click and the capture intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.fragment_profile_master_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_add_photo_photo_camera).performClick();
        Intent capture = nextStarted(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent must name an output location, which points into the app's external
        // pictures directory.
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Exactly one file starting with ProfilePhoto_ must exist there, so the camera flow
        // created a single target file.
        File[] photos = home.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.startsWith("ProfilePhoto_"));
        assertEquals(1, photos.length);
        // PNG bytes are written into that file, then RESULT_OK comes back with no data intent, in
        // the way a camera app that writes to EXTRA_OUTPUT replies.
        Files.write(photos[0].toPath(), png());
        Shadows.shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        // The server must then name a photo-*.jpg image, whereas the gallery path keeps the .png
        // name.
        waitFor(() -> profileJson().matches("(?s).*\"image\"\\s*:\\s*\"photo-\\w+\\.jpg\".*"));
    }

    @Test
    public void offlineUploadAndLoadFailThenRetryLoads() throws Exception {
        HomeActivity home = openProfile();
        // The port is kept so the server can start again on the address the app already uses.
        int port = mServer.getPort();
        mServer.stop();

        // The upload fails: a message, and the photo comes back in place of the spinner.
        pickFromGallery(home);
        // Any toast counts as the failure message.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_profile_master_image_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fragment_profile_master_image_loading).getVisibility());

        // Opening Profile again shows the network error; retry loads it once the server is back.
        home.findViewById(R.id.activity_main_profile_layout).performClick();
        waitFor(() -> home.findViewById(R.id.network_error_try_again) != null);
        // A new server on the same port with the original data; signIn runs against it before the
        // retry.
        mServer = BackendServer.start(port, "stubs/server/data.json");
        signIn();
        home.findViewById(R.id.network_error_try_again).performClick();
        waitFor(() -> visibleTexts(home.findViewById(R.id.fragment_profile_root_layout)).contains("Aram Petrosyan"));
        // Once the retry succeeds, its button is no longer shown.
        assertFalse(home.findViewById(R.id.network_error_try_again).isShown());
    }

    /**
     * Signs in, keeps the token for get, builds Home and taps its Profile entry, then waits until
     * the profile layout exists and shows the master's name, so callers start with loaded data.
     */
    private HomeActivity openProfile() throws Exception {
        mToken = signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.activity_main_profile_layout).performClick();
        waitFor(() -> home.findViewById(R.id.fragment_profile_root_layout) != null
                && visibleTexts(home.findViewById(R.id.fragment_profile_root_layout)).contains("Aram Petrosyan"));
        return home;
    }

    /**
     * Taps the passport row, checks that the started intent targets PassportInfoActivity and
     * returns it for the caller to build the screen.
     */
    private static Intent openPassport(HomeActivity home) {
        home.findViewById(R.id.fragments_master_profile_details_pager_one_passport_shadow_layout).performClick();
        Intent started = nextStarted(home);
        assertEquals(PassportInfoActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Taps the photo, chooses the gallery and returns a small PNG from it; the bytes sent. */
    private static byte[] pickFromGallery(HomeActivity home) throws Exception {
        // The storage permission is granted before the tap, so the gallery choice goes straight to
        // the pick intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.fragment_profile_master_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_add_photo_photo_gallery).performClick();
        Intent pick = nextStarted(home);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is a real temporary file, returned as a file Uri in the result intent's
        // data.
        File file = File.createTempFile("picked", ".png");
        byte[] png = png();
        Files.write(file.toPath(), png);
        Shadows.shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return png;
    }

    /**
     * Draws an 8 by 8 image filled with one red colour and encodes it as PNG; ImageIO.write
     * returns false when it has no writer for the format, hence the assertion.
     */
    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xcc0000));
        graphics.fillRect(0, 0, 8, 8);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(ImageIO.write(image, "png", out));
        return out.toByteArray();
    }

    /**
     * Takes pairs: each fromTo[i] is replaced by fromTo[i + 1] throughout the server's data file.
     * Every search text must be present, so a changed data file fails here instead of the edit
     * being silently skipped. The edited copy goes to a temporary file, a new server starts on
     * port 0 (a free port), and the base URL property is pointed at it.
     */
    private void restartWith(String... fromTo) throws Exception {
        mServer.stop();
        Path data = Files.createTempFile("data", ".json");
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        for (int i = 0; i < fromTo.length; i += 2) {
            assertTrue(fromTo[i], json.contains(fromTo[i]));
            json = json.replace(fromTo[i], fromTo[i + 1]);
        }
        Files.write(data, json.getBytes(StandardCharsets.UTF_8));
        mServer = BackendServer.start(0, data);
        System.setProperty("idealpartner.baseUrl", baseUrl());
    }

    /**
     * The signed-in profile as the server now holds it, returned as raw UTF-8 JSON.
     */
    private String profileJson() {
        return new String(get("api/v2/users/profile"), StandardCharsets.UTF_8);
    }

    /** What the stand-in answers to a signed-in GET. */
    private byte[] get(String path) {
        // Failures are rethrown unchecked, so lambdas passed to waitFor can call this; only the
        // body bytes are returned, and the HTTP status is not checked.
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(baseUrl() + path)
                    .header("Authorization", "Bearer " + mToken).build()).execute().body().bytes();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forces a fixed 1080 by 4000 pixel layout so list views create their child views without a
     * real window.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
