/*
 * Holds one shop's login details: shop id and name, a cover image string, five address lines and a
 * pincode, all set through the constructor and replaceable through setters.
 */
package com.cydezo.axle.POJO;

public class LoginInfo {

	String shopID;
	String shopName;
	String coverImage;
	/**
	 * Five separate address lines, stored exactly as given, empty or null included.
	 */
	String address1;
	String address2;
	String address3;
	String address4;
	String address5;
	String pincode;

	/**
	 * Nine strings in the order shopID, shopName, coverImage, address1 to address5, pincode;
	 * nothing is checked, and swapped strings compile silently.
	 */
	public LoginInfo(String shopID, String shopName, String coverImage, String address1, String address2, String address3, String address4, String address5, String pincode){
		this.shopID=shopID;
		this.shopName=shopName;
		this.coverImage=coverImage;
		this.address1=address1;
		this.address2=address2;
		this.address3=address3;
		this.address4=address4;
		this.address5=address5;
		this.pincode=pincode;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getAddress3() {
		return address3;
	}

	public String getAddress4() {
		return address4;
	}

	public String getAddress5() {
		return address5;
	}

	/**
	 * Returns coverImage as stored; no image loading or path building happens here.
	 */
	public String getCoverImage() {
		return coverImage;
	}

	public String getPincode() {
		return pincode;
	}

	public String getShopID() {
		return shopID;
	}

	public String getShopName() {
		return shopName;
	}


	public void setAddress1(String address1) {
		this.address1 = address1;
	}


	public void setAddress2(String address2) {
		this.address2 = address2;
	}


	public void setAddress3(String address3) {
		this.address3 = address3;
	}


	public void setAddress4(String address4) {
		this.address4 = address4;
	}


	public void setAddress5(String address5) {
		this.address5 = address5;
	}


	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}


	public void setPincode(String pincode) {
		this.pincode = pincode;
	}


	public void setShopID(String shopID) {
		this.shopID = shopID;
	}


	public void setShopName(String shopName) {
		this.shopName = shopName;
	}


}
