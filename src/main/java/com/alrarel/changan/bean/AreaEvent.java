package com.alrarel.changan.bean;

/**
 * EventBus event; its type is its message.
 */
public class AreaEvent {
}
