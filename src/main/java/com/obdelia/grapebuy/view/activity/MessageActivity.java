/*
 * Message list screen with an edit mode. onCreate inflates the header stub, then wires its menu
 * button to toggleEditMode and the select-all checkbox to onSelectAllChanged. Both handlers
 * forward their new state to the presenter, which is the IMessagePersenter built by
 * createMessagePresenter and cast back on each use. Through IMessageView the presenter gets this
 * activity and its RecyclerView.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.persenter.IMessagePersenter;
import com.obdelia.grapebuy.view2interface.IMessageView;

import org.jetbrains.annotations.NotNull;

public class MessageActivity extends BaseActivity implements IMessageView {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.cb_message_all)
    CheckBox cbMessageAll;
    @BindView(R.id.btn_message_delete)
    Button btnMessageDelete;
    @BindView(R.id.fl_message_menu)
    FrameLayout flMessageMenu;
    private boolean editMode;

    @Override
    protected BasePresenter createPresenter() {
        return createMessagePresenter();
    }

    /**
     * Overridable factory; whatever it returns must be an IMessagePersenter, since the edit and
     * select-all handlers cast presenter to that type.
     */
    protected IMessagePersenter createMessagePresenter() {
        return new IMessagePersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header views looked up below exist only after this stub is inflated, so inflation
        // must come before the tv_title and btn_menu lookups.
        View status = findViewById(R.id.vs_type_0);
        ViewStub vs = (ViewStub) status;
        vs.inflate();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        Button btnMenu = (Button) findViewById(R.id.btn_menu);
        btnMenu.setVisibility(View.VISIBLE);
        btnMenu.setText(R.string.edit);
        btnMenu.setOnClickListener(v -> toggleEditMode(btnMenu, v));
        cbMessageAll.setOnCheckedChangeListener((compoundButton, isChecked) -> onSelectAllChanged(compoundButton, isChecked));

        tvTitle.setText(R.string.message_title);
    }

    /**
     * Each tap flips editMode: in edit mode the button reads success and the delete menu is shown;
     * otherwise it reads edit and the menu is gone, taking no layout space. The presenter is told
     * the new mode after the views change.
     */
    private void toggleEditMode(Button btnMenu, View v) {
        editMode = !editMode;
        if (editMode) {
            btnMenu.setText(R.string.success);
            flMessageMenu.setVisibility(View.VISIBLE);
        } else {
            btnMenu.setText(R.string.edit);
            flMessageMenu.setVisibility(View.GONE);
        }
        ((IMessagePersenter) presenter).setLoading(editMode);
    }

    private void onSelectAllChanged(CompoundButton compoundButton, boolean isChecked) {
        ((IMessagePersenter) presenter).setEmpty(isChecked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @OnClick({R.id.btn_message_delete})
    public void onClick() {
    }

    /**
     * Closes the screen; wired to btn_back by the generated binding.
     */
    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    @NotNull
    @Override
    public RecyclerView getRecyclerView() {
        return rvMessage;
    }

    /**
     * The action must be non-null, because a switch on a null String throws NullPointerException.
     */
    @Override
    protected void onEventReceived(Intent intent) {
        super.onEventReceived(intent);
        String action = intent.getAction();
        switch (action) {
            case "message_change":
                break;
        }
    }

    @NotNull
    @Override
    public MessageActivity getActivity() {
        return this;
    }
}
