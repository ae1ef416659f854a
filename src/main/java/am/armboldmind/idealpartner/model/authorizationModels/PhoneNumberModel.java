package am.armboldmind.idealpartner.model.authorizationModels;

/**
 * Request body of the verification code request.
 */
public class PhoneNumberModel {
    private String phone;

    public PhoneNumberModel() {
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
