/*
 * Read-aloud control callback: set the speed, phonate string and timing, toggle stop, and quit.
 */
package com.sytelix.novel.listener;

public interface ReadAloudListener {
    void setReadSpeed(int speed);
    void setReadPhonate(String phonate);
    void setReadTiming(int time);
    void stopRead(boolean stop);
    void quitRead();
}
