/*
 * The master's profile, filled by Gson from a reply and passed between screens as a Parcelable.
 * writeToParcel and the parcel constructor must handle the same fields in the same order; the
 * services list is left out of both, so only the first twelve fields survive a parcel round trip.
 * Nested feedback and passport objects travel as their own Parcelables. Booleans go through a
 * single byte each, and the portfolio goes through the string-list calls. A change to the field
 * order on one side without the other shifts every later read and corrupts the rebuilt object.
 */
package am.armboldmind.idealpartner.model.personModels;

import am.armboldmind.idealpartner.model.servicesModels.ServicesListChildModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The master's profile. The services are a flat list: group entries have no "super", and child
 * entries carry their group's "_id" in "super".
 */
public class MasterModel implements Parcelable {
    private String name;
    private String surname;
    private String image;
    /**
     * Server date in "yyyy-MM-dd'T'HH:mm".
     */
    private String dateOfBirth;
    /**
     * True means male.
     */
    private boolean sex;
    private FeedbackModel feedback;
    private int ordersCount;
    private boolean sticker;
    private int balance;
    private PassportModel passport;
    private boolean passportPermission;
    /**
     * Image names. Gson fills it with an ArrayList, and so does the parcel constructor.
     */
    private List<String> portfolio;
    /**
     * Not written to a parcel, since ServicesListChildModel is not Parcelable; it comes back null.
     */
    private List<ServicesListChildModel> services;

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getImage() {
        return image;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public boolean isSex() {
        return sex;
    }

    public FeedbackModel getFeedback() {
        return feedback;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public boolean isSticker() {
        return sticker;
    }

    public int getBalance() {
        return balance;
    }

    public PassportModel getPassport() {
        return passport;
    }

    /**
     * Replaces the held passport; a later parcel then carries the new object, not the one from the
     * reply.
     */
    public void setPassport(PassportModel passport) {
        this.passport = passport;
    }

    public boolean isPassportPermission() {
        return passportPermission;
    }

    public List<String> getPortfolio() {
        return portfolio;
    }

    public List<ServicesListChildModel> getServices() {
        return services;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads in this same order.
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.image);
        dest.writeString(this.dateOfBirth);
        // A boolean is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.sex ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the content, so a null feedback is written
        // as null and read back as null.
        dest.writeParcelable(this.feedback, flags);
        dest.writeInt(this.ordersCount);
        dest.writeByte(this.sticker ? (byte) 1 : (byte) 0);
        dest.writeInt(this.balance);
        dest.writeParcelable(this.passport, flags);
        dest.writeByte(this.passportPermission ? (byte) 1 : (byte) 0);
        // A null portfolio is written as length -1, and createStringArrayList turns that back into
        // null rather than an empty list.
        dest.writeStringList(this.portfolio);
    }

    public MasterModel() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; services stays null here.
     */
    protected MasterModel(Parcel in) {
        this.name = in.readString();
        this.surname = in.readString();
        this.image = in.readString();
        this.dateOfBirth = in.readString();
        this.sex = in.readByte() != 0;
        // The class loader lets the parcel resolve the FeedbackModel class named in the stream.
        this.feedback = in.readParcelable(FeedbackModel.class.getClassLoader());
        this.ordersCount = in.readInt();
        this.sticker = in.readByte() != 0;
        this.balance = in.readInt();
        this.passport = in.readParcelable(PassportModel.class.getClassLoader());
        this.passportPermission = in.readByte() != 0;
        this.portfolio = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static CREATOR by name to rebuild MasterModel objects and arrays.
     */
    public static final Parcelable.Creator<MasterModel> CREATOR = new Parcelable.Creator<MasterModel>() {
        @Override
        public MasterModel createFromParcel(Parcel source) {
            return new MasterModel(source);
        }

        @Override
        public MasterModel[] newArray(int size) {
            return new MasterModel[size];
        }
    };
}
