package com.sytelix.novel.event;

/**
 * Sent when a book is opened from a folder; carries the folder's position in the rack list.
 */
public class SelectBookPosition {

    private int position;

    public SelectBookPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
