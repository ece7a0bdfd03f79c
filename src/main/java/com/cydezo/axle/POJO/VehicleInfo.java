/*
 * Carries a vehicle service record as mutable fields, nearly all strings plus a single boolean
 * read marker. Seven constructors each fill a different subset of fields from a long positional
 * argument list. Every field a constructor skips stays at its default, null or false for isread,
 * until the matching setter is called. Getters and setters then read or patch single fields;
 * nothing is validated, parsed or derived, and no method depends on another being called first.
 * Because most parameters share the String type, argument order is the only thing tying each value
 * to its field.
 */
package com.cydezo.axle.POJO;

public class VehicleInfo
{
    /**
     * No constructor assigns flag, so it reads null until setFlag is called.
     */
    String flag;
    String feedback;
    String rating;
    String vchNo;
    String serviceType;
    String serviceDate;
    String delivDate;
    String billAmount;
    String customerName;
    String mobileNumber;
    String brand;
    String model;
    /**
     * followupDate is filled only by the first, third and fourth constructors; the others leave it
     * null.
     */
    String followupDate;
    /**
     * fuel and avgPerMonth are set by every constructor except the second.
     */
    String fuel;
    String avgPerMonth;
    String bookingID;
    /**
     * Among the constructors only the second assigns trackID; otherwise it stays null until
     * setTrackID.
     */
    String trackID;
    String shopbookingID;
    String delivTime;
    String chkReport;
    String atGarage;
    String progress;
    String vchReady;
    String delivered;
    String status;
    String pickAvail;
    String pickDate;
    String pickTime;
    String pickPerson;
    /**
     * isread is the only primitive field. Only the first constructor omits it, which leaves it
     * false rather than null.
     */
    boolean isread;
    /**
     * emailid is set only by the third and fifth constructors; objects built any other way return
     * null from getEmailid until setEmailid is called.
     */
    String emailid;
    /**
     * page is set only by the fifth, sixth and seventh constructors.
     */
    String page;
    /**
     * source, log and the fields through otp are set only by the last constructor, or by their
     * setters.
     */
    String source;
    String log;
    String leadAcptFlag;
    String leadAcptLog;
    String leadDenyFlag;
    String leadDenyLog;
    String schedllatrFlag;
    String credReduce;
    String gobmprBookingId;
    String otp;

    /**
     * Fills the 15 fields passed here and leaves the rest null, with isread false. Unlike every
     * other constructor it begins with feedback and rating rather than vchNo, and it ends with
     * bookingID, so a call adapted from another overload must be reordered.
     */
    public VehicleInfo(String feedback, String rating, String vchNo, String serviceType, String serviceDate, String delivDate,
                       String billAmount, String customerName, String mobileNumber, String brand, String model, String followupDate, String fuel, String avgPerMonth, String bookingID) {
        this.feedback = feedback;
        this.rating = rating;
        this.vchNo = vchNo;
        this.serviceType = serviceType;
        this.serviceDate = serviceDate;
        this.delivDate = delivDate;
        this.billAmount = billAmount;
        this.customerName = customerName;
        this.mobileNumber = mobileNumber;
        this.brand = brand;
        this.model = model;
        this.followupDate =followupDate;
        this.fuel = fuel;
        this.avgPerMonth = avgPerMonth;
        this.bookingID = bookingID;
    }

    /**
     * This is the only constructor that sets trackID, which is passed fourth, between serviceDate
     * and bookingID. It has 26 parameters, like the fifth constructor, and the compiler tells the
     * two apart by where the boolean sits: last here, 24th there. Moving isread could therefore
     * clash with that overload or redirect calls to it. Here mobileNumber comes before
     * customerName, the reverse of the fifth to seventh constructors. followupDate, fuel,
     * avgPerMonth and emailid stay null.
     */
    public VehicleInfo(String vchNo, String serviceType, String serviceDate, String trackID, String bookingID,
                       String shopbookingID, String delivDate, String delivTime, String chkReport, String atGarage,
                       String progress, String vchReady, String delivered, String status, String rating,
                       String billAmount, String feedback, String mobileNumber, String customerName, String pickAvail,
                       String pickDate, String pickTime, String pickPerson, String brand, String model, boolean isread) {
        this.vchNo = vchNo;
        this.serviceType = serviceType;
        this.serviceDate = serviceDate;
        this.trackID = trackID;
        this.bookingID = bookingID;
        this.shopbookingID = shopbookingID;
        this.delivDate = delivDate;
        this.delivTime = delivTime;
        this.chkReport = chkReport;
        this.atGarage = atGarage;
        this.progress = progress;
        this.vchReady = vchReady;
        this.delivered = delivered;
        this.status = status;
        this.rating = rating;
        this.billAmount = billAmount;
        this.feedback = feedback;
        this.mobileNumber = mobileNumber;
        this.customerName = customerName;
        this.pickAvail = pickAvail;
        this.pickDate = pickDate;
        this.pickTime = pickTime;
        this.pickPerson = pickPerson;
        this.brand = brand;
        this.model = model;
        this.isread = isread;
    }

