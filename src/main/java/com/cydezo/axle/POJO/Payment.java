/*
 * Holds one payment record: id, name, phone, price and pay id, plus two dates and two int statuses
 * suffixed scs and gen.
 */
package com.cydezo.axle.POJO;

public class Payment {

	private int id;
	/**
	 * Price is kept as a string, so no arithmetic or formatting happens here.
	 */
	private String price;
	private String pay_id;
	private String phone;
	private String date_scs;
	private String date_gen;
	private String name;
	private int status_scs;
	private int status_gen;


	/**
	 * Argument order is id, name, phone, date_scs, date_gen, pay_id, price, status_scs,
	 * status_gen, which differs from the field order; the String arguments can be swapped without
	 * a compile error.
	 */
	public Payment(int id, String name, String phone, String date_scs, String date_gen, String pay_id, String price, int status_scs, int status_gen) {
		super();
		this.id = id;
		this.price = price;
		this.pay_id = pay_id;
		this.phone = phone;
		this.date_scs = date_scs;
		this.date_gen = date_gen;
		this.name = name;
		this.status_scs = status_scs;
		this.status_gen = status_gen;

	}

	/**
	 * getDate and setDate read and write date_scs; the gen date has its own accessors.
	 */
	public String getDate() {
		return date_scs;
	}

	public String getDate_gen() {
		return date_gen;
	}

	public int getId() {
		return id;
	}

	public String getName()
			{
				return name;
			}
	public String getPay_id() {
		return pay_id;
	}

	public String getPhone() {
		return phone;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * getStatus and setStatus work on status_scs.
	 */
	public int getStatus(){return status_scs;}

	public int getStatus_gen(){return status_gen;}



	public void setDate(String date_scs) {
		this.date_scs = date_scs;
	}

	public void setDate_gen(String date_gen) {
		this.date_gen = date_gen;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(int status_scs) {
		this.status_scs = status_scs;
	}

	public void setStatus_gen(int status_gen) {
		this.status_gen = status_gen;
	}
}
