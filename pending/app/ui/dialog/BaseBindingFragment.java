package app.ui.dialog;

import app.setup.BaseSetup;
import app.setup.ScreenSetup;
import app.ui.ProgressDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment built from a ViewBinding inflater. The binding is valid only between onCreateView and
 * onDestroyView.
 */
public abstract class BaseBindingFragment extends Fragment
        implements ScreenSetup, BaseSetup {
    private ViewBinding binding;
    private final Function3 bindingInflater;
    private final Lazy<ProgressDialog> viewModelHolder = LazyKt.lazy(
            this::createViewModel
    );

    public BaseBindingFragment(Function3 inflate) {
        Intrinsics.checkNotNullParameter(inflate, "inflate");
        this.bindingInflater = inflate;
    }

    private ProgressDialog createViewModel() {
        return new ProgressDialog(requireContext());
    }

    protected final ViewBinding getBinding() {
        // Throws when called before onCreateView or after onDestroyView.
        ViewBinding obj = this.binding;
        Intrinsics.checkNotNull(obj);
        return obj;
    }

    protected final ProgressDialog getViewModel() {
        // Created on first access, and needs an attached context.
        return viewModelHolder.getValue();
    }

    public void setupBaseCommon() {
        ScreenSetup.DefaultImpls.setupBaseState(this);
    }

    public void setupBaseListeners() {
        ScreenSetup.DefaultImpls.setupFragment(this);
    }

    /**
     * Delegates to initCallbacks.
     */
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
        // Base create setup runs before the state setup.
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
        // false because the fragment manager attaches the returned root.
        this.binding = (ViewBinding) bindingInflater.invoke(inflater, container, Boolean.FALSE);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clear the binding so the destroyed view isn't retained.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Base view setup comes first, then initViews, then callbacks and fragment setup.
        setupBaseView();
        initViews();
        setupMonitoring();
        setupBaseListeners();
    }
}
