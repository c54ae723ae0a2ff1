/*
 * Checks the local message box that the push handler fills. push hands a custom payload straight
 * to the registered message handler, and stored counts the rows in the local message database. The
 * test then reads the list screen and deletes through the row's swipe menu and through edit mode.
 * The database and the notice singleton keep their state between steps, so the assertions depend
 * on running in this order.
 */
package com.obdelia.grapebuy.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.dao.DataBaseUtils;
import com.obdelia.grapebuy.single.NoticeSingle;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The local message box: pushed custom messages are kept, shown newest first, and deleted by swipe
 * or in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void route() {
        AppDriver.routeOnThisApplication();
    }

    /**
     * Only the custom payload is set, and the handler is called directly, so no push service is
     * involved.
     */
    private static void push(String custom) {
        UMessage message = new UMessage();
        message.custom = custom;
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler()
                .dealWithCustomMessage(RuntimeEnvironment.getApplication(), message);
    }

    /**
     * Counts every stored message through the DAO's getAll, so a deletion is checked in storage
     * and not only in the list.
     */
    private static int stored() {
        return DataBaseUtils.getInstance().getMessageDataBase().messageDao().getAll().size();
    }

    @Test
    public void pushedMessagesShowNewestFirstAndDelete() {
        // Two JSON payloads, the second with the larger createDate; the third payload is plain
        // text and must still be stored.
        push("{\"category\":\"订单\",\"content\":\"旧消息\",\"createDate\":1700000000000}");
        push("{\"category\":\"活动\",\"content\":\"新消息\",\"createDate\":1760000000000}");
        push("团队有新成员加入");
        assertTrue(NoticeSingle.getInstance().isShowNotice());
        assertEquals(3, stored());

        ARouter.getInstance().build("/shop/message").navigation();
        Activity box = AppDriver.startNext();
        // Gives the list time to load its rows before they are read.
        AppDriver.pump(500);
        RecyclerView list = box.findViewById(R.id.rv_message);
        List<String> rows = AppDriver.texts(list);
        // The plain-text message, pushed last, must sort above both JSON ones, and the larger
        // createDate must sort above the smaller.
        assertTrue(rows.toString(), rows.indexOf("团队有新成员加入") < rows.indexOf("新消息"));
        assertTrue(rows.toString(), rows.indexOf("新消息") < rows.indexOf("旧消息"));

        // the swipe menu of the first row deletes it
        Screens.tap(list.getChildAt(0).findViewById(R.id.right));
        assertEquals(2, stored());
        assertTrue(AppDriver.texts(list).toString(), !AppDriver.texts(list).contains("团队有新成员加入"));

        // edit mode: select all, delete
        Screens.tap(box.findViewById(R.id.btn_menu));
        assertEquals(View.VISIBLE, box.findViewById(R.id.fl_message_menu).getVisibility());
        ((CheckBox) box.findViewById(R.id.cb_message_all)).setChecked(true);
        // Deleting every message in edit mode also hides the menu button and the edit bar, since
        // nothing is left to edit.
        Screens.tap(box.findViewById(R.id.btn_message_delete));
        assertEquals(0, stored());
        assertEquals(View.GONE, box.findViewById(R.id.btn_menu).getVisibility());
        assertEquals(View.GONE, box.findViewById(R.id.fl_message_menu).getVisibility());
    }
}
