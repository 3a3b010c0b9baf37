/*
 * Base dialog fragment whose content is a Compose tree. onCreateView returns a ComposeView that
 * renders the subclass's ScreenContent inside ContentWrapper and is disposed when the view's
 * lifecycle owner is destroyed. onCreate runs the base create and base state setup. onCreateDialog
 * drops the title, may apply a soft input mode and registers a back-press callback that onDestroy
 * removes. onStart sizes the window once from getDialogWidth and getDialogHeight, makes it
 * transparent, may keep the screen on, and routes dismiss and cancel to the stored callbacks
 * before closing the fragment.
 */
package app.ui.dialog;

import app.core.monkeysphone.R;

import app.compose.ContentWrapperKt;
import app.setup.BaseSetup;
import app.setup.ScreenSetup;
import app.ui.CancelCallback;
import app.ui.DismissCallback;
import app.ui.PrefStore;
import app.ui.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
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
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseComposeDialogFragment extends DialogFragment
        implements ScreenSetup, BaseSetup {

    // 뷰 상태 관리
    private boolean cancelable = true;

    // 크기 관리
    private int dialogWidth = -1;
    /**
     * Together with dialogWidth, -1 means the size hooks have not been read yet; onStart fills
     * both on the first start.
     */
    private int dialogHeight = -1;

    // 이벤트 핸들러
    private CancelCallback onCancelListener;
    /**
     * These callbacks are told of dismiss and cancel both from the dialog listeners set in onStart
     * and from the onDismiss and onCancel overrides; null means there is none.
     */
    private DismissCallback onDismissListener;

    // 키보드 관리
    private int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    /**
     * onCreateDialog applies softInputMode to the window only when this is true.
     */
    private boolean adjustsSoftInput = false;

    // 백버튼 처리
    private boolean backPressHandled = false;

    /**
     * The dialog is created on first use with requireContext and then reused, so it must first be
     * requested while the fragment is attached.
     */
    private final Lazy<ProgressDialog> viewModelHolder = LazyKt.lazy(
            this::createViewModel
    );

    private ProgressDialog createViewModel() {
        return new ProgressDialog(requireContext());
    }

    /**
     * The default is WRAP_CONTENT (-2). Subclasses override these to size the window, and the
     * result is cached on the first onStart.
     */
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    private static void dispatchDismiss(
            BaseComposeDialogFragment baseComposeDialogFragment,
            DialogInterface dialogInterface
    ) {
        // Notifies the dismiss callback, if any, and then closes the fragment through dismiss(),
        // which ignores the call once the fragment is no longer added.
        if (baseComposeDialogFragment.onDismissListener != null) {
            baseComposeDialogFragment.onDismissListener.onDismiss(dialogInterface);
        }
        baseComposeDialogFragment.dismiss();
    }

    private static void dispatchCancel(
            BaseComposeDialogFragment baseComposeDialogFragment,
            DialogInterface dialogInterface
    ) {
        // Cancel follows the same order, so a cancelled dialog also removes the fragment.
        if (baseComposeDialogFragment.onCancelListener != null) {
            baseComposeDialogFragment.onCancelListener.onCancel(dialogInterface);
        }
        baseComposeDialogFragment.dismiss();
    }

    public void setupMonitoring() {
        ScreenSetup.DefaultImpls.setupBaseState(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base create setup runs before the base state setup, and both run before any view
        // exists.
        setupBaseInternals();
        setupMonitoring();
    }

    /**
     * Takes effect only if called before onCreateView, the one place the flag is pushed to the
     * dialog.
     */
    protected final void setCanceledOnTouchOutsideEnabled(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The dialog already exists when onCreateView runs, so the touch-outside flag can be
        // applied here.
        setCanceledOnTouchOutside(cancelable);

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ComposeView composeView = new ComposeView(
                context,
                null,
                0
        );
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so the
        // content does not outlive the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        composeView.setContent((Function2)
                ComposableLambdaKt.composableLambdaInstance(
                        1343362718, true,
                        new Function2() {
                            public final void content(Composer composer, int i) {
                                // When the low two bits of the changed flags equal 2 and the
                                // composer is skipping, the caller reports no change, so the group
                                // is skipped instead of recomposed.
                                if ((i & 3) == 2 && composer.getSkipping()) {
                                    composer.skipToGroupEnd();
                                } else {
                                    // Trace events are emitted only while a composition trace is
                                    // running, and the start and end calls are paired around the
                                    // body.
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(
                                                1343362718, i, -1,
                                                "sjw.core.monkeysphone.ui.screen.base.fragment.BaseComposeDialogFragment.onCreateView.<anonymous>.<anonymous> (BaseComposeDialogFragment.kt:95)"
                                        );
                                    }
                                    // Wraps the subclass content in ContentWrapper; the inner
                                    // lambda is remembered across recompositions.
                                    ContentWrapperKt.ContentWrapper(
                                            ComposableLambdaKt.rememberComposableLambda(
                                                    -1038572249, true,
                                                    new Function2() {
                                                        public final void content(Composer composer, int i) {
                                                            if ((i & 3) == 2 && composer.getSkipping()) {
                                                                composer.skipToGroupEnd();
                                                            } else {
                                                                if (ComposerKt.isTraceInProgress()) {
                                                                    ComposerKt.traceEventStart(
                                                                            -1038572249, i, -1,
                                                                            "sjw.core.monkeysphone.ui.screen.base.fragment.BaseComposeDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (BaseComposeDialogFragment.kt:96)"
                                                                    );
                                                                }
                                                                // This is the only place ScreenContent is invoked;
                                                                // it receives the same composer as the wrapper.
                                                                ScreenContent(composer, 0);
                                                                if (ComposerKt.isTraceInProgress()) {
                                                                    ComposerKt.traceEventEnd();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public Object invoke(Object obj, Object obj2) {
                                                            content(
                                                                    (Composer) obj,
                                                                    ((Number) obj2).intValue()
                                                            );
                                                            return Unit.INSTANCE;
                                                        }
                                                    },
                                                    composer,
                                                    54
                                            ),
                                            composer,
                                            6
                                    );
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                }
                            }

                            @Override
                            public Object invoke(Object obj, Object obj2) {
                                content((Composer) obj, ((Number) obj2).intValue());
                                return Unit.INSTANCE;
                            }
                        }
                )
        );
        return composeView;
    }

    /**
     * Subclasses implement this as the dialog's screen; it receives the composer and the changed
     * flags from the wrapper.
     */
    public abstract void ScreenContent(
            Composer content,
            int i
    );

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreateDialog must have created the callback; otherwise this throws
        // UninitializedPropertyAccessException.
        OnBackPressedCallback callback = onBackPressedCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onBackPressedCallback");
            callback = null;
        }
        callback.remove();
    }

    @Override
    public void onStart() {
        super.onStart();

        // On the first start both sizes come from the hooks, for example WRAP_CONTENT (-2) each,
        // and later starts reuse them. MATCH_PARENT is also -1, so a subclass that returns it for
        // both just has the hooks queried again on each start, with the same result.
        if (dialogWidth == -1 &&
                dialogHeight == -1) {
            dialogWidth = getDialogWidth();
            dialogHeight = getDialogHeight();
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
                // result compares unequal.
                if (Intrinsics.areEqual(
                        PrefStore.getPref(getContext(), "mAlwaysOn"),
                        "Y"
                )) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }

            // The dialog's listeners are replaced on each start, so dismiss and cancel both go
            // through the stored callbacks and then close the fragment.
            dialog.setOnDismissListener(dialogInterface -> {
                dispatchDismiss(this, dialogInterface);
            });
            dialog.setOnCancelListener(dialogInterface -> {
                dispatchCancel(this, dialogInterface);
            });
        }
    }

    @Override
    public void dismiss() {
        // The call is ignored when the fragment is not added, so a second close from the listeners
        // or the back handler does nothing.
        if (isAdded()) {
            super.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");

        // Title removal must come before the dialog's content is set, which happens after this
        // method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (adjustsSoftInput && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(softInputMode);
            }
        }

        // When canHandleBackPressed() is true, back press goes to the onBackPressed hook;
        // otherwise it dismisses the fragment.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (BaseComposeDialogFragment.this.canHandleBackPressed()) {
                    BaseComposeDialogFragment.this.onBackPressed();
                } else {
                    BaseComposeDialogFragment.this.dismiss();
                }
            }
        };

        // The cast requires super.onCreateDialog to return a ComponentDialog. The callback is tied
        // to this fragment's lifecycle and is also removed in onDestroy.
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

    /**
     * This field is set in onCreateDialog and read in onDestroy.
     */
    private OnBackPressedCallback onBackPressedCallback;

    /**
     * Empty hook, reached from back press only when canHandleBackPressed() is true.
     */
    protected void onBackPressed() {
        // 하위 클래스에서 필요시 재정의
    }

    public void setupBaseInternals() {
        BaseSetup.DefaultImpls.setupBaseCreate(this);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        // A second show while the fragment is already added is ignored, so it is never added
        // twice.
        if (!isAdded()) {
            super.show(fragmentManager, tag);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        // Forwards to the stored cancel callback after the framework's cancel handling.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Forwards to the stored dismiss callback after the framework's dismiss handling.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Returns backPressHandled, which decides whether back press goes to the onBackPressed hook or
     * dismisses the fragment.
     */
    protected final boolean canHandleBackPressed() {
        return backPressHandled;
    }
}
