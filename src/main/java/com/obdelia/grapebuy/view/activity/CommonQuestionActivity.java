/*
 * Builds a four-column grid of question categories in onCreate, one cell per entry of the
 * question_types string array, each with an icon taken in turn from PICS; a tap routes to the
 * detail screen.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题: the kinds of questions; a kind opens its questions on /me/questiondetail (type = position + 1).
 */
@Route(path = "/me/question")
public class CommonQuestionActivity extends BaseBackActivity {
    /**
     * Four icons, so a category at index i takes PICS[i % 4], and a fifth category would reuse the
     * first icon.
     */
    private static final int[] PICS = {R.mipmap.me_mash_question, R.mipmap.me_mash_wallet_new,
            R.mipmap.me_mash_income_new, R.mipmap.me_mash_love_new};

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_question;
    }

    @Override
    protected String setTitle() {
        return "常见问题";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<QuestionBean> list = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.question_types);
        for (int i = 0; i < names.length; i++) {
            // The modulo keeps the lookup in range for any array length: with six names, index 4
            // maps to icon 0 and index 5 to icon 1.
            list.add(new QuestionBean(names[i], PICS[i % PICS.length]));
        }
        BaseQuickAdapter<QuestionBean, BaseViewHolder> adapter = new BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_me_mash, list) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionBean item) {
                helper.setText(R.id.tv_item_mash_name, item.name);
                ((ImageView) helper.getView(R.id.iv_item_mash_icon)).setImageResource(item.pic);
            }
        };
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter adds no header, so the position handed to the click listener equals the list
        // index.
        adapter.bindToRecyclerView(rv);
        // Navigates with this activity as the context; the first category sends type 1.
        adapter.setOnItemClickListener((a, view, position) ->
                ARouter.getInstance().build("/me/questiondetail").withInt("type", position + 1).navigation(this));
    }
}
