/*
 * Builds template maps: each public method returns a new HashMap in which a list of names each map
 * to an empty string, plus one extra key, elementname, holding a tag such as response, V_CUR or
 * scheduling. The names come from the private array fields, except in getDateMap, which writes its
 * one name inline. No shown method writes to the arrays, so they act as fixed key lists; some
 * arrays feed more than one method, and several methods share a tag while holding different keys.
 * Calls need no order and keep no state between them, since every call allocates its own map.
 */
package com.selritix.tools;

import java.util.HashMap;

/**
 * There is no constructor or instance state beyond the arrays, so any instance gives the same
 * results, and filling values in one returned map leaves later calls unaffected.
 */
public class HashMapMader {

	/**
	 * Each array is copied into a map name by name: a name listed twice would yield one key, and a
	 * name equal to elementname would be replaced by the tag.
	 */
	private String[] buweilist ={"BWBH","BWMC"};
    private String[] buweijibinlist ={"SYM_CODE","SYM_NAME"};
	/**
	 * Read only by getjbxx, whose map holds these 8 names plus the tag.
	 */
	private String[] brjbxx ={"DISEASE1","DISEASE2","DISEASE3",  "CARDID",  "HEALTH_ID","NAME","SEX","IDCARD"};

	private String[] diseaselist={"RN","JBBH","JBMC"};
    private String[] diseasedetatils={"JBMC","JBGS","KSMC","BYMS","ZZMS","JCHY","ZDYJB","BFZ","YFCS","ZLQDZYSX","ZLFF","YSBJ","HL"};
    /**
     * Read by getHeaCheckoutMap, tag assayreport; it shares REPORT_NO with heacheckouttestlist,
     * which getHeaTestMap reads.
     */
    private String[] heacheckoutlist=
			{"REPORT_NO","RECEIVEVALUE","PATIENT_TYPE","DEPT_NAME","REPORT_TIME","DESCRIBE","ORG_CODE","ORG_NAME"};
	private String[] heacheckouttestlist=
			{"REPORT_NO","SORT","ASSAY_ITEM_CODE","ASSAY_ITEM_NAME","UNIT","RESULT","REFRANGE","RESULTSTATUS"};
	/**
	 * Feeds both getHeaCheckoutMap2 and getHeaMZJCMap, so adding or removing a name here changes
	 * both maps; only their tags differ, checkreport against V_CUR.
	 */
	private String[] heamzjclist=
			{"EXARPT_NO","PERSONID","PATIENT_TYPE","PERSON_NAME","EXAMINE_NAME","PATIENT_MEDICALREC",
					"EXAMINE_SHOW","EXAMINE_RESULT","WEB_URL","DEPT_NAME",
					"RECEIVEVALUE","SEND_TIME","BOOK_TIME","ORG_CODE","ORG_NAME"};
	//楼栋信息
	private String[] buildinglist ={"BUILD_ID","BUILD_CODE","BUILD_NAME", "CRT_TIME", "BUILD_USED"};
	//楼层信息
	private String[] floorslist ={"FLOOR_ID", "FLOOR_CODE", "FLOOR_NAME", "CRT_TIME", "FLOOR_USED"};
	//医院简要信息
	private String[] hosinfolist=
			{"hospital_id","hospital_name","hospital_address","hospital_introduction",
					"hospital_picture","hospital_tel","hospital_kind","hospital_type","hospital_level","hospital_buslines"};
	//医院信息
	private String[] hospitalList =
			{"hospital_id","hospital_name"};
	//科室信息
	private String[] depinfolist =
			{"hospital_id", "hospital_name", "department_id","department_name","department_type",
					"department_introduction","department_location","schedule_date"};
	/**
	 * Read by getDepInfoMap2; getDateMap builds the same single key inline but tags it
	 * schedule_date instead of schedule_date_list.
	 */
	private String[] depinfolist2={
					"schedule_date"};
	//获取医生信息
	private String[] docinfolist =
			{"hospital_id", "hospital_name", "department_id","department_name","doctor_id",
					"doctor_name","doctor_photo","doctor_sex","doctor_age","doctor_birthday","doctor_title",
					"doctor_introduction","schedule_num","schedule_date","out_time","reg_fee","clinic_fee","schedule_begtime",
					"schedule_endtime","rated_num","last_num","stop_treat_flag"};
	/**
	 * Read by getUpdateInfoMap; the separate update array near the end feeds getupdate.
	 */
	private String[] updateinfo =
			{"version", "log","url"};

