/*
 * Dialog fragment in which the user picks forms for a main and sub carrier pair and hands the
 * result back through ApplyListener. Companion.newInstance packs the arguments, readArguments
 * unpacks them in onCreate, and onViewCreated builds the screen. Three lazily created adapters
 * share the work: CategoryAdapter lists categories, PrintFormAdapter keeps form groups keyed by
 * the carrier pair's numeric code, and NoticeAdapter shows what is selected. Listeners wired in
 * bindObservers push every add, remove, clear and count change from the form list into the
 * selected list. Binding is only available between onCreateView and the end of the view's life, so
 * every view-touching method depends on that order.
 */
package app.print2;

import app.core.monkeysphone.R;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.plan.PlanInfo2;
import app.plan.ProfileInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.layout.binding.TelecomSelectBinding;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseDialog;

import app.notice.adapter.CategoryAdapter;
import app.notice.adapter.NoticeAdapter;
import app.notice.adapter.PrintFormAdapter;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.picker.ModelPickerDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.loader.DataLoader;

import receipt.util.ReceiptItems;

import app.carrier.Carrier;

import util.ViewUtils;

public final class TelecomSelectFragment extends BaseDialog {

  /**
   * Singleton holder for newInstance and the bundle helpers.
   */
  public static final Companion Companion = new Companion(null);
  public static final int COLUMN_COUNT = 8;
  /**
   * Set in onCreateView; getBinding throws if it is still null.
   */
  @Nullable private TelecomSelectBinding binding;

  /**
   * Loads categories and notices and reports through separate error and success callbacks.
   */
  private final DataLoader noticeLoader = new DataLoader();
  /**
   * Each adapter is built on first getter call, so the recycler and every listener share one
   * instance.
   */
  private final Lazy categoryAdapterLazy = LazyKt.lazy(TelecomSelectFragment::createCategoryAdapter);
  private final Lazy selectionAdapterLazy =
      LazyKt.lazy(TelecomSelectFragment::createSelectionAdapter);

  private final Lazy selectedAdapterLazy = LazyKt.lazy(TelecomSelectFragment::createSelectedAdapter);

  /**
   * Together with subTelecom this forms the numeric key that selects a group in PrintFormAdapter;
   * replaced by TelecomSelectCallback when the user picks another carrier.
   */
  @Nullable private Carrier telecom;
  @Nullable private Carrier subTelecom;
  private boolean isPhone;
  /**
   * Size of the last loaded category list; passed to updateGroup so the group is sized to the
   * categories.
   */
  private int categoryCount;
  /**
   * Category index used when categories finish loading; it starts at 0 and nothing in this class
   * reassigns it, so the first category drives loadCategories.
   */
  private int selectedIndex;
  /**
   * Copy of the argument map, restored into the form adapter in onViewCreated.
   */
  @Nullable private Map initialSelections = new LinkedHashMap();
  /**
   * Rebuilt from the same argument key on every load-history click.
   */
  @Nullable private Map savedHistory = new LinkedHashMap();
  /**
   * Must be set through setOnApplyListener before either apply button is pressed.
   */
  @Nullable private ApplyListener onApplyListener;

  /** 전달된 맵으로 선택 상태 복원 */
  private void restoreSelections(Map map) {
    // A null map leaves the current groups untouched; otherwise the whole group map is replaced
    // and the empty label is recomputed.
    if (map != null) {
      getSelectionAdapter().replaceGroupMap(map);
      updateEmptyView();
    }
  }

