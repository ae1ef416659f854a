package am.armboldmind.idealpartner.model.authorizationModels;

/**
 * Payload of the verification code reply. Only the envelope's success flag is read, so it holds
 * no fields.
 */
public class VerificationCodeModel {
}
