/*
 * Plain data holder for one video: fourteen text fields, each stored and returned unchanged by its
 * setter and getter, with no validation.
 */
package com.pelrorex.bean;

/**
 * One video of a content feed, as ContentParser reads it and the content, favourite, watch_later and
 * liveContent tables store it.
 */
public class Content {

	/**
	 * All values are kept as text, rating and views included, so any number is parsed by the code
	 * that reads it. Each field is null until its setter runs, so a reader must expect null for a
	 * value the feed or table did not supply.
	 */
	private String uid, title, description, imageUrl1, imageUrl2, imageUrl3, url2g, url3g, mediaAllow, mediaDeny, dvrid, rating, views, mediaStatus;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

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

	public String getUrl2g() {
		return url2g;
	}

	public void setUrl2g(String url2g) {
		this.url2g = url2g;
	}

	public String getUrl3g() {
		return url3g;
	}

	public void setUrl3g(String url3g) {
		this.url3g = url3g;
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

	public String getDvrid() {
		return dvrid;
	}

	public void setDvrid(String dvrid) {
		this.dvrid = dvrid;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getMediaStatus() {
		return mediaStatus;
	}

	public void setMediaStatus(String mediaStatus) {
		this.mediaStatus = mediaStatus;
	}
}
