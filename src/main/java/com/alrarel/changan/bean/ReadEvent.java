package com.alrarel.changan.bean;

/**
 * EventBus event: an article was read; viewNumber is its new read count when known.
 */
public class ReadEvent {
    public String viewNumber;

    public ReadEvent() {
    }

    public ReadEvent(String viewNumber) {
        this.viewNumber = viewNumber;
    }
}
