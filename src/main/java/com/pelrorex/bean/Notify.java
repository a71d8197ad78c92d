/*
 * Carries five text fields and lets Android pass them between components inside a Parcel.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Adding, removing or reordering a field therefore
 * means changing both places together, or values land in the wrong fields.
 */
package com.pelrorex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Notify implements Parcelable{

	private String detail;
	private String contentUpdate;
	private String appUpdate;
	private String special;
	private String specialContent;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Parcel strings may be null,
	 * so null fields survive the round trip.
	 */
	public Notify(Parcel in){
		detail = in.readString();
		contentUpdate = in.readString();
		appUpdate = in.readString();
		special = in.readString();
		specialContent = in.readString();
	}
	
	/**
	 * Leaves all five fields null until setters fill them.
	 */
	public Notify(){
		
	}
	
	public String getSpecial()
	{
		return special;
	}
	
	public void setSpecial(String special)
	{
		this.special = special;
	}
	
	public String getSpecialContent()
	{
		return specialContent;
	}
	
	public void setSpecialContent(String specialContent)
	{
		this.specialContent = specialContent;
	}
	
	public String getdetail()
	{
		return detail;
	}

	public void setdetail(String detail)
	{
		this.detail = detail;
	}

	public String getcontentUpdate()
	{
		return contentUpdate;
	}

	public void setcontentUpdate(String contentUpdate)
	{
		this.contentUpdate = contentUpdate;
	}


	public String getappUpdate()
	{
		return appUpdate;
	}

	public void setappUpdate(String appUpdate)
	{
		this.appUpdate = appUpdate;
	}

	/**
	 * Returning 0 says the parcel holds no special objects such as file descriptors.
	 */
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Android finds this field by its exact name, CREATOR, so it must stay public, static and
	 * final under that name.
	 */
	public static final Parcelable.Creator<Notify> CREATOR = new Parcelable.Creator<Notify>() {
		public Notify createFromParcel(Parcel in) {
			return new Notify(in);
		}

		public Notify[] newArray(int size) {
			return new Notify[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(detail);
		out.writeString(contentUpdate);
		out.writeString(appUpdate);
		out.writeString(special);
		out.writeString(specialContent);
	}




}
