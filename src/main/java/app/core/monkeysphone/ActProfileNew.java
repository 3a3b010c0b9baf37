/*
 * Profile editing screen that loads the signed-in member from the server, lets the user edit the
 * record, and sends it back as an update. The editable data is a name, two phone numbers split
 * into prefix and rest, an address, six type toggles and up to ten seller rows with a name and a
 * phone. onCreate binds the views and listeners, then calls loadMemberInfo, whose success handler
 * stores the loaded ProductDetail in profile and fills the views. collectProfile reads the views
 * back into a new ProductDetail for two callers: the save button (validation, then updateMember)
 * and finish, which compares it with profile before leaving. ProductDetail fields are reused: type
 * holds the store phone, imageUrl the mobile, phoneNumber the address text, title/summary/detail
 * the address parts, and tags/categories the seller names and phones.
 */
package app.core.monkeysphone;

import app.ui.MessageDialog;
import app.ui.PrefStore;
import app.ui.ScreenTitles;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.crypto.PasswordHasher;
import app.dialog.AccountRegisterFragment;
import app.dialog.AddressDialog;
import app.plan.ArrayUtil;
import app.plan.ProductDetail;
import app.plan.TextBundle;
import app.plan.parser.ManagementRequest;
import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import picker.ListDialog;

/**
 * Keeps profile as the last loaded or saved baseline, and sellerContainer's children as the live
 * seller rows.
 */
public class ActProfileNew extends AppCompatActivity {

	TextView mailText;
	TextView addressText;
	TextView phonePrefixText;
	TextView phoneCarrierText;
	EditText phoneMiddleInput;
	EditText phoneLastInput;
	TextView registrationIdText;
	EditText passwordInput;
	EditText passwordConfirmInput;
	EditText nameInput;
	TextView contactText;

	View saveButton;

	TextView registerButton;

	View typeStoreView;
	View typeAgencyView;
	View typeRetailView;
	View typeOnlineView;
	View typeEtcView;
	View typeVisitView;

	LinearLayout sellerContainer;

	ProductDetail profile;

	Activity activity;

	/**
	 * Address parts that are not shown on screen; set by loadMemberInfo or applyAddress and copied
	 * into title, summary and detail by collectProfile.
	 */
	String addressZone = "";
	String addressDistrict = "";
	String addressDetail = "";

	/**
	 * Upper limit on seller rows, enforced by addSellerIfValid and refreshRemoveButtons and used
	 * as the slot count when sending and comparing sellers.
	 */
	private final int maxSellers = 10;

	boolean changedFlag = false;


	/**
	 * Sets sv_main's height to the larger of its current height and the space left below
	 * ll_sellers_top. That space is nav_bottom height minus ll_sellers_top height minus two
	 * vertical margins. Example: 1200 - 300 - 2*16 = 868, so a 500px sv_main grows to 868px.
	 */
	private void adjustSellerListHeight() {
		int dh = findViewById(R.id.nav_bottom).getHeight();
		int fh = findViewById(R.id.ll_sellers_top).getHeight();

		int of = dh - fh - getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin) * 2;

		ViewGroup vg = findViewById(R.id.sv_main);
		ViewGroup v = findViewById(R.id.ll_sellers_wrapper);

