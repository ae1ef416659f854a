/*
 * Wraps the Retrofit IAuthorizationService so callers get verification-code and login Flowables
 * after they pass through the request method inherited from BaseService.
 */
package am.armboldmind.idealpartner.shared.data.services;

import am.armboldmind.idealpartner.model.authorizationModels.PhoneNumberModel;
import am.armboldmind.idealpartner.model.authorizationModels.TokenModel;
import am.armboldmind.idealpartner.model.authorizationModels.VerificationCodeModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.data.api.IAuthorizationService;
import am.armboldmind.idealpartner.shared.data.services.root.BaseService;

import io.reactivex.Flowable;

public class AuthorizationService extends BaseService {

    /**
     * Set once in the constructor and used by both methods without a null check.
     */
    private IAuthorizationService mIAuthorizationService;

    public AuthorizationService(IAuthorizationService service) {
        mIAuthorizationService = service;
    }

    public Flowable<ResponseModel<VerificationCodeModel>> getVerificationCode(PhoneNumberModel model) {
        return request(mIAuthorizationService.getVerificationCode(model));
    }

    /**
     * Arguments go straight to the form fields username and password, in the same order.
     */
    public Flowable<ResponseModel<TokenModel>> login(String userName, String password) {
        return request(mIAuthorizationService.login(userName, password));
    }
}
