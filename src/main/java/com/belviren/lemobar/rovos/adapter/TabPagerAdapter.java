/*
 * Supplies a fixed list of fragments, and optionally matching titles, to a ViewPager through
 * FragmentPagerAdapter. The page count is the fragment list size. The title and fragment lookups
 * index straight into the arrays that the constructors store.
 */
package com.belviren.lemobar.rovos.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    // tab标题
    private String[] titles;
    // Fragment内容
    private List<Fragment> fragments = null;

    /**
     * This constructor sets no titles, so getPageTitle returns null for every position.
     */
    public TabPagerAdapter(FragmentManager mFragmentManager, ArrayList<Fragment> fragmentList) {
        super(mFragmentManager);
        // The list is kept as passed, so the caller's list and this adapter share it.
        this.fragments = fragmentList;
    }

    /**
     * 设置viewpager的标题
     *
     * @param mFragmentManager
     * @param fragmentList
     * @param titles
     */
    public TabPagerAdapter(FragmentManager mFragmentManager, List<Fragment> fragmentList,
                           String[] titles) {
        super(mFragmentManager);
        this.fragments = fragmentList;
        this.titles = titles;
    }


    @Override
    public int getCount() {
        // Pages come from the fragment list only, whatever the length of titles.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            if (titles.length > 0) {
                // When titles is non-empty, position must lie within its length, because it is
                // read without a bounds check.
                CharSequence mTitle = titles[position];
                return mTitle;
            }
        }
        return null;
    }


    @Override
    public Fragment getItem(int position) {
        // A position past the end falls back to the first fragment, so the list must hold at least
        // one fragment.
        return position < fragments.size() ? fragments.get(position) : fragments.get(0);
    }

}