    /**
     * Uses the same order as the next constructor, with emailid inserted between mobileNumber and
     * customerName. That gives 29 parameters against 28, so argument count alone picks between the
     * two. trackID, page and the fields only the last constructor sets stay null.
     */
    public VehicleInfo(String vchNo, String serviceType, String serviceDate, String bookingID,
                       String shopbookingID, String delivDate, String delivTime, String chkReport, String atGarage,
                       String progress, String vchReady, String delivered, String status, String rating,
                       String billAmount, String feedback, String mobileNumber, String emailid, String customerName,
                       String pickAvail, String pickDate, String pickTime, String pickPerson,
                       String brand, String model, boolean isread, String followupDate, String fuel, String avgPerMonth)
    {
        this.vchNo = vchNo;
        this.serviceType = serviceType;
        this.serviceDate = serviceDate;
        this.bookingID = bookingID;
        this.shopbookingID = shopbookingID;
        this.delivDate = delivDate;
        this.delivTime = delivTime;
        this.chkReport = chkReport;
        this.atGarage = atGarage;
        this.progress = progress;
        this.vchReady = vchReady;
        this.delivered = delivered;
        this.status = status;
        this.rating = rating;
        this.billAmount = billAmount;
        this.feedback = feedback;
        this.mobileNumber = mobileNumber;
        this.emailid = emailid;
        this.customerName = customerName;
        this.pickAvail = pickAvail;
        this.pickDate = pickDate;
        this.pickTime = pickTime;
        this.pickPerson = pickPerson;
        this.brand = brand;
        this.model = model;
        this.isread = isread;
        this.followupDate =followupDate;
        this.fuel = fuel;
        this.avgPerMonth = avgPerMonth;
    }

    /**
     * Omits emailid, which therefore stays null. The list ends with isread, followupDate, fuel,
     * avgPerMonth, so a String passed where isread belongs fails to compile instead of shifting
     * the later values.
     */
    public VehicleInfo(String vchNo, String serviceType, String serviceDate, String bookingID, String shopbookingID,
                       String delivDate, String delivTime, String chkReport, String atGarage,
                       String progress, String vchReady, String delivered, String status, String rating,
                       String billAmount, String feedback, String mobileNumber, String customerName, String pickAvail,
                       String pickDate, String pickTime, String pickPerson, String brand, String model,
                       boolean isread, String followupDate, String fuel, String avgPerMonth)
    {
        this.vchNo = vchNo;
        this.serviceType = serviceType;
        this.serviceDate = serviceDate;
        this.bookingID = bookingID;
        this.shopbookingID = shopbookingID;
        this.delivDate = delivDate;
        this.delivTime = delivTime;
        this.chkReport = chkReport;
        this.atGarage = atGarage;
        this.progress = progress;
        this.vchReady = vchReady;
        this.delivered = delivered;
        this.status = status;
        this.rating = rating;
        this.billAmount = billAmount;
        this.feedback = feedback;
        this.mobileNumber = mobileNumber;
        this.customerName = customerName;
        this.pickAvail = pickAvail;
        this.pickDate = pickDate;
        this.pickTime = pickTime;
        this.pickPerson = pickPerson;
        this.brand = brand;
        this.model = model;
        this.isread = isread;
        this.followupDate =followupDate;
        this.fuel = fuel;
        this.avgPerMonth = avgPerMonth;
    }

