/*
 * Presents a dialog that compares two plan summaries month by month in a list. A factory puts both
 * summaries and a window height into the arguments, and onCreate reads the summaries back.
 * onViewCreated then builds the interleaved comparison list through the fragment-scoped view model
 * and hands it to the adapter, adding a divider decoration and a close button. The view binding
 * exists only between onCreateView and onDestroyView. Nested Function0 classes supply the view
 * model lazy with its store, creation extras and factory, all taken from this fragment.
 */
package penalty.compare.ui;

import app.dialog.BaseDialog;
import app.layout.binding.PenaltyCompareDialogBinding;
import app.plan.PlanSummary;
import app.ui.StringUtil;
import app.core.monkeysphone.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import penalty.cable.PenaltyCompareItem;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.ViewUtils;

public final class PenaltyCompareDialog extends BaseDialog {
    public static final DialogFactory FACTORY = new DialogFactory(null);
    public static final int MAX_ROWS = 8;
    /**
     * Derived from the nested factory class's name, so every argument key carries that name as a
     * prefix.
     */
    private static final String CLASS_NAME;
    private static final String ARG_GONGSI_DATA;
    private static final String ARG_CHOICE_DATA;
    private static final String ARG_WINDOW_HEIGHT;
    private final Lazy viewModel;
    private PenaltyCompareDialogBinding binding;
    private PlanSummary gongsiData;
    private PlanSummary choiceData;
    private final Lazy adapter;

    static {
        CLASS_NAME = FACTORY.getClass().getName();
        ARG_GONGSI_DATA = CLASS_NAME + "_MONTHLY_GONGSI_DATA";
        ARG_CHOICE_DATA = CLASS_NAME + "_MONTHLY_CHOICE_DATA";
        ARG_WINDOW_HEIGHT = CLASS_NAME + "_WINDOW_HEIGHT";
    }

