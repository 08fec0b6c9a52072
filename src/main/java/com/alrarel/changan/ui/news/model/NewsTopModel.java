/*
 * Declares an empty model class with no fields or methods.
 */
package com.alrarel.changan.ui.news.model;

public class NewsTopModel{
}