  /** 카테고리 목록을 로딩하고 현재 통신사 그룹을 표시 */
  private void loadCategories(boolean isPhone) {
    noticeLoader.loadCategories(
        requireContext(),
        isPhone,
        telecom,
        subTelecom,
        errorMessage -> {
          showError((String) errorMessage);
          return Unit.INSTANCE;
        },
        categoryDataList -> {
          // Stored before any updateGroup call below so it sees the new count.
          categoryCount = categoryDataList.size();
          getCategoryAdapter().replaceItems(categoryDataList);

          // The carrier pair is turned into the key under which the form adapter stores its
          // groups.
          String numericCode = Carrier.getNumericCodeForPair(telecom, subTelecom);
          PrintFormAdapter adapter = getSelectionAdapter();
          // Throws if the pair has no numeric code, so both carriers must map to one.
          Intrinsics.checkNotNull(numericCode);
          // With no group stored for this key yet, notices are fetched; with an existing group, it
          // is just shown again.
          if (adapter.isNewKey(numericCode)) {
            // Guards an empty or short category list, e.g. size 0 with index 0 skips the fetch.
            if (selectedIndex < categoryDataList.size()) {
              loadNotices(
                  isPhone, (ProfileInfo) categoryDataList.get(selectedIndex), numericCode);
            }
          } else {
            getSelectionAdapter().loadGroup(selectedIndex, numericCode);
          }

          // Runs in both branches and pushes the form adapter's current result into the selected
          // list, then refreshes the empty label.
          getSelectionAdapter()
              .emitResult(
                  data -> {
                    getSelectedAdapter().setItems(data);
                    updateEmptyView();
                  });
        });
  }

  /** 카테고리 클릭 리스너 바인딩 */
  private void observeCategorySelection(boolean isPhone) {
    // On a category click, the clicked position is loaded for the current carrier key.
    getCategoryAdapter()
        .setOnCategoryClickListener(
            (selectedCategoryData, position) -> {
              String numericCode = Carrier.getNumericCodeForPair(telecom, subTelecom);
              PrintFormAdapter adapter = getSelectionAdapter();
              Intrinsics.checkNotNull(numericCode);
              // A free slot means the forms for this category still need fetching; otherwise the
              // stored group is shown and the selected list's selection is cleared.
              if (adapter.isSlotFree(numericCode, position, telecom, subTelecom)) {
                noticeLoader.loadNotices(
                    requireContext(),
                    isPhone,
                    telecom,
                    subTelecom,
                    selectedCategoryData,
                    errorMessage -> {
                      showError((String) errorMessage);
                      return Unit.INSTANCE;
                    },
                    noticeData -> {
                      // Every fetched notice is stamped with the category's label and the carrier
                      // pair in options slots 0 and 1, so each item records the pair it belongs
                      // to.
                      for (PlanInfo2 notice : (List<PlanInfo2>) noticeData) {
                        notice.setLabel(selectedCategoryData.getPhone());
                        notice.getOptions()[0] = telecom;
                        notice.getOptions()[1] = subTelecom;
                      }
                      PrintFormAdapter adjustedAdapter = getSelectionAdapter();
                      Intrinsics.checkNotNull(numericCode);
                      // Store, renumber, then display: loadGroup must come last so it shows the
                      // reindexed group.
                      adjustedAdapter.updateGroup(
                          noticeData, position, numericCode, categoryCount);
                      getSelectionAdapter().reindexItems(numericCode);
                      getSelectionAdapter().loadGroup(position, numericCode);
                    });
              } else {
                getSelectionAdapter().loadGroup(position, numericCode);
                getSelectedAdapter().clearSelection();
              }
            });
  }

  /** 인자에 저장된 이력 맵 로딩(불러오기용) */
  private void loadSavedHistory() {
    TelecomMap telecomMap;
    // API 33 and up use the typed getParcelable; older versions use the untyped call and a cast.
    if (Build.VERSION.SDK_INT >= 33) {
      telecomMap = requireArguments().getParcelable("P_TELECOM_MAP", TelecomMap.class);
    } else {
      telecomMap = (TelecomMap) requireArguments().getParcelable("P_TELECOM_MAP");
    }
    // Reads the same "P_TELECOM_MAP" key as readArguments, so the history is the map given to
    // newInstance.
    savedHistory = ReceiptItems.copyItemGroups(telecomMap == null ? null : telecomMap.getMap());
  }

