/*
 * Supplies the CreationExtras for a lazily created view model. It uses the optional producer's
 * result when the producer exists and returns non-null, and otherwise falls back to the hosting
 * activity's default extras.
 */
package app.contact.inquiry;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasProvider(Function0 function0, Fragment fragment) {
        super(0);
        this.extrasProducer = function0;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 function0 = this.extrasProducer;
        CreationExtras creationExtras;
        // The assignment inside the condition runs only when the producer is non-null.
        // ContactTypeBottomSheet passes null, so its calls always reach the activity fallback.
        if (function0 != null && (creationExtras = (CreationExtras) function0.invoke()) != null) {
            return creationExtras;
        }
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
