package com.greendao.converter;

import com.alibaba.fastjson.JSON;
import com.sytelix.novel.bean.response.SourceBean;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the source of a rack book as JSON text in one column.
 */
public class SourceConverter implements PropertyConverter<SourceBean, String> {

    @Override
    public SourceBean convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, SourceBean.class);
    }

    @Override
    public String convertToDatabaseValue(SourceBean entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
