/*
 * Holds one chat message: its id, text, read flag and log string, whether it came from this side
 * (isMe), and a date set separately through setDate.
 */
package com.cydezo.axle.POJO;

public class ChatItems {

	private String id;
	private boolean isMe;
	private String message;
	/**
	 * Not set by the constructor; getDate returns null until setDate is called.
	 */
	private String dateTime;

	/**
	 * Package-private, unlike the fields above, so code in this package can read it directly.
	 */
	String isRead;
	String log;

	public ChatItems(String id, boolean isMe, String message, String isRead, String log) {
		super();
		this.id = id;
		this.isMe = isMe;
		this.message = message;
		this.isRead = isRead;
		this.log = log;
	}

	public String getDate() {
		return dateTime;
	}



	public String getId() {
		return id;
	}

	public String getIsRead() {
		return isRead;
	}

	public boolean getIsme() {
		return isMe;
	}

	public String getLog() {
		return log;
	}

	public String getMessage() {
		return message;
	}

	public void setDate(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public void setLog(String log) {
		this.log = log;
	}

	public void setMe(boolean isMe) {
		this.isMe = isMe;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
