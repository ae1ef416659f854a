/*
 * Describes one order: its start and end addresses, status, id and times, chosen services and
 * categories, the master and user involved, the calculated price data, several trip and waiting
 * flags, discount amounts and image strings. It is passed between Android components as a
 * Parcelable. The nested address, master, user and price models travel inside it as Parcelables of
 * their own, while services and categories go as typed lists rebuilt through their CREATORs.
 * writeToParcel and the Parcel constructor must visit the fields in the same order, since a Parcel
 * keeps values by position only.
 */
package am.armboldmind.idealpartner.model.historyOngoingModels;

import am.armboldmind.idealpartner.model.personModels.MasterModel;
import am.armboldmind.idealpartner.model.personModels.Translate;
import am.armboldmind.idealpartner.model.personModels.UserModel;
import am.armboldmind.idealpartner.model.servicesModels.ServicesModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HistoryOngoingModel implements Parcelable {
    /**
     * Either address may be null; writeParcelable records a null marker and readParcelable returns
     * null for it.
     */
    private AddressesModel startPoint;
    private AddressesModel endPoint;
    /**
     * Status and the time fields are kept as raw strings; this class does no parsing or validation
     * of them.
     */
    private String status;
    private String _id;
    private String orderTime;
    private String availableTime;
    private String description;
    private String finishTime;
    private List<ServicesModel> services;
    private List<Translate> categories;
    private MasterModel master;
    private CalculateOrderModel calculatedData;
    private UserModel user;
    private boolean isStart;
    private boolean isTrip;
    private boolean isPEMaster;
    private boolean paymentFailed;
    private boolean isWaiting;
    private boolean isWaitingStarted;
    /**
     * Discount, sale and payment fields are plain ints with no range checks; this class only
     * stores saleType and paymentSystem and gives them no further meaning.
     */
    private int promoCodeAmount;
    private int saleAmount;
    private int extraAmount;
    private int saleType;
    private int paymentSystem;
    private List<String> images;

    /**
     * Leaves objects null, flags false and ints 0, for code that fills the model through setters.
     */
    public HistoryOngoingModel() {
    }

    public String getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(String availableTime) {
        this.availableTime = availableTime;
    }

    public AddressesModel getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(AddressesModel startPoint) {
        this.startPoint = startPoint;
    }

    public AddressesModel getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(AddressesModel endPoint) {
        this.endPoint = endPoint;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(int extraAmount) {
        this.extraAmount = extraAmount;
    }

    public CalculateOrderModel getCalculatedData() {
        return calculatedData;
    }

    public void setCalculatedData(CalculateOrderModel calculatedData) {
        this.calculatedData = calculatedData;
    }

    public List<ServicesModel> getServices() {
        return services;
    }

    public void setServices(List<ServicesModel> services) {
        this.services = services;
    }

    public List<Translate> getCategories() {
        return categories;
    }

    public void setCategories(List<Translate> categories) {
        this.categories = categories;
    }

    public MasterModel getMaster() {
        return master;
    }

    public void setMaster(MasterModel master) {
        this.master = master;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public boolean isTrip() {
        return isTrip;
    }

    public void setTrip(boolean trip) {
        isTrip = trip;
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isPEMaster() {
        return isPEMaster;
    }

    public void setPEMaster(boolean PEMaster) {
        isPEMaster = PEMaster;
    }

    public boolean isPaymentFailed() {
        return paymentFailed;
    }

    public void setPaymentFailed(boolean paymentFailed) {
        this.paymentFailed = paymentFailed;
    }

    public boolean isWaiting() {
        return isWaiting;
    }

    public void setWaiting(boolean waiting) {
        isWaiting = waiting;
    }

    public boolean isWaitingStarted() {
        return isWaitingStarted;
    }

    public void setWaitingStarted(boolean waitingStarted) {
        isWaitingStarted = waitingStarted;
    }

    /**
     * Setter for isStart, placed apart from its getter; like the other flag setters, it drops the
     * is prefix of the field.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public int getPromoCodeAmount() {
        return promoCodeAmount;
    }

    public void setPromoCodeAmount(int promoCodeAmount) {
        this.promoCodeAmount = promoCodeAmount;
    }

    public int getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(int saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getPaymentSystem() {
        return paymentSystem;
    }

    public void setPaymentSystem(int paymentSystem) {
        this.paymentSystem = paymentSystem;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested models first, then strings, typed lists, more nested models, flags,
        // ints and finally the images. The Parcel constructor reads back exactly this layout.
        dest.writeParcelable(this.startPoint, flags);
        dest.writeParcelable(this.endPoint, flags);
        dest.writeString(this.status);
        dest.writeString(this._id);
        dest.writeString(this.orderTime);
        dest.writeString(this.availableTime);
        dest.writeString(this.description);
        dest.writeString(this.finishTime);
        // writeTypedList writes the list size before the elements, or a null marker for a null
        // list, so createTypedArrayList can rebuild the list or return null.
        dest.writeTypedList(this.services);
        dest.writeTypedList(this.categories);
        dest.writeParcelable(this.master, flags);
        dest.writeParcelable(this.calculatedData, flags);
        dest.writeParcelable(this.user, flags);
        // Each flag takes one byte, 1 for true and 0 for false, and the six flags keep the same
        // order on both sides.
        dest.writeByte(this.isStart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTrip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPEMaster ? (byte) 1 : (byte) 0);
        dest.writeByte(this.paymentFailed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWaiting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWaitingStarted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.promoCodeAmount);
        dest.writeInt(this.saleAmount);
        dest.writeInt(this.extraAmount);
        dest.writeInt(this.saleType);
        dest.writeInt(this.paymentSystem);
        // writeStringList also writes a null marker for a null list, which createStringArrayList
        // reads back as null.
        dest.writeStringList(this.images);
    }

    protected HistoryOngoingModel(Parcel in) {
        // Reads run in exactly the order of writeToParcel; one mismatched step shifts every later
        // value and corrupts the rebuilt object.
        this.startPoint = in.readParcelable(AddressesModel.class.getClassLoader());
        this.endPoint = in.readParcelable(AddressesModel.class.getClassLoader());
        this.status = in.readString();
        this._id = in.readString();
        this.orderTime = in.readString();
        this.availableTime = in.readString();
        this.description = in.readString();
        this.finishTime = in.readString();
        // Services and categories are rebuilt through their own CREATORs, so each element's layout
        // is defined by those classes.
        this.services = in.createTypedArrayList(ServicesModel.CREATOR);
        this.categories = in.createTypedArrayList(Translate.CREATOR);
        this.master = in.readParcelable(MasterModel.class.getClassLoader());
        this.calculatedData = in.readParcelable(MasterModel.class.getClassLoader());
        this.user = in.readParcelable(UserModel.class.getClassLoader());
        // Any nonzero byte reads as true, so a flag written as 1 comes back true and 0 comes back
        // false.
        this.isStart = in.readByte() != 0;
        this.isTrip = in.readByte() != 0;
        this.isPEMaster = in.readByte() != 0;
        this.paymentFailed = in.readByte() != 0;
        this.isWaiting = in.readByte() != 0;
        this.isWaitingStarted = in.readByte() != 0;
        this.promoCodeAmount = in.readInt();
        this.saleAmount = in.readInt();
        this.extraAmount = in.readInt();
        this.saleType = in.readInt();
        this.paymentSystem = in.readInt();
        // Images fill the last slot, so a field added after it has to be appended at the end of
        // writeToParcel as well.
        this.images = in.createStringArrayList();
    }

    /**
     * The framework looks up CREATOR when it unparcels this type, for example from an Intent
     * extra; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<HistoryOngoingModel> CREATOR = new Parcelable.Creator<HistoryOngoingModel>() {
        @Override
        public HistoryOngoingModel createFromParcel(Parcel source) {
            return new HistoryOngoingModel(source);
        }

        @Override
        public HistoryOngoingModel[] newArray(int size) {
            return new HistoryOngoingModel[size];
        }
    };
}
