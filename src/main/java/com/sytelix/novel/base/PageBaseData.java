package com.sytelix.novel.base;

import java.io.Serializable;

/**
 * Envelope of a paged list: the usual fields plus "meta":{"has_more":bool}.
 */
public class PageBaseData<T> extends BaseData<T> {

    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * Paging information; has_more tells whether a further page exists.
     */
    public static class MetaBean implements Serializable {
        private boolean has_more;

        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }
    }
}