	/**
	 * Feeds both getDocschInfoMap and getSchInfoMap, which add the same tag scheduling, so the two
	 * methods return equal maps.
	 */
	private String[] schinfolist =
			{"doctor_photo", "num", "doctor_title", "schedule_num", "schedule_date","hospital_id",
					"hospital_name", "department_id","department_name","out_time","doctor_id",
					"doctor_name","reg_fee","clinic_fee","online_fee","schedule_begtime","schedule_endtime", "rated_num",
					"last_num","stop_treat_flag"};

	//登录返回信息
	private String[] logininfo =
			{"ret_code", "ret_info","member_num"};
	//注册返回信息
	private String[] registerinfo =
			{"ret_code", "ret_info"};
	/**
	 * Read by registerActinfoMap; it is registerinfo plus member_num, so that map has 4 entries
	 * against 3.
	 */
	private String[] registerActinfo =
			{"ret_code", "ret_info","member_num"};
	//预约信息
	private String[] myschlist =
			{"schedule_ghxh", "schedule_num", "schedule_date","hospital_id",
					"hospital_name", "department_name","doctor_id",
					"doctor_name","out_time", "reg_fee","clinic_fee","online_fee","res_type","doctor_photo"};
	private String[] schhoslist =
			{"", "", "", "", "", "", "","","","","",""};
	private String[] memberinfo =
			{"name","idcard","treatment_card","phone","address"};


	//检验检查
	private String[] assaylist={

			"hospital_id","assay_date","report_no","hospital_name","p_name","p_sex","p_age",
			"patient_type","dept_name","patient_code","send_doc","send_date","audit_doc","audit_date","describe"};

	private String[] assaydetail={

			"item_name","result","result_ico","range"};

	//门诊就诊
	private String[] diagnolist=
			{"person_id", "reg_id","clinic_id","emp_id","emp_name","dept_code",
					"dept_name","clinic_time","sicken_time","clinic_type_code","clinic_type_name",
					"diagnosis_name","icd_10", "opinion","result","remarks"};
	//健康资讯主题信息
	private String[] healththeme =
			{"COL_ID","COL_TYPE","COL_ID_PARENT","COL_PICPATH","COL_ORDER","COL_REMARK","COL_USED"};
	//健康资讯相关信息
	private String[] healthlist =
			{"NEWS_ID","NEWS_TITLE","NEWS_CONTENT","NEWS_PICPATH","CRT_TIME","NEWS_REMARK",
					"NEWS_USED","PAT_CODE","SUMMARY"};
	//健康资讯详情
	private String[] healthdetail =
			{"NEWS_TITLE","NEWS_CONTENT","NEWS_PICPATH","CRT_TIME","NEWS_REMARK","NEWS_USED","PAT_CODE"};

	//检查分类列表
	private String[] assaysortlist ={"TYPE_CODE","TYPE_NAME"};

	//检查项目列表
	private String[] assauitemlist ={"ASSAY_CODE","ASSAY_NAME"};

	//检查详情
	private String[] assayitemdetail ={"ASSAY_NAME","ASSAY_INFO","ASSAY_ZCCKZ","ASSAY_LCYY"};

	/**
	 * The three vaccine arrays feed getVaccineList5001, 5002 and 5003 in that order; all three
	 * contain VAC_NAME, and 5001 and 5003 also share VAC_CODE.
	 */
	private String[] vaccine5001={"VAC_CODE","VAC_NAME"};

	private String[] vaccine5002={"VAC_NAME","VAC_NAME_SX","VAC_INFO","PAT_NAME","VAC_BW","VAC_TYPE",
			"VAC_COUNT","VAC_JL","VAC_BZSM"};

	private String[] vaccine5003={"VAC_CODE","VAC_NAME","VAC_DATE"};

