/*
 * Rebuilds NewsAcLifesParent objects from a Parcel for Android's Parcelable machinery;
 * createFromParcel and newArray forward to the typed helpers. Fields are read as eight strings and
 * then one int, so the writer must emit exactly that order and those types.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsAcLifesParentCreator
implements Parcelable.Creator
{

    public NewsAcLifesParent fromParcel(Parcel parcel)
    {
        NewsAcLifesParent newsaclifesparent = new NewsAcLifesParent();
        newsaclifesparent.id = parcel.readString();
        newsaclifesparent.title = parcel.readString();
        newsaclifesparent.summary = parcel.readString();
        newsaclifesparent.content = parcel.readString();
        newsaclifesparent.imageUrl = parcel.readString();
        newsaclifesparent.linkUrl = parcel.readString();
        newsaclifesparent.publishTime = parcel.readString();
        newsaclifesparent.source = parcel.readString();
        // type is the only int. Reading it as a string would misread the Parcel from this point
        // on.
        newsaclifesparent.type = parcel.readInt();
        return newsaclifesparent;
    }

    public NewsAcLifesParent[] newTypedArray(int i)
    {
        return new NewsAcLifesParent[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newTypedArray(i);
    }
}
