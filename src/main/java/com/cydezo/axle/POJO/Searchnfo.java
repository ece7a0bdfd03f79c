/*
 * Holds one booking record as plain strings: identifiers, customer and vehicle details, service
 * and delivery dates, bill and rating, progress markers and pickup details. The constructor fills
 * most fields in one call. After that, each field has its own getter and setter, so an instance
 * can be built once and then patched field by field. Nothing is parsed, checked or derived: every
 * value is kept exactly as the caller passed it. toString yields only the vehicle number, so
 * wherever the object is turned into text it shows as that value alone.
 */
package com.cydezo.axle.POJO;

public class Searchnfo
{
    /**
     * Fields have package access, so other classes in com.cydezo.axle.POJO can read and write them
     * directly without going through the accessors below.
     */
    String bookingID;
    String shopbookingID;
    String shopID;
    String customerName;
    String vchNo;
    String mobileNumber;
    String serviceType;
    String serviceDate;
    String delivDate;
    String delivTime;
    /**
     * Amounts and ratings are stored as text, so any arithmetic or comparison on them must parse
     * the string first and deal with values that do not parse.
     */
    String billAmount;
    String rating;
    String feedback;
    String chkReport;
    String atGarage;
    String progress;
    String vchReady;
    String delivered;
    String pickupAvail;
    String pickupPerson;
    String pickupDate;
    String pickupTime;
    String brand;
    String model;
    String followupDate;
    /**
     * status, trackID and flag are not constructor parameters, so they stay null until setStatus,
     * setTrackID or setFlag is called.
     */
    String status;
    String trackID;
    String flag;

    /**
     * Takes 25 strings in a fixed order and stores each one unchanged. Every parameter is a
     * String, so swapping two arguments still compiles and silently puts values in the wrong
     * fields. Call sites must follow this exact order, for example serviceDate before delivDate
     * and pickupPerson before pickupDate, with followupDate last.
     */
    public Searchnfo(String bookingID, String shopbookingID, String shopID, String customerName, String vchNo, String mobileNumber,
                     String serviceType, String serviceDate, String delivDate, String delivTime, String billAmount,
                     String rating, String feedback, String chkReport, String atGarage, String progress, String vchReady,
                     String delivered, String pickupAvail, String pickupPerson, String pickupDate,
                     String pickupTime, String brand, String model, String followupDate) {
        this.bookingID = bookingID;
        this.shopbookingID = shopbookingID;
        this.shopID = shopID;
        this.customerName = customerName;
        this.vchNo = vchNo;
        this.mobileNumber = mobileNumber;
        this.serviceType = serviceType;
        this.serviceDate = serviceDate;
        this.delivDate = delivDate;
        this.delivTime = delivTime;
        this.billAmount = billAmount;
        this.rating = rating;
        this.feedback = feedback;
        this.chkReport = chkReport;
        this.atGarage = atGarage;
        this.progress = progress;
        this.vchReady = vchReady;
        this.delivered = delivered;
        this.pickupAvail = pickupAvail;
        this.pickupPerson = pickupPerson;
        this.pickupDate = pickupDate;
        this.pickupTime = pickupTime;
        this.brand = brand;
        this.model = model;
        this.followupDate =followupDate;
    }

    public String getAtGarage() {
        return atGarage;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBookingID() {
        return bookingID;
    }

    public String getBrand() {
        return brand;
    }

    public String getChkReport() {
        return chkReport;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDelivDate() {
        return delivDate;
    }

    public String getDelivTime() {
        return delivTime;
    }

    public String getDelivered() {
        return delivered;
    }

    public String getFeedback() {
        return feedback;
    }

    /**
     * Returns null unless setFlag has run, because the constructor never assigns flag.
     */
    public String getFlag() {
        return flag;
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

    public String getPickupAvail() {
        return pickupAvail;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getPickupPerson() {
        return pickupPerson;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getProgress() {
        return progress;
    }

    public String getRating() {
        return rating;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopbookingID() {
        return shopbookingID;
    }

    /**
     * Null until setStatus is called, since the constructor leaves status unset.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Null until setTrackID is called, for the same reason as status and flag.
     */
    public String getTrackID() {
        return trackID;
    }

    public String getVchNo() {
        return vchNo;
    }

    public String getVchReady() {
        return vchReady;
    }

    public void setAtGarage(String atGarage) {
        this.atGarage = atGarage;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChkReport(String chkReport) {
        this.chkReport = chkReport;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDelivDate(String delivDate) {
        this.delivDate = delivDate;
    }

    public void setDelivTime(String delivTime) {
        this.delivTime = delivTime;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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

    public void setPickupAvail(String pickupAvail) {
        this.pickupAvail = pickupAvail;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public void setPickupPerson(String pickupPerson) {
        this.pickupPerson = pickupPerson;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setShopbookingID(String shopbookingID) {
        this.shopbookingID = shopbookingID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrackID(String trackID) {
        this.trackID = trackID;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public void setVchReady(String vchReady) {
        this.vchReady = vchReady;
    }

    /**
     * Returns only vchNo, so printing the object or concatenating it into a string shows the
     * vehicle number and nothing else. It returns null if the constructor was given null for
     * vchNo.
     */
    @Override
    public String toString() {
        return vchNo;
    }
}
