/*
 * Gives GuideContract.View a top-level name and adds no methods.
 */
package com.alrarel.changan.ui.main.contract;

public interface GuideView extends GuideContract.View {
}
