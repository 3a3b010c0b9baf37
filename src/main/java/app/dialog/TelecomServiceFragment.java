/*
 * Lists E_SIM-page categories and items for one carrier, adding the carrier's numeric code as
 * PDN_tk_idx to both requests. TelecomArgs puts the carrier in the bundle, and onCreate reads it
 * back before the view is created. loadItems sends the category's getAddress as PDN_pdnc_idx
 * because the page type is E_SIM.
 */
package app.dialog;

import android.os.Bundle;

import app.carrier.Carrier;
import app.plan.parser.ItemListRequest;
import app.plan.parser.ItemListRequest.ServiceType;
import app.ui.StringUtil;

public class TelecomServiceFragment extends CategoryListFragment {
   /**
    * Set in onCreate, which runs before onViewCreated starts loadCategories and therefore before
    * addCategoryParams needs it.
    */
   Carrier telecom;

   @Override
   protected void addCategoryParams(ItemListRequest request) {
      request.addParam("PDN_tk_idx", Carrier.getNumericCode(this.telecom));
   }

   @Override
   protected void addItemParams(ItemListRequest request) {
      request.addParam("PDN_tk_idx", Carrier.getNumericCode(this.telecom));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.telecom = StringUtil.getSerializable(this.getArguments(), "telecom", Carrier.class);
   }

   public static class TelecomArgs extends CategoryListFragment.FragmentArgs {
      Carrier telecom;

      public TelecomArgs(String title, Carrier telecom) {
         super(title);
         this.telecom = telecom;
      }

      @Override
      protected CategoryListFragment newFragment() {
         return new TelecomServiceFragment();
      }

      @Override
      protected ServiceType pageType() {
         return ServiceType.E_SIM;
      }

      @Override
      public Bundle toBundle() {
         Bundle bundle = super.toBundle();
         bundle.putSerializable("telecom", this.telecom);
         // Stored under "telecom", the key that onCreate reads.
         return bundle;
      }
   }
}
