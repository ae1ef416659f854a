/*
 * One ordered service with its quantity, filled by Gson and passed between screens as a
 * Parcelable. The quantity is written before the nested ServiceModel, and the constructor reads
 * them back in that order.
 */
package am.armboldmind.idealpartner.model.servicesModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ordered service with its quantity.
 */
public class ServicesModel implements Parcelable {
    private int quantity;
    private ServiceModel service;

    public int getQuantity() {
        return quantity;
    }

    public ServiceModel getService() {
        return service;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads in this same order.
        dest.writeInt(this.quantity);
        // The nested service is written with its class name, so a null service survives as null.
        dest.writeParcelable(this.service, flags);
    }

    public ServicesModel() {
    }

    protected ServicesModel(Parcel in) {
        this.quantity = in.readInt();
        // The class loader resolves the ServiceModel class named in the parcel.
        this.service = in.readParcelable(ServiceModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds ServicesModel objects through this static CREATOR.
     */
    public static final Parcelable.Creator<ServicesModel> CREATOR = new Parcelable.Creator<ServicesModel>() {
        @Override
        public ServicesModel createFromParcel(Parcel source) {
            return new ServicesModel(source);
        }

        @Override
        public ServicesModel[] newArray(int size) {
            return new ServicesModel[size];
        }
    };
}
