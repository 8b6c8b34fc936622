/*
 * A bound bank card that can be carried in an Intent as a Parcelable. Its toString text is what a
 * card list row displays.
 */
package com.belvotia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑定的银行卡
 */
public class Body implements Parcelable {
	private String bindid;
	private String card_last;
	private String card_name;
	private String card_type;

	public Body() {
	}

	public void setBindid(String bindid) {
		this.bindid = bindid;
	}

	public void setCard_last(String card_last) {
		this.card_last = card_last;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	@Override
	public String toString() {
		// A null field prints as the word null, for example "null 储蓄卡 尾号1234".
		return card_name + " " + card_type + " 尾号" + card_last;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in CREATOR. Changing one without the other
		// would swap card fields after unparcelling.
		dest.writeString(bindid);
		dest.writeString(card_last);
		dest.writeString(card_name);
		dest.writeString(card_type);
	}

	public static final Parcelable.Creator<Body> CREATOR = new Parcelable.Creator<Body>() {
		@Override
		public Body createFromParcel(Parcel in) {
			// This fills the private fields directly, reading them back in exactly the order
			// writeToParcel wrote them.
			Body body = new Body();
			body.bindid = in.readString();
			body.card_last = in.readString();
			body.card_name = in.readString();
			body.card_type = in.readString();
			return body;
		}

		@Override
		public Body[] newArray(int size) {
			return new Body[size];
		}
	};
}
