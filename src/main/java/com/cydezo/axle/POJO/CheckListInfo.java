/*
 * Holds one checklist row as an Item that is never a section: name, category, sub-option,
 * selection value and a checked flag that setCheckbox can change. Three constructors fill
 * different subsets; fields they skip stay null, or false for checkbox.
 */
package com.cydezo.axle.POJO;

public class CheckListInfo implements Item{

	String id;
	String name;
	String subOption;
	String category;
	String log;
	boolean checkbox;
	String selectionValue;

	/**
	 * Leaves every string null and checkbox false until setters fill them.
	 */
	public CheckListInfo(){

	}

	public CheckListInfo(String id, String name, String subOption, String category, String log, boolean checkbox, String selectionValue) {
		super();
		this.id = id;
		this.name = name;
		this.subOption = subOption;
		this.category = category;
		this.log = log;
		this.checkbox = checkbox;
		this.selectionValue = selectionValue;
	}

	/**
	 * id, subOption, log and selectionValue stay null with this constructor.
	 */
	public CheckListInfo(String name, String category, boolean checkbox) {
		super();
		this.name = name;
		this.category = category;
		this.checkbox = checkbox;
	}

	/**
	 * Only name and checked state are set; category is null as well.
	 */
	public CheckListInfo(String name, boolean checkbox) {
		super();
		this.name = name;
		this.checkbox = checkbox;
	}

	public String getCategory() {
		return category;
	}

	public String getId() {
		return id;
	}

	public String getLog() {
		return log;
	}

	public String getName() {
		return name;
	}

	public String getSelectionValue() {
		return selectionValue;
	}

	public String getSubOption() {
		return subOption;
	}

	public boolean isCheckbox() {
		return checkbox;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	/**
	 * Returns "0" regardless of the object's fields.
	 */
	public String retunval() {
		return String.valueOf(0);
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCheckbox(boolean checked){
		this.checkbox = checked;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLog(String log) {
		this.log = log;
	}
	public void setName(String name) {
		this.name = name;
	}

	public void setSelectionValue(String selectionValue) {
		this.selectionValue = selectionValue;
	}
	public void setSubOption(String subOption) {
		this.subOption = subOption;
	}
}
