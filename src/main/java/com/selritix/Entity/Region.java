/*
 * Models a region with an id, a name, province fields, sequence numbers and a list of child
 * regions. jsonToRegion builds one from JSON.
 */
package com.selritix.Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域
 *
 */
public class Region {

	private int RegionId;

	private String Name;

	private int ProvinceId;

	private String Province;

	private int ProvinceSeqence;

	private int CitySequence;

	public int getCitySequence()
	{
		return CitySequence;
	}

	public void setCitySequence(int citySequence)
	{
		CitySequence = citySequence;
	}

	public int getProvinceSeqence()
	{
		return ProvinceSeqence;
	}

	public void setProvinceSeqence(int provinceSeqence)
	{
		ProvinceSeqence = provinceSeqence;
	}

	public int getRegionId()
	{
		return RegionId;
	}

	public void setRegionId(int regionId)
	{
		RegionId = regionId;
	}

	public String getName()
	{
		return Name;
	}

	public void setName(String name)
	{
		Name = name;
	}

	/**
	 * The list starts as an empty ArrayList, and getSubRegions returns this same list, so adding
	 * to the returned list changes this Region. setSubRegions swaps in the given list, which may
	 * be null.
	 */
	private List<Region> SubRegions = new ArrayList<Region>();

	public List<Region> getSubRegions()
	{
		return SubRegions;
	}

	public void setSubRegions(List<Region> subRegions)
	{
		SubRegions = subRegions;
	}

	public int getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(int provinceId) {
		ProvinceId = provinceId;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	/**
	 * Only RegionId and Name are read; the province and sequence fields stay 0 or null and
	 * SubRegions stays empty.
	 */
	public static Region jsonToRegion(JSONObject obj)
	{
		Region cate = new Region();
		try
		{
			cate.setRegionId(obj.getInt("RegionId"));
			cate.setName(obj.getString("Name"));
		}
		catch(JSONException e)
		{
			// If Name is missing, RegionId is already set, and the partly filled object is still
			// returned after the trace is printed.
			e.printStackTrace();
		}
		return cate;
	}
}
