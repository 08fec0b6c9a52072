/*
 * Empty view contract that extends BaseView without adding any methods of its own.
 */
package com.alrarel.changan.ui.attention.view;

import com.alrarel.common.base.BaseView;

public interface MatrixView extends BaseView {

}
