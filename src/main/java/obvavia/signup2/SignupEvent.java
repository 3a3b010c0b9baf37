/*
 * Marker interface with no methods for one-shot signup events; callers tell events apart by
 * runtime type, and PopupMessage also implements it. Each nested class is an immutable value
 * holder: its constructor refuses nulls, its fields are final, and equals, hashCode and toString
 * are all built from every field. Two events built from the same values therefore compare equal
 * and hash alike.
 */
package obvavia.signup2;

import signup.type.FilterMode;
import signup.type.SignupType;

import kotlin.jvm.internal.Intrinsics;

public interface SignupEvent {
    /**
     * Carries twenty form values, two enum-typed and eighteen strings, in one immutable event.
     */
    final class NavigateToPreview implements SignupEvent {
        private final String agentCompanyName;
        private final String agentPersonName;
        private final String agentPhoneNumber;
        private final String bankAccount;
        private final String bankName;
        private final String bankOwnerBirthDate;
        private final String bankOwnerName;
        private final String companyCeoName;
        /**
         * The four path strings are stored and returned as given; nothing here checks that they
         * name existing files.
         */
        private final String companyFilePath;
        private final String companyNumber;
        private final String nameSignPath;
        private final String ownerIdentificationFilePath;
        /**
         * These two fields are compared with != in equals, so equality depends on both events
         * holding the same FilterMode and SignupType instances.
         */
        private final FilterMode serviceType;
        private final String signPath;
        private final SignupType signupType;
        private final String storeFaxNumber;
        private final String storeName;
        private final String storePhoneNumber;
        private final String userEmail;
        private final String userPhoneNumber;

        /**
         * Parameter order differs from the field declaration order above. hashCode, toString and
         * equals all follow this parameter order, so positional callers must match this list, not
         * the fields.
         */
        public NavigateToPreview(FilterMode serviceType, SignupType signupType, String userPhoneNumber, String companyNumber, String storeName, String companyCeoName, String storePhoneNumber, String userEmail, String storeFaxNumber, String agentCompanyName, String agentPersonName, String agentPhoneNumber, String bankName, String bankAccount, String bankOwnerName, String bankOwnerBirthDate, String nameSignPath, String signPath, String companyFilePath, String ownerIdentificationFilePath) {
            // Every argument is checked before any field is set, so a null anywhere throws with
            // that parameter's name and no half-built event escapes. Empty strings pass; only null
            // is refused.
            Intrinsics.checkNotNullParameter(serviceType, "serviceType");
            Intrinsics.checkNotNullParameter(signupType, "signupType");
            Intrinsics.checkNotNullParameter(userPhoneNumber, "userPhoneNumber");
            Intrinsics.checkNotNullParameter(companyNumber, "companyNumber");
            Intrinsics.checkNotNullParameter(storeName, "storeName");
            Intrinsics.checkNotNullParameter(companyCeoName, "companyCeoName");
            Intrinsics.checkNotNullParameter(storePhoneNumber, "storePhoneNumber");
            Intrinsics.checkNotNullParameter(userEmail, "userEmail");
            Intrinsics.checkNotNullParameter(storeFaxNumber, "storeFaxNumber");
            Intrinsics.checkNotNullParameter(agentCompanyName, "agentCompanyName");
            Intrinsics.checkNotNullParameter(agentPersonName, "agentPersonName");
            Intrinsics.checkNotNullParameter(agentPhoneNumber, "agentPhoneNumber");
            Intrinsics.checkNotNullParameter(bankName, "bankName");
            Intrinsics.checkNotNullParameter(bankAccount, "bankAccount");
            Intrinsics.checkNotNullParameter(bankOwnerName, "bankOwnerName");
            Intrinsics.checkNotNullParameter(bankOwnerBirthDate, "bankOwnerBirthDate");
            Intrinsics.checkNotNullParameter(nameSignPath, "nameSignPath");
            Intrinsics.checkNotNullParameter(signPath, "signPath");
            Intrinsics.checkNotNullParameter(companyFilePath, "companyFilePath");
            Intrinsics.checkNotNullParameter(ownerIdentificationFilePath, "ownerIdentificationFilePath");
            // Plain reference copies; the enum-typed values kept here are the same references that
            // equals later compares with !=.
            this.serviceType = serviceType;
            this.signupType = signupType;
            this.userPhoneNumber = userPhoneNumber;
            this.companyNumber = companyNumber;
            this.storeName = storeName;
            this.companyCeoName = companyCeoName;
            this.storePhoneNumber = storePhoneNumber;
            this.userEmail = userEmail;
            this.storeFaxNumber = storeFaxNumber;
            this.agentCompanyName = agentCompanyName;
            this.agentPersonName = agentPersonName;
            this.agentPhoneNumber = agentPhoneNumber;
            this.bankName = bankName;
            this.bankAccount = bankAccount;
            this.bankOwnerName = bankOwnerName;
            this.bankOwnerBirthDate = bankOwnerBirthDate;
            this.nameSignPath = nameSignPath;
            this.signPath = signPath;
            this.companyFilePath = companyFilePath;
            this.ownerIdentificationFilePath = ownerIdentificationFilePath;
        }

