/*
 * Shows a full-screen dialog with a column of category rows and, for the chosen category, either a
 * list of items or one large image. onViewCreated binds the views and calls loadCategories, whose
 * response builds one row per category and clicks one of them. Each click calls loadItems, which
 * sends a second request keyed by the page type. An item response either fills the RecyclerView
 * adapter or, when its message is "IMG", goes through prepareImage, a worker thread in loadImage,
 * and back to the main thread in showBitmap. Subclasses add request parameters through
 * addCategoryParams and addItemParams, and are built from a FragmentArgs bundle.
 */
package app.dialog;

import app.core.monkeysphone.R;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import app.plan.parser.ItemListRequest;
import app.plan.parser.ItemListRequest.ListMode;
import app.plan.parser.ItemListRequest.ServiceType;
import app.plan.parser.PlanResponse;
import app.plan.PlanInfo2;
import app.plan.ProfileInfo;
import app.core.monkeysphone.ImageListAdapter;
import app.ui.SilentItemAnimator;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public abstract class CategoryListFragment extends BaseDialog {
   /**
    * Argument keys written by FragmentArgs.toBundle and read back in onViewCreated and in the row
    * click handler; subclasses add their own keys beside these.
    */
   protected static String TITLE_ARG = "_P_TITLE";
   protected static String FULLSIZE_ARG = "_P_IS_FULLSIZE";
   protected static String PAGE_TYPE_ARG = "_P_PAGE_TYPE";
   /**
    * Holds item rows for non-image responses; it is created in onViewCreated before
    * loadCategories, so the first auto-selected category can already feed it.
    */
   ImageListAdapter adapter;
   LinearLayout categoryContainer;
   TextView loadingView;
   TextView messageView;
   /**
    * Read from the arguments in onViewCreated; it decides the auto-selected category in
    * loadCategories and the request key in loadItems.
    */
   ServiceType pageType;
   PhotoView photoView;
   RecyclerView serviceList;

   /**
    * Returns the pixel height left for the image below the header. It starts from the window
    * height, or the screen height when the window uses MATCH_PARENT (-1), then subtracts the
    * header height and one medium spacing. For example, a 1200px window with a 100px header and
    * 16px spacing gives 1084.
    */
   private int computeImageHeight() {
      int height;
      if (this.getDialog() != null && this.getDialog().getWindow() != null) {
         height = this.getDialog().getWindow().getAttributes().height;
         if (height == -1) {
            height = StringUtil.getScreenHeight(this.getDialog().getWindow().getWindowManager());
         }
      } else {
         // Without a dialog window the height comes from getDialogHeight, which this class
         // overrides to return -1.
         height = this.getDialogHeight();
      }

      return height - this.getResources().getDimensionPixelSize(R.dimen.category_header_height) - this.getResources().getDimensionPixelSize(R.dimen.spacing_medium);
   }

   /**
    * Builds one tappable row for a category, showing getPhone as its text and keeping the
    * ProfileInfo in the tag so the click handler can read it back.
    */
   private View createCategoryView(final ProfileInfo category) {
      final TextView categoryView = (TextView)View.inflate(this.getContext(), R.layout.item_category_text, (ViewGroup)null);
      categoryView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      categoryView.setMinHeight(this.getResources().getDimensionPixelSize(R.dimen.option_row_height));
      categoryView.setText(category.getPhone());
      int maxTextSize = this.getResources().getDimensionPixelSize(R.dimen.cell_text_size);
      // Auto-sizes the text in 1px steps from half the cell text size up to the full size (unit 0
      // is pixels), so a 30px setting ranges from 15px to 30px across the two allowed lines.
      TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(categoryView, maxTextSize / 2, maxTextSize, 1, 0);
      categoryView.setMaxLines(2);
      categoryView.setPadding(this.getResources().getDimensionPixelSize(R.dimen.detail_option_padding), 0, this.getResources().getDimensionPixelSize(R.dimen.dialog_margin), 0);
      categoryView.setTag(category);
      categoryView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            int index;
            // Marks only the tapped row as selected and clears every other row, so exactly one row
            // stays highlighted.
            for(index = 0; index < CategoryListFragment.this.categoryContainer.getChildCount(); ++index) {
               CategoryListFragment.this.categoryContainer.getChildAt(index).setSelected(CategoryListFragment.this.categoryContainer.getChildAt(index).equals(categoryView));
            }

            CategoryListFragment.this.loadItems((ProfileInfo)view.getTag());
            // Analytics are logged only for selectable pages, using the dialog title and the
            // category text.
            if (CategoryListFragment.this.isSelectable()) {
               Analytics.logEvent(CategoryListFragment.this.getContext(), CategoryListFragment.this.getArguments().getString(CategoryListFragment.TITLE_ARG) + " 클릭 : " + category.getPhone());
            }

         }
      });
      return categoryView;
   }

   /**
    * Runs on the worker thread from startLoadImage because Picasso's get() blocks until the image
    * is decoded; every view change is posted back to the main looper.
    */
   private void loadImage(final String url, final int availableWidth, final String title) {
      int width;
      ImageView.ScaleType scaleType;
      try {
         width = ((View)this.photoView.getParent()).getWidth();
         // A target height of 0 keeps the aspect ratio, so the bitmap comes back at least 2000px
         // wide, or wider when the parent view is.
         Bitmap bitmap = Picasso.get().load(url).resize(Math.max(width, 2000), 0).placeholder(R.drawable.image_placeholder).get();
         if (bitmap.getWidth() <= 3379 && bitmap.getHeight() <= 3379) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE;
         } else {
            // Shrink in up to two passes until neither side exceeds 3379px
            boolean fixHeight;
            if (bitmap.getWidth() > 3379) {
               fixHeight = true;
            } else {
               fixHeight = false;
            }

            // For a 2000x5000 bitmap: the width is within the cap, so the first pass fixes the
            // width at 3379 and gives a height of 8447. That height is still over the cap, so the
            // second pass fixes the height and yields 1351x3379.
            int[] size = this.scaleSize(fixHeight, 3379, bitmap.getWidth(), bitmap.getHeight());
            if (size[0] > 3379 || size[1] > 3379) {
               boolean fixHeightAgain;
               if (size[1] > 3379) {
                  fixHeightAgain = true;
               } else {
                  fixHeightAgain = false;
               }

               size = this.scaleSize(fixHeightAgain, 3379, size[0], size[1]);
            }

            bitmap = Bitmap.createScaledBitmap(bitmap, size[0], size[1], true);
            scaleType = ImageView.ScaleType.FIT_CENTER;
         }

         // Copied into final locals so the posted Runnable can capture them.
         final Bitmap loadedBitmap = bitmap;
         final int parentWidth = width;
         Handler handler = new Handler(Looper.getMainLooper());
         handler.post(new Runnable() {
            public void run() {
               CategoryListFragment.this.showBitmap(loadedBitmap, parentWidth, availableWidth, title, url);
            }
         });
      } catch (Exception e) {
         // On any failure the message text is set and, if the view still exists, only the message
         // area is shown.
         e.printStackTrace();
         Handler handler = new Handler(Looper.getMainLooper());
         handler.post(new Runnable() {
            public void run() {
               CategoryListFragment.this.messageView.setText("이미지를 불러오는 중 문제가 발생하였습니다");
               // The dialog may have been closed while the image loaded, taking its views.
               if (CategoryListFragment.this.getView() == null) {
                  return;
               }

               CategoryListFragment.this.showImageError();
            }
         });
      }
   }

   /**
    * Clears the image to opaque white (-1) and works out the width the image may use before
    * starting the load.
    */
   private void prepareImage(final String title, final String url) {
      this.photoView.setImageDrawable(new ColorDrawable(-1));
      int availableWidth;
      if (this.getDialog() != null && this.getDialog().getWindow() != null) {
         availableWidth = this.getDialogWidth();
         boolean fullWidth = true;
         // A dialog width of -1 means the dialog spans the screen, so the screen width is used;
         // otherwise the window width minus a small spacing on each side is used.
         if (availableWidth != -1) {
            fullWidth = false;
         }

         if (fullWidth) {
            availableWidth = StringUtil.getScreenWidth(this.getDialog().getWindow().getWindowManager());
         } else {
            availableWidth = this.getDialog().getWindow().getAttributes().width - this.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_small) * 2;
         }
      } else {
         // Without a dialog window a fixed 1000px width is assumed.
         availableWidth = 1000;
      }

      final int finalWidth = availableWidth;
      // The load is started from the view's message queue on the main thread, which then hands it
      // to a new worker thread.
      this.photoView.post(new Runnable() {
         public void run() {
            CategoryListFragment.this.startLoadImage(url, finalWidth, title);
         }
      });
   }

   /**
    * Scales width and height so one side equals limit while keeping the ratio, using integer
    * division that truncates. fixHeight sets the height to limit, otherwise the width; for
    * example, 1000x4000 with fixHeight and limit 2000 gives 500x2000.
    */
   private int[] scaleSize(boolean fixHeight, int limit, int width, int height) {
      int[] size = new int[2];
      if (fixHeight) {
         size[0] = width * limit / height;
         size[1] = limit;
         return size;
      } else {
         size[0] = limit;
         size[1] = limit * height / width;
         return size;
      }
   }

   /**
    * Sizes the view to the bitmap's scaled height within the smaller of the parent width and the
    * available width, but never shorter than computeImageHeight, so a short image still fills the
    * area. Zoom is turned off and a tap opens the item dialog instead.
    */
   private void showBitmap(Bitmap bitmap, int width, int availableWidth, String title, String url) {
      int[] size = StringUtil.getScaledSize(this.getContext(), bitmap.getWidth(), bitmap.getHeight(), Math.min(width, availableWidth));
      int minHeight = this.computeImageHeight();
      int height = size[1];
      if (size[1] < minHeight) {
         height = minHeight;
      }

      this.photoView.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
      this.photoView.setImageBitmap(bitmap);
      this.photoView.setZoomable(false);
      this.photoView.setOnTouchListener(new CategoryListFragment.ImageTouchListener(title, url));
   }

   /**
    * Shows only the message view, using the empty case of setViewVisibility.
    */
   private void showImageError() {
      this.setViewVisibility(true, false);
   }

   /**
    * Starts a new thread for each call; loadImage posts its results back to the main thread
    * itself.
    */
   private void startLoadImage(final String url, final int availableWidth, final String title) {
      (new Thread(new Runnable() {
         public void run() {
            CategoryListFragment.this.loadImage(url, availableWidth, title);
         }
      })).start();
   }

   /**
    * Hooks for subclasses to add their parameters to the category request and the item request
    * before these are sent.
    */
   protected abstract void addCategoryParams(ItemListRequest request);

   protected abstract void addItemParams(ItemListRequest request);

   /**
    * Returning -1 for both sizes makes prepareImage use the full screen width; computeImageHeight
    * falls back to this height only when there is no dialog window.
    */
   @Override
   protected int getDialogHeight() {
      return -1;
   }

   @Override
   protected int getDialogWidth() {
      return -1;
   }

   @Override
   public int getTheme() {
      return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
   }

   /**
    * Subclasses return true to enable sharing in the adapter and analytics logging on category
    * taps.
    */
   protected boolean isSelectable() {
      return false;
   }

   /**
    * Resets the panel to a loading state and requests the category list. The image area and the
    * list are made INVISIBLE rather than GONE while loading.
    */
   protected void loadCategories() {
      this.categoryContainer.removeAllViews();
      this.loadingView.setVisibility(View.VISIBLE);
      this.getView().findViewById(R.id.sv_category_image).setVisibility(View.INVISIBLE);
      this.getView().findViewById(R.id.rv_category_items).setVisibility(View.INVISIBLE);
      this.messageView.setVisibility(View.VISIBLE);
      this.messageView.setText("로딩중입니다");
      ItemListRequest request = new ItemListRequest(this.getContext(), ListMode.CATEGORY, this.pageType) {
         @Override
         public void onResponse(int code, PlanResponse response) {
            try {
               Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }

            CategoryListFragment.this.loadingView.setVisibility(View.GONE);
            // Only a "Y" status builds rows, one per response item in order; any other status
            // shows a toast and leaves the container empty.
            if (response.getStatus().equals("Y")) {
               int index;
               for(index = 0; index < response.getItems().size(); ++index) {
                  ProfileInfo category = (ProfileInfo)response.getItems().get(index);
                  CategoryListFragment.this.categoryContainer.addView(CategoryListFragment.this.createCategoryView(category));
               }

               // Auto-selects a category, which triggers loadItems. For PENALTY_CABLE the second
               // entry is chosen when there are at least two categories.
               if (CategoryListFragment.this.categoryContainer.getChildCount() > 0) {
                  index = 0;
                  if (CategoryListFragment.this.pageType == ServiceType.PENALTY_CABLE && CategoryListFragment.this.categoryContainer.getChildCount() > 1) {
                     index = 1;
                  }

                  CategoryListFragment.this.categoryContainer.getChildAt(index).performClick();
               }
            } else {
               ToastUtil.showToast(this.getContext(), "등록된 내용이 없습니다.");
            }

         }
      };
      // Subclass parameters must be added before execute sends the request.
      this.addCategoryParams(request);
      request.execute(true, true);
   }

   /**
    * Requests the items of one category; the image scroll view returns to the top and the message
    * is cleared before the response arrives.
    */
   protected void loadItems(final ProfileInfo category) {
      ((ScrollView)this.getView().findViewById(R.id.sv_category_image)).fullScroll(View.FOCUS_UP);
      this.messageView.setText("");
      ItemListRequest request = new ItemListRequest(this.getContext(), ListMode.ALL, this.pageType) {
         @Override
         public void onResponse(int code, PlanResponse response) {
            ArrayList items = response.getItems();
            if (response.getStatus().equals("Y")) {
               // An "IMG" message means the first item's getCategory value is the image URL and
               // the category text is its title, so this branch needs at least one item.
               if (response.getMessage().equals("IMG")) {
                  CategoryListFragment.this.prepareImage(category.getPhone(), ((PlanInfo2)items.get(0)).getCategory());
               } else {
                  CategoryListFragment.this.adapter.setItems(items);
                  CategoryListFragment.this.adapter.notifyDataSetChanged();
               }
            } else {
               // A network-failure message from the response is shown as is; any other failure
               // shows a generic list error.
               String message;
               if (response.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                  message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
               } else {
                  message = "리스트를 불러올 수 없습니다.";
               }

               CategoryListFragment.this.messageView.setText(message);
            }

            // The panel is empty on status "N" or when there are no items. A non-"IMG" response
            // shows the list, and an "IMG" response shows the image area.
            boolean empty = response.getStatus().equals("N") || items == null || items.size() == 0;
            CategoryListFragment.this.setViewVisibility(empty, !response.getMessage().equals("IMG"));
         }
      };
      this.addItemParams(request);
      ServiceType type = this.pageType;
      String value;
      String key;
      // Chooses the key and value that identify the category. PRINT sends getPhone as ui_category,
      // and both penalty types send getPhone as PIPD_category. The other types send getAddress, as
      // dg_idx for LIFE_SERVICE, PDN_pdnc_idx for E_SIM, or pmc_idx otherwise.
      if (type == ServiceType.PRINT) {
         value = category.getPhone();
         key = "ui_category";
      } else if (type != ServiceType.PENALTY_MOBILE && type != ServiceType.PENALTY_CABLE) {
         if (type == ServiceType.LIFE_SERVICE) {
            key = "dg_idx";
         } else if (type != ServiceType.PENALTY_MOBILE && type != ServiceType.PENALTY_CABLE) {
            if (type == ServiceType.E_SIM) {
               key = "PDN_pdnc_idx";
            } else {
               key = "pmc_idx";
            }
         } else {
            key = "PIPD_idx";
         }

         value = category.getAddress();
      } else {
         value = category.getPhone();
         key = "PIPD_category";
      }

      request.addParam(key, value);
      request.execute(true, true);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.dialog_category_list, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // pageType must be read before loadCategories runs, since the response handlers branch on
      // it.
      this.pageType = StringUtil.getSerializable(this.getArguments(), PAGE_TYPE_ARG, ServiceType.class);
      String title = this.getArguments().getString(TITLE_ARG);
      ((TextView)this.getView().findViewById(R.id.tv_category_title)).setText(title);
      this.categoryContainer = (LinearLayout)this.getView().findViewById(R.id.ll_category_container);
      this.serviceList = (RecyclerView)this.getView().findViewById(R.id.rv_category_items);
      this.messageView = (TextView)this.getView().findViewById(R.id.tv_category_message);
      this.messageView.setText("왼쪽에서 보실 항목을 선택하세요");
      this.loadingView = (TextView)this.getView().findViewById(R.id.tv_category_loading);
      this.photoView = (PhotoView)this.getView().findViewById(R.id.pv_category_image);
      this.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      this.serviceList.setItemAnimator(new SilentItemAnimator());
      this.serviceList.setVisibility(View.GONE);
      this.photoView.setVisibility(View.GONE);
      // The adapter opens items on touch, hides details, and enables sharing only when
      // isSelectable returns true.
      this.adapter = new ImageListAdapter(this.getContext());
      this.adapter.setShare(this.isSelectable(), title);
      this.adapter.setOpenOnTouch(true);
      this.adapter.setShowDetail(false);
      this.serviceList.setAdapter(this.adapter);
      this.serviceList.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.loadCategories();
      // Gives the image an initial height before any image has loaded; showBitmap replaces it
      // later.
      this.photoView.setLayoutParams(new FrameLayout.LayoutParams(-1, this.computeImageHeight()));
      this.getView().findViewById(R.id.btn_dialog_close).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            CategoryListFragment.this.dismiss();
         }
      });
   }

   /**
    * Switches between three states. Empty shows only the message; not empty with showList shows
    * only the item list; not empty without showList shows the image and its scroll view. For
    * example, (false, false) after an "IMG" response hides the list and the message.
    */
   protected void setViewVisibility(boolean empty, boolean showList) {
      RecyclerView list = this.serviceList;
      int visibility;
      if (!empty && showList) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      list.setVisibility(visibility);
      PhotoView photo = this.photoView;
      if (empty || showList) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }

      photo.setVisibility(visibility);
      View scrollView = this.getView().findViewById(R.id.sv_category_image);
      int scrollVisibility;
      if (!empty && !showList) {
         scrollVisibility = View.VISIBLE;
      } else {
         scrollVisibility = View.GONE;
      }

      scrollView.setVisibility(scrollVisibility);
      TextView message = this.messageView;
      if (empty) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      message.setVisibility(visibility);
   }

   /**
    * Consumes every touch on the image and, when a finger lifts (action 1, ACTION_UP), opens the
    * item list dialog for the stored title and URL.
    */
   private class ImageTouchListener implements View.OnTouchListener {
      final String code;
      final CategoryListFragment fragment;
      final String url;

      ImageTouchListener(String code, String url) {
         this.fragment = CategoryListFragment.this;
         this.code = code;
         this.url = url;
      }

      @Override
      public boolean onTouch(View view, MotionEvent event) {
         if (event.getAction() == 1) {
            (new AlertDialogs.ItemListDialogBuilder(this.code, this.url)).build().show(this.fragment.getParentFragmentManager(), AlertDialogs.class.getSimpleName());
         }

         // Returning true stops PhotoView from handling the touch itself.
         return true;
      }
   }

   /**
    * Collects the title and page type for a new fragment; createFragment builds the subclass
    * instance through newFragment and attaches toBundle as its arguments.
    */
   public abstract static class FragmentArgs {
      boolean fullSize;
      String title;

      public FragmentArgs(String title) {
         this.fullSize = false;
         this.title = title;
      }

      public CategoryListFragment createFragment() {
         CategoryListFragment fragment = this.newFragment();
         fragment.setArguments(this.toBundle());
         return fragment;
      }

      protected abstract CategoryListFragment newFragment();

      protected abstract ServiceType pageType();

      /**
       * Subclasses extend this bundle with their own keys after calling super.
       */
      public Bundle toBundle() {
         Bundle bundle = new Bundle();
         bundle.putString(CategoryListFragment.TITLE_ARG, this.title);
         bundle.putBoolean(CategoryListFragment.FULLSIZE_ARG, this.fullSize);
         bundle.putSerializable(CategoryListFragment.PAGE_TYPE_ARG, this.pageType());
         return bundle;
      }
   }
}
