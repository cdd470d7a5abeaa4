package com.sytelix.novel.view.page;

/**
 * Reading backgrounds with their text colours. The order is fixed: the setting dialog shows one
 * swatch per constant in this order (read_bg6, read_bg3, read_bg1, read_bg5, read_bg2, read_bg7,
 * read_bg4), and the colours here match those swatches.
 */
public enum PageStyle {
    BG_0(0xFF333333, 0xFFFFFFFF),
    BG_1(0xFF3E3A33, 0xFFF4ECD3),
    BG_2(0xFF2F3B2F, 0xFFCEEBCF),
    BG_3(0xFF2D3540, 0xFFDCE8F5),
    BG_4(0xFF40302F, 0xFFFBE3E3),
    BG_5(0xFF333333, 0xFFE0E0E0),
    BG_6(0xFFB0B0B0, 0xFF3C3F41);

    private final int fontColor;
    private final int bgColor;

    PageStyle(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    /** ARGB colour of the text. */
    public int getFontColor() {
        return fontColor;
    }

    /** ARGB colour of the page. */
    public int getBgColor() {
        return bgColor;
    }
}
