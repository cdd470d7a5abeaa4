package com.greendao.converter;

import com.alibaba.fastjson.JSON;
import com.sytelix.novel.bean.response.MyBookRackList;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the book of a (legacy) rack entry as JSON text in one column.
 */
public class MyBookRackNovelConverter implements PropertyConverter<MyBookRackList.NovelBean, String> {

    @Override
    public MyBookRackList.NovelBean convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, MyBookRackList.NovelBean.class);
    }

    @Override
    public String convertToDatabaseValue(MyBookRackList.NovelBean entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
