package com.selritix.tools;

import android.app.Activity;
import android.view.View;

public class MainListener implements View.OnClickListener {
private Activity activity;
public MainListener(Activity activity){
this.activity=activity;
}
@Override
public void onClick(View v) {
}
}
