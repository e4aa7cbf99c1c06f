/*
 * Rebuilds a Paper from a Parcel for its CREATOR. It reads the twelve constructor values first,
 * then the image, tag and comment lists, in the exact order Paper writes them.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

final class PaperCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return readPaper(in);
	}

	@Override
	public Object[] newArray(int size) {
		return new Paper[size];
	}

	/**
	 * Reads the fields in the order Paper.writeToParcel writes them.
	 */
	public Paper readPaper(Parcel src) {
		// Java evaluates arguments left to right, so the reads happen in the order written; the
		// date travels as epoch milliseconds.
		Paper paper = new Paper(src.readLong(), src.readString(), src.readString(),
				src.readString(), new Date(src.readLong()), src.readString(), src.readString(),
				src.readInt(), src.readInt(), src.readInt(), src.readInt(), src.readString());
		paper.setImages(src.readArrayList(Paper.class.getClassLoader()));
		paper.setTags(src.readArrayList(Paper.class.getClassLoader()));
		paper.setComments(src.readArrayList(Paper.class.getClassLoader()));
		return paper;
	}
}
