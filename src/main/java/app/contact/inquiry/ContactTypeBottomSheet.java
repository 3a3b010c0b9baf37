/*
 * Shows a bottom dialog with four text options, each of which records one InquiryType on a
 * ContactViewModel and then closes the dialog. The view model is looked up in the hosting
 * activity's ViewModelStore through ViewModelStoreProvider, CreationExtrasProvider and
 * FactoryProvider, so the activity and this dialog share the same instance and the choice stays
 * visible after the dialog is gone. The base SimpleDialogFragment builds the binding with
 * InflateFunction, calls getDialogHeight to size itself and calls setupListeners to wire the taps.
 * The NOTHING type is never chosen here.
 */
package app.contact.inquiry;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.StringUtil;
import app.ui.dialog.SimpleDialogFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import sjw.core.monkeysphone.databinding.DlgContactTypeBottomSheetBinding;
import sjw.core.monkeysphone.ui.screen.contact.ContactViewModel;

import util.ViewUtils;

public final class ContactTypeBottomSheet extends SimpleDialogFragment<DlgContactTypeBottomSheetBinding> {

    /**
     * Resolved on first getValue, not at construction; because every provider calls
     * requireActivity, the first access must happen while the fragment is attached, or it throws
     * IllegalStateException.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContactViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new FactoryProvider(this));

    private final ContactViewModel getViewModel() {
        return (ContactViewModel) this.viewModel.getValue();
    }

    /**
     * Fraction of the screen height that the dialog takes; getDialogHeight multiplies by it.
     */
    protected float getHeightRatio() {
        return 0.55f;
    }

    @Override
    protected int getDialogHeight() {
        // The int cast truncates toward zero, so a 2000 px screen gives 2000 * 0.55 = 1100 px.
        return (int) (StringUtil.getScreenHeight(requireActivity().getWindowManager()) * getHeightRatio());
    }

    public ContactTypeBottomSheet() {
        // Hands the base class the inflate reference it uses to create the
        // DlgContactTypeBottomSheetBinding.
        super(InflateFunction.INSTANCE);
    }

    /**
     * All four handlers follow the same pattern: store the type on the shared view model first,
     * then dismiss. The tapped view is only null-checked.
     */
    private static final Unit onAskClicked(ContactTypeBottomSheet contactTypeBottomSheet, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        contactTypeBottomSheet.getViewModel().selectInquiryType(InquiryType.ASK);
        contactTypeBottomSheet.dismiss();
        return Unit.INSTANCE;
    }

    private static final Unit onErrorClicked(ContactTypeBottomSheet contactTypeBottomSheet, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        contactTypeBottomSheet.getViewModel().selectInquiryType(InquiryType.ERROR);
        contactTypeBottomSheet.dismiss();
        return Unit.INSTANCE;
    }

    private static final Unit onPaymentClicked(ContactTypeBottomSheet contactTypeBottomSheet, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        contactTypeBottomSheet.getViewModel().selectInquiryType(InquiryType.PAYMENT);
        contactTypeBottomSheet.dismiss();
        return Unit.INSTANCE;
    }

    private static final Unit onSuggestClicked(ContactTypeBottomSheet contactTypeBottomSheet, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        contactTypeBottomSheet.getViewModel().selectInquiryType(InquiryType.SUGGEST);
        contactTypeBottomSheet.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Each of the four options gets its own handler. The trailing arguments follow Kotlin's
     * default-parameter calling convention, so ViewUtils supplies its own default for the omitted
     * argument. The null checks throw if a binding field is missing.
     */
    @Override
    public void setupListeners() {
        DlgContactTypeBottomSheetBinding binding = getBinding();
        AppCompatTextView tvContactTypePayment = binding.tvContactTypePayment;
        Intrinsics.checkNotNullExpressionValue(tvContactTypePayment, "tvContactTypePayment");
        ViewUtils.setClickListener$default(tvContactTypePayment, 0, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit unit;
                unit = ContactTypeBottomSheet.onPaymentClicked(ContactTypeBottomSheet.this, (View) obj);
                return unit;
            }
        }, 1, null);
        AppCompatTextView tvContactTypeError = binding.tvContactTypeError;
        Intrinsics.checkNotNullExpressionValue(tvContactTypeError, "tvContactTypeError");
        ViewUtils.setClickListener$default(tvContactTypeError, 0, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit unit;
                unit = ContactTypeBottomSheet.onErrorClicked(ContactTypeBottomSheet.this, (View) obj);
                return unit;
            }
        }, 1, null);
        AppCompatTextView tvContactTypeAsk = binding.tvContactTypeAsk;
        Intrinsics.checkNotNullExpressionValue(tvContactTypeAsk, "tvContactTypeAsk");
        ViewUtils.setClickListener$default(tvContactTypeAsk, 0, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit unit;
                unit = ContactTypeBottomSheet.onAskClicked(ContactTypeBottomSheet.this, (View) obj);
                return unit;
            }
        }, 1, null);
        AppCompatTextView tvContactTypeSuggest = binding.tvContactTypeSuggest;
        Intrinsics.checkNotNullExpressionValue(tvContactTypeSuggest, "tvContactTypeSuggest");
        ViewUtils.setClickListener$default(tvContactTypeSuggest, 0, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit unit;
                unit = ContactTypeBottomSheet.onSuggestClicked(ContactTypeBottomSheet.this, (View) obj);
                return unit;
            }
        }, 1, null);
    }
}
