/*
 * Holds one navigation menu entry: two image ids, a name, a country string and a position.
 */
package com.cydezo.axle.POJO;

public class NavMenuList {

	private String name, country;
	private int imageId, bigImageId,position;



	/**
	 * Leaves name and country null and all ints zero; only position can be set afterwards.
	 */
	public NavMenuList() {
	}

	public NavMenuList(int imageId, int bigImageId, String name, String country, int position) {
		super();
		this.country = country;
		this.bigImageId = bigImageId;
		this.imageId = imageId;
		this.name = name;
		this.position = position;
	}

	public int getBigImageId() {
		return bigImageId;
	}

	public String getCountry() {
		return country;
	}

	public int getImageId()
	{
		return imageId;
	}

	public String getName()
	{
		return name;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
