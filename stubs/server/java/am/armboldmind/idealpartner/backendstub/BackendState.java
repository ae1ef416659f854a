/*
 * Stand-in for the app's backend (BuildConfig.BASE_URL), which can't be had here. This is the
 * in-memory state of BackendServer, seeded from stubs/server/data.json, and every operation the
 * endpoints run on it. Field names are the JSON keys the app's models read.
 */
package am.armboldmind.idealpartner.backendstub;

import am.armboldmind.idealpartner.shared.enums.OrderStatus;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The server's state. Every public operation is synchronized and returns a {@link Reply}: the
 * data of a successful answer, or the message of a refused one.
 */
final class BackendState {

    /**
     * The outcome of an operation: success with data, or failure with a message.
     */
    static final class Reply {
        final boolean mSuccess;
        final Object mData;
        final String mMessage;

        private Reply(boolean success, Object data, String message) {
            mSuccess = success;
            mData = data;
            mMessage = message;
        }

        static Reply ok(Object data) {
            return new Reply(true, data, "Success");
        }

        static Reply fail(String message) {
            return new Reply(false, null, message);
        }
    }

    // The seed file's shape. Names are the JSON keys.

    static final class Data {
        Settings settings;
        Master master;
        List<Order> orders;
        List<Event> events;
        List<Transaction> transactions;
    }

    static final class Settings {
        int waitingPricePerMinute;
    }

    static final class Translate {
        String am;
        String en;
        String ru;
    }

    static final class Feedback {
        int count;
        float stars;
    }

    static final class Passport {
        String code;
        String address;
        String expireDate;
        String authority;
    }

    /**
     * A price-list entry: a group has no "super"; a child names its group's "_id" there.
     */
    static final class PriceEntry {
        String _id;
        String name;
        @SerializedName("super")
        String parent;
        int cost;
        String description;
        Translate translate;
        Translate translateUnit;
        Translate translateDescription;
    }

    static final class Card {
        @SerializedName("_id")
        String id;
        String cardHolderName;
        String cardNumber;
    }

    static final class Master {
        String _id;
        String name;
        String surname;
        String image;
        String dateOfBirth;
        boolean sex;
        Feedback feedback;
        int ordersCount;
        boolean sticker;
        int balance;
        Passport passport;
        boolean passportPermission;
        List<String> portfolio;
        List<PriceEntry> services;
        Card card;
        String accountNumber;
        String lastFillUpDate;
        int lastFillUpAmount;
    }

    static final class Address {
        String name;
        List<Double> geo;
    }

    static final class Service {
        String _id;
        String name;
        String unit;
        int cost;
        boolean countable;
        boolean isTrip;
        Translate translate;
        Translate translateUnit;
    }

    static final class OrderService {
        int quantity;
        Service service;
    }

    static final class Calculated {
        int extraPrice;
        int tripPrice;
        int outOfRegionPrice;
        int savedPrice;
        int promoCodeSavedPrice;
        int km;
        int total;
        int waitingAmount;
        int waitingSeconds;
    }

    static final class User {
        String name;
        String surname;
        String phone;
        float stars;
    }

    static final class Order {
        String _id;
        String status;
        Address startPoint;
        Address endPoint;
        String orderTime;
        String availableTime;
        String description;
        String finishTime;
        List<OrderService> services;
        List<Translate> categories;
        Calculated calculatedData;
        User user;
        boolean isStart;
        boolean isTrip;
        boolean isPEMaster;
        boolean paymentFailed;
        boolean isWaiting;
        boolean isWaitingStarted;
        int promoCodeAmount;
        int saleAmount;
        int extraAmount;
        int saleType;
        int paymentSystem;
        List<String> images;
        // Bookkeeping, not sent as is: the master the order is tied to (sent as "master"), the
        // rating given on finishing, and when the running waiting started (ms).
        String masterId;
        Float masterRate;
        long waitingStartedAt;
    }

    static final class Event {
        String _id;
        String name;
        String description;
        String updated;
        boolean read;
    }

    static final class Transaction {
        String _id;
        int amount;
        String description;
        String created;
    }

    /**
     * A card binding started by CreateCard; the card is set when the bank page is completed.
     */
    static final class Payment {
        String mMasterId;
        Card mCard;
    }

    static final String IMAGE_CONTENT_TYPE_PNG = "image/png";

    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    private final Data mData;
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, String> mLastCodes = new HashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, Payment> mPayments = new HashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final Map<String, String> mUploadTypes = new HashMap<>();
    private final Map<String, JsonObject> mDevices = new HashMap<>();