    /**
     * Drops rating, billAmount, feedback, followupDate and trackID, which stay null, and adds page
     * just before isread. emailid sits between mobileNumber and pickAvail; the next constructor is
     * identical without it, 26 parameters versus 25. The body assigns pickPerson before pickDate
     * and pickTime, which changes nothing because each assignment is independent.
     */
    public VehicleInfo(String vchNo, String serviceType, String serviceDate, String bookingID,
                       String shopbookingID, String delivDate, String delivTime, String chkReport, String atGarage,
                       String progress, String vchReady, String delivered, String status, String customerName,
                       String mobileNumber, String emailid, String pickAvail,
                       String pickDate, String pickTime, String pickPerson, String brand, String model, String page,
                       boolean isread, String fuel, String avgPerMonth)
    {
        this.vchNo = vchNo;
        this.serviceType = serviceType;
        this.serviceDate = serviceDate;
        this.bookingID = bookingID;
        this.shopbookingID = shopbookingID;
        this.delivDate = delivDate;
        this.delivTime = delivTime;
        this.chkReport = chkReport;
        this.atGarage = atGarage;
        this.progress = progress;
        this.vchReady = vchReady;
        this.delivered = delivered;
        this.status = status;
        this.customerName = customerName;
        this.mobileNumber = mobileNumber;
        this.emailid = emailid;
        this.pickAvail = pickAvail;
        this.pickPerson = pickPerson;
        this.pickDate = pickDate;
        this.pickTime = pickTime;
        this.brand = brand;
        this.model = model;
        this.page = page;
        this.isread = isread;
        this.fuel = fuel;
        this.avgPerMonth = avgPerMonth;
    }

    /**
     * Matches the previous constructor without emailid, so emailid stays null. For example, a call
     * with 25 arguments whose 23rd is a boolean selects this overload: the 22nd goes to page, the
     * 23rd to isread, and the last two to fuel and avgPerMonth.
     */
    public VehicleInfo(String vchNo, String serviceType, String serviceDate, String bookingID,
                       String shopbookingID, String delivDate, String delivTime, String chkReport, String atGarage,
                       String progress, String vchReady, String delivered, String status, String customerName,
                       String mobileNumber, String pickAvail,
                       String pickDate, String pickTime, String pickPerson, String brand, String model, String page,
                       boolean isread, String fuel, String avgPerMonth)
    {
        this.vchNo = vchNo;
        this.serviceType = serviceType;
        this.serviceDate = serviceDate;
        this.bookingID = bookingID;
        this.shopbookingID = shopbookingID;
        this.delivDate = delivDate;
        this.delivTime = delivTime;
        this.chkReport = chkReport;
        this.atGarage = atGarage;
        this.progress = progress;
        this.vchReady = vchReady;
        this.delivered = delivered;
        this.status = status;
        this.customerName = customerName;
        this.mobileNumber = mobileNumber;
        this.pickAvail = pickAvail;
        this.pickPerson = pickPerson;
        this.pickDate = pickDate;
        this.pickTime = pickTime;
        this.brand = brand;
        this.model = model;
        this.page = page;
        this.isread = isread;
        this.fuel = fuel;
        this.avgPerMonth = avgPerMonth;
    }

    /**
     * The largest constructor, with 35 parameters. It keeps the 25-parameter list above through
     * isread, then takes source and log, then fuel and avgPerMonth, then leadAcptFlag through otp.
     * It is the only constructor that sets those ten extra fields. Because fuel and avgPerMonth
     * are not last here, a call copied from the shorter form must be extended in the middle, not
     * at the end. rating, billAmount, feedback, followupDate, trackID, emailid and flag stay null.
     */
    public VehicleInfo(String vchNo, String serviceType, String serviceDate, String bookingID,
                       String shopbookingID, String delivDate, String delivTime, String chkReport, String atGarage,
                       String progress, String vchReady, String delivered, String status, String customerName,
                       String mobileNumber, String pickAvail,
                       String pickDate, String pickTime, String pickPerson, String brand, String model, String page,
                       boolean isread, String source, String log, String fuel, String avgPerMonth, String leadAcptFlag, String leadAcptLog,
                       String leadDenyFlag, String leadDenyLog, String schedllatrFlag, String credReduce, String gobmprBookingId, String otp)
    {
        this.vchNo = vchNo;
        this.serviceType = serviceType;
        this.serviceDate = serviceDate;
        this.bookingID = bookingID;
        this.shopbookingID = shopbookingID;
        this.delivDate = delivDate;
        this.delivTime = delivTime;
        this.chkReport = chkReport;
        this.atGarage = atGarage;
        this.progress = progress;
        this.vchReady = vchReady;
        this.delivered = delivered;
        this.status = status;
        this.customerName = customerName;
        this.mobileNumber = mobileNumber;
        this.pickAvail = pickAvail;
        this.pickDate = pickDate;
        this.pickTime = pickTime;
        this.pickPerson = pickPerson;
        this.brand = brand;
        this.model = model;
        this.page = page;
        this.isread = isread;
        this.source = source;
        this.log = log;
        this.fuel = fuel;
        this.avgPerMonth = avgPerMonth;
        this.leadAcptFlag = leadAcptFlag;
        this.leadAcptLog = leadAcptLog;
        this.leadDenyFlag = leadDenyFlag;
        this.leadDenyLog = leadDenyLog;
        this.schedllatrFlag = schedllatrFlag;
        this.credReduce = credReduce;
        this.gobmprBookingId = gobmprBookingId;
        this.otp = otp;
    }

