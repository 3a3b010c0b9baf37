/*
 * Displays a plan card filled from string and Carrier arguments that newInstance packs under
 * private keys. The print form opened from the container gets both carriers. ScreenshotBase can
 * switch the card into a preview layout through setPreviewVisible, which sizes the card with
 * getDialogWidth and getDialogHeight.
 */
package app.dialog;

import app.core.monkeysphone.R;

import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.carrier.Carrier;
import app.plan.PlanInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Shows one plan card from arguments built by newInstance. Tapping the container opens
 * PrintFormFragment; tapping the root calls dismiss().
 */
public class TelecomInfoFragment extends ScreenshotBase {
	String name, voice, sms, data, info;
	Carrier telecom, subTelecom;
	View detailView;
	ConstraintLayout cardView;
	FrameLayout container;
	
	private static String keyName = "yName";
	private static String keyVoice = "yVoice";
	private static String keySms = "ySms";
	private static String keyData = "yData";
	private static String keyInfo = "yInfo";
	private static String keyTelecom = "yTelecom";
	private static String keySubTelecom = "ySubTelecom";
	
	/**
	 * Each PlanInfo field is copied into the bundle, so the fragment can be recreated from its
	 * arguments alone.
	 */
	public static TelecomInfoFragment newInstance(PlanInfo info, Carrier telecom, Carrier subTelecom) {
		TelecomInfoFragment f = new TelecomInfoFragment();
		Bundle b = new Bundle();
		b.putString(keyName, info.getName());
		b.putString(keyVoice, info.getVoice());
		b.putString(keySms, info.getSms());
		b.putString(keyData, info.getData());
		b.putString(keyInfo, info.getDetail());
		b.putSerializable(keyTelecom, telecom);
		b.putSerializable(keySubTelecom, subTelecom);
		f.setArguments(b);
		return f;
		
	}
	
	private void onContainerClick(View v) {
		// The print form is built once and reused on later taps. setNoticeForm is repeated on every
		// tap.
		if (dialog == null) {
			BasePlanFragment.BasePlanBuilder b = new PrintFormFragment.Companion.PrintFormFactory(true);
			b.setTelecom(telecom);
			b.setSubTelecom(subTelecom);

			dialog = (PrintFormFragment) b.build();
		}
		dialog.setNoticeForm(name, this);
		dialog.show(getParentFragmentManager(), PrintFormFragment.class.getSimpleName());
	}
	
	private void onCloseClick(View v) {
		dismiss();
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View v = inflater.inflate(R.layout.dialog_telecom_info, container);
		// Without arguments or a name, the fragment dismisses itself but still returns the
		// inflated view, and every other field stays null.
		if (getArguments() == null || getArguments().getString(keyName) == null) {
			ToastUtil.showToast(getContext(), "요금제 정보를 찾을 수 없습니다");
			dismiss();
			return v;
		}
		name = getArguments().getString(keyName);
		// Names containing either keyword are cut right after the first occurrence of the
		// character both keywords end with, dropping whatever follows.
		if (name.contains ("맞춤형") || name.contains ("선택형")) {
			name = name.substring (0, name.indexOf ("형") + 1);
		}
		voice = getArguments().getString(keyVoice);
		sms = getArguments().getString(keySms);
		data = getArguments().getString(keyData);
		info = getArguments().getString(keyInfo);
		telecom = StringUtil.getSerializable(getArguments(), keyTelecom, Carrier.class);
		subTelecom = StringUtil.getSerializable(getArguments(), keySubTelecom, Carrier.class);
		
		this.container = v.findViewById(R.id.container);
		detailView = v.findViewById(R.id.root);
		cardView = v.findViewById(R.id.plan_card);
		
		this.container.setOnClickListener(this::onContainerClick);
		detailView.setOnClickListener(this::onCloseClick);
		
		TextView tv = v.findViewById(R.id.tv_plan_name);
		tv.setText(name);
		tv = v.findViewById(R.id.tv_plan_voice);
		tv.setText(voice);
		tv = v.findViewById(R.id.tv_plan_sms);
		tv.setText(sms);
		tv = v.findViewById(R.id.tv_plan_data);
		tv.setText(data);
		tv = v.findViewById(R.id.tv_plan_info);
		// Only the detail text goes through StringUtil.formatText; the other values are shown as
		// given.
		tv.setText(StringUtil.formatText(info));

		
		return v;
	}
	
	PrintFormFragment dialog;
	
	@Override
	public void setPreviewVisible(boolean visible) {
		// In preview, the root becomes INVISIBLE and keeps its space, while the container is taken
		// out of layout with GONE.
		detailView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
		this.container.setVisibility(visible ? View.GONE : View.VISIBLE);
		if (visible) {
			// Preview height is 1.418 times the width; a width of 1000 px gives a 1418 px tall
			// card.
			cardView.setLayoutParams(new FrameLayout.LayoutParams(getDialogWidth(), (int) (getDialogWidth() * 1.418)));
		} else {
			cardView.setLayoutParams(new FrameLayout.LayoutParams(getDialogWidth(), getDialogHeight()));
		}
	}
	
	@Override
	protected int getDialogHeight() {
		int deviceHeight = StringUtil.getScreenHeight(requireDialog().getWindow().getWindowManager());
		// Subtracts the larger of bullet_text_padding and twice the status bar height. For
		// example, with a 63 px bar and 40 px padding, 126 px comes off a 2340 px screen, leaving
		// 2214.
		int topHeight = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.bullet_text_padding), 2 * StringUtil.getStatusBarHeight(getContext()));
		return deviceHeight - topHeight;
	}
	
	@Override
	protected int getDialogWidth() {
		int deviceWidth = StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager());
		// Uses the same margin as the height, so the card is inset by the same amount in both
		// screen dimensions.
		int leftMargin = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.bullet_text_padding), 2 * StringUtil.getStatusBarHeight(getContext()));
		return deviceWidth - leftMargin;
	}
	
	@Override
	public View getPreviewView() {
		// Returns only the card, not the surrounding root, as the preview view.
		return cardView;
	}
}