  /** 선택된 서식지 빈 상태 표시 갱신 */
  private void updateEmptyView() {
    TextView emptyView = getBinding().layoutList.emptySelected;
    Intrinsics.checkNotNullExpressionValue(emptyView, "emptySelected");
    // The empty label is visible exactly when the selected list has no items.
    ViewUtils.setVisible(emptyView, getSelectedAdapter().isEmpty());
  }

  /** 통신사 로고/서브로고 이미지 업데이트 */
  private void updateReferenceImages() {
    TelecomSelectBinding binding = getBinding();
    int drawable;
    // With no main carrier both logos are hidden; the sub logo is shown again below if subTelecom
    // is set.
    if (telecom == null) {
      ImageView ivTelecom = binding.ivReferencePrintTelecom;
      Intrinsics.checkNotNullExpressionValue(ivTelecom, "ivReferencePrintTelecom");
      ViewUtils.hide(ivTelecom, false, 1, null);
      ImageView ivSubTelecom = binding.ivReferencePrintSubtelecom;
      Intrinsics.checkNotNullExpressionValue(ivSubTelecom, "ivReferencePrintSubtelecom");
      ViewUtils.hide(ivSubTelecom, false, 1, null);
    } else {
      // Two-step mapping: the enum becomes 1 to 3, then a drawable is chosen; e.g. KT gives 2 and
      // ic_select_kt, while any other carrier falls to its own getIconResId.
      byte drawable2 = -1;
      switch (telecom) {
        case SKT:
          drawable2 = 1;
          break;
        case KT:
          drawable2 = 2;
          break;
        case LG:
          drawable2 = 3;
          break;
      }
      switch (drawable2) {
        case 1:
          drawable = R.drawable.ic_select_skt;
          break;
        case 2:
          drawable = R.drawable.ic_select_kt;
          break;
        case 3:
          drawable = R.drawable.ic_select_lg;
          break;
        default:
          Carrier telecomValue = telecom;
          Intrinsics.checkNotNull(telecomValue);
          drawable = telecomValue.getIconResId();
      }
      ImageView ivTelecom = binding.ivReferencePrintTelecom;
      Intrinsics.checkNotNullExpressionValue(ivTelecom, "ivReferencePrintTelecom");
      ViewUtils.show(ivTelecom, false, 1, null);
      
      binding.ivReferencePrintTelecom.setImageResource(drawable);
    }

    if (subTelecom != null) {
      // Same mapping for the sub logo, but any carrier outside the three falls back to ic_sub_lg.
      byte drawable3 = -1;
      switch (subTelecom) {
        case SKT:
          drawable3 = 1;
          break;
        case KT:
          drawable3 = 2;
          break;
        case LG:
          drawable3 = 3;
          break;
      }
      switch (drawable3) {
        case 1:
          drawable = R.drawable.ic_sub_skt;
          break;
        case 2:
          drawable = R.drawable.ic_sub_kt;
          break;
        case 3:
          drawable = R.drawable.ic_sub_lg;
          break;
        default:
          drawable = R.drawable.ic_sub_lg;
      }
      ImageView ivSubTelecom = binding.ivReferencePrintSubtelecom;
      Intrinsics.checkNotNullExpressionValue(ivSubTelecom, "ivReferencePrintSubtelecom");
      ViewUtils.show(ivSubTelecom, false, 1, null);
      
      binding.ivReferencePrintSubtelecom.setImageResource(drawable);
    } else {
      ImageView ivSubTelecom = binding.ivReferencePrintSubtelecom;
      Intrinsics.checkNotNullExpressionValue(ivSubTelecom, "ivReferencePrintSubtelecom");
      ViewUtils.hide(ivSubTelecom, false, 1, null);
    }
  }

