/*
 * Declares the book, shelf, folder, search, leaderboard, feedback and notice endpoints as a
 * Retrofit interface. Every method takes the full request address as its first argument through
 * @Url, so the caller builds each endpoint path at call time. Calls return RxJava Observables, and
 * no request is sent until something subscribes. Calls tied to the signed-in user send the token
 * in the Authorization header. Paged lists take page and pagesize query parameters.
 */
package com.sytelix.novel.api;

import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.base.PageBaseData;
import com.sytelix.novel.bean.NoticeListBean;
import com.sytelix.novel.bean.request.AddBookRackBean;
import com.sytelix.novel.bean.request.AddToFolderBean;
import com.sytelix.novel.bean.request.DeleteBookBean;
import com.sytelix.novel.bean.request.SubmitFeedBackBean;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.BookRecommendBean;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.ClassifyBean;
import com.sytelix.novel.bean.response.ClassifyChildBean;
import com.sytelix.novel.bean.response.CreateFolder;
import com.sytelix.novel.bean.response.FeedBcakList;
import com.sytelix.novel.bean.response.HotterOrEndBean;
import com.sytelix.novel.bean.response.LeaderboardBean;
import com.sytelix.novel.bean.response.LeaderboardItemBean;
import com.sytelix.novel.bean.response.LeaderboardLeftBean;
import com.sytelix.novel.bean.response.MyBookRackDetails;
import com.sytelix.novel.bean.response.MyBookRackFolders;
import com.sytelix.novel.bean.response.MyBookRackList;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.SearchBook;
import com.sytelix.novel.bean.response.SelectFolders;
import com.sytelix.novel.bean.response.SourceBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Most responses are wrapped in BaseData, and the two child-list calls use PageBaseData.
 * getBookCityList and getFeedBackList return their own types unwrapped. Bean arguments are sent as
 * POST bodies, serialized by whatever converter the Retrofit instance is built with. goTop instead
 * sends source_novel_id as a query parameter with no body. Methods whose return type is a raw
 * BaseData carry no typed payload.
 */
public interface BookRackApi {

    /**
     * 获取分类
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<List<ClassifyBean>>> getClassify(@Url() String url);

    /**
     * 获取分类子列表
     *
     * @param url
     * @return
     */
    @GET
    Observable<PageBaseData<List<ClassifyChildBean>>> getClassifyChildList(@Url() String url);

    /**
     * 获取排行榜
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<List<LeaderboardBean>>> getLeaderboard(@Url() String url);


    /**
     * 获取图书城列表
     *
     * @param url
     * @return
     */
    @GET
    Observable<BookCityList> getBookCityList(@Url() String url);


    /**
     * 获取热门或完结列表
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<List<HotterOrEndBean>>> getHotterOrEnd(@Url() String url,
                                                               @Query("type") String type, @Query("page") int pageNum,
                                                               @Query("pagesize") int pageSize);


    /**
     * 获取书源列表
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<List<SourceBean>>> getSourceList(@Url() String url);


    /**
     * 上传数据源
     *
     * @param url
     */
    @POST
    Observable<BaseData> uploadSource(@Url() String url,
                                      @Header("Authorization") String token);


    /**
     * 获取书籍详情
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<BookDetailBean>> getBookDetail(@Url() String url);

    /**
     * 获取目录
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<List<CatalogBean>>> getCatalog(@Url() String url);

    /**
     * 获取目录内容
     * @param url
     * @return
     */
    @GET
    Observable<BaseData> getBookContent(@Url() String url);

    /**
     * 加入书架
     */
    @POST
    Observable<BaseData> addBookRack(@Url() String url, @Header("Authorization") String token,
                                     @Body AddBookRackBean bean);

    /**
     * 添加书籍到文件夹
     */
    @POST
    Observable<BaseData> addBookToFolder(@Url() String url, @Header("Authorization") String token,
                                         @Body AddToFolderBean bean);

    /**
     * 移动到文件夹
     */
    @POST
    Observable<BaseData> addToFolder(@Url() String url, @Header("Authorization") String token,
                                     @Body AddToFolderBean bean);

    /**
     * 创建文件夹
     */
    @POST
    Observable<BaseData<CreateFolder>> createFolder(@Url() String url, @Header("Authorization") String token,
                                                    @Body AddToFolderBean bean);

