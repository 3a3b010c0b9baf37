/*
 * Returns the hosting activity's ViewModelStore, so view models created through it are shared with
 * the activity and outlive the fragment; requireActivity throws if the fragment is detached.
 */
package app.contact.inquiry;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }
}
