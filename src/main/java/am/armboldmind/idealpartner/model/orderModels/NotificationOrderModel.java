/*
 * Carries an id, a status string and a DataEventListener between Android components by flattening
 * them into a Parcel. writeToParcel writes id, status, then the listener. The protected Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor so the framework
 * can rebuild single instances and arrays.
 */
package am.armboldmind.idealpartner.model.orderModels;

import am.armboldmind.idealpartner.shared.notificationServices.NotificationMessagingService;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationOrderModel implements Parcelable {
    private String id;
    private String status;
    private NotificationMessagingService.DataEventListener listener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public NotificationMessagingService.DataEventListener getListener() {
        return listener;
    }

    public void setListener(NotificationMessagingService.DataEventListener listener) {
        this.listener = listener;
    }

    public NotificationOrderModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.status);
        // writeParcelable requires the listener to be Parcelable; a null listener is recorded as
        // null and read back as null.
        dest.writeParcelable(this.listener, flags);
    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them; swapping id and status
     * here would silently exchange their values.
     */
    protected NotificationOrderModel(Parcel in) {
        this.id = in.readString();
        this.status = in.readString();
        // Passing the listener type's class loader lets the parcel instantiate the listener's
        // concrete class when reading.
        this.listener = in.readParcelable(NotificationMessagingService.DataEventListener.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NotificationOrderModel> CREATOR = new Parcelable.Creator<NotificationOrderModel>() {
        @Override
        public NotificationOrderModel createFromParcel(Parcel source) {
            return new NotificationOrderModel(source);
        }

        @Override
        public NotificationOrderModel[] newArray(int size) {
            return new NotificationOrderModel[size];
        }
    };
}
