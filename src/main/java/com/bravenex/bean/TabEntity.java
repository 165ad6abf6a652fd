/*
 * Adapts a title and two icon values to the CustomTabEntity interface of the FlycoTabLayout
 * library, which reads them back through the three getters.
 */
package com.bravenex.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    public String title;
    /**
     * Only the title is set by the constructor; the icon fields are public and read 0 until
     * assigned directly.
     */
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }


    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
