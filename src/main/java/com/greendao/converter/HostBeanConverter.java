package com.greendao.converter;

import com.alibaba.fastjson.JSON;
import com.sytelix.novel.bean.response.Host;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores one server address of the host directory as JSON text in one column.
 */
public class HostBeanConverter implements PropertyConverter<Host.HostBean, String> {

    @Override
    public Host.HostBean convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, Host.HostBean.class);
    }

    @Override
    public String convertToDatabaseValue(Host.HostBean entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
