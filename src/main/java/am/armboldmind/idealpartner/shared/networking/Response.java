package am.armboldmind.idealpartner.shared.networking;

/**
 * The JSON body of an HTTP error reply.
 */
public class Response {
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }
}
