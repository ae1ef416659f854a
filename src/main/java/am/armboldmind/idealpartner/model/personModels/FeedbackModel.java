/*
 * Holds a feedback count and a float star value and flattens both into a Parcel. writeToParcel
 * writes count as an int and then stars as a float. The protected Parcel constructor reads them in
 * that order, and CREATOR invokes it to rebuild objects.
 */
package am.armboldmind.idealpartner.model.personModels;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackModel implements Parcelable {
    private int count;
    private float stars;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeFloat(this.stars);
    }

    public FeedbackModel() {
    }

    /**
     * Reading the float before the int would mis-decode both values, so this order must track
     * writeToParcel exactly.
     */
    protected FeedbackModel(Parcel in) {
        this.count = in.readInt();
        this.stars = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedbackModel> CREATOR = new Parcelable.Creator<FeedbackModel>() {
        @Override
        public FeedbackModel createFromParcel(Parcel source) {
            return new FeedbackModel(source);
        }

        @Override
        public FeedbackModel[] newArray(int size) {
            return new FeedbackModel[size];
        }
    };
}
