/*
 * Holds a progress count together with its max. The constructor sets both, and each can then be
 * read or replaced through its own getter and setter.
 */
package com.sytelix.novel.event;

public class UpdateApkEvent {
    private int progess;
    private int max;

    public int getProgess() {
        return progess;
    }

    public void setProgess(int progess) {
        this.progess = progess;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public UpdateApkEvent(int progess, int max) {
        this.progess = progess;
        this.max = max;
    }
}
