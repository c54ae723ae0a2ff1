/*
 * Hosts ShopFragment in fl_main_container and stacks further pages over it with openPage, each
 * with a back-stack entry so back removes it. Local broadcasts drive navigation from other
 * screens, receiverBroadCast reacts to user info and withdrawal changes, and the search extras of
 * each incoming Intent open a results page. On each resume the clipboard is checked, and new text
 * may lead to a server lookup that offers a product or search dialog.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.BuildConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.OrderApi;
import com.obdelia.grapebuy.application.MyApplication;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.ProductDetailBean;
import com.obdelia.grapebuy.bean.UserInitParams;
import com.obdelia.grapebuy.http.BaseEntity;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.model.UserParamsModel;
import com.obdelia.grapebuy.single.NoticeSingle;
import com.obdelia.grapebuy.view.fragment.FeedbackFragment;
import com.obdelia.grapebuy.view.fragment.OrderFragment;
import com.obdelia.grapebuy.view.fragment.RebateFragment;
import com.obdelia.grapebuy.view.fragment.SearchFragment;
import com.obdelia.grapebuy.view.fragment.SearchResultFragment;
import com.obdelia.grapebuy.view.fragment.ShopFragment;
import com.obdelia.grapebuy.widget.PlusFeiZhuDialog;
import com.obdelia.grapebuy.widget.SearchProductDialog;
import com.obdelia.grapebuy.widget.SearchTKLDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The main screen (/shop/main): the tabs of ShopFragment, and over them the pages other screens ask for,
 * each closed by back.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tag under which ShopFragment is added, so it can be found again after the activity is
     * recreated.
     */
    private static final String SHOP = "shop";

    private ShopFragment mShopFragment;
    private UserParamsModel mUserParamsModel;

    /**
     * Registered in onCreate and unregistered in onDestroy; its actions must match the
     * IntentFilter built there, or a broadcast never reaches this switch.
     */
    private final BroadcastReceiver mJumpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "jump_rebate":
                    // rebate_come must hold a SaleTab; any other Serializable fails the cast.
                    openRebate((SaleTab) intent.getSerializableExtra("rebate_come"));
                    break;
                case "jump_search":
                    startSearch();
                    break;
                case "JUMP_SHOW_MAIN":
                    // Popping with a null name and INCLUSIVE clears every page opened by openPage
                    // and leaves ShopFragment, which was added without a back-stack entry; then
                    // its first tab is selected.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    mShopFragment.selectTab(0);
                    break;
                case "login_out":
                    mShopFragment.loginout();
                    break;
            }
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start ShopFragment is added synchronously with commitNow, so it is attached
        // before any broadcast uses it; after recreation the manager has already restored it, so
        // it is looked up by tag instead of being added twice.
        if (savedInstanceState == null) {
            mShopFragment = new ShopFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_container, mShopFragment, SHOP).commitNow();
        } else {
            mShopFragment = (ShopFragment) getSupportFragmentManager().findFragmentByTag(SHOP);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_rebate");
        filter.addAction("jump_search");
        filter.addAction("JUMP_SHOW_MAIN");
        filter.addAction("login_out");
        LocalBroadcastManager.getInstance(this).registerReceiver(mJumpReceiver, filter);

        // The model is scoped to this activity and built with the application factory;
        // getUserParams is called again whenever user info changes.
        mUserParamsModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(UserParamsModel.class);
        mUserParamsModel.getUserParams();
        NoticeSingle.getInstance().getUnreadMsg(false);
        // A cold start and a later Intent through onNewIntent both go through openSearchResult, so
        // search extras work either way.
        openSearchResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openSearchResult(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the window has focus the clipboard can be read.
        getWindow().getDecorView().post(this::checkClipboard);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mJumpReceiver);
    }

    @Override
    protected void receiverBroadCast(Intent intent) {
        // The base handling runs first; after it, user_info_change refreshes ShopFragment and
        // reloads the user params.
        super.receiverBroadCast(intent);
        if ("user_info_change".equals(intent.getAction())) {
            mShopFragment.userInfoChange();
            mUserParamsModel.getUserParams();
        } else if ("with_draw_success".equals(intent.getAction())) {
            mShopFragment.withDrawSuccess();
        }
    }

    /**
     * The route's extras search and searchPlatForm open the search results.
     */
    private void openSearchResult(Intent intent) {
        String search = intent.getStringExtra("search");
        if (!TextUtils.isEmpty(search)) {
            String platform = intent.getStringExtra("searchPlatForm");
            // Without searchPlatForm the search defaults to the Taobao type; for example, search
            // "shoes" with no platform opens Taobao results.
            startSearchResultFragment(SaleTab.SEARCH, search,
                    TextUtils.isEmpty(platform) ? SaleTab.TAOBAO.getType() : platform);
        }
    }

    public static void toBrowserActivity(String url, String platform, Long productId) {
        BaseActivity.toBrowserActivity(url, platform, productId);
    }

    public void startSearch() {
        Bundle args = new Bundle();
        args.putBoolean(SearchFragment.TAB, false);
        openPage(new SearchFragment(), args);
    }

    public void startSearchResultFragment(SaleTab entry, String content, String platform) {
        Bundle args = new Bundle();
        args.putSerializable(SearchResultFragment.ENTRY, entry);
        args.putString(SearchResultFragment.SEARCH, content);
        args.putString(SearchResultFragment.PLATFORM, platform);
        openPage(new SearchResultFragment(), args);
    }

    public void openFeedback() {
        openPage(new FeedbackFragment(), null);
    }

    public void openOrderFragment(int come) {
        Bundle args = new Bundle();
        args.putInt("order_come", come);
        openPage(new OrderFragment(), args);
    }

    /**
     * A channel tile: the rebate page of its platform; the PLUS and Fliggy channels are web pages of the user
     * params.
     */
    private void openRebate(SaleTab come) {
        // Read from the static MyApplication.mUserInitParams; when it is null, an FLPLUS tap does
        // nothing and the FLFEIZHU dialog only closes.
        UserInitParams params = MyApplication.mUserInitParams;
        if (come == SaleTab.FLPLUS) {
            if (params != null && params.getPutaoShop() != null) {
                toBrowserActivity(params.getPutaoShop().getPlusListUrl(), come.getType(), 0L);
            }
        } else if (come == SaleTab.FLFEIZHU) {
            // A one-element array lets the click lambda reach the dialog it is passed to, since a
            // captured local must be effectively final and the dialog does not exist yet when the
            // lambda is built.
            PlusFeiZhuDialog[] dialog = new PlusFeiZhuDialog[1];
            dialog[0] = new PlusFeiZhuDialog(this, v -> {
                dialog[0].dismiss();
                if (params != null) {
                    toBrowserActivity(params.getAlitripUrl(), come.getType(), 0L);
                }
            });
            dialog[0].show();
        } else {
            // Any other SaleTab opens RebateFragment with the tab under rebate_come, the same key
            // the receiver read it from.
            Bundle args = new Bundle();
            args.putSerializable("rebate_come", come);
            openPage(new RebateFragment(), args);
        }
    }

    /**
     * Copied text that is not the app's own (MyApplication.mContent) is asked about once: a Taobao password
     * (AppConfig.TPWD_TAOBAO) offers to search for its item, other text that names a product offers to buy it.
     */
    private void checkClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service or an empty clip ends the check quietly.
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String content = clip.getItemAt(0).getText().toString().trim();
        // Skips text equal to the last handled content, or containing it when it is non-empty, so
        // one copy is asked about only once across resumes; after "abc" is handled, copying
        // "xabcx" is ignored.
        if (TextUtils.isEmpty(content) || content.equals(MyApplication.mContent)
                || (!TextUtils.isEmpty(MyApplication.mContent) && content.contains(MyApplication.mContent))) {
            return;
        }
        // Recorded before the request, so a failed or empty lookup is not retried on the next
        // resume.
        MyApplication.mContent = content;
        boolean isTaobaoPassword = content.contains(AppConfig.TPWD_TAOBAO);
        OrderApi api = RetrofitFactory.getInstance(OrderApi.class);
        // A Taobao password goes to querytkl; other text goes to clipboard along with the app
        // version code.
        Observable<BaseEntity<ProductDetailBean>> request = isTaobaoPassword
                ? api.querytkl(content) : api.clipboard(content, BuildConfig.VERSION_CODE);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    protected void onHandleSuccess(ProductDetailBean product, String msg) {
                        // isFinishing keeps a dialog from opening on an activity that began
                        // closing while the request ran.
                        if (product == null || isFinishing()) {
                            return;
                        }
                        if (isTaobaoPassword) {
                            showSearchDialog(product);
                        } else {
                            showProductDialog(product);
                        }
                    }

                    // Errors are ignored, so a failed lookup shows nothing.
                    @Override
                    protected void onHandleError(int code, String msg) {
                    }
                });
    }

    private void showProductDialog(ProductDetailBean product) {
        SearchProductDialog dialog = new SearchProductDialog(this);
        dialog.setInfo(product, v -> {
            dialog.dismiss();
            // Opens the browser with an empty url, naming the product only by its platform and id.
            toBrowserActivity("", product.getPlatform(), product.getId());
        });
        dialog.show();
    }

    /**
     * The search text and the Taobao row search the item's title on Taobao, the other rows on their platform.
     */
    private void showSearchDialog(ProductDetailBean product) {
        SearchTKLDialog[] dialog = new SearchTKLDialog[1];
        // The first listener only dismisses; in the second, ids other than ll_search_jd,
        // ll_search_pdd and ll_search_wph keep the TAOBAO default, and tapping ll_search_pdd, for
        // example, yields the PINDUODUO type.
        dialog[0] = new SearchTKLDialog(this, v -> dialog[0].dismiss(), v -> {
            dialog[0].dismiss();
            String platform = SaleTab.TAOBAO.getType();
            if (v.getId() == R.id.ll_search_jd) {
                platform = SaleTab.JD.getType();
            } else if (v.getId() == R.id.ll_search_pdd) {
                platform = SaleTab.PINDUODUO.getType();
            } else if (v.getId() == R.id.ll_search_wph) {
                platform = SaleTab.WEIPINHUI.getType();
            }
            startSearchResultFragment(SaleTab.SEARCH, product.getTitle(), platform);
        });
        dialog[0].setInfo(product.getTitle(), product.getPictUrl(), true);
        dialog[0].show();
    }

    private void openPage(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // Each page is added over the others rather than replacing them, with its own back-stack
        // entry so back removes the top one; commitAllowingStateLoss lets broadcasts open pages
        // even after state is saved, though such a transaction is lost if that state is restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
