package com.sytelix.novel.view.page;

/**
 * How pages turn: a page curl, the page sliding off over the next one, both pages sliding, a
 * vertical scroll, or no animation at all.
 */
public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
