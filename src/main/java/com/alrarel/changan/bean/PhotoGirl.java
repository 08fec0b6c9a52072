package com.alrarel.changan.bean;

import java.io.Serializable;

/**
 * A reply's payload type; no screen reads its fields.
 */
public class PhotoGirl implements Serializable {
}
