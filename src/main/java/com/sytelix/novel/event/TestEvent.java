/*
 * Field-less event type; BookMineFragment sends one on RxBus with no data.
 */
package com.sytelix.novel.event;

public class TestEvent {
    public TestEvent() {
    }
}
