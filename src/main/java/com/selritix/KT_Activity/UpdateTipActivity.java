/*
 * Shows an update prompt built from this activity's own layout and reports the user's choice to
 * UpdateService. The download control sends 3, while the cancel and jump buttons both send 2. Each
 * choice finishes the activity right after starting the service.
 */
package com.selritix.KT_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selritix.activity.R;
import com.selritix.tools.UpdateService;

public class UpdateTipActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_tip);
		showNoticeDialog();
	}

	private void showNoticeDialog() {

		// Touches outside the window do not finish the activity, so leaving it takes one of the
		// buttons.
		setFinishOnTouchOutside(false);
		setTitle("软件版本更新");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		TextView messageTextView = (TextView)findViewById(R.id.message);
		TextView update = (TextView)findViewById(R.id.download);
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		update.setText("下载");
		
		update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startUpdateService(3);
				finish();
				
			}
		});
		Button cancelButton = (Button)findViewById(R.id.cancel);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startUpdateService(2);
				finish();
			}
		});
		Button jumpButton = (Button)findViewById(R.id.jump);
		jumpButton.setVisibility(View.VISIBLE);
		jumpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startUpdateService(2);
				finish();
			}
		});
	}

	private void startUpdateService(int data) {
		Intent updateIntent = new Intent(this, UpdateService.class);
		// The choice travels as the int extra "data"; since cancel and jump send the same value,
		// the service cannot tell them apart.
		updateIntent.putExtra("data", data);
		startService(updateIntent);
	}

}
