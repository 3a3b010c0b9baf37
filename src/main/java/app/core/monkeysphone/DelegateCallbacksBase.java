/*
 * An abstract type with no members that joins the Hilt ViewModel-scoped component with the entry
 * point through which HiltViewModelFactory obtains view-model factories. A subclass supplies every
 * method.
 */
package app.core.monkeysphone;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class DelegateCallbacksBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
