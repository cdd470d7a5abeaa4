/*
 * Leaderboard view contract with one callback receiving the left-side list of LeaderboardLeftBean
 * entries wrapped in BaseData.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.LeaderboardLeftBean;

import java.util.List;

public interface LeaderboardView extends BaseView {

    void getLeaderboardSuccess(BaseData<List<LeaderboardLeftBean>> leaderboardLeftBeanList);
}
