/*
 * Event carrying one public flag, loadLocal, set by its constructor.
 */
package com.sytelix.novel.event;

public class OpenBook {
    public boolean loadLocal;

    public OpenBook(boolean loadLocal) {
        this.loadLocal = loadLocal;
    }
}
