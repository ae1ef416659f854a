/*
 * Carries the price breakdown of an order as plain ints: trip, extra, out-of-region, saved and
 * promo-code-saved amounts, the waiting charge, the distance and the waiting time. It moves
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * nine fields in one fixed order, and CREATOR ties that constructor to the framework's
 * unparceling.
 */
package am.armboldmind.idealpartner.model.historyOngoingModels;

import android.os.Parcel;
import android.os.Parcelable;

public class CalculateOrderModel implements Parcelable {

    /**
     * All values are whole ints and the class does no arithmetic, so total holds whatever the
     * sender set and is never checked against the other amounts.
     */
    private int extraPrice;
    private int tripPrice;
    private int outOfRegionPrice;
    private int savedPrice;
    private int promoCodeSavedPrice;
    private int km;
    private int total;
    private int waitingAmount;
    private int waitingSeconds;

    public int getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(int extraPrice) {
        this.extraPrice = extraPrice;
    }

    public int getTripPrice() {
        return tripPrice;
    }

    public void setTripPrice(int tripPrice) {
        this.tripPrice = tripPrice;
    }

    public int getOutOfRegionPrice() {
        return outOfRegionPrice;
    }

    public void setOutOfRegionPrice(int outOfRegionPrice) {
        this.outOfRegionPrice = outOfRegionPrice;
    }

    public int getSavedPrice() {
        return savedPrice;
    }

    public void setSavedPrice(int savedPrice) {
        this.savedPrice = savedPrice;
    }

    public int getPromoCodeSavedPrice() {
        return promoCodeSavedPrice;
    }

    public void setPromoCodeSavedPrice(int promoCodeSavedPrice) {
        this.promoCodeSavedPrice = promoCodeSavedPrice;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWaitingAmount() {
        return waitingAmount;
    }

    public void setWaitingAmount(int waitingAmount) {
        this.waitingAmount = waitingAmount;
    }

    public int getWaitingSeconds() {
        return waitingSeconds;
    }

    public void setWaitingSeconds(int waitingSeconds) {
        this.waitingSeconds = waitingSeconds;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of fields here is the wire format. It must match the reads in the Parcel
        // constructor one for one, because a Parcel stores values by position, not by name.
        dest.writeInt(this.extraPrice);
        dest.writeInt(this.tripPrice);
        dest.writeInt(this.outOfRegionPrice);
        dest.writeInt(this.savedPrice);
        dest.writeInt(this.promoCodeSavedPrice);
        dest.writeInt(this.km);
        dest.writeInt(this.total);
        dest.writeInt(this.waitingAmount);
        dest.writeInt(this.waitingSeconds);
    }

    /**
     * Leaves every field at 0, for code that fills the model through setters.
     */
    public CalculateOrderModel() {
    }

    protected CalculateOrderModel(Parcel in) {
        // Reads the nine ints in exactly the order writeToParcel wrote them. A new field must go
        // at the same position in both methods, or every later value shifts.
        this.extraPrice = in.readInt();
        this.tripPrice = in.readInt();
        this.outOfRegionPrice = in.readInt();
        this.savedPrice = in.readInt();
        this.promoCodeSavedPrice = in.readInt();
        this.km = in.readInt();
        this.total = in.readInt();
        this.waitingAmount = in.readInt();
        this.waitingSeconds = in.readInt();
    }

    public static final Parcelable.Creator<CalculateOrderModel> CREATOR = new Parcelable.Creator<CalculateOrderModel>() {
        @Override
        public CalculateOrderModel createFromParcel(Parcel source) {
            return new CalculateOrderModel(source);
        }

        @Override
        public CalculateOrderModel[] newArray(int size) {
            // Used by the framework when a typed array of this model is read back from a Parcel.
            return new CalculateOrderModel[size];
        }
    };
}
