/*
 * Carries a repair's status, the fixer's id, name and phone, and a list of per-record status
 * entries. It lets the scalar part travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor mirror each other field by field, and CREATOR is the
 * hook the platform uses to rebuild an instance. The nested record type holds one entry's id,
 * time, status, user and text.
 */
package com.rendatix.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepairStautsEntity implements Parcelable {

	private int status;
	private int fixerId;
	private String fixerName;
	private String fixerTel;
	private List<FixrecordStatusesBean> fixrecordStatuses;

	/**
	 * Reads int, int, String, String in exactly the order writeToParcel writes them, so swapping
	 * or adding a field on one side only shifts every later value. Because it is the only declared
	 * constructor, the implicit no-argument constructor does not exist.
	 */
	protected RepairStautsEntity(Parcel in) {
		status = in.readInt();
		fixerId = in.readInt();
		fixerName = in.readString();
		fixerTel = in.readString();
	}

	public static final Creator<RepairStautsEntity> CREATOR = new Creator<RepairStautsEntity>() {
		@Override
		public RepairStautsEntity createFromParcel(Parcel in) {
			return new RepairStautsEntity(in);
		}

		@Override
		public RepairStautsEntity[] newArray(int size) {
			return new RepairStautsEntity[size];
		}
	};

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getFixerId() {
		return fixerId;
	}

	public void setFixerId(int fixerId) {
		this.fixerId = fixerId;
	}

	public String getFixerName() {
		return fixerName;
	}

	public void setFixerName(String fixerName) {
		this.fixerName = fixerName;
	}

	public String getFixerTel() {
		return fixerTel;
	}

	public void setFixerTel(String fixerTel) {
		this.fixerTel = fixerTel;
	}

	public List<FixrecordStatusesBean> getFixrecordStatuses() {
		return fixrecordStatuses;
	}

	public void setFixrecordStatuses(
			List<FixrecordStatusesBean> fixrecordStatuses) {
		this.fixrecordStatuses = fixrecordStatuses;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeInt(fixerId);
		dest.writeString(fixerName);
		dest.writeString(fixerTel);
	}

	/**
	 * Not Parcelable; fixTime and fixTimeString are stored separately, and nothing here keeps them
	 * in step.
	 */
	public static class FixrecordStatusesBean {
		private int fixId;
		private long fixTime;
		private int status;
		private Object fixUser;
		private String content;
		private String fixTimeString;

		public int getFixId() {
			return fixId;
		}

		public void setFixId(int fixId) {
			this.fixId = fixId;
		}

		public long getFixTime() {
			return fixTime;
		}

		public void setFixTime(long fixTime) {
			this.fixTime = fixTime;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public Object getFixUser() {
			return fixUser;
		}

		public void setFixUser(Object fixUser) {
			this.fixUser = fixUser;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getFixTimeString() {
			return fixTimeString;
		}

		public void setFixTimeString(String fixTimeString) {
			this.fixTimeString = fixTimeString;
		}
	}
}
