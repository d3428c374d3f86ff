/*
 * Shows the interpretation for a five-character pattern of '+' and '-' that arrives in the "HBV"
 * intent extra. onCreate builds the lookup table with getHbvMap, reads the extra, and writes the
 * matching text into tv_Result. If the extra is missing or is not a key, the result view keeps
 * whatever its layout sets. The restart label and the header back area both just finish the
 * activity, which returns to the screen that launched it.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

import java.util.HashMap;

public class ToolsHBVResultAct extends BaseActivity {
	private TextView tv_restart;
	/**
	 * This initial map is discarded, because onCreate replaces it with the table from getHbvMap
	 * before any lookup.
	 */
	HashMap<String, String> hbvMap=new HashMap<String, String>();
	private LinearLayout head_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_hbv_result);
		mContext=this;
		mPageName="ToolsHBVResultAct";
		tv_restart=(TextView) findViewById(R.id.tv_restart);
		tv_restart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The table must be built before the lookup below; otherwise the field's empty map would
		// match nothing.
		hbvMap=getHbvMap();
		String rs=getIntent().getStringExtra("HBV");
		// Because the table covers every five-character '+'/'-' pattern, this check fails only
		// when the extra is absent (a null key is simply not contained) or is some other string.
		if(hbvMap.containsKey(rs)) {
			TextView tvResult=(TextView) findViewById(R.id.tv_Result);
			tvResult.setText(hbvMap.get(rs));
			
		}
		head_back=(LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Builds a fresh table on every call, with one entry for each of the 32 possible '+'/'-'
	 * patterns. Every value begins with a numbered "(1)" clause. Several patterns share the same
	 * text: "++---" and "++--+" are one example, and the last six entries all carry the
	 * consult-a-doctor message.
	 */
	protected HashMap<String, String> getHbvMap() {
		HashMap<String, String> hbvMap = new HashMap<String, String>();
		//(1)过去和现在未感染过HBV。
		hbvMap.put("-----", "(1)过去和现在未感染过HBV。");
		//(1)既往感染未能测出抗-HBs；(2)恢复期HBsAg已消， 抗-HBs尚未出现；(3)无症状HBsAg携带着。
		hbvMap.put("----+", "(1)既往感染未能测出抗-HBs；(2)恢复期HBsAg已消， 抗-HBs尚未出现；(3)无症状HBsAg携带着。");
		//(1)既往感染过HBV；(2)急性HBV感染恢复期； (3)少数标本仍有传染性。
		hbvMap.put("---++", "(1)既往感染过HBV；(2)急性HBV感染恢复期； (3)少数标本仍有传染性。 ");
		//(1)注射过乙肝苗有免疫；(2)既往感染。
		hbvMap.put("-+---", "(1)注射过乙肝苗有免疫；(2)既往感染。");
		hbvMap.put("-+-++", "(1)急性HBV感后康复。");
		//(1)急性HBV感染；(2)慢性HBsAg携带者；(3)传染性弱。
		hbvMap.put("+---+", "(1)急性HBV感染；(2)慢性HBsAg携带者；(3)传染性弱。");
		//(1)既往感染，仍有免疫力；(2)感染，恢复期。
		hbvMap.put("-+--+", "(1)既往感染，仍有免疫力；(2)感染，恢复期。");
		//(1)急性HBV感染趋向恢复；(2)慢性HBsAg携带者；
		//(3)传染性弱。即俗称的“小三阳”。
		hbvMap.put("+--++", "(1)急性HBV感染趋向恢复；(2)慢性HBsAg携带者； (3)传染性弱。即俗称的“小三阳”。");
		//(1)急性或慢性乙型肝炎感染；(2)提示HBV复制，传染强。
		//即俗称的“大三阳”。
		hbvMap.put("+-+-+", "(1)急性或慢性乙型肝炎感染；(2)提示HBV复制，传染强。 即俗称的“大三阳”。");
		//(1)急性HBV感染早期，急性HBV感染潜伏期；
		//(2)慢性HBV携带者，传染性弱。
		hbvMap.put("+----", "(1)急性HBV感染早期,急性HBV感染潜伏期； (2)慢性HBV携带者，传染性弱。");
		//(1)慢性HBsAg携带者易转阴；(2)急性HBV感染趋向恢复。
		hbvMap.put("+--+-", "(1)慢性HBsAg携带者易转阴；(2)急性HBV感染趋向恢复。");
		//(1)急性HBV感染早期或慢性携带者，传染性强。
		hbvMap.put("+-+--", "(1)急性HBV感染早期或慢性携带者，传染性强。");
		//(1)急性HBV感染趋向恢复；(2)慢性携带者。
		hbvMap.put("+-+++", "(1)急性HBV感染趋向恢复；(2)慢性携带者。");
		//(1)亚临床型HBV感染早期；(2)不同亚型HBV二次感染。
		hbvMap.put("++---", "(1)亚临床型HBV感染早期；(2)不同亚型HBV二次感染。");
		hbvMap.put("++--+", "(1)亚临床型HBV感染早期；(2)不同亚型HBV二次感染。");
		hbvMap.put("++-+-", "(1)亚临床型或非典型性感染。");
		hbvMap.put("++-++", "(1)亚临床型或非典型性感染。");
		//(1)亚临床型或非典型性感染早期。 (2)HBsAg免疫复合物，新的不同亚型感染。
		hbvMap.put("+++-+", "(1)亚临床型或非典型性感染早期。 (2)HBsAg免疫复合物，新的不同亚型感染。");
		//(1)非典型性急性感染；(2)见于抗-HBc出现之前的 感染早期，HBsAg滴度低而呈阴性，或呈假阳性。
		hbvMap.put("--+--", "(1)非典型性急性感染；(2)见于抗-HBc出现之前的 感染早期，HBsAg滴度低而呈阴性，或呈假阳性。");
		hbvMap.put("--+-+", "(1)非典型性急性感染。");
		//(1)急性HBV感染中期。
		hbvMap.put("--+++", "(1)急性HBV感染中期。");
		//(1)HBV感染后已恢复。
		hbvMap.put("-+-+-", "(1)HBV感染后已恢复。");
		hbvMap.put("-++--", "(1)非典型性或亚临床型HBV感染。");
		hbvMap.put("-++-+", "(1)非典型性或亚临床型HBV感染。");
		//(1)急性HBV感染趋向恢复。
		hbvMap.put("---+-", "(1)急性HBV感染趋向恢复。");
		//(1)一种亚型的HBsAg及异型的抗HBs（常见）；(2)血清从HBsAg转化为抗HBs的过程（少见）。
		hbvMap.put("+++++", "(1)一种亚型的HBsAg及异型的抗HBs（常见）；(2)血清从HBsAg转化为抗HBs的过程（少见）。");
		//(1)当前知识库无此情况，请咨询医生！
		hbvMap.put("-+++-", "(1)当前知识库无此情况，请咨询医生！");
		hbvMap.put("-++++", "(1)当前知识库无此情况，请咨询医生！");
		hbvMap.put("--++-", "(1)当前知识库无此情况，请咨询医生！");
		hbvMap.put("+-++-", "(1)当前知识库无此情况，请咨询医生！");
		hbvMap.put("+++--", "(1)当前知识库无此情况，请咨询医生！");
		hbvMap.put("++++-", "(1)当前知识库无此情况，请咨询医生！");
		return hbvMap;
	}
	
}
