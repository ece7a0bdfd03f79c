/*
 * Holds one employee record: employee, shop and login ids, shop and employee names, mobile number
 * and job type, all strings set through the constructor and replaceable through setters.
 */
package com.cydezo.axle.POJO;

public class EmployeeInfo {

	String empId;
	String shopId;
	String shopName;
	String empName;
	String mobileNumber;
	String jobType;
	String loginId;

	/**
	 * Takes seven strings in this exact order; because they share one type, swapped arguments
	 * compile without error and land in the wrong fields.
	 */
	public EmployeeInfo(String empId, String shopId, String shopName, String empName, String mobileNumber, String jobType, String loginId){
		this.empId=empId;
		this.shopId=shopId;
		this.shopName=shopName;
		this.empName=empName;
		this.mobileNumber=mobileNumber;
		this.jobType=jobType;
		this.loginId=loginId;
	}

	public String getEmpID() {
		return empId;
	}

	public String getEmpName() {
		return empName;
	}

	public String getJobType() {
		return jobType;
	}

	public String getLoginID() {
		return loginId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getShopID() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setEmpID(String empId) {
		this.empId = empId;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}


	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public void setLoginID(String loginId) {
		this.loginId = loginId;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}


	public void setShopID(String shopId) {
		this.shopId = shopId;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
}
