package com.selritix.tools;

public class MessageChecker {
public String checkLoginMes(String name,String password){
String msgs="";
if(name.equals("")){
msgs="用户名为空";
}else if(password.equals("")){
msgs="密码为空";
}
return msgs;
}
//checkRegisterMes
public String checkRegisterMes(String regna,String regpa,String regpa1
,String regid,String regmednum,String regpho,String regtrena,String regadr){
String msgs="";
if(regna.equals("")){
msgs="用户名为空";
}else if(regpa.equals("")){
msgs="密码为空";
}else if(!regpa.equals(regpa1)){
msgs="两次输入密码不一致，请重输";
}else if(regtrena.equals("")){
msgs="姓名为空";
}else if(regid.equals("")){
msgs="身份证号码为空";
}else if(regid.length()!=18){
msgs="身份证号码应为18位";
}else if(regmednum.equals("")){
msgs="就诊号为空";
}else if(regmednum.length()!=6){
msgs="就诊号应为6位";
}else if(regpho.equals("")){
msgs="手机号为空";
}else if(regpho.length()!=11){
msgs="手机号应为11位";
}
return msgs;
}
public String checkRegisterActMes(String name,String password,String veco){
String msgs="";
if(name.equals("")){
msgs="用户名为空";
}else if(password.equals("")){
msgs="密码为空";
}else if(veco.equals("")){
msgs="验证码为空";
}
return msgs;
}

public String checkRegisterActMes(String name,String password){
String msgs="";
if(name.equals("")){
msgs="用户名为空";
}else if(password.equals("")){
msgs="密码为空";
}
return msgs;
}
public String checkChangePassword(String password,String newpassword,String newpasswordtoo){
String msgs="";
if(password.equals("")){
msgs="旧密码为空";
}else if(newpassword.equals("")){
msgs="新密码为空";
}else if(newpasswordtoo.equals("")){
msgs="再输新密码为空";
}else if(!newpassword.equals(newpasswordtoo)){
msgs="新密码再次输入不一致，请重输";
}
return msgs;
}
public String checkFindPassword(String name,String phone){
String msgs="";
if(name.equals("")){
msgs="用户名为空";
}else if(phone.equals("")){
msgs="手机号为空";
}
return msgs;
}
	
}
