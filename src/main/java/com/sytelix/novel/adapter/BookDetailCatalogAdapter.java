/*
 * List adapter for a book's chapter catalogue that shows each chapter name after decrypting it.
 */
package com.sytelix.novel.adapter;

import android.content.Context;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.util.AesUtil;

public class BookDetailCatalogAdapter extends RecyclerAdapter<CatalogBean> {

    public BookDetailCatalogAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CatalogBean item, int position) {
        // Chapter names arrive encrypted and are decrypted with AesUtil on every bind, so the text
        // shown is the decrypted form.
        helper.setText(R.id.tv_catalog, AesUtil.decrypt(item.getName()));
    }
}
