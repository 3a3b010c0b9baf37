/*
 * Runs a sign-up wizard of five StepFragment pages, indexed by step number. The next button
 * validates the current page. On the email step it sends an ID check through JoinIdCheckRequest,
 * which moves on only if the ID is free. On the info step it sends the collected fields in one
 * join request. The pages report their input through the public setters. A successful join stores
 * the user index and shows the done page, and the back key asks for confirmation on every step
 * except the done step.
 */
package sjw.core.monkeysphone.ui.screen.join;

import app.crypto.PasswordHasher;
import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.join.EmailFragment;
import app.join.PasswordFragment;
import app.join.ShopInfoFragment;
import app.join.StepFragment;
import app.join.TermsFragment;
import app.join.WelcomeFragment;
import app.core.monkeysphone.R;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import app.ui.StringUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

/**
 * 회원가입하는 과정을 처리합니다.
 */
public class JoinActivity extends AppCompatActivity {
    /**
     * These are indices into pages and stepTitles; step 2 (password) has no constant and is
     * reached only through the currentStep < INFO_STEP branch.
     */
    public static int EMAIL_STEP = 1, INFO_STEP = 3, DONE_STEP = 4;
    public static String EXTRA_MAIL = "ACT_JOIN_MAIL_KEY";
    public static String EXTRA_PASSWORD = "ACT_JOIN_PASSWORD_KEY";
    /**
     * Not final and not assigned here, so it keeps the int default of 0 and the wizard starts at
     * the terms page.
     */
    public static int FIRST_STEP; // 0: 이용약관, 1: 이메일, 2: 암호, 3: 가게정보, 4: 완료

    /**
     * Static so that JoinIdCheckRequest, in the same package, can change the page through the
     * private showStep.
     */
    static void setStep(JoinActivity activity, int step) {
        activity.showStep(step);
    }

    StepFragment[] pages;
    TextView titleView;

    /**
     * The array has five entries; its length gives the denominator in the step title.
     */
    String[] stepTitles = {"이용약관", "이메일 주소 입력", "비밀번호 입력", "정보 입력", "회원가입 완료"};
    View nextButton; // 다음 버튼
    View prevButton; // 이전 버튼
    /**
     * Copied from FIRST_STEP when the object is built, so the first showStep call sees no change
     * of step and runs no slide animation.
     */
    int currentStep = FIRST_STEP;
    /**
     * Set to this in onCreate and used as the context for dialogs and requests, so it is null
     * before onCreate runs.
     */
    Activity hostActivity;

    public String getName() {
        return name;
    }

    private String address = "";
    private String mail, password, name, hp, hp2, city, city2, city3;
    private boolean storeType, agencyType, onlineType, retailType, visitStoreType, etcType;
    private String joinCourse = ""; // 가입경로
    /**
     * Ten slots by default; the submit loop sends a null entry as an empty string.
     */
    private String[] sellers = new String[10];

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        private void onCancelClick(View view) {
            JoinActivity.this.finish();
        }

