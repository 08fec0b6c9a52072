// Stand-in for FlycoTabLayout's CustomTabEntity (the library is not served by Maven Central):
// one bottom tab's title and its selected / unselected icon resources.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
