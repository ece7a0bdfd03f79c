/*
 * Holds the shop id, shop name and cover image for one shop, the first three fields LoginInfo also
 * keeps, without address lines or pincode.
 */
package com.cydezo.axle.POJO;

public class MultiLoginInfo {

	String shopID;
	String shopName;
	String coverImage;

	public MultiLoginInfo(String shopID, String shopName, String coverImage){
		this.shopID=shopID;
		this.shopName=shopName;
		this.coverImage=coverImage;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public String getShopID() {
		return shopID;
	}

	public String getShopName() {
		return shopName;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public void setShopID(String shopID) {
		this.shopID = shopID;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
}
