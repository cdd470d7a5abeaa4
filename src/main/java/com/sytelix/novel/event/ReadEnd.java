/*
 * Field-less event type, so only its class can be told apart.
 */
package com.sytelix.novel.event;

public class ReadEnd {
    public ReadEnd() {
    }
}
