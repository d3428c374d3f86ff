package com.selritix.tools;

public class Tools {
	public static String trans(String in){
		String out = "";
		String[] tmp = in.split("-");
		if(tmp[1].length()<2){
			tmp[1] = "0"+tmp[1];
		}
		if(tmp[2].length()<2){
			tmp[2] = "0"+tmp[2];
		}
		out = tmp[0]+"年"+tmp[1]+"月"+tmp[2]+"日";
		return out;
	}
}
