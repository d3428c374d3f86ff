/*
 * Binds each top-level Region to a row that shows its province and a grid of its sub-region names.
 * Tapping a grid cell passes the matching sub-region to cityOnSelect on the activity returned by
 * RootRegionActivity.getContext().
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selritix.BaseActivity.RootRegionActivity;
import com.selritix.Entity.Region;
import com.selritix.activity.R;
import com.selritix.view.GridView01;

import java.util.ArrayList;
import java.util.List;

public class RootRegionAdapter extends SimpleBaseAdapter<Region> {
	private Context mContext;
	private boolean mIslogin=false;
	public RootRegionAdapter(Context context, List<Region> data,boolean islogin) {
		super(context, data);
		mContext=context;
		mIslogin=islogin;
	}

	@Override
	public int getItemResource() {
		return R.layout.item_region_select;
	}

	@Override
	public View getItemView(final int position, View convertView,
			ViewHolder holder) {
		TextView region_name = holder.getView(R.id.region_name);
		GridView01 root_region_grid = holder.getView(R.id.root_region_grid);
		final Region root_region_children_info = getItem(position);	
		// The click listener indexes this same list by the clicked cell's position, so the grid
		// must keep the order that getNames produced.
		final List<Region> subRegions = root_region_children_info.getSubRegions();
		region_name.setText(root_region_children_info.getProvince());
		// A new ArrayAdapter is built on every bind, so a reused row shows this item's sub-regions
		// and not those of the row it last held.
		root_region_grid.setAdapter(new ArrayAdapter<String>(
				mContext, R.layout.text4, getNames(subRegions)));
		root_region_grid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int clickPosition,
					long id) {
				RootRegionActivity.getContext().cityOnSelect(subRegions.get(clickPosition));
			}
		});
		return convertView;
	}

	/**
	 * Copies the names in list order, so cell i of the grid is sub-region i; an empty list gives
	 * an empty grid.
	 */
	private List<String> getNames(List<Region> regions) {
		List<String> names = new ArrayList<String>();
		for (Region r : regions) {
			names.add(r.getName());
		}
		return names;
	}



	 
}
