/*
 * Describes one image: its storage path, file name, service type, column type and booking id, plus
 * whether it is selected.
 */
package com.cydezo.axle.POJO;

public class Gallery {
	/**
	 * Starts false and has no getter or setter, so it is read and written as a public field.
	 */
	public boolean isSeleted = false;
	public String sdcardPath;
	String fileName;
	String servtype;
	String columnType;
	String bookingID;


	public Gallery(String sdcardPath, String fileName, String servtype, String columnType, String bookingID) {
		super();
		this.sdcardPath = sdcardPath;
		this.fileName = fileName;
		this.servtype = servtype;
		this.columnType = columnType;
		this.bookingID = bookingID;

	}

	public String getBookingID() {
		return bookingID;
	}

	public String getColumnType() {
		return columnType;
	}

	public String getFileName() {
		return fileName;
	}


	/**
	 * getImagePath and setImagePath read and write sdcardPath, which is also public.
	 */
	public String getImagePath(){
		return sdcardPath;
	}

	public String getServtype() {
		return servtype;
	}

	public void setBookingID(String bookingID) {
		this.bookingID = bookingID;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setImagePath(String sdcardPath) {
		this.sdcardPath = sdcardPath;
	}

	public void setServtype(String servtype) {
		this.servtype = servtype;
	}
}
