/*
 * Shows the stored profile of the logged-in user (name, address, ID card, phone, treatment card
 * and email) in edit fields. The values are read once from AppContext properties in onCreate. A
 * field is left empty when its property is null or the text "null". The back header closes the
 * screen, and the edit entry opens EditPasswordActivity. Because the values are read only in
 * onCreate, changes made elsewhere appear only after the activity is created again.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;

public class UsercenterBasicInfoActivity extends BaseActivity {

	private LinearLayout head_back;
	private TextView tv_back, head_title, edit_tv;
	private EditText username_tv, address_tv, idcard_tv, phone_tv, email_tv,
			card_number_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.userbasicinfo);
		// Fields of the base class, set for each screen. The page name is the plain class name.
		mContext = this;
		mPageName = "UsercenterBasicInfoActivity";

		head_back = (LinearLayout) this.findViewById(R.id.head_back);
		head_title = (TextView) this.findViewById(R.id.head_title);
		tv_back = (TextView) this.findViewById(R.id.tv_back);
		edit_tv = (TextView) this.findViewById(R.id.edit_tv);
		username_tv = (EditText) this.findViewById(R.id.username_tv);
		address_tv = (EditText) this.findViewById(R.id.address_tv);
		idcard_tv = (EditText) this.findViewById(R.id.idcard_tv);
		phone_tv = (EditText) this.findViewById(R.id.phone_tv);
		email_tv = (EditText) this.findViewById(R.id.email_tv);
		card_number_tv = (EditText) this.findViewById(R.id.card_number_tv);

		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// "null".equals(null) is false, so testing the text before the null check is harmless. An
		// empty string takes the else branch and gives the same empty field, and the + "" makes
		// the value a String.
		if ("null".equals(AppContext.getInstance().getProperty("user.name"))
				|| AppContext.getInstance().getProperty("user.name") == null) {
			username_tv.setText("");
		} else {
			username_tv.setText(AppContext.getInstance().getProperty(
					"user.name")
					+ "");
		}
		// Applies the same null or "null" rule to the address.
		if ("null".equals(AppContext.getInstance().getProperty("user.address"))
				|| AppContext.getInstance().getProperty("user.address") == null) {
			address_tv.setText("");
		} else {
			address_tv.setText(AppContext.getInstance().getProperty(
					"user.address")
					+ "");
		}
		if ("null".equals(AppContext.getInstance().getProperty("user.idcard"))
				|| AppContext.getInstance().getProperty("user.idcard") == null) {
			idcard_tv.setText("");
		} else {
			idcard_tv.setText(AppContext.getInstance().getProperty(
					"user.idcard")
					+ "");
		}
		if ("null".equals(AppContext.getInstance().getProperty("user.phone"))
				|| AppContext.getInstance().getProperty("user.phone") == null) {
			phone_tv.setText("");
		} else {
			phone_tv.setText(AppContext.getInstance().getProperty("user.phone")
					+ "");
		}
		// Here the value is prefixed with "" before the comparison, so a null property becomes the
		// text "null" and already takes the empty branch through the first test.
		if ("null".equals("" + AppContext.getInstance().getProperty("user.treatment_card"))||AppContext.getInstance().getProperty("user.treatment_card") == null) {
			card_number_tv.setText("");
		} else {
			card_number_tv.setText(AppContext.getInstance().getProperty(
					"user.treatment_card")
					+ "");
		}
		if ("null".equals(AppContext.getInstance().getProperty("user.email"))
				|| AppContext.getInstance().getProperty("user.email") == null) {
			email_tv.setText("");
		} else {
			email_tv.setText(AppContext.getInstance().getProperty("user.email")
					+ "");
		}

		// This entry leads to the password screen; nothing in this activity saves the edited field
		// values.
		edit_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UsercenterBasicInfoActivity.this,
						EditPasswordActivity.class);
				startActivity(intent);
			}
		});

	}

}
