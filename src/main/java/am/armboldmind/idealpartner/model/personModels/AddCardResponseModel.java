/*
 * Holds two strings, a paymentId and a redirectURL, read and set through plain accessors; neither
 * value is validated or parsed here.
 */
package am.armboldmind.idealpartner.model.personModels;

public class AddCardResponseModel {
    private String paymentId;
    private String redirectURL;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }
}
