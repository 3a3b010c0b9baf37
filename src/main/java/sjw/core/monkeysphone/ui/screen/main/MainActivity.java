package sjw.core.monkeysphone.ui.screen.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.time.DayOfWeek;
import java.time.LocalDateTime;

import app.core.monkeysphone.ActCoupon;
import app.core.monkeysphone.ActNotice;
import app.core.monkeysphone.ActProfileNew;
import app.core.monkeysphone.ActSearch;
import app.core.monkeysphone.ActTerms;
import app.core.monkeysphone.BaseAuthActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import main.adapter.MainActivityListener;
import app.core.monkeysphone.R;
import app.carrier.Carrier;
import app.dialog.ReceiptFragment;
import app.dialog.TelecomSelectFragment;
import app.picker.ModelPickerDialog;
import app.zaltalix.ZaltaLixDialog;
import app.plan.ProductDetail;
import app.plan.parser.AuthCodeRequest;
import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.ui.LoginSession;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import datetime.DateTimeUtils;
import app.midano.notice.MidaNoNotificationDialog;
import app.midano.notice.NoticeViewModel;
import obvavia.signup2.ObvaviaSignupDialog;
import preview.PreviewFragment;
import sjw.core.monkeysphone.ui.screen.appsetting.SettingActivity;
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;
import sjw.core.monkeysphone.ui.screen.ranking.RankingActivity;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;

/**
 * The hub: one button for each screen that no other screen opens, and sign-out.
 */
public class MainActivity extends BaseAuthActivity implements GeneratedComponentManagerHolder {
    // A Hilt entry point (the component's MainActivityListener), so the Hilt dialogs it opens attach to it.
    private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

    public MainActivity() {
        addOnContextAvailableListener(context -> ((MainActivityListener) generatedComponent()).onMainActivityReady(this));
    }

    @Override
    public ActivityComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    private LinearLayout menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        menu = findViewById(R.id.main_menu);
        addButton(getString(R.string.main_search), () -> startActivity(new Intent(this, ActSearch.class)));
        addButton(getString(R.string.main_coupon), () -> startActivity(new Intent(this, ActCoupon.class)));
        addButton(getString(R.string.main_notice), () -> startActivity(new Intent(this, ActNotice.class)));
        addButton(getString(R.string.main_profile), () -> startActivity(new Intent(this, ActProfileNew.class)));
        addButton(getString(R.string.main_move_device), this::showMoveCode);
        addButton(getString(R.string.main_contact), () -> ContactActivity.Launcher.start(this));
        addButton(getString(R.string.main_ranking), () -> startActivity(new Intent(this, RankingActivity.class)));
        addButton(getString(R.string.main_terms), () -> startActivity(new Intent(this, ActTerms.class).putExtra("_TERM_MODE", true)));
        addButton(getString(R.string.main_privacy), () -> startActivity(new Intent(this, ActTerms.class).putExtra("_TERM_MODE", false)));
        // The forms print and the data room (with its print-and-share hub): their other openers, the
        // quote and compare screens, are still in pending/.
        addButton(getString(R.string.main_forms), () -> new ReceiptFragment.ReceiptFragmentFactory(true).build()
                .show(getSupportFragmentManager(), MainActivity.class.getSimpleName()));
        addButton(getString(R.string.main_data_room), () -> new TelecomSelectFragment.TelecomFactory(getString(R.string.main_data_room), Carrier.SKT, null, true)
                .createFragment().show(getSupportFragmentManager(), TelecomSelectFragment.class.getSimpleName()));
        // The wired order screen: a wired carrier first, as the compare screens (still in pending/) ask too.
        addButton(getString(R.string.main_saved), () -> ZaltaLixDialog.newInstance(0).show(getSupportFragmentManager(), ZaltaLixDialog.class.getName()));
        addButton(getString(R.string.main_cable), this::pickCableCarrier);
        addButton(getString(R.string.main_preview), this::showPreview);
        addButton(getString(R.string.main_partner_signup), () -> ObvaviaSignupDialog.Companion.newInstance().show(getSupportFragmentManager(), ObvaviaSignupDialog.class.getName()));
        addButton(getString(R.string.main_setting), () -> startActivity(new Intent(this, SettingActivity.class)));
        addButton(getString(R.string.main_logout), () -> LoginSession.logout(this, false));
        if (savedInstanceState == null && !"N".equals(PrefStore.getPopupOpened(this, "mainPopup"))) showPriceNotice();
        keepShop();
    }

    /**
     * The signed-in shop's name and phone, kept as the profile screen's save keeps them: the quote's
     * confirmation line and the print pages read them.
     */
    private void keepShop() {
        ServerRequest request = new MemberResponseParser(this, MemberResponseParser.MemberAction.MEMBER_VIEW) {
            @Override
            public void onResponse(int code, PlanResponse result) {
                if (!result.getStatus().equals("Y")) return;
                ProductDetail shop = (ProductDetail) result.getItems().get(0);
                PrefStore.setPref(MainActivity.this, "mName", shop.getName());
                PrefStore.setPref(MainActivity.this, "mTelephone", shop.getType());
            }
        };
        request.addParam("m_idx", PrefStore.getUserIndex(this));
        request.execute(true, false);
    }

    /**
     * The day's support-price notice opens over the hub, with 오늘 하루 보지 않기, which marks the
     * hub's popup ("mainPopup") as hidden for the day. Its holiday is Sunday on the Korean clock,
     * the day its notice says the support prices are not checked.
     */
    private void showPriceNotice() {
        boolean sunday = DateTimeUtils.toKoreaTime(LocalDateTime.now()).getDayOfWeek() == DayOfWeek.SUNDAY;
        MidaNoNotificationDialog notice = MidaNoNotificationDialog.Companion.newInstance(sunday);
        notice.requireArguments().putBoolean(NoticeViewModel.Key.hideToday, true);
        notice.show(getSupportFragmentManager(), MidaNoNotificationDialog.class.getSimpleName());
    }

    /** The device-move menu the sign-in's code prompt names: the code another device signing in to this account was issued. */
    private void showMoveCode() {
        new AuthCodeRequest(this, AuthCodeRequest.AuthCodeAction.VIEW) {
            @Override
            public void onResponse(int code, PlanResponse result) {
                new MessageDialog(MainActivity.this).setTopText(result.getStatus().equals("Y")
                        ? getString(R.string.main_move_code, result.getMessage()) : result.getMessage()).setPositiveButton(null).show();
            }
        }.execute(false, true);
    }

    private void showPreview() {
        PreviewFragment preview = new PreviewFragment();
        preview.setCloseChecker(() -> true);
        preview.show(getSupportFragmentManager(), PreviewFragment.class.getSimpleName());
    }

    private void pickCableCarrier() {
        ModelPickerDialog.Companion.Builder builder = new ModelPickerDialog.Companion.Builder();
        builder.setPhone(false);
        ModelPickerDialog dialog = builder.build();
        dialog.setClickListener((picker, carrier, subCarrier) -> {
            startActivity(new Intent(this, CableDetailActivity.class).putExtra("telecom", carrier).putExtra("subTelecom", subCarrier));
            picker.dismiss();
        });
        dialog.show(getSupportFragmentManager(), ModelPickerDialog.class.getSimpleName());
    }

    private void addButton(String label, Runnable action) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> action.run());
        menu.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onCustomBackPressed() {
        finish();
    }
}
