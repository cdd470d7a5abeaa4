/*
 * Maps a list of NewBookRackBean.BookcasesBean to one JSON text value for the database with
 * fastjson, and parses it back into that element type on read.
 */
package com.greendao.converter;

import com.alibaba.fastjson.JSON;
import com.sytelix.novel.bean.response.NewBookRackBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the books of a rack folder as JSON text in one column.
 */
public class NewBookcasesConverter implements PropertyConverter<List<NewBookRackBean.BookcasesBean>, String> {

    @Override
    public List<NewBookRackBean.BookcasesBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue, NewBookRackBean.BookcasesBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<NewBookRackBean.BookcasesBean> entityProperty) {
        // The full list is serialized on every save, so changing one book stores the whole list
        // again.
        return JSON.toJSONString(entityProperty);
    }
}
