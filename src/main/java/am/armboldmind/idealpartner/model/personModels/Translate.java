/*
 * Holds three strings, ru, am and en, and flattens them into a Parcel so other Parcelable models
 * such as ServiceModel can nest it. writeToParcel writes them in the order ru, am, en. The
 * protected Parcel constructor reads them back in that order, and CREATOR calls it.
 */
package am.armboldmind.idealpartner.model.personModels;

import android.os.Parcel;
import android.os.Parcelable;

public class Translate implements Parcelable {
    private String ru;
    private String am;
    private String en;

    public String getRu() {
        return ru;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ru);
        dest.writeString(this.am);
        dest.writeString(this.en);
    }

    public Translate() {
    }

    /**
     * All three are strings, so a mismatched order would not fail at runtime; it would just put
     * values into the wrong fields.
     */
    protected Translate(Parcel in) {
        this.ru = in.readString();
        this.am = in.readString();
        this.en = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Translate> CREATOR = new Parcelable.Creator<Translate>() {
        @Override
        public Translate createFromParcel(Parcel source) {
            return new Translate(source);
        }

        @Override
        public Translate[] newArray(int size) {
            return new Translate[size];
        }
    };
}
