package com.selritix.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selritix.Entity.UserMemberResponse;

/**
 * 全局应用程序类: the signed-in member's user.* properties and the setting.* properties, kept
 * across restarts.
 */
public class AppContext extends MyApplication {
	private static final String CONFIG = "app_config";
	/** 百度推送 channel id, sent as mac_id at login. */
	public String chanlid = "";
	/** ID card chosen on the team list for someone else. */
	public String tempIdcard = "";

	public static AppContext getInstance() {
		return (AppContext) MyApplication.getInstance();
	}

	private SharedPreferences config() {
		return getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
	}

	public String getProperty(String key) {
		return config().getString(key, null);
	}

	public void setProperty(String key, String value) {
		config().edit().putString(key, value).commit();
	}

	public boolean isLogin() {
		String member = getProperty("user.member_num");
		return member != null && !"".equals(member) && !"null".equals(member);
	}

	public void saveUserInfo(UserMemberResponse user) {
		config().edit()
				.putString("user.member_num", user.getMember_num())
				.putString("user.access_token", user.getAccess_token())
				.putString("user.account", user.getLogin_name())
				.putString("user.name", user.getName())
				.putString("user.idcard", user.getIdcard())
				.putString("user.phone", user.getPhone())
				.putString("user.address", user.getAddress())
				.putString("user.email", user.getEmail())
				.putString("user.treatment_card", user.getTreatment_card())
				.putString("user.mysign_num", user.getMysign_num())
				.putString("user.myreg_num", user.getMyreg_num())
				.putString("user.myfavour_num", user.getMyfavour_num())
				.commit();
	}

	/** 注销: clears the user.* properties and tells the open screens. */
	public void Logout() {
		SharedPreferences.Editor editor = config().edit();
		for (String key : config().getAll().keySet()) {
			if (key.startsWith("user.")) {
				editor.remove(key);
			}
		}
		editor.commit();
		sendBroadcast(new Intent(Constants.INTENT_ACTION_LOGOUT));
	}

	public void savePushSwitch(String value) {
		setProperty("setting.pushswitch", value);
	}

	/** null or "null" shows as "". */
	public String Turnnulls(String s) {
		return s == null || "null".equals(s) ? "" : s;
	}

	/** A missing count shows as "0". */
	public String Turnnullnum(String s) {
		return s == null || "null".equals(s) || "".equals(s) ? "0" : s;
	}

	/** The date part (yyyy-MM-dd) of a date-time. */
	public String TurnDate(String s) {
		s = Turnnulls(s);
		return s.length() > 10 ? s.substring(0, 10) : s;
	}
}
