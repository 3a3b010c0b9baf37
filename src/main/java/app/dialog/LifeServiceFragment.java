/*
 * Lists life-service categories and their items for one carrier and life type. LifeServiceArgs
 * stores both values in the bundle, and addCategoryParams reads them back to tag the category
 * request. Item requests need nothing extra, because loadItems already sends the category's
 * dg_idx.
 */
package app.dialog;

import android.os.Bundle;

import app.carrier.Carrier;
import app.plan.parser.ItemListRequest;
import app.plan.parser.ItemListRequest.ServiceType;
import app.plan.PlanItem;
import app.ui.StringUtil;

public class LifeServiceFragment extends CategoryListFragment {
   @Override
   protected void addCategoryParams(ItemListRequest request) {
      Carrier telecom = StringUtil.getSerializable(this.getArguments(), "telecom", Carrier.class);
      String lifeType = this.getArguments().getString("life_type");
      // Sends the carrier as its numeric code under tk_idx and the life type under DG_type.
      request.addParam("tk_idx", Carrier.getNumericCode(telecom));
      request.addParam("DG_type", lifeType);
   }

   @Override
   protected void addItemParams(ItemListRequest request) {
   }

   public static class LifeServiceArgs extends CategoryListFragment.FragmentArgs {
      Carrier telecom;
      String lifeType;

      public LifeServiceArgs(PlanItem item) {
         // The life type doubles as the dialog title.
         super(item.getLifeType(true));
         this.telecom = item.getTelecom();
         this.lifeType = item.getLifeType(true);
      }

      @Override
      protected CategoryListFragment newFragment() {
         return new LifeServiceFragment();
      }

      @Override
      protected ServiceType pageType() {
         return ServiceType.LIFE_SERVICE;
      }

      @Override
      public Bundle toBundle() {
         Bundle bundle = super.toBundle();
         // These keys must match the ones addCategoryParams reads.
         bundle.putSerializable("telecom", this.telecom);
         bundle.putString("life_type", this.lifeType);
         return bundle;
      }
   }
}
