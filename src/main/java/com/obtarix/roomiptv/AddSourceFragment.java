/*
 * Builds a two-tab screen for adding a playlist source. onCreate records this class in
 * ActiveScreen.fragmentClass. onCreateView then inflates the page layout, fills an
 * EpisodePagerAdapter with a URL page and a login/password page, puts that adapter on the
 * ViewPager and binds the TabLayout to the pager.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtarix.roomiptv.Adapters.EpisodePagerAdapter;

public class AddSourceFragment extends Fragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private EpisodePagerAdapter pagerAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DeviceInfoFragment writes ActiveScreen.fragmentClass too, so it holds whichever fragment
        // ran this step last.
        ActiveScreen.fragmentClass = AddSourceFragment.class;

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_page3, container, false);

        // Init ViewPager
        viewPager = view.findViewById(R.id.viewpager2);

        // Init PagerAdapter
        pagerAdapter = new EpisodePagerAdapter(getActivity().getSupportFragmentManager());

        // Add Fragments
        pagerAdapter.addFragment(new PlaylistFragment2(), "Add by URL");
        pagerAdapter.addFragment(new AddPlaylistFragment(), "Add by Login/password");

        // Set Adapter
        viewPager.setAdapter(pagerAdapter);

        // Init TabLayout
        tabLayout = view.findViewById(R.id.tab_layout2);
        // This runs after setAdapter, so the tabs are created from the pager's current pages and
        // stay in step with swipes and tab taps.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }
}
