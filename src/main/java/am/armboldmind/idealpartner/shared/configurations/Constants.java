/*
 * Holds shared string keys, request and notification codes, fixed error messages and a few mutable
 * process-wide values used across the app. Most members are compile-time constants. The IS_OPEN
 * flags, DISPLAY_WEIGHT, DISPLAY_HEIGHT and the two image path strings are non-final statics that
 * any code can reassign, and they last only as long as the process.
 */
package am.armboldmind.idealpartner.shared.configurations;

public class Constants {

    // region BROADCAST
    public final static String SMS_BROADCAST_RECEIVER_NAME = "SMSBroadcastReceiverName";
    public final static String NOTIFICATION_BROADCAST_RECEIVER_NEW_EVENT = "NotificationBroadcastReceiverNewEvent";
    public final static String NOTIFICATION_BROADCAST_RECEIVER_NEW_ORDER = "NotificationBroadcastReceiverNewOrder";
    public final static String NOTIFICATION_BROADCAST_RECEIVER_MY_ORDER = "NotificationBroadcastReceiverMyOrder";
    public final static String NOTIFICATION_BROADCAST_RECEIVER_CHANGE_ORDER_STATUS = "NotificationBroadcastReceiverChangeOrderStatus";
    public final static String NOTIFICATION_BROADCAST_RECEIVER_CHANGE_ORDER_STATUS_UPDATE_ORDERS = "NotificationBroadcastReceiverChangeOrderStatusUpdateOrders";
    // endregion

    // region ACTIVITY NAME
    public final static String ACTIVITY_NAME = "ActivityName";
    public final static String ACTIVITY_EVENTS = "ActivityEvents";
    public final static String ACTIVITY_NEW_ORDER = "ActivityNewOrder";
    public final static String ACTIVITY_ORDER_HISTORY = "ActivityOrderHistory";
    public final static String ACTIVITY_ORDER_DETAILS = "ActivityOrderDetails";
    /**
     * These flags start false each time the class loads and are not persisted, so their state is
     * lost whenever the process is recreated.
     */
    public static boolean IS_OPEN_HOME_ACTIVITY = false;
    public static boolean IS_OPEN_EVENT_ACTIVITY = false;
    public static boolean IS_OPEN_MY_ORDERS_ACTIVITY = false;
    public static boolean IS_OPEN_NEW_ORDER_ACTIVITY = false;
    public static boolean IS_OPEN_ORDER_DETAILS_ACTIVITY = false;
    // endregion

    // region KEYS
    public final static String PROFILE_FRAGMENT = "FragmentProfile";
    public final static String PAYMENTS_FRAGMENT = "FragmentPayments";
    public final static String HOME_FRAGMENT = "FragmentHome";
    public final static String MASTER_PORTFOLIO = "MasterPortfolio";
    public final static String TOKEN = "token";
    public final static String RETROFIT = "Retrofit";
    public final static String IS_TRIP = "IsTrip";
    public final static String IS_HISTORY = "IsHistory";
    public final static String HISTORY_ONGOING_MODEL = "ServicesModel";
    public final static String SELECT_IMAGE_POSITION = "SelectImagePosition";
    public final static String LINK = "Link";
    public final static String ORDER_STATUS = "orderStatus";
    public final static String ORDER_ID = "OrderID";
    public final static String PASSPORT_PERMISSION = "PassportPermission";
    public final static String PASSPORT_MODEL = "PassportModel";
    public final static String FROM_SPLASH_ACTIVITY = "FromSplashActivity";
    public final static String FROM_MAIN_ACTIVITY = "FromMainActivity";
    // endregion

    // region REQUEST
    public final static String ERROR_MESSAGE_HEADER = "Error-Message";
    /**
     * PassportInfoActivityPresenter shows this text when a reply arrives with success set to
     * false.
     */
    public final static String DEFAULT_ERROR_MESSAGE = "Something went wrong! Please try again later.";
    public final static String NETWORK_ERROR_MESSAGE = "No Internet Connection! Sure wi-fi or cellular data is turned on, then try again.";
    // endregion

    public static int DISPLAY_WEIGHT;
    public static int DISPLAY_HEIGHT;
    /**
     * Non-final, so both image base paths can be reassigned at runtime, and every later reader
     * sees the new value.
     */
    public static String IMAGE_SUB_PATH_150_150 = "https://api.example/api/images/150/150/";
    public static String IMAGE_SUB_PATH_800_800 = "https://api.example/api/images/800/800/";

    // region NOTIFICATION
    public final static String NOTIFICATION_KEY_TITLE = "title";
    public final static String NOTIFICATION_KEY_DESCRIPTION = "description";
    public final static String NOTIFICATION_KEY_TYPE = "type";
    public final static String NOTIFICATION_KEY_ID = "id";
    public final static String NOTIFICATION_KEY_ORDER_STATUS = "status";
    /**
     * The distinct values, 10 and 20, keep the two identifiers apart wherever they are compared.
     */
    public final static int NOTIFICATION_EVENT_ID = 10;
    public final static int NOTIFICATION_ORDER_ID = 20;
    // endregion

    // region REQUEST
    public final static int RECEIVE_SMS_CODE = 101;
    public final static int HISTORY_ONGOING_DETAILS_REQUEST_CODE = 102;
    public final static int CALL_REQUEST_CODE = 103;
    public final static int PERMISSION_CAMERA_REQUEST_CODE = 104;
    public final static int PERMISSION_GALLERY_REQUEST_CODE = 105;
    public final static int CAMERA_REQUEST_CODE = 106;
    public final static int GALLERY_REQUEST_CODE = 107;
    public final static int PASSPORT_INFO_REQUEST_CODE = 108;
    /**
     * Declared static final rather than final static; the meaning is the same.
     */
    public static final int BANK_PAGE_REQUEST_CODE = 109;
    // endregion
}
