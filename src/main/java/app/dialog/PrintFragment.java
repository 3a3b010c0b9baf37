/*
 * Category list fragment for print material; its factory tags pages with the PRINT service type,
 * and it adds no extra parameters to category or item requests.
 */
package app.dialog;

import app.plan.parser.ItemListRequest;
import app.plan.parser.ItemListRequest.ServiceType;

public class PrintFragment extends CategoryListFragment {

    public static class PrintFactory extends CategoryListFragment.FragmentArgs {
        public PrintFactory(String name) {
            super(name);
        }

        @Override
        protected CategoryListFragment newFragment() {
            return new PrintFragment();
        }

        @Override
        protected ServiceType pageType() {
            return ServiceType.PRINT;
        }
    }

    @Override
    protected void addCategoryParams(ItemListRequest request) {
    }

    @Override
    protected void addItemParams(ItemListRequest request) {
    }
}
