/*
 * Retrofit declarations for a signed-in user's device registration, notification and order counts,
 * profile, balance, cards, bank account and order lifecycle calls. Each method returns a Flowable
 * of ResponseModel wrapping the typed payload, so the Retrofit instance needs an RxJava 2 call
 * adapter. Card, balance and bank account calls go under api/ameria while the rest use api/v2;
 * parameters annotated with Path fill the braces in the route.
 */
package am.armboldmind.idealpartner.shared.data.api;

import am.armboldmind.idealpartner.model.RateModel;
import am.armboldmind.idealpartner.model.eventModels.EventModel;
import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.model.orderModels.AttachToMasterResponseModel;
import am.armboldmind.idealpartner.model.orderModels.StartOrderModel;
import am.armboldmind.idealpartner.model.personModels.AddBalanceModel;
import am.armboldmind.idealpartner.model.personModels.AddBankAccountRequestModel;
import am.armboldmind.idealpartner.model.personModels.AddCardRequestModel;
import am.armboldmind.idealpartner.model.personModels.AddCardResponseModel;
import am.armboldmind.idealpartner.model.personModels.BadgeCountModel;
import am.armboldmind.idealpartner.model.personModels.BalanceModel;
import am.armboldmind.idealpartner.model.personModels.CardModel;
import am.armboldmind.idealpartner.model.personModels.DeviceModel;
import am.armboldmind.idealpartner.model.personModels.MasterModel;
import am.armboldmind.idealpartner.model.personModels.PassportModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.model.transactionsModels.TransactionsListModel;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface IPersonService {
    @POST("api/v2/devices")
    Flowable<ResponseModel<String>> sendDevice(@Body DeviceModel deviceModel);

    /**
     * The three count endpoints (pushes, new orders, in-progress orders) share BadgeCountModel as
     * their payload.
     */
    @GET("api/v2/pushes/count")
    Flowable<ResponseModel<BadgeCountModel>> getNewEventsCount();

    @GET("api/v2/pushes")
    Flowable<ResponseModel<List<EventModel>>> getEventsList();

    @GET("api/v2/transactions/getList")
    Flowable<ResponseModel<List<TransactionsListModel>>> getTransactions();

    @GET("api/v2/users/profile")
    Flowable<ResponseModel<MasterModel>> getMasterDetails();

    @PUT("api/v2/users/passport")
    Flowable<ResponseModel<String>> changePassportInfo(@Body PassportModel model);

    /**
     * Multipart PUT with a single unnamed part, so the MultipartBody.Part passed in must carry its
     * own form-data name and content.
     */
    @Multipart
    @PUT("api/v2/users/editMasterPhoto")
    Flowable<ResponseModel<String>> uploadImage(@Part MultipartBody.Part image);

    @GET("api/v2/users/getMasterBalance")
    Flowable<ResponseModel<BalanceModel>> getBalance();

    /**
     * Creating a card yields an AddCardResponseModel, while checkPayment below fetches a CardModel
     * for the payment id placed in the path.
     */
    @POST("api/ameria/CreateCard")
    Flowable<ResponseModel<AddCardResponseModel>> addCard(@Body AddCardRequestModel cardModel);

    @GET("api/ameria/CheckPayment/{paymentId}")
    Flowable<ResponseModel<CardModel>> checkPayment(@Path("paymentId") String paymentId);

    @POST("api/ameria/AddToBalance")
    Flowable<ResponseModel<BalanceModel>> addBalance(@Body AddBalanceModel addBalanceModel);

    @DELETE("api/ameria/DeleteCard/{id}")
    Flowable<ResponseModel<String>> deleteCard(@Path("id") String id);

    @POST("api/ameria/AttachAccountNumber")
    Flowable<ResponseModel<String>> addBankAccount(@Body AddBankAccountRequestModel addBankAccountRequestModel);

    /**
     * Takes no arguments, unlike deleteCard, so nothing in the request picks which account number
     * is removed.
     */
    @DELETE("api/ameria/DeleteAccountNumber")
    Flowable<ResponseModel<String>> deleteBankAccount();

    @GET("api/v2/orders/newOrdersCount")
    Flowable<ResponseModel<BadgeCountModel>> getNewOrdersCount();

    /**
     * New, historical and ongoing order lists all parse into a List of HistoryOngoingModel, and
     * orderDetails returns one such model.
     */
    @GET("api/v2/orders/newOrders")
    Flowable<ResponseModel<List<HistoryOngoingModel>>> getNewOrdersList();

    @GET("api/v2/orders/getOrderHistory")
    Flowable<ResponseModel<List<HistoryOngoingModel>>> getOrderHistory();

    @GET("api/v2/orders/inProgressCount")
    Flowable<ResponseModel<BadgeCountModel>> getMyOrdersCount();

    @GET("api/v2/orders/getOngoingOrders")
    Flowable<ResponseModel<List<HistoryOngoingModel>>> getMyOrdersList();

    @GET("api/v2/orders/orderDetails/{order}")
    Flowable<ResponseModel<HistoryOngoingModel>> getOrderDetailsFromId(@Path("order") String id);

    /**
     * The id fills the {order} path segment and StartOrderModel goes as the body; the reply is an
     * AttachToMasterResponseModel.
     */
    @PUT("api/v2/orders/attachMaster/{order}")
    Flowable<ResponseModel<AttachToMasterResponseModel>> startOrder(@Path("order") String id,
                                                                    @Body StartOrderModel startOrderModel);

    /**
     * Here and in cancelAttachedMaster the body comes before the path id, the reverse of
     * startOrder, so callers must pass arguments in this order.
     */
    @PUT("api/v2/orders/masterFinish/{order}")
    Flowable<ResponseModel<String>> finishOrder(@Body RateModel rateModel,
                                                @Path("order") String id);

    /**
     * setWaiting and deleteWaiting are both PUTs with only the order id; they differ in payload
     * type, Long versus Integer.
     */
    @PUT("api/v2/orders/setWaiting/{order}")
    Flowable<ResponseModel<Long>> setWaiting(@Path("order") String id);

    @PUT("api/v2/orders/deleteWaiting/{order}")
    Flowable<ResponseModel<Integer>> deleteWaiting(@Path("order") String id);

    @PUT("api/v2/orders/cancelAttachedMaster/{id}")
    Flowable<ResponseModel<String>> cancelAttachedMaster(@Body RateModel model,
                                                         @Path("id") String id);
}
