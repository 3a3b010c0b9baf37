/*
 * Immutable value holding a success flag, a non-null message and an optional image. Equality,
 * hashing and the text form cover all three fields, and only the image has a getter.
 */
package app.service.model;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceCost {
    private final boolean isSuccess;
    private final String message;
    private final ServiceImage image;
    public ServiceCost(boolean isSuccess, String message, ServiceImage image) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.isSuccess = isSuccess;
        this.message = message;
        this.image = image;
    }

    public final ServiceImage getImage() {
        return image;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceCost)) {
            return false;
        }
        ServiceCost obvaviaServiceCost = (ServiceCost) obj;
        if (isSuccess != obvaviaServiceCost.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(message, obvaviaServiceCost.message)) {
            return false;
        }
        // The image may be null; areEqual treats two nulls as equal and a null against a non-null
        // as unequal.
        return Intrinsics.areEqual(image, obvaviaServiceCost.image);
    }

    @Override
    public int hashCode() {
        // Field hashes are combined with the multiplier 31. For isSuccess true, message "ok" and
        // no image this gives (1231 * 31 + 3548) * 31 + 0 = 1292979.
        int hashCode = ((Boolean.hashCode(isSuccess) * 31) + message.hashCode()) * 31;
        ServiceImage serviceImage = image;
        return hashCode + (serviceImage == null ? 0 : serviceImage.hashCode());
    }

    @Override
    public String toString() {
        return "ObvaviaServiceCost(isSuccess=" + isSuccess + ", message=" + message + ", image=" + image + ")";
    }
}
