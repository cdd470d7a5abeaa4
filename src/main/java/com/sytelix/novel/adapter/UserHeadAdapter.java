/*
 * Shows avatar images, each loaded from a base host read from preferences plus the item's relative
 * path. setItem picks one row, and that row gets a check-mark overlay.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.util.GlideUtil;

import org.raphets.roundimageview.RoundImageView;

public class UserHeadAdapter extends RecyclerAdapter<String> {

    /**
     * -1 means nothing is checked, since no position equals it.
     */
    private int currentChecked = -1;
    private final Host host;

    public UserHeadAdapter(Context context, int layoutId) {
        super(context, layoutId);
        // The Host is read from preferences once, at construction. Host values saved later are not
        // picked up by this adapter.
        host = PreferencesHelper.getData(Host.class);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, int position) {
        RoundImageView avatar = helper.getView(R.id.iv_head);
        ImageView overlay = helper.getView(R.id.iv_check);
        if(currentChecked==position){
            overlay.setVisibility(View.VISIBLE);
        }else{
            overlay.setVisibility(View.GONE);
        }
        // The URL is plain string concatenation with no separator added, so the host and the item
        // path must already fit together.
        GlideUtil.loadImage(context,host.getStaticx().getHost()+item,avatar);
    }

    public void setItem(int position) {
        this.currentChecked = position;
        // Rebinds all rows so the previous check mark is hidden and the new one is shown.
        notifyDataSetChanged();
    }
}
