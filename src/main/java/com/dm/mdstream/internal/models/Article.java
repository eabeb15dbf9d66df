package com.dm.mdstream.internal.models;

/**
 * An article of the stream service, as its JSON lists it.
 */
public class Article {
    public String id;
    public String title;
    public String url;
    public String source;
    public String coverUrl;
    public long publishTime;
}
