/*
 * Routes debounced clicks on the cable detail screen by view id. The toggle button flips an
 * expanded flag kept in the activity's presenter state and slides a side panel and the button
 * itself in opposite directions. Most other buttons log an analytics event and then open a
 * calculator, a detail-change checker, an external app, another activity or a dialog fragment. The
 * record button first runs emulator detection and hands the result to RecordToastTask on the main
 * thread. The card-reapply button only sets a flag on the activity.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.DebouncedClickListener;
import app.ui.MobileDetailChangeChecker;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import serviceinfo.ServiceInfoFragment;

import analytics.Analytics;

import app.core.monkeysphone.CalculatorSerivce;
import app.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.contact.ContactFragment;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;

import app.plan.parser.AppLinkChecker;

import app.carrier.Carrier;

import device.EmulatorDetector;

class ButtonClickListener extends DebouncedClickListener {
    final CableDetailActivity activity;

    ButtonClickListener(CableDetailActivity cableDetailActivity) {
        this.activity = cableDetailActivity;
    }

    /**
     * A Handler on the main looper runs RecordToastTask on the UI thread, whichever thread the
     * detection callback arrives on.
     */
    private void postOnMainThread(boolean isEmulator) {
        new Handler(Looper.getMainLooper()).post(new RecordToastTask(this, isEmulator));
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view.getId() == R.id.cancel) {
            // expand is the inverse of isExpanded(). It drives the button's selected state, the
            // loading flag and the slide direction.
            boolean expand = !CableDetailActivity.getPresenterDisposables(this.activity).isExpanded();
            view.setSelected(expand);
            CableDetailActivity.getPresenterDisposables(this.activity).setExpanded(expand);
            // The full slide is the toolbar width plus two line widths plus the right margin; with
            // 200, 1 and 16 px that is 218 px, and the button's own travel drops the margin again,
            // giving 202 px.
            float slideDistance = ((float) (this.activity.getResources().getDimensionPixelSize(R.dimen.toolbar_width) + (this.activity.getResources().getDimensionPixelSize(R.dimen.line_width) * 2))) + ((float) this.activity.getResources().getDimensionPixelSize(R.dimen.right_margin));
            // Slide the side panel in or out while moving the toggle button the opposite way
            float emptyStart = 0.0f;
            float emptyEnd;
            float viewStart;
            float viewEnd;
            // Expanding shows the panel first and moves it from -slideDistance to 0 while the
            // button moves right. Collapsing does the reverse and leaves the panel's visibility as
            // it is, only sliding it off by slideDistance.
            if (expand) {
                this.activity.emptyView.setVisibility(View.VISIBLE);
                viewEnd = slideDistance - ((float) this.activity.getResources().getDimensionPixelSize(R.dimen.right_margin));
                emptyStart = -slideDistance;
                emptyEnd = 0.0f;
                viewStart = 0.0f;
            } else {
                emptyEnd = -slideDistance;
                viewStart = slideDistance - ((float) this.activity.getResources().getDimensionPixelSize(R.dimen.right_margin));
                viewEnd = 0.0f;
            }
            // Both animators last 300 ms and are started one after the other, so the panel and the
            // button move together.
            ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(this.activity.emptyView, View.TRANSLATION_X, new float[]{emptyStart, emptyEnd});
            panelAnimator.setDuration(300);
            panelAnimator.start();
            ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{viewStart, viewEnd});
            buttonAnimator.setDuration(300);
            buttonAnimator.start();
        } else if (view.getId() == R.id.btnCalculator) {
            Analytics.logEvent(CableDetailActivity.getHostActivity(), "유선상담 계산기 클릭");
            CalculatorSerivce.start(CableDetailActivity.getHostActivity());
        } else if (view.getId() == R.id.btnDetailChecker) {
            MobileDetailChangeChecker mobileDetailChangeChecker = new MobileDetailChangeChecker(CableDetailActivity.getHostActivity());
            // Both data sets must be set before refresh, since refresh is what uses them; phone
            // data comes from the launch intent and cable data from the activity's saved bundle.
            mobileDetailChangeChecker.setPhoneData(this.activity.getIntent().getBundleExtra("bPhoneData"));
            mobileDetailChangeChecker.setCableData(CableDetailActivity.forwardSaveBundle(this.activity));
            mobileDetailChangeChecker.refresh();
            Analytics.logEvent(CableDetailActivity.getHostActivity(), "유선상담 상세상담연동 클릭");
        } else if (view.getId() == R.id.btnAgency) {
            Analytics.logEvent(CableDetailActivity.getHostActivity(), "유선상담 전자청약 연결 클릭");
            // The checker receives the activity's carrier as its numeric code.
            AppLinkChecker.launchApp(CableDetailActivity.getHostActivity(), Carrier.getNumericCode(this.activity.carrier));
        } else if (view.getId() == R.id.btnChangeDetail) {
            Analytics.logEvent(CableDetailActivity.getHostActivity(), "유선상담 공시변동 클릭");
            this.activity.startActivity(new Intent(CableDetailActivity.getHostActivity(), MidaNoChangeActivity.class));
        } else if (view.getId() == R.id.btnRecord) {
            // The analytics event below is logged right after detection starts, not after its
            // result arrives.
            EmulatorDetector.with(this.activity.asBaseActivity()).detect(isEmulator -> postOnMainThread(isEmulator));
            Analytics.logEvent(CableDetailActivity.getHostActivity(), "유선상담 녹음기 클릭");
        } else if (view.getId() == R.id.btnCardPromotion) {
            ServiceInfoFragment.newInstance().show(this.activity.getSupportFragmentManager(), ServiceInfoFragment.class.getName());
            Analytics.logEvent(CableDetailActivity.getHostActivity(), "유선상담 세무회계 클릭");
        } else if (view.getId() == R.id.btnContactAdp) {
            Analytics.logEvent(CableDetailActivity.getHostActivity(), "유선상담 문의하기 클릭");
            new ContactFragment().show(this.activity.getSupportFragmentManager(), ContactFragment.class.getSimpleName());
        } else if (view.getId() == R.id.btnCardReapply) {
            // Unlike the other buttons, this one logs no analytics event.
            CableDetailActivity.forwardSetFlag(this.activity, true);
        }
    }
}
