package com.alrarel.common.base;

/**
 * Marker for the models of the screens' contracts.
 */
public interface BaseModel {
}
