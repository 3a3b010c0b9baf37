/*
 * Whenever it is invoked, returns the hosting activity's default ViewModelProvider.Factory, so
 * view models requested through it are built by the activity's factory; the fragment must be
 * attached.
 */
package app.contact.inquiry;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public FactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
