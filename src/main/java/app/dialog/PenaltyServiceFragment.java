/*
 * Shows penalty categories and items for mobile or cable service without extra request parameters,
 * since loadItems already sends the category text as PIPD_category for both penalty types.
 * PenaltyArgs picks the page type from its mobile flag.
 */
package app.dialog;

import app.plan.parser.ItemListRequest;
import app.plan.parser.ItemListRequest.ServiceType;

public class PenaltyServiceFragment extends CategoryListFragment {
   @Override
   protected void addCategoryParams(ItemListRequest request) {
   }

   @Override
   protected void addItemParams(ItemListRequest request) {
   }

   public static class PenaltyArgs extends CategoryListFragment.FragmentArgs {
      boolean mobile;

      public PenaltyArgs(String title, boolean mobile) {
         super(title);
         this.mobile = mobile;
      }

      @Override
      protected CategoryListFragment newFragment() {
         return new PenaltyServiceFragment();
      }

      @Override
      protected ServiceType pageType() {
         // Cable mode makes loadCategories auto-select the second category, not the first, when
         // there are at least two.
         ServiceType type;
         if (this.mobile) {
            type = ServiceType.PENALTY_MOBILE;
         } else {
            type = ServiceType.PENALTY_CABLE;
         }

         return type;
      }
   }
}
