/*
 * Tab entry for the tab layout library; its getters return the title and icon values given to the
 * constructor, unchanged.
 */
package net.lornefen.qingse.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Bottom tab of the main screen: title and its two icons.
 */
public class CustomTab implements CustomTabEntity {

    private String title;
    private int unSelectedIcon;
    private int selectedIcon;

    /**
     * Icon arguments come unselected first, then selected, which is the reverse of the getter
     * order below; swapping them shows the wrong icon for each state.
     */
    public CustomTab(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
