package com.sytelix.novel.bean.request;

import java.io.Serializable;

/**
 * Body of the visitor login. The fields are public: callers fill them and read two of them back to
 * build the sign.
 */
public class VisitorLoginRequest implements Serializable {

    public String device_uuid;
    /** Milliseconds since the epoch, as a string. */
    public String timestamp;
    /** MD5 of device_uuid + timestamp + secret. */
    public String sign;
}
