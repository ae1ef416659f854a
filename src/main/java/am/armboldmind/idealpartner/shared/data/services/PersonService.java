/*
 * Delegates each user, payment and order call to the matching IPersonService endpoint, one-to-one
 * and with the same arguments, and hands the resulting Flowable to the request method inherited
 * from BaseService before returning it. No state is kept beyond the injected service, so any
 * ordering between calls, such as between adding a card and checking its payment, is left to the
 * caller.
 */
package am.armboldmind.idealpartner.shared.data.services;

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
import am.armboldmind.idealpartner.shared.data.api.IPersonService;
import am.armboldmind.idealpartner.shared.data.services.root.BaseService;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public class PersonService extends BaseService {

    /**
     * The Retrofit-generated endpoint interface that every method forwards to.
     */
    private IPersonService mService;

    /**
     * service must not be null, because no method checks it before use.
     */
    public PersonService(IPersonService service) {
        mService = service;
    }

    /**
     * Registers the DeviceModel with the server; the reply carries a String payload.
     */
    public Flowable<ResponseModel<String>> sendDevice(DeviceModel deviceModel) {
        return request(mService.sendDevice(deviceModel));
    }

    /**
     * Badge count for unread pushes, as a BadgeCountModel.
     */
    public Flowable<ResponseModel<BadgeCountModel>> getNewEventsCount() {
        return request(mService.getNewEventsCount());
    }

    public Flowable<ResponseModel<List<EventModel>>> getEventsList() {
        return request(mService.getEventsList());
    }

    public Flowable<ResponseModel<List<TransactionsListModel>>> getTransactions() {
        return request(mService.getTransactions());
    }

    public Flowable<ResponseModel<MasterModel>> getMasterDetails() {
        return request(mService.getMasterDetails());
    }

    /**
     * Sends PassportModel as the PUT body; the reply payload is a String.
     */
    public Flowable<ResponseModel<String>> changePassportInfo(PassportModel model) {
        return request(mService.changePassportInfo(model));
    }

    /**
     * The part is forwarded untouched, so it must already carry its form-data name and file body.
     */
    public Flowable<ResponseModel<String>> uploadImage(final MultipartBody.Part image) {
        return request(mService.uploadImage(image));
    }

    public Flowable<ResponseModel<BalanceModel>> getBalance() {
        return request(mService.getBalance());
    }

    public Flowable<ResponseModel<AddCardResponseModel>> addCard(AddCardRequestModel cardModel) {
        return request(mService.addCard(cardModel));
    }

    /**
     * paymentId becomes the {paymentId} path segment; the reply is a CardModel.
     */
    public Flowable<ResponseModel<CardModel>> checkPayment(String paymentId) {
        return request(mService.checkPayment(paymentId));
    }

    /**
     * Reply payload is a BalanceModel, the same type getBalance yields.
     */
    public Flowable<ResponseModel<BalanceModel>> addBalance(AddBalanceModel addBalanceModel) {
        return request(mService.addBalance(addBalanceModel));
    }

    /**
     * id becomes the {id} path segment of the DeleteCard route.
     */
    public Flowable<ResponseModel<String>> deleteCard(String id) {
        return request(mService.deleteCard(id));
    }

    public Flowable<ResponseModel<String>> addBankAccount(AddBankAccountRequestModel addBankAccountRequestModel) {
        return request(mService.addBankAccount(addBankAccountRequestModel));
    }

    /**
     * No argument is sent, so the request names no particular account.
     */
    public Flowable<ResponseModel<String>> deleteBankAccount() {
        return request(mService.deleteBankAccount());
    }

    /**
     * Count of new orders; getMyOrdersCount below gives the in-progress count with the same model.
     */
    public Flowable<ResponseModel<BadgeCountModel>> getNewOrdersCount() {
        return request(mService.getNewOrdersCount());
    }

    public Flowable<ResponseModel<List<HistoryOngoingModel>>> getNewOrdersList() {
        return request(mService.getNewOrdersList());
    }

    public Flowable<ResponseModel<List<HistoryOngoingModel>>> getOrderHistory() {
        return request(mService.getOrderHistory());
    }

    public Flowable<ResponseModel<BadgeCountModel>> getMyOrdersCount() {
        return request(mService.getMyOrdersCount());
    }

    public Flowable<ResponseModel<List<HistoryOngoingModel>>> getMyOrdersList() {
        return request(mService.getMyOrdersList());
    }

    /**
     * id fills the {order} segment of orderDetails and yields a single HistoryOngoingModel.
     */
    public Flowable<ResponseModel<HistoryOngoingModel>> getOrderDetailsFromId(String id) {
        return request(mService.getOrderDetailsFromId(id));
    }

    /**
     * Arguments keep the interface order: order id first, then the StartOrderModel body.
     */
    public Flowable<ResponseModel<AttachToMasterResponseModel>> startOrder(String id, StartOrderModel startOrderModel) {
        return request(mService.startOrder(id, startOrderModel));
    }

    /**
     * rateModel is the RateModel request body, and id fills the {order} path placeholder.
     */
    public Flowable<ResponseModel<String>> finishOrder(RateModel rateModel, String id) {
        return request(mService.finishOrder(rateModel, id));
    }

    /**
     * PUTs to setWaiting for the order id; the reply payload is a Long, while deleteWaiting below
     * returns an Integer.
     */
    public Flowable<ResponseModel<Long>> setWaiting(String id) {
        return request(mService.setWaiting(id));
    }

    public Flowable<ResponseModel<Integer>> deleteWaiting(String id) {
        return request(mService.deleteWaiting(id));
    }

    /**
     * Same argument order as finishOrder: RateModel body first, then id for the {id} segment.
     */
    public Flowable<ResponseModel<String>> cancelAttachedMaster(RateModel rateModel, String id) {
        return request(mService.cancelAttachedMaster(rateModel, id));
    }
}
