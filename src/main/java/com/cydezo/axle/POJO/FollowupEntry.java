/*
 * Holds one follow-up record as an Item that is never a section: vehicle number, shop, customer
 * name and contact details, follow-up date, description, brand, model and service type, all
 * strings. The single eleven-argument constructor fills every field, and each can be replaced
 * through its setter.
 */
package com.cydezo.axle.POJO;

public class FollowupEntry implements Item{

	String followUpID;
	String vchNo;
	String shopID;
	String customerName;
	String mobileNumber;
	/**
	 * Kept as a plain string; no date parsing or checking happens here.
	 */
	String followupDate;
	String discription;
	String emailId;
	String brand;
	String model;
	String servType;

	/**
	 * Argument order is followUpID, vchNo, shopID, customerName, mobileNumber, followupDate,
	 * discription, emailId, brand, model, servType; since all are strings, a swapped pair compiles
	 * silently.
	 */
	public FollowupEntry(String followUpID, String vchNo, String shopID, String customerName, String mobileNumber, String followupDate, String discription, String emailId, String brand, String model,String servType){
		this.followUpID=followUpID;
		this.vchNo=vchNo;
		this.shopID=shopID;
		this.customerName=customerName;
		this.mobileNumber=mobileNumber;
		this.followupDate=followupDate;
		this.discription=discription;
		this.emailId=emailId;
		this.brand=brand;
		this.model=model;
		this.servType=servType;

	}

	public String getBrand() {
		return brand;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getDiscription() {
		return discription;
	}

	public String getEmailId() {
		return emailId;
	}

	public String getFollowUpID() {
		return followUpID;
	}

	public String getFollowupDate() {
		return followupDate;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getModel() {
		return model;
	}

	public String getServType() {
		return servType;
	}

	public String getShopID() {
		return shopID;
	}

	public String getVchNo() {
		return vchNo;
	}


	/**
	 * Returns false for every instance; HeaderInfo, which carries only a date, does not implement
	 * Item.
	 */
	@Override
	public boolean isSection() {
		return false;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setFollowUpID(String followUpID) {
		this.followUpID = followUpID;
	}

	public void setFollowupDate(String followupDate) {
		this.followupDate = followupDate;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setServType(String servType) {
		this.servType = servType;
	}

	public void setShopID(String shopID)
	{
		this.shopID = shopID;
	}

	public void setVchNo(String vchNo){
		this.vchNo = vchNo;
	}
}