  /** 항목 추가 이벤트 바인딩 */
  private void observeCategoryUpdates() {
    // A form added in the form list is appended to the selected list.
    getSelectionAdapter()
        .setOnItemAddListener(
            data -> {
              getSelectedAdapter().addNotice(data);
              updateEmptyView();
            });
  }

  /** 선택 이벤트 바인딩: 추가/제거/해제/변경 */
  private void bindObservers() {
    // Wires the four links that keep the selected list in step with the form list.
    observeCategoryUpdates();
    observeNoticeUpdates();
    observeSelectionClear();
    observeNoticeSelection();
  }

  private static CategoryAdapter createCategoryAdapter() {
    return new CategoryAdapter();
  }

  /** 선택 변경을 "선택된 서식지" 어댑터에 반영 */
  private void observeNoticeSelection() {
    // Count changes in the form list are forwarded to the selected list.
    getSelectionAdapter()
        .setOnChangeCountListener(
            data -> {
              getSelectedAdapter().onNoticeAdded(data);
            });
  }

  /** 전체 해제 이벤트 처리: 선택 초기화 + 빈 상태 갱신 */
  private void observeSelectionClear() {
    // Clearing from the selected list side also clears the form list's selection.
    getSelectedAdapter()
        .setDeSelectedListener(
            () -> {
              getSelectionAdapter().clearSelection();
              updateEmptyView();
            });
  }

  private TelecomSelectBinding getBinding() {
    TelecomSelectBinding binding = this.binding;
    // Throws when called before onCreateView has set the binding.
    Intrinsics.checkNotNull(binding);
    return binding;
  }

  private CategoryAdapter getCategoryAdapter() {
    return (CategoryAdapter) categoryAdapterLazy.getValue();
  }

  private PrintFormAdapter getSelectionAdapter() {
    return (PrintFormAdapter) selectionAdapterLazy.getValue();
  }

  private NoticeAdapter getSelectedAdapter() {
    return (NoticeAdapter) selectedAdapterLazy.getValue();
  }

  private static PrintFormAdapter createSelectionAdapter() {
    return new PrintFormAdapter();
  }

  /** 오류 메시지를 토스트로 표시 */
  private void showError(String error) {
    ToastUtil.showToast(requireContext(), error);
  }

  /** 항목 제거 이벤트 바인딩 */
  private void observeNoticeUpdates() {
    getSelectionAdapter()
        .setOnItemDeleteListener(
            data -> {
              getSelectedAdapter().removeNotice(data);
              updateEmptyView();
            });
  }

  private static NoticeAdapter createSelectedAdapter() {
    return new NoticeAdapter();
  }

  /**
   * These public members serve TelecomSelectCallback. The setters only store values, so callers
   * must follow them with refreshReferenceImages and loadCategoriesFor, as the callback does.
   */
  public final boolean isPhone() {
    return isPhone;
  }

  public final void loadCategoriesFor(boolean isPhone) {
    loadCategories(isPhone);
  }

  public final void setSubTelecom(Carrier subTelecom) {
    this.subTelecom = subTelecom;
  }

  public final void setTelecom(Carrier telecom) {
    this.telecom = telecom;
  }

  public final void refreshReferenceImages() {
    updateReferenceImages();
  }

