package com.sytelix.novel.interfaces;

import com.corelibs.base.BasePaginationView;
import com.sytelix.novel.bean.response.ClassifyChildBean;

import java.util.List;

/**
 * Paginated leaderboard callback with refresh and has-more flags alongside the page.
 */
public interface LeaderboardTabView extends BasePaginationView {

    void getLeaderboardChildListSuccess(List<ClassifyChildBean> dataBeanList, boolean refresh, boolean hasMore) ;
}
