/*
 * Converts between a folder's book list and a single JSON text column with fastjson. Reads parse
 * the text into BookcasesBean objects, and writes serialize the whole list back.
 */
package com.greendao.converter;

import com.alibaba.fastjson.JSON;
import com.sytelix.novel.bean.response.MyBookRackFolders;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the books of a (legacy) rack folder as JSON text in one column.
 */
public class FolderBookcasesConverter implements PropertyConverter<List<MyBookRackFolders.BookcasesBean>, String> {

    @Override
    public List<MyBookRackFolders.BookcasesBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue, MyBookRackFolders.BookcasesBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<MyBookRackFolders.BookcasesBean> entityProperty) {
        // The bean's property names become the JSON keys, so renaming one stops rows already
        // stored from filling that property.
        return JSON.toJSONString(entityProperty);
    }
}
