/*
 * Reading-record contract: list success receives MyBookRackList entries wrapped in BaseData, while
 * rack-add success and list error carry no data.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.MyBookRackList;

import java.util.List;

public interface ReadRecordView extends BaseView {

    void getMybookRackListSuccess(BaseData<List<MyBookRackList>> data);
    void addBookRacksuccess();
    void getMybookRackListError();
}
