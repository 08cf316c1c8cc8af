/*
 * A node in a tree of videos: each entry has an id, a name and a url, and its children list nests
 * further entries of the same type.
 */
package com.rendatix.oa.bean;

import java.util.List;

/**
 * Item of getVideoList.
 */
public class VideoEntity {
    private int id;
    private String name;
    private String url;
    private List<VideoEntity> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<VideoEntity> getChildren() {
        return children;
    }
}