  /** 넘겨받은 인자 파싱 */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read here so every field is ready before onViewCreated uses them.
    readArguments();
  }

  /** 바인딩 생성 */
  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The view is not attached to the container here; the framework adds the returned root.
    binding = TelecomSelectBinding.inflate(inflater, container, false);
    ConstraintLayout root = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  /** 결과 반환용 리스너 등록 */
  public final void setOnApplyListener(ApplyListener applyListener) {
    // A null listener is rejected at once.
    Intrinsics.checkNotNullParameter(applyListener, "onApplyListener");
    onApplyListener = applyListener;
  }

  /** 뷰 초기화: 리스트/버튼/데이터 로딩 시작 */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Views and logos are set first. Restoring before loadCategories puts the restored groups in
    // the adapter before loadCategories checks isNewKey. Observers are bound last.
    setupViews();
    restoreSelections(initialSelections);
    setClickListeners();
    setupRecyclerViews();
    loadCategories(isPhone);
    observeCategorySelection(isPhone);
    bindObservers();
  }

  /** 다이얼로그 높이 계산 */
  @Override
  protected int getDialogHeight() {
    // The padding is the larger of the dimen and twice the system bar height; e.g. a 40px dimen
    // and 60px bars give 120, so the height is the screen height minus 120.
    int padding = Math.max(requireContext().getResources().getDimensionPixelSize(R.dimen.bullet_text_padding), StringUtil.getSystemBarsHeight(this.context) * 2);
    Dialog dialog = requireDialog();
    Intrinsics.checkNotNull(dialog);
    android.view.Window window = dialog.getWindow();
    Intrinsics.checkNotNull(window);
    return StringUtil.getScreenHeight(window.getWindowManager()) - padding;
  }

  /** 다이얼로그 너비 계산 */
  @Override
  protected int getDialogWidth() {
    // Same padding as the height, subtracted from the screen width.
    int padding = Math.max(requireContext().getResources().getDimensionPixelSize(R.dimen.bullet_text_padding), StringUtil.getSystemBarsHeight(this.context) * 2);
    Dialog dialog = requireDialog();
    Intrinsics.checkNotNull(dialog);
    android.view.Window window = dialog.getWindow();
    Intrinsics.checkNotNull(window);
    return StringUtil.getScreenWidth(window.getWindowManager()) - padding;
  }

  /** 클릭 리스너: 통신사 선택/닫기/초기화/불러오기/미선택 적용/적용 */
  private void setClickListeners() {
    TelecomSelectBinding binding = getBinding();

    // Tapping the main logo opens the carrier picker in the current phone mode; the pick returns
    // through TelecomSelectCallback.
    binding.ivReferencePrintTelecom.setOnClickListener(
            view -> {
              ModelPickerDialog.Companion.Builder builder = new ModelPickerDialog.Companion.Builder();
              builder.setPhone(isPhone);
              ModelPickerDialog dialog = builder.build();
              dialog.setClickListener(new TelecomSelectCallback(this));
              dialog.show(getParentFragmentManager(), ModelPickerDialog.Companion.class.getSimpleName());
            });
    // Closing dismisses without calling the apply listener.
    binding.btnClose.setOnClickListener(view -> dismiss());
    binding.btnReset.setOnClickListener(
            view -> {
              // The lambda passed to confirmReset clears the form selection, refreshes the empty
              // label and shows a toast.
              getSelectedAdapter()
                  .confirmReset(
                      () -> {
                        getSelectionAdapter().clearSelection();
                        updateEmptyView();
                        ToastUtil.showToast(requireContext(), "선택하신 항목이 초기화되었습니다.");
                      });
            });
    binding.btnLoadHistory.setOnClickListener(
            view -> {
              // A null history does nothing and an empty one shows a toast. Otherwise the groups
              // are restored and categories are reloaded so the current key's group is shown.
              this.loadSavedHistory();
              Map history = this.savedHistory;
              if (history != null) {
                if (history.isEmpty()) {
                  ToastUtil.showToast(this.requireContext(), "저장된 이력이 없습니다.");
                } else {
                  ToastUtil.showToast(
                      this.requireContext(), "저장된 이력을 불러옵니다.");
                  this.restoreSelections(history);
                  this.loadCategories(this.isPhone);
                }
              }
            });
    binding.btnApplyNone.setOnClickListener(
            view -> {
              ApplyListener applyListener = TelecomSelectFragment.this.onApplyListener;
              if (applyListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onApplyListener");
                applyListener = null;
              }
              // Apply-none reports a null map with the phone flag.
              applyListener.onApply(null, TelecomSelectFragment.this.isPhone);
              dismiss();
            });
    binding.btnApply.setOnClickListener(
            view -> {
              // At least one selected form is required; otherwise a toast is shown and the dialog
              // stays open.
              if (getSelectedAdapter().isEmpty()) {
                ToastUtil.showToast(
                    requireActivity().getApplicationContext(),
                    "서식지를 선택해주세요.");
              } else {
                ApplyListener applyListener = TelecomSelectFragment.this.onApplyListener;
                if (applyListener == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("onApplyListener");
                  applyListener = null;
                }
                // The form adapter's group map is handed back, then the dialog closes.
                applyListener.onApply(getSelectionAdapter().getGroupMap(), TelecomSelectFragment.this.isPhone);
                dismiss();
              }
            });
  }

  /** Recycler 3종(카테고리/선택/선택됨) 초기화 */
  private void setupRecyclerViews() {
    RecyclerView categoryRecycler = getBinding().layoutList.rvCategory;
    categoryRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    categoryRecycler.setAdapter(getCategoryAdapter());
    // Item animators are off on all three lists, so updates redraw without change animations.
    categoryRecycler.setItemAnimator(null);

    RecyclerView selectionRecycler = getBinding().layoutList.rvPrintForm;
    selectionRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    selectionRecycler.setAdapter(getSelectionAdapter());
    selectionRecycler.setItemAnimator(null);

    RecyclerView selectedRecycler = getBinding().layoutList.rvSelected;
    selectedRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    selectedRecycler.setAdapter(getSelectedAdapter());
    selectedRecycler.setItemAnimator(null);
  }

  /** 초기 UI 설정: 타이틀/문구/빈 상태/참조 이미지/검색 숨김 등 */
  private void setupViews() {
    TelecomSelectBinding binding = getBinding();

    binding.layoutList.tvListTitle.setText("서식지 선택");
    binding.layoutList.tvSelectedTitle.setText("선택된 서식지");
    binding.layoutList.emptySelected.setText("서식지를 선택해주세요");
    // Runs before restoreSelections and again after it, so the label starts correct on an empty
    // list.
    updateEmptyView();
    updateReferenceImages();

    ImageView searchButton = binding.layoutList.btnListSearch;
    Intrinsics.checkNotNullExpressionValue(searchButton, "btnListSearch");
    // Search controls are hidden, the form list's padding is removed and the select-all button is
    // shown.
    ViewUtils.hide(searchButton, false, 1, null);
    AutoCompleteTextView searchInput = binding.layoutList.etListSearch;
    Intrinsics.checkNotNullExpressionValue(searchInput, "etListSearch");
    ViewUtils.hide(searchInput, false, 1, null);
    binding.layoutList.rvPrintForm.setPadding(0, 0, 0, 0);
    AppCompatImageView selectedAllButton = binding.layoutList.btnSelectedAll;
    Intrinsics.checkNotNullExpressionValue(selectedAllButton, "btnSelectedAll");
    ViewUtils.makeVisible(selectedAllButton);
  }

  /** 인자에서 초기 선택 데이터, phone 여부, 통신사 정보 추출 */
  private void readArguments() {
    TelecomMap telecomMap;
    if (Build.VERSION.SDK_INT >= 33) {
      // Keys must match the Companion's put helpers: "P_TELECOM_MAP", "P_IS_PHONE", "telecom" and
      // "subTelecom".
      telecomMap = requireArguments().getParcelable("P_TELECOM_MAP", TelecomMap.class);
    } else {
      telecomMap = (TelecomMap) requireArguments().getParcelable("P_TELECOM_MAP");
    }

    initialSelections = ReceiptItems.copyItemGroups(telecomMap == null ? null : telecomMap.getMap());
    // A missing flag reads as false.
    isPhone = requireArguments().getBoolean("P_IS_PHONE");
    Bundle arguments = requireArguments();
    Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
    Serializable telecomSerializable;
    if (Build.VERSION.SDK_INT >= 33) {
      telecomSerializable = arguments.getSerializable("telecom", Carrier.class);
    } else {
      Serializable rawSerializable = arguments.getSerializable("telecom");
      // On older APIs the instanceof check turns a value of the wrong type into null instead of a
      // cast failure.
      telecomSerializable = rawSerializable instanceof Carrier ? rawSerializable : null;
    }
    telecom = (Carrier) (telecomSerializable instanceof Carrier ? telecomSerializable : null);
    Bundle subArguments = requireArguments();
    Intrinsics.checkNotNullExpressionValue(subArguments, "requireArguments(...)");
    Serializable subSerializable;
    if (Build.VERSION.SDK_INT >= 33) {
      subSerializable = subArguments.getSerializable("subTelecom", Carrier.class);
    } else {
      Serializable rawSerializable2 = subArguments.getSerializable("subTelecom");
      subSerializable = rawSerializable2 instanceof Carrier ? rawSerializable2 : null;
    }
    subTelecom = (Carrier) (subSerializable instanceof Carrier ? subSerializable : null);
  }

  /** 선택된 카테고리의 서식지를 로딩하고 그룹을 갱신 */
  private void loadNotices(boolean isPhone, ProfileInfo selectedCategoryData, String numericCode) {
    // Same stamping as the click path, but it stores and shows the group at selectedIndex.
    noticeLoader.loadNotices(
        requireContext(),
        isPhone,
        telecom,
        subTelecom,
        selectedCategoryData,
        errorMessage -> {
          showError((String) errorMessage);

          return Unit.INSTANCE;
        },
        noticeDataList -> {
          for (PlanInfo2 notice : (List<PlanInfo2>) noticeDataList) {
            notice.setLabel(selectedCategoryData.getPhone());
            notice.getOptions()[0] = telecom;
            notice.getOptions()[1] = subTelecom;
          }
          getSelectionAdapter()
              .updateGroup(noticeDataList, selectedIndex, numericCode, categoryCount);
          getSelectionAdapter().reindexItems(numericCode);
          getSelectionAdapter().loadGroup(selectedIndex, numericCode);
        });
  }

  /** 인자 번들을 채워 프래그먼트를 생성 */
  public static final class Companion {
    private Companion() {}

    private final Bundle putIsPhone(Bundle bundle, boolean isPhone) {
      bundle.putBoolean("P_IS_PHONE", isPhone);
      return bundle;
    }

    private final Bundle putSubTelecom(Bundle bundle, Carrier subTelecom) {
      bundle.putSerializable("subTelecom", subTelecom);
      return bundle;
    }

    private final Bundle putTelecom(Bundle bundle, Carrier telecom) {
      bundle.putSerializable("telecom", telecom);
      return bundle;
    }

    private final Bundle putTelecomMap(Bundle bundle, Map map) {
      bundle.putParcelable("P_TELECOM_MAP", new TelecomMap(map));
      return bundle;
    }

    /**
     * telecom must be non-null or checkNotNullParameter throws, while subTelecom may be null. The
     * nested calls fill one bundle with the map, the flag and both carriers.
     */
    public static TelecomSelectFragment newInstance(Map map, boolean isPhone, Carrier telecom, Carrier subTelecom) {
      Intrinsics.checkNotNullParameter(telecom, "telecom");
      TelecomSelectFragment fragment = new TelecomSelectFragment();
      Companion companion = TelecomSelectFragment.Companion;
      fragment.setArguments(
          companion.putSubTelecom(
              companion.putTelecom(
                  companion.putIsPhone(companion.putTelecomMap(new Bundle(), map), isPhone),
                  telecom),
              subTelecom));
      return fragment;
    }

    /**
     * Delegates to the private constructor; the marker argument is ignored.
     */
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
