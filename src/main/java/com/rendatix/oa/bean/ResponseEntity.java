/*
 * Wraps a server reply: a status code and message, an optional extra payload of type R, a list of
 * button labels, and a data block that carries one T, a list of T and paging counters.
 * isStatusSuccess and isAuthInvalid compare the code against the two constants. toString dumps the
 * whole object as JSON through Gson.
 */
package com.rendatix.oa.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class ResponseEntity<T, R> implements Serializable {

	private static final long serialVersionUID = 1L;
	private String message;
	private int statusCode;
	private R extData;
	private List<String> rightButtons;
	public DataInfoEntity<T> dataInfo;

	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_AUTH_INVALID = 403;

	/**
	 * A fresh instance reports success, since an unset int field is 0, the same value as
	 * STATUS_SUCCESS.
	 */
	public boolean isStatusSuccess() {
		return statusCode == STATUS_SUCCESS;
	}

	public boolean isAuthInvalid() {
		return statusCode == STATUS_AUTH_INVALID;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public R getExtData() {
		return extData;
	}

	/**
	 * The cast to R is erased at run time, so a value of the wrong type is stored without error
	 * and only fails with ClassCastException where a caller uses it as R.
	 */
	@SuppressWarnings("unchecked")
	public void setExtData(Object extData) {
		this.extData = (R) extData;
	}

	public List<String> getRightButtons() {
		return rightButtons;
	}

	public void setRightButtons(List<String> rightButtons) {
		this.rightButtons = rightButtons;
	}

	public DataInfoEntity<T> getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(DataInfoEntity<T> dataInfo) {
		this.dataInfo = dataInfo;
	}

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	/**
	 * A non-static inner class: each instance holds a reference to its enclosing ResponseEntity
	 * and must be created through one, for example response.new DataInfoEntity<Foo>(). Serializing
	 * it serializes the outer object too.
	 */
	public class DataInfoEntity<T> implements Serializable {

		private static final long serialVersionUID = 1L;
		private T singleData;
		private List<T> listData;
		private PageInfoEntity pageInfo;

		public T getSingleData() {
			return singleData;
		}

		public void setSingleData(T singleData) {
			this.singleData = singleData;
		}

		public List<T> getListData() {
			return listData;
		}

		public void setListData(List<T> listData) {
			this.listData = listData;
		}

		public PageInfoEntity getPageInfo() {
			return pageInfo;
		}

		public void setPageInfo(PageInfoEntity pageInfo) {
			this.pageInfo = pageInfo;
		}

	}

	public class PageInfoEntity implements Serializable {

		private static final long serialVersionUID = 1L;
		private int currentPageIndex;
		private int totalPage;
		private int totalRecord;

		public int getCurrentPageIndex() {
			return currentPageIndex;
		}

		public void setCurrentPageIndex(int currentPageIndex) {
			this.currentPageIndex = currentPageIndex;
		}

		public int getTotalPage() {
			return totalPage;
		}

		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}

		public int getTotalRecord() {
			return totalRecord;
		}

		public void setTotalRecord(int totalRecord) {
			this.totalRecord = totalRecord;
		}
	}

}
