/*
 * Holds a topic's name, description and id, plus Parcel support through WendaoTopicCreator;
 * attachSession caches the session's topic DAO and clears it for a null session.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevel.library.core.db.dao.DaoSession;
import com.renbevel.library.core.db.dao.TopicDao;

public class WendaoTopic implements Parcelable {

    private Long id;
    private String name;
    private String description;

    private transient DaoSession daoSession;

    private transient TopicDao topicDao;

    public WendaoTopic() {
    }

    /**
     * Takes id last, unlike the other entities here, which take it first.
     */
    public WendaoTopic(String name, String description,Long id) {
        this.name = name;
        this.description = description;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        topicDao = daoSession!=null ? daoSession.getTopicDao() : null;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

	public Long getId() {
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator CREATOR=new WendaoTopicCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id is unboxed for writeLong, so it must be non-null before parcelling, and the reader
		// has to take the long and then the two strings, in this order.
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(description);
		
	}

}
