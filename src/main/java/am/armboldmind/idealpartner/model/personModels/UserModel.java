/*
 * The client of an order, filled by Gson and exposed only through getters. It is Parcelable so it
 * can be passed between screens; name, surname and phone go as strings and stars as a float, in
 * that order on both sides.
 */
package am.armboldmind.idealpartner.model.personModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The client of an order.
 */
public class UserModel implements Parcelable {
    private String name;
    private String surname;
    private String phone;
    private float stars;

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getPhone() {
        return phone;
    }

    public float getStars() {
        return stars;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads in this same order.
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.phone);
        // A float is written as its exact bits, so stars comes back unchanged, for example 4.5
        // stays 4.5.
        dest.writeFloat(this.stars);
    }

    public UserModel() {
    }

    /**
     * Reads name, surname, phone and stars in the write order; a null string comes back null.
     */
    protected UserModel(Parcel in) {
        this.name = in.readString();
        this.surname = in.readString();
        this.phone = in.readString();
        this.stars = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds UserModel objects and arrays through this static CREATOR.
     */
    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
