/*
 * Base dialog fragment built from a ViewBinding inflater. onCreate runs the screen's base-state
 * setup, and onCreateView inflates the binding and runs the base create setup. onViewCreated then
 * runs the view, listener, callback and fragment setup in that order. onCreateDialog drops the
 * title, applies a soft input mode if one was set, and registers a back-press callback that
 * onDestroy later removes. onStart sizes the window, makes it transparent, may keep the screen on,
 * and routes dialog dismiss and cancel to the stored callbacks.
 */
package app.ui.dialog;

import app.core.monkeysphone.R;

import app.setup.BaseSetup;
import app.setup.ScreenSetup;
import app.ui.CancelCallback;
import app.ui.DismissCallback;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import app.ui.ProgressDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingDialogFragment<VB extends ViewBinding> extends DialogFragment
        implements ScreenSetup, BaseSetup {
    private VB binding;
    /**
     * This flag is pushed to the dialog only in onCreateView, so changing it after that has no
     * effect on a dialog that already exists.
     */
    private boolean canceledOnTouchOutside = true;
    private boolean dismissible;
    /**
     * A value of -1 means getDialogWidth and getDialogHeight have not been read yet; onStart fills
     * both on the first start.
     */
    private int dialogWidth = -1;
    private int dialogHeight = -1;

    private final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater;
    /**
     * The dialog is created on the first getProgressDialog call with requireContext and then
     * reused, so that first call must come while the fragment is attached.
     */
    private final Lazy<ProgressDialog> viewModelHolder = LazyKt.lazy(
            this::createViewModel
    );

    private int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    private boolean softInputModeSet = false;

    private DismissCallback onDismissListener;
    private CancelCallback onCancelListener;
    private OnBackPressedCallback onBackPressedCallback;

    public BaseBindingDialogFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        Intrinsics.checkNotNullParameter(inflate, "inflate");
        this.bindingInflater = inflate;
    }

    // 프로퍼티 접근자
    protected final VB getBinding() {
        // Throws NullPointerException if called before onCreateView or after onDestroyView,
        // because the binding is null then.
        VB obj = this.binding;
        Intrinsics.checkNotNull(obj);
        return obj;
    }

    protected final boolean isDismissible() {
        return this.dismissible;
    }

    protected final void setCanceledOnTouchOutsideEnabled(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** The getter that lets Kotlin sheets set this as a property. */
    protected final boolean isCanceledOnTouchOutsideEnabled() {
        return this.canceledOnTouchOutside;
    }

    protected final void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    protected final void setSoftInputMode(int softInputMode) {
        // The mode is applied only when onCreateDialog builds the window, so this setter accepts
        // calls only while the lifecycle is still INITIALIZED and throws afterwards.
        if (getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalArgumentException(
                    "이 함수는 프래그먼트의 initSettingBeforeOnCreateView() 함수에서만 호출될 수 있습니다.".toString()
            );
        }
        this.softInputModeSet = true;
        this.softInputMode = softInputMode;
    }

    private ProgressDialog createViewModel() {
        return new ProgressDialog(requireContext());
    }

    protected final ProgressDialog getProgressDialog() {
        return viewModelHolder.getValue();
    }

    private void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * Subclasses override these to size the window. The value is read once in onStart and cached;
     * the default is WRAP_CONTENT (-2).
     */
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private static void dispatchDismiss(BaseBindingDialogFragment baseBindingDialogFragment,
                                        DialogInterface dialogInterface) {
        // Notifies the stored dismiss callback, if any, and then closes the fragment through
        // dismiss(), which ignores the call once the fragment is no longer added.
        if (baseBindingDialogFragment.onDismissListener != null) {
            baseBindingDialogFragment.onDismissListener.onDismiss(dialogInterface);
        }
        baseBindingDialogFragment.dismiss();
    }

    private static void dispatchCancel(BaseBindingDialogFragment baseBindingDialogFragment,
                                       DialogInterface dialogInterface) {
        // Cancel follows the same order: the callback runs first, then dismiss(), so a cancelled
        // dialog also removes the fragment.
        if (baseBindingDialogFragment.onCancelListener != null) {
            baseBindingDialogFragment.onCancelListener.onCancel(dialogInterface);
        }
        baseBindingDialogFragment.dismiss();
    }

    public void setupBaseView() {
        BaseSetup.DefaultImpls.setupBaseView(this);
    }

    public void setupBaseCreate() {
        BaseSetup.DefaultImpls.setupBaseCreate(this);
    }

    public void initCallbacks() {
        ScreenSetup.DefaultImpls.initCallbacks(this);
    }

    public void setupListeners() {
        ScreenSetup.DefaultImpls.setupListeners(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base create setup runs in onCreateView, once the binding exists.
        super.onCreate(savedInstanceState);
        // setupBaseState runs before any view exists, so it cannot use getBinding here without
        // throwing.
        setupBaseState();
    }

    /**
     * Empty hook, reached from the back-press callback only while isDismissible() is true.
     */
    protected void onBackPressed() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is inflated with attachToParent false because the fragment framework
        // attaches the returned root itself.
        this.binding = bindingInflater.invoke(inflater, container, Boolean.FALSE);
        // The base create setup runs once the binding exists (some fill its views), before the
        // touch-outside flag it may set is applied to the dialog, which already exists here.
        setupBaseCreate();
        setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        setupWindowDefaults();

        return getBinding().getRoot();
    }

    public void setupWindowDefaults() {
        ScreenSetup.DefaultImpls.setupWindowDefaults(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreateDialog must have run first; otherwise the callback was never created and this
        // throws UninitializedPropertyAccessException.
        OnBackPressedCallback callback = onBackPressedCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onBackPressedCallback");
            callback = null;
        }
        callback.remove();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the destroyed view hierarchy is not held; getBinding throws from
        // here until the next onCreateView.
        this.binding = null;
    }

    public final void setOnDismissListener(DismissCallback callback) {
        onDismissListener = callback;
    }

    protected final void showConfirmDialog(String message) {
        // Skips the message when the host activity is already destroyed, so no window is shown on
        // a finished activity.
        if (requireActivity().isDestroyed()) return;

        MessageDialog messageDialog = new MessageDialog(requireActivity());
        messageDialog.setTopText(message);
        // The confirm button only closes the message dialog; this fragment stays open.
        messageDialog.setPositiveButton(
                "확인",
                (view) -> dismissConfirmDialog(messageDialog, view)
        );
        messageDialog.show();
    }

    private static void dismissConfirmDialog(MessageDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The hooks are read only while both fields are -1. On the first start they take the hook
        // values, for example WRAP_CONTENT (-2) each, and later starts reuse them. MATCH_PARENT is
        // also -1, so a subclass that returns it for both is simply asked again on each start and
        // gets the same result.
        if (this.dialogWidth == -1 &&
                this.dialogHeight == -1) {
            this.dialogWidth = getDialogWidth();
            this.dialogHeight = getDialogHeight();
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getAttributes().width = dialogWidth;
                window.getAttributes().height = dialogHeight;
                window.setWindowAnimations(android.R.style.Animation_Dialog);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // The screen stays on only when the "mAlwaysOn" preference equals "Y"; a null
                // result compares unequal and adds no flag.
                if (Intrinsics.areEqual(
                        PrefStore.getPref(getContext(), "mAlwaysOn"),
                        "Y"
                )) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }

            // The dialog's dismiss and cancel listeners are replaced on every start, so both
            // events go through dispatchDismiss and dispatchCancel.
            dialog.setOnDismissListener(
                    dialogInterface ->
                            dispatchDismiss(
                                    this,
                                    dialogInterface
                            )
            );
            dialog.setOnCancelListener(
                    dialogInterface ->
                            dispatchCancel(
                                    this,
                                    dialogInterface
                            )
            );
        }
    }

    @Override
    public void dismiss() {
        // The call is ignored when the fragment is not added, so a repeated or late dismiss from
        // the listeners or the back handler does nothing.
        if (isAdded()) {
            super.dismiss();
        }
    }

    public void setupFragment() {
        ScreenSetup.DefaultImpls.setupFragment(this);
    }

    public void setupBaseState() {
        ScreenSetup.DefaultImpls.setupBaseState(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each of these steps delegates to the default implementation in BaseSetup or ScreenSetup,
        // and they run only after the view exists.
        setupBaseView();
        setupListeners();
        initCallbacks();
        setupFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");

        // Title removal must be requested here, before the fragment sets the dialog's content
        // view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The mode is applied only if setSoftInputMode recorded one; without that call the window
        // keeps its default.
        if (this.softInputModeSet && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(softInputMode);
            }
        }

        // The callback is enabled from creation. When dismissible is false (the default), back
        // press dismisses; when it is true, back press is left to onBackPressed.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isDismissible()) {
                    onBackPressed();
                } else {
                    BaseBindingDialogFragment.this.dismiss();
                }
            }
        };

        // The cast requires super.onCreateDialog to return a ComponentDialog. Registering with
        // this fragment as owner ties the callback to its lifecycle, and onDestroy also removes it
        // explicitly.
        OnBackPressedDispatcher onBackPressedDispatcher = ((ComponentDialog) dialog).getOnBackPressedDispatcher();
        OnBackPressedCallback callback = onBackPressedCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onBackPressedCallback");
            callback = null;
        }
        onBackPressedDispatcher.addCallback(
                this,
                callback
        );

        return dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        // A show call made while the fragment is already added is ignored, so the same fragment is
        // never added twice.
        if (!isAdded()) {
            super.show(fragmentManager, tag);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        // Forwards to the stored cancel callback after the framework's own cancel handling.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Forwards to the stored dismiss callback after the framework has handled the dismissal.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
