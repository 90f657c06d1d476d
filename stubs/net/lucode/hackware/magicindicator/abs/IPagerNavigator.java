// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what the app calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows; it is told about the pager's page changes. */
public interface IPagerNavigator {
    /**
     * Has no onDetachFromMagicIndicator, which the library's interface declares.
     */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
