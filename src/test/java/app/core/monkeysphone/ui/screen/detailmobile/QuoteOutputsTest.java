package app.core.monkeysphone.ui.screen.detailmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import java.util.function.Supplier;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.dialog.ButtonListDialog;
import app.dialog.CardApplyFragment;
import app.dialog.PrintFormFragment;
import app.plan.DetailItem;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;
import app.ui.StorageUtils;
import app.plan.PlanInfo;
import app.plan2.BaseFragment;
import db.ConsultingFragment;
import guide.select.GuideSelectDialog;
import picker.PlanPickerDialog;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import standin.StandInServer;

/** What an open quote hands on: the join and USIM application pages, the print package, the plan compare, a saved consultation. */
@RunWith(RobolectricTestRunner.class)
public class QuoteOutputsTest {
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    private StandInServer server;
    private MobileDetailActivity quote;

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v = null;
        for (long end = System.currentTimeMillis() + 10_000; (v = value.get()) == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return v;
    }

    /** The stand-in's phone (md_idx 101) quoted under its plan 11, once its monthly cost shows. */
    @Before
    public void openQuote() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        Robolectric.buildContentProvider(PicassoProvider.class).create(); // as the manifest's provider does on a device
        MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("101");
        builder.setDalmelinIdx("11");
        builder.setActivity("ActSearch"); // as the search wizard opens it
        quote = Robolectric.buildActivity(MobileDetailActivity.class, builder.toIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        await(() -> monthly.getText().toString().matches(".*[1-9].*") ? true : null);
    }

    @Test
    public void savedConsultationKeepsTheQuotesPhone() throws Exception {
        PrefStore.setUserIndex(quote, "7");
        quote.findViewById(R.id.sangdamBtnR).performClick();
        ButtonListDialog menu = (ButtonListDialog) await(() -> quote.getSupportFragmentManager().findFragmentByTag(ButtonListDialog.class.getName()));
        ((ViewGroup) menu.requireView().findViewById(R.id.dialog_buttons_layout)).getChildAt(0).performClick(); // 상담데이터 저장하기
        ConsultingFragment sheet = (ConsultingFragment) await(() -> quote.getSupportFragmentManager().findFragmentByTag(ConsultingFragment.class.getName()));
        ((TextView) sheet.requireView().findViewById(R.id.customerNameEdit)).setText("김고객");
        sheet.requireView().findViewById(R.id.btnSave).performClick();
        await(() -> sheet.isAdded() ? null : true);

        AtomicReference<PlanResponse> reply = new AtomicReference<>();
        new PlanListParser(quote, true, PlanListParser.ActionType.CONSULTING_LIST) {
            @Override
            public void onResponse(int requestCode, PlanResponse response) {
                reply.set(response);
            }
        }.execute(true, true);
        DetailItem saved = (DetailItem) await(reply::get).getItems().get(0);
        assertEquals("김고객", saved.getAddress());
        assertEquals("101", saved.getModelIdx());
    }

    @Test
    public void planCompareOpensWithTheQuoteInItsFirstSlot() throws Exception {
        quote.findViewById(R.id.clayout1).findViewById(R.id.textview_bselect_text1).performClick(); // the plan list
        PlanPickerDialog picker = (PlanPickerDialog) await(() -> quote.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getName()));
        ViewGroup root = (ViewGroup) picker.requireView();
        root.getChildAt(root.getChildCount() - 1).performClick(); // 요금제 비교
        Intent compare = await(() -> shadowOf(quote).getNextStartedActivity());
        assertEquals(ActCompareDalmelin.class.getName(), compare.getComponent().getClassName());
        assertEquals(Carrier.SKT, compare.getSerializableExtra("dalmelinCompare_telecom0"));
        assertEquals("GONGSI", compare.getStringExtra("dalmelinCompare_mode0"));
        assertTrue(compare.getParcelableExtra("dalmelinCompare0") instanceof PlanInfo);
        assertEquals(true, await(() -> picker.isAdded() ? null : true)); // the picker closes
    }

    @Test
    public void printButtonPreviewsTheQuoteWithItsFilledForms() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        quote.findViewById(R.id.btn_tel_detail).performClick();
        PrintFormFragment hub = (PrintFormFragment) await(() -> quote.getSupportFragmentManager().findFragmentByTag(MobileDetailActivity.class.getSimpleName()));
        View root = hub.requireView();
        assertEquals("상담내역서 : 상담내역서", ((TextView) root.findViewById(R.id.summaryText)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dataRoomTab).getVisibility());
        root.findViewById(R.id.dataRoomTab).performClick(); // 전자청약: the carrier's pre-form, filled from the quote
        CardApplyFragment preForms = (CardApplyFragment) await(() -> quote.getSupportFragmentManager().findFragmentByTag(CardApplyFragment.class.getSimpleName()));
        await(() -> preForms.isAdded() && preForms.getChildFragmentManager().findFragmentById(R.id.content_layout) instanceof BaseFragment
                && !((BaseFragment) preForms.getChildFragmentManager().findFragmentById(R.id.content_layout)).getItems().isEmpty() ? true : null);
        preForms.requireView().findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the output buttons ignore taps within 400 ms of boot
        root.findViewById(R.id.previewButton).performClick();
        AtomicReference<Integer> discounts = new AtomicReference<>();
        Intent preview = await(() -> {
            androidx.fragment.app.Fragment guide = quote.getSupportFragmentManager().findFragmentByTag("QuadeRioFragment");
            if (guide != null && guide.getView() != null) discounts.set(guide.requireView().findViewById(R.id.clQuadeRioDiscount).getVisibility());
            return shadowOf(quote).getNextStartedActivity();
        });
        assertEquals(Integer.valueOf(View.VISIBLE), discounts.get()); // the joined-product guide lists the quote's promotion (인터넷 결합 할인) under its notes
        assertEquals("application/pdf", preview.getType());
        File merged = new File(StorageUtils.getStorageDir(quote), preview.getData().getLastPathSegment());
        PdfReader pdf = new PdfReader(merged.getPath());
        assertEquals(4, pdf.getNumberOfPages()); // the quote, its purchase confirmation and joined-product guide, then the pre-form
        String preForm = new PdfTextExtractor(pdf).getTextFromPage(4);
        assertTrue(preForm, preForm.contains("SM-S921N")); // the quoted phone's model, written in
    }
    /** The data transfer guide (데이터전송가이드) opens for a carrier without a sub carrier too. */
    @Test
    public void guideOpensForAQuoteWithoutSubCarrier() throws Exception {
        quote.findViewById(R.id.ll_sangdam).performClick();
        assertTrue(await(() -> quote.getSupportFragmentManager().findFragmentByTag(GuideSelectDialog.class.getName())) != null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void joinButtonOpensTheCarriersApplicationPage() throws Exception {
        quote.findViewById(2131299174).performClick(); // the join button
        Intent page = await(() -> shadowOf(quote).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.url() + "files/guide.html", page.getDataString());
    }

}
