/*
 * Adapts the generated ActivitySettingBinding.inflate to a Kotlin three-argument function, so one
 * shared instance can be handed to BaseActivity as the way to build this screen's view binding.
 */
package sjw.core.monkeysphone.ui.screen.appsetting;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.layout.binding.ActivitySettingBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Casts the untyped arguments; a null Boolean throws NullPointerException when unboxed to
        // the boolean parameter.
        return inflateBinding((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, (Boolean) bool);
    }

    public final ActivitySettingBinding inflateBinding(LayoutInflater p0, ViewGroup viewGroup, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivitySettingBinding.inflate(p0, viewGroup, attachToParent);
    }

    BindingInflater() {
        // Describes the wrapped reference: arity 3, the owning class, the method name and its JVM
        // signature.
        super(3, ActivitySettingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/layout/binding/ActivitySettingBinding;", 0);
    }
}
