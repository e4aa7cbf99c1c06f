/*
 * Holds one article with paging state and optional lists of images, tags and comments, and
 * flattens it into a Parcel. Fields start with defaults: empty title and summary, the epoch as
 * date and zero counters. The twelve-argument constructor replaces these with whatever it is
 * given, null included. writeToParcel writes in a fixed order that the reader behind CREATOR must
 * follow, and the transient session and DAO fields are not parcelled.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevel.library.core.db.dao.DaoSession;
import com.renbevel.library.core.db.dao.PageDao;

import java.util.Date;
import java.util.List;

public class Paper implements Parcelable {

	private Long id;
	private String title = ""; // 文章标题
	private String summary = "";// 文章摘要
	private String link; // 文章来源链接
	/**
	 * new Date(0) is the epoch, so the date is non-null until setDate or the constructor stores
	 * null.
	 */
	private Date date = new Date(0); // 文章发表日期
	private String author; // 文章作者
	private String source; // 文章来源
	
	/**
	 * These boxed Integers default to 0, and writeToParcel unboxes them, so none may be null when
	 * parcelling.
	 */
	private Integer pageCount = 0;
	private Integer currentPage = 0;
	private Integer status = 0;
	private Integer type = 0;

	private String note; // 该文章用户的标记注释

	private List images;

	private List tags;

	private List comments;

	private transient DaoSession daoSession;

	private transient PageDao pageDao;

	public Paper() {
	}

	public Paper(Long id, String title, String summary, String link, Date date,
			String author, String source, Integer pageCount,
			Integer currentPage, Integer status, Integer type, String note) {
		this.id = id;
		this.title = title;
		this.summary = summary;
		this.link = link;
		this.date = date;
		this.author = author;
		this.source = source;
		this.pageCount = pageCount;
		this.currentPage = currentPage;
		this.status = status;
		this.type = type;
		this.note = note;
	}

	public Long getId() {
		return id;
	}

	/**
	 * A null session clears both the session and the cached page DAO.
	 */
	public void attachSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		this.pageDao = daoSession != null ? daoSession.getPageDao() : null;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setImages(List images) {
		this.images = images;
	}

	public String getTitle() {

		return title;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTags(List tags) {
		this.tags = tags;
	}

	public String getSummary() {
		return summary;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setComments(List comments) {
		this.comments = comments;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Date getDate() {
		return date;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAuthor() {
		return author;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getSource() {
		return source;
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public Integer getCurrentPage() {
		return currentPage;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getType() {
		return type;
	}

	public String getNote() {
		return note;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new PaperCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeLong and writeInt take primitives, so id, date and the four Integer counters must
		// be non-null here or unboxing throws NullPointerException.
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(summary);
		dest.writeString(link);
		// The date travels as epoch milliseconds, which the reader has to wrap back into a Date.
		dest.writeLong(date.getTime());
		dest.writeString(author);
		dest.writeString(source);
		dest.writeInt(pageCount);
		dest.writeInt(currentPage);
		dest.writeInt(status);
		dest.writeInt(type);
		dest.writeString(note);
		// writeList accepts a null list, and each element must be a type that Parcel.writeValue
		// can write.
		dest.writeList(images);
		dest.writeList(tags);
		dest.writeList(comments);
	}
}
