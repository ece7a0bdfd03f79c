package com.cydezo.axle.POJO;

/**
 * Section header row of a list, holding the header's text (a follow-up date). It is the only
 * Item that reports itself as a section.
 */
public class SectionItem implements Item {

	private final String title;

	public SectionItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean isSection() {
		return true;
	}
}
