/*
 * Empty class whose instances carry no data; only the type itself tells them apart.
 */
package com.alrarel.changan.bean;

public class SwitchEvent {

}
