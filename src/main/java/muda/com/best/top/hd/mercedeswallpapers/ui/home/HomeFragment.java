/*
 * Builds the home screen: a market icon that opens the subscription dialog with the four prices
 * kept in MainActivity, and a ViewPager with three pages titled from basliklar. The pager's
 * adapter creates each page on demand from its position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches onResume, so Downloaded
 * rescans its folder when the user pages to it.
 */
package muda.com.best.top.hd.mercedeswallpapers.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import muda.com.best.top.hd.mercedeswallpapers.AutoChanger;
import muda.com.best.top.hd.mercedeswallpapers.Downloaded;
import muda.com.best.top.hd.mercedeswallpapers.Kategoriler;
import muda.com.best.top.hd.mercedeswallpapers.MainActivity;
import muda.com.best.top.hd.mercedeswallpapers.MarketGoster;
import muda.com.best.top.hd.mercedeswallpapers.R;

/**
 * Start screen: the market icon (hidden for premium users) and the categories, downloaded and
 * auto changer pages.
 */
public class HomeFragment extends Fragment {

    /**
     * It is static, so other code can reach the icon of the most recently created view; each
     * onCreateView replaces it.
     */
    public static View marketIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        marketIcon = root.findViewById(R.id.marketIcon);
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        marketIcon.setVisibility(MainActivity.premiumUyeMi ? View.INVISIBLE : View.VISIBLE);
        marketIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MarketGoster(getActivity(), MainActivity.birAylikFiyat,
                        MainActivity.ucAylikFiyat, MainActivity.altiAylikFiyat, MainActivity.yillikFiyat);
            }
        });

        // This order must match the cases in getItem: 0 for categories, 1 for downloaded, 2 for
        // auto changer.
        final int[] basliklar = {R.string.kategoriler, R.string.indirilenler, R.string.otodegistir};
        ViewPager viewPager = root.findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return Kategoriler.newInstance(position);
                    case 1:
                        return new Downloaded();
                    // Every position from 2 upward gets AutoChanger, and getCount limits positions
                    // to 0 through 2.
                    default:
                        return new AutoChanger(getContext());
                }
            }

            @Override
            public int getCount() {
                return basliklar.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(basliklar[position]);
            }
        });
        return root;
    }
}
