/*
 * Lists the books of one author. It reads the author's name and id from the intent, puts the name
 * in the title bar, and asks the presenter to search by id. The results fill a list in which
 * tapping an item opens that book's detail screen. An add-to-shelf tap remembers the row's
 * position and asks the presenter to add the book; addBookRacksuccess then marks that row. After
 * each search result, setList compares the results with the local shelf table and flags books
 * already on the shelf.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.SearchBookAdapter;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.SearchBook;
import com.sytelix.novel.interfaces.AuthorBookView;
import com.sytelix.novel.listener.AddBookRackListener;
import com.sytelix.novel.local.BookRackRepository;
import com.sytelix.novel.presenter.AuthorBookPresenter;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.List;

/**
 * 搜索作者的书籍
 */
public class AuthorBookActivity extends BaseActivity<AuthorBookView, AuthorBookPresenter> implements AuthorBookView {
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchBookAdapter searchBookAdapter;
    /**
     * Intent extra keys, written by getLaunchIntent and read back in init.
     */
    private static final String AUTHOR_NAME = "AUTHOR_NAME";
    private static final String AUTHOR_ID = "AUTHOR_ID";
    private String authorName;
    private int authorId;
    //加入书架操作的位置
    private int position;

    public static Intent getLaunchIntent(Context context, String authorName, int authorId) {
        Intent intent = new Intent();
        intent.putExtra(AUTHOR_NAME, authorName);
        intent.putExtra(AUTHOR_ID, authorId);
        intent.setClass(context, AuthorBookActivity.class);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        authorName = getIntent().getStringExtra(AUTHOR_NAME);
        // A missing id becomes -1, and that value is still passed to the search.
        authorId = getIntent().getIntExtra(AUTHOR_ID, -1);

        navTitleBar.setTitle(authorName);
        presenter.search(authorId);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchBookAdapter = new SearchBookAdapter(this, R.layout.item_author_search_book);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(searchBookAdapter);
        // The callback's position parameter hides the field of the same name; only the book id is
        // used to open the detail screen.
        searchBookAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchBook>() {
            @Override
            public void onItemClick(View view, SearchBook searchBook, int position) {
                startActivity(BookDetailActivity.getLaunchIntent(AuthorBookActivity.this, searchBook.getId()));
            }
        });

        searchBookAdapter.setAddBookRackListener(new AddBookRackListener() {
            @Override
            public void addBook(int pos, int id) {
                // Only the most recent tapped position is stored, and addBookRacksuccess later
                // uses it to mark that row.
                position = pos;
                // The int id is passed as text, so 42 becomes "42".
                presenter.addBookRack(id + "");
            }
        });

    }

    @Override
    protected AuthorBookPresenter createPresenter() {
        return new AuthorBookPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_author_book;
    }

    @Override
    public void searchAuthorBookSuccess(List<SearchBook> searchBooks) {
        // The results replace the list contents, and setList then adds the shelf flags.
        searchBookAdapter.replaceAll(searchBooks);
        setList();
    }

    /**
     * 设置是否加入书架
     */
    private void setList() {
        // The live shelf is the NewBookRackBean table; nothing fills the MyBookRackList one.
        List<NewBookRackBean> rackBooks = BookRackRepository.getInstance().getNewBookRack();
        // Marking is skipped when the shelf is empty or missing, or when the search returned
        // nothing.
        if (rackBooks != null && rackBooks.size() > 0 && searchBookAdapter.getData().size() > 0) {
            for (SearchBook searchBookItem : searchBookAdapter.getData()) {
                for (NewBookRackBean rackBook : rackBooks) {
                    // Every result is compared with every shelf entry by source novel id. For
                    // results 3 and 7 and a shelf holding 7, only book 7 is flagged.
                    if (searchBookItem.getId() == rackBook.getSource_novel_id()) {
                        searchBookItem.setAddBookRack(true);
                    }
                }
            }
            // The list is redrawn once after all flags are set, not once per match.
            searchBookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addBookRacksuccess() {
        // The stored position indexes the current data, so it must still point to the same book
        // when the presenter reports success.
        searchBookAdapter.getData().get(position).setAddBookRack(true);
        searchBookAdapter.notifyDataSetChanged();
    }

}
