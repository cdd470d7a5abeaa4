package com.sytelix.novel.view.page;

import java.util.Collections;
import java.util.List;

/**
 * One page of a chapter: the lines that fit on it, the chapter title lines first on the first
 * page. A line ending in "\n" ends its paragraph. A page without lines stands for a chapter that
 * is loading, failed or empty, and shows its tip instead.
 */
public class TxtPage {

    /** Index of the page in its chapter. */
    final int position;
    /** Offset of the page's first character in the chapter text, to keep the place on re-layout. */
    final int start;
    final String title;
    final int titleLines;
    final List<String> lines;
    /** Message shown on a page without lines; null on a text page. */
    final String tip;
    /** Number of pages in the chapter; 0 on a tip page. */
    int total;

    TxtPage(int position, int start, String title, int titleLines, List<String> lines) {
        this.position = position;
        this.start = start;
        this.title = title;
        this.titleLines = titleLines;
        this.lines = lines;
        this.tip = null;
    }

    TxtPage(String title, String tip) {
        this.position = 0;
        this.start = 0;
        this.title = title;
        this.titleLines = 0;
        this.lines = Collections.emptyList();
        this.tip = tip;
    }

    /**
     * The page's text for reading aloud; empty on a tip page.
     */
    public String getLineToString() {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line);
        }
        return text.toString();
    }
}