    BackendState(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            mData = mGson.fromJson(reader, Data.class);
        }
        if (mData == null || mData.master == null) {
            throw new IOException("No master in " + dataFile);
        }
        if (mData.settings == null) mData.settings = new Settings();
        if (mData.orders == null) mData.orders = new ArrayList<>();
        if (mData.events == null) mData.events = new ArrayList<>();
        if (mData.transactions == null) mData.transactions = new ArrayList<>();
    }

    // Sign-in

    synchronized Reply verificationCode(JsonObject body) {
        String phone = string(body, "phone");
        if (phone == null || phone.trim().isEmpty()) {
            return Reply.fail("Phone number is required");
        }
        phone = phone.trim();
        String code = String.format(Locale.ROOT, "%04d", mRandom.nextInt(10000));
        mCodes.put(phone, code);
        mLastCodes.put(phone, code);
        // No SMS can be sent from here, so the code is printed instead.
        System.out.println("[backend stub] verification code for " + phone + ": " + code);
        return Reply.ok(new JsonObject());
    }

    synchronized Reply login(String phone, String code) {
        if (phone == null || code == null) {
            return Reply.fail("Phone number and code are required");
        }
        String expected = mCodes.get(phone.trim());
        if (expected == null || !expected.equals(code.trim())) {
            return Reply.fail("Wrong verification code");
        }
        mCodes.remove(phone.trim());
        String token = randomHex(32);
        mTokens.put(token, mData.master._id);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        return Reply.ok(data);
    }

    synchronized String codeFor(String phone) {
        return mLastCodes.get(phone);
    }

    /**
     * The id of the master signed in with this token, or null.
     */
    synchronized String masterForToken(String token) {
        return token == null ? null : mTokens.get(token);
    }

    // Device and badges

    synchronized Reply registerDevice(JsonObject body) {
        String token = string(body, "token");
        if (token == null || token.isEmpty()) {
            return Reply.fail("Device token is required");
        }
        String deviceId = string(body, "deviceId");
        mDevices.put(deviceId != null ? deviceId : token, body);
        return Reply.ok("Device registered");
    }

    synchronized List<String> deviceTokens() {
        List<String> tokens = new ArrayList<>();
        for (JsonObject device : mDevices.values()) {
            tokens.add(string(device, "token"));
        }
        return tokens;
    }

    synchronized Reply newEventsCount() {
        int count = 0;
        for (Event event : mData.events) {
            if (!event.read) count++;
        }
        return Reply.ok(count(count));
    }

    /**
     * Newest first. Listing the events marks them read, so the badge count drops to 0.
     */
    synchronized Reply events() {
        List<Event> list = new ArrayList<>(mData.events);
        list.sort((a, b) -> String.valueOf(b.updated).compareTo(String.valueOf(a.updated)));
        List<JsonObject> out = new ArrayList<>();
        for (Event event : list) {
            JsonObject json = mGson.toJsonTree(event).getAsJsonObject();
            json.remove("read");
            out.add(json);
            event.read = true;
        }
        return Reply.ok(out);
    }

    synchronized Reply transactions() {
        List<Transaction> list = new ArrayList<>(mData.transactions);
        list.sort((a, b) -> String.valueOf(b.created).compareTo(String.valueOf(a.created)));
        return Reply.ok(list);
    }

    // Profile

    synchronized Reply profile(String masterId) {
        return Reply.ok(masterJson(true));
    }

    synchronized Reply changePassport(String masterId, JsonObject body) {
        Master master = mData.master;
        if (!master.passportPermission) {
            return Reply.fail("Passport editing is not allowed");
        }
        String code = string(body, "code");
        if (code == null || code.trim().isEmpty()) {
            return Reply.fail("Passport number is required");
        }
        Passport passport = new Passport();
        passport.code = code.trim();
        passport.address = string(body, "address");
        passport.expireDate = string(body, "expireDate");
        passport.authority = string(body, "authority");
        master.passport = passport;
        return Reply.ok("Passport saved");
    }

    /**
     * Keeps the uploaded photo and makes it the master's image; the data is the new image name.
     */
    synchronized Reply uploadPhoto(String masterId, String fileName, String contentType, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return Reply.fail("No image was sent");
        }
        String extension = "jpg";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        String name = "photo-" + randomHex(8) + "." + extension;
        mUploads.put(name, bytes);
        mUploadTypes.put(name, contentType != null ? contentType : "application/octet-stream");
        mData.master.image = name;
        return Reply.ok(name);
    }

    /**
     * The bytes of an uploaded image, or null.
     */
    synchronized byte[] uploaded(String name) {
        return mUploads.get(name);
    }

    synchronized String uploadedType(String name) {
        return mUploadTypes.get(name);
    }

    /**
     * Whether the state names this image (master photo, portfolio, order images).
     */
    synchronized boolean knowsImage(String name) {
        Set<String> names = new HashSet<>();
        if (mData.master.image != null) names.add(mData.master.image);
        if (mData.master.portfolio != null) names.addAll(mData.master.portfolio);
        for (Order order : mData.orders) {
            if (order.images != null) names.addAll(order.images);
        }
        return names.contains(name);
    }

    // Balance, cards, bank account

    synchronized Reply balance(String masterId) {
        return Reply.ok(balanceJson());
    }

    /**
     * Starts a card binding. The bank page lives on this server under baseUrl.
     */
    synchronized Reply createCard(String masterId, String baseUrl) {
        String paymentId = randomHex(16);
        Payment payment = new Payment();
        payment.mMasterId = masterId;
        mPayments.put(paymentId, payment);
        JsonObject data = new JsonObject();
        data.addProperty("paymentId", paymentId);
        data.addProperty("redirectURL", baseUrl + "bank/card/" + paymentId);
        return Reply.ok(data);
    }

    synchronized boolean paymentExists(String paymentId) {
        return mPayments.containsKey(paymentId);
    }

    /**
     * Completes the bank page: binds a card with the last four digits of the number. Returns
     * false for an unknown payment. Completing twice keeps the first card.
     */
    synchronized boolean completePayment(String paymentId, String holder, String number) {
        Payment payment = mPayments.get(paymentId);
        if (payment == null) {
            return false;
        }
        if (payment.mCard == null) {
            String digits = number == null ? "" : number.replaceAll("\\D", "");
            Card card = new Card();
            card.id = "card-" + randomHex(8);
            card.cardHolderName = holder == null || holder.trim().isEmpty() ? "CARD HOLDER" : holder.trim();
            card.cardNumber = digits.length() >= 4 ? digits.substring(digits.length() - 4) : digits;
            payment.mCard = card;
            mData.master.card = card;
        }
        return true;
    }

    synchronized Reply checkPayment(String masterId, String paymentId) {
        Payment payment = mPayments.get(paymentId);
        if (payment == null || !payment.mMasterId.equals(masterId)) {
            return Reply.fail("Payment not found");
        }
        if (payment.mCard == null) {
            return Reply.fail("Payment is not completed");
        }
        return Reply.ok(payment.mCard);
    }

    synchronized Reply deleteCard(String masterId, String cardId) {
        Card card = mData.master.card;
        if (card == null || !card.id.equals(cardId)) {
            return Reply.fail("Card not found");
        }
        mData.master.card = null;
        return Reply.ok("Card removed");
    }

    /**
     * Charges the bound card: raises the balance, records the fill-up and adds a transaction.
     */
    synchronized Reply addBalance(String masterId, JsonObject body) {
        int amount = integer(body, "amount");
        if (amount <= 0) {
            return Reply.fail("The amount must be positive");
        }
        Master master = mData.master;
        if (master.card == null) {
            return Reply.fail("No card is attached");
        }
        String now = now();
        master.balance += amount;
        master.lastFillUpAmount = amount;
        master.lastFillUpDate = now;
        Transaction transaction = new Transaction();
        transaction._id = "transaction-" + randomHex(8);
        transaction.amount = amount;
        transaction.description = "Balance top-up";
        transaction.created = now;
        mData.transactions.add(transaction);
        return Reply.ok(balanceJson());
    }

    synchronized Reply attachAccount(String masterId, JsonObject body) {
        String number = string(body, "accountNumber");
        if (number == null || !number.trim().matches("\\d{6,}")) {
            return Reply.fail("Wrong account number");
        }
        mData.master.accountNumber = number.trim();
        return Reply.ok("Account attached");
    }

    synchronized Reply deleteAccount(String masterId) {
        if (mData.master.accountNumber == null) {
            return Reply.fail("No account is attached");
        }
        mData.master.accountNumber = null;
        return Reply.ok("Account removed");
    }

    // Orders

    /**
     * Open orders: not taken by anyone, or offered to this master and not yet started by them.
     */
    private boolean isNew(Order order, String masterId) {
        if (OrderStatus.NOT_TAKEN.toString().equals(order.status)) {
            return order.masterId == null;
        }
        return OrderStatus.NOT_TAKEN_MASTER_ATTACHED.toString().equals(order.status)
                && masterId.equals(order.masterId) && !order.isStart;
    }

    /**
     * The master's running orders: taken (isStart), started, or in waiting.
     */
    private boolean isOngoing(Order order, String masterId) {
        if (!masterId.equals(order.masterId)) return false;
        return (OrderStatus.NOT_TAKEN_MASTER_ATTACHED.toString().equals(order.status) && order.isStart)
                || OrderStatus.STARTED.toString().equals(order.status)
                || OrderStatus.WAITING_FINISHED.toString().equals(order.status);
    }

    private boolean isHistory(Order order, String masterId) {
        return masterId.equals(order.masterId)
                && (OrderStatus.FINISHED.toString().equals(order.status)
                || OrderStatus.CANCELED.toString().equals(order.status));
    }

    synchronized Reply newOrdersCount(String masterId) {
        int count = 0;
        for (Order order : mData.orders) {
            if (isNew(order, masterId)) count++;
        }
        return Reply.ok(count(count));
    }

    synchronized Reply ongoingCount(String masterId) {
        int count = 0;
        for (Order order : mData.orders) {
            if (isOngoing(order, masterId)) count++;
        }
        return Reply.ok(count(count));
    }

    synchronized Reply newOrders(String masterId) {
        List<JsonObject> out = new ArrayList<>();
        for (Order order : mData.orders) {
            if (isNew(order, masterId)) out.add(orderJson(order));
        }
        return Reply.ok(out);
    }

    synchronized Reply ongoingOrders(String masterId) {
        List<JsonObject> out = new ArrayList<>();
        for (Order order : mData.orders) {
            if (isOngoing(order, masterId)) out.add(orderJson(order));
        }
        return Reply.ok(out);
    }

    synchronized Reply history(String masterId) {
        List<JsonObject> out = new ArrayList<>();
        for (Order order : mData.orders) {
            if (isHistory(order, masterId)) out.add(orderJson(order));
        }
        return Reply.ok(out);
    }

    /**
     * Any order that is free or tied to this master.
     */
    synchronized Reply orderDetails(String masterId, String orderId) {
        Order order = visibleOrder(masterId, orderId);
        if (order == null) {
            return Reply.fail("Order not found");
        }
        return Reply.ok(orderJson(order));
    }

    /**
     * Takes an open order: ties it to the master with the chosen time. A balance below zero
     * blocks it and changes nothing.
     */
    synchronized Reply attach(String masterId, String orderId, JsonObject body) {
        Order order = visibleOrder(masterId, orderId);
        if (order == null) {
            return Reply.fail("Order not found");
        }
        if (!isNew(order, masterId)) {
            return Reply.fail("The order is already taken");
        }
        String availableTime = null;
        String chosen = string(body, "availableTime");
        if (chosen != null && !chosen.isEmpty()) {
            availableTime = toServerDate(chosen);
            if (availableTime == null) {
                return Reply.fail("Wrong time format");
            }
        }
        JsonObject data = new JsonObject();
        if (mData.master.balance < 0) {
            data.addProperty("blockedByBalance", true);
            return Reply.ok(data);
        }
        order.masterId = masterId;
        order.isStart = true;
        order.status = OrderStatus.NOT_TAKEN_MASTER_ATTACHED.toString();
        if (availableTime != null) {
            order.availableTime = availableTime;
        }
        data.addProperty("blockedByBalance", false);
        return Reply.ok(data);
    }

    /**
     * Frees an order the master took but which has not started: it becomes open again.
     */
    synchronized Reply cancelAttached(String masterId, String orderId, JsonObject body) {
        Order order = visibleOrder(masterId, orderId);
        if (order == null || !masterId.equals(order.masterId)) {
            return Reply.fail("Order not found");
        }
        if (!OrderStatus.NOT_TAKEN_MASTER_ATTACHED.toString().equals(order.status) || !order.isStart) {
            return Reply.fail("The order can no longer be recalled");
        }
        order.masterId = null;
        order.isStart = false;
        order.availableTime = null;
        order.status = OrderStatus.NOT_TAKEN.toString();
        return Reply.ok("Order recalled");
    }

    /**
     * Closes a started order with the master's rating (1 to 5); a running waiting is stopped.
     */
    synchronized Reply finish(String masterId, String orderId, JsonObject body) {
        Order order = visibleOrder(masterId, orderId);
        if (order == null || !masterId.equals(order.masterId)) {
            return Reply.fail("Order not found");
        }
        if (!OrderStatus.STARTED.toString().equals(order.status)) {
            return Reply.fail("Only a started order can be finished");
        }
        float stars = body != null && body.has("stars") ? body.get("stars").getAsFloat() : 0;
        if (stars < 1 || stars > 5) {
            return Reply.fail("The rating must be from 1 to 5");
        }
        if (order.isWaitingStarted) {
            stopWaiting(order);
        }
        order.masterRate = stars;
        order.status = OrderStatus.FINISHED.toString();
        order.finishTime = now();
        mData.master.ordersCount++;
        return Reply.ok("Order finished");
    }

    /**
     * Starts the waiting clock of a started order; the data is the seconds already counted.
     */
    synchronized Reply setWaiting(String masterId, String orderId) {
        Order order = visibleOrder(masterId, orderId);
        if (order == null || !masterId.equals(order.masterId)) {
            return Reply.fail("Order not found");
        }
        if (!OrderStatus.STARTED.toString().equals(order.status) || !order.isWaiting) {
            return Reply.fail("Waiting is not available for this order");
        }
        if (order.calculatedData == null) {
            order.calculatedData = new Calculated();
        }
        if (!order.isWaitingStarted) {
            order.isWaitingStarted = true;
            order.waitingStartedAt = System.currentTimeMillis();
        }
        return Reply.ok((long) waitingSeconds(order));
    }

    /**
     * Stops the waiting clock; the data is the waiting amount so far.
     */
    synchronized Reply deleteWaiting(String masterId, String orderId) {
        Order order = visibleOrder(masterId, orderId);
        if (order == null || !masterId.equals(order.masterId)) {
            return Reply.fail("Order not found");
        }
        if (!order.isWaitingStarted) {
            return Reply.fail("Waiting is not started");
        }
        stopWaiting(order);
        return Reply.ok(order.calculatedData.waitingAmount);
    }

    private void stopWaiting(Order order) {
        Calculated calculated = order.calculatedData;
        calculated.waitingSeconds = waitingSeconds(order);
        int amount = (calculated.waitingSeconds + 59) / 60 * mData.settings.waitingPricePerMinute;
        calculated.total += amount - calculated.waitingAmount;
        calculated.waitingAmount = amount;
        order.isWaitingStarted = false;
        order.waitingStartedAt = 0;
    }

    /**
     * Stored seconds plus those of the running clock.
     */
    private int waitingSeconds(Order order) {
        int seconds = order.calculatedData != null ? order.calculatedData.waitingSeconds : 0;
        if (order.isWaitingStarted) {
            seconds += (int) ((System.currentTimeMillis() - order.waitingStartedAt) / 1000);
        }
        return seconds;
    }

    private Order visibleOrder(String masterId, String orderId) {
        for (Order order : mData.orders) {
            if (order._id.equals(orderId) && (order.masterId == null || masterId.equals(order.masterId))) {
                return order;
            }
        }
        return null;
    }

    // JSON views

    private JsonObject orderJson(Order order) {
        JsonObject json = mGson.toJsonTree(order).getAsJsonObject();
        json.remove("masterId");
        json.remove("masterRate");
        json.remove("waitingStartedAt");
        if (order.masterId != null) {
            json.add("master", masterJson(false));
        }
        if (order.isWaitingStarted && json.has("calculatedData")) {
            json.getAsJsonObject("calculatedData").addProperty("waitingSeconds", waitingSeconds(order));
        }
        return json;
    }

    private JsonObject masterJson(boolean withServices) {
        JsonObject json = mGson.toJsonTree(mData.master).getAsJsonObject();
        for (String key : Arrays.asList("card", "accountNumber", "lastFillUpDate", "lastFillUpAmount")) {
            json.remove(key);
        }
        if (!withServices) {
            json.remove("services");
        }
        return json;
    }

    private JsonObject balanceJson() {
        Master master = mData.master;
        JsonObject json = new JsonObject();
        json.addProperty("amount", master.balance);
        json.addProperty("lastFillUpDate", master.lastFillUpDate);
        json.addProperty("lastFillUpAmount", master.lastFillUpAmount);
        json.addProperty("accountNumber", master.accountNumber);
        if (master.card != null) {
            json.add("card", mGson.toJsonTree(master.card));
        }
        return json;
    }

    // Helpers

    private static JsonObject count(int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        return json;
    }

    private static String string(JsonObject body, String key) {
        if (body == null || !body.has(key) || body.get(key).isJsonNull()) return null;
        JsonElement element = body.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static int integer(JsonObject body, String key) {
        try {
            return body != null && body.has(key) ? body.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String now() {
        return utcFormat().format(new Date());
    }

    /**
     * The app sends "yyyy-MM-dd'T'HH:mm:ss.SSSZ" in its own zone; answers carry UTC.
     */
    private static String toServerDate(String value) {
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return utcFormat().format(format.parse(value));
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        mRandom.nextBytes(buffer);
        StringBuilder builder = new StringBuilder();
        for (byte b : buffer) {
            builder.append(String.format(Locale.ROOT, "%02x", b));
        }
        return builder.toString();
    }
}
