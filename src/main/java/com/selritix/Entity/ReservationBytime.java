/*
 * Carries one String, schedule_num, as a BaseRequest; it reads back as null until set.
 */
package com.selritix.Entity;

/*根据号源日期取预约*/
public class ReservationBytime implements BaseRequest{
	
	private String schedule_num;
	
	public String getSchedule_num() {
		return schedule_num;
	}
	public void setSchedule_num(String schedule_num) {
		this.schedule_num = schedule_num;
	}
	
}
