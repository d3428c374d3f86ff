package com.selritix.tools;

import android.view.View;

public interface ListItemClickHelp 
{
	 public void onClick(View item,View widget,int position,int which);    
}
