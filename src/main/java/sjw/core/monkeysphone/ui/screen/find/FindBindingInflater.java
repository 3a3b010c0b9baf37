/*
 * Exposes the binding's static inflate as a three-argument Kotlin function.
 * FindEmailPasswordActivity hands this one shared instance to its base class to build its views.
 */
package sjw.core.monkeysphone.ui.screen.find;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import sjw.core.monkeysphone.databinding.ActivityFindEmailPasswordBinding;

/** ActivityFindEmailPasswordBinding::inflate, handed to FindBaseActivity. */
final class FindBindingInflater extends FunctionReferenceImpl implements Function3 {
    static final FindBindingInflater INSTANCE = new FindBindingInflater();

    FindBindingInflater() {
        super(3, ActivityFindEmailPasswordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/ActivityFindEmailPasswordBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attach) {
        // Arguments arrive as plain objects, so a null or non-Boolean attach fails the cast or its
        // unboxing.
        return ActivityFindEmailPasswordBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
    }
}
