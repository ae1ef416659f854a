/*
 * Wraps a single availableTime string so it can be passed through a Parcel. writeToParcel writes
 * that one string and the private Parcel constructor reads it back. CREATOR is the framework's
 * route to that constructor when it rebuilds the object.
 */
package am.armboldmind.idealpartner.model.orderModels;

import android.os.Parcel;
import android.os.Parcelable;

public class StartOrderModel implements Parcelable {
    private String availableTime;

    public String getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(String availableTime) {
        this.availableTime = availableTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.availableTime);
    }

    public StartOrderModel() {
    }

    /**
     * Private, so code outside the class can only rebuild an instance from a Parcel through
     * CREATOR.
     */
    private StartOrderModel(Parcel in) {
        this.availableTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StartOrderModel> CREATOR = new Parcelable.Creator<StartOrderModel>() {
        @Override
        public StartOrderModel createFromParcel(Parcel source) {
            return new StartOrderModel(source);
        }

        @Override
        public StartOrderModel[] newArray(int size) {
            return new StartOrderModel[size];
        }
    };
}
