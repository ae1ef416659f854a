/*
 * Passport data that travels both ways: Gson fills it from the master's profile, the passport
 * screen changes it through the setters, and it is sent back as the request body. It is also
 * Parcelable so it can ride inside a MasterModel or on its own. The four strings are written and
 * read in the same fixed order, code, address, expireDate, authority; a null string is written as
 * null and comes back null, so unset fields stay unset across a parcel.
 */
package am.armboldmind.idealpartner.model.personModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The master's passport, edited on the passport screen and sent back as the request body.
 */
public class PassportModel implements Parcelable {
    private String code;
    private String address;
    /**
     * Server date in "yyyy-MM-dd'T'HH:mm".
     */
    private String expireDate;
    private String authority;

    public String getCode() {
        return code;
    }

    /**
     * Setters only store the value; nothing here checks the format, including the date layout of
     * expireDate.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads in this same order.
        dest.writeString(this.code);
        dest.writeString(this.address);
        dest.writeString(this.expireDate);
        dest.writeString(this.authority);
    }

    public PassportModel() {
    }

    /**
     * Must read the four strings in the write order; swapping two writes without the reads would
     * silently swap their values.
     */
    protected PassportModel(Parcel in) {
        this.code = in.readString();
        this.address = in.readString();
        this.expireDate = in.readString();
        this.authority = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds PassportModel through this static CREATOR, for example when MasterModel
     * reads its passport.
     */
    public static final Parcelable.Creator<PassportModel> CREATOR = new Parcelable.Creator<PassportModel>() {
        @Override
        public PassportModel createFromParcel(Parcel source) {
            return new PassportModel(source);
        }

        @Override
        public PassportModel[] newArray(int size) {
            return new PassportModel[size];
        }
    };
}
