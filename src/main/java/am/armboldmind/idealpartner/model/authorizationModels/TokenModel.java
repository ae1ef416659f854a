package am.armboldmind.idealpartner.model.authorizationModels;

public class TokenModel {
    /**
     * Named as the JSON key "access_token".
     */
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
