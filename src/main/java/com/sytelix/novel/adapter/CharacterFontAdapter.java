/*
 * Shows the downloadable reading fonts, each row with a preview image, a status label and a
 * progress bar. The row's state comes from the font's status number. Tapping the progress area
 * hands the font to FontsDownloaderUtils to download. One night flag sets the divider colour of
 * every row; it is read from ReadSettingManager at construction and changed through setItem.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.FontsBean;
import com.sytelix.novel.util.FontsDownloaderUtils;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.util.ReadSettingManager;

import java.util.List;

public class CharacterFontAdapter extends RecyclerAdapter<FontsBean> {

    /**
     * Shared by all rows; only the divider colour depends on it.
     */
    private boolean isNightMode;

    public CharacterFontAdapter(Context context, int layoutId, List<FontsBean> list) {
        super(context, layoutId, list);
        isNightMode = ReadSettingManager.getInstance().isNightMode();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, FontsBean item, int position) {
        ImageView ivFont = helper.getView(R.id.iv_font);
        GlideUtil.loadImage(context, item.getImage(), ivFont);

        TextView tvDownloadFont = helper.getView(R.id.tv_download_font);
        ProgressBar downloadProgress = helper.getView(R.id.download_progress);
        View viewLine = helper.getView(R.id.view_line);

        if (isNightMode) {
            viewLine.setBackgroundColor(context.getResources().getColor(R.color.font_line_night));
        } else {
            viewLine.setBackgroundColor(context.getResources().getColor(R.color.vertical_line_gray_F7F6F8));
        }

        // A status other than 0, 1, 2 or 4 changes neither the label nor the bar, so a recycled
        // row keeps what it showed before.
        if (item.getStatus() == 2){ //下载完成了
            tvDownloadFont.setText("已下载");
            tvDownloadFont.setTextColor(context.getResources().getColor(R.color.small_text_gray_light_7D7D80));
            downloadProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_fonts_gray_shap));
            downloadProgress.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 4){ //正在使用此字体
            tvDownloadFont.setText("使用中");
            tvDownloadFont.setTextColor(context.getResources().getColor(R.color.button_text_blue_61ADFB));
            downloadProgress.setVisibility(View.INVISIBLE);
        } else if (item.getStatus() == 0){
            tvDownloadFont.setText("下载");
            // A recycled row may have shown another state, so the label takes the layout colour
            // again and the bar is emptied.
            tvDownloadFont.setTextColor(context.getResources().getColor(R.color.button_text_blue_61ADFB));
            downloadProgress.setProgress(0);
            downloadProgress.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 1) {
            // The maximum first, so the progress is not clamped to an older, smaller one.
            downloadProgress.setMax(item.getTotalBytes());
            downloadProgress.setProgress(item.getSoFarBytes());
            // The percentage is bytes so far over total bytes, rounded: 512 of 2048 bytes gives
            // 0.25 × 100 = 25, shown as "25%".
            tvDownloadFont.setText(Math.round(item.getSoFarBytes() / ((double) item.getTotalBytes()) * 100) + "%");
            downloadProgress.setVisibility(View.VISIBLE);
        }


        helper.getView(R.id.rl_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the font item with the row position captured when this row was bound.
                FontsDownloaderUtils.downLoadFonts(item, item.getName(), item.getUrl(), position);
            }
        });
    }

    //设置为日间或者夜间模式
    public void setItem(boolean nightMode) {
        // Redraws every row so the divider colour follows the new mode.
        isNightMode = nightMode;
        notifyDataSetChanged();
    }
}