        /**
         * Getters return the stored references unchanged; none can return null because the
         * constructor refused nulls.
         */
        public final String getAgentCompanyName() {
            return this.agentCompanyName;
        }

        public final String getAgentPersonName() {
            return this.agentPersonName;
        }

        public final String getAgentPhoneNumber() {
            return this.agentPhoneNumber;
        }

        public final String getBankAccount() {
            return this.bankAccount;
        }

        public final String getBankName() {
            return this.bankName;
        }

        public final String getBankOwnerBirthDate() {
            return this.bankOwnerBirthDate;
        }

        public final String getBankOwnerName() {
            return this.bankOwnerName;
        }

        public final String getCompanyCeoName() {
            return this.companyCeoName;
        }

        public final String getCompanyFilePath() {
            return this.companyFilePath;
        }

        public final String getCompanyNumber() {
            return this.companyNumber;
        }

        public final String getNameSignPath() {
            return this.nameSignPath;
        }

        public final String getOwnerIdentificationFilePath() {
            return this.ownerIdentificationFilePath;
        }

        public final FilterMode getServiceType() {
            return this.serviceType;
        }

        public final String getSignPath() {
            return this.signPath;
        }

        public final SignupType getSignupType() {
            return this.signupType;
        }

        public final String getStoreFaxNumber() {
            return this.storeFaxNumber;
        }

        public final String getStoreName() {
            return this.storeName;
        }

        public final String getStorePhoneNumber() {
            return this.storePhoneNumber;
        }

        public final String getUserEmail() {
            return this.userEmail;
        }

        public final String getUserPhoneNumber() {
            return this.userPhoneNumber;
        }

        /**
         * Polynomial hash with multiplier 31 over all twenty fields in constructor order: h =
         * ((serviceType·31 + signupType)·31 + userPhoneNumber)·31 + …. For example, first two
         * hashes of 2 and 3 give a running value of 2·31 + 3 = 65 before the next field is added.
         * int overflow wraps silently. No null checks are needed because the constructor refuses
         * nulls.
         */
        public int hashCode() {
            return (((((((((((((((((((((((((((((((((((((this.serviceType.hashCode() * 31) + this.signupType.hashCode()) * 31) + this.userPhoneNumber.hashCode()) * 31) + this.companyNumber.hashCode()) * 31) + this.storeName.hashCode()) * 31) + this.companyCeoName.hashCode()) * 31) + this.storePhoneNumber.hashCode()) * 31) + this.userEmail.hashCode()) * 31) + this.storeFaxNumber.hashCode()) * 31) + this.agentCompanyName.hashCode()) * 31) + this.agentPersonName.hashCode()) * 31) + this.agentPhoneNumber.hashCode()) * 31) + this.bankName.hashCode()) * 31) + this.bankAccount.hashCode()) * 31) + this.bankOwnerName.hashCode()) * 31) + this.bankOwnerBirthDate.hashCode()) * 31) + this.nameSignPath.hashCode()) * 31) + this.signPath.hashCode()) * 31) + this.companyFilePath.hashCode()) * 31) + this.ownerIdentificationFilePath.hashCode();
        }

