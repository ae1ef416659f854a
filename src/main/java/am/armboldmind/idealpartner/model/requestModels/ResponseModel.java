package am.armboldmind.idealpartner.model.requestModels;

/**
 * Envelope of every reply: the success flag, the payload and a message whose value is shown when
 * success is false.
 */
public class ResponseModel<T> {
    private boolean success;
    private T data;
    private Message message;

    public boolean getSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public Message getMessage() {
        return message;
    }

    public static class Message {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
