/*
 * Read-only event entry filled from the server reply; name, description and update time are
 * exposed only through getters.
 */
package am.armboldmind.idealpartner.model.eventModels;

public class EventModel {
    private String name;
    private String description;
    /**
     * Server date in "yyyy-MM-dd'T'HH:mm" (UTC).
     */
    private String updated;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdated() {
        return updated;
    }
}
