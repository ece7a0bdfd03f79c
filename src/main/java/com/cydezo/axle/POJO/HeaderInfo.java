/*
 * Holds a single follow-up date string; unlike FollowupEntry, it does not implement Item.
 */
package com.cydezo.axle.POJO;

public class HeaderInfo {

	String followupDate;

	public HeaderInfo(String followupDate){
		this.followupDate = followupDate;
	}

	public String getFollowupDate() {
		return followupDate;
	}

	public void setFollowupDate(String followupDate) {
		this.followupDate = followupDate;
	}
}