	/**
	 * Read by getHeaInqInfoMap; getCharge uses the same tag CHARGE with the charge array, so the
	 * tag alone does not tell the two maps apart.
	 */
	private String[] heaInqlist=
			{"CLINIC_ID","DEPT_NAME","CLINIC_TIME","DIAGNOSE","ORG_CODE", "ORG_NAME","EMP_NAME","REGISTER_ID"};
	
	//处方列表
	private String[] charge=
			{"PRES_ID","MEDIC_NAME","CLINIC_ID","MEDIC_USEPLAN","MEDIC_QUANTITY","EMP_NAME","MEDIC_UNIT"};
	//处方信息
	private String[] prescr={"charge_id"};

	
	/**
	 * Read by getHosFeeInfonew; the hosFeeInfonew array below feeds getzyfyMap, not that method.
	 */
	private String[] hosInfee =
			{"COSE_COUNT_CODE","FEE","SELFPAY_FEE"};
	
	//住院信息
	private String[] hospital =
			{"admission_date","dept_name","admission_no","ward_name","bed_no_inhos","discharge_date",
					"emp_id_resident","admission_diagnosis"};
	
	private String[] fee =
			{"FEE","SELFFEE","CHARGE_ID","CHARGE_TYPE","CHARGE_TYPE_NAME","DEPT_NAME","CREATE_TIME","INVOICE","EMP_NAME",
					"BILL_EMP_NAME"};
	
	private String[] feeinfo =
			{"CATEGORY","CATEGORY_NAME","FEE","PREFEE","SELFFEE","COSE_COUNT_CODE","COSE_COUNT_NAME"};
	
	private String[] feeinfolist =
			{"ITEM_NAME","QUANTITY","FEE"};
	
	private String[] hosFeeInfonew =
			{"FEE","PREFEE","SELFFEE","CATEGORY","CATEGORY_NAME"};
	
	
	/**
	 * Read by getHosFeeInfo; names such as SUM(FEE) are stored as literal keys, parentheses
	 * included, so lookups must spell them exactly the same way.
	 */
	private String[] hosFeeInfo1 =
			{"COSE_COUNT_NAME","SUM(FEE)","SUM(PREFEE)","COSE_COUNT_CODE"};
	
	private String[] hosFeeInfolist =
			{"MEDIC_ID","ITEM_CODE_ORG","ITEM_NAME","MEDIC_NAME","FEE","PREFEE","SELFFEE"};
	
	/**
	 * Read by getHealthInqInfo, which tags its 2-entry map charge, the same lower-case tag as
	 * getDiagnoMap and getHealthPresc.
	 */
	private String[] healthInqInfo =
			{"DISEASE_NAME"};
	
	
	private String[] hosInInfonew =
			{"ORG_CODE","ORG_NAME","PATIENT_CODE","DEPT_CODE",
					"DEPT_NAME","WARD_NAME_INHOS","BED_NO_INHOS","EMP_ID_INCHARGE","EMP_NAME_INCHARGE",
					"EMP_ID_RESIDENT","EMP_NAME_RESIDENT","INHOS_TIME","INHOS_DATE",
					"INHOS_DIAGNOSIS","OUTHOS_TIME","OUTHOS_DATE","CHARGE_TYPE_CODE"};
	/**
	 * Read by getHosInInfo; its upper-case keys such as DEPT_NAME are distinct HashMap keys from
	 * the lower-case dept_name in the hospital array used by getHospitalInfo.
	 */
	private String[] hosInInfo =
			{"DEPT_NAME","ADMISSION_NO","BED_NO_INHOS","ADMISSION_DATE","DISCHARGE_DATE",
					"ADMISSION_DIAGNOSIS","EMP_NAME_RESIDENT","WARD_NAME"};

	private String[] report =
			{"PATIENT_CODE","INHOS_TIME","INHOS_DIAGNOSIS","OUTHOS_TIME","WARD_NAME_OUTHOS","BED_NO_OUTHOS","OUTHOS_ADVICE",
					"OUTHOS_BRIEF"};
	private String[] assayCommit=
			{"ret_code","ret_info"};
	/**
	 * Read by getHospitalLocation; it mixes lower-case ret_code with upper-case names, and HashMap
	 * keys stay case-sensitive.
	 */
	private String[] hospitallocation ={"ret_code","ORG_NAME","LONGITUDE","LATITUDE","YYTPRD","YYTP"};
	private String[] picUrl ={"URL","FILENAME"};
	private String[] update={"NO","DOWNPATH"};

