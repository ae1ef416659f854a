/*
 * Drives the Payments tab of HomeActivity under Robolectric against the backend stub. The tests
 * cover the balance, adding a card through BankWebViewActivity, topping up, adding and removing a
 * bank account, the error screens, and the bank page's own result codes. openPayments signs in,
 * builds Home, taps the tab and waits for the fragment, storing mToken and mHome. The view, text,
 * shown and serverBalance helpers all depend on those two fields, so a test must call openPayments
 * or set the fields itself before using them. The bank page is never rendered: completeBankPage
 * posts its form straight to the stub, and the test hands a result back through receiveResult.
 * Backend state is checked apart from the UI through getMasterBalance.
 */
package am.armboldmind.idealpartner.payments;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.backendstub.BackendServer;
import am.armboldmind.idealpartner.view.activities.bankWebViewActivity.BankWebViewActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payments tab of Home: balance, card through the bank page, top-up and bank account, against the
 * backend stand-in (seed: balance 12500, last fill-up 5000 on 2025-05-02, no card, no account).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest extends AppTestSupport {

    /**
     * Bearer token used by serverBalance to query the backend directly.
     */
    private String mToken;
    /**
     * Home screen hosting the payments fragment that the view helpers search.
     */
    private HomeActivity mHome;

    @Test
    public void masterAddsCardTopsUpAndManagesBankAccount() throws Exception {
        openPayments();
        // The seeded balance of 12500 is shown with a grouping comma and a currency suffix.
        assertEquals("12,500 դր.", text(R.id.fragment_payments_current_balance));
        assertEquals("Վերջին համալրումը՝ 02.05.2025", text(R.id.fragment_payments_fill_up_date));
        assertEquals("+5,000 դր.", text(R.id.fragment_payments_fill_up_amount));
        // With no card on the seed, the empty card view is shown and the card layout is hidden.
        assertTrue(shown(R.id.fragment_payments_empty_view));
        assertFalse(shown(R.id.fragment_payments_card_layout));
        assertEquals("Ավելացնել", text(R.id.fragment_payments_bank_account_button));

        // The bank page must be completed before RESULT_OK is delivered; otherwise the stub
        // refuses the card check, as the next test shows.
        Intent bank = startAddingCard();
        completeBankPage(bank);
        shadowOf(mHome).receiveResult(bank, Activity.RESULT_OK, null);
        waitFor(() -> shown(R.id.fragment_payments_card_layout));
        // Only the last four digits of the submitted number 4111 1111 1111 1111 remain unmasked.
        assertEquals("**** **** **** 1111", text(R.id.fragment_payment_card_number));
        assertEquals("IDEAL MASTER", text(R.id.fragment_payment_card_name));

        view(R.id.fragment_payments_add_to_balance).performClick();
        Dialog topUp = ShadowDialog.getLatestDialog();
        ((EditText) topUp.findViewById(R.id.dialog_add_balance_promo_code)).setText("5000");
        topUp.findViewById(R.id.dialog_add_balance_confirm_button).performClick();
        // The balance goes from 12500 to 17500 after the 5000 top-up.
        waitFor(() -> text(R.id.fragment_payments_current_balance).equals("17,500 դր."));
        assertFalse(topUp.isShowing());

        view(R.id.fragment_payments_remove_card).performClick();
        confirmRemoval();
        // The card view switches back at once, while the server-side removal is awaited
        // separately.
        assertTrue(shown(R.id.fragment_payments_empty_view));
        waitFor(() -> !serverHas("card"));

        view(R.id.fragment_payments_bank_account_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.bottom_dialog_bank_account_account_number)).setText("12345");
        sheet.findViewById(R.id.bottom_dialog_bank_account_apply_button).performClick();
        // The shown account is 157 followed by the entered 12345.
        waitFor(() -> text(R.id.fragment_payments_bank_account).equals("15712345"));
        // The button label switches from the add label to the remove label once an account exists.
        assertEquals("Հեռացնել", text(R.id.fragment_payments_bank_account_button));
        assertFalse(sheet.isShowing());

        view(R.id.fragment_payments_bank_account_button).performClick();
        confirmRemoval();
        assertEquals("Ավելացնել", text(R.id.fragment_payments_bank_account_button));
        // The label switches straight away; the server's copy of the account number is awaited
        // separately.
        waitFor(() -> !serverHas("accountNumber"));
    }

    @Test
    public void cardShowsOnlyWhenTheBankPageFinishedAndTheBankConfirms() throws Exception {
        openPayments();
        // RESULT_OK while the stand-in's page is still open: the check is refused.
        shadowOf(mHome).receiveResult(startAddingCard(), Activity.RESULT_OK, null);
        // Delivering RESULT_OK while the page is still open makes the stub refuse the check; the
        // error toast appears and the add-card button stays available.
        waitFor(() -> shown(R.id.fragment_payments_add_card_button));
        assertEquals("Ինչ-որ բան այն չէ։ Խնդրում ենք կրկին փորձել։", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(R.id.fragment_payments_card_layout));

        // Back from the bank page (no result): no check, even though the page was completed.
        Intent bank = startAddingCard();
        completeBankPage(bank);
        // RESULT_CANCELED sends no check even though the stub has the completed page. settle is
        // used because there is no visible change to wait for.
        shadowOf(mHome).receiveResult(bank, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(shown(R.id.fragment_payments_card_layout));
    }

    @Test
    public void topUpWithoutCardIsRefusedAndKeepsTheDialog() throws Exception {
        openPayments();
        view(R.id.fragment_payments_add_to_balance).performClick();
        Dialog topUp = ShadowDialog.getLatestDialog();
        ((EditText) topUp.findViewById(R.id.dialog_add_balance_promo_code)).setText("5000");
        // With no card on file the top-up is refused.
        topUp.findViewById(R.id.dialog_add_balance_confirm_button).performClick();

        waitFor(() -> "Ինչ-որ բան այն չէ։ Խնդրում ենք կրկին փորձել։".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open with its confirm button visible, and the server balance is still
        // the seeded 12500.
        assertTrue(topUp.isShowing());
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.dialog_add_balance_confirm_button).getVisibility());
        assertEquals(12500, serverBalance().get("amount").getAsInt());
    }

    @Test
    public void emptyAmountAndEmptyAccountNumberSendNothing() throws Exception {
        openPayments();
        view(R.id.fragment_payments_add_to_balance).performClick();
        Dialog topUp = ShadowDialog.getLatestDialog();
        ((EditText) topUp.findViewById(R.id.dialog_add_balance_promo_code)).setText(" ");
        // A blank amount counts as empty, so the confirm button stays visible and no request is
        // made.
        topUp.findViewById(R.id.dialog_add_balance_confirm_button).performClick();
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.dialog_add_balance_confirm_button).getVisibility());
        topUp.findViewById(R.id.dialog_add_balance_cancel_button).performClick();

        view(R.id.fragment_payments_bank_account_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The account number is left empty, so pressing apply must send nothing.
        sheet.findViewById(R.id.bottom_dialog_bank_account_apply_button).performClick();
        settle();
        // No toast and an open sheet show that the empty field was rejected before any request.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.bottom_dialog_bank_account_apply_button).getVisibility());
        // The server still has no account and the balance is unchanged.
        assertFalse(serverHas("accountNumber"));
        assertEquals(12500, serverBalance().get("amount").getAsInt());
    }

    @Test
    public void networkErrorOffersRetryThatLoadsTheBalance() throws Exception {
        mToken = signIn();
        int port = mServer.getPort();
        // Home is built while no server listens, so the payments tab first shows the network
        // error.
        mServer.stop();
        mHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mHome.findViewById(R.id.activity_main_payments_layout).performClick();
        // Waits for the tab's fragment and view, then for the retry view, which is inflated only
        // once the load fails.
        waitFor(() -> payments() != null && payments().getView() != null
                && view(R.id.network_error_try_again) != null);

        // A server answering HTTP 500: the retry shows the server error in the network error's place.
        HttpServer failing = failingServer(port);
        view(R.id.network_error_try_again).performClick();
        waitFor(() -> view(R.id.server_try_again) != null && shown(R.id.server_try_again));
        // The network-error view is removed once the server error replaces it.
        assertNull(view(R.id.network_error_try_again));
        failing.stop(0);

        // The real stub comes back on the same port, so the fragment's base URL still reaches it.
        mServer = BackendServer.start(port, "stubs/server/data.json");
        signIn();
        view(R.id.server_try_again).performClick();
        waitFor(() -> text(R.id.fragment_payments_current_balance).equals("12,500 դր."));
        assertTrue(shown(R.id.fragment_payments_top_layout));
        // After loading, the top layout is shown and the server-error view is hidden but still
        // present.
        assertFalse(view(R.id.server_try_again).isShown());
    }

    @Test
    public void bankPageReturnsOkOnlyWhenFinished() {
        // The Link extra is the URL the bank page loads.
        String link = baseUrl() + "bank/card/p1";
        ActivityController<BankWebViewActivity> finished = Robolectric.buildActivity(
                BankWebViewActivity.class, new Intent().putExtra("Link", link)).setup();
        WebView webView = finished.get().findViewById(R.id.activity_bank_web_view);
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A page finishing at the plain link leaves the activity open.
        client.onPageFinished(webView, link);
        assertFalse(finished.get().isFinishing());
        // Only a finished URL ending in /complete closes the page with RESULT_OK.
        client.onPageFinished(webView, link + "/complete");
        assertTrue(finished.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finished.get()).getResultCode());

        BankWebViewActivity back = Robolectric.buildActivity(
                BankWebViewActivity.class, new Intent().putExtra("Link", link)).setup().get();
        // Pressing back finishes with RESULT_CANCELED and no result intent.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertNull(shadowOf(back).getResultIntent());
    }

    // Signs in, opens Home and taps the Payments tab; returns once the balance is shown.
    private void openPayments() throws Exception {
        mToken = signIn();
        mHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mHome.findViewById(R.id.activity_main_payments_layout).performClick();
        // The fragment is looked up by tag and may be absent, or have no view, until the tab has
        // been shown, hence the null checks in the wait.
        waitFor(() -> payments() != null && payments().getView() != null
                && shown(R.id.fragment_payments_top_layout));
    }

    // Taps "add card" and returns the bank page it started.
    private Intent startAddingCard() {
        view(R.id.fragment_payments_add_card_button).performClick();
        // peek is polled so the start is only consumed once it exists.
        waitFor(() -> shadowOf(mHome).peekNextStartedActivityForResult() != null);
        Intent bank = shadowOf(mHome).getNextStartedActivityForResult().intent;
        // The started activity must be the bank page.
        assertEquals(BankWebViewActivity.class.getName(), bank.getComponent().getClassName());
        return bank;
    }

    // Submits the stand-in bank page's form, as the WebView would.
    private void completeBankPage(Intent bank) {
        // The card fields are posted to the Link extra plus /complete, the same suffix at which
        // BankWebViewActivity finishes with RESULT_OK.
        FormBody form = new FormBody.Builder().add("cardHolderName", "IDEAL MASTER")
                .add("cardNumber", "4111 1111 1111 1111").build();
        call(new Request.Builder().url(bank.getStringExtra("Link") + "/complete").post(form).build());
    }

    private void confirmRemoval() {
        // Presses the positive button of the most recent dialog, which is expected to be the
        // removal confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remove_item_positive_button).performClick();
    }

    private Fragment payments() {
        // Returns null until Home has added the fragment under this tag.
        return mHome.getSupportFragmentManager().findFragmentByTag("FragmentPayments");
    }

    private View view(int id) {
        // Throws a NullPointerException if the fragment or its view does not exist yet; callers
        // wait for both first.
        return payments().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        // Checks only this view's own visibility, unlike isShown, which also checks its ancestors.
        return view(id).getVisibility() == View.VISIBLE;
    }

    // Lets any answer that might come arrive.
    private static void settle() {
        // Ten rounds of running pending main-looper tasks, each followed by a 30 ms sleep, give
        // late network answers about 300 ms to arrive and be handled.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private JsonObject serverBalance() {
        // Reads the balance endpoint with the master's token and returns its data object, which
        // holds amount, card and accountNumber.
        return JsonParser.parseString(call(new Request.Builder()
                .url(baseUrl() + "api/v2/users/getMasterBalance")
                .header("Authorization", "Bearer " + mToken).build())).getAsJsonObject().getAsJsonObject("data");
    }

    private boolean serverHas(String key) {
        JsonElement value = serverBalance().get(key);
        // A missing key and a JSON null both count as absent.
        return value != null && !value.isJsonNull();
    }

    private static String call(Request request) {
        // try-with-resources closes the response after its body is read in full as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // Rethrown unchecked so the helper can be used inside waitFor lambdas.
            throw new UncheckedIOException(e);
        }
    }
}
