package com.greendao.converter;

import com.alibaba.fastjson.JSON;
import com.sytelix.novel.bean.response.Host;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the chapter hosts of the host directory as JSON text in one column.
 */
public class HostChapterConverter implements PropertyConverter<List<Host.ChapterBean>, String> {

    @Override
    public List<Host.ChapterBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue, Host.ChapterBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<Host.ChapterBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