	/**
	 * Shows the pattern the array-based methods follow: loop over the array, then add the tag;
	 * here 2 names plus VACCINE give 3 entries.
	 */
	public HashMap<String,String> getVaccineList5001()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : vaccine5001)
		{
			// Each name starts as an empty string rather than null, so get returns "" for a listed
			// name but null for an unlisted one.
			ret.put(tmp,"");
		}

		// Added after the loop so the tag wins over any same-named key from the array.
		ret.put("elementname","VACCINE");

		return ret;
	}


	/**
	 * URL and FILENAME plus the tag image give 3 entries.
	 */
	public HashMap<String,String> getPicUrl()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : picUrl)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","image");

		return ret;
	}



	/**
	 * ret_code and ret_info with tag response give 3 entries; getRegsterInfoMap returns an equal
	 * map.
	 */
	public HashMap<String,String> getAssayCommit()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : assayCommit)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","response");

		return ret;
	}


	/**
	 * 8 names plus HOSPITAL give 9 entries; getHosInfoMap, getHospitalList and getHospitalInfo use
	 * lower-case hospital, a different string.
	 */
	public HashMap<String,String> getHosInInfo()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : hosInInfo)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","HOSPITAL");

		return ret;
	}

	/**
	 * 17 names plus V_UR give 18 entries.
	 */
	public HashMap<String,String> getHosInInfonew()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : hosInInfonew)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","V_UR");

		return ret;
	}


	public HashMap<String,String> getHealthInqInfo()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : healthInqInfo)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","charge");

		return ret;
	}


	/**
	 * 9 names plus response give 10 entries.
	 */
	public HashMap<String,String> getVaccineList5002()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : vaccine5002)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","response");

		return ret;
	}


	/**
	 * 3 names plus VACCINE_PLAN give 4 entries.
	 */
	public HashMap<String,String> getVaccineList5003()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : vaccine5003)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","VACCINE_PLAN");

		return ret;
	}


	/**
	 * 7 names plus HEALIDEACOL give 8 entries.
	 */
	public HashMap<String,String> getHealthInfoThemeMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : healththeme) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "HEALIDEACOL");

		return ret;

	}

	/**
	 * Only charge_id plus the tag charge, 2 entries.
	 */
	public HashMap<String,String> getHealthPresc()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : prescr)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","charge");

		return ret;
	}
	/**
	 * 9 names plus HEALIDEANEWS give 10 entries; getHealthInfoDetailMap uses the same tag with 7
	 * names, lacking NEWS_ID and SUMMARY.
	 */
	public HashMap<String,String> getHealthInfoListMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : healthlist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "HEALIDEANEWS");

		return ret;

	}

	/**
	 * 7 names plus HEALIDEANEWS give 8 entries.
	 */
	public HashMap<String,String> getHealthInfoDetailMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();


		for(String tmp : healthdetail)
		{
			ret.put(tmp,"");
		}


		ret.put("elementname","HEALIDEANEWS");

		return ret;

	}
	/**
	 * 5 names plus BUILD give 6 entries; getFloorsMap mirrors it with FLOOR names, both sharing
	 * CRT_TIME.
	 */
	public HashMap<String,String> getBuildingMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : buildinglist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "BUILD");

		return ret;

	}
	public HashMap<String,String> getFloorsMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : floorslist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "FLOOR");

		return ret;

	}

	/**
	 * 10 names plus hospital give 11 entries; getHospitalList and getHospitalInfo use the same tag
	 * with 2 and 8 names.
	 */
	public HashMap<String,String> getHosInfoMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : hosinfolist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "hospital");

		return ret;

	}

	public HashMap<String,String> getHospitalList() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : hospitalList) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "hospital");

		return ret;

	}
	/**
	 * 15 names plus assay give 16 entries; getAssayInfoMap reads the same array but tags it
	 * response.
	 */
	public HashMap<String,String> getAssayListMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : assaylist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "assay");

		return ret;

	}

	/**
	 * Same keys as getAssayListMap, so any change to assaylist reaches both.
	 */
	public HashMap<String,String> getAssayInfoMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : assaylist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "response");

		return ret;

	}

	/**
	 * 4 names plus detail give 5 entries.
	 */
	public HashMap<String,String> getAssayDetailInfoMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : assaydetail) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "detail");

		return ret;

	}

	/**
	 * 8 names plus department give 9 entries.
	 */
	public HashMap<String,String> getDepInfoMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : depinfolist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "department");

		return ret;

	}
	public HashMap<String,String> getDepInfoMap2() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : depinfolist2) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "schedule_date_list");

		return ret;

	}
	/**
	 * 22 names plus doctor give 23 entries.
	 */
	public HashMap<String,String> getDocInfoMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : docinfolist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "doctor");

		return ret;

	}
	/**
	 * Equal to getSchInfoMap: same array, same tag, 21 entries.
	 */
	public HashMap<String,String> getDocschInfoMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : schinfolist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "scheduling");

		return ret;

	}
	/**
	 * 3 names plus info give 4 entries.
	 */
	public HashMap<String,String> getUpdateInfoMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : updateinfo) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "info");

		return ret;

	}
	public HashMap<String,String> getSchInfoMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : schinfolist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "scheduling");

		return ret;

	}
	

	/**
	 * ret_code, ret_info and member_num plus response give 4 entries, the same map
	 * registerActinfoMap builds.
	 */
	public HashMap<String,String> getLoginInfoMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : logininfo)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","response");
		
		return ret;
	}

	/**
	 * Same keys and tag as getAssayCommit, 3 entries.
	 */
	public HashMap<String,String> getRegsterInfoMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : registerinfo)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","response");
		
		return ret;
	}

	public HashMap<String,String> registerActinfoMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : registerActinfo)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","response");

		return ret;
	}


	/**
	 * 14 names plus record give 15 entries.
	 */
	public HashMap<String,String> getMyschListMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : myschlist)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","record");

		return ret;
	}

	/**
	 * 5 names plus member give 6 entries.
	 */
	public HashMap<String,String> getMemberInfoMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : memberinfo)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","member");
		
		return ret;
	}
	
	
	/**
	 * Builds its map without an array: one name plus the tag, 2 entries.
	 */
	public HashMap<String,String> getDateMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		ret.put("schedule_date","");
		
		ret.put("elementname","schedule_date");
		
		return ret;
	}

	/**
	 * 8 names plus CHARGE give 9 entries.
	 */
	public HashMap<String,String> getHeaInqInfoMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : heaInqlist)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","CHARGE");
		
		return ret;
	}

	/**
	 * 16 names plus charge give 17 entries.
	 */
	public HashMap<String,String> getDiagnoMap()//门诊就诊详情
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : diagnolist)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","charge");

		return ret;
	}


	/**
	 * 8 names plus assayreportdetail give 9 entries.
	 */
	public HashMap<String,String> getHeaTestMap()//检验报告明细
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : heacheckouttestlist)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","assayreportdetail");

		return ret;
	}



	/**
	 * 8 names plus assayreport give 9 entries.
	 */
	public HashMap<String,String> getHeaCheckoutMap()//检验报告
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : heacheckoutlist)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","assayreport");

		return ret;
	}
	/**
	 * 15 names plus checkreport give 16 entries.
	 */
	public HashMap<String,String> getHeaCheckoutMap2()//检查报告
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : heamzjclist)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","checkreport");

		return ret;
	}


	/**
	 * Same 15 keys as getHeaCheckoutMap2, with tag V_CUR.
	 */
	public HashMap<String,String> getHeaMZJCMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : heamzjclist)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","V_CUR");

		return ret;
	}


	/**
	 * 8 names plus response give 9 entries.
	 */
	public HashMap<String,String> getjbxx()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : brjbxx)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","response");

		return ret;
	}

	/**
	 * 8 names from report plus response give 9 entries.
	 */
	public HashMap<String,String> getReportMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : report)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","response");

		return ret;
	}

	/**
	 * Reads hosFeeInfonew; 5 names plus V_CUR give 6 entries.
	 */
	public HashMap<String,String> getzyfyMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : hosFeeInfonew)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","V_CUR");

		return ret;
	}




	/**
	 * 2 names plus ASSAY give 3 entries.
	 */
	public HashMap<String,String> getAssayItemListMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : assauitemlist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "ASSAY");

		return ret;

	}

	/**
	 * 2 names plus ASSAY_TYPE give 3 entries.
	 */
	public HashMap<String,String> getAssaySortListMap() {

		HashMap<String, String> ret = new HashMap<String, String>();

		for (String tmp : assaysortlist) {

			ret.put(tmp, "");

		}

		ret.put("elementname", "ASSAY_TYPE");

		return ret;

	}

	/**
	 * 4 names plus response give 5 entries.
	 */
	public HashMap<String,String> getAssayItemDetailMap()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : assayitemdetail)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","response");

		return ret;
	}




	
	/**
	 * 7 names plus CHARGE give 8 entries.
	 */
	public HashMap<String,String> getCharge()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : charge)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","CHARGE");
		
		return ret;
	}

	/**
	 * 8 names plus hospital give 9 entries.
	 */
	public HashMap<String,String> getHospitalInfo()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : hospital)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","hospital");

		return ret;
	}
	
	/**
	 * 10 names plus V_CUR give 11 entries.
	 */
	public HashMap<String,String> getFee()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : fee)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","V_CUR");
		
		return ret;
	}

	
	/**
	 * 7 names give 8 entries; its tag is C_UR, a different string from the V_CUR used by the
	 * neighbouring fee methods.
	 */
	public HashMap<String,String> getFeeInfo()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : feeinfo)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","C_UR");
		
		return ret;
	}

	
	/**
	 * 3 names plus V_CUR give 4 entries.
	 */
	public HashMap<String,String> getFeeInfoList()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : feeinfolist)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","V_CUR");
		
		return ret;
	}
	
	
	/**
	 * 6 names plus response give 7 entries.
	 */
	public HashMap<String,String> getHospitalLocation()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : hospitallocation)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","response");
		
		return ret;
	
	}


	/**
	 * Reads hosFeeInfo1; 4 names plus V_CUR give 5 entries.
	 */
	public HashMap<String,String> getHosFeeInfo()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : hosFeeInfo1)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","V_CUR");

		return ret;
	}

	/**
	 * 3 names from hosInfee plus response give 4 entries.
	 */
	public HashMap<String,String> getHosFeeInfonew()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : hosInfee)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","response");

		return ret;
	}


	
	/**
	 * 7 names plus V_CUR give 8 entries.
	 */
	public HashMap<String,String> getHosFeeInfoList()
	{
		HashMap<String,String> ret =new HashMap<String,String>();		
		
		for(String tmp : hosFeeInfolist)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","V_CUR");
		
		return ret;
	}

	

	
	
	/**
	 * 2 names plus PART give 3 entries.
	 */
	public HashMap<String,String> getBuWeiList()
	{
		HashMap<String,String> ret = new HashMap<String,String>();
		
		for(String tmp : buweilist)
		{
			ret.put(tmp,"");
		}
		
		ret.put("elementname","PART");
		
		return ret;
	}

	/**
	 * 2 names plus SYMPTOM give 3 entries.
	 */
	public HashMap<String,String> getBuWeiJiBinList()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : buweijibinlist)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","SYMPTOM");

		return ret;
	}

	/**
	 * 3 names plus DISEASE give 4 entries; getDiseaseDetatils shares both the tag DISEASE and the
	 * key JBMC.
	 */
	public HashMap<String,String> getDiseaseList()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : diseaselist)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","DISEASE");

		return ret;
	}

	/**
	 * 13 names plus DISEASE give 14 entries.
	 */
	public HashMap<String,String> getDiseaseDetatils()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : diseasedetatils)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","DISEASE");

		return ret;
	}



	/**
	 * 2 names plus VERSION give 3 entries.
	 */
	public HashMap<String,String> getupdate()
	{
		HashMap<String,String> ret = new HashMap<String,String>();

		for(String tmp : update)
		{
			ret.put(tmp,"");
		}

		ret.put("elementname","VERSION");

		return ret;
	}
}
