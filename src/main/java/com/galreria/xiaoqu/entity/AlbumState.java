/*
 * Plain row object for the ALBUM_STATE table. AlbumStateDao builds it from a cursor through the
 * four-argument constructor and reads it back through the getters when it binds insert and update
 * statements. Because key is the primary key, two states with the same key map to one row.
 */
package com.galreria.xiaoqu.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Whether a burn-after-reading album item was viewed (table ALBUM_STATE). key is
 * "<userId>_<albumId>"; isRead 1 means viewed.
 */
@Entity
public class AlbumState {
    @Id
    private String key;
    /**
     * albumId repeats the id held inside key, but it is stored in its own NOT NULL column.
     */
    private long albumId;
    private String cover;
    private int isRead;

    public AlbumState(String key, long albumId, String cover, int isRead) {
        this.key = key;
        this.albumId = albumId;
        this.cover = cover;
        this.isRead = isRead;
    }

    public AlbumState() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
