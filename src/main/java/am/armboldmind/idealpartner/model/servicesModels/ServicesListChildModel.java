/*
 * Holds one child entry of a services list for Gson to fill from JSON: a cost, an id, a name, a
 * super string, a plain description and three Translate objects. Gson matches JSON keys to fields
 * by name, except where @SerializedName overrides the key. Unlike ServiceModel, this class is not
 * Parcelable.
 */
package am.armboldmind.idealpartner.model.servicesModels;

import am.armboldmind.idealpartner.model.personModels.Translate;

import com.google.gson.annotations.SerializedName;

public class ServicesListChildModel {
    private int cost;
    /**
     * The JSON key is _id but the Java field is id, so callers use getId() while Gson still reads
     * the underscore key.
     */
    @SerializedName("_id")
    private String id;
    private String name;
    /**
     * super is a reserved Java word, so the field is named _super and this annotation binds it to
     * the JSON key super.
     */
    @SerializedName("super")
    private String _super;
    private String description;
    private Translate translate;
    private Translate translateUnit;
    private Translate translateDescription;

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get_super() {
        return _super;
    }

    public void set_super(String _super) {
        this._super = _super;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Translate getTranslate() {
        return translate;
    }

    public void setTranslate(Translate translate) {
        this.translate = translate;
    }

    public Translate getTranslateUnit() {
        return translateUnit;
    }

    public void setTranslateUnit(Translate translateUnit) {
        this.translateUnit = translateUnit;
    }

    public Translate getTranslateDescription() {
        return translateDescription;
    }

    public void setTranslateDescription(Translate translateDescription) {
        this.translateDescription = translateDescription;
    }
}
