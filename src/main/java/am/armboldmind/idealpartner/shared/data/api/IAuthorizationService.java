/*
 * Retrofit endpoint declarations for signing in, each emitting the parsed ResponseModel through an
 * RxJava Flowable; paths are relative to the Retrofit base URL.
 */
package am.armboldmind.idealpartner.shared.data.api;

import am.armboldmind.idealpartner.model.authorizationModels.PhoneNumberModel;
import am.armboldmind.idealpartner.model.authorizationModels.TokenModel;
import am.armboldmind.idealpartner.model.authorizationModels.VerificationCodeModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAuthorizationService {
    /**
     * Sends username and password as form-encoded fields rather than as a JSON body.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/login")
    Flowable<ResponseModel<TokenModel>> login(@Field("username") String username, @Field("password") String password);

    /**
     * Retrofit's converter serializes the PhoneNumberModel as the request body.
     */
    @POST("api/v2/auth/masterVerificationCode")
    Flowable<ResponseModel<VerificationCodeModel>> getVerificationCode(@Body PhoneNumberModel model);
}
