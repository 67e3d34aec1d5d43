/*
 * Base type for the SDK's JSON request objects. A subclass names its remote operation through
 * getMethodName, may narrow the reply type through getResponseClass, and may override the progress
 * text shown while the call runs. The public constants hold the operation names a subclass can
 * return, one string per server call. The showProgressMessage flag travels with the request object
 * and tells the caller whether to show that text; it is not data sent to the server.
 */
package com.tordaria.ingosdk.android.http.json.request.base;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public abstract class BaseRequest {

	/**
	 * Defaults to true, so every request shows progress unless a subclass or caller clears it.
	 * Marked transient, which keeps it out of Java serialization and out of the JSON body for
	 * serializers that skip transient fields.
	 */
	public transient boolean showProgressMessage = true;
	
	/**
	 * Operation names for subclasses to return from getMethodName. The values are all distinct,
	 * even ignoring case, so each one names exactly one operation.
	 */
	public final static String AUTHENTICATE_PARTNER_SSO = "AuthenticatePartnerSso";
	public final static String GET_REVIEW_STATUS = "GetReviewStatus";
	public final static String CHECK_IF_CUSTOMER_EXISTS = "CheckIfCustomerExists";
	public final static String IS_SESSION_VALID = "IsSessionValid";
	public final static String UPDATE_CARD_NICKNAME = "UpdateCardNickname";
	public final static String CANCEL_TRANSACTION = "CancelTransaction";
	public final static String VALIDATE_CUSTOMER_EMAIL_CODE = "ValidateCustomerEmailCode";
	public final static String GET_SOCIAL_POST_INFO = "GetSocialPostInfo";
	public final static String UPLOAD_KYC_DOCUMENT = "UploadKYCDocument";
	public final static String GET_TRANSACTION_HISTORY = "GetTransactionHistory";
	public final static String SUBSCRIBE_NOTIFICATIONS = "SubscribeNotifications";
	public final static String STORE_IMAGE = "StoreImage";
	public final static String GET_CUSTOMER_PROFILE = "GetCustomerProfile";
	public final static String PROCESS_TRANSACTION = "ProcessTransaction";
	public final static String SUBMIT_FRANKED_CHECK = "SubmitFrankedCheck";
	public final static String PERSIST_TRANSACTION_AND_GET_FEES = "PersistTransactionAndGetFees";
	public final static String VALIDATE_IMAGES = "ValidateImages";
	public final static String STORE_OCR_DATA = "StoreOcrData";
	public final static String ENROLL_CUSTOMER = "EnrollCustomer";
	public final static String UPDATE_CUSTOMER_PROFILE = "UpdateCustomerProfile";
	public final static String AUTHENTICATE_CUSTOMER = "AuthenticateCustomer";
	public final static String REGISTER_CUSTOMER_INFORMATION = "RegisterCustomerInformation";
	public final static String RESEND_CUSTOMER_EMAIL_CODE = "ResendCustomerEmailCode";
	public final static String AUTHENTICATE_CUSTOMER_WITH_FACEBOOK = "AuthenticateCustomerWithFacebook";
	public final static String ADD_PROMO_CODE = "AddPromoCode";
	public final static String GET_IMAGES = "GetImages";
	public final static String CREATE_TRANSACTION_ATTEMPT = "CreateTransactionAttempt";
	public final static String GET_REGISTERED_CARDS = "GetRegisteredCards";
	public final static String RESET_PASSWORD = "ResetPassword";
	public final static String LOG_MESSAGES = "LogMessages";
	public final static String AUTHENTICATE_CUSTOMER_SSO = "AuthenticateCustomerSSO";
	public final static String DELETE_CARD = "DeleteCard";
	public final static String GET_PRIVACY_POLICY = "GetPrivacyPolicy";
	public final static String IS_BIN_ALLOWED = "IsBinAllowed";
	public final static String SIGN_UP_USER_WITH_FACEBOOK = "SignUpUserWithFacebook";
	public final static String CREATE_TRANSACTION = "CreateTransaction";
	public final static String GET_ABOUT_INFO = "GetAboutInfo";
	public final static String GET_APPLICATION_PROPERTIES = "GetApplicationProperties";
	public final static String ACCEPT_PRIVACY_POLICY = "AcceptPrivacyPolicy";
	public final static String CHANGE_PASSWORD = "ChangePassword";
	public final static String RESET_PASSWORD_WITH_EMAIL = "ResetPasswordWithEmail";
	public final static String GET_TERMS_AND_CONDITIONS = "GetTermsAndConditions";
	public final static String SIGN_UP_USER = "SignUpUser";
	public final static String UPDATE_CARD_EXPIRATION = "UpdateCardExpiration";
	public final static String REGISTER_CARD = "RegisterCard";
	public final static String PERSIST_PROMO_TRANSACTION = "PersistPromoTransaction";
	public final static String ACCEPT_TERMS_AND_CONDITIONS = "AcceptTermsAndConditions";
	public final static String VALIDATE_CUSTOMER_KYC_QUESTIONS = "ValidateCustomerKycQuestions";
	public final static String GET_STATIC_CONTENT = "GetStaticContent";
	public final static String SIGN_OUT = "SignOut";
	
	public BaseRequest() {
	
	}
	
	/**
	 * Each concrete request returns the operation it invokes, such as one of the constants above.
	 */
	public abstract String getMethodName();
	
	/**
	 * Default progress text, looked up in the SDK's string resources through the given Context, so
	 * it follows the device locale; ctxt must not be null. Subclasses override this to show text
	 * specific to their operation.
	 */
	public String getProgressMessage(Context ctxt) {
		return ctxt.getString(StringRes.PROGRESS_MESSAGE);	}
	
	/**
	 * Defaults to the base status response. A subclass whose reply carries more fields overrides
	 * this with a MobileStatusResponse subtype, so the reply can be read into that type.
	 */
	public Class<? extends MobileStatusResponse> getResponseClass() { return MobileStatusResponse.class; }
}
