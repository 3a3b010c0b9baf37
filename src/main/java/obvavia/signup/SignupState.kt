package obvavia.signup

import java.io.Serializable
import signup.type.FilterMode
import signup.type.SignupType

/**
 * The partner sign-up form as the preview shows, prints and submits it: the service and sign-up
 * type, the account's and the store's data, the previous agent, the auto-transfer account, and the
 * paths of the handwritten name, the signature and the licence and ID photos.
 */
data class SignupState(
    val serviceType: FilterMode,
    val signupType: SignupType,
    val userEmail: String,
    val userPhoneNumber: String,
    val agentCompanyName: String,
    val storeName: String,
    val companyCeoName: String,
    val storePhoneNumber: String,
    val storeFaxNumber: String,
    val agentEmail: String,
    val bankName: String,
    val bankAccount: String,
    val bankOwnerName: String,
    val bankOwnerBirthDate: String,
    val agentPersonName: String,
    val companyNumber: String,
    val companyFilePath: String,
    val signPath: String,
    val nameSignPath: String,
    val ownerIdentificationFilePath: String,
    val agentPhoneNumber: String,
) : Serializable
