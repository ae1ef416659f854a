package am.armboldmind.idealpartner.model.historyOngoingModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A named point of an order. geo holds latitude at index 0 and longitude at index 1.
 */
public class AddressesModel implements Parcelable {
    private String name;
    private List<Double> geo;

    public String getName() {
        return name;
    }

    public List<Double> getGeo() {
        return geo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // A null list is written as a length of -1 and read back as null.
        dest.writeList(this.geo);
    }

    public AddressesModel() {
    }

    @SuppressWarnings("unchecked")
    protected AddressesModel(Parcel in) {
        this.name = in.readString();
        this.geo = in.readArrayList(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AddressesModel> CREATOR = new Parcelable.Creator<AddressesModel>() {
        @Override
        public AddressesModel createFromParcel(Parcel source) {
            return new AddressesModel(source);
        }

        @Override
        public AddressesModel[] newArray(int size) {
            return new AddressesModel[size];
        }
    };
}
