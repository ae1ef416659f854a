/*
 * Describes a service with two nested Translate objects, two flags, an integer cost and three
 * strings, and flattens it into a Parcel for passing between components. writeToParcel writes the
 * fields in a fixed sequence, and the protected Parcel constructor reads them back in the same
 * sequence. It rebuilds the Translate parts through Translate's own CREATOR via readParcelable.
 * CREATOR exposes that constructor to the framework.
 */
package am.armboldmind.idealpartner.model.servicesModels;

import am.armboldmind.idealpartner.model.personModels.Translate;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceModel implements Parcelable {
    private Translate translate;
    private Translate translateUnit;
    private boolean countable;
    private boolean isTrip;
    private int cost;
    private String _id;
    private String name;
    private String unit;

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

    public boolean isCountable() {
        return countable;
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    public boolean isTrip() {
        return isTrip;
    }

    public void setTrip(boolean trip) {
        isTrip = trip;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested Translate is written together with its class name, so either may be null and
        // is then restored as null.
        dest.writeParcelable(this.translate, flags);
        dest.writeParcelable(this.translateUnit, flags);
        // Parcel has no boolean writer used here, so each flag takes one byte: true becomes 1,
        // false becomes 0.
        dest.writeByte(this.countable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTrip ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cost);
        dest.writeString(this._id);
        dest.writeString(this.name);
        dest.writeString(this.unit);
    }

    public ServiceModel() {
    }

    protected ServiceModel(Parcel in) {
        // Translate's class loader lets readParcelable find Translate.CREATOR when rebuilding the
        // nested objects.
        this.translate = in.readParcelable(Translate.class.getClassLoader());
        this.translateUnit = in.readParcelable(Translate.class.getClassLoader());
        // Any non-zero byte reads as true, so a written 1 comes back as true and a written 0 as
        // false.
        this.countable = in.readByte() != 0;
        this.isTrip = in.readByte() != 0;
        this.cost = in.readInt();
        // The strings follow the int in the same order they were written: _id, name, unit.
        this._id = in.readString();
        this.name = in.readString();
        this.unit = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ServiceModel> CREATOR = new Parcelable.Creator<ServiceModel>() {
        @Override
        public ServiceModel createFromParcel(Parcel source) {
            return new ServiceModel(source);
        }

        @Override
        public ServiceModel[] newArray(int size) {
            return new ServiceModel[size];
        }
    };
}
