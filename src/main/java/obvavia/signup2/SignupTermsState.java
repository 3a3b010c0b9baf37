/*
 * Immutable holder of five terms texts. The constructor refuses nulls, and copy builds a new
 * instance from five fresh values. equals, hashCode and toString all use the fields in the order
 * service, personal, finance, id, company. A second constructor fills chosen fields with defaults
 * selected by a bit mask.
 */
package obvavia.signup2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignupTermsState {
    private final String companyTerm;
    private final String financeTerm;
    private final String idTerm;
    private final String personalTerm;
    private final String serviceTerm;

    /**
     * All five values are required and the receiver is neither read nor changed. To alter one
     * field, pass the getters' current values for the other four.
     */
    public final SignupTermsState copy(String serviceTerm, String personalTerm, String financeTerm, String idTerm, String companyTerm) {
        Intrinsics.checkNotNullParameter(serviceTerm, "serviceTerm");
        Intrinsics.checkNotNullParameter(personalTerm, "personalTerm");
        Intrinsics.checkNotNullParameter(financeTerm, "financeTerm");
        Intrinsics.checkNotNullParameter(idTerm, "idTerm");
        Intrinsics.checkNotNullParameter(companyTerm, "companyTerm");
        return new SignupTermsState(serviceTerm, personalTerm, financeTerm, idTerm, companyTerm);
    }

    public final String getCompanyTerm() {
        return this.companyTerm;
    }

    public final String getFinanceTerm() {
        return this.financeTerm;
    }

    public final String getIdTerm() {
        return this.idTerm;
    }

    public final String getPersonalTerm() {
        return this.personalTerm;
    }

    public final String getServiceTerm() {
        return this.serviceTerm;
    }

    public int hashCode() {
        // Polynomial hash with multiplier 31 over the five fields; for example, hashes 1, 0, 0, 0,
        // 0 give 1·31⁴ = 923521.
        return (((((((this.serviceTerm.hashCode() * 31) + this.personalTerm.hashCode()) * 31) + this.financeTerm.hashCode()) * 31) + this.idTerm.hashCode()) * 31) + this.companyTerm.hashCode();
    }

    public String toString() {
        // The label printed here is ObvaviaSignupState, not the class name.
        return "ObvaviaSignupState(serviceTerm=" + this.serviceTerm + ", personalTerm=" + this.personalTerm + ", financeTerm=" + this.financeTerm + ", idTerm=" + this.idTerm + ", companyTerm=" + this.companyTerm + ")";
    }

    /**
     * Null and other types fail the instanceof check; the fields are then compared in constructor
     * order, returning false at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignupTermsState)) {
            return false;
        }
        SignupTermsState other = (SignupTermsState) obj;
        if (!Intrinsics.areEqual(this.serviceTerm, other.serviceTerm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.personalTerm, other.personalTerm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.financeTerm, other.financeTerm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idTerm, other.idTerm)) {
            return false;
        }
        if (Intrinsics.areEqual(this.companyTerm, other.companyTerm)) {
            return true;
        }
        return false;
    }

    /**
     * Nulls throw before any field is assigned; empty strings are accepted.
     */
    public SignupTermsState(String serviceTerm, String personalTerm, String financeTerm, String idTerm, String companyTerm) {
        Intrinsics.checkNotNullParameter(serviceTerm, "serviceTerm");
        Intrinsics.checkNotNullParameter(personalTerm, "personalTerm");
        Intrinsics.checkNotNullParameter(financeTerm, "financeTerm");
        Intrinsics.checkNotNullParameter(idTerm, "idTerm");
        Intrinsics.checkNotNullParameter(companyTerm, "companyTerm");
        this.serviceTerm = serviceTerm;
        this.personalTerm = personalTerm;
        this.financeTerm = financeTerm;
        this.idTerm = idTerm;
        this.companyTerm = companyTerm;
    }

    // Each bit set in mask replaces the matching parameter with an empty string.
    public SignupTermsState(String serviceTerm, String personalTerm, String financeTerm, String idTerm, String companyTerm, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to serviceTerm, 2 to personalTerm, 4 to financeTerm, 8 to idTerm and 16 to
        // companyTerm. With mask 5 (1 + 4), serviceTerm and financeTerm get the default and the
        // other three pass through. The marker argument is never read; it only keeps this
        // signature distinct from the five-argument one.
        this((mask & 1) != 0 ? "" : serviceTerm, (mask & 2) != 0 ? "" : personalTerm, (mask & 4) != 0 ? "" : financeTerm, (mask & 8) != 0 ? "" : idTerm, (mask & 16) != 0 ? "" : companyTerm);
    }
}
