package com.corelibs.subscriber;

/**
 * RxBus event sent by ResponseSubscriber when the server rejects the login token.
 */
public class TokenExpired {
}
