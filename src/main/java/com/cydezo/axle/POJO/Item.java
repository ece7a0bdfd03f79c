/*
 * One-method interface; CheckListInfo and FollowupEntry both return false from isSection.
 */
package com.cydezo.axle.POJO;

public interface Item {
		boolean isSection();
}