    /**
     * 新建文件夹
     */
    @POST
    Observable<BaseData<SelectFolders>> createNewFolder(@Url() String url, @Header("Authorization") String token,
                                                        @Body SelectFolders folders);

    /**
     * 删除书籍
     */
    @POST
    Observable<BaseData> deleteBook(@Url() String url, @Header("Authorization") String token,
                                    @Body DeleteBookBean bean);

    /**
     * 删除文件夹
     */
    @POST
    Observable<BaseData> deleteFolder(@Url() String url, @Header("Authorization") String token,
                                      @Body DeleteBookBean bean);

    /**
     * 获取书籍详情页推荐
     */
    @GET
    Observable<BaseData<List<BookRecommendBean>>> getBookDeatilRecommend(@Url() String url,
                                                                         @Header("Authorization") String token,
                                                                         @Query("page") int pageNum,
                                                                         @Query("pagesize") int pageSize);

    /**
     * 根据id获取书籍详情列表
     */
    @GET
    Observable<BaseData<List<MyBookRackDetails>>> getBookDetails(@Url() String url, @Query("ids") String ids);

    /**
     * 获取反馈列表
     */
    @GET
    Observable<FeedBcakList> getFeedBackList(@Url() String url, @Query("type") String type);

    /**
     * 获取排行榜左侧列表
     */
    @GET
    Observable<BaseData<List<LeaderboardLeftBean>>> getLeaderBoard(@Url() String url);

    /**
     * 获取排行榜子列表
     */
    @GET
    Observable<PageBaseData<List<ClassifyChildBean>>> getLeaderBoardChildList(@Url() String url);

    /**
     * 获取排行榜书籍列表
     */
    @GET
    Observable<BaseData<List<LeaderboardItemBean>>> getLeaderboardItemList(@Url() String url,
                                                                           @Query("dp_leader_board_id") String leaderBoardId,
                                                                           @Query("page") int pageNum,
                                                                           @Query("pagesize") int pageSize);

    /**
     * 获取我的文件夹
     */
    @GET
    Observable<BaseData<List<SelectFolders>>> getMyBookFolders(@Url() String url, @Header("Authorization") String token);

    /**
     * 获取我的书架文件夹
     */
    @GET
    Observable<BaseData<List<MyBookRackFolders>>> getMyBookRackFolders(@Url() String url,
                                                                       @Header("Authorization") String token);

    /**
     * 获取我的书架列表
     */
    @GET
    Observable<BaseData<List<MyBookRackList>>> getMyBookRackList(@Url() String url, @Header("Authorization") String token);

    /**
     * 获取新的书架列表
     */
    @GET
    Observable<BaseData<List<NewBookRackBean>>> getMyNewBookRackList(@Url() String url,
                                                                     @Header("Authorization") String token);

    /**
     * 置顶
     */
    @POST
    Observable<BaseData> goTop(@Url() String url, @Header("Authorization") String token,
                               @Query("source_novel_id") int sourceNovelId);

    /**
     * 获取消息列表
     */
    @GET
    Observable<BaseData<List<NoticeListBean>>> noticeList(@Url() String url, @Header("Authorization") String token,
                                                          @Query("page") int pageNum, @Query("pagesize") int pageSize,
                                                          @Query("category") String category);

    /**
     * 搜索作者的书籍
     */
    @GET
    Observable<BaseData<List<SearchBook>>> searchAuthorBook(@Url() String url);

    /**
     * 搜索书籍
     */
    @GET
    Observable<BaseData<List<SearchBook>>> searchBook(@Url() String url, @Query("page") int pageNum,
                                                      @Query("pagesize") int pageSize,
                                                      @Query("keyword") String keyword);

    /**
     * 搜索排行榜
     */
    @GET
    Observable<BaseData<List<SearchBook>>> searchLeaderBoard(@Url() String url);

    /**
     * 提交反馈
     */
    @POST
    Observable<BaseData> submitFeedBack(@Url() String url, @Header("Authorization") String token,
                                        @Body SubmitFeedBackBean bean);

    /**
     * 更新文件夹
     */
    @POST
    Observable<BaseData> updateFolder(@Url() String url, @Header("Authorization") String token,
                                      @Body AddToFolderBean bean);


}
