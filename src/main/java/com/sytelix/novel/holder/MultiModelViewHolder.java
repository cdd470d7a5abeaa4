/*
 * Binds one book-city section into a RecyclerView row. It sets the section's two titles, then
 * picks a layout manager, a fresh adapter and, for two of the types, a spacing decoration from the
 * section's type string. The 1+4 type also inflates a header for the first book and gives the
 * remaining books to a four-column grid. The header and every adapter open the book detail screen
 * with the clicked book's source novel id. The spacing decoration is an inner class that reads
 * spacePosition from the holder at layout time, so the value onBind sets decides the column
 * offsets.
 */
package com.sytelix.novel.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.MultiModelOneAddFourAdapter;
import com.sytelix.novel.adapter.MultiModelThreeColAdapter;
import com.sytelix.novel.adapter.MultiModelTopBoardAdapter;
import com.sytelix.novel.adapter.MultiModelTwoMultiplyFourAdapter;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.ui.BookDetailActivity;
import com.sytelix.novel.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城模块ViewHolder
 */

public class MultiModelViewHolder extends RecyclerView.ViewHolder implements BaseRecyclerAdapter.OnItemClickListener<BookCityList.DataBean.ContentBean> {

    private static final String ONE_ADD_FOUR = "1+4";//1+4的展示模板
    private static final String TWO_MULTIPLY_FOUR = "2x4";//2x4的展示模板
    private static final String THREE_COL = "3col";//3col的展示模板
    private static final String TOP_BOARD = "topBoard";//两列的榜单展示模板

    private final TextView tv_category;
    private final TextView tv_category_detail;
    private final RecyclerView recyclerView;

    /**
     * Kept from the last onBind for onItemClick, which has no context parameter of its own; null
     * until the first bind.
     */
    private Context context;

    /**
     * Set to 1 for 1+4 and 0 for 2x4; the other two types leave it unchanged but add no decoration
     * that would read it.
     */
    private int spacePosition;//每行首列在取余结果中的位置

    /**
     * This copy keeps the recommended book at index 0 for the header click; the grid gets its own
     * copy without it.
     */
    private List<BookCityList.DataBean.ContentBean> contentBeanList = new ArrayList<>();//记录1+4模板的完整数据（含头部推荐位）

    /**
     * Looks up the three views once; every later onBind reuses them for whichever section the
     * holder shows.
     */
    public MultiModelViewHolder(View itemView) {
        super(itemView);
        tv_category = itemView.findViewById(R.id.tv_category);
        tv_category_detail = itemView.findViewById(R.id.tv_category_detail);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    /**
     * Each call builds a new adapter, so nothing from the previous section's adapter carries over;
     * the context is also stored for later item clicks.
     */
    public void onBind(final Context context, BookCityList.DataBean dataBean) {
        this.context = context;
        tv_category.setText(dataBean.getName());
        tv_category_detail.setText(dataBean.getSub_name());

        // Element 0 of the display array is taken as the width in pixels, and the 70dp cover width
        // is converted to pixels for the spacing formulas below.
        int screenWidth = DisplayUtil.getScreenDispaly(context)[0];
        int bookCoverWidth = DisplayUtil.dip2px(context, 70);
        // A recycled holder drops the spacing of its last bind, so offsets never add up.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        // Switching on a String throws NullPointerException when the type is null; a type matching
        // no case keeps the previous layout manager and adapter, now without spacing.
        switch (dataBean.getType()) {
            case ONE_ADD_FOUR:
                spacePosition = 1;
                // Refills the holder's copy that the header click reads, replacing whatever an
                // earlier 1+4 bind stored there.
                contentBeanList.clear();
                contentBeanList.addAll(dataBean.getContent());

                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                MultiModelOneAddFourAdapter oneAddFourAdapter = new MultiModelOneAddFourAdapter(context, R.layout.item_multimodel_one_add_four);
                recyclerView.setAdapter(oneAddFourAdapter);
                // The header reads index 0. Content needs at least one item or get(0) throws.
                addHeaderView(context, oneAddFourAdapter, dataBean.getContent());

                // Only the four books after the header go to the grid. They are removed from a
                // copy, so binding the same bean again shows the same books.
                List<BookCityList.DataBean.ContentBean> gridBeans = new ArrayList<>(dataBean.getContent());
                gridBeans.remove(0);//删除推荐位的数据显示
                oneAddFourAdapter.replaceAll(gridBeans);
                oneAddFourAdapter.setOnItemClickListener(this);

                // Example: a 1080px screen at density 3 gives 32dp = 96px and four covers 4 × 210
                // = 840px, so (1080 − 96 − 840) / 12 = 12px; integer division drops any remainder.
                recyclerView.addItemDecoration(new SpaceItemDecoration((screenWidth -
                        DisplayUtil.dip2px(context, 32) - bookCoverWidth * 4) / 12));
                break;
            case TWO_MULTIPLY_FOUR:
                spacePosition = 0;
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                MultiModelTwoMultiplyFourAdapter twoMultiplyFourAdapter = new MultiModelTwoMultiplyFourAdapter(context, R.layout.item_multimodel_two_multiply_four);
                recyclerView.setAdapter(twoMultiplyFourAdapter);
                twoMultiplyFourAdapter.replaceAll(dataBean.getContent());
                // 16dp × 2 equals the 32dp used for 1+4, so both grids get the same space value;
                // with spacePosition 0, columns 0 to 3 get left offsets 0, 12, 24 and 36px in the
                // example above.
                recyclerView.addItemDecoration(new SpaceItemDecoration((screenWidth -
                        DisplayUtil.dip2px(context, 16) * 2 - bookCoverWidth * 4) / 12));
                twoMultiplyFourAdapter.setOnItemClickListener(this);
                break;
            case THREE_COL:
                // A LinearLayoutManager built this way is vertical, and no decoration is added, so
                // rows get no extra offsets.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                MultiModelThreeColAdapter threeColAdapter = new MultiModelThreeColAdapter(context, R.layout.item_multimodel_three_col);
                recyclerView.setAdapter(threeColAdapter);
                threeColAdapter.replaceAll(dataBean.getContent());
                threeColAdapter.setOnItemClickListener(this);
                break;
            case TOP_BOARD:
                // Two-column grid with no spacing decoration.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                MultiModelTopBoardAdapter topBoardAdapter = new MultiModelTopBoardAdapter(context, R.layout.item_multimodel_top_board);
                recyclerView.setAdapter(topBoardAdapter);
                topBoardAdapter.replaceAll(dataBean.getContent());
                topBoardAdapter.setOnItemClickListener(this);
                break;
        }
    }

    /**
     * Fills the header only from the first element of contentBeans and registers it with the
     * adapter; the caller sets the grid data afterwards.
     */
    private void addHeaderView(final Context context, MultiModelOneAddFourAdapter oneAddFourAdapter, List<BookCityList.DataBean.ContentBean> contentBeans) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multimodel_one_add_four_header, null);

