package com.selritix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Switches fragments in a container with a RadioGroup: the i-th radio button shows the i-th
 * fragment. The first fragment is shown at once; a fragment shown again is resumed, so that it can
 * take back what it shares with the others.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
	private final List<Fragment> fragments;
	private final RadioGroup rgs;
	private final FragmentActivity fragmentActivity;
	private final int fragmentContentId;
	private int currentTab;

	public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId,
			RadioGroup rgs) {
		this.fragments = fragments;
		this.rgs = rgs;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		fragmentActivity.getSupportFragmentManager().beginTransaction().add(fragmentContentId, fragments.get(0))
				.commit();
		rgs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		for (int i = 0; i < rgs.getChildCount(); i++) {
			if (rgs.getChildAt(i).getId() == checkedId && i < fragments.size() && i != currentTab) {
				Fragment fragment = fragments.get(i);
				FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
				fragments.get(currentTab).onPause();
				if (fragment.isAdded()) {
					fragment.onResume();
				} else {
					ft.add(fragmentContentId, fragment);
				}
				for (int j = 0; j < fragments.size(); j++) {
					if (fragments.get(j).isAdded() || j == i) {
						if (j == i) {
							ft.show(fragments.get(j));
						} else {
							ft.hide(fragments.get(j));
						}
					}
				}
				ft.commit();
				currentTab = i;
			}
		}
	}
}