    public String getAtGarage() {
        return atGarage;
    }

    public String getAvgPerMonth() {
        return avgPerMonth;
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

    /**
     * The accessor pair is spelled with a lowercase r, unlike the field credReduce. Anything that
     * finds properties by JavaBeans method names therefore sees a property called credreduce, not
     * credReduce.
     */
    public String getCredreduce() {
        return credReduce;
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

    public String getEmailid() {
        return emailid;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFlag() {
        return flag;
    }

    public String getFollowupDate() {
        return followupDate;
    }

    public String getFuel() {
        return fuel;
    }

    /**
     * Same lowercase spelling as the other lead and credit accessors; the JavaBeans property name
     * here is gobmprbookingid.
     */
    public String getGobmprbookingid() {
        return gobmprBookingId;
    }

    /**
     * The leadacpt and leaddeny accessors follow the same all-lowercase spelling, so their bean
     * property names differ in case from their fields.
     */
    public String getLeadacptflag() {
        return leadAcptFlag;
    }

    public String getLeadacptlog() {
        return leadAcptLog;
    }

    public String getLeaddenyflag() {
        return leadDenyFlag;
    }

    public String getLeaddenylog() {
        return leadDenyLog;
    }

    public String getLog() {
        return log;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getModel() {
        return model;
    }

    public String getOtp() {
        return otp;
    }

    public String getPage() {
        return page;
    }

    public String getPickAvail() {
        return pickAvail;
    }

    public String getPickDate() {
        return pickDate;
    }

    public String getPickPerson() {
        return pickPerson;
    }

    public String getPickTime() {
        return pickTime;
    }

    public String getProgress() {
        return progress;
    }

    public String getRating() {
        return rating;
    }

    /**
     * Returns null unless the object came from the last constructor or setSchedllatrflag was
     * called.
     */
    public String getSchedllatrflag() {
        return schedllatrFlag;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getShopbookingID() {
        return shopbookingID;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null unless the object came from the second constructor or setTrackID was called.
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

    /**
     * Uses the boolean getter form, so the bean property is named isread. It returns false for
     * objects built by the first constructor when setIsread was never called.
     */
    public boolean isIsread() {
        return isread;
    }

    public void setAtGarage(String atGarage) {
        this.atGarage = atGarage;
    }

    public void setAvgPerMonth(String avgPerMonth) {
        this.avgPerMonth = avgPerMonth;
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

    public void setCredreduce(String credReduce) {
        this.credReduce = credReduce;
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

    public void setEmailid(String emailid) {
        this.emailid = emailid;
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

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public void setGobmprbookingid(String gobmprBookingId) {
        this.gobmprBookingId = gobmprBookingId;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public void setLeadacptflag(String leadAcptFlag) {
        this.leadAcptFlag = leadAcptFlag;
    }

    public void setLeadacptlog(String leadAcptLog) {
        this.leadAcptLog = leadAcptLog;
    }

    public void setLeaddenyflag(String leadDenyFlag) {
        this.leadDenyFlag = leadDenyFlag;
    }

    public void setLeaddenylog(String leadDenyLog) {
        this.leadDenyLog = leadDenyLog;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPickAvail(String pickAvail) {
        this.pickAvail = pickAvail;
    }

    public void setPickDate(String pickDate) {
        this.pickDate = pickDate;
    }

    public void setPickPerson(String pickPerson) {
        this.pickPerson = pickPerson;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSchedllatrflag(String schedllatrFlag) {
        this.schedllatrFlag = schedllatrFlag;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShopbookingID(String shopbookingID) {
        this.shopbookingID = shopbookingID;
    }

    public void setSource(String source) {
        this.source = source;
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
     * Returns just vchNo, which every constructor assigns, so printing or concatenating the object
     * shows the vehicle number alone. It returns null if null was passed for vchNo.
     */
    @Override
    public String toString() {
        return vchNo;
    }
}
