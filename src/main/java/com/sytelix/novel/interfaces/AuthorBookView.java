/*
 * Author book list contract: search results arrive as a list, and rack-add success carries no
 * data.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.SearchBook;

import java.util.List;

public interface AuthorBookView extends BaseView{

    void searchAuthorBookSuccess(List<SearchBook> bookList);

    void addBookRacksuccess();
}
