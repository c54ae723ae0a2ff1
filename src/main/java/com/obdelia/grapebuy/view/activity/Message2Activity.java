/*
 * Shows stored messages in a list with per-row swipe-to-delete and an edit mode for deleting
 * several at once. onCreate wires the header edit button and the select-all box, then loads every
 * message from the local message database on an IO thread and passes the list to setAdapter on the
 * main thread. Selection lives in each MessageBean's select flag, which row taps, select-all,
 * editMode and the delete button read or write, while the adapter's mEditMode decides whether rows
 * show a check mark or can swipe. Each deletion removes the row from the adapter and the matching
 * record from the database.
 */
package com.obdelia.grapebuy.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.MessageBean;
import com.obdelia.grapebuy.dao.DataBaseUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
@Route(path = "/shop/message")
public class Message2Activity extends BaseActivity {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.cb_message_all)
    CheckBox cbMessageAll;
    @BindView(R.id.btn_message_delete)
    Button btnMessageDelete;
    @BindView(R.id.fl_message_menu)
    FrameLayout flMessageMenu;
    /**
     * Created only when the database load delivers its list; the click handlers that use it depend
     * on that load having finished.
     */
    MessageAdapter messageAdapte;
    /**
     * True while the list is in multi-select mode; flipped by the header button.
     */
    private boolean isEdit;
    Button btnMenu;
    View empty;

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once and reused whenever the list is or becomes empty.
        empty = View.inflate(this, R.layout.empty_empty, null);
        // The header lives in a stub that must be inflated before tv_title and btn_menu can be
        // found.
        ViewStub viewStub = findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView tvTitle = findViewById(R.id.tv_title);
        btnMenu = findViewById(R.id.btn_menu);
        btnMenu.setText(R.string.edit);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips the mode: entering shows the delete bar and relabels the
                // button, leaving hides the bar; editMode then updates the rows.
                isEdit = !isEdit;
                if (isEdit) {
                    btnMenu.setText(R.string.success);
                    flMessageMenu.setVisibility(View.VISIBLE);
                } else {
                    btnMenu.setText(R.string.edit);
                    flMessageMenu.setVisibility(View.GONE);
                }
                editMode(isEdit);
            }
        });
        cbMessageAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking marks every row selected and relabels the box, unchecking clears every
                // flag; notifyDataSetChanged redraws the check marks from those flags.
                List<MessageBean> data = messageAdapte.getData();
                if (isChecked) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(true);
                    }
                    cbMessageAll.setText("清空");
                    messageAdapte.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    cbMessageAll.setText("全选");
                    messageAdapte.notifyDataSetChanged();
                }
            }
        });
        tvTitle.setText(R.string.message_title);
        // Reads all messages, ordered descending by the given column, off the main thread; views
        // are touched only in the consumer, which observeOn runs on the main thread.
        Observable.create(new ObservableOnSubscribe<List<MessageBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageBean>> emitter) throws Exception {
                List<MessageBean> createDate = DataBaseUtils.getInstance().getMessageDataBase().messageDao().getAllDesc("data");
                emitter.onNext(createDate);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageBean>>() {
                    @Override
                    public void accept(List<MessageBean> messageBeans) throws Exception {
                        // With no messages the edit button is hidden, but the adapter is still
                        // built so the empty view appears.
                        if (messageBeans == null || messageBeans.isEmpty()) {
                            btnMenu.setVisibility(View.INVISIBLE);
                        } else {
                            btnMenu.setVisibility(View.VISIBLE);
                        }
                        setAdapter(messageBeans);
                        messageAdapte.setEmptyView(empty);
                    }
                });
    }

    /**
     * Builds the adapter and wires row clicks; each call adds another divider decoration, so it
     * runs once per load.
     */
    private void setAdapter(List<MessageBean> messageBeans) {
        messageAdapte = new MessageAdapter(R.layout.item_meesage, messageBeans);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        messageAdapte.bindToRecyclerView(rvMessage);
        messageAdapte.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.e("点击了");
                // Tapping a row toggles its select flag; the full redraw lets convert show the new
                // state.
                boolean select = messageAdapte.getData().get(position).isSelect();
                messageAdapte.getData().get(position).setSelect(!select);
                messageAdapte.notifyDataSetChanged();
            }
        });
        messageAdapte.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The swipe menu's right action deletes one message: the menu is closed first so
                // the recycled row is not left open, then the row and its database record are
                // removed.
                if (view.getId() == R.id.right) {
                    EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) adapter.getViewByPosition(position, R.id.es_message);
                    easySwipeMenuLayout.resetStatus();
                    MessageBean messageBean = messageAdapte.getData().get(position);
                    messageAdapte.remove(position);
                    DataBaseUtils.getInstance().getMessageDataBase().messageDao().delete(messageBean);
                    //列表数据为空时
                    if (messageAdapte.getData().isEmpty()) {
                        // Once the last row is gone the edit controls are hidden, since nothing is
                        // left to edit.
                        messageAdapte.setEmptyView(empty);
                        btnMenu.setVisibility(View.GONE);
                        flMessageMenu.setVisibility(View.GONE);
                    }
                } else if (view.getId() == R.id.content) {
                    //获取内容item点击事件
                    boolean select = messageAdapte.getData().get(position).isSelect();
                    messageAdapte.getData().get(position).setSelect(!select);
                    messageAdapte.notifyDataSetChanged();
                }
            }
        });


    }


    /**
     * Deletes every selected message. Selected items are removed from a copy while iterating the
     * original, so the loop's indices stay valid; each is also deleted from the database, and the
     * copy then replaces the adapter data. Example: rows A (selected), B, C (selected) leave [B].
     */
    @OnClick(R.id.btn_message_delete)
    public void onClick() {
        List<MessageBean> data = messageAdapte.getData();
        List<MessageBean> dataCopy = new ArrayList<>();
        dataCopy.addAll(data);
        //清除选中数据
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                dataCopy.remove(data.get(i));
                DataBaseUtils.getInstance().getMessageDataBase().messageDao().delete(data.get(i));
            }
        }
        messageAdapte.setNewData(dataCopy);
        // With nothing left the empty view is shown and the edit controls hidden.
        if (dataCopy.isEmpty()) {
            messageAdapte.setEmptyView(empty);
            btnMenu.setVisibility(View.GONE);
            flMessageMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the negation because setEditMode negates again, so mEditMode ends up equal to isEdit:
     * pressing Edit (isEdit true) sends false, which becomes mEditMode true. Entering edit mode
     * also clears selections left from earlier taps.
     */
    private void editMode(boolean isEdit) {
        messageAdapte.setEditMode(!isEdit);
        if (isEdit) {
            List<MessageBean> data = messageAdapte.getData();
            for (int i = 0; i < data.size(); i++) {
                messageAdapte.getData().get(i).setSelect(false);
            }
            messageAdapte.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    /**
     * Binds a MessageBean to a row; mEditMode decides whether the row shows its check mark or
     * allows swiping.
     */
    class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

        boolean mEditMode;

        /**
         * Formats creation times as a four-digit year, two-digit month and two-digit day separated
         * by dots.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        public Map<Integer, Boolean> map;

        public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageBean item) {
            View checkView = helper.getView(R.id.sel_iv);
            EasySwipeMenuLayout esml = helper.getView(R.id.es_message);
            // Rows are recycled, so a swipe left open on the reused view is closed first.
            esml.resetStatus();
            //判断是否为编辑模式
            if (mEditMode) {
                // Edit mode blocks both swipes so taps select instead of revealing delete;
                // otherwise only the left swipe is allowed.
                esml.setCanLeftSwipe(false);
                esml.setCanRightSwipe(false);
                checkView.setVisibility(View.VISIBLE);
            } else {
                esml.setCanLeftSwipe(true);
                esml.setCanRightSwipe(false);
                checkView.setVisibility(View.GONE);
            }

            //刷新item选中状态
            checkView.setSelected(item.isSelect());

            // Registering right and content routes their taps to the activity's child-click
            // listener.
            helper.addOnClickListener(R.id.right).addOnClickListener(R.id.content);

            // createDate is read as epoch milliseconds for the date text.
            helper.setText(R.id.tv_message_title, item.getCategory())
                    .setText(R.id.tv_message_content, item.getContent())
                    .setText(R.id.tv_message_time, sdf.format(new Date(item.getCreateDate())));
        }

        /**
         * Stores the inverse of mode, then redraws every row so convert applies the new state.
         */
        public void setEditMode(boolean mode) {
            mEditMode = !mode;
            notifyDataSetChanged();
        }

    }
}
