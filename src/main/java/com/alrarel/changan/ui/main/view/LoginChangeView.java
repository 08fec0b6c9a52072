package com.alrarel.changan.ui.main.view;

import com.alrarel.changan.ui.main.contract.LoginChangeContract;

/**
 * Names LoginChangeContract.View as its own type, for the views built by PlatformModel and
 * LoginDialog.
 */
public interface LoginChangeView extends LoginChangeContract.View {
}
