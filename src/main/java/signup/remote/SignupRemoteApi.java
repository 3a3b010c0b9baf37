/*
 * Remote signup calls in the compiled form of Kotlin suspend functions: each takes a trailing
 * Continuation and returns Object, which is either the result or the coroutine suspension marker.
 * Service and signup types are passed as strings to submitSignup but as FilterMode and SignupType
 * to registerStore.
 */
package signup.remote;

import signup.type.FilterMode;
import signup.type.SignupType;

import kotlin.coroutines.Continuation;

public interface SignupRemoteApi {
    Object uploadFile(int storeId, int fileType, String fileName, String fileData, Continuation continuation);

    Object fetchTerms(int termsType, Continuation continuation);

    /**
     * signImage, companyFile and ownerIdentificationFile are byte arrays while every other field
     * is a string, so callers must load that content into memory before calling.
     */
    Object submitSignup(String serviceType, String signupType, String userPhoneNumber, String companyNumber, String storeName, String ceoName, String storePhoneNumber, String userEmail, String storeFaxNumber, String agentCompanyName, String agentPersonName, String agentPhoneNumber, String bankName, String bankAccount, String bankOwnerName, String bankOwnerBirthDate, String nameSign, byte[] signImage, byte[] companyFile, byte[] ownerIdentificationFile, Continuation continuation);

    Object checkEmail(String email, Continuation continuation);

    Object submitAgentInfo(String agentCompanyName, String agentPersonName, String agentPhoneNumber, String userEmail, Continuation continuation);

    Object fetchUserInfo(Continuation continuation);

    Object registerStore(FilterMode serviceType, SignupType signupType, String openingDate, String typeNumber, Continuation continuation);

    Object fetchStoreList(Continuation continuation);

    Object fetchCompanyList(Continuation continuation);

    Object deleteFile(int id, Continuation continuation);
}