        /**
         * Prints every field value in constructor order, so anything that logs this event writes
         * all twenty values out in full.
         */
        public String toString() {
            return "NavigateToPreview(serviceType=" + this.serviceType + ", signupType=" + this.signupType + ", userPhoneNumber=" + this.userPhoneNumber + ", companyNumber=" + this.companyNumber + ", storeName=" + this.storeName + ", companyCeoName=" + this.companyCeoName + ", storePhoneNumber=" + this.storePhoneNumber + ", userEmail=" + this.userEmail + ", storeFaxNumber=" + this.storeFaxNumber + ", agentCompanyName=" + this.agentCompanyName + ", agentPersonName=" + this.agentPersonName + ", agentPhoneNumber=" + this.agentPhoneNumber + ", bankName=" + this.bankName + ", bankAccount=" + this.bankAccount + ", bankOwnerName=" + this.bankOwnerName + ", bankOwnerBirthDate=" + this.bankOwnerBirthDate + ", nameSignPath=" + this.nameSignPath + ", signPath=" + this.signPath + ", companyFilePath=" + this.companyFilePath + ", ownerIdentificationFilePath=" + this.ownerIdentificationFilePath + ")";
        }

        /**
         * The identity check is a shortcut and instanceof also rejects null; fields are then
         * compared in constructor order, returning false at the first mismatch.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigateToPreview)) {
                return false;
            }
            NavigateToPreview navigateToPreview = (NavigateToPreview) obj;
            // Reference comparison for the two enum-typed fields; the string fields below use
            // Intrinsics.areEqual, which is null-safe and otherwise defers to String.equals.
            if (this.serviceType != navigateToPreview.serviceType) {
                return false;
            }
            if (this.signupType != navigateToPreview.signupType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userPhoneNumber, navigateToPreview.userPhoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.companyNumber, navigateToPreview.companyNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.storeName, navigateToPreview.storeName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.companyCeoName, navigateToPreview.companyCeoName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.storePhoneNumber, navigateToPreview.storePhoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userEmail, navigateToPreview.userEmail)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.storeFaxNumber, navigateToPreview.storeFaxNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.agentCompanyName, navigateToPreview.agentCompanyName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.agentPersonName, navigateToPreview.agentPersonName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.agentPhoneNumber, navigateToPreview.agentPhoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bankName, navigateToPreview.bankName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bankAccount, navigateToPreview.bankAccount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bankOwnerName, navigateToPreview.bankOwnerName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bankOwnerBirthDate, navigateToPreview.bankOwnerBirthDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nameSignPath, navigateToPreview.nameSignPath)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.signPath, navigateToPreview.signPath)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.companyFilePath, navigateToPreview.companyFilePath)) {
                return false;
            }
            // Reached only when all nineteen earlier fields matched, so this last field decides
            // the result.
            if (Intrinsics.areEqual(this.ownerIdentificationFilePath, navigateToPreview.ownerIdentificationFilePath)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Event carrying one terms text. It has the same shape as ShowPrivateFileTerm but is a
     * separate type, so the two never compare equal even with identical text.
     */
    final class ShowCompanyFileTerm implements SignupEvent {
        private final String term;

        public ShowCompanyFileTerm(String term) {
            // Null is refused; an empty string is accepted.
            Intrinsics.checkNotNullParameter(term, "term");
            this.term = term;
        }

        public final String getTerm() {
            return this.term;
        }

        public int hashCode() {
            // The hash is just the text's hash, consistent with equals comparing only term.
            return this.term.hashCode();
        }

        public String toString() {
            return "ShowCompanyFileTerm(term=" + this.term + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowCompanyFileTerm)) {
                return false;
            }
            if (Intrinsics.areEqual(this.term, ((ShowCompanyFileTerm) obj).term)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Twin of ShowCompanyFileTerm with its own class, so a receiver can route the two by type
     * alone.
     */
    final class ShowPrivateFileTerm implements SignupEvent {
        private final String term;

        public ShowPrivateFileTerm(String term) {
            Intrinsics.checkNotNullParameter(term, "term");
            this.term = term;
        }

        public final String getTerm() {
            return this.term;
        }

        public int hashCode() {
            return this.term.hashCode();
        }

        public String toString() {
            return "ShowPrivateFileTerm(term=" + this.term + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowPrivateFileTerm)) {
                return false;
            }
            // Reached only after the instanceof check on this class, so a ShowCompanyFileTerm with
            // identical text never matches.
            if (Intrinsics.areEqual(this.term, ((ShowPrivateFileTerm) obj).term)) {
                return true;
            }
            return false;
        }
    }
}
