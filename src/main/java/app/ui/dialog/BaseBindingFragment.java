/*
 * Base fragment that inflates its ViewBinding in onCreateView and runs setup in two phases.
 * onCreate runs the base create and base state setup before any view exists. onViewCreated runs
 * the base view setup, the subclass's initViews, the callbacks and the fragment setup in that
 * order. When shown as a dialog, onStart sizes the window from dialogWidth and dialogHeight on
 * every start.
 */
package app.ui.dialog;

import app.setup.BaseSetup;
import app.setup.ScreenSetup;
import app.ui.ProgressDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment built from a ViewBinding inflater. The binding is valid only between onCreateView and
 * onDestroyView. Added to a container it is a plain fragment; shown, it is a dialog sized by
 * dialogWidth and dialogHeight.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends DialogFragment
        implements ScreenSetup, BaseSetup {
    private VB binding;
    private final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater;
    /**
     * The dialog is built on first use from requireContext and then reused; loadingDialogOf
     * returns the same instance.
     */
    private final Lazy<ProgressDialog> viewModelHolder = LazyKt.lazy(
            this::createViewModel
    );

    public BaseBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        Intrinsics.checkNotNullParameter(inflate, "inflate");
        this.bindingInflater = inflate;
    }

    private ProgressDialog createViewModel() {
        return new ProgressDialog(requireContext());
    }

    /**
     * Throws NullPointerException while the binding is null, which includes onCreate and the setup
     * calls made from it.
     */
    protected final VB getBinding() {
        VB obj = this.binding;
        Intrinsics.checkNotNull(obj);
        return obj;
    }

    protected final ProgressDialog getProgressDialog() {
        return viewModelHolder.getValue();
    }

    /** The loading dialog under the name the screens call it by. */
    protected final ProgressDialog loadingDialogOf() {
        return getProgressDialog();
    }

    public void setupBaseCommon() {
        ScreenSetup.DefaultImpls.setupBaseState(this);
    }

    public void setupBaseListeners() {
        ScreenSetup.DefaultImpls.setupFragment(this);
    }

    public void setupMonitoring() {
        ScreenSetup.DefaultImpls.initCallbacks(this);
    }

    public void setupBaseCreate() {
        BaseSetup.DefaultImpls.setupBaseCreate(this);
    }

    public void setupBaseView() {
        BaseSetup.DefaultImpls.setupBaseView(this);
    }

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBaseCreate();
        setupBaseCommon();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is inflated with attachToParent false because the framework attaches the
        // returned root itself.
        this.binding = bindingInflater.invoke(inflater, container, Boolean.FALSE);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * The default is WRAP_CONTENT, and subclasses override these to resize. They are read on every
     * onStart, unlike the dialog base classes, which cache the value.
     */
    protected int dialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int dialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when the fragment is embedded without a dialog, or when the dialog has no
        // window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dialogWidth(), dialogHeight());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding along with the view; later getBinding calls throw until
        // onCreateView runs again.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // initViews is the one required subclass step; it runs after setupBaseView and before the
        // callback and fragment setup.
        setupBaseView();
        initViews();
        setupMonitoring();
        setupBaseListeners();
    }
}
