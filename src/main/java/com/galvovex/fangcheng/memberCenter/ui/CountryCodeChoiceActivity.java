/*
 * Lets the user pick a country or region dialling code from a list fetched from the server, then
 * reports the choice and closes. initData fetches the list, and on success or failure setupList
 * copies each entry, marks the current one, and gives each copy a sort letter. It then sorts the
 * copies, finds the entry matching the code passed in, and shows the copies in a RecyclerView with
 * section headers, dividers and a side index bar. Tapping a row posts a CountryEvent with that
 * row's country and code on the default EventBus and finishes the activity.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import cn.eltetor.ServerConfig;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.CountryCodeComparator;
import cn.eltetor.DeviceUtils;
import cn.eltetor.PinyinHelper;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.memberCenter.adapter.CountryCodeAdapter;
import com.galvovex.fangcheng.memberCenter.beans.CountryCodeMobel;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ZSideBar;
import com.galvovex.fangcheng.widget.customRecyclerView.DividerDecoration;
import com.galvovex.fangcheng.widget.customRecyclerView.HeaderDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeChoiceActivity extends BaseActivity {
    private CountryCodeAdapter adapter;
    @BindView(R.id.rv_country_code)
    RecyclerView mRecyclerView;
    @BindView(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;
    private PinyinHelper pinyinHelper;
    private CountryCodeComparator pinyinComparator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;
    /**
     * The adapter and the click handler share this list object; buildSortedList adds to it without
     * clearing it first.
     */
    private List<CountryCodeMobel> sortedCountries = new ArrayList();
    /**
     * Raw entries from the server; the whole list is replaced on a non-blank response and
     * otherwise stays the initial empty list.
     */
    private List<CountryCodeMobel> countryCodes = new ArrayList();
    /**
     * Replaced in parseArguments by the currentCode extra, then compared with equals against each
     * entry's code.
     */
    private String currentCode = "0";
    /**
     * Position in sortedCountries of the entry whose code equals currentCode; stays 0 when no
     * entry matches.
     */
    private int currentIndex = 0;

    /**
     * The cast requires the application object to implement ThemeData, or it throws
     * ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void parseArguments(Bundle extras) {
        // The bundle is used without a null check. A missing currentCode key gives null, and no
        // entry code equals null.
        this.currentCode = extras.getString("currentCode");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.choice_country_area);
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        // buildSortedList uses both the helper and the comparator, so they must be set before the
        // fetch callback runs.
        this.pinyinHelper = PinyinHelper.getInstance();
        this.pinyinComparator = new CountryCodeComparator();
    }

    @Override
    protected void initData() {
        getCountryCodeFromNet();
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    /**
     * Builds sortedCountries from countryCodes; when that list is null or empty it does nothing
     * and leaves sortedCountries unchanged.
     */
    private void buildSortedList() {
        if (this.countryCodes != null && this.countryCodes.size() > 0) {
            for (int i = 0; i < this.countryCodes.size(); i++) {
                CountryCodeMobel countryCode = new CountryCodeMobel();
                countryCode.setCountry(this.countryCodes.get(i).getCountry());
                countryCode.setCode(this.countryCodes.get(i).getCode());
                // Every entry needs a non-null code. currentIndex is set again below to the
                // position in sortedCountries, after sorting.
                if (this.countryCodes.get(i).getCode().equals(this.currentCode)) {
                    this.currentIndex = i;
                    countryCode.setCurrentFlag(true);
                } else {
                    countryCode.setCurrentFlag(false);
                }
                // Takes the first character of the converted name and upper-cases it. For example,
                // a converted name starting with 'z' gives 'Z', while one starting with a digit or
                // symbol fails the [A-Z] test and goes under '#'. An empty converted name would
                // make substring throw.
                String spell = this.pinyinHelper.convert(this.countryCodes.get(i).getCountry()).substring(0, 1).toUpperCase();
                if (spell.matches("[A-Z]")) {
                    countryCode.setSortLetters(spell.toUpperCase());
                } else {
                    countryCode.setSortLetters("#");
                }
                this.sortedCountries.add(countryCode);
            }
            // CountryCodeComparator sets the order, and the adapter and the side bar both see the
            // list in this order.
            Collections.sort(this.sortedCountries, this.pinyinComparator);
            // Stops at the first match, so when several entries share the code the earliest
            // position wins.
            for (int j = 0; j < this.sortedCountries.size(); j++) {
                if (this.sortedCountries.get(j).getCode().equals(this.currentCode)) {
                    this.currentIndex = j;
                    break;
                }
            }
        }
    }

    /**
     * Runs after both success and failure, so after a failed fetch the list is built from whatever
     * countryCodes holds.
     */
    private void setupList() {
        buildSortedList();
        // The adapter, layout manager and decorations are created only on the first call; later
        // calls only refresh the shared list.
        if (this.adapter == null) {
            this.adapter = new CountryCodeAdapter(this, this.sortedCountries, this.currentCode);
            // 1 is LinearLayoutManager.VERTICAL, and false keeps the layout in normal order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
            this.mRecyclerView.setLayoutManager(linearLayoutManager);
            this.mRecyclerView.setAdapter(this.adapter);
            final HeaderDecoration headerDecoration = new HeaderDecoration(this.adapter);
            this.mRecyclerView.addItemDecoration(headerDecoration);
            this.mRecyclerView.addItemDecoration(new DividerDecoration(this));
            // Every full data change calls invalidateHeaders, so the header decoration follows the
            // new list.
            this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headerDecoration.invalidateHeaders();
                }
            });
        } else {
            this.adapter.notifyDataSetChanged();
        }
        // Scrolls so the current entry sits about eight rows down. For example, currentIndex 20
        // scrolls to row 12, while any index below 8 leaves the list at the top.
        if (this.currentIndex - 8 <= this.countryCodes.size() && this.currentIndex - 8 >= 0) {
            this.mRecyclerView.scrollToPosition(this.currentIndex - 8);
        }
        // The listener is set again on each call and reads the row from sortedCountries at the
        // moment of the tap.
        this.adapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(new EventMessages.CountryEvent(CountryCodeChoiceActivity.this.sortedCountries.get(position).getCountry(), CountryCodeChoiceActivity.this.sortedCountries.get(position).getCode()));
                CountryCodeChoiceActivity.this.finish();
            }
        });

        // In one-key gray mode the side bar gets the gray colour, otherwise dialogColor.
        if(themeData.themeGray == 1){
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        }else{
            mZSideBar.setSelectColor(dialogColor);
        }

        // Connected last, once the adapter and the select colour are set.
        this.mZSideBar.setupWithRecycler(this.mRecyclerView);
    }

    public void getCountryCodeFromNet() {
        // Plain GET of the country-code JSON from the configured base URL; both onFail and
        // onSuccess end in setupList, and onStart does nothing.
        RequestManager.getInstance().simpleGet(ServerConfig.getInstance().getBaseUrl() + "/global/config/country-code.json", new RequestCallback<String>() {
            @Override
            public void onFail(String error) {
                setupList();
            }

            @Override
            public void onSuccess(String result) {
                // A blank body keeps the previous countryCodes, while non-blank text that is not a
                // JSON array makes Gson throw here.
                if (!StringUtils.isBlank(result)) {
                    countryCodes = CountryCodeMobel.arraycountryCodeMobelFromData(result);
                }
                setupList();
            }

            @Override
            public void onStart() {
            }
        });
    }
}