		v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.AT_MOST));
		int totalHeight = vg.getHeight();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, Math.max(totalHeight, of));

		findViewById(R.id.sv_main).setLayoutParams(params);
	}


	/**
	 * Resets sv_main to match_parent width and wrap_content height (-1, -2). The height fix is
	 * posted so that adjustSellerListHeight reads heights after the next layout pass instead of
	 * stale ones.
	 */
	private void wrapSellerList() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		findViewById(R.id.sv_main).setLayoutParams(params);

		findViewById(R.id.sv_main).post(this::adjustSellerListHeight);
	}


	/**
	 * Shows bt_add only on the last row, and only while the row count is below maxSellers. With 3
	 * rows, only row 2 shows it; with 10 rows none do.
	 */
	private void refreshRemoveButtons() {
		for (int i = 0; i < sellerContainer.getChildCount(); ++i) {
			int visible = i >= sellerContainer.getChildCount() - 1 && sellerContainer.getChildCount() != maxSellers ? View.VISIBLE : View.INVISIBLE;
			sellerContainer.getChildAt(i).findViewById(R.id.bt_add).setVisibility(visible);
		}
	}


	/**
	 * Requests the member record for the stored user index; the anonymous parser's onResponse
	 * fills every field of the screen.
	 */
	protected void loadMemberInfo() {
		ServerRequest r = new MemberResponseParser(activity, MemberResponseParser.MemberAction.MEMBER_VIEW) {

			// 전화번호를 앞번호와 나머지 번호로 분리
			private String[] splitPhone(boolean isSeoulRegion, String str) {
				// Returns {prefix, rest}. The prefix defaults to "02" for the store phone and
				// "010" for the mobile, and is replaced by an entry from the matching string array
				// that the number starts with. Because the scan never breaks, the last matching
				// entry in array order wins. Empty input gives the default prefix and "".
				String[] result = new String[2];

				result[0] = isSeoulRegion ? "02" : "010";
				result[1] = "";

				if (!StringUtil.isEmpty(str)) {
					String[] array;
					if (isSeoulRegion) {
						array = getResources().getStringArray(R.array.phone_prefix_base);
					} else {
						array = getResources().getStringArray(R.array.phone_prefix_all);
					}

					for (int i = 0; i < array.length; ++i) {
						// 번호 길이 >= 앞자리 길이
						if (str.length() >= array[i].length()) {
							// 등록된 앞자리 번호와 일치 여부 확인
							if (array[i].equals(str.substring(0, array[i].length()))) {
								result[0] = array[i];
							}
						}
					}

					// 앞번호로 시작하는지 확인
					String phonePrefix = result[0];
					// The prefix is removed only if the number starts with it, so a number
					// matching no array entry and not starting with the default keeps all its
					// characters in result[1].
					if (phonePrefix != null) {
						if (str.startsWith(phonePrefix)) {
							// 앞번호 삭제
							str = str.substring(result[0].length());
							// 중간번호 + 구분자 처리
							if (str.length() > 0) {
								// 첫 글자가 숫자가 아니면 구분자로 보고 삭제
								String prefix = String.valueOf(str.charAt(0));
								// Drops one leading separator, so "02-1234-5678" with "02" in the
								// array yields {"02", "1234-5678"}.
								if (!prefix.matches("^[0-9]")) {
									str = str.substring(1);
								}
							}
						}
					}

					result[1] = str;
				}

				return result;
			}

			// Calls this activity's finish override; on a failed first load profile is still null
			// there, so the screen closes without the change check.
			private void onCloseClick(View view) {
				finish();
			}

			@Override
			public void onResponse(int resultCode, PlanResponse response) {
				// Status "Y" marks success; the first item becomes the baseline that finish
				// compares against.
				if (response.getStatus().equals("Y")) {
					profile = (ProductDetail) response.getItems().get(0);

					// 매장명
					nameInput.setText(profile.getName());

					// An empty code means no registration ID is linked, so the button offers
					// registration; otherwise it offers release.
					if (StringUtil.isEmpty(profile.getCode())) {
						registrationIdText.setText("");
						registerButton.setText("계정등록");
					} else {
						registrationIdText.setText(profile.getCode());
						registerButton.setText("등록해제");
					}

					// 매장 연락처
					String phone = profile.getType();

					// 휴대폰 번호
					String phone2 = profile.getImageUrl();

					String phonePrefix = "02";
					String deviceMiddle = null;

					String device = "010";
					String deviceBack = null;

					// 기본 번호 형태
					if (phone.length() == 0) {

					} else {
						String[] r = splitPhone(true, phone);
						phonePrefix = r[0];
						deviceMiddle = r[1];
					}

					// 기본 번호 형태
					if (phone2.length() == 0) {

					} else {
						String[] r = splitPhone(false, phone2);
						device = r[0];
						deviceBack = r[1];
					}


					phonePrefixText.setText(phonePrefix);
					phoneCarrierText.setText(device);

					phoneMiddleInput.setText(deviceMiddle);
					phoneLastInput.setText(deviceBack);


					// 매장 주소
					addressText.setText(profile.getPhoneNumber());
					addressZone = profile.getTitle();
					addressDistrict = profile.getSummary();
					addressDetail = profile.getDetail();


					// Each toggle's selected state mirrors one boolean; collectProfile reads the
					// same pairs back, so the mapping must stay identical in both places.
					typeStoreView.setSelected(profile.isExclusive());
					typeAgencyView.setSelected(profile.isActive());
					typeOnlineView.setSelected(profile.isRecommended());
					typeRetailView.setSelected(profile.isNewItem());
					typeVisitView.setSelected(profile.isDiscounted());
					typeEtcView.setSelected(profile.isHidden());

					String[] tags = profile.getTags();
					String[] categories = profile.getCategories();

					// Adds a row only for slots with a name or a phone, passing the original slot
					// index, which decides whether the row shows the header titles. If categories
					// is shorter than tags, the catch leaves the phone as "".
					for (int i = 0; i < tags.length; ++i) {
						String tag = tags[i];
						String category = "";
						try {
							category = categories[i];
						} catch (Exception e) {
						}

						// 상담사 정보가 있을때 추가
						if (!StringUtil.isEmpty(tag) || !StringUtil.isEmpty(category)) {
							appendSellerRow(i, tag, category);
						}
					}
					// Guarantees at least one editable row even when the member has no sellers.
					if (sellerContainer.getChildCount() == 0) {
						appendSellerRow(0, "", "");
					}
				} else {
					MessageDialog dlg = new MessageDialog(activity);
					dlg.setTopText(response.getMessage());
					dlg.setPositiveButton((View v) -> onCloseClick(v));
					dlg.setCancelable(false);
					dlg.show();
				}

				// Runs on both success and failure so the seller list is always resized once data
				// or an error has arrived.
				passwordInput.requestFocus();
				wrapSellerList();
			}
		};

		r.addParam("m_idx", PrefStore.getUserIndex(activity));
		r.execute(true, true);
	}


	/**
	 * Builds a fresh ProductDetail from the current views without changing profile. Phones are
	 * joined by joinPhone, and the seller slots are filled from the first ten rows.
	 */
	private ProductDetail collectProfile() {

		String driverName = nameInput.getText().toString();
		String driverPrimaryPhone = joinPhone(phonePrefixText, phoneMiddleInput);
		String driverPhone = joinPhone(phoneCarrierText, phoneLastInput);
		String phoneNumber = addressText.getText().toString();

		String registeredCode = registrationIdText.getText().toString();

		boolean exclusive = typeStoreView.isSelected();
		boolean active = typeAgencyView.isSelected();
		boolean recommended = typeOnlineView.isSelected();
		boolean newItem = typeRetailView.isSelected();
		boolean discounted = typeVisitView.isSelected();
		boolean hidden = typeEtcView.isSelected();

		ProductDetail p = new ProductDetail();
		p.setName(driverName);
		p.setType(driverPrimaryPhone);
		p.setImageUrl(driverPhone);
		p.setPhoneNumber(phoneNumber);
		p.setTitle(addressZone);
		p.setSummary(addressDistrict);
		p.setDetail(addressDetail);
		p.setExclusive(exclusive);
		p.setActive(active);
		p.setRecommended(recommended);
		p.setNewItem(newItem);
		p.setDiscounted(discounted);
		p.setHidden(hidden);

		p.setCode(registeredCode);

		// Indexes with no row throw inside the try and are skipped, so those slots keep whatever
		// ProductDetail initialised them to.
		for (int i = 0; i < 10; ++i) {

			String tag = null;
			try {
				try {
					tag = ((EditText) sellerContainer.getChildAt(i).findViewById(R.id.et_tag_name)).getText().toString();
					p.getTags()[i] = tag;
				} catch (Exception e) {
				}

				String category = ((EditText) sellerContainer.getChildAt(i).findViewById(R.id.et_tag_phone)).getText().toString();

				// A named seller with no phone inherits the joined store phone; rows with a phone
				// but no name keep their phone as typed.
				if (!StringUtil.isEmpty(tag)) {
					if (StringUtil.isEmpty(category)) {
						category = p.getType();
					}
				}

				p.getCategories()[i] = category;
			} catch (Exception e) {
			}
		}

		return p;
	}


	/**
	 * Joins the prefix view with the dash-free rest, e.g. "010" and "1234-5678" give
	 * "01012345678". An empty rest returns "" rather than the bare prefix, so required-field
	 * checks still fail.
	 */
	private String joinPhone(TextView phonePrefixText, EditText phoneMiddleInput) {
		String phoneMiddle = phoneMiddleInput.getText().toString().replace("-", "");
		if (phoneMiddle.length() == 0) {
			return "";
		}
		return phonePrefixText.getText().toString() + phoneMiddle;
	}


	/**
	 * Creates one seller row. Header titles show only for index 0, and the add button's listener
	 * captures index so the next row is created as index + 1.
	 */
	private View inflateSellerRow(int index, String name, String phone) {
		View v = View.inflate(activity, R.layout.list_seller, null);

		TextView tvTitle = (TextView) v.findViewById(R.id.tv_tag_title);
		TextView tvSubTitle = (TextView) v.findViewById(R.id.tv_tag_sub_title);
		EditText et1 = (EditText) v.findViewById(R.id.et_tag_name);
		EditText et2 = (EditText) v.findViewById(R.id.et_tag_phone);

		et1.setText(name);
		et2.setText(phone);
		et1.requestFocus();

		View add = v.findViewById(R.id.bt_add);
		View remove = v.findViewById(R.id.bt_remove);

		tvTitle.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
		tvSubTitle.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
		remove.setOnClickListener(view -> removeSellerRow(et1, et2, view));
		add.setOnClickListener(view -> addSellerIfValid(index, view));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		// Rows are stacked with the zero dimension as top margin.
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.zero);

		v.setLayoutParams(params);

		return v;
	}


	/**
	 * Every append refreshes bt_add visibility so only the new last row carries it.
	 */
	protected void appendSellerRow(int index, String name, String phone) {
		sellerContainer.addView(inflateSellerRow(index, name, phone));
		refreshRemoveButtons();
	}


	/**
	 * Calls super.finish directly, skipping the unsaved-change check in finish.
	 */
	private void finishAnyway(View v) {
		super.finish();
	}


	/**
	 * The clicked button's parent is taken as the row to remove. The last remaining row is cleared
	 * instead of removed, so the list never becomes empty.
	 */
	private void removeSellerRow(EditText sellerName, EditText sellerPhone, View v) {
		View r = (View) v.getParent();
		if (sellerContainer.getChildCount() > 1) {
			sellerContainer.removeView(r);
			wrapSellerList();

		} else {
			sellerName.setText("");
			sellerPhone.setText("");
			sellerName.requestFocus();
		}

		// The first row may have been created with a non-zero index and hidden titles, so they are
		// forced visible after every removal.
		sellerContainer.getChildAt(0).findViewById(R.id.tv_tag_title).setVisibility(View.VISIBLE);
		sellerContainer.getChildAt(0).findViewById(R.id.tv_tag_sub_title).setVisibility(View.VISIBLE);


		v = sellerContainer.getChildAt(sellerContainer.getChildCount() - 1);
		v.findViewById(R.id.bt_add).setVisibility(View.VISIBLE);
	}


	/**
	 * Refuses to add while any row has an empty name, focusing that row. Otherwise it appends an
	 * empty-named row prefilled with the store phone, unless maxSellers rows already exist.
	 */
	private void addSellerIfValid(int i, View view) {
		int c = 0;

		for (int j = 0; j < sellerContainer.getChildCount(); ++j) {
			EditText et = sellerContainer.getChildAt(j).findViewById(R.id.et_tag_name);
			if (StringUtil.isEmpty(et.getText().toString())) {
				ToastUtil.showToast(activity, "상담사 명을 입력해주세요.");
				et.requestFocus();
				return;
			}
			c = c + 1;
		}

		if (c == maxSellers) {
			ToastUtil.showToast(activity, "최대 10명까지 설정 가능합니다.");
		} else {
			appendSellerRow(i + 1, "", joinPhone(phonePrefixText, phoneMiddleInput));

			wrapSellerList();
		}
	}


	/**
	 * Sends member to the server as an update and, on success, mirrors it into PrefStore and
	 * adopts it as the new baseline. An empty password field reuses the stored hashed "mPass";
	 * otherwise the typed password is hashed, and that value is saved after success.
	 */
	private void updateMember(final ProductDetail member, final Runnable r) {
		String pass = null;
		if (passwordInput.getText().length() == 0) {
			pass = PrefStore.getPref(activity, "mPass");
		} else {
			pass = PasswordHasher.hash(passwordInput.getText().toString());
		}
		final String fPass = pass;
		ServerRequest request = new MemberResponseParser(activity, MemberResponseParser.MemberAction.MEMBER_UPDATE) {

			@Override
			public void onResponse(int resultCode, PlanResponse response) {
				if (response.getStatus().equals("Y")) {
					if (r != null) {
						// r runs before the toast and preference writes; the save button passes a
						// callback that moves focus to itself.
						r.run();
					}

					ToastUtil.showToast(activity, "변경되었습니다.");

					boolean nickname = PrefStore.getPref(activity, "mName").equals(member.getName());
					boolean smscode = PrefStore.getPref(activity, "mAddress").equals(member.getPhoneNumber());
					boolean telephone = PrefStore.getPref(activity, "mTelephone").equals(member.getType());

					PrefStore.setPref(activity, "mPass", fPass);
					PrefStore.setPref(activity, "mName", member.getName());
					PrefStore.setPref(activity, "mTelephone", member.getType());
					PrefStore.setPref(activity, "mPhone", member.getImageUrl());
					PrefStore.setPref(activity, "mAddress", member.getPhoneNumber());

					PrefStore.setPref(activity, "mCity", member.getTitle());
					PrefStore.setPref(activity, "mCity2", member.getSummary());
					PrefStore.setPref(activity, "mCity3", member.getDetail());

					// 회원 분류
					String[] keys = {"mStore", "mAgency", "mBoth", "mVisit", "mOnline", "mEtc"};
					boolean[] values = {
							member.isExclusive(),
							member.isActive(), member.isNewItem(), member.isDiscounted(),
							member.isRecommended(),
							member.isHidden()};
					for (int i = 0; i < keys.length; ++i) {
						PrefStore.setPref(activity, keys[i], values[i] ? "Y" : "N");
					}

					// Shows the store-phone fallback on screen for named rows with an empty phone,
					// matching what was sent.
					for (int i = 0; i < sellerContainer.getChildCount(); ++i) {
						EditText et1 = sellerContainer.getChildAt(i).findViewById(R.id.et_tag_name);
						EditText et2 = sellerContainer.getChildAt(i).findViewById(R.id.et_tag_phone);

						if (StringUtil.isEmpty(et2.getText().toString())) {
							if (!StringUtil.isEmpty(et1.getText().toString())) {
								et2.setText(member.getType());
							}
						}
					}

					// Making member the baseline lets finish see no pending change right after a
					// save.
					profile = member;

					setResult(RESULT_OK);
				} else {
					MessageDialog dlg = new MessageDialog(activity);
					dlg.setTopText(response.getMessage()).setPositiveButton(null).show();
				}
			}
		};

		request.addParam("m_regi", PrefStore.getRegId(activity));
		request.addParam("m_model", Build.MODEL);

		request.addParam("m_idx", PrefStore.getUserIndex(activity));

		request.addParam("m_id", PrefStore.getPref(activity, "mMail"));
		request.addParam("m_pass", pass);

		// The registration ID comes from profile, which the register and release handlers keep
		// current.
		request.addParam("management_id", profile.getCode());
		request.addParam("m_name", member.getName());

		// 회사 전화번호
		request.addParam("m_hp", member.getType());
		// 담당자 폰번호
		request.addParam("m_hp2", member.getImageUrl());

		request.addParam("m_city", member.getTitle());
		request.addParam("m_city2", member.getSummary());
		request.addParam("m_city3", member.getDetail());

		request.addParam("m_deviceHp", StringUtil.getDevicePhone(activity));
		request.addParam("m_address", member.getPhoneNumber());

		// 회원 분류
		request.addParam("m_type_store", member.isExclusive() ? "Y" : "N");
		request.addParam("m_type_agency", member.isActive() ? "Y" : "N");
		request.addParam("m_type_online", member.isRecommended() ? "Y" : "N");
		request.addParam("m_type_retail", member.isNewItem() ? "Y" : "N");
		request.addParam("m_type_visit_store", member.isDiscounted() ? "Y" : "N");
		request.addParam("m_type_etc", member.isHidden() ? "Y" : "N");

		// 상담사 목록
		for (int i = 0; i < maxSellers; ++i) {
			String tag = "";
			try {
				tag = member.getTags()[i];
			} catch (Exception e) {
			}

			String category = "";
			try {
				category = member.getCategories()[i];
			} catch (Exception e) {
			}

			if (!StringUtil.isEmpty(tag) && StringUtil.isEmpty(category)) {
				category = member.getType();
			}

			request.addParam("ms_seller" + (i + 1), tag);
			request.addParam("ms_phone" + (i + 1), category);
		}

		request.execute(true, true);
	}


	/**
	 * Releases the linked registration ID for the current user index; on success it clears the
	 * code on profile and in the UI and resets the button to registration.
	 */
	private void unregisterMember() {
		ServerRequest request = new ManagementRequest(activity, ManagementRequest.ManagementAction.UNREGISTER) {

			@Override
			public void onResponse(int resultCode, PlanResponse response) {

				if (response.getStatus().equals("Y")) {
					ToastUtil.showToast(activity, "성공적으로 해제되었습니다");

					registerButton.setText("계정등록");
					profile.setCode(null);
					registrationIdText.setText("");

				} else {
					ToastUtil.showToast(activity, response.getMessage());
				}
			}
		};

		request.addParam("mIdx", PrefStore.getUserIndex(activity));
		request.execute(true, true);
	}


	/**
	 * Listener result from AccountRegisterFragment: stores the new ID on profile and in the view
	 * and switches the button to release.
	 */
	private void unregisterDone(String obj) {
		registerButton.setText("등록해제");
		ToastUtil.showToast(activity, "출력 ID 등록이 완료되었습니다");

		profile.setCode(obj);
		registrationIdText.setText(obj);
	}


	private void confirmUnregister(View v) {
		unregisterMember();
	}


	/**
	 * With no code, the button opens the registration fragment; with a code, it asks for
	 * confirmation before unregisterMember.
	 */
	private void onUnregisterClick(View view) {
		if (StringUtil.isEmpty(profile.getCode())) {
			AccountRegisterFragment r = new AccountRegisterFragment();
			r.setListener((obj) -> unregisterDone(obj));
			r.show(getSupportFragmentManager(), AccountRegisterFragment.class.getSimpleName());
		} else {
			MessageDialog dlg = new MessageDialog(activity);
			dlg.setTopText("출력 ID를 해제하시겠습니까?");
			dlg.setPositiveButton((v) -> confirmUnregister(v));
			dlg.setNegativeButton(null);
			dlg.show();
		}
	}


	private static void toggleSelected(final View b) {
		b.setSelected(!b.isSelected());
	}


	/**
	 * Only items and position are used; the clicked view's ID decides which prefix text receives
	 * the chosen entry.
	 */
	private void onTypeSelected(View view, final ArrayList<String> items, AdapterView<?> adapterView, View v, int position, long id) {

		if (view.getId() == R.id.tv_category_1) {
			phonePrefixText.setText(items.get(position));

		} else if (view.getId() == R.id.tv_category_3) {
			phoneCarrierText.setText(items.get(position));
		}
	}


	/**
	 * Shows the prefix list for the clicked prefix view: the base array for the store phone and
	 * the full array for the mobile, the same arrays splitPhone matches against. arr and the
	 * dialog list come from the same resids, so position indexes both identically.
	 */
	private void showTypePicker(View view) {
		if (view.getId() == R.id.tv_category_1 || view.getId() == R.id.tv_category_3) {

			int id = 0;

			if (view.getId() == R.id.tv_category_1) {
				id = R.array.phone_prefix_base;
			} else if (view.getId() == R.id.tv_category_3) {
				id = R.array.phone_prefix_all;
			}

			final String[] resids = getResources().getStringArray(id);

			final ArrayList<String> arr = new ArrayList<>(Arrays.asList(resids));
			for (int i = 0; i < arr.size(); ++i) {
				arr.set(i, arr.get(i));
			}

			final ListDialog dlg = new ListDialog.Builder(ArrayUtil.listOf(resids)).build();
			dlg.setOnItemClickListener((adapterView, v, position, id1) -> onTypeSelected(view, arr, adapterView, v, position, id1));
			dlg.show(getSupportFragmentManager(), ListDialog.class.getSimpleName());
		}
	}


	/**
	 * Opens the contact address from ScreenTitles.getFullPrefix, adding a key_id query parameter
	 * with the stored mail when one is stored.
	 */
	private void openContactMail(View v) {
		String ks = ScreenTitles.getFullPrefix(activity);
		if (!StringUtil.isEmpty(PrefStore.getPref(activity, "mMail"))) {
			ks += "?" + activity.getResources().getString(R.string.key_id) + "=" + PrefStore.getPref(activity, "mMail");
		}
		activity.startActivity(StringUtil.createIntent(ks));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on only when the "mAlwaysOn" preference is "Y".
		setContentView(R.layout.act_driver_profile);

		activity = this;

		if (PrefStore.getPref(this, "mAlwaysOn").equals("Y")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		nameInput = (EditText) findViewById(R.id.et_driver_name);
		phoneMiddleInput = (EditText) findViewById(R.id.et_driver_phone_1);
		phoneLastInput = (EditText) findViewById(R.id.et_driver_phone_2);
		passwordInput = (EditText) findViewById(R.id.et_password_1);
		passwordConfirmInput = (EditText) findViewById(R.id.et_password_2);
		mailText = (TextView) findViewById(R.id.tv_mail);
		addressText = (TextView) findViewById(R.id.tv_address);
		phonePrefixText = (TextView) findViewById(R.id.tv_category_1);
		phoneCarrierText = (TextView) findViewById(R.id.tv_category_3);

		registrationIdText = (TextView) findViewById(R.id.tv_reg_id);

		contactText = (TextView) findViewById(R.id.bt_contact);

		typeStoreView = findViewById(R.id.iv_store);
		typeAgencyView = findViewById(R.id.iv_agency);
		typeOnlineView = findViewById(R.id.iv_online);
		typeRetailView = findViewById(R.id.iv_retail);
		typeVisitView = findViewById(R.id.iv_visit);
		typeEtcView = findViewById(R.id.iv_etc);

		sellerContainer = (LinearLayout) findViewById(R.id.ll_sellers_wrapper);

		saveButton = findViewById(R.id.bt_save);
		registerButton = (TextView) findViewById(R.id.bt_reg);

		findViewById(R.id.ll_register).setVisibility(View.VISIBLE);
		registrationIdText.setVisibility(View.VISIBLE);
		registerButton.setVisibility(View.VISIBLE);

		// Called only after every view field is bound, because the response handler writes into
		// them.
		loadMemberInfo();

		mailText.setText(PrefStore.getPref(activity, "mMail"));
		addressText.setOnClickListener(view -> showAddressDialog(view));

		saveButton.setOnClickListener(new View.OnClickListener() {

			// 상담사 입력 상태 확인
			private boolean checkSellers() {
				EditText et1, et2;
				for (int i = 0; i < sellerContainer.getChildCount(); ++i) {
					et1 = sellerContainer.getChildAt(i).findViewById(R.id.et_tag_name);
					et2 = sellerContainer.getChildAt(i).findViewById(R.id.et_tag_phone);
					if (StringUtil.isEmpty(et1.getText().toString()) && !StringUtil.isEmpty(et2.getText().toString())) {
						ToastUtil.showToast(activity, "상담사 명을 입력해주세요.");
						et1.requestFocus();
						return true;
					}
				}
				return false;
			}

			private void focusSaveButton() {
				saveButton.requestFocus();
			}

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.bt_save: {
						ProductDetail newProfile = collectProfile();
						// validation
						if (passwordInput.getText().length() != 0 && passwordInput.getText().length() < 4) {
							ToastUtil.showToast(activity, "비밀번호는 4자리 이상으로 설정해주세요.");

						} else if (!passwordInput.getText().toString().equals(passwordConfirmInput.getText().toString())) {
							ToastUtil.showToast(activity, "입력하신 비밀번호와 비밀번호 확인이 일치하지 않습니다.");

						} else if (StringUtil.isEmpty(newProfile.getName())) {
							ToastUtil.showToast(activity, "매장명을 입력해주세요.");

						} else if (StringUtil.isEmpty(newProfile.getType())) {
							ToastUtil.showToast(activity, "매장 연락처를 입력해주세요.");

						} else if (StringUtil.isEmpty(newProfile.getImageUrl())) {
							ToastUtil.showToast(activity, "휴대폰 번호를 입력해주세요.");

						} else if (StringUtil.isEmpty(newProfile.getPhoneNumber())) {
							ToastUtil.showToast(activity, "매장 주소를 입력해주세요.");

						} else if (!newProfile.isExclusive() && !newProfile.isActive() && !newProfile.isRecommended()
								&& !newProfile.isNewItem() && !newProfile.isDiscounted() && !newProfile.isHidden()) {
							ToastUtil.showToast(activity, "매장 형태를 선택해주세요.");

						} else {
							// 상담사 확인
							if (!checkSellers()) {
								// 수정 사항 저장
								updateMember(newProfile, () -> focusSaveButton());
							}
						}
					}
					break;
				}
			}
		});

		registerButton.setOnClickListener((v) -> onUnregisterClick(v));

		// The six type views act as independent checkboxes through their selected state.
		View[] vs = new View[]{typeStoreView, typeAgencyView, typeOnlineView,
				typeRetailView, typeVisitView, typeEtcView};
		for (View v : vs) {
			v.setOnClickListener((view) -> toggleSelected(view));
		}


		// One listener serves both prefix views; showTypePicker tells them apart by ID.
		View.OnClickListener r = (v) -> showTypePicker(v);
		phonePrefixText.setOnClickListener(r);
		phoneCarrierText.setOnClickListener(r);

		contactText.setOnClickListener((v) -> openContactMail(v));
	}


	/**
	 * Shows primary text plus ", detail" when detail is non-empty, e.g. "Main St" and "101" give
	 * "Main St, 101", while an empty detail gives "Main St". The three hidden parts are stored for
	 * the next save.
	 */
	private void applyAddress(TextBundle addr, String city3) {
		addressText.setText(addr.getPrimary() + (city3.length() > 0 ? ", " : "") + city3);
		addressZone = addr.getValue();
		addressDistrict = addr.getLabel();
		addressDetail = addr.getHint();
	}


	private void showAddressDialog(View v) {
		AddressDialog dlg = new AddressDialog();
		dlg.setAddressListener((addr, city3) -> applyAddress(addr, city3));
		dlg.show(getSupportFragmentManager(), "dlg_address");
	}


	/**
	 * 변경된 항목이 있으면 변경 취소 여부를 확인한 뒤 종료
	 */
	@Override
	public void finish() {
		// Before closing, asks for confirmation when the views differ from profile; with no
		// baseline loaded it closes immediately.
		ProductDetail newProductDetail = collectProfile();

		if (profile == null || newProductDetail == null) {
			super.finish();
			return;
		}

		// 변경 확인 항목
		boolean nicknameChanged = false;         // 기본 정보
		boolean passwordChanged = false;         // 비밀번호
		boolean profileImageChanged = false;    // 휴대폰 번호
		boolean locationChanged = false;        // 매장 주소
		boolean cityChanged = false;            // 매장 주소 (지역)
		boolean sellerChanged = false;            // 상담사 명
		boolean sellerPhoneChanged = false;

		// 비밀번호 변경 여부 확인
		passwordChanged = (passwordInput.getText().length() != 0
				&& !(PrefStore.getPref(activity, "mPass").equals(PasswordHasher.hash(passwordInput.getText().toString()))));

		// Both empty (null or "") or equal counts as unchanged; the same rule applies to the
		// address text and title below. Of the address parts, only title is compared.
		profileImageChanged = ((StringUtil.isEmpty(profile.getImageUrl()) && StringUtil.isEmpty(newProductDetail.getImageUrl()))
				|| profile.getImageUrl().equals(newProductDetail.getImageUrl())) ? false : true;

		locationChanged = ((StringUtil.isEmpty(profile.getPhoneNumber()) && StringUtil.isEmpty(newProductDetail.getPhoneNumber()))
				|| profile.getPhoneNumber().equals(newProductDetail.getPhoneNumber())) ? false : true;

		cityChanged = ((StringUtil.isEmpty(profile.getTitle()) && StringUtil.isEmpty(newProductDetail.getTitle()))
				|| profile.getTitle().equals(newProductDetail.getTitle())) ? false : true;

		// The stored store phone is compared with dashes removed because joinPhone strips them.
		// Example: loaded "02-1234-5678" splits into "02" and "1234-5678", which rejoin as
		// "0212345678", equal to the stored value with dashes removed.
		if (profile.getName().equals(newProductDetail.getName())
				&& profile.getType().replace("-", "").equals(newProductDetail.getType())
				&& !(passwordChanged) && !(profileImageChanged) && !(locationChanged) && !(cityChanged)
				&& profile.isExclusive() == newProductDetail.isExclusive()
				&& profile.isActive() == newProductDetail.isActive()
				&& profile.isRecommended() == newProductDetail.isRecommended()
				&& profile.isNewItem() == newProductDetail.isNewItem()
				&& profile.isDiscounted() == newProductDetail.isDiscounted()
				&& profile.isHidden() == newProductDetail.isHidden()) {
			nicknameChanged = false;
		} else {
			nicknameChanged = true;
		}

		// Treats null and "" alike: a change is one side empty and the other not, or two different
		// non-empty names. The first difference ends the loop.
		for (int i = 0; i < maxSellers; ++i) {
			// 상담사 변경 확인
			String n1 = profile.getTags()[i];
			String n2 = newProductDetail.getTags()[i];
			if (StringUtil.isEmpty(n1) ^ StringUtil.isEmpty(n2)) {
				sellerChanged = true;
				break;
			} else if (!StringUtil.isEmpty(n1) && !StringUtil.isEmpty(n2)) {
				if (!n1.equals(n2)) {
					sellerChanged = true;
					break;
				}
			}
		}

		for (int i = 0; i < maxSellers; ++i) {
			// 상담사 번호 변경 확인
			String n1 = profile.getCategories()[i];
			String n2 = newProductDetail.getCategories()[i];
			if (StringUtil.isEmpty(n1) ^ StringUtil.isEmpty(n2)) {
				sellerPhoneChanged = true;
				break;
			} else if (!StringUtil.isEmpty(n1) && !StringUtil.isEmpty(n2)) {
				if (!n1.equals(n2)) {
					sellerPhoneChanged = true;
					break;
				}
			}
		}

		boolean memberChanged = false;
		// With no change the activity closes here; otherwise the dialog's positive button closes
		// it through finishAnyway, and the negative button keeps it open.
		if (nicknameChanged || sellerChanged || sellerPhoneChanged) {
			memberChanged = true;
		} else {
			super.finish();
		}

		if (memberChanged) {
			MessageDialog dlg = new MessageDialog(activity);
			dlg.setTopText("회원정보가 아직 변경되지 않았습니다.\n변경사항 적용을 취소하시겠습니까?");
			dlg.setPositiveButton((view) -> finishAnyway(view));
			dlg.setNegativeButton(null);
			dlg.show();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only delegates to the superclass.
		super.onWindowFocusChanged(hasFocus);
	}
}