        AppCompatImageView ivBookImg = view.findViewById(R.id.iv_book_img);
        TextView tvBookName = view.findViewById(R.id.tv_book_name);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvAuthor = view.findViewById(R.id.tv_author);
        TextView tvPeopleCount = view.findViewById(R.id.tv_people_count);

        tvBookName.setText(contentBeans.get(0).getTitle());
        tvDesc.setText(contentBeans.get(0).getDesc());
        tvAuthor.setText(contentBeans.get(0).getDp_author_name());
        // Appending an empty string turns the read count into text before it reaches setText.
        tvPeopleCount.setText(contentBeans.get(0).getRead_count() + "");
        GlideUtil.loadImage(context, contentBeans.get(0).getCover(), ivBookImg);
        oneAddFourAdapter.addHeaderView(view);

        // The listener looks the id up when clicked instead of capturing contentBeans, so it
        // follows the latest 1+4 bind of this holder.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads contentBeanList, the holder's copy of the bound content.
                context.startActivity(BookDetailActivity.getLaunchIntent(context, contentBeanList.get(0).getSource_novel_id()));
            }
        });
    }

    @Override
    public void onItemClick(View view, BookCityList.DataBean.ContentBean item, int position) {
        context.startActivity(BookDetailActivity.getLaunchIntent(context, item.getSource_novel_id()));
    }

    /**
     * RecyclerView间隔
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Base gap in pixels; each cell's left offset is 0 to 3 multiples of it, depending on its
         * column.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Only the left edge is set. The offset comes from the adapter position and from
         * spacePosition as it stands when layout runs.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // The header counts as position 0. Remainders 0 (header) and 1 (first grid cell) get
            // no left gap, and remainders 2, 3 and 4 get one, two and three gaps. Example:
            // position 4 → 4 % 5 = 4 → 3 × space.
            if (spacePosition == 1) {//1+4的模板，位置0为头部推荐位
                if (parent.getChildAdapterPosition(view) % 5 == 0) {
                    outRect.left = 0;
                } else if (parent.getChildAdapterPosition(view) % 5 == spacePosition) {//一行的首列左边不会有间隔
                    outRect.left = 0;
                } else if (parent.getChildAdapterPosition(view) % 5 == spacePosition + 1) {
                    outRect.left = space;
                } else if (parent.getChildAdapterPosition(view) % 5 == spacePosition + 2) {
                    outRect.left = space * 2;
                } else if (parent.getChildAdapterPosition(view) % 5 == spacePosition + 3) {
                    outRect.left = space * 3;
                }
            } else {//其余模板每行4列
                // With spacePosition 0, remainders 0 to 3 map to 0, 1, 2 and 3 gaps, and the final
                // else catches remainder 3. Example: position 6 → 6 % 4 = 2 → 2 × space.
                if (parent.getChildAdapterPosition(view) % 4 == spacePosition) {//一行的首列左边不会有间隔
                    outRect.left = 0;
                } else if (parent.getChildAdapterPosition(view) % 4 == spacePosition + 1) {
                    outRect.left = space;
                } else if (parent.getChildAdapterPosition(view) % 4 == spacePosition + 2) {
                    outRect.left = space * 2;
                } else {
                    outRect.left = space * 3;
                }
            }
        }

    }
}
