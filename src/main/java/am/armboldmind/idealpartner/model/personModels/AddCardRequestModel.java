package am.armboldmind.idealpartner.model.personModels;

/**
 * Request body of adding a card; the reply carries the bank page to open.
 */
public class AddCardRequestModel {
    private String name;

    public AddCardRequestModel() {
    }

    public void setName(String name) {
        this.name = name;
    }
}
