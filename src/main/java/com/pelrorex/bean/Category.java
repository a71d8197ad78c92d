/*
 * Plain data holder for one category: nine text fields, each stored and returned unchanged by its
 * setter and getter, with no checks.
 */
package com.pelrorex.bean;

/**
 * One category of the category feed, as CategoryParser reads it and the category table stores it.
 */
public class Category {

	/**
	 * Each field is null until its setter runs. GetCategory passes all nine to
	 * Database.insertCategory in this same order.
	 */
	private String title, description, imageUrl1, imageUrl2, imageUrl3, categoryUrl, mediaAllow, mediaDeny, mediaStatus;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl1() {
		return imageUrl1;
	}

	public void setImageUrl1(String imageUrl1) {
		this.imageUrl1 = imageUrl1;
	}

	public String getImageUrl2() {
		return imageUrl2;
	}

	public void setImageUrl2(String imageUrl2) {
		this.imageUrl2 = imageUrl2;
	}

	public String getImageUrl3() {
		return imageUrl3;
	}

	public void setImageUrl3(String imageUrl3) {
		this.imageUrl3 = imageUrl3;
	}

	public String getCategoryUrl() {
		return categoryUrl;
	}

	public void setCategoryUrl(String categoryUrl) {
		this.categoryUrl = categoryUrl;
	}

	public String getMediaAllow() {
		return mediaAllow;
	}

	public void setMediaAllow(String mediaAllow) {
		this.mediaAllow = mediaAllow;
	}

	public String getMediaDeny() {
		return mediaDeny;
	}

	public void setMediaDeny(String mediaDeny) {
		this.mediaDeny = mediaDeny;
	}

	public String getMediaStatus() {
		return mediaStatus;
	}

	public void setMediaStatus(String mediaStatus) {
		this.mediaStatus = mediaStatus;
	}
}
