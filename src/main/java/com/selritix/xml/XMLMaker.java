/*
 * Builds the XML request strings that the app sends to a remote service, one public method per
 * transaction, each returning a complete body element. Every request carries the userid and
 * password fields, read at the moment of the call, so a setter affects only requests built after
 * it runs. Two layouts are used: most builders write a head holding userid, password and a
 * trans_no code, while every builder whose code starts with SG or SA uses makeHead(), whose head
 * lacks trans_no, and places trans_no as the first child of the inner request element instead.
 * Arguments are concatenated verbatim with no escaping, and a null argument appears as the text
 * null. Three builders also write their result to the Android log; none of them send anything.
 */
package com.selritix.xml;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XMLMaker {
	/**
	 * Written into the head of every request; the empty default is replaced by the constructor and
	 * can be changed later through setUserid.
	 */
	private String userid = "";
	/**
	 * Written next to userid in every request head; replaced by the constructor and changeable
	 * through setPassword.
	 */
	private String password = "";

	/**
	 * Stores both credentials exactly as given, with no check, so passing null makes every later
	 * head contain the text null.
	 */
	public XMLMaker(String userid, String password) {
		this.userid = userid;
		this.password = password;
	}

	public String getPicUrl(String apply_single_no, String seqno, String org) {
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C03.02.04.01</trans_no></head><resquest>"
				+ "<org_code>"
				+ org
				+ "</org_code>"
				+ "<apply_single_no>"
				+ apply_single_no
				+ "</apply_single_no>"
				+ "<seqno>"
				+ seqno
				+ "</seqno></resquest></body>";
        // Writes the finished request, credentials included, to the Android log at info level
        // before returning it.
        Log.i("111111111111",str);
		return str;
	}

	
	
	/**
	 * A single JBBH value under trans_no HI1002; an empty jbbh still produces the element, just
	 * with no content.
	 */
	public String getDiseaseDetatils(String jbbh){
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI1002</trans_no></head><resquest><JBBH>"
				+ jbbh + "</JBBH></resquest></body>";
		return str;
	}
	
	/**
	 * Same shape as getDiseaseDetatils, differing only in trans_no HI6001 and the ZZBH element
	 * that carries zzbh.
	 */
	public String getDiseaseList(String zzbh){
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI6001</trans_no></head><resquest><ZZBH>"
				+ zzbh + "</ZZBH></resquest></body>";
		return str;
	}
	
	
	//检验检测结果查询
	public String sendAssay(String apply_withone_no,String name, String org)
	{
		
		String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C03.02.04.00</trans_no></head>" +
				"<request><QUERYTYPE>BGDH</QUERYTYPE><QUERYVALUE>"
				+apply_withone_no
				+"</QUERYVALUE><ORG_CODE>"
				+org
				+"</ORG_CODE><NAME>"+name+"</NAME></request></body>";
		 
		return str;
	}
	
	/**
	 * Same trans_no and fields as sendAssay, but QUERYTYPE is TXM and the children sit inside a
	 * resquest element.
	 */
	public String sendAssay1(String apply_withone_no,String name, String org)
	{
		
		String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C03.02.04.00</trans_no></head>" +
				"<resquest><QUERYTYPE>TXM</QUERYTYPE><QUERYVALUE>"
				+apply_withone_no
				+"</QUERYVALUE><ORG_CODE>"
				+org
				+"</ORG_CODE><NAME>"+name+"</NAME></resquest></body>";
		 
		return str;
	}

	
	public String getBuWeiJiBin(String bwid){
		// Only BWBH carries a value, taken from bwid; the other eight elements are sent empty.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI9001</trans_no></head><resquest><ZZMC></ZZMC><ZZMCSP></ZZMCSP><BWBH>"+bwid+"</BWBH><KSBH></KSBH><DFRQ></DFRQ><DFJJ></DFJJ><CTIMEF></CTIMEF><CTIMET></CTIMET><ISCOMMON></ISCOMMON></resquest></body>";
		
		return str;
	}
	
	public String getBuWei(String sex){
		// FBWBH and BWMC are sent empty, so the only filter is SEX, copied from sex as given.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI1003</trans_no></head><request><FBWBH></FBWBH><BWMC></BWMC><SEX>"+sex+"</SEX></request></body>";
		
		return str;
	}
	
	public String getUserno(String admission_no,String ore_code){
		// admission_no is written as PATIENT_CODE and ore_code as ORG_CODE under trans_no
		// C02.04.01.00.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C02.04.01.00</trans_no></head><request><PATIENT_CODE>"+admission_no+"</PATIENT_CODE><ORG_CODE>"+ore_code+"</ORG_CODE></request></body>";
	return str;		
	}

	public String getVaccineList5001(String YMMC,String JBBH,String psize,String pindex) {
		// Paging values are passed through as strings, so psize goes into PSIZE and pindex into
		// PINDEX with no numeric check.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI5001</trans_no></head><request><YMMC>"+YMMC+"</YMMC><JBBH>"+ JBBH +"</JBBH><PSIZE>"+psize+"</PSIZE><PINDEX>"+pindex+"</PINDEX></request></body>";
		return str;
	}
	
	public String getVaccineList5002(String YMBH) {
		// Single-key lookup: YMBH is the only request field under trans_no HI5002.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI5002</trans_no></head><request><YMBH>"+ YMBH +"</YMBH></request></body>";
		return str;
	}
	
	public String getVaccineList5003(String CSRQ,String YMMC,String JBBH,String SJD,String psize,String pindex) {
		// The CSRQ parameter is written into the BBCSRQ element; the other parameters fill
		// elements of their own names, paging last.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI5003</trans_no></head><request><BBCSRQ>"+ CSRQ +"</BBCSRQ><YMMC>"+ YMMC +"</YMMC><JBBH>"+ JBBH +"</JBBH><SJD>"+ SJD +"</SJD><PSIZE>"+ psize +"</PSIZE><PINDEX>"+ pindex +"</PINDEX></request></body>";
		return str;
	}
	
	public String getHeaJCList(String user_name,String user_id) {
		// user_name fills name and user_id fills idcard; pindex is fixed at 0 and psize at 9999,
		// and the remaining filters are sent empty.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C03.02.05.00</trans_no></head><resquest><name>"+user_name+"</name><cardid></cardid><cardtype></cardtype><idcard>"+user_id+"</idcard><org_code></org_code><start_date></start_date><end_date></end_date><org_code></org_code><pindex>0</pindex><psize>9999</psize><querytype></querytype><queryvalue></queryvalue></resquest></body>";
        return str;
	}

	public String getjbxx(final String id) {
		// Looks up by IDCARD alone under trans_no C01.07.01.00.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C01.07.01.00</trans_no></head><resquest><IDCARD>"
				+id+ "</IDCARD></resquest></body>";
		// Logs the full request, credentials included, at info level.
		Log.i("xxxxxx", str);
		return str;
	}
	
	public String getHealthTheme(final String ctimef,final String ctimet,final String fjd,final String psize,final String pindex) {
		// The request tags are written with a space before the closing bracket, which XML permits,
		// so the element name is still request.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI7001</trans_no></head><request ><CTIMEF>"
				+ctimef+"</CTIMEF><CTIMET>"+ctimet+"</CTIMET><FJD>"+fjd+"</FJD><PSIZE>"+psize+"</PSIZE><PINDEX>"+pindex+"</PINDEX></request ></body>";
				return str;
	}
	
	public String getHeaCheckoutTestList(String queryvalue,String org_code) {
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C03.02.07.00</trans_no></head><resquest><querytype>BGDH</querytype><queryvalue>"
				+queryvalue+"</queryvalue><org_code>"+org_code+"</org_code></resquest></body>";
		// Logs the full request at info level before returning it.
		Log.i("xxxxxx", str);
		return str;
	}

	public String getHeaCheckoutPatList(String username,String userid) {
		// The parameter named userid shadows the field, so the head uses this.userid for the
		// credential while the parameter fills the idcard element.
		String str = "<body><head><userid>"+this.userid+"</userid><password>"+password+"</password><trans_no>C03.02.03.00</trans_no></head><resquest><name>"+username+"</name><cardid></cardid><cardtype></cardtype><idcard>"+userid+"</idcard><org_code></org_code><start_date></start_date><end_date></end_date><pindex>0</pindex><psize>9999</psize><querytype></querytype><queryvalue></queryvalue></resquest></body>";
		return str;
	}
	
	public String getHealthList(String col_id,String psize,String pindex) {
		// col_id is written as JKLMBH, followed by the two paging values under trans_no HI7002.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI7002</trans_no></head><request ><JKLMBH>"
				+col_id+"</JKLMBH><PSIZE>"+psize+"</PSIZE><PINDEX>"+pindex+"</PINDEX></request ></body>";
				return str;
	}
	
	public String getHealthDetail(String NRBH) {
		// NRBH is the only request field under trans_no HI7003.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI7003</trans_no></head><request ><NRBH>"
				+NRBH+"</NRBH></request ></body>";
				return str;
	}

	public String getBuildingList(String JGBM) {
		// The JGBM parameter is written into an element named JGBH.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI8001</trans_no></head><request><JGBH>"+JGBM+"</JGBH></request></body>";
		return str;
	}
	
	public String getFloorsList(String DLID) {
		// DLID is the only request field under trans_no HI8002.
		String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI8002</trans_no></head><request><DLID>"+DLID+"</DLID></request></body>";
		return str;
	}
	
	public String getHospitalList(String resource_name,String resources_type){
			// SG layout: the head from makeHead() has no trans_no, so SG0001 is the first child of
			// request; resource_name fills hospital_name.
			String str = "<body>"+makeHead()+"<request>" +
					"<trans_no>SG0001</trans_no>"+
					"<resources_type>"+resources_type+"</resources_type><hospital_name>"+resource_name+"</hospital_name>"+
					"</request></body>";

		return str;
	}
	
	public String getHospitalList(String resource_name){
			// Produces the same string as the two-argument overload called with an empty
			// resources_type.
			String str = "<body>"+makeHead()+"<request>" +
					"<trans_no>SG0001</trans_no>"+
					"<resources_type>"+""+"</resources_type><hospital_name>"+resource_name+"</hospital_name>"+
					"</request></body>";

		return str;
	}
	
	public String getDepartmentList(String hospital_id,String department_name,String resource_type){
			// SG0003 request ordered hospital_id, resources_type, department_name.
			String str = "<body>"+ makeHead()+"<request>" +
					"<trans_no>SG0003</trans_no>"+
					"<hospital_id>"+hospital_id+"</hospital_id>"+
					"<resources_type>"+resource_type+"</resources_type>"+
					"<department_name>"+department_name+"</department_name>"+
					"</request></body>";
		
		return str;
	}
	
	public String getDepartmentList(String hospital_id,String department_name){
			// Produces the same string as the three-argument overload called with an empty
			// resource_type.
			String str = "<body>"+ makeHead()+"<request>" +
					"<trans_no>SG0003</trans_no>"+
					"<hospital_id>"+hospital_id+"</hospital_id>"+
					"<resources_type>"+""+"</resources_type>"+
					"<department_name>"+department_name+"</department_name>"+
					"</request></body>";
		
		return str;
	}
	
	public String getHospitalInfo(String hospital_id) {
		// SG0002 request keyed by hospital_id alone.
		String str = "<body>" + makeHead()+"<request>" +
					"<trans_no>SG0002</trans_no>"+
					"<hospital_id>"+hospital_id+"</hospital_id>"+
					"</request></body>";
		return str;
	}

	public String getDepartmentInfo (String hospital_id,String department_id){
	// SG0004 request keyed by hospital_id and department_id together.
	String str = "<body>"+makeHead()+"<request>"+
					"<trans_no>SG0004</trans_no>"+
					"<hospital_id>"+hospital_id+"</hospital_id>"+
					"<department_id>"+department_id+"</department_id>"+
					"</request></body>";
		
		return str;
	}
	public String getDoctorList(String hospital_id, String department_id,String doctor_name,String reso,String pageSize,String pageCount) {
		// reso fills resources_type, pageSize fills page_size and pageCount fills page_index,
		// passed through as strings.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SG0005</trans_no>" +
				"<hospital_id>" + hospital_id + "</hospital_id>" +
				"<department_id>" + department_id + "</department_id>" +
				"<doctor_name>" + doctor_name + "</doctor_name>" +
				"<resources_type>"+reso+"</resources_type>"+
				"<page_size>" + pageSize + "</page_size>" +
				"<page_index>" + pageCount + "</page_index>" +
				"</request></body>";
		return str;
		
	}

	public String getDoctorInfo(String hospital_id, String department_id,String doctor_id) {
		// SG0006 request addressed by hospital_id, department_id and doctor_id in that order.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SG0006</trans_no>" +
				"<hospital_id>" + hospital_id + "</hospital_id>" +
				"<department_id>" + department_id + "</department_id>" +
				"<doctor_id>" + doctor_id + "</doctor_id>" +
				"</request></body>";
		return str;
	}
	
	public String getDocTopList(String doctor_name,String pageSize,String pageCount) {
		// SG0007 carries doctor_name and paging only, with no hospital or department fields.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SG0007</trans_no>" +
				"<doctor_name>" + doctor_name + "</doctor_name>" +
				"<page_size>" + pageSize + "</page_size>" +
				"<page_index>" + pageCount + "</page_index>" +
				"</request></body>";
		return str;
	}
	
	public String getPayInfo(String scheduel_num,String member_num) {
		// The scheduel_num parameter is written into the schedule_num element under SG0015.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SG0015</trans_no>" +
				"<schedule_num>" + scheduel_num + "</schedule_num>" +
				"<member_num>" + member_num + "</member_num>" +
				"</request></body>";
		return str;
	}
	
	public String getCancelInfo(String schedule_num, String member_num,String schedule_date,String schedule_ghxh) {
		// SG0017 request holds schedule_date, schedule_ghxh and member_num in that order.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SG0017</trans_no>" +
				"<schedule_date>" + schedule_date + "</schedule_date>" +
				"<schedule_ghxh>" + schedule_ghxh + "</schedule_ghxh>" +
				"<member_num>" + member_num + "</member_num>" +
				"</request></body>";
		return str;
	}
	
	public String getMemberInfo(String member_num) {
		// SG0018 request keyed by member_num alone.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SG0018</trans_no>" +
				"<member_num>" + member_num + "</member_num>" +
				"</request></body>";
		return str;
	}
	
	public String getLoginInfo(String login_name, String login_password) {
		// The login_name and login_password sent here live in the request body and are separate
		// from the instance credentials placed in the head.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SG0012</trans_no>" +
				"<login_name>" + login_name + "</login_name>" +
				"<login_password>" + login_password + "</login_password>" +
				"</request></body>";
		return str;
	}
	
	public String getSeachSch(String member_num) {
		// SG0016 request keyed by member_num alone.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SG0016</trans_no>" +
				"<member_num>" + member_num + "</member_num>" +
				"</request></body>";
		return str;
	}
	
	public String getAssayList(String assay_begdate,String assay_enddate,String member_num,String page_size,String page_index) {
		// The literal tab and spaces before member_num, page_size, page_index and the closing
		// request tag end up between elements, so a parser that keeps whitespace sees extra text
		// nodes there.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SA0001</trans_no>" +
				"<assay_begdate>" + assay_begdate + "</assay_begdate>" +
				"<assay_enddate>" + assay_enddate + "</assay_enddate>" +
				"\t<member_num>" + member_num + "</member_num>" +
				" <page_size>" + page_size + "</page_size>" +
				" <page_index>" + page_index + "</page_index>" +
				" </request></body>";
		return str;
	}

	public String getAssayInfo(String hospital_id,String report_no,String member_num) {
		// SA0002 request with hospital_id, report_no and member_num in that order.
		String str = "<body>" + makeHead() + "<request>" +
				"<trans_no>SA0002</trans_no>" +
				"<hospital_id>" + hospital_id + "</hospital_id>" +
				"<report_no>" + report_no + "</report_no>" +
				"<member_num>" + member_num + "</member_num>" +
				"</request></body>";
		return str;
	}
	
	public String getSchInfo(String begdate,String enddate,String hospital_id,String department_id,String page_doctor_id,String pageSize,String pageCount) {
		// page_doctor_id fills doctor_id and pageCount fills page_index; the tabs before
		// schedule_enddate and hospital_id become whitespace between elements.
		String str = "<body>" + makeHead() + "<request>" +
				        "<trans_no>SG0008</trans_no>" +
				        "<schedule_begdate>" + begdate + "</schedule_begdate>" +
					    "\t<schedule_enddate>" + enddate + "</schedule_enddate>" +
					    "\t<hospital_id>" + hospital_id + "</hospital_id>" +
					    "<department_id>" + department_id + "</department_id>" +
					    "<doctor_id>" + page_doctor_id + "</doctor_id>" +
					    "<page_size>" + pageSize + "</page_size>" +
					    "<page_index>" + pageCount + "</page_index>" +
				        "</request></body>";
		return str;
	}
	
	public String getDate() {
		// Takes no arguments; the request element holds only trans_no SG0019.
		String str = "<body>" + makeHead() + "<request>" +
					   "<trans_no>SG0019</trans_no>" +
					   "</request></body>";
		return str;
	}

	public String getRegsterInfo(String reg_na, String reg_pa,String reg_tre_na
			, String reg_id, String reg_med_num,String reg_pho
			, String reg_adr) {
		// Maps reg_na to login_name, reg_pa to login_password, reg_tre_na to name, reg_id to
		// idcard, reg_med_num to treatment_card, reg_pho to phone and reg_adr to address.
		String str = "<body>" + makeHead() + "<request>" +
					   "<trans_no>SG0009</trans_no>" +
					   "<login_name>"+reg_na+"</login_name>" +
					   "<login_password>"+reg_pa+"</login_password>" +
					   "<name>"+reg_tre_na+"</name>" +
					   "<idcard>"+reg_id+"</idcard>" +
					   "<treatment_card>"+reg_med_num+"</treatment_card>" +
					   "<phone>"+reg_pho+"</phone>" +
					   "<address>"+reg_adr+"</address>" +
					   "</request></body>";
		return str;
	}
	
	public String getRegisterActInfo(String login_name, String login_pa,String ver_code) {
		// SG0010 sends the login pair plus ver_code; getRegisterActHandInfo builds SG0011 with the
		// same pair and no ver_code.
		String str = "<body>" + makeHead() + "<request>" +
				   "<trans_no>SG0010</trans_no>" +
				   "<login_name>"+login_name+"</login_name>" +
				   "<login_password>"+login_pa+"</login_password>" +
				   "<ver_code>"+ver_code+"</ver_code>" +
				   "</request></body>";
	return str;
}
	
	public String getRegisterActHandInfo(String login_name, String login_pa) {
		// SG0011 request with login_name and login_password only.
		String str = "<body>" + makeHead() + "<request>" +
				   "<trans_no>SG0011</trans_no>" +
				   "<login_name>"+login_name+"</login_name>" +
				   "<login_password>"+login_pa+"</login_password>" +
				   "</request></body>";
		return str;
}
	
	public String getChangePasswordInfo(String login_name, String login_pa,String newlogin_pa) {
		// SG0013 inside a request element; getEditUserInfoPsw builds the same code and fields
		// inside resquest.
		String str = "<body>" + makeHead() + "<request>" +
				   "<trans_no>SG0013</trans_no>" +
				   "<login_name>"+login_name+"</login_name>" +
				   "<login_password>"+login_pa+"</login_password>" +
				   "<login_newpassword>"+newlogin_pa+"</login_newpassword>" +
				   "</request></body>";
	return str;
    
}
	
	public String getFindPasswordInfo(String login_name, String login_pa) {
		// The login_pa parameter is written into the phone element, not into a password field.
		String str = "<body>" + makeHead() + "<request>" +
				   "<trans_no>SG0014</trans_no>" +
				   "<login_name>"+login_name+"</login_name>" +
				   "<phone>"+login_pa+"</phone>" +
				   "</request></body>";
		return str;}
	
	
	public String getBeInHosInfo(){
		// HO0001 with every request field empty; getHosInInfo builds the same code with name,
		// id_card, type and fixed paging filled in.
		String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HO0001</trans_no></head>" +
				"<resquest><name></name><cardno></cardno><id_card></id_card><discharge_sdate></discharge_sdate><discharge_edate></discharge_edate><pindex></pindex><psize></psize></resquest></body>";  
		 
		return str;
		
	}
	
	//检验结果提交
	
		
		public String getAssayCommit(String name,String inspection_no,String org)
		{
			
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C03.02.07.00</trans_no></head><request><querytype>BGDH</querytype><queryvalue>"+inspection_no+"</queryvalue><org_code>"+org+"</org_code></request></body>";  
			return str;
		}
		
		public String getAssayCommit1(String name,String inspection_no,String org)
		{
			
			// Same as getAssayCommit except that querytype is TXM and the wrapper is resquest.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C03.02.07.00</trans_no></head><resquest><querytype>TXM</querytype><queryvalue>"+inspection_no+"</queryvalue><org_code>"+org+"</org_code></resquest></body>";  
			return str;
		}

	/**
	 * Head for the SG and SA layout: credentials only, with no trans_no, so each caller must put
	 * trans_no inside its request element.
	 */
	private String makeHead() {
		String str = "<head>" +
				"<userid>"+userid+"</userid>" +
				"<password>"+password+"</password>" +
				"</head>";
		return str;
	}
	
	/**
	 * Variant that places the given code as trans_no inside the head, matching the inline layout
	 * the non-SG builders write by hand.
	 */
	private  String makeHead(String fun) {
		String str = "<head>"+
				"<userid>"+userid+"</userid>"+
				"<password>"+password+"</password>"+
				"<trans_no>"+fun+"</trans_no>"+
				"</head>";
		return str;
	}


	public String getUserid() {
		return userid;
	}

	/**
	 * Affects only requests built after this call; strings already returned keep the old value
	 * because Java strings are immutable.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Affects only requests built after this call; strings already returned keep the old password.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getHeaInqList(String name, String cardno, String id_card,String org_reg_id,String start_date,String end_date, String pindex, String psize) {    
		  // name fills NAME and id_card fills IDCARD, with the date range and paging values after
		  // them; CARDID, CARDTYPE and ORG_CODE are sent empty.
		  String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C01.02.01.00</trans_no></head>" +
				"<resquest><NAME>"+name+"</NAME><CARDID></CARDID><CARDTYPE></CARDTYPE><IDCARD>"+id_card+"</IDCARD><ORG_CODE></ORG_CODE><START_DATE>"+start_date+"</START_DATE><END_DATE>"+end_date+"</END_DATE><PINDEX>"+pindex+"</PINDEX><PSIZE>"+psize+"</PSIZE></resquest></body>";  
		return str;     
		 }

		public String getHeaPreList(String name, String cardno, String id_card,String clinic_id,String start_date, String end_date, String pindex, String psize) {
			// CL0003 request whose eight lowercase elements are each filled from the parameter of
			// the same name, in parameter order.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>CL0003</trans_no></head>" +
					"<resquest><name>"+name+"</name><cardno>"+cardno+"</cardno><id_card>"+id_card+"</id_card><clinic_id>"+clinic_id+"</clinic_id>" +
					"<start_date>"+start_date+"</start_date><end_date>"+end_date+"</end_date><pindex>"+pindex+"</pindex><psize>"+psize+"</psize></resquest></body>";	
			return str;
		 }
		
		public String getHealInqInfo(String name, String id_card) {
			// CL0006 with only name and id_card set; the date range, org_reg_id and paging are
			// sent empty.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>CL0006</trans_no></head>" +
					"<resquest><name>"+name+"</name><cardno></cardno><id_card>"+id_card+"</id_card><diagnose_sdate></diagnose_sdate><diagnose_edate></diagnose_edate><org_reg_id></org_reg_id><pindex></pindex><psize></psize></resquest></body>";	
			return str;
		}
		
		public String getHosInInfo(String name, String id_card,int type) {
			// The int type is concatenated in decimal, so type 1 becomes <type>1</type>; paging is
			// fixed at pindex 0 and psize 9999.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HO0001</trans_no></head>" +
					"<resquest><name>"+name+"</name><cardno></cardno><id_card>"+id_card+"</id_card><discharge_sdate></discharge_sdate><discharge_edate></discharge_edate><type>"+type+"</type><pindex>0</pindex><psize>9999</psize></resquest></body>";	
      
			return str;
		}
		
		
		public String getHosInInfonew(String name, String id_card) {
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C02.01.01.00</trans_no></head>" +
					"<resquest><NAME>"+name+"</NAME><CARDID></CARDID><CARDTYPE></CARDTYPE><IDCARD>"+id_card+"</IDCARD><ORG_CODE></ORG_CODE><OUTHOS_START_DATE></OUTHOS_START_DATE><OUTHOS_END_DATE></OUTHOS_END_DATE><PINDEX>0</PINDEX><PSIZE>9999</PSIZE></resquest></body>";	
           
			return str;
		}

		public String getHospitalInfoList(String name, String cardno,String id_card, String org_reg_id, String discharge_sdate, String discharge_edate,String pindex,String psize) {
			// H00001 request with name, cardno, id_card, the discharge date range and paging in
			// that order.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>H00001</trans_no></head>" +
					"<resquest><name>"+name+"</name><cardno>"+cardno+"</cardno><id_card>"+id_card+"</id_card><discharge_sdate>"+discharge_sdate+"</discharge_sdate><discharge_edate>"+discharge_edate+"</discharge_edate><pindex>"+pindex+"</pindex><psize>"+psize+"</psize></resquest></body>";	
     
			return str;
		}
		
		public String getHospitalFeeInfo(final String  queryvalue,final String ore) {
			// START_DATE is a constant fixed in the code while END_DATE is today's date from the
			// device clock, formatted as eight digits year, month, day; Locale.US keeps those
			// digits ASCII, and a new formatter per call avoids sharing one across threads.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C02.03.01.00</trans_no></head><resquest><QUERYTYPE>ZYH</QUERYTYPE><QUERYVALUE>"+ queryvalue +"</QUERYVALUE><ORG_CODE>"+ ore +"</ORG_CODE><START_DATE>20050101</START_DATE><END_DATE>"+ new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) +"</END_DATE><PINDEX>0</PINDEX><PSIZE>9999</PSIZE></resquest></body>";	
			return str;
		}
		
		public String getHospitalFeeInfoList(final String queryvalue,final String cose_count_code ,final String ore) {
			// Same range and fixed paging as getHospitalFeeInfo, plus a CATEGORY element from
			// cose_count_code, under C02.03.02.00.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C02.03.02.00</trans_no></head><resquest><CATEGORY>"+cose_count_code+"</CATEGORY><QUERYTYPE>ZYH</QUERYTYPE><QUERYVALUE>"+ queryvalue +"</QUERYVALUE><ORG_CODE>"+ ore +"</ORG_CODE><START_DATE>20050101</START_DATE><END_DATE>"+ new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) +"</END_DATE><PINDEX>0</PINDEX><PSIZE>9999</PSIZE></resquest></body>";	
			return str;
		}
		

		public String getHosInFee(String admission_id,String start_date, String end_date) {
			// HO0004 query of type ZYH with admission_id as queryvalue and the caller's start and
			// end dates.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HO0004</trans_no></head>" +
					"<resquest><querytype>ZYH</querytype><queryvalue>"+admission_id+"</queryvalue><start_date>"+start_date+"</start_date><end_date>"+end_date+"</end_date><pindex>0</pindex><psize>9999</psize></resquest></body>";	
      
			return str;
		}
		
		public String getMedicinesInfo(String iscommon,String flbh,String isrescue,String pindex,String psize,String yptymc) {
			// HI2001 with iscommon in ISCOMMON, flbh in YPLBBH, isrescue in ISRESCUE and yptymc in
			// TYMC; the other nine filters are sent empty.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI2001</trans_no></head>" +
					"<resquest><YPMC></YPMC><YPMCSP></YPMCSP><TYMC>"+yptymc+"</TYMC><YPLBBH>"+flbh+"</YPLBBH><PPMC></PPMC><JX></JX><ISYB></ISYB><ISCF></ISCF><SCSMC></SCSMC><CDLX></CDLX><CTIMEF></CTIMEF><CTIMET></CTIMET><ISCOMMON>"+iscommon+"</ISCOMMON>" +
					"<ISRESCUE>"+isrescue+"</ISRESCUE><PINDEX>"+pindex+"</PINDEX><PSIZE>"+psize+"</PSIZE></resquest></body>";	
      
			return str;
		}
		public String getMedicineTypesInfo(String pindex,String psize,String ypflmc) {
			// HI2003 filtered by YPFLMC from ypflmc; FYPFLBH and ISCYYPFL are sent empty.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI2003</trans_no></head>" +
					"<resquest><FYPFLBH></FYPFLBH><YPFLMC>"+ypflmc+"</YPFLMC><ISCYYPFL></ISCYYPFL><PINDEX>"+pindex+"</PINDEX><PSIZE>"+psize+"</PSIZE></resquest></body>";	
		      
			return str;
		}
		
		public String getCommonMedicineYYXZInfo(String pindex,String psize,String yyxzbt) {
			// HI2004 filtered by YYXZBT from yyxzbt; YPBH and the CTIMEF to CTIMET range are
			// empty.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI2004</trans_no></head>" +
					"<resquest><YPBH></YPBH><YYXZBT>"+yyxzbt+"</YYXZBT><CTIMEF></CTIMEF><CTIMET></CTIMET><PINDEX>"+pindex+"</PINDEX><PSIZE>"+psize+"</PSIZE></resquest></body>";	
		        
			return str;
		}
		
		public String getRescueMedicinesInfo(String pindex,String psize,String yptymc) {
			// Same HI2001 request as getMedicinesInfo with ISRESCUE fixed to 1 and both ISCOMMON
			// and YPLBBH empty.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI2001</trans_no></head>" +
					"<resquest><YPMC></YPMC><YPMCSP></YPMCSP><TYMC>"+yptymc+"</TYMC><YPLBBH></YPLBBH><PPMC></PPMC><JX></JX><ISYB></ISYB><ISCF></ISCF><SCSMC></SCSMC><CDLX></CDLX><CTIMEF></CTIMEF><CTIMET></CTIMET><ISCOMMON></ISCOMMON>" +
					"<ISRESCUE>1</ISRESCUE><PINDEX>"+pindex+"</PINDEX><PSIZE>"+psize+"</PSIZE></resquest></body>";	
		        
			return str;
		}
		
		public String getRescueTypesInfo(String pindex,String psize, String jjflmc) {
			// HI3003 filtered by JJFLMC from jjflmc, followed by paging.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI3003</trans_no></head>" +
					"<resquest><JJFLMC>"+jjflmc+"</JJFLMC><PINDEX>"+pindex+"</PINDEX><PSIZE>"+psize+"</PSIZE></resquest></body>";	
		         
			return str;
		}
		
		public String getRescueInfo(String jjfl, String pindex, String psize, String jjmc) {
			// jjfl is written into JJFLBH and jjmc into JJMC; the CTIMEF and CTIMET range is sent
			// empty.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI3001</trans_no></head>" +
					"<resquest><JJMC>"+jjmc+"</JJMC><JJFLBH>"+jjfl+"</JJFLBH><CTIMEF></CTIMEF><CTIMET></CTIMET><PINDEX>"+pindex+"</PINDEX><PSIZE>"+psize+"</PSIZE></resquest></body>";	
		         
			return str;
		}

		public String getMedicineDetailInfo(String ypbh) {
			 // HI2002 lookup keyed by YPBH alone.
			 String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI2002</trans_no></head><resquest><YPBH>"+ypbh+"</YPBH></resquest></body>";
				return str;
		}
		
		public String getYYXZDetailInfo(String yyxzid) {
			 // HI2005 lookup keyed by YYXZID alone.
			 String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI2005</trans_no></head><resquest><YYXZID>"+yyxzid+"</YYXZID></resquest></body>";
				return str;
		}
		public String getAssaySortList(String pcode, String key) {
			// pcode fills FHYDFLBH and key fills HYDFLMC under HI4003.
			String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI4003</trans_no></head>" +
					"<resquest><FHYDFLBH>"+pcode+"</FHYDFLBH><HYDFLMC>"+key+"</HYDFLMC></resquest></body>";
			return str;
		}

		public String getAssayItemList(String key, String code, String starttime, String endtime) {
			// key fills HYXMMC and code fills HYDFLBH, followed by the starttime to endtime range
			// as CTIMEF and CTIMET.
			String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI4001</trans_no></head>" +
					"<resquest><HYXMMC>"+key+"</HYXMMC><HYDFLBH>"+code+"</HYDFLBH><CTIMEF>"+starttime+"</CTIMEF><CTIMET>"+endtime+"</CTIMET></resquest></body>";
			return str;
		}

		public String getAssayItemDetail(String id) {
			// HI4002 lookup keyed by HYXMBH alone.
			String str = "<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI4002</trans_no></head><resquest><HYXMBH>"+id+"</HYXMBH></resquest></body>";
			return str;
		}
		
		public String getEditUserInfoPsw(String login_name, String login_password, String login_newpassword) {
			// SG0013 inside resquest; getChangePasswordInfo builds the same fields inside request.
			String str = "<body>"+ makeHead()+"<resquest>" +
					"<trans_no>SG0013</trans_no>"+
					"<login_name>"+login_name+"</login_name>"+
					"<login_password>"+login_password+"</login_password>"+
					"<login_newpassword>"+login_newpassword+"</login_newpassword>"+
					"</resquest></body>";
		 return str;
	 }
	public String getEditUserInfoAddressEmail(String member_num, String address, String email) {
		// SG0020 request inside resquest carrying member_num, address and email.
		String str = "<body>"+ makeHead()+"<resquest>" +
				"<trans_no>SG0020</trans_no>"+
				"<member_num>"+member_num+"</member_num>"+
				"<address>"+address+"</address>"+
				"<email>"+email+"</email>"+
				"</resquest></body>";
				return str;
	 }
	
	 
	
	public String getCharge(String clinic_id, String org) {    
		  String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C01.04.01.00</trans_no></head>" +
				"<resquest><CLINIC_ID>"+clinic_id+"</CLINIC_ID><ORG_CODE>"+org+"</ORG_CODE></resquest></body>";	
		  
		return str;     
		 }
	 
	 public String getFee(String querytype,String type,String org,String pindex,String psize) {    
		  // The type parameter is written as QUERYVALUE, next to QUERYTYPE from querytype, org and
		  // the two paging values.
		  String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C01.05.01.00</trans_no></head>" +
				"<resquest><QUERYTYPE>"+querytype+"</QUERYTYPE><QUERYVALUE>"+type+"</QUERYVALUE><ORG_CODE>"+org+"</ORG_CODE><PINDEX>"+pindex+"</PINDEX><PSIZE>"+psize+"</PSIZE></resquest></body>";	
		  
		return str;     
		 }
	 public String getFeeInfo(String querytype, String queryvalue, String org) {    
		  // Paging is fixed at PINDEX 0 and PSIZE 9999 under C01.05.02.00.
		  String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C01.05.02.00</trans_no></head>" +
				"<resquest><QUERYTYPE>"+querytype+"</QUERYTYPE><QUERYVALUE>"+queryvalue+"</QUERYVALUE><ORG_CODE>"+org+"</ORG_CODE><PINDEX>0</PINDEX><PSIZE>9999</PSIZE></resquest></body>";	
		  
		return str;     
		 }
	 
	 public String getFeeInfoList(final String querytype,final String queryvalue,final String cose_count_code ,final String ore,final String pindex,final String psize) {
			// Element order is CATEGORY, QUERYTYPE, ORG_CODE, then QUERYVALUE, which differs from
			// getFeeInfo where QUERYVALUE precedes ORG_CODE.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>C01.05.03.00</trans_no></head>" +
					"<resquest><CATEGORY>"+cose_count_code+"</CATEGORY><QUERYTYPE>"+ querytype +"</QUERYTYPE><ORG_CODE>"+ ore +"</ORG_CODE><QUERYVALUE>"+queryvalue+"</QUERYVALUE>" +
					"<PINDEX>0</PINDEX><PSIZE>9999</PSIZE></resquest></body>";	
			return str;
		}
	 
	 public String getHosLocation(String jgbh) {
			// HI8003 request keyed by JGBH from jgbh.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>HI8003</trans_no></head>" +
					"<resquest><JGBH>"+jgbh+"</JGBH></resquest></body>";	
			return str;
	 }
		
	 public String getupdate(String jgbh) {
			// SYS001 request keyed by JGBH from jgbh, in the same layout as getHosLocation.
			String str="<body><head><userid>"+userid+"</userid><password>"+password+"</password><trans_no>SYS001</trans_no></head>" +
					"<resquest><JGBH>"+jgbh+"</JGBH></resquest></body>";	
			return str;
		}
}
