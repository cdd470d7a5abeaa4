package com.sytelix.novel.listener;

public interface VolumeListener {
    /**
     * on tells whether the volume option is switched on.
     */
    void volumeOpen(boolean on);
}
