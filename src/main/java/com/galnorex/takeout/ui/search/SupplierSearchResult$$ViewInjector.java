/*
 * Binds the list and progress views of SupplierSearchResult by their layout ids, after binding the
 * views of its base title activity. On reset, it clears the same fields.
 */
package com.galnorex.takeout.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

public class SupplierSearchResult$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, SupplierSearchResult target, Object source) {
        BaseTitleActivity$$ViewInjector.inject(finder, target, source);
        View view;
        // findRequiredView fails with this field name in its message if the id is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.act_search_result_listview, "field 'pullToRefreshListView'");
        target.pullToRefreshListView = (PtrListView) view;
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
        target.progressLayout = (ProgressLayout) view;
    }

    public static void reset(SupplierSearchResult target) {
        // Base class fields are reset first, in the same order as in inject.
        BaseTitleActivity$$ViewInjector.reset(target);
        target.pullToRefreshListView = null;
        target.progressLayout = null;
    }
}
