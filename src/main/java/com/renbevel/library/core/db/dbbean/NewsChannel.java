/*
 * Holds one subscribed news channel for the DAO layer, with scalar fields set by the
 * seven-argument constructor or setters and titles loaded lazily. After attachSession, getTitles
 * fetches the titles through the session on first use and caches them; setTitles replaces that
 * cache. date and volumels are set only through setters.
 */
package com.renbevel.library.core.db.dbbean;

import com.renbevel.library.core.db.dao.DaoSession;
import com.renbevel.library.core.db.dao.PushUpdatePaperDao;

import java.util.ArrayList;
import java.util.List;

public class NewsChannel {

    private Long id;
    private Integer type;
    private String channelId;//订阅的channelId
    private String parentId;//父ID
    private String name;//名字
    private String address;//地址 
    private String description;//描述
    private List titles;
    private String date;//日期
    /**
     * Starts as an empty ArrayList, so getVolumels returns a non-null list until setVolumels
     * stores something else, possibly null.
     */
    private List volumels = new ArrayList();//期次

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached from the session in attachSession and null while detached.
     */
    private transient PushUpdatePaperDao pushUpdatePaperDao;

    public NewsChannel() {
    }

    public NewsChannel(Long id, Integer type, String channelId, String parentId, String name, String address, String description) {
        this.id = id;
        this.type = type;
        this.channelId = channelId;
        this.parentId = parentId;
        this.name = name;
        this.address = address;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    /**
     * Passing null detaches the entity by clearing both the session and the cached DAO, so a later
     * getTitles with no cached titles throws.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        pushUpdatePaperDao = daoSession!=null ? daoSession.getPushUpdatePaperDao() : null;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTitles(List titles) {
        this.titles = titles;
    }

    public Integer getType() {
        return type;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List getVolumels() {
        return volumels;
    }

    public void setVolumels(List volumels) {
        this.volumels = volumels;
    }

    /** Used to resolve relations */
    public List getTitles() {
        // Loads only while titles is null, so once it is set, even to an empty list, the query is
        // not run again unless setTitles(null) clears it.
        if (titles == null) {
            if (daoSession==null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both load, and the re-check
            // inside the lock keeps whichever result was stored first.
            List titlesNew = daoSession.getChannelTitleDao().queryChannelTitles(id);
            synchronized (this) {
                if(titles == null) {
                    titles = titlesNew;
                }
            }
        }
        return titles;
    }
}
