package com.sytelix.novel.listener;

public interface VolumeListener {
    /**
     * b tells whether the volume option is switched on.
     */
    void volumeOpen(boolean b);
}
