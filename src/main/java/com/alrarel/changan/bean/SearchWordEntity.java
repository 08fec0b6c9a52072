/*
 * Serializable class with no fields, so its instances carry no data.
 */
package com.alrarel.changan.bean;

import java.io.Serializable;

public class SearchWordEntity implements Serializable {
}