        @Override
        public void handleOnBackPressed() {
            if (currentStep != DONE_STEP) {
                // Skips the dialog once the activity is destroyed, because a dialog cannot be
                // shown on a destroyed window.
                if (!hostActivity.isDestroyed()) {
                    MessageDialog dialog = new MessageDialog(hostActivity);
                    dialog.setTopText("회원가입중입니다. 취소하시겠습니까?");
                    dialog.setPositiveButton(this::onCancelClick);
                    dialog.setNegativeButton(null);
                    dialog.show();
                }
            } else {
                JoinActivity.this.finish();
            }
        }
    };

    /**
     * 회원가입 정보를 전송하고 결과를 처리합니다.
     */
    private void submitJoin() {
        ServerRequest response;
        response = new MemberResponseParser(hostActivity, MemberResponseParser.MemberAction.JOIN) {

            @Override
            public void onResponse(int resultCode, PlanResponse response) {
                if (response.getStatus().equals("Y")) {
                    // On success the server's message is stored as the user index.
                    PrefStore.setUserIndex(hostActivity, response.getMessage());
                    setStep(JoinActivity.this, DONE_STEP);
                } else {
                    new MessageDialog(hostActivity).setTopText(response.getMessage()).setPositiveButton(null).show();
                }
                // Both buttons are re-enabled whatever the status, which undoes the disabling done
                // in onNextClicked.
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        };

        response.addParam("m_regi", PrefStore.getRegId(hostActivity));
        response.addParam("m_id", mail);
        response.addParam("m_email", mail);
        // Only the hash is sent, while the plain password stays in the field for returnResult.
        response.addParam("m_pass", PasswordHasher.hash(password));
        response.addParam("m_name", name);
        response.addParam("m_hp", hp);
        response.addParam("m_hp2", hp2);
        response.addParam("m_city", city);
        response.addParam("m_city2", city2);
        response.addParam("m_city3", city3);
        response.addParam("m_address", address);
        response.addParam("m_joincourse", joinCourse);
        response.addParam("m_model", Build.MODEL);
        response.addParam("m_deviceHp", StringUtil.getDevicePhoneNumber(hostActivity));
        response.addParam("m_type_store", storeType ? "Y" : "N");
        response.addParam("m_type_agency", agencyType ? "Y" : "N");
        response.addParam("m_type_online", onlineType ? "Y" : "N");
        response.addParam("m_type_retail", retailType ? "Y" : "N");
        response.addParam("m_type_visit_store", visitStoreType ? "Y" : "N");
        response.addParam("m_type_etc", etcType ? "Y" : "N");
        response.addParam("m_model", Build.MODEL);
        // The parameter count follows the array length: the default ten give ms_seller1 to
        // ms_seller10, and an array passed to setSellers with three entries sends only ms_seller1
        // to ms_seller3.
        for (int i = 0, n = sellers.length; i < n; i++) {
            response.addParam("ms_seller" + (i + 1), sellers[i] == null ? "" : sellers[i]);
        }
        response.execute(true, true);
    }

    private void onNextClicked(View v) {
        // Nothing happens when the current page fails validation.
        if (pages[currentStep].validate()) {
            // The email step does not move on here; JoinIdCheckRequest moves it on once the server
            // answers "Y".
            if (currentStep == EMAIL_STEP) {
                ServerRequest response = new JoinIdCheckRequest(this, hostActivity, MemberResponseParser.MemberAction.ID_CHECK);
                response.addParam("m_id", mail);
                response.execute(true, true);
            } else if (currentStep < INFO_STEP) {
                setStep(JoinActivity.this, currentStep + 1);
            } else if (currentStep == INFO_STEP) {
                // Disabling both buttons stops the user from submitting twice or leaving the page
                // while the join request is in flight.
                nextButton.setEnabled(false);
                prevButton.setEnabled(false);
                submitJoin();
            }
        }
    }

    /**
     * 지정한 페이지(step)를 표시합니다.
     *
     * @param step 표시할 페이지 인덱스입니다.
     */
    private void showStep(int step) {
        if (step == DONE_STEP) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else if (step == FIRST_STEP) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) nextButton.getLayoutParams();
            // On the first step the next button stands alone at 25% width; on the middle steps it
            // shares the row with prev at 45%.
            lp.matchConstraintPercentWidth = 0.25f;
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) nextButton.getLayoutParams();
            lp.matchConstraintPercentWidth = 0.45f;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        StepFragment fragment = pages[step];
        // Compares against the old currentStep to pick the direction: going from 1 to 2 slides in
        // from the right, going from 2 to 1 slides in from the left, and equal steps use the
        // default transition.
        if (currentStep < step) {
            ft.setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
        } else if (currentStep > step) {
            ft.setCustomAnimations(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
        }
        ft.replace(R.id.page_contents, fragment);
        // commitAllowingStateLoss lets the page change even after the state has been saved, for
        // example when a server reply arrives while the activity is in the background.
        ft.commitAllowingStateLoss();
        setTitle(step);
        // Updated last because the animation choice above needs the previous value.
        currentStep = step;
    }

    /**
     * Puts the mail and the plain password into the launching intent, returns it with RESULT_OK
     * and closes the wizard.
     */
    public void returnResult() {
        Intent intent = getIntent();
        intent.putExtra(EXTRA_MAIL, mail);
        intent.putExtra(EXTRA_PASSWORD, password);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgencyType(boolean agencyType) {
        this.agencyType = agencyType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity2(String city2) {
        this.city2 = city2;
    }

    public void setCity3(String city3) {
        this.city3 = city3;
    }

    public void setEtcType(boolean etcType) {
        this.etcType = etcType;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after finish so the closing screen slides out to the right.
        overridePendingTransition(R.anim.stay, R.anim.activity_slide_out_right);
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setOnlineType(boolean onlineType) {
        this.onlineType = onlineType;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public void setHp2(String hp2) {
        this.hp2 = hp2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRetailType(boolean retailType) {
        this.retailType = retailType;
    }

    public void setStoreType(boolean storeType) {
        this.storeType = storeType;
    }

    public void setVisitStoreType(boolean visitStoreType) {
        this.visitStoreType = visitStoreType;
    }

    public void setSellers(String[] sellers) {
        this.sellers = sellers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the entering screen slides in from the right.
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.stay);
        super.onCreate(savedInstanceState);
        hostActivity = this;
        setContentView(R.layout.act_join);

        JoinActivity activity = this;
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // The screen is kept on when the "mAlwaysOn" preference is "Y".
        if (PrefStore.getPref(hostActivity, "mAlwaysOn").equals("Y")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        titleView = findViewById(R.id.title);
        // The array order must match the step constants and stepTitles.
        pages = new StepFragment[]{new TermsFragment(), new EmailFragment(), new PasswordFragment(), new ShopInfoFragment(), new WelcomeFragment()};
        nextButton = findViewById(R.id.gonext); // 다음
        prevButton = findViewById(R.id.goprev); // 이전
        nextButton.setOnClickListener(this::onNextClicked);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first step the prev button closes the wizard instead of going back.
                if (currentStep == FIRST_STEP) {
                    JoinActivity.this.finish();
                } else {
                    setStep(activity, currentStep - 1);
                }
            }
        });

        // Called last because showStep uses the buttons, titleView and pages set up above.
        showStep(FIRST_STEP);
    }

    @Override
    public void setTitle(int step) {
        String title;
        if (step == DONE_STEP) {
            title = "회원가입";
        } else {
            title = "회원가입(" + (step + 1) + "/" + stepTitles.length + ") - " + stepTitles[step];
        }
        titleView.setText(title);
    }
}
