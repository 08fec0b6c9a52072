/*
 * Declares StickyEvent, a class with no fields or methods, so an instance carries no data beyond
 * its type.
 */
package com.alrarel.changan.ui.main.model;

public class StickyEvent {
}
