package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.core.monkeysphone.R;
import app.pdf.form.FormPdfBuilder;
import app.plan.FormItem;
import app.ui.PhotoHost;

/**
 * The print hub for a screen: the screen itself (its preview view, as a consultation sheet, 상담내역서)
 * is printed, sent to the PC or shared through FormPdfBuilder. Its tab is picked once a sheet is
 * set; a tap leaves it out or takes it in again.
 */
public class PrintFormFragment extends BasePlanFragment {
    private FormItem sheet;

    /** The screen (host's preview view) printed under title. */
    public void setNoticeForm(String title, PhotoHost host) {
        sheet = sheetOf(title, host);
    }

    /** A consultation sheet: the host's preview view captured under title. */
    public static FormItem sheetOf(String title, PhotoHost host) {
        FormItem sheet = new FormItem("0", title, null, true);
        sheet.setSource(new FormItem.Source() {
            @Override
            public String[] getCodes() {
                return null;
            }

            @Override
            public Object getConsult() {
                return null;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public ScreenshotBase[] getEvents() {
                return null;
            }

            @Override
            public PhotoHost getPhoto() {
                return host;
            }
        });
        return sheet;
    }

    @Override
    protected String getSummaryText() {
        return sheet != null && binding.formTab.getRoot().isSelected() ? "<B>상담내역서 : </B>" + sheet.getTitle() : "";
    }

    @Override
    protected String getHeaderText() {
        return "출력&공유";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindTab(binding.formTab.getRoot(), R.drawable.ic_tab_postpaid, "상담내역서");
        binding.formTab.getRoot().setVisibility(View.VISIBLE);
        binding.formTab.getRoot().setOnClickListener(v -> updateSelection(v, sheet != null && !v.isSelected()));
        updateSelection(binding.formTab.getRoot(), sheet != null);
    }

    @Override
    protected void onPlanSelected(FormPdfBuilder.OutputMode mode) {
        ArrayList<FormItem> sheets = new ArrayList<>();
        sheets.add(sheet);
        new FormPdfBuilder((AppCompatActivity) requireActivity(), mode, planHolder, null, null, null,
                sheets, null, null, null, null, null, null, null, null).start();
        dismiss();
    }

    public static final class Companion {
        private Companion() {
        }

        public static class PrintFormFactory extends BasePlanBuilder {
            public PrintFormFactory(boolean mobileMode) {
                super(mobileMode);
            }

            @Override
            protected BasePlanFragment createPlanFragment() {
                return new PrintFormFragment();
            }
        }
    }
}
