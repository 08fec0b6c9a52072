/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.alrarel.changan.bean;

public class VideoDetailEntity {

}
