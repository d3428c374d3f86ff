/*
 * Builds a message record from a JSONObject through the static factory jsonToMsgItem, which reads
 * thirteen keys in a fixed order and copies each one through its setter. Parsing stops at the
 * first failure, so the result can be only partly filled. The other members are plain getters and
 * setters over the same fields.
 */
package com.selritix.Entity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 消息模型
 *
 */
public class MsgItem {
    private int messageId;
    
    public int getMessageId() {
		return messageId;
	}
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	public static MsgItem jsonToMsgItem(JSONObject obj)
    {
        MsgItem msg = new MsgItem();
        try
        {
        	// A new formatter is made on each call, so no SimpleDateFormat instance is shared
        	// across calls. DateCreated must start with text in this pattern, or parse throws
        	// ParseException.
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	msg.setMessageId(obj.getInt("MessageId"));
            msg.setSendingId(obj.getInt("SendingId"));
            msg.setVoiceAlert(obj.getBoolean("VoiceAlert"));
            msg.setJobTypeId(obj.getInt("JobTypeId"));
            msg.setJobId(obj.getInt("JobId"));
            msg.setDateCreated(sdf.parse(obj.getString("DateCreated")));
            msg.setMessageTitle(obj.getString("MessageTitle"));
            msg.setMessage(obj.getString("Message"));
            msg.setMessageTypeId(obj.getInt("MessageTypeId"));
            msg.setMessageType(obj.getString("MessageType"));
            msg.setRead(obj.getBoolean("Read"));
            msg.setVibrate(obj.getBoolean("Vibrate"));
            msg.setTargetId(obj.getInt("TargetId"));
        }
        catch (Exception e)
        {
            // Any failure lands here, such as a missing key, a wrong value type or an unparsable
            // DateCreated. The trace is printed and the object is still returned. For example, if
            // DateCreated fails, messageId through jobId are already set, while the title, text,
            // type, flags and targetId keep their defaults.
            e.printStackTrace();
        }
        return msg;
    }   
	
    public int getSendingId() {
		return sendingId;
	}

	public void setSendingId(int sendingId) {
		this.sendingId = sendingId;
	}

	public boolean isVoiceAlert() {
		return voiceAlert;
	}

	public void setVoiceAlert(boolean voiceAlert) {
		this.voiceAlert = voiceAlert;
	}

	public int getJobTypeId() {
		return jobTypeId;
	}

	public void setJobTypeId(int jobTypeId) {
		this.jobTypeId = jobTypeId;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	/**
	 * These are the fields the factory fills after messageId. The ints and booleans default to 0
	 * and false and the objects to null, which is what a caller sees for any key the factory did
	 * not reach.
	 */
	private int sendingId;
    private boolean voiceAlert;
    private int jobTypeId;
    private int jobId;
    private Date dateCreated;
    private String messageTitle;
    private String message;
    private int messageTypeId;
    private String messageType;
    private boolean read;
    private boolean vibrate;
    private int targetId;
    
	public Date getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}
	public String getMessageTitle() {
		return messageTitle;
	}
	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getMessageTypeId() {
		return messageTypeId;
	}
	public void setMessageTypeId(int messageTypeId) {
		this.messageTypeId = messageTypeId;
	}
	public String getMessageType() {
		return messageType;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
	public boolean isVibrate() {
		return vibrate;
	}
	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}
	public int getTargetId() {
		return targetId;
	}
	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}
    
    
}
