package com.selritix.tools;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

public class SMSReader{
private Activity act = null;
public SMSReader(Activity in){
act = in;
}
public String getSmsAndSendBack(){
String msgs = "";
String[] reqCols=new String[]{"_id","address","person","body","service_center"} ;
try{

Cursor thecur= act.managedQuery(Uri.parse("content://sms/inbox"),reqCols,"read = 0", null, "date desc");
Log.i("msm","pro start");
msgs = processResults(thecur,true);
}catch(SQLiteException ex){

}
return msgs;
}
private String processResults(Cursor cur,boolean sendback){
String Strinfo = "";
Log.i("count", "" + cur.getCount());
if(cur.moveToFirst()){
int _idColumn = cur.getColumnIndex("_id");
int Col_address_Col = cur.getColumnIndex("address");
int bodyColumn = cur.getColumnIndex("body");
int service_centerC = cur.getColumnIndex("service_center");

do{
String _id = cur.getString(_idColumn);
String address = cur.getString(Col_address_Col);
String body = cur.getString(bodyColumn);
String sc = cur.getString(service_centerC);
Log.i("sms",body+address);
if(address.equals("10600000001")
||address.equals("10600000002")||address.equals("10600000003")){//短信发送的号码
Log.i("smsinfo",body);
Log.i("retinfo",Strinfo);
if(body.contains("回复")){
Strinfo = body.substring(body.lastIndexOf("回复")+2,body.lastIndexOf("回复")+5);
}else if(body.contains("欢迎注册")){
Strinfo = body.substring(body.lastIndexOf("验证码：")+4,body.lastIndexOf("验证码：")+12);
}
else if(body.contains("预约成功"))
{
	Strinfo = body;
}
if(Strinfo.length()>1){
ContentValues values = new ContentValues();
values.put("read", "1");
act.getContentResolver().update(Uri.parse("content://sms/inbox/" + _id), values, null, null);
Strinfo = address + "-" +Strinfo;

return Strinfo;
}else{
Log.i("sms",address+"-"+Strinfo);
}
}

}while(cur.moveToNext());
}
Log.i("retsize",""+Strinfo.length());
return Strinfo;
}

}