    public PenaltyCompareDialog() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The owner is resolved once and without locking. The store, extras and factory providers
        // all share it, so they agree on one owner, which is this fragment.
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PenaltyCompareViewModel.class), new ViewModelStoreProvider(lazyOwner), new CreationExtrasProvider(null, lazyOwner), new ViewModelFactoryProvider(this, lazyOwner));
        // The adapter is created on first access, which happens in setupRecyclerView.
        this.adapter = LazyKt.lazy(() -> createAdapter());
    }

    public static final String getGongsiDataKey() {
        return ARG_GONGSI_DATA;
    }

    public static final String getWindowHeightKey() {
        return ARG_WINDOW_HEIGHT;
    }

    public static final String getChoiceDataKey() {
        return ARG_CHOICE_DATA;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so that both summaries are in place before onViewCreated builds
        // the list from them.
        this.readArguments();
    }

    private final PenaltyCompareDialogBinding getBinding() {
        PenaltyCompareDialogBinding currentBinding = this.binding;
        // Valid only between onCreateView and onDestroyView; a call outside that window fails the
        // null check.
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    private final PenaltyCompareAdapter getAdapter() {
        return (PenaltyCompareAdapter) this.adapter.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = PenaltyCompareDialogBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held while the fragment itself stays
        // alive.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView needs the binding set in onCreateView and the summaries read in
        // onCreate.
        this.setupRecyclerView();
        this.setupCloseButton();
    }

    private final PenaltyCompareViewModel getViewModel() {
        return (PenaltyCompareViewModel) this.viewModel.getValue();
    }

    private final void readArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String gongsiKey = ARG_GONGSI_DATA;
            int sdkInt = Build.VERSION.SDK_INT;
            // API 33 and later use the typed getParcelable overload; earlier versions fall back to
            // the untyped one and cast the result.
            PlanSummary detailMobileDataGongsi = (PlanSummary) (sdkInt >= 33 ? (Parcelable) arguments.getParcelable(gongsiKey, PlanSummary.class) : arguments.getParcelable(gongsiKey));
            // A missing entry leaves the field null, and buildCompareList then returns an empty
            // list.
            if (detailMobileDataGongsi != null) {
                this.gongsiData = detailMobileDataGongsi;
            }

            String choiceKey = ARG_CHOICE_DATA;
            PlanSummary detailMobileDataChoice = (PlanSummary) (sdkInt >= 33 ? (Parcelable) arguments.getParcelable(choiceKey, PlanSummary.class) : arguments.getParcelable(choiceKey));
            if (detailMobileDataChoice != null) {
                this.choiceData = detailMobileDataChoice;
            }

        }
    }

    private final void setupCloseButton() {
        ImageView closeButton = this.getBinding().btnDlgClose;
        Intrinsics.checkNotNullExpressionValue(closeButton, "btnDlgClose");
        // Clicking the close icon dismisses the dialog.
        ViewUtils.setOnClickWithDefaults(closeButton, 0, view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            this.dismiss();
            return Unit.INSTANCE;
        }, 1, null);
    }

    private final void setupRecyclerView() {
        PenaltyCompareDialogBinding dialogBinding = this.getBinding();
        dialogBinding.rvPenaltyCompare.setAdapter(this.getAdapter());
        RecyclerView recyclerView = dialogBinding.rvPenaltyCompare;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // A new decoration is added each time this runs, which is once per created view.
        recyclerView.addItemDecoration(new CompareDividerDecoration(context));
        // Replaces the adapter contents with the interleaved list, so the divider decoration
        // leaves the final gongsi and choice pair without a bar.
        this.getAdapter().setItems(this.buildCompareList());
    }

    // Pairs each gongsi item with the choice item at the same index and flattens the pairs.
    private final List buildCompareList() {
        PlanSummary gongsi = this.gongsiData;
        if (gongsi != null) {
            PlanSummary choice = this.choiceData;
            if (choice != null) {
                // Mask 6 makes both builders use fromMonth 1 and months 24, and the zeros passed
                // here are ignored.
                Iterable gongsiItems = PenaltyCompareViewModel.buildDataItemsWithDefaults(this.getViewModel(), gongsi, 0, 0, 6, null);
                Iterable choiceItems;
                // An excluded choice summary uses the merged list: twelve months, then the same
                // twelve moved twelve months later.
                if (choice.isExcluded()) {
                    choiceItems = this.getViewModel().buildMergedPhoneList(choice);
                } else {
                    choiceItems = PenaltyCompareViewModel.buildPhoneItemsWithDefaults(this.getViewModel(), choice, 0, 0, 6, null);
                }

                Iterator gongsiIterator = gongsiItems.iterator();
                Iterator choiceIterator = choiceItems.iterator();
                // The capacity is the smaller of the two sizes, with 10 used for any side that is
                // not a collection. This matches how many pairs the loop can form.
                ArrayList pairs = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(gongsiItems, 10), CollectionsKt.collectionSizeOrDefault(choiceItems, 10)));

                // The loop stops at the shorter list, so extra items on the longer side are
                // dropped; for gongsi G1 G2 G3 and choice C1 C2 the result is G1 C1 G2 C2.
                while (gongsiIterator.hasNext() && choiceIterator.hasNext()) {
                    Object gongsiItem = gongsiIterator.next();
                    PenaltyCompareItem choiceItem = (PenaltyCompareItem) choiceIterator.next();
                    pairs.add(CollectionsKt.listOf(new PenaltyCompareItem[]{(PenaltyCompareItem) gongsiItem, choiceItem}));
                }

                return CollectionsKt.flatten(pairs);
            }
        }

        // Reached when either summary is absent, which gives an empty list and no rows.
        return CollectionsKt.emptyList();
    }

    private static final PenaltyCompareAdapter createAdapter() {
        return new PenaltyCompareAdapter();
    }

    // Without arguments the dialog takes 90% of the screen height.
    @Override
    protected int getDialogHeight() {
        BaseBundle bundle = getArguments();
        // With arguments the stored height is used as is, and getInt yields 0 when the key is
        // absent. Without arguments, a 2000px screen gives (int)(2000 * 0.9) = 1800.
        return bundle != null
                ? bundle.getInt(ARG_WINDOW_HEIGHT)
                : (int) (StringUtil.getScreenHeight(
                        (getDialog() != null && getDialog().getWindow() != null) ? getDialog().getWindow().getWindowManager() : null
                ) * 0.9f);
    }

    @Override
    protected int getDialogWidth() {
        // The horizontal padding dimension is subtracted in pixels and the result is truncated,
        // e.g. 1080 - 48.0 gives 1032.
        return (int) (StringUtil.getScreenWidth((getDialog() != null && getDialog().getWindow() != null) ? getDialog().getWindow().getWindowManager() : null)
                - requireContext().getResources().getDimension(R.dimen.penalty_compare_dialog_horizontal_padding));
    }

    public static final class DialogFactory {
        private DialogFactory() {
        }

        /**
         * The keys written here are the same ones that readArguments and getDialogHeight read
         * back.
         */
        public final PenaltyCompareDialog newInstance(PlanSummary gongsiData, PlanSummary choiceData, int height) {
            PenaltyCompareDialog instance = new PenaltyCompareDialog();
            instance.setArguments(androidx.core.os.BundleKt.bundleOf(
                    TuplesKt.to(PenaltyCompareDialog.getGongsiDataKey(), gongsiData),
                    TuplesKt.to(PenaltyCompareDialog.getChoiceDataKey(), choiceData),
                    TuplesKt.to(PenaltyCompareDialog.getWindowHeightKey(), height)
            ));
            return instance;
        }

        public DialogFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Supplies this fragment as the view model store owner.
     */
    public static final class FragmentProvider extends Lambda implements Function0 {
        final Fragment fragment;

        public FragmentProvider(Fragment f) {
            super(0);
            this.fragment = f;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    public static final class StoreOwnerProvider extends Lambda implements Function0 {
        final Function0 callback;

        public StoreOwnerProvider(Function0 callback) {
            super(0);
            this.callback = callback;
        }

        @Override
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) this.callback.invoke();
        }
    }

    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        final Lazy lazy;

        public ViewModelStoreProvider(Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }

        @Override
        public final ViewModelStore invoke() {
            // Resolves the shared lazy owner on the first call, then returns its store, which
            // scopes the view model to this fragment.
            return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
        }
    }

    public static final class CreationExtrasProvider extends Lambda implements Function0 {
        final Function0 callback;
        final Lazy lazy;

        public CreationExtrasProvider(Function0 callback, Lazy lazy) {
            super(0);
            this.callback = callback;
            this.lazy = lazy;
        }

        @Override
        public final CreationExtras invoke() {
            CreationExtras extras;
            // The constructor passes a null callback, so the extras come from the owner's
            // defaults, or Empty when the owner has no default factory.
            if (this.callback != null) {
                extras = (CreationExtras) this.callback.invoke();
                if (extras != null) {
                    return extras;
                }
            }

            ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }

    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        final Fragment fragment;
        final Lazy lazy;

        public ViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
            super(0);
            this.fragment = fragment;
            this.lazy = lazy;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory;
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory ownerFactory;
            // Prefers the owner's default factory and falls back to the fragment's own factory
            // when the owner lacks one or returns null.
            if (factoryOwner != null) {
                factory = factoryOwner.getDefaultViewModelProviderFactory();
                ownerFactory = factory;
                factory = ownerFactory != null ? ownerFactory : this.fragment.getDefaultViewModelProviderFactory();
            } else {
                factory = this.fragment.getDefaultViewModelProviderFactory();
            }

            return factory;
        }
    }
}
