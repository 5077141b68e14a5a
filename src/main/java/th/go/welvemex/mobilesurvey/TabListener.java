/*
 * Ties one fragment to one action bar tab. The action bar calls these methods with its own
 * transaction, which it commits.
 */
package th.go.welvemex.mobilesurvey;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

/**
 * Shows its fragment in the search result's container while its tab is selected.
 */
public class TabListener implements ActionBar.TabListener {

	Fragment fragment;

	public TabListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// replace drops any other fragment in the container, so only the selected tab's fragment
		// is shown.
		ft.replace(R.id.fragment_container, fragment);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.remove(fragment);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
