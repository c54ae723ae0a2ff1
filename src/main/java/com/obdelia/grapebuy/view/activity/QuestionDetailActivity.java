/*
 * Builds an expandable list of questions for one category: type selects a pair of string arrays,
 * titles and answers. Each title becomes a parent item with its answer as its single child. The
 * category names array supplies the screen title, and ComQuestionAdapter draws the list.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.ComQuestionAdapter;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.ComQuestionBean;
import com.obdelia.grapebuy.bean.ComQuestionExpandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of one kind (extra type, 1 to the number of kinds); a question shows its answer when tapped.
 */
@Route(path = "/me/questiondetail")
public class QuestionDetailActivity extends BaseBackActivity {
    /**
     * Row type-1 holds the titles array and the answers array for that category; 4 rows means
     * valid types are 1 to 4.
     */
    private static final int[][] QUESTIONS = {
            {R.array.question_titles_1, R.array.question_contents_1},
            {R.array.question_titles_2, R.array.question_contents_2},
            {R.array.question_titles_3, R.array.question_contents_3},
            {R.array.question_titles_4, R.array.question_contents_4}};

    int type;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void beforeBind() {
        // Read before super.beforeBind(), so that the base class's later steps, setTitle included,
        // already see it; with no extra it defaults to 1.
        type = getIntent().getIntExtra("type", 1);
        super.beforeBind();
    }

    @Override
    protected String setTitle() {
        // Type 1 maps to index 0 of the category names array.
        return getResources().getStringArray(R.array.question_types)[type - 1];
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A type outside 1 to 4 would index past the QUESTIONS table and throw.
        String[] titles = getResources().getStringArray(QUESTIONS[type - 1][0]);
        String[] contents = getResources().getStringArray(QUESTIONS[type - 1][1]);
        List<MultiItemEntity> list = new ArrayList<>();
        // Each answer is taken at the same index as its title, so the answers array must be at
        // least as long as the titles array.
        for (int i = 0; i < titles.length; i++) {
            ComQuestionExpandBean title = new ComQuestionExpandBean(titles[i]);
            // Each title gets exactly one child, its answer, which the adapter shows when the
            // title is tapped.
            title.addSubItem(new ComQuestionBean(contents[i]));
            list.add(title);
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        new ComQuestionAdapter(list).bindToRecyclerView(rv);
    }
}
