/*
 * Supplies tab pages to a ViewPager from two parallel lists, fragments and titles. addFragment
 * appends to both together, so index i in each belongs to the same tab. Page count, items and
 * titles are all read from these lists, and saveState returns null so the pager keeps no saved
 * state. clearFragments removes every held fragment from the fragment manager, each in its own
 * committed transaction, and then empties both lists.
 */
package io.aida.plato.components.fragments;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SiteFeatureList;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BaseStarterFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    private final SiteFeatureList tabList;
    private FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fm, SiteFeatureList tabList) {
        super(fm);
        this.fragmentManager = fm;
        this.tabList = tabList;
    }

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        this.tabList = new SiteFeatureList();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // No pager state is saved
    @Override
    public Parcelable saveState() {
        return null;
    }

    public void clearFragments() {

        for (int i=0; i<fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragments.get(i));
            fragmentTransaction.commit();
        }
        fragments.clear();
        titles.clear();
    }

    public List<BaseStarterFragment> getFragments() {
        return fragments;
    }

    /**
     * The fragment at position, or null when there is none.
     */
    public BaseStarterFragment getFragment(int position) {
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    public boolean hasFragments() {
        return fragments.size() > 0;
    }

    public void addFragment(BaseStarterFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public BaseStarterFragment getItem(int position) {
        // Unlike getFragment, this does no range check, so an out-of-range position throws
        // IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share indices with fragments, so position 0 returns the title added with the
        // first fragment.
        return titles.get(position);
    }
}
